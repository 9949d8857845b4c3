package com.brivevia.uav.app.activity.screens

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.brivevia.uav.app.activity.components.ThreeStateBottomSheetValue
import com.brivevia.uav.app.beans.response.WeatherForecast
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.traffic.AircraftPhoto
import com.brivevia.uav.feature.airspace.traffic.TrafficDetail
import com.brivevia.uav.feature.airspace.traffic.TrafficFilter
import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel

private fun onFollowDismissed(model: TrafficViewModel?, followBarExpanded: MutableState<Boolean>) {
    // Stops following and collapses the follow bar.
    model?.followed = null
    // Both steps are skipped on the model side when model is null, but the bar still collapses.
    setFollowBarExpanded(followBarExpanded, false)
}

/**
 * Tells [model] the distance from the top of the laid-out element to the bottom of the window,
 * never less than zero.
 */
private fun onWindowPositioned(
    model: TrafficViewModel?,
    windowInfo: WindowInfo,
    it: LayoutCoordinates,
) {
    val top = it.positionInWindow().y
    // Example: container height 2400 and top 1800 give 600. A top below the window bottom gives 0
    // rather than a negative inset.
    model?.setFollowBottomInset((windowInfo.containerSize.height - top).toDouble().coerceAtLeast(0.0))
}

/**
 * The measured size of the traffic callout.
 */
private fun calloutSizeOf(state: MutableState<IntSize>): IntSize = state.value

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
    // Unfollowing only clears the followed id. The selection and the follow bar are left as they
    // are.
    model?.followed = if (followed) detail.id else null
    // Following an aircraft clears the selection and collapses the follow bar.
    if (followed) {
        // The selection is cleared only when following starts, so the callout and the follow bar
        // do not both show the same aircraft.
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
    // With no marker position, the callout is drawn at the origin rather than skipped.
    val anchor = trafficAnchorOf(trafficAnchor) ?: return IntOffset.Zero
    val size = calloutSizeOf(calloutSize)
    // The upper bound is raised to minX because coerceIn throws when max is below min, which
    // happens when the callout is wider than the space. For example, minX 16, maxX 360 and width
    // 400 give -40, which becomes 16, so the callout pins to the left edge.
    val x = (anchor.x - size.width / 2f).coerceIn(minX, (maxX - size.width).coerceAtLeast(minX))

    val above = anchor.y - gap - size.height
    val y =
        if (above >= minY) {
            above
        } else {
            // No room above: place it below the marker, limited by the bottom edge.
            (anchor.y + gap).coerceAtMost((maxY - bottomOffset - size.height - margin).coerceAtLeast(minY))
        }
    // toInt truncates toward zero, so fractional pixel positions are dropped, not rounded.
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
    minY: Float,
    maxY: Float,
    predictionTipAnchor: State<TrafficLayerController.ScreenPosition?>,
    tipSize: MutableState<IntSize>,
    density: Density,
): IntOffset {
    val anchor = predictionAnchorOf(predictionTipAnchor) ?: return IntOffset.Zero
    // The width bound below is floored at minX for the same reason as the callout: coerceIn would
    // throw if the tip were wider than the space between minX and maxX less gap.
    val size = tipSizeOf(tipSize)
    // Centred on the anchor, clamped horizontally onto the screen.
    val x = (anchor.x - size.width / 2f).coerceIn(minX, (maxX - size.width - gap).coerceAtLeast(minX))
    // Above the anchor, kept from going past the top limit.
    val y = (anchor.y - minY - size.height).coerceAtLeast(maxY)
    return IntOffset(x.toInt(), y.toInt())
}

@Composable
fun PreviewOkToFlyScreen() {
    AirDataTheme {}
}

private fun networkStatusOf(state: State<NetworkStatus>): NetworkStatus = state.value

private fun setIntState(
    state: MutableIntState,
    i: Int,
) {
    state.intValue = i
}

private fun intOf(state: State<Int>): Int = state.value

private fun setText(
    state: MutableState<String>,
    s: String,
) {
    state.value = s
}

private fun setQuery(
    state: MutableState<String>,
    s: String,
) {
    state.value = s
}

private fun setMessage(
    state: MutableState<String>,
    s: String,
) {
    state.value = s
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
    f: Float,
) {
    state.floatValue = f
}

private fun setPanelWidth(
    state: MutableFloatState,
    f: Float,
) {
    state.floatValue = f
}

private fun setPanelOffset(
    state: MutableFloatState,
    f: Float,
) {
    state.floatValue = f
}

private fun locationOf(state: State<Location?>): Location? = state.value

private fun mapStateOf(state: State<MapState>): MapState = state.value

private fun isMapLoaded(state: State<Boolean>): Boolean = state.value

private fun setSearchQuery(
    state: MutableState<String>,
    s: String,
) {
    state.value = s
}
