/*
 * Shows a submitted checklist and lets the user edit and resubmit it when the submission allows.
 * The screen keeps its state in remembered holders: the current ref, read-only and dirty flags,
 * saving and sync flags, a held body and a commit action. It passes these holders to the top bar,
 * save bar and content, which read and change them. Two effects watch them: one follows the queued
 * submission after each save, and the other reloads the ref from the mission once the upload has
 * gone out. A confirmation dialog handles discarding edits.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.common.helpers.NetworkUtils
import com.brivevia.uav.core.common.interfaces.ChecklistMediaUploader
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.common.models.toFormSchema
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.data.MissionRepositoryEntryPoint
import com.brivevia.uav.feature.mission_planning.ui.CompletedChecklistActivity
import com.brivevia.uav.feature.mission_planning.ui.CompletedChecklistContent
import com.brivevia.uav.feature.mission_planning.ui.CompletedChecklistSaveBarContent
import com.brivevia.uav.feature.mission_planning.ui.CompletedChecklistTopBarContent
import com.brivevia.uav.feature.mission_planning.ui.awaitSubmissionSync
import com.brivevia.uav.feature.mission_planning.ui.clearJustUploadedAfterDelay
import com.brivevia.uav.feature.mission_planning.ui.refreshOptimisticRef
import dagger.hilt.android.EntryPointAccessors

/** The submission a completed checklist screen shows: its mission and the ref it was opened with. */
data class ExistingSubmissionContext(
    val missionHash: String?,
    val initialRef: MissionChecklistRef,
)

/**
 * A submitted checklist, read-only, with Edit when the submission may still be changed: the
 * edited answers are resubmitted (photos uploaded first), shown at once, and the mission's cached
 * answers patched. A banner follows the submission through the offline queue; pulling down
 * reloads it from the mission.
 */
