/*
 * Draws the given references as a plain column of tappable rows. Each row reports its id and name
 * to onPickReference, with the external flag always set to false.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.brivevia.uav.core.common.interfaces.ChecklistFormReference

/**
 * Single-column, name-only reference picker: each row shows the reference name,
 * with dividers between rows.
 */
@Composable
internal fun ReferenceColumnContent(
    references: MutableState<List<ChecklistFormReference>>,
    onPickReference: (id: String, name: String, external: Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The state is read once into a local, so the loop and the lastIndex check see the same
        // list. Reading it also makes this composable recompose when the list is replaced.
        val referenceList = references.value
        referenceList.forEachIndexed { index, reference ->
            ChecklistFlowRow(
                title = reference.name,
                onClick = { onPickReference(reference.id, reference.name, false) },
            )
            // There is no divider after the last row, so a single reference gives one row and no
            // divider.
            if (index < referenceList.lastIndex) {
                HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHighest)
            }
        }
    }
}
