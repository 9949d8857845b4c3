package com.brivevia.uav.app.activity.fragment

import androidx.navigation.NavHostController
import com.brivevia.uav.feature.airspace.AirspaceViewModel

/** Back-press handler: delegates to the fragment's back handling. */
internal fun backNavigationEffect(
    fragment: AirspaceFragment,
    airspaceViewModel: AirspaceViewModel,
    navController: NavHostController,
) {
    // onBack resolves in the fragment's scope; this function adds no handling of its own.
    with(fragment) { onBack(airspaceViewModel, navController) }
}
