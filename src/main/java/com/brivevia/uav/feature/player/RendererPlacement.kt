package com.brivevia.uav.feature.player

/** Wrapper size and per-axis fill scale for the video renderer. */
data class RendererPlacement(
    val wrapperWidthPx: Int,
    val wrapperHeightPx: Int,
    val fillScaleX: Float,
    val fillScaleY: Float
) {
    /** True when either axis is scaled away from 1. */
    val isStretched: Boolean
        get() = fillScaleX != 1f || fillScaleY != 1f
}
