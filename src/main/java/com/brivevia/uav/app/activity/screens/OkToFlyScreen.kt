/*
 * Builds the OK-to-fly map screen in Jetpack Compose, along with the file-level helpers it calls
 * for taps, location requests, traffic overlays and layout offsets. OkToFlyScreen keeps its state
 * in remembered Compose state objects and passes them to the helpers. The helpers read or write
 * those objects and call AirspaceViewModel, TrafficViewModel and CanIflyViewModel, whose flows
 * come back through collectAsStateWithLifecycle and drive recomposition. The sheet's reported
 * height lives in one float state shared by the buttons, the attribution, the callout's lower
 * bound and the path-view padding, so those overlays move with the sheet. Sheet moves requested
 * from outside the sheet go through a pending-value state that an effect inside the sheet content
 * forwards. Traffic state comes from the activity's TrafficViewModel when the context is a
 * MainComposeActivity; otherwise each traffic state is a remembered null or false.
 */
package com.brivevia.uav.app.activity.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Log
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivevia.uav.app.activity.AlertsComposeActivity
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.activity.SettingsComposeActivity
import com.brivevia.uav.app.activity.components.SheetDragCallbacks
import com.brivevia.uav.app.activity.components.ThreeStateBottomSheet
import com.brivevia.uav.app.activity.components.ThreeStateBottomSheetValue
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.app.activity.screens.components.LocateMeFab
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.screens.components.MapSearchBar
import com.brivevia.uav.app.activity.screens.components.MapStyleToggleButton
import com.brivevia.uav.app.activity.screens.components.MapboxAttribution
import com.brivevia.uav.app.activity.screens.components.ProfileHeaderData
import com.brivevia.uav.app.beans.response.WeatherForecast
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.ui.WebViewComposeActivity
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.traffic.AircraftPhoto
import com.brivevia.uav.feature.airspace.traffic.TrafficDetail
import com.brivevia.uav.feature.airspace.traffic.TrafficFilter
import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel
import com.brivevia.uav.feature.airspace.traffic.ui.TrafficCallout
import com.brivevia.uav.feature.airspace.traffic.ui.TrafficFollowBar
import com.brivevia.uav.feature.airspace.traffic.ui.TrafficPredictionTip
import com.brivevia.uav.feature.airspace.ui.AirspaceMap
import com.mapbox.maps.EdgeInsets
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Layout of the map overlays, top to bottom: search bar, traffic follow bar, sheet.
internal val SEARCH_HEIGHT = 56.dp
/**
 * Gap between the search bar and the follow bar; the Spacer under the search bar uses it, and so
 * does the callout's top bound (SEARCH_HEIGHT + SEARCH_TO_FOLLOW_GAP = 64dp).
 */
internal val SEARCH_TO_FOLLOW_GAP = 8.dp
/**
 * FOLLOW_BUTTON_HEIGHT and FOLLOW_TO_SHEET_GAP sum to the 60dp added on top of the sheet height
 * when the path view's bottom camera padding is computed.
 */
internal val FOLLOW_BUTTON_HEIGHT = 48.dp
internal val FOLLOW_TO_SHEET_GAP = 12.dp

// Top clearance kept free for the search bar in the traffic camera padding.
private val SEARCH_BAR_CLEARANCE =
    SEARCH_HEIGHT + SEARCH_TO_FOLLOW_GAP

// Extra bottom clearance for the follow bar in the traffic camera padding.
private val FOLLOW_BAR_CLEARANCE =
    FOLLOW_BUTTON_HEIGHT + FOLLOW_TO_SHEET_GAP

private fun readIntState8(state: MutableIntState): Int {
    return state.intValue
}

