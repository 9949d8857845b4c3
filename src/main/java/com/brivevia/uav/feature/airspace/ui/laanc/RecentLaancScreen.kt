/*
 * Shows a pull-to-refresh list of LAANC requests from a LaancMissionState. RecentLaancScreen uses
 * isLoading and the request list to choose one of three views: a wait message, an empty-state
 * card, or one tappable row per request. On a tap, RecentLaancItems first passes onUpdateState a
 * copy of the state with that request as selected, then calls onSelect. Each LaancItem shows a
 * remote status image or a built-in icon picked from the status text, reformats the start time,
 * and draws a colored status badge. The caller owns the state and the loading flag; this code
 * reads them and reports refresh pulls and taps back.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.Error
import androidx.compose.material.icons.rounded.HourglassTop
import androidx.compose.material.icons.rounded.RemoveCircle
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.EmptyState
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.models.LaancMissionState
import com.brivevia.uav.feature.airspace.models.LaancRequest
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("SimpleDateFormat")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RecentLaancScreen(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    bottomPadding: Dp = 0.dp,
    laancMissionState: LaancMissionState,
    onUpdateState: (LaancMissionState) -> Unit,
    onSelect: (LaancRequest, Boolean) -> Unit,
    onRefresh: () -> Unit
) {

    // The pull state is driven by isLoading, so the indicator keeps spinning for as long as the
    // caller reports loading. onRefresh fires when the user pulls past the threshold.
    val pullToRefreshState = rememberPullRefreshState(isLoading, onRefresh = onRefresh)

    // In landscape the content is narrowed to 75% of the width and centered by the LazyColumn's
    // horizontal alignment. For example, an 800dp-wide screen gets a 600dp-wide list.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val contentWidthModifier = when {
        isLandscape -> Modifier.fillMaxWidth(0.75f)
        else -> Modifier.fillMaxWidth()
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullToRefreshState)
    ) {
        // The empty branch is checked first and requires !isLoading. An empty list that is still
        // loading therefore shows the wait text, not the empty card.
        when {
            !isLoading && laancMissionState.requests.isEmpty() -> {
                // The empty card still sits inside a LazyColumn, which gives pullRefresh a
                // scrollable child to take nested scroll from.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 16.dp, bottom = bottomPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    item {
                        EmptyRecentLaancItem(modifier = contentWidthModifier)
                    }
                }
            }
            !isLoading -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 16.dp, bottom = bottomPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // All rows live in a single lazy item holding a plain Column, so every request
                    // is composed at once rather than lazily. The LazyColumn mainly provides
                    // scrolling, padding and the pull gesture.
                    item {
                        RecentLaancItems(
                            modifier = contentWidthModifier,
                            laancMissionState = laancMissionState,
                            onUpdateState = onUpdateState,
                            onSelect = onSelect
                        )
                    }
                }
            }
            else -> {
                LaancLoadingState()
            }
        }

        // The indicator is declared after the content, so it draws on top at the top center.
        PullRefreshIndicator(
            isLoading,
            pullToRefreshState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

@Composable
internal fun LaancItem(
    request: LaancRequest,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-blank statusImage takes precedence over the built-in icon. A blank or
        // whitespace-only value falls back to laancStatusIcon.
        if (request.statusImage.isNotBlank())
        {
            AsyncImage(
                model = request.statusImage,
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .clip(MaterialTheme.shapes.small)
            )
        } else {
            val (icon, iconTint) = laancStatusIcon(request.status)
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = iconTint
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column whatever width remains after the 30dp icon, the 16dp
        // spacer and the 24dp arrow box.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = request.title,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = remember(request.startTime, request.timezoneName) {
                    try {
                        // Expects year-month-day followed by a 24-hour time with seconds, read
                        // with a US locale so the digits parse the same on every device.
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)


                        // parse reads from the start of the string and ignores any trailing text.
                        // Text that does not fit the pattern throws, and the catch below then uses
                        // formattedStartDateTime.
                        val date = inputFormat.parse(request.startTime)
                        // The output uses the device locale, a 12-hour clock and an AM/PM marker
                        // with no space. For example, 14:30:00 becomes 02:30PM, followed by a
                        // space and timezoneName.
                        val outputFormat =
                            SimpleDateFormat("MMM d, yyyy hh:mma", Locale.getDefault())
                        if (date != null) {
                            outputFormat.format(date) + " " + request.timezoneName
                        } else {
                            request.formattedStartDateTime // Fallback if parsing results in null
                        }
                    } catch (e: Exception) {
                        // If there's an exception during parsing, use the fallback value.
                        request.formattedStartDateTime
                    }
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            // Shows the raw minute count followed by the localized minutes word, for example "30"
            // plus that word.
            Text(
                text = "${request.durationInMinutes} ${T(R.string.common_minutes)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            // The badge colors come from the same status text as the icon, but through
            // laancStatusColors.
            val (statusBackgroundColor, statusTextColor) = laancStatusColors(request.status)
            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .background(statusBackgroundColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                // The badge shows the status string exactly as received; only its colors are
                // derived from it.
                Text(
                    text = request.status,
                    color = statusTextColor,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowRight,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.outline
            )
        }
    }
}

/**
 * The empty state of the recent list, shown as the only item of its LazyColumn.
 */
