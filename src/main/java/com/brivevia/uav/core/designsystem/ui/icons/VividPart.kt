/*
 * Builds a 72 by 96 dp Compose ImageVector of a page, with a viewport in the same units, on first
 * access and then serves it from a private cached field. The getter stacks four filled paths in
 * order, so later paths paint over earlier ones: a grey page body with its top-right corner cut
 * away, a grey folded-corner flap, a white layer of a panel plus letter-like glyphs, and a grey
 * curved outline drawn on top of the white panel. Every path uses nonzero fill and no stroke, so
 * the stroke parameters have no visible effect.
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
 * Builds the vector on the first read and returns the same instance afterwards, so repeated reads
 * during recomposition don't rebuild the paths.
 */
public val DocumentIcons.VividPart: ImageVector
    get() {
        // A non-null cached value skips the build; nothing here ever resets the field to null.
        if (_VividPart != null) {
            return _VividPart!!
        }
        // Viewport units map one to one onto dp, so a path coordinate of 72 lands on the right
        // edge at default size.
        _VividPart = Builder(name = "VividPart", defaultWidth = 72.0.dp,
                defaultHeight = 96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Traces the page outline clockwise from (0,2); each corner is a relative cubic
                // spanning 2 units, e.g. from (0,94) the curve ends at (2,96), giving a corner
                // radius of about 2.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // The right edge stops at y=28 instead of 2, and the next steps go left to x=50
                // and round up to (48,0), so a 24 by 28 block in the top-right corner stays
                // unpainted for the fold.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // The flap is a triangle from (71.9,24) up to (52,1.2), down to (52,24) and back; it
            // sits inside the notch with a 4-unit gap at x 48 to 52 and y 24 to 28, so the
            // background shows between flap and body.
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // All white subpaths share one path: the first is a 60 by 49 panel from (6,41) to
            // (66,90), and the rest outline glyph shapes near the top-left, within x 6.7 to 42.8
            // and y 6.5 to 20.7.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // This glyph outline runs right, down, left and up, which is clockwise on screen.
                moveTo(6.7f, 6.5f)
                horizontalLineToRelative(3.8f)
                curveToRelative(2.4f, 0.0f, 4.0f, 1.9f, 4.0f, 4.6f)
                reflectiveCurveToRelative(-1.6f, 4.7f, -4.0f, 4.7f)
                lineTo(9.1f, 15.8f)
                verticalLineToRelative(4.9f)
                lineTo(6.7f, 20.7f)
                lineTo(6.7f, 6.5f)
                close()
                // This inner counter runs up, left, down and right, the opposite winding to its
                // outer shape, so under nonzero fill the windings cancel and the area stays
                // unpainted, showing the grey page beneath.
                moveTo(10.2f, 13.6f)
                curveToRelative(1.3f, 0.0f, 2.0f, -1.0f, 2.0f, -2.5f)
                reflectiveCurveToRelative(-0.8f, -2.5f, -2.0f, -2.5f)
                lineTo(9.1f, 8.6f)
                verticalLineToRelative(5.0f)
                horizontalLineToRelative(1.1f)
                close()
                moveTo(17.9f, 6.5f)
                horizontalLineToRelative(2.5f)
                lineTo(24.0f, 20.7f)
                horizontalLineToRelative(-2.3f)
                lineToRelative(-0.9f, -3.7f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.8f, 3.7f)
                horizontalLineToRelative(-2.3f)
                lineToRelative(3.5f, -14.2f)
                close()
                // Another inner counter, cut from the outline begun at (17.9,6.5) by the same
                // opposite winding.
                moveTo(20.5f, 15.0f)
                lineToRelative(-0.9f, -3.8f)
                curveToRelative(-0.2f, -0.8f, -0.4f, -2.2f, -0.4f, -2.2f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.2f)
                lineToRelative(-0.8f, 3.8f)
                horizontalLineToRelative(2.6f)
                close()
                moveTo(25.3f, 6.5f)
                horizontalLineToRelative(3.9f)
                curveToRelative(0.5f, 0.0f, 1.2f, 0.1f, 1.8f, 0.4f)
                curveToRelative(1.2f, 0.6f, 2.0f, 2.0f, 2.0f, 3.8f)
                curveToRelative(0.0f, 1.9f, -0.9f, 3.3f, -2.0f, 3.9f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.3f, 0.4f, 0.8f)
                lineToRelative(2.2f, 5.3f)
                horizontalLineToRelative(-2.5f)
                lineTo(29.0f, 15.4f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(5.3f)
                horizontalLineToRelative(-2.3f)
                lineTo(25.2f, 6.5f)
                close()
                // Counter for the outline started at (25.3,6.5); reversing its direction would
                // fill the hole white.
                moveTo(28.8f, 13.2f)
                curveToRelative(1.0f, 0.0f, 1.8f, -0.9f, 1.8f, -2.3f)
                curveToRelative(0.0f, -0.8f, -0.3f, -1.5f, -0.7f, -1.9f)
                curveToRelative(-0.3f, -0.2f, -0.7f, -0.3f, -1.0f, -0.3f)
                horizontalLineToRelative(-1.3f)
                verticalLineToRelative(4.6f)
                horizontalLineToRelative(1.2f)
                close()
                // This glyph has no counter: a bar 8.8 wide and 2.2 tall from x 34 to 42.8, with a
                // 2.3-wide stem dropping 12 units to y=20.7.
                moveTo(37.2f, 8.7f)
                lineTo(34.0f, 8.7f)
                lineTo(34.0f, 6.5f)
                horizontalLineToRelative(8.8f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-3.3f)
                verticalLineToRelative(12.0f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-12.0f)
                close()
            }
            // Drawn after the white path, this grey shape lands inside the white panel; it is
            // built only from relative cubics starting at (55.1,58.1), so each point depends on
            // all earlier segments and editing one coordinate shifts the rest of the outline.
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(55.1f, 58.1f)
                curveToRelative(-0.5f, -0.1f, -0.9f, -0.2f, -1.4f, -0.1f)
                curveToRelative(-1.1f, 0.1f, -2.3f, 0.7f, -3.4f, 0.9f)
                curveToRelative(-0.8f, 0.1f, -1.5f, -0.5f, -1.6f, -1.4f)
                curveToRelative(-0.2f, -2.6f, -0.2f, -5.3f, 0.0f, -7.9f)
                curveToRelative(0.0f, -0.4f, -0.3f, -0.6f, -0.6f, -0.6f)
                curveToRelative(-3.0f, -0.1f, -5.9f, 0.2f, -9.0f, 0.9f)
                curveToRelative(-0.8f, 0.2f, -1.4f, 0.9f, -1.4f, 1.6f)
                curveToRelative(0.1f, 1.6f, 1.2f, 3.4f, 0.7f, 5.1f)
                curveToRelative(-0.4f, 1.5f, -1.6f, 2.6f, -3.2f, 2.9f)
                curveToRelative(-1.5f, 0.3f, -3.1f, -0.4f, -3.9f, -1.6f)
                curveToRelative(-1.0f, -1.4f, -0.5f, -3.4f, -0.9f, -5.1f)
                curveToRelative(-0.2f, -0.8f, -1.0f, -1.2f, -1.8f, -1.1f)
                curveToRelative(-3.0f, 0.3f, -5.9f, 1.0f, -8.7f, 2.1f)
                curveToRelative(-0.4f, 0.1f, -0.6f, 0.5f, -0.4f, 0.8f)
                curveToRelative(1.1f, 2.4f, 1.9f, 4.9f, 2.6f, 7.5f)
                curveToRelative(0.2f, 0.8f, -0.3f, 1.6f, -1.1f, 1.8f)
                curveToRelative(-1.1f, 0.3f, -2.4f, 0.1f, -3.5f, 0.4f)
                curveToRelative(-0.5f, 0.1f, -0.9f, 0.3f, -1.3f, 0.6f)
                curveToRelative(-1.4f, 0.9f, -2.0f, 2.4f, -1.8f, 3.9f)
                curveToRelative(0.2f, 1.4f, 1.3f, 2.6f, 2.6f, 3.2f)
                curveToRelative(1.7f, 0.6f, 3.2f, -0.5f, 4.9f, -0.6f)
                curveToRelative(0.8f, -0.1f, 1.5f, 0.5f, 1.6f, 1.4f)
                curveToRelative(0.2f, 2.6f, 0.2f, 5.3f, 0.0f, 7.9f)
                curveToRelative(0.0f, 0.4f, 0.3f, 0.6f, 0.6f, 0.6f)
                curveToRelative(3.0f, 0.2f, 6.0f, -0.2f, 9.0f, -0.9f)
                curveToRelative(0.8f, -0.2f, 1.4f, -0.9f, 1.4f, -1.6f)
                curveToRelative(-0.1f, -1.7f, -1.3f, -3.4f, -0.8f, -5.2f)
                curveToRelative(0.4f, -1.4f, 1.8f, -2.6f, 3.2f, -2.8f)
                curveToRelative(1.4f, -0.2f, 3.1f, 0.4f, 3.9f, 1.6f)
                curveToRelative(1.1f, 1.4f, 0.5f, 3.5f, 0.9f, 5.2f)
                curveToRelative(0.2f, 0.8f, 1.0f, 1.2f, 1.8f, 1.1f)
                curveToRelative(3.0f, -0.3f, 6.0f, -0.9f, 8.7f, -2.1f)
                curveToRelative(0.4f, -0.1f, 0.6f, -0.5f, 0.4f, -0.8f)
                curveToRelative(-1.1f, -2.4f, -1.9f, -4.9f, -2.6f, -7.5f)
                curveToRelative(-0.2f, -0.8f, 0.3f, -1.6f, 1.1f, -1.8f)
                curveToRelative(1.6f, -0.4f, 3.4f, 0.1f, 4.9f, -1.0f)
                curveToRelative(1.1f, -0.9f, 1.8f, -2.4f, 1.5f, -3.8f)
                curveToRelative(0.1f, -1.9f, -1.1f, -3.2f, -2.4f, -3.6f)
                // close() joins the last curve's end back to (55.1,58.1) with a straight segment
                // wherever the relative segments don't return there exactly.
                close()
            }
        }
        .build()
        // Returns the instance just stored, which later reads reuse through the check above.
        return _VividPart!!
    }

/**
 * Backing cache for the getter; being private to this file, only the getter writes it.
 */
private var _VividPart: ImageVector? = null
