/*
 * Holds every value the mission list needs so the pull-to-refresh box can draw it with one call.
 * invoke is a BoxScope extension that passes the fields on to MissionsList and reads the search
 * text while composing.
 */
package com.brivevia.uav.feature.mission.ui.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import coil.ImageLoader
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.feature.mission.ui.mission.MissionsList

private class PullToRefreshContent(
    private val units: Units,
    private val unitSystem: UnitSystem,
    private val imageLoader: ImageLoader,
    private val page: Int,
    private val filterOptions: FilterOptions,
    private val missionsForPage: List<Mission>,
    private val missions: List<Mission>,
    private val listState: LazyListState,
    private val onClick: (missionId: String) -> Unit,
    private val isOnline: Boolean,
    private val isLoading: Boolean,
    private val pendingStatusOverrides: Map<String, MissionStatus>,
    private val searchQuery: MutableState<String>
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Arguments are positional, so their order must match MissionsList's parameters.
        // missions.isEmpty() flags the whole list as empty, apart from missionsForPage, and
        // reading searchQuery.value here recomposes this content when the query changes.
        MissionsList(
            units, unitSystem, imageLoader, page, filterOptions,
            missionsForPage, missions.isEmpty(), listState, searchQuery.value,
            onClick, isOnline, isLoading, pendingStatusOverrides
        )
    }
}
