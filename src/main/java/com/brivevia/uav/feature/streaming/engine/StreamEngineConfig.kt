/*
 * Bundles the settings that one stream engine starts with into a single immutable value.
 */
package com.brivevia.uav.feature.streaming.engine

import android.content.Intent
import com.brivevia.uav.core.common.models.WebRtcServerConfig
import com.brivevia.uav.feature.streaming.transport.StreamTransport

/**
 * Screen capture is the default video source, while the projection intent and the WebRTC server
 * settings stay null unless a caller supplies them.
 */
data class StreamEngineConfig(
    val transport: StreamTransport,
    val videoSource: StreamVideoSource = StreamVideoSource.Screen,
    val streamWidth: Int,
    val streamHeight: Int,
    val audioEnabled: Boolean,
    val autoBWEnabled: Boolean,
    val timeGapFromServer: Long,
    val mediaProjectionPermissionResultData: Intent? = null,
    val webRtcServerConfig: WebRtcServerConfig? = null
)
