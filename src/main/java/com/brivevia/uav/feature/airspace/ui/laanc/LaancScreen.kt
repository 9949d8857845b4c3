/*
 * Builds the Compose form for a LAANC request: LaancScreen stacks the type, time and duration, and
 * max-height sections, followed by a Next button bar, inside a scrolling column. The column uses a
 * custom vertical layout that reports its total height to the caller on every measure pass. The
 * screen keeps no form state of its own. Each section receives laancState and hands back an edited
 * copy through onUpdateLaancState, so the caller owns the data. LaancTypeRadioGroup, the two
 * fixed-height row wrappers and an empty preview complete the file.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.models.LaancType
import com.brivevia.uav.feature.airspace.ui.laanc.sheets.MaxHeightSection
import com.brivevia.uav.feature.airspace.ui.laanc.sheets.TimeDurationSection
import com.brivevia.uav.feature.airspace.ui.laanc.sheets.TypeSection
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * When isPlaceholder is true, the whole form is covered by a shimmer. Children keep their own
 * enabled flags from loading, and the Next button runs onLaancCreate. onContentMeasured fires on
 * each layout pass, not once, so callers should tolerate repeated calls with the same value.
 */
@Deprecated(
    "Use LaancComposeActivity and LaancControlsSection instead. " +
    "This composable was designed for the bottom sheet flow in MainActivity. " +
    "The new implementation uses a standalone activity with split-screen design.",
    ReplaceWith("LaancControlsSection(modifier, loading, isLandscape, laancState, airspaceState, isCalAvailable, onUpdateLaancState, onBack, onNext)",
        "com.brivevia.uav.feature.airspace.ui.laanc.LaancControlsSection"),
    DeprecationLevel.WARNING
)
@Composable
fun LaancScreen(
    modifier: Modifier = Modifier,
    isPlaceholder: Boolean = false,
    loading: Boolean = false,
    isCalAvailable: Boolean,
    isLandscape: Boolean,
    isExpandedScreenHeight: Boolean,
    laancState: LaancState,
    airspaceState: AirspaceState,
    onUpdateLaancState: (LaancState) -> Unit,
    onBack: () -> Unit,
    onLaancCreate: () -> Unit,
    onContentMeasured: (Dp) -> Unit
) {
    // Captured here so the pixel height computed inside the measure policy converts to dp with the
    // current screen density.
    val density = LocalDensity.current

    // The placeholder is applied to the Surface, while the caller's modifier goes to the inner
    // Column. Passing a placeholder modifier in has no effect on this shimmer.
    Surface(
        modifier = Modifier.placeholder(
            visible = isPlaceholder,
            highlight = PlaceholderHighlight.shimmer(),
        )
    ) {
        // verticalScroll comes last, so the Layout below is measured with unbounded height and
        // takes its natural height, which is what gets reported.
        Column(
            modifier = modifier
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .fillMaxSize()
                .padding(top = 10.dp)
                .wrapContentSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keyed on density and the callback. A caller that passes a fresh lambda on every
            // recomposition causes a new policy, and a re-measure, each time.
            remember(density, onContentMeasured) {
                object : MeasurePolicy {
                    override fun MeasureScope.measure(
                        measurables: List<Measurable>,
                        constraints: Constraints
                    ): MeasureResult {
                        // Every child gets the parent's constraints unchanged, including minWidth,
                        // so each may grow to the full available width.
                        val placeables = measurables.map { it.measure(constraints) }
                        // Takes the widest child. For example, widths 300, 280 and 320 px give
                        // 320. With no children, the width falls back to minWidth.
                        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
                        // Heights add up because children are stacked. For example, 120 + 200 +
                        // 150 + 60 = 530 px, which at density 2.0 is reported as 265 dp.
                        val height = placeables.sumOf { it.height }
                        // Report the measured content height to the caller
                        onContentMeasured(with(density) { height.toDp() })
                        // The layout's size is exactly the stacked content, so its height matches
                        // what was just reported.
                        return layout(width, height) {
                            var y = 0
                            placeables.forEach { placeable ->
                                placeable.placeRelative(0, y)
                                // The running offset means each child starts at the sum of the
                                // heights above it. placeRelative mirrors x in right-to-left
                                // layouts.
                                y += placeable.height
                            }
                        }
                    }
                }
            }.let {
                // The Layout is the Column's only measured child. BackHandler, composed next to
                // it, emits no layout node and does not change the height.
                Layout(
                    content = {
                        TypeSection(loading, laancState, onUpdateLaancState)
                        TimeDurationSection(
                            enabled = !loading,
                            laancState = laancState,
                            allowPastDates = false,
                            allowFutureDates = true,
                            onSelectTime = { onUpdateLaancState(laancState.copy(startTimeEpoch = it)) },
                            onSelectDuration = {
                                onUpdateLaancState(
                                    laancState.copy(
                                        duration = it
                                    )
                                )
                            },
                        )
                        MaxHeightSection(loading, laancState, airspaceState, onUpdateLaancState)

                        LaancButtonBar(
                            modifier = Modifier.padding(top = 10.dp),
                            buttonText = stringResource(R.string.next),
                            loading = loading,
                            enabled = let {
                                // If isCalAvailable is true and canProceed is the string "YES",
                                // the button is enabled even while loading. Otherwise it needs
                                // loading to be false and an auth_option other than NotAvailable
                                // or NotRequired. For example, with isCalAvailable false, loading
                                // false and NotRequired, the button is disabled.
                                if (isCalAvailable && laancState.laancRoute.canProceed == "YES")
                                    true
                                else
                                    !loading
                                            && airspaceState.auth_option != AirspaceState.AuthOption.NotAvailable
                                            && airspaceState.auth_option != AirspaceState.AuthOption.NotRequired

                            },
                            onButtonClick = onLaancCreate
                        )
                    },
                    measurePolicy = it
                )


                // The system back gesture is intercepted for as long as this screen stays in
                // composition, and it goes to onBack instead of the default back behaviour.
                BackHandler(onBack = onBack)
            }
        }
    }
}

