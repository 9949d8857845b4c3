/*
 * Renders the checklist form's bottom Save bar from state held by the caller. BottomSaveBar reads
 * the loading, schema, validity and saving holders and passes ChecklistSaveBar an enabled flag, a
 * shadow flag and a save callback. The callback looks up the commit holder only when tapped, so
 * the caller can set or replace the commit action after the bar is first shown.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.ui.components.WizardButtonShape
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
    if (loading.value || schema.value == null || isImeVisible) return
    // A save in progress disables the button even on a valid form, so a second tap cannot start
    // another commit.
    val saveEnabled = isValid.value && !isSaving.value
    val showShadow = showBottomShadow.value
    // Created once and kept across recompositions; it reads commit.value on each tap, so the
    // current action runs, and a null commit makes the tap do nothing.
    val runCommit = remember { { commit.value?.invoke(); Unit } }
    ChecklistSaveBar(enabled = saveEnabled, showShadow = showShadow, onSave = runCommit)
}

/** Bottom bar with the form's Save button; [showShadow] lifts it while content runs under it. */
@Composable
internal fun ChecklistSaveBar(enabled: Boolean, showShadow: Boolean, onSave: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
        shadowElevation = if (showShadow) 8.dp else 0.dp,
    ) {
        // The navigation-bar inset is padding inside the button, so the Surface's color extends
        // under the system navigation bar while the button stays above it.
        Button(
            onClick = onSave,
            enabled = enabled,
            shape = WizardButtonShape,
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .heightIn(min = 48.dp),
        ) { Text(T(R.string.common_save)) }
    }
}
