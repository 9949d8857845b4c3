/*
 * Runs a mission-plan wizard in Compose. The outer composable owns the current step, an in-host
 * back stack, cached scroll states and one commit callback per step. It switches an
 * AnimatedContent between an overview screen, a step ("spoke") screen and a LAANC review screen.
 * Every navigation function follows one order: run the leaving step's registered commit, call
 * viewModel.syncOnStepExit with that step's route, then update the back stack and currentStep. A
 * checklist can appear several times in the configured steps, so each instance is picked by an
 * ordinal stored in the view model through setChecklistOrdinal. The inner shells only render
 * scaffolds and call back into these navigation functions.
 */
package com.brivevia.uav.feature.mission_planning.ui.navigation

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.ExemptionCatalog
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.components.PlanMissionScaffold
import com.brivevia.uav.feature.mission_planning.ui.components.stepIndexAndCount
import com.brivevia.uav.feature.mission_planning.ui.components.stepLabelFor
import com.brivevia.uav.feature.mission_planning.ui.components.wizardNextLabelFor
import com.brivevia.uav.feature.mission_planning.ui.screens.LaancPreviewBody
import com.brivevia.uav.feature.mission_planning.ui.screens.OverviewBody
import com.brivevia.uav.feature.mission_planning.ui.screens.pendingActionCount
import com.brivevia.uav.feature.mission_planning.ui.screens.isFinishReady
import kotlinx.coroutines.delay

/**
 * Outer host for the Mission-Plan wizard. Two-level structure:
 *
 * - LEVEL 1 (top): A [AnimatedContent] between three destinations —
 *   [TopLevelDest.OVERVIEW], [TopLevelDest.SPOKE] and [TopLevelDest.REVIEW],
 *   sliding horizontally by navigation depth.
 *
 * - LEVEL 2 (spokes): The selected spoke is rendered inside a full
 *   [PlanMissionScaffold] bound to that spoke. The shell keeps an in-host
 *   back stack, per-step scroll states and the commit callbacks of the spokes.
 */
