package com.brivevia.uav.feature.airspace.models

import com.brivevia.uav.core.common.models.Duration

data class LaancState(
    val regNumber: String = "",
    val laancType: LaancType? = if (regNumber.isNotEmpty()) LaancType.Commercial else null, // if a reg number is set, default to commercial Laanc
    val startTimeEpoch: Long? = null,
    val duration: Duration = Duration(0, 1, 0),
    val height: Float = 400f,
    val heightSet: Boolean = false,
    val laancRoute: LaancRoute = LaancRoute(),
    val furtherCoordinationReasoning: List<String> = listOf() // Filled in if Laanc requires further coordination
)

// The start time, or five minutes from now when unset, with seconds and
// milliseconds zeroed.
fun LaancState.startTimeEpochOr5FromNow(): Long {
    val defaultMs = System.currentTimeMillis() + java.util.concurrent.TimeUnit.MINUTES.toMillis(5)
    /**
     * An explicit start time is truncated the same way, never rounded up.
     */
    val candidateMs = startTimeEpoch ?: defaultMs
    /**
     * The calendar uses the default time zone. Zeroing seconds rounds down, so the unset default
     * lands 4 to 5 minutes ahead: 12:04:37.250 becomes 12:04:00.000.
     */
    return java.util.Calendar.getInstance().apply {
        timeInMillis = candidateMs
        set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis
}

// The start time, or fifteen minutes from now when unset, with seconds and milliseconds zeroed the
// same way as startTimeEpochOr5FromNow.
fun startTimeEpochOr15FromNow(laancState: LaancState): Long {
    val defaultMs = System.currentTimeMillis() + java.util.concurrent.TimeUnit.MINUTES.toMillis(15)
    val candidateMs = laancState.startTimeEpoch ?: defaultMs
    return java.util.Calendar.getInstance().apply {
        timeInMillis = candidateMs
        set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis
}
