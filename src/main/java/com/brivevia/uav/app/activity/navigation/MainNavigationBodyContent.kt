/*
 * Draws the main screen's four tab bodies stacked in one full-size Box, with the NavHost used only
 * to track the route. Each body stays composed, and the one matching currentRoute is raised and
 * made opaque. Each tab screen stores its reselect callback in a MutableState holder, and the
 * landscape rail invokes that callback when its tab is tapped again. The rail's center button
 * writes the shared action-menu state (visibility, dragging flag, drag position, selected id),
 * which the popup reads. Both the dismiss path and the drag-release path clear that state.
 */
package com.brivevia.uav.app.activity.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import coil.ImageLoader
import com.brivevia.uav.app.activity.components.ActionPopupMenu
import com.brivevia.uav.app.activity.components.CustomBottomNavigation
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.app.activity.screens.DataScreen
import com.brivevia.uav.app.activity.screens.MissionsScreen
import com.brivevia.uav.app.activity.screens.MissionsUpgradeScreen
import com.brivevia.uav.app.activity.screens.OkToFlyScreen
import com.brivevia.uav.app.repository.ActionMenuItem
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel

/**
 * Takes MutableState and MutableIntState holders instead of plain values, so the writes made here
 * (reselect callbacks, menu flags, measured rail sizes) are seen by the caller that owns those
 * holders.
 */