@Composable
fun ChecklistScreen(
    onExit: () -> Unit,
    initialRef: MissionChecklistRef,
    mission: Mission?,
    submissionContext: ExistingSubmissionContext,
) {
    /**
     * The screen must be hosted by CompletedChecklistActivity, or this cast throws.
     */
    val activity = LocalContext.current as CompletedChecklistActivity
    /**
     * The hash from the submission context wins, and the mission's hash is used only when that one
     * is null.
     */
    val missionHash = submissionContext.missionHash ?: mission?.missionHash
    /**
     * This holder starts with initialRef and can be replaced later by the refresh after upload, so
     * the ref below is read again on every recomposition.
     */
    val currentRef = remember { mutableStateOf(initialRef) }
    val ref = currentRef.value
    val readOnly = remember { mutableStateOf(true) }
    val isDirty = remember { mutableStateOf(false) }
    val showDiscardDialog = remember { mutableStateOf(false) }
    /**
     * This counter is bumped when edits are discarded, and it is passed to the top bar, back
     * handling, content and refresh.
     */
    val editNonce = remember { mutableIntStateOf(0) }
    /**
     * Used as a key of the sync effect, so each change of this value restarts the wait for the
     * queued submission.
     */
    val savedSignal = remember { mutableIntStateOf(0) }
    val isSaving = remember { mutableStateOf(false) }
    val optimisticBody = remember { mutableStateOf<String?>(null) }
    /**
     * The save action is held here and shared by the content and the save bar. It stays null until
     * it is set.
     */
    val commit: MutableState<(() -> Unit)?> = remember { mutableStateOf(null) }
    val justUploaded = remember { mutableStateOf(false) }
    val pendingSync = remember { mutableStateOf(false) }
    val isRefreshing = remember { mutableStateOf(false) }
    /**
     * The screen counts as online until the network flow emits its first value.
     */
    val isOnline = NetworkUtils.isNetworkAvailableFlow().collectAsState(initial = true)
    val scope = rememberCoroutineScope()
    // Null when the app's component offers no mission repository; the screen then shows the ref only.
    val missionRepo = remember {
        // runCatching turns any exception from the entry point lookup into null. The remember
        // block makes the lookup run once while the screen stays in composition.
        runCatching {
            EntryPointAccessors.fromApplication(activity.applicationContext, MissionRepositoryEntryPoint::class.java)
                .missionRepository()
        }.getOrNull()
    }
    /**
     * A null or blank submission id counts as no submission. The top bar then offers no Edit, and
     * the sync effect runs with a null id.
     */
    val submissionId = ref.submissionId?.takeIf { it.isNotBlank() }
    /**
     * When formHash is null, the ref's id is used instead.
     */
    val formHash = ref.formHash ?: ref.id.orEmpty()
    /**
     * The schema is rebuilt only when the ref changes, for example after a refresh replaces
     * currentRef.
     */
    val schema = remember(ref) { ref.toFormSchema() }
    // A resubmitted body is shown until the mission's copy of the submission replaces it.
    val heldBody = optimisticBody.value ?: buildHeldBodyFromAnswers(ref.answers)

    // Follows the submission while it waits in the offline queue; restarted after each save.
    LaunchedEffect(submissionId, savedSignal.intValue) {
        // When either key changes, the previous wait is cancelled and a new one starts.
        awaitSubmissionSync(submissionId, pendingSync, justUploaded)
    }
    // Once the queued submission went out, reload it from the mission and drop the banner later.
    LaunchedEffect(justUploaded.value) {
        // The effect also restarts when the flag turns false, and this guard makes that run do
        // nothing.
        if (justUploaded.value) {
            // The ref is refreshed before the banner timer starts, so the reloaded answers appear
            // while the banner is still shown.
            refreshOptimisticRef(ref, missionHash, missionRepo, readOnly, optimisticBody, currentRef, editNonce)
            clearJustUploadedAfterDelay(justUploaded)
        }
    }
    /**
     * The handler is active only while editing and not saving; otherwise Back gets its default
     * behaviour.
     */
    BackHandler(enabled = !readOnly.value && !isSaving.value) {
        activity.requestExitEdit(readOnly, isDirty, showDiscardDialog, editNonce)
    }

    val scroll = rememberScrollState()
    /**
     * Shows the shadow while content lies below the visible area. Through derivedStateOf, readers
     * recompose only when this true/false value flips.
     */
    val showBottomShadow = remember { derivedStateOf { scroll.value < scroll.maxValue } }
    /**
     * The keyboard counts as visible whenever its bottom inset is above zero.
     */
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val title = ref.name?.takeIf { it.isNotBlank() } ?: T(R.string.checklist_viewer_title)
    AirDataTheme(darkTheme = false) {
        // Window insets are set to zero here because the status bar is handled by
        // statusBarsPadding and the bottom inset is passed to the content.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                CompletedChecklistTopBarContent(
                    screenTitle = title,
                    activity = activity,
                    editable = ref.editable && submissionId != null,
                    readOnly = readOnly,
                    isDirty = isDirty,
                    showDiscardDialog = showDiscardDialog,
                    editNonce = editNonce,
                )()
            },
            bottomBar = { CompletedChecklistSaveBarContent(readOnly, imeVisible, isSaving, showBottomShadow, commit)() },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            CompletedChecklistContent(
                innerPadding, scroll, formHash, missionHash, heldBody, schema, bottomInset, editNonce, readOnly,
                activity, submissionId, ref, isSaving, missionRepo, scope, optimisticBody, isDirty, savedSignal,
                commit, justUploaded, pendingSync, isOnline, isRefreshing, currentRef,
            )
        }
        // Confirming drops the edits: it closes the dialog, clears the dirty flag, returns to
        // read-only and bumps editNonce.
        if (showDiscardDialog.value) {
            ConfirmationDialog(
                title = T(R.string.discard_changes_title),
                description = T(R.string.checklist_discard_message),
                onConfirm = {
                    showDiscardDialog.value = false
                    isDirty.value = false
                    readOnly.value = true
                    editNonce.intValue++
                },
                onCancel = { showDiscardDialog.value = false },
                confirmButtonText = T(R.string.common_discard),
                cancelButtonText = T(R.string.checklist_discard_keep_editing),
                isDestructive = true,
            )
        }
    }
}

/**
 * Draws the frozen strokes into a PNG of the given size and uploads it through the checklist photo
 * uploader. The uploading flag is cleared before the result is checked, so it goes false on both
 * paths. On success the returned key is passed to onValueChange; on failure uploadFailed is set
 * and the value stays unchanged.
 */
private suspend fun uploadSignature(frozenStrokes: List<List<Offset>>, width: Int, height: Int, uploader: ChecklistMediaUploader, onValueChange: (String) -> Unit, uploading: MutableState<Boolean>, uploadFailed: MutableState<Boolean>) {
    val bytes = rasterizeSignatureToPng(frozenStrokes, width, height)
    val fileName = "signature_${System.currentTimeMillis()}.png"
    val result = uploader.uploadChecklistPhoto(bytes, "image/png", fileName)
    uploading.value = false
    if (result.isSuccess) {
        val s3Key = result.getOrNull() ?: ""
        onValueChange(s3Key)
    } else {
        uploadFailed.value = true
    }
}
