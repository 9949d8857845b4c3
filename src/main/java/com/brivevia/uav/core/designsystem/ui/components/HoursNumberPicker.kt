/*
 * Builds a row of up to three wrap-around pickers for the day, hour and minute parts of a
 * Duration. Each part is clamped into its range before it is shown. A tap on any picker reports a
 * new Duration built from that picker's value and the other two clamped parts. Nothing is stored
 * here, so the display changes only when the caller passes the new value back as hourValue.
 */
package com.brivevia.uav.core.designsystem.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brivevia.uav.core.common.models.Duration

/**
 * Picks days, hours and minutes of [hourValue], each within its range; the arrows wrap around at
 * the ends of a range. A unit whose range holds one value only is not shown and keeps that value.
 */
@Composable
fun HoursNumberPicker(
    modifier: Modifier = Modifier,
    hourValue: Duration,
    daysRange: IntRange = (0..0),
    hoursRange: IntRange = (0..23),
    minutesRange: IntRange = (0..59),
    onValueChange: (Duration) -> Unit,
) {
    // Out-of-range parts are clamped, not rejected: hours 30 with the default 0..23 shows 23, and
    // a change to another part sends 23 back.
    val days = hourValue.days.coerceIn(daysRange)
    val hours = hourValue.hours.coerceIn(hoursRange)
    val minutes = hourValue.minutes.coerceIn(minutesRange)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With the default daysRange of 0..0 the days picker is hidden and days stays 0.
        if (daysRange.first != daysRange.last) {
            NumberPicker(days, daysRange, "d") {
                // The new Duration carries days, hours and minutes only; seconds and milliseconds
                // of hourValue come back as 0.
                onValueChange(Duration(days = it, hours = hours, minutes = minutes))
            }
        }
        if (hoursRange.first != hoursRange.last) {
            NumberPicker(hours, hoursRange, "hr") {
                onValueChange(Duration(days = days, hours = it, minutes = minutes))
            }
        }
        if (minutesRange.first != minutesRange.last) {
            NumberPicker(minutes, minutesRange, "min") {
                onValueChange(Duration(days = days, hours = hours, minutes = it))
            }
        }
    }
}

@Composable
private fun NumberPicker(value: Int, range: IntRange, unit: String, onValueChange: (Int) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Up wraps at the top: with 0..59, value 59 becomes 0; a value above the range also jumps
        // to the first value.
        IconButton(onClick = { onValueChange(if (value >= range.last) range.first else value + 1) }) {
            Icon(Icons.Filled.KeyboardArrowUp, contentDescription = "+ $unit")
        }
        Text(text = "$value $unit", style = MaterialTheme.typography.titleMedium)
        // Down wraps at the bottom: with 0..23, value 0 becomes 23.
        IconButton(onClick = { onValueChange(if (value <= range.first) range.last else value - 1) }) {
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "- $unit")
        }
    }
}
