/*
 * Draws a grey document-page icon as a lazily built Compose ImageVector on a 72 by 96 viewport,
 * and caches it in a private file-level variable. The getter builds the vector on first access,
 * stores it, and returns the stored instance on later reads. Four filled paths are painted in
 * order, so each later path covers the earlier ones where they overlap: a grey page body with its
 * top-right corner cut away, a grey folded-corner triangle, a white layer of a panel plus three
 * glyph outlines, and a grey drawing inside that panel.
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

/**
 * Cache for the built vector; it stays null until the getter below first runs. Being private to
 * this file, nothing else can reset or replace it.
 */
private var _VividVbs: ImageVector? = null

/**
 * Exposed as an extension on DocumentIcons. Viewport and default size match, so at default size
 * one viewport unit is 1dp, and every coordinate below can be read directly as dp.
 */
val DocumentIcons.VividVbs: ImageVector
  get() {
    // Fast path: once the vector has been built, the stored instance is returned instead of
    // building it again.
    if(_VividVbs != null) {
      // The non-null assertion is needed because the compiler does not smart-cast a mutable
      // top-level var after a null check.
      return _VividVbs!!
    }
    // First access only: the builder records the paths in the order given, and build() below turns
    // them into the immutable vector that is cached.
    _VividVbs = ImageVector.Builder(
      name = "VividVbs",
      defaultWidth = 72.dp,
      defaultHeight = 96.dp,
      viewportWidth = 72f,
      viewportHeight = 96f
    ).apply {
      // Page body. With every stroke value off (stroke null, width 0), only the fill draws, and
      // the default fill type is non-zero winding.
      path(
        fill = SolidColor(Color(0xFF999999)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType
      ) {
        // Trace: down the left edge from (0,2) to (0,94), around a radius-2 corner to (2,96),
        // right to (70,96), around a corner to (72,94), then up the right edge.
        moveTo(0f, 2f)
        verticalLineToRelative(92f)
        curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
        horizontalLineToRelative(68f)
        curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        // The outline stops at y 28 rather than the top, leaving a notch spanning x 48 to 72 and y
        // 0 to 28 for the folded corner.
        verticalLineTo(28f)
        horizontalLineTo(50f)
        // Rounds the notch's inner corner from (50,28) to (48,26) before the outline climbs to the
        // top edge at y 0 and closes back to (0,2).
        curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
        verticalLineTo(0f)
        horizontalLineTo(2f)
        curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
        close()
      }
      // Folded-corner triangle, drawn in the same grey inside the notch left by the page body.
      path(
        fill = SolidColor(Color(0xFF999999)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType
      ) {
        // Trace: from (71.9,24) a slight curve to (71.5,23), a diagonal to (52,1.2), down to
        // (52,24), then right 19.9 back to the start. The triangle therefore sits 4 units inside
        // the notch edges at x 48 and y 28, which leaves a visible gap.
        moveTo(71.9f, 24f)
        curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
        lineTo(52f, 1.2f)
        verticalLineTo(24f)
        horizontalLineToRelative(19.9f)
        close()
      }
      // White layer, painted over the grey page, so its shapes show as white on grey.
      path(
        fill = SolidColor(Color(0xFFFFFFFF)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType
      ) {
        // Panel rectangle from (6,41) to (66,90), 60 wide and 49 tall; the later grey path draws
        // inside it.
        moveTo(6f, 41f)
        horizontalLineToRelative(60f)
        verticalLineToRelative(49f)
        lineTo(6f, 90f)
        close()
        // First glyph outline, spanning x 5.4 to 16.5 and y 6.4 to 20.7, with a narrow notch near
        // x 10.8 at its bottom.
        moveTo(5.4f, 6.4f)
        lineTo(9f, 6.4f)
        lineToRelative(1.6f, 8.1f)
        curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
        horizontalLineToRelative(0.1f)
        reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
        lineTo(13f, 6.4f)
        horizontalLineToRelative(3.5f)
        lineToRelative(-3.9f, 14.3f)
        lineTo(9.3f, 20.7f)
        lineTo(5.4f, 6.4f)
        close()
        // Second glyph outline. It runs clockwise on screen: right along the top, down the curved
        // right side, left along the bottom at y 20.6, and back up x 18.9.
        moveTo(18.9f, 6.4f)
        horizontalLineToRelative(4.2f)
        curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
        curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
        curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
        curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
        horizontalLineToRelative(-4.4f)
        lineTo(18.9f, 6.4f)
        close()
        // Inner counter from (22.2,9.3) to about (24,12). It runs counterclockwise, against the
        // outer outline, so under non-zero filling the winding sums to zero and it stays unfilled.
        // Reversing its direction would fill it in.
        moveTo(23.1f, 12f)
        curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
        reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
        horizontalLineToRelative(-0.8f)
        lineTo(22.2f, 12f)
        horizontalLineToRelative(0.9f)
        close()
        // Second counter, from (22.2,14.7) to (24.5,17.8), also counterclockwise so it cuts a hole
        // the same way.
        moveTo(23.3f, 17.8f)
        curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
        curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
        horizontalLineToRelative(-1.2f)
        verticalLineToRelative(3.1f)
        horizontalLineToRelative(1.1f)
        close()
        // Third glyph, a single closed outline built from chained relative curves. Each
        // curveToRelative offset is measured from the end of the previous segment, so editing one
        // segment shifts every point after it.
        moveTo(31.6f, 16.7f)
        curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
        curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
        curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
        curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
        curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
        lineToRelative(-1.2f, 2.9f)
        curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
        curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
        curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
        curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
        curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
        lineToRelative(1.6f, -2.8f)
        close()
      }
      // Grey drawing painted over the white panel: a grid of small quadrilaterals on the left and
      // a larger outlined shape on the right.
      path(
        fill = SolidColor(Color(0xFF999999)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = DefaultFillType
      ) {
        // The grid has six columns of seven quadrilaterals each. Each quad goes down its right
        // edge, slants left and down, rises, then slants back; for example, (15.6,50.9) to
        // (15.6,52.2) to (14,52.8) to (14,51.5). Quads grow taller to the right, from about 1.3
        // units in this column to about 4 at x 37. Within a column the rows are not listed top to
        // bottom, but that does not matter for a single-colour fill.
        moveTo(15.6f, 50.9f)
        verticalLineToRelative(1.3f)
        lineToRelative(-1.6f, 0.6f)
        verticalLineToRelative(-1.3f)
        lineToRelative(1.6f, -0.6f)
        close()
        moveTo(15.6f, 63.9f)
        verticalLineToRelative(1.3f)
        lineToRelative(-1.6f, 0.7f)
        verticalLineToRelative(-1.3f)
        lineToRelative(1.6f, -0.7f)
        close()
        moveTo(15.6f, 77.1f)
        verticalLineToRelative(1.4f)
        lineToRelative(-1.6f, 0.6f)
        verticalLineToRelative(-1.3f)
        lineToRelative(1.6f, -0.7f)
        close()
        moveTo(15.4f, 55.2f)
        verticalLineToRelative(1.2f)
        lineToRelative(-1.3f, 0.6f)
        verticalLineToRelative(-1.2f)
        lineToRelative(1.3f, -0.6f)
        close()
        moveTo(15.4f, 59.6f)
        verticalLineToRelative(1.2f)
        lineToRelative(-1.3f, 0.6f)
        verticalLineToRelative(-1.2f)
        lineToRelative(1.3f, -0.6f)
        close()
        moveTo(15.4f, 68.4f)
        verticalLineToRelative(1.2f)
        lineToRelative(-1.3f, 0.6f)
        lineTo(14.1f, 69f)
        lineToRelative(1.3f, -0.6f)
        close()
        moveTo(15.4f, 72.8f)
        lineTo(15.4f, 74f)
        lineToRelative(-1.3f, 0.6f)
        verticalLineToRelative(-1.2f)
        lineToRelative(1.3f, -0.6f)
        close()
        moveTo(19.5f, 51.6f)
        verticalLineToRelative(1.6f)
        lineToRelative(-2.1f, 0.8f)
        verticalLineToRelative(-1.5f)
        lineToRelative(2.1f, -0.9f)
        close()
        moveTo(19.5f, 64.8f)
        verticalLineToRelative(1.5f)
        lineToRelative(-2.1f, 0.8f)
        verticalLineToRelative(-1.5f)
        lineToRelative(2.1f, -0.8f)
        close()
        moveTo(19.5f, 78.1f)
        verticalLineToRelative(1.5f)
        lineToRelative(-2.1f, 0.9f)
        lineTo(17.4f, 79f)
        lineToRelative(2.1f, -0.9f)
        close()
        moveTo(19.4f, 56.2f)
        verticalLineToRelative(1.4f)
        lineToRelative(-1.7f, 0.7f)
        verticalLineToRelative(-1.4f)
        lineToRelative(1.7f, -0.7f)
        close()
        moveTo(19.4f, 60.6f)
        lineTo(19.4f, 62f)
        lineToRelative(-1.7f, 0.7f)
        verticalLineToRelative(-1.5f)
        lineToRelative(1.7f, -0.6f)
        close()
        moveTo(19.4f, 69.4f)
        verticalLineToRelative(1.4f)
        lineToRelative(-1.7f, 0.7f)
        lineTo(17.7f, 70f)
        lineToRelative(1.7f, -0.6f)
        close()
        moveTo(19.4f, 73.8f)
        verticalLineToRelative(1.4f)
        lineToRelative(-1.7f, 0.7f)
        verticalLineToRelative(-1.4f)
        lineToRelative(1.7f, -0.7f)
        close()
        moveTo(23.5f, 52.6f)
        verticalLineToRelative(1.9f)
        lineToRelative(-2.8f, 1.1f)
        verticalLineToRelative(-1.8f)
        lineToRelative(2.8f, -1.2f)
        close()
        moveTo(23.5f, 65.8f)
        verticalLineToRelative(1.9f)
        lineToRelative(-2.8f, 1.1f)
        lineTo(20.7f, 67f)
        lineToRelative(2.8f, -1.2f)
        close()
        moveTo(23.5f, 78.9f)
        verticalLineToRelative(1.9f)
        lineToRelative(-2.8f, 1.1f)
        lineTo(20.7f, 80f)
        lineToRelative(2.8f, -1.1f)
        close()
        moveTo(23.4f, 57.2f)
        verticalLineToRelative(1.7f)
        lineToRelative(-2.3f, 0.9f)
        verticalLineToRelative(-1.6f)
        lineToRelative(2.3f, -1f)
        close()
        moveTo(23.4f, 61.6f)
        verticalLineToRelative(1.6f)
        lineToRelative(-2.3f, 0.9f)
        verticalLineToRelative(-1.6f)
        lineToRelative(2.3f, -0.9f)
        close()
        moveTo(23.4f, 70.4f)
        lineTo(23.4f, 72f)
        lineToRelative(-2.3f, 0.9f)
        verticalLineToRelative(-1.6f)
        lineToRelative(2.3f, -0.9f)
        close()
        moveTo(23.4f, 74.6f)
        verticalLineToRelative(1.7f)
        lineToRelative(-2.3f, 0.9f)
        verticalLineToRelative(-1.6f)
        lineToRelative(2.3f, -1f)
        close()
        moveTo(27.9f, 52.5f)
        lineTo(27.9f, 55f)
        lineToRelative(-3.4f, 1.4f)
        lineTo(24.5f, 54f)
        lineToRelative(3.4f, -1.5f)
        close()
        moveTo(27.9f, 65.7f)
        verticalLineToRelative(2.5f)
        lineToRelative(-3.4f, 1.3f)
        lineTo(24.5f, 67f)
        lineToRelative(3.4f, -1.3f)
        close()
        moveTo(27.9f, 78.8f)
        verticalLineToRelative(2.5f)
        lineToRelative(-3.4f, 1.4f)
        verticalLineToRelative(-2.4f)
        lineToRelative(3.4f, -1.5f)
        close()
        moveTo(27.7f, 57.1f)
        verticalLineToRelative(2.3f)
        lineToRelative(-2.9f, 1.2f)
        verticalLineToRelative(-2.3f)
        lineToRelative(2.9f, -1.2f)
        close()
        moveTo(27.7f, 61.5f)
        verticalLineToRelative(2.2f)
        lineToRelative(-2.9f, 1.2f)
        verticalLineToRelative(-2.3f)
        lineToRelative(2.9f, -1.1f)
        close()
        moveTo(27.7f, 70.3f)
        verticalLineToRelative(2.3f)
        lineToRelative(-2.9f, 1.1f)
        verticalLineToRelative(-2.3f)
        lineToRelative(2.9f, -1.1f)
        close()
        moveTo(27.7f, 74.5f)
        verticalLineToRelative(2.3f)
        lineToRelative(-2.9f, 1.1f)
        verticalLineToRelative(-2.2f)
        lineToRelative(2.9f, -1.2f)
        close()
        moveTo(32.4f, 52.1f)
        verticalLineToRelative(3.2f)
        lineToRelative(-3.8f, 1.5f)
        verticalLineToRelative(-3.2f)
        lineToRelative(3.8f, -1.5f)
        close()
        moveTo(32.4f, 65.3f)
        verticalLineToRelative(3.2f)
        lineTo(28.6f, 70f)
        verticalLineToRelative(-3.2f)
        lineToRelative(3.8f, -1.5f)
        close()
        moveTo(32.4f, 78.4f)
        verticalLineToRelative(3.2f)
        lineToRelative(-3.8f, 1.5f)
        verticalLineToRelative(-3.2f)
        lineToRelative(3.8f, -1.5f)
        close()
        moveTo(32.2f, 56.9f)
        verticalLineToRelative(2.7f)
        lineTo(29f, 60.9f)
        verticalLineToRelative(-2.7f)
        lineToRelative(3.2f, -1.3f)
        close()
        moveTo(32.2f, 61.1f)
        verticalLineToRelative(2.7f)
        lineTo(29f, 65.1f)
        verticalLineToRelative(-2.7f)
        lineToRelative(3.2f, -1.3f)
        close()
        moveTo(32.2f, 70.1f)
        verticalLineToRelative(2.7f)
        lineTo(28.9f, 74f)
        verticalLineToRelative(-2.7f)
        lineToRelative(3.3f, -1.2f)
        close()
        moveTo(32.2f, 74.3f)
        lineTo(32.2f, 77f)
        lineTo(29f, 78.3f)
        verticalLineToRelative(-2.7f)
        lineToRelative(3.2f, -1.3f)
        close()
        // Rightmost column at x 32.9 to 37. Its top and bottom quads use curves instead of
        // straight slants, so the column's outer edges are rounded.
        moveTo(37f, 50.5f)
        verticalLineToRelative(4.4f)
        lineToRelative(-4.1f, 1.7f)
        verticalLineToRelative(-4.1f)
        curveToRelative(1.4f, -0.9f, 2.8f, -1.5f, 4.1f, -2f)
        close()
        moveTo(37f, 55.3f)
        verticalLineToRelative(3.8f)
        lineToRelative(-4.1f, 1.7f)
        lineTo(32.9f, 57f)
        lineToRelative(4.1f, -1.7f)
        close()
        moveTo(37f, 59.6f)
        verticalLineToRelative(3.8f)
        lineToRelative(-4.1f, 1.7f)
        verticalLineToRelative(-3.8f)
        lineToRelative(4.1f, -1.7f)
        close()
        moveTo(37f, 63.9f)
        verticalLineToRelative(3.8f)
        lineToRelative(-4.1f, 1.7f)
        verticalLineToRelative(-3.8f)
        lineToRelative(4.1f, -1.7f)
        close()
        moveTo(37f, 68.2f)
        verticalLineToRelative(3.9f)
        lineToRelative(-4.1f, 1.7f)
        verticalLineToRelative(-3.9f)
        lineToRelative(4.1f, -1.7f)
        close()
        moveTo(37f, 72.6f)
        verticalLineToRelative(3.8f)
        lineToRelative(-4.1f, 1.8f)
        verticalLineToRelative(-3.9f)
        lineToRelative(4.1f, -1.7f)
        close()
        moveTo(37f, 76.9f)
        lineTo(37f, 81f)
        curveToRelative(-1.6f, 0.6f, -3f, 1.2f, -4.1f, 1.8f)
        verticalLineToRelative(-4.1f)
        lineToRelative(4.1f, -1.8f)
        close()
        // Larger shape spanning x 37.5 to 58 and y about 47.9 to 81.4, traced clockwise: down the
        // right edge at x 58, curving left along the bottom, then up a stepped left edge whose
        // vertical runs are 4.2, 10, 2.9, 9.8 and 4.3 units, then curving back along the top.
        moveTo(58f, 50.6f)
        verticalLineToRelative(30.8f)
        curveToRelative(-2.6f, -1.7f, -5.9f, -2.6f, -9.7f, -2.6f)
        curveToRelative(-3.2f, 0f, -6.8f, 0.7f, -10.8f, 2f)
        verticalLineToRelative(-4.2f)
        curveToRelative(2.1f, -0.8f, 4.4f, -1.4f, 7f, -1.8f)
        verticalLineToRelative(-10f)
        curveToRelative(-2.1f, 0.3f, -4.5f, 1f, -7f, 2.2f)
        verticalLineToRelative(-2.9f)
        curveToRelative(2.2f, -1f, 4.5f, -1.7f, 7f, -2.1f)
        verticalLineToRelative(-9.8f)
        curveToRelative(-2.2f, 0.4f, -4.6f, 1.2f, -7f, 2.3f)
        verticalLineToRelative(-4.3f)
        curveToRelative(3.5f, -1.5f, 7f, -2.3f, 10.4f, -2.3f)
        curveToRelative(3.6f, 0.1f, 7f, 1f, 10.1f, 2.7f)
        close()
        // Upper counter from x 47.1 to 53.9, traced counterclockwise against the clockwise outer
        // shape, so non-zero filling leaves it as a white window onto the panel.
        moveTo(53.9f, 53.3f)
        curveToRelative(-1.7f, -0.9f, -3.7f, -1.3f, -6f, -1.3f)
        horizontalLineToRelative(-0.8f)
        verticalLineToRelative(10f)
        horizontalLineToRelative(0.9f)
        curveToRelative(2f, 0f, 4f, 0.3f, 5.9f, 1f)
        verticalLineToRelative(-9.7f)
        close()
        // Lower counter, 10 units tall at x 47.1 to 53.9 and likewise counterclockwise, giving a
        // second window below the first.
        moveTo(53.9f, 65.8f)
        curveToRelative(-1.8f, -0.8f, -3.8f, -1.2f, -5.9f, -1.2f)
        horizontalLineToRelative(-0.9f)
        verticalLineToRelative(10f)
        horizontalLineToRelative(0.9f)
        curveToRelative(2.2f, 0f, 4.1f, 0.3f, 5.9f, 0.8f)
        verticalLineToRelative(-9.6f)
        close()
        // Two tiny outlines near (56.6 to 58.1, 81.9 to 82.7), each under one unit across, placed
        // just below the bottom-right of the larger shape.
        moveTo(56.6f, 82.7f)
        lineTo(56.6f, 82f)
        horizontalLineToRelative(-0.3f)
        verticalLineToRelative(-0.1f)
        horizontalLineToRelative(0.7f)
        verticalLineToRelative(0.1f)
        horizontalLineToRelative(-0.3f)
        verticalLineToRelative(0.7f)
        horizontalLineToRelative(-0.1f)
        close()
        moveTo(57.1f, 82.7f)
        verticalLineToRelative(-0.8f)
        horizontalLineToRelative(0.2f)
        lineToRelative(0.3f, 0.6f)
        lineToRelative(0.3f, -0.6f)
        horizontalLineToRelative(0.1f)
        verticalLineToRelative(0.8f)
        horizontalLineToRelative(-0.1f)
        lineTo(57.9f, 82f)
        lineToRelative(-0.3f, 0.6f)
        horizontalLineToRelative(-0.1f)
        lineToRelative(-0.3f, -0.6f)
        verticalLineToRelative(0.7f)
        horizontalLineToRelative(-0.1f)
        close()
      }
    }.build()
    // The cache has just been assigned, so this assertion cannot fail; it is needed only because
    // the var cannot be smart-cast.
    return _VividVbs!!
  }
