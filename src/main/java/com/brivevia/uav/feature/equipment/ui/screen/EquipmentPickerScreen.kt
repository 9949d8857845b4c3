/*
 * Shows a full-screen picker that lets the user choose one drone or one battery and reports the
 * chosen id. EquipmentPickerScreen finds the host activity, gets the view model that matches the
 * tab, and passes that view model's state and setters to EquipmentPickerScreenContent. The content
 * screen holds only local UI state, which is the filter-sheet flag and the scroll position. It
 * turns the UI state into display rows through computePickerRows, which also filters them by the
 * search query. It then shows either an empty state or a list of rows inside a pull-to-refresh
 * container.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.helpers.formatLastUsedEpoch
import com.brivevia.uav.core.common.helpers.getAirworthinessColor
import com.brivevia.uav.core.common.helpers.getOperationalColor
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.equipment.R
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentSortOption
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.components.EquipmentEmptyState
import com.brivevia.uav.feature.equipment.ui.components.EquipmentFilterBottomSheetContainer
import com.brivevia.uav.feature.equipment.ui.components.EquipmentItem
import com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel
import com.brivevia.uav.feature.equipment.ui.viewmodel.DronePickerViewModel
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentPickerUiState
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentPickerViewModel

/**
 * Stateful entry point that connects the view model's state and setters to the stateless content
 * screen, so the content can be previewed or tested with a hand-built state.
 */
@Composable
fun EquipmentPickerScreen(
    type: EquipmentTab,
    onPicked: (String) -> Unit,
    onDismiss: () -> Unit,
    disabledIds: Set<String> = emptySet(),
    searchEnabled: Boolean = true
) {
    // Scope the view model to the activity.
    val context = LocalContext.current
    // Walks down the chain of wrapped contexts until it reaches the activity. The screen must
    // therefore run inside a ComponentActivity, or the cast below throws.
    var ctx: Context = context
    while (ctx is ContextWrapper && ctx !is ComponentActivity) {
        ctx = ctx.baseContext
    }
    val activity = ctx as ComponentActivity

    // The activity is the view model store owner, so picker state such as the query and filters
    // stays alive across repeated openings of the picker within that activity. The drone and
    // battery pickers are separate classes, so each gets its own instance.
    val viewModel: EquipmentPickerViewModel = when (type) {
        EquipmentTab.DRONES -> hiltViewModel<DronePickerViewModel>(activity)
        EquipmentTab.BATTERIES -> hiltViewModel<BatteryPickerViewModel>(activity)
    }

    // Reads the current value of the state flow and subscribes to it, so every new emission
    // recomposes the screen with fresh state.
    val state = viewModel.uiState.collectAsState().value

    EquipmentPickerScreenContent(
        type = type,
        uiState = state,
        onPicked = onPicked,
        onDismiss = onDismiss,
        onSearchQueryChange = viewModel::setSearchQuery,
        onSearchActiveChange = viewModel::setSearchActive,
        onFilterChanged = viewModel::setFilterOptions,
        onRefresh = viewModel::refresh,
        disabledIds = disabledIds,
        searchEnabled = searchEnabled
    )
}

/**
 * Gets all of its data from uiState and sends every change back through callbacks. It never
 * changes the view model directly.
 */
