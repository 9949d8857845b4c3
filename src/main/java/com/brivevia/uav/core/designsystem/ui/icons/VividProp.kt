/*
 * Builds the vector drawable exposed as DocumentIcons.VividProp and caches it in a file-private
 * field, so later reads return the same instance. The picture is four filled paths, painted in the
 * order they are added, so each later path covers the earlier ones where they overlap. The first
 * two paths draw a gray body on transparent ground. The third draws opaque white shapes over the
 * body. The fourth adds gray shapes inside the white rectangle.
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
 * Extension property on DocumentIcons; the getter builds the vector on the first read and returns
 * the cached instance from then on.
 */
val DocumentIcons.VividProp: ImageVector
    get() {
        // A non-null cache means the vector was already built, so the builder is skipped.
        if (_VividProp != null) return _VividProp!!
        // The viewport has the same size as the default size in dp, so one path unit is one dp
        // when drawn at 72x96; drawn at any other size, all coordinates scale together.
        _VividProp = ImageVector.Builder(
            name = "VividProp",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Gray body traced clockwise: from (0,2) down to (0,94), a radius-2 corner to (2,96),
            // across to (70,96), a corner to (72,94), then up to y=28. It steps left to x=50 and
            // turns a corner to (48,26), then runs up to y=0 and back to (2,0). This leaves a
            // 24x28 notch at the top right uncovered.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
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
            // Fills part of that notch: (71.9,24) curves to (71.5,23), runs diagonally to
            // (52,1.2), then down to (52,24) and back. The 4-unit bands at x 48..52 and y 24..28
            // stay transparent between this piece and the body.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Opaque white, painted over the gray body. The first subpath is the rectangle
            // (6,41)-(66,90); the later ones lie in the top strip between y 6.2 and 20.7.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.5f)
                horizontalLineToRelative(3.5f)
                curveToRelative(2.2f, 0f, 3.7f, 1.9f, 3.7f, 4.6f)
                reflectiveCurveToRelative(-1.5f, 4.7f, -3.7f, 4.7f)
                lineTo(8.8f, 15.8f)
                verticalLineToRelative(4.9f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.5f)
                close()
                // Lies inside the contour started at 51 but is wound the other way (that one runs
                // right, down, left, up; this one runs up, left, down, right). Under the default
                // non-zero fill rule the overlap therefore stays unpainted. The subpaths at 81, 95
                // and 110 stand to their preceding contours in the same way.
                moveTo(9.8f, 13.6f)
                curveToRelative(1.1f, 0f, 1.9f, -1f, 1.9f, -2.5f)
                reflectiveCurveToRelative(-0.8f, -2.5f, -1.8f, -2.5f)
                lineTo(8.8f, 8.6f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(1f)
                close()
                moveTo(15.2f, 6.5f)
                horizontalLineToRelative(3.6f)
                curveToRelative(0.5f, 0f, 1.1f, 0.1f, 1.6f, 0.4f)
                curveToRelative(1.1f, 0.6f, 1.9f, 2f, 1.9f, 3.8f)
                curveToRelative(0f, 1.9f, -0.9f, 3.3f, -1.8f, 3.9f)
                curveToRelative(0f, 0f, 0.2f, 0.3f, 0.4f, 0.8f)
                lineToRelative(2.1f, 5.3f)
                horizontalLineToRelative(-2.3f)
                lineToRelative(-1.9f, -5.3f)
                horizontalLineToRelative(-1.3f)
                verticalLineToRelative(5.3f)
                horizontalLineToRelative(-2.1f)
                // Lands at x=15.4, not the subpath's starting x of 15.2; close() then draws the
                // short final edge back to (15.2,6.5).
                lineTo(15.4f, 6.5f)
                close()
                moveTo(18.5f, 13.2f)
                curveToRelative(0.9f, 0f, 1.7f, -0.9f, 1.7f, -2.3f)
                curveToRelative(0f, -0.8f, -0.2f, -1.5f, -0.7f, -1.9f)
                curveToRelative(-0.3f, -0.2f, -0.7f, -0.3f, -1f, -0.3f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.6f)
                horizontalLineToRelative(1.2f)
                close()
                // An oval of about 10 by 14.7 units centred near x=28.7. reflectiveCurveToRelative
                // mirrors the previous control point, so its two smooth halves need only one
                // explicit control point each.
                moveTo(28.7f, 6.2f)
                curveToRelative(3f, 0f, 5f, 3f, 5f, 7.3f)
                reflectiveCurveToRelative(-1.9f, 7.4f, -5f, 7.4f)
                reflectiveCurveToRelative(-5f, -3.1f, -5f, -7.4f)
                curveToRelative(0f, -4.2f, 1.9f, -7.3f, 5f, -7.3f)
                close()
                moveTo(28.7f, 18.6f)
                curveToRelative(1.7f, 0f, 2.8f, -2f, 2.8f, -5.1f)
                curveToRelative(0f, -3f, -1f, -4.9f, -2.8f, -4.9f)
                curveToRelative(-1.8f, 0f, -2.8f, 1.9f, -2.8f, 4.9f)
                curveToRelative(0f, 3.1f, 1f, 5.1f, 2.8f, 5.1f)
                close()
                moveTo(35.4f, 6.5f)
                horizontalLineToRelative(3.5f)
                curveToRelative(2.2f, 0f, 3.7f, 1.9f, 3.7f, 4.6f)
                reflectiveCurveToRelative(-1.5f, 4.7f, -3.7f, 4.7f)
                horizontalLineToRelative(-1.4f)
                verticalLineToRelative(4.9f)
                horizontalLineToRelative(-2.1f)
                lineTo(35.4f, 6.5f)
                close()
                moveTo(38.5f, 13.6f)
                curveToRelative(1.1f, 0f, 1.9f, -1f, 1.9f, -2.5f)
                reflectiveCurveToRelative(-0.8f, -2.5f, -1.8f, -2.5f)
                horizontalLineToRelative(-1.1f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(1f)
                close()
            }
            // Gray again, added after the white path, so it paints on top of the white rectangle.
            // All of its coordinates stay within x 20.5..51.5 and y 46..84.3, inside that
            // rectangle.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType) {
                // The main block runs from y=59.6 down to 76.6 and spans x 26.7..45.1. From its
                // lower edge hang two rounded tabs ending at y=84.3.
                moveTo(26.7f, 75.1f)
                curveToRelative(0f, 0.9f, 0.6f, 1.5f, 1.5f, 1.5f)
                horizontalLineToRelative(1.6f)
                lineTo(29.8f, 82f)
                curveToRelative(0f, 1.2f, 1.1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(1.2f, 0f, 2.3f, -1.1f, 2.3f, -2.3f)
                verticalLineToRelative(-5.4f)
                horizontalLineToRelative(3.1f)
                lineTo(37.5f, 82f)
                curveToRelative(0f, 1.2f, 1.1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(1.2f, 0f, 2.3f, -1.1f, 2.3f, -2.3f)
                verticalLineToRelative(-5.4f)
                horizontalLineToRelative(1.5f)
                curveToRelative(0.9f, 0f, 1.5f, -0.6f, 1.5f, -1.6f)
                lineTo(45.1f, 59.6f)
                lineTo(26.7f, 59.6f)
                verticalLineToRelative(15.5f)
                close()
                // One of two rounded bars (x 20.5..25.1 and 46.9..51.5) flanking the main block,
                // each running from y 59.6 to 75.
                moveTo(22.8f, 59.6f)
                curveToRelative(-1.2f, 0f, -2.3f, 1.1f, -2.3f, 2.3f)
                verticalLineToRelative(10.8f)
                curveToRelative(0f, 1.2f, 1.1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(1.2f, 0f, 2.3f, -1.1f, 2.3f, -2.3f)
                lineTo(25.1f, 61.9f)
                curveToRelative(0f, -1.2f, -1f, -2.3f, -2.3f, -2.3f)
                close()
                moveTo(49.2f, 59.6f)
                curveToRelative(-1.2f, 0f, -2.3f, 1.1f, -2.3f, 2.3f)
                verticalLineToRelative(10.8f)
                curveToRelative(0f, 1.2f, 1.1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(1.2f, 0f, 2.3f, -1.1f, 2.3f, -2.3f)
                lineTo(51.5f, 61.9f)
                curveToRelative(0f, -1.2f, -1.1f, -2.3f, -2.3f, -2.3f)
                close()
                // The dome spans x 25.7..44.3, with its flat base at y=57.4. The short strokes at
                // its top left and top right each end in a small rounded cap.
                moveTo(41.4f, 50.6f)
                lineToRelative(2f, -2f)
                curveToRelative(0.3f, -0.3f, 0.3f, -0.8f, 0f, -1.1f)
                curveToRelative(-0.3f, -0.3f, -0.8f, -0.3f, -1.1f, 0f)
                lineTo(40f, 49.8f)
                curveToRelative(-1.1f, -0.8f, -2.5f, -1.1f, -4f, -1.1f)
                curveToRelative(-1.6f, 0f, -2.9f, 0.3f, -4.2f, 0.9f)
                lineToRelative(-2.2f, -2.3f)
                curveToRelative(-0.3f, -0.2f, -0.9f, -0.2f, -1.2f, 0f)
                curveToRelative(-0.2f, 0.3f, -0.2f, 0.9f, 0f, 1.2f)
                lineToRelative(2f, 2f)
                curveToRelative(-2.2f, 1.7f, -3.7f, 4.3f, -3.7f, 7.4f)
                horizontalLineToRelative(18.6f)
                curveToRelative(0f, -3f, -1.5f, -5.7f, -3.9f, -7.3f)
                close()
                // A 1.6 by 1.5 square traced counterclockwise; the one at 174 is the same shape
                // shifted 7.8 units to the right.
                moveTo(32.9f, 54.9f)
                horizontalLineToRelative(-1.6f)
                verticalLineToRelative(-1.5f)
                horizontalLineToRelative(1.6f)
                verticalLineToRelative(1.5f)
                close()
                moveTo(40.7f, 54.9f)
                horizontalLineToRelative(-1.6f)
                verticalLineToRelative(-1.5f)
                horizontalLineToRelative(1.6f)
                verticalLineToRelative(1.5f)
                close()
            }
        }.build()
        // The field was assigned just above, so the non-null assertion only satisfies the nullable
        // type.
        return _VividProp!!
    }

/**
 * Backing cache for the getter above; it is null until the first read and is private to this file,
 * so only that getter writes it.
 */
private var _VividProp: ImageVector? = null