private fun readFlag16(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag17(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag19(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag20(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readText22(state: MutableState<String>): String {
    return state.value
}

private fun readText25(state: MutableState<String?>): String? {
    return state.value
}

private fun readText28(state: MutableState<String?>): String? {
    return state.value
}

private fun readForecast31(state: MutableState<WeatherForecast>): WeatherForecast {
    return state.value
}

private fun readFlag34(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Drives the search bar's spinner: OkToFlyScreen passes isLoadingForecast.value as the bar's
 * isLoading, and handleLocateClick sets it true before a new location is requested.
 */
private fun setLoadingForecast(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag37(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag38(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag40(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag41(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag44(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag45(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * handleTrafficTap reads this twice: once to decide whether the tap is consumed, and once to
 * decide whether openTrafficPanel(false) must close the panel.
 */
private fun isTrafficFilterShown(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag48(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag76(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag77(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readSheet81(state: MutableState<ThreeStateBottomSheetValue>): ThreeStateBottomSheetValue {
    return state.value
}

private fun readSheet88(state: MutableState<ThreeStateBottomSheetValue>): ThreeStateBottomSheetValue {
    return state.value
}

private fun readFloat91(state: MutableFloatState): Float {
    return state.floatValue
}

private fun readFloat95(state: MutableFloatState): Float {
    return state.floatValue
}

private fun readFloat98(state: MutableFloatState): Float {
    return state.floatValue
}

/**
 * Always records the new visibility, but asks for a collapse only on the hidden-to-shown edge. For
 * example, previous false and filterNowVisible true queues Collapsed. True to true, or any change
 * to hidden, leaves the pending sheet value as it was.
 */
private fun onTrafficFilterChanged(
    previous: Boolean,
    isTrafficFilterVisible: MutableState<Boolean>,
    pendingTrafficFilterSheetValue: MutableState<ThreeStateBottomSheetValue?>,
    filterNowVisible: Boolean
): Unit {
    isTrafficFilterVisible.value = filterNowVisible
    if (filterNowVisible && !previous) {
        // Collapse the sheet when the filter panel opens.
        setPendingSheetValue(pendingTrafficFilterSheetValue, ThreeStateBottomSheetValue.Collapsed)
    }
    return Unit
}

private fun readFlag105(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag106(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun preloadAirspaceIfReady(
    isReadyToMount: Boolean,
    airspaceViewModel: AirspaceViewModel,
    location: Location
): Unit {
    // When the caller is not ready, or when either coordinate is exactly 0.0 (for example 0.0,
    // 12.5), no request is made and nothing is marked loaded. OkToFlyScreen's preloadAirspace
    // passes readiness as true, so there only the coordinate test can skip the request.
    if (!isReadyToMount || location.latitude == 0.0 || location.longitude == 0.0) {
        return Unit
    }
    // The request uses online = true and a MapState built from this Location alone; the lambda
    // reads latitude and longitude from that same Location object.
    airspaceViewModel.requestAirspace(
        debugTag = "OkToFlyScreen:preload",
        online = true,
        state = MapState(location = location)
    ) {
        // Mark this location's airspace as loaded once the request answers.
        airspaceViewModel.markAirspaceLoaded(location.latitude, location.longitude)
    }
    return Unit
}

private fun handleLocateClick(
    airspaceViewModel: AirspaceViewModel,
    activity: MainComposeActivity?,
    networkStatus: State<NetworkStatus>,
    isLoadingForecast: MutableState<Boolean>,
    currentAddress: MutableState<String?>,
    coordinates: MutableState<String?>,
    viewModel: CanIflyViewModel,
    preloadAirspace: (Location) -> Unit
): Unit {
    // Offline taps return here before any state is touched, so the spinner, the shown name and the
    // coordinates all stay as they were.
    if (!readNetworkStatus(networkStatus).isOnline) return
    Log.d("OkToFlyScreen", "Locate button clicked")
    // The spinner goes on, and both text states are cleared, before the location request is made.
    // OkToFlyScreen passes its locationName state as currentAddress here, so the search bar falls
    // back to its stored address text, or shows nothing when that text is empty.
    setLoadingForecast(isLoadingForecast, true)
    setCurrentAddress(currentAddress, null)
    setCoordinates(coordinates, null)

    // Release the user's pinned selection before asking for a fresh fix.
    airspaceViewModel.unlockUserSelection()
    // With no MainComposeActivity or no locationViewModel, the chain stops and no location is
    // requested. The callback is built from the forecast model, the airspace model and
    // preloadAirspace.
    activity?.locationViewModel?.requestOneTimeLocationUpdate(
        LocateClickCallback(viewModel, airspaceViewModel, preloadAirspace)
    )
    return Unit
}

private fun readText128(state: MutableState<String?>): String? {
    return state.value
}

private fun readFlag134(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag135(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun handleSyncResult137(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState?,
    context: Context,
    messageRes: Int?
) {
    // showSnackbar suspends until the snackbar is dismissed, so it runs in its own coroutine on
    // scope and this function returns at once. A null messageRes or a null host shows nothing.
    scope.launch {
        if (messageRes != null) {
            snackbarHostState?.showSnackbar(context.getString(messageRes))
        }
    }
    return Unit
}

private fun handleTrafficTap(
    openTrafficPanel: (Boolean) -> Unit,
    trafficViewModel: TrafficViewModel?,
    isTrafficFilterVisible: MutableState<Boolean>,
    selection: State<TrafficDetail?>,
    detailVisible: State<Boolean>,
    pendingPrediction: State<TrafficLayerController.PredictionTip?>,
    selectionDrawsPathContract: State<Boolean>,
    followedId: State<String?>
): Boolean {
    // Map tap on this screen; returns true when the tap is consumed.
    //   1. the filter panel is open, an open detail card or a prediction tip is up →
    //      close the panel if open and dismiss the detail.
    //   2. otherwise, a selection that draws a trail → clear the selection.
    //   3. otherwise, a followed target → release the follow, without consuming the tap.
    return when {
        // Example: the filter panel is closed, a selected detail has detailVisible true and there
        // is no tip. This branch runs: openTrafficPanel is not called, the detail is dismissed and
        // true is returned. A selection whose card is hidden falls through to the trail check.
        isTrafficFilterShown(isTrafficFilterVisible) ||
            (selection.value != null && detailVisible.value) ||
            pendingPrediction.value != null -> {
            if (isTrafficFilterShown(isTrafficFilterVisible)) {
                openTrafficPanel(false)
            }
            trafficViewModel?.dismissDetail()
            true
        }
        // Reached only when no panel, open card or tip is showing, so a trail is cleared by
        // deselecting even though no card is visible.
        selectionDrawsPathContract.value -> {
            trafficViewModel?.select(null)
            true
        }
        // Releasing a follow returns false, so the tap is not consumed and stays available to
        // later map-tap handling. A null trafficViewModel skips this branch.
        followedId.value != null && trafficViewModel != null -> {
            trafficViewModel.setFollowed(null)
            false
        }
        else -> {
            false
        }
    }
}

private fun updateTrafficPadding(
    density: Density,
    trafficViewModel: TrafficViewModel?,
    left: Dp,
    bottom: Dp,
    right: Dp,
    trafficButtonBottom: MutableFloatState
): Unit {
    // Camera padding for the traffic path view: a 24dp margin on every edge, the top kept
    // below the search bar, the bottom above the follow bar.
    val margin = with(density) { 24.dp.toPx() }.toDouble()
    // The top clears the search bar, in pixels. At density 2, a clearance of 64dp gives 128px,
    // so the top inset is 48 + 128 = 176px.
    val topPx = toPixels(SEARCH_BAR_CLEARANCE, density)
    // EdgeInsets takes top, left, bottom and right. Example at density 2, with left 0dp, a 200dp
    // sheet and right 0dp: left 48px, bottom 48 + (200 + 60) × 2 = 568px, right 48px. A null model
    // makes the call a no-op.
    trafficViewModel?.togglePathView(EdgeInsets(
        margin + topPx,
        margin + toPixels(left, density),
        margin + toPixels(bottom + FOLLOW_BAR_CLEARANCE, density),
        margin + toPixels(right, density)))
    return Unit
}

/**
 * Scales by the given density and widens Float to Double for EdgeInsets; 64dp at density 2.75
 * gives 176.0.
 */
private fun toPixels(dp: Dp, density: Density): Double {
    return with(density) { dp.toPx() }.toDouble()
}

private fun onFollowDismissed(model: TrafficViewModel?, followBarExpanded: MutableState<Boolean>) {
    // Stops following and collapses the follow bar.
    model?.setFollowed(null)
    setFollowBarExpanded(followBarExpanded, false)
}

/**
 * Tells [model] the distance from the top of the laid-out element to the bottom of the window,
 * never less than zero.
 */
private fun onWindowPositioned(
    model: TrafficViewModel?,
    windowHeightPx: Int,
    it: LayoutCoordinates,
) {
    val top = it.positionInWindow().y
    // Example: in a window 2400px tall, an element whose top is at 2100px gives 300.0. One whose
    // top is at 2500px gives −100, which is raised to 0.0. A null model makes this a no-op.
    model?.setFollowBottomInset((windowHeightPx - top).toDouble().coerceAtLeast(0.0))
}

/**
 * The measured size of the traffic callout.
 */
private fun calloutSizeOf(state: MutableState<IntSize>): IntSize = state.value

/**
 * Written from onSizeChanged. calloutOffset reads it during placement, so a change in the measured
 * size re-places the callout without recomposing it.
 */
private fun setCalloutSize(
    state: MutableState<IntSize>,
    size: IntSize,
) {
    state.value = size
}

private fun onFollowToggled(
    model: TrafficViewModel?,
    detail: TrafficDetail,
    followBarExpanded: MutableState<Boolean>,
    followed: Boolean,
) {
    // Un-following sets the followed id to null whatever id was followed, and leaves the selection
    // and the follow bar alone. Following sets the id to this detail's id.
    model?.setFollowed(if (followed) detail.id else null)
    // Following an aircraft clears the selection and collapses the follow bar.
    if (followed) {
        model?.select(null)
        setFollowBarExpanded(followBarExpanded, false)
    }
}

/**
 * The screen-space offset that places the traffic callout horizontally centred on its marker,
 * clamped between [minX] and [maxX]. It sits above the marker when there is room below [minY],
 * and otherwise below it, kept clear of the bottom.
 */
private fun calloutOffset(
    minX: Float,
    maxX: Float,
    gap: Float,
    minY: Float,
    maxY: Float,
    bottomOffset: Float,
    margin: Float,
    trafficAnchor: State<TrafficLayerController.ScreenPosition?>,
    calloutSize: MutableState<IntSize>,
    density: Density,
): IntOffset {
    val anchor = trafficAnchorOf(trafficAnchor) ?: return IntOffset.Zero
    val size = calloutSizeOf(calloutSize)
    // Horizontal clamp with minX 36, maxX 1044 and a 400px callout: anchor x 100 gives −100,
    // clamped to 36; anchor x 1000 gives 800, clamped to 644. When the callout is wider than maxX
    // − minX, the upper bound is raised to minX so coerceIn never gets an inverted range, and the
    // callout sits at minX.
    val x = (anchor.x - size.width / 2f).coerceIn(minX, (maxX - size.width).coerceAtLeast(minX))

    // Example: anchor y 500, gap 36 and height 300 give above = 164. With minY 228 there is no
    // room above, so y starts at 536. It is lowered to maxY − bottomOffset − height − margin when
    // that is smaller, but never below minY.
    val above = anchor.y - gap - size.height
    val y =
        if (above >= minY) {
            above
        } else {
            // No room above: place it below the marker, limited by the bottom edge.
            (anchor.y + gap).coerceAtMost((maxY - bottomOffset - size.height - margin).coerceAtLeast(minY))
        }
    // toInt drops fractions. A missing anchor already returned IntOffset.Zero, which leaves the
    // callout at its unshifted place in the box's top-left corner.
    return IntOffset(x.toInt(), y.toInt())
}

/**
 * The measured size of the prediction tip.
 */
private fun tipSizeOf(state: MutableState<IntSize>): IntSize = state.value

private fun setTipSize(
    state: MutableState<IntSize>,
    size: IntSize,
) {
    state.value = size
}

/**
 * The screen-space offset that places the prediction tip horizontally centred above its anchor.
 */
private fun predictionTipOffset(
    minX: Float,
    maxX: Float,
    gap: Float,
    verticalGap: Float,
    topLimit: Float,
    predictionTipAnchor: State<TrafficLayerController.ScreenPosition?>,
    tipSize: MutableState<IntSize>,
    density: Density,
): IntOffset {
    // With no anchor the tip gets IntOffset.Zero, its unshifted top-left position in the parent
    // box.
    val anchor = predictionAnchorOf(predictionTipAnchor) ?: return IntOffset.Zero
    val size = tipSizeOf(tipSize)
    // Centred on the anchor, clamped horizontally onto the screen.
    val x = (anchor.x - size.width / 2f).coerceIn(minX, (maxX - size.width - gap).coerceAtLeast(minX))
    // Above the anchor, kept from going past the top limit.
    val y = (anchor.y - verticalGap - size.height).coerceAtLeast(topLimit)
    // Example with maxX 1044, gap 36 and a 300px tip: the right bound is 1044 − 300 − 36 = 708, so
    // anchor x 1000 gives 850, clamped to 708. Vertically, anchor y 200, verticalGap 36 and height
    // 100 give 64; anchor y 100 gives −36, raised to topLimit.
    return IntOffset(x.toInt(), y.toInt())
}

/**
 * Renders AirDataTheme with empty content, so the preview shows no part of OkToFlyScreen.
 */
@Composable
fun PreviewOkToFlyScreen() {
    AirDataTheme {}
}

private fun networkStatusOf(state: State<NetworkStatus>): NetworkStatus = state.value

private fun setIntState(
    state: MutableIntState,
    value: Int,
) {
    state.intValue = value
}

private fun intOf(state: State<Int>): Int = state.value

private fun setText(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun setQuery(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun setMessage(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun setForecast(
    state: MutableState<WeatherForecast>,
    forecast: WeatherForecast,
) {
    state.value = forecast
}

private fun airspaceStateOf(state: State<AirspaceState>): AirspaceState = state.value

private fun detailOf(state: State<TrafficDetail?>): TrafficDetail? = state.value

private fun isTrafficActive(state: State<Boolean>): Boolean = state.value

private fun isPredictionActive(state: State<Boolean>): Boolean = state.value

private fun selectedPhotoOf(state: State<AircraftPhoto?>): AircraftPhoto? = state.value

private fun trafficAnchorOf(state: State<TrafficLayerController.ScreenPosition?>): TrafficLayerController.ScreenPosition? = state.value

private fun isCalloutShown(state: State<Boolean>): Boolean = state.value

private fun predictionTipOf(state: State<TrafficLayerController.PredictionTip?>): TrafficLayerController.PredictionTip? = state.value

private fun predictionAnchorOf(state: State<TrafficLayerController.ScreenPosition?>): TrafficLayerController.ScreenPosition? = state.value

private fun titleOf(state: State<String>): String = state.value

private fun subtitleOf(state: State<String>): String = state.value

private fun isFollowBarShown(state: State<Boolean>): Boolean = state.value

private fun followedDetailOf(state: State<TrafficDetail?>): TrafficDetail? = state.value

private fun followedPhotoOf(state: State<AircraftPhoto?>): AircraftPhoto? = state.value

private fun filterOf(state: State<TrafficFilter>): TrafficFilter = state.value

private fun setSheetValue(
    state: MutableState<ThreeStateBottomSheetValue?>,
    value: ThreeStateBottomSheetValue?,
) {
    state.value = value
}

private fun setBottomSheetValue(
    state: MutableState<ThreeStateBottomSheetValue>,
    value: ThreeStateBottomSheetValue,
) {
    state.value = value
}

private fun setPanelHeight(
    state: MutableFloatState,
    value: Float,
) {
    state.floatValue = value
}

private fun setPanelWidth(
    state: MutableFloatState,
    value: Float,
) {
    state.floatValue = value
}

private fun setPanelOffset(
    state: MutableFloatState,
    value: Float,
) {
    state.floatValue = value
}

private fun locationOf(state: State<Location?>): Location? = state.value

private fun mapStateOf(state: State<MapState>): MapState = state.value

private fun isMapLoaded(state: State<Boolean>): Boolean = state.value

private fun setSearchQuery(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun readNetworkStatus(state: State<NetworkStatus>): NetworkStatus = state.value

/**
 * mutableStateOf compares values structurally by default, so writing the value already pending is
 * no change and does not rerun the LaunchedEffect keyed on pendingSheetValue.value.
 */
private fun setPendingSheetValue(state: MutableState<ThreeStateBottomSheetValue?>, value: ThreeStateBottomSheetValue) {
    state.value = value
}

private fun setCurrentAddress(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun setCoordinates(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun setFollowBarExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}

/**
 * The OK-to-fly tab: the airspace map with the live traffic layer under a search bar (profile
 * menu, alerts), the map style and locate buttons, and a three-stop bottom sheet with the
 * Conditions (forecast) and Airspace (advisory) pages. Tapping the tab again while it is shown
 * raises or lowers the sheet.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun OkToFlyScreen(
    canIflyViewModel: CanIflyViewModel,
    airspaceViewModel: AirspaceViewModel,
    networkStateViewModel: NetworkStateViewModel,
    alertCount: Int,
    onTabClicked: ((() -> Unit)) -> Unit,
    isActive: Boolean,
    bottomPadding: Dp,
    railContentWidth: Dp,
    onShowProfileScrim: (Boolean) -> Unit,
    snackbarHostState: SnackbarHostState?,
    onSyncNow: () -> Unit,
    profileActions: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    // activity is null whenever the composition's context is not a MainComposeActivity. Then there
    // is no traffic model and no location request from either the first-location effect or the
    // locate actions.
    val activity = context as? MainComposeActivity
    val trafficViewModel: TrafficViewModel? = activity?.trafficViewModel
    val density = LocalDensity.current
    // The root view's width and height in px bound the callout and the tip, and its height is the
    // window height used for the follow bottom inset.
    val rootView = LocalView.current.rootView
    val lifecycleOwner = LocalLifecycleOwner.current
    // Tied to this composition, so its jobs end when the screen leaves. It runs the style-switch
    // delay and is passed to the tab-row tap handler.
    val scope = rememberCoroutineScope()

    // collectAsStateWithLifecycle collects these flows only while the lifecycle is at least
    // STARTED, its default.
    val networkStatus = networkStateViewModel.networkStatus.collectAsStateWithLifecycle()
    val mapState = airspaceViewModel.mapState.collectAsStateWithLifecycle()

    // currentAddress, searchQuery, sheetValue and savedStyle use rememberSaveable and survive
    // activity recreation; the other remembered states start over from their initial values.
    val currentAddress = rememberSaveable { mutableStateOf("") }
    val searchQuery = rememberSaveable { mutableStateOf("") }
    // locationName and coordinates are what the search bar shows first. A null name falls back to
    // currentAddress, and an empty currentAddress counts as no name.
    val locationName = remember { mutableStateOf<String?>(null) }
    val coordinates = remember { mutableStateOf<String?>(null) }
    val isLoadingForecast = remember { mutableStateOf(false) }
    val isConditionsScrolled = remember { mutableStateOf(false) }
    val isAirspaceScrolled = remember { mutableStateOf(false) }
    // Passed only to InitialLocationCallback.
    val liveFixApplied = remember { mutableStateOf(false) }
    // Sheet moves requested from outside the sheet content; null means no request is pending.
    val pendingSheetValue = remember { mutableStateOf<ThreeStateBottomSheetValue?>(null) }
    val sheetValue = rememberSaveable { mutableStateOf(ThreeStateBottomSheetValue.Halfway) }
    // Displayed sheet height in px, written by the sheet. It stays 0 until the first report, so
    // the buttons and attribution sit at the screen bottom until then.
    val sheetHeightPx = remember { mutableFloatStateOf(0f) }
    val selectedTab = remember { mutableIntStateOf(OkToFlyTab.CONDITIONS.ordinal) }
    val pagerState = rememberPagerState(pageCount = { OkToFlyTab.entries.size })
    // True only while a tab-driven animateScrollToPage is running.
    val tabClickInProgress = remember { mutableStateOf(false) }
    // Holds the saved map style URL. isSatellite compares it with the satellite URL on every
    // composition, so any other saved value counts as the normal style.
    val savedStyle = rememberSaveable { mutableStateOf(airspaceViewModel.prefs.getSavedMapboxStyle()) }
    val isSwitchingStyle = remember { mutableStateOf(false) }
    val isTrafficFilterVisible = remember { mutableStateOf(false) }
    val followBarExpanded = remember { mutableStateOf(false) }
    // Both sizes are IntSize.Zero until the first measure, so the first placement centres each
    // overlay using a zero width.
    val calloutSize = remember { mutableStateOf(IntSize.Zero) }
    val tipSize = remember { mutableStateOf(IntSize.Zero) }
    val trafficButtonBottom = remember { mutableFloatStateOf(0f) }
    val isSatellite = savedStyle.value == AirDataConstants.mapboxStyleSatUrl(context)

    // Remembered per airspaceViewModel, so callbacks and handlers get the same lambda across
    // recompositions. Readiness is fixed to true, which leaves only the zero-coordinate check.
    val preloadAirspace: (Location) -> Unit = remember(airspaceViewModel) {
        { location -> preloadAirspaceIfReady(true, airspaceViewModel, location) }
    }

    // The first fix positions the map and the forecast; later fixes come from the locate button.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the screen enters composition, not on recomposition.
        activity?.locationViewModel?.requestOneTimeLocationUpdate(
            InitialLocationCallback(liveFixApplied, canIflyViewModel, airspaceViewModel, preloadAirspace)
        )
    }

    // A second tap on the OK-to-fly tab raises a lowered sheet, or lowers a raised one.
    LaunchedEffect(Unit) {
        // The lambda reads sheetValue.value when the tab is tapped, not when it was registered:
        // Collapsed becomes Halfway, and any other value becomes Collapsed.
        onTabClicked {
            setPendingSheetValue(
                pendingSheetValue,
                if (sheetValue.value == ThreeStateBottomSheetValue.Collapsed) ThreeStateBottomSheetValue.Halfway
                else ThreeStateBottomSheetValue.Collapsed
            )
        }
    }

    // The pager follows the selected tab; a swipe selects the tab it lands on.
    LaunchedEffect(selectedTab.intValue) {
        // Keyed on the index, so a new tab tap cancels a running animation and starts another.
        // finally clears the flag even when the animation is cancelled that way. There is no
        // scroll when the pager already shows the page, for example after a swipe set the index.
        if (pagerState.currentPage != selectedTab.intValue) {
            tabClickInProgress.value = true
            try {
                pagerState.animateScrollToPage(selectedTab.intValue)
            } finally {
                tabClickInProgress.value = false
            }
        }
    }
    // rememberUpdatedState lets the long-lived collector read the newest selected tab without
    // restarting the flow.
    val currentSelectedTab = rememberUpdatedState(selectedTab.intValue)
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page paired with the tab-click flag whenever either one
        // changes. This lets the collector tell pages reached by a tab animation from pages
        // reached by swiping.
        snapshotFlow { pagerState.currentPage to tabClickInProgress.value }
            .collect(SelectedTabCollector(currentSelectedTab, selectedTab))
    }

    // Live traffic runs while this tab is shown and the app is in front.
    if (trafficViewModel != null) {
        // Keyed on isActive as well as the owner, so switching tabs disposes the old observer and
        // installs one that captures the new isActive. The immediate setTrafficActive call applies
        // it without waiting for a resume. Traffic also needs AppSession.isMapEnabled() to be
        // true.
        DisposableEffect(lifecycleOwner, isActive) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> trafficViewModel.setTrafficActive(isActive && AppSession.isMapEnabled())
                    Lifecycle.Event.ON_PAUSE -> trafficViewModel.setTrafficActive(false)
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            trafficViewModel.setTrafficActive(isActive && AppSession.isMapEnabled())
            // The returned disposable result is handed the owner, the observer and the model for
            // when the keys change or the screen leaves composition.
            TrafficDisposable(lifecycleOwner, observer, trafficViewModel)
        }
    }
    // Without a traffic model, each traffic state below is a remembered null or false that never
    // changes, so the follow bar, callout and tip stay hidden.
    val selectedDetail = trafficViewModel?.selectedDetail?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<TrafficDetail?>(null) }
    val selectedPhoto = trafficViewModel?.selectedPhoto?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<AircraftPhoto?>(null) }
    val detailOpen = trafficViewModel?.detailOpen?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf(false) }
    val trafficAnchor = trafficViewModel?.selectedScreenPosition?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<TrafficLayerController.ScreenPosition?>(null) }
    val predictionTip = trafficViewModel?.predictionTip?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<TrafficLayerController.PredictionTip?>(null) }
    val predictionTipAnchor = trafficViewModel?.predictionTipPosition?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<TrafficLayerController.ScreenPosition?>(null) }
    val selectionDrawsTrail = trafficViewModel?.selectionDrawsTrail?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf(false) }
    val followedId = trafficViewModel?.followedId?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<String?>(null) }
    val followedTitle = trafficViewModel?.followedTitle?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<String?>(null) }
    val followedDetail = trafficViewModel?.followedDetail?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<TrafficDetail?>(null) }
    val followedPhoto = trafficViewModel?.followedPhoto?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<AircraftPhoto?>(null) }
    val pathViewActive = trafficViewModel?.pathViewActive?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf(false) }

    // The logged-in user is read once per entry into composition. profile is null when there is no
    // user or no user data, and its plan colours are always null.
    val user = remember { AppSession.getLoggedInUser() }
    val profile = remember(user) {
        user?.user?.let { data ->
            ProfileHeaderData(
                name = data.personalInfo?.fullName.orEmpty(),
                email = data.personalInfo?.email.orEmpty(),
                organizationName = data.businessInfo?.name,
                planDisplay = data.planDisplay,
                planForegroundColor = null,
                planBackgroundColor = null,
            )
        }
    }

    // Box draws its children in order, so the sheet, added last, is drawn over the map and every
    // overlay.
    Box(modifier = Modifier.fillMaxSize()) {
        // Map-state updates go to airspaceViewModel, which feeds mapState back in; camera updates
        // are ignored here.
        AirspaceMap(
            modifier = Modifier.fillMaxSize(),
            isVisible = isActive,
            mapStatePaused = false,
            mapState = mapState.value,
            onUpdateMapState = { airspaceViewModel.updateMapState(it, "OkToFlyScreen") },
            onUpdateCamera = { _, _ -> },
            savedMapboxStyle = savedStyle.value,
            bottomPadding = railContentWidth,
            trafficController = trafficViewModel?.layerController,
        )

        // Search bar with the profile menu and the alert count.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = railContentWidth + 12.dp, end = 12.dp, top = 8.dp)
                .fillMaxWidth()
        ) {
            // Typing only updates searchQuery. Submitting hands the query to handleSearch together
            // with currentAddress, searchQuery, preloadAirspace and the forecast model.
            MapSearchBar(
                searchQuery = searchQuery.value,
                locationName = locationName.value ?: currentAddress.value.ifEmpty { null },
                coordinates = coordinates.value,
                title = null,
                profile = profile,
                count = alertCount,
                isLoading = isLoadingForecast.value,
                onSearchQueryChange = { setSearchQuery(searchQuery, it) },
                onSearch = { query ->
                    handleSearch(airspaceViewModel, query, currentAddress, searchQuery, preloadAirspace, canIflyViewModel)
                },
                onVoiceSearchClick = {},
                isVoiceEnabled = false,
                onSyncNowClick = onSyncNow,
                onAlertsClick = { context.startActivity(Intent(context, AlertsComposeActivity::class.java)) },
                onMyCertificatesClick = {
                    context.startActivity(
                        Intent(context, WebViewComposeActivity::class.java)
                            .putExtra("extra_title", context.getString(R.string.app_nav_my_certificates))
                            .putExtra("extra_html_content_or_url", context.getString(R.string.certificateUrl))
                            .putExtra("extra_user_hash", AppSession.getUserHash())
                    )
                },
                onSettingsClick = { context.startActivity(Intent(context, SettingsComposeActivity::class.java)) },
                onLocationClick = {
                    handleLocateClick(
                        airspaceViewModel, activity, networkStatus, isLoadingForecast,
                        locationName, coordinates, canIflyViewModel, preloadAirspace
                    )
                },
                onFocusChanged = { onShowProfileScrim(false) },
                profileActions = profileActions,
            )
            // Keeps the follow bar SEARCH_TO_FOLLOW_GAP below the search bar, matching the
            // clearance used for the callout's top bound.
            Spacer(Modifier.height(SEARCH_TO_FOLLOW_GAP))
            val title = followedTitle.value
            // The follow bar exists only while a followed title is present.
            if (title != null) {
                // Toggling the path converts the sheet height from px to dp, and
                // updateTrafficPadding converts it back after adding the follow-bar clearance.
                // After each layout, the bar's window position is reported as the follow bottom
                // inset.
                TrafficFollowBar(
                    title = title,
                    colorArgb = null,
                    showingPath = pathViewActive.value,
                    expanded = followBarExpanded.value,
                    detail = followedDetail.value,
                    photo = followedPhoto.value,
                    onToggleExpanded = { setFollowBarExpanded(followBarExpanded, !followBarExpanded.value) },
                    onTogglePath = {
                        updateTrafficPadding(density, trafficViewModel, railContentWidth,
                            with(density) { sheetHeightPx.floatValue.toDp() }, 0.dp, trafficButtonBottom)
                    },
                    onStopFollowing = { onFollowDismissed(trafficViewModel, followBarExpanded) },
                    modifier = Modifier.onGloballyPositioned { onWindowPositioned(trafficViewModel, rootView.height, it) },
                )
            }
        }

        // The selected aircraft's card next to its marker, and the one-time prediction tip.
        val detail = detailOf(selectedDetail)
        // Shown only for a selected detail whose detail flag is open. It is kept 12dp from each
        // side, below the search bar and its gap, and above the sheet.
        if (detail != null && detailOpen.value) {
            val widthPx = rootView.width.toFloat()
            val heightPx = rootView.height.toFloat()
            val margin = with(density) { 12.dp.toPx() }
            TrafficCallout(
                detail = detail,
                photo = selectedPhotoOf(selectedPhoto),
                following = followedId.value == detail.id,
                onFollowChange = { onFollowToggled(trafficViewModel, detail, followBarExpanded, it) },
                onClose = { trafficViewModel?.dismissDetail() },
                modifier = Modifier
                    .onSizeChanged { setCalloutSize(calloutSize, it) }
                    .offset {
                        // The offset block runs during placement and reads the anchor and size
                        // states there, so marker moves and size changes re-place the callout
                        // without recomposing it. At density 3, margin is 36 and minY is 36 + 192
                        // = 228.
                        calloutOffset(
                            minX = margin, maxX = widthPx - margin, gap = margin,
                            minY = margin + with(density) { (SEARCH_HEIGHT + SEARCH_TO_FOLLOW_GAP).toPx() },
                            maxY = heightPx, bottomOffset = sheetHeightPx.floatValue, margin = margin,
                            trafficAnchor = trafficAnchor, calloutSize = calloutSize, density = density,
                        )
                    },
            )
        }
        val tip = predictionTipOf(predictionTip)
        // The tip is shown whenever a prediction tip is present, whether or not the callout is
        // open; topLimit 0 lets it reach the top edge of the window.
        if (tip != null) {
            val widthPx = rootView.width.toFloat()
            val margin = with(density) { 12.dp.toPx() }
            TrafficPredictionTip(
                tip = tip,
                modifier = Modifier
                    .onSizeChanged { setTipSize(tipSize, it) }
                    .offset {
                        predictionTipOffset(
                            minX = margin, maxX = widthPx - margin, gap = margin, verticalGap = margin, topLimit = 0f,
                            predictionTipAnchor = predictionTipAnchor, tipSize = tipSize, density = density,
                        )
                    },
            )
        }

        // Map style and locate buttons, just above the sheet.
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = with(density) { sheetHeightPx.floatValue.toDp() } + 12.dp)
                .onGloballyPositioned { trafficButtonBottom.floatValue = it.positionInWindow().y }
        ) {
            // The row sits 12dp above the sheet's reported height, and after each layout its top
            // edge's window y is stored in trafficButtonBottom. Taps are ignored while
            // isSwitchingStyle is true. The new style is written to the saveable state and to
            // prefs before the delay coroutine is launched, and isSatellite updates on the next
            // composition.
            MapStyleToggleButton(
                isSatelliteMode = isSatellite,
                onClick = {
                    if (isSwitchingStyle.value) return@MapStyleToggleButton
                    isSwitchingStyle.value = true
                    val next = if (isSatellite) AirDataConstants.mapboxStyleNormalUrl(context)
                    else AirDataConstants.mapboxStyleSatUrl(context)
                    savedStyle.value = next
                    airspaceViewModel.prefs.setSavedMapboxStyle(next)
                    scope.launch { mapStyleSwitchDelay(isSwitchingStyle) }
                },
            )
            Spacer(Modifier.width(8.dp))
            // Does the same as the search bar's location button; both pass locationName, not
            // currentAddress, as the name to clear.
            LocateMeFab(onClick = {
                handleLocateClick(
                    airspaceViewModel, activity, networkStatus, isLoadingForecast,
                    locationName, coordinates, canIflyViewModel, preloadAirspace
                )
            })
        }
        // Lifted by the sheet height like the buttons, and kept clear of the rail by
        // railContentWidth.
        MapboxAttribution(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = railContentWidth + 12.dp, bottom = with(density) { sheetHeightPx.floatValue.toDp() } + 12.dp)
        )

        // Every sheet value change goes straight into the saveable sheetValue, and each height
        // report updates sheetHeightPx, which the overlays above read.
        ThreeStateBottomSheet(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = railContentWidth, bottom = bottomPadding),
            value = sheetValue.value,
            onSheetValueChange = { sheetValue.value = it },
            onDisplayHeightChanged = { setPanelHeight(sheetHeightPx, it) },
        ) { _, onStateSelected, dragGestureModifier, dragCallbacks ->
            LaunchedEffect(pendingSheetValue.value) {
                // Reruns whenever the pending value changes and hands it to the sheet through
                // onStateSelected, which only this content lambda receives.
                applyPendingSheetValue(pendingSheetValue, onStateSelected)
            }
            val conditionsInteractionSource = remember { MutableInteractionSource() }
            val airspaceInteractionSource = remember { MutableInteractionSource() }
            // rememberUpdatedState keeps the newest drag callbacks and tab clicks visible to the
            // pointerInput handler, which restarts only when showAirspace changes.
            val currentDragCallbacks = rememberUpdatedState(dragCallbacks)
            val conditionsClick = rememberUpdatedState<() -> Unit> { selectedTab.intValue = OkToFlyTab.CONDITIONS.ordinal }
            val airspaceClick = rememberUpdatedState<() -> Unit> { selectedTab.intValue = OkToFlyTab.AIRSPACE.ordinal }
            // Read from AppSession each time the sheet content composes; when it is false, swiping
            // between pages is turned off.
            val showAirspace = AppSession.isMapEnabled()
            Column(Modifier.fillMaxSize()) {
                // The tab row carries the sheet's drag modifier, so dragging it moves the sheet,
                // and a pointerInput block from okToFlyTapHandler is added on top.
                TabRow(
                    selectedTabIndex = selectedTab.intValue,
                    containerColor = Color.Transparent,
                    indicator = { tabPositions -> TabIndicatorDrawer(pagerState)(tabPositions) },
                    modifier = dragGestureModifier.pointerInput(
                        showAirspace,
                        okToFlyTapHandler(
                            showAirspace, scope, currentDragCallbacks,
                            conditionsInteractionSource, conditionsClick,
                            airspaceInteractionSource, airspaceClick,
                        )
                    ),
                    tabs = {
                        TabsContent(
                            conditionsTabClick = conditionsClick.value,
                            conditionsInteractionSource = conditionsInteractionSource,
                            airspaceTabClick = airspaceClick.value,
                            airspaceInteractionSource = airspaceInteractionSource,
                            selectedTab = selectedTab,
                        )()
                    },
                )
                // Every page gets the same address, query, scroll, loading and network state
                // objects that the search bar and the locate action use, so a change made in one
                // place shows in the others.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = showAirspace,
                ) { page ->
                    OkToFlyPage(
                        page = page,
                        canIflyViewModel = canIflyViewModel,
                        networkStateViewModel = networkStateViewModel,
                        airspaceViewModel = airspaceViewModel,
                        currentAddress = currentAddress,
                        searchQuery = searchQuery,
                        isConditionsScrolled = isConditionsScrolled,
                        isLoadingForecast = isLoadingForecast,
                        isAirspaceScrolled = isAirspaceScrolled,
                        networkStatus = networkStatus,
                    )
                }
            }
        }
    }
}
