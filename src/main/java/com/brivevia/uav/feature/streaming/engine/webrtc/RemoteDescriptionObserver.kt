/*
 * Reports the result of applying the remote answer. On success it only logs, including the
 * engine's reconnectAttempt. On failure it logs, then posts to the engine's handler. There, a
 * stale sessionId is ignored; otherwise the engine either schedules a retry after the cooldown or
 * ends the stream with SignalingFailed, depending on hasReachedConnected.
 */
package com.brivevia.uav.feature.streaming.engine.webrtc

import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.feature.streaming.engine.StreamEndReason
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/** WebRTC observer for the remote-answer application step. */
internal class RemoteDescriptionObserver(
    private val engine: WhipStreamEngine,
    private val sessionId: Long,
) : SdpObserver {
    override fun onSetSuccess() {
        engine.logger.info(
            Category.Streaming,
            "WhipStreamEngine: SDP exchange complete; awaiting ICE CONNECTED " +
                "(reconnectAttempt=${engine.reconnectAttempt})",
        )
    }
    override fun onSetFailure(error: String?) {
        engine.logger.error(Category.Streaming, "setRemoteDescription failed: $error")
        engine.handler.post {
            if (engine.sessionGuard.isCurrent(sessionId)) {
                // Once the session has reached ICE CONNECTED, an apply failure is retried
                // instead of ending the stream.
                if (engine.hasReachedConnected) {
                    engine.scheduleRetryAfterCooldown()
                } else {
                    // With no listener set, the failure is only logged and nothing else happens.
                    engine.listener?.onStreamEnded(
                        StreamEndReason.SignalingFailed(null, "setRemoteDescription: $error")
                    )
                }
            }
        }
    }
    /**
     * Creation callbacks do not arise for a set-description step and are ignored.
     */
    override fun onCreateSuccess(p0: SessionDescription?) {}
    override fun onCreateFailure(p0: String?) {}
}
