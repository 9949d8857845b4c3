/*
 * Shows the equipment tab by building an EquipmentAnimatedContent from the caller's state and
 * drawing it inside the surrounding AnimatedContentScope, with showDetail passed alongside.
 * Mutable states are handed on unchanged, so anything EquipmentAnimatedContent writes through them
 * is seen by the caller that owns them. Plain values are wrapped in State first, so the content
 * always reads their newest version.
 */
package com.brivevia.uav.app.activity.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel

/**
 * The equipment tab's two sides: the drone and battery lists, or the detail of the item tapped
 * (EquipmentAnimatedContent). The tapped item's id and type survive rotation.
 */
@Suppress("LongParameterList")
@Composable
internal fun AnimatedContentScope.EquipmentDetailContent(
    equipmentViewModel: EquipmentViewModel,
    showDetail: Boolean,
    showEquipmentDetail: MutableState<Boolean>,
    detailId: MutableState<String>,
    detailType: MutableState<EquipmentTab>,
    searchQuery: MutableState<String>,
    selectedTab: MutableState<EquipmentTab>,
    selectedEquipmentTab: EquipmentTab,
    listState: LazyListState,
    railContentWidth: Dp,
    profileActions: @Composable () -> Unit,
    drones: List<Drone>,
    batteries: List<Battery>,
    filterOptions: EquipmentFilterOptions,
    droneFilterOptionsState: EquipmentFilterOptions,
    batteryFilterOptionsState: EquipmentFilterOptions,
    isLoading: Boolean,
    showEquipmentUpgradeDialog: MutableState<Boolean>,
    networkStatus: State<NetworkStatus>,
) {
    // Copies the caller's chosen tab into the shared tab state on every composition, so
    // EquipmentAnimatedContent reads the current tab from selectedTab.
    selectedTab.value = selectedEquipmentTab
    // rememberUpdatedState keeps one State object per value across recompositions and puts the
    // newest list, filter or loading flag into it each time. The content therefore reads current
    // values through a stable reference. Content receives this scope so the detail transition runs
    // inside it.
    EquipmentAnimatedContent(
        equipmentViewModel = equipmentViewModel,
        showEquipmentDetail = showEquipmentDetail,
        detailId = detailId,
        detailType = detailType,
        selectedTab = selectedTab,
        equipmentListState = listState,
        railContentWidthDp = railContentWidth,
        profileActions = profileActions,
        drones = rememberUpdatedState(drones),
        batteries = rememberUpdatedState(batteries),
        filterOptions = rememberUpdatedState(filterOptions),
        droneFilterOptions = rememberUpdatedState(droneFilterOptionsState),
        batteryFilterOptions = rememberUpdatedState(batteryFilterOptionsState),
        isLoading = rememberUpdatedState(isLoading),
        showEquipmentUpgradeDialog = showEquipmentUpgradeDialog,
        networkStatus = networkStatus,
    ).Content(this, showDetail)
}
