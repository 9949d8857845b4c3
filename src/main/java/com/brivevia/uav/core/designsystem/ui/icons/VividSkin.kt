/*
 * Builds a 72 by 96 vector icon of a page in one color with its top-right corner folded, a white
 * panel and white glyph outlines on it, and a final shape in the page color over the panel. The
 * getter builds the ImageVector on its first read, stores it in a file-private variable and
 * returns that same instance on every later read. Paths are painted in the order they are
 * declared, so each later path covers the ones before it where they overlap.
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

public val DocumentIcons.VividSkin: ImageVector
    get() {
        // Every read after the first takes this branch, so the builder below runs only while the
        // cache is still null.
        if (cachedVividSkin != null) {
            return cachedVividSkin!!
        }
        // The viewport matches the default size, so one path unit is one dp at 72 by 96; drawn at
        // any other size, the whole viewport is scaled to fit.
        val vector = ImageVector.Builder(
            name = "VividSkin",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Page body: a rectangle with corners of radius 2, minus a notch at the top right that
            // is left for the folded corner.
            path(
                fill = SolidColor(Color(0xFFD5006E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Starts at (0, 2) rather than (0, 0) so that the curve on the last step can round
                // the top-left corner back to this point.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // The right edge stops at y 28, then the outline steps left to x 50, rounds to
                // (48, 26) and rises to the top at x 48, which cuts a notch spanning x 48 to 72
                // and y 0 to 28.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Folded-corner triangle placed inside the notch, with 2 units of empty space from the
            // body on its left and below, so the two pieces read as separate.
            path(
                fill = SolidColor(Color(0xFFD5006E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Traced from (71.9, 24): a small curve to (71.5, 23), a diagonal to (52, 1.2),
                // straight down to (52, 24), then 19.9 right back to x 71.9.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Painted after both page-colored paths, so it shows on top of the body; each moveTo
            // begins a new closed subpath in the same fill.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Panel from (6, 41) to (66, 90), which is 60 wide and 49 tall, leaving a 6-unit
                // margin at the sides and at the bottom.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The remaining subpaths are glyph outlines laid left to right across the band
                // from about y 6.4 to 20.7, left of the notch.
                moveTo(7.2f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.2f, 1.2f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.5f, -2.1f, -4.5f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.6f, -4.3f, 4.3f, -4.3f)
                curveToRelative(1.1f, 0.0f, 2.3f, 0.3f, 3.2f, 1.0f)
                lineToRelative(-1.1f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.5f, 2.0f, 4.5f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.4f, 4.4f, -4.2f, 4.4f)
                curveToRelative(-1.3f, 0.0f, -2.7f, -0.5f, -3.8f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                moveTo(15.8f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(5.5f)
                horizontalLineToRelative(0.6f)
                lineToRelative(2.1f, -5.5f)
                lineTo(25.0f, 6.4f)
                lineToRelative(-2.7f, 6.8f)
                lineToRelative(2.9f, 7.4f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-2.1f, -5.8f)
                lineTo(19.0f, 14.8f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-3.1f)
                lineTo(15.9f, 6.4f)
                close()
                moveTo(26.6f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(26.6f, 6.4f)
                close()
                moveTo(32.3f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineToRelative(2.3f, 6.6f)
                curveToRelative(0.4f, 1.0f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous curve's second control point, so this
                // stroke continues smoothly out of the curve two steps above.
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(38.5f, 6.4f)
                horizontalLineToRelative(2.9f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-2.3f, -6.6f)
                curveToRelative(-0.4f, -1.0f, -0.6f, -2.4f, -0.6f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-2.9f)
                lineTo(32.4f, 6.4f)
                close()
            }
            // Declared last, so it is drawn over the white panel in the page color; its extent,
            // roughly x 17.6 to 55.4 and y 46 to 84, stays inside the panel.
            path(
                fill = SolidColor(Color(0xFFD5006E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(30.1f, 67.5f)
                curveToRelative(-1.1f, 0.9f, -2.2f, 1.7f, -3.3f, 2.5f)
                lineToRelative(-6.6f, 5.1f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.3f, -0.8f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.5f, -1.4f, -0.7f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.3f, -0.4f, -0.6f)
                lineTo(17.6f, 56.3f)
                curveToRelative(0.0f, -0.2f, 0.2f, -0.5f, 0.3f, -0.6f)
                curveToRelative(0.5f, -0.3f, 1.0f, -0.5f, 1.6f, -0.8f)
                curveToRelative(0.3f, -0.1f, 0.5f, 0.0f, 0.7f, 0.1f)
                curveToRelative(1.8f, 1.4f, 3.6f, 2.8f, 5.5f, 4.2f)
                curveToRelative(1.5f, 1.1f, 3.0f, 2.3f, 4.5f, 3.4f)
                lineToRelative(0.3f, -0.3f)
                curveTo(36.0f, 57.0f, 41.4f, 51.7f, 46.9f, 46.4f)
                curveToRelative(0.3f, -0.3f, 0.5f, -0.3f, 0.9f, -0.2f)
                curveToRelative(2.3f, 0.9f, 4.6f, 1.9f, 6.9f, 2.8f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0.0f, 0.3f, 0.0f, 0.4f)
                verticalLineToRelative(30.2f)
                curveToRelative(0.0f, 0.7f, 0.0f, 0.7f, -0.7f, 1.0f)
                curveToRelative(-2.2f, 0.9f, -4.4f, 1.7f, -6.6f, 2.6f)
                curveToRelative(-0.4f, 0.2f, -0.6f, 0.1f, -0.9f, -0.2f)
                curveToRelative(-5.5f, -5.0f, -10.9f, -10.3f, -16.4f, -15.5f)
                curveToRelative(-0.1f, -0.2f, -0.2f, -0.3f, -0.4f, -0.5f)
                close()
                // Two inner closed subpaths; under the nonzero fill rule they cut holes only if
                // wound opposite to the outer outline, otherwise they just add to the filled area.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f)
                close()
                moveTo(25.7f, 65.1f)
                curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f)
                curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }.build()

        // Storing the result here is what lets the check at the top skip rebuilding on later
        // reads.
        cachedVividSkin = vector
        return vector
    }

/**
 * Top-level and private to this file, so one cached value is shared by every read of the property,
 * whatever the receiver; it starts as null.
 */
private var cachedVividSkin: ImageVector? = null