@Composable
fun MissionPlanWizardShell(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    onCancel: () -> Unit,
    onOpenChecklist: (checklistId: String) -> Unit
) {
    // Level-1: head of the OVERVIEW/SPOKE/REVIEW AnimatedContent.
    var currentStep by rememberSaveable { mutableStateOf(MissionPlanStep.OVERVIEW) }

    // Level-2: in-host backstack of visited steps (Overview is always the floor).
    val backStack = remember {
        // Only navigateTo grows this list. goPrev, goNext and onCommitAndSetStep replace the top
        // entry, and popToOverview and goPrev's exit branch reset it to the single OVERVIEW entry.
        mutableStateListOf<MissionPlanStep>(MissionPlanStep.OVERVIEW)
    }

    // How many times a spoke has been entered from Overview.
    var spokeEntryCount by rememberSaveable { mutableStateOf(0) }

    // Cached scroll state per (step, checklist ordinal) — preserves positions across navigation.
    val scrollStates = remember {
        // The key pairs a step with an ordinal. Non-checklist steps always use ordinal 0, and
        // CHECKLIST uses currentChecklistOrdinal, so each checklist instance keeps its own
        // position. Entries are never removed.
        mutableStateMapOf<Pair<MissionPlanStep, Int>, ScrollState>()
    }

    // getOrPut creates a ScrollState at offset 0 only on the first request for a key. Later calls
    // return the same object, so a step reopens where it was left.
    fun scrollFor(step: MissionPlanStep, ordinal: Int = 0): ScrollState = scrollStates.getOrPut(step to ordinal) {
        ScrollState(0)
    }

    // Commit callbacks registered by each spoke, run when leaving that spoke.
    val commitsByStep = remember { mutableStateMapOf<MissionPlanStep, () -> Unit>() }

    // A later registration for the same step overwrites the earlier one. All checklist instances
    // share the single CHECKLIST entry.
    fun registerCommit(step: MissionPlanStep, commit: () -> Unit) {
        commitsByStep[step] = commit
    }

    // Reads currentStep before any caller reassigns it, so it commits the step being left. It does
    // nothing for a step that never registered, such as OVERVIEW.
    fun runCurrentCommit() {
        commitsByStep[currentStep]?.invoke()
    }

    // Configured-step ordered list (drives previous/next navigation).
    val configuredOrder = remember(state.configuredSteps) {
        // mapNotNull drops ids that fromCanonicalId does not recognise, while repeated CHECKLIST
        // entries are kept. The list is rebuilt only when configuredSteps changes.
        state.configuredSteps.mapNotNull { MissionPlanStep.fromCanonicalId(it.id) }
    }

    val laancAvailable = state.laancAvailable

    // Both are null when no configured id maps to a step. SpokeShell compares the current step
    // against them for its first/last flags.
    val firstConfigured = configuredOrder.firstOrNull()
    val lastConfigured = configuredOrder.lastOrNull()

    /** Pop all spoke entries in-host → back on Overview. */
    fun popToOverview() {
        // Commit and sync run before the reset, so they still see the spoke being closed.
        runCurrentCommit()
        viewModel.syncOnStepExit(currentStep.route)
        backStack.clear()
        backStack.add(MissionPlanStep.OVERVIEW)
        currentStep = MissionPlanStep.OVERVIEW
    }

    /** In-host navigate. */
    fun navigateTo(target: MissionPlanStep) {
        Log.d("WizardShell", "navigateTo: target=$target currentStep=$currentStep spokeEntryCount(before)=$spokeEntryCount")
        runCurrentCommit()
        viewModel.syncOnStepExit(currentStep.route)
        // The counter rises only on a move out of OVERVIEW. That includes onFinish entering
        // LAANC_PREVIEW from Overview, but not spoke-to-spoke moves.
        if (currentStep == MissionPlanStep.OVERVIEW && target != MissionPlanStep.OVERVIEW) {
            spokeEntryCount += 1
            Log.d("WizardShell", "navigateTo: bumped spokeEntryCount to $spokeEntryCount")
        }
        // This pushes a new entry rather than replacing the top, unlike goPrev and goNext.
        backStack.add(target)
        currentStep = target
        Log.d("WizardShell", "navigateTo: currentStep is now $currentStep")
    }

    /** Finish from Overview: LAANC review when required and available, otherwise finalize. */
    fun onFinish() {
        // Both conditions must hold. If LAANC is required but not available, the plan is finalized
        // directly.
        if (state.laanc.required && laancAvailable) {
            navigateTo(MissionPlanStep.LAANC_PREVIEW)
        } else {
            viewModel.finalize()
        }
    }

    // Previous/next follow the configured step order.
    fun goPrev() {
        runCurrentCommit()
        viewModel.syncOnStepExit(currentStep.route)
        // indexOf finds the first CHECKLIST entry, so leaving any checklist instance backward
        // lands on the step before the whole checklist block. Example: with [DETAILS, CHECKLIST,
        // CHECKLIST, LOCATION], backing out of CHECKLIST gives navIdx 1 and target DETAILS.
        val navIdx = if (currentStep == MissionPlanStep.CHECKLIST) {
            configuredOrder.indexOf(MissionPlanStep.CHECKLIST)
        } else {
            configuredOrder.indexOf(currentStep)
        }
        // navIdx is 0 for the first configured step and -1 when the current step is not in the
        // configured list. Both cases return to Overview, with commit and sync already done above.
        if (navIdx <= 0) {
            backStack.clear()
            backStack.add(MissionPlanStep.OVERVIEW)
            currentStep = MissionPlanStep.OVERVIEW
            return
        }
        val target = configuredOrder[navIdx - 1]
        if (target == MissionPlanStep.CHECKLIST) {
            // subList(0, navIdx) ends just after the target at navIdx - 1, so the count includes
            // the target. Example: backing out of LOCATION in [DETAILS, CHECKLIST, CHECKLIST,
            // LOCATION] counts 2 checklists, giving ordinal 1, the last instance.
            val checklistAt = configuredOrder.subList(0, navIdx).count {
                it == MissionPlanStep.CHECKLIST
            }
            viewModel.setChecklistOrdinal((checklistAt - 1).coerceAtLeast(0))
        }
        // The top entry is replaced, so stepping through spokes does not deepen the back stack.
        if (backStack.isNotEmpty()) backStack.removeAt(backStack.size - 1)
        backStack.add(target)
        currentStep = target
    }

    fun goNext() {
        runCurrentCommit()
        viewModel.syncOnStepExit(currentStep.route)
        // lastIndexOf moves forward from the last CHECKLIST entry, so leaving any instance skips
        // past the whole block. Example: in [DETAILS, CHECKLIST, CHECKLIST, LOCATION], navIdx is 2
        // and the target is LOCATION.
        val navIdx = if (currentStep == MissionPlanStep.CHECKLIST) {
            configuredOrder.lastIndexOf(MissionPlanStep.CHECKLIST)
        } else {
            configuredOrder.indexOf(currentStep)
        }
        // A current step missing from the list gives navIdx -1, so the target becomes the first
        // configured step. Past the end the result is null, and the finish path below runs.
        val target = configuredOrder.getOrNull(navIdx + 1)
        if (target == null) {
            if (state.laanc.required && laancAvailable) {
                navigateTo(MissionPlanStep.LAANC_PREVIEW)
            } else {
                viewModel.finalize()
            }
            return
        }
        if (target == MissionPlanStep.CHECKLIST) {
            // The end bound navIdx + 2 includes the target at navIdx + 1. Example: moving from
            // DETAILS at index 0 to the CHECKLIST at index 1 counts 1, giving ordinal 0.
            val checklistAt = configuredOrder.subList(0, navIdx + 2).count {
                it == MissionPlanStep.CHECKLIST
            }
            viewModel.setChecklistOrdinal((checklistAt - 1).coerceAtLeast(0))
        }
        if (backStack.isNotEmpty()) backStack.removeAt(backStack.size - 1)
        backStack.add(target)
        currentStep = target
    }

    /** Tap a section row on Overview → push it into the in-host backstack. */
    fun onSectionTap(
        step: MissionPlanStep,
        configuredIndex: Int
    ) {
        Log.d("WizardShell", "onSectionTap: step=$step configuredIndex=$configuredIndex currentStep=$currentStep spokeEntryCount=$spokeEntryCount")
        // configuredIndex indexes the raw configuredSteps, unrecognised rows included, not
        // configuredOrder. Example: checklist rows at indices 1 and 4 with configuredIndex 4 count
        // 2, giving ordinal 1. The ordinal is set before navigateTo, so the spoke opens on the
        // right instance.
        if (step == MissionPlanStep.CHECKLIST) {
            val checklistAt = state.configuredSteps.subList(0, configuredIndex + 1).count {
                it.id == "checklist"
            }
            viewModel.setChecklistOrdinal((checklistAt - 1).coerceAtLeast(0))
        }
        navigateTo(step)
    }

    val finalizeNow: () -> Unit = { viewModel.finalize() }
    // Passing true is the skip variant. It reaches the review screen only when canSkipLaanc holds.
    val skipLaancNow: () -> Unit = { viewModel.finalize(true) }
    // Recomputed on each composition from the current exemption reason.
    val canSkipLaanc = ExemptionCatalog.coversControlledAirspace(state.exemptionReasonId)

    /** Commit the current step and replace it in place with [newStep] (and its checklist ordinal). */
    val onCommitAndSetStep: (newStep: MissionPlanStep, targetOrdinal: Int) -> Unit = {
            newStep, ordinal ->
        val ordinalMatches = newStep != MissionPlanStep.CHECKLIST || ordinal == state.currentChecklistOrdinal
        Log.d("WizardShell", "onCommitAndSetStep: newStep=$newStep newOrdinal=$ordinal currentStep=$currentStep state.currentChecklistOrdinal=${state.currentChecklistOrdinal} ordinalMatches=$ordinalMatches WILL_UPDATE=${newStep != currentStep || !ordinalMatches}")
        if (newStep != currentStep || !ordinalMatches) {
            // Nothing happens unless the step changes, or the step is CHECKLIST at a different
            // ordinal. Example: at CHECKLIST with state ordinal 0, a call with (CHECKLIST, 2)
            // commits, syncs and sets ordinal 2, while (CHECKLIST, 0) or the same non-checklist
            // step is a no-op. Unlike navigateTo, this replaces the top entry and never changes
            // spokeEntryCount.
            commitsByStep[currentStep]?.invoke()
            viewModel.syncOnStepExit(currentStep.route)
            if (newStep == MissionPlanStep.CHECKLIST) {
                viewModel.setChecklistOrdinal(ordinal)
            }
            if (backStack.isNotEmpty()) backStack.removeAt(backStack.size - 1)
            backStack.add(newStep)
            currentStep = newStep
            Log.d("WizardShell", "onCommitAndSetStep: currentStep set to $newStep")
        }
    }

    // Dirty-check exit (Close button / back on Overview).
    var showDiscardDialog by remember { mutableStateOf(false) }
    // Confirming hides the dialog before calling onCancel. Cancelling only hides it.
    if (showDiscardDialog) {
        ConfirmationDialog(
            title = T(R.string.mission_plan_discard_title),
            description = T(R.string.mission_plan_discard_message),
            confirmButtonText = T(R.string.common_discard),
            cancelButtonText = T(R.string.common_cancel),
            isDestructive = true,
            onConfirm = {
                showDiscardDialog = false
                onCancel()
            },
            onCancel = { showDiscardDialog = false }
        )
    }

    fun requestExit() {
        // With no user edits the wizard closes at once, without the dialog.
        if (state.hasUserEdits) showDiscardDialog = true else onCancel()
    }

    // Android back gesture — return to Overview; on Overview, attempt exit.
    BackHandler(enabled = true) {
        // From any spoke or the review screen, back goes straight to Overview, committing the
        // step, not to the previous spoke.
        when (currentStep) {
            MissionPlanStep.OVERVIEW -> requestExit()
            MissionPlanStep.LAANC_PREVIEW -> popToOverview()
            else -> popToOverview()
        }
    }

    // Top-level destination derived from state.
    val topLevelDest = when (currentStep) {
        // Every step other than OVERVIEW and LAANC_PREVIEW maps to SPOKE. A move between spokes
        // therefore leaves the AnimatedContent target unchanged and causes no outer slide.
        MissionPlanStep.OVERVIEW -> TopLevelDest.OVERVIEW
        MissionPlanStep.LAANC_PREVIEW -> TopLevelDest.REVIEW
        else -> TopLevelDest.SPOKE
    }
    Log.d("WizardShell", "OuterShell compose: currentStep=$currentStep topLevel=$topLevelDest spokeEntryCount=$spokeEntryCount configuredSteps=${state.configuredSteps.joinToString { it.id }}")

    // ── Outer transition: slide horizontally by nav-depth. Forward → content
    // slides in from the right and the old slides out left; backward → reverse.
    // Depth is OVERVIEW(0) → SPOKE(1) → REVIEW(2).
    val outerAnim = tween<IntOffset>(durationMillis = 450, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f))
    // The lambda compares the depths of the leaving and arriving destinations. Example:
    // OVERVIEW(0) to SPOKE(1) is forward, so the new screen enters from offset +width and the old
    // one leaves to -width. REVIEW(2) to OVERVIEW(0) mirrors this.
    val contentTransform: AnimatedContentTransitionScope<TopLevelDest>.() -> ContentTransform = {
        if (depthOf(this.targetState) >= depthOf(this.initialState)) {
            slideInHorizontally(outerAnim) { it } togetherWith slideOutHorizontally(outerAnim) { -it }
        } else {
            slideInHorizontally(outerAnim) { -it } togetherWith slideOutHorizontally(outerAnim) { it }
        }
    }

    // During a slide the outgoing and incoming destinations are both composed. They read their
    // scroll states from the shared cache, so positions carry across the animation.
    AnimatedContent(
        targetState = topLevelDest,
        transitionSpec = contentTransform,
        label = "WizardTopLevel"
    ) { dest ->
        when (dest) {
            // Overview always uses the key (OVERVIEW, 0) in the scroll cache.
            TopLevelDest.OVERVIEW -> OverviewShell(
                state = state,
                scrollState = scrollFor(MissionPlanStep.OVERVIEW),
                onSectionTap = ::onSectionTap,
                onFinish = ::onFinish,
                onRequestDiscard = { requestExit() },
                onRefresh = viewModel::refreshWizard,
                laancAvailable = laancAvailable
            )
            // SpokeShell gets the navigation functions as references, so each tap runs the
            // commit-sync-update sequence defined above.
            TopLevelDest.SPOKE -> SpokeShell(
                state = state,
                viewModel = viewModel,
                currentStep = currentStep,
                spokeEntryCount = spokeEntryCount,
                firstConfigured = firstConfigured,
                lastConfigured = lastConfigured,
                scrollFor = ::scrollFor,
                registerCommit = { step, cb -> registerCommit(step, cb) },
                onPrevious = ::goPrev,
                onCloseStep = ::popToOverview,
                onNext = ::goNext,
                onCommitAndSetStep = onCommitAndSetStep,
                onCancel = onCancel,
                onOpenChecklist = onOpenChecklist
            )
            // Back from review returns to Overview, not to the last spoke. onSkip is null unless
            // the exemption covers controlled airspace.
            TopLevelDest.REVIEW -> LaancReviewShell(
                state = state,
                viewModel = viewModel,
                scrollState = scrollFor(MissionPlanStep.LAANC_PREVIEW),
                onPrevious = ::popToOverview,
                onFinish = finalizeNow,
                onCancel = onCancel,
                onSkip = if (canSkipLaanc) skipLaancNow else null
            )
        }
    }
}

