package com.brivevia.uav.feature.streaming.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.WebRtcConfigOverrides
import com.brivevia.uav.core.common.models.WebRtcServerConfig

/** Readout preview states: server defaults, server values, and an override on an unsupported device. */
internal class ReadoutPreviewProvider : PreviewParameterProvider<ReadoutPreviewState> {
    override val values: Sequence<ReadoutPreviewState> = sequenceOf(
        ReadoutPreviewState("defaults", null, WebRtcConfigOverrides(), true),
        ReadoutPreviewState("server", WebRtcServerConfig(maxBitrateBps = 4_000_000, framerate = 30), WebRtcConfigOverrides(), true),
        ReadoutPreviewState("override", WebRtcServerConfig(h264HighProfile = true), WebRtcConfigOverrides(framerate = 24), false),
    )
}
