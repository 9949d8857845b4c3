/*
 * Handles offer creation when a stream starts. The created offer goes through disableOpusDtx and
 * is set as the local description. A failure in either createOffer or setLocalDescription is
 * logged. On the engine's handler it then becomes onStreamEnded with SignalingFailed, with a
 * message prefixed by the step that failed, but only if sessionId is still current. Unlike the
 * reconnect observer, no retry is ever scheduled here: any start failure ends the stream.
 */
package com.brivevia.uav.feature.streaming.engine.webrtc

import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.feature.streaming.engine.StreamEndReason
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/** WebRTC observer for the start-stream offer creation flow. */
internal class StartOfferObserver(
    private val pc: PeerConnection,
    private val engine: WhipStreamEngine,
    private val sessionId: Long,
) : SdpObserver {
    override fun onCreateSuccess(offer: SessionDescription) {
        pc.setLocalDescription(object : SdpObserver {
            override fun onSetFailure(error: String?) {
                engine.logger.error(Category.Streaming, "setLocalDescription failed: $error")
                engine.handler.post {
                    // Drops failures from a session that is no longer current by the time the post
                    // runs.
                    if (engine.sessionGuard.isCurrent(sessionId)) {
                        engine.listener?.onStreamEnded(
                            StreamEndReason.SignalingFailed(null, "setLocalDescription: $error")
                        )
                    }
                }
            }
            override fun onSetSuccess() {}
            override fun onCreateSuccess(p0: SessionDescription?) {}
            override fun onCreateFailure(p0: String?) {}
        }, engine.disableOpusDtx(offer))
    }
    override fun onCreateFailure(error: String?) {
        engine.logger.error(Category.Streaming, "createOffer failed: $error")
        engine.handler.post {
            if (engine.sessionGuard.isCurrent(sessionId)) {
                engine.listener?.onStreamEnded(
                    StreamEndReason.SignalingFailed(null, "createOffer: $error")
                )
            }
        }
    }
    override fun onSetSuccess() {}
    override fun onSetFailure(p0: String?) {}
}
