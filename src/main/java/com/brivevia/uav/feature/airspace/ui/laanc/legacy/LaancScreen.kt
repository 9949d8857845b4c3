/*
 * Renders a scrollable LAANC request form: type, time and duration, and max-height sections,
 * followed by a Next button bar. All of it is driven by an immutable LaancState that the caller
 * owns, and each section hands back a modified copy through onUpdateLaancState instead of changing
 * anything locally. A custom measure policy stacks the sections top to bottom and reports their
 * combined height in dp to the caller, so the host can size its container to fit. The radio group
 * keeps its own selection seeded from its parameter, the two wrappers give fixed-height rows, and
 * a preview wires the form to local state.
 */
package com.brivevia.uav.feature.airspace.ui.laanc.legacy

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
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
import com.brivevia.uav.feature.airspace.models.LaancRoute
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.models.LaancType
import com.brivevia.uav.feature.airspace.ui.laanc.LaancButtonBar
import com.brivevia.uav.feature.airspace.ui.laanc.sheets.MaxHeightSection
import com.brivevia.uav.feature.airspace.ui.laanc.sheets.TimeDurationSection
import com.brivevia.uav.feature.airspace.ui.laanc.sheets.TypeSection
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * @deprecated Use [LaancControlsSection] from com.brivevia.uav.feature.airspace.ui.laanc instead.
 *
 * This composable was designed for the bottom sheet flow in MainActivity.
 * The new implementation uses a standalone activity (LaancComposeActivity) with a split-screen design.
 */
@Deprecated(
    message = "Use LaancComposeActivity and LaancControlsSection instead. This composable was designed for the bottom sheet flow in MainActivity. " +
            "The new implementation uses a standalone activity with split-screen design.",
    level = DeprecationLevel.WARNING,
    replaceWith = ReplaceWith(
        expression = "LaancControlsSection(modifier, loading, isLandscape, laancState, airspaceState, isCalAvailable, onUpdateLaancState, onBack, onNext)",
        imports = ["com.brivevia.uav.feature.airspace.ui.laanc.LaancControlsSection"]
    )
)
/**
 * The two loading flags do different jobs: loading shimmers the whole Surface as a skeleton, while
 * isLoading disables the sections and the button bar and shows the button bar's own loading state.
 */
@Composable
fun LaancScreen(
    modifier: Modifier = Modifier,
    loading: Boolean = false, // Skeleton loading
    isLoading: Boolean = false, // Loading state passed to the sections and the button bar
    isCalAvailable: Boolean,
    isLandscape: Boolean,
    isExpandedScreenHeight: Boolean,
    laancState: LaancState,
    airspaceState: AirspaceState,
    onUpdateLaancState: (laancState: LaancState) -> Unit,
    onBack: () -> Unit,
    onLaancCreate: () -> Unit,
    onContentMeasured: (dp: Dp) -> Unit,
) {
    val density = LocalDensity.current

    // The placeholder goes on a fresh Modifier for the Surface, while the caller's modifier is
    // applied to the inner Column, so caller padding or size never affects the shimmer area.
    Surface(
        modifier = Modifier.placeholder(
            loading,
            highlight = PlaceholderHighlight.shimmer()
        )
    ) {
        val scrollState = rememberScrollState()

        // fillMaxSize followed by wrapContentSize lets the content keep its own size, centred in
        // the full space; verticalScroll comes last, so content taller than the screen scrolls.
        Column(
            modifier = modifier
                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                .fillMaxSize()
                .padding(top = 10.dp)
                .wrapContentSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The policy is keyed on density and the callback, so a new onContentMeasured lambda
            // or a density change rebuilds it; without the keys, an old callback or scale would
            // keep being used.
            val measurePolicy = remember(density, onContentMeasured) {
                object : MeasurePolicy {
                    override fun MeasureScope.measure(
                        measurables: List<Measurable>,
                        constraints: Constraints
                    ): MeasureResult {
                        // Each child gets the parent's full constraints unchanged, so any section
                        // may take the whole width; only the heights are combined afterwards.
                        val placeables = measurables.map { it.measure(constraints) }

                        var totalHeight = 0
                        // For example, children measuring 120, 200, 90 and 70 px give totalHeight
                        // 480 px, which is reported as 240.dp at a density of 2.0.
                        placeables.forEach { totalHeight += it.height }

                        // report the measured content height back to the caller
                        onContentMeasured(with(density) { totalHeight.toDp() })

                        // The layout always takes constraints.maxWidth as its width, whatever the
                        // children's widths, and its height is exactly the summed child height.
                        return layout(constraints.maxWidth, totalHeight) {
                            // The offset grows by each child's height, so children sit flush with
                            // no spacing; the button bar's top padding is the only gap.
                            // placeRelative mirrors x in right-to-left layouts.
                            var yOffset = 0
                            placeables.forEach { placeable ->
                                placeable.placeRelative(x = 0, y = yOffset)
                                yOffset += placeable.height
                            }
                        }
                    }
                }
            }

            // The button is enabled whenever calibration is available and canProceed is exactly
            // "YES", because the first clause is then false. Otherwise it is disabled only while
            // loading, or when auth_option is NotAvailable or NotRequired. For example, with
            // canProceed "NO", isLoading false and any other auth option, disabled is false and
            // the button stays enabled.
            Layout(
                measurePolicy = measurePolicy,
                content = {
                TypeSection(
                    loading = isLoading,
                    laancState = laancState,
                    onUpdateLaancState = { state -> onUpdateLaancState(state) }
                )

                TimeDurationSection(
                    enabled = !isLoading,
                    laancState = laancState,
                    allowPastDates = false,
                    allowFutureDates = true,
                    onSelectDuration = { onUpdateLaancState(laancState.copy(duration = it)) },
                    onSelectTime = {
                        onUpdateLaancState(laancState.copy(startTimeEpoch = it))
                    },
                )

                MaxHeightSection(
                    loading = isLoading,
                    laancState = laancState,
                    airspaceState = airspaceState,
                    onUpdateLaancState = { state -> onUpdateLaancState(state) }
                )

                // the disabled state also applies when LAANC is not possible
                val isLaancPossible = laancState.laancRoute.canProceed == "YES"
                val disabled =
                    (!isCalAvailable || !isLaancPossible) // Disable LAANC if calibration is not available or LAANC is not possible
                            && (isLoading || // Disable the button if loading
                            (airspaceState.auth_option == AirspaceState.AuthOption.NotAvailable || airspaceState.auth_option == AirspaceState.AuthOption.NotRequired)) // Disable the button if not available or not required

                LaancButtonBar(
                    Modifier.padding(top = 10.dp),
                    buttonText = stringResource(R.string.next),
                    loading = isLoading,
                    enabled = !disabled,
                    onButtonClick = { onLaancCreate.invoke() }
                )
            }
            )

            // While this screen is composed, system back presses are intercepted and routed to
            // onBack instead of the default back behaviour.
            BackHandler(onBack = onBack)
        }
    }
}

