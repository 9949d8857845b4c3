/*
 * Hosts a sign-up web page full screen in a Compose WebView and hands the registered email back to
 * the activity that launched it. onCreate builds the page address from the intent extra or a
 * string resource, adds a language query parameter, and passes it with the stored device location
 * to SignUpWebViewContent. The composable inspects every resource request the page makes, and a
 * request for a specific pixel image carrying registeredEmail is taken as success. That request is
 * moved to the UI thread to set Compose state and show a dialog. Closing the dialog calls
 * onSuccess, which sets RESULT_OK with the email and finishes, while the close button finishes
 * with no result set, so the caller gets RESULT_CANCELED.
 */
package com.brivevia.uav.app.ui

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.components.SimpleConfirmDialog
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.initializeWebView
import com.brivevia.uav.core.common.network.LegacyTrustAccompanistWebViewClient
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.LocaleHelper
import com.brivevia.uav.core.localization.T
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects prefs during super.onCreate, so it is ready before setContent reads it.
 */
@AndroidEntryPoint
class SignUpWebViewActivity : Hilt_SignUpWebViewActivity() {
    @Inject
    lateinit var prefs: Prefs

    /**
     * Keys shared with callers: the signup address comes in under EXTRA_SIGNUP_URL, and the email
     * goes back under RESULT_EXTRA_EMAIL.
     */
    companion object {
        const val EXTRA_SIGNUP_URL = "extra_signup_url"
        const val RESULT_EXTRA_EMAIL = "result_extra_email"
        const val RESULT_REGISTERED_EMAIL = "result_registered_email"
        private const val TAG = "SignUpWebViewActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is drawn edge to edge behind transparent system bars, which is why the close
        // button below adds the status bar inset to its top padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        @Suppress("DEPRECATION")
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val insetsController: WindowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.decorView)
        // False asks for light bar icons, suited to dark content behind the bars.
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false

        // Get the signup URL from intent, or use default
        var signupUrl = intent.getStringExtra(EXTRA_SIGNUP_URL)
            ?: getString(R.string.endpointRegister)

        // Add language parameter to the signup URL
        try {
            // If reading the language code throws, the address is used without the language
            // parameter.
            val languageCode = LocaleHelper.getLanguageCode(this)
            // For example, "/register" becomes "/register?airdata_language=en", and
            // "/register?a=1" becomes "/register?a=1&airdata_language=en".
            val separator = if (signupUrl.contains("?")) "&" else "?"
            signupUrl = "$signupUrl${separator}airdata_language=$languageCode"
        } catch (e: Exception) {
        }

        setContent {
            AirDataTheme(
                darkTheme = false,
                dynamicColor = false
            ) {
                CustomizeStatusBar(
                    color = Color.Transparent
                )
                // This may be null; it is passed through as a nullable Location.
                val savedLocation = prefs.savedDeviceLocation

                SignUpWebViewContent(
                    signupUrl = signupUrl,
                    location = savedLocation,
                    onClose = { finish() },
                    onSuccess = { email ->
                        // Set the result with the registered email and finish the activity
                        val resultIntent = Intent().apply {
                            // This is the decoded email taken from the success request's query.
                            putExtra(RESULT_EXTRA_EMAIL, email)
                        }
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                )
            }
        }
    }
}

@Composable
fun SignUpWebViewContent(
    signupUrl: String,
    location: Location?,
    onClose: () -> Unit,
    onSuccess: (String) -> Unit
) {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    val configuration = LocalConfiguration.current
    // Both values survive recomposition, and they are set together when success is detected.
    var showSuccessDialog by remember { mutableStateOf(false) }
    var registeredEmail by remember { mutableStateOf<String?>(null) }
    
    val state = rememberWebViewState(url = signupUrl)
    
    // Cookie setup is skipped in the inspection preview and runs again on each recomposition of
    // this composable.
    if (!isPreview) {
        WebViewUtils.setupCookies(context, null, location)
    }
    
    Box(modifier = Modifier.fillMaxSize()) {
        WebView(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.5.dp, vertical = 0.5.dp)
                .width(configuration.screenWidthDp.dp)
                .heightIn(min = configuration.screenHeightDp.dp),
            captureBackPresses = false,
            onCreated = { webView ->
                if (!isPreview) {
                    // Only the real view is initialized, so previews render without it.
                    webView.initializeWebView()
                }
            },
            client = object : LegacyTrustAccompanistWebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // A null request becomes an empty string, which matches no pattern and is
                    // passed through.
                    val urlString = request?.url?.toString() ?: ""
                    
                    // Detect success pattern: /images/ffffff-1x1.png?registeredEmail=email
                    if (urlString.contains("/images/ffffff-1x1.png?registeredEmail=")) {
                        val emailParam = Uri.decode(urlString.substringAfter("registeredEmail=").substringBefore('&'))
                        if (emailParam.isNotEmpty()) {
                            Log.d("SignUpWebViewActivity", "Registration success detected for email: $emailParam")
                            // WebView calls shouldInterceptRequest off the UI thread, so the
                            // Compose state is changed inside a post to the view's thread. With a
                            // null view, nothing is posted.
                            view?.post {
                                registeredEmail = emailParam
                                showSuccessDialog = true
                            }
                        }
                    }
                    
                    // Every request is still handed to the base client unchanged, so detection
                    // never blocks the page from loading.
                    return super.shouldInterceptRequest(view, request)
                }
            }
        )
        
        // Close button
        val statusBarsPadding = WindowInsets.statusBars.asPaddingValues()
        
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = statusBarsPadding.calculateTopPadding() + 8.dp, end = 8.dp)
                .size(40.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = Color.White
            )
        }
    }

    BackHandler(enabled = false, onBack = onClose)

    // The dialog shows only once an email is recorded. Dismissing and confirming both hide it and
    // report the email, so leaving the dialog either way ends the activity with RESULT_OK.
    if (showSuccessDialog && registeredEmail != null) {
        SimpleConfirmDialog(
            title = T(R.string.common_success),
            description = "Please check your email for a verification message.",
            onDismissRequest = {
                showSuccessDialog = false
                registeredEmail?.let(onSuccess)
            },
            onConfirm = {
                showSuccessDialog = false
                registeredEmail?.let(onSuccess)
            },
            confirmButtonText = T(android.R.string.ok)
        )
    }
}
