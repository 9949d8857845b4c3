/*
 * Where an effective WebRTC setting shown in a readout row came from.
 */
package com.brivevia.uav.feature.streaming.ui.tabs

internal enum class WebRtcConfigSource {
    OVERRIDE,
    SERVER,
    DEFAULT,
    LOCAL_UNSUPPORTED,
}
