package com.brivevia.uav.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.LocaleHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SignUpWebViewActivity : Hilt_SignUpWebViewActivity() {
    @Inject
    lateinit var prefs: Prefs

    companion object {
        const val EXTRA_SIGNUP_URL = "extra_signup_url"
        const val RESULT_EXTRA_EMAIL = "result_extra_email"
        const val RESULT_REGISTERED_EMAIL = "result_registered_email"
        private const val TAG = "SignUpWebViewActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout draws behind the system bars, so both bars are made transparent below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        @Suppress("DEPRECATION")
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val insetsController: WindowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.decorView)
        // False gives light bar icons, which suit the dark background drawn behind them.
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false

        // Get the signup URL from intent, or use default
        var signupUrl = intent.getStringExtra(EXTRA_SIGNUP_URL)
            ?: getString(R.string.endpointRegister)

        // Add language parameter to the signup URL
        try {
            // If the lookup throws, the URL is used without the language parameter.
            val languageCode = LocaleHelper.getLanguageCode(this)
            // A URL without a query gets "?", one with a query gets "&". So "/register" becomes
            // "/register?airdata_language=en" and "/register?ref=app" becomes
            // "/register?ref=app&airdata_language=en".
            val separator = if (signupUrl.contains("?")) "&" else "?"
            signupUrl = "$signupUrl${separator}airdata_language=$languageCode"
        } catch (e: Exception) {
        }

        setContent {
            // The light scheme is fixed here, whatever the system theme.
            AirDataTheme(
                darkTheme = false,
                dynamicColor = false
            ) {
                CustomizeStatusBar(
                    color = Color.Transparent
                )
                val savedLocation = prefs.savedDeviceLocation

                // Closing without creating an account finishes with no result set, so the caller
                // receives RESULT_CANCELED.
                SignUpWebViewContent(
                    signupUrl = signupUrl,
                    location = savedLocation,
                    onClose = { finish() },
                    onSuccess = { email ->
                        // Set the result with the registered email and finish the activity
                        val resultIntent = Intent().apply {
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
