/*
 * Renders the WebRTC config debug readout once for each state the readout provider supplies. For
 * every state, the effective config is derived the same way, from the raw config and the
 * overrides.
 */
package com.brivevia.uav.feature.streaming.ui.preview

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.brivevia.uav.core.common.models.WebRtcServerConfig
import com.brivevia.uav.feature.streaming.ui.tabs.WebRtcConfigDebugReadoutContent

@Preview
@Composable
private fun WebRtcConfigDebugReadoutPreview(
    @PreviewParameter(ReadoutPreviewProvider::class) state: ReadoutPreviewState,
) {
    MaterialTheme {
        Surface {
            // Both callbacks are empty, so clicking a field or clearing all overrides changes
            // nothing in the preview.
            WebRtcConfigDebugReadoutContent(
                raw = state.raw,
                // Without a server config, fall back to all defaults before applying overrides.
                effective = (state.raw ?: WebRtcServerConfig()).effective(state.overrides),
                overrides = state.overrides,
                deviceSupportsHighProfile = state.deviceSupportsHighProfile,
                onFieldClick = {},
                onClearAll = {},
            )
        }
    }
}
