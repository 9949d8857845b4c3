package com.brivevia.uav.core.common.models

/**
 * A span split into days, hours, minutes, seconds and milliseconds. The parts are not normalised:
 * Duration(seconds = 3600) stays 3600 seconds.
 */
data class Duration(
    val days: Int = 0,
    val hours: Int = 0,
    val minutes: Int = 0,
    val seconds: Long = 0L,
    val milliseconds: Long = 0L
) {
    /** Whole seconds of all parts; milliseconds are dropped. */
    fun asTotalSeconds(): Long =
        days * 86_400L + hours * 3_600L + minutes * 60L + seconds
}
