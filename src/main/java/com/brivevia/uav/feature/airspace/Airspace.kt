/*
 * Wraps RecentLaancScreen as a composable that passes on the LAANC mission state and the update,
 * select and refresh callbacks, with isEnabled going through as the screen's loading flag and
 * padding as its bottom padding.
 */
package com.brivevia.uav.feature.airspace

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.feature.airspace.models.LaancMissionState
import com.brivevia.uav.feature.airspace.models.LaancRequest
import com.brivevia.uav.feature.airspace.ui.laanc.RecentLaancScreen

/**
 * Top-level public constant, so any file in the module can refer to it as TAG.
 */
const val TAG = "AirspaceLaancList"

@Composable
fun AirspaceLaancList(

    modifier: Modifier = Modifier,

    isEnabled: Boolean = false,

    padding: Dp = 0.dp,

    laancMissionState: LaancMissionState,

    onUpdateState: (LaancMissionState) -> Unit,

    onSelect: (LaancRequest, Boolean) -> Unit,

    onDismiss: (() -> Unit)? = null,

    onRefresh: () -> Unit,

    onConfirm: ((() -> Unit) -> Unit)? = null,
) {
    // The selection callback is wrapped in a lambda that remember keys on onSelect, so the screen
    // gets the same instance across recompositions until a different onSelect is passed in.
    RecentLaancScreen(
        modifier = modifier,
        isLoading = isEnabled,
        bottomPadding = padding,
        laancMissionState = laancMissionState,
        onUpdateState = onUpdateState,
        onSelect = remember(onSelect) {
            { laancRequest: LaancRequest, selected: Boolean -> onSelect(laancRequest, selected) }
        },
        onRefresh = onRefresh,
    )
}
