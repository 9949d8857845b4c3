/*
 * Renders a mission list in Compose. While loading it shows a single skeleton row. Otherwise it
 * filters missions by a title search, sorts them by the filter's key and order, and optionally
 * groups them by first participant. The flat and grouped results both go to MissionsListContent
 * inside one LazyColumn item. Bottom padding adds the navigation-bar inset to an
 * orientation-dependent footer height, and four preview composables drive MissionsList with fixed
 * filters, sample data, and loading or empty flags.
 */
package com.brivevia.uav.feature.mission.ui.mission

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider

/**
 * Both the loading and loaded branches pass the same listState to their LazyColumn, so the
 * caller's scroll state object survives a switch of isLoading. When isLoading is true, missions,
 * filters and search are not read at all.
 */
@Composable
fun MissionsList(
    units: Units,
    unitSystem: UnitSystem,
    imageLoader: ImageLoader,
    selectedTab: Int,
    currentFilter: FilterOptions,
    missions: List<Mission>,
    showFooter: Boolean,
    listState: LazyListState,
    searchQuery: String,
    onClick: (missionId: String) -> Unit,
    showActions: Boolean,
    isLoading: Boolean = false,
    statuses: Map<String, MissionStatus> = emptyMap()
){

    // Only landscape gets the short 32dp footer; portrait and any undefined orientation get 100dp.
    val screenFooterHeight = if(LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE){
        32.dp
    }else{
        100.dp
    }

    // Worked example: a 48dp navigation bar in portrait gives 48 + 100 = 148dp of bottom padding,
    // so the last row can scroll clear of the bar and the footer area.
    val footerPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
            screenFooterHeight

    // Only the bottom value is set here; the other sides come from landscapeContentPaddingValues.
    val contentPadding = landscapeContentPaddingValues(
        bottom = footerPadding
    )

    if (isLoading) {
        // Padding is applied on top, start and end only; the bottom space comes from
        // contentPadding inside the list.
        Box(
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = contentPadding
            ) {
                // Exactly one placeholder row is shown, however many missions the caller passes.
                item {
                    MissionItemPlaceholder()
                }
            }
        }
    } else {
        // Recomputed only when the filter, the list or the query changes by equality. The search
        // is a case-insensitive substring match on the title, so "farm" matches "North Farm
        // Survey", and an empty query keeps every mission.
        val sortedMissions: List<Mission> = remember(currentFilter, missions, searchQuery) {
            val filtered = if (searchQuery.isNotEmpty()) {
                missions.filter { it.title.contains(searchQuery, ignoreCase = true) }
            } else { missions }

            // The when is used as an expression, so every SortOption must have a branch. Any
            // orderBy other than DESCENDING sorts ascending.
            val comparator = when (currentFilter.sortBy) {
                SortOption.DATE -> if (currentFilter.orderBy == OrderOption.DESCENDING)
                    // Ties on start time are broken by lowercase title, ascending even in
                    // descending mode. For example, "b" and "A" at the same time always list as
                    // "A", "b".
                    compareByDescending<Mission> { it.startTimeEpoch }.thenBy { it.title.lowercase() }
                else
                    compareBy<Mission> { it.startTimeEpoch }.thenBy { it.title.lowercase() }
                SortOption.DISTANCE -> if (currentFilter.orderBy == OrderOption.DESCENDING)
                    // Distance ties use the same ascending lowercase-title tie-break as the date
                    // branches.
                    compareByDescending<Mission> { it.distanceAwayInMeters }.thenBy { it.title.lowercase() }
                else
                    compareBy<Mission> { it.distanceAwayInMeters }.thenBy { it.title.lowercase() }
                SortOption.NAME -> if (currentFilter.orderBy == OrderOption.DESCENDING)
                    // NAME has no tie-break. sortedWith is stable, so titles equal after
                    // lowercasing keep their order from the filtered list.
                    compareByDescending<Mission> { it.title.lowercase() }
                else
                    compareBy<Mission> { it.title.lowercase() }
            }

            filtered.sortedWith(comparator)
        }

        // The localized label is read during composition and used as a remember key, so a locale
        // change re-groups the list.
        val unknownPilot = T(R.string.mission_unknown_pilot)
        // groupBy keeps keys in order of first appearance and keeps each group's missions in
        // sorted order. A date-descending sort therefore puts the pilot with the newest mission
        // first.
        val grouped: Map<String?, List<Mission>> = remember(sortedMissions, currentFilter, unknownPilot) {
            if (currentFilter.groupByPilot) {
                // Missions with no participants fall under the unknownPilot label. A pilot whose
                // name equals that label lands in the same group.
                sortedMissions.groupBy { it.participants.firstOrNull()?.name ?: unknownPilot }
            } else {
                mapOf(null to sortedMissions) // Single "group" with null key for non-grouped display
            }
        }

        // The whole content sits in a single lazy item, so the list's first visible item index
        // stays 0 and scrolling moves only the offset within that item.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding
        ) {
            // MissionsListContent receives both the flat sorted list and the grouped map, so both
            // must come from the same filter and query.
            item {
                // Arguments are positional, so their order must match MissionsListContent's
                // parameters. The value it returns is invoked right away to emit the content.
                MissionsListContent(
                    sortedMissions, showFooter, selectedTab, grouped, currentFilter, imageLoader,
                    units, unitSystem, searchQuery, showActions, onClick, statuses
                )()
            }
        }
    }
}

/**
 * Builds a skeleton mission row from surfaceVariant blocks with no text or images. It has a 72dp
 * square, two stacked bars, three small chips, a narrow right-aligned column and a trailing 16dp
 * dot.
 */
