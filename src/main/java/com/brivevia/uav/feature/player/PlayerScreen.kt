package com.brivevia.uav.feature.player

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.brivevia.uav.core.common.models.WebRtcServerConfig
import com.brivevia.uav.feature.player.engine.EndReason
import com.brivevia.uav.feature.player.engine.PlayerState
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

@Composable
fun PlayerScreen(
    whepUrl: String,
    onBack: () -> Unit,
    /**
     * Callback invocat când player-ul se termină cu eșec ÎNAINTE să fi ajuns
     * la `Playing` în această sesiune de composition. Apelat cel mult o dată.
     *
     * Nullable cu default `null` — fără callback nu se face niciun fallback.
     */
    onWhepFailedBeforeConnect: (() -> Unit)? = null,
    /**
     * Callback apelat când renderer-ul raportează o nouă dimensiune a
     * frame-ului video. Orientarea sursă este clasificată prin
     * `classifySourceOrientation` și raportată înapoi consumer-ului.
     *
     * Default `{}` = no-op.
     */
    onSourceOrientation: (SourceOrientation) -> Unit = {},
    /**
     * Optional WebRTC server overrides forwarded la `PlayerViewModel.start`.
     */
    config: WebRtcServerConfig? = null,
    viewModel: PlayerViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isMuted by viewModel.isMuted.collectAsStateWithLifecycle()
    val fillStretchEnabled by viewModel.fillStretchEnabled.collectAsStateWithLifecycle()

    // Detects a failure before the player ever reached Playing. Once it has
    // been connected, later failures don't trigger the fallback callback.
    var wasEverConnected by remember { mutableStateOf(false) }
    var fallbackInvoked by remember { mutableStateOf(false) }
    // Effective source frame size reported by the renderer; IntSize.Zero
    // until the first resolution callback.
    var sourceFrameSize by remember { mutableStateOf(IntSize.Zero) }

    // Keyed on the callback too, so the latest lambda is the one invoked.
    LaunchedEffect(state, onWhepFailedBeforeConnect) {
        when (val s = state) {
            is PlayerState.Playing -> wasEverConnected = true
            is PlayerState.Ended -> {
                // Only an explicit Stopped end is a normal stop; every other EndReason counts as a
                // failure.
                val isFailure = s.reason !is EndReason.Stopped
                // Guarded by fallbackInvoked because this effect reruns whenever the callback
                // instance changes while state is still the same Ended value, which would
                // otherwise fire the fallback again.
                if (isFailure && !wasEverConnected && !fallbackInvoked && onWhepFailedBeforeConnect != null) {
                    fallbackInvoked = true
                    onWhepFailedBeforeConnect()
                }
            }
            else -> Unit
        }
    }

    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Created once per composition; released through the ViewModel when the
    // screen leaves composition.
    val renderer = remember {
        SurfaceViewRenderer(context).apply {
            init(viewModel.eglBaseContext, object : RendererCommon.RendererEvents {
                override fun onFirstFrameRendered() = Unit
                override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                    // Swap dimensions when the frame is rotated by 90 or 270 degrees.
                    val (effW, effH) = if (rotation % 180 == 0) {
                        videoWidth to videoHeight
                    } else {
                        // For example, a 1920x1080 frame with rotation 90 is reported as
                        // 1080x1920, so it is classified by its displayed shape.
                        videoHeight to videoWidth
                    }
                    sourceFrameSize = IntSize(effW, effH)
                    onSourceOrientation(classifySourceOrientation(effW, effH))
                }
            })
            // Fit the whole frame, letterboxing instead of cropping.
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        }
    }

    // Release the renderer when the screen leaves composition.
    DisposableEffect(Unit) {
        // Keyed on Unit, so the single remembered renderer is released exactly once, when the
        // screen leaves composition.
        onDispose { viewModel.releaseRenderer(renderer) }
    }

    // Start playback on resume, stop it on pause.
    DisposableEffect(lifecycle, whepUrl) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Runs on every resume, so playback restarts after each pause; a changed whepUrl
                // re-registers the observer and starts with the new URL.
                Lifecycle.Event.ON_RESUME -> viewModel.start(whepUrl, renderer, config)
                Lifecycle.Event.ON_PAUSE -> viewModel.stop()
                else -> Unit
            }
        }
        // Adding the observer replays lifecycle events up to the current state, so an already
        // resumed screen starts playback right away.
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    PlayerScreenContent(
        state = state,
        isMuted = isMuted,
        renderer = renderer,
        sourceFrameSize = sourceFrameSize,
        fillStretchEnabled = fillStretchEnabled,
        onBack = onBack,
        onToggleMute = viewModel::toggleMute,
        onToggleFillStretch = {
            val nextFill = viewModel.toggleFillStretch()
            Toast.makeText(
                context,
                if (nextFill) "Fill: on" else "Fill: off",
                Toast.LENGTH_SHORT,
            ).show()
        },
        onRetry = { viewModel.start(whepUrl, renderer, config) },
        false,
    )
}
