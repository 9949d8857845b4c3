package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DragHandle
import com.brivevia.uav.core.common.components.SortAndOrderSelection
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

@Composable
@Preview
fun PreviewFilterBottomSheet() {
    // Held in state so the callback round trip is visible here. FilterBottomSheet reads
    // currentFilter only when it first enters composition, and later changes to it are not picked
    // up.
    var filterOptions by remember {
        mutableStateOf(
            FilterOptions(
                groupByPilot = false,
                sortBy = SortOption.DATE,
                orderBy = OrderOption.DESCENDING
            )
        )
    }

    AirDataTheme(false) {
        FilterBottomSheet(
            currentFilter = filterOptions,
            onFilterChanged = { newOptions ->
                filterOptions = newOptions
            },
            onDismiss = {}
        )
    }
}

/**
 * A Composable function that displays a bottom sheet for sorting and ordering options.
 *
 * The bottom sheet allows users to select sort criteria and order direction.
 *
 * @param currentFilter The current filter options to initialize the sheet.
 * @param onFilterChanged Callback invoked when the filter options change.
 * @param onDismiss Close callback; not invoked by this composable.
 */
@Composable
fun FilterBottomSheet(
    currentFilter: FilterOptions,
    onFilterChanged: (FilterOptions) -> Unit,
    onDismiss: () -> Unit,
) {
    // State for group by pilot option
    var groupByPilot by remember { mutableStateOf(currentFilter.groupByPilot) }
    // State for sort by option
    var sortBy by remember { mutableStateOf(currentFilter.sortBy) }
    // State for order by option
    var orderBy by remember { mutableStateOf(currentFilter.orderBy) }

    // Runs on first composition as well as on every change to the three values, so onFilterChanged
    // fires once right away with the values copied from currentFilter. Setting a value to what it
    // already holds does not rerun it.
    LaunchedEffect(groupByPilot, sortBy, orderBy) {
        onFilterChanged(
            FilterOptions(
                groupByPilot = groupByPilot,
                sortBy = sortBy,
                orderBy = orderBy
            )
        )
    }

    // Empty top-centered box placed before the content
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
    }

    // Column containing the bottom sheet content
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Displays a drag handle for the bottom sheet
        DragHandle(modifier = Modifier.align(Alignment.CenterHorizontally))

        // Header text for the bottom sheet
        Text(
            text = T(R.string.mission_sort_options),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleLarge,
        )

        // All three writes happen inside one click handler, before the next recomposition. The
        // effect then sees the defaults together and reports them in a single call. If the values
        // are already the defaults, nothing is reported.
        val resetToDefaults = remember {
            {
                groupByPilot = false
                sortBy = SortOption.DATE
                orderBy = OrderOption.DESCENDING
            }
        }

        // Text to reset filter options to default
        Text(
            text = T(R.string.mission_reset_to_defaults),
            modifier = Modifier.clickable(onClick = resetToDefaults),
            color = MaterialTheme.colorScheme.primary,
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        )

        // Spacer for layout separation
        Spacer(modifier = Modifier.height(16.dp))

        // Choosing DATE always sets the order to DESCENDING, and any other sort sets it to
        // ASCENDING. This drops whatever order the user had picked before, so a sort change and an
        // order change never reach onFilterChanged as separate mixed states.
        val onSortByChange = remember {
            { sort: SortOption ->
                if (sort == SortOption.DATE) {
                    sortBy = sort
                    orderBy = OrderOption.DESCENDING
                } else {
                    sortBy = sort
                    orderBy = OrderOption.ASCENDING
                }
            }
        }

        // Changes only the order; the current sort is kept.
        val onOrderByChange = remember {
            { order: OrderOption ->
                orderBy = order
            }
        }

        // Selector for sort and order options
        SortAndOrderSelection(
            selectedSort = sortBy,
            selectedOrder = orderBy,
            onSortSelected = onSortByChange,
            onOrderSelected = onOrderByChange,
        )
    }
}