@Suppress("LongParameterList")
@Composable
internal fun MainNavigationBodyContent(
    paddingValues: PaddingValues,
    navController: NavHostController,
    currentRoute: String,
    isLandscape: Boolean,
    canIflyViewModel: CanIflyViewModel,
    airspaceViewModel: AirspaceViewModel,
    networkStateViewModel: NetworkStateViewModel,
    bottomBarHeightDp: Dp,
    railContentWidthDp: Dp,
    snackbarHostState: SnackbarHostState,
    handleSyncNow: () -> Unit,
    alertCountState: State<Int>,
    okToFlyTabToggleCallback: MutableState<(() -> Unit)?>,
    showProfileScrim: MutableState<Boolean>,
    profileActions: @Composable () -> Unit,
    dataTabToggleCallback: MutableState<(() -> Unit)?>,
    isEnterprise: Boolean,
    missionViewModel: MissionViewModel,
    imageLoader: ImageLoader,
    prefs: Prefs,
    missionsTabToggleCallback: MutableState<(() -> Unit)?>,
    equipmentViewModel: EquipmentViewModel,
    equipmentTabToggleCallback: MutableState<(() -> Unit)?>,
    showEquipmentDetail: MutableState<Boolean>,
    showEquipmentUpgradeDialog: MutableState<Boolean>,
    networkStatus: State<NetworkStatus>,
    showActionBottomSheet: MutableState<Boolean>,
    actionItems: State<List<ActionMenuItem>>,
    isDragging: MutableState<Boolean>,
    dragPosition: MutableState<Offset?>,
    selectedItemId: MutableState<String>,
    context: Context,
    onNavigateToManualFlight: () -> Unit,
    bottomBarWidthPx: MutableIntState,
    bottomBarHeightPx: MutableIntState,
    hapticFeedback: HapticFeedback,
    railContentWidthPx: MutableIntState
) {
    // Every destination has an empty body, so the NavHost draws nothing; the controller keeps the
    // back stack and route, and the layered boxes below supply the visible content.
    NavHost(
        navController = navController,
        startDestination = "ok_to_fly"
    ) {
        // These route strings must match the literals compared with currentRoute below; a route
        // that matches none of them leaves every layer at alpha 0 and zIndex 0.
        composable("ok_to_fly") { }
        composable("missions") { }
        composable("data") { }
        composable("equipment") { }
    }

    // Every tab screen stays composed; only the active one is raised and made visible.
    Box(modifier = Modifier.fillMaxSize()) {
        // Keyed on currentRoute, so a new layer lambda is built whenever the route changes; with
        // the lambda form of graphicsLayer, the alpha is applied at draw time on the existing
        // layer.
        val okToFlyLayerGraphicsLayer = remember<GraphicsLayerScope.() -> Unit>(currentRoute) {
            {
                // Alpha 0 only hides the layer; it stays composed and laid out. For example, with
                // currentRoute "data" this layer draws at alpha 0 with zIndex 0, beneath the data
                // layer at zIndex 1.
                alpha = if (currentRoute == "ok_to_fly") 1f else 0f
            }
        }
        // Unlike the data and missions layers, this box sets no background, so the screen paints
        // its own surface.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(if (currentRoute == "ok_to_fly") 1f else 0f)
                .graphicsLayer(okToFlyLayerGraphicsLayer)
        ) {
            // alertCountState is read here, so a new count recomposes this screen. onTabClicked
            // hands the screen's own callback up to the holder the rail invokes on reselect.
            OkToFlyScreen(
                canIflyViewModel = canIflyViewModel,
                airspaceViewModel = airspaceViewModel,
                networkStateViewModel = networkStateViewModel,
                alertCount = alertCountState.value,
                onTabClicked = { callback ->
                    okToFlyTabToggleCallback.value = callback
                },
                isActive = currentRoute == "ok_to_fly",
                bottomPadding = bottomBarHeightDp,
                railContentWidth = railContentWidthDp,
                onShowProfileScrim = { showProfileScrim.value = it },
                snackbarHostState = snackbarHostState,
                onSyncNow = handleSyncNow,
                profileActions = profileActions
            )
        }

        // Same alpha-by-route scheme as the OK-to-fly layer, matched against "data".
        val dataLayerGraphicsLayer = remember<GraphicsLayerScope.() -> Unit>(currentRoute) {
            {
                alpha = if (currentRoute == "data") 1f else 0f
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .zIndex(if (currentRoute == "data") 1f else 0f)
                .graphicsLayer(dataLayerGraphicsLayer)
        ) {
            // The rail content width is passed as topPadding, and the bottom inset from
            // paddingValues is passed as padding.
            DataScreen(
                networkStateViewModel = networkStateViewModel,
                airspaceViewModel = airspaceViewModel,
                padding = paddingValues.calculateBottomPadding(),
                topPadding = railContentWidthDp,
                onTabToggle = { dataTabToggleCallback.value = it },
                profileActions = profileActions
            )
        }

        // Same alpha-by-route scheme, matched against "missions".
        val missionsLayerGraphicsLayer = remember<GraphicsLayerScope.() -> Unit>(currentRoute) {
            {
                alpha = if (currentRoute == "missions") 1f else 0f
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .zIndex(if (currentRoute == "missions") 1f else 0f)
                .graphicsLayer(missionsLayerGraphicsLayer)
        ) {
            // Only the enterprise branch assigns missionsTabToggleCallback. Otherwise the holder
            // keeps whatever the caller gave it, and a null value makes the rail's missions
            // reselect a no-op through ?.invoke.
            if (isEnterprise) {
                MissionsScreen(
                    missionViewModel = missionViewModel,
                    networkStateViewModel = networkStateViewModel,
                    imageLoader = imageLoader,
                    prefs = prefs,
                    fabBottomPadding = paddingValues.calculateBottomPadding(),
                    contentStartPadding = railContentWidthDp,
                    onTabToggle = { missionsTabToggleCallback.value = it },
                    emptyContent = profileActions
                )
            } else {
                MissionsUpgradeScreen(
                    bottomPadding = paddingValues.calculateBottomPadding(),
                    railContentWidth = railContentWidthDp
                )
            }
        }

        // Same alpha-by-route scheme, matched against "equipment".
        val equipmentLayerGraphicsLayer = remember<GraphicsLayerScope.() -> Unit>(currentRoute) {
            {
                alpha = if (currentRoute == "equipment") 1f else 0f
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(if (currentRoute == "equipment") 1f else 0f)
                .graphicsLayer(equipmentLayerGraphicsLayer)
        ) {
            // These flows are collected above AnimatedContent, so the list and the detail share
            // one set of values and collection continues across their swap.
            // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
            val drones by equipmentViewModel.drones.collectAsStateWithLifecycle()
            val batteries by equipmentViewModel.batteries.collectAsStateWithLifecycle()
            val isLoading by equipmentViewModel.isLoading.collectAsStateWithLifecycle()
            val selectedTab by equipmentViewModel.selectedTab.collectAsStateWithLifecycle()
            val filterOptions by equipmentViewModel.filterOptions.collectAsStateWithLifecycle()
            val droneFilterOptionsState by equipmentViewModel.droneFilterOptions.collectAsStateWithLifecycle()
            val batteryFilterOptionsState by equipmentViewModel.batteryFilterOptions.collectAsStateWithLifecycle()

            // Keyed on Unit, so this runs once each time the layer enters composition. Because the
            // layer stays composed across tab switches, the refresh does not rerun each time the
            // tab is opened. The stored callback sets the view model's tab back to DRONES on
            // reselect.
            LaunchedEffect(Unit) {
                equipmentViewModel.refresh()
                equipmentTabToggleCallback.value = {
                    equipmentViewModel.setTab(EquipmentTab.DRONES)
                }
            }

            // rememberSaveable keeps the query and the local tab choice across configuration
            // changes such as a rotation that flips isLandscape. Holding them here also keeps them
            // alive while AnimatedContent swaps list and detail.
            val searchQuery = rememberSaveable { mutableStateOf(value = "") }
            // This local saveable tab is passed as selectedTab, while the view model's collected
            // tab is passed as selectedEquipmentTab.
            val selectedEquipmentTab = rememberSaveable { mutableStateOf(EquipmentTab.DRONES) }
            // The tapped item's id and type: the list writes them and the detail reads them, so they sit above AnimatedContent too.
            val detailId = rememberSaveable { mutableStateOf("") }
            val detailType = rememberSaveable { mutableStateOf(EquipmentTab.DRONES) }
            // Held outside AnimatedContent, so the list's scroll position is still there after
            // returning from the detail.
            val listState = rememberLazyListState()

            // Each content slot receives its own target value as isDetailShowing, so during a
            // transition the outgoing and incoming slots render with opposite flags.
            AnimatedContent(
                modifier = Modifier,
                targetState = showEquipmentDetail.value,
                transitionSpec = {
                    if (targetState) {
                        // Opening the detail slides it in from a full width off the right while
                        // the list drifts left by a third. For a width of 900 px, the detail
                        // starts at x=900 and the list moves to x=-300, both over 300 ms.
                        slideInHorizontally(animationSpec = tween(300)) { it } togetherWith
                            slideOutHorizontally(animationSpec = tween(300)) { -it / 3 }
                    } else {
                        // Closing mirrors the opening: the list returns from -300 px while the
                        // detail slides out by its full width to the right.
                        slideInHorizontally(animationSpec = tween(300)) { -it / 3 } togetherWith
                            slideOutHorizontally(animationSpec = tween(300)) { it }
                    }
                },
                label = "equipment_detail_transition"
            ) { isDetailShowing ->
                EquipmentDetailContent(
                    equipmentViewModel = equipmentViewModel,
                    showDetail = isDetailShowing,
                    showEquipmentDetail = showEquipmentDetail,
                    detailId = detailId,
                    detailType = detailType,
                    searchQuery = searchQuery,
                    selectedTab = selectedEquipmentTab,
                    selectedEquipmentTab = selectedTab,
                    listState = listState,
                    railContentWidth = railContentWidthDp,
                    profileActions = profileActions,
                    drones = drones,
                    batteries = batteries,
                    filterOptions = filterOptions,
                    droneFilterOptionsState = droneFilterOptionsState,
                    batteryFilterOptionsState = batteryFilterOptionsState,
                    isLoading = isLoading,
                    showEquipmentUpgradeDialog = showEquipmentUpgradeDialog,
                    networkStatus = networkStatus
                )
            }
        }

        // The popup is composed only while the flag is set. A zIndex of 1.9 places it above the
        // active tab layer (1) and below the rail (2), so the rail's center button stays on top
        // during a drag.
        if (showActionBottomSheet.value) {
            Box(
                modifier = Modifier
                    .zIndex(1.9f)
            ) {
                // onDismiss clears the same four fields as the drag-release path, so the next
                // long-press starts without a stale position or selection.
                ActionPopupMenu(
                    actions = actionItems.value,
                    onDismiss = {
                        showActionBottomSheet.value = false
                        isDragging.value = false
                        dragPosition.value = null
                        selectedItemId.value = ""
                    },
                    onActionClick = { action ->
                        handleAction(
                            context = context,
                            onNavigateToManualFlight = onNavigateToManualFlight,
                            showActionBottomSheet = showActionBottomSheet,
                            isDragging = isDragging,
                            dragPosition = dragPosition,
                            selectedItemId = selectedItemId,
                            action = action
                        )
                    },
                    offset = dragPosition.value,
                    isDragging = isDragging.value,
                    onItemSelected = { id ->
                        selectedItemId.value = id
                    },
                    anchorOffset = railContentWidthDp
                )
            }
        }

        // The rail is shown only in landscape, and it is hidden only while the equipment tab shows
        // its detail. For example, route "equipment" with the detail open hides it, while route
        // "data" with the same flag set still shows it. While the rail is hidden, no measurement
        // runs, so the px holders keep their last values.
        if (isLandscape && !(currentRoute == "equipment" && showEquipmentDetail.value)) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .zIndex(2f)
                    .onGloballyPositioned { coordinates ->
                        bottomBarWidthPx.intValue = coordinates.size.width
                        // The rail's measured size is written on every layout pass into holders
                        // named for the bottom bar.
                        bottomBarHeightPx.intValue = coordinates.size.height
                    }
            ) {
                // The reselect lambdas read their holders at tap time, so they invoke whichever
                // callback a screen stored most recently.
                CustomBottomNavigation(
                    navController = navController,
                    onCenterButtonClick = { showActionBottomSheet.value = !showActionBottomSheet.value },
                    onOkToFlyReselect = { okToFlyTabToggleCallback.value?.invoke() },
                    onMissionsReselect = { missionsTabToggleCallback.value?.invoke() },
                    onEquipmentReselect = { equipmentTabToggleCallback.value?.invoke() },
                    onDataReselect = { dataTabToggleCallback.value?.invoke() },
                    onCenterLongPressStart = {
                        showActionBottomSheet.value = true
                        isDragging.value = true
                        dragPosition.value = null
                        selectedItemId.value = ""
                    },
                    onCenterDrag = { pos -> dragPosition.value = pos },
                    onCenterRelease = {
                        if (selectedItemId.value.isNotEmpty()) {
                            // Haptic feedback fires only when the finger was over an item at
                            // release. An empty id skips straight to the reset below.
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            // The id is looked up in the current action list. If it is no longer
                            // present, nothing is run and only the reset below takes effect.
                            val action = actionItems.value.firstOrNull { it.id == selectedItemId.value }
                            action?.let {
                                // handleAction receives the same state holders as the popup's
                                // click path, so a drag-release and a tap reach it with identical
                                // arguments.
                                handleAction(
                                    context = context,
                                    onNavigateToManualFlight = onNavigateToManualFlight,
                                    showActionBottomSheet = showActionBottomSheet,
                                    isDragging = isDragging,
                                    dragPosition = dragPosition,
                                    selectedItemId = selectedItemId,
                                    action = it
                                )
                            }
                        }
                        isDragging.value = false
                        dragPosition.value = null
                        selectedItemId.value = ""
                    },
                    onNotchPositionChanged = { width -> railContentWidthPx.intValue = width }
                )
            }
        }
    }
}
