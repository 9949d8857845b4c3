package com.brivevia.uav.feature.mission_planning.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.AirDataDialog
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.helpers.NetworkUtils
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.common.models.toFormSchema
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.data.MissionRepositoryEntryPoint
import com.brivevia.uav.feature.mission_planning.ui.screens.buildHeldBodyFromAnswers

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen content set by [CompletedChecklistActivity] in onCreate: shows a completed checklist
 * read-only and lets an editable submission be edited and resubmitted.
 */
internal class CompletedChecklistContent(
    private val missionHash: String,
    private val activity: CompletedChecklistActivity,
    private val ref: MissionChecklistRef,
) {
    @Composable
    internal fun Content() {
        val statusBarColor = MaterialTheme.colorScheme.surfaceContainerLow
        // Dark status bar icons are requested when the background is light (luminance above 0.5),
        // so they stay readable.
        CustomizeStatusBar(statusBarColor, statusBarColor.luminance() > 0.5f)
        //  Editing state for Completed
        var readOnly by remember { mutableStateOf(true) }
        // Submit handler registered by the form while editing
        var submitAction by remember { mutableStateOf<(() -> Unit)?>(null) }
        var showDiscardDialog by remember { mutableStateOf(false) }
        var isDirty by remember { mutableStateOf(false) }
        var editNonce by remember { mutableIntStateOf(0) }
        var refreshToken by remember { mutableIntStateOf(0) }
        var isSubmitting by remember { mutableStateOf(false) }
        var draftBody by remember { mutableStateOf<String?>(null) }
        val isOnline by NetworkUtils.isNetworkAvailableFlow()
            .collectAsState(initial = true)
        var submittedPending by remember { mutableStateOf(false) }
        var showSubmittedSuccess by remember { mutableStateOf(false) }
        var checklistState by remember { mutableStateOf(ref) }
        val formSchema = remember(checklistState) { checklistState.toFormSchema() }
        // Re-keyed on draftBody, so a fetched body replaces the answers-based one. When draftBody
        // is null, the body is rebuilt from checklistState.answers.
        val initialBody = remember(checklistState, draftBody) {
            // A held body wins over the answers stored on the checklist
            draftBody ?: buildHeldBodyFromAnswers(checklistState.answers)
        }
        // Empty string when submissionId is null or blank. canEdit and the success effect below
        // both treat that as "no submission".
        val displayedHash = checklistState.submissionId?.takeIf { it.isNotBlank() } ?: ""
        // Completed opens editable when the mission is editable (and we have a submission).
        val canEdit = checklistState.editable && displayedHash.isNotBlank()
        // Falls back to the checklist id, then to an empty string, so the forms always receive a
        // non-null hash.
        val formHash = checklistState.formHash ?: checklistState.id ?: ""
        val title = checklistState.name?.takeIf { it.isNotBlank() }
            ?: T(R.string.checklist_viewer_title)
        val scope = rememberCoroutineScope()
        var isRefreshing by remember { mutableStateOf(false) }
        // Null when the repository entry point can't be resolved
        val repository = remember {
            // Any failure resolving the entry point gives a null repository. The screen then shows
            // only the data already in ref.
            runCatching {
                EntryPointAccessors.fromApplication(activity.applicationContext, MissionRepositoryEntryPoint::class.java)
                    .missionRepository()
            }.getOrNull()
        }

        // Re-fetches the completed submission and swaps in the fresh body
        fun refresh() {
            val sid = checklistState.submissionId?.takeIf { it.isNotBlank() }
            // Without a repository, mission hash or submission id, nothing is fetched and
            // isRefreshing stays false.
            if (repository != null && !missionHash.isNullOrBlank() && sid != null) {
                isRefreshing = true
                scope.launch {
                    try {
                        when (val res = repository.getCompletedChecklist(submissionId = sid, missionHash = missionHash)) {
                            is CompletedChecklistResult.Online -> {
                                draftBody = res.data.body
                                checklistState = checklistState.copy(answers = parseAnswers(res.data.body))
                                // Bumping refreshToken makes FilledSpecView pick up the new body.
                                // Offline and NotFound results keep the current body unchanged.
                                refreshToken++
                            }
                            is CompletedChecklistResult.Offline -> Unit
                            CompletedChecklistResult.NotFound -> Unit
                        }
                    } finally {
                        // Runs even if the fetch throws or the scope is cancelled, so isRefreshing
                        // never stays stuck at true.
                        isRefreshing = false
                    }
                }
            }
        }

        // Runs each time Content enters composition. It resets to read-only and to the ref passed
        // in before fetching.
        LaunchedEffect(Unit) {
            // Fresh start for each checklist open
            readOnly = true
            draftBody = null
            checklistState = ref
            val repo = repository ?: run {
                return@LaunchedEffect
            }
            val sid = ref.submissionId?.takeIf { it.isNotBlank() } ?: return@LaunchedEffect
            if (missionHash.isBlank()) return@LaunchedEffect
            when (val res = repo.getCompletedChecklist(submissionId = sid, missionHash = missionHash)) {
                is CompletedChecklistResult.Online -> {
                    draftBody = res.data.body
                    checklistState = checklistState.copy(answers = parseAnswers(res.data.body))
                    // A new session token for the form, so a later edit starts from the fetched
                    // body.
                    editNonce++
                }
                is CompletedChecklistResult.Offline -> Unit
                CompletedChecklistResult.NotFound -> Unit
            }
        }

        // Shows the success message at most once per submittedPending flag, and only for a
        // checklist that has a submission id. It is re-checked whenever the token, session, id or
        // connectivity changes.
        LaunchedEffect(refreshToken, editNonce, displayedHash, isOnline) {
            if (displayedHash.isBlank()) return@LaunchedEffect
            if (!submittedPending) return@LaunchedEffect
            submittedPending = false
            showSubmittedSuccess = true
        }

        // Hides the message after 2000 ms. If the key changes sooner, the effect is cancelled
        // before the delay ends.
        LaunchedEffect(showSubmittedSuccess) {
            if (!showSubmittedSuccess) return@LaunchedEffect
            delay(2000)
            showSubmittedSuccess = false
        }

        // Leaves edit mode and restarts the form from the held body
        fun discardEdits() {
            showDiscardDialog = false
            // The new session token restarts the form. It also re-runs the success effect above.
            editNonce++
            readOnly = true
            isDirty = false
        }

        fun requestExitEdit() {
            // In read-only mode the arrow closes the screen. While editing it only leaves edit
            // mode, asking first when there are unsaved changes.
            if (readOnly) { activity.finish(); return }
            if (isDirty) showDiscardDialog = true else discardEdits()
        }

        // Disabled in read-only mode, so system back falls through to the default behaviour.
        // Disabled while submitting, so back can't leave mid-submit.
        BackHandler(enabled = !readOnly && !isSubmitting) {
            if (isDirty) showDiscardDialog = true else discardEdits()
        }

        val scroll = rememberScrollState()
        // derivedStateOf recomposes only when these booleans flip, not on every scrolled pixel.
        val showTopShadow by remember { derivedStateOf { scroll.value > 0 } }
        val canScrollForward by remember { derivedStateOf { scroll.value < scroll.maxValue } }

        val navBarBottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // A non-zero IME bottom inset means the keyboard is open. The submit bar is hidden then.
        val imeIsVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0

        // Outer container
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLow),
            contentAlignment = Alignment.TopStart,
        ) {
            // Measured height of the offline banner; the content below is pushed down by it.
            var bannerHeightDp by remember { mutableStateOf(0.dp) }
            val localDensity = LocalDensity.current
            // Content region
            Box(modifier = Modifier.padding(top = if (isOnline == false) bannerHeightDp else 0.dp)) {
            Scaffold(
                modifier = Modifier.imePadding(),
                topBar = {
                    AppTopMenuBar(
                        title = title,
                        leadingIcon = { TintedIcon(R.drawable.arrow_back, T(R.string.common_back)) },
                        onLeadingIconClick = { requestExitEdit() },
                        trailingIcons = if (canEdit) {
                            {
                                if (!readOnly) {
                                    // Drops the current edit session
                                    ToolbarIconButton(R.drawable.ic_restore, T(R.string.discard_changes_title)) {
                                        // Same as discardEdits(), minus closing the dialog, which
                                        // isn't showing on this path.
                                        if (isDirty) showDiscardDialog = true else {
                                            readOnly = true
                                            isDirty = false
                                            editNonce++
                                        }
                                    }
                                } else {
                                    ToolbarIconButton(R.drawable.ic_edit_document, T(R.string.checklist_edit)) {
                                        // A fresh edit session starts clean, so back and discard
                                        // won't ask until the form reports a change.
                                        readOnly = false; isDirty = false
                                    }
                                }
                            }
                        } else null,
                    )
                },
                bottomBar = {
                    // Edit mode only: submits through the handler registered by the form
                    if (!imeIsVisible && !readOnly) {
                        // Raised by 1dp only while content remains below the visible area.
                        val elevation = if (canScrollForward) 1.dp else 0.dp
                        Box(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 10.dp)) {
                            // Stays disabled until the form has registered a submit handler.
                            LoadingButton(onClick = {
                                submitAction?.invoke()
                            },text = T(R.string.checklist_submit_edits),enabled = !isSubmitting && submitAction != null,modifier = Modifier.fillMaxWidth().height(50.dp),textModifier = Modifier.padding(start = 10.dp),elevation = elevation,)
                        }
                    }
                },
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                contentColor = MaterialTheme.colorScheme.onSurface,
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) {
                innerPadding ->

                // Main content fills the Scaffold slot.

            Column(modifier = Modifier.fillMaxSize().padding(innerPadding).padding(bottom = 3.dp)) {// Scrollable Content
                // Brief confirmation after a successful submit
                if (showSubmittedSuccess) {
                    Text(T(R.string.checklist_submitted),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(scroll)
                        .padding(bottom = navBarBottomInset),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // Keyed on initialBody, so a new held body creates a fresh state. Any edits
                    // kept in the old state are dropped.
                    val mutableBody = remember(initialBody) { mutableStateOf(initialBody) }
                    if (readOnly) {
                        // A sync request ignores its arguments and re-fetches the whole
                        // submission.
                        FilledSpecView(context = activity, schema = formSchema, formHash = formHash, missionHash = missionHash, bodyState = mutableBody, refreshToken = refreshToken, modifier = Modifier.widthIn(max = 500.dp).padding(horizontal = 16.dp).padding(bottom = 24.dp).fillMaxWidth(), onTrySync = { _, _ -> refresh() })
                    } else {
                        FormContentLayout(
                            context = activity,
                            schema = formSchema,
                            formHash = formHash,
                            missionHash = missionHash,
                            bodyState = mutableBody,
                            fillEnabled = !isSubmitting,
                            editSessionToken = editNonce,
                            onDirtyChanged = { dirty -> isDirty = dirty },
                            onSubmitReady = { action -> submitAction = action },
                            fillMode = false,
                            modifier = Modifier.widthIn(max = 500.dp).padding(horizontal = 16.dp).padding(top = 0.dp, bottom = 24.dp).fillMaxWidth(),
                        )
                    }
                }
            }
            }
            ShadowOnScroll(
                visible = showTopShadow,
                bottomPadding = 48.dp,
            )
            }

            // Offline banner under the status bar; its height feeds the content padding above
            if (isOnline == false) {
                OfflineWrapperView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.statusBars)
                        .onGloballyPositioned { coords -> bannerHeightDp = with(localDensity) { coords.size.height.toDp() } },
                    networkStatus = NetworkStatus(isOnline = false, isWeak = false),
                    false,
                )
            }

            // Discard-changes confirmation popup (only relevant while editing)
            if (showDiscardDialog) ConfirmationDialog(title = T(R.string.discard_changes_title), message = T(R.string.checklist_discard_message),confirmText = T(R.string.common_discard),cancelText = T(R.string.checklist_discard_keep_editing),onConfirm = { discardEdits() },onDismiss = { showDiscardDialog = false },destructive = true)

            // Blocking overlay while a submission is in flight
            if (isSubmitting) {
                // No back press or outside tap can dismiss the overlay; it disappears only when
                // isSubmitting becomes false.
                AirDataDialog(onDismissRequest = {}, dismissOnBackPress = false, dismissOnClickOutside = false) {
                    Column(modifier = Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(modifier = Modifier.size(48.dp))
                    }
                }
            }
        }
    }
}
