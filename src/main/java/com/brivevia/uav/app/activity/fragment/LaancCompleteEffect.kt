/*
 * Runs the fragment's LAANC-complete handler as a suspend effect, passing it the sheet height
 * states, view model, nav controller and the current LAANC state.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.LaancState

/** Runs the fragment's LAANC-complete handling with the current value of [laancStateDelegate]. */
internal suspend fun laancCompleteEffect(
    fragment: AirspaceFragment,
    sheetMaxHeight: MutableState<Dp>,
    sheetPeekHeight: MutableState<Dp>,
    airspaceViewModel: AirspaceViewModel,
    navController: NavHostController,
    laancStateDelegate: State<LaancState>,
) {
    // This reads the State through its delegate; laancState is read only once, below, so the
    // handler gets the value current at that call.
    val laancState by laancStateDelegate
    // The fragment becomes the receiver so that onLaancComplete resolves against it.
    with(fragment) {
        onLaancComplete(sheetMaxHeight, sheetPeekHeight, airspaceViewModel, laancState, navController)
    }
}
