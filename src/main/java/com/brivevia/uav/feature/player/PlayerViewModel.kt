package com.brivevia.uav.feature.player

import androidx.lifecycle.ViewModel

import com.brivevia.uav.core.common.models.WebRtcServerConfig
import com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider
import com.brivevia.uav.feature.player.engine.PlayerState
import com.brivevia.uav.feature.player.engine.WhepPlayerEngine

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSink

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val engine: WhepPlayerEngine,
    private val factoryProvider: PeerConnectionFactoryProvider,
    private val settingsStore: PlayerSettingsStore
) : ViewModel() {

    val state: StateFlow<PlayerState> = engine.state

    private val _isMuted = MutableStateFlow(false)
    val isMuted: StateFlow<Boolean> = _isMuted.asStateFlow()

    // Fill-stretch toggle, seeded from and persisted to the settings store.
    private val _fillStretchEnabled = MutableStateFlow(settingsStore.fillStretchEnabled)
    val fillStretchEnabled: StateFlow<Boolean> = _fillStretchEnabled.asStateFlow()

    /**
     * The in-memory flag changes before it is persisted, and the new value is returned to the
     * caller.
     */
    fun toggleFillStretch(): Boolean {
        val next = !_fillStretchEnabled.value
        _fillStretchEnabled.value = next
        settingsStore.fillStretchEnabled = next
        return next
    }

    /**
     * Renderers should be initialised with this context, which comes from the same EglBase the
     * peer connection factory uses.
     */
    val eglBaseContext: EglBase.Context
        get() = factoryProvider.eglBase.eglBaseContext

    fun start(url: String, sink: VideoSink, webRtcServerConfig: WebRtcServerConfig? = null) {
        // Reset mute on every new start so an earlier mute doesn't carry into the next stream.
        _isMuted.value = false
        // Audio is unmuted on the engine before start, so the new stream begins with sound
        // matching the reset flag.
        engine.setAudioMuted(false)
        engine.start(url, sink, webRtcServerConfig)
    }

    fun stop() {
        engine.stop()
    }

    // Detaches the renderer from the engine and releases it once the engine reports it detached.
    fun releaseRenderer(renderer: SurfaceViewRenderer) {
        // Release waits for the detach callback so the engine stops delivering frames to the
        // renderer before it is released.
        engine.detachSink(renderer) {
            renderer.release()
        }
    }

    // Flip the reactive flag, then apply the same value to the engine's audio.
    fun toggleMute() {
        val next = !_isMuted.value
        _isMuted.value = next
        engine.setAudioMuted(next)
    }

    /**
     * The stream is stopped here even if stop() was already called, so it never outlives the
     * ViewModel.
     */
    override fun onCleared() {
        engine.stop()
    }
}
