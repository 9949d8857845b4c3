package com.brivevia.uav.feature.streaming

import android.app.Application
import backend.BackendStandIn
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J23: the streaming info the screen loads, its licence gate, and start/stop told to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamingTest {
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
    fun startAndStopAreToldToTheServerAndLockOutOtherDevices() {
        BackendStandIn.setStreamingLicence("pilot@example.com", true)
        val phone = StreamingRig().viewModel()
        val tablet = StreamingRig().viewModel()
        phone.getStreamingInfo()
        awaitUntil { phone.uiState.value.transport != null }

        phone.toggleStreaming()
        assertTrue(phone.uiState.value.isStreaming)
        // The start went out with the first of the user's rooms, which now counts a live stream.
        awaitUntil { phone.uiState.value.availableRooms.any { it.liveCount > 0 } }
        // Another device of the account sees the stream live and may not start its own.
        tablet.getStreamingInfo()
        awaitUntil { tablet.uiState.value.isAccountStreaming }

        phone.toggleStreaming()
        assertFalse(phone.uiState.value.isStreaming)
        Thread.sleep(1500)
        tablet.getStreamingInfo()
        awaitUntil { !tablet.uiState.value.isAccountStreaming && !tablet.uiState.value.loading }
    }
}
