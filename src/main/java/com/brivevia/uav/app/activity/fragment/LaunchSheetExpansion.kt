/*
 * Launches a coroutine that moves the sheet either to its partial state or to full expansion,
 * depending on the current max height.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.sheetscaffold.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchSheetExpansion(
    sheetMaxHeight: MutableState<Dp>,
    fullSheetHeight: Float,
    sheetState: BottomSheetScaffoldState
) = launch {
    // With a max height of 400 and a full height of 800, the sheet partially expands; a max height
    // of 0 or one equal to the full height expands it fully.
    if (sheetMaxHeight.value != 0.dp && sheetMaxHeight.value != fullSheetHeight.dp)
        sheetState.bottomSheetState.partialExpand()
    else
        sheetState.bottomSheetState.expand()
}
