/*
 * Holds the inputs for one readout preview; a null raw config lets a preview show the case with no
 * server config.
 */
package com.brivevia.uav.feature.streaming.ui.preview

import com.brivevia.uav.core.common.models.WebRtcConfigOverrides
import com.brivevia.uav.core.common.models.WebRtcServerConfig

internal data class ReadoutPreviewState(
    val label: String,
    val raw: WebRtcServerConfig?,
    val overrides: WebRtcConfigOverrides,
    val deviceSupportsHighProfile: Boolean,
)
