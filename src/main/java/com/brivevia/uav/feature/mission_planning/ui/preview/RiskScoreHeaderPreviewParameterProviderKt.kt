/*
 * Provides the shared list of three risk bands that the header previews pass to RiskScoreModel
 * alongside a maximum score of 65.
 */
@file:JvmName("RiskScoreHeaderPreviewParameterProviderKt")

package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.core.common.interfaces.ChecklistRiskRange

/**
 * RiskScoreModel sorts these by lowerBound, so their order here does not change band lookup or
 * marker position.
 */
internal val PREVIEW_RANGES =
    listOf(
        ChecklistRiskRange(
            "13 - 30",
            "low-risk",
            13,
            30,
            "Low",
        ),
        ChecklistRiskRange(
            "31 - 47",
            "medium-risk",
            31,
            47,
            "Medium",
        ),
        ChecklistRiskRange(
            "48 - 65",
            "high-risk",
            48,
            65,
            "High",
        ),
    )
