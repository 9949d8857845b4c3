package com.brivevia.uav.feature.streaming.recording

/**
 * Whether the embedded player should start recording for a given player event,
 * expressed as the value of its `record` param.
 */
enum class RecordDirective(val param: String?) {
    /** Record this stream alongside rendering it. */
    START("start"),

    /** Explicitly opt out of recording for this stream (`record=donotstart`). */
    DO_NOT_START("donotstart"),

    /** Neither start nor opt out — omit the `record` param. */
    NONE(null),
}
