/*
 * Draws one lazy-list row telling the user no checklists exist and, only when canCreate is true,
 * adds a button that calls onCreateChecklist directly. Both values are fixed at construction, so
 * invoke only reads them while composing.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R as CommonR
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.MissionsEmptyState

/** Empty-state list item shown when there are no checklists, with an optional create button. */
internal class ChecklistListItem(
    private val canCreate: Boolean,
    private val onCreateChecklist: () -> Unit,
) {
    /**
     * Takes a LazyItemScope, so callers invoke it from inside a lazy list item block.
     */
    @Composable
    public operator fun invoke(scope: LazyItemScope) {
        // Horizontal 16 dp padding insets the card from the list edges.
        Box(Modifier.padding(horizontal = 16.dp)) {
            // Collapsible is false, so the empty message cannot be folded away.
            SectionCard(
                title = "",
                collapsible = false,
            ) {
                // Centres the message and button horizontally across the full card width.
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    MissionsEmptyState(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        painter = painterResource(R.drawable.documents),
                        title = T(CommonR.string.mission_empty_no_checklists),
                        description = T(CommonR.string.mission_empty_no_checklists_message),
                    )
                    // When canCreate is false the column holds only the message, with no button or
                    // its bottom padding.
                    if (canCreate) {
                        // Bottom padding of 16 dp keeps the button off the card edge; its label is
                        // the shared createChecklistLabel content.
                        Button(
                            onClick = onCreateChecklist,
                            modifier = Modifier.padding(bottom = 16.dp),
                            content = ComposableSingletonsMissionChecklistsScreen.createChecklistLabel,
                        )
                    }
                }
            }
        }
    }
}
