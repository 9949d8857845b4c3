package com.brivevia.uav.feature.mission_planning.ui.components.checklist

/**
 * Test tags used by the risk score header's tests.
 */
object RiskScoreHeaderTestTags {

    /**
     * The inline slot.
     */
    const val SLOT = "risk_score_header_slot"

    /**
     * Whichever copy is drawn — expanded or condensed.
     */
    const val HEADER = "risk_score_header"
}
