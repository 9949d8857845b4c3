package com.brivevia.uav.feature.airspace.ui.laanc

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.ui.laanc.sheets.MaxHeightSection
import com.brivevia.uav.feature.airspace.ui.laanc.sheets.TimeDurationSection
import com.brivevia.uav.feature.airspace.ui.laanc.sheets.TypeSection
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

private const val TAG = "LaancControlsSection"

/**
 * Input controls section for the LAANC screen with shimmer loading support.
 * Features an outlined back button and a filled next button.
 *
 * @param modifier Modifier for styling
 * @param loading Whether content is loading
 * @param compact Whether to show compact layout
 * @param navEnabled Whether navigation buttons should be enabled
 * @param laancState Current LAANC screen state
 * @param airspaceState Parent airspace state for checking auth options
 * @param isCalAvailable Whether CAL is available (together with canProceed == "YES" enables the next button)
 * @param onUpdateLaancState Callback to update LAANC state
 * @param onBack Callback for back button
 * @param onNext Callback for next button
 */
@Composable
fun LaancControlsSection(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    compact: Boolean = false,
    navEnabled: Boolean = true,
    laancState: LaancState,
    airspaceState: AirspaceState,
    isCalAvailable: Boolean,
    onUpdateLaancState: (LaancState) -> Unit,
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    // Screen size checks for the responsive layout
    val configuration = LocalConfiguration.current
    // The check is strictly greater than 600dp, so a width of exactly 600dp does not count as
    // wide.
    val isWideScreen = configuration.screenWidthDp > 600
    val isTabletLandscape = configuration.screenHeightDp > 600

    // Remembered so that the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // Next button enabled when navEnabled and either:
    // 1. CAL is available AND canProceed is YES
    // 2. OR not loading AND auth option is neither NotAvailable nor NotRequired
    val gurApproved = laancState.laancRoute.canProceed == "YES"

    // Loading gates only the auth-option branch, so a CAL-backed route with canProceed "YES" keeps
    // Next enabled even while loading. With loading true, isCalAvailable false and any auth
    // option, Next is disabled.
    val isNextEnabled = navEnabled && (
        (isCalAvailable && gurApproved) ||
        (!loading && (airspaceState.auth_option != AirspaceState.AuthOption.NotAvailable &&
                      airspaceState.auth_option != AirspaceState.AuthOption.NotRequired))
    )

    // This runs on every recomposition, not just when the values change, so expect repeated lines
    // in logcat.
    Log.d(TAG, "Button state: isCalAvailable=$isCalAvailable, loading=$loading, " +
        "auth_option=${airspaceState.auth_option}, canProceed=${laancState.laancRoute.canProceed}, nextEnabled=$isNextEnabled")

    // Surface with shimmer placeholder while loading
    Surface(
        modifier = modifier.placeholder(
            visible = loading,
            highlight = PlaceholderHighlight.shimmer()
        )
    ) {
        // The vertical scroll lets the 56dp bar stay reachable when the section is given less
        // height than it needs.
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            TypeSection(loading, laancState, onUpdateLaancState)
            TimeDurationSection(
                enabled = !loading,
                laancState = laancState,
                allowPastDates = false,
                allowFutureDates = true,
                onSelectTime = { onUpdateLaancState(laancState.copy(startTimeEpoch = it)) },
                onSelectDuration = { onUpdateLaancState(laancState.copy(duration = it)) },
            )
            MaxHeightSection(loading, laancState, airspaceState, onUpdateLaancState)
            NavigationButtonBar(
                loading = loading,
                nextEnabled = isNextEnabled,
                onBack = onBack,
                onNext = onNext
            )
        }
    }
}

/**
 * Navigation button bar for back/next navigation.
 * Uses an outlined back button style.
 */
@Composable
private fun NavigationButtonBar(
    modifier: Modifier = Modifier,
    loading: Boolean,
    nextEnabled: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    // This logs on every recomposition of the bar, separate from the log in the parent section.
    Log.d(TAG, "NavigationButtonBar: nextEnabled=$nextEnabled, loading=$loading")

    // Both buttons take weight 1f, so they split the row width equally after the 12dp gap.
    Row(
        modifier = modifier.background(MaterialTheme.colorScheme.surfaceContainerLow),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back button
        OutlinedButton(
            onClick = {
                Log.d(TAG, "Back button clicked")
                onBack()
            },
            modifier = Modifier
                .weight(1f)
                .height(56.dp),
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                contentColor = MaterialTheme.colorScheme.onSurface
            )
        ) {
            Text(T(R.string.back))
        }

        // Next button
        Button(
            onClick = {
                Log.d(TAG, "Next button clicked, enabled=$nextEnabled")
                onNext()
            },
            modifier = Modifier
                .weight(1f)
                .height(56.dp),
            enabled = nextEnabled,
            shape = MaterialTheme.shapes.medium,
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp)
        ) {
            // The branch order matters: an enabled button always reads "next", even while loading;
            // the loading text appears only when the button is disabled.
            Text(
                when {
                    nextEnabled -> T(R.string.next)
                    loading -> T(R.string.common_loading)
                    else -> T(R.string.laanc_not_available)
                }
            )
        }
    }
}

// ========================== Previews ==========================

@Preview
@Composable
private fun LaancControlsSectionPortraitPreview() {
    AirDataTheme(false) {
        // Only the required arguments are passed, so loading, compact and navEnabled take their
        // defaults, and the Next state depends on the default LaancState and AirspaceState.
        LaancControlsSection(
            laancState = LaancState(),
            airspaceState = AirspaceState(),
            isCalAvailable = true,
            onUpdateLaancState = {},
            onBack = {},
            onNext = {}
        )
    }
}

@Preview
@Composable
private fun LaancControlsSectionLandscapePreview() {
    AirDataTheme(false) {
        LaancControlsSection(
            laancState = LaancState(),
            airspaceState = AirspaceState(),
            isCalAvailable = true,
            onUpdateLaancState = {},
            onBack = {},
            onNext = {}
        )
    }
}
