/*
 * Turns a Duration into display text for Compose. Two formats build plain strings that are
 * optionally styled as a whole, one styles each number and unit separately and picks units by
 * magnitude, and one converts to milliseconds.
 */
package com.brivevia.uav.core.common.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.brivevia.uav.core.common.models.Duration

/**
 * return 0 hr 60 min when 1 hr 0 min
 */
fun Duration.formatAsHoursMinutes(
    allDayMission: Boolean = false,
    style: SpanStyle = SpanStyle()
): AnnotatedString {
    // Exactly one hour is shown as 60 minutes; days fold into hours, so 2 d 3 hr 15 min gives "51
    // hr  15 min".
    val string = if (hours == 1 && minutes == 0 && days == 0) {
        "0 hr 60 min"
    } else if (days > 0) {
        (days * 24 + hours).toString() + " hr" + "  $minutes min"
    } else {
        "$hours hr" + "  $minutes min"
    }
    // Only all-day missions pass the text through toAnnotatedString with the given style;
    // otherwise the text carries no style.
    return if (allDayMission){
      string.toAnnotatedString(string, style)
    } else {
        AnnotatedString(string)
    }
}

fun Duration.formatAsDaysHoursMinutes(
    allDayMission: Boolean = false,
    style: SpanStyle
): AnnotatedString {
    // Same one-hour case as above; otherwise all three units show, for example "0 d  2 hr  5 min".
    val string = if (hours == 1 && minutes == 0 && days == 0) {
        "0 hr 60 min"
    } else {
        "$days d" + "  $hours hr" + "  $minutes min"
    }
    return if (allDayMission){
        string.toAnnotatedString(string, style)
    } else {
        AnnotatedString(string)
    }
}

fun Duration.formatAsAnnotatedString(
    styleValue: SpanStyle = SpanStyle(fontSize = 16.sp),
    styleLabel: SpanStyle = SpanStyle(fontSize = 16.sp)
): AnnotatedString {
    return buildAnnotatedString {
        // Shows only the two largest units: days and hours, else hours and minutes, else minutes
        // (when nonzero) and seconds, so 0 d 0 hr 0 min 7 sec yields " 7 sec" with a leading
        // space.
        if (days > 0) {
            withStyle(styleValue) { append(days.toString()) }
            withStyle(styleLabel) { append(" d ") }
            append(" ")
            withStyle(styleValue) { append(hours.toString()) }
            withStyle(styleLabel) { append(" hr ") }
        } else {
            if (hours > 0) {
                withStyle(styleValue) { append(hours.toString()) }
                withStyle(styleLabel) { append(" hr ") }
                append(" ")
                withStyle(styleValue) { append(minutes.toString()) }
                withStyle(styleLabel) { append(" min") }
            } else {
                if (minutes > 0) {
                    withStyle(styleValue) { append(minutes.toString()) }
                    withStyle(styleLabel) { append(" min") }
                }
                append(" ")
                withStyle(styleValue) { append(seconds.toString()) }
                withStyle(styleLabel) { append(" sec") }
            }
        }
    }
}


fun Duration.asTotalMillis(includeDay: Boolean = true): Long {
    val hour = if (includeDay) {
        val day = days * 24 * 60 * 60 * 1000
        val hour = hours * 60 * 60 * 1000
        day + hour
    } else {
        hours * 60 * 60 * 1000
    }
    // Seconds are not counted, and includeDay false drops days, so 1 d 2 hr 3 min gives 7,380,000
    // ms instead of 93,780,000.
    return hour.toLong() + minutes * 60 * 1000
}
