/*
 * Builds a 72 by 96 dp document icon with a DOC wordmark, a W mark and ruled text bars, exposed as
 * an extension property on DocumentIcons. Five paths are added in order. The outline, flap and
 * white panel share the DNG icon's geometry, and the W and the bars come last, so they paint over
 * the white panel from the third path. The first read builds the ImageVector and keeps it in a
 * file-private field, and later reads return that instance.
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

/**
 * A document icon with a "DOC" label, a "W" mark and text lines.
 * Viewport 72×96.
 */
public val DocumentIcons.VividDoc: ImageVector
  get() {
    // A stored instance is returned directly, so the builder below runs only while the field is
    // null.
    val existing = _vividDoc
    if (existing != null) return existing
    _vividDoc = Builder(
      name = "VividDoc",
      defaultWidth = 72.dp,
      defaultHeight = 96.dp,
      viewportWidth = 72f,
      viewportHeight = 96f,
    ).apply {
      // Page outline
      path(
        fill = SolidColor(Color(0xFF1A75CE)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // Uses the same page shape as the DNG icon: a 72 by 96 outline with corners rounded at
        // radius 2 and a notch at the top right spanning x 48 to 72 and y 0 to 28.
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
      // Folded corner
      path(
        fill = SolidColor(Color(0xFF1A75CE)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // The flap triangle stops 4 units inside the notch on both edges (x 52 against 48, y 24
        // against 28), leaving a visible gap between it and the page body.
        moveTo(71.9f, 24f)
        curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
        lineTo(52f, 1.2f)
        verticalLineTo(24f)
        horizontalLineToRelative(19.9f)
        close()
      }
      // "DOC" wordmark
      path(
        fill = SolidColor(Color(0xFFFFFFFF)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // This path also fills the white panel from (6, 41) to (66, 90). The later W and bar paths
        // are painted on top of it, while the letters above sit white on the page color.
        moveTo(6f, 41f)
        horizontalLineToRelative(60f)
        verticalLineToRelative(49f)
        lineTo(6f, 90f)
        close()
        // D
        moveTo(6.6f, 6.4f)
        horizontalLineToRelative(4.2f)
        curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
        reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
        lineTo(6.6f, 20.7f)
        lineTo(6.6f, 6.4f)
        close()
        // The D's counter winds opposite to its outer edge, so nonzero fill leaves it empty and
        // the page color shows inside the letter.
        moveTo(10.7f, 17.8f)
        curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
        reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
        horizontalLineToRelative(-0.8f)
        verticalLineToRelative(8.5f)
        horizontalLineToRelative(0.8f)
        close()
        // O
        moveTo(24.1f, 6.1f)
        curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
        curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
        reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
        curveToRelative(0f, -4.1f, 2.1f, -7.3f, 5.8f, -7.3f)
        close()
        // The inner oval starts at the bottom and runs up the right side, counterclockwise, while
        // the outer oval runs clockwise. Their windings cancel and form the O's hole. Each
        // reflective curve mirrors the previous control point, which keeps the quarters joined
        // smoothly.
        moveTo(24.1f, 17.8f)
        curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
        reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
        reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
        reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
        close()
        // C
        moveTo(38f, 6.1f)
        // The C is one contour with no counter. Its opening lies between (40.2, 10.1) and (40.4,
        // 16.8), which the diagonal steps of 1.4 by 2.8 reach at the top and bottom.
        curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
        lineToRelative(-1.4f, 2.8f)
        curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
        curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
        curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
        curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
        lineToRelative(1.4f, 2.8f)
        curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
        curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
        curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
        close()
      }
      // "W" mark
      path(
        fill = SolidColor(Color(0xFF1A75CE)),
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // Traces the W as one outline that starts at the foot of the left stroke, (19.5, 67.1).
        // The short 0.5 steps near y 50.8 form the top serifs. The mark spans about x 12.2 to 38.2
        // and y 48.6 to 67.1, which keeps it clear of the bars drawn next.
        moveTo(19.5f, 67.1f)
        lineToRelative(-4.8f, -14.8f)
        curveToRelative(-0.2f, -0.6f, -0.3f, -0.8f, -0.4f, -0.8f)
        curveToRelative(-0.1f, -0.1f, -0.2f, -0.1f, -0.3f, -0.2f)
        lineToRelative(-1.7f, -0.5f)
        lineToRelative(-0.1f, -2.1f)
        horizontalLineToRelative(9f)
        lineToRelative(0.2f, 2.1f)
        lineToRelative(-1.7f, 0.5f)
        verticalLineToRelative(0.2f)
        curveToRelative(0f, 0.2f, 0.1f, 0.6f, 0.3f, 1f)
        lineToRelative(1.8f, 5.7f)
        lineToRelative(3.2f, -9.5f)
        lineToRelative(2.4f, -0.1f)
        lineToRelative(2.9f, 9.5f)
        lineToRelative(2f, -5.7f)
        curveToRelative(0.1f, -0.4f, 0.3f, -0.8f, 0.3f, -1f)
        verticalLineToRelative(-0.1f)
        lineToRelative(-1.5f, -0.4f)
        lineToRelative(-0.1f, -2.2f)
        horizontalLineToRelative(7f)
        lineToRelative(0.2f, 2.1f)
        lineToRelative(-1.9f, 0.6f)
        curveToRelative(-0.1f, 0f, -0.2f, 0.1f, -0.3f, 0.1f)
        curveToRelative(0f, 0.1f, -0.2f, 0.2f, -0.3f, 0.7f)
        lineToRelative(-5.3f, 14.7f)
        lineToRelative(-2.5f, 0.2f)
        // These two steps go up into the middle notch at (25.2, 58) and back down to the foot at
        // (22, 66.9), and the last step returns to the start.
        lineToRelative(-2.7f, -9.1f)
        lineToRelative(-3.2f, 8.9f)
        lineToRelative(-2.5f, 0.2f)
        close()
      }
      // Thin text lines below the label
      path(
        fill = SolidColor(Color(0xFF1A75CE)),
        stroke = SolidColor(Color(0xFF1A75CE)),
        strokeLineWidth = 0.5f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType,
      ) {
        // Each bar is a rectangle 2.8 units tall. The 0.5 stroke in the fill color adds 0.25 on
        // every side, so a bar covers 3.3 units; for example, the first spans y 48.35 to 51.65.
        // The three short bars run from x 42.4 to 60, to the right of the W's edge near x 38.2.
        moveTo(42.4f, 48.6f)
        lineTo(60f, 48.6f)
        verticalLineToRelative(2.8f)
        lineTo(42.4f, 51.4f)
        close()
        moveTo(42.4f, 56f)
        lineTo(60f, 56f)
        verticalLineToRelative(2.8f)
        lineTo(42.4f, 58.8f)
        close()
        moveTo(42.4f, 63.7f)
        lineTo(60f, 63.7f)
        verticalLineToRelative(2.8f)
        lineTo(42.4f, 66.5f)
        close()
        // The two full-width bars start at y 71.5 and 79.1, below the W's lowest point at y 67.1,
        // so they can span x 13 to 60 without crossing it.
        moveTo(13f, 71.5f)
        horizontalLineToRelative(47f)
        verticalLineToRelative(2.8f)
        lineTo(13f, 74.3f)
        close()
        moveTo(13f, 79.1f)
        horizontalLineToRelative(47f)
        verticalLineToRelative(2.8f)
        lineTo(13f, 81.9f)
        close()
      }
    }.build()
    // The !! is needed because the mutable top-level var can't be smart cast after the assignment.
    // The value built above is non-null.
    return _vividDoc!!
  }

/**
 * Holds the built vector, null until the getter is first read.
 */
private var _vividDoc: ImageVector? = null
