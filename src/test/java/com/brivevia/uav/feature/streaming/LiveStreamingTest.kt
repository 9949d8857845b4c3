package com.brivevia.uav.feature.streaming

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import backend.BackendStandIn
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J23: the streaming screen from the action menu: the info it loads, its licence gate, start/stop told to the server. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamingTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startBackend()
        signIn()
    }

    @Test
    fun streamingInfoIsGatedByTheServersLicence() {
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            // Loaded on resume. Unlicensed: the not-licensed error, nothing to stream to, the licence flag stored off.
            awaitUntil { vm.uiState.value.streamingInfoError != null }
            assertEquals("Not licensed", vm.uiState.value.streamingInfoError?.notAvailTitle)
            assertNull(vm.uiState.value.transport)
            var prefs: com.brivevia.uav.core.common.storage.Prefs? = null
            screen.onActivity { prefs = it.prefs }
            assertEquals(false, prefs!!.getStreamingPrefs().streamingLicensed)

            BackendStandIn.setStreamingTrial(PILOT, true)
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
            assertEquals(true, prefs!!.getStreamingPrefs().streamingLicensed)
        }
    }

    @Test
    fun startAndStopAreToldToTheServer() {
        BackendStandIn.setStreamingLicence(PILOT, true)
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            awaitUntil { vm.uiState.value.transport != null }

            val serviceIntent = screen.startStreaming(vm)
            assertEquals(StreamService.ACTION_START_FOREGROUND_SERVICE, serviceIntent.action)
            assertEquals(serviceIntent.component, shadowOf(app).nextStartedService.component)
            // The start went out with the first of the user's rooms, which now counts a live stream.
            awaitUntil { vm.uiState.value.availableRooms.any { it.liveCount > 0 } }
            assertTrue(vm.uiState.value.isStreaming)

            // Stopping from the screen stops the service and tells the server.
            vm.toggleStreaming()
            assertFalse(vm.uiState.value.isStreaming)
            assertEquals(StreamService.ACTION_STOP_FOREGROUND_SERVICE, shadowOf(app).nextStartedService.action)
            awaitUntil { vm.uiState.value.availableRooms.isNotEmpty() && vm.uiState.value.availableRooms.all { it.liveCount == 0 } }
        }
    }

    @Test
    fun aStreamLiveOnAnotherDeviceLocksThisOneOut() {
        BackendStandIn.setStreamingLicence(PILOT, true)
        BackendStandIn.setStreamInUseElsewhere(PILOT, true)
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            awaitUntil(describe = { vm.uiState.value }) { vm.uiState.value.isAccountStreaming }
            assertFalse(vm.uiState.value.isStreaming)
        }
    }
}
