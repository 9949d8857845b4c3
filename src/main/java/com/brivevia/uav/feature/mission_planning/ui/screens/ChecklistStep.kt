/*
 * Loads the configured checklists when the step opens and animates between checklist pages as the
 * wizard page number changes. It routes form selection, held responses and typed drafts to the
 * view model. Each checklist card fetches the schema of its selected form through the checklist
 * form provider from FeatureInitializer. It then shows a spinner, a message or the form editor,
 * and the editor hands back a commit action that the card's Save button runs. The host's commit
 * for this step does nothing, because answers reach the view model as drafts while they are typed.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.components.DropDownField
import com.brivevia.uav.feature.mission_planning.ui.components.SectionLabel
import com.brivevia.uav.feature.mission_planning.ui.components.WizardButtonShape

/**
 * Checklist step of the wizard. [currentWizardPage] is the checklist ordinal this page shows; the
 * page loads the configured checklists' forms, lets the pilot pick one and fill it in, and holds
 * the filled form for submission when the mission is created.
 */
@Composable
fun ChecklistBody(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    scrollState: ScrollState,
    paddingValues: PaddingValues,
    showPrevious: Boolean,
    isLastStep: Boolean,
    currentWizardPage: Int,
    onOpenChecklist: (String) -> Unit,
    onCancel: () -> Unit,
    onBeforeCommit: (commit: () -> Unit) -> Unit,
) {
    // Keyed on Unit, this runs once each time ChecklistBody enters composition, not on every
    // recomposition, so returning to the step loads again.
    LaunchedEffect(Unit) { viewModel.loadChecklists() }
    // Answers are kept as drafts while they are typed, so leaving the step has nothing left to save.
    SideEffect { onBeforeCommit {} }
    // Rebuilt on every recomposition, so checklistConfigIndexes() is read again each time and
    // always sees the current state.
    val section = ChecklistContentSection(
        checklistConfigIndexes = viewModel.checklistConfigIndexes(),
        state = state,
        scrollState = scrollState,
        missionHash = state.missionHash,
        onSelectForm = viewModel::selectChecklistForm,
        onSaveChecklistResponse = viewModel::holdChecklistResponse,
        onPersistChecklistDraft = viewModel::holdChecklistDraft,
    )
    // The padding from the host scaffold is applied here once, and the animated pages fill the
    // rest.
    Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
        // When currentWizardPage changes, the old and new pages are composed side by side during
        // the transition, and each receives its own page value rather than the latest one.
        AnimatedContent(targetState = currentWizardPage, label = "ChecklistPage") { page ->
            section.invoke(this, page)
        }
    }
}

/**
 * One configured checklist: the forms it may be filled with, and the chosen form to fill. A form
 * whose response is held is shown read-only.
 */
@Composable
internal fun ChecklistConfigCard(
    step: MissionPlanningStep,
    options: List<ChecklistFormSummary>?,
    selectedSubmissionId: String?,
    isLoading: Boolean,
    disabled: Boolean,
    missionHash: String?,
    persistedDraft: String?,
    onSelectForm: (String) -> Unit,
    onSaveChecklistResponse: (String, String) -> Unit,
    onPersistChecklistDraft: (String, String) -> Unit,
    onOpenMission: () -> Unit,
) {
    // Keyed on selectedSubmissionId, so picking another form drops the old schema and starts from
    // null again.
    var schema by remember(selectedSubmissionId) { mutableStateOf<ChecklistFormSchema?>(null) }
    // Starts true only when there is a form id to fetch, so a null or blank id never shows a
    // spinner that nothing would clear.
    var loadingSchema by remember(selectedSubmissionId) { mutableStateOf(!selectedSubmissionId.isNullOrBlank()) }
    // A new selectedSubmissionId restarts this effect, paired with the freshly reset schema and
    // loadingSchema states above.
    LaunchedEffect(selectedSubmissionId) {
        // With a blank id the effect stops here, leaving schema null and loadingSchema false, so
        // the card reaches the load-failed branch below unless the empty-options case catches it
        // first.
        val formId = selectedSubmissionId?.takeIf { it.isNotBlank() } ?: return@LaunchedEffect
        // A missing provider, a null result and a thrown exception all end as a null schema. Each
        // of them shows the load-failed message, and none of them crashes the card.
        schema = runCatching { FeatureInitializer.getChecklistFormProvider()?.getFormSchema(formId) }.getOrNull()
        loadingSchema = false
    }
    // Holds the save action that the editor registers through onCommitHandler. It is reset to null
    // on a form change, so Save does nothing until the new editor registers.
    var commit by remember(selectedSubmissionId) { mutableStateOf<(() -> Unit)?>(null) }

    SectionCard(title = step.name, collapsible = false, contentPadding = PaddingValues(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The branches are checked in order, so a list load in progress hides everything else,
            // even a form already chosen.
            when {
                isLoading -> Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp))
                }
                // The message needs both no options and no chosen form, so a selection held from
                // earlier still renders its form even when the options list is empty.
                options.isNullOrEmpty() && selectedSubmissionId.isNullOrBlank() -> Text(
                    T(R.string.checklist_none_available),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                else -> {
                    // The dropdown appears only with two or more options and an editable card. A
                    // single option cannot be switched, so its id must already be the selection.
                    if (!options.isNullOrEmpty() && options.size > 1 && !disabled) {
                        SectionLabel(T(R.string.mission_plan_checklist_form))
                        // A picked name is mapped back to the first option with that name, so
                        // duplicate names always resolve to the earlier form's id.
                        DropDownField(
                            label = "",
                            current = options.firstOrNull { it.id == selectedSubmissionId }?.name,
                            options = options.map { it.name },
                            onSelect = { name -> options.firstOrNull { it.name == name }?.let { onSelectForm(it.id) } },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    // orEmpty only satisfies the type. The editor branch needs a non-null schema,
                    // and a schema exists only when the effect ran with a non-blank id.
                    val formId = selectedSubmissionId.orEmpty()
                    if (loadingSchema) {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(modifier = Modifier.size(28.dp))
                        }
                    } else if (schema == null) {
                        Text(
                            T(R.string.checklist_load_failed),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.error,
                        )
                    } else {
                        // Typed answers go to onPersistChecklistDraft under this formId.
                        // Submitting goes to onSaveChecklistResponse with the id and body the
                        // editor supplies.
                        CompletedChecklistEditor(
                            formId = formId,
                            missionId = missionHash,
                            schema = schema,
                            isReadOnly = disabled,
                            initialBody = persistedDraft,
                            onSubmit = { id, body -> onSaveChecklistResponse(id, body) },
                            onCommitHandler = { commit = it },
                            onAnswersChange = { draft -> onPersistChecklistDraft(formId, draft) },
                        )
                        // A disabled card shows the saved note instead of a Save button, so a held
                        // response cannot be saved again from here.
                        if (disabled) {
                            Text(
                                T(R.string.mission_plan_checklist_saved),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.primary,
                            )
                        } else {
                            // The button does nothing if the editor has not registered its commit
                            // yet.
                            Button(
                                onClick = { commit?.invoke() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 48.dp),
                                shape = WizardButtonShape,
                            ) { Text(T(R.string.common_save)) }
                        }
                    }
                }
            }
        }
    }
}