/**
 * @deprecated Use [LaancTypeRadioGroup] from com.brivevia.uav.feature.airspace.ui.laanc instead.
 */
@Deprecated(
    message = "Moved to the main laanc package",
    replaceWith = ReplaceWith(
        expression = "LaancTypeRadioGroup(loading, currentType, onTypeSelect)",
        imports = ["com.brivevia.uav.feature.airspace.ui.laanc.LaancTypeRadioGroup"]
    )
)
/**
 * The selection is remembered without a key, so once composed it ignores later changes to type.
 * Both the row and the radio button update it and notify onTypeSelect, and both are disabled while
 * loading.
 */
@Composable
fun LaancTypeRadioGroup(
    loading: Boolean,
    type: LaancType = LaancType.Recreational,
    onTypeSelect: (LaancType) -> Unit,
) {
    // This local state, not the parameter, decides which option shows as selected after the first
    // composition.
    var selected by remember { mutableStateOf(type) }

    Row(modifier = Modifier.wrapContentSize()) {
        // Options are always drawn in this fixed order. The loop variable shadows the type
        // parameter inside the block.
        listOf(LaancType.Recreational, LaancType.Commercial).forEach { type ->
            val isSelected = type == selected

            // Make the entire Row clickable by applying selectable to the parent container
            Row(
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .selectable(
                        selected = isSelected,
                        enabled = !loading,
                        onClick = {
                            selected = type
                            onTypeSelect.invoke(type)
                        }
                    )
                    .padding(horizontal = 16.dp) // Horizontal padding around each option
            ) {
                // Its onClick repeats the row's onClick, so tapping either the button or the label
                // selects the option the same way.
                RadioButton(
                    selected = isSelected,
                    onClick = {
                        selected = type
                        onTypeSelect.invoke(type)
                    },
                    enabled = !loading
                )

                // The when has no else branch but compiles as an expression, so LaancType has
                // exactly these two cases; a new case would have to be added here too.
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
 * @deprecated Use [LocalRowWrapper] from com.brivevia.uav.feature.airspace.ui.laanc instead.
 */
@Deprecated(
    message = "Moved to the main laanc package",
    replaceWith = ReplaceWith(
        expression = "LocalRowWrapper(modifier, content)",
        imports = ["com.brivevia.uav.feature.airspace.ui.laanc.LocalRowWrapper"]
    )
)
/**
 * A 60dp full-width row that spaces its children evenly and centres them vertically.
 */
@Composable
fun LocalRowWrapper(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Row(
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

/**
 * @deprecated Use [LocalNavWrapper] from com.brivevia.uav.feature.airspace.ui.laanc instead.
 */
@Deprecated(
    message = "Moved to the main laanc package",
    replaceWith = ReplaceWith(
        expression = "LocalNavWrapper(modifier, content)",
        imports = ["com.brivevia.uav.feature.airspace.ui.laanc.LocalNavWrapper"]
    )
)
/**
 * An 80dp row that pushes its children apart; since it does not fill the width itself,
 * SpaceBetween only spreads them when the caller's modifier gives it extra width.
 */
@Composable
fun LocalNavWrapper(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Row(
        modifier = modifier
            .height(80.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

/**
 * canProceed "YES" together with calibration available makes the Next button enabled in the
 * preview.
 */
@Preview(showBackground = true)
@Composable
private fun LaancScreenDetailsPreview() {
    AirDataTheme(false) {
        // Holding the state here lets section edits in interactive preview flow back into the form
        // through onUpdateLaancState.
        var state by remember {
            mutableStateOf(
                LaancState(
                    laancRoute = LaancRoute(
                        canProceed = "YES"
                    )
                )
            )
        }

        // A default AirspaceState is passed, so the auth option and height data come from that
        // class's defaults.
        LaancScreen(
            isCalAvailable = true,
            isLandscape = true,
            isExpandedScreenHeight = true,
            laancState = state,
            airspaceState = AirspaceState(),
            onUpdateLaancState = { state = it },
            onBack = {},
            onLaancCreate = { },
            onContentMeasured = {})
    }
}
