/*
 * Shows a titled screen that renders LAANC HTML in a web view, with content read from the
 * launching intent's extras. onCreate first sets up transparent, edge-to-edge system bars. It then
 * reads the extras and hands them to a Compose tree that has a top app bar over a
 * GenericHtmlWebView. The system back button, the top bar's back action and the web view's onBack
 * all go through finishWithAnimation, so every exit uses the same slide transition. The web view's
 * minimum height is Compose state that the view itself updates through a callback.
 */
package com.brivevia.uav.app.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.ui.laanc.GenericHtmlWebView

/**
 * Standalone Activity showing LAANC HTML details.
 */
class LaancDetailsActivity : ComponentActivity() {
    
    /**
     * These are the intent extra keys callers must use; a missing title or HTML becomes an empty
     * string, while a missing user hash stays null.
     */
    companion object {
        const val EXTRA_HTML_CONTENT = "laanc_html_content"
        const val EXTRA_USER_HASH = "laanc_user_hash"
        const val EXTRA_TITLE = "laanc_title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge with transparent system bars
        enableEdgeToEdge(
            statusBarStyle = androidx.activity.SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT),
            navigationBarStyle = androidx.activity.SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        )
        
        // Sets the window background color, which shows wherever the edge-to-edge content does not
        // cover the decor view.
        window.decorView.setBackgroundColor(android.graphics.Color.parseColor("#EFF4F7"))
        
        // Clearing the translucent flags, drawing bar backgrounds with transparent colors and
        // turning off decor fitting lets content draw behind both system bars.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // This value is kept nullable and passed to the web view as its cookies.
        val userHash = intent.getStringExtra(EXTRA_USER_HASH) 
        val initialHtml = intent.getStringExtra(EXTRA_HTML_CONTENT) ?: ""

        // The callback is registered as enabled, so system back runs finishWithAnimation instead
        // of the default finish.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithAnimation()
            }
        })

        setContent {
            AirDataTheme {
                // Status bar follows the top bar color
                val containerColor = MaterialTheme.colorScheme.surfaceContainerLow
                // A container luminance above 0.5 counts as light and is passed as lightIcons.
                val isLight = containerColor.luminance() > 0.5f
                CustomizeStatusBar(color = containerColor, lightIcons = isLight)

                val configuration = LocalConfiguration.current
                val context = LocalContext.current
                
                // The height starts at the screen height in dp (an 800dp-tall screen gives 800.dp)
                // and stays at that value until onUpdateHeight reports a new one.
                var webViewHeight by remember { mutableStateOf(configuration.screenHeightDp.dp) }
                
                // The base URL is recomputed when the configuration changes. Every "/api/" in the
                // api_home string is replaced with "/", so a value ending in "/api/" loses that
                // segment.
                val baseUrl = remember(configuration) {
                    val rawUrl = context.resources.getString(R.string.api_home)
                    rawUrl.replace("/api/", "/")
                }

                Column(modifier = Modifier.fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLow)) {
                    CompactTopAppBar(
                        title = title,
                        onBack = { finishWithAnimation() },
                        containerColor = MaterialTheme.colorScheme.surfaceContainerLow
                    )

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surface)
                    ) {
                        GenericHtmlWebView(
                            minHeight = webViewHeight,
                            cookies = userHash,
                            baseUrl = baseUrl,
                            htmlOrUrl = initialHtml,
                            onBack = { finishWithAnimation() },
                            onUpdateHeight = remember { { newHeight -> webViewHeight = newHeight } },
                            onProgressChange = {},
                            onDone = {},
                            onRequestRefresh = {}
                        )
                    }
                }
            }
        }
    }

    private fun finishWithAnimation() {
        // The transition is overridden right after finish so the slide animations apply to this
        // activity's exit.
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
