/*
 * Builds a page-shaped vector icon on the first read of DocumentIcons.VividGadget and caches it in
 * a private file-level field, so later reads return the same ImageVector. Six opaque filled paths
 * are drawn in order in a 72 by 96 viewport, and each later path paints over earlier ones. In
 * order, they are a page fill with its top-right corner cut out, four slanted panels, a fill for
 * the cut corner, a row of dark glyph outlines, a 4-unit border ring and an L-shaped band along
 * the fold. All paths use the default non-zero fill type, which is what makes the ring and the
 * glyph counters hollow.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs; afterwards it holds the built icon.
 */
private var _VividGadget: ImageVector? = null

public val DocumentIcons.VividGadget: ImageVector
  get() {
    if (_VividGadget != null) {
      return _VividGadget!!
    }
    // The viewport equals the default size in dp, so one path unit maps to one dp at default size.
    _VividGadget = ImageVector.Builder(
        name = "VividGadget",
        defaultWidth = 72.dp,
        defaultHeight = 96.dp,
        viewportWidth = 72f,
        viewportHeight = 96f,
      ).apply {
        // The page outline runs from (0, 2) down the left side, along the bottom to (70, 96) and
        // up the right side only to y 28. It then steps left to x 50 and rounds the corner to (48,
        // 26) before going up to y 0. This leaves the region x over 48, y under 28 unpainted for
        // the corner drawn later.
        path(
          fill = SolidColor(Color(0xFFFFFFFF)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType,
        ) {
          moveTo(0.0f, 2.0f)
          verticalLineToRelative(92.0f)
          curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
          horizontalLineToRelative(68.0f)
          curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
          verticalLineTo(28.0f)
          horizontalLineTo(50.0f)
          curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
          verticalLineTo(0.0f)
          horizontalLineTo(2.0f)
          curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
          close()
        }
        // Four closed quadrilaterals, each with one edge slanted by 2.6 units. For example, the
        // first runs from (57.2, 22.7) to (37.9, 25.3), down to y 40.6, across to x 57.2 and back
        // up.
        path(
          fill = SolidColor(Color(0xFFBABABA)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType,
        ) {
          moveTo(57.2f, 22.7f)
          lineToRelative(-19.3f, 2.6f)
          verticalLineToRelative(15.3f)
          horizontalLineToRelative(19.3f)
          lineTo(57.2f, 22.7f)
          close()
          moveTo(34.4f, 25.7f)
          lineToRelative(-19.3f, 2.6f)
          verticalLineToRelative(12.3f)
          horizontalLineToRelative(19.3f)
          lineTo(34.4f, 25.7f)
          close()
          moveTo(15.2f, 44.1f)
          verticalLineToRelative(12.3f)
          lineTo(34.5f, 59.0f)
          lineTo(34.5f, 44.2f)
          lineToRelative(-19.3f, -0.1f)
          close()
          moveTo(37.9f, 44.1f)
          verticalLineToRelative(15.3f)
          lineTo(57.2f, 62.0f)
          lineTo(57.2f, 44.1f)
          lineTo(37.9f, 44.1f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFFFFFFFF)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType,
        ) {
          // Fills the cut corner as a near-triangle. It runs from (71.9, 24) to (52, 1.2), down to
          // (52, 24), and 19.9 right back to the start.
          moveTo(71.9f, 24.0f)
          curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
          lineTo(52.0f, 1.2f)
          verticalLineTo(24.0f)
          horizontalLineToRelative(19.9f)
          close()
        }
        // Eight subpaths form the glyph row between y 70.2 and about 85. It is drawn after the
        // panels, so it sits on top of the page.
        path(
          fill = SolidColor(Color(0xFF666666)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType,
        ) {
          moveTo(13.0f, 70.2f)
          curveToRelative(1.1f, 0.0f, 2.3f, 0.4f, 3.2f, 1.3f)
          lineToRelative(-1.1f, 2.8f)
          curveToRelative(-0.4f, -0.6f, -1.1f, -0.9f, -1.9f, -0.9f)
          curveToRelative(-1.8f, 0.0f, -2.5f, 1.9f, -2.5f, 4.2f)
          curveToRelative(0.0f, 2.6f, 1.0f, 4.3f, 2.3f, 4.3f)
          curveToRelative(0.5f, 0.0f, 1.0f, -0.2f, 1.4f, -0.6f)
          verticalLineToRelative(-1.7f)
          horizontalLineToRelative(-1.2f)
          verticalLineToRelative(-2.9f)
          horizontalLineToRelative(3.5f)
          verticalLineToRelative(8.1f)
          horizontalLineToRelative(-2.0f)
          verticalLineToRelative(-0.9f)
          curveToRelative(-0.4f, 0.7f, -1.3f, 1.2f, -2.2f, 1.2f)
          curveToRelative(-2.2f, 0.0f, -4.5f, -2.7f, -4.5f, -7.3f)
          // A reflective curve takes its first control point as the mirror of the previous curve's
          // second one. Tracing the relative moves from (13, 70.2) reaches (8.0, 77.8) after the
          // step above, and this final +5.0, -7.6 lands back on (13, 70.2).
          reflectiveCurveToRelative(1.9f, -7.6f, 5.0f, -7.6f)
          close()
          moveTo(20.8f, 70.4f)
          horizontalLineToRelative(2.8f)
          lineToRelative(2.9f, 14.3f)
          horizontalLineToRelative(-2.6f)
          lineToRelative(-0.5f, -3.0f)
          lineTo(21.0f, 81.7f)
          lineToRelative(-0.5f, 3.0f)
          lineTo(18.0f, 84.7f)
          lineToRelative(2.8f, -14.3f)
          close()
          // This contour winds opposite to the one before it, so under the non-zero rule it cuts a
          // hole. It runs up the right side from (23.1, 79), over the top near y 73.7, down to
          // (21.5, 79) and 1.6 right to close.
          moveTo(23.1f, 79.0f)
          lineToRelative(-0.4f, -2.8f)
          curveToRelative(-0.2f, -0.9f, -0.3f, -2.5f, -0.3f, -2.5f)
          horizontalLineToRelative(-0.1f)
          reflectiveCurveToRelative(-0.2f, 1.5f, -0.3f, 2.5f)
          lineToRelative(-0.5f, 2.8f)
          horizontalLineToRelative(1.6f)
          close()
          moveTo(28.2f, 70.4f)
          horizontalLineToRelative(3.3f)
          curveToRelative(2.9f, 0.0f, 4.7f, 2.6f, 4.7f, 7.1f)
          reflectiveCurveToRelative(-1.8f, 7.2f, -4.7f, 7.2f)
          horizontalLineToRelative(-3.3f)
          lineTo(28.2f, 70.4f)
          close()
          // Another oppositely wound contour, which cuts a hole inside the shape drawn from (28.2,
          // 70.4).
          moveTo(31.5f, 81.8f)
          curveToRelative(1.3f, 0.0f, 2.1f, -1.5f, 2.1f, -4.3f)
          reflectiveCurveToRelative(-0.8f, -4.2f, -2.1f, -4.2f)
          horizontalLineToRelative(-0.7f)
          verticalLineToRelative(8.5f)
          horizontalLineToRelative(0.7f)
          close()
          moveTo(43.0f, 70.2f)
          curveToRelative(1.1f, 0.0f, 2.3f, 0.4f, 3.2f, 1.3f)
          lineTo(45.0f, 74.2f)
          curveToRelative(-0.4f, -0.6f, -1.1f, -0.9f, -1.9f, -0.9f)
          curveToRelative(-1.8f, 0.0f, -2.5f, 1.9f, -2.5f, 4.2f)
          curveToRelative(0.0f, 2.6f, 1.0f, 4.3f, 2.3f, 4.3f)
          curveToRelative(0.5f, 0.0f, 1.0f, -0.2f, 1.4f, -0.6f)
          verticalLineToRelative(-1.7f)
          horizontalLineToRelative(-1.2f)
          verticalLineToRelative(-2.9f)
          horizontalLineToRelative(3.5f)
          verticalLineToRelative(8.1f)
          horizontalLineToRelative(-2.0f)
          verticalLineToRelative(-0.9f)
          curveToRelative(-0.4f, 0.7f, -1.3f, 1.2f, -2.2f, 1.2f)
          curveToRelative(-2.2f, 0.0f, -4.5f, -2.7f, -4.5f, -7.3f)
          curveToRelative(0.0f, -4.5f, 2.0f, -7.5f, 5.1f, -7.5f)
          close()
          moveTo(48.8f, 70.4f)
          horizontalLineToRelative(5.7f)
          verticalLineToRelative(2.9f)
          horizontalLineToRelative(-3.1f)
          lineTo(51.4f, 76.0f)
          horizontalLineToRelative(2.5f)
          verticalLineToRelative(2.9f)
          horizontalLineToRelative(-2.5f)
          verticalLineToRelative(2.9f)
          horizontalLineToRelative(3.3f)
          verticalLineToRelative(2.9f)
          horizontalLineToRelative(-5.9f)
          lineTo(48.8f, 70.4f)
          close()
          moveTo(58.6f, 73.3f)
          horizontalLineToRelative(-2.5f)
          verticalLineToRelative(-2.9f)
          horizontalLineToRelative(7.7f)
          verticalLineToRelative(2.9f)
          horizontalLineToRelative(-2.5f)
          verticalLineToRelative(11.4f)
          horizontalLineToRelative(-2.6f)
          lineTo(58.7f, 73.3f)
          horizontalLineToRelative(-0.1f)
          close()
        }
        // The outer contour follows the full page with the diagonal corner edge from about (49.5,
        // 0.7) to (71.5, 23). The inner contour (4, 4) to (68, 92) runs the opposite direction, so
        // the non-zero rule leaves it unfilled. Only a band about 4 units wide is painted over the
        // page and glyphs.
        path(
          fill = SolidColor(Color(0xFFBABABA)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType,
        ) {
          moveTo(0.0f, 94.0f)
          lineTo(0.0f, 2.0f)
          curveTo(0.0f, 0.9f, 0.9f, 0.0f, 2.0f, 0.0f)
          horizontalLineToRelative(48.0f)
          curveToRelative(0.6f, 0.0f, 1.1f, 0.2f, 1.5f, 0.7f)
          lineToRelative(20.0f, 22.3f)
          curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
          lineTo(72.0f, 94.0f)
          curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
          lineTo(2.0f, 96.0f)
          curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
          close()
          moveTo(68.0f, 25.1f)
          lineTo(49.1f, 4.0f)
          lineTo(4.0f, 4.0f)
          verticalLineToRelative(88.0f)
          horizontalLineToRelative(64.0f)
          lineTo(68.0f, 25.1f)
          close()
        }
        // An L-shaped band 4 units wide with rounded ends: up x 48 to 52 from y 26 to 2, and
        // across y 24 to 28 from x 50 to 70. The reflective curves mirror the preceding quarter
        // arcs to make each round cap.
        path(
          fill = SolidColor(Color(0xFFBABABA)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType,
        ) {
          moveTo(48.0f, 26.0f)
          verticalLineTo(4.0f)
          curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
          reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
          verticalLineToRelative(20.0f)
          horizontalLineToRelative(16.0f)
          curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
          reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
          horizontalLineTo(50.0f)
          curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
          close()
        }
      }.build()

    return _VividGadget!!
  }
