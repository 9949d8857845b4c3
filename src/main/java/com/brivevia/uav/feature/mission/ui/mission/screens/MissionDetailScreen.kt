/*
 * Shows one mission's details. MissionDetailScreen builds a Scaffold with a top bar and lays a
 * scroll shadow over it. When online it wraps the content in pull-to-refresh and swaps in a fixed
 * placeholder while refreshing; when offline it shows the content directly with landscape padding.
 * MissionDetailsContent lays out labelled values in a card and converts heights stored in feet to
 * meters using the selected altitude unit or the unit system. One ScrollState is shared by both
 * content branches and the shadow, and a start-up effect pins that state to the top for a short
 * time.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.landscapeContentPadding
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.extensions.toMeters
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.helpers.UnitUtils
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.components.InfoTitle
import com.brivevia.uav.feature.mission.ui.components.InfoValue
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * The screen keeps no mission data of its own. Refresh state, connectivity and the mission all
 * come from the caller, and every change to them recomposes the branch chosen below.
 */
@Composable
fun MissionDetailScreen(
    units: Units,
    unitSystem: UnitSystem,
    missionDetails: Mission,
    onBackPress: () -> Unit,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
) {
    // Both content branches attach this same state. If isOnline flips, the scroll position carries
    // over, and the shadow overlay reads it no matter which branch is showing.
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the result crosses between zero and
    // non-zero, not on every scrolled pixel.
    val showShadow by remember { derivedStateOf { scrollState.value > 0 } }
    // The flag is saved, so when the composition is recreated with restored state, the reset loop
    // below is skipped rather than jumping the user back to the top.
    var didInitialScroll by rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, the effect starts once per entry into composition. On the first pass it
    // scrolls to 0, then checks 30 times at 20 ms apart (about 600 ms) and snaps back to 0
    // whenever anything has moved the position.
    LaunchedEffect(Unit) {
        if (didInitialScroll) return@LaunchedEffect
        scrollState.scrollTo(0)
        repeat(30) {
            delay(20)
            if (scrollState.value != 0) {
                scrollState.scrollTo(0)
            }
        }
        // The flag is set only after the loop finishes. If the effect is cancelled partway, for
        // example by leaving composition, the flag stays false and the loop runs again on the next
        // entry.
        didInitialScroll = true
    }

    // The outer Box lets ShadowOnScroll, declared after the Scaffold, be drawn on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        // With WindowInsets(0), the Scaffold adds no system-bar insets of its own, so innerPadding
        // carries only the top bar's space.
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.mission_screen_detail_title),
                    subtitle = missionDetails.title,
                    onBack = onBackPress,
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            contentWindowInsets = WindowInsets(0),
        ) { innerPadding ->
            Box(
                modifier = Modifier.padding(innerPadding),
            ) {
                // The online branch passes no horizontalPadding, so its content gets the default
                // 0.dp. Only the offline branch applies landscapeContentPadding and an extra
                // background.
                if (isOnline) {
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = onRefresh,
                        modifier = Modifier.fillMaxSize(),
                        state = rememberPullToRefreshState(),
                    ) {
                        // While refreshing, the placeholder replaces the content entirely. The
                        // placeholder has no verticalScroll, so scrollState is detached until the
                        // content returns.
                        if (isRefreshing) {
                            MissionDetailsPlaceholder()
                        } else {
                            MissionDetailsContent(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .verticalScroll(scrollState),
                                units = units,
                                unitSystem = unitSystem,
                                mission = missionDetails,
                            )
                        }
                    }
                } else {
                    // The local val reuses the helper's name. Its result, computed from a 16.dp
                    // base, becomes MissionDetailsContent's outer horizontal padding.
                    val landscapeContentPadding = landscapeContentPadding(16.dp)
                    MissionDetailsContent(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .background(MaterialTheme.colorScheme.surfaceContainerLow),
                        horizontalPadding = landscapeContentPadding,
                        units = units,
                        unitSystem = unitSystem,
                        mission = missionDetails,
                    )
                }
            }
        }
        // The shadow shows only while showShadow is true, that is, when the shared scroll position
        // is above 0. It is offset 48.dp from the top of the outer Box.
        ShadowOnScroll(
            visible = showShadow,
            topOffset = 48.dp,
        )
    }
}

