/*
 * Adds a create-checklist icon button to a top app bar action row, and emits nothing when
 * canCreate is false.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Top app bar action that offers creating a checklist when allowed. */
internal class CreateChecklistAction(
    private val canCreate: Boolean,
    private val onCreateChecklist: () -> Unit,
) {
    @Composable
    public operator fun invoke(scope: RowScope) {
        if (canCreate) {
            // Tapping calls onCreateChecklist directly; the icon is the shared createChecklistIcon
            // content.
            IconButton(onClick = onCreateChecklist, content = ComposableSingletonsMissionChecklistsScreen.createChecklistIcon)
        }
    }
}
