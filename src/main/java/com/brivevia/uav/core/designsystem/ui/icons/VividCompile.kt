/*
 * Builds a 72 by 96 document icon as a Compose ImageVector the first time the extension property
 * is read, and keeps it in a file-level field so later reads return that same object. The builder
 * adds six filled paths in order: two white ones for the page and its folded corner, one dark gray
 * for the lettering, then three light gray ones for the border, the fold with a tray and triangle,
 * and five small squares. Later paths paint over earlier ones, so the gray border sits on top of
 * the white page edges.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first read of VividCompile; the only assignment in this file stores the
 * non-null built vector, so it is never cleared here.
 */
private var vividCompileCache: ImageVector? = null

/** 72×96 的「Compile」文件圖示，首次存取時建立並快取。 */
public val DocumentIcons.VividCompile: ImageVector
    get() {
        // Copying the mutable top-level field into a local val lets the null check smart-cast it;
        // Kotlin does not smart-cast a var property that could change between check and use.
        val cached = vividCompileCache
        if (cached != null) return cached

        // Viewport and default size match, so one path unit equals 1 dp at the default size; drawn
        // at another size every coordinate scales by the same ratio, e.g. at 36 by 48 dp each unit
        // is 0.5 dp.
        val built = ImageVector.Builder(
            name = "VividCompile",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // 白色頁底
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The outline runs down the left edge, along the bottom and up the right side only
                // to y = 28, then steps in to x = 48 and up to the top, so the box x 48 to 72, y 0
                // to 28 is left unpainted for the fold; each corner is a radius-2 curve.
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
            // 右上折角白色覆蓋
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // From (71.9, 24) the contour goes to (71.5, 23), diagonally to (52, 1.2), down to
                // (52, 24) and back right, a triangle that whitens the part of the notch below the
                // diagonal edge of the border.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // 「Compile」字樣
            path(fill = SolidColor(Color(0xFF666666))) {
                // Seven glyph outlines for C, O, M, P, I, L and E, each begun with a moveTo, sit
                // between roughly y = 70 and y = 85.
                moveTo(12.8f, 70.2f)
                curveToRelative(1f, 0f, 2.1f, 0.4f, 2.9f, 1.2f)
                lineToRelative(-1.1f, 2.8f)
                curveToRelative(-0.3f, -0.5f, -1f, -0.9f, -1.7f, -0.9f)
                curveToRelative(-1.7f, 0f, -2.6f, 1.9f, -2.6f, 4.2f)
                curveToRelative(0f, 2.3f, 0.9f, 4.4f, 2.5f, 4.4f)
                curveToRelative(0.8f, 0f, 1.3f, -0.5f, 1.8f, -1f)
                lineToRelative(1.1f, 2.8f)
                curveToRelative(-0.7f, 0.7f, -1.6f, 1.3f, -3.2f, 1.3f)
                curveToRelative(-3.2f, 0f, -5f, -3.1f, -5f, -7.4f)
                curveToRelative(0.1f, -4.4f, 2f, -7.4f, 5.3f, -7.4f)
                close()
                moveTo(20.7f, 70.2f)
                curveToRelative(3f, 0f, 4.7f, 3.1f, 4.7f, 7.3f)
                curveToRelative(0f, 4.2f, -1.7f, 7.5f, -4.7f, 7.5f)
                reflectiveCurveTo(16f, 81.7f, 16f, 77.5f)
                reflectiveCurveToRelative(1.7f, -7.3f, 4.7f, -7.3f)
                close()
                // This inner contour runs bottom, right, top, left, the opposite turn to the outer
                // one above, so under the builder's default non-zero fill rule the windings cancel
                // and the counter of the O stays clear; reversing either contour would fill it in.
                moveTo(20.7f, 81.8f)
                curveToRelative(1.4f, 0f, 2f, -1.8f, 2f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -2f, -4.2f)
                reflectiveCurveToRelative(-2f, 1.7f, -2f, 4.2f)
                reflectiveCurveToRelative(0.6f, 4.3f, 2f, 4.3f)
                close()
                moveTo(27.1f, 70.4f)
                lineTo(30f, 70.4f)
                lineToRelative(1.1f, 6f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.4f, 0.3f, 2.4f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.3f, -2.4f)
                lineToRelative(1.1f, -6f)
                horizontalLineToRelative(2.9f)
                lineToRelative(0.7f, 14.3f)
                lineTo(34f, 84.7f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.7f, 4.1f)
                lineTo(30f, 82.4f)
                lineToRelative(-0.7f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.3f, 6.4f)
                horizontalLineToRelative(-2.4f)
                lineToRelative(0.8f, -14.3f)
                close()
                moveTo(37.9f, 70.4f)
                horizontalLineToRelative(3.6f)
                curveToRelative(2.1f, 0f, 3.5f, 2f, 3.5f, 4.9f)
                reflectiveCurveToRelative(-1.4f, 5f, -3.5f, 5f)
                horizontalLineToRelative(-1f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-2.6f)
                lineTo(37.9f, 70.4f)
                close()
                // As with the O, the bowl of the P is traced counter-clockwise on screen against
                // the clockwise outer stroke, leaving a hole from about x 40.6 to 42.3.
                moveTo(41f, 77.4f)
                curveToRelative(0.8f, 0f, 1.3f, -0.9f, 1.3f, -2.1f)
                reflectiveCurveToRelative(-0.5f, -2f, -1.2f, -2f)
                horizontalLineToRelative(-0.5f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.4f)
                close()
                moveTo(46.1f, 70.4f)
                horizontalLineToRelative(2.6f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-2.6f)
                lineTo(46.1f, 70.4f)
                close()
                moveTo(50.5f, 70.4f)
                horizontalLineToRelative(2.6f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-6.1f)
                lineToRelative(0.1f, -14.3f)
                close()
                moveTo(57.5f, 70.4f)
                horizontalLineToRelative(5.7f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                lineTo(60.1f, 76f)
                horizontalLineToRelative(2.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-5.9f)
                lineTo(57.5f, 70.4f)
                close()
            }
            // 紙張外框
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // The outer contour goes clockwise on screen around the full page, including the
                // diagonal from (51.5, 0.7) to (71.5, 23); it becomes a border only because of the
                // second contour below.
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
                // This inner contour is traced counter-clockwise, so the non-zero rule cuts it out
                // and leaves a ring 4 units wide: left edge x 0 to 4, top y 0 to 4, bottom y 92 to
                // 96, right edge x 68 to 72.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // 折角線、托盤與三角形
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // An L-shaped bar 4 units thick with round ends: a vertical stroke x 48 to 52 from
                // y 2 down to 28, joined to a horizontal stroke y 24 to 28 reaching x 70, drawn
                // over the white triangle.
                moveTo(48f, 26f)
                lineTo(48f, 4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                lineTo(50f, 28f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                moveTo(52f, 53.4f)
                lineTo(15f, 53.4f)
                // moveToRelative is measured from the current point (15, 53.4), so the tray starts
                // at (52.5, 57.9).
                moveToRelative(37.5f, 4.5f)
                // The tray is a U with 4.5-thick walls: outer box x 16 to 57, y 35.2 to 62.5, open
                // between x 20.5 and 52.5 above y 57.9.
                lineTo(52.5f, 35.2f)
                lineTo(57f, 35.2f)
                verticalLineToRelative(27.3f)
                lineTo(16f, 62.5f)
                lineTo(16f, 35.2f)
                horizontalLineToRelative(4.5f)
                verticalLineToRelative(22.7f)
                horizontalLineToRelative(32f)
                close()
                // A downward triangle from its top edge (x 25.3 to 47.6 at y 23.7) to a tip at
                // (36.4, 34.9), just above the tray's top at y 35.2; the closing curve is nearly
                // straight and ends back at the start.
                moveTo(25.3f, 23.7f)
                horizontalLineToRelative(22.3f)
                lineTo(36.4f, 34.9f)
                curveToRelative(-3.6f, -3.6f, -7.4f, -7.4f, -11.1f, -11.2f)
                close()
            }
            // 五個小方塊
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // Five 4.5-unit squares inside the tray's opening, two at y 39.7 to 44.2 and three
                // at y 48.8 to 53.3; they are traced in mixed directions, but since none overlap
                // each one is filled under the non-zero rule either way.
                moveTo(29.7f, 44.2f)
                verticalLineToRelative(-4.5f)
                horizontalLineToRelative(4.5f)
                verticalLineToRelative(4.5f)
                horizontalLineToRelative(-4.5f)
                close()
                moveTo(43.3f, 44.2f)
                horizontalLineToRelative(-4.5f)
                verticalLineToRelative(-4.5f)
                horizontalLineToRelative(4.5f)
                verticalLineToRelative(4.5f)
                close()
                moveTo(25.1f, 48.8f)
                horizontalLineToRelative(4.5f)
                verticalLineToRelative(4.5f)
                horizontalLineToRelative(-4.5f)
                verticalLineToRelative(-4.5f)
                close()
                moveTo(43.4f, 53.3f)
                verticalLineToRelative(-4.5f)
                horizontalLineToRelative(4.5f)
                verticalLineToRelative(4.5f)
                horizontalLineToRelative(-4.5f)
                close()
                moveTo(38.7f, 48.8f)
                verticalLineToRelative(4.5f)
                horizontalLineToRelative(-4.5f)
                verticalLineToRelative(-4.5f)
                horizontalLineToRelative(4.5f)
                close()
            }
        }.build()

        // Storing the result makes later reads take the early return above instead of rebuilding
        // all six paths.
        vividCompileCache = built
        return built
    }
