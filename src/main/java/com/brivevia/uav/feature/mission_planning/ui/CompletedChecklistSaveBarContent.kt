/*
 * Shows the checklist save bar while editing, reading shared state holders so their changes
 * recompose it.
 */
package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistSaveBar

@Suppress("DEPRECATION")
internal class CompletedChecklistSaveBarContent(
    private val readOnly: MutableState<Boolean>,
    private val isImeVisible: Boolean,
    private val isSaving: MutableState<Boolean>,
    private val showBottomShadow: State<Boolean>,
    private val commit: MutableState<(() -> Unit)?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // isImeVisible is a plain Boolean fixed at construction, unlike the observed readOnly.
        if (!readOnly.value && !isImeVisible) {
            // Disabled while saving; onSave calls the current commit lambda, doing nothing when it
            // is null.
            ChecklistSaveBar(
                enabled = !isSaving.value,
                showShadow = showBottomShadow.value,
                onSave = { commit.value?.invoke() },
            )
        }
    }
}
