package com.brivevia.uav.feature.streaming.recording

import com.brivevia.uav.core.common.models.StreamingInfo
import com.brivevia.uav.feature.streaming.model.RecordingStatusResponse

/**
 * Resolves a [StreamingInfo] response into recording-control state. Every absent
 * flag is treated as `false`.
 */
fun resolveRecordingControl(info: StreamingInfo): RecordingControlState {
    // Licensing is reported even when the control is hidden.
    val licensed = info.recordingLicensed == true
    if (info.recordingIsVisible != true) {
        return RecordingControlState(visible = false, licensed = licensed)
    }
    return RecordingControlState(
        visible = true,
        locked = info.recordingLocked == true,
        defaultOn = info.recordingDefault == true,
        licensed = licensed,
        reasonText = info.recordingDisabledReason?.takeIf { it.isNotBlank() },
    )
}

/**
 * Per-player-event recording decision, derived from current [state] plus the user's
 * [userToggleOn] (no effect when `locked`).
 *
 * - not visible → [RecordDirective.NONE].
 * - locked → [RecordDirective.START] if `defaultOn`, else [RecordDirective.NONE].
 * - unlocked → [RecordDirective.START] if the user has the toggle on, else
 *   [RecordDirective.DO_NOT_START].
 */
fun recordDirective(state: RecordingControlState, userToggleOn: Boolean): RecordDirective = when {
    !state.visible -> RecordDirective.NONE
    // A locked control that is off sends no `record` param rather than an opt-out.
    state.locked -> if (state.defaultOn) RecordDirective.START else RecordDirective.NONE
    else -> if (userToggleOn) RecordDirective.START else RecordDirective.DO_NOT_START
}

/**
 * Builds a [MidStreamRecordingState] from a recording status response. A null
 * [response] yields the default, nothing-known state.
 */
fun resolveMidStreamRecording(response: RecordingStatusResponse?): MidStreamRecordingState {
    if (response == null) return MidStreamRecordingState()
    val starting = response.state == "starting"
    val stopping = response.state == "stopping"
    // Elapsed time is only set for a confirmed running session: a missing recordedSeconds becomes
    // 0, and starting or stopping gives null.
    return MidStreamRecordingState(
        allowed = response.recordingAllowed == 1,
        recording = (response.recording == true || response.state == "recording" || starting) &&
            !stopping,
        starting = starting,
        stopping = stopping,
        recorderState = response.state,
        elapsedSeconds = if ((response.recording == true || response.state == "recording")
                && !stopping && !starting) response.recordedSeconds?.toInt() ?: 0 else null,
    )
}

/**
 * Folds one backend status poll into the current state: a "starting" state the poll
 * doesn't yet confirm as a running session, or a "stopping" state over a still-active
 * session, is kept; otherwise the poll wins.
 */
fun foldRecordingStatus(
    current: MidStreamRecordingState,
    polled: MidStreamRecordingState,
): MidStreamRecordingState = when {
    // A "starting" state survives until a poll reports a running session, so the UI doesn't fall
    // back to idle while the recorder warms up.
    current.starting && !polled.activelyRecording -> current
    // A "stopping" state survives while polls still report an active session that isn't stopping
    // yet.
    current.stopping && polled.recording && !polled.stopping -> current
    else -> polled
}

/** True when a status response is present and reports `ok == true`. */
fun RecordingStatusResponse?.hasRecorderState(): Boolean = this?.ok == true

/** Formats a recording's elapsed duration as `M:SS`, or `H:MM:SS` past an hour. */
fun formatRecordingElapsed(totalSeconds: Int): String {
    // Negative input shows as 0:00. For example, 3725 gives "1:02:05" and 59 gives "0:59".
    val s = totalSeconds.coerceAtLeast(0)
    val hours = s / 3600
    val minutes = (s % 3600) / 60
    val seconds = s % 60
    return if (hours > 0) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%d:%02d".format(minutes, seconds)
    }
}