/**
 * These depths decide the slide direction in contentTransform. A larger target depth counts as
 * forward.
 */
private fun depthOf(dest: TopLevelDest): Int = when (dest) {
    TopLevelDest.OVERVIEW -> 0
    TopLevelDest.SPOKE -> 1
    TopLevelDest.REVIEW -> 2
}

// ─── Inner shells ──────────────────────────────────────────────────────────

@Composable
private fun OverviewShell(
    state: MissionPlanState,
    scrollState: ScrollState,
    onSectionTap: (MissionPlanStep, Int) -> Unit,
    onFinish: () -> Unit,
    onRequestDiscard: () -> Unit,
    onRefresh: () -> Unit,
    laancAvailable: Boolean
) {
    // visibleCount counts each recognised row, each checklist row included. completedCount tests
    // membership by step alone, so once CHECKLIST is in completedSteps every checklist row counts
    // as completed.
    val visibleCount = state.configuredSteps.count {
        MissionPlanStep.fromCanonicalId(it.id) != null
    }
    val completedCount = state.configuredSteps.count { item ->
        MissionPlanStep.fromCanonicalId(item.id)?.let { it in state.completedSteps } == true
    }
    // pendingActionCount and isFinishReady read the whole state and feed the bottom bar.
    val pendingActions = pendingActionCount(state)
    val isFinishEnabled = isFinishReady(state)

    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surfaceContainerLow,
                shadowElevation = if (scrollState.value > 0) 4.dp else 0.dp // Only show if scrolled
            ) {
                OverviewTopBarContent(
                    completedCount = completedCount,
                    visibleCount = visibleCount,
                    onRequestDiscard = onRequestDiscard
                ).Content()
            }
        },
        bottomBar = {
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.White,
                shadowElevation = if (scrollState.canScrollForward) 8.dp else 0.dp // Show if there's more to scroll
            ) {
                OverviewContent(
                    state = state,
                    pendingActions = pendingActions,
                    isFinishEnabled = isFinishEnabled,
                    onFinish = onFinish,
                    laancAvailable = laancAvailable
                ).Content()
            }
        },
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow
    ) { padding ->
        OverviewBody(
            state = state,
            scrollState = scrollState,
            padding = padding,
            onSectionTap = onSectionTap,
            onRefresh = onRefresh
        )
    }
}

