/*
 * Opens a themed web view screen built from intent extras and from the saved device location in
 * the injected preferences. Before composing, the window is set edge to edge with transparent,
 * light-styled system bars and a fixed decor color behind them.
 */
package com.brivevia.uav.app.ui

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WebViewComposeActivity : Hilt_WebViewComposeActivity() {

    /**
     * Filled in by Hilt during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var prefs: Prefs


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the window to draw edge to edge with transparent system bars
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        // Set a background color for the window's decor view to show behind system bars
        window.decorView.setBackgroundColor(Color.parseColor("#EFF4F7"))

        // With no extra, a built-in sample page is shown rather than a blank view.
        val htmlContentOrUrl =
            intent.getStringExtra("extra_html_content_or_url") ?: """
            <html>
                <head><title>Sample HTML</title></head>
                <body><h1>Hello, WebView in Compose!</h1></body>
            </html>
        """

        // The title falls back to empty text, while the user hash and base URL stay null when
        // absent.
        val activityTitle = intent.getStringExtra("extra_title") ?: ""
        val userHash = intent.getStringExtra("extra_user_hash")
        val baseUrl = intent.getStringExtra("extra_base_url")

        setContent {
            AirDataTheme {
                WebViewComposeContent(activityTitle, htmlContentOrUrl, baseUrl, userHash, { finish() }, prefs.savedDeviceLocation)
            }
        }
    }

}
