/*
 * Builds a 72 by 96 vector icon from eight filled paths, once, on the first read of this extension
 * property on DocumentIcons. The result is stored in a private top-level variable, and later reads
 * return that stored instance. A white fold piece and a white page body are drawn first. Two grey
 * paths then outline the page and its fold crease. Four overlapping shapes at 0.55 alpha are
 * painted last, so they blend with each other and with the layers beneath.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividCrdownload: ImageVector
  get() {
    // Kotlin cannot smart-cast a mutable top-level property, hence the `!!` after this null check.
    if (_VividCrdownload != null) {
      return _VividCrdownload!!
    }
    // The matching viewport and default size make one path unit equal one dp.
    _VividCrdownload = Builder(name = "VividCrdownload", defaultWidth = 72.0.dp, defaultHeight =
        96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
      path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // Same fold piece and body geometry as the other page icons here, drawn in white so the
        // grey outlines below sit on a white page.
        moveTo(71.9f, 24.0f)
        curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
        lineTo(52.0f, 1.2f)
        verticalLineTo(24.0f)
        horizontalLineToRelative(19.9f)
        close()
      }
      path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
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
      path(fill = SolidColor(Color(0xFFB4BDCC)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // The outer loop runs up the left edge and then along the top. The inner loop from (68,
        // 25.1) runs the reverse way, so under NonZero their windings cancel and only a 4-unit
        // band stays grey. That band covers x 0 to 4 and 68 to 72 and y 92 to 96. Its top-right
        // inner edge follows the slant from (49.1, 4) to (68, 25.1).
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
      path(fill = SolidColor(Color(0xFFB4BDCC)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // L-shaped crease 4 units thick with round caps. Each reflective curve mirrors the
        // previous second control point about the current point: after 210 ends at (50, 2) with
        // control (48.9, 2), the first control of 211 is (51.1, 2).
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
      path(fill = SolidColor(Color(0xFFF44336)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          fillAlpha = 0.55f, strokeAlpha = 0.55f, pathFillType = NonZero) {
        // Because fillAlpha is 0.55, overlapping areas of this shape and the three after it mix
        // their colours rather than the later one hiding the earlier.
        moveTo(19.7f, 36.0f)
        curveToRelative(10.0f, -11.6f, 28.5f, -9.3f, 35.5f, 4.3f)
        horizontalLineTo(38.5f)
        curveToRelative(-3.0f, 0.0f, -4.9f, -0.1f, -7.0f, 1.0f)
        curveToRelative(-2.5f, 1.3f, -4.3f, 3.7f, -5.0f, 6.5f)
        lineTo(19.7f, 36.0f)
        close()
      }
      path(fill = SolidColor(Color(0xFF2196F3)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          fillAlpha = 0.55f, strokeAlpha = 0.55f, pathFillType = NonZero) {
        // Circle of radius 7.1 centred at (35.9, 50), built from four cubic quarters. For example,
        // 235 ends at (35.9, 57.1) with control (32, 57.1), so the reflected first control of 236
        // is (39.8, 57.1).
        moveTo(28.8f, 50.0f)
        curveToRelative(0.0f, 3.9f, 3.2f, 7.1f, 7.1f, 7.1f)
        reflectiveCurveTo(43.0f, 53.9f, 43.0f, 50.0f)
        reflectiveCurveToRelative(-3.2f, -7.1f, -7.1f, -7.1f)
        curveToRelative(-3.8f, -0.1f, -7.1f, 3.2f, -7.1f, 7.1f)
        close()
      }
      path(fill = SolidColor(Color(0xFF4CAF50)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          fillAlpha = 0.55f, strokeAlpha = 0.55f, pathFillType = NonZero) {
        moveTo(38.8f, 59.4f)
        curveToRelative(-4.0f, 1.2f, -8.7f, -0.1f, -11.3f, -4.6f)
        curveToRelative(-2.0f, -3.4f, -7.1f, -12.4f, -9.5f, -16.5f)
        curveTo(9.7f, 51.0f, 16.9f, 68.2f, 31.8f, 71.1f)
        lineToRelative(7.0f, -11.7f)
        close()
      }
      path(fill = SolidColor(Color(0xFFFFC107)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          fillAlpha = 0.55f, strokeAlpha = 0.55f, pathFillType = NonZero) {
        moveTo(42.6f, 42.8f)
        curveToRelative(3.3f, 3.1f, 4.1f, 8.1f, 1.8f, 12.0f)
        curveToRelative(-1.7f, 2.9f, -7.1f, 12.1f, -9.8f, 16.6f)
        curveToRelative(15.4f, 1.0f, 26.7f, -14.2f, 21.6f, -28.6f)
        horizontalLineTo(42.6f)
        close()
      }
    }
    .build()
    return _VividCrdownload!!
  }

/**
 * Holds the built vector; it is null until the getter first runs.
 */
private var _VividCrdownload: ImageVector? = null
