/*
 * Builds a 72 by 96 page-shaped vector icon once, keeps it in a private field and returns it on
 * every later read. Apart from the white layer, every path is filled with 0xFF9900CC. The paths
 * are layered as the page body, a detached corner piece, a white panel with a shape above it, and
 * then shapes in the page color on that panel. Because later paths paint over earlier ones, the
 * white panel has to be added before the shapes meant to sit on it.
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
 * Null until VividZ is first read; after that it holds the instance every read returns.
 */
private var _vividZ: ImageVector? = null

val DocumentIcons.VividZ: ImageVector get() {
    // If a vector is already cached, it is returned without creating a Builder.
    _vividZ?.let { return it }
    // The viewport matches the 72 by 96 dp default, so every coordinate below is in dp at that
    // size.
    val b = ImageVector.Builder(name = "VividZ", defaultWidth = 72.dp, defaultHeight = 96.dp, viewportWidth = 72f, viewportHeight = 96f)
    // Uses the same outline as VividYml's first path, with the top-right region x 48..72, y 0..28
    // cut away.
    b.addPath(pathData = PathBuilder().apply { moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f); horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f); horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close() }.nodes,
        pathFillType = DefaultFillType, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
        fill = SolidColor(Color(0xFF9900CC)) )
    // Same corner piece as the outline's cut, bounded by (52,1.2), (52,24) and (71.9,24), so a
    // 4-unit gap separates it from the body.
    b.addPath(pathData = PathBuilder().apply { moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f); lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close() }.nodes,
        pathFillType = DefaultFillType, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
        fill = SolidColor(Color(0xFF9900CC)) )
    // White layer: the panel from (6,41) to (66,90) and one closed subpath spanning x 6..15, y
    // 6.4..20.7. Each reflective curve reuses the mirror of the previous curve's control point.
    b.addPath(pathData = PathBuilder().apply { moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close(); moveTo(6f, 18.5f); lineToRelative(4.2f, -7.9f); curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f); reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f); horizontalLineToRelative(-4f); verticalLineToRelative(-3f); horizontalLineToRelative(8.7f); verticalLineToRelative(2.2f); lineToRelative(-4.2f, 8f); curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f); reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f); lineTo(15f, 17.8f); verticalLineToRelative(2.9f); lineTo(6f, 20.7f); verticalLineToRelative(-2.2f); close() }.nodes,
        pathFillType = DefaultFillType, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
        fill = SolidColor(Color.White) )
    // Shapes painted on the white panel. The triangle (51.1,57.5), (45.4,57.5), (45.4,51.8) sits
    // inside the 7.2 by 7.1 notch cut from the top right of the 15.4 by 20.7 sheet that starts at
    // (35.8,51.8), so a gap of about 1.4 separates them. Later subpaths are strips and a bar whose
    // two ends, at x 18.5 and x 34.9, are rounded by curves of radius 2.3 around y 81.9.
    b.addPath(pathData = PathBuilder().apply { moveTo(51.1f, 57.5f); horizontalLineToRelative(-5.7f); verticalLineToRelative(-5.7f); lineToRelative(5.7f, 5.7f); close(); moveTo(35.8f, 51.8f); verticalLineToRelative(20.7f); horizontalLineToRelative(15.4f); lineTo(51.2f, 58.9f); lineTo(44f, 58.9f); verticalLineToRelative(-7.1f); horizontalLineToRelative(-8.2f); close(); moveTo(38.2f, 46.4f); horizontalLineToRelative(-17f); verticalLineToRelative(4f); horizontalLineToRelative(6.7f); lineToRelative(-4.2f, 3.3f); verticalLineToRelative(3.5f); lineToRelative(6.2f, -4.8f); verticalLineToRelative(-1.9f); horizontalLineToRelative(21.6f); verticalLineToRelative(-1.6f); lineToRelative(-13.3f, -2.5f); close(); moveTo(29.9f, 55.1f); lineToRelative(-6.2f, 4.8f); verticalLineToRelative(3.5f); lineToRelative(6.2f, -4.8f); verticalLineToRelative(-3.5f); close(); moveTo(23.6f, 69.5f); lineToRelative(6.2f, -4.8f); verticalLineToRelative(-3.5f); lineTo(23.6f, 66f); verticalLineToRelative(3.5f); close(); moveTo(29.9f, 70.9f); verticalLineToRelative(-3.5f); lineToRelative(-6.2f, 4.8f); lineTo(23.7f, 74f); horizontalLineToRelative(-2.5f); verticalLineToRelative(4f); lineTo(25f, 78f); verticalLineToRelative(2.8f); horizontalLineToRelative(-2.2f); curveToRelative(-0.4f, -0.7f, -1.1f, -1.2f, -2f, -1.2f); curveToRelative(-1.3f, 0f, -2.3f, 1f, -2.3f, 2.3f); curveToRelative(0f, 1.3f, 1f, 2.3f, 2.3f, 2.3f); curveToRelative(0.9f, 0f, 1.6f, -0.5f, 2f, -1.2f); lineTo(25f, 83f); verticalLineToRelative(2.1f); horizontalLineToRelative(3.4f); lineTo(28.4f, 83f); horizontalLineToRelative(2.2f); curveToRelative(0.4f, 0.7f, 1.1f, 1.2f, 2f, 1.2f); curveToRelative(1.3f, 0f, 2.3f, -1f, 2.3f, -2.3f); curveToRelative(0f, -1.3f, -1f, -2.3f, -2.3f, -2.3f); curveToRelative(-0.9f, 0f, -1.6f, 0.5f, -2f, 1.2f); horizontalLineToRelative(-2.2f); lineTo(28.4f, 78f); horizontalLineToRelative(9.7f); lineToRelative(13.3f, -2.4f); lineTo(51.4f, 74f); lineTo(25.7f, 74f); lineToRelative(4.2f, -3.1f); close() }.nodes,
        pathFillType = DefaultFillType, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
        fill = SolidColor(Color(0xFF9900CC)) )
    // Caches the finished vector and then returns it, so the Builder code runs only while the
    // field is null.
    return b.build().also { _vividZ = it }
}
