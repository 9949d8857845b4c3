/*
 * Builds a 72 by 96 document-sheet icon the first time it is read and stores it in a private
 * top-level variable, so every later read of DocumentIcons.VividGem returns that same ImageVector.
 * The getter stacks five paths in order: the grey sheet, the grey folded corner, a white content
 * box with white lettering, grey gem facets, and white one-unit outlines traced over those facets.
 * Each path is painted over the ones before it, so reordering them changes what shows. This makes
 * the white box cover the sheet, the facets cover the box, and the outlines cover the facets.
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
 * Cached instance of the "VividGem" document icon, built on first access.
 */
private var _VividGem: ImageVector? = null

/** The "VividGem" document icon. */
val DocumentIcons.VividGem: ImageVector
    get() {
        // Once the vector has been built, this returns it without rebuilding. The `!!` is needed
        // because Kotlin cannot smart-cast a mutable top-level property after a null check.
        if (_VividGem != null) return _VividGem!!
        // The viewport matches the default size in dp, so one path unit is one dp at default size.
        // For example, the point (36, 48) is the centre of the icon.
        _VividGem = ImageVector.Builder(
            name = "VividGem",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Every path here passes the full set of builder arguments. In this one the stroke is
            // null, so the stroke width, cap, join and miter values have no effect, and only the
            // grey fill is drawn.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Sheet outline with the folded corner cut out
                moveTo(0f, 2f)
                // Traced from (0, 2), the outline goes down to (0, 94), rounds a corner of radius
                // 2 to (2, 96), runs across to (70, 96) and rounds up to (72, 94).
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The outline then switches to absolute commands. The right edge stops at y 28,
                // and the line steps left to x 50, rounds to (48, 26) and climbs to y 0. This
                // leaves a notch 24 wide and 28 tall at the top right.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // The fold is a separate shape inside the notch. Its edges sit 4 units in from the
            // sheet, at x 52 against 48 and y 24 against 28, so a gap shows between the two.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Folded corner
                moveTo(71.9f, 24f)
                // From (71.9, 24) a short curve reaches (71.5, 23), and a diagonal then runs to
                // (52, 1.2). Together with the vertical and horizontal edges, this closes a right
                // triangle whose slanted side faces the top right.
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The box and the lettering are subpaths of one path, so they share one white fill.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // White content area
                moveTo(6f, 41f)
                // The rectangle spans (6, 41) to (66, 90). The gem facets drawn later fit inside
                // it, from x 16 to 52 and y 47.5 to 83.5, so they show against white rather than
                // against the grey sheet.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Label lettering
                moveTo(12.4f, 6.1f)
                curveToRelative(1.4f, 0.0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0.0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0.0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.1f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
                // Each glyph is its own subpath, started with an absolute moveTo and ended with
                // close, so a glyph can be moved or changed without shifting the others.
                moveTo(19.7f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                lineTo(23f, 9.3f)
                lineTo(23f, 12f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                lineTo(23f, 14.9f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(19.7f, 6.4f)
                close()
                moveTo(30.2f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the second control point of the previous curve. This
                // makes the dip at the top of this glyph symmetric around the short 0.1-unit flat.
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                lineTo(41f, 6.4f)
                lineToRelative(1f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(34f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(1f, -14.3f)
                close()
            }
            // The facets are eleven closed triangles inside the 36 by 36 square from (16, 47.5) to
            // (52, 83.5). Every vertex lies on a 9-unit grid within that square.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Gem facets
                moveTo(52f, 47.5f)
                // Traced: (52, 47.5) down to (52, 83.5), up-left to (43, 56.5), then back to the
                // start. This gives a tall triangle along the right edge of the square.
                verticalLineToRelative(36f)
                lineToRelative(-9f, -27f)
                lineToRelative(9f, -9f)
                close()
                moveTo(16f, 83.5f)
                horizontalLineToRelative(36f)
                lineToRelative(-27f, -9f)
                lineToRelative(-9f, 9f)
                close()
                moveTo(25f, 74.5f)
                lineToRelative(27f, 9f)
                lineToRelative(-18f, -18f)
                lineToRelative(-9f, 9f)
                close()
                moveTo(34f, 65.5f)
                lineToRelative(18f, 18f)
                lineToRelative(-9f, -27f)
                lineToRelative(-9f, 9f)
                close()
                // From here on, each triangle is a 9 by 9 right-angled half cell. Together these
                // half cells fill a staircase along the diagonal from (16, 83.5) to (52, 47.5).
                moveTo(16f, 74.5f)
                verticalLineToRelative(9f)
                lineToRelative(9f, -9f)
                horizontalLineToRelative(-9f)
                close()
                moveTo(34f, 65.5f)
                horizontalLineToRelative(-9f)
                verticalLineToRelative(9f)
                lineToRelative(9f, -9f)
                close()
                moveTo(43f, 56.5f)
                horizontalLineToRelative(-9f)
                verticalLineToRelative(9f)
                lineToRelative(9f, -9f)
                close()
                moveTo(52f, 47.5f)
                horizontalLineToRelative(-9f)
                verticalLineToRelative(9f)
                lineToRelative(9f, -9f)
                close()
                moveTo(25f, 65.5f)
                lineToRelative(-9f, 9f)
                horizontalLineToRelative(9f)
                verticalLineToRelative(-9f)
                close()
                moveTo(34f, 56.5f)
                lineToRelative(-9f, 9f)
                horizontalLineToRelative(9f)
                verticalLineToRelative(-9f)
                close()
                moveTo(43f, 47.5f)
                lineToRelative(-9f, 9f)
                horizontalLineToRelative(9f)
                verticalLineToRelative(-9f)
                close()
            }
            // The shapes repeat those of the previous path exactly. Because fillAlpha is 0, only
            // the white one-unit stroke shows, and it draws the separating lines between facets. A
            // change to any facet has to be made in both paths, or the outlines will no longer
            // line up with the fills.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 0.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // White outlines around the same gem facets
                moveTo(52f, 47.5f)
                verticalLineToRelative(36f)
                lineToRelative(-9f, -27f)
                lineToRelative(9f, -9f)
                close()
                moveTo(16f, 83.5f)
                horizontalLineToRelative(36f)
                lineToRelative(-27f, -9f)
                lineToRelative(-9f, 9f)
                close()
                moveTo(25f, 74.5f)
                lineToRelative(27f, 9f)
                lineToRelative(-18f, -18f)
                lineToRelative(-9f, 9f)
                close()
                moveTo(34f, 65.5f)
                lineToRelative(18f, 18f)
                lineToRelative(-9f, -27f)
                lineToRelative(-9f, 9f)
                close()
                moveTo(16f, 74.5f)
                verticalLineToRelative(9f)
                lineToRelative(9f, -9f)
                horizontalLineToRelative(-9f)
                close()
                moveTo(34f, 65.5f)
                horizontalLineToRelative(-9f)
                verticalLineToRelative(9f)
                lineToRelative(9f, -9f)
                close()
                moveTo(43f, 56.5f)
                horizontalLineToRelative(-9f)
                verticalLineToRelative(9f)
                lineToRelative(9f, -9f)
                close()
                moveTo(52f, 47.5f)
                horizontalLineToRelative(-9f)
                verticalLineToRelative(9f)
                lineToRelative(9f, -9f)
                close()
                moveTo(25f, 65.5f)
                lineToRelative(-9f, 9f)
                horizontalLineToRelative(9f)
                verticalLineToRelative(-9f)
                close()
                moveTo(34f, 56.5f)
                lineToRelative(-9f, 9f)
                horizontalLineToRelative(9f)
                verticalLineToRelative(-9f)
                close()
                moveTo(43f, 47.5f)
                lineToRelative(-9f, 9f)
                horizontalLineToRelative(9f)
                verticalLineToRelative(-9f)
                close()
            }
        }.build()
        // At this point the cache always holds the vector built just above.
        return _VividGem!!
    }
