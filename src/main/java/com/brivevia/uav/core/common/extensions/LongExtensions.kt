/*
 * Extension functions on Long time values. They trim elapsed milliseconds to whole minutes, split
 * milliseconds into a Duration, and convert epoch milliseconds to Date, LocalDate and LocalTime
 * through Calendar in the device's default zone. One function also builds a formatted history
 * label from epoch seconds. The LocalDate and LocalTime conversions go through dateFromLocal, and
 * no function keeps shared state.
 */
package com.brivevia.uav.core.common.extensions

import com.brivevia.uav.core.common.models.Duration

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

// Truncates elapsed milliseconds down to whole minutes
fun Long.removeSecondsFromElapsedTime(): Long {
    val milliseconds: Long = 1000
    val s = this / milliseconds;
    // h and m hold seconds, not hours and minutes. For example, 3_725_500 ms gives s = 3725, h =
    // 3600 and m = 120, so the result is 3_720_000.
    val h = s / 3600 * 3600;
    val m = s % 3600 / 60 * 60;
    return milliseconds * (h + m)
}

fun Long?.asDurationWithSeconds(): Duration {
    this?.let {
        // Each TimeUnit call truncates the whole total into one unit, and each branch takes a
        // remainder by subtracting the next larger total. For example, 90_061_001 ms gives 1 day,
        // 25 h, 1501 min and 90061 s, which becomes 1 d 1 h 1 min 1 s 1 ms.
        val days = TimeUnit.MILLISECONDS.toDays(this).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(this).toInt()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(this).toInt()
        val seconds = TimeUnit.MILLISECONDS.toSeconds(this)
        val milliseconds = this % 1000
        if (days > 0) {
            return Duration(days = days, hours = hours - (days * 24), minutes = minutes - (hours * 60), seconds = seconds - (minutes * 60), milliseconds = milliseconds)
        } else if (hours > 0) {
            return Duration(days = 0, hours = hours, minutes = minutes - (hours * 60), seconds = seconds - (minutes * 60), milliseconds = milliseconds)
        } else if (minutes > 0) {
            return Duration(days = 0, hours = 0, minutes = minutes, seconds = seconds - (minutes * 60), milliseconds = milliseconds)
        } else if (seconds > 0) {
            return Duration(days = 0, hours = 0, minutes = 0, seconds = seconds, milliseconds = milliseconds)
        } else {
            // Inputs under one second land here with only the millisecond remainder, and so do
            // negative inputs, whose remainder can be negative.
            return Duration(days = 0, hours = 0, minutes = 0, seconds = 0L, milliseconds = milliseconds)
        }
    }
    return Duration(days = 0, hours = 0, minutes = 0, seconds = 0L, milliseconds = 0L)
}

fun Long?.asDuration(): Duration {
    this?.let {
        val days = TimeUnit.MILLISECONDS.toDays(this).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(this).toInt()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(this).toInt()
        if (days > 0) {
            return Duration(days = days, hours = hours - (days * 24), minutes = minutes - (hours * 60 - (days * 24)) - (days * 24))
        } else if (hours > 0) {
            // For example, 5_400_000 ms gives 1 hour and 90 total minutes, so the result is 1 h 30
            // min, and leftover seconds are dropped.
            return Duration(days = 0, hours = hours, minutes = minutes - (hours * 60))
        } else {
            return Duration(days = 0, hours = 0, minutes = minutes)
        }
    }
    return Duration(days = 0, hours = 0, minutes = 60)
}

@JvmOverloads
fun Long.dateFromZone(zone: String = "UTC"): Date {
    var calendar: Calendar = Calendar.getInstance()
    var tz: TimeZone = calendar.getTimeZone()

    // Get the device's current timezone offset from UTC
    var offset: Int = tz.getOffset(Date().time)

    // Create a new calendar in the given timezone, set to this date
    calendar = Calendar.getInstance(TimeZone.getTimeZone(zone))
    // Setting the millis fixes the instant, so calendar.time.time equals the receiver. The result
    // is the receiver minus the device's present offset, which is 7_200_000 ms earlier at UTC+2.
    calendar.timeInMillis = this

    // Subtract the device's current offset
    return Date(calendar.time.time - offset)
}

fun Long.dateFromLocal(): Date {
    // Create a calendar object that will convert the date and time value in milliseconds to date.
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    calendar.timeInMillis = this
    return Date(calendar.time.time)
}

fun Long.toLocalDate(): LocalDate {
    val calendar = Calendar.getInstance()
    // The rebuild uses only year, day of year, hour and minute, read in the device's default zone.
    calendar.timeInMillis = this.dateFromLocal().time
    return LocalDateTime.of(
        LocalDate.ofYearDay(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.DAY_OF_YEAR)
        ),
        LocalTime.of(
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )
    ).toLocalDate()
}

fun Long.toLocalTime(): LocalTime {
    val calendar = Calendar.getInstance()
    // Only the hour and minute reach LocalTime, so seconds and sub-second parts are dropped.
    calendar.timeInMillis = this.dateFromLocal().time
    return LocalDateTime.of(
        LocalDate.ofYearDay(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.DAY_OF_YEAR)
        ),
        LocalTime.of(
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )
    ).toLocalTime()
}

fun Long.toPrettyHistoryString(zone: ZoneId = ZoneId.systemDefault(), locale: Locale = Locale.US): String {
    // Unlike the other functions here, the receiver is read as epoch seconds.
    val zonedDateTime = Instant.ofEpochSecond(this).atZone(zone)
    val day = zonedDateTime.dayOfMonth
    // Days 11 to 13 take "th" before the last-digit rule applies, so 12 gives 12th while 22 gives
    // 22nd.
    val suffix = when (day) {
        in 11..13 -> "th"
        else -> when (day %  10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
    val month: String = DateTimeFormatter.ofPattern("MMM", locale).format(zonedDateTime)
    // In this pattern, hh is a zero-padded 12-hour clock and a is the locale's AM/PM marker.
    val time: String = DateTimeFormatter.ofPattern("hh:mma", locale).format(zonedDateTime)
    return "$month $day$suffix, ${zonedDateTime.year} $time"
}