/**
 * Offers the two types as radio buttons. A click on the row or on the button itself updates the
 * local selection first, then notifies the caller. Both targets are turned off while loading.
 */
@Composable
fun LaancTypeRadioGroup(
    loading: Boolean,
    laancType: LaancType = LaancType.Recreational,
    onTypeSelect: (LaancType) -> Unit,
) {
    val types = listOf(LaancType.Recreational, LaancType.Commercial)
    // remember has no key, so laancType seeds the selection only on first composition. A later
    // change to the parameter does not move the checked button.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(laancType) }

    Row(modifier = Modifier.wrapContentSize()) {
        // Recreational is listed first, so it appears on the left in a left-to-right layout.
        types.forEach { type ->
            Row(
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .selectable(
                        selected = (type == selectedOption),
                        enabled = !loading,
                        onClick = {
                            onOptionSelected(type)
                            onTypeSelect(type)
                        }
                    )
                    .padding(horizontal = 16.dp)
            ) {
                RadioButton(
                    selected = (type == selectedOption),
                    onClick = {
                        onOptionSelected(type)
                        onTypeSelect(type)
                    },
                    enabled = !loading
                )
                Text(
                    text = when (type) {
                        LaancType.Commercial -> T(R.string.app_laanc_type_commercial)
                        LaancType.Recreational -> T(R.string.app_laanc_type_recreational)
                    },
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.bodyMedium.merge()
                )
            }
        }
    }
}


/**
 * A row with a fixed height of 80 dp. It pushes the first and last children to opposite ends and
 * centres them vertically, and its width comes only from the caller's modifier.
 */
@Composable
fun LocalNavWrapper(
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit),
) {
    Row(
        modifier = modifier
            .height(80.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content.invoke()
    }
}

/**
 * A row with a fixed height of 60 dp that always fills the width. It spreads its children with
 * equal gaps, including before the first child and after the last.
 */
@Composable
fun LocalRowWrapper(
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit),
) {
    Row(
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content.invoke()
    }
}


@Preview(
    showBackground = true,
    backgroundColor = 0xff888888,
    showSystemUi = false,
    apiLevel = 30,
)
@Composable
fun LaancScreenDetailsPreview() {
    AirDataTheme(false) {

    }
}
