/*
 * Builds the airspace bottom-sheet navigation: a NavHost that starts at the Advisory route and
 * also has destinations for LaancStep1, LaancStep2 and LaancStep2Airbus. Each destination gets its
 * own content object, built from the sheet, layout and flag states held here, and each takes only
 * the subset it needs. The laanc and airspace states are collected once per invoke and passed on
 * as State objects, so every destination reads the same live values.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.ui.unit.dp
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.brivevia.uav.core.common.components.sheetscaffold.BottomSheetScaffoldState
import com.brivevia.uav.core.common.components.sheetscaffold.SheetValue
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import kotlinx.coroutines.CoroutineScope

class AirspaceNavHostContent(
    private val airspaceViewModel: AirspaceViewModel,
    private val sheetState: BottomSheetScaffoldState,
    private val navController: NavHostController,
    private val showDragHandle: MutableState<Boolean>,
    private val fullScreenWidth: MutableState<Boolean>,
    private val showTopBar: MutableState<Boolean>,
    private val sheetSwipeEnabled: MutableState<Boolean>,
    private val sheetPeekHeight: MutableState<Dp>,
    private val isLandscape: Boolean,
    private val sheetMaxHeight: MutableState<Dp>,
    private val scrollHeight: MutableState<Dp>,
    private val config: Configuration,
    private val isExpandedScreenWidth: Boolean,
    private val fragment: AirspaceFragment,
    private val loading: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val sheetContentHeight: MutableState<Dp>,
    private val clicked: MutableState<Boolean>,
    private val transitioning: MutableState<Boolean>,
    private val isExpandedScreenHeight: Boolean,
    private val fullSheetHeight: Float,
    private val debounceRefresh: (MapState) -> Unit,
    private val statusBarHeight: Float
) {
    @Composable
    operator fun invoke(colScope: ColumnScope) {
        // Collection is lifecycle-aware, so the view model flows are only gathered while the
        // owning lifecycle is at least STARTED.
        val laancStateObj = airspaceViewModel.laancState.collectAsStateWithLifecycle()
        val airspaceStateObj = airspaceViewModel.airspaceState.collectAsStateWithLifecycle()
        // This is a plain Boolean snapshot of targetValue, so destinations see a new value only
        // when this invoke recomposes after the sheet's target changes.
        val expanded = sheetState.bottomSheetState.targetValue == SheetValue.Expanded
        NavHost(navController = navController, startDestination = AirspaceState.AirspaceScreen.Advisory.route) {
            navGraph(this, laancStateObj, airspaceStateObj, expanded)
        }
    }

    /**
     * This is a plain builder function run inside the NavHost lambda, and it registers one
     * composable destination per AirspaceState.AirspaceScreen route.
     */
    private fun navGraph(
        builder: NavGraphBuilder,
        laancStateObj: State<LaancState>,
        airspaceStateObj: State<AirspaceState>,
        expanded: Boolean
    ) {
        // The Advisory content is called directly with the back stack entry, and it is the only
        // destination given the expanded flag.
        builder.composable(AirspaceState.AirspaceScreen.Advisory.route) {
            AirspaceBackStackContent(
                it, showDragHandle, fullScreenWidth, showTopBar,
                sheetSwipeEnabled, airspaceViewModel, sheetPeekHeight,
                isLandscape, sheetMaxHeight, expanded,
                scrollHeight, config, sheetState,
                isExpandedScreenWidth, airspaceStateObj, fragment, loading,
                context, navController, scope
            )
        }
        // The content object is created anew each time this destination recomposes, then invoked
        // with the lambda's receiver and back stack entry. Only this step receives clicked,
        // transitioning, debounceRefresh and isExpandedScreenHeight.
        builder.composable(AirspaceState.AirspaceScreen.LaancStep1.route) {
            LaancStepContent(
                airspaceViewModel, fragment, navController, isLandscape, sheetMaxHeight, sheetContentHeight,
                sheetPeekHeight, config, clicked, fullScreenWidth,
                showTopBar, showDragHandle, sheetSwipeEnabled, airspaceStateObj,
                transitioning, loading, isExpandedScreenHeight, laancStateObj,
                fullSheetHeight, debounceRefresh, scope
            )(this, it)
        }
        builder.composable(AirspaceState.AirspaceScreen.LaancStep2.route) {
            // fullSheetHeight and statusBarHeight are Floats turned into Dp here with .dp, so a
            // value of 24f becomes 24.dp whatever the screen density.
            AirspaceLaancStep2Content(
                airspaceViewModel, fragment, navController, isLandscape, sheetMaxHeight, sheetContentHeight,
                sheetPeekHeight, config, fullSheetHeight.dp, fullScreenWidth,
                statusBarHeight.dp, loading, airspaceStateObj, laancStateObj,
                scope, scrollHeight
            )(this, it)
        }
        builder.composable(AirspaceState.AirspaceScreen.LaancStep2Airbus.route) {
            // Unlike the other steps, this destination calls the AirspaceScreenContent member
            // function instead of invoke, with the same receiver and entry arguments.
            AirspaceScreenContent(
                airspaceViewModel, fragment, navController, isLandscape, sheetMaxHeight, sheetContentHeight,
                sheetPeekHeight, config, fullSheetHeight.dp, fullScreenWidth,
                statusBarHeight.dp, airspaceStateObj, laancStateObj, scope, scrollHeight
            ).AirspaceScreenContent(this, it)
        }
    }
}
