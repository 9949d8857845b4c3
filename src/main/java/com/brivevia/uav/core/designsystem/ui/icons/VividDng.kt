/*
 * Builds a 72 by 96 dp document icon with a DNG wordmark and a framed picture of a mountain and
 * sun, exposed as an extension property on DocumentIcons. The getter adds five filled paths to one
 * Builder in order, and each later path paints over the earlier ones: page outline, corner flap, a
 * white panel with letters, then the frame and the sun in the outline's color. The first read
 * builds the ImageVector and stores it in a file-private field, and later reads return that same
 * instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividDng: ImageVector
  get() {
    // A cached vector is returned at once, so the paths below are built again only while the field
    // is still null.
    val existing = _vividDng
    if (existing != null) return existing
    _vividDng = Builder(
      name = "VividDng",
      defaultWidth = 72.dp,
      defaultHeight = 96.dp,
      viewportWidth = 72f,
      viewportHeight = 96f,
    ).apply {
      // Outline
      path(
        fill = SolidColor(Color(0xFF33CC33)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // Traces the page clockwise from (0, 2) with corners rounded at radius 2. Each corner
        // curve puts its control points 1.1 from the ends, about 0.55 of the radius, which is the
        // usual cubic approximation of a quarter circle. The top right is cut by a notch from x 48
        // to 72 and y 0 to 28.
        moveTo(0f, 2f)
        verticalLineToRelative(92f)
        curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
        horizontalLineToRelative(68f)
        curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        verticalLineTo(28f)
        horizontalLineTo(50f)
        curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
        verticalLineTo(0f)
        horizontalLineTo(2f)
        curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
        close()
      }
      // Corner fill
      path(
        fill = SolidColor(Color(0xFF33CC33)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // Fills a triangle from (52, 1.2) down to y 24 and across to x 71.9 inside the outline's
        // notch. It stops 4 units short of the notch's edges (52 against 48, 24 against 28), and
        // that gap sets the flap apart from the page.
        moveTo(71.9f, 24f)
        curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
        lineTo(52f, 1.2f)
        verticalLineTo(24f)
        horizontalLineToRelative(19.9f)
        close()
      }
      // White picture area and "DNG" wordmark
      path(
        fill = SolidColor(Color(0xFFFFFFFF)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // The white panel from (6, 41) to (66, 90) covers the outline and becomes the background
        // for the picture that the later paths draw.
        moveTo(6f, 41f)
        horizontalLineToRelative(60f)
        verticalLineToRelative(49f)
        lineTo(6f, 90f)
        close()
        // D
        moveTo(6.6f, 6.4f)
        horizontalLineToRelative(4.2f)
        curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
        // The reflective curve mirrors the previous control point (16.7, 9) through the current
        // point (16.7, 13.5), which gives a first control point of (16.7, 18). The D's right side
        // therefore bends smoothly into its bottom at (10.8, 20.7).
        reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
        lineTo(6.6f, 20.7f)
        lineTo(6.6f, 6.4f)
        close()
        // The counter runs counterclockwise, against the clockwise outer D. Under the default
        // nonzero fill rule the windings cancel, so the strip from x 9.9 to 13.3 stays empty and
        // the outline color shows inside the letter.
        moveTo(10.7f, 17.8f)
        curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
        reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
        horizontalLineToRelative(-0.8f)
        verticalLineToRelative(8.5f)
        horizontalLineToRelative(0.8f)
        close()
        // N
        moveTo(19f, 6.4f)
        horizontalLineToRelative(3.5f)
        lineToRelative(2.4f, 6.6f)
        curveToRelative(0.4f, 1f, 0.7f, 2.4f, 0.7f, 2.4f)
        horizontalLineToRelative(0.1f)
        // Because this reflective curve follows a horizontal line and not a curve, its first
        // control point is the current point (25.7, 15.4). Only the second control point (25.5,
        // 13.9) shapes it.
        reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
        lineTo(25.5f, 6.4f)
        horizontalLineToRelative(3.1f)
        verticalLineToRelative(14.3f)
        horizontalLineToRelative(-3.4f)
        lineToRelative(-2.5f, -6.6f)
        curveToRelative(-0.4f, -1f, -0.7f, -2.4f, -0.7f, -2.4f)
        reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
        verticalLineToRelative(6.6f)
        lineTo(19f, 20.7f)
        lineTo(19f, 6.4f)
        close()
        // G
        moveTo(37.3f, 6.1f)
        // The G is one contour with no counter. The line to (39.8, 10.2) cuts its opening, and the
        // straight steps trace the crossbar box from (37.4, 12.6) to (41.7, 15.5) before the stem
        // drops to y 20.7.
        curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
        lineToRelative(-1.4f, 2.8f)
        curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
        curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
        curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
        curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
        verticalLineToRelative(-1.7f)
        horizontalLineToRelative(-1.5f)
        verticalLineToRelative(-2.9f)
        horizontalLineToRelative(4.3f)
        verticalLineToRelative(8.1f)
        horizontalLineToRelative(-2.6f)
        verticalLineToRelative(-0.9f)
        curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
        curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
        curveToRelative(0.1f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
        close()
      }
      // Photo frame and mountain
      path(
        fill = SolidColor(Color(0xFF33CC33)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // Frame
        moveTo(14f, 48.5f)
        // The frame runs down, right, up and left, while the mountain below runs down, left, up
        // and right. With nonzero fill the overlap cancels, so the sky inside the frame becomes a
        // hole onto the white panel. The border and the ground below the ridge stay filled.
        verticalLineToRelative(33.9f)
        horizontalLineToRelative(44f)
        verticalLineTo(48.5f)
        horizontalLineTo(14f)
        close()
        // Mountain
        moveTo(55.5f, 51f)
        // The relative steps take the ridge from (55.5, 65.8) through (45, 57.8), (33.5, 69.3) and
        // (25.4, 64.8) to (16.6, 71.8), then it rises to y 51. Everything above this line inside
        // the frame is the cancelled sky.
        verticalLineToRelative(14.8f)
        lineToRelative(-10.5f, -8f)
        lineToRelative(-11.5f, 11.5f)
        lineToRelative(-8.1f, -4.5f)
        lineToRelative(-8.8f, 7f)
        verticalLineTo(51f)
        horizontalLineToRelative(38.9f)
        close()
      }
      // Sun
      path(
        fill = SolidColor(Color(0xFF33CC33)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // Draws a circle of radius 3.1 centered at (23, 57.6). The relative move reaches its left
        // edge at x 19.9, and two half arcs of 6.2 go across and back, because a single arc that
        // ends where it starts draws nothing. At x 23 the ridge lies near y 66.7, so the disc sits
        // on the white sky.
        moveTo(23f, 57.6f)
        moveToRelative(-3.1f, 0f)
        arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, 6.2f, 0f)
        arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, -6.2f, 0f)
      }
    }.build()
    // The !! is needed because a mutable top-level var can't be smart cast. The value assigned
    // just above is non-null.
    return _vividDng!!
  }

/**
 * Cache for the built vector, null until the getter is first read.
 */
private var _vividDng: ImageVector? = null
