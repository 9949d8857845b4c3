/*
 * Lays out the mission area's map card above its address section as one composable content object,
 * with both reading mission details from the same view state. The map gets two loading inputs, a
 * plain flag and the shared isLoadingMap state, while the address section follows its own
 * showLoadingVisuals flag.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brivevia.uav.feature.mission.ui.components.AddressSection
import com.brivevia.uav.feature.mission.ui.components.MapCard

/**
 * Because this class implements a composable function type, an instance can be passed wherever a
 * composable content lambda is expected.
 */
internal class MissionAreaMapContent(
    private val isPreview: Boolean,
    private val showMapLoading: Boolean,
    private val isLoadingMap: MutableState<Boolean>,
    private val viewState: MissionAreaViewState,
    private val actions: MissionAreaActions,
    private val showLoadingVisuals: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The map receives the isLoadingMap state object itself rather than its value. Style
        // changes are routed back out through actions.onStyleChanged.
        MapCard(
            isPreview = isPreview,
            hasExternalLoadingState = true,
            isMapLoading = showMapLoading,
            isLoading = isLoadingMap,
            missionDetails = viewState.missionDetails,
            mapState = viewState.mapState,
            savedMapboxStyle = viewState.savedMapboxStyle,
            onMapStyleChanged = actions.onStyleChanged,
        )
        // showIfEmpty is true, so the address section is shown even when no address is present.
        AddressSection(
            isLoading = showLoadingVisuals,
            missionDetails = viewState.missionDetails,
            showIfEmpty = true,
        )
    }
}
