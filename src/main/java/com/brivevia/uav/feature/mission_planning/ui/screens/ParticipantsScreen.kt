/*
 * Lets the user build the mission's participant list as one step of the planning wizard, either as
 * a full screen with its own scaffold or as a body placed inside a host layout. Both variants copy
 * the persisted participants into a mutable draft of ParticipantDraft rows. ParticipantCard edits
 * or removes rows through index-based callbacks, and the draft is turned back into
 * MissionPlanPreviewResponse.Participant values, with identifier and name trimmed, when
 * committing. The full screen commits before each navigation callback, while the embedded body
 * hands a commit lambda to its host through registerCommit. Removing a row always goes through a
 * confirmation dialog keyed by the pending row index.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.components.DropDownField
import com.brivevia.uav.feature.mission_planning.ui.components.PlanMissionScaffold
import com.brivevia.uav.feature.mission_planning.ui.components.SectionLabel
import com.brivevia.uav.feature.mission_planning.ui.components.stepIndexAndCount
import com.brivevia.uav.feature.mission_planning.ui.components.stepLabelFor
import com.brivevia.uav.feature.mission_planning.ui.components.WizardButtonShape
import com.brivevia.uav.feature.mission_planning.ui.components.wizardFieldColors
import com.brivevia.uav.feature.mission_planning.ui.components.WizardFieldShape
import com.brivevia.uav.feature.mission_planning.ui.components.wizardNextLabelFor
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset
import com.brivevia.uav.feature.mission_planning.ui.preview.ParticipantsScreenPreviewParameterProvider

// Role choices used when the plan offers no roles of its own.
private val FALLBACK_ROLE_OPTIONS = listOf(
    "Pilot-in-Command", "Mission Commander", "Pilot-at-Controls",
    "Sensor Operator", "Visual Observer", "Instructor", "Support",
)

/**
 * Participants wizard step. Edits a local draft of participants seeded
 * from the persisted state; the list is committed to the view model when
 * leaving the step.
 */
@Composable
fun ParticipantsScreen(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    isFirstStep: Boolean,
    isLastStep: Boolean,
    onPrevious: () -> Unit,
    onCloseStep: () -> Unit,
    onNext: () -> Unit,
    onCancel: () -> Unit,
) {
    // Seed a default participant when the screen first enters composition.
    LaunchedEffect(Unit) { viewModel.seedDefaultParticipantIfNeeded() }
    // The view model is reduced to a step-blocked flag and a commit callback here, so the content
    // composable needs no view model and the preview can drive it directly.
    ParticipantsScreenContent(
        state = state,
        stepBlocked = viewModel.isStepBlocked(MissionPlanStep.PARTICIPANTS),
        onCommit = { viewModel.setParticipants(it) },
        isFirstStep = isFirstStep,
        isLastStep = isLastStep,
        onBack = onPrevious,
        onSaveExit = onCloseStep,
        onNext = onNext,
        onCancel = onCancel,
    )
}

/**
 * The navigation callbacks all default to onCancel, which lets the preview pass only state,
 * onCommit, onCancel and stepBlocked.
 */
