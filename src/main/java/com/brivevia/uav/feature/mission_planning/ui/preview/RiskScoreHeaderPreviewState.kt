package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.feature.mission_planning.ui.components.checklist.RiskScoreModel

/** One preview case: a label, the header's model and its collapse progress. */
data class RiskScoreHeaderPreviewState(
    val label: String,
    val model: RiskScoreModel,
    val progress: Float,
)
