/*
 * Shows a mission drone's details screen: a scaffold with a compact top bar titled with the
 * mission name, over a scrolling list of the drone's details. The list is wrapped in
 * pull-to-refresh only when online. One LazyListState is created in MissionDroneDetailsScreen and
 * passed down to whichever list is shown. The same state drives a derived flag that shows a shadow
 * once the list has scrolled. A separate skeleton layout of grey boxes, built from a row helper
 * and a field helper, stands in for the details. A preview feeds the screen the first drone from
 * the preview data.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.models.MissionDrone
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider

@Composable
fun MissionDroneDetailsScreen(
    missionTitle: String,
    missionDrone: MissionDrone,
    onBackPress: () -> Unit,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh:() -> Unit
) {
    // The list state is created here rather than inside the list so the shadow flag below can read
    // it. Because it is remembered above the online check, the same state is passed to both the
    // online and offline lists.
    val listState = rememberLazyListState()
    // derivedStateOf changes the flag only when the boolean flips, not on every scroll pixel, so
    // readers recompose only at that boundary. For example, index 0 with offset 0 gives false, and
    // index 0 with offset 1 gives true.
    val showShadow by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        // With zero content window insets, the scaffold adds no system-bar padding to
        // innerPadding, so the content is inset only by the top bar.
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.mission_screen_drone_details_title),
                    subtitle = missionTitle,
                    onBack = onBackPress
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // Pull-to-refresh is offered only when online. Offline, the same drone data is
                // shown as a plain list with no refresh gesture.
                if (isOnline) {
                    // The refresh state is remembered inside this branch only, so it is dropped
                    // when going offline and created anew when the device is back online.
                    val pullToRefreshState = rememberPullToRefreshState()
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = onRefresh,
                        state = pullToRefreshState,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        DroneDetailsPullToRefreshContent(
                            isRefreshing = isRefreshing,
                            missionDrone = missionDrone,
                            listState = listState
                        )
                    }
                } else {
                    DroneDetailsSection(
                        missionDrone = missionDrone,
                        listState = listState
                    )
                }
            }
        }

        // This is drawn after the Scaffold inside the same Box, so it is layered above the list
        // and the top bar. It is placed 48 dp from the top.
        ShadowOnScroll(
            visible = showShadow,
            topOffset = 48.dp,
        )
    }
}

@Composable
internal fun DroneDetailsSection(
    missionDrone: MissionDrone,
    listState: LazyListState,
) {
    // The whole details block is a single item, so firstVisibleItemIndex stays 0 and the shadow
    // flag depends only on the scroll offset within that item.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        state = listState,
        contentPadding = landscapeContentPaddingValues(
            top = 16.dp,
            bottom = 16.dp,
        )
    ) {
        item {
            DroneDetailsSectionItems(missionDrone)
        }
    }
}

@Composable
internal fun DroneDetailsPlaceholder() {
    // No list state is passed here, so scrolling this skeleton does not feed the shadow flag in
    // MissionDroneDetailsScreen.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentPadding = landscapeContentPaddingValues(
            top = 16.dp,
            bottom = 16.dp,
        )
    ) {
        item { PlaceholderItemContent() }
    }
}

/**
 * Skeleton of the drone details: the image box, then three rows of two fields.
 */
@Composable
private fun PlaceholderItemContent() {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // The clip comes before the background so the grey fill follows the rounded corners. In
        // the reverse order the fill would paint square corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
        // Each of the three passes adds a 16 dp gap before its row, so the image box and the first
        // row are also 16 dp apart.
        repeat(3) {
            Spacer(modifier = Modifier.height(16.dp))
            PlaceholderRow()
        }
    }
}

@Composable
internal fun PlaceholderRow() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights split the width left after the 16 dp spacing evenly between the two
        // fields.
        Box(Modifier.weight(1f)) { PlaceholderField() }
        Box(Modifier.weight(1f)) { PlaceholderField() }
    }
}

@Composable
internal fun PlaceholderField() {
    Column {
        // The first bar is 12 dp tall at 40 percent of the field width, and the second is 16 dp
        // tall at 70 percent, giving two stacked lines of different length.
        Box(
            modifier = Modifier
                .height(12.dp)
                .fillMaxWidth(0.4f)
                .clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
        Spacer(modifier = Modifier.height(6.dp))
        Box(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth(0.7f)
                .clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
    }
}

@Preview(
    device = "spec:width=1080px,height=1920px,dpi=440",
    showSystemUi = true,
    showBackground = true,
    name = "Mission Drone Details Screen"
)
@Composable
fun MissionDroneDetailsScreenPreview() {
    val previewProvider = MissionsPreviewParameterProvider()
    // This takes the first drone of the first mission in the provider's first value. Equipment and
    // drones are nullable, so the result may be null.
    val mockMissionDrone = previewProvider
        .values
        .first()
        .first()
        .equipment
        ?.drones
        ?.get(0)

    AirDataTheme {
        // If no drone is found, the preview renders only the empty theme.
        mockMissionDrone?.let {
            // isRefreshing is true with isOnline true, so the preview shows the refresh indicator
            // in its active state.
            MissionDroneDetailsScreen(
                missionTitle = "Mapping Remote Terrain",
                missionDrone = it,
                onBackPress = { },
                isOnline = true,
                isRefreshing = true,
                onRefresh = { }
            )
        }
    }
}
