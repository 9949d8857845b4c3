package com.brivevia.uav.core.common.helpers

import com.brivevia.uav.core.common.extensions.metersToFeet
import com.brivevia.uav.core.common.extensions.metersToKilometers
import com.brivevia.uav.core.common.extensions.metersToMiles
import com.brivevia.uav.core.common.storage.UnitInfo
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

object UnitUtils {
    /**
     * At most one decimal, trailing zero dropped: 3.0 gives "3". Rounding is half-even, so 3.25
     * gives "3.2".
     */
    val distanceFormat = DecimalFormat("#.#")

    /**
     * The first entry of the session's [list] with isSelected == 1, while the session's list is that
     * of the chosen [unitSystem] (unitSetting 1 is metric); null once Settings has switched the system.
     */
    fun selectedUnit(list: Array<UnitInfo>, units: Units, unitSystem: UnitSystem): UnitInfo? =
        list.firstOrNull { it.isSelected == 1 }?.takeIf { (units.unitSetting == 1) == (unitSystem == UnitSystem.METRIC) }

    /**
     * Normalize distance to a more readable format.
     *
     * @param value The distance value to normalize.
     * @param unit The unit of the distance ("m", "ft", "km", "mi").
     * @return Normalized value and unit.
     */
    fun normalizeDistance(value: Double, unit: String): Pair<Double, String> {
        // Only m and ft step up. 2500 m becomes 2.5 km and 10560 ft becomes 2 mi. km, mi and
        // unknown units return unchanged, which ends the recursion.
        return when (unit) {
            "m" -> if (value >= 1000) normalizeDistance(
                value / 1000.0,
                "km"
            ) else value to unit

            "ft" -> if (value >= 5280) normalizeDistance(
                value / 5280.0,
                "mi"
            ) else value to unit

            else -> value to unit
        }
    }

    /**
     * Format a distance label for displaying in UI in sync with current settings.
     *
     * @param metersAway distance in meters (nullable). When null, returns "N/A".
     * @param units Units preferences used to choose distance unit.
     * @param unitSystem Metric/Imperial selection.
     * @return informative distance string (e.g., "1 km", "5 mi").
     */
    fun formatDistanceLabelFor(
        metersAway: Double?,
        units: Units,
        unitSystem: UnitSystem
    ): String {
        if (metersAway == null) return "N/A"

        val selectedDistance = selectedUnit(units.distance, units, unitSystem)
        // The session's selected unit, lowercased so "KM" matches. With none selected, or once
        // Settings has switched the system, km or mi is chosen by unitSystem.
        val unit = selectedDistance?.abbreviatedName?.lowercase(Locale.getDefault()) ?: if (unitSystem == UnitSystem.METRIC) "km" else "mi"

        // An unrecognised abbreviation also falls back to km or mi by unitSystem.
        val (value, normalizedUnit) = when (unit) {
            "m" -> metersAway to "m"
            "ft" -> metersAway.metersToFeet() to "ft"
            "km" -> metersAway.metersToKilometers() to "km"
            "mi" -> metersAway.metersToMiles() to "mi"
            else -> if (unitSystem == UnitSystem.METRIC) {
                metersAway.metersToKilometers() to "km"
            } else {
                metersAway.metersToMiles() to "mi"
            }
        }.let { normalizeDistance(it.first, it.second) }

        // For km and mi, values of 10 or more show as grouped integers, truncated by toLong, so
        // 12.9 km gives "12 km". m and ft are always whole, so 999.7 m gives "999 m".
        return when(normalizedUnit) {
            "mi", "km" -> if (value >= 10.0) {
                "${NumberFormat.getIntegerInstance(Locale.getDefault()).format(value.toLong())} $normalizedUnit"
            } else {
                "${distanceFormat.format(value)} $normalizedUnit"
            }
            else -> "${NumberFormat.getIntegerInstance(Locale.getDefault()).format(value.toLong())} $normalizedUnit"
        }
    }

    /**
     * Get formatted height label based on current unit settings.
     *
     * @param heightFt Height in feet.
     * @param units Units preferences.
     * @param unitSystem Metric/Imperial selection.
     * @return Formatted height string (e.g., "100 m", "300 ft").
     */
    fun heightLabelFor(
        heightFt: Int?,
        units: Units,
        unitSystem: UnitSystem
    ): String {
        val selectedAltitude = selectedUnit(units.altitude, units, unitSystem)
        val unit = selectedAltitude?.abbreviatedName?.lowercase(Locale.getDefault())

        // A null height gives "N/A" whatever unit is selected.
        if (heightFt == null) return "N/A"

        val u = unit ?: if (unitSystem == UnitSystem.METRIC) "m" else "ft"
        return when {
            // Feet to metres, rounded: 100 ft is 30.48 m, shown as "30 m".
            u == "m" -> "${(heightFt * 0.3048).roundToInt()} m"
            u == "ft" -> "$heightFt ft"
            // An unrecognised abbreviation falls back to the unit system's default.
            unitSystem == UnitSystem.METRIC -> "${(heightFt * 0.3048).roundToInt()} m"
            else -> "$heightFt ft"
        }
    }
}
