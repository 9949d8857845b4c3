/*
 * Builds a 72 by 96 unit page icon as an extension property on DocumentIcons the first time it is
 * read, and returns that same ImageVector on every later read. Four filled paths are added in
 * order: the page outline with a notched top-right corner, a fold triangle inside the notch, a
 * white layer holding a content panel and a row of small shapes near the top, and a final set of
 * shapes in the outline colour drawn over the panel. Later paths paint over earlier ones, so the
 * order they are added in decides what shows.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first builds the icon, then holds the built icon. Being file-private, it
 * is written only by the getter below.
 */
private var cachedVividBz2: ImageVector? = null

val DocumentIcons.VividBz2: ImageVector
    get() {
        // Returning the stored vector here means the path building below runs only once.
        cachedVividBz2?.let { return it }
        // The default size in dp equals the viewport in units, so one path unit is one dp at
        // default size: a point at x = 36 is drawn 36 dp from the left.
        val builder = ImageVector.Builder(
            name = "VividBz2",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        )
        // An opaque ARGB colour. The fold and bars brushes repeat the same value, so a colour
        // change has to be made in all three.
        val outlineBrush = SolidColor(Color(0xFF9900CC))
        val outlinePath = PathBuilder()
        // Goes down the left edge, along the bottom and up the right edge to y = 28, then in to x
        // = 50 and up to the top. This leaves the region right of x = 48 and above y = 28 outside
        // the shape.
        outlinePath.moveTo(x = 0f, y = 2f)
        outlinePath.verticalLineToRelative(dy = 92f)
        // Relative corner: from (0, 94) it ends 2 right and 2 down at (2, 96). The 1.1 and 0.9
        // control offsets round the corner, and the other corners mirror this pattern.
        outlinePath.curveToRelative(dx1 = 0f, dy1 = 1.1f, dx2 = 0.9f, dy2 = 2f, dx3 = 2f, dy3 = 2f)
        outlinePath.horizontalLineToRelative(dx = 68f)
        outlinePath.curveToRelative(dx1 = 1.1f, dy1 = 0f, dx2 = 2f, dy2 = -0.9f, dx3 = 2f, dy3 = -2f)
        outlinePath.verticalLineTo(y = 28f)
        outlinePath.horizontalLineTo(x = 50f)
        // Rounds the inner corner of the notch, ending at (48, 26) before the straight run up to y
        // = 0.
        outlinePath.curveToRelative(
            dx1 = -1.1f,
            dy1 = 0f,
            dx2 = -2f,
            dy2 = -0.9f,
            dx3 = -2f,
            dy3 = -2f,
        )
        outlinePath.verticalLineTo(y = 0f)
        outlinePath.horizontalLineTo(x = 2f)
        outlinePath.curveTo(x1 = 0.9f, y1 = 0f, x2 = 0f, y2 = 0.9f, x3 = 0f, y3 = 2f)
        outlinePath.close()
        // Added first, so every later path is drawn on top of it.
        builder.addPath(pathData = outlinePath.nodes, fill = outlineBrush)

        val foldBrush = SolidColor(Color(0xFF9900CC))
        val foldPath = PathBuilder()
        // Triangle inside the notch: a small rounded tip near (71.5, 23), a diagonal up to (52,
        // 1.2), then down and across back to x = 71.9. Staying clear of x = 48 and y = 28 keeps a
        // gap between it and the outline.
        foldPath.moveTo(x = 71.9f, y = 24f)
        foldPath.curveToRelative(dx1 = -0.1f, dy1 = -0.4f, dx2 = -0.2f, dy2 = -0.7f, dx3 = -0.4f, dy3 = -1f)
        foldPath.lineTo(x = 52f, y = 1.2f)
        foldPath.verticalLineTo(y = 24f)
        foldPath.horizontalLineToRelative(dx = 19.9f)
        foldPath.close()
        builder.addPath(pathData = foldPath.nodes, fill = foldBrush)

        val docBrush = SolidColor(Color(0xFFFFFFFF))
        val docPath = PathBuilder()
        // Panel rectangle from (6, 41) to (66, 90), 60 wide by 49 tall.
        docPath.moveTo(x = 6f, y = 41f)
        docPath.horizontalLineToRelative(dx = 60f)
        docPath.verticalLineToRelative(dy = 49f)
        docPath.lineTo(x = 6f, y = 90f)
        docPath.close()
        // Outer contour of the first small shape in the band between y = 6 and y = 21. It runs
        // right, down and back left.
        docPath.moveTo(x = 6.6f, y = 6.4f)
        docPath.horizontalLineToRelative(dx = 4.2f)
        docPath.curveToRelative(dx1 = 2.5f, dy1 = 0f, dx2 = 4.2f, dy2 = 1.3f, dx3 = 4.2f, dy3 = 3.7f)
        docPath.curveToRelative(dx1 = 0f, dy1 = 1.2f, dx2 = -0.5f, dy2 = 2.4f, dx3 = -1.7f, dy3 = 3f)
        docPath.curveToRelative(dx1 = 1.6f, dy1 = 0.5f, dx2 = 2.1f, dy2 = 1.9f, dx3 = 2.1f, dy3 = 3.2f)
        docPath.curveToRelative(dx1 = 0f, dy1 = 3.1f, dx2 = -2f, dy2 = 4.3f, dx3 = -4.4f, dy3 = 4.3f)
        docPath.lineTo(x = 6.6f, y = 20.6f)
        docPath.lineTo(x = 6.6f, y = 6.4f)
        docPath.close()
        // Wound opposite to the outer contour (up, left, down, right). Under the builder's default
        // non-zero fill rule it therefore leaves a hole; reversing its direction would fill the
        // hole in. The contour at (11, 17.8) works the same way.
        docPath.moveTo(x = 10.8f, y = 12f)
        docPath.curveToRelative(dx1 = 0.6f, dy1 = 0f, dx2 = 0.9f, dy2 = -0.6f, dx3 = 0.9f, dy3 = -1.4f)
        docPath.reflectiveCurveToRelative(dx1 = -0.3f, dy1 = -1.3f, dx2 = -1f, dy2 = -1.3f)
        docPath.horizontalLineToRelative(dx = -0.8f)
        docPath.lineTo(x = 9.9f, y = 12f)
        docPath.horizontalLineToRelative(dx = 0.9f)
        docPath.close()
        docPath.moveTo(x = 11f, y = 17.8f)
        docPath.curveToRelative(dx1 = 0.8f, dy1 = 0f, dx2 = 1.2f, dy2 = -0.7f, dx3 = 1.2f, dy3 = -1.6f)
        docPath.curveToRelative(dx1 = 0f, dy1 = -0.9f, dx2 = -0.3f, dy2 = -1.5f, dx3 = -1.1f, dy3 = -1.5f)
        docPath.lineTo(x = 9.9f, y = 14.7f)
        docPath.verticalLineToRelative(dy = 3.1f)
        docPath.lineTo(x = 11f, y = 17.8f)
        docPath.close()
        // A separate shape. Its reflective curves mirror the previous curve's second control
        // point, so the joins stay smooth.
        docPath.moveTo(x = 18f, y = 18.5f)
        docPath.lineToRelative(dx = 4.2f, dy = -7.9f)
        docPath.curveToRelative(dx1 = 0.4f, dy1 = -0.9f, dx2 = 0.8f, dy2 = -1.3f, dx3 = 0.8f, dy3 = -1.3f)
        docPath.reflectiveCurveToRelative(dx1 = -0.3f, dy1 = 0.1f, dx2 = -0.8f, dy2 = 0.1f)
        docPath.horizontalLineToRelative(dx = -4f)
        docPath.verticalLineToRelative(dy = -3f)
        docPath.horizontalLineToRelative(dx = 8.7f)
        docPath.verticalLineToRelative(dy = 2.2f)
        docPath.lineToRelative(dx = -4.2f, dy = 8f)
        docPath.curveToRelative(dx1 = -0.5f, dy1 = 0.9f, dx2 = -0.8f, dy2 = 1.3f, dx3 = -0.8f, dy3 = 1.3f)
        docPath.reflectiveCurveToRelative(dx1 = 0.3f, dy1 = -0.1f, dx2 = 0.8f, dy2 = -0.1f)
        docPath.lineTo(x = 27f, y = 17.8f)
        docPath.verticalLineToRelative(dy = 2.9f)
        docPath.horizontalLineToRelative(dx = -9f)
        docPath.verticalLineToRelative(dy = -2.2f)
        docPath.close()
        // Last shape of the band. It rises to y = 6.2 and has a flat base at y = 20.8 from x = 30
        // to x = 38.
        docPath.moveTo(x = 29.8f, y = 19.1f)
        docPath.curveToRelative(dx1 = 0f, dy1 = -5f, dx2 = 4.5f, dy2 = -5.5f, dx3 = 4.5f, dy3 = -8.4f)
        docPath.curveToRelative(dx1 = 0f, dy1 = -1f, dx2 = -0.5f, dy2 = -1.4f, dx3 = -1.2f, dy3 = -1.4f)
        docPath.curveToRelative(dx1 = -0.6f, dy1 = 0f, dx2 = -1.1f, dy2 = 0.3f, dx3 = -1.4f, dy3 = 0.8f)
        docPath.lineToRelative(dx = -2.2f, dy = -1.8f)
        docPath.curveToRelative(dx1 = 0.8f, dy1 = -1.1f, dx2 = 2.3f, dy2 = -2.1f, dx3 = 4.1f, dy3 = -2.1f)
        docPath.curveToRelative(dx1 = 2.1f, dy1 = 0f, dx2 = 4.2f, dy2 = 1.3f, dx3 = 4.2f, dy3 = 4.2f)
        docPath.curveToRelative(dx1 = 0f, dy1 = 4.1f, dx2 = -4.2f, dy2 = 5.4f, dx3 = -4.4f, dy3 = 7.5f)
        docPath.lineTo(x = 38f, y = 17.9f)
        docPath.verticalLineToRelative(dy = 2.9f)
        docPath.horizontalLineToRelative(dx = -8f)
        docPath.curveToRelative(dx1 = -0.1f, dy1 = -0.7f, dx2 = -0.2f, dy2 = -1.1f, dx3 = -0.2f, dy3 = -1.7f)
        docPath.close()
        builder.addPath(pathData = docPath.nodes, fill = docBrush)

        // Drawn last so these shapes sit on top of the white panel.
        val barsBrush = SolidColor(Color(0xFF9900CC))
        val barsPath = PathBuilder()
        // Right triangle with 5.7 legs, from (51.1, 57.5) to (45.4, 57.5) to (45.4, 51.8).
        barsPath.moveTo(x = 51.1f, y = 57.5f)
        barsPath.horizontalLineToRelative(dx = -5.7f)
        barsPath.verticalLineToRelative(dy = -5.7f)
        barsPath.lineToRelative(dx = 5.7f, dy = 5.7f)
        barsPath.close()
        // Polygon from y = 51.8 to 72.5. Its top-right part is cut back to x = 44 above y = 58.9,
        // leaving a gap around the triangle.
        barsPath.moveTo(x = 35.8f, y = 51.8f)
        barsPath.verticalLineToRelative(dy = 20.7f)
        barsPath.horizontalLineToRelative(dx = 15.4f)
        barsPath.lineTo(x = 51.2f, y = 58.9f)
        barsPath.lineTo(x = 44f, y = 58.9f)
        barsPath.verticalLineToRelative(dy = -7.1f)
        barsPath.horizontalLineToRelative(dx = -8.2f)
        barsPath.close()
        barsPath.moveTo(x = 38.2f, y = 46.4f)
        barsPath.horizontalLineToRelative(dx = -17f)
        barsPath.verticalLineToRelative(dy = 4f)
        barsPath.horizontalLineToRelative(dx = 6.7f)
        barsPath.lineToRelative(dx = -4.2f, dy = 3.3f)
        barsPath.verticalLineToRelative(dy = 3.5f)
        barsPath.lineToRelative(dx = 6.2f, dy = -4.8f)
        barsPath.verticalLineToRelative(dy = -1.9f)
        barsPath.horizontalLineToRelative(dx = 21.6f)
        barsPath.verticalLineToRelative(dy = -1.6f)
        barsPath.lineToRelative(dx = -13.3f, dy = -2.5f)
        barsPath.close()
        // Parallelogram whose top edge drops 4.8 across its 6.2 width, with a height of 3.5. The
        // next contour repeats it lower down.
        barsPath.moveTo(x = 29.9f, y = 55.1f)
        barsPath.lineToRelative(dx = -6.2f, dy = 4.8f)
        barsPath.verticalLineToRelative(dy = 3.5f)
        barsPath.lineToRelative(dx = 6.2f, dy = -4.8f)
        barsPath.verticalLineToRelative(dy = -3.5f)
        barsPath.close()
        barsPath.moveTo(x = 23.6f, y = 69.5f)
        barsPath.lineToRelative(dx = 6.2f, dy = -4.8f)
        barsPath.verticalLineToRelative(dy = -3.5f)
        barsPath.lineTo(x = 23.6f, y = 66f)
        barsPath.verticalLineToRelative(dy = 3.5f)
        barsPath.close()
        // Continues the slanted strip, then runs along y = 74 to 78. Two round lobes of diameter
        // 4.6, centred near (20.8, 81.9) and (32.6, 81.9), are each drawn with four relative
        // curves.
        barsPath.moveTo(x = 29.9f, y = 70.9f)
        barsPath.verticalLineToRelative(dy = -3.5f)
        barsPath.lineToRelative(dx = -6.2f, dy = 4.8f)
        barsPath.lineTo(x = 23.7f, y = 74f)
        barsPath.horizontalLineToRelative(dx = -2.5f)
        barsPath.verticalLineToRelative(dy = 4f)
        barsPath.lineTo(x = 25f, y = 78f)
        barsPath.verticalLineToRelative(dy = 2.8f)
        barsPath.horizontalLineToRelative(dx = -2.2f)
        barsPath.curveToRelative(dx1 = -0.4f, dy1 = -0.7f, dx2 = -1.1f, dy2 = -1.2f, dx3 = -2f, dy3 = -1.2f)
        barsPath.curveToRelative(dx1 = -1.3f, dy1 = 0f, dx2 = -2.3f, dy2 = 1f, dx3 = -2.3f, dy3 = 2.3f)
        barsPath.curveToRelative(dx1 = 0f, dy1 = 1.3f, dx2 = 1f, dy2 = 2.3f, dx3 = 2.3f, dy3 = 2.3f)
        barsPath.curveToRelative(dx1 = 0.9f, dy1 = 0f, dx2 = 1.6f, dy2 = -0.5f, dx3 = 2f, dy3 = -1.2f)
        barsPath.lineTo(x = 25f, y = 83f)
        barsPath.verticalLineToRelative(dy = 2.1f)
        barsPath.horizontalLineToRelative(dx = 3.4f)
        barsPath.lineTo(x = 28.4f, y = 83f)
        barsPath.horizontalLineToRelative(dx = 2.2f)
        // Mirrors the left lobe's curves with flipped signs, so both lobes match in size.
        barsPath.curveToRelative(dx1 = 0.4f, dy1 = 0.7f, dx2 = 1.1f, dy2 = 1.2f, dx3 = 2f, dy3 = 1.2f)
        barsPath.curveToRelative(dx1 = 1.3f, dy1 = 0f, dx2 = 2.3f, dy2 = -1f, dx3 = 2.3f, dy3 = -2.3f)
        barsPath.curveToRelative(dx1 = 0f, dy1 = -1.3f, dx2 = -1f, dy2 = -2.3f, dx3 = -2.3f, dy3 = -2.3f)
        barsPath.curveToRelative(dx1 = -0.9f, dy1 = 0f, dx2 = -1.6f, dy2 = 0.5f, dx3 = -2f, dy3 = 1.2f)
        barsPath.horizontalLineToRelative(dx = -2.2f)
        barsPath.lineTo(x = 28.4f, y = 78f)
        barsPath.horizontalLineToRelative(dx = 9.7f)
        // Slants up from (38.1, 78) to (51.4, 75.6), then returns along y = 74 to rejoin the
        // strip.
        barsPath.lineToRelative(dx = 13.3f, dy = -2.4f)
        barsPath.lineTo(x = 51.4f, y = 74f)
        barsPath.lineTo(x = 25.7f, y = 74f)
        barsPath.lineToRelative(dx = 4.2f, dy = -3.1f)
        barsPath.close()
        builder.addPath(pathData = barsPath.nodes, fill = barsBrush)

        // Stores the vector before returning it, so the check at the top short-circuits from then
        // on.
        return builder.build().also { cachedVividBz2 = it }
    }
