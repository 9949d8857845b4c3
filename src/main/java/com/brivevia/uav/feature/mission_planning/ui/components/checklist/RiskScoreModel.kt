package com.brivevia.uav.feature.mission_planning.ui.components.checklist

import com.brivevia.uav.core.common.interfaces.ChecklistRiskRange

/**
 * The resolved values for the header.
 *
 * @param score Summed weight of every checked item.
 * @param maxScore Summed weight of every item in the checklist.
 * @param ranges Risk bands, sorted by [ChecklistRiskRange.lowerBound].
 */
class RiskScoreModel(
    val score: Int,
    val maxScore: Int,
    ranges: List<ChecklistRiskRange>,
) {

    /**
     * band and markerFraction treat the first and last entries as the ends of the scale. Sorting
     * also makes equality independent of the input order.
     */
    val ranges: List<ChecklistRiskRange> = ranges.sortedBy { it.lowerBound }

    /**
     * The band containing [score]. A score below every band falls back to the first band, any
     * other unmatched score to the last one; `null` when there are no risk ranges.
     */
    val band: ChecklistRiskRange? get() =
        ranges.firstOrNull { score in it.lowerBound..it.upperBound }
            ?: ranges.firstOrNull()?.takeIf { score < it.lowerBound }
            ?: ranges.lastOrNull()

    /** False when there is no range bar to draw: no bands, or nothing to weigh a score against. */
    val showsRangeBar: Boolean
        get() = ranges.isNotEmpty() && maxScore > 0

    /**
     * [score]'s position along the range bar as a 0–1 fraction — the marker's centre line.
     *
     * Positioned on the **whole band span**, not on [maxScore]: a band can start mid-scale
     * (31–47 on a 13–65 scale), and locating the marker by its fraction of `maxScore` would
     * put equal scores in different bands at different positions over the same coloured bar.
     */
    val markerFraction: Float get() {
        val first = ranges.firstOrNull() ?: return 0f
        // Bounds are inclusive, so 13..65 spans 53 values. The floor of 1 avoids dividing by zero
        // when the last upper bound is below the first lower bound.
        val span = (ranges.last().upperBound - first.lowerBound + 1).coerceAtLeast(1)
        // Clamping keeps the marker on the bar. Score 7 maps to 0, and 40 maps to 27/53, about
        // 0.51.
        val offset = (score - first.lowerBound).coerceIn(0, span - 1)
        return offset / span.toFloat()
    }

    // Value equality on score, maxScore and the sorted ranges.
    override fun equals(other: Any?): Boolean {
        if (other !is RiskScoreModel) return false
        return score == other.score && maxScore == other.maxScore && ranges == other.ranges
    }

    /**
     * Uses the same fields as equals, so equal models hash alike.
     */
    override fun hashCode(): Int = 31 * (31 * score + maxScore) + ranges.hashCode()

    override fun toString(): String = "RiskScoreModel(score=$score, maxScore=$maxScore, ranges=$ranges)"
}
