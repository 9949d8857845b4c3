package com.brivevia.uav.feature.streaming.recording

/**
 * Recording state of a stream that is already live, hydrated from the backend's
 * recording status (see [resolveMidStreamRecording]) and reconciled with later polls
 * via [foldRecordingStatus].
 */
data class MidStreamRecordingState(
    /** `recording_allowed == 1`: recording may be started. */
    val allowed: Boolean = false,
    /** A recording is running or starting (and not stopping). */
    val recording: Boolean = false,
    /** The recorder is warming up (`state == "starting"`). */
    val starting: Boolean = false,
    /** The recorder is winding down (`state == "stopping"`). */
    val stopping: Boolean = false,
    /** Raw backend lifecycle state (e.g. "recording"). Null when the status couldn't
     *  be fetched. */
    val recorderState: String? = null,
    /** Seconds the current recording has been running, when known. */
    val elapsedSeconds: Int? = null,
) {
    /** A genuine, running session — as opposed to still warming up. */
    val activelyRecording: Boolean get() = recording && !starting
    /** Either transitioning state (starting or stopping). */
    val transitioning: Boolean get() = starting || stopping
}
