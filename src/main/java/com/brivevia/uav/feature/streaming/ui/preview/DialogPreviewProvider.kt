/*
 * Supplies sample fields for the override dialog preview, one each of the integer, enum and
 * boolean variants. Each has empty callbacks, so interacting with it in the preview does nothing.
 */
package com.brivevia.uav.feature.streaming.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.DegradationPreferenceMode
import com.brivevia.uav.feature.streaming.ui.tabs.OverrideField

internal class DialogPreviewProvider : PreviewParameterProvider<OverrideField> {
    /**
     * Each value in this sequence gives one separate preview rendering.
     */
    override val values: Sequence<OverrideField> = sequenceOf(
        OverrideField.IntField("max_bitrate_bps", "6291456", "default", 1, {}, {}),
        OverrideField.EnumField(
            "degradation_preference", "MAINTAIN_RESOLUTION", "server",
            DegradationPreferenceMode.MAINTAIN_RESOLUTION, {}, {},
        ),
        OverrideField.BoolField("264_high_profile", "false", "default", false, {}, {}),
    )
}
