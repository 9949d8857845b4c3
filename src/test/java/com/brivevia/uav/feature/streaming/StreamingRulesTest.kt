/*
 * Checks streaming rules without a screen. It covers how StreamTransportResolver picks RTMP or
 * WHIP from the server's streaming info, how the stored resolution index turns into the size
 * StreamingController puts in the service's start intent, and which encoder bitrate that size
 * gets. It also covers when auto bandwidth applies a new rate and which permissions a stream asks
 * for. Only the bitrate case runs StreamService, and it reads the engine's values back from the
 * log through ShadowLog.
 */
package com.brivevia.uav.feature.streaming

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.models.StreamingInfo
import com.brivevia.uav.core.common.models.StreamingInfoResponse
import com.brivevia.uav.core.webrtc.WebRtcModule
import com.brivevia.uav.core.webrtc.capability.WebRtcCapabilities
import com.brivevia.uav.feature.streaming.engine.shouldApplyRtmpBitrate
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import com.brivevia.uav.feature.streaming.transport.StreamTransportResolver
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Rules the streaming jobs rest on: transport choice, stream size, auto bitrate, permissions. */
@RunWith(RobolectricTestRunner::class)
class StreamingRulesTest {
    /**
     * The resolver uses the app's WebRTC config from WebRtcModule and a WebRtcCapabilities
     * instance.
     */
    private val resolver = StreamTransportResolver(WebRtcModule.provideWebRtcConfig(), WebRtcCapabilities())
    /**
     * By default the info has an RTMP play URL but no capability list and no WHIP URL.
     */
    private fun info(rtmp: String? = "rtmp://h/live/k", caps: String? = null, whip: String? = null) =
        StreamingInfoResponse(StreamingInfo(rtmpPlayUrl = rtmp, rtmpServerCapabilities = caps, webrtcWhipUrl = whip))

    @Test
    fun transportFollowsTheServersCapabilities() {
        // With no RTMP play URL there is no transport at all.
        assertNull(resolver.resolve(info(rtmp = null)))
        // Not WebRTC-capable: RTMP even with a WHIP URL.
        assertEquals(StreamTransport.Rtmp("rtmp://h/live/k"), resolver.resolve(info(caps = "rtmp,whip", whip = "http://h/whip")))
        // "rtmp, WEBRTC1", with a space after the comma and upper case, counts as WebRTC-capable,
        // while "rtmp,whip" did not.
        val whip = resolver.resolve(info(caps = "rtmp, WEBRTC1", whip = "http://h/whip")) as StreamTransport.Whip
        assertEquals("http://h/whip", whip.url)
        assertTrue(whip.isServerDriven)
        // The WHIP transport keeps the RTMP play URL to fall back to.
        assertEquals("rtmp://h/live/k", whip.rtmpFallbackUrl)
    }

    @Test
    fun theStoredResolutionSetsTheStreamSize() {
        // The same preferences object the app gets from Hilt, so a saved setting is what the
        // controller reads.
        val prefs = EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).prefs
        // Each index is saved and a start is issued, and nextStartedService takes that start's
        // intent off Robolectric's queue.
        val sizes = (0..4).map { index ->
            prefs.getStreamingPrefs().saveStreamingSettings(index, false, true)
            StreamingController(prefs, app).startStreamService(-1, Intent(), StreamTransport.Rtmp("rtmp://h/live/k"), false, true)
            val started = shadowOf(app).nextStartedService
            started.getIntExtra(StreamService.EXTRA_STREAM_WIDTH, 0) to started.getIntExtra(StreamService.EXTRA_STREAM_HEIGHT, 0)
        }
        // Index 0 gives 1920x1080, 1 gives 1280x960, 2 gives 1280x720, 3 gives 800x600, and 4
        // gives 1280x960 again.
        assertEquals(listOf(1920 to 1080, 1280 to 960, 1280 to 720, 800 to 600, 1280 to 960), sizes)
    }

    @Test
    fun theStreamSizeSetsTheRtmpEncoderBitrate() {
        val prefs = EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).prefs
        // Full HD has a side of 1920, 800x600 one of 600, the default 1280x720 neither.
        val encoded = listOf(0, 2, 3).map { index ->
            prefs.getStreamingPrefs().saveStreamingSettings(index, false, true)
            // captureConsent supplies the projection token the RTMP engine needs, with RESULT_OK
            // as the prompt's result.
            val start = StreamingController(prefs, app).startStreamService(Activity.RESULT_OK, captureConsent(), StreamTransport.Rtmp("rtmp://127.0.0.1/live/k"), false, true)
            // The service is started and then stopped at once; the wait for "stopped" lets the
            // engine write its parameters to the log first.
            val service = Robolectric.buildService(StreamService::class.java, start).create().get()
            val events = ServiceEvents().also(service::setCallback)
            service.onStartCommand(start, 0, 1)
            service.onStartCommand(Intent(app, StreamService::class.java).setAction(StreamService.ACTION_STOP_FOREGROUND_SERVICE), 0, 2)
            awaitUntil(describe = { events.log }) { "stopped" in events.log }
            // The parameters the RTMP engine handed the encoder and the sender, as it logs them.
            val logged = ShadowLog.getLogs().last { it.msg.startsWith("coreParametersReady") }.msg
            // Takes the last coreParametersReady line and joins its size and bitrate, e.g.
            // "1280x720 3145728".
            Regex("video=(\\d+x\\d+), bitrate=(\\d+)").find(logged)!!.groupValues.drop(1).joinToString(" ")
        }
        // The expected rates are 6, 3 and 1.5 times 1048576 for the three sizes.
        assertEquals(listOf("1920x1080 6291456", "1280x720 3145728", "800x600 1572864"), encoded)
    }

    @Test
    fun autoBandwidthAppliesOnlyANewPositiveRate() {
        // A rate is applied only with the flag on, a positive new value and a value different from
        // the other one given.
        assertTrue(shouldApplyRtmpBitrate(true, 2_000_000, 3_000_000))
        assertFalse(shouldApplyRtmpBitrate(false, 2_000_000, 3_000_000))
        assertFalse(shouldApplyRtmpBitrate(true, 0, 3_000_000))
        assertFalse(shouldApplyRtmpBitrate(true, 3_000_000, 3_000_000))
    }

    @Test
    fun permissionsAskedBeforeAStream() {
        // With WHIP, microphone off, Android 11 and 14 or later and a USB source, these three are
        // expected in this order.
        assertEquals(
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION, Manifest.permission.CAMERA),
            StreamPermissions.permissionsToRequest(isWhip = true, micEnabled = false, isAndroid11Plus = true, isAndroid14Plus = true, isUsbCaptureSource = true),
        )
        // RTMP on a device older than Android 11 asks only for external storage.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), StreamPermissions.permissionsToRequest(false, false, isAndroid11Plus = false, isAndroid14Plus = false))
        // A refused microphone only drops the audio; any other refusal blocks the start.
        assertTrue(StreamPermissions.canStartStreaming(mapOf(Manifest.permission.RECORD_AUDIO to false)))
        // A refused camera blocks the start even with the microphone granted.
        assertFalse(StreamPermissions.canStartStreaming(mapOf(Manifest.permission.CAMERA to false, Manifest.permission.RECORD_AUDIO to true)))
    }
}
