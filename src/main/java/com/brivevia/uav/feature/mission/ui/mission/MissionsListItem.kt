/*
 * Renders one lazy-list item that frames the mission list in a padded card. Every parameter goes
 * unchanged to MissionsListContent, and the composable it returns is invoked inside a SectionCard,
 * so this function adds only layout.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil.ImageLoader

import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units

/**
 * The LazyItemScope receiver limits calls to lazy list item content, though the body never uses
 * the scope itself.
 */
@Composable
fun LazyItemScope.MissionsListItem(
    sortedMissions: List<Mission>,
    noMission: Boolean,
    selectedTab: Int,
    groupedMissions: Map<String?, List<Mission>>,
    currentFilter: FilterOptions,
    imageLoader: ImageLoader,
    units: Units,
    unitSystem: UnitSystem,
    searchQuery: String,
    isOnline: Boolean,
    onClick: (String) -> Unit,
    pendingStatusOverrides: Map<String, MissionStatus>,
) {
    // Bottom padding is zero, so only the start, top and end edges get 16dp of spacing around the
    // card.
    Box(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        SectionCard(title = "") {
            // MissionsListContent returns a composable, and the trailing () runs it here; without
            // that call nothing is drawn.
            MissionsListContent(
                sortedMissions = sortedMissions,
                noMission = noMission,
                selectedTab = selectedTab,
                groupedMissions = groupedMissions,
                currentFilter = currentFilter,
                imageLoader = imageLoader,
                units = units,
                unitSystem = unitSystem,
                searchQuery = searchQuery,
                isOnline = isOnline,
                onClick = onClick,
                pendingStatusOverrides = pendingStatusOverrides,
            )()
        }
    }
}