@Composable
internal fun EmptyRecentLaancItem(modifier: Modifier = Modifier) {
    // The Box applies the caller's width modifier, such as the 75% landscape width, around the
    // full-width empty state.
    Box(modifier = modifier) {
        LaancEmptyState()
    }
}

/**
 * One row per request. A tap marks the request as selected in the mission state and then asks
 * the caller to show its details.
 */
@Composable
internal fun RecentLaancItems(
    modifier: Modifier = Modifier,
    laancMissionState: LaancMissionState,
    onUpdateState: (LaancMissionState) -> Unit,
    onSelect: (LaancRequest, Boolean) -> Unit
) {
    Column(modifier = modifier) {
        // Rows follow the order of requests as given; nothing here sorts or filters them.
        laancMissionState.requests.forEach { request ->
            LaancItem(request = request) {
                // The selected request is written into the state before onSelect runs, so the
                // state already holds it when onSelect is called.
                onUpdateState(laancMissionState.copy(selected = request))
                onSelect(request, true)
            }
        }
    }
}

@Composable
fun LaancLoadingState() {
    // Fills the whole box so the wait text is centered on screen rather than at the top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = T(com.brivevia.uav.feature.airspace.R.string.common_please_wait),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun LaancEmptyState() {
    // Full width minus 16dp padding on each side, inside whatever width the wrapping Box allows.
    EmptyState(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        painter = painterResource(id = R.drawable.ic_nav_data),
        title = T(com.brivevia.uav.feature.airspace.R.string.laanc_empty_state_no_records)
    )
}

/**
 * Matching is a case-insensitive substring test, and the first branch that matches wins. "Not
 * approved" therefore gets the green check, and a text containing both "pending" and "denied" gets
 * the orange hourglass. Any unmatched status gets a blue hourglass.
 */
private fun laancStatusIcon(status: String): Pair<ImageVector, Color> = when {
    status.contains("approved", true) -> Icons.Rounded.CheckCircle to Color(0xFF4CAF50)
    status.contains("pending", true) -> Icons.Rounded.HourglassTop to Color(0xFFFF9800)
    status.contains("denied", true) || status.contains("rejected", true) -> Icons.Rounded.RemoveCircle to Color(0xFFF44336)
    status.contains("expired", true) -> Icons.Rounded.Error to Color(0xFF9E9E9E)
    status.contains("cancelled", true) -> Icons.Rounded.RemoveCircle to Color(0xFF9E9E9E)
    status.contains("draft", true) -> Icons.Rounded.EditNote to Color(0xFF2196F3)
    else -> Icons.Rounded.HourglassTop to Color(0xFF2196F3)
}

/**
 * Follows the same order as the icon mapping but has no draft branch. A "Draft" status falls to
 * the blue else case, which is the same blue as its icon. The text is white in every case.
 */
private fun laancStatusColors(status: String): Pair<Color, Color> = when {
    status.contains("approved", true) -> Color(0xFF4CAF50) to Color.White
    status.contains("pending", true) -> Color(0xFFFF9800) to Color.White
    status.contains("denied", true) || status.contains("rejected", true) -> Color(0xFFF44336) to Color.White
    status.contains("expired", true) -> Color(0xFF9E9E9E) to Color.White
    status.contains("cancelled", true) -> Color(0xFF9E9E9E) to Color.White
    else -> Color(0xFF2196F3) to Color.White
}

@PreviewLightDark
@Composable
fun RecentLaancScreenDetailsPreview() {
    // isLoading is false and the list is empty, so the preview renders the empty-state branch.
    AirDataTheme(darkTheme = false) {
        RecentLaancScreen(
            isLoading = false,
            laancMissionState = LaancMissionState(requests = emptyList()),
            onUpdateState = {},
            onSelect = { _, _ -> },
            onRefresh = {}
        )
    }
}
