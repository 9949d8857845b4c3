package com.brivevia.uav.feature.mission_planning.ui.components.checklist

/**
 * Progress-driven collapse geometry for the sticky risk header.
 *
 * All interpolation here is explicit [lerp] between the expanded and collapsed resting values.
 */
internal class RiskScoreCollapse(progress: Float) {
    /** Always in `0.0f..1.0f`. */
    val progress: Float = progress.clamp01()

    /** Linear interpolation between two resting values using the clamped [progress]. */
    private fun lerp(from: Float, to: Float): Float = lerp(from, to, progress)

    /** Shell/horizontal page inset: `16.dp -> 0`. */
    val outerInset: Float get() = lerp(EXPANDED_INSET, 0f)

    /** Card corners fade off as the surface becomes full-bleed: `12.dp -> 0`. */
    val cornerRadius: Float get() = lerp(12f, 0f)

    /** Vertical breathing room: `16.dp -> 12.dp`. */
    val verticalPadding: Float get() = lerp(EXPANDED_INSET, 12f)

    /** Space between the score block and below-the-bar copy: `12.dp -> 0`. */
    val sectionSpacing: Float get() = lerp(12f, 0f)

    /** Factor for controls that only exist while fully expanded (e.g. maximum copy): `1 -> 0`. */
    val expandedOnly: Float get() = 1f - progress

    /** Headline numeral: `45.sp -> 24.sp`. */
    val scoreFontSize: Float get() = lerp(45f, 24f)

    /** Headline line height: `52.sp -> 30.sp`. */
    val scoreLineHeight: Float get() = lerp(52f, 30f)

    /** Maximum-score copy: `16.sp -> 13.sp`. */
    val maximumFontSize: Float get() = lerp(16f, 13f)

    /** Maximum-copy line height: `24.sp -> 18.sp`. */
    val maximumLineHeight: Float get() = lerp(24f, 18f)

    /** Status pill text: `14.sp -> 12.sp`. */
    val pillFontSize: Float get() = lerp(14f, 12f)

    /** Status pill line height: `20.sp -> 16.sp`. */
    val pillLineHeight: Float get() = lerp(20f, 16f)

    /** Status pill horizontal padding: `16.dp -> 10.dp`. */
    val pillHorizontalPadding: Float get() = lerp(EXPANDED_INSET, 10f)

    /** Status pill vertical padding: `8.dp -> 4.dp`. */
    val pillVerticalPadding: Float get() = lerp(8f, 4f)

    /** Main score bar height: `10.dp -> 6.dp`. */
    val barHeight: Float get() = lerp(10f, 6f)

    /** Position marker diameter: `14.dp -> 10.dp`. */
    val markerSize: Float get() = lerp(14f, 10f)

    /** Inline bar (next to pill) width: grows `0 -> 96.dp`. */
    val inlineBarWidth: Float get() = lerp(0f, INLINE_BAR_WIDTH)

    /** Gap between the maximum copy and the pill: `0 -> 8.dp`. */
    val pillLeadingGap: Float get() = lerp(0f, 8f)

    /** Horizontal phase progress, run over the first 60% of collapse. */
    val barHorizontalProgress: Float get() = (progress / 0.6f).coerceAtMost(1f)

    /** Background-blend progress: the whole collapse, not the 0.6 run. */
    val barBackgroundBlend: Float get() = progress

    /** Shadow opacity, faded in only during the last 20% of collapse (progress `≥ 0.8`). */
    val shadowOpacity: Float get() = ((progress - 0.8f) / 0.2f).clamp01()

    /**
     * Compares the clamped values, so inputs 1.5f and 1f are equal, and so are NaN and 0f.
     */
    override fun equals(other: Any?): Boolean = other is RiskScoreCollapse && other.progress == progress

    override fun hashCode(): Int = progress.toBits()

    override fun toString(): String = "RiskScoreCollapse(progress=$progress)"

    /**
     * EXPANDED_INSET is also the default inset for distance, collapseOffset and headerTop.
     * Changing it moves the scroll thresholds as well as the spacing.
     */
    companion object {
        /** Shell inset fully expanded: `16.dp`. */
        const val EXPANDED_INSET: Float = 16f

        /** Inline bar fully expanded (next to pill): `96.dp`. */
        const val INLINE_BAR_WIDTH: Float = 96f

        /**
         * Scroll distance over which the header finishes collapsing: the expanded card height
         * plus [inset] minus the condensed header height, never negative.
         */
        fun distance(
            expandedHeight: Float,
            condensedHeight: Float,
            inset: Float = EXPANDED_INSET,
        ): Float {
            // A non-positive or NaN expanded height yields no collapse distance.
            if (!(expandedHeight > 0f)) return 0f
            // Example: expanded 200, inset 16 and condensed 64 give 152. A condensed header taller
            // than expanded plus inset gives 0, not a negative distance.
            return (expandedHeight + inset - condensedHeight).coerceAtLeast(0f)
        }

        /**
         * Live `0.0f..1.0f` progress from the scroll [offset] over [distance]. With no
         * positive distance, any positive offset counts as fully collapsed.
         */
        fun progress(
            offset: Float,
            distance: Float,
        ): Float {
            // NaN guard before the `distance <= 0` short-circuit: a NaN offset never reads
            // as collapsed.
            if (offset.isNaN()) return 0f
            // Covers zero, negative and NaN distance, where dividing would give infinity or NaN.
            // The result is then all or nothing, depending on the offset's sign.
            if (!(distance > 0f)) return if (offset > 0f) 1f else 0f
            // Example: offset 76 over distance 152 gives 0.5. Negative offsets clamp to 0 and
            // overshoot clamps to 1.
            return (offset / distance).clamp01()
        }

        /** Scroll offset relative to the slot's top, less [inset]. */
        fun collapseOffset(
            scroll: Float,
            slotTop: Float,
            inset: Float = EXPANDED_INSET,
        ): Float = scroll - (slotTop - inset)

        /**
         * The header's top for a given [offset] and [progress]: zero while at rest, otherwise
         * the offset pulled up by [inset] scaled by the clamped progress.
         */
        fun headerTop(
            offset: Float,
            progress: Float,
            inset: Float = EXPANDED_INSET,
        ): Float = if (offset <= 0f) 0f else offset - inset * progress.clamp01()

        /**
         * NaN must be handled explicitly because coerceIn returns NaN unchanged, since every
         * comparison with it is false.
         */
        private fun Float.clamp01(): Float = if (isNaN()) 0f else coerceIn(0f, 1f)

        /**
         * This is unclamped: a t outside 0..1 extrapolates past both ends, so callers clamp first.
         * Example: lerp(16, 0, 0.25) gives 12.
         */
        fun lerp(
            from: Float,
            to: Float,
            t: Float,
        ): Float = from + (to - from) * t
    }
}
