package com.brivevia.uav.core.common.helpers

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * epochTime is in seconds, not milliseconds. Returns 1 if the system default zone observes
 * daylight saving at that instant, otherwise 0.
 */
fun isTimeDST(epochTime: Long): Int {
    val currentZone = ZoneId.systemDefault()

    // get current instant from epoch in seconds
    val instant = Instant.ofEpochSecond(epochTime)

    return if (currentZone.rules.isDaylightSavings(instant)) 1 else 0
}

/**
 * Get the current time zone offset in minutes.
 *
 * @return time zone offset in minutes... returns a negative number if the device time
 * zone is east of GMT, 0 on failure
 */
fun getTimeZoneOffsetInMinutes (): Int {
    try {
        val currentZone = ZoneId.systemDefault()
        val now = Instant.now()
        val offset = currentZone.rules.getOffset(now)

        // Sign is inverted: UTC+05:45 is 20700 s, giving 345 min, which is returned as -345.
        return offset.totalSeconds / 60 * -1
    } catch (e: Exception) {
        return 0
    }
}
