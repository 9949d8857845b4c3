/*
 * Shows an equipment filter sheet whose controls edit local copies of the sort choice, order,
 * airworthiness categories and non-operational flag, seeded from the caller's filter. Every change
 * to those copies rebuilds an EquipmentFilterOptions and passes it to onFilterChanged straight
 * away, so there is no separate apply step. The container wraps the content in a fully expanded
 * modal bottom sheet, and closing the sheet only calls onDismiss. The private helpers are
 * stateless: they draw the airworthiness chips with edge fades and the non-operational switch row,
 * and report taps through callbacks that update the sheet's state.
 */
package com.brivevia.uav.feature.equipment.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R as CommonR
import com.brivevia.uav.core.common.components.DragHandle
import com.brivevia.uav.core.common.components.ToggleButtonGroup
import com.brivevia.uav.core.common.helpers.AirworthinessCategory
import com.brivevia.uav.core.common.helpers.getAirworthinessColor
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.equipment.R
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentOrderOption
import com.brivevia.uav.feature.equipment.models.EquipmentSortOption
import com.brivevia.uav.feature.equipment.models.EquipmentTab

import kotlinx.coroutines.launch

/**
 * Owns the working filter state; callers see it only through the options passed to
 * onFilterChanged.
 */
@Composable
fun EquipmentFilterBottomSheet(
    tab: EquipmentTab,
    currentFilter: EquipmentFilterOptions,
    availableSortOptions: List<EquipmentSortOption> = EquipmentSortOption.entries.toList(),
    onFilterChanged: (EquipmentFilterOptions) -> Unit,
    onDismiss: () -> Unit
) {
    // All four values are seeded from currentFilter on first composition only; remember has no
    // key, so a different currentFilter passed in later does not reset them while this composable
    // stays in composition.
    var sortBy by remember { mutableStateOf(currentFilter.sortBy) }
    var orderBy by remember { mutableStateOf(currentFilter.orderBy) }
    var airworthinessCategories by remember { mutableStateOf(currentFilter.airworthinessCategories) }
    var includeNonOperational by remember { mutableStateOf(currentFilter.includeNonOperational) }

    // Keyed on all four values, the effect runs once on entry, which echoes the seeded filter back
    // to the caller. It runs again after any recomposition in which a key differs. Sets compare by
    // contents, so each chip toggle restarts the effect. A reset that leaves every value equal
    // emits nothing.
    LaunchedEffect(sortBy, orderBy, airworthinessCategories, includeNonOperational) {
        onFilterChanged(
            EquipmentFilterOptions(
                sortBy = sortBy,
                orderBy = orderBy,
                airworthinessCategories = airworthinessCategories,
                includeNonOperational = includeNonOperational
            )
        )
    }

    // Because the when is used as an expression, it must cover every EquipmentTab entry, so adding
    // a tab fails to compile until it has a title here.
    val titleRes = when (tab) {
        EquipmentTab.DRONES -> R.string.equipment_filter_title_drones
        EquipmentTab.BATTERIES -> R.string.equipment_filter_title_batteries
    }

    val scrollState = rememberScrollState()

    // verticalScroll comes before the padding, so the padding scrolls along with the content. The
    // background matches the sheet's container color.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
    ) {
        DragHandle(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Text(
            text = T(titleRes),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = T(CommonR.string.mission_reset_to_defaults),
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            ),
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.clickable {
                // All four writes happen inside one click handler, before the next recomposition.
                // The effect above therefore sees them together and reports one combined filter
                // rather than four partial ones.
                val defaults = EquipmentFilterOptions()
                sortBy = defaults.sortBy
                orderBy = defaults.orderBy
                airworthinessCategories = defaults.airworthinessCategories
                includeNonOperational = defaults.includeNonOperational
            }
        )

        // The airworthiness section is shown only for drones. On the batteries tab the current
        // category set is still carried unchanged into every emitted filter.
        if (tab == EquipmentTab.DRONES) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = T(CommonR.string.mission_equipment_label_airworthiness),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            AirworthinessFilterRow(
                selected = airworthinessCategories,
                onToggle = { category ->
                    airworthinessCategories = if (category in airworthinessCategories) {
                        airworthinessCategories - category
                    } else {
                        airworthinessCategories + category
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = T(CommonR.string.mission_equipment_label_operational),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))
        OperationalSwitchRow(
            checked = includeNonOperational,
            onChange = { includeNonOperational = it }
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = T(CommonR.string.common_sort_by),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Sort choices come from availableSortOptions, while the order group below always offers
        // every EquipmentOrderOption entry.
        ToggleButtonGroup(
            options = availableSortOptions,
            selectedOption = sortBy,
            onOptionSelected = { sortBy = it }
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = T(CommonR.string.common_order_by),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        ToggleButtonGroup(
            options = EquipmentOrderOption.entries.toList(),
            selectedOption = orderBy,
            onOptionSelected = { orderBy = it }
        )
    }
}

@Composable
fun EquipmentFilterBottomSheetContainer(
    tab: EquipmentTab,
    currentFilter: EquipmentFilterOptions,
    availableSortOptions: List<EquipmentSortOption> = EquipmentSortOption.entries.toList(),
    onFilterChanged: (EquipmentFilterOptions) -> Unit,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded opens the sheet straight to full height instead of stopping at a
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swiping the sheet down or tapping outside it calls onDismiss. Changes were already reported
    // as they were made, so closing applies nothing further.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow
    ) {
        EquipmentFilterBottomSheet(
            tab = tab,
            currentFilter = currentFilter,
            availableSortOptions = availableSortOptions,
            onFilterChanged = onFilterChanged,
            onDismiss = onDismiss
        )
    }

    BackHandler(enabled = false) {
        scope.launch {
            sheetState.hide()
            onDismiss()
        }
    }
}

/**
 * Lays out every AirworthinessCategory entry, in declaration order, as a horizontally scrolling
 * chip row. The selection itself is held by the caller.
 */
@Composable
private fun AirworthinessFilterRow(
    selected: Set<AirworthinessCategory>,
    onToggle: (AirworthinessCategory) -> Unit
) {
    val scrollState = rememberScrollState()
    // The fade is 25% black at the outer edge and grows transparent toward the middle.
    val fadeColor = Color.Black.copy(alpha = 0.25f)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawWithContent {
                // Content is drawn first so the gradients paint over the chips. The left fade
                // appears only after the row has scrolled right. The right fade appears only while
                // more content lies past the right edge. If all chips fit, maxValue is 0 and
                // neither fade is drawn.
                drawContent()
                // The 16 dp fade width is converted with the screen density, for example 40 px at
                // a density of 2.5.
                val fadeWidthPx = 16.dp.toPx()
                if (scrollState.value > 0) {
                    drawRect(
                        brush = Brush.horizontalGradient(
                            colors = listOf(fadeColor, Color.Transparent),
                            startX = 0f,
                            endX = fadeWidthPx,
                        ),
                        topLeft = Offset(0f, 0f),
                        size = Size(fadeWidthPx, size.height),
                    )
                }
                if (scrollState.value < scrollState.maxValue) {
                    drawRect(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color.Transparent, fadeColor),
                            startX = size.width - fadeWidthPx,
                            endX = size.width,
                        ),
                        topLeft = Offset(size.width - fadeWidthPx, 0f),
                        size = Size(fadeWidthPx, size.height),
                    )
                }
            },
    ) {
        Row(
            modifier = Modifier.horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each chip's click reports only its own category. The caller decides whether that
            // adds it to or removes it from the set.
            AirworthinessCategory.entries.forEach { category ->
                val isSelected = category in selected
                AirworthinessChip(
                    category = category,
                    selected = isSelected,
                    onClick = { onToggle(category) }
                )
            }
        }
    }
}

