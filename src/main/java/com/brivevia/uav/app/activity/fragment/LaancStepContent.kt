/*
 * Renders the LAANC step of the airspace bottom-sheet flow as a callable composable object. The
 * constructor captures the fragment, view model, navigation controller and Compose state holders
 * shared with the caller, and invoke both reads and writes those holders while rendering
 * LaancScreen. On each composition it sets the route to LaancStep1, asks the fragment to size the
 * sheet, and fixes the sheet chrome flags. It then wires the screen's callbacks, which send state
 * updates, LAANC creation and exit navigation back into the view model, the fragment and three
 * coroutine scopes.
 */
package com.brivevia.uav.app.activity.fragment

import android.content.res.Configuration
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.ui.laanc.LaancScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The MutableState parameters are shared with the caller, so writes made here are seen by anything
 * else that reads them; fullSheetHeight is a plain Float that becomes dp only in
 * onUpdateLaancState.
 */
class LaancStepContent(
    private val airspaceViewModel: AirspaceViewModel,
    private val fragment: AirspaceFragment,
    private val navController: NavHostController,
    private val isLandscape: Boolean,
    private val sheetMaxHeight: MutableState<Dp>,
    private val sheetContentHeight: MutableState<Dp>,
    private val sheetPeekHeight: MutableState<Dp>,
    private val config: Configuration,
    private val clicked: MutableState<Boolean>,
    private val fullScreenWidth: MutableState<Boolean>,
    private val showTopBar: MutableState<Boolean>,
    private val showDragHandle: MutableState<Boolean>,
    private val sheetSwipeEnabled: MutableState<Boolean>,
    private val airspaceState: State<AirspaceState>,
    private val transitioning: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val isExpandedScreenHeight: Boolean,
    private val laancState: State<LaancState>,
    private val fullSheetHeight: Float,
    private val debounceRefresh: (MapState) -> Unit,
    private val scope: CoroutineScope,
) {
    /**
     * Called from composition, so every statement before LaancScreen runs again on each
     * recomposition, not once per navigation.
     */
    @Composable
    operator fun invoke(
        contentScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The route is always set to LaancStep1 here, whatever destination the entry holds.
        airspaceViewModel.updateAirspaceState(
            airspaceState.value.copy(
                route = AirspaceState.AirspaceScreen.LaancStep1.route
            )
        )
        val currentDestination = navController.currentDestination
        // The sheet state holders are passed directly, so sheetMaxHeight as read below can already
        // hold a value this call wrote.
        fragment.calculateSheetSize(
            step = currentDestination?.route,
            widthExpanded = isLandscape,
            sheetMaxHeight = sheetMaxHeight,
            screenCardHeight = sheetContentHeight,
            sheetPeekHeight = sheetPeekHeight,
            configuration = config
        )
        // Landscape uses the full configured screen height, while portrait uses the sheet's
        // maximum, for example 640.dp instead of an 800dp screen.
        val screenHeight = if (isLandscape) {
            config.screenHeightDp.dp
        } else {
            sheetMaxHeight.value
        }
        // Resets the sheet chrome for this step: a top bar is shown, the drag handle is hidden and
        // swiping is off, so a swipe does not move the sheet.
        clicked.value = false
        fullScreenWidth.value = false
        showTopBar.value = true
        showDragHandle.value = false
        sheetSwipeEnabled.value = false
        airspaceViewModel.showToolbar(false)
        airspaceViewModel.showNavigationBar(false)
        // In LaancScreen's callbacks, onUpdateLaancState sets loading, recomputes the sheet size
        // with allowedSheetSize taken from fullSheetHeight (520f becomes 520.dp), stores the new
        // LAANC state, then passes the current map state to debounceRefresh; onLaancCreate sets
        // loading and requests an online, preview-only LAANC, passing the screen width in dp as a
        // string such as "411".
        AirDataTheme(false) {
            // Landscape pads 16.dp on top and 68.dp at the bottom, while portrait pads only 8.dp
            // at the bottom; requiredHeight makes the screen take screenHeight even when its
            // parent offers a different size.
            LaancScreen(
                modifier = Modifier
                    .requiredHeight(screenHeight)
                    .height(screenHeight)
                    .padding(top = if (isLandscape)
                        16.dp
                    else
                        0.dp, bottom = if (isLandscape)
                        68.dp
                    else
                        8.dp)
                    // Keeps drag gestures on the screen from reaching the content behind it
                    .pointerInput(Unit) {
                        detectDragGestures { change, _ -> change.consume() }
                    },
                isCalAvailable = AppSession.isCalAvailable(),
                isPlaceholder = transitioning.value,
                loading = loading.value,
                isLandscape = isLandscape,
                isExpandedScreenHeight = isExpandedScreenHeight,
                laancState = laancState.value,
                airspaceState = airspaceState.value,
                onUpdateLaancState = { laancState ->
                    loading.value = true
                    Log.d("AirspaceFragment", "onUpdateLaancState: $laancState")
                    val currentDestination = navController.currentDestination
                    fragment.calculateSheetSize(
                        step = currentDestination?.route,
                        widthExpanded = isLandscape,
                        sheetMaxHeight = sheetMaxHeight,
                        screenCardHeight = sheetContentHeight,
                        sheetPeekHeight = sheetPeekHeight,
                        configuration = config,
                        allowedSheetSize = fullSheetHeight.dp
                    )
                    airspaceViewModel.updateLaancState(
                        laancState, "onUpdateLaancState"
                    )
                    debounceRefresh(airspaceViewModel.mapState.value)
                },
                onBack = {
                    fragment.showExitDialog {
                        // The exit dialog's confirm action starts three coroutines in different
                        // scopes, and none of them waits for the others, so the transition, the
                        // state clearing and the navigation run independently.
                        scope.launch {
                            runAirspaceTransition(transitioning)
                        }
                        // viewModelScope is tied to the view model rather than to the fragment's
                        // view, unlike the navigation launch below.
                        airspaceViewModel.viewModelScope.launch {
                            clearAirspaceState(airspaceViewModel)
                        }
                        // Navigation runs in the view lifecycle scope, so it is cancelled if the
                        // fragment's view is destroyed first.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            navigateToAdvisory(navController)
                        }
                    }
                },
                onLaancCreate = {
                    loading.value = true
                    airspaceViewModel.createLaanc(
                        online = true,
                        isPreviewOnly = true,
                        isAirbusEnabled = AppSession.isAirbusEnabled(),
                        isCalAvailable = AppSession.isCalAvailable(),
                        deviceWidth = config.screenWidthDp.toString(),
                        onSuccess = { laancRoute ->
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                // Loading was set before createLaanc: onFailure is the only place
                                // that clears it here, and on success the loading holder is handed
                                // to handleLaancRoute together with the returned route.
                                handleLaancRoute(
                                    laancRoute = laancRoute,
                                    airspaceViewModel = airspaceViewModel,
                                    navController = navController,
                                    loading = loading
                                )
                            }
                        },
                        onFailure = {
                            loading.value = false
                        })
                },
                onContentMeasured = remember {
                    { contentHeight: Dp ->
                        val newContentHeight = contentHeight + 20.dp
                        // A fixed 20.dp is added to the measured height before it becomes the
                        // content height, so a 300.dp measurement stores 320.dp.
                        Log.d(
                            "AirspaceFragment",
                            "onContentMeasured: height = $newContentHeight"
                        )
                        // Because of remember, the same lambda instance is passed on every
                        // recomposition; it writes only sheetContentHeight, which is the holder
                        // the next calculateSheetSize call receives.
                        sheetContentHeight.value = newContentHeight
                    }
                }
            )
        }
    }
}