@Composable
private fun ParticipantsScreenContent(
    state: MissionPlanState,
    stepBlocked: Boolean,
    onCommit: (List<MissionPlanPreviewResponse.Participant>) -> Unit,
    onCancel: () -> Unit,
    isFirstStep: Boolean = false,
    isLastStep: Boolean = false,
    onBack: () -> Unit = onCancel,
    onSaveExit: () -> Unit = onCancel,
    onNext: () -> Unit = onCancel,
) {
    // Local draft of participants, reseeded whenever the persisted list
    // changes; committed to the view model on navigation.
    val draft = remember(state.participants) {
        // mutableStateListOf makes index assignments, adds and removals recompose the cards and
        // the add button label.
        mutableStateListOf(
            *state.participants.map {
                // Null identifier, name and role become empty strings so the draft fields can be
                // edited as non-null text, while pilotId is copied unchanged.
                ParticipantDraft(
                    identifier = it.identifier.orEmpty(),
                    name = it.name.orEmpty(),
                    role = it.role.orEmpty(),
                    pilotId = it.pilotId,
                )
            }.toTypedArray(),
        )
    }
    // Confirmation dialog: index of the participant pending removal (or null
    // when no dialog is showing).
    var confirmRemoveIndex by remember { mutableStateOf<Int?>(null) }

    // The scaffold and the Column share this state, so both see the same scroll position.
    val scroll = rememberScrollState()
    // Position and count of this step in the wizard, passed to the scaffold for its step display.
    val (idx, total) = stepIndexAndCount(MissionPlanStep.PARTICIPANTS, state)

    // Builds the outgoing list from the draft at call time, so it carries every edit made since
    // the last seed. Identifier and name are trimmed, and role is passed as stored.
    val commitTo: () -> Unit = {
        onCommit(
            draft.map {
                MissionPlanPreviewResponse.Participant(
                    identifier = it.identifier.trim(),
                    pilotId = it.pilotId,
                    name = it.name.trim(),
                    role = it.role,
                )
            },
        )
    }
    // Each wrapper commits before it navigates, so the view model holds the edits before the next
    // step or the exit path runs.
    val onBackCommit: () -> Unit = { commitTo(); onBack() }
    val onSaveExitCommit: () -> Unit = { commitTo(); onSaveExit() }
    val onNextCommit: () -> Unit = { commitTo(); onNext() }

    // onFinish is wired to save-and-exit, so finishing from the scaffold also commits the draft.
    PlanMissionScaffold(
        stepLabel = stepLabelFor(MissionPlanStep.PARTICIPANTS, state, T(R.string.participant_section_label)),
        onPrevious = onBackCommit,
        onNext = onNextCommit,
        onFinish = onSaveExitCommit,
        showNext = true,
        nextLabel = wizardNextLabelFor(isLastStep, state),
        showBack = !isFirstStep,
        scrollState = scroll,
        stepIndex = idx,
        stepCount = total,
    ) { pad ->
        Column(
            modifier = Modifier
                .padding(pad)
                .fillMaxSize()
                .verticalScroll(scroll)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                T(R.string.participant_add_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // ifEmpty guarantees a non-empty list, which the add button's first() relies on. With
            // no roles from the plan, a new row starts as "Pilot-in-Command".
            val roleOpts = state.availableRoles.map { it.name }.ifEmpty { FALLBACK_ROLE_OPTIONS }
            // Each card's callbacks capture its index. onChange replaces the row at that index
            // with the edited copy, while onRemove only records the index so the dialog can ask
            // first.
            draft.forEachIndexed { index, p ->
                ParticipantCard(
                    index = index,
                    participant = p,
                    pilotRoster = state.pilotRoster,
                    roleOptions = roleOpts,
                    onChange = { draft[index] = it },
                    onRemove = { confirmRemoveIndex = index },
                )
            }
            // New rows start with an empty identifier and name and the first role option.
            Button(
                onClick = {
                    draft.add(ParticipantDraft("", "", roleOpts.first()))
                },
                modifier = Modifier.fillMaxWidth(),
                shape = WizardButtonShape,
            ) {
                // The label switches once the draft holds at least one row.
                Text(
                    if (draft.isEmpty())
                        T(R.string.participant_title_add)
                    else
                        T(R.string.participant_title_add_another),
                )
            }
        }

        // Copied to a local val so the smart cast to Int holds inside the dialog callbacks.
        val pendingIdx = confirmRemoveIndex
        if (pendingIdx != null) {
            val fallbackLabel = T(R.string.participant_this)
            // getOrNull covers an index no longer present in the draft. A blank or missing name
            // uses the generic label, so a row named "  " shows the fallback text.
            val label = draft.getOrNull(pendingIdx)?.name?.ifBlank { fallbackLabel } ?: fallbackLabel
            // Confirm removes the row and closes the dialog, while cancel only clears the pending
            // index and leaves the draft untouched.
            ConfirmationDialog(
                title = T(R.string.participant_remove_title),
                description = "$label ${T(R.string.participant_remove_message_end)}",
                onConfirm = {
                    draft.removeAt(pendingIdx)
                    confirmRemoveIndex = null
                },
                onCancel = { confirmRemoveIndex = null },
                confirmButtonText = T(R.string.app_checklist_remove),
                cancelButtonText = T(R.string.common_cancel),
                isDestructive = true,
            )
        }
    }
}

// Embedded variant without its own scaffold; the host receives the commit
// action through registerCommit.
@Composable
fun ParticipantsBody(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    scrollState: ScrollState,
    paddingValues: PaddingValues,
    isFirstStep: Boolean,
    isLastStep: Boolean,
    registerCommit: (commit: () -> Unit) -> Unit,
    onCancel: () -> Unit,
) {
    // Same seeding as the full screen, run when this body enters composition.
    LaunchedEffect(Unit) { viewModel.seedDefaultParticipantIfNeeded() }
    // Like the full screen's draft, it is rebuilt from state whenever the persisted list changes,
    // which replaces any edits not yet committed.
    val draft = remember(state.participants) {
        mutableStateListOf(
            *state.participants.map {
                ParticipantDraft(
                    identifier = it.identifier.orEmpty(),
                    name = it.name.orEmpty(),
                    role = it.role.orEmpty(),
                    pilotId = it.pilotId,
                )
            }.toTypedArray(),
        )
    }
    var confirmRemoveIndex by remember { mutableStateOf<Int?>(null) }
    // SideEffect runs after every successful composition, so the host is handed a fresh lambda
    // bound to the current draft instance, including after a reseed creates a new list.
    androidx.compose.runtime.SideEffect {
        registerCommit {
            // This variant writes to the view model directly. The conversion matches commitTo in
            // the full screen, trimming identifier and name.
            viewModel.setParticipants(
                draft.map {
                    MissionPlanPreviewResponse.Participant(
                        identifier = it.identifier.trim(),
                        pilotId = it.pilotId,
                        name = it.name.trim(),
                        role = it.role,
                    )
                },
            )
        }
    }
    // Side insets come from wizardSideInset instead of the full screen's fixed 16.dp, and items
    // are spaced further apart.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(start = wizardSideInset(), top = 16.dp, end = wizardSideInset(), bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            T(R.string.participant_add_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Same role fallback as the full screen, so first() on the add button never sees an empty
        // list.
        val roleOpts = state.availableRoles.map { it.name }.ifEmpty { FALLBACK_ROLE_OPTIONS }
        draft.forEachIndexed { index, p ->
            ParticipantCard(
                index = index,
                participant = p,
                pilotRoster = state.pilotRoster,
                roleOptions = roleOpts,
                onChange = { draft[index] = it },
                onRemove = { confirmRemoveIndex = index },
            )
        }
        Button(
            onClick = { draft.add(ParticipantDraft("", "", roleOpts.first())) },
            modifier = Modifier.fillMaxWidth(),
            shape = WizardButtonShape,
        ) {
            Text(
                if (draft.isEmpty())
                    T(R.string.participant_title_add)
                else
                    T(R.string.participant_title_add_another),
            )
        }
    }
    // The dialog logic mirrors the full screen: the pending index is captured locally and checked
    // with getOrNull before it is used for the label.
    val pendingIdx = confirmRemoveIndex
    if (pendingIdx != null) {
        val fallbackLabel = T(R.string.participant_this)
        val label = draft.getOrNull(pendingIdx)?.name?.ifBlank { fallbackLabel } ?: fallbackLabel
        ConfirmationDialog(
            title = T(R.string.participant_remove_title),
            description = "$label ${T(R.string.participant_remove_message_end)}",
            onConfirm = { draft.removeAt(pendingIdx); confirmRemoveIndex = null },
            onCancel = { confirmRemoveIndex = null },
            confirmButtonText = T(R.string.app_checklist_remove),
            cancelButtonText = T(R.string.common_cancel),
            isDestructive = true,
        )
    }
}

