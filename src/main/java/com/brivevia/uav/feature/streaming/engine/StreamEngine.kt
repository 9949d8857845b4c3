package com.brivevia.uav.feature.streaming.engine

import android.media.projection.MediaProjection

/**
 * A streaming transport implementation.
 *
 * Engines report the end of a session, including failures, through
 * [StreamEngineListener.onStreamEnded].
 */
interface StreamEngine {

    /**
     * Failures are reported through listener.onStreamEnded. The projection may be null here, but
     * RtmpStreamEngine rejects null.
     */
    fun start(
        mediaProjection: MediaProjection?,
        config: StreamEngineConfig,
        listener: StreamEngineListener,
    )

    /**
     * RtmpStreamEngine reports the end from a background thread.
     */
    fun stop()

    /**
     * Mic mute/unmute during an active stream. Engines that cannot change audio at runtime
     * may ignore it.
     */
    fun setMicEnabled(enabled: Boolean)
}
