/*
 * Builds, on first use, a vector icon of a document page: a sheet with rounded corners and its
 * top-right corner cut away, a triangular fold set inside that cut, a white panel with lettering
 * near the top, and an emblem painted over the panel. The getter stores the built ImageVector in
 * the private nullable property at the end of the file and returns that same object on every later
 * read. The four paths are painted in the order they are declared, so each later fill covers
 * earlier ones where they overlap.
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
 * Extension property with a custom getter. Reads do not create a new vector each time: after the
 * first build, every caller gets the same ImageVector object.
 */
public val DocumentIcons.VividCson: ImageVector
    get() {
        // Fast path: once the backing property holds a vector, it is returned without rebuilding
        // anything.
        if (_VividCson != null) {
            return _VividCson!!
        }
        // The default size and the viewport are both 72 by 96. At default size one path unit is
        // one dp, and scaling keeps the 3:4 aspect ratio.
        _VividCson = ImageVector.Builder(
            name = "VividCson",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // document body
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Traced outline: from (0,2) down to (0,94), a rounded corner of 2 units to
                // (2,96), right to (70,96), another rounded corner to (72,94), then up only as far
                // as y=28 so the top-right stays open.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // This line and the three after it cut the notch: left along y=28 to x=50, a
                // rounded step to (48,26), then up to the top edge. The block from x 48 to 72 and
                // y 0 to 28 is left unfilled.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                // The top edge runs back to x=2, and a last rounded corner ends exactly at the
                // start point (0,2), so close() adds no visible segment.
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // folded corner
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Triangle: from (71.9,24), a small curve to (71.5,23), a diagonal to (52,1.2),
                // down to (52,24) and back along y=24. Its edges at x=52 and y=24 lie 4 units
                // inside the notch edges at x=48 and y=28, which leaves a gap between the fold and
                // the body.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // white emblem area and "CSON" lettering
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The first subpath is a plain rectangle from (6,41) to (66,90), 60 by 49 units.
                // The gray emblem path further down is painted on top of it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // The lettering subpaths lie at y from about 6 to 21 and at x below 43. That
                // places them on the gray body, to the left of the notch at x=48, so the white
                // fill shows against the body color.
                moveTo(11.4f, 6.3f)
                curveToRelative(1.0f, 0.0f, 2.2f, 0.4f, 2.9f, 1.2f)
                lineToRelative(-0.9f, 2.1f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -1.0f, -2.0f, -1.0f)
                curveToRelative(-2.1f, 0.0f, -3.2f, 2.2f, -3.2f, 4.9f)
                curveToRelative(0.0f, 2.8f, 1.2f, 5.2f, 3.2f, 5.2f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.5f, 2.2f, -1.0f)
                lineToRelative(0.9f, 2.1f)
                curveToRelative(-0.8f, 0.7f, -1.8f, 1.3f, -3.2f, 1.3f)
                curveToRelative(-3.3f, 0.0f, -5.2f, -3.2f, -5.2f, -7.4f)
                curveToRelative(0.0f, -4.4f, 1.9f, -7.4f, 5.3f, -7.4f)
                close()
                moveTo(16.1f, 17.5f)
                curveToRelative(0.5f, 0.7f, 1.3f, 1.2f, 2.1f, 1.2f)
                curveToRelative(0.9f, 0.0f, 1.5f, -0.7f, 1.5f, -1.8f)
                curveToRelative(0.0f, -2.6f, -4.2f, -2.5f, -4.2f, -6.6f)
                curveToRelative(0.0f, -2.3f, 1.3f, -4.0f, 3.6f, -4.0f)
                curveToRelative(0.9f, 0.0f, 1.9f, 0.3f, 2.7f, 0.9f)
                lineToRelative(-0.7f, 2.2f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.8f, -1.9f, -0.8f)
                curveToRelative(-1.0f, 0.0f, -1.5f, 0.8f, -1.5f, 1.7f)
                curveToRelative(0.0f, 2.6f, 4.3f, 2.4f, 4.3f, 6.5f)
                curveToRelative(0.0f, 2.2f, -1.2f, 4.1f, -3.5f, 4.1f)
                curveToRelative(-1.1f, 0.0f, -2.3f, -0.5f, -3.1f, -1.4f)
                lineToRelative(0.7f, -2.0f)
                close()
                // The outer loop runs right, down, left and back up from (27.7,6.3), reaching
                // (32.6,13.6), (27.7,21) and (22.8,13.6).
                moveTo(27.7f, 6.3f)
                curveToRelative(3.0f, 0.0f, 4.9f, 3.0f, 4.9f, 7.3f)
                reflectiveCurveTo(30.7f, 21.0f, 27.7f, 21.0f)
                curveToRelative(-3.0f, 0.0f, -4.9f, -3.1f, -4.9f, -7.4f)
                curveToRelative(0.1f, -4.3f, 1.9f, -7.3f, 4.9f, -7.3f)
                close()
                // This inner loop goes from the bottom to the right, then the top, then the left,
                // which is the opposite direction to the outer loop. With the nonzero fill type,
                // the enclosed area is therefore not filled and stays the body color.
                moveTo(27.7f, 18.6f)
                curveToRelative(1.7f, 0.0f, 2.7f, -2.0f, 2.7f, -5.1f)
                curveToRelative(0.0f, -3.0f, -1.0f, -4.9f, -2.7f, -4.9f)
                curveToRelative(-1.7f, 0.0f, -2.7f, 1.9f, -2.7f, 4.9f)
                curveToRelative(0.0f, 3.1f, 1.0f, 5.1f, 2.7f, 5.1f)
                close()
                // This glyph spans x 34.1 to 42 and y 6.5 to 20.7: the
                // verticalLineToRelative(14.2) on its right side goes from y=6.5 down to 20.7.
                moveTo(34.2f, 6.5f)
                horizontalLineToRelative(2.2f)
                lineToRelative(3.1f, 8.0f)
                curveToRelative(0.3f, 0.9f, 0.6f, 2.2f, 0.6f, 2.2f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.1f, -1.3f, -0.1f, -2.2f)
                verticalLineToRelative(-8.0f)
                lineTo(42.0f, 6.5f)
                verticalLineToRelative(14.2f)
                horizontalLineToRelative(-2.2f)
                lineToRelative(-3.1f, -8.1f)
                curveToRelative(-0.3f, -0.9f, -0.6f, -2.2f, -0.6f, -2.2f)
                lineTo(36.0f, 10.4f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.1f, 2.2f)
                verticalLineToRelative(8.0f)
                horizontalLineToRelative(-2.0f)
                lineTo(34.1f, 6.5f)
                close()
            }
            // emblem drawn inside the white area
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The emblem uses the same fill as the body. The first subpath is a small loop at
                // roughly y 47 to 55, inside the white panel.
                moveTo(31.2f, 53.3f)
                curveToRelative(4.2f, -0.4f, 5.4f, -3.0f, 10.2f, -3.5f)
                curveToRelative(2.4f, -0.2f, 3.9f, 0.3f, 4.1f, 1.1f)
                curveToRelative(0.1f, 0.8f, -1.0f, 1.3f, -2.5f, 1.4f)
                curveToRelative(-2.0f, 0.2f, -2.9f, -0.5f, -3.0f, -1.2f)
                curveToRelative(-1.5f, 0.1f, -1.7f, 0.8f, -1.6f, 1.2f)
                curveToRelative(0.1f, 0.9f, 2.0f, 1.7f, 5.0f, 1.4f)
                curveToRelative(3.5f, -0.3f, 4.6f, -1.6f, 4.4f, -3.0f)
                curveToRelative(-0.4f, -1.8f, -3.0f, -3.3f, -7.9f, -2.9f)
                curveToRelative(-6.2f, 0.6f, -6.1f, 3.4f, -10.3f, 3.7f)
                curveToRelative(-1.7f, 0.1f, -2.7f, -0.2f, -2.9f, -0.9f)
                curveToRelative(-0.1f, -0.7f, 0.7f, -1.0f, 1.7f, -1.1f)
                curveToRelative(0.9f, -0.1f, 2.0f, 0.1f, 2.6f, 0.4f)
                curveToRelative(0.4f, -0.2f, 0.5f, -0.4f, 0.5f, -0.6f)
                curveToRelative(-0.1f, -0.6f, -1.4f, -0.9f, -3.0f, -0.8f)
                curveToRelative(-3.1f, 0.3f, -3.1f, 1.7f, -3.0f, 2.3f)
                curveToRelative(0.3f, 1.7f, 2.7f, 2.8f, 5.7f, 2.5f)
                close()
                // Worked trace: from (52.1,60.3), the relative curves reach (37.4,61.8),
                // (22.6,60.3) and (16.7,57.4). They then pass a lowest point near (37.4,83.3)
                // before the curve below climbs to (58.2,57.3).
                moveTo(52.1f, 60.3f)
                curveToRelative(-3.9f, 0.9f, -8.8f, 1.5f, -14.7f, 1.5f)
                curveToRelative(-6.0f, 0.0f, -11.0f, -0.6f, -14.8f, -1.5f)
                curveToRelative(-3.4f, -0.9f, -5.3f, -1.9f, -5.9f, -2.9f)
                curveToRelative(0.3f, 2.2f, 0.9f, 4.4f, 1.6f, 6.5f)
                curveToRelative(-0.9f, 0.5f, -1.7f, 1.2f, -2.4f, 2.1f)
                curveToRelative(-1.4f, 1.7f, -2.0f, 3.7f, -1.9f, 5.7f)
                reflectiveCurveToRelative(1.1f, 3.6f, 2.6f, 4.8f)
                curveToRelative(1.6f, 1.2f, 3.3f, 1.6f, 5.3f, 1.2f)
                curveToRelative(0.7f, -0.1f, 1.6f, -0.5f, 2.4f, -0.7f)
                curveToRelative(-1.6f, 0.0f, -3.0f, -0.5f, -4.3f, -1.6f)
                curveToRelative(-1.5f, -1.1f, -2.5f, -2.6f, -2.7f, -4.4f)
                curveToRelative(-0.4f, -1.7f, 0.0f, -3.3f, 1.0f, -4.7f)
                curveToRelative(0.2f, -0.3f, 0.4f, -0.5f, 0.7f, -0.7f)
                curveToRelative(0.5f, 1.4f, 1.2f, 2.6f, 1.9f, 3.9f)
                curveToRelative(1.5f, 2.2f, 3.0f, 4.2f, 4.4f, 6.3f)
                curveToRelative(0.6f, 1.2f, 1.1f, 2.5f, 1.4f, 3.7f)
                curveToRelative(1.0f, 1.4f, 2.4f, 2.3f, 4.1f, 2.8f)
                curveToRelative(2.1f, 0.7f, 4.3f, 1.0f, 6.6f, 1.0f)
                horizontalLineToRelative(0.2f)
                curveToRelative(2.2f, 0.0f, 4.6f, -0.4f, 6.8f, -1.1f)
                curveToRelative(1.6f, -0.5f, 3.0f, -1.4f, 4.0f, -2.9f)
                horizontalLineToRelative(0.1f)
                curveToRelative(0.2f, -1.1f, 0.6f, -2.4f, 1.2f, -3.7f)
                curveToRelative(1.5f, -2.1f, 3.0f, -4.1f, 4.4f, -6.3f)
                curveToRelative(2.0f, -3.6f, 3.3f, -7.6f, 4.1f, -12.0f)
                // The last offset of (-6.1, 3.0) brings the point from (58.2,57.3) back to
                // (52.1,60.3), the start. close() therefore adds no extra edge, and the shape
                // stays within x 14 to 58.2, inside the panel.
                curveToRelative(-0.9f, 1.3f, -2.8f, 2.3f, -6.1f, 3.0f)
                close()
                // Band: the outer edge runs from (22.5,57.2) through (51.9,57.2) to (55.4,51.4).
                // The path then doubles back along an inner edge through (37.2,56.9) and
                // (16.2,53.8), which leaves a thin strip between y about 51 and 58.
                moveTo(22.5f, 57.2f)
                curveToRelative(3.9f, 1.0f, 8.8f, 1.5f, 14.7f, 1.5f)
                curveToRelative(6.0f, 0.0f, 10.9f, -0.5f, 14.7f, -1.5f)
                curveToRelative(4.1f, -1.0f, 6.0f, -2.2f, 6.0f, -3.4f)
                curveToRelative(0.0f, -0.9f, -0.9f, -1.7f, -2.5f, -2.4f)
                curveToRelative(0.4f, 0.2f, 0.6f, 0.6f, 0.6f, 1.1f)
                curveToRelative(0.0f, 1.2f, -1.9f, 2.2f, -5.6f, 3.1f)
                curveToRelative(-3.4f, 0.7f, -7.9f, 1.3f, -13.2f, 1.3f)
                curveToRelative(-5.2f, 0.0f, -9.8f, -0.5f, -13.1f, -1.2f)
                curveToRelative(-3.6f, -0.9f, -5.5f, -1.9f, -5.5f, -3.1f)
                curveToRelative(0.0f, -0.5f, 0.2f, -1.0f, 1.0f, -1.5f)
                curveToRelative(-2.2f, 0.9f, -3.4f, 1.6f, -3.4f, 2.7f)
                curveToRelative(0.2f, 1.3f, 2.2f, 2.5f, 6.3f, 3.4f)
                close()
            }
        }.build()

        // The assignment above means the property holds the vector that was just built, and this
        // is the value returned on first access.
        return _VividCson!!
    }

/**
 * Suppresses the naming inspection for the name with a leading underscore. The property is private
 * to this file, so only the getter above reads or writes it.
 */
@Suppress("ObjectPropertyName")
private var _VividCson: ImageVector? = null
