package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema

/**
 * Save bar shown once loading is done, a schema exists and the IME is hidden;
 * enabled while the form is valid and not saving.
 */
@Composable
internal fun BottomSaveBar(
    isImeVisible: Boolean,
    showBottomShadow: androidx.compose.runtime.State<Boolean>,
    loading: MutableState<Boolean>,
    schema: MutableState<ChecklistFormSchema?>,
    isValid: MutableState<Boolean>,
    isSaving: MutableState<Boolean>,
    commit: MutableState<(() -> Unit)?>
) {
    // Hides the bar entirely, not just disables it, while loading, schema-less or typing.
    if (loading.value || schema.value == null || isImeVisible) return
    val saveEnabled = isValid.value && !isSaving.value
    val showShadow = showBottomShadow.value
    // Reads commit at click time, so the latest callback runs; null makes Save a no-op.
    val runCommit = remember { { commit.value?.invoke(); Unit } }
    ChecklistSaveBar(enabled = saveEnabled, showShadow = showShadow, onSave = runCommit)
}
