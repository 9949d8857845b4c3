/*
 * Lists the available streams and opens the player for the one tapped. Before composing, the
 * window is set to draw edge-to-edge behind transparent bars. The view model's uiState and
 * isRefreshing flows drive the screen. Taps go to showPlayer, which resolves a transport for the
 * stream and sends it and any WebRTC settings to StreamPlayerActivity as string-keyed intent
 * extras.
 */
package com.brivevia.uav.app.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.luminance
import androidx.core.view.WindowCompat
import coil.ImageLoader
import com.brivevia.uav.app.ui.streams.AvailableStreamsScreen
import com.brivevia.uav.app.ui.streams.AvailableStreamsViewModel
import com.brivevia.uav.core.common.components.CustomizeStatusBar
import com.brivevia.uav.core.common.models.StreamMediaInfo
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.player.transport.PlayerTransport
import com.brivevia.uav.feature.player.transport.PlayerTransportResolver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AvailableStreamsComposeActivity : Hilt_AvailableStreamsComposeActivity() {

    /**
     * Hilt fills both injected fields during super.onCreate, so they must not be read before that
     * call.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var playerTransportResolver: PlayerTransportResolver

    /**
     * Scoped to this activity and created lazily on first access, so the same instance and its
     * state outlive configuration changes.
     */
    private val viewModel: AvailableStreamsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        )

        // Ensure transparent bar colors are applied
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The translucent flags would overlay their own bar backgrounds and ignore the transparent
        // colors. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the color assignments below to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        // With this off, content lays out under the bars, so the screen has to handle the insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AirDataTheme(false) {
                val statusBarColor = MaterialTheme.colorScheme.surfaceContainerLow
                // Picks the icon tone from the bar color's brightness: a near-white surface such
                // as luminance 0.95 gives dark icons, and 0.3 gives light ones.
                val isLightStatusBar = statusBarColor.luminance() > 0.5f
                CustomizeStatusBar(
                    color = statusBarColor,
                    darkIcons = isLightStatusBar
                )

                // Each emission from these flows recomposes the screen with the new values.
                val uiState by viewModel.uiState.collectAsState()
                val isRefreshing by viewModel.isRefreshing.collectAsState()

                AvailableStreamsScreen(
                    uiState = uiState,
                    isRefreshing = isRefreshing,
                    imageLoader = imageLoader,
                    onStreamClick = { stream ->
                        showPlayer(stream)
                    },
                    onRefresh = { viewModel.refresh() },
                    onBackClick = { finish() }
                )
            }
        }
    }

    private fun showPlayer(stream: StreamMediaInfo) {
        // If the resolver yields no transport, the tap does nothing and no player opens.
        val transport = playerTransportResolver.resolve(stream) ?: return

        val intent = Intent(this, StreamPlayerActivity::class.java)

        // Declared without values. Each branch of the when below assigns all five exactly once,
        // which Kotlin checks before they are read.
        val transportType: String
        val url: String
        val rtmpFallbackUrl: String?
        val rtmpFallbackIsLive: Boolean
        val isLive: Boolean

        when (transport) {
            is PlayerTransport.Whep -> {
                transportType = "Whep"
                url = transport.url
                rtmpFallbackUrl = transport.rtmpFallbackUrl
                rtmpFallbackIsLive = transport.rtmpFallbackIsLive
                // For WHEP the main stream is marked not live. The live flag that goes with the
                // fallback URL is passed separately.
                isLive = false
            }

            is PlayerTransport.Rtmp -> {
                transportType = "Rtmp"
                url = transport.url
                rtmpFallbackUrl = null
                rtmpFallbackIsLive = false
                isLive = transport.isLive
            }
        }

        intent.putExtra("com.brivevia.uav.app.streaming.TransportType", transportType)

        // The fallback pair is written only when a fallback URL exists. After an Rtmp transport
        // neither key is present, and the player sees its own defaults.
        if (rtmpFallbackUrl != null) {
            intent.putExtra("com.brivevia.uav.app.streaming.RtmpFallbackUrl", rtmpFallbackUrl)
            intent.putExtra("com.brivevia.uav.app.streaming.RtmpFallbackIsLive", rtmpFallbackIsLive)
        }

        intent.putExtra("com.brivevia.uav.app.streaming.StreamUrl", url)
        intent.putExtra("com.brivevia.uav.app.streaming.StreamIsLive", isLive)

        // Each WebRTC setting is added only when it is non-null, so unset values are absent rather
        // than sent as zero.
        stream.webrtcConfig?.let { config ->
            config.maxBitrateBps?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcMaxBitrateBps", it) }
            config.framerate?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcFramerate", it) }
            config.targetWidth?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcTargetWidth", it) }
            config.targetHeight?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcTargetHeight", it) }
            // The enum is sent by constant name, so renaming a constant changes the string the
            // player has to parse.
            config.degradationPreference?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcDegradationPreference", it.name) }
            config.disconnectGraceMs?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcDisconnectGraceMs", it) }
            config.reconnectCooldownMs?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcReconnectCooldownMs", it) }
            config.firstRetryDelayMs?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcFirstRetryDelayMs", it) }
            config.fastRetryDelayMs?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcFastRetryDelayMs", it) }
            config.maxReconnectCooldownMs?.let { intent.putExtra("com.brivevia.uav.app.streaming.WebRtcMaxReconnectCooldownMs", it) }
        }

        // The list activity stays on the back stack, so leaving the player returns here.
        startActivity(intent)
    }
}