/**
 * This function renders the mission inside one card: two equal columns of title/value pairs, then
 * a full-width additional-risk block. Horizontal space is nested: horizontalPadding on the
 * outside, then 16.dp from the Box, 16.dp from the card's modifier and 16.dp inside. Every missing
 * value falls back to a localized string instead of leaving a row empty.
 */
@Composable
internal fun MissionDetailsContent(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
    units: Units,
    unitSystem: UnitSystem,
    mission: Mission,
) {
    Column(modifier = modifier) {
        Column(modifier = Modifier.padding(horizontal = horizontalPadding)) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            ) {
                SectionCard(
                    title = "",
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    expanded = false,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 8.dp),
                    ) {
                        // Each inner Column has weight(1f), so the two split the width evenly. Top
                        // alignment keeps their first rows level even when one column ends up
                        // taller.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 2.dp),
                            ) {
                                InfoTitle(T(R.string.mission_info_label_created_by))
                                // If createdBy is null, or its name is null, the value shows the
                                // localized unknown label.
                                InfoValue("${mission.createdBy?.name ?: T(R.string.mission_common_unknown)}")
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .padding(vertical = 8.dp),
                                    color = MaterialTheme.colorScheme.surfaceContainerHighest,
                                )
                                InfoTitle(T(R.string.mission_info_label_height_operation))
                                val heightFeet = mission.operationHeightInFeet
                                // Takes the session's selected altitude entry (UnitUtils.selectedUnit)
                                // and lowercases its abbreviation with the default locale. If none
                                // is selected, the unit system decides.
                                val altitudeUnit = UnitUtils.selectedUnit(units.altitude, units, unitSystem)?.abbreviatedName?.lowercase(Locale.getDefault())
                                InfoValue(
                                    value = if (heightFeet != null) {
                                        // If no selected unit is found, the fallback is "m" for
                                        // METRIC and "ft" for every other system.
                                        val unit = altitudeUnit ?: if (unitSystem == UnitSystem.METRIC) "m" else "ft"
                                        // Branches are checked in order. The lowercased
                                        // abbreviation is compared with "m" and "ft" first. Any
                                        // other abbreviation falls to the unit-system check, so
                                        // METRIC shows meters and everything else shows feet.
                                        when {
                                            // The value in feet goes through the toMeters
                                            // extension and roundToInt, so meters always show as a
                                            // whole number. The feet branches print the stored
                                            // value unchanged.
                                            unit == "m" -> "${heightFeet.toMeters().roundToInt()} m"
                                            unit == "ft" -> "$heightFeet ft"
                                            unitSystem == UnitSystem.METRIC -> "${heightFeet.toMeters().roundToInt()} m"
                                            else -> "$heightFeet ft"
                                        }
                                    } else {
                                        T(R.string.mission_common_na)
                                    },
                                )
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .padding(vertical = 8.dp),
                                    color = MaterialTheme.colorScheme.surfaceContainerHighest,
                                )
                                InfoTitle(T(R.string.mission_info_label_operation_type))
                                // A blank or whitespace-only operation type is treated like null
                                // and shows the N/A label.
                                val operationType = mission.operationType?.takeIf { it.isNotBlank() }
                                InfoValue(operationType ?: T(R.string.mission_common_na))
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(end = 2.dp)
                                        .padding(top = 8.dp),
                                    color = MaterialTheme.colorScheme.surfaceContainerHighest,
                                )
                            }
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 2.dp),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                InfoTitle(T(R.string.mission_info_label_auto_link_flights))
                                // Only the exact value 1 reads as yes; any other value shows no.
                                InfoValue(if (mission.autoLinkFlights == 1) T(R.string.mission_common_yes) else T(R.string.mission_common_no))
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .padding(vertical = 8.dp),
                                    color = MaterialTheme.colorScheme.surfaceContainerHighest,
                                )
                                InfoTitle(T(R.string.mission_info_label_max_height))
                                val heightMaxFeet = mission.operationHeightMaxInFeet
                                // This repeats the lookup done for the operation height. Both rows
                                // therefore always use the same unit choice for a given units and
                                // unitSystem.
                                val altitudeMaxUnit = UnitUtils.selectedUnit(units.altitude, units, unitSystem)?.abbreviatedName?.lowercase(Locale.getDefault())
                                InfoValue(
                                    value = if (heightMaxFeet != null) {
                                        // The fallback and branch order match the operation-height
                                        // row. Here, though, meters come from multiplying by
                                        // 0.3048 directly rather than from toMeters. For example,
                                        // 400 ft gives 400 × 0.3048 = 121.92, which roundToInt
                                        // turns into "122 m".
                                        val unit = altitudeMaxUnit ?: if (unitSystem == UnitSystem.METRIC) "m" else "ft"
                                        when {
                                            unit == "m" -> "${(heightMaxFeet * 0.3048).roundToInt()} m"
                                            unit == "ft" -> "$heightMaxFeet ft"
                                            unitSystem == UnitSystem.METRIC -> "${(heightMaxFeet * 0.3048).roundToInt()} m"
                                            else -> "$heightMaxFeet ft"
                                        }
                                    } else {
                                        T(R.string.mission_common_na)
                                    },
                                )
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(start = 2.dp)
                                        .padding(vertical = 8.dp),
                                    color = MaterialTheme.colorScheme.surfaceContainerHighest,
                                )
                                InfoTitle(T(R.string.mission_info_label_exemption))
                                // Only null falls back to N/A here. Unlike operation type, an
                                // empty or blank exemption is shown as is, which leaves the value
                                // blank.
                                InfoValue(mission.exemption ?: T(R.string.mission_common_na))
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .padding(top = 8.dp),
                                    color = MaterialTheme.colorScheme.surfaceContainerHighest,
                                )
                            }
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                        ) {
                            InfoTitle(T(R.string.mission_info_title_additional_risk))
                            // The stored risk text is percent-decoded by Uri.decode (for example
                            // "%20" becomes a space) before display. Null shows the
                            // no-additional-risk label.
                            InfoValue(
                                value = mission.additionalRisk?.let { Uri.decode(it) }
                                    ?: T(R.string.mission_info_label_no_additional_risk),
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun MissionDetailsPlaceholder(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
) {
    // fillMaxSize and its own background make the placeholder cover the whole PullToRefreshBox
    // area, so nothing behind it shows through.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        // This matches the content's outer spacing, 16.dp on three sides and 8.dp at the bottom,
        // so the card does not shift when the placeholder and content swap.
        Column(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        ) {
            SectionCard(
                title = "",
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                expanded = false,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .background(MaterialTheme.colorScheme.surfaceContainerHighest),
                )
            }
        }
    }
}

@Preview
@Composable
fun MissionDetailScreenPreview() {
    // The preview takes the first mission of the provider's first value. first() throws
    // NoSuchElementException if either sequence or list is empty.
    val mockMissionDetail = MissionsPreviewParameterProvider().values.first().first()

    AirDataTheme {
        // The preview shows the online, not-refreshing state with IMPERIAL units. With no selected
        // altitude unit, heights therefore fall back to feet.
        MissionDetailScreen(
            units = Units(),
            unitSystem = UnitSystem.IMPERIAL,
            missionDetails = mockMissionDetail,
            onBackPress = { },
            isOnline = true,
            isRefreshing = false,
            onRefresh = { },
        )
    }
}
