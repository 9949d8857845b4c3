/*
 * Handles the callbacks from creating an offer during a reconnect. On success, the offer goes
 * through the engine's disableOpusDtx and is set as the local description. If either creating the
 * offer or setting it fails, the error is logged and a retry after the cooldown is posted to the
 * engine's handler. Each posted retry first checks that sessionId is still current, so a failure
 * from a session that has been superseded schedules nothing.
 */
package com.brivevia.uav.feature.streaming.engine.webrtc

import com.brivevia.uav.core.logging.Category
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/** WebRTC observer for the reconnect-offer creation flow. */
internal class ReconnectOfferObserver(
    private val pc: PeerConnection,
    private val engine: WhipStreamEngine,
    private val sessionId: Long,
) : SdpObserver {
    override fun onCreateSuccess(offer: SessionDescription) {
        // The DTX-adjusted offer, not the one passed in, becomes the local description.
        pc.setLocalDescription(object : SdpObserver {
            override fun onSetFailure(error: String?) {
                engine.logger.error(Category.Streaming, "reconnect setLocalDescription failed: $error")
                engine.handler.post {
                    if (!engine.sessionGuard.isCurrent(sessionId)) return@post
                    engine.scheduleRetryAfterCooldown()
                }
            }
            override fun onSetSuccess() {}
            override fun onCreateSuccess(p0: SessionDescription?) {}
            override fun onCreateFailure(p0: String?) {}
        }, engine.disableOpusDtx(offer))
    }
    override fun onCreateFailure(error: String?) {
        engine.logger.error(Category.Streaming, "reconnect createOffer failed: $error")
        engine.handler.post {
            if (!engine.sessionGuard.isCurrent(sessionId)) return@post
            engine.scheduleRetryAfterCooldown()
        }
    }
    override fun onSetSuccess() {}
    override fun onSetFailure(p0: String?) {}
}
