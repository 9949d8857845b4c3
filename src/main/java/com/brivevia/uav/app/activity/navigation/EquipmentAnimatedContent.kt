/*
 * Switches the equipment area between a list and a detail screen, wiring both to one view model
 * and a set of Compose state holders shared with the caller. The list reads drones, batteries,
 * filter options, loading and network status from State objects, and passes tab, filter and
 * refresh actions to the view model. Tapping an item either raises the upgrade dialog flag or
 * records the item id and current tab and then sets the detail flag. The screen shown depends only
 * on the showDetail argument, so writes to showEquipmentDetail take effect through whatever the
 * caller passes back in.
 */
package com.brivevia.uav.app.activity.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.screen.EquipmentDetailScreen
import com.brivevia.uav.feature.equipment.ui.screen.EquipmentScreen
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel

internal class EquipmentAnimatedContent(
    private val equipmentViewModel: EquipmentViewModel,
    private val showEquipmentDetail: MutableState<Boolean>,
    private val detailId: MutableState<String>,
    private val detailType: MutableState<EquipmentTab>,
    private val selectedTab: State<EquipmentTab>,
    private val equipmentListState: LazyListState,
    private val railContentWidthDp: Dp,
    private val profileActions: @Composable () -> Unit,
    private val drones: State<List<Drone>>,
    private val batteries: State<List<Battery>>,
    private val filterOptions: State<EquipmentFilterOptions>,
    private val droneFilterOptions: State<EquipmentFilterOptions>,
    private val batteryFilterOptions: State<EquipmentFilterOptions>,
    private val isLoading: State<Boolean>,
    private val showEquipmentUpgradeDialog: MutableState<Boolean>,
    private val networkStatus: State<NetworkStatus>
) {
    /**
     * Reads each State value during composition, so a change to any of them recomposes this
     * content.
     */
    @Composable
    fun Content(
        scope: AnimatedContentScope,
        showDetail: Boolean
    ) {
        if (showDetail) {
            // Id and type come from the shared holders, which the click handler fills before it
            // sets the detail flag.
            EquipmentDetailScreen(
                equipmentId = detailId.value,
                equipmentType = detailType.value,
                viewModel = equipmentViewModel,
                onBack = { showEquipmentDetail.value = false },
            )
        } else {
            // dronesFilterOptions receives the general filterOptions, while the two left pickers
            // receive the per-type drone and battery options.
            EquipmentScreen(
                drones = drones.value,
                batteries = batteries.value,
                selectedTab = selectedTab.value,
                onTabSelected = { equipmentViewModel.setTab(it) },
                dronesFilterOptions = filterOptions.value,
                droneLeftPickerOptions = droneFilterOptions.value,
                batteryLeftPickerOptions = batteryFilterOptions.value,
                onFilterOptionsChange = { equipmentViewModel.setFilterOptions(it) },
                isLoading = isLoading.value,
                onRefresh = { equipmentViewModel.refresh() },
                onEquipmentClick = { id ->
                    // Free accounts get the upgrade prompt instead of the detail screen
                    if (AppSession.isFree()) {
                        // The flag is only raised here; the dialog itself is shown by whoever
                        // observes this MutableState.
                        showEquipmentUpgradeDialog.value = true
                        // The labelled return leaves only the click lambda, so detailId,
                        // detailType and the detail flag keep their previous values.
                        return@EquipmentScreen
                    }
                    detailId.value = id
                    detailType.value = selectedTab.value
                    showEquipmentDetail.value = true
                },
                listState = equipmentListState,
                contentWidth = railContentWidthDp,
                isOnline = networkStatus.value.isOnline(),
                profileActions = profileActions,
            )
        }
    }
}
