package com.brivevia.uav.feature.streaming

import android.app.Application
import android.content.Intent
import backend.BackendStandIn
import com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider
import com.brivevia.uav.core.webrtc.WebRtcConfigOverridesHolder
import com.brivevia.uav.core.webrtc.codec.CodecPreferences
import com.brivevia.uav.core.webrtc.codec.ReleaseChipsetDetector
import com.brivevia.uav.core.webrtc.signaling.HttpSdpSignalingClient
import com.brivevia.uav.feature.streaming.engine.RtmpStreamEngine
import com.brivevia.uav.feature.streaming.engine.StreamEndReason
import com.brivevia.uav.feature.streaming.engine.webrtc.WhipSignalingClient
import com.brivevia.uav.feature.streaming.engine.webrtc.WhipStreamEngine
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J23: the foreground stream service the screen starts, running the engine its transport picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamServiceTest {
    @After
    fun tearDown() = closeViewModels()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        BackendStandIn.setStreamingLicence("pilot@example.com", true)
    }

    /** The service with what the app's component injects into it. */
    private fun service(rig: StreamingRig, intent: Intent): StreamService {
        val service = Robolectric.buildService(StreamService::class.java, intent).get()
        service.prefs = rig.prefs
        service.logger = rig.logger
        service.rtmpEngineProvider = Provider { RtmpStreamEngine(rig.app, rig.api, rig.logger) }
        service.whipEngineProvider = Provider {
            WhipStreamEngine(
                rig.app, PeerConnectionFactoryProvider(rig.app, rig.logger),
                WhipSignalingClient(HttpSdpSignalingClient(rig.okHttp, rig.logger)),
                CodecPreferences(ReleaseChipsetDetector()), rig.logger, WebRtcConfigOverridesHolder(), rig.frames,
            )
        }
        return service
    }

    private class Events : StreamServiceCallback {
        val log = CopyOnWriteArrayList<String>()
        override fun onPipConfigurationChanged(pipMode: PipMode, pipPosition: PipPosition) = Unit
        override fun onTransportChangeResult(transport: StreamTransport, success: Boolean, errorMessage: String?) = Unit
        override fun onThermalThrottleChanged(level: Int) = Unit
        override fun onServiceStopped() { log += "stopped" }
        override fun onScreenCaptureUnavailable() { log += "capture needed" }
        override fun onStreamEnded(reason: StreamEndReason) { log += "ended ${reason::class.simpleName}" }
        override fun onServiceStarted() { log += "started" }
        override fun onNetworkChanged(isOnWifi: Boolean, isOnCellular: Boolean) = Unit
        override fun onBonderInfo(info: String) = Unit
        override fun onStreamsUpdated(rtmpUrls: List<String>, isLandscape: Boolean, transport: StreamTransport?) = Unit
        override fun onSrtLaDebugStats(stats: LibSRTLAStats?) = Unit
    }

    @Test
    fun theServicePublishesOverWhipUntilStopped() {
        val rig = StreamingRig()
        val vm = rig.viewModel()
        vm.getStreamingInfo()
        awaitUntil { vm.uiState.value.transport is StreamTransport.Whip }
        rig.startStreaming(vm)
        val start = shadowOf(rig.app).nextStartedService
        assertEquals("whip", start.getStringExtra(StreamService.EXTRA_TRANSPORT_KIND))
        assertEquals(1280, start.getIntExtra(StreamService.EXTRA_STREAM_WIDTH, 0))

        val service = service(rig, start)
        val events = Events()
        service.setCallback(events)
        service.onStartCommand(start, 0, 1)
        // Foreground at once, then the WHIP session is answered by the server and connects.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        awaitUntil(describe = { events.log }) { "started" in events.log }

        service.onStartCommand(Intent(rig.app, StreamService::class.java).setAction(StreamService.ACTION_STOP_FOREGROUND_SERVICE), 0, 2)
        awaitUntil(describe = { events.log }) { "stopped" in events.log }
        // A requested stop is not reported as an end of the stream.
        assertTrue(events.log.none { it.startsWith("ended") })
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aWhipSessionRefusedBeforeConnectingAsksForCaptureToFallBackToRtmp() {
        val rig = StreamingRig()
        val vm = rig.viewModel()
        vm.getStreamingInfo()
        awaitUntil { vm.uiState.value.transport is StreamTransport.Whip }
        val rtmpUrl = vm.uiState.value.rtmpUrl
        // The licence is gone by the time the session starts: the server refuses the offer.
        BackendStandIn.setStreamingLicence("pilot@example.com", false)
        rig.startStreaming(vm)
        val start = shadowOf(rig.app).nextStartedService
        val service = service(rig, start)
        val events = Events()
        service.setCallback(events)
        service.onStartCommand(start, 0, 1)
        awaitUntil(describe = { events.log }) { "stopped" in events.log }
        assertEquals(listOf("ended SignalingFailed", "capture needed", "stopped"), events.log.toList())
        assertEquals(rtmpUrl, service.rtmpFallbackUrl)
    }
}
