/*
 * Draws the main bottom navigation bar and wires its gestures to state owned by the caller.
 * Content hides the bar in landscape or while the equipment detail view is open; otherwise it
 * records the bar's measured height and passes callbacks to CustomBottomNavigation. Tab reselects
 * forward to whatever toggle callback the host has installed and do nothing while it is null. A
 * long press on the center button opens the action sheet and starts a drag; release runs the
 * selected action, if any, then resets the drag state.
 */
package com.brivevia.uav.app.activity.navigation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.navigation.NavHostController
import com.brivevia.uav.app.activity.components.CustomBottomNavigation
import com.brivevia.uav.app.repository.ActionMenuItem

/**
 * Navigation-host presentation for the main bottom navigation bar.
 */
internal class MainNavigationBottomBar(
    private val currentRoute: String?,
    private val isLandscape: Boolean,
    private val showEquipmentDetail: MutableState<Boolean>,
    private val bottomBarHeightPx: MutableIntState,
    private val navController: NavHostController,
    private val showActionBottomSheet: MutableState<Boolean>,
    private val okToFlyTabToggleCallback: MutableState<(() -> Unit)?>,
    private val missionsTabToggleCallback: MutableState<(() -> Unit)?>,
    private val equipmentTabToggleCallback: MutableState<(() -> Unit)?>,
    private val dataTabToggleCallback: MutableState<(() -> Unit)?>,
    private val isDragging: MutableState<Boolean>,
    private val dragPosition: MutableState<Offset?>,
    private val selectedItemId: MutableState<String>,
    private val hapticFeedback: HapticFeedback,
    private val actionItems: State<List<ActionMenuItem>>,
    private val context: Context,
    private val onNavigateToManualFlight: () -> Unit,
) {
    @Composable
    fun Content() {
        // Returning before any layout emits nothing, so bottomBarHeightPx keeps its last measured
        // value rather than dropping to zero.
        if (isLandscape || (currentRoute == "equipment" && showEquipmentDetail.value)) {
            return
        }

        // The height is written on every layout pass, so the shared value follows the bar's
        // current pixel height.
        Box(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                bottomBarHeightPx.intValue = coordinates.size.height
            },
            contentAlignment = Alignment.TopStart
        ) {
            // A center tap toggles the sheet, while the long-press start forces it open and clears
            // any stale drag position and selection, so a release without a new selection runs
            // nothing.
            CustomBottomNavigation(
                navController = navController,
                onCenterButtonClick = { showActionBottomSheet.value = !showActionBottomSheet.value },
                onOkToFlyReselect = { okToFlyTabToggleCallback.value?.invoke() },
                onMissionsReselect = { missionsTabToggleCallback.value?.invoke() },
                onEquipmentReselect = { equipmentTabToggleCallback.value?.invoke() },
                onDataReselect = { dataTabToggleCallback.value?.invoke() },
                onCenterLongPressStart = {
                    showActionBottomSheet.value = true
                    isDragging.value = true
                    dragPosition.value = null
                    selectedItemId.value = ""
                },
                onCenterDrag = { position -> dragPosition.value = position },
                onCenterRelease = {
                    if (selectedItemId.value.isNotEmpty()) {
                        // Haptic feedback fires whenever an id was selected, even if no matching
                        // action is found below.
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        val allItems = actionItems.value
                        // The lookup reads the action list as it stands at release time; an id no
                        // longer in the list is ignored.
                        val selectedAction = allItems.find { it.id == selectedItemId.value }
                        // handleAction receives the same state holders, and the resets after this
                        // block run whether or not an action was found, so the drag ends cleared.
                        selectedAction?.let { action ->
                            handleAction(
                                context = context,
                                onNavigateToManualFlight = onNavigateToManualFlight,
                                showActionBottomSheet = showActionBottomSheet,
                                isDragging = isDragging,
                                dragPosition = dragPosition,
                                selectedItemId = selectedItemId,
                                action = action
                            )
                        }
                    }
                    isDragging.value = false
                    dragPosition.value = null
                    selectedItemId.value = ""
                }
            )
        }
    }
}
