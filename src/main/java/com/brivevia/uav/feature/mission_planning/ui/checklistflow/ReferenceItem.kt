/*
 * Draws the reference picker as one lazy-list item: an untitled card that cannot collapse, inset
 * from the sides, with its body filled by ReferenceColumnContent.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.interfaces.ChecklistFormReference
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset

/**
 * Holds the shared references state and the pick callback only to pass them through, and hands the
 * callback's three arguments on unchanged.
 */
internal class ReferenceItem(
    private val references: MutableState<List<ChecklistFormReference>>,
    private val onPickReference: (String, String, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Side padding comes from wizardSideInset() rather than the fixed 16.dp that TypeItem
        // uses.
        Box(
            modifier = Modifier.padding(horizontal = wizardSideInset()),
            contentAlignment = Alignment.TopStart
        ) {
            SectionCard(
                "",
                collapsible = false,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // Passing the MutableState rather than its value leaves the read to
                // ReferenceColumnContent.
                ReferenceColumnContent(
                    references = references,
                    onPickReference = onPickReference
                )
            }
        }
    }
}
