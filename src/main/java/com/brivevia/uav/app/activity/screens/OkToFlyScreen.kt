package com.brivevia.uav.app.activity.screens

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.activity.components.ThreeStateBottomSheetValue
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.app.beans.response.WeatherForecast
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel
import com.mapbox.maps.EdgeInsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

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

private fun writeFlag35(state: MutableState<Boolean>, value: Boolean) {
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

private fun readFlag47(state: MutableState<Boolean>): Boolean {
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

private fun onTrafficFilterChanged101(
    previous: Boolean,
    isTrafficFilterVisible: MutableState<Boolean>,
    pendingTrafficFilterSheetValue: MutableState<ThreeStateBottomSheetValue>,
    filterNowVisible: Boolean
): Unit {
    // Written on every call, even when unchanged, before the transition is checked against
    // previous.
    isTrafficFilterVisible.value = filterNowVisible
    // Collapse only when the panel goes from hidden to shown; a repeated true leaves the sheet
    // where the user put it.
    if (filterNowVisible && !previous) {
        // Collapse the sheet when the filter panel opens.
        writeSheet82(pendingTrafficFilterSheetValue, ThreeStateBottomSheetValue.Collapsed)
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
    // A zero in either coordinate counts as no fix, so a location lying exactly on the equator or
    // the prime meridian is skipped as well.
    if (!isReadyToMount || location.latitude == 0.0 || location.longitude == 0.0) {
        return Unit
    }
    airspaceViewModel.requestAirspace(
        reason = "OkToFlyScreen:preload",
        immediate = true,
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
    // Offline clicks return before any state is touched, so the address, coordinates and loading
    // flag stay as they were.
    if (!readNetworkStatus1(networkStatus).isOnline) return
    Log.d("OkToFlyScreen", "Locate button clicked")
    // The loading flag is raised and the old address and coordinates are cleared before the
    // request, so stale text is not shown while waiting.
    writeFlag35(isLoadingForecast, true)
    writeText26(currentAddress, null)
    writeText29(coordinates, null)

    // Release the user's pinned selection before asking for a fresh fix.
    airspaceViewModel.unlockUserSelection()
    // When the activity or its location view model is null, no location is requested and no
    // preload happens.
    activity?.locationViewModel?.requestOneTimeLocationUpdate(ValueCallback<Location> { location ->
        preloadAirspace(location)
    })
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
    scope.launch {
        // A null message id or a null snackbar host shows nothing, though the coroutine is still
        // launched.
        if (messageRes != null) {
            snackbarHostState?.showSnackbar(context.getString(messageRes))
        }
    }
    return Unit
}

private fun handleTrafficTap146(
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
        // Branch order matters: a selection whose detail card is visible is dismissed here, so the
        // trail branch below only sees selections without a visible detail.
        readFlag47(isTrafficFilterVisible) ||
            (selection.value != null && detailVisible.value) ||
            pendingPrediction.value != null -> {
            if (readFlag47(isTrafficFilterVisible)) {
                openTrafficPanel(false)
            }
            // Runs whenever this branch is taken, including when only the filter panel was open.
            trafficViewModel?.dismissDetail()
            true
        }
        selectionDrawsPathContract.value -> {
            trafficViewModel?.select(null)
            true
        }
        // Follow is released only with a view model; returning false leaves the tap free for other
        // map handling.
        followedId.value != null && trafficViewModel != null -> {
            trafficViewModel.setFollowed(null)
            false
        }
        else -> {
            false
        }
    }
}

private fun updateTrafficPadding161(
    density: Density,
    trafficViewModel: TrafficViewModel?,
    left: Dp,
    bottom: Dp,
    right: Dp,
    trafficButtonBottom: MutableFloatState
): Unit {
    // Camera padding for the traffic path view: a 24dp margin on every edge, the top kept
    // below the search bar and the traffic button, the bottom above the follow bar.
    val margin = with(density) { 24.dp.toPx() }.toDouble()
    // The top is the larger of the two obstacles, both in pixels. At density 2, a clearance of
    // 60dp gives 120px; with the button bottom at 150px, the top inset is 48 + 150 = 198px.
    val topPx = max(toPixels(SEARCH_BAR_CLEARANCE, density), readFloat98(trafficButtonBottom).toDouble())
    // Mapbox EdgeInsets takes top, left, bottom, right in that order; the bottom adds the follow
    // bar clearance in dp before converting.
    trafficViewModel?.togglePathView(EdgeInsets(
        margin + topPx,
        margin + toPixels(left, density),
        margin + toPixels(bottom + FOLLOW_BAR_CLEARANCE, density),
        margin + toPixels(right, density)))
    return Unit
}

private fun toPixels(dp: Dp, density: Density): Double {
    return with(density) { dp.toPx() }.toDouble()
}
