/*
 * Maps free-text status strings to display colors and categories, and formats a last-used
 * timestamp given in epoch seconds. Matching is a case-insensitive substring test checked in
 * order. A status containing both "grounded" and "maintenance" therefore counts as grounded, and
 * anything unmatched counts as good.
 */
package com.brivevia.uav.core.common.helpers

import androidx.compose.ui.graphics.Color

import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Returns the color for airworthiness status.
 */
fun getAirworthinessColor(status: String): Color {
    return when {
        // Order matters: "Grounded for maintenance" gets the grounded color.
        status.contains("grounded", ignoreCase = true) -> groundedColor
        status.contains("maintenance", ignoreCase = true) -> warningColor
        else -> goodColor
    }
}

/**
 * Returns the color for operational status.
 */
fun getOperationalColor(operational: String): Color {
    // Only an exact "no" or "false", in any case, gets the warning color. " no" with a space falls
    // through to Unspecified.
    return when {
        operational.equals("no", ignoreCase = true) || 
        operational.equals("false", ignoreCase = true) -> warningColor
        else -> Color.Unspecified
    }
}

/**
 * Formats last used epoch to readable date-time string.
 */
fun formatLastUsedEpoch(epoch: Long?): String {
    // Both null and zero mean the item was never used.
    if (epoch == null || epoch == 0L) return "Never"
    
    return try {
        // The input is read as seconds, not milliseconds.
        val instant = Instant.ofEpochSecond(epoch)
        val zoned = instant.atZone(ZoneId.systemDefault())
        val localDateTime: LocalDateTime = zoned.toLocalDateTime()
        // The month abbreviation and AM/PM marker follow the device locale.
        val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy h:mm a", Locale.getDefault())
        formatter.format(localDateTime)
    } catch (e: Exception) {
        "Unknown"
    }
}

/**
 * Extension function to map airworthiness string to category.
 */
fun String.toAirworthinessCategory(): AirworthinessCategory {
    // The checks mirror getAirworthinessColor, so the color and the category always agree.
    return when {
        contains("grounded", ignoreCase = true) -> AirworthinessCategory.GROUNDED
        contains("maintenance", ignoreCase = true) -> AirworthinessCategory.MAINTENANCE
        else -> AirworthinessCategory.GOOD_TO_FLY
    }
}

// Status colors
private val goodColor = Color(0xFF43A047)
/**
 * File-level values are initialized when the file class loads, so declaring them below the
 * functions is fine.
 */
private val warningColor = Color(0xFFF57C00)
private val groundedColor = Color(0xFFE53935)
