package com.brivevia.uav.feature.player

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import com.brivevia.uav.feature.player.engine.PlayerState
import com.brivevia.uav.feature.player.overlays.ConnectingOverlay
import com.brivevia.uav.feature.player.overlays.EndedOverlay
import com.brivevia.uav.feature.player.overlays.ReconnectingOverlay
import org.webrtc.SurfaceViewRenderer

private const val TAG = "PlayerZoomPan"

/**
 * Stateless render-and-chrome composable for the player: the video
 * renderer with pinch-zoom / pan, the state overlays, the player
 * controls and an optional stats overlay.
 */
@Composable
fun PlayerScreenContent(
    state: PlayerState,
    isMuted: Boolean,
    renderer: SurfaceViewRenderer,
    sourceFrameSize: IntSize,
    fillStretchEnabled: Boolean,
    onBack: () -> Unit,
    onToggleMute: () -> Unit,
    onToggleFillStretch: () -> Unit,
    onRetry: () -> Unit,
    showStatsOverlay: Boolean = false,
) {
    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }

    val density = LocalDensity.current

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit) {
                // Stored offsets accumulate here; the clamp is applied when placing the view,
                // against the scale current at that moment, and written back to the stored offsets.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale = (scale * zoom).coerceIn(1f, 4f)
                    offsetX += pan.x
                    offsetY += pan.y
                    Log.d(
                        TAG,
                        "transform: pan=$pan zoom=$zoom → scale=$scale offset=($offsetX,$offsetY)",
                    )
                }
            }
            .pointerInput(Unit) {
                // This is a separate pointerInput so the double-tap reset does not compete with
                // the transform detector's handling. Both use the key Unit, so the gesture blocks
                // are never restarted and rely on the state delegates for current values.
                detectTapGestures(
                    onDoubleTap = { _ ->
                        Log.d(TAG, "double-tap → reset to 1x")
                        scale = 1f
                        offsetX = 0f
                        offsetY = 0f
                    },
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        // Target box = (maxWidth, maxHeight) from BoxWithConstraints. Both
        // constraints arrive as Dp; convert back to pixels for the math
        // helper so it operates on matching units.
        val targetWPx = with(density) { maxWidth.roundToPx() }
        val targetHPx = with(density) { maxHeight.roundToPx() }

        val placement = computeRendererPlacement(
            sourceWidthPx = sourceFrameSize.width,
            sourceHeightPx = sourceFrameSize.height,
            viewportWidthPx = targetWPx,
            viewportHeightPx = targetHPx,
            fillEnabled = fillStretchEnabled,
        )
        val rendererWPx = placement.wrapperWidthPx
        val rendererHPx = placement.wrapperHeightPx

        // Reset zoom/pan when the box dimensions change (e.g., on
        // orientation flip, where maxWidth/maxHeight swap and any
        // accumulated zoom would over-magnify). Side-effect, not a pure
        // expression, so LaunchedEffect rather than remember{}.
        androidx.compose.runtime.LaunchedEffect(targetWPx, targetHPx) {
            scale = 1f
            offsetX = 0f
            offsetY = 0f
        }

        // Size the AndroidView to the renderer wrapper size in Dp rather
        // than Modifier.fillMaxSize.
        val rendererWDp = with(density) { rendererWPx.toDp() }
        val rendererHDp = with(density) { rendererHPx.toDp() }

        // Combined transform: zoom × fill-stretch aspect scale, plus pan.
        // The view's pivot defaults to its center, so the zoom anchors
        // there.
        val combinedScaleX = scale * placement.fillScaleX
        // The fill-stretch factors multiply the user zoom per axis. For example, zoom 2 with
        // fillScaleX 1.5 gives scaleX 3.
        val combinedScaleY = scale * placement.fillScaleY

        // Clamp the offset against the after-transform dimensions.
        val effectiveWPx = rendererWPx * combinedScaleX
        val effectiveHPx = rendererHPx * combinedScaleY
        // Pan is allowed only as far as the scaled renderer overhangs the box on each side. For
        // example, 1080 px scaled by 2 in a 1080 px box gives 2160, so 540 px either way. When the
        // scaled renderer fits, the limit is 0 and the view stays centred.
        val clampMaxX = ((effectiveWPx - targetWPx) / 2f).coerceAtLeast(0f)
        val clampMaxY = ((effectiveHPx - targetHPx) / 2f).coerceAtLeast(0f)
        val clampedX = offsetX.coerceIn(-clampMaxX, clampMaxX)
        val clampedY = offsetY.coerceIn(-clampMaxY, clampMaxY)
        androidx.compose.runtime.SideEffect {
            offsetX = clampedX
            offsetY = clampedY
        }

        // Keying on the four applied values means a new update lambda is built only when one of
        // them changes.
        val rendererUpdate = remember(combinedScaleX, combinedScaleY, clampedX, clampedY) {
            { r: SurfaceViewRenderer ->
                r.scaleX = combinedScaleX
                r.scaleY = combinedScaleY
                r.translationX = clampedX
                r.translationY = clampedY
            }
        }

        // The factory hands back the caller's renderer instance rather than creating a view. The
        // Dp size comes from the wrapper size, and stretch and zoom are applied on top through
        // scaleX and scaleY.
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { renderer },
            modifier = Modifier.size(rendererWDp, rendererHDp),
            update = rendererUpdate,
        )

        // Idle shares the connecting overlay, and Playing draws no overlay over the video.
        when (state) {
            PlayerState.Idle, PlayerState.Connecting -> ConnectingOverlay()
            is PlayerState.Reconnecting -> ReconnectingOverlay(state.attempt)
            is PlayerState.Ended -> EndedOverlay(state.reason, onRetry)
            PlayerState.Playing -> Unit
        }

        PlayerControls(
            isMuted = isMuted,
            onBack = onBack,
            onToggleMute = onToggleMute,
            extraControls = {
                // Fill-stretch toggle; the icon tint is dimmed to alpha 0.4
                // when off.
                androidx.compose.material3.IconButton(
                    onClick = onToggleFillStretch,
                    modifier = Modifier.background(
                        color = Color.Black.copy(alpha = 0.4f),
                        shape = CircleShape,
                    ),
                ) {
                    androidx.compose.material3.Icon(
                        imageVector = androidx.compose.material.icons.Icons.Default.AspectRatio,
                        contentDescription = if (fillStretchEnabled) {
                            "Fill: on"
                        } else {
                            "Fill: off"
                        },
                        tint = if (fillStretchEnabled) {
                            Color.White
                        } else {
                            Color.White.copy(alpha = 0.4f)
                        },
                    )
                }
            },
        )

        // Stats overlay, anchored bottom-left.
        if (showStatsOverlay) {
            val mismatch = aspectMismatchFraction(
                sourceWidthPx = sourceFrameSize.width,
                sourceHeightPx = sourceFrameSize.height,
                viewportWidthPx = targetWPx,
                viewportHeightPx = targetHPx,
            )
            val label = buildString {
                append("fill ").append(if (fillStretchEnabled) "on" else "off")
                // toInt truncates toward zero, so a mismatch of 0.127 shows as 12%.
                append(" · aspect ").append((mismatch * 100f).toInt()).append("%")
            }
            Box(modifier = Modifier.align(Alignment.BottomStart)) {
                PlayerStatsOverlay(label = label)
            }
        }
    }
}
