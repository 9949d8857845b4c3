/*
 * Renders the top bar for the airspace LAANC flow and decides what its back and close buttons do.
 * On the first LAANC step, back asks for confirmation through the host activity's exit dialog. On
 * any other route, back just pops the back stack. A confirmed exit and the close button run nearly
 * the same sequence: raise the shared transitioning flag for two seconds, clear LAANC and map
 * geometry after 500 ms, and move to the Advisory screen. The caller owns showTopBar and
 * transitioning; this class only reads or writes them.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.core.common.RequiredCallback
import com.brivevia.uav.core.common.components.AppTopBar
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AirspaceTopBarContent(
    private val isLandscape: Boolean,
    private val showTopBar: MutableState<Boolean>,
    private val airspaceViewModel: AirspaceViewModel,
    private val fragment: AirspaceFragment,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val transitioning: MutableState<Boolean>
) {
    /**
     * Called as a composable, so the bar's visibility follows showTopBar on each recomposition.
     */
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.TopStart) {
            AppTopBar(
                title = T(R.string.app_laanc_request),
                isLandscape = isLandscape,
                showTopBar = showTopBar.value,
                onNavigationClick = {
                    val route = airspaceViewModel.airspaceState.value.route
                    if (route == AirspaceState.AirspaceScreen.LaancStep1.route) {
                        (fragment.activity as MainActivity)
                            .showConfirmExitLaancDialog(null, object : RequiredCallback<Boolean> {
                                // Runs only on a confirmed exit; false leaves the flow in place.
                                // The fragment must be hosted by MainActivity, or the cast above
                                // throws.
                                override fun callback(value: Boolean) {
                                    if (value) {
                                        scope.launch {
                                            // The flag lives on the caller's scope, so it returns
                                            // to false after 2000 ms unless that scope is
                                            // cancelled first.
                                            transitioning.value = true
                                            delay(2000)
                                            transitioning.value = false
                                        }
                                        // viewModelScope outlives the fragment's view, so the 500
                                        // ms clear still runs after navigation has left this
                                        // screen.
                                        airspaceViewModel.viewModelScope.launch {
                                            delay(500)
                                            airspaceViewModel.clearLaancState()
                                            airspaceViewModel.clearMapStateGeometry()
                                        }
                                        navController.handleNavigationChange(
                                            AirspaceState.AirspaceScreen.Advisory
                                        )
                                        // Geometry is cleared at once here and again after the
                                        // delay, so the map is empty both during and after the
                                        // switch.
                                        airspaceViewModel.clearMapStateGeometry()
                                    }
                                }
                            })
                    } else {
                        // Off the first LAANC step, back returns to the previous destination with
                        // no dialog.
                        navController.popBackStack()
                    }
                },
                actions = listOf(
                    {
                        // Close exits from any route, through the fragment's own dialog rather
                        // than the activity's.
                        IconButton(onClick = {
                            fragment.showExitDialog {
                                // Mark the screen as transitioning while the exit settles
                                scope.launch {
                                    transitioning.value = true
                                    delay(2000)
                                    transitioning.value = false
                                }
                                airspaceViewModel.viewModelScope.launch {
                                    delay(500)
                                    airspaceViewModel.clearLaancState()
                                    airspaceViewModel.clearMapStateGeometry()
                                }
                                // Unlike the back path, navigation here waits 500 ms on the view
                                // lifecycle scope. It is dropped if the fragment's view is
                                // destroyed first.
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    delay(500)
                                    navController.handleNavigationChange(
                                        AirspaceState.AirspaceScreen.Advisory
                                    )
                                }
                            }
                        }) {
                            Icon(Icons.Rounded.Close, contentDescription = null)
                        }
                    }
                ),
            )
        }
    }
}
