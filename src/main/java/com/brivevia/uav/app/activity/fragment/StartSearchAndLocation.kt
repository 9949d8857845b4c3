/*
 * Starts the fragment's location search and then its location collection on the given coroutine
 * scope. Both calls receive the same airspace view model and loading state.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.runtime.MutableState
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun startSearchAndLocation(
    fragment: AirspaceFragment,
    coroutineScope: CoroutineScope,
    airspaceViewModel: AirspaceViewModel,
    loadingLaancBar: MutableState<Boolean>
) {
    fragment.startSearchLocation(coroutineScope, airspaceViewModel, loadingLaancBar)
    // If the fragment is not attached to a MainActivity, collection receives a null location view
    // model.
    val activity: MainActivity? = fragment.activity as? MainActivity
    fragment.startCollectingLocation(coroutineScope, activity?.locationViewModel, airspaceViewModel, loadingLaancBar)
}
