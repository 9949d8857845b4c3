/*
 * Renders the checklist-type picker as one lazy-list item: an untitled card that cannot collapse,
 * listing each type string as a tappable row in list order, with dividers between rows. Tapping a
 * row passes the raw type string to onPickType, not its display label.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.SectionCard

internal class TypeItem(
    private val types: List<String>,
    private val onPickType: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Side padding is a fixed 16.dp, unlike the wizardSideInset() that ReferenceItem uses.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            SectionCard(
                "",
                collapsible = false,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Rows are labelled through checklistTypeLabel, and an empty types list leaves
                    // an empty column inside the card.
                    types.forEachIndexed { index, type ->
                        ChecklistFlowRow(
                            title = checklistTypeLabel(type),
                            onClick = { onPickType(type) }
                        )
                        // Divider between rows, not after the last one
                        if (index < types.lastIndex) {
                            // With three types, lastIndex is 2, so dividers follow only rows 0 and
                            // 1.
                            HorizontalDivider(
                                color = MaterialTheme.colorScheme.surfaceContainerHighest
                            )
                        }
                    }
                }
            }
        }
    }
}
