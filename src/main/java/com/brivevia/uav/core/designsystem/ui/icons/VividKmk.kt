/*
 * Builds a vector icon once and caches it for later reads. It is exposed as an extension property
 * on DocumentIcons, and the getter fills a private nullable field on first access and returns that
 * same instance afterwards. The drawing has five filled paths painted in order, so each later path
 * covers the earlier ones. They draw a page outline with a cut-out top-right corner, a triangle
 * inside that corner, a white panel with three glyph outlines, then a rounded bar with dots and a
 * downward arrow drawn over the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first access and cached afterwards.
private var _VividKmk: ImageVector? = null
/**
 * The extension adds no state to DocumentIcons. Every read goes through the top-level field, so
 * the icon is shared by all callers.
 */
public val DocumentIcons.VividKmk: ImageVector
  get() {
    // Kotlin does not smart-cast a mutable top-level property, so the null check does not narrow
    // its type and the return needs the non-null assertion.
    if(_VividKmk != null) {
      return _VividKmk!!
    }
    // The viewport matches the default size in dp, so one path unit is one dp at default size. For
    // example, the 72 by 96 viewport renders as 72 by 96 dp.
    _VividKmk = ImageVector.Builder(
        name = "VividKmk",
        defaultWidth = 72.0.dp,
        defaultHeight = 96.0.dp,
        viewportWidth = 72.0f,
        viewportHeight = 96.0f).apply {
      // Stroke is null, so strokeAlpha, strokeLineWidth, cap, join and miter have no visible
      // effect here or in the later paths. Only the fill paints.
      path(
          fill = SolidColor(Color(0xFF1F385E)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        // Traces the page counter-clockwise from (0,2): down the left edge, then along the bottom.
        // Each of the page's three outer corners is rounded with radius 2.
        moveTo(0.0f, 2.0f)
        verticalLineToRelative(92.0f)
        curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        horizontalLineToRelative(68.0f)
        curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        // These steps cut a 24 by 28 notch from the top-right corner. The edge runs up to y 28,
        // left to x 50, rounds into (48,26), then climbs to y 0, so the page top spans only x 0 to
        // 48.
        verticalLineTo(28.0f)
        horizontalLineTo(50.0f)
        curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
        verticalLineTo(0.0f)
        horizontalLineTo(2.0f)
        curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
        close()
      }
      path(
          fill = SolidColor(Color(0xFF1F385E)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        // Triangle inside the notch, from (52,1.2) down to (52,24) and right to x 71.9. It keeps a
        // 4-unit gap from the notch edges at x 48 and y 28.
        moveTo(71.9f, 24.0f)
        curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
        lineTo(52.0f, 1.2f)
        verticalLineTo(24.0f)
        horizontalLineToRelative(19.9f)
        close()
      }
      // Opaque white is painted after the two page paths. Both shapes in this path therefore show
      // over the page color.
      path(
          fill = SolidColor(Color(0xFFFFFFFF)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        // The panel runs from (6,41) to (66,90), 60 wide and 49 tall. The bar and arrow paths
        // below are drawn over it.
        moveTo(6.0f, 41.0f)
        horizontalLineToRelative(60.0f)
        verticalLineToRelative(49.0f)
        lineTo(6.0f, 90.0f)
        close()
        // First glyph, about 9.3 wide by 14.2 tall, within the top band between y 6.4 and 20.6.
        moveTo(6.6f, 6.4f)
        horizontalLineToRelative(3.3f)
        verticalLineToRelative(5.5f)
        horizontalLineToRelative(0.6f)
        lineToRelative(2.3f, -5.5f)
        horizontalLineToRelative(3.5f)
        lineToRelative(-2.9f, 6.8f)
        lineToRelative(3.0f, 7.4f)
        horizontalLineToRelative(-3.7f)
        lineToRelative(-2.3f, -5.8f)
        horizontalLineToRelative(-0.5f)
        verticalLineToRelative(5.8f)
        lineTo(6.6f, 20.6f)
        lineTo(6.6f, 6.4f)
        close()
        // The reflective curves reuse the previous curve's second control point, mirrored, as
        // their first. This makes each pair of curves meet smoothly around the narrow 0.1-wide
        // step.
        moveTo(18.6f, 6.4f)
        horizontalLineToRelative(3.6f)
        lineToRelative(1.3f, 6.0f)
        curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
        horizontalLineToRelative(0.1f)
        reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
        lineToRelative(1.3f, -6.0f)
        horizontalLineToRelative(3.6f)
        lineToRelative(0.9f, 14.3f)
        horizontalLineToRelative(-3.0f)
        lineToRelative(-0.4f, -6.4f)
        curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
        horizontalLineToRelative(-0.1f)
        reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
        lineToRelative(-0.9f, 4.1f)
        horizontalLineToRelative(-3.2f)
        lineToRelative(-0.9f, -4.1f)
        curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
        horizontalLineToRelative(0.1f)
        reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
        lineToRelative(-0.4f, 6.4f)
        horizontalLineToRelative(-3.0f)
        lineToRelative(1.0f, -14.3f)
        close()
        // Repeats the first glyph's step sequence shifted 26 units right, starting at x 32.6
        // instead of 6.6.
        moveTo(32.6f, 6.4f)
        horizontalLineToRelative(3.3f)
        verticalLineToRelative(5.5f)
        horizontalLineToRelative(0.6f)
        lineToRelative(2.3f, -5.5f)
        horizontalLineToRelative(3.5f)
        lineToRelative(-2.9f, 6.8f)
        lineToRelative(3.0f, 7.4f)
        horizontalLineToRelative(-3.7f)
        lineToRelative(-2.3f, -5.8f)
        horizontalLineToRelative(-0.6f)
        verticalLineToRelative(5.8f)
        horizontalLineToRelative(-3.3f)
        lineTo(32.5f, 6.4f)
        horizontalLineToRelative(0.1f)
        close()
      }
      path(
          fill = SolidColor(Color(0xFF1F385E)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        // Rounded bar from x 14.8 to 56.5 and y 73.7 to 83.6, with corner radius 2.9 on all four
        // corners.
        moveTo(56.5f, 76.6f)
        curveToRelative(0.0f, -1.6f, -1.3f, -2.9f, -2.9f, -2.9f)
        lineTo(17.7f, 73.7f)
        curveToRelative(-1.6f, 0.0f, -2.9f, 1.3f, -2.9f, 2.9f)
        verticalLineToRelative(4.1f)
        curveToRelative(0.0f, 1.6f, 1.3f, 2.9f, 2.9f, 2.9f)
        horizontalLineToRelative(35.9f)
        curveToRelative(1.6f, 0.0f, 2.9f, -1.3f, 2.9f, -2.9f)
        verticalLineToRelative(-4.1f)
        close()
        // Three round subpaths of radius 1.7, each centered on y 78.7, at x 41, 46.1 and 51.1.
        moveTo(41.0f, 80.4f)
        curveToRelative(-0.9f, 0.0f, -1.7f, -0.7f, -1.7f, -1.7f)
        reflectiveCurveTo(40.1f, 77.0f, 41.0f, 77.0f)
        reflectiveCurveToRelative(1.7f, 0.7f, 1.7f, 1.7f)
        reflectiveCurveToRelative(-0.7f, 1.7f, -1.7f, 1.7f)
        close()
        moveTo(46.1f, 80.4f)
        curveToRelative(-0.9f, 0.0f, -1.7f, -0.7f, -1.7f, -1.7f)
        reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
        curveToRelative(0.9f, 0.0f, 1.7f, 0.7f, 1.7f, 1.7f)
        reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
        close()
        moveTo(51.1f, 80.4f)
        curveToRelative(-0.9f, 0.0f, -1.7f, -0.7f, -1.7f, -1.7f)
        reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
        curveToRelative(0.9f, 0.0f, 1.7f, 0.7f, 1.7f, 1.7f)
        reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
        close()
        // Outline above the bar, from y 72 up to y 62.4. Its top edge dips into a V near the
        // middle, where the arrow drawn next ends.
        moveTo(17.7f, 72.0f)
        horizontalLineToRelative(35.9f)
        curveToRelative(0.8f, 0.0f, 1.6f, 0.2f, 2.2f, 0.6f)
        lineToRelative(-3.5f, -7.3f)
        curveToRelative(-1.0f, -2.1f, -2.6f, -2.9f, -4.2f, -2.9f)
        horizontalLineToRelative(-3.9f)
        lineToRelative(-5.6f, 5.8f)
        curveToRelative(-0.4f, 0.4f, -0.9f, 0.7f, -1.4f, 0.9f)
        curveToRelative(-0.5f, 0.2f, -1.1f, 0.3f, -1.6f, 0.3f)
        curveToRelative(-0.6f, 0.0f, -1.1f, -0.1f, -1.6f, -0.3f)
        horizontalLineToRelative(-0.2f)
        curveToRelative(-0.4f, -0.2f, -0.8f, -0.5f, -1.2f, -0.8f)
        lineToRelative(-5.6f, -6.0f)
        horizontalLineToRelative(-3.9f)
        curveToRelative(-1.6f, 0.0f, -3.1f, 0.9f, -4.2f, 2.9f)
        lineToRelative(-3.5f, 7.3f)
        curveToRelative(0.7f, -0.3f, 1.4f, -0.5f, 2.3f, -0.5f)
        close()
      }
      path(
          fill = SolidColor(Color(0xFF1F385E)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        // Arrow pointing down. Its shaft runs up about 10 units from a 3.2-unit diagonal on each
        // side. Rounded curves join each turn.
        moveTo(44.0f, 59.6f)
        curveToRelative(0.2f, -0.2f, 0.3f, -0.4f, 0.5f, -0.7f)
        curveToRelative(0.1f, -0.3f, 0.2f, -0.5f, 0.2f, -0.9f)
        curveToRelative(0.0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
        curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
        reflectiveCurveToRelative(-0.5f, -0.4f, -0.7f, -0.5f)
        reflectiveCurveToRelative(-0.5f, -0.2f, -0.8f, -0.2f)
        reflectiveCurveToRelative(-0.6f, 0.1f, -0.8f, 0.2f)
        curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
        lineToRelative(-3.2f, 3.2f)
        verticalLineToRelative(-10.0f)
        curveToRelative(0.0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
        curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
        reflectiveCurveToRelative(-0.4f, -0.4f, -0.7f, -0.5f)
        curveToRelative(-0.2f, -0.1f, -0.5f, -0.1f, -0.8f, -0.1f)
        reflectiveCurveToRelative(-0.6f, 0.0f, -0.8f, 0.1f)
        curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
        reflectiveCurveToRelative(-0.4f, 0.4f, -0.5f, 0.7f)
        reflectiveCurveToRelative(-0.2f, 0.5f, -0.2f, 0.8f)
        verticalLineToRelative(10.1f)
        lineToRelative(-3.2f, -3.2f)
        curveToRelative(-0.2f, -0.2f, -0.4f, -0.4f, -0.7f, -0.5f)
        curveToRelative(-0.2f, -0.1f, -0.5f, -0.2f, -0.8f, -0.2f)
        reflectiveCurveToRelative(-0.6f, 0.1f, -0.8f, 0.2f)
        curveToRelative(-0.2f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
        reflectiveCurveToRelative(-0.4f, 0.4f, -0.5f, 0.7f)
        reflectiveCurveToRelative(-0.2f, 0.5f, -0.2f, 0.8f)
        reflectiveCurveToRelative(0.1f, 0.6f, 0.2f, 0.9f)
        curveToRelative(0.1f, 0.3f, 0.3f, 0.5f, 0.5f, 0.7f)
        // The two 6.9-unit diagonals meet at the arrow tip. The final one returns to the start
        // point before close.
        lineToRelative(6.9f, 7.0f)
        curveToRelative(0.2f, 0.2f, 0.4f, 0.4f, 0.7f, 0.5f)
        curveToRelative(0.2f, 0.1f, 0.5f, 0.2f, 0.8f, 0.2f)
        reflectiveCurveToRelative(0.6f, -0.1f, 0.8f, -0.2f)
        curveToRelative(0.3f, -0.1f, 0.5f, -0.3f, 0.7f, -0.5f)
        lineToRelative(6.9f, -7.1f)
        close()
      }
    }
    .build()
    // Later calls take the early return above, so the build and its path data run only on the
    // first access.
    return _VividKmk!!
  }
