package com.brivevia.uav.feature.player.engine

import com.brivevia.uav.core.common.models.WebRtcServerConfig
import kotlinx.coroutines.flow.StateFlow
import org.webrtc.VideoSink

/**
 * Owns one WHEP/WebRTC playback session.
 */
interface WhepPlayerEngine {
    /**
     * StateFlow replays its latest value to new collectors and skips values equal to the current
     * one, so repeating the same state is not re-delivered.
     */
    val state: StateFlow<PlayerState>

    /**
     * Starts a WHEP session subscribed to [whepUrl], rendering into [sink].
     *
     * [webRtcServerConfig] is an optional server configuration; `null` when there is none.
     */
    fun start(whepUrl: String, sink: VideoSink, webRtcServerConfig: WebRtcServerConfig? = null)

    /** Tears down the WebRTC session. */
    fun stop()

    /**
     * Detaches [sink], then invokes [afterDetached].
     */
    fun detachSink(sink: VideoSink, afterDetached: () -> Unit)

    /**
     * Mutes/unmutes the remote audio.
     */
    fun setAudioMuted(muted: Boolean)
}
