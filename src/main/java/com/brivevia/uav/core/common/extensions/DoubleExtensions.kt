/*
 * Rounds doubles to a digit count and converts meters into feet, kilometers and miles.
 */
package com.brivevia.uav.core.common.extensions

fun Double.trim(digits: Int): Double {
    // Formatting follows the default locale, so a comma decimal separator is swapped back to a
    // point before parsing; if parsing still fails, the unrounded value is returned.
    val str = String.format("%." + digits + "f", this)
    return str.replace(",", ".").toDoubleOrNull() ?: this
}

fun Double.metersToFeet(): Double {
    return this * 3.28084
}

fun Double.metersToKilometers(): Double {
    return this / 1000.0
}
fun Double.metersToMiles(): Double {
    return this / 1609.34
}
