package com.brivevia.uav.core.webrtc

import com.brivevia.uav.core.common.models.WebRtcConfigOverrides
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The process-wide WebRTC config overrides that the WHIP and WHEP engines apply over the server's
 * config. Starts with nothing overridden.
 */
@Singleton
class WebRtcConfigOverridesHolder @Inject constructor() {
    private val _state = MutableStateFlow(WebRtcConfigOverrides())

    val state: StateFlow<WebRtcConfigOverrides> = _state.asStateFlow()

    /** Sets or clears overrides (the streaming screen's WebRTC readout). */
    fun update(transform: (WebRtcConfigOverrides) -> WebRtcConfigOverrides) {
        _state.value = transform(_state.value)
    }

    /** Drops every override. */
    fun clear() {
        _state.value = WebRtcConfigOverrides()
    }
}
