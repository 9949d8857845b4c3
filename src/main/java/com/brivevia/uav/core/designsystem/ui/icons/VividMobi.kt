/*
 * Builds a document-style icon as a Compose ImageVector and keeps it in a private top-level
 * property, so reads after the first one reuse the same instance. When that property is null, the
 * getter adds four filled paths in drawing order. The first is the page body with a notch cut from
 * its top-right corner. The second is a triangular fold set into that notch. The third is a white
 * layer holding a content panel and the MOBI lettering. The last is an illustration drawn over the
 * white panel. Later paths paint over earlier ones, so reordering the path calls changes what is
 * visible.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The extension on DocumentIcons only reads the cache and fills it. The viewport is 72 by 96 units
 * and the default size is 72 by 96 dp, so one path unit maps to one dp at default size.
 */
public val DocumentIcons.VividMobi: ImageVector
    get() {
        // The !! is needed because Kotlin does not smart-cast a mutable top-level var after a null
        // check.
        if (_VividMobi != null) return _VividMobi!!
        
        // The vector is built only while the cache is null, then stored before the getter returns.
        _VividMobi = ImageVector.Builder(
            name = "VividMobi",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Document Background Main
            path(
                fill = SolidColor(Color(0xFF996633)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // The outline starts below the top-left corner and runs counter-clockwise on
                // screen, with 2-unit rounded corners. For example, it goes from (0,2) down to
                // (0,94), then curves to (2,96).
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge stops at y=28 instead of reaching the top. The path then runs
                // left to x=50, curves to (48,26) and goes up to (48,0). This leaves a 24 by 28
                // notch at the top right for the fold.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // This absolute curve returns to the start point (0,2), closing the last rounded
                // corner before close().
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            // Folded Corner Overlay
            path(
                fill = SolidColor(Color(0xFF996633)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // The triangle covers (52,1.2), (52,24) and (71.9,24), inside the notch. It leaves
                // a gap of about 4 units on the left and below against the body, so the fold reads
                // as a separate piece.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Typography "MOBI"
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 1.0f,
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // Content area
                moveTo(6f, 41f)
                // The content panel is a 60 by 49 rectangle from (6,41) to (66,90). It shares this
                // white path with the letters, so everything in this path is painted in one fill.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                
                // MOBI lettering
                moveTo(7f, 6.4f)
                horizontalLineToRelative(3.3f) // M
                lineToRelative(1.2f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.2f, -6f)
                horizontalLineToRelative(3.3f)
                lineToRelative(0.8f, 14.3f)
                lineTo(15f, 20.7f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.8f, 4.1f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(-0.8f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                lineTo(6.1f, 20.7f)
                // This goes back to the exact start (7,6.4) before close(), so the M contour ends
                // with no gap.
                lineTo(7f, 6.4f)
                close()

                moveTo(23.9f, 6.1f) // O outer
                curveToRelative(3.4f, 0f, 5.3f, 3.1f, 5.3f, 7.3f)
                curveToRelative(0f, 4.2f, -1.9f, 7.5f, -5.3f, 7.5f)
                reflectiveCurveToRelative(-5.3f, -3.2f, -5.3f, -7.5f)
                curveToRelative(0.1f, -4.1f, 1.9f, -7.3f, 5.3f, -7.3f)
                close()

                // The inner contour of the O runs in the opposite direction to the outer one.
                // Under the default nonzero fill rule, the two windings cancel, which leaves the
                // counter of the O unfilled.
                moveTo(23.9f, 17.8f) // O inner
                curveToRelative(1.5f, 0f, 2.2f, -1.8f, 2.2f, -4.3f)
                reflectiveCurveToRelative(-0.7f, -4.2f, -2.2f, -4.2f)
                curveToRelative(-1.5f, 0f, -2.2f, 1.7f, -2.2f, 4.2f)
                reflectiveCurveToRelative(0.7f, 4.3f, 2.2f, 4.3f)
                close()

                // The B contour goes right along the top, down the bowls and back left. Its two
                // counters below are traced the other way so they cut holes.
                moveTo(30.6f, 6.4f) // B
                horizontalLineToRelative(3.8f)
                curveToRelative(2.2f, 0f, 3.8f, 1.3f, 3.8f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.5f, 3f)
                curveToRelative(1.5f, 0.5f, 1.9f, 1.9f, 1.9f, 3.2f)
                curveToRelative(0f, 3.1f, -1.8f, 4.3f, -4f, 4.3f)
                horizontalLineToRelative(-4f)
                lineTo(30.6f, 6.4f)
                close()

                // The top counter of the B spans x 33.6 to about 35.2 and y 9.3 to 12. It is
                // traced up its right side and down its left side, opposite to the outer B.
                moveTo(34.4f, 12f) // B hole top
                curveToRelative(0.6f, 0f, 0.8f, -0.6f, 0.8f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -0.9f, -1.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(33.6f, 12f)
                horizontalLineToRelative(0.8f)
                close()

                // The bottom counter of the B spans y 14.7 to 17.8, with its straight left edge at
                // x=33.5. Its winding is reversed for the same reason as the top counter.
                moveTo(34.6f, 17.8f) // B hole bottom
                curveToRelative(0.7f, 0f, 1f, -0.7f, 1f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1f, -1.5f)
                horizontalLineToRelative(-1.1f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()

                moveTo(40f, 6.4f) // I
                horizontalLineToRelative(3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3f)
                lineTo(40f, 6.4f)
                close()
            }

            // Content illustration
            path(
                fill = SolidColor(Color(0xFF996633)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // Outline
                moveTo(56.6f, 61.3f)
                // The illustration starts at (56.6,61.3) and sits inside the white panel's bounds
                // of x 6 to 66 and y 41 to 90.
                curveToRelative(-0.2f, -0.5f, -0.6f, -0.9f, -1f, -1.3f)
                curveToRelative(-0.1f, 0.4f, -0.2f, 0.8f, -0.5f, 1.2f)
                lineTo(42.6f, 80.5f)
                curveToRelative(-0.5f, 0.7f, -1.5f, 0.9f, -2.3f, 0.7f)
                lineToRelative(-20f, -5.6f)
                curveToRelative(-1.2f, -0.3f, -2.6f, -1f, -2.7f, -2.4f)
                curveToRelative(0f, -0.5f, 0f, -0.7f, 0.3f, -0.9f)
                curveToRelative(0.3f, -0.2f, 0.6f, -0.2f, 0.9f, -0.1f)
                lineToRelative(18.8f, 5.2f)
                curveToRelative(2.7f, 0.8f, 3.5f, 0.2f, 5.5f, -2.8f)
                lineTo(54.5f, 57f)
                curveToRelative(0.6f, -0.9f, 0.7f, -2f, 0.4f, -2.9f)
                curveToRelative(-0.3f, -0.9f, -1.1f, -1.6f, -2.1f, -1.9f)
                lineToRelative(-16.5f, -4.6f)
                curveToRelative(-0.4f, -0.1f, -0.8f, -0.1f, -1.2f, -0.1f)
                verticalLineToRelative(-0.1f)
                curveToRelative(-2.5f, -1.5f, -3.5f, 1.3f, -4.8f, 2.4f)
                curveToRelative(-0.5f, 0.4f, -1.1f, 0.7f, -1.3f, 1.1f)
                curveToRelative(-0.2f, 0.4f, -0.1f, 0.8f, -0.2f, 1.1f)
                curveToRelative(-0.5f, 1.1f, -1.9f, 2.9f, -2.6f, 3.4f)
                curveToRelative(-0.4f, 0.3f, -1f, 0.4f, -1.3f, 0.9f)
                curveToRelative(-0.2f, 0.3f, -0.2f, 0.9f, -0.3f, 1.3f)
                curveToRelative(-0.4f, 1f, -1.7f, 2.7f, -2.6f, 3.5f)
                curveToRelative(-0.3f, 0.3f, -0.8f, 0.5f, -1f, 0.9f)
                curveToRelative(-0.2f, 0.3f, -0.1f, 0.9f, -0.4f, 1.2f)
                curveToRelative(-0.6f, 1f, -1.8f, 2.6f, -2.7f, 3.5f)
                curveToRelative(-0.5f, 0.5f, -1.1f, 0.7f, -1.3f, 1.2f)
                curveToRelative(-0.1f, 0.2f, 0f, 0.6f, -0.1f, 0.9f)
                curveToRelative(-0.2f, 0.5f, -0.4f, 0.9f, -0.5f, 1.3f)
                curveToRelative(-0.5f, 0.7f, -0.8f, 1.7f, -0.7f, 2.7f)
                curveToRelative(0.2f, 2.4f, 2f, 4.8f, 4.2f, 5.4f)
                lineToRelative(20f, 5.6f)
                curveToRelative(1.9f, 0.5f, 4.2f, -0.4f, 5.2f, -2f)
                lineToRelative(11.5f, -17.7f)
                curveToRelative(0.6f, -0.8f, 0.7f, -1.9f, 0.4f, -2.8f)
                close()
                
                // Inner stripe 1
                moveTo(33.5f, 54.9f)
                lineToRelative(0.8f, -1.2f)
                curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                lineTo(48.6f, 57f)
                curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                lineToRelative(-0.8f, 1.2f)
                curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                lineToRelative(-13.2f, -3.7f)
                curveToRelative(-0.4f, -0.1f, -0.5f, -0.4f, -0.3f, -0.8f)
                close()

                // Inner stripe 2
                moveTo(30.2f, 59.9f)
                lineToRelative(0.8f, -1.2f)
                curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                lineTo(45.3f, 62f)
                curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                lineToRelative(-0.8f, 1.2f)
                curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                lineToRelative(-13.2f, -3.7f)
                curveToRelative(-0.4f, -0.1f, -0.6f, -0.5f, -0.3f, -0.8f)
                close()
            }
        }.build()
        
        // This returns the instance stored just above, which is also the value returned on every
        // later read.
        return _VividMobi!!
    }

/**
 * This is the cache behind the getter. It is null until the first read and is not written anywhere
 * else in this file.
 */
private var _VividMobi: ImageVector? = null
