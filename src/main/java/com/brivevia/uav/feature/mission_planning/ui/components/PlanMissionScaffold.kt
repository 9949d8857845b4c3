package com.brivevia.uav.feature.mission_planning.ui.components

import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep

/** Corner radius for all wizard buttons. */
val WizardButtonShape = RoundedCornerShape(10.dp)

/** Corner radius for all wizard text fields. */
val WizardFieldShape = RoundedCornerShape(12.dp)

/** White background, theme outline — for fields on white cards. */
@Composable
fun wizardFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedContainerColor = Color.White,
    unfocusedContainerColor = Color.White,
    disabledContainerColor = Color.White,
    unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant
)

/**
 * Shared scaffold for Plan Mission Wizard steps.
 *
 * **Header:** [onBack] == null → back arrow calling [onPrevious]. Non-null → close button calling [onBack],
 * which also handles system back. [onBack] defaults to [onFinish].
 *
 * **Footer:** step navigation for [onPrevious], [onNext] and [onFinish].
 *
 * **Body:** when a [scrollState] is given it is pinned to the top on first composition and drives the
 * top/bottom scroll shadows. Tapping the body dismisses the keyboard.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanMissionScaffold(
    stepLabel: String,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onFinish: (() -> Unit)? = null,
    showNext: Boolean = true,
    nextLabel: String = T(R.string.common_next),
    isLoading: Boolean = false,
    showBack: Boolean = true,
    scrollState: ScrollState? = null,
    /** 0-based index of the current step. */
    stepIndex: Int = -1,
    /** Total step count. */
    stepCount: Int = -1,
    closeLabel: String = T(R.string.mission_plan_close_step),
    /** Screen title. */
    screenName: String? = null,
    /** One short caption sentence. */
    caption: String? = null,
    onBack: (() -> Unit)? = onFinish,
    body: @Composable (PaddingValues) -> Unit
) {
    // Shadow flags — always drawn so they fade in/out. Uses the scroll state when available;
    // full-screen steps with [scrollState] == null simply pass false.
    val showTopShadow = (scrollState?.value ?: 0) > 0
    // False when the content fits, so no bottom shadow is drawn then.
    val showBottomShadow = scrollState?.canScrollForward == true
    // Shared by the Scaffold and the app bar so the header blends with the background.
    val containerColor = MaterialTheme.colorScheme.surfaceContainerLow

    val view = LocalView.current
    // Plain remember is enough because the value is recomputed from layout.
    val isImeVisible = remember { mutableStateOf(false) }
    DisposableEffect(view) {
        // This runs on every layout pass, and keyboard show/hide triggers one. Without root insets
        // (view not attached) the keyboard counts as hidden.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            isImeVisible.value = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removing on dispose, or when the view changes, keeps the listener from outliving this
        // composition.
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    // On API levels below R (30), an in-body Close button is shown while the keyboard is open.
    val needsImeDismissHelper = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R

    // Pin scroll to the top on first composition and keep re-checking for a short while
    // as the layout settles.
    if (scrollState != null) {
        // rememberSaveable keeps the flag across configuration changes. Without it, recreating the
        // screen would jump the user back to the top.
        val didInitialScroll = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (didInitialScroll.value) return@LaunchedEffect
            scrollState.scrollTo(0)
            // This gives roughly 30 × 20 ms ≈ 600 ms of re-pinning while late content changes the
            // height. If the effect is cancelled before the flag is set, the pinning runs again on
            // the next composition.
            repeat(30) {
                kotlinx.coroutines.delay(20)
                // Scrolls only when drifted, so settled frames cost nothing.
                if (scrollState.value != 0) scrollState.scrollTo(0)
            }
            didInitialScroll.value = true
        }
    }

    // Registered only when there is an onBack, so system back runs the same action as the close
    // button.
    if (onBack != null) {
        androidx.activity.compose.BackHandler(enabled = true, onBack = onBack)
    }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Both inset settings are zero, so the app bar adds no inset padding of its own.
                CenterAlignedTopAppBar(
                    modifier = Modifier.windowInsetsPadding(WindowInsets(0)),
                    windowInsets = WindowInsets(0),
                    title = {
                        Text(
                            text = stepLabel,
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    },
                    navigationIcon = {
                        if (onBack != null) {
                            WizardIconButton(
                                onClick = onBack,
                                icon = Icons.Default.Close,
                                contentDescription = T(R.string.mission_plan_close_step)
                            )
                        } else {
                            // Without onBack the leading slot steps back to the previous screen.
                            WizardIconButton(
                                onClick = onPrevious,
                                icon = Icons.Default.ArrowBack,
                                contentDescription = T(R.string.common_back)
                            )
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = containerColor,
                        titleContentColor = MaterialTheme.colorScheme.onSurface,
                        navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
                        actionIconContentColor = MaterialTheme.colorScheme.onSurface
                    ),
                )
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
        },
        bottomBar = {
            WizardStickyFooterCard(
                screenName = screenName,
                stepIndex = stepIndex,
                stepCount = stepCount,
                caption = caption,
                showProgress = screenName == null,
                // While the keyboard is open the back / finish actions are withheld.
                hasPrimary = isImeVisible.value || (onFinish != null && showNext),
                onBack = if (isImeVisible.value) null else onPrevious,
                backVisible = showBack,
                onNext = onNext,
                onFinish = if (isImeVisible.value) null else onFinish,
                primaryVisible = showNext,
                moveLabel = nextLabel,
                isLoading = isLoading,
                closeLabel = closeLabel
            )
        },
        containerColor = containerColor)
    { padding ->
        val keyboard = LocalSoftwareKeyboardController.current

        // IME dismiss handler:
        //   1. Move focus to a 1dp focus target so no text field keeps focus.
        //   2. Hide the keyboard through the controller, then through the InputMethodManager,
        //      which is resolved at call time.
        val imeFocusRequester = remember { FocusRequester() }
        // Focus moves first so no text field keeps focus once the keyboard hides.
        val dismissIme: () -> Unit = {
            // Requesting focus may fail (e.g. target not attached); ignore failures.
            try { imeFocusRequester.requestFocus() } catch (_: Throwable) {}
            keyboard?.hide()
            view.post {
                // Runs in view.post, after the controller's hide and any pending layout. The
                // service is looked up at that time.
                val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                    as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        // Taps that body content does not consume dismiss the keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .pointerInput(Unit) { detectTapGestures { _ -> dismissIme() } }
        ) {
            // Focus target for dismissing the IME: it can take focus only while the
            // keyboard is visible or while it already holds focus.
            val imeAnchorHasFocus = remember { mutableStateOf(false) }
            // canFocus is false while the keyboard is hidden, so the anchor stays out of normal
            // focus. Once it holds focus it keeps it after the keyboard closes, because
            // imeAnchorHasFocus stays true.
            Box(
                modifier = Modifier
                    .size(1.dp)
                    .focusRequester(imeFocusRequester)
                    .onFocusChanged { imeAnchorHasFocus.value = it.isFocused }
                    .focusProperties { canFocus = isImeVisible.value || imeAnchorHasFocus.value }
                    .focusable()
            )

            // The outer Box already applies the Scaffold padding, so the body gets zero.
            body(PaddingValues(0.dp))

            // The shadows come after body, so they draw on top of it.
            ShadowOnScroll(
                visible = showTopShadow,
                modifier = Modifier.align(Alignment.TopCenter),
                startPadding = 0.dp,
                endPadding = 0.dp,
            )
            ShadowOnScroll(
                visible = showBottomShadow,
                modifier = Modifier.align(Alignment.BottomCenter),
                isBottom = true,
                startPadding = 0.dp,
                endPadding = 0.dp,
            )

            // Placed last, so the button draws above the body and the shadows.
            if (isImeVisible.value && needsImeDismissHelper) {
                FilledTonalButton(
                    onClick = dismissIme,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    shape = WizardButtonShape,
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                    elevation = ButtonDefaults.filledTonalButtonElevation(2.dp, 4.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                    content = {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = T(R.string.misc_close),
                            modifier = Modifier.size(23.dp),
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            T(R.string.misc_close),
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.SemiBold,
                        )
                    },
                )
            }
        }
    }
}

/** Next label for inner steps; on the last step Review when LAANC is required and available, else Finish. */
@Composable
fun wizardNextLabelFor(isLastStep: Boolean, state: MissionPlanState): String =
    if (!isLastStep) T(R.string.common_next)
    else if (state.laanc.required && state.laancAvailable)
        /**
         * Review is shown only when LAANC is both required and available.
         */
        T(R.string.common_review)
    else
        T(R.string.common_finish)


/** `stepLabel` for the active step, built from the localized `common_step` and `common_of` words
 * ("<step> n <of> m"). Returns empty when the step isn't in the plan.
 * Pass [checklistOrdinal] when the Checklist step is visibly split into sub-screens. */
@Composable
fun stepLabelFor(current: MissionPlanStep, state: MissionPlanState, checklistOrdinal: Int = 0): String {
    val (idx, count) = stepIndexAndCount(current, state, checklistOrdinal)
    // Both "no steps" and "not in plan" give an empty label rather than "Step 0 of 0".
    if (idx < 0 || count == 0) return ""
    // Example: idx 2, count 12 gives "Step 3 of 12" with the localized words.
    return "${T(R.string.common_step)} ${idx + 1} ${T(R.string.common_of)} $count"
}

/** Step position plus the screen [screenName], e.g. "Step 3 of 12 · Parameters". */
@Composable
fun stepLabelFor(
    current: MissionPlanStep,
    state: MissionPlanState,
    screenName: String,
    checklistOrdinal: Int = 0
): String {
    val base = stepLabelFor(current, state, checklistOrdinal)
    // An empty base stays empty, so no lone " · name" is shown.
    if (base.isBlank()) return ""
    return "$base · $screenName"
}

/** 0-based index of [current] within the user's configured step list, and the
 * total count. Returns `(-1, 0)` when no steps are configured and `(-1, count)`
 * when [current] isn't in the plan. */
fun stepIndexAndCount(
    current: MissionPlanStep,
    state: MissionPlanState,
    checklistOrdinal: Int = 0
): Pair<Int, Int> {
    // Ids that fromCanonicalId cannot resolve are dropped, so index and count cover only
    // recognized steps.
    val steps = state.configuredSteps.mapNotNull {
        MissionPlanStep.fromCanonicalId(it.id)
    }
    if (steps.isEmpty()) return -1 to 0
    // indexOf finds the first matching slot, so for Checklist idx is its first page and the
    // ordinal counts forward from there.
    val idx = steps.indexOf(current)
    // The count is still returned so callers can tell "not in plan" apart from "no steps".
    if (idx < 0) return -1 to steps.size
    // Checklist may occupy several slots. Advance across them by bumping the
    // 0-based [checklistOrdinal] into the index.
    if (current == MissionPlanStep.CHECKLIST) {
        // Counts every Checklist entry in the configured list, since one step can fill several
        // slots.
        val checklistSlots = steps.count { it == MissionPlanStep.CHECKLIST }
        // Clamping keeps the index on a Checklist slot. The ordinal runs from 0 to slots - 1, and
        // the coerceAtLeast(0) keeps that range valid. Example: steps [A, CHECKLIST, CHECKLIST,
        // B], idx 1, ordinal 5 is clamped to 1, giving 2 of 4.
        val pageOrdinal = checklistOrdinal.coerceIn(0, (checklistSlots - 1).coerceAtLeast(0))
        return (idx + pageOrdinal) to steps.size
    }
    return idx to steps.size
}
