/*
 * Renders completed mission checklists grouped under day titles, inside a scrolling column whose
 * scroll state the caller owns. ChecklistsListBody lays out one section card per group, each
 * holding ChecklistRow entries separated by dividers. A tap on a row passes its
 * MissionChecklistRef back through onOpenChecklist. With no groups, ChecklistListItem is shown
 * instead.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import com.brivevia.uav.core.common.extensions.toPrettyHistoryString
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.models.MissionChecklistRef

/**
 * Group order and day titles come from the caller, and the list neither sorts nor regroups them.
 * bottomInsetPadding becomes a trailing spacer so the last card can scroll above that inset.
 */
@Composable
internal fun ChecklistsListBody(
    listState: LazyListState,
    groups: List<Pair<String, List<MissionChecklistRef>>>,
    canCreate: Boolean,
    onCreateChecklist: () -> Unit,
    onOpenChecklist: (MissionChecklistRef) -> Unit,
    bottomInsetPadding: Dp
) {
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentPadding = landscapeContentPaddingValues(16.dp, 16.dp)
    ) {
        // With no groups, the single item is built by ChecklistListItem from canCreate and
        // onCreateChecklist, and its result is invoked on this item scope.
        if (groups.isEmpty()) {
            item { ChecklistListItem(canCreate, onCreateChecklist)(this) }
        } else {
            // Each group becomes one lazy item, so a whole day's card is composed together rather
            // than row by row.
            groups.forEach { (day, refs) ->
                item {
                    Box(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
                        SectionCard(
                            title = day,
                            collapsible = false,
                            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp)
                        ) {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                refs.forEachIndexed { index, ref ->
                                    ChecklistRow(ref, onOpenChecklist)
                                    // Dividers go only between rows: three refs give two dividers,
                                    // and one ref gives none.
                                    if (index != refs.lastIndex) {
                                        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHighest)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Appended in both branches, including after the empty-state item.
        item { Spacer(Modifier.height(bottomInsetPadding)) }
    }
}

/**
 * One completed checklist: its name, who completed it and when. A tap opens it for review.
 */
@Composable
private fun ChecklistRow(ref: MissionChecklistRef, onOpenChecklist: (MissionChecklistRef) -> Unit) {
    // clickable is applied before padding, so the vertical padding is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onOpenChecklist(ref) }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the text the remaining width, which keeps the arrow icon at the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = ref.name.orEmpty(),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface
            )
            val completedBy = ref.completedBy?.displayName.orEmpty()
            // A non-positive epoch is treated as unknown and shows nothing.
            val completedAt = if (ref.completedAtEpoch > 0) ref.completedAtEpoch.toPrettyHistoryString() else ""
            // Blank parts are dropped before joining. With a name and a time the line reads "name
            // · time"; with only one part no separator appears; with neither, the text is empty.
            Text(
                text = listOf(completedBy, completedAt).filter { it.isNotBlank() }.joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // The arrow has no content description.
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
