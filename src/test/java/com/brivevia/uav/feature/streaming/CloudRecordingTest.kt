package com.brivevia.uav.feature.streaming

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import backend.BackendStandIn
import com.brivevia.uav.feature.streaming.recording.RecordDirective
import com.brivevia.uav.feature.streaming.recording.RecordingControlState
import com.brivevia.uav.feature.streaming.recording.recordDirective
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cloud recording started and stopped during a stream, its status polled, and its licence. */
@RunWith(RobolectricTestRunner::class)
class CloudRecordingTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startBackend()
        signIn()
        // Every case streams, so the streaming licence is set here; only the first case also sets
        // the recording licence.
        BackendStandIn.setStreamingLicence(PILOT, true)
    }

    @Test
    fun recordingStartsAndStopsDuringAStream() {
        BackendStandIn.setRecordingLicence(PILOT, true)
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            // The control state arrives after the screen loads its info, so the licence is awaited
            // before interactive is checked.
            awaitUntil { vm.uiState.value.recordingControl.licensed }
            assertTrue(vm.uiState.value.recordingControl.interactive)

            screen.startStreaming(vm)
            awaitUntil { vm.uiState.value.availableRooms.any { it.liveCount > 0 } }
            vm.onRecordingToggle(true)
            // Shown as starting at once, then settled by the status poll.
            assertTrue(vm.uiState.value.midStreamRecording.starting)
            // Settled by the start's own polls (an earlier status poll may answer first), after which Stop is taken.
            awaitUntil { vm.uiState.value.midStreamRecording.activelyRecording && !vm.recordingActionInFlight }

            vm.onRecordingToggle(false)
            assertTrue(vm.uiState.value.midStreamRecording.stopping)
            // Settled once recording is off and no start or stop is still in progress.
            awaitUntil { !vm.uiState.value.midStreamRecording.recording && !vm.uiState.value.midStreamRecording.transitioning }
        }
    }

    @Test
    fun withoutTheRecordingLicenceTheControlIsLocked() {
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            awaitUntil { vm.uiState.value.recordingControl.visible }
            val control = vm.uiState.value.recordingControl
            assertFalse(control.licensed)
            assertTrue(control.locked)
            assertEquals("Cloud recording is not part of your plan.", control.reasonText)
            // A locked, default-off control sends no record directive with the start.
            assertEquals(RecordDirective.NONE, recordDirective(control, userToggleOn = true))
        }
    }

    @Test
    fun recordDirectiveFollowsTheControl() {
        // A visible, unlocked control follows the toggle; a locked one with defaultOn gives START
        // even with the toggle off; a hidden one gives NONE even with the toggle on.
        val open = RecordingControlState(visible = true)
        assertEquals(RecordDirective.START, recordDirective(open, userToggleOn = true))
        assertEquals(RecordDirective.DO_NOT_START, recordDirective(open, userToggleOn = false))
        assertEquals(RecordDirective.START, recordDirective(open.copy(locked = true, defaultOn = true), userToggleOn = false))
        assertEquals(RecordDirective.NONE, recordDirective(RecordingControlState(visible = false), userToggleOn = true))
    }
}
