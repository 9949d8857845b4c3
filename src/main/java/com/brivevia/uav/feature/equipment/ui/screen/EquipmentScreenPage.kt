/*
 * Renders one page of an equipment pager, choosing drones or batteries by page index and showing
 * them as a sorted, searchable list inside pull-to-refresh. Items pass through the tab's filter
 * options, then a case-insensitive name search, then a sort by the chosen field and order, all
 * cached with remember. Each item is reduced to an id, name and thumbnail triple, and the list
 * receives lookup functions that find the rest of an item's data by id.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentOrderOption
import com.brivevia.uav.feature.equipment.models.EquipmentSortOption
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.models.applyLocalFilters
import com.brivevia.uav.feature.equipment.models.applyLocalFiltersBatteries

/**
 * As a PagerScope extension it can only be called from a pager's page content, while the caller
 * owns the search state, list state and refresh callback.
 */
@Composable
internal fun PagerScope.EquipmentScreenPage(
    page: Int,
    droneFilterOptions: EquipmentFilterOptions,
    batteryFilterOptions: EquipmentFilterOptions,
    drones: List<Drone>,
    batteries: List<Battery>,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    searchQuery: MutableState<String>,
    bottomInsetPadding: Dp,
    bottomExtraPadding: Dp,
    listState: LazyListState,
    onItemClick: (id: String) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The page index must follow the declaration order of EquipmentTab entries, and an index
        // past them throws IndexOutOfBoundsException.
        val tab = EquipmentTab.entries[page]
        val filterOptions = when (tab) {
            EquipmentTab.DRONES -> droneFilterOptions
            EquipmentTab.BATTERIES -> batteryFilterOptions
        }

        // Reading the value here subscribes this composition to the query, and the plain string
        // then serves as a remember key below.
        val query = searchQuery.value

        // Each lookup scans the whole list for the id, and an unknown id gives an empty status,
        // which sorts before any other status in ascending order.
        fun statusOf(id: String): String = when (tab) {
            EquipmentTab.DRONES -> drones.firstOrNull { it.id == id }?.airworthiness ?: ""
            EquipmentTab.BATTERIES -> batteries.firstOrNull { it.id == id }?.operational ?: ""
        }

        fun operationalOf(id: String): String? = when (tab) {
            EquipmentTab.DRONES -> drones.firstOrNull { it.id == id }?.operational
            EquipmentTab.BATTERIES -> null
        }

        fun lastUsedOf(id: String): Long? = when (tab) {
            EquipmentTab.DRONES -> drones.firstOrNull { it.id == id }?.lastUsedEpoch
            EquipmentTab.BATTERIES -> batteries.firstOrNull { it.id == id }?.lastUsedEpoch
        }

        // Batteries have no creation epoch here, so a CREATED sort on that tab gives every item
        // the same key and orders them by name alone.
        fun createdOf(id: String): Long? = when (tab) {
            EquipmentTab.DRONES -> drones.firstOrNull { it.id == id }?.createdEpoch
            EquipmentTab.BATTERIES -> null
        }

        // Recomputed only when the tab, either list, the query or the filter options change, and
        // the lookup closures read the same lists, so they agree with the cached result.
        val items: List<Triple<String, String, String?>> = remember(
            tab, drones, batteries, query, filterOptions,
        ) {
            val base: List<Triple<String, String, String?>> = when (tab) {
                EquipmentTab.DRONES -> drones.applyLocalFilters(filterOptions).map { Triple(it.id, it.name, it.imageThumbnail) }
                EquipmentTab.BATTERIES -> batteries.applyLocalFiltersBatteries(filterOptions).map { Triple(it.id, it.name, it.imageThumbnail) }
            }
            // A blank query, including whitespace only, skips searching; otherwise names match as
            // substrings ignoring case, so "ba" keeps "Alpha Base".
            val filteredBySearch = if (query.isBlank()) base else {
                base.filter { it.second.contains(query, ignoreCase = true) }
            }
            val isDesc = filterOptions.orderBy == EquipmentOrderOption.DESCENDING
            // Ties on status or dates fall back to the name.
            val comparator: Comparator<Triple<String, String, String?>> = when (filterOptions.sortBy) {
                // Name sort has no tie-break, but sortedWith is stable, so equal names keep their
                // filtered order, and comparison is case-sensitive, so "Zeta" sorts before
                // "alpha".
                EquipmentSortOption.NAME -> if (isDesc) compareByDescending { it.second } else compareBy { it.second }
                // In descending order only the status is reversed, and the name tie-break stays
                // ascending.
                EquipmentSortOption.STATUS -> if (isDesc) compareByDescending<Triple<String, String, String?>> { statusOf(it.first) }.thenBy { it.second } else compareBy<Triple<String, String, String?>> { statusOf(it.first) }.thenBy { it.second }
                // In both orders a missing epoch is replaced by the extreme that sorts it last.
                // For example, with DESCENDING, null becomes Long.MIN_VALUE after descending 200
                // and 100.
                EquipmentSortOption.LAST_USED -> if (!isDesc) compareBy<Triple<String, String, String?>> { lastUsedOf(it.first) ?: Long.MAX_VALUE }.thenBy { it.second } else compareByDescending<Triple<String, String, String?>> { lastUsedOf(it.first) ?: Long.MIN_VALUE }.thenBy { it.second }
                EquipmentSortOption.CREATED -> if (!isDesc) compareBy<Triple<String, String, String?>> { createdOf(it.first) ?: Long.MAX_VALUE }.thenBy { it.second } else compareByDescending<Triple<String, String, String?>> { createdOf(it.first) ?: Long.MIN_VALUE }.thenBy { it.second }
            }
            filteredBySearch.sortedWith(comparator)
        }

        PullToRefreshBox(
            isRefreshing = isLoading,
            onRefresh = onRefresh,
            state = rememberPullToRefreshState(),
        ) {
            // Passing the local functions lets each row fetch its status and dates by id, at the
            // cost of a list scan per call.
            EquipmentScreenPageList(
                isLoading = isLoading,
                items = items,
                tab = tab,
                bottomInsetPadding = bottomInsetPadding,
                bottomExtraPadding = bottomExtraPadding,
                listState = listState,
                statusOf = ::statusOf,
                operationalOf = ::operationalOf,
                lastUsedOf = ::lastUsedOf,
                createdOf = ::createdOf,
                onItemClick = onItemClick,
                searchQuery = searchQuery,
            )
        }
    }
}
