package com.brivevia.uav.app.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.ui.widget.StreamPlayer
import com.brivevia.uav.core.common.models.DegradationPreferenceMode
import com.brivevia.uav.core.common.models.WebRtcServerConfig
import com.brivevia.uav.feature.player.PlayerScreen
import com.brivevia.uav.feature.player.SourceOrientation
import dagger.hilt.android.AndroidEntryPoint

/**
 * StreamPlayerActivity
 *
 * Plays a live stream in fullscreen. Dispatches between two paths
 * based on the `TRANSPORT_TYPE` intent extra:
 *
 *  - `Whep`: mounts the WHEP player via PlayerScreen Compose. If WebRTC
 *    fails before the first connect AND a fallback URL was attached, the
 *    activity swaps to the RTMP branch.
 *  - `Rtmp` (default, also used for unknown values): mounts the legacy
 *    StreamPlayer.
 */
@AndroidEntryPoint
class StreamPlayerActivity : Hilt_StreamPlayerActivity() {

    companion object {
        private const val TAG = "StreamPlayerActivity"

        const val EXTRA_TRANSPORT_TYPE = "com.brivevia.uav.app.streaming.TransportType"
        const val EXTRA_STREAM_URL = "com.brivevia.uav.app.streaming.StreamUrl"
        const val EXTRA_STREAM_IS_LIVE = "com.brivevia.uav.app.streaming.StreamIsLive"

        // Optional RTMP fallback URL for the WHEP-fails-before-first-connect
        // path (PlayerScreen → onFallbackToRtmp → mountRtmpBranch). Absent
        // means WHEP failure leaves PlayerScreen's Ended overlay in place.
        const val EXTRA_RTMP_FALLBACK_URL = "com.brivevia.uav.app.streaming.RtmpFallbackUrl"
        const val EXTRA_RTMP_FALLBACK_IS_LIVE = "com.brivevia.uav.app.streaming.RtmpFallbackIsLive"

        // Per-launch WebRTC tuning. All optional; names mirror WebRtcServerConfig fields.
        const val EXTRA_WEBRTC_MAX_BITRATE_BPS = "com.brivevia.uav.app.streaming.WebRtcMaxBitrateBps"
        const val EXTRA_WEBRTC_FRAMERATE = "com.brivevia.uav.app.streaming.WebRtcFramerate"
        const val EXTRA_WEBRTC_TARGET_WIDTH = "com.brivevia.uav.app.streaming.WebRtcTargetWidth"
        const val EXTRA_WEBRTC_TARGET_HEIGHT = "com.brivevia.uav.app.streaming.WebRtcTargetHeight"
        const val EXTRA_WEBRTC_DEGRADATION_PREFERENCE = "com.brivevia.uav.app.streaming.WebRtcDegradationPreference"
        const val EXTRA_WEBRTC_DISCONNECT_GRACE_MS = "com.brivevia.uav.app.streaming.WebRtcDisconnectGraceMs"
        const val EXTRA_WEBRTC_RECONNECT_COOLDOWN_MS = "com.brivevia.uav.app.streaming.WebRtcReconnectCooldownMs"
        const val EXTRA_WEBRTC_FIRST_RETRY_DELAY_MS = "com.brivevia.uav.app.streaming.WebRtcFirstRetryDelayMs"
        const val EXTRA_WEBRTC_FAST_RETRY_DELAY_MS = "com.brivevia.uav.app.streaming.WebRtcFastRetryDelayMs"
        const val EXTRA_WEBRTC_MAX_RECONNECT_COOLDOWN_MS = "com.brivevia.uav.app.streaming.WebRtcMaxReconnectCooldownMs"

        private const val TRANSPORT_WHEP = "Whep"
        private const val TRANSPORT_RTMP = "Rtmp"
    }

    // Legacy RTMP-only state - set only once the RTMP branch is mounted.
    private var legacyPlayer: StreamPlayer? = null
    private var isStarted = false

    // Captured at onCreate from the optional intent extras; used only if
    // PlayerScreen calls onFallbackToRtmp.
    private var rtmpFallbackUrl: String? = null
    private var rtmpFallbackIsLive: Boolean = false

    private fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags and bar hiding run before super.onCreate, so they are in place before
        // either branch sets content.
        customizeStatusBar()
        super.onCreate(savedInstanceState)
        // A missing extra, or a null intent, selects the legacy RTMP path.
        val transportType = intent?.getStringExtra(EXTRA_TRANSPORT_TYPE) ?: TRANSPORT_RTMP
        val streamURL = intent?.getStringExtra(EXTRA_STREAM_URL).orEmpty()
        val streamIsLive = intent?.getBooleanExtra(EXTRA_STREAM_IS_LIVE, false) ?: false
        rtmpFallbackUrl = intent?.getStringExtra(EXTRA_RTMP_FALLBACK_URL)
        rtmpFallbackIsLive = intent?.getBooleanExtra(EXTRA_RTMP_FALLBACK_IS_LIVE, false) ?: false