@Composable
fun EquipmentPickerScreenContent(
    type: EquipmentTab,
    uiState: EquipmentPickerUiState,
    onPicked: (String) -> Unit,
    onDismiss: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onSearchActiveChange: (Boolean) -> Unit,
    onFilterChanged: (EquipmentFilterOptions) -> Unit,
    onRefresh: () -> Unit,
    disabledIds: Set<String> = emptySet(),
    searchEnabled: Boolean = true
) {
    // The sheet's visibility is local UI state and is not part of uiState. It is lost if this
    // composable leaves the composition.
    var showFilterSheet by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    val title = when (type) {
        EquipmentTab.DRONES -> T(R.string.equipment_picker_title_drone)
        EquipmentTab.BATTERIES -> T(R.string.equipment_picker_title_battery)
    }

    // Rows are rebuilt only when uiState changes, compared with equals. Recompositions caused by
    // scrolling or by the sheet flag reuse the cached list.
    val rows = remember(uiState) { computePickerRows(uiState) }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        Column(modifier = Modifier.fillMaxSize()) {
            CompactTopAppBar(
                title = title,
                onBack = onDismiss,
                isSearchMode = uiState.searchActive,
                searchQuery = uiState.searchQuery,
                onSearchQueryChange = onSearchQueryChange,
                onSearchClose = { onSearchActiveChange(false) },
                searchPlaceholder = when (type) {
                    EquipmentTab.DRONES -> T(com.brivevia.uav.core.common.R.string.drone_search_placeholder)
                    EquipmentTab.BATTERIES -> T(com.brivevia.uav.core.common.R.string.battery_search_placeholder)
                },
                actions = {
                    // Without search the bar offers only the filter action.
                    if (searchEnabled) {
                        // Toggles search mode from the current flag. The close action in the top
                        // bar always sets the flag to false instead.
                        IconButton(onClick = { onSearchActiveChange(!uiState.searchActive) }) {
                            Icon(Icons.Default.Search, contentDescription = null)
                        }
                    }
                    IconButton(onClick = { showFilterSheet = true }) {
                        Icon(Icons.Default.FilterList, contentDescription = null)
                    }
                }
            )

            // weight(1f) makes the refresh area fill the height left under the top bar inside the
            // column.
            PullToRefreshBox(
                isRefreshing = uiState.isRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                // The empty state still sits inside a LazyColumn so that the pull gesture has
                // scrollable content and refresh stays available when nothing is listed.
                if (rows.isEmpty()) {
                    val emptyTitle = when (type) {
                        EquipmentTab.DRONES -> T(R.string.equipment_picker_empty_drones)
                        EquipmentTab.BATTERIES -> T(R.string.equipment_picker_empty_batteries)
                    }
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        item {
                            EquipmentEmptyState(
                                title = emptyTitle,
                                subtitle = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp)
                            )
                        }
                    }
                } else {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // This is read during composition from the list state, so the top shadow
                        // updates as the user scrolls. The condition is true once the first item
                        // has moved even partly out of view.
                        val isScrolled = listState.firstVisibleItemIndex > 0 ||
                            listState.firstVisibleItemScrollOffset > 0
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                            state = listState
                        ) {
                            // Add top spacing
                            item {
                                Spacer(modifier = Modifier.height(8.dp))
                            }

                            // Row ids act as item keys, so they must be unique within rows,
                            // because LazyColumn rejects duplicate keys. Stable keys keep item
                            // state tied to the right row when filtering changes the list.
                            itemsIndexed(
                                rows,
                                key = { _, row -> row.id }
                            ) { index, row ->
                                val topCorner = if (index == 0) 8.dp else 0.dp
                                // With three rows, index 0 gets rounded top corners, index 2 gets
                                // rounded bottom corners, and index 1 stays square. A single row
                                // gets both, so the rows together look like one rounded card.
                                val bottomCorner = if (index == rows.lastIndex) 8.dp else 0.dp
                                // Disabled ids are still listed but are passed with enabled set to
                                // false. How that affects clicks is up to EquipmentItem.
                                val enabled = row.id !in disabledIds

                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            MaterialTheme.colorScheme.surfaceContainerLowest,
                                            RoundedCornerShape(topCorner, topCorner, bottomCorner, bottomCorner)
                                        )
                                ) {
                                    // The search query goes in as highlight, so the same text that
                                    // filtered the rows is also given to the item for display.
                                    EquipmentItem(
                                        name = row.name,
                                        status = row.status,
                                        label = row.statusLabel,
                                        statusColor = row.statusColor,
                                        secondaryValue = row.secondaryStatus,
                                        secondaryLabel = row.secondaryStatusLabel,
                                        secondaryColor = row.secondaryStatusColor,
                                        lastUsed = row.lastUsed,
                                        created = row.created,
                                        imageUrl = row.imageThumbnail,
                                        highlight = uiState.searchQuery,
                                        enabled = enabled,
                                        onClick = { onPicked(row.id) }
                                    )

                                    // Draws dividers only between rows, so a list of n rows has n
                                    // − 1 dividers and nothing below the last row.
                                    if (index < rows.lastIndex) {
                                        HorizontalDivider(
                                            color = MaterialTheme.colorScheme.surfaceContainerHighest
                                        )
                                    }
                                }
                            }

                            // Add bottom spacing
                            item {
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                        // The top shadow appears only after the list has scrolled away from its
                        // start.
                        ShadowOnScroll(
                            visible = isScrolled,
                            modifier = Modifier.align(Alignment.TopCenter),
                            topOffset = 0.dp
                        )
                        // The bottom shadow stays visible while more content lies below the
                        // viewport and disappears at the end of the list.
                        ShadowOnScroll(
                            visible = listState.canScrollForward,
                            modifier = Modifier.align(Alignment.BottomCenter),
                            isBottom = true
                        )
                    }
                }
            }
        }

        // Drawn after the column inside the same Box, so the sheet appears above the list.
        // Dismissing it clears the local flag.
        if (showFilterSheet) {
            val sortOptions = when (type) {
                EquipmentTab.DRONES -> EquipmentSortOption.entries.toList()
                // Battery rows always carry a null created value, so sorting by creation is left
                // out of the battery options. Drones get every sort option.
                EquipmentTab.BATTERIES -> EquipmentSortOption.entries.filter { it != EquipmentSortOption.CREATED }
            }
            EquipmentFilterBottomSheetContainer(
                tab = type,
                currentFilter = uiState.filterOptions,
                availableSortOptions = sortOptions,
                onFilterChanged = onFilterChanged,
                onDismiss = { showFilterSheet = false }
            )
        }
    }
}

