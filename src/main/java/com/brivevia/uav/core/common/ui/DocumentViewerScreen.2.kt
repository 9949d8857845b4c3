package com.brivevia.uav.core.common.ui

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.launch
import kotlin.ranges.coerceIn

private fun readFlagA(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagA(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlagB(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagB(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlagC(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagC(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readTextA(state: MutableState<String>): String = state.value

private fun readFlagD(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagD(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readIndex(state: MutableState<Int?>): Int? = state.value

private fun readUri(state: MutableState<Uri?>): Uri? = state.value

private fun readFlagE(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagE(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readTextB(state: MutableState<String>): String = state.value

private fun readCountA(state: MutableIntState): Int = state.intValue

private fun readFlagF(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagF(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readCountB(state: MutableIntState): Int = state.intValue

private fun readCountC(state: MutableIntState): Int = state.intValue

@Composable
private fun ZoomableImage(
    imageLoader: ImageLoader,
    dataUri: Uri,
    contentDescription: String,
) {
    val painter =
        rememberAsyncImagePainter(
            model = dataUri,
            imageLoader = imageLoader,
        )
    val coroutineScope = rememberCoroutineScope()
    // This is the value that is drawn. currentScale mirrors it, so code outside a coroutine can
    // read the scale.
    val scaleAnimatable = remember { Animatable(1f) }
    val currentScale = remember { mutableFloatStateOf(1f) }
    val currentOffset = remember { mutableStateOf(Offset.Zero) }
    // The zoom limits here must match the ones used by the double tap, or the two gestures clamp
    // differently.
    val transformState =
        rememberTransformableState { zoomChange, panChange, rotationChange ->
            onZoomPanRotate(
                minZoom = 1f,
                maxZoom = 6f,
                scope = coroutineScope,
                scale = currentScale,
                scaleAnim = scaleAnimatable,
                offset = currentOffset,
                zoomChange = zoomChange,
                panChange = panChange,
                rotationChange = rotationChange,
            )
        }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .pointerInput(Unit) {
                    detectTapGestures(
                        onDoubleTap = {
                            // Double tap doubles the zoom below 1.5x, otherwise resets it.
                            val next = if (readZoomScale(currentScale) >= 1.5f) 1f else readZoomScale(currentScale) * 2f
                            coroutineScope.launch {
                                animateScale(
                                    minZoom = 1f,
                                    maxZoom = 6f,
                                    scaleAnim = scaleAnimatable,
                                    currentScale = currentScale,
                                    currentOffset = currentOffset,
                                    nextValue = next,
                                )
                            }
                        },
                    )
                }.transformable(transformState, lockRotationOnZoomPan = true),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier =
                Modifier
                    .graphicsLayer {
                        // Both axes use the animatable, so scaling stays uniform and follows the
                        // animation frame by frame.
                        scaleX = scaleAnimatable.value
                        scaleY = scaleAnimatable.value
                        // The translation comes from the shared offset, which snapScale and
                        // animateScale reset to zero at 1x.
                        translationX = readZoomOffset(currentOffset).x
                        translationY = readZoomOffset(currentOffset).y
                    }.fillMaxSize(),
        )
    }
}

private fun readZoomScale(state: MutableFloatState): Float = state.floatValue

private fun readZoomOffset(state: MutableState<Offset>): Offset = state.value

private fun setZoomOffset(
    state: MutableState<Offset>,
    value: Offset,
) {
    state.value = value
}

private suspend fun snapScale(
    minZoom: Float,
    maxZoom: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    currentScale: MutableFloatState,
    currentOffset: MutableState<Offset>,
    nextValue: Float,
) {
    // Clamping makes any request at or below minZoom land on exactly 1f, so the equality check
    // below also catches it. For example, 8 → 6 and 0.5 → 1.
    val next = nextValue.coerceIn(minZoom, maxZoom)
    // The animatable and the float state are set together, because drawing reads one and gesture
    // logic reads the other.
    scaleAnim.snapTo(next)
    setZoomScale(currentScale, next)
    // At 1x any leftover pan is cleared, so the image is centred again.
    if (next == 1f) {
        setZoomOffset(currentOffset, Offset.Zero)
    }
}

private suspend fun animateScale(
    minZoom: Float,
    maxZoom: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    currentScale: MutableFloatState,
    currentOffset: MutableState<Offset>,
    nextValue: Float,
) {
    val next = nextValue.coerceIn(minZoom, maxZoom)
    // currentScale is updated on every animation frame, so a double tap during the animation reads
    // the in-between value. For example, tapping at 1.2x sends 1.2 → 2.4, and tapping at 2x sends
    // it back to 1.
    scaleAnim.animateTo(targetValue = next, animationSpec = tween(durationMillis = 180)) {
        setZoomScale(currentScale, this.value)
    }
    // The offset returns to zero only after the animation has finished at 1x, so the pan stays in
    // place while zooming out.
    if (next == 1f) {
        setZoomOffset(currentOffset, Offset.Zero)
    }
}
