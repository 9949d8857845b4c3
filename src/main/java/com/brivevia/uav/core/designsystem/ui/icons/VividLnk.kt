/*
 * Builds and caches a 72 by 96 vector icon of a page with a folded top-right corner, a white panel
 * in its lower half, three white glyph shapes across its top band, and two interlocking rounded
 * links drawn over the panel. The getter builds the ImageVector on first read and stores it in the
 * private file-level field, so every later read returns that same instance. Paths are painted in
 * the order they are added, so the white panel has to come before the link paths or they would be
 * hidden beneath it.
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
 * Extension property on DocumentIcons, so callers reach it as DocumentIcons.VividLnk; the getter
 * is the only code that writes the backing field.
 */
public val DocumentIcons.VividLnk: ImageVector
    get() {
        // A non-null field means the vector was already built, so it is returned without building
        // the paths again.
        if (_VividLnk != null) {
            return _VividLnk!!
        }
        // The viewport equals the default size, so one path unit is one dp at 72 by 96 dp; at any
        // other size the same coordinates are scaled to fit.
        _VividLnk = ImageVector.Builder(
            name = "VividLnk",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page outline: a body with rounded corners of radius 2 whose top-right corner is cut
            // away by a notch running from x 48 to 72 and from y 0 to 28.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                // Relative cubic that rounds the bottom-left corner: starting at (0, 94), the end
                // offset (2, 2) lands on (2, 96).
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // The notch edge turns a 2-unit rounded corner here, from (50, 28) to (48, 26),
                // before running straight up to the top edge.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Fold triangle with corners near (52, 1.2), (52, 24) and (71.9, 24); it sits inside
            // the notch and leaves a 4-unit gap to the body on its left and below it.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // All subpaths in this white path use the nonzero default fill and do not overlap each
            // other, so each one is filled solid on top of the outline drawn earlier.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Panel from (6, 41) to (66, 90); the link paths added after this one are painted
                // on top of it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Three glyph outlines follow between y 6.4 and 20.7, at x 6.6, 16.9 and 30.1,
                // each ended by close().
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(16.9f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                // The reflective curve mirrors the previous curve's second control point, so the
                // diagonal joins the vertical stroke with no visible kink.
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(23.4f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(16.9f, 6.4f)
                close()
                moveTo(30.2f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.5f)
                horizontalLineToRelative(0.6f)
                lineToRelative(2.3f, -5.5f)
                horizontalLineToRelative(3.5f)
                lineTo(37f, 13.2f)
                lineToRelative(3f, 7.4f)
                horizontalLineToRelative(-3.7f)
                lineTo(34f, 14.8f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.1f, 6.4f)
                close()
            }
            // First link: an open rounded loop whose straight runs go diagonally; it ends with a
            // curve that returns close to the start point at (37.6, 51.2), and close() closes the
            // small remaining gap.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(37.6f, 51.2f)
                lineToRelative(-6.1f, 6.1f)
                curveToRelative(1.8f, -0.5f, 3.8f, -0.5f, 5.6f, 0f)
                curveToRelative(0.3f, 0.1f, 0.5f, 0.2f, 0.7f, 0.2f)
                lineToRelative(3.1f, -3.1f)
                curveToRelative(1.8f, -1.8f, 4.8f, -1.8f, 6.6f, 0f)
                curveToRelative(1.8f, 1.8f, 1.8f, 4.8f, 0f, 6.6f)
                lineToRelative(-4.1f, 4.1f)
                lineToRelative(-2.4f, 2.4f)
                curveToRelative(-0.6f, 0.6f, -1.3f, 1f, -2.1f, 1.2f)
                curveToRelative(-1.5f, 0.4f, -3.3f, 0f, -4.5f, -1.2f)
                curveToRelative(-0.8f, -0.8f, -1.3f, -1.9f, -1.3f, -2.9f)
                curveToRelative(-0.4f, 0.2f, -0.7f, 0.4f, -1f, 0.6f)
                lineToRelative(-2.9f, 2.9f)
                curveToRelative(0.4f, 1f, 1.1f, 1.9f, 1.9f, 2.7f)
                curveToRelative(1.2f, 1.2f, 2.6f, 2f, 4.2f, 2.4f)
                curveToRelative(2.4f, 0.6f, 5f, 0.3f, 7.1f, -1f)
                curveToRelative(0.7f, -0.4f, 1.3f, -0.9f, 1.8f, -1.4f)
                lineToRelative(6.6f, -6.6f)
                curveToRelative(3.6f, -3.6f, 3.6f, -9.5f, 0f, -13.1f)
                curveToRelative(-3.7f, -3.5f, -9.5f, -3.5f, -13.2f, 0.1f)
                close()
            }
            // Second link, drawn as a separate path that is close to the first link rotated half a
            // turn, so where the two overlap both keep a solid fill.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(40.5f, 74.6f)
                curveToRelative(-2.1f, 0.6f, -4.3f, 0.5f, -6.4f, -0.2f)
                lineToRelative(-3f, 3f)
                curveToRelative(-1.8f, 1.8f, -4.8f, 1.8f, -6.6f, 0f)
                curveToRelative(-1.8f, -1.8f, -1.8f, -4.8f, 0f, -6.6f)
                lineToRelative(6.6f, -6.6f)
                curveToRelative(0.6f, -0.6f, 1.3f, -1f, 2.1f, -1.2f)
                curveToRelative(1.5f, -0.4f, 3.3f, 0f, 4.5f, 1.2f)
                curveToRelative(0.8f, 0.8f, 1.3f, 1.9f, 1.3f, 3f)
                curveToRelative(0.3f, -0.2f, 0.7f, -0.4f, 1f, -0.6f)
                lineToRelative(2.9f, -2.9f)
                curveToRelative(-0.4f, -1f, -1.1f, -1.9f, -1.9f, -2.7f)
                curveToRelative(-1.2f, -1.2f, -2.6f, -2f, -4.2f, -2.4f)
                curveToRelative(-2.4f, -0.6f, -5f, -0.3f, -7.1f, 1f)
                curveToRelative(-0.7f, 0.4f, -1.3f, 0.9f, -1.8f, 1.4f)
                lineToRelative(-6.6f, 6.6f)
                curveToRelative(-3.6f, 3.6f, -3.6f, 9.5f, 0f, 13.1f)
                curveToRelative(3.6f, 3.6f, 9.5f, 3.6f, 13.1f, 0f)
                lineToRelative(6.1f, -6.1f)
                close()
            }
        }.build()
        return _VividLnk!!
    }

/**
 * Holds the built vector between reads; it stays null until the getter first runs.
 */
private var _VividLnk: ImageVector? = null
