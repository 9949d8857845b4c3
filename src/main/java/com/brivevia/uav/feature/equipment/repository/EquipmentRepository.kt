package com.brivevia.uav.feature.equipment.repository

import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone

// --- Local ordering helpers -------------------------------------------------
// Sort the given lists by the API sort/order values; unknown sort values fall
// back to case-insensitive name ordering.

internal fun List<Drone>.sortedDrones(sort: String, order: String): List<Drone> {
    val comparator = when (sort) {
        "last_used" -> compareBy<Drone> { it.lastUsedEpoch ?: 0L }
        "created" -> compareBy<Drone> { it.createdEpoch ?: 0L }
        else -> compareBy<Drone> { it.name.lowercase() }
    }
    // sortedWith is stable, so ties keep their input order in both directions.
    return if (order == "desc") sortedWith(comparator.reversed()) else sortedWith(comparator)
}

internal fun List<Battery>.sortedBatteries(sort: String, order: String): List<Battery> {
    // Batteries have no "created" case; that value falls back to name ordering.
    val comparator = when (sort) {
        "last_used" -> compareBy<Battery> { it.lastUsedEpoch ?: 0L }
        else -> compareBy<Battery> { it.name.lowercase() }
    }
    return if (order == "desc") sortedWith(comparator.reversed()) else sortedWith(comparator)
}
