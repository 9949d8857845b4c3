/*
 * Narrows already-loaded drone and battery lists on the device using EquipmentFilterOptions.
 * Drones must pass both the airworthiness-category check and the operational check; batteries only
 * the operational one.
 */
package com.brivevia.uav.feature.equipment.models

import com.brivevia.uav.core.common.helpers.toAirworthinessCategory
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone

/**
 * Only "yes" or "true", in any letter case, count as operational; "no" or any other text does not.
 */
private fun String.isOperational(): Boolean =
    equals("yes", ignoreCase = true) ||
        equals("true", ignoreCase = true)

fun List<Drone>.applyLocalFilters(opts: EquipmentFilterOptions): List<Drone> =
    filter { drone ->
        drone.airworthiness.toAirworthinessCategory() in opts.airworthinessCategories &&
            (opts.includeNonOperational || drone.operational.isOperational())
    }

fun List<Battery>.applyLocalFiltersBatteries(opts: EquipmentFilterOptions): List<Battery> =
    filter { battery ->
        opts.includeNonOperational || battery.operational.isOperational()
    }
