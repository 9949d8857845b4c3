/*
 * Supplies a Compose shape whose outline comes from drawBottomNavBarPath, given the layout size
 * and two radii converted from dp to pixels.
 */
package com.brivevia.uav.app.activity.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class BottomNavBarShape(
    private val cornerRadius: Float = 24f,
    private val notchRadius: Float = 32f
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Radii are kept as dp and converted per call, so at density 2.0 the default 24 becomes 48
        // px.
        val cornerRadiusPx = with(density) { cornerRadius.dp.toPx() }
        val notchRadiusPx = with(density) { notchRadius.dp.toPx() }
        
        return Outline.Generic(drawBottomNavBarPath(size, cornerRadiusPx, notchRadiusPx))
    }
}
