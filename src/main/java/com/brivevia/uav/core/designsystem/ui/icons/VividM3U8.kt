package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid M3U8 document icon.
 */
val DocumentIcons.VividM3U8: ImageVector
    get() {
        // The getter builds the vector only on first read and stores it in the file-private
        // backing field, so later reads skip the builder and return that same ImageVector
        // instance.
        if (_VividM3U8 != null) {
            return _VividM3U8!!
        }
        // The viewport matches the default size (72 by 96), so one path unit is one dp at default
        // size; at other sizes every coordinate below scales by the same factor on each axis.
        _VividM3U8 = ImageVector.Builder(
            name = "VividM3U8",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Document body
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                // The body outline runs from (0,2) down to (0,94), round a 2-unit corner to
                // (2,96), across to (70,96), round to (72,94), then up to y=28. From there it
                // steps in to x=50, curves to (48,26) and rises to the top edge, leaving the
                // top-right 24 by 28 block open for the fold drawn next.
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
                fill = SolidColor(Color(0xFF003399)),
            ) {
                // The fold is drawn as its own shape inside the notch cut from the body. It goes
                // from (71.9,24) along a slight curve to (71.5,23), diagonally to (52,1.2), down
                // to (52,24) and back right by 19.9 to the start. This leaves a 4-unit gap to the
                // body's inner edges at x=48 and y=28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Content area and M3U8 text
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
            ) {
                // Content area
                moveTo(6f, 41f)
                // The white rectangle spans x 6 to 66 and y 41 to 90, which is 60 by 49 units. The
                // lineTo back to (6,41) already ends at the start point before close() runs.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()

                // The white glyph outlines sit in the blue band above the content area, inside
                // roughly y 6 to 21. The first one traces the M, from x=7 to about 16.1, with a
                // baseline at y=20.7 (6.5 plus 14.2). Its inner V dips to y=15.6 in the middle.
                moveTo(7f, 6.5f)
                horizontalLineToRelative(2.3f)
                lineToRelative(1.6f, 6.9f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.2f, 0.4f, 2.2f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.3f, 0.4f, -2.2f)
                lineToRelative(1.6f, -6.9f)
                horizontalLineToRelative(2.3f)
                lineToRelative(0.8f, 14.2f)
                horizontalLineToRelative(-1.9f)
                lineToRelative(-0.4f, -7.9f)
                curveToRelative(-0.1f, -0.9f, 0f, -2.2f, 0f, -2.2f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.3f)
                lineToRelative(-1.3f, 5.4f)
                horizontalLineToRelative(-2f)
                lineTo(9f, 12.9f)
                curveToRelative(-0.2f, -0.8f, -0.4f, -2.3f, -0.4f, -2.3f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.2f)
                lineToRelative(-0.4f, 7.9f)
                horizontalLineToRelative(-2f)
                lineTo(7f, 6.5f)
                close()

                moveTo(18.6f, 17.7f)
                curveToRelative(0.4f, 0.5f, 1f, 0.9f, 1.7f, 0.9f)
                curveToRelative(1f, 0f, 1.8f, -0.7f, 1.8f, -2.3f)
                curveToRelative(0f, -1.4f, -0.8f, -2.1f, -2.3f, -2.1f)
                lineTo(19f, 14.2f)
                lineToRelative(-0.4f, -1.4f)
                lineToRelative(2.2f, -3.3f)
                curveToRelative(0.4f, -0.5f, 0.7f, -0.8f, 0.7f, -0.8f)
                lineTo(18f, 8.7f)
                lineTo(18f, 6.5f)
                horizontalLineToRelative(5.8f)
                verticalLineToRelative(1.9f)
                lineToRelative(-2.6f, 3.8f)
                curveToRelative(1.8f, 0.3f, 3f, 1.7f, 3f, 4.1f)
                curveToRelative(0f, 2.4f, -1.3f, 4.6f, -3.7f, 4.6f)
                curveToRelative(-1f, 0f, -2.1f, -0.4f, -2.9f, -1.3f)
                lineToRelative(1f, -1.9f)
                close()

                // This outline traces the U. Its two stems run from x=26 to 28 and from x=31.6 to
                // 33.7, and each curve pair closes off the round bottom.
                moveTo(25.9f, 6.5f)
                lineTo(28f, 6.5f)
                verticalLineToRelative(9.6f)
                curveToRelative(0f, 1.8f, 0.7f, 2.6f, 1.8f, 2.6f)
                reflectiveCurveToRelative(1.8f, -0.8f, 1.8f, -2.6f)
                lineTo(31.6f, 6.5f)
                horizontalLineToRelative(2.1f)
                verticalLineToRelative(9.6f)
                curveToRelative(0f, 3f, -1.5f, 4.8f, -3.8f, 4.8f)
                reflectiveCurveTo(26f, 19.1f, 26f, 16.1f)
                lineTo(26f, 6.5f)
                close()

                // This is the outer outline of the 8. The two subpaths that follow are its lower
                // and upper counters. Under path()'s default NonZero fill type, they show blue
                // through the white only where their winding runs opposite to this outline's
                // winding.
                moveTo(37f, 13.1f)
                curveToRelative(-0.8f, -0.8f, -1.4f, -1.7f, -1.4f, -3.2f)
                curveToRelative(0f, -1.9f, 1f, -3.7f, 3.2f, -3.7f)
                reflectiveCurveTo(42f, 7.9f, 42f, 9.8f)
                curveToRelative(0f, 1.8f, -1f, 3.2f, -1.3f, 3.7f)
                curveToRelative(0.8f, 0.7f, 1.5f, 1.8f, 1.5f, 3.4f)
                curveToRelative(0f, 2.2f, -1.2f, 4f, -3.6f, 4f)
                curveToRelative(-2.3f, 0f, -3.5f, -1.8f, -3.5f, -3.9f)
                curveToRelative(0.1f, -2.1f, 1.5f, -3.5f, 1.9f, -3.9f)
                close()

                moveTo(38.3f, 14.2f)
                curveToRelative(-0.3f, 0.3f, -1f, 1.1f, -1f, 2.5f)
                curveToRelative(0f, 1.1f, 0.5f, 2f, 1.4f, 2f)
                curveToRelative(0.9f, 0f, 1.4f, -0.8f, 1.4f, -1.8f)
                curveToRelative(0.1f, -1.5f, -0.9f, -2.1f, -1.8f, -2.7f)
                close()

                moveTo(39.3f, 12.5f)
                curveToRelative(0.2f, -0.3f, 0.7f, -1.1f, 0.7f, -2.3f)
                curveToRelative(0f, -1f, -0.4f, -1.7f, -1.3f, -1.7f)
                reflectiveCurveToRelative(-1.1f, 0.6f, -1.1f, 1.4f)
                curveToRelative(0f, 1.4f, 0.9f, 2.1f, 1.7f, 2.6f)
                close()
            }

            // Text lines
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                // Each bar is a 4.2-unit-tall pill with 2.1-unit rounded ends. The first spans x
                // 12.5 to 39.6 at y 50.1 to 54.3.
                moveTo(14.6f, 54.3f)
                horizontalLineToRelative(22.9f)
                curveToRelative(1.2f, 0f, 2.1f, -0.9f, 2.1f, -2.1f)
                reflectiveCurveToRelative(-0.9f, -2.1f, -2.1f, -2.1f)
                lineTo(14.6f, 50.1f)
                curveToRelative(-1.2f, 0f, -2.1f, 0.9f, -2.1f, 2.1f)
                reflectiveCurveToRelative(0.9f, 2.1f, 2.1f, 2.1f)
                close()
                // The second pill repeats the first with the same width, moved down 11.1 units to
                // y 61.2 to 65.4.
                moveTo(14.6f, 65.4f)
                horizontalLineToRelative(22.9f)
                curveToRelative(1.2f, 0f, 2.1f, -0.9f, 2.1f, -2.1f)
                reflectiveCurveToRelative(-0.9f, -2.1f, -2.1f, -2.1f)
                lineTo(14.6f, 61.2f)
                curveToRelative(-1.2f, 0f, -2.1f, 0.9f, -2.1f, 2.1f)
                reflectiveCurveToRelative(0.9f, 2.1f, 2.1f, 2.1f)
                close()
                // The last pill is shorter, spanning x 12.5 to 27.7 at y 71.3 to 75.5. It is
                // traced leftward first, and since it overlaps no other subpath, that direction
                // does not change the fill.
                moveTo(25.6f, 71.3f)
                horizontalLineToRelative(-11f)
                curveToRelative(-1.2f, 0f, -2.1f, 0.9f, -2.1f, 2.1f)
                reflectiveCurveToRelative(0.9f, 2.1f, 2.1f, 2.1f)
                horizontalLineToRelative(11f)
                curveToRelative(1.2f, 0f, 2.1f, -0.9f, 2.1f, -2.1f)
                reflectiveCurveToRelative(-0.9f, -2.1f, -2.1f, -2.1f)
                close()
            }

            // Music note
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                moveTo(52.5f, 53.8f)
                curveToRelative(-1.6f, -0.8f, -3.7f, -2f, -4.5f, -3.7f)
                curveToRelative(0f, -0.9f, -0.7f, -1.6f, -1.6f, -1.6f)
                curveToRelative(-0.9f, 0f, -1.6f, 0.7f, -1.6f, 1.6f)
                verticalLineToRelative(21.5f)
                curveToRelative(-1.7f, -0.9f, -4.9f, -0.6f, -7.3f, 0.8f)
                curveToRelative(-3.8f, 2.1f, -5.4f, 6.1f, -3.8f, 8.8f)
                reflectiveCurveToRelative(6.1f, 3.3f, 9.9f, 1.2f)
                curveToRelative(2.6f, -1.5f, 4.4f, -3.9f, 4.5f, -6.3f)
                verticalLineTo(57.6f)
                curveToRelative(5.4f, 0f, 8.7f, 2.2f, 7.5f, 7.5f)
                curveToRelative(-0.2f, 1f, -0.6f, 1.9f, -1f, 2.9f)
                curveToRelative(-0.2f, 0.3f, -0.2f, 0.7f, 0.1f, 1f)
                reflectiveCurveToRelative(0.8f, 0.2f, 1.2f, -0.2f)
                curveToRelative(2f, -2f, 3.3f, -4.6f, 3.4f, -7.5f)
                curveToRelative(-0.1f, -3.8f, -3.7f, -6f, -6.8f, -7.5f)
                close()
            }
        }.build()

        // The !! here cannot throw on this path, because the field was assigned just above.
        return _VividM3U8!!
    }

/**
 * The annotation silences the lint rule on the leading underscore. The field is private to this
 * file and stays null until the getter first runs.
 */
@Suppress("ObjectPropertyName")
private var _VividM3U8: ImageVector? = null
