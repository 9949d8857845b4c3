/*
 * Composes the Advisory destination of the airspace screen. On every composition it resets the
 * scaffold flags and sheet heights it was passed, tells the view model to show the toolbar and
 * navigation bar, and records Advisory as the current screen. It then sizes and shows the advisory
 * web view. The web view writes its scroll height back into scrollHeight, which feeds the next
 * height calculation. LAANC clicks are handed to the fragment.
 */
package com.brivevia.uav.app.activity.fragment

import android.content.Context
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.components.sheetscaffold.BottomSheetScaffoldState
import com.brivevia.uav.core.common.components.sheetscaffold.SheetValue
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.ui.advisory.AdvisoryWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun AnimatedContentScope.AirspaceBackStackContent(
    backStackEntry: NavBackStackEntry,
    showDragHandle: MutableState<Boolean>,
    fullScreenWidth: MutableState<Boolean>,
    showTopBar: MutableState<Boolean>,
    sheetSwipeEnabled: MutableState<Boolean>,
    airspaceViewModel: AirspaceViewModel,
    sheetPeekHeight: MutableState<Dp>,
    isLandscape: Boolean,
    sheetMaxHeight: MutableState<Dp>,
    sheetExpanded: Boolean,
    scrollHeight: MutableState<Dp>,
    config: Configuration,
    sheetState: BottomSheetScaffoldState,
    isExpandedScreenWidth: Boolean,
    airspaceStateDelegate: State<AirspaceState>,
    fragment: AirspaceFragment,
    loading: MutableState<Boolean>,
    context: Context,
    navController: NavHostController,
    scope: CoroutineScope
) {
    val airspaceState by airspaceStateDelegate

    // These writes run on every recomposition, so whatever values the caller or an earlier
    // destination left in these shared states are overwritten while this destination is shown.
    showDragHandle.value = true
    fullScreenWidth.value = false
    showTopBar.value = false
    sheetSwipeEnabled.value = false
    airspaceViewModel.showToolbar(true)
    airspaceViewModel.showNavigationBar(true)
    // Only the route changes in the copy; the rest of the current airspace state is kept.
    airspaceViewModel.updateAirspaceState(
        airspaceState.copy(AirspaceState.AirspaceScreen.Advisory.route)
    )
    sheetPeekHeight.value =
        if (isLandscape) 0.dp else AirDataConstants.BottomSheetScaffoldDefaults.sheetPeekHeight

    sheetMaxHeight.value =
        if (isLandscape) 0.dp else AirDataConstants.BottomSheetScaffoldDefaults.sheetPeekHeight

    // The result is a plain Float, turned back into Dp below. For example, in portrait with the
    // sheet expanded, scroll 900 and screen 800 give 1700; scroll 500 gives 800; a collapsed sheet
    // uses the peek height; landscape always adds scroll and screen height.
    val sheetHeight = if ((sheetExpanded && scrollHeight.value > config.screenHeightDp.dp) || isLandscape)
        (scrollHeight.value + config.screenHeightDp.dp).value
    else if (sheetExpanded)
        (config.screenHeightDp.dp).value
    else
        sheetPeekHeight.value.value

    AirDataTheme(false) {
        (fragment.activity as? MainActivity)?.customizeStatusBar()
        // The loading flag drives the web view's visibility. A LAANC click sets it first, then
        // takes the one-time-notice path when a CAL is available, or starts the flow directly
        // otherwise.
        AdvisoryWebView(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .padding(top = 0.dp)
                .width(config.screenWidthDp.dp)
                .heightIn(min = sheetHeight.dp)
                .height(sheetHeight.dp),
            visible = loading.value,
            userHash = AppSession.getUserHash(),
            airspaceState = airspaceState,
            onLaancClick = {
                loading.value = true
                if (AppSession.isCalAvailable())
                    fragment.checkOneTimeLaancNoticeAndStartLaancFlow(
                        airspaceViewModel,
                        config,
                        context,
                        loading,
                        navController,
                        sheetState
                    )
                else
                    fragment.startLaancFlow(
                        loading,
                        navController,
                        airspaceViewModel,
                        sheetState
                    )
            },
            onScrollHeightChange = remember<(Dp) -> Unit> {
                {
                    // Negative reports are dropped, so scrollHeight never goes below zero; the
                    // callback is remembered without keys, so one instance is reused across
                    // recompositions.
                    if (it >= 0.dp)
                        scrollHeight.value = it
                }
            }
        )
    }

    // Back is only intercepted while the sheet is fully expanded on a screen that is not expanded
    // width; it then collapses the sheet instead of navigating away.
    BackHandler(
        enabled = sheetState.bottomSheetState.currentValue == SheetValue.Expanded && !isExpandedScreenWidth
    ) {
        // partialExpand suspends, so it runs in the supplied scope rather than in the back
        // callback itself.
        scope.launch {
            sheetState.bottomSheetState.partialExpand()
        }
    }
}
