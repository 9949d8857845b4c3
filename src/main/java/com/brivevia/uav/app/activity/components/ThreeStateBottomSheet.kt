/*
 * A bottom sheet that snaps between three heights taken as fractions of the screen height, or
 * rests at any height where a slow drag ended. The shown height comes from one of three sources,
 * chosen in the same order in two places: the live drag height while dragging, then a free-form
 * height left by a slow release, otherwise the snap height of the saved state, animated over 100
 * ms. The drag handlers share remembered height, position, time and velocity state, so they expect
 * a start, then moves, then an end or cancel. A fast release flings straight to Expanded or
 * Collapsed. The content lambda gets the state, a state selector, the drag modifier and the
 * callbacks, so it can host its own drag handle.
 */
package com.brivevia.uav.app.activity.components

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.math.abs

/**
 * Each fraction multiplies the screen height: on an 800 dp portrait screen the defaults give 123.2
 * dp collapsed, 400 dp halfway and 744 dp expanded, and landscape uses 0.254 for the collapsed
 * height instead.
 */
@Composable
fun ThreeStateBottomSheet(
    modifier: Modifier = Modifier,
    fillWidth: Boolean = true,
    value: ThreeStateBottomSheetValue = ThreeStateBottomSheetValue.Halfway,
    collapsedPortraitFraction: Float = 0.154f,
    collapsedLandscapeFraction: Float = 0.254f,
    halfwayFraction: Float = 0.5f,
    expandedFraction: Float = 0.93f,
    containerColor: Color? = null,
    shadowElevation: Dp = 12.dp,
    onSheetValueChange: ((ThreeStateBottomSheetValue) -> Unit)? = null,
    onDisplayHeightChanged: ((Float) -> Unit)? = null,
    content: @Composable (
        state: ThreeStateBottomSheetValue,
        onStateSelected: (ThreeStateBottomSheetValue) -> Unit,
        dragGestureModifier: Modifier,
        dragCallbacks: SheetDragCallbacks
    ) -> Unit
) {
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The base is the configuration's screen height, not the size of the sheet's parent, so the
    // fractions hold whatever the sheet sits in.
    val containerHeight = configuration.screenHeightDp.dp

    val collapsedHeight = containerHeight * if (isLandscape) collapsedLandscapeFraction else collapsedPortraitFraction
    val halfwayHeight = containerHeight * halfwayFraction
    val expandedHeight = containerHeight * expandedFraction

    val collapsedHeightPx = with(density) { collapsedHeight.toPx() }
    val halfwayHeightPx = with(density) { halfwayHeight.toPx() }
    val expandedHeightPx = with(density) { expandedHeight.toPx() }

    // The state is saved as the enum name, a plain string, so it survives recreation; `value` is
    // read only to seed it, and later changes to that parameter do not move the sheet.
    val stateName = rememberSaveable { mutableStateOf(value.name) }
    val currentState = ThreeStateBottomSheetValue.valueOf(stateName.value)

    // Starts at the halfway height whatever the state; the effect below runs on first composition
    // and sets it from the saved state.
    val currentHeightPx = remember { mutableFloatStateOf(halfwayHeightPx) }
    val isDragging = remember { mutableStateOf(false) }
    val freeFormHeightPx = remember { mutableStateOf<Float?>(null) }

    // Reruns on rotation or when any snap height changes, moving the live height to the new snap
    // height and dropping a free-form height measured against the old geometry.
    LaunchedEffect(isLandscape, collapsedHeightPx, halfwayHeightPx, expandedHeightPx) {
        currentHeightPx.floatValue = when (currentState) {
            ThreeStateBottomSheetValue.Collapsed -> collapsedHeightPx
            ThreeStateBottomSheetValue.Halfway -> halfwayHeightPx
            ThreeStateBottomSheetValue.Expanded -> expandedHeightPx
        }
        freeFormHeightPx.value = null
    }

    val targetHeightPxBase = when (currentState) {
        ThreeStateBottomSheetValue.Collapsed -> collapsedHeightPx
        ThreeStateBottomSheetValue.Halfway -> halfwayHeightPx
        ThreeStateBottomSheetValue.Expanded -> expandedHeightPx
    }

    // Priority is drag height, then free-form height, then the state's snap height; the same order
    // is repeated for finalHeightPx.
    val targetHeightPx = when {
        isDragging.value -> currentHeightPx.floatValue
        freeFormHeightPx.value != null -> freeFormHeightPx.value!!
        else -> targetHeightPxBase
    }

    // Zero duration while dragging or resting free-form lets the animated value follow at once, so
    // only state changes get the 100 ms linear slide.
    val animSpec = when {
        isDragging.value -> tween<Float>(durationMillis = 0, easing = LinearEasing)
        freeFormHeightPx.value == null -> tween<Float>(durationMillis = 100, easing = LinearEasing)
        else -> tween<Float>(durationMillis = 0, easing = LinearEasing)
    }

    val animatedHeightPx by animateFloatAsState(
        targetValue = targetHeightPx,
        animationSpec = animSpec,
        label = "threeStateSheetHeight"
    )

    // Drag and free-form heights bypass the animation entirely, so animatedHeightPx shows only
    // while snapping or settled on a state.
    val finalHeightPx = when {
        isDragging.value -> currentHeightPx.floatValue
        freeFormHeightPx.value != null -> freeFormHeightPx.value!!
        else -> animatedHeightPx
    }

    // Fires on every height change in pixels, including each frame of a snap animation.
    LaunchedEffect(finalHeightPx) {
        onDisplayHeightChanged?.invoke(finalHeightPx)
    }

    // Back is intercepted only while Expanded and drops the sheet to Halfway; in the other states
    // it passes on to other handlers.
    BackHandler(enabled = currentState == ThreeStateBottomSheetValue.Expanded) {
        freeFormHeightPx.value = null
        stateName.value = ThreeStateBottomSheetValue.Halfway.name
        onSheetValueChange?.invoke(ThreeStateBottomSheetValue.Halfway)
    }

    val lastDragTime = remember { mutableLongStateOf(0L) }
    val lastDragPosition = remember { mutableFloatStateOf(0f) }
    val dragVelocity = remember { mutableFloatStateOf(0f) }
    val dragStartPosition = remember { mutableFloatStateOf(0f) }
    val dragStartTime = remember { mutableLongStateOf(0L) }

    // Seeds the drag from what is on screen, the free-form height or the animated height part-way
    // through a snap, so grabbing the sheet never makes it jump.
    val handleDragStart = {
        currentHeightPx.floatValue = when {
            freeFormHeightPx.value != null -> freeFormHeightPx.value!!
            else -> animatedHeightPx
        }
        freeFormHeightPx.value = null
        isDragging.value = true
        val now = System.currentTimeMillis()
        lastDragTime.longValue = now
        dragStartTime.longValue = now
        lastDragPosition.floatValue = currentHeightPx.floatValue
        dragStartPosition.floatValue = currentHeightPx.floatValue
        dragVelocity.floatValue = 0f
    }
    // A downward drag gives a positive y delta and lowers the sheet; for example a height of 600
    // px and a delta of -20 gives 620 px, clamped to the collapsed to expanded range.
    val handleDrag = { delta: Float ->
        val minHeight = collapsedHeightPx
        val maxHeight = expandedHeightPx
        val instantaneousVelocity = run {
            val newHeight = (currentHeightPx.floatValue - delta).coerceIn(minHeight, maxHeight)
            currentHeightPx.floatValue = newHeight
            val now = System.currentTimeMillis()
            // At least 1 ms keeps the division finite when two move events share a millisecond;
            // moving 30 px in 10 ms gives 3000 px/s.
            val timeDelta = (now - lastDragTime.longValue).coerceAtLeast(1L)
            // px/s
            val velocity = ((currentHeightPx.floatValue - lastDragPosition.floatValue) / timeDelta * 1000f).also { lastDragPosition.floatValue = currentHeightPx.floatValue }
            // The velocity is taken from the clamped change, so pushing past a limit adds no
            // speed.
            lastDragTime.longValue = now
            velocity
        }
        if (abs(instantaneousVelocity) > 50f) {
            // Only samples above 50 px/s count, blended with the running value: an old 2000 and a
            // new 3000 give 1200 + 1200 = 2400 px/s.
            val weightOld = 0.6f
            val weightNew = 0.4f
            dragVelocity.floatValue = (dragVelocity.floatValue * weightOld + instantaneousVelocity * weightNew)
        }
    }
    val handleDragEnd = {
        // No move events come while the finger rests, so a rest of more than 40 ms before lifting
        // counts as a stop and the smoothed velocity is dropped.
        val velocity = if (System.currentTimeMillis() - lastDragTime.longValue > 40L) 0f else dragVelocity.floatValue
        val velocityThreshold = 2000f
        if (abs(velocity) > velocityThreshold) {
            // Above 2000 px/s the release is a fling; a positive velocity means the sheet was
            // growing and goes to Expanded, a negative one goes to Collapsed, and Halfway is
            // skipped.
            isDragging.value = false
            val currentPosition = currentHeightPx.floatValue
            val previousPosition = lastDragPosition.floatValue
            val movementSinceLast = currentPosition - previousPosition
            val flingUpward = velocity > 0f || movementSinceLast > 0f
            val flingDownward = velocity < 0f || movementSinceLast < 0f
            val nextState = when {
                flingUpward -> ThreeStateBottomSheetValue.Expanded
                flingDownward -> ThreeStateBottomSheetValue.Collapsed
                else -> currentState
            }
            freeFormHeightPx.value = null
            stateName.value = nextState.name
            onSheetValueChange?.invoke(nextState)
        } else {
            // A slow release does not snap; the sheet stays where the finger left it until a state
            // is chosen, Back is pressed or the geometry changes.
            val currentHeight = currentHeightPx.floatValue
            freeFormHeightPx.value = currentHeight
            isDragging.value = false
        }
        dragVelocity.floatValue = 0f
    }
    // A cancel only ends dragging; the free-form height was cleared at drag start, so the sheet
    // slides back to its state's snap height over 100 ms.
    val handleDragCancel = { isDragging.value = false }

    val dragCallbacks = SheetDragCallbacks(
        onDragStart = handleDragStart,
        onDrag = handleDrag,
        onDragEnd = handleDragEnd,
        onDragCancel = handleDragCancel
    )

    val sheetContainerColor = containerColor ?: MaterialTheme.colorScheme.surfaceContainerLow
    val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)

    // The gesture outlives recompositions, so it reads the latest handlers (and the snap heights
    // and change callback they hold) when each event arrives.
    val currentDragCallbacks = rememberUpdatedState(dragCallbacks)
    // The `Unit` key keeps one gesture detector for the sheet's lifetime, and only the vertical
    // part of each move is passed on.
    val dragGestureModifier = Modifier.pointerInput(Unit) {
        detectDragGestures(
            onDragStart = { currentDragCallbacks.value.onDragStart() },
            onDragEnd = { currentDragCallbacks.value.onDragEnd() },
            onDragCancel = { currentDragCallbacks.value.onDragCancel() },
            onDrag = { _, dragAmount ->
                currentDragCallbacks.value.onDrag(dragAmount.y)
            }
        )
    }

    // Semi-transparent black shadow colours, with the spot shadow darker than the ambient one.
    val sheetTopShadowColor = Color(0x26000000)
    val sheetUmbraColor = Color(0x40000000)
    // The shadow is drawn by the modifier with clipping off while the Surface's own elevations are
    // zero, so it is not doubled; the height follows finalHeightPx converted back to dp.
    Surface(
        modifier = modifier
            .shadow(
                elevation = shadowElevation,
                shape = shape,
                clip = false,
                ambientColor = sheetTopShadowColor,
                spotColor = sheetUmbraColor
            )
            .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
            .height(with(density) { finalHeightPx.toDp() }),
        shape = shape,
        color = sheetContainerColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // CONTENIDO: no captura drag; sólo se mueve desde el “mango”
            Box(modifier = Modifier.fillMaxWidth()) {
                // The selector clears any free-form height before setting the state, so choosing a
                // state always snaps with the 100 ms animation and notifies onSheetValueChange.
                content(
                    currentState,
                    { newState ->
                        freeFormHeightPx.value = null
                        stateName.value = newState.name
                        onSheetValueChange?.invoke(newState)
                    },
                    dragGestureModifier,   // exportamos el modifier sólo para el “mango”
                    dragCallbacks
                )
            }

            // HANDLE de arrastre: barra centrada muy fina y con área táctil amplia
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(28.dp)
                    .zIndex(1f)
                    .then(dragGestureModifier)
            ) {
                // The visible 44 by 4 dp bar sits centred in a 28 dp full-width strip that takes
                // the touches, and the strip's z-index keeps it above the content.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = 12.dp)
                        .width(44.dp)
                        .height(4.dp)
                        .background(
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f),
                            shape = RoundedCornerShape(999.dp)
                        )
                )
            }
        }
    }
}
