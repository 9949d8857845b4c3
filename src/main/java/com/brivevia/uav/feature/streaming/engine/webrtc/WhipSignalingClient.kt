package com.brivevia.uav.feature.streaming.engine.webrtc

import com.brivevia.uav.core.webrtc.signaling.HttpSdpSignalingClient
import com.brivevia.uav.core.webrtc.signaling.SignalingResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance; both calls pass their arguments unchanged to the HTTP SDP signaling client.
 */
@Singleton
class WhipSignalingClient @Inject constructor(
    private val httpSdpClient: HttpSdpSignalingClient,
) {
    suspend fun postOffer(whipUrl: String, offerSdp: String): SignalingResponse {
        return httpSdpClient.postOffer(whipUrl, offerSdp)
    }

    suspend fun deleteSession(resourceUrl: String) {
        httpSdpClient.deleteSession(resourceUrl)
    }
}
