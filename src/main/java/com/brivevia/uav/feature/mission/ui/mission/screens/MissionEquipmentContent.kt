/*
 * Chooses what the equipment area shows: a placeholder list while a refresh is running, otherwise
 * the equipment section built from the given data, list state and drone-click callback.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.brivevia.uav.core.common.models.Equipment

class MissionEquipmentContent(
    private val isRefreshing: Boolean,
    private val equipment: Equipment?,
    private val listState: LazyListState,
    private val onDroneClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        if (isRefreshing) {
            EquipmentPlaceholderList()
        } else {
            // Null equipment is swapped for a default-constructed Equipment, so the section always
            // receives a non-null value.
            EquipmentSection(equipment ?: Equipment(), listState, onDroneClick)
        }
    }
}
