package com.brivevia.uav.feature.streaming

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import com.brivevia.uav.app.activity.SettingsComposeActivity
import com.brivevia.uav.core.localization.LocalizationRepositorySingletonEntryPoint
import com.brivevia.uav.feature.airspace.simulateLocation
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import com.brivevia.uav.feature.streaming.ui.tabs.START_STOP_BUTTON_TAG
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** The streaming screen from the action menu: the info it loads, its licence gate, start/stop told to the server. */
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
    fun theLicenceNoticeShowsInTheLanguageChosenInSettings() {
        // Français chosen in Settings: the server's title comes in French, as the app's own lookup gives it, so it
        // still maps to the licence notice and not to the generic error.
        ActivityScenario.launch(SettingsComposeActivity::class.java).use {
            compose.waitUntil(60_000) {
                runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("English")) }.isSuccess
            }
            compose.onNodeWithText("English").performClick()
            compose.onNodeWithText("Français").performClick()
        }
        val repo = EntryPoints.get(app, LocalizationRepositorySingletonEntryPoint::class.java).localizationRepository()
        awaitUntil { repo.getString("streaming_error_not_licensed") == "Sans licence" }
        openStreamingScreen().use { compose.awaitText("Learn more") }
    }

    @Test
    fun startAndStopAreToldToTheServer() {
        BackendStandIn.setStreamingLicence(PILOT, true)
        // Microphone and the screen-capture service allowed; the device has a GPS fix.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        simulateLocation(47.4829, -122.2171)
        // The system binds the screen to the stream service it starts.
        val service = Robolectric.buildService(StreamService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StreamService::class.java), service.onBind(Intent()))
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            awaitUntil { vm.uiState.value.transport != null }
            compose.onNodeWithTag(START_STOP_BUTTON_TAG).performSemanticsAction(SemanticsActions.OnClick)
            // Android's screen-capture prompt, allowed by the pilot.
            var prompt: ShadowActivity.IntentForResult? = null
            awaitUntil { screen.onActivity { prompt = shadowOf(it).nextStartedActivityForResult }; prompt != null }
            screen.onActivity { shadowOf(it).receiveResult(prompt!!.intent, Activity.RESULT_OK, Intent()) }
            var start: Intent? = null
            awaitUntil {
                start = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == StreamService::class.java.name }
                start != null
            }
            assertEquals(StreamService.ACTION_START_FOREGROUND_SERVICE, start!!.action)
            assertEquals("screen", start!!.getStringExtra(StreamService.EXTRA_VIDEO_SOURCE_KIND))
            // The start went out with the first of the user's rooms, which now counts a live stream.
            awaitUntil { vm.uiState.value.availableRooms.any { it.liveCount > 0 } }
            assertTrue(vm.uiState.value.isStreaming)

            // Stopping from the screen stops the service and tells the server.
            compose.onNodeWithTag(START_STOP_BUTTON_TAG).performSemanticsAction(SemanticsActions.OnClick)
            assertFalse(vm.uiState.value.isStreaming)
            assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.action == StreamService.ACTION_STOP_FOREGROUND_SERVICE })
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
