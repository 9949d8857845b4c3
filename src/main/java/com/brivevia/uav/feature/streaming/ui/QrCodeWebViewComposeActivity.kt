package com.brivevia.uav.feature.streaming.ui

import androidx.compose.foundation.layout.fillMaxSize
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class QrCodeWebViewComposeActivity : Hilt_QrCodeWebViewComposeActivity() {
    companion object {
        /** Covers the page until it is ready. */
        @androidx.compose.runtime.Composable
        fun LodingComponent() {
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                contentAlignment = androidx.compose.ui.Alignment.Center,
            ) {
                androidx.compose.material3.CircularProgressIndicator()
            }
        }
    }

    @Inject
    lateinit var prefs: Prefs

    private val networkStateViewModel by viewModels<NetworkStateViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the transparent light-style bars are set up before any
        // content is attached to the window.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)

        window.apply {
            // The translucent flags would otherwise override the transparent colours set below.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // Without this flag the window ignores statusBarColor and navigationBarColor.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }

        // Allow our app to draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // When no extra is passed, this placeholder page is rendered instead, so the content never
        // gets null.
        val htmlContentOrUrl = intent.getStringExtra("extra_html_content_or_url") ?: """
            <html>
                <head><title>Sample HTML</title></head>
                <body><h1>Hello, WebView in Compose!</h1></body>
            </html>
        """
        // A missing title becomes an empty string. A missing base URL or close redirect URL stays
        // null.
        val title = intent.getStringExtra("extra_title") ?: ""
        val baseUrl = intent.getStringExtra("extra_base_url")
        val isFromLiveStreaming = intent.getBooleanExtra("extra_from_live_streaming", false)
        val isFromDeepLink = intent.getBooleanExtra("extra_from_deep_link", false)
        val closeRedirectUrl = intent.getStringExtra("extra_close_redirect_url")

        setContent {
            val model: StreamViewModel = hiltViewModel()
            val networkStatus = networkStateViewModel.networkStatus.collectAsStateWithLifecycle()

            // Both dialog states use rememberSaveable, so an open dialog or its error text
            // survives activity recreation such as rotation.
            val showConnectToLiveRoomDialog = rememberSaveable { mutableStateOf(false) }
            val errorDialogMessage = rememberSaveable { mutableStateOf<String?>(null) }

            AirDataTheme(false) {
                QrCodeWebViewContent(
                    errorDialogMessage,
                    model,
                    this@QrCodeWebViewComposeActivity,
                    closeRedirectUrl,
                    title,
                    htmlContentOrUrl,
                    baseUrl,
                    showConnectToLiveRoomDialog,
                    isFromDeepLink,
                    networkStatus,
                    isFromLiveStreaming
                )
            }
        }
    }
}