@Composable
private fun AirworthinessChip(
    category: AirworthinessCategory,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The color is looked up from the category's apiLabel, which is also the text the chip shows.
    // Selected chips use that color at 15% opacity for the fill and 40% for the border. Unselected
    // chips are transparent with the theme's outline variant border.
    val color = getAirworthinessColor(category.apiLabel)
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        color = if (selected) color.copy(alpha = 0.15f) else Color.Transparent,
        border = BorderStroke(1.dp, if (selected) color.copy(alpha = 0.4f) else MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (selected) {
                // The check mark has no content description, so it is decorative. The label beside
                // it carries the meaning.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = color
                )
            }
            Text(
                text = category.apiLabel,
                style = MaterialTheme.typography.bodyMedium,
                color = if (selected) color else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun OperationalSwitchRow(
    checked: Boolean,
    onChange: (Boolean) -> Unit
) {
    // The whole row is the click target and flips the value by passing the negation of checked.
    // Setting onCheckedChange to null makes the Switch display-only, so taps on it reach the row's
    // click handler.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onChange(!checked) }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take the remaining width, which pushes the switch to the end
        // of the row.
        Text(
            text = T(R.string.equipment_filter_include_non_operational),
            modifier = Modifier.weight(1f)
        )
        Switch(
            checked = checked,
            onCheckedChange = null
        )
    }
}
