/*
 * Renders the picker's list of forms as one lazy-list item. The outer box applies the wizard's
 * side inset, and the card inside holds one row per form. Tapping a row passes that form's id and
 * name back through the caller's callback.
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
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset

/**
 * Lista os formulários num cartão, separados por divisores; tocar num deles chama `onPickForm`.
 */
@Composable
private fun LazyItemScope.FormItemContent(
    forms: List<ChecklistFormSummary>,
    onPickForm: (id: String, name: String, isModelForm: Boolean) -> Unit,
) {
    Box(modifier = Modifier.padding(horizontal = wizardSideInset()), contentAlignment = Alignment.TopStart) {
        SectionCard("", contentPadding = PaddingValues(horizontal = 16.dp)) {
            Column(Modifier.fillMaxWidth()) {
                // Every row reports isModelForm as false because the click lambda hard-codes that
                // flag, so this list never yields a model form.
                forms.forEachIndexed { index, form ->
                    ChecklistFlowRow(
                        title = form.name,
                        subtitle = form.referenceSubtitle,
                        onClick = { onPickForm(form.id, form.name, false) },
                    )
                    // Dividers appear only between rows. With three forms, indices 0 and 1 are
                    // followed by a divider and index 2 is not. An empty list draws no rows or
                    // dividers, leaving just the card.
                    if (index < forms.lastIndex) {
                        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHighest)
                    }
                }
            }
        }
    }
}
