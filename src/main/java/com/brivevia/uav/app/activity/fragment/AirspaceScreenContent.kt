/*
 * Shows the LAANC step-2 screen inside the airspace bottom sheet. The composable first sets the
 * view model's state to the step-2 route and passes the shared sheet-height states to the
 * fragment's sheet sizing. It then locks the activity orientation and shows a scrolling web view
 * with a loading view driven by the web view's progress callback. The web view's completion and
 * back callbacks launch laancCompleteEffect and backNavigationEffect in the fragment's view
 * lifecycle scope. The orientation lock is released when the composable leaves composition.
 */
package com.brivevia.uav.app.activity.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.components.LoadingView
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.ui.laanc.AirbusWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the fragment-owned states and collaborators the composable reads and writes, so the
 * fragment and this screen share sheet heights, width mode and scroll height.
 */
@Suppress("DEPRECATION")
internal class AirspaceScreenContent(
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
    private val airspaceState: State<AirspaceState>,
    private val laancState: State<LaancState>,
    private val scope: CoroutineScope,
    private val scrollHeight: MutableState<Dp>
) {

    @SuppressLint("SourceLockedOrientationActivity")
    @Composable
    fun AirspaceScreenContent(
        @Suppress("UNUSED_PARAMETER") composablesScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Runs on every recomposition, not only the first, so the state's first copied property is
        // reset to the step-2 route each time while the rest of the current state is kept.
        airspaceViewModel.updateAirspaceState(airspaceState.value.copy(AirspaceState.AirspaceScreen.LaancStep2.route))

        // Calculate sheet size based on the current route
        fragment.calculateSheetSize(
            navController.currentDestination?.route, isLandscape, sheetMaxHeight, sheetContentHeight, sheetPeekHeight, config,
            fullSheetHeight
        )

        // Also set on each recomposition, so this screen always uses the non-full-width sheet
        // layout.
        fullScreenWidth.value = false

        Log.d("AirspaceFragment", "| Height: ${sheetMaxHeight.value.value}  |  " +
            "SheetPeekHeight: ${sheetPeekHeight.value}  |  StatusBarHeight: $statusBarHeight")

        // The composition's context must itself be an Activity, or this cast throws.
        val currentActivity = LocalContext.current as Activity
        // Fixes the orientation to whatever the current configuration reports, so the screen stays
        // in it until the dispose block below resets it.
        currentActivity.requestedOrientation =
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        // Shared by the inner column's scroll modifier and onUpdateHeight, which scrolls it
        // through scrollToTopEffect whenever the web view reports a new height.
        val webViewState = rememberScrollState()
        // Starts at 0.1 rather than zero, so the loading view shows some progress before the web
        // view's first progress callback.
        val totalProgress = remember { mutableFloatStateOf(0.1f) }

        Column(
            Modifier
                .padding(top = (if (isLandscape) 30 else 60).dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The required height adds 120dp and the bottom padding removes the same 120dp,
            // leaving a content area as tall as the screen. For example, an 800dp screen gives
            // 920dp of height with 800dp for content. The y offset is 30dp in both orientations.
            Column(
                Modifier
                    .offset(y = (if (isLandscape) 30 else 30).dp)
                    .background(MaterialTheme.colorScheme.surface)
                    .fillMaxSize()
                    .requiredHeight(config.screenHeightDp.dp + 120.dp)
                    .padding(bottom = 120.dp)
                    .verticalScroll(webViewState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Receives the user hash as its auth token and the LAANC route from the current
                // LAANC state. The progress lambda is remembered against totalProgress, so the
                // same instance is passed on each recomposition.
                AirbusWebView(
                    authToken = AppSession.getUserHash(),
                    laancRoute = laancState.value.laancRoute,
                    onLaancComplete = {
                         fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // Launched in the fragment's view lifecycle scope rather than the
                            // passed-in scope, so the work is cancelled when the fragment's view
                            // is destroyed.
                            laancCompleteEffect(
                                fragment,
                                sheetMaxHeight, sheetPeekHeight, airspaceViewModel,
                                navController, laancState
                            )
                        }
                    },
                    onBack = {
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            backNavigationEffect(fragment, airspaceViewModel, navController)
                        }
                    },
                    onUpdateHeight = { height ->
                        scope.launch { scrollToTopEffect(webViewState) }
                        scrollHeight.value = height
                    },
                    onProgressChange = remember(totalProgress) { { value -> totalProgress.floatValue = value } }
                )
            }
        }

        // Reads totalProgress.floatValue here, so each progress update from the web view
        // recomposes this call with the new value.
        LoadingView(Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize()
            .requiredHeight(config.screenHeightDp.dp + 10.dp), totalProgress.floatValue)

        // Release the locked orientation when leaving the screen
        DisposableEffect(Unit) {
            // The effect is keyed on Unit, so it is set up once and this runs only when the screen
            // leaves composition.
            onDispose {
                // Unspecified hands orientation back to the system, undoing the lock set above.
                currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

}
