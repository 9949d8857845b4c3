/*
 * Renders the checklist fill step as a vertically scrolling column with three possible bodies: a
 * spinner while loading, an error line when no schema is present, or the checklist editor. All
 * state lives in MutableState holders owned by the caller. The composable reads the loading and
 * schema flags, and the editor's callbacks write the commit handler and the dirty and valid flags
 * back into those holders. On submit, the saving flag is set, then submitChecklist runs in the
 * caller's scope with the same hashes, holders and callbacks.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset
import com.brivevia.uav.feature.mission_planning.ui.screens.CompletedChecklistEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes holders instead of plain values so that writes made inside the editor callbacks reach the
 * caller. The editor supplies the value stored in commitState.
 */
@Composable
internal fun ChecklistFillContent(
    innerPadding: PaddingValues,
    scroll: ScrollState,
    formHash: String,
    missionHash: String,
    loadingState: MutableState<Boolean>,
    schemaState: MutableState<ChecklistFormSchema?>,
    scope: CoroutineScope,
    isSavingState: MutableState<Boolean>,
    context: Context,
    onSaved: () -> Unit,
    onSubmitted: (Int, String) -> Unit,
    commitState: MutableState<(() -> Unit)?>,
    isDirtyState: MutableState<Boolean>,
    isValidState: MutableState<Boolean>,
) {
        // The innerPadding is applied before verticalScroll, so it stays fixed around the scroll
        // area. The side inset and the 16dp padding come after it, so they scroll with the
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(scroll)
                .padding(start = wizardSideInset(), top = 16.dp, end = wizardSideInset(), bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Loading is checked first, so a null schema while loading shows the spinner rather
            // than the failure text.
            when {
                loadingState.value -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 48.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp))
                }

                schemaState.value == null -> Text(
                    text = T(R.string.checklist_load_failed),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )

                else -> {
                    // The editor is reached only when schemaState.value is non-null.
                    CompletedChecklistEditor(
                        formId = formHash,
                        missionId = missionHash,
                        onSubmit = { _, completedJson ->
                            isSavingState.value = true
                            scope.launch {
                                // The saving flag is set synchronously before launch. The holders
                                // themselves, not snapshots, are passed along.
                                submitChecklist(
                                    context = context,
                                    formHash = formHash,
                                    missionHash = missionHash,
                                    body = completedJson,
                                    onSaved = onSaved,
                                    isSaving = isSavingState,
                                    schema = schemaState,
                                    onSubmitted = onSubmitted,
                                )
                            }
                        },
                        onCommitHandler = { commitState.value = it },
                        schema = schemaState.value,
                        onDirtyChange = { isDirtyState.value = it },
                        onValidChange = { isValidState.value = it },
                    )
                }
            }
        }
}
