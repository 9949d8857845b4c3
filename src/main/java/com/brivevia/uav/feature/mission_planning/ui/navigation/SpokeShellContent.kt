/*
 * Renders one spoke of the mission-planning wizard inside a scaffold: the current step becomes a
 * WizardPage, and AnimatedContent slides between pages in a direction taken from their order in
 * pages. A swipe handler on the padded outer box turns pages through effectiveNext and
 * effectivePrev. LocationBody is drawn separately as an overlay that stays composed and is moved
 * sideways by an animated fraction of the screen width. mapTouchBlocksPager is shared state: the
 * location body writes it through a callback, and the swipe handler reads it and also restarts
 * when it changes.
 */
package com.brivevia.uav.feature.mission_planning.ui.navigation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.screens.LocationBody
import kotlin.math.roundToInt

/**
 * The content of [SpokeShell]'s scaffold: the animated step pages, the location
 * overlay and the page-turn gesture.
 */
@Suppress("UseDataClass")
internal class SpokeShellContent(
    private val currentStep: MissionPlanStep,
    private val state: MissionPlanState,
    private val isLastSpoke: Boolean,
    private val isFirstSpoke: Boolean,
    private val checklistOrdinal: Int,
    private val pages: List<WizardPage>,
    private val effectiveNext: () -> Unit,
    private val effectivePrev: () -> Unit,
    private val mapTouchBlocksPager: MutableState<Boolean>,
    private val scrollFor: (MissionPlanStep, Int) -> ScrollState,
    private val firstConfigured: MissionPlanStep?,
    private val lastConfigured: MissionPlanStep?,
    private val viewModel: MissionPlanViewModel,
    private val registerCommit: (MissionPlanStep, () -> Unit) -> Unit,
    private val onCancel: () -> Unit,
    private val onOpenChecklist: (String) -> Unit,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Steps other than the checklist use ordinal 0, so separate visits to the same step build
        // equal WizardPage values, and AnimatedContent treats them as the same page.
        val page = WizardPage(
            currentStep,
            if (currentStep == MissionPlanStep.CHECKLIST) state.currentChecklistOrdinal else 0,
        )
        // A previous page exists unless this is the first spoke, except inside the checklist past its first page.
        val canGoNext = !isLastSpoke
        // For example, the first spoke on CHECKLIST with checklistOrdinal 2 has a previous page,
        // but the first spoke on any other step does not; canGoNext depends only on isLastSpoke.
        val hasPrev = !isFirstSpoke || (currentStep == MissionPlanStep.CHECKLIST && checklistOrdinal > 0)

        // One easing and one duration drive both the page slides and the location overlay.
        val motionEasing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)
        // This spec is typed for the IntOffset slides; the Float spec below uses the same 450 ms
        // and easing for the overlay.
        val motion = tween<IntOffset>(durationMillis = 450, easing = motionEasing)

        // The location page is drawn as a separate overlay: offset 0 while it is current,
        // -1 (one screen width to the left) when a later page is current, 1 when an earlier one is.
        val locationIndex = pages.indexOfFirst { it.step == MissionPlanStep.LOCATION }
        // Uses data-class equality, so pageIndex is -1 when no entry in pages matches both the
        // step and the ordinal.
        val pageIndex = pages.indexOf(page)
        // For example, with Location at index 1: page index 3 gives -1f and page index 0 gives 1f;
        // an unmatched page (-1) falls to the else branch and also gives 1f.
        val locationOffsetTarget = when {
            locationIndex < 0 -> 0f
            pageIndex == locationIndex -> 0f
            pageIndex > locationIndex -> -1f
            else -> 1f
        }
        val motionFloat = tween<Float>(durationMillis = 450, easing = motionEasing)
        // Animating toward the target with the slide timing makes the overlay move in step with
        // the page transition.
        val locationOffset by animateFloatAsState(
            targetValue = locationOffsetTarget,
            animationSpec = motionFloat,
            label = "LocationOverlayOffset",
        )

        // The page-turn gesture is restarted whenever the step, the checklist page or the
        // map's touch blocking changes.
        val modifier = Modifier.padding(padding).fillMaxSize().pointerInput(
            currentStep,
            state.currentChecklistOrdinal,
            mapTouchBlocksPager.value,
        ) {
            // The handler receives the MutableState itself rather than a snapshot of its value,
            // together with both navigation callbacks and their enabling flags.
            with(SpokeShellSwipeHandler(mapTouchBlocksPager, canGoNext, effectiveNext, hasPrev, effectivePrev)) { invoke() }
        }
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            AnimatedContent(
                targetState = page,
                modifier = Modifier.fillMaxSize(),
                transitionSpec = {
                    val forward = pages.indexOf(initialState) <= pages.indexOf(targetState)
                    if (forward) {
                        // Going forward, or staying at the same index (<=), the new page enters
                        // from the right by a full width and the old page leaves to the left; a
                        // target missing from pages has index -1, so moving to it counts as
                        // backward.
                        slideInHorizontally(
                            animationSpec = motion,
                        ) { it } togetherWith slideOutHorizontally(
                            animationSpec = motion,
                        ) { -it }
                    } else {
                        // Going backward mirrors the forward case: the new page enters from the
                        // left and the old page leaves to the right.
                        slideInHorizontally(
                            animationSpec = motion,
                        ) { -it } togetherWith slideOutHorizontally(
                            animationSpec = motion,
                        ) { it }
                    }
                },
                label = "WizardStepBody",
            ) { spokePage ->
                with(
                    SpokeShellPageContent(
                        scrollFor,
                        firstConfigured,
                        lastConfigured,
                        state,
                        viewModel,
                        registerCommit,
                        onCancel,
                        onOpenChecklist,
                    ),
                ) { invoke(spokePage) }
            }

            // The overlay exists only when pages contains LOCATION, and it remains composed while
            // other pages are shown, kept off screen by its offset.
            if (locationIndex >= 0) {
                val locationPage = scrollFor(MissionPlanStep.LOCATION, 0)
                val isLocationFirst = MissionPlanStep.LOCATION == firstConfigured
                val isLocationLast = MissionPlanStep.LOCATION == lastConfigured
                val isLocationActive = page.step == MissionPlanStep.LOCATION
                val screenWidthDp = LocalConfiguration.current.screenWidthDp
                // The offset is computed at layout from the configuration's screen width, not the
                // box width; for example, 400 dp at density 2 with locationOffset -0.5 gives -400
                // px.
                val newFn: Density.() -> IntOffset = {
                    IntOffset((screenWidthDp.dp.toPx() * locationOffset).roundToInt(), 0)
                }
                val modifier5 = Modifier.fillMaxSize().offset(
                    newFn,
                ).then(
                    // While another page is current the overlay gets its own pointer handler;
                    // while Location is current, input goes to the location body unchanged.
                    if (isLocationActive) {
                        Modifier
                    } else {
                        // Because the key is Unit, this handler is not restarted on recomposition;
                        // it is attached only while the overlay is off the current page.
                        Modifier.pointerInput(Unit) { with(SpokeShellEventConsumer) { invoke() } }
                    },
                )
                Box(modifier = modifier5, contentAlignment = Alignment.TopStart) {
                    val values = PaddingValues(0.dp)
                    // Keyed on registerCommit, so LocationBody gets the same lambda across
                    // recompositions; the commit it hands over is always registered under
                    // LOCATION.
                    val newFnCommit =
                        remember(registerCommit) {
                            { commit: () -> Unit -> registerCommit(MissionPlanStep.LOCATION, commit) }
                        }
                    // Writing this state changes one of the gesture's pointerInput keys, so each
                    // block or unblock from the map restarts the swipe handler.
                    val newFnTouchBlock =
                        remember {
                            { blocked: Boolean -> mapTouchBlocksPager.value = blocked }
                        }
                    // The first and last flags come from comparing LOCATION with the configured
                    // first and last steps, not from its position in pages.
                    LocationBody(
                        state,
                        viewModel,
                        locationPage,
                        values,
                        isLocationFirst,
                        isLocationLast,
                        newFnCommit,
                        newFnTouchBlock,
                    )
                }
            }
        }
    }
}
