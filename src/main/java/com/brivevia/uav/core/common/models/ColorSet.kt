package com.brivevia.uav.core.common.models

/**
 * Color set with surface and onSurface colors
 */
data class ColorSet(val surfaceColor: Int, val onSurfaceColor: Int)
