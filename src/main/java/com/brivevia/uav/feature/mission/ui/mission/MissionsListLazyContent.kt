/*
 * Wraps the lazy-list content builder in an object of type LazyListScope.() -> Unit, so it can be
 * handed to a lazy list's content parameter. The constructor takes the same inputs as
 * MissionsListContent, and invoke forwards all of them unchanged.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.foundation.lazy.LazyListScope
import coil.ImageLoader
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units

// Lambda brought out as a class
internal class MissionsListLazyContent(
    val sortedMissions: List<Mission>,
    val noMission: Boolean,
    val selectedTab: Int,
    val groupedMissions: Map<String?, List<Mission>>,
    val currentFilter: FilterOptions,
    val imageLoader: ImageLoader,
    val units: Units,
    val unitSystem: UnitSystem,
    val searchQuery: String,
    val isOnline: Boolean,
    val onClick: (String) -> Unit,
    val pendingStatusOverrides: Map<String, MissionStatus>
) : LazyListScope.() -> Unit {
    /**
     * For an extension function type, the receiver arrives as the explicit scope argument. It is
     * passed on as lazyList so missionsListLazyContent adds its items to the list that invoked
     * this builder.
     */
    override fun invoke(scope: LazyListScope) {
        missionsListLazyContent(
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
            lazyList = scope,
        )
    }
}
