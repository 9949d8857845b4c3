package com.brivevia.uav.feature.streaming

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import backend.BackendStandIn
import com.brivevia.uav.feature.streaming.engine.StreamEndReason
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The foreground stream service the screen starts, running the engine its transport picks. */
@RunWith(RobolectricTestRunner::class)
class StreamServiceTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startBackend()
        signIn()
        BackendStandIn.setStreamingLicence(PILOT, true)
    }

    /** The service as Android creates it for the screen's start intent (the app's component injects it). */
    private fun service(intent: Intent): StreamService = Robolectric.buildService(StreamService::class.java, intent).create().get()


    @Test
    fun theServicePublishesOverWhipUntilStopped() {
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            awaitUntil { vm.uiState.value.transport is StreamTransport.Whip }
            val start = screen.startStreaming(vm)
            assertEquals("whip", start.getStringExtra(StreamService.EXTRA_TRANSPORT_KIND))
            assertEquals(1280, start.getIntExtra(StreamService.EXTRA_STREAM_WIDTH, 0))

            val service = service(start)
            val events = ServiceEvents()
            service.setCallback(events)
            service.onStartCommand(start, 0, 1)
            // Foreground at once, then the WHIP session is answered by the server and connects.
            assertNotNull(shadowOf(service).lastForegroundNotification)
            awaitUntil(describe = { events.log }) { "started" in events.log }

            service.onStartCommand(Intent(app, StreamService::class.java).setAction(StreamService.ACTION_STOP_FOREGROUND_SERVICE), 0, 2)
            awaitUntil(describe = { events.log }) { "stopped" in events.log }
            // A requested stop is not reported as an end of the stream.
            assertTrue(events.log.none { it.startsWith("ended") })
            assertTrue(shadowOf(service).isStoppedBySelf)
        }
    }

    @Test
    fun aWhipSessionRefusedBeforeConnectingAsksForCaptureToFallBackToRtmp() {
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            awaitUntil { vm.uiState.value.transport is StreamTransport.Whip }
            val rtmpUrl = vm.uiState.value.rtmpUrl
            // The licence is gone by the time the session starts: the server refuses the offer.
            BackendStandIn.setStreamingLicence(PILOT, false)
            val start = screen.startStreaming(vm)
            val service = service(start)
            val events = ServiceEvents()
            service.setCallback(events)
            service.onStartCommand(start, 0, 1)
            awaitUntil(describe = { events.log }) { "stopped" in events.log }
            assertEquals(listOf("ended SignalingFailed", "capture needed", "stopped"), events.log.toList())
            assertEquals(rtmpUrl, service.rtmpFallbackUrl)
        }
    }
}
