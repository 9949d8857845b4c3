package com.brivevia.uav.app.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * Trampoline activity for incoming deep links.
 *
 * Supported Apps import results ("airdata://supported-apps/import") are relayed to
 * [SupportedAppsActivity], links containing "aird.at/web" are opened in an external
 * browser, and any other link is shown in [QrCodeWebViewComposeActivity]. The
 * activity finishes itself right away in every case.
 */
class DeepLinkActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        Log.d(TAG, "onCreate: DeepLinkActivity started")

        val data: Uri? = intent?.data
        if (data != null) {
            Log.d(TAG, "Received deep link URI: $data")
            val url = data.toString()
            if (data.scheme.equals("airdata", ignoreCase = true)
                && data.host.equals("supported-apps", ignoreCase = true)
                && data.path == "/import"
            ) {
                // "airdata://supported-apps/import?copied=&failed=&bytes=&sessionId=": relay the
                // result fields into SupportedAppsActivity. A launcher HOME intent is started
                // first, then SupportedAppsActivity on top of it.
                val copied = data.getQueryParameter("copied")?.toIntOrNull() ?: 0
                val failed = data.getQueryParameter("failed")?.toIntOrNull() ?: 0
                val bytes = data.getQueryParameter("bytes")?.toLongOrNull() ?: 0L
                val sessionId = data.getQueryParameter("sessionId") ?: ""
                val homeIntent = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_HOME)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                }
                val resultIntent = Intent(this, SupportedAppsActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    this.data = data
                    putExtra("copied", copied)
                    putExtra("failed", failed)
                    putExtra("bytes", bytes)
                    putExtra("sessionId", sessionId)
                }
                startActivity(homeIntent)
                // Give the HOME launch a short head start before the second launch.
                runBlocking { delay(60) }
                startActivity(resultIntent)
                overridePendingTransition(0, 0)
            } else if (url.contains("aird.at/web", true)) {
                Log.d(TAG, "Launching external browser for URL: $url")
                launchInExternalBrowser(url)
            } else {
                Log.d(TAG, "Launching QrCodeWebViewComposeActivity with URL: $url")
                val intent = Intent(this, QrCodeWebViewComposeActivity::class.java).apply {
                    putExtra("extra_title", LocalizationHelper.get(this@DeepLinkActivity, R.string.qrcode_title))
                    putExtra("extra_from_live_streaming", false)
                    putExtra("extra_from_deep_link", true)
                    putExtra("extra_html_content_or_url", url)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            }
        } else {
            // No data, just finish
            finish()
            overridePendingTransition(0, 0)
            return
        }

        finish()
        overridePendingTransition(0, 0)
    }

    private fun launchInExternalBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // If the device default handler is another app, use it. If it resolves to this
        // app, sending the link there would just bring it back here.
        val defaultHandler = packageManager.resolveActivity(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY,
        )
        val chosenPackage = if (
            defaultHandler != null &&
            defaultHandler.activityInfo.packageName != packageName
        ) {
            defaultHandler.activityInfo.packageName
        } else {
            // Default points back at this app (or nothing resolves): target the first
            // handler that isn't us, or fall back to the generic chooser if there is none.
            packageManager.queryIntentActivities(intent, 0)
                .map { it.activityInfo.packageName }
                .firstOrNull { it != packageName }
        }
        if (chosenPackage != null) {
            intent.`package` = chosenPackage
        }

        startActivity(intent)
    }

    companion object {
        private const val TAG = "DeepLinkActivity"
    }
}
