package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.mission_planning.ui.components.checklist.RiskScoreModel

/**
 * Drives one `@Preview` per point on the collapse curve, plus the empty-bands case:
 *
 * - expanded (0%)
 * - mid-collapse (50%)
 * - shadow fading in (90%)
 * - condensed (100%)
 * - condensed, no bands
 */
class RiskScoreHeaderPreviewParameterProvider : PreviewParameterProvider<RiskScoreHeaderPreviewState> {

    /**
     * Score 7 lies below the first band (13), so it exercises the fall-back to the first band. 40
     * and 58 land in the medium and high bands. With no bands, band is null and no range bar is
     * shown.
     */
    override val values: Sequence<RiskScoreHeaderPreviewState> = sequenceOf(
        RiskScoreHeaderPreviewState("Expanded", RiskScoreModel(7, 65, PREVIEW_RANGES), progress = 0f),
        RiskScoreHeaderPreviewState("Mid-collapse", RiskScoreModel(40, 65, PREVIEW_RANGES), progress = 0.5f),
        RiskScoreHeaderPreviewState("Shadow fading in", RiskScoreModel(40, 65, PREVIEW_RANGES), progress = 0.9f),
        RiskScoreHeaderPreviewState("Condensed", RiskScoreModel(58, 65, PREVIEW_RANGES), progress = 1f),
        RiskScoreHeaderPreviewState("Condensed, no bands", RiskScoreModel(7, 65, emptyList()), progress = 1f),
    )
}
