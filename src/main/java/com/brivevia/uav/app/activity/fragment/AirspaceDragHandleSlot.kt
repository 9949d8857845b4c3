/*
 * Shows the airspace drag handle only while showDragHandle is true, passing it the loading flag,
 * the orientation and whether the sheet is heading to expanded. A tap launches a coroutine in the
 * given scope that sets expanding and toggles the sheet between expanded and partially expanded.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.components.DragHandleAirspace
import com.brivevia.uav.core.common.components.sheetscaffold.BottomSheetScaffoldState
import com.brivevia.uav.core.common.components.sheetscaffold.SheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AirspaceDragHandleSlot(
    private val showDragHandle: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val isLandscape: Boolean,
    private val sheetState: BottomSheetScaffoldState,
    private val scope: CoroutineScope,
    private val expanding: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        if (showDragHandle.value) {
            val isLoading = loading.value
            // Reads targetValue, so the handle switches to its expanded form as soon as the sheet
            // starts moving toward expanded.
            val isExpanded = sheetState.bottomSheetState.targetValue == SheetValue.Expanded
            DragHandleAirspace(isLoading, isLandscape, isExpanded) {
                // Toggle the sheet between expanded and partially expanded
                scope.launch {
                    // This is set before either animation starts, and nothing in this class resets
                    // it.
                    expanding.value = true
                    if (sheetState.bottomSheetState.currentValue == SheetValue.Expanded) {
                        sheetState.bottomSheetState.partialExpand()
                    } else {
                        sheetState.bottomSheetState.expand()
                    }
                }
            }
        }
    }
}
