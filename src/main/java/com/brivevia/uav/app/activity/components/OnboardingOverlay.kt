/*
 * Runs a spotlight tour over the app. It takes a list of steps and a registry of on-screen target
 * rectangles, dims the whole screen, cuts a rounded hole around the current step's target and
 * floats a tooltip card beside it. The target rectangles are copied into a map once, when the
 * overlay first composes, so targets must be registered before it appears. The step index lives in
 * saveable state, and each change to it is reported through onStepChanged. The system back action,
 * a tap on the spotlight, the primary button and Close either move the index or call onDismiss.
 */
package com.brivevia.uav.app.activity.components

import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T
import kotlin.math.roundToInt

/**
 * Defaults to null, so composables outside a provider see no registry. Because it is static,
 * providing a different value recomposes the whole subtree under the provider, not only the
 * readers.
 */
val LocalOnboardingTargetRegistry = staticCompositionLocalOf<OnboardingTargetRegistry?> { null }

/**
 * Full-screen spotlight onboarding overlay that dims the UI except for the
 * highlighted element, and shows a tooltip card with a description.
 */
@Composable
fun OnboardingOverlay(
    steps: List<OnboardingStep>,
    registry: OnboardingTargetRegistry,
    onStepChanged: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // remember has no keys, so this snapshot is taken on first composition only. Targets
    // registered or moved later are not seen while the overlay stays in composition.
    val targetRects = remember { registry.targets.toMap() }
    // rememberSaveable keeps the current step across configuration changes such as rotation, while
    // the rect snapshot above is rebuilt.
    var currentStepIndex by rememberSaveable { mutableIntStateOf(0) }
    // Also fires on first composition, reporting step 0, and then again each time the index
    // changes.
    LaunchedEffect(currentStepIndex) { onStepChanged(currentStepIndex) }

    // Requires a non-empty steps list and a saved index within its range; otherwise this indexing
    // throws.
    val currentStep = steps[currentStepIndex]
    // If the current step's target was never registered, the function returns before drawing
    // anything or installing the back handler, so no part of the overlay shows for that step.
    val targetRect = targetRects[currentStep.targetKey] ?: return

    val density = LocalDensity.current
    // Display metrics only seed the size until onGloballyPositioned reports the Box's real
    // measured size.
    val configuration = Resources.getSystem().displayMetrics
    val screenWidthPx = remember { mutableFloatStateOf(configuration.widthPixels.toFloat()) }
    val screenHeightPx = remember { mutableFloatStateOf(configuration.heightPixels.toFloat()) }

    val paddingPx = with(density) { 8.dp.toPx() }
    val cornerRadiusPx = with(density) { 12.dp.toPx() }

    // The spotlight is the target grown by 8dp on every side. For example, at density 2 paddingPx
    // is 16, so a target with left at 100px gives spotLeft 84.
    val spotLeft = targetRect.left - paddingPx
    val spotTop = targetRect.top - paddingPx
    val spotRight = targetRect.right + paddingPx
    val spotBottom = targetRect.bottom + paddingPx

    // Starts at 0 until the card is measured by onSizeChanged. The first frame therefore places
    // the tooltip as if it had no height, then recomposes with the real value.
    var tooltipHeightPx by remember { mutableFloatStateOf(0f) }

    // Back steps to the previous step when possible, otherwise invokes the dismiss callback.
    BackHandler {
        // On a later step, back moves one step earlier instead of closing the tour.
        if (currentStepIndex > 0) {
            currentStepIndex -= 1
        } else {
            onDismiss()
        }
    }

    // Moves to the next step, or dismisses after the last one.
    val advance: () -> Unit = {
        if (currentStepIndex < steps.lastIndex) {
            // Shared by the spotlight tap and the primary button, so both move forward the same
            // way and both finish the tour on the last step.
            currentStepIndex++
        } else {
            onDismiss()
        }
    }

    // Children are stacked in order: scrim, then the spotlight hit box, then the tooltip. The
    // later ones sit on top and receive taps first. The scrim's empty click handler swallows every
    // other tap so the UI below cannot be touched.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coords ->
                screenWidthPx.floatValue = coords.size.width.toFloat()
                // Writing these states recomposes the clamp math below whenever the overlay's real
                // size differs from the display metrics.
                screenHeightPx.floatValue = coords.size.height.toFloat()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Draw dimmed scrim with spotlight hole
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
        ) {
            // Solid 60% black covers the whole canvas before the hole is cut.
            val scrimColor = Color.Black.copy(alpha = 0.6f)
            drawRect(scrimColor)

            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = spotLeft,
                        top = spotTop,
                        right = spotRight,
                        bottom = spotBottom,
                        cornerRadius = CornerRadius(cornerRadiusPx),
                    ),
                )
            }

            // DstOut erases the destination wherever the path is drawn, so only the path's alpha
            // matters, not its color. Offscreen compositing on the graphicsLayer limits this to
            // the canvas's own layer. The hole therefore reveals the UI beneath instead of
            // clearing it.
            drawPath(path = path, color = Color.White, blendMode = BlendMode.DstOut)

            val glowColor = Color.White.copy(alpha = 0.3f)
            // A 2dp white outline at 30% alpha traces the edge of the hole.
            drawRoundRect(
                color = glowColor,
                topLeft = Offset(spotLeft, spotTop),
                size = Size(spotRight - spotLeft, spotBottom - spotTop),
                cornerRadius = CornerRadius(cornerRadiusPx),
                style = Stroke(width = 2.dp.toPx()),
            )
        }

        // Clickable spotlight area - tapping anywhere on the highlighted element advances.
        Box(
            modifier = Modifier
                .offset { IntOffset(spotLeft.roundToInt(), spotTop.roundToInt()) }
                .size(
                    width = with(density) { (spotRight - spotLeft).toDp() },
                    height = with(density) { (spotBottom - spotTop).toDp() },
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = advance,
                ),
        )

        // Tooltip card positioned relative to the target
        val marginPx = with(density) { 16.dp.toPx() }
        // Positioning always assumes the full 300dp width that widthIn allows, even when the card
        // renders narrower.
        val tooltipWidthPx = with(density) { 300.dp.toPx() }

        // maxOf keeps each upper bound at least marginPx, because coerceIn throws when max is
        // below min. For example, a 500px-wide screen with a 600px tooltip and a 32px margin gives
        // 500 - 600 - 32 = -132, so maxX becomes 32 and x is pinned there.
        val maxX = maxOf(marginPx, screenWidthPx.floatValue - tooltipWidthPx - marginPx)
        val maxY = maxOf(marginPx, screenHeightPx.floatValue - tooltipHeightPx - marginPx)

        val (tooltipX, tooltipY) = when (currentStep.tooltipPosition) {
            TooltipPosition.BELOW -> {
                // The card is centered under the spotlight. With a spot from 84 to 284 and a 600px
                // tooltip, 184 - 300 = -116, which is raised to the margin. y is not clamped here,
                // so the card can run past the bottom edge.
                val centerX = (spotLeft + spotRight) / 2f
                val x = (centerX - tooltipWidthPx / 2f).coerceIn(marginPx, maxX)
                val y = spotBottom + marginPx
                x to y
            }
            TooltipPosition.ABOVE -> {
                val centerX = (spotLeft + spotRight) / 2f
                val x = (centerX - tooltipWidthPx / 2f).coerceIn(marginPx, maxX)
                // Placed a margin above the spotlight, but never higher than the top margin. When
                // there is too little room, the card can overlap the spotlight.
                val y = (spotTop - marginPx - tooltipHeightPx).coerceAtLeast(marginPx)
                x to y
            }
            TooltipPosition.END -> {
                // Only the right side is clamped, pulling the card back on screen. It can then
                // cover the spotlight.
                val x = (spotRight + marginPx).coerceAtMost(maxX)
                val centerY = (spotTop + spotBottom) / 2f
                val y = (centerY - tooltipHeightPx / 2f).coerceIn(marginPx, maxY)
                x to y
            }
            TooltipPosition.START -> {
                // Only the left side is clamped, so on a narrow layout the card can slide over the
                // spotlight.
                val x = (spotLeft - marginPx - tooltipWidthPx).coerceAtLeast(marginPx)
                val centerY = (spotTop + spotBottom) / 2f
                val y = (centerY - tooltipHeightPx / 2f).coerceIn(marginPx, maxY)
                x to y
            }
        }

        // onSizeChanged feeds the measured height back into tooltipHeightPx, which drives the
        // ABOVE, END and START vertical math.
        Surface(
            modifier = Modifier
                .offset { IntOffset(tooltipX.roundToInt(), tooltipY.roundToInt()) }
                .widthIn(max = 300.dp)
                .graphicsLayer { alpha = 1f }
                .onSizeChanged { size -> tooltipHeightPx = size.height.toFloat() },
            shape = RoundedCornerShape(12.dp),
            color = Color.White,
            shadowElevation = 8.dp,
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = T(currentStep.titleRes),
                    color = Color(0xFF1A1A1A),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = T(currentStep.descriptionRes),
                    color = Color(0xFF4A4A4A),
                    fontSize = 14.sp,
                )

                // The counter below shows a 1-based step number out of steps.size.
                Spacer(modifier = Modifier.height(12.dp))

                // Step counter
                Text(
                    text = T(
                        R.string.onboarding_step_counter,
                        currentStepIndex + 1,
                        steps.size,
                    ),
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Primary button advances the tour; its label depends on whether
                // this is the last step.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = advance),
                    shape = RoundedCornerShape(8.dp),
                    color = Color(0xFF2BB0D4),
                ) {
                    // On the last step the same button gets a different label, and advance calls
                    // onDismiss.
                    val isLastStep = currentStepIndex == steps.lastIndex
                    Text(
                        text = T(
                            if (isLastStep) R.string.onboarding_next_restart_main_flow
                            else R.string.onboarding_common_next,
                        ),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                // Skip ("Close") remains as a secondary action on every step except
                // the last (on the last step the button itself finishes the tour).
                if (currentStepIndex < steps.lastIndex) {
                    // Close calls onDismiss directly, skipping all remaining steps without going
                    // through advance.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = T(R.string.common_close),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onDismiss),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Each targetKey must match a key registered in the target registry, or the overlay shows nothing
 * for that step. The profile tooltip always sits below its target. The other three go to the end
 * side in landscape and above in portrait.
 */
fun buildOnboardingSteps(isLandscape: Boolean): List<OnboardingStep> {
    return listOf(
        OnboardingStep(
            targetKey = "profile_avatar",
            titleRes = R.string.onboarding_profile_title,
            descriptionRes = R.string.onboarding_profile_description,
            tooltipPosition = TooltipPosition.BELOW,
        ),
        OnboardingStep(
            targetKey = "cta_button",
            titleRes = R.string.onboarding_quick_actions_title,
            descriptionRes = R.string.onboarding_quick_actions_description,
            tooltipPosition =
                if (isLandscape) TooltipPosition.END else TooltipPosition.ABOVE,
        ),
        OnboardingStep(
            targetKey = "nav_missions",
            titleRes = R.string.onboarding_missions_title,
            descriptionRes = R.string.onboarding_missions_description,
            tooltipPosition =
                if (isLandscape) TooltipPosition.END else TooltipPosition.ABOVE,
        ),
        OnboardingStep(
            targetKey = "nav_equipment",
            titleRes = R.string.onboarding_equipment_title,
            descriptionRes = R.string.onboarding_equipment_description,
            tooltipPosition =
                if (isLandscape) TooltipPosition.END else TooltipPosition.ABOVE,
        ),
    )
}
