/*
 * Builds a 72 by 96 page-shaped vector icon on its first read and returns that same ImageVector on
 * every later read. The getter checks a file-private cache. If it is empty, it stacks four filled
 * paths in a Builder: the page body, a separate corner piece, a white panel with shapes above it,
 * and bars on the panel. Paths paint in the order they are added, so each one covers the ones
 * before it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Stays null until VividYml is first read, then holds the one built instance.
 */
private var _vividYml: ImageVector? = null

val DocumentIcons.VividYml: ImageVector get() {
    // Once the cache is set, the getter returns here and the Builder code below never runs again.
    _vividYml?.let { return it }
    // The viewport equals the dp size, so at the default size one path unit is one dp.
    val b = ImageVector.Builder(name = "VividYml", defaultWidth = 72.dp, defaultHeight = 96.dp, viewportWidth = 72f, viewportHeight = 96f)
    // The outline starts at (0,2) and leaves out the top-right region x 48..72, y 0..28. The curve
    // from (50,28) to (48,26) rounds that inner bend with radius 2.
    b.addPath(pathData = PathBuilder().apply { moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f); horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f); horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close() }.nodes,
        pathFillType = DefaultFillType, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
        fill = SolidColor(Color(0xFF999999)) )
    // Fills (52,1.2), (52,24), (71.9,24), which sits 4 units inside the cut, so background shows
    // between this piece and the body.
    b.addPath(pathData = PathBuilder().apply { moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f); lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close() }.nodes,
        pathFillType = DefaultFillType, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
        fill = SolidColor(Color(0xFF999999)) )
    // Painted after the body so it covers it: a 60 by 49 panel from (6,41) to (66,90), plus closed
    // subpaths in the band y 6.4..20.7.
    b.addPath(pathData = PathBuilder().apply { moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close(); moveTo(8.9f, 14.8f); lineTo(5.3f, 6.4f); horizontalLineToRelative(3.6f); lineTo(10f, 9.8f); curveToRelative(0.3f, 1f, 0.5f, 2.1f, 0.5f, 2.1f); horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0.2f, -1.1f, 0.5f, -2.1f); lineToRelative(1.1f, -3.4f); horizontalLineToRelative(3.6f); lineToRelative(-3.6f, 8.4f); verticalLineToRelative(5.9f); lineTo(8.9f, 20.7f); verticalLineToRelative(-5.9f); close(); moveTo(18.5f, 6.4f); horizontalLineToRelative(3.6f); lineToRelative(1.3f, 6f); curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f); horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f); lineToRelative(1.3f, -6f); horizontalLineToRelative(3.6f); lineToRelative(0.9f, 14.3f); horizontalLineToRelative(-3f); lineToRelative(-0.4f, -6.4f); curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f); horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f); lineToRelative(-0.9f, 4.1f); horizontalLineToRelative(-3.2f); lineToRelative(-0.9f, -4.1f); curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f); horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f); lineToRelative(-0.4f, 6.4f); horizontalLineToRelative(-3f); lineToRelative(1.2f, -14.3f); close(); moveTo(33.5f, 6.4f); horizontalLineToRelative(3.3f); verticalLineToRelative(11.4f); horizontalLineToRelative(4.3f); verticalLineToRelative(2.9f); horizontalLineToRelative(-7.6f); lineTo(33.5f, 6.4f); close() }.nodes,
        pathFillType = DefaultFillType, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
        fill = SolidColor(Color.White) )
    // Four 37 by 4.3 bars, rows 9.6 apart from y 48.9, with the left edge alternating between x 14
    // and x 21. The last bar uses absolute lines ending at y 82, which is 77.7 plus 4.3.
    b.addPath(pathData = PathBuilder().apply { moveTo(14f, 48.9f); horizontalLineToRelative(37f); verticalLineToRelative(4.3f); lineTo(14f, 53.2f); close(); moveTo(21f, 58.5f); horizontalLineToRelative(37f); verticalLineToRelative(4.3f); lineTo(21f, 62.8f); close(); moveTo(14f, 68.1f); horizontalLineToRelative(37f); verticalLineToRelative(4.3f); lineTo(14f, 72.4f); close(); moveTo(21f, 77.7f); horizontalLineToRelative(37f); lineTo(58f, 82f); lineTo(21f, 82f); close() }.nodes,
        pathFillType = DefaultFillType, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
        fill = SolidColor(Color(0xFF999999)) )
    // Stores the vector before returning, so later reads take the early exit.
    return b.build().also { _vividYml = it }
}
