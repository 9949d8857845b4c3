package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivevia.uav.core.common.components.CompactTopAppBar

/**
 * The dirty-aware Back exit. Clean form → exit immediately; dirty → ask to confirm.
 */
internal fun requestExit(
    onBack: () -> Unit,
    isDirty: MutableState<Boolean>,
    showDiscard: MutableState<Boolean>
) {
    // When dirty, only the discard prompt opens; onBack is left to whoever confirms it.
    if (isDirty.value) showDiscard.value = true else onBack()
}

/** Top bar with title/subtitle and a text button that goes through [requestExit]. */
@Composable
internal fun ChecklistFillTopBar(
    title: String,
    subtitle: String,
    onBack: () -> Unit,
    isDirty: MutableState<Boolean>,
    showDiscard: MutableState<Boolean>
) {
    // No navigation icon: Cancel is this bar's only exit, and it reads isDirty at click time.
    CompactTopAppBar(
        title = title,
        subtitle = subtitle,
        actions = {
            TextButton(onClick = remember(onBack) { { requestExit(onBack, isDirty, showDiscard) } }) {
                Text("Cancel")
            }
        }
    )
}
