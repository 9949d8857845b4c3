/*
 * Converts between dp and pixels using the system display density, rounds integers to tens, and
 * converts feet to meters.
 */
package com.brivevia.uav.core.common.extensions

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/**
 * The dp value is rounded to a whole number before scaling, so 1.6 dp at density 2 gives 4 px.
 */
val Dp.toPxAsFloat get() = this.value.roundToInt() * Resources.getSystem().displayMetrics.density
val Dp.toPx get() = (this.value.roundToInt() * Resources.getSystem().displayMetrics.density).toInt()
val Int.toDp get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.toPx get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.roundToNearestTens(): Int {
    // Integer division truncates, so 14 gives 10 and 15 gives 20.
    return ((this + 5) / 10) * 10
}

fun Int.toMeters(): Double {
    return this * 0.3048
}