@Composable
private fun MissionItemPlaceholder() {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Placeholder for Mission Icon (Profile Image)
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )

        // This fixed gap and the weight(1f) column below let the middle block take all width left
        // over after the fixed-size pieces.
        Spacer(modifier = Modifier.width(10.dp))

        // Column for Mission Title and Details
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Placeholder for Mission Title
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.small)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )

            // The detail bar below fills 70% of the weighted column, so it stays shorter than the
            // title bar at any row width.
            Spacer(modifier = Modifier.height(6.dp))

            // Placeholder for Mission Details (time and stats)
            Box(
                modifier = Modifier
                    .height(14.dp)
                    .fillMaxWidth(0.7f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Row for the icons (Timer, Battery, Flight)
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Placeholder for Timer Icon
                Box(modifier = Modifier.height(14.dp).width(14.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                )

                // Placeholder for battery consumption value
                Box(modifier = Modifier.height(16.dp).width(56.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                )

                // Placeholder for duration value
                Box(modifier = Modifier.height(16.dp).width(45.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                )

            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        // wrapContentWidth keeps this column as wide as its widest bar, 56dp, aligned to the end.
        Column(modifier = Modifier.wrapContentWidth(Alignment.End), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End){
            // Placeholder for Total Duration of Mission
            Box(
                modifier = Modifier
                    .height(14.dp)
                    .width(56.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )

            Spacer(modifier = Modifier.height(2.dp))

            // Placeholder for Time (short duration and full date)
            Box(
                modifier = Modifier
                    .height(12.dp)
                    .width(32.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )
        }

        // Small gap between the right column and the trailing dot.
        Spacer(modifier = Modifier.width(6.dp))

        // Placeholder for dropdown menu item
        Box(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
    }
}

/**
 * Preview of the loaded, ungrouped list sorted by date descending. The footer is hidden, the query
 * is empty and showActions is true. selectedTab and filterOptions are held in remembered state,
 * but nothing here changes them.
 */
@Composable
fun MissionListPreview() {
    var selectedTab by remember { mutableIntStateOf(0) }

    val currentFilter = FilterOptions(
        groupByPilot = false,
        sortBy = SortOption.DATE,
        orderBy = OrderOption.DESCENDING
    )

    var filterOptions by remember { mutableStateOf(currentFilter) }

    // first() throws if the provider yields no values, so the preview needs at least one sample
    // list.
    val mockMissions = MissionsPreviewParameterProvider().values.first()

    val listState = rememberLazyListState()

    val units = Units()
    val unitSystem = UnitSystem.IMPERIAL
    AirDataTheme(false) {
        val context = LocalContext.current
        val imageLoader = ImageLoader.Builder(context).build()
        MissionsList(
            units,
            unitSystem,
            imageLoader,
            selectedTab,
            filterOptions,
            mockMissions,
            false,
            listState,
            "",
            {},
            true
        )
    }
}

/**
 * Same setup as MissionListPreview except groupByPilot is true, so the sample missions split into
 * groups by first participant.
 */
@Composable
fun MissionListGroupedPreview() {
    var selectedTab by remember { mutableIntStateOf(0) }

    val currentFilter = FilterOptions(
        groupByPilot = true,
        sortBy = SortOption.DATE,
        orderBy = OrderOption.DESCENDING
    )

    var filterOptions by remember { mutableStateOf(currentFilter) }

    val mockMissions = MissionsPreviewParameterProvider().values.first()

    val listState = rememberLazyListState()

    val units = Units()
    val unitSystem = UnitSystem.IMPERIAL
    AirDataTheme(false) {
        val context = LocalContext.current
        val imageLoader = ImageLoader.Builder(context).build()
        MissionsList(
            units,
            unitSystem,
            imageLoader,
            selectedTab,
            filterOptions,
            mockMissions,
            false,
            listState,
            "",
            {},
            true
        )
    }
}

/**
 * isLoading is passed as true, so only the single placeholder row renders and the empty mission
 * list is never read.
 */
@Composable
fun MissionListLoadingPreview() {
    var selectedTab by remember { mutableIntStateOf(0) }

    val currentFilter = FilterOptions(
        groupByPilot = false,
        sortBy = SortOption.DATE,
        orderBy = OrderOption.DESCENDING
    )

    var filterOptions by remember { mutableStateOf(currentFilter) }

    val mockMissions = listOf<Mission>()

    val listState = rememberLazyListState()

    val units = Units()
    val unitSystem = UnitSystem.IMPERIAL
    AirDataTheme(false) {
        val context = LocalContext.current
        val imageLoader = ImageLoader.Builder(context).build()
        MissionsList(
            units,
            unitSystem,
            imageLoader,
            selectedTab,
            filterOptions,
            mockMissions,
            false,
            listState,
            "",
            {},
            true,
            true
        )
    }
}

/**
 * Loaded state with no missions and the footer shown. sortedMissions is empty and grouped maps
 * null to an empty list, so MissionsListContent gets an empty list.
 */
@Composable
fun MissionListEmptyStatePreview() {
    var selectedTab by remember { mutableIntStateOf(0) }

    val currentFilter = FilterOptions(
        groupByPilot = false,
        sortBy = SortOption.DATE,
        orderBy = OrderOption.DESCENDING
    )

    var filterOptions by remember { mutableStateOf(currentFilter) }

    val mockMissions = listOf<Mission>()

    val listState = rememberLazyListState()

    val units = Units()
    val unitSystem = UnitSystem.IMPERIAL
    AirDataTheme(false) {
        val context = LocalContext.current
        val imageLoader = ImageLoader.Builder(context).build()
        MissionsList(
            units,
            unitSystem,
            imageLoader,
            selectedTab,
            filterOptions,
            mockMissions,
            true,
            listState,
            "",
            {},
            true,
            false
        )
    }
}
