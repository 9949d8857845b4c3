package com.brivevia.uav.feature.streaming.recording

/** The outcome of resolving the recording flags for one stream. */
data class RecordingControlState(
    /** Whether any recording UI is shown at all. */
    val visible: Boolean = false,
    /** True when recording is forced — the user's toggle has no effect. */
    val locked: Boolean = false,
    /** The default recording state; what drives recording when `locked` is true. */
    val defaultOn: Boolean = false,
    /** Whether recording is licensed for the user. */
    val licensed: Boolean = false,
    /** Backend-provided explanation for the recording state, if any. */
    val reasonText: String? = null,
) {
    /** The user may change the toggle (the control is enabled). */
    val interactive: Boolean get() = visible && !locked
}