/**
 * Maps each state variant to uniform EquipmentRow values and then applies the name filter. Drone
 * rows carry airworthiness as the primary status and operational as the secondary one. Battery
 * rows carry only operational and leave the secondary fields null with an unspecified color. The
 * drone created value is formatted with the same helper as last-used, and only when createdEpoch
 * is not null.
 */
private fun computePickerRows(uiState: EquipmentPickerUiState): List<EquipmentRow> {
    val rows = when (uiState) {
        is EquipmentPickerUiState.DroneState -> uiState.items.map { drone ->
            EquipmentRow(
                id = drone.id,
                name = drone.name,
                status = drone.airworthiness,
                statusLabel = "Airworthiness",
                statusColor = getAirworthinessColor(drone.airworthiness),
                secondaryStatus = drone.operational,
                secondaryStatusLabel = "Operational",
                secondaryStatusColor = getOperationalColor(drone.operational),
                lastUsed = formatLastUsedEpoch(drone.lastUsedEpoch),
                created = drone.createdEpoch?.let { formatLastUsedEpoch(it) },
                imageThumbnail = drone.imageThumbnail
            )
        }
        is EquipmentPickerUiState.BatteryState -> uiState.items.map { battery ->
            EquipmentRow(
                id = battery.id,
                name = battery.name,
                status = battery.operational,
                statusLabel = "Operational",
                statusColor = getOperationalColor(battery.operational),
                secondaryStatus = null,
                secondaryStatusLabel = null,
                secondaryStatusColor = Color.Unspecified,
                lastUsed = formatLastUsedEpoch(battery.lastUsedEpoch),
                created = null,
                imageThumbnail = battery.imageThumbnail
            )
        }
    }

    // A query that is empty or only whitespace returns every row unchanged. Otherwise only names
    // containing the query as a substring, ignoring case, are kept. For example, the query "pro"
    // keeps "Alpha Pro" and "PROBE" but not "Beta". Status fields are never searched.
    val query = uiState.searchQuery
    return if (query.isBlank()) rows else rows.filter { it.name.contains(query, ignoreCase = true) }
}

/**
 * Renders the content screen with a fixed drone state and no-op callbacks, so no view model or
 * activity lookup is involved.
 */
@Preview(name = "Equipment Picker Drones", device = Devices.PIXEL_7_PRO)
@Composable
private fun EquipmentPickerScreenDronePreview() {
    AirDataTheme {
        // The sample list feeds DroneState directly, and search, refresh and filter all keep their
        // default state values.
        val testDrones = getDroneList()

        EquipmentPickerScreenContent(
            type = EquipmentTab.DRONES,
            uiState = EquipmentPickerUiState.DroneState(items = testDrones),
            onPicked = {},
            onDismiss = {},
            onSearchQueryChange = {},
            onSearchActiveChange = {},
            onFilterChanged = {},
            onRefresh = {},
        )
    }
}

/** Sample drones for the previews. */
internal fun getDroneList(): List<Drone> = listOf(
    Drone("1", "", "DJI Mavic 3 Pro", "Mavic 3 Pro", "DJI", "Good to fly", "Yes", "SN001", "PS001", "RID001", "REG001", "2024-01-01", ""),
    Drone("2", "", "Autel EVO II Pro", "EVO II Pro", "Autel", "Maintenance", "Yes", "SN002", "PS002", "RID002", "REG002", "2024-02-01", ""),
)
