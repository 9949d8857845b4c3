package com.brivevia.uav.feature.streaming

import android.app.Activity
import android.app.Application
import android.content.Intent
import backend.BackendStandIn
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J23: the streaming info the screen loads, its licence gate, and start/stop told to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamingTest {
    @After
    fun tearDown() = closeViewModels()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @Test
    fun streamingInfoIsGatedByTheServersLicence() {
        val rig = StreamingRig()
        val vm = rig.viewModel()
        vm.getStreamingInfo()
        awaitUntil { vm.uiState.value.streamingInfoError != null }
        // Unlicensed: the not-licensed error, nothing to stream to, and the licence flag stored off.
        assertEquals("Not licensed", vm.uiState.value.streamingInfoError?.notAvailTitle)
        assertNull(vm.uiState.value.transport)
        assertEquals(false, rig.prefs.getStreamingPrefs().streamingLicensed)

        BackendStandIn.setStreamingTrial(rig.email, true)
        vm.getStreamingInfo()
        awaitUntil { vm.uiState.value.transport != null }
        val state = vm.uiState.value
        assertNull(state.streamingInfoError)
        assertEquals("You are using a live streaming trial.", state.trialMessage)
        assertTrue(state.rtmpUrl.startsWith("rtmp://"))
        assertTrue(state.srtUrl.startsWith("srt://"))
        // The server hands out a WHIP URL, so WebRTC publishing is chosen with RTMP as fallback.
        val whip = state.transport as StreamTransport.Whip
        assertTrue(whip.isServerDriven)
        assertEquals(state.rtmpUrl, whip.rtmpFallbackUrl)
        assertEquals(listOf("Operations Center", "Field Team"), state.availableRooms.map { it.roomName })
        assertEquals(true, rig.prefs.getStreamingPrefs().streamingLicensed)
    }

    @Test
    fun startAndStopAreToldToTheServer() {
        BackendStandIn.setStreamingLicence("pilot@example.com", true)
        val rig = StreamingRig()
        val vm = rig.viewModel()
        vm.getStreamingInfo()
        awaitUntil { vm.uiState.value.transport != null }

        // As the screen does after the capture consent: flip the state, then start the service.
        vm.toggleStreaming()
        val serviceIntent = StreamingController(rig.prefs, rig.app)
            .startStreamService(Activity.RESULT_OK, Intent(), vm.uiState.value.transport!!, micEnabled = false, autoBWEnabled = true)
        assertEquals(StreamService.ACTION_START_FOREGROUND_SERVICE, serviceIntent.action)
        assertEquals(serviceIntent.component, shadowOf(rig.app).nextStartedService.component)
        // The start went out with the first of the user's rooms, which now counts a live stream.
        awaitUntil { vm.uiState.value.availableRooms.any { it.liveCount > 0 } }
        assertTrue(vm.uiState.value.isStreaming)

        // Stopping from the screen stops the service and tells the server.
        vm.toggleStreaming()
        assertFalse(vm.uiState.value.isStreaming)
        assertEquals(StreamService.ACTION_STOP_FOREGROUND_SERVICE, shadowOf(rig.app).nextStartedService.action)
        assertFalse(rig.prefs.getStreamingPrefs().isStreaming)
        awaitUntil { vm.uiState.value.availableRooms.isNotEmpty() && vm.uiState.value.availableRooms.all { it.liveCount == 0 } }
    }

    @Test
    fun aStreamLiveOnAnotherDeviceLocksThisOneOut() {
        BackendStandIn.setStreamingLicence("pilot@example.com", true)
        BackendStandIn.setStreamInUseElsewhere("pilot@example.com", true)
        val vm = StreamingRig().viewModel()
        vm.getStreamingInfo()
        awaitUntil(describe = { vm.uiState.value }) { vm.uiState.value.isAccountStreaming }
        assertFalse(vm.uiState.value.isStreaming)
    }
}
