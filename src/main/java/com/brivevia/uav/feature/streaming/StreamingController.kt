package com.brivevia.uav.feature.streaming

import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.core.content.ContextCompat
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Launches and tears down [StreamService] without exposing the Intent plumbing to UI code.
 *
 * No state of its own: the active transport is passed in per call.
 */
@Singleton
class StreamingController @Inject constructor(
    private val prefs: Prefs,
    @ApplicationContext private val context: Context,
) {

    /**
     * Boots the foreground [StreamService] with the configured transport, audio flag,
     * AutoBW flag, resolution and video source attached.
     */
    fun startStreamService(
        resultCode: Int,
        data: Intent?,
        transport: StreamTransport,
        micEnabled: Boolean,
        autoBWEnabled: Boolean,
        videoSource: StreamVideoSource = StreamVideoSource.Screen,
    ): Intent {
        // Map the stored resolution preset to width and height.
        val (width, height) = when (prefs.getStreamingPrefs().streamingResolutionIndex) {
            // An unknown index falls back to 1280x960, the same size as index 1.
            0 -> 1920 to 1080 // Full HD
            1 -> 1280 to 960  // HD 4:3
            2 -> 1280 to 720  // HD 16:9
            3 -> 800 to 600   // Low resolution
            else -> 1280 to 960
        }

        // Hand a copy of the screen-capture consent result (if any) to the service.
        StreamService.setMediaProjectionPermissionToken(data?.clone() as Intent?)

        // This when has no else branch, so every StreamTransport subtype must be mapped here or
        // the code does not compile.
        val (transportKind, transportUrl) = when (transport) {
            is StreamTransport.Rtmp -> "rtmp" to transport.url
            is StreamTransport.Whip -> "whip" to transport.url
        }

        val serviceIntent = Intent(context, StreamService::class.java).apply {
            action = "ACTION_START_FOREGROUND_SERVICE"
            putExtra("ResultCode", resultCode)
            putExtra("AudioEnabled", micEnabled)
            putExtra("AutoBWEnabled", autoBWEnabled)
            putExtra("TransportKind", transportKind)
            putExtra("TransportUrl", transportUrl)
            if (transport is StreamTransport.Rtmp) {
                // For RTMP the same URL is also put under the RTMPAddress key, next to
                // TransportUrl.
                putExtra("RTMPAddress", transport.url)
            }
            // This path always sends a zero time gap.
            putExtra("TimeGapFromServer", 0L)
            putExtra("StreamWidth", width)
            putExtra("StreamHeight", height)
            putExtra("VideoSourceKind", videoSource.kind)
            if (videoSource is StreamVideoSource.UsbCapture) {
                putExtra("VideoSourceUsbDeviceId", videoSource.deviceId)
            }
            // RTMP fallback URL and server-pushed WebRTC tuning only apply to WHIP sessions.
            if (transport is StreamTransport.Whip) {
                // Each WebRTC setting is added only when non-null, so an unset value reaches the
                // service as a missing key, not as a default.
                transport.rtmpFallbackUrl?.let { putExtra("RtmpFallbackUrl", it) }
                transport.serverConfig?.let { sc ->
                    sc.maxBitrateBps?.let { putExtra("WebRtcMaxBitrateBps", it) }
                    sc.startBitrateBps?.let { putExtra("WebRtcStartBitrateBps", it) }
                    sc.minBitrateBps?.let { putExtra("WebRtcMinBitrateBps", it) }
                    sc.framerate?.let { putExtra("WebRtcFramerate", it) }
                    sc.targetWidth?.let { putExtra("WebRtcTargetWidth", it) }
                    sc.targetHeight?.let { putExtra("WebRtcTargetHeight", it) }
                    // The degradation preference is sent as its name string, so the reader has to
                    // map it back using the same names.
                    sc.degradationPreference?.let {
                        putExtra(
                            "WebRtcDegradationPreference",
                            it.name,
                        )
                    }
                    // Disconnect and reconnect timing, in milliseconds.
                    sc.disconnectGraceMs?.let { putExtra("WebRtcDisconnectGraceMs", it) }
                    sc.reconnectCooldownMs?.let { putExtra("WebRtcReconnectCooldownMs", it) }
                    sc.firstRetryDelayMs?.let { putExtra("WebRtcFirstRetryDelayMs", it) }
                    sc.fastRetryDelayMs?.let { putExtra("WebRtcFastRetryDelayMs", it) }
                    sc.maxReconnectCooldownMs?.let { putExtra("WebRtcMaxReconnectCooldownMs", it) }
                    // H.264 High profile request.
                    sc.h264HighProfile?.let { wantHigh ->
                        putExtra("WebRtcH264HighProfile", wantHigh)
                    }
                }
            }
        }
        // Android requires a service started this way to call startForeground soon after, or the
        // system stops the app.
        ContextCompat.startForegroundService(context, serviceIntent)
        // This flag is set as soon as the start request is sent, before the stream is known to be
        // live.
        prefs.getStreamingPrefs().isStreaming = true
        return serviceIntent
    }

    /**
     * Boots the foreground [StreamService] fed by the USB capture device [deviceId] instead of the
     * screen; no screen-capture consent is involved.
     */
    fun startUsbCaptureService(
        transport: StreamTransport,
        lastLocation: Location?,
        micEnabled: Boolean,
        autoBitrateEnabled: Boolean,
        deviceId: Int,
    ): Intent = startStreamService(
        resultCode = 0,
        data = null,
        transport = transport,
        micEnabled = micEnabled,
        autoBWEnabled = autoBitrateEnabled,
        videoSource = StreamVideoSource.UsbCapture(deviceId),
    )

    /** Clears the persisted streaming flag once the service has stopped on its own. */
    fun resetService() {
        prefs.getStreamingPrefs().isStreaming = false
    }

    /** Asks the running [StreamService] to tear itself down and clears the persisted streaming flag. */
    fun stopStreaming() {
        // The stop request carries only the action and no extras.
        val serviceIntent = Intent(context, StreamService::class.java).apply {
            action = "ACTION_STOP_FOREGROUND_SERVICE"
        }
        // startService may throw IllegalStateException when starting services is not allowed;
        // delivery is best-effort and the persisted flag below is cleared regardless.
        try {
            context.startService(serviceIntent)
        } catch (_: IllegalStateException) {
            // ignore
        }

        prefs.getStreamingPrefs().isStreaming = false
    }
}
