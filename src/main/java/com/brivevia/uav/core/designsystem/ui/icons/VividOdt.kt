/*
 * Builds a 72 by 96 document icon as a Compose ImageVector on the first read of the
 * DocumentIcons.VividOdt extension property, and returns that same instance on every later read.
 * The getter checks the file-private cache first. Otherwise it fills an ImageVector.Builder with
 * six filled paths and stores the built result before returning it. Paths paint in declaration
 * order: the blue page body and corner fold go first, then the white panel and the glyph band,
 * then the blue bars and curved shapes, which land on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid OpenDocument text icon.
 */
private var vividOdtCache: ImageVector? = null

val DocumentIcons.VividOdt: ImageVector
    get() {
        // Path construction runs only on a read that finds the cache empty; every other read
        // returns here.
        if (vividOdtCache != null) return vividOdtCache!!
        // Viewport units match the default dp size one to one, so each coordinate below is one dp
        // at the default size.
        val context = ImageVector.Builder(
            name = "VividOdt",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        )
        // Making the builder the receiver lets each path call below append to it in order.
        with(context) {

            path(
                fill = SolidColor(Color(0xFF1A75CE))
            ) {
                // The outline runs down the left edge to (0,94), around 2-unit rounded corners
                // along the bottom, and up the right edge only to y 28. It then cuts in to x 50
                // and up to (48,0), leaving a 24 by 28 corner out of the body.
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

            path(
                fill = SolidColor(Color(0xFF1A75CE))
            ) {
                // The fold runs from (71.9,24) up to (52,1.2) and back along y 24, inside the
                // corner the body leaves out. It keeps a gap of 4 units on its left (52 against
                // 48) and bottom (24 against 28).
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFFFFFFFF))
            ) {
                // The panel is a 60 by 49 rectangle from (6,41) to (66,90), 6 units in from each
                // side and from the bottom.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                moveTo(11.9f, 6.1f)
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2f, -7.3f, 5.8f, -7.3f)
                close()
                moveTo(11.9f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()

                // The outer contour goes clockwise from (20.9,6.4); the counter-clockwise inner
                // one from (25,17.8) again becomes an opening.
                moveTo(20.9f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(20.9f, 6.4f)
                close()
                moveTo(25f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()

                // This contour has no inner part: a top bar from x 32.5 to 42.1 and a 3.3-wide
                // stem from x 35.6 to 38.9 reaching down to y 20.7.
                moveTo(35.6f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(32.5f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(35.6f, 9.3f)
                close()
            }

            // Fill and a 0.5-unit stroke share one color, so each bar spreads about 0.25 units
            // past its outline on every side. For example, the first bar spans y 59.6 to 62.1 and
            // shows about 3 units tall.
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                stroke = SolidColor(Color(0xFF1A75CE)),
                strokeLineWidth = 0.5f,
                strokeLineMiter = 4f
            ) {
                // All three bars end at x 59.2 (43.4 + 15.8, 12.5 + 46.7). The lower two start at
                // x 12.5, are 2.8 tall and sit 6.8 apart top to top.
                moveTo(43.4f, 59.6f)
                horizontalLineToRelative(15.8f)
                verticalLineToRelative(2.5f)
                lineTo(43.4f, 62.1f)
                close()
                moveTo(12.5f, 66.5f)
                horizontalLineToRelative(46.7f)
                verticalLineToRelative(2.8f)
                lineTo(12.5f, 69.3f)
                close()
                moveTo(12.5f, 73.3f)
                horizontalLineToRelative(46.7f)
                verticalLineToRelative(2.8f)
                lineTo(12.5f, 76.1f)
                close()
            }

            // These two contours are fill only, so unlike the bar paths they get no stroke
            // widening.
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                strokeLineMiter = 4f
            ) {
                // The first contour spans about x 33 to 59.6 and y 48.2 to 52.4. The second spans
                // x 12.5 to about 47 and y 54.7 to 61.6, so their outer ends sit close to the bar
                // edges.
                moveTo(38.7f, 48.2f)
                horizontalLineToRelative(1.7f)
                curveToRelative(2.6f, 0.2f, 4.6f, 0.8f, 6.6f, 1.6f)
                curveToRelative(3.8f, -1.7f, 9.2f, -0.4f, 12.6f, 0.9f)
                curveToRelative(-4.3f, -0.4f, -9.4f, 0f, -12.4f, 1.7f)
                curveToRelative(-3f, -2.4f, -8.6f, -3.1f, -13.9f, -2.4f)
                curveToRelative(1.5f, -1f, 3.3f, -1.6f, 5.4f, -1.8f)
                close()
                moveTo(37.5f, 54.7f)
                curveToRelative(-3.1f, 0.2f, -5.6f, 1.2f, -7.3f, 2.6f)
                curveTo(25.1f, 55f, 16.3f, 56f, 13f, 59.1f)
                curveToRelative(-0.3f, 0.2f, -0.6f, 0.4f, -0.5f, 0.7f)
                curveToRelative(2.9f, -0.9f, 6.4f, -1.6f, 10f, -1.3f)
                curveToRelative(3.6f, 0.3f, 6.3f, 1.5f, 8.3f, 3.1f)
                curveToRelative(3.7f, -3.3f, 9.2f, -5.2f, 16.1f, -5.1f)
                curveToRelative(-2.4f, -1.1f, -5.9f, -2f, -9.4f, -1.8f)
                close()
            }

            // The last bar has the same fill and stroke as the three above, 6.7 units below the
            // previous one.
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                stroke = SolidColor(Color(0xFF1A75CE)),
                strokeLineWidth = 0.5f,
                strokeLineMiter = 4f
            ) {
                moveTo(12.5f, 80f)
                horizontalLineToRelative(46.7f)
                verticalLineToRelative(2.8f)
                horizontalLineTo(12.5f)
                close()
            }
        }
        // Storing the built vector before returning makes the next read take the early return.
        vividOdtCache = context.build()
        return vividOdtCache!!
    }
