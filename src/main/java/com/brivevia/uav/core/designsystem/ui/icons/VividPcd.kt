/*
 * Builds a 72 by 96 document-page icon as a Compose ImageVector and exposes it as an extension
 * property on DocumentIcons. The getter assembles five filled paths in order, and each one paints
 * over the ones before it: a white folded-corner piece, the white page body, gray glyphs, a
 * light-gray page border and a light-gray fold line. The built vector is stored in a private
 * file-level field. The first read pays for building it, and every later read returns that same
 * instance.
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

/** Vivid-style PCD document icon, built on first access and cached. */
public val DocumentIcons.VividPcd: ImageVector
    get() {
        // Once the field holds a vector the builder is skipped entirely, so edits to the paths
        // below only show up in a freshly started process.
        if (_VividPcd != null) return _VividPcd!!
        // The viewport matches the default size in dp, so one path unit is one dp at the default
        // size, and every coordinate below lives in this 72 by 96 box.
        _VividPcd = ImageVector.Builder(
            name = "VividPcd",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Fills the folded-corner triangle bounded by (71.9, 24), the top at (52, 1.2) and
            // (52, 24), with no stroke.
            path(fill = SolidColor(Color(0xffffffff)), fillAlpha = 1f, stroke = null,
                    strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f,
                    pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xffffffff)), fillAlpha = 1f, stroke = null,
                    strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f,
                    pathFillType = DefaultFillType) {
                // Page body with corners rounded to radius 2, notched at the top right where x is
                // past 48 and y is above 28; the corner piece above and the fold line below occupy
                // that notch.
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
            // All gray glyphs share one path, and painting order puts them over the white body.
            path(fill = SolidColor(Color(0xff666666)), fillAlpha = 1f, stroke = null,
                    strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f,
                    pathFillType = DefaultFillType) {
                moveTo(17.7f, 70.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                reflectiveCurveToRelative(-1.7f, 5f, -4.4f, 5f)
                lineTo(21f, 80.3f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(17.7f, 70.4f)
                close()
                // Inner counter of the first glyph is wound opposite to its outer contour, which
                // runs clockwise on screen, so the default nonzero fill leaves it empty.
                moveTo(21.6f, 77.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                lineTo(21f, 73.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // The second glyph is a single contour with no counter, so it needs no inner
                // subpath.
                moveTo(35.3f, 70.2f)
                curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0f, -4.4f, 2.4f, -7.4f, 6.4f, -7.4f)
                close()
                moveTo(41.8f, 70.4f)
                lineTo(46f, 70.4f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(41.8f, 70.4f)
                close()
                // Counter of the third glyph, again wound opposite to its outer contour so the
                // nonzero fill cuts it out.
                moveTo(45.9f, 81.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
            }
            // The page border is drawn as one filled ring rather than as a stroke.
            path(fill = SolidColor(Color(0xffBABABA)), fillAlpha = 1f, stroke = null,
                    strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f,
                    pathFillType = DefaultFillType) {
                // The outer contour follows the page edge, including the diagonal from (51.5, 0.7)
                // to (71.5, 23) that cuts off the corner.
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // The inner contour runs the opposite way and sits 4 units in from the left, top
                // and bottom edges, so the nonzero fill paints only the band between the two
                // contours.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // The fold line is an L-shaped band 4 units wide with rounded ends.
            path(fill = SolidColor(Color(0xffBABABA)), fillAlpha = 1f, stroke = null,
                    strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f,
                    pathFillType = DefaultFillType) {
                // Traced: up from (48, 26) to y 4, round the end through (50, 2), down to (52,
                // 24), out to x 68, round the end through (70, 26), then back along y 28 to the
                // start.
                moveTo(48f, 26f)
                verticalLineTo(4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
            }
        }.build()
        // The field was assigned just above, so the non-null assertion cannot fail here.
        return _VividPcd!!
    }

/**
 * Silences the naming inspection for the leading underscore; the field is private, so only the
 * getter above reads or writes it.
 */
@Suppress("ObjectPropertyName")
private var _VividPcd: ImageVector? = null