/**
 * Derives the label, position, first/last flags and page list for the current spoke from state. It
 * wraps previous/next so a checklist first tries to move between its own instances, and it resets
 * the step's scroll when the step or checklist ordinal changes.
 */
@Composable
private fun SpokeShell(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    currentStep: MissionPlanStep,
    spokeEntryCount: Int,
    firstConfigured: MissionPlanStep?,
    lastConfigured: MissionPlanStep?,
    scrollFor: (MissionPlanStep, Int) -> ScrollState,
    registerCommit: ((MissionPlanStep, () -> Unit) -> Unit),
    onPrevious: () -> Unit,
    onCloseStep: () -> Unit,
    onNext: () -> Unit,
    onCommitAndSetStep: (MissionPlanStep, Int) -> Unit,
    onCancel: () -> Unit,
    onOpenChecklist: ((String) -> Unit)
) {
    // This compares the step alone, so when CHECKLIST is the first configured step every checklist
    // instance is "first". canGoPrev below adds the ordinal check.
    val isFirst = currentStep == firstConfigured
    val checklistOrdinal = state.currentChecklistOrdinal
    // For a trailing checklist, the ordinal must also reach the last checklist index. Example:
    // with three checklist rows and CHECKLIST last, isLast is true only at ordinal 2 or above.
    val isLast = lastConfigured == currentStep && (
        currentStep != MissionPlanStep.CHECKLIST ||
            checklistOrdinal >= state.configuredSteps.count { it.id == "checklist" } - 1
        )
    val finalNext = wizardNextLabelFor(isLast, state)
    // Top-bar label for the current step.
    val displayLabel: String = when (currentStep) {
        MissionPlanStep.OVERVIEW -> ""
        MissionPlanStep.LAANC_PREVIEW -> ""
        MissionPlanStep.CHECKLIST -> {
            // Without any checklist row, the generic checklist title is used directly.
            val firstChecklistIdx = state.configuredSteps.indexOfFirst { it.id == "checklist" }
            val checklistName = if (firstChecklistIdx >= 0) {
                // The name is taken from the checklist row at the ordinal, counting checklist rows
                // only. For example, with ordinal 1, the second checklist row's name is used. Out
                // of range, the generic checklist title is shown.
                state.configuredSteps.filter { it.id == "checklist" }.getOrNull(checklistOrdinal)?.name
                    ?: T(R.string.checklist_viewer_title)
            } else {
                T(R.string.checklist_viewer_title)
            }
            stepLabelFor(currentStep, state, checklistName, checklistOrdinal)
        }
        else -> stepLabelFor(currentStep, state, screenNameFor(currentStep))
    }
    val (indexVal, countVal) = stepIndexAndCount(currentStep, state, checklistOrdinal)
    // The key matches the one the LaunchedEffect below resets, so the scaffold and the reset act
    // on the same ScrollState.
    val currentScroll = scrollFor(currentStep, if (currentStep == MissionPlanStep.CHECKLIST) state.currentChecklistOrdinal else 0)
    // Each checklist row gets the next ordinal from 0, other steps get 0, and unrecognised ids are
    // skipped. Example: [details, checklist, location, checklist] gives (DETAILS,0),
    // (CHECKLIST,0), (LOCATION,0), (CHECKLIST,1).
    val pages: List<WizardPage> = remember(state.configuredSteps) {
        buildList {
            var cl = 0
            for (item in state.configuredSteps) {
                val s = MissionPlanStep.fromCanonicalId(item.id) ?: continue
                if (s == MissionPlanStep.CHECKLIST) {
                    add(WizardPage(s, cl))
                    cl++
                } else {
                    add(WizardPage(s, 0))
                }
            }
        }
    }

    // A page not found in the list gives -1, which is coerced to index 0.
    val idx = pages.indexOf(
        WizardPage(currentStep, if (currentStep == MissionPlanStep.CHECKLIST) state.currentChecklistOrdinal else 0)
    ).coerceAtLeast(0)
    Log.d("WizardShell", "SpokeShell compose: currentStep=$currentStep spokeEntryCount=$spokeEntryCount currentPageIndex=$idx pagesSize=${pages.size} pages=${pages.joinToString { "${it.step.name}#${it.ordinal}" }}")

    // Reset the step's scroll to the top and keep it there while the content settles.
    LaunchedEffect(currentStep, state.currentChecklistOrdinal) {
        // Overview and review keep their own scroll and are not reset here.
        if (currentStep == MissionPlanStep.OVERVIEW || currentStep == MissionPlanStep.LAANC_PREVIEW) {
            return@LaunchedEffect
        }
        val ordinal = if (currentStep == MissionPlanStep.CHECKLIST) state.currentChecklistOrdinal else 0
        val scrollState = scrollFor(currentStep, ordinal)
        scrollState.scrollTo(0)
        // Thirty checks at 20 ms re-pin the offset for about 600 ms. A change of step or ordinal
        // restarts the effect, which cancels the previous loop.
        repeat(30) {
            delay(20)
            if (scrollState.value != 0) scrollState.scrollTo(0)
        }
    }

    // On a checklist, goToNextChecklistOrSignalDone runs first. The shell's goNext runs only when
    // it returns false.
    val onNextStep: () -> Unit = if (currentStep == MissionPlanStep.CHECKLIST) {
        {
            if (!viewModel.goToNextChecklistOrSignalDone()) onNext()
        }
    } else {
        onNext
    }
    // The same pattern applies backward: goPrev runs only when goToPreviousChecklistOrSignalDone
    // returns false.
    val onPrevStep: () -> Unit = if (currentStep == MissionPlanStep.CHECKLIST) {
        {
            if (!viewModel.goToPreviousChecklistOrSignalDone()) onPrevious()
        }
    } else {
        onPrevious
    }
    // On a checklist, Back also shows when a later instance is open, even if CHECKLIST is the
    // first configured step.
    val canGoPrev = if (currentStep == MissionPlanStep.CHECKLIST) {
        !isFirst || checklistOrdinal != 0
    } else {
        !isFirst
    }
    // ─── Discard confirmation (inner shell's discard) ───────────────────────
    var showDiscardDialog by remember { mutableStateOf(false) }

    // Set while a touch on the location map is active, so the page-turn swipe leaves the map alone.
    val mapTouchBlocksPager = remember { mutableStateOf(false) }

    // Both onFinish and onBack close the spoke through popToOverview, so the step is committed and
    // synced before Overview shows.
    PlanMissionScaffold(
        stepLabel = displayLabel,
        onPrevious = onPrevStep,
        onNext = onNextStep,
        onFinish = onCloseStep,
        showNext = true,
        nextLabel = finalNext,
        showBack = canGoPrev,
        scrollState = currentScroll,
        stepIndex = indexVal,
        stepCount = countVal,
        onBack = onCloseStep
    ) { contentPadding ->
        SpokeShellContent(
            currentStep = currentStep,
            state = state,
            isLastSpoke = isLast,
            isFirstSpoke = isFirst,
            checklistOrdinal = checklistOrdinal,
            pages = pages,
            effectiveNext = onNextStep,
            effectivePrev = onPrevStep,
            mapTouchBlocksPager = mapTouchBlocksPager,
            scrollFor = scrollFor,
            firstConfigured = firstConfigured,
            lastConfigured = lastConfigured,
            viewModel = viewModel,
            registerCommit = registerCommit,
            onCancel = onCancel,
            onOpenChecklist = onOpenChecklist,
        )(contentPadding)

        if (showDiscardDialog) {
            ConfirmationDialog(
                title = T(R.string.mission_plan_discard_title),
                description = T(R.string.mission_plan_discard_message),
                confirmButtonText = T(R.string.common_discard),
                cancelButtonText = T(R.string.common_cancel),
                isDestructive = true,
                onConfirm = {
                    showDiscardDialog = false
                    onCancel()
                },
                onCancel = { showDiscardDialog = false }
            )
        }
    }
}

@Composable
private fun LaancReviewShell(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    scrollState: ScrollState,
    onPrevious: () -> Unit,
    onFinish: () -> Unit,
    onCancel: () -> Unit,
    onSkip: (() -> Unit)? = null
) {
    val label = T(R.string.common_review)

    // stepIndex -1 with stepCount 0 passes no step position for the review page. While finalizing,
    // Next is hidden and the onFinish slot, which carries skip, becomes null. The caption switches
    // to the skip hint only when skipping is offered.
    PlanMissionScaffold(
        stepLabel = label,
        onPrevious = onPrevious,
        onNext = onFinish,
        onFinish = if (onSkip != null && !state.isFinalizing) onSkip else null,
        showNext = !state.isFinalizing,
        nextLabel = T(R.string.common_finish),
        showBack = true,
        scrollState = scrollState,
        stepIndex = -1,
        stepCount = 0,
        closeLabel = T(R.string.mission_plan_skip_laanc),
        screenName = T(R.string.mission_plan_laanc_review_title),
        caption = if (onSkip != null) T(R.string.mission_plan_laanc_skip_hint) else T(R.string.mission_plan_laanc_review_subtitle),
        onBack = onPrevious
    ) { padding ->
        LaancPreviewBody(
            state = state,
            viewModel = viewModel,
            scrollState = scrollState,
            paddingValues = padding,
            onCancel = onCancel
        )
    }
}

/** Localized screen name for a wizard step. */
@Composable
private fun screenNameFor(step: MissionPlanStep): String = when (step) {
    // The when has no else branch, so a new MissionPlanStep value must be given a name here before
    // the code compiles.
    MissionPlanStep.OVERVIEW -> T(R.string.mission_screen_overview_title)
    MissionPlanStep.LAANC_PREVIEW -> T(R.string.mission_plan_step_laanc_preview)
    MissionPlanStep.CHECKLIST -> T(R.string.checklist_viewer_title)
    MissionPlanStep.DETAILS -> T(R.string.mission_action_details)
    MissionPlanStep.LOCATION -> T(R.string.manual_flight_location)
    MissionPlanStep.EQUIPMENT -> T(R.string.onboarding_equipment_title)
    MissionPlanStep.APPROVALS -> T(R.string.approvals_title)
    MissionPlanStep.PARTICIPANTS -> T(R.string.participant_section_label)
}