        // Keep the screen awake whenever this activity is active
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Finishing here leaves legacyPlayer null, so the later lifecycle callbacks that touch it
        // do nothing.
        if (streamURL.isEmpty()) {
            Log.w(TAG, "No stream URL provided; finishing activity")
            finish()
            return
        }

        when (transportType) {
            TRANSPORT_WHEP -> mountWhepBranch(streamURL)
            TRANSPORT_RTMP -> mountRtmpBranch(streamURL, streamIsLive)
            else -> {
                Log.w(TAG, "Unknown transport type '$transportType'; falling back to legacy RTMP")
                mountRtmpBranch(streamURL, streamIsLive)
            }
        }
    }

    /**
     * Samples optional WebRTC tuning extras into a [WebRtcServerConfig]. Returns
     * null when no extras are present. An unparseable degradation preference is
     * treated as absent.
     */
    private fun readWebRtcServerConfig(): WebRtcServerConfig? {
        // The hasExtra check keeps "absent" (null) apart from an explicit 0, which is passed
        // through as 0.
        val maxBitrateBps = intent.takeIf { it.hasExtra(EXTRA_WEBRTC_MAX_BITRATE_BPS) }
            ?.getIntExtra(EXTRA_WEBRTC_MAX_BITRATE_BPS, 0)
        val framerate = intent.takeIf { it.hasExtra(EXTRA_WEBRTC_FRAMERATE) }
            ?.getIntExtra(EXTRA_WEBRTC_FRAMERATE, 0)
        val targetWidth = intent.takeIf { it.hasExtra(EXTRA_WEBRTC_TARGET_WIDTH) }
            ?.getIntExtra(EXTRA_WEBRTC_TARGET_WIDTH, 0)
        val targetHeight = intent.takeIf { it.hasExtra(EXTRA_WEBRTC_TARGET_HEIGHT) }
            ?.getIntExtra(EXTRA_WEBRTC_TARGET_HEIGHT, 0)
        val degradationStr = intent.getStringExtra(EXTRA_WEBRTC_DEGRADATION_PREFERENCE)
        // valueOf matches enum constant names exactly and case-sensitively; an unknown name
        // throws, which runCatching turns into null.
        val degradation = degradationStr?.let {
            runCatching { DegradationPreferenceMode.valueOf(it) }.getOrNull()
        }
        val disconnectGraceMs = intent.takeIf { it.hasExtra(EXTRA_WEBRTC_DISCONNECT_GRACE_MS) }
            ?.getLongExtra(EXTRA_WEBRTC_DISCONNECT_GRACE_MS, 0L)
        val reconnectCooldownMs = intent.takeIf { it.hasExtra(EXTRA_WEBRTC_RECONNECT_COOLDOWN_MS) }
            ?.getLongExtra(EXTRA_WEBRTC_RECONNECT_COOLDOWN_MS, 0L)
        val firstRetryDelayMs = intent.takeIf { it.hasExtra(EXTRA_WEBRTC_FIRST_RETRY_DELAY_MS) }
            ?.getLongExtra(EXTRA_WEBRTC_FIRST_RETRY_DELAY_MS, 0L)
        val fastRetryDelayMs = intent.takeIf { it.hasExtra(EXTRA_WEBRTC_FAST_RETRY_DELAY_MS) }
            ?.getLongExtra(EXTRA_WEBRTC_FAST_RETRY_DELAY_MS, 0L)
        val maxReconnectCooldownMs = intent.takeIf { it.hasExtra(EXTRA_WEBRTC_MAX_RECONNECT_COOLDOWN_MS) }
            ?.getLongExtra(EXTRA_WEBRTC_MAX_RECONNECT_COOLDOWN_MS, 0L)

        // If no extras set, return null so the player keeps its defaults.
        if (maxBitrateBps == null && framerate == null && targetWidth == null && targetHeight == null &&
            degradation == null && disconnectGraceMs == null && reconnectCooldownMs == null &&
            firstRetryDelayMs == null && fastRetryDelayMs == null && maxReconnectCooldownMs == null
        ) {
            return null
        }

        return WebRtcServerConfig(
            maxBitrateBps = maxBitrateBps,
            framerate = framerate,
            targetWidth = targetWidth,
            targetHeight = targetHeight,
            degradationPreference = degradation,
            disconnectGraceMs = disconnectGraceMs,
            reconnectCooldownMs = reconnectCooldownMs,
            firstRetryDelayMs = firstRetryDelayMs,
            fastRetryDelayMs = fastRetryDelayMs,
            maxReconnectCooldownMs = maxReconnectCooldownMs,
        )
    }

    private fun mountWhepBranch(whepURL: String) {
        // The extras are read once, outside setContent, so recomposition does not re-read the
        // intent.
        val serverConfig = readWebRtcServerConfig()
        setContent {
            PlayerScreen(
                whepUrl = whepURL,
                onBack = { finish() },
                onWhepFailedBeforeConnect = ::onWhepFallbackTriggered,
                // Apply the source's reported orientation to the activity.
                onSourceOrientation = ::applySourceOrientation,
                // Per-launch WebRTC tuning; null keeps the player defaults.
                config = serverConfig,
            )
        }
    }

    /**
     * Locks the activity orientation to match the source:
     *  - LANDSCAPE → SCREEN_ORIENTATION_LANDSCAPE
     *  - PORTRAIT → SCREEN_ORIENTATION_PORTRAIT
     *  - SQUARE → orientation left unchanged
     */
    private fun applySourceOrientation(orientation: SourceOrientation) {
        when (orientation) {
            SourceOrientation.LANDSCAPE,
            SourceOrientation.PORTRAIT -> {
                // The else branch is never reached because the outer case admits only these two
                // values; it exists because this when is an expression over the enum.
                val targetLock = when (orientation) {
                    SourceOrientation.LANDSCAPE ->
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    SourceOrientation.PORTRAIT ->
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    else -> return
                }
                // The lock is only reassigned when it differs, so a source that keeps reporting
                // the same orientation produces no repeated requests or log lines.
                if (requestedOrientation != targetLock) {
                    Log.i(TAG, "Locking orientation to $orientation for source")
                    requestedOrientation = targetLock
                }
            }
            SourceOrientation.SQUARE -> {
                // Square source: keep whatever orientation is currently requested.
            }
        }
    }

    private fun mountRtmpBranch(rtmpURL: String, liveStream: Boolean) {
        // setContentView replaces any Compose content set by mountWhepBranch, so PlayerScreen is
        // removed when the fallback swaps branches.
        setContentView(R.layout.stream_player)
        val player = findViewById<StreamPlayer>(R.id.player)!!
        player.setup(rtmpURL, liveStream)
        legacyPlayer = player
        // If onStart already fired (the activity was already started), prime the toolbar+orientation now.
        if (isStarted) {
            configureLegacyToolbarAndOrientation()
        }
    }

    /**
     * PlayerScreen reports the WebRTC client ended before ever connecting.
     * We swap the visible branch to mountRtmpBranch with the captured fallback URL.
     *
     * Idempotent guard: fallback URL cleared on first invocation so a
     * subsequent call doesn't re-trigger the RTMP swap.
     */
    private fun onWhepFallbackTriggered() {
        val url = rtmpFallbackUrl ?: run {
            // No fallback configured - Ended overlay stays with Retry.
            Log.w(TAG, "WHEP failed but no RTMP fallback URL was provided; user sees Ended overlay with Retry")
            return
        }
        // The live flag is read before the URL is cleared. A second fallback call then takes the
        // no-URL branch above and only logs.
        val isLive = rtmpFallbackIsLive
        rtmpFallbackUrl = null
        Log.i(TAG, "WHEP failed before first connect — falling back to RTMP at $url")
        Toast.makeText(
            this,
            "WebRTC stream couldn't connect — falling back to RTMP",
            Toast.LENGTH_SHORT,
        ).show()
        mountRtmpBranch(url, isLive)
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        // This runs on every start, not just the first, so the toolbar and landscape lock are
        // reapplied after returning from the stopped state.
        configureLegacyToolbarAndOrientation()
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    private fun configureLegacyToolbarAndOrientation() {
        // The WHEP branch has no legacy player or toolbar, so it skips this setup.
        legacyPlayer ?: return
        findViewById<Toolbar?>(R.id.toolbar)?.let {
            it.setNavigationIcon(R.drawable.ic_back)
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            it.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // If the user enabled landscape-only playback, lock orientation.
        if (AppSettings.isPlayerForceLandscapeEnabled()) {
            // SENSOR_LANDSCAPE permits both landscape rotations. When the setting is off, any lock
            // set earlier by applySourceOrientation stays in place.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun onResume() {
        super.onResume()
        legacyPlayer?.onResume()
    }

    override fun onPause() {
        // The legacy player is paused before super.onPause; onDestroy calls the same method with
        // true.
        legacyPlayer?.onPause(false)
        super.onPause()
    }

    override fun onDestroy() {
        // Clear the keep-awake flag so the device can sleep again afterwards
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        legacyPlayer?.onPause(true)
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The status and navigation bars are hidden again after every configuration change
        // delivered to this activity.
        applyOrientationWindowFlags(isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    // these are the system-related changes that are orientation-dependent
    private fun customizeStatusBar() {
        window.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // Translucent status would override statusBarColor, and the color only takes effect
            // when the window draws the system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Make the system bars (status bar + nav bar background) fully transparent
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
            window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
            // This setter exists only from API 29. Without it, the system may draw a contrast
            // scrim over the transparent navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }
        }

        // Always hide system bars for immersive fullscreen video playback.
        applyOrientationWindowFlags(isLandscape = isLandscape())
    }

    private fun applyOrientationWindowFlags(isLandscape: Boolean) {
        val w = window
        val controller = WindowCompat.getInsetsController(w, w.decorView)

        // Keep status icons light
        controller.isAppearanceLightStatusBars = false

        // Always hide status+nav bars; swipe to reveal
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.statusBars())
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }
}
