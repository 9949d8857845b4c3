/*
 * Renders the scrollable body that hosts a completed-checklist editor and links its save flow to
 * state owned by the caller. Every mutable state it holds is read during composition and written
 * from editor callbacks. A submit tags the body with the ref type and passes it to the activity.
 * On success it stores an optimistic body and may queue a background answer upsert. It then
 * switches to read-only and bumps both counters, so the keyed block rebuilds the editor.
 */
package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.feature.mission.data.MissionRepository
import com.brivevia.uav.feature.mission_planning.ui.screens.CompletedChecklistEditor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scrollable checklist-edit body of [CompletedChecklistActivity].
 */
class ChecklistBodyContent(
	private val scroll: ScrollState,
	private val formHash: String,
	private val missionHash: String?,
	private val heldBody: String,
	private val schema: ChecklistFormSchema?,
	private val bottomInsetPadding: Dp,
	private val editNonce: MutableIntState,
	private val readOnly: MutableState<Boolean>,
	private val activity: CompletedChecklistActivity,
	private val submissionId: String?,
	private val ref: MissionChecklistRef,
	private val isSaving: MutableState<Boolean>,
	private val missionRepo: MissionRepository?,
	private val refreshScope: CoroutineScope,
	private val optimisticBody: MutableState<String?>,
	private val isDirty: MutableState<Boolean>,
	private val savedSignal: MutableIntState,
	private val commit: MutableState<(() -> Unit)?>,
) {
	/**
	 * Declared as an operator so the host can call an instance like a composable function.
	 */
	@Composable
	operator fun invoke() {
		Column(
			modifier = Modifier.fillMaxSize().verticalScroll(scroll).padding(horizontal = 16.dp, vertical = 16.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// A new edit nonce recreates the editor with fresh state.
			key(editNonce.intValue) {
				// The first callback argument is ignored; only the body is submitted.
				@Suppress("MagicNumber")
				val onSubmit: (String, String) -> Unit = { _, body ->
					isSaving.value = true
					activity.submit(formHash, missionHash, submissionId, activity.withRefType(body, ref.refType)) { ok ->
						isSaving.value = false
						// On failure only the saving flag is reset, so the editor stays editable
						// and its dirty state is unchanged.
						if (ok) {
							// Optimistically show the saved body, switch to read-only,
							// clear dirty and bump the save signal; the bare answers
							// are upserted in the background.
							optimisticBody.value = activity.keepFormFieldKeys(body)
							val repo = missionRepo
							// The background upsert needs the repository and both ids; if any is
							// missing, only the optimistic body reflects the save.
							if (repo != null && !missionHash.isNullOrBlank() && !submissionId.isNullOrBlank()) {
								val bare = activity.bareAnswersFromBody(body)
								// An empty result launches nothing.
								if (bare.isNotEmpty()) {
									// This is not awaited, so the state changes below happen
									// before it finishes.
									refreshScope.launch { saveBareAnswers(repo, missionHash, submissionId, bare) }
								}
							}
							readOnly.value = true
							isDirty.value = false
							// The editor receives this counter as a parameter and sees each
							// successful save as a new value.
							savedSignal.intValue++
							editNonce.intValue++
						}
					}
				}
				// The editor hands over its commit function, and the shared state keeps it for
				// callers outside this body.
				CompletedChecklistEditor(
					formId = formHash, missionId = missionHash, isReadOnly = readOnly.value,
					initialBody = heldBody, onSubmit = onSubmit,
					onCommitHandler = { commit.value = it }, schema = schema,
					onDirtyChange = { isDirty.value = it }, savedSignal = savedSignal.intValue,
				)
			}
			// Bottom inset space is added only in read-only mode.
			Spacer(Modifier.height(if (readOnly.value) bottomInsetPadding else 0.dp))
		}
	}
}
