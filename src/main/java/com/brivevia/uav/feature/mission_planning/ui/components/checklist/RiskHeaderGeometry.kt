package com.brivevia.uav.feature.mission_planning.ui.components.checklist

/**
 * Linear geometry for the sticky risk header:
 *  - `backgroundWidth`   = `lerp(cardWidth, fullWidth, progress)`.
 *  - `backgroundCenterX` = `lerp(cardCenterX, fullWidth / 2, progress)`.
 *  - `contentWidth`      = `lerp(cardWidth, cappedContentMaxWidth, progress)`, where the cap is
 *    `cardWidth + 2 * inset`, limited to the larger of `fullWidth` and `cardWidth`.
 *  - `contentCenterX`    = `cardCenterX` throughout.
 *
 * Pure value math, driven by the same clamped [RiskScoreCollapse.progress].
 */
internal data class RiskHeaderGeometry(
    val backgroundWidth: Float,
    val backgroundCenterX: Float,
    val contentWidth: Float,
    val contentCenterX: Float,
) {
    companion object {
        fun make(
            fullWidth: Float,
            cardWidth: Float,
            cardCenterX: Float,
            progress: Float,
            inset: Float = RiskScoreCollapse.EXPANDED_INSET,
        ): RiskHeaderGeometry {
            // Clamps the raw progress, so callers may pass overshooting values. NaN becomes 0, the
            // expanded layout.
            val p = RiskScoreCollapse(progress).progress
            // Example: cardWidth 328, inset 16, fullWidth 360 gives 360. If cardWidth is wider
            // than fullWidth, the cap is cardWidth, so the content never grows past the card.
            val cappedContentMaxWidth =
                (2f * inset + cardWidth).coerceAtMost(maxOf(fullWidth, cardWidth))
            return RiskHeaderGeometry(
                backgroundWidth = RiskScoreCollapse.lerp(cardWidth, fullWidth, p),
                backgroundCenterX = RiskScoreCollapse.lerp(cardCenterX, fullWidth / 2f, p),
                contentWidth = RiskScoreCollapse.lerp(cardWidth, cappedContentMaxWidth, p),
                contentCenterX = cardCenterX,
            )
        }
    }
}
