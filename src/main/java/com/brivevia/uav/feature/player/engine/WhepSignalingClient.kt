package com.brivevia.uav.feature.player.engine

import com.brivevia.uav.core.webrtc.signaling.HttpSdpSignalingClient
import com.brivevia.uav.core.webrtc.signaling.SignalingResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Thin wrapper around [HttpSdpSignalingClient] for WHEP signalling.
 */
@Singleton
class WhepSignalingClient @Inject constructor(
    private val httpSdpClient: HttpSdpSignalingClient,
) {
    /** POSTs [offerSdp] to [whepUrl]. */
    suspend fun postOffer(whepUrl: String, offerSdp: String): SignalingResponse =
        httpSdpClient.postOffer(whepUrl, offerSdp)

    /** DELETEs the session [resourceUrl]. */
    suspend fun deleteSession(resourceUrl: String) {
        // Nothing here catches, so HTTP client failures reach the caller unchanged.
        httpSdpClient.deleteSession(resourceUrl)
    }
}
