/*
 * Shows a loading placeholder while a refresh is running and the mission details otherwise,
 * choosing between them on each composition. The constructor fixes the inputs, so different values
 * need a new instance. Both branches get the same scroll state, modifier chain and horizontal
 * padding.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.landscapeContentPadding
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units

/**
 * Content of the pull-to-refresh box: a placeholder while refreshing,
 * otherwise the mission details.
 */
internal class MissionDetailPullToRefreshContent(
    private val isRefreshing: Boolean,
    private val scrollState: ScrollState,
    private val units: Units,
    private val unitSystem: UnitSystem,
    private val missionDetails: Mission
) {
    /**
     * As a member extension operator, it can only be called where both this instance and a
     * BoxScope receiver are in scope, such as inside a Box content lambda.
     */
    @Composable
    operator fun BoxScope.invoke() {
        // Computed once before the branch so the placeholder and the details share one horizontal
        // inset.
        val landscapeContentPadding = landscapeContentPadding(16.dp)
        // Both branches use the same scrollState, so the scroll position carries across a switch
        // between them.
        if (isRefreshing) {
            MissionDetailsPlaceholder(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .background(MaterialTheme.colorScheme.surfaceContainerLow),
                horizontalPadding = landscapeContentPadding
            )
        } else {
            // Only this branch receives units, unitSystem and the mission.
            MissionDetailsContent(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .background(MaterialTheme.colorScheme.surfaceContainerLow),
                horizontalPadding = landscapeContentPadding,
                units = units,
                unitSystem = unitSystem,
                mission = missionDetails
            )
        }
    }

}
