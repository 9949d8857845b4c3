/*
 * Formats a Date as month-day-year text in the default locale: date only, time only, date with
 * 12-hour time, or date with a time whose clock style follows the device setting.
 */
package com.brivevia.uav.core.common.extensions

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toDateFormattedString(): String {
    return SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        .format(this)
}

fun Date.toTimeFormattedString(): String {
    return SimpleDateFormat("hh:mm a", Locale.getDefault())
        .format(this)
}

//08-04-2014 09:08 PM
fun Date.toFormattedString(): String {
    return SimpleDateFormat("MM-dd-yyyy hh:mm a", Locale.getDefault())
        .format(this)
}
fun Date.toFormattedString(context: Context): String {
    // The user's clock preference decides the pattern, so a 21:08 time shows as 21:08 here instead
    // of 09:08 PM.
    val format = if (android.text.format.DateFormat.is24HourFormat(context)) {
        "MM-dd-yyyy HH:mm"
    } else {
        "MM-dd-yyyy hh:mm a"
    }
    return SimpleDateFormat(format, Locale.getDefault())
        .format(this)
}
