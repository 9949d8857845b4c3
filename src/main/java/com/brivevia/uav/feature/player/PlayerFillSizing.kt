package com.brivevia.uav.feature.player

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Pure layout math for the player's renderer sizing.
 */

/**
 * Fits the source aspect inside the viewport. When [fillEnabled] is `true`, the returned
 * placement also carries a uniform scale that makes the fitted size cover the whole viewport;
 * otherwise the scale is 1.
 */
internal fun computeRendererPlacement(
    sourceWidthPx: Int,
    sourceHeightPx: Int,
    viewportWidthPx: Int,
    viewportHeightPx: Int,
    fillEnabled: Boolean,
): RendererPlacement {
    if (viewportWidthPx <= 0 || viewportHeightPx <= 0) {
        // Viewport not measured yet.
        return RendererPlacement(0, 0, 1f, 1f)
    }
    if (sourceWidthPx <= 0 || sourceHeightPx <= 0) {
        // Source size unknown — match viewport with no zoom.
        return RendererPlacement(viewportWidthPx, viewportHeightPx, 1f, 1f)
    }
    val sourceAspect = sourceWidthPx.toFloat() / sourceHeightPx.toFloat()
    val viewportAspect = viewportWidthPx.toFloat() / viewportHeightPx.toFloat()
    // Scale-to-fit: a source wider than the viewport is limited by the width, a taller one
    // by the height.
    val (effW, effH) = if (sourceAspect > viewportAspect) {
        // Example: a 1920x1080 source in a 1080x1920 viewport fits to 1080x607, and fill then
        // scales by max(1, 1920/607) ≈ 3.16.
        viewportWidthPx to (viewportWidthPx / sourceAspect).toInt()
    } else {
        (viewportHeightPx * sourceAspect).toInt() to viewportHeightPx
    }
    // An extreme aspect can truncate effW or effH to 0; returning scale 1 here avoids dividing by
    // zero below.
    if (!fillEnabled || effW <= 0 || effH <= 0) return RendererPlacement(effW, effH, 1f, 1f)
    // Fill: scale uniformly up to cover the full viewport.
    val scale = max(viewportWidthPx.toFloat() / effW, viewportHeightPx.toFloat() / effH)
    return RendererPlacement(effW, effH, scale, scale)
}

/**
 * Fraction by which the larger of the source and viewport aspects exceeds the smaller one.
 * Returns 0 when any size is not positive.
 */
internal fun aspectMismatchFraction(
    sourceWidthPx: Int,
    sourceHeightPx: Int,
    viewportWidthPx: Int,
    viewportHeightPx: Int,
): Float {
    if (sourceWidthPx <= 0 || sourceHeightPx <= 0 || viewportWidthPx <= 0 || viewportHeightPx <= 0) return 0f
    val sourceA = sourceWidthPx.toFloat() / sourceHeightPx.toFloat()
    val viewA = viewportWidthPx.toFloat() / viewportHeightPx.toFloat()
    // Example: a 16:9 source in a 4:3 viewport gives 1.778 / 1.333 - 1 ≈ 0.33; equal aspects give
    // 0.
    return max(sourceA, viewA) / min(sourceA, viewA) - 1f
}

/**
 * Bucket a source frame by its aspect. [squareTolerance] is the deviation of the aspect ratio
 * from 1:1 inside which the frame still counts as square. Unknown sizes count as square.
 */
internal fun classifySourceOrientation(
    widthPx: Int,
    heightPx: Int,
    squareTolerance: Float = 0.02f,
): SourceOrientation {
    if (widthPx <= 0 || heightPx <= 0) return SourceOrientation.SQUARE
    val r = widthPx.toFloat() / heightPx.toFloat()
    // With the default 0.02, a 1000x990 frame (ratio ≈ 1.0101) is square and a 1000x970 frame (≈
    // 1.031) is landscape.
    return if (abs(r - 1f) <= squareTolerance) SourceOrientation.SQUARE
    else if (heightPx > widthPx) SourceOrientation.PORTRAIT
    else SourceOrientation.LANDSCAPE
}
