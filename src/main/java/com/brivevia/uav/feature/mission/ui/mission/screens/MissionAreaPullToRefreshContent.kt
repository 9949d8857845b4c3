/*
 * Lays out a vertically scrolling column with two section cards: a map card on top and an
 * advisories card below it. Both cards get the same viewState. Actions and the map loading flags
 * go only to the map content, and the webpage loading flag goes only to the advisories content.
 * The map-loading flag's value is read here to pick the advisories card's sizing, so a change to
 * that flag recomposes this layout.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.states.MapState

@Composable
internal fun BoxScope.MissionAreaPullToRefreshContent(
    scrollState: ScrollState,
    isPreview: Boolean,
    showMapLoading: Boolean,
    isLoadingMap: MutableState<Boolean>,
    viewState: MissionAreaViewState,
    actions: MissionAreaActions,
    showLoadingVisuals: Boolean,
    isWebpageLoading: MutableState<Boolean>
) {
    // The caller's scrollState drives the scrolling, so the caller can keep or observe the scroll
    // position.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Map card
        Box(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            SectionCard(
                title = "Map",
                modifier = Modifier.padding(16.dp)
            ) {
                // MissionAreaMapContent returns a value that the trailing () invokes right away
                // inside the card.
                MissionAreaMapContent(
                    isPreview = isPreview,
                    showMapLoading = showMapLoading,
                    isLoadingMap = isLoadingMap,
                    viewState = viewState,
                    actions = actions,
                    showLoadingVisuals = showLoadingVisuals
                )()
            }
        }

        // The advisories take the remaining height while the map is loading
        val advisoriesModifier = if (isLoadingMap.value) {
            // The weight modifier comes from the enclosing Column scope and makes the advisories
            // box take the height left over after the map card.
            Modifier.fillMaxWidth().weight(1f)
        } else {
            Modifier.fillMaxWidth()
        }

        Box(
            modifier = advisoriesModifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            SectionCard(
                title = "Advisories",
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                // This result is also invoked right away; it gets no actions, only the webpage
                // flag and the view state.
                MissionAreaContent(
                    isWebpageLoading = isWebpageLoading,
                    viewState = viewState
                )()
            }
        }
    }
}
