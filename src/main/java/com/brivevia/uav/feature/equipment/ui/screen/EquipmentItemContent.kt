/*
 * Draws one row of an equipment list page from the (id, name, details) triple at a given index.
 * The row's background corners and trailing divider depend on its position. Its statuses, colours
 * and dates come from per-id lookup functions supplied at construction. The tab and search query
 * are also supplied up front, so one instance serves every index.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.helpers.formatLastUsedEpoch
import com.brivevia.uav.core.common.helpers.getAirworthinessColor
import com.brivevia.uav.core.common.helpers.getOperationalColor
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.components.EquipmentItem

// Lambda for the `itemsIndexed(...)` content slot.
// Builds each per-item Column with conditional top/bottom rounded corners:
//   - First item rounds top-start/top-end.
//   - Last item rounds bottom-end/bottom-start.
// Inner items have sharp corners.
internal class EquipmentItemContent(
    private val items: List<Triple<String, String, String>>,
    private val pageDisplayItems: List<Triple<String, String, String>>,
    private val pageStatusForId: (String) -> String,
    private val pageSecondaryStatusForId: (String) -> String?,
    private val pageTab: EquipmentTab,
    private val pageLastUsedForId: (String) -> Long?,
    private val pageCreatedForId: (String) -> Long?,
    private val onItemClick: (String) -> Unit,
    private val searchQuery: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The triple is read from items, but first and last positions are judged against
        // pageDisplayItems, so both lists must share length and order for corners and dividers to
        // match the rows.
        val (id, name, details) = items[index]
        // corner radius used on the outer edges
        val cornerRadius = 8.dp
        val isFirst = index == 0
        // With a single row, index 0 is both first and last, so all four corners get the 8.dp
        // radius.
        val isLast = index == pageDisplayItems.lastIndex
        val topRadius = if (isFirst) cornerRadius else 0.dp
        val bottomRadius = if (isLast) cornerRadius else 0.dp
        // For three rows, index 0 rounds only the top, index 1 stays square, and index 2 rounds
        // only the bottom.
        val shape = RoundedCornerShape(
            topStart = topRadius,
            topEnd = topRadius,
            bottomEnd = bottomRadius,
            bottomStart = bottomRadius,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainerLowest,
                    shape = shape,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val primaryStatus = pageStatusForId(id)
            val secondaryStatus = pageSecondaryStatusForId(id)
            // On DRONES the primary status is airworthiness and the secondary is operational. On
            // other tabs the primary is operational, the secondary label is null, and the
            // secondary colour stays Color.Unspecified even if a secondary status exists.
            val isDrones = pageTab == EquipmentTab.DRONES
            val primaryLabel = if (isDrones) "Airworthiness" else "Operational"
            val primaryColor = if (isDrones) getAirworthinessColor(primaryStatus) else getOperationalColor(primaryStatus)
            val secondaryLabel = if (isDrones) "Operational" else null
            val secondaryColor = if (isDrones && secondaryStatus != null) getOperationalColor(secondaryStatus) else Color.Unspecified
            // The last-used value reaches formatLastUsedEpoch even when null, while the created
            // value is formatted only when present, otherwise createdAtDate is null.
            val lastUsedDate = formatLastUsedEpoch(pageLastUsedForId(id))
            val createdDate = pageCreatedForId(id)?.let { formatLastUsedEpoch(it) }
            // Reading the state here ties this row's recomposition to query changes.
            val searchQ = searchQuery.value
            // Keyed on onItemClick and id, the click lambda survives recomposition until either
            // changes.
            val onClick = remember(onItemClick, id) { { onItemClick(id) } }
            EquipmentItem(
                title = name,
                status = primaryStatus,
                statusLabel = primaryLabel,
                statusColor = primaryColor,
                secondaryStatus = secondaryStatus,
                secondaryStatusLabel = secondaryLabel,
                secondaryStatusColor = secondaryColor,
                lastUsedDate = lastUsedDate,
                createdAtDate = createdDate,
                subtitle = details,
                isHighlighted = searchQ,
                onClick = onClick,
            )
            // Only rows before the last get a divider: for three rows, indices 0 and 1.
            if (index < pageDisplayItems.lastIndex) {
                HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHighest)
            }
        }
    }
}
