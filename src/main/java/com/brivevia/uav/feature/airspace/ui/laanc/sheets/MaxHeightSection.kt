/*
 * Renders a card that states the airspace's authorization option and lets the user pick a maximum
 * height, in feet, on a 0 to 400 slider. Dragging changes only a local slider value, which drives
 * the height label and the slider. The caller receives an updated LaancState once, through
 * onUpdateLaancState, when the drag ends. While loading is true the slider is disabled and its
 * thumb and track are drawn in the outline-variant colour. A preview renders the card with an
 * auto-authorization sample.
 */
package com.brivevia.uav.feature.airspace.ui.laanc.sheets

import android.util.Log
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.extensions.roundToNearestTens
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.R
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.models.LaancType
import kotlin.math.roundToInt

@Composable
fun MaxHeightSection(
    loading: Boolean,
    laancState: LaancState,
    airspaceState: AirspaceState,
    onUpdateLaancState: (LaancState) -> Unit,
) {
    // The permissible altitude is parsed from text on every recomposition; text that is not a
    // number makes toFloat throw.
    val maxHeight = airspaceState.max_AA_altitude_permissible.toFloat()
    // Keyed on laancState.height, so the local value is recreated from the caller's height
    // whenever that height changes. Between those changes it holds the in-progress drag.
    var sliderValue by remember(laancState.height) { mutableFloatStateOf(laancState.height) }

    // Logs the truncated slider value on each recomposition of this section.
    Log.d("MaxHeightSection", sliderValue.toInt().toString())

    // Theme colours are read here because the Canvas draw block below is not composable and cannot
    // read MaterialTheme itself.
    val primaryColor = MaterialTheme.colorScheme.primary
    val outlineColor = MaterialTheme.colorScheme.outline
    val outlineVariantColor = MaterialTheme.colorScheme.outlineVariant

    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding before clip and background spaces the card from its neighbours. The padding
        // after them insets the content inside the rounded card.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                val context = LocalContext.current

                // Shifted up 4dp to line the icon up with the text beside it.
                Image(
                    painter = painterResource(id = R.drawable.ic_altitude),
                    contentDescription = T(R.string.laanc_content_description_height_icon),
                    modifier =
                    Modifier
                        .size(50.dp)
                        .offset(0.dp, (-4).dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)),
                )

                Column(
                    modifier = Modifier.padding(end = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(10.dp))

                    val context = LocalContext.current

                    // Both authorization options that quote a height splice the rounded altitude
                    // between two localized pieces; for "300" the inserted text is 300.
                    // NotAvailable has its own message, and any other option falls through to the
                    // not-required text.
                    Text(
                        text =
                        when (airspaceState.auth_option) {
                            AirspaceState.AuthOption.AutoAuthorization -> {
                                T(R.string.laanc_auth_auto_authorization_start) +
                                    "${maxHeight.roundToInt()}" +
                                    T(R.string.laanc_auth_auto_authorization_end)
                            }

                            AirspaceState.AuthOption.FurtherCoordination -> {
                                T(R.string.laanc_auth_further_coordination_start) +
                                    "${maxHeight.roundToInt()}" +
                                    T(R.string.laanc_auth_further_coordination_end)
                            }

                            AirspaceState.AuthOption.NotAvailable -> {
                                T(R.string.laanc_auth_not_available)
                            }

                            else -> {
                                T(R.string.laanc_auth_not_required)
                            }
                        },
                        style = MaterialTheme.typography.bodyMedium,
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = T(R.string.laanc_max_height_label),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // Shows the uncoerced local value, so a stored height of 450 reads "450ft"
                        // even though the thumb sits at 400. With a maxHeight of 300, any value
                        // above 300, such as 310, is drawn in the error colour.
                        Text(
                            text = "${sliderValue.toInt()}ft",
                            modifier = Modifier.fillMaxWidth(),
                            color =
                            if (sliderValue > maxHeight) {
                                MaterialTheme.colorScheme.error
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }

                    // Remembered so the Slider keeps the same interaction source across
                    // recompositions.
                    val interactionSource = remember { MutableInteractionSource() }

                    // The value is clamped so a stored height outside 0 to 400 still places the
                    // thumb at an end of the track. Each change is rounded to an Int and passed
                    // through roundToNearestTens before being stored, so the label and the thumb
                    // show that result rather than the raw drag position. The caller is not told
                    // about intermediate values.
                    Slider(
                        value = sliderValue.coerceIn(0f, 400f),
                        onValueChange = {
                            sliderValue = it.roundToInt().roundToNearestTens().toFloat()
                        },
                        enabled = !loading,
                        valueRange = 0f..400f,
                        onValueChangeFinished = {
                            onUpdateLaancState(
                                laancState.copy(height = sliderValue, heightSet = true),
                            )
                        },
                        interactionSource = interactionSource,
                        steps = 0,
                        thumb = {
                            androidx.compose.foundation.layout.Box(
                                modifier =
                                Modifier
                                    .padding(0.dp)
                                    .size(26.dp)
                                    .shadow(elevation = 4.dp, shape = CircleShape)
                                    .background(
                                        if (loading) outlineVariantColor else primaryColor,
                                        CircleShape,
                                    ),
                            )
                        },
                        track = { sliderPositions ->
                            Box(
                                modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(5.dp)
                                    .clip(CircleShape)
                                    .background(
                                        if (loading) {
                                            outlineVariantColor
                                        } else {
                                            outlineColor
                                        },
                                    ),
                            ) {
                                // Paints the filled portion from the left edge to the current
                                // value.
                                Canvas(modifier = Modifier.fillMaxSize()) {
                                    val trackWidth = size.width
                                    // Progress is the value's fraction of the range. For 200 in
                                    // 0..400 it is 0.5, so on a 300px track the first 150px are
                                    // filled.
                                    val range = sliderPositions.valueRange.endInclusive - sliderPositions.valueRange.start
                                    val progress =
                                        (sliderPositions.value - sliderPositions.valueRange.start) / range
                                    val coloredWidth = trackWidth * progress
                                    val coloredColor =
                                        if (loading) {
                                            outlineVariantColor
                                        } else {
                                            primaryColor
                                        }
                                    // The line is drawn along the vertical centre with a stroke as
                                    // thick as the track, so it fills the bar's full height. The
                                    // round cap matches the clipped ends.
                                    drawLine(
                                        color = coloredColor,
                                        start = Offset(0f, size.height / 2f),
                                        end = Offset(coloredWidth, size.height / 2f),
                                        strokeWidth = size.height,
                                        cap = StrokeCap.Round,
                                    )
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Preview with auto-authorization and an altitude of "300", so the sentence quotes 300 and any
 * height above 300 is shown in the error colour. The other LaancState fields keep their defaults.
 */
@Preview
@Composable
fun MaxHeightSectionPreview() {
    MaxHeightSection(
        loading = false,
        laancState =
        LaancState(
            laancType = LaancType.Commercial,
        ),
        airspaceState =
        AirspaceState(
            auth_option = AirspaceState.AuthOption.AutoAuthorization,
            max_AA_altitude_permissible = "300",
        ),
        onUpdateLaancState = {},
    )
}
