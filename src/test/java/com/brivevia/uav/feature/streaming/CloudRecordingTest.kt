package com.brivevia.uav.feature.streaming

import android.app.Application
import backend.BackendStandIn
import com.brivevia.uav.feature.streaming.recording.RecordDirective
import com.brivevia.uav.feature.streaming.recording.RecordingControlState
import com.brivevia.uav.feature.streaming.recording.recordDirective
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J24: cloud recording started and stopped during a stream, its status polled, and its licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudRecordingTest {
    @After
    fun tearDown() = closeViewModels()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        BackendStandIn.setStreamingLicence("pilot@example.com", true)
    }

    @Test
    fun recordingStartsAndStopsDuringAStream() {
        BackendStandIn.setRecordingLicence("pilot@example.com", true)
        val rig = StreamingRig()
        val vm = rig.viewModel()
        vm.getStreamingInfo()
        awaitUntil { vm.uiState.value.recordingControl.licensed }
        assertTrue(vm.uiState.value.recordingControl.interactive)

        rig.startStreaming(vm)
        awaitUntil { vm.uiState.value.availableRooms.any { it.liveCount > 0 } }
        vm.onRecordingToggle(true)
        // Shown as starting at once, then settled by the status poll.
        assertTrue(vm.uiState.value.midStreamRecording.starting)
        awaitUntil { vm.uiState.value.midStreamRecording.activelyRecording }

        vm.onRecordingToggle(false)
        assertTrue(vm.uiState.value.midStreamRecording.stopping)
        awaitUntil { !vm.uiState.value.midStreamRecording.recording && !vm.uiState.value.midStreamRecording.transitioning }
    }

    @Test
    fun withoutTheRecordingLicenceTheControlIsLocked() {
        val vm = StreamingRig().viewModel()
        vm.getStreamingInfo()
        awaitUntil { vm.uiState.value.recordingControl.visible }
        val control = vm.uiState.value.recordingControl
        assertFalse(control.licensed)
        assertTrue(control.locked)
        assertEquals("Cloud recording is not part of your plan.", control.reasonText)
        // A locked, default-off control sends no record directive with the start.
        assertEquals(RecordDirective.NONE, recordDirective(control, userToggleOn = true))
    }

    @Test
    fun recordDirectiveFollowsTheControl() {
        val open = RecordingControlState(visible = true)
        assertEquals(RecordDirective.START, recordDirective(open, userToggleOn = true))
        assertEquals(RecordDirective.DO_NOT_START, recordDirective(open, userToggleOn = false))
        assertEquals(RecordDirective.START, recordDirective(open.copy(locked = true, defaultOn = true), userToggleOn = false))
        assertEquals(RecordDirective.NONE, recordDirective(RecordingControlState(visible = false), userToggleOn = true))
    }
}
