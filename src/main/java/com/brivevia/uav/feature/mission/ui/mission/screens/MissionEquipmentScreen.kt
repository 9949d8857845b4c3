/*
 * Shows a mission's equipment as a Compose screen: a top bar carrying the mission title sits above
 * a lazy list of drone rows, and tapping a row reports that drone's id. When online, the list sits
 * inside a pull-to-refresh container, which swaps in grey placeholder rows while a refresh is
 * running. Offline, the same list is shown directly with no refresh gesture. The screen creates
 * one LazyListState and passes it down, so the list's scroll position also decides whether a
 * shadow is drawn under the top bar.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.helpers.getAirworthinessColor
import com.brivevia.uav.core.common.helpers.getOperationalColor
import com.brivevia.uav.core.common.models.Equipment
import com.brivevia.uav.core.common.models.MissionDrone
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.components.TextWithLabel
import com.brivevia.uav.feature.mission.ui.preview.MissionDetailPreviewParameterProvider

/**
 * Chooses between the refreshable and plain list on isOnline, then between placeholders and real
 * rows on isRefreshing. The Box around the Scaffold lets the scroll shadow be drawn on top of the
 * Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MissionEquipmentScreen(
    missionTitle: String,
    equipment: Equipment = Equipment(),
    onBackPress: () -> Unit = {},
    onDroneClick: (String) -> Unit,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
) {
    // Remembered at screen level and handed to both EquipmentSection calls, so the scroll position
    // is kept when isOnline flips between branches.
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. Index 0 with offset 0 gives false, and offset 1 or index 1 gives true.
    val isScrolled by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Zero content insets mean the Scaffold adds no system-bar padding, so innerPadding only
        // makes room for the top bar.
        Scaffold(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerLowest),
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.mission_screen_equipment),
                    subtitle = missionTitle,
                    onBack = onBackPress
                )
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { innerPadding ->
            Box(
                modifier = Modifier.padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                if (isOnline) {
                    // Remembered inside the online branch, so it leaves the composition when going
                    // offline and a fresh state is made on return.
                    val pullToRefreshState = rememberPullToRefreshState()

                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = onRefresh,
                        state = pullToRefreshState,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // While a refresh runs, the real list is replaced entirely, not overlaid,
                        // by placeholder rows.
                        if (isRefreshing) {
                            EquipmentPlaceholderList()
                        } else {
                            EquipmentSection(
                                equipment = equipment,
                                state = listState,
                                onDroneClick = onDroneClick
                            )
                        }
                    }
                } else {
                    // Offline path: the same list and shared scroll state, but with no refresh
                    // gesture.
                    EquipmentSection(
                        equipment = equipment,
                        state = listState,
                        onDroneClick = onDroneClick
                    )
                }
            }
        }
        // Shadow below the top bar once the list has been scrolled
        ShadowOnScroll(visible = isScrolled, topOffset = 48.dp)
    }
}

/**
 * Puts the drones between a 16dp spacer at the top and one at the bottom, using the caller's list
 * state so scrolling can be observed outside.
 */
@Composable
internal fun EquipmentSection(
    equipment: Equipment = Equipment(),
    state: LazyListState,
    onDroneClick: (String) -> Unit
) {
    val dp = 16.dp

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        state = state,
        contentPadding = landscapeContentPaddingValues(
            defaultPadding = dp
        )
    ) {
        // ═══════════════ 1. DRONES ═══════════════
        item { Spacer(modifier = Modifier.height(16.dp)) }

        // Every drone goes into one lazy item, so all DroneItems are composed together rather than
        // one per item. With no drones, only the two spacers remain.
        item {
            equipment.drones.forEach { drone ->
                DroneItem(drone = drone, onClick = { onDroneClick(drone.id) })
            }
        }

        item { Spacer(modifier = Modifier.height(16.dp)) }
    }
}

// Placeholder rows shown while the equipment is loading
@Composable
internal fun EquipmentPlaceholderList(count: Int = 5) {
    // Same padding helper and 16dp default as EquipmentSection, so the placeholders line up with
    // the real rows.
    val contentPadding = landscapeContentPaddingValues(
        defaultPadding = 16.dp
    )

    // Remembered so the list content is only rebuilt when count changes
    val listContent: LazyListScope.() -> Unit = remember(count) {
        {
            item { Spacer(modifier = Modifier.height(16.dp)) }

            item {
                Column {
                    // Each placeholder has 16dp padding on every side around a 56dp height, so it
                    // takes 88dp. With the default count of 5, the rows fill 440dp.
                    repeat(count) {
                        // Padding comes before height and clip, so the rounded grey shape is the
                        // inner 56dp box, not the padded area.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .height(56.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(MaterialTheme.colorScheme.surfaceContainer)
                        )
                    }
                }
            }

            item { Spacer(modifier = Modifier.height(16.dp)) }
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentPadding = contentPadding,
        content = listContent
    )
}

/**
 * One clickable row with a thumbnail, name and two status lines, then an arrow. The whole row,
 * padding included, receives the click.
 */
@Composable
fun DroneItem(drone: MissionDrone, onClick: () -> Unit) {
    val dp = 16.dp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = dp, vertical = dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Fit keeps the whole thumbnail visible inside the 56dp square. The border is
        // drawn before the clip, so the outline follows the same 8dp rounded shape.
        AsyncImage(
            model = drone.imageThumbnail,
            contentDescription = drone.name,
            modifier = Modifier
                .size(56.dp)
                .border(1.dp, MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.width(dp))

        // 2. Text Content
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = drone.name,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
            )
            Spacer(modifier = Modifier.height(2.dp))

            // The boolean becomes localized yes or no text, which is then uppercased for display.
            val operationalText = if (drone.operational)
                T(R.string.mission_common_yes)
            else
                T(R.string.mission_common_no)
            val dataOperationalText = operationalText.uppercase()

            // The raw airworthiness string is both shown and passed to the colour helper, so its
            // colour depends on that exact text.
            TextWithLabel(
                label = T(R.string.mission_equipment_label_airworthiness),
                value = drone.airworthiness,
                color = getAirworthinessColor(drone.airworthiness)
            )

            // The colour helper gets the uppercased localized text rather than the boolean, so the
            // colour depends on what the current language returns.
            TextWithLabel(
                label = T(R.string.mission_equipment_label_operational),
                value = dataOperationalText,
                color = getOperationalColor(dataOperationalText)
            )
        }

        // 3. Navigation Arrow
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowRight,
            contentDescription = T(R.string.mission_content_description_navigate),
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}

// --- PREVIEWS ---

@Preview(showBackground = true, name = "Equipment Section Scaffold")
@Composable
fun MissionEquipmentScreenPreview() {
    // Takes the first element of the provider's first value as sample mission data.
    val mockMissionDetail = MissionDetailPreviewParameterProvider().values.first().first()
    AirDataTheme(false) {
        // Previews the online, not-refreshing case, so the real drone list is drawn inside the
        // pull-to-refresh box.
        MissionEquipmentScreen(
            missionTitle = "Mapping Remote Terrain",
            equipment = mockMissionDetail.equipment,
            onBackPress = {},
            onDroneClick = {},
            isOnline = true,
            isRefreshing = false,
            onRefresh = {}
        )
    }
}
