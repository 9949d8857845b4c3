/*
 * Lets the user pick a maximum flight height for a LAANC request on a slider, next to a message
 * built from the airspace's permissible altitude and authorization option. The height is held
 * locally while dragging and is handed to the caller through onUpdateLaancState only when a drag
 * ends. Because the local value is keyed on laancState.height, the caller's updated state flows
 * back in and reseeds the slider. Back and next buttons simply forward to onBack and onNext. While
 * loading, the content shimmers and every control is disabled.
 */
package com.brivevia.uav.feature.airspace.ui.laanc.sheets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.extensions.roundToNearestTens
import com.brivevia.uav.core.designsystem.ui.components.AirDataButton
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.R
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.ui.laanc.LocalNavWrapper
import com.brivevia.uav.feature.airspace.ui.laanc.LocalRowWrapper
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import kotlin.math.roundToInt

@Composable
fun LaancMaxHeightView(
    loading: Boolean,
    airspaceState: AirspaceState,
    laancState: LaancState,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onUpdateLaancState: (LaancState) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Converted to Float so it can be compared directly with the slider value. It is rounded only
    // for display, so 200.4 shows as "200ft".
    val maxHeight = airspaceState.max_AA_altitude_permissible.toFloat()

    // remember is keyed on laancState.height, so the slider is reseeded whenever
    // laancState.height changes.
    var sliderValue by remember(laancState.height) { mutableFloatStateOf(laancState.height) }

    Column(
        modifier = Modifier.padding(horizontal = 6.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The shimmer placeholder covers both the message row and the slider row while loading.
        // The slider is also disabled separately, so it cannot be dragged under the shimmer.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            modifier = Modifier.placeholder(
                visible = loading,
                shape = MaterialTheme.shapes.large,
                highlight = PlaceholderHighlight.shimmer()
            )
        ) {
            // The fixed 80dp height with bottom alignment keeps the message at the bottom of a
            // constant band. Switching between the longer and shorter messages therefore does not
            // shift the slider row below it.
            LocalRowWrapper(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(80.dp)
                    .wrapContentSize(Alignment.BottomCenter)
            ) {
                Text(
                    text = when (airspaceState.auth_option) {
                        AirspaceState.AuthOption.AutoAuthorization -> "Auto authorization allowed up to ${maxHeight.roundToInt()}ft"
                        AirspaceState.AuthOption.FurtherCoordination -> "Further coordination available over ${maxHeight.roundToInt()}ft"
                        AirspaceState.AuthOption.NotAvailable -> "LAANC is not available for this area"
                        else -> "LAANC is not required for this area"
                    },
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            LocalRowWrapper() {
                Image(
                    painterResource(id = R.drawable.ic_altitude),
                    contentDescription = "Height icon",
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)),
                    modifier = Modifier.size(50.dp)
                )
                Column(modifier = Modifier.padding(end = 32.dp)) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.heightIn(min = 30.dp)
                    ) {
                        Text(
                            text = "Max Height",
                            style = MaterialTheme.typography.titleMedium,
                            textAlign = TextAlign.Center
                        )
                        // The slider range is not limited to maxHeight. A user can pick, for
                        // example, 350 when maxHeight is 200, and the value is then drawn in the
                        // error color instead of being rejected.
                        Text(
                            text = "${sliderValue.toInt()}ft",
                            color = if (sliderValue > maxHeight) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier
                                .heightIn(min = 30.dp)
                                .fillMaxWidth(),
                            style = MaterialTheme.typography.titleSmall,
                            textAlign = TextAlign.End,
                        )
                    }

                    // The range is fixed at 0 to 400 ft and steps = 0 gives a continuous track.
                    // Any snapping comes from onValueChange, which rounds the raw float to an Int
                    // and passes it through roundToNearestTens before storing it. During a drag
                    // only the local sliderValue changes, and laancState keeps its old height
                    // until onValueChangeFinished sends a copy carrying the final value.
                    Slider(
                        enabled = !loading,
                        valueRange = 0f..400f,
                        steps = 0,
                        value = sliderValue,
                        onValueChange = { sliderValue = it.roundToInt().roundToNearestTens().toFloat() },
                        onValueChangeFinished = {
                            onUpdateLaancState(laancState.copy(height = sliderValue))
                        }
                    )
                }
            }
        }

        LocalNavWrapper(modifier = Modifier
            .fillMaxWidth(0.95f)
            .align(Alignment.CenterHorizontally)) {

            // The back button has no content and is drawn as a transparent outlined button. It is
            // disabled only while loading, regardless of the authorization option.
            AirDataButton(
                content = {},
                backgroundColor = Color.Transparent,
                foregroundColor = MaterialTheme.colorScheme.onSurfaceVariant,
                border = BorderStroke(
                    1.dp,
                    MaterialTheme.colorScheme.onSurfaceVariant
                ),
                borderDisabled = BorderStroke(
                    1.dp,
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .1f)
                ),
                onClick = onBack,
                enabled = !loading
            )

            // Next is enabled only when not loading and the option is neither NotAvailable nor
            // NotRequired. AutoAuthorization and FurtherCoordination therefore enable it once
            // loading ends.
            val buttonEnabled = !loading && airspaceState.auth_option !in listOf(
                AirspaceState.AuthOption.NotAvailable,
                AirspaceState.AuthOption.NotRequired
            )
            AirDataButton(
                content = {
                    Text(
                        when {
                            // The branch order matters. Once buttonEnabled is checked first, the
                            // loading label can appear only while loading, and the not-available
                            // label covers the NotAvailable and NotRequired cases.
                            buttonEnabled -> stringResource(com.brivevia.uav.core.common.R.string.finish_with_airbus)
                            loading -> stringResource(com.brivevia.uav.core.common.R.string.loading)
                            else -> stringResource(com.brivevia.uav.core.common.R.string.not_available)
                        }
                    )
                },
                onClick = onNext,
                enabled = buttonEnabled
            )
        }
    }
}

@Preview
@Composable
fun LaancScreenMaxHeightPreview() {
    AirDataTheme(false) {

    }
}
