/*
 * Shows the second LAANC step as the content of a bottom sheet. Each time it composes, it writes
 * this step's route into the view model's airspace state and asks the fragment to recompute the
 * sheet sizes. It then shows the LAANC web view at the sheet's maximum height. Submitting sets the
 * shared loading flag and calls createLaanc with session flags and the screen width. A successful
 * result goes on to the fragment's onLaancComplete. The loading flag is cleared on every outcome.
 */
package com.brivevia.uav.app.activity.fragment

import android.content.res.Configuration
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.ui.laanc.LaancWebViewScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the state handles shared with the fragment and the navigation host. Its invoke receives
 * the navigation scope and back stack entry but uses neither.
 */
internal class AirspaceLaancStep2Content(
    private val airspaceViewModel: AirspaceViewModel,
    private val fragment: AirspaceFragment,
    private val navController: NavHostController,
    private val isLandscape: Boolean,
    private val sheetMaxHeight: MutableState<Dp>,
    private val sheetContentHeight: MutableState<Dp>,
    private val sheetPeekHeight: MutableState<Dp>,
    private val config: Configuration,
    private val fullSheetHeight: Dp,
    private val fullScreenWidth: MutableState<Boolean>,
    private val statusBarHeight: Dp,
    private val loading: MutableState<Boolean>,
    private val airspaceState: State<AirspaceState>,
    private val laancState: State<LaancState>,
    private val scope: CoroutineScope,
    private val scrollHeight: MutableState<Dp>,
) {
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This call runs in the composable body, not in an effect, so the state copy with the
        // LaancStep2 route is pushed again on every recomposition.
        airspaceViewModel.updateAirspaceState(
            this.airspaceState.value.copy(
                route = AirspaceState.AirspaceScreen.LaancStep2.route
            )
        )
        // The route may be null when there is no current destination, and it is passed on
        // unchanged.
        val destination = navController.currentDestination
        fragment.calculateSheetSize(
            destination?.route,
            isLandscape,
            sheetMaxHeight,
            sheetContentHeight,
            sheetPeekHeight,
            config,
            fullSheetHeight
        )
        // This scroll state is remembered across recompositions, and the scroll height callback
        // jumps it back to position 0.
        val scrollState = rememberScrollState()
        // This step always uses the sheet's normal width, so full-screen width is switched off on
        // each composition.
        fullScreenWidth.value = false
        val sheetHeight = sheetMaxHeight.value
        Log.d(
            "AirspaceFragment",
            "| Height: ${sheetHeight.value}  |  SheetPeekHeight: ${sheetPeekHeight.value}" +
                "  |  StatusBarHeight: $statusBarHeight"
        )
        // Min height and fixed height are both set to the sheet's max height read above. For a
        // 400dp-wide screen the content is 400dp wide, with 4dp of padding on each side.
        val modifier = Modifier
            .padding(horizontal = 4.dp)
            .width(config.screenWidthDp.dp)
            .heightIn(
                min = sheetHeight
            ).height(sheetHeight)
        LaancWebViewScreen(
            modifier = modifier,
            loading = loading.value,
            userHash = AppSession.getUserHash(),
            laancState = laancState.value,
            extraFlag = isLandscape,
            onBack = {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // This runs in the view lifecycle scope, so the back action is tied to the
                    // lifetime of the fragment's view.
                    fragment.onBackAction(
                        airspaceViewModel,
                        navController
                    )
                }
            },
            onLaancSubmit = { reasons ->
                loading.value = true
                val isPremium = AppSession.isCalAvailable()
                airspaceViewModel.createLaanc(
                    online = true,
                    isPreviewOnly = false,
                    isAirbusEnabled = AppSession.isAirbusEnabled(),
                    isCalAvailable = isPremium,
                    deviceWidth = config.screenWidthDp.toString(),
                    fcReasons = reasons,
                    onSuccess = { route ->
                        if (route.isSuccessful) {
                            "On LAANC Complete: isSuccessful".also {
                                Log.d("AirspaceFragment", it)
                            }

                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                // Only a successful result reaches here, and laancState is read at
                                // the moment the callback fires, not when the screen composed.
                                fragment.onLaancComplete(
                                    sheetMaxHeight = sheetMaxHeight,
                                    sheetPeekHeight = sheetPeekHeight,
                                    airspaceViewModel = airspaceViewModel,
                                    laancState = laancState.value,
                                    navController = navController
                                )
                            }
                        } else {
                            "On LAANC Complete: is NOT Successful".also {
                                Log.d("AirspaceFragment", it)
                            }

                        }
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // This runs for both successful and unsuccessful results, so the
                            // loader stays visible for 500 ms after the response before it clears.
                            delay(500)
                            loading.value = false
                        }
                    },
                    onFailure = {
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // A failure clears the loader at once, with no delay.
                            loading.value = false
                        }
                    }
                )
            },
            onScrollHeightChange = {
                scope.launch {
                    // The scroll reset is launched in the given scope, while the new scroll height
                    // is stored right away without waiting for it.
                    scrollState.scrollTo(0)
                }
                scrollHeight.value = it
            }
        )


    }
}
