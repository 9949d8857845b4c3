/*
 * Renders a card for picking a maximum flight height in feet, with an authorization status line,
 * an altitude icon, a label showing the current value, and a slider with a custom thumb and track.
 * The caller owns the height: the card shows the value it is given and reports slider moves
 * through onValueChange after rounding, so nothing changes on screen until the caller passes a new
 * height back. The auth option and limit decide both the status sentence and whether the shown
 * value turns to the error color. A preview shows one card below the limit and one above it.
 */
package com.brivevia.uav.feature.mission_planning.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.roundToNearestTens
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.models.AirspaceState
import kotlin.math.roundToInt

/**
 * Holds no height state of its own. authLimit only affects the status text and the error coloring;
 * it does not bound the slider.
 */
@Composable
fun MaxHeightSlider(
    height: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    authLimit: Int = 400,
    authOption: AirspaceState.AuthOption? = null,
    authMessage: String? = null,
    showAuthStatus: Boolean = true,
) {
    // These colors are read here in composable scope because the Canvas draw block further down is
    // not composable and cannot read MaterialTheme itself.
    val primaryColor = MaterialTheme.colorScheme.primary
    val outlineColor = MaterialTheme.colorScheme.outline
    val outlineVariantColor = MaterialTheme.colorScheme.outlineVariant

    // Remembered so the Slider keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // The slider range is fixed at 0..400 whatever authLimit is, so a limit of 300 still lets the
    // thumb travel to 400.
    val maxHeight: Float = 400f

    // Only AutoAuthorization and FurtherCoordination can flag the height. With authLimit 300, a
    // height of 350 is over and 300 is not. Under NotRequired, NotAvailable or a null option, the
    // same 350 is never flagged.
    val isHeightOverLimit: Boolean = (authOption == AirspaceState.AuthOption.AutoAuthorization
            || authOption == AirspaceState.AuthOption.FurtherCoordination) &&
            height > authLimit

    // The order decides the text. Hiding the status gives an empty string, and a supplied
    // authMessage comes next, ahead of any text built from the option.
    val authText: String = when {
        !showAuthStatus -> ""
        authMessage != null -> authMessage
        else -> when (authOption) {
            // A null option falls back to the auto-authorization wording. With authLimit 300 the
            // result is the start string, then "300", then the end string.
            AirspaceState.AuthOption.AutoAuthorization, null -> {
                "${T(R.string.laanc_auth_auto_authorization_start)}$authLimit${T(R.string.laanc_auth_auto_authorization_end)}"
            }

            AirspaceState.AuthOption.FurtherCoordination -> {
                "${T(R.string.laanc_auth_further_coordination_start)}$authLimit${T(R.string.laanc_auth_further_coordination_end)}"
            }

            AirspaceState.AuthOption.NotAvailable -> {
                T(R.string.laanc_auth_not_available)
            }

            AirspaceState.AuthOption.NotRequired -> {
                T(R.string.laanc_auth_not_required)
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // isNotBlank also hides the row when authMessage is an empty or whitespace-only string,
        // not only when showAuthStatus is false.
        if (authText.isNotBlank()) {
            Text(
                text = authText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // center icon
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The negative y offset moves the icon up 4dp from where the Row would center it.
            Image(
                painter = painterResource(com.brivevia.uav.feature.airspace.R.drawable.ic_altitude),
                contentDescription = T(R.string.common_altitude),
                modifier = Modifier
                    .size(50.dp)
                    .offset(y = (-4).dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface.copy(alpha = .75f))
            )

            Column(
                modifier = Modifier.padding(end = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // Puts 10dp of space above the label row inside the column next to the icon.
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = T(R.string.common_label_max_height),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )

                    // fillMaxWidth with End alignment pushes the number to the far right of the
                    // column, away from the label.
                    Text(
                        text = "${height}ft",
                        modifier = Modifier.fillMaxWidth(),
                        color = if (isHeightOverLimit) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.titleSmall
                    )
                }

                // Keyed on onValueChange, so the lambda stays the same object across
                // recompositions until the caller passes a different callback. A raw slider float
                // such as 123.6 goes through roundToInt to 124 and then through roundToNearestTens
                // before it reaches the caller.
                val onValueChangeRounded = remember(onValueChange) {
                    { value: Float ->
                        onValueChange(value.roundToInt().roundToNearestTens())
                    }
                }
                // The incoming height is coerced into 0..400, so a height of 500 puts the thumb at
                // the end instead of handing the Slider an out-of-range value.
                Slider(
                    value = height.toFloat().coerceIn(0f, maxHeight),
                    onValueChange = onValueChangeRounded,
                    enabled = enabled,
                    valueRange = 0f..maxHeight,
                    interactionSource = interactionSource,
                    thumb = {
                        Box(
                            modifier = Modifier
                                .padding(0.dp)
                                .size(26.dp)
                                .shadow(
                                    elevation = 4.dp,
                                    shape = androidx.compose.foundation.shape.CircleShape
                                )
                                .background(
                                    if (enabled) primaryColor else outlineVariantColor,
                                    androidx.compose.foundation.shape.CircleShape
                                )
                        )
                    },
                    track = { sliderState ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(5.dp)
                                .clip(CircleShape)
                                .background(if (enabled) outlineColor else outlineVariantColor),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Draws the filled part of the track, from the left edge to the thumb
                            // position, over the background Box.
                            Canvas(modifier = Modifier.fillMaxSize()) {
                                // The fraction of the range covered, times the track width in
                                // pixels. For example, 120 in 0..400 on a 300px track gives 0.3 ×
                                // 300 = 90px.
                                val sliderValue =
                                    (sliderState.value - sliderState.valueRange.start) /
                                            (sliderState.valueRange.endInclusive - sliderState.valueRange.start) *
                                            this.size.width
                                // The line is drawn along the vertical middle of the track.
                                val centerY = this.size.height / 2

                                // The stroke width equals the track height, so the line fills the
                                // track's thickness. The round cap and the Box's CircleShape clip
                                // keep the ends rounded.
                                drawLine(
                                    color = if (enabled) primaryColor else outlineVariantColor,
                                    start = Offset(0f, centerY),
                                    end = Offset(sliderValue, centerY),
                                    strokeWidth = this.size.height,
                                    cap = StrokeCap.Round
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Shows the two auth cases side by side with the same limit of 300.
 */
@Preview(name = "Max Height Slider Preview", showBackground = true)
@Composable
private fun MaxHeightSliderPreview() {
    // Both cards use the auto-authorization option, so each one can be flagged.
    AirDataTheme {
        // A height of 120 is under the limit, so the value shows in the normal onSurfaceVariant
        // color.
        MaxHeightSlider(
            height = 120,
            onValueChange = {},
            authLimit = 300,
            authOption = com.brivevia.uav.feature.airspace.models.AirspaceState.AuthOption.AutoAuthorization
        )

        // A height of 350 is over the limit of 300, so the value shows in the error color.
        MaxHeightSlider(
            modifier = Modifier.padding(top = 8.dp),
            height = 350,
            onValueChange = {},
            authLimit = 300,
            authOption = com.brivevia.uav.feature.airspace.models.AirspaceState.AuthOption.AutoAuthorization,
        )
    }
}
