/*
 * Holds the equipment list's sort, order and filter choices. The defaults sort by name ascending
 * and keep only operational items, with drones limited to good-to-fly or maintenance.
 */
package com.brivevia.uav.feature.equipment.models

import com.brivevia.uav.core.common.helpers.AirworthinessCategory

data class EquipmentFilterOptions(
    val sortBy: EquipmentSortOption = EquipmentSortOption.NAME,
    val orderBy: EquipmentOrderOption = EquipmentOrderOption.ASCENDING,
    val airworthinessCategories: Set<AirworthinessCategory> = setOf(
        AirworthinessCategory.GOOD_TO_FLY,
        AirworthinessCategory.MAINTENANCE
    ),
    val includeNonOperational: Boolean = false
)
