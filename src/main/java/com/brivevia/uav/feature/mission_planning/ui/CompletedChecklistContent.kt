/*
 * Shows a completed checklist with a status banner above its body. The internal composable picks a
 * banner message from the upload and sync flags. When the checklist is read-only and the device is
 * online, it wraps the body in pull-to-refresh, whose gesture launches refreshChecklist in the
 * caller's scope; otherwise the body sits in a plain full-size box. The caller owns all the state
 * holders, which this code passes on by reference to ChecklistBodyContent and refreshChecklist.
 * The public overload hosts ChecklistScreen in the light theme for an existing submission and
 * finishes the activity on exit.
 */
package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.data.MissionRepository
import com.brivevia.uav.feature.mission_planning.ui.screens.ChecklistScreen
import com.brivevia.uav.feature.mission_planning.ui.screens.ExistingSubmissionContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CompletedChecklistContent(
    innerPadding: PaddingValues,
    scroll: ScrollState,
    formHash: String,
    missionHash: String?,
    heldBody: String,
    schema: ChecklistFormSchema,
    bottomInsetPadding: Dp,
    editNonce: MutableIntState,
    readOnly: MutableState<Boolean>,
    activity: CompletedChecklistActivity,
    submissionId: String?,
    ref: MissionChecklistRef,
    isSaving: MutableState<Boolean>,
    missionRepo: MissionRepository?,
    refreshScope: CoroutineScope,
    optimisticBody: MutableState<String?>,
    isDirty: MutableState<Boolean>,
    savedSignal: MutableIntState,
    commit: MutableState<(() -> Unit)?>,
    justUploaded: MutableState<Boolean>,
    pendingSync: MutableState<Boolean>,
    isOnline: State<Boolean>,
    isRefreshing: MutableState<Boolean>,
    currentRef: MutableState<MissionChecklistRef>,
) {
    // ChecklistBodyContent returns a composable lambda, so the trailing () calls it at once to
    // emit the checklist into the current composition.
    @Composable
    fun checklistBody() {
        ChecklistBodyContent(
            scroll, formHash, missionHash, heldBody, schema, bottomInsetPadding, editNonce, readOnly,
            activity, submissionId, ref, isSaving, missionRepo, refreshScope, optimisticBody, isDirty,
            savedSignal, commit,
        )()
    }

    // Built once so both branches below host the same checklist content.
    val body: @Composable () -> Unit = { checklistBody() }

    Column(
        modifier = Modifier.padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Status banner: changes uploaded, syncing, or saved offline.
        val bannerMessage = when {
            // The first matching branch wins, so a fresh upload hides any sync message; with
            // justUploaded and pendingSync both true, the banner reads as uploaded.
            justUploaded.value -> T(R.string.checklist_changes_uploaded)
            // Pending changes are split by connectivity: online shows that syncing is under way,
            // offline shows that changes are saved locally.
            pendingSync.value && isOnline.value -> T(R.string.checklist_syncing_changes)
            pendingSync.value && !isOnline.value -> T(R.string.app_checklist_offline_saved)
            else -> null
        }
        bannerMessage?.let { message ->
            val containerColor = if (justUploaded.value) {
                MaterialTheme.colorScheme.tertiaryContainer
            } else {
                MaterialTheme.colorScheme.secondaryContainer
            }
            val onContainer = if (justUploaded.value) {
                MaterialTheme.colorScheme.onTertiaryContainer
            } else {
                MaterialTheme.colorScheme.onSecondaryContainer
            }

            // The first padding is the outer margin applied before clipping, and the second adds
            // inner spacing inside the coloured rounded background.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(containerColor)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = message,
                    color = onContainer,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // Pull-to-refresh is offered only for a read-only checklist while online, so the gesture
        // is not offered during editing or offline.
        if (readOnly.value && isOnline.value) {
            PullToRefreshBox(
                isRefreshing = isRefreshing.value,
                onRefresh = {
                    val sid = submissionId
                    if (missionRepo != null && !missionHash.isNullOrBlank() && !sid.isNullOrBlank()) {
                        // The flag is set before the coroutine starts, so the indicator shows at
                        // once; refreshChecklist receives isRefreshing along with the other state
                        // it is given.
                        isRefreshing.value = true
                        refreshScope.launch {
                            refreshChecklist(
                                activity, missionRepo, missionHash, sid, optimisticBody, currentRef,
                                editNonce, isRefreshing,
                            )
                        }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                content = { CompletedChecklistPullToRefreshContent(body)(this) },
            )
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                body()
            }
        }
    }
}

/** The completed-checklist screen in the app's light theme. */
@Composable
fun CompletedChecklistContent(
    ref: MissionChecklistRef,
    activity: CompletedChecklistActivity,
    missionHash: String,
) {
    // darkTheme = false makes this screen use the light colour scheme whatever the system setting.
    AirDataTheme(darkTheme = false) {
        // No mission object is passed; the screen gets the mission hash and the initial ref
        // through ExistingSubmissionContext.
        ChecklistScreen(
            onExit = { activity.finish() },
            initialRef = ref,
            mission = null,
            submissionContext = ExistingSubmissionContext(missionHash = missionHash, initialRef = ref),
        )
    }
}
