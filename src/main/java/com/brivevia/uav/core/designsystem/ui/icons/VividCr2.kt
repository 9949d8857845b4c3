/*
 * Builds a 72 by 96 vector icon from five filled paths, once, on the first read of this extension
 * property on DocumentIcons. The result is stored in a private top-level variable, and later reads
 * return that same instance. Paths paint in declaration order, so the white layer covers the page
 * body and fold piece. The last two paths then paint a framed panel and a small disc over the
 * white.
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

public val DocumentIcons.VividCr2: ImageVector
  get() {
    // The backing variable is a mutable top-level property, so Kotlin cannot smart-cast it after
    // this check and `!!` is needed on the read.
    if (_VividCr2 != null) {
      return _VividCr2!!
    }
    // Viewport and default size are both 72 by 96, so one path unit is one dp at default size; for
    // example, x = 48 lies 48 dp from the left edge.
    _VividCr2 = Builder(name = "VividCr2", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
        viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
      path(fill = SolidColor(Color(0xFF33CC33)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // Page body with corners of radius 2, leaving out the rectangle from x 48 to 72 and y 0 to
        // 28; the bite's own inner corner is rounded between (50, 28) and (48, 26).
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
      path(fill = SolidColor(Color(0xFF33CC33)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // Fold piece set inside that bite with a 4-unit gap: its edges at x = 52 and y = 24 stop
        // short of the body's edges at x = 48 and y = 28.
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
        // The first subpath is the rectangle from (6, 41) to (66, 90). Each later moveTo starts a
        // separate closed outline in the band above y = 22, so none is joined to the rectangle.
        moveTo(6.0f, 41.0f)
        horizontalLineToRelative(60.0f)
        verticalLineToRelative(49.0f)
        lineTo(6.0f, 90.0f)
        close()
        moveTo(12.5f, 6.1f)
        curveToRelative(1.3f, 0.0f, 2.6f, 0.4f, 3.6f, 1.2f)
        lineToRelative(-1.4f, 2.8f)
        curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
        curveToRelative(-2.1f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
        curveToRelative(0.0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
        curveToRelative(1.0f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
        lineToRelative(1.4f, 2.8f)
        curveToRelative(-0.9f, 0.7f, -2.0f, 1.3f, -3.9f, 1.3f)
        curveToRelative(-4.0f, 0.0f, -6.3f, -3.1f, -6.3f, -7.4f)
        curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
        close()
        moveTo(19.0f, 6.4f)
        horizontalLineToRelative(4.5f)
        curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
        curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
        curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
        curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
        lineToRelative(2.3f, 5.0f)
        lineTo(25.0f, 20.7f)
        lineToRelative(-2.0f, -4.8f)
        horizontalLineToRelative(-0.8f)
        verticalLineToRelative(4.8f)
        lineTo(19.0f, 20.7f)
        lineTo(19.0f, 6.4f)
        close()
        moveTo(22.9f, 13.0f)
        curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
        curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
        curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
        horizontalLineToRelative(-0.7f)
        lineTo(22.3f, 13.0f)
        horizontalLineToRelative(0.6f)
        close()
        moveTo(31.0f, 19.1f)
        curveToRelative(0.0f, -5.0f, 4.5f, -5.5f, 4.5f, -8.4f)
        curveToRelative(0.0f, -1.0f, -0.5f, -1.4f, -1.2f, -1.4f)
        curveToRelative(-0.6f, 0.0f, -1.1f, 0.3f, -1.4f, 0.8f)
        lineToRelative(-2.2f, -1.8f)
        curveToRelative(0.8f, -1.1f, 2.3f, -2.1f, 4.1f, -2.1f)
        curveToRelative(2.1f, 0.0f, 4.2f, 1.3f, 4.2f, 4.2f)
        curveToRelative(0.0f, 4.1f, -4.2f, 5.4f, -4.4f, 7.5f)
        horizontalLineToRelative(4.6f)
        verticalLineToRelative(2.9f)
        horizontalLineToRelative(-7.9f)
        curveToRelative(-0.3f, -0.7f, -0.3f, -1.1f, -0.3f, -1.7f)
        close()
      }
      path(fill = SolidColor(Color(0xFF33CC33)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // The outer rectangle runs down its left side first, while the subpath from (55.5, 51)
        // runs down its right side first. Under NonZero their winding counts of +1 and -1 cancel,
        // so the shared area becomes a hole and the white layer shows through.
        moveTo(14.0f, 48.5f)
        verticalLineToRelative(33.9f)
        horizontalLineToRelative(44.0f)
        verticalLineTo(48.5f)
        horizontalLineTo(14.0f)
        close()
        moveTo(55.5f, 51.0f)
        verticalLineToRelative(14.8f)
        // These steps give the hole a zig-zag lower edge through (45, 57.8), (33.5, 69.3), (25.4,
        // 64.8) and (16.6, 71.8), and everything below it stays filled.
        lineToRelative(-10.5f, -8.0f)
        lineToRelative(-11.5f, 11.5f)
        lineToRelative(-8.1f, -4.5f)
        lineToRelative(-8.8f, 7.0f)
        verticalLineTo(51.0f)
        horizontalLineToRelative(38.9f)
        close()
      }
      path(fill = SolidColor(Color(0xFF33CC33)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
          pathFillType = NonZero) {
        // Disc of radius 3.1 centred at (23, 57.6). The relative move shifts the start to (19.9,
        // 57.6), each arc spans 6.2 units to draw one half, and the fill closes the open path
        // implicitly.
        moveTo(23.0f, 57.6f)
        moveToRelative(-3.1f, 0.0f)
        arcToRelative(3.1f, 3.1f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 6.2f, 0.0f)
        arcToRelative(3.1f, 3.1f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -6.2f, 0.0f)
      }
    }
    .build()
    return _VividCr2!!
  }

/**
 * Holds the built vector; it is null until the getter first runs.
 */
private var _VividCr2: ImageVector? = null