/**
 * One editable row. The name comes from a roster dropdown when pilots are available, or from free
 * text otherwise, and the role comes from a dropdown. The remove button only reports the request
 * upward.
 */
@Composable
private fun ParticipantCard(
    index: Int,
    participant: ParticipantDraft,
    pilotRoster: List<com.brivevia.uav.feature.mission_planning.api.Pilot>,
    roleOptions: List<String>,
    onChange: (ParticipantDraft) -> Unit,
    onRemove: () -> Unit,
) {
    // Cards start expanded; SectionCard handles collapsing.
    var isExpanded by remember { mutableStateOf(true) }
    // Index 0 gives a title starting "1 · ", so the numbering shown to the user is 1-based.
    val cardTitle = "${index + 1} · ${T(R.string.participant_label)}"
    com.brivevia.uav.core.common.components.SectionCard(
        title = cardTitle,
        expanded = isExpanded,
        onExpandedChange = { isExpanded = it },
        // Short "name · role" summary shown in the card header.
        summaryWhenCollapsed = {
            Text(
                text = "${participant.name.ifBlank { "—" }} · ${participant.role.ifBlank { "—" }}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        },
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Column {
                SectionLabel(T(R.string.participant_field_name))
                // With a roster, only roster names can be chosen. With an empty roster, the user
                // types the name.
                if (pilotRoster.isNotEmpty()) {
                    // Selecting a name looks up the first pilot with exactly that name. When one
                    // is found, its id becomes the identifier; otherwise the previous identifier
                    // is kept.
                    DropDownField(
                        label = T(R.string.common_full_name),
                        current = participant.name,
                        options = pilotRoster.map { it.name },
                        onSelect = { newName ->
                            val sel = pilotRoster.find { it.name == newName }
                            onChange(
                                participant.copy(
                                    identifier = sel?.id ?: participant.identifier,
                                    name = newName,
                                    pilotId = if (sel != null) 0 else participant.pilotId,
                                ),
                            )
                        },
                    )
                } else {
                    // Each keystroke emits a copy with only the name changed, so identifier and
                    // pilotId stay as they were.
                    androidx.compose.material3.OutlinedTextField(
                        value = participant.name,
                        onValueChange = { onChange(participant.copy(name = it)) },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(T(R.string.common_full_name)) },
                        trailingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                        shape = WizardFieldShape,
                        colors = wizardFieldColors(),
                        singleLine = true,
                    )
                }

                SectionLabel(T(R.string.participant_field_role))
                // The label is empty because the SectionLabel above already names the field.
                DropDownField(
                    label = "",
                    current = participant.role,
                    options = roleOptions,
                    onSelect = { onChange(participant.copy(role = it)) },
                )

                Spacer(Modifier.height(12.dp))
                HorizontalDivider()
                Spacer(Modifier.height(8.dp))
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Only onRemove is called here, so nothing is deleted until the parent's
                    // confirmation dialog is confirmed.
                    TextButton(
                        onClick = onRemove,
                        shape = WizardButtonShape,
                    ) {
                        Text(
                            T(R.string.participant_remove_action),
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                }
        }
    }
}


/**
 * Each annotation renders this function with states supplied by
 * ParticipantsScreenPreviewParameterProvider.
 */
@Preview(name = "Participants — empty (Jordan seed)", showBackground = true, backgroundColor = 0xFF0E0E10)
@Preview(name = "Participants — empty draft", showBackground = true, backgroundColor = 0xFF0E0E10)
@Preview(name = "Participants — with crew", showBackground = true, backgroundColor = 0xFF0E0E10)
@Preview(name = "Participants — auto seeded", showBackground = true, backgroundColor = 0xFF0E0E10)
@Composable
private fun ParticipantsScreenPreview(
    @PreviewParameter(ParticipantsScreenPreviewParameterProvider::class) state: MissionPlanState,
) {
    // Works out the blocked flag without a view model. It is true only when the configured steps
    // include a required step with id "participants" and the state has no participants; a required
    // step with one participant gives false.
    val blocked = (
        state.configuredSteps.any { it.id == "participants" && it.required } &&
            state.participants.isEmpty()
        )
    // Wrapped in AirDataTheme so the MaterialTheme lookups in the content resolve against the app
    // theme.
    AirDataTheme {
        ParticipantsScreenContent(state = state, onCommit = {}, onCancel = {}, stepBlocked = blocked)
    }
}
