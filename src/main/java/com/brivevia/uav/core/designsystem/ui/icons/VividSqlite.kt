/*
 * Supplies a document-style icon as an extension property on DocumentIcons. The icon is built on
 * first read and kept in a file-private cache after that. On a cache miss the getter runs
 * ImageVector.Builder with five filled paths in a 72 by 96 viewport, then builds, stores and
 * returns the result. Paths are painted in declaration order, so later ones cover earlier ones
 * where they overlap. The two white background shapes come first, then the grey label, then the
 * blue outline, crease and disks on top.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Document page with a folded corner, a database symbol and an "SQLITE" label.
private var cachedVividSqlite: ImageVector? = null
/**
 * After the first read, every read returns the same ImageVector object from the cache instead of
 * running the builder again.
 */
public val DocumentIcons.VividSqlite: ImageVector
    get() {
        // The !! is required because Kotlin does not smart-cast a mutable top-level var after a
        // null check.
        if (cachedVividSqlite != null) return cachedVividSqlite!!

        // The viewport matches the default size in dp, so one path unit is one dp at default size;
        // other sizes scale every coordinate proportionally.
        val v = ImageVector.Builder(
            name = "VividSqlite",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),  // page background
                pathFillType = DefaultFillType
            ) {
                // The contour runs from (0,2) down, across the bottom and up the right side, with
                // 2-unit rounded corners. At the top right it steps in to x=50, y=28 and rises at
                // x=48 to y=0, so the fold area is left out of this fill.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, .9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(.9f, 0f, 0f, .9f, 0f, 2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),  // folded corner background
                pathFillType = DefaultFillType
            ) {
                // This is a right triangle inside that cut-out notch: from near (72,24) along the
                // diagonal to (52,1.2), down to (52,24) and back along y=24.
                moveTo(71.9f, 24f)
                curveToRelative(-.1f, -.4f, -.2f, -.7f, -.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF666666)),  // "SQLITE" label
                pathFillType = DefaultFillType
            ) {
                moveTo(9.4f, 81.1f)
                curveToRelative(.5f, .6f, 1.3f, 1.1f, 2.1f, 1.1f)
                reflectiveCurveToRelative(1.2f, -.5f, 1.2f, -1.1f)
                curveToRelative(0f, -1.8f, -4.3f, -1.9f, -4.3f, -5.6f)
                curveToRelative(0f, -2.2f, 1.5f, -3.9f, 4.1f, -3.9f)
                curveToRelative(1.1f, 0f, 2.2f, .3f, 3.1f, .9f)
                lineToRelative(-1.1f, 2.6f)
                curveToRelative(-.4f, -.4f, -1.3f, -.8f, -1.9f, -.8f)
                curveToRelative(-.8f, 0f, -1.2f, .5f, -1.2f, 1.1f)
                curveToRelative(0f, 1.9f, 4.3f, 1.8f, 4.3f, 5.5f)
                curveToRelative(0f, 2.1f, -1.3f, 3.9f, -4f, 3.9f)
                curveToRelative(-1.3f, 0f, -2.6f, -.4f, -3.6f, -1.3f)
                lineToRelative(1.3f, -2.4f)
                close()
                // Outer contour of the Q, drawn clockwise on screen from its top at (23.1,71.6),
                // including the tail steps at lower right.
                moveTo(23.1f, 71.6f)
                curveToRelative(3.4f, 0f, 5.3f, 2.8f, 5.3f, 6.6f)
                curveToRelative(0f, 1.7f, -.5f, 2.9f, -1f, 3.8f)
                lineToRelative(1.3f, 1.2f)
                lineToRelative(-1.7f, 1.9f)
                lineToRelative(-1.2f, -1.2f)
                curveToRelative(-.5f, .5f, -1.4f, 1f, -2.8f, 1f)
                curveToRelative(-3.4f, 0f, -5.3f, -2.9f, -5.3f, -6.7f)
                curveToRelative(.1f, -3.8f, 2.1f, -6.6f, 5.4f, -6.6f)
                close()
                // Inner counter of the Q, traced the opposite way from the outer contour, so the
                // non-zero fill rule leaves it as a hole.
                moveTo(23.1f, 82.2f)
                curveToRelative(.3f, 0f, .5f, 0f, .8f, -.2f)
                lineToRelative(-1.4f, -1.4f)
                lineToRelative(1.6f, -1.9f)
                lineToRelative(1.1f, 1.2f)
                curveToRelative(.1f, -.7f, .1f, -1.1f, .1f, -1.7f)
                curveToRelative(0f, -2.3f, -.7f, -3.8f, -2.2f, -3.8f)
                reflectiveCurveToRelative(-2.2f, 1.5f, -2.2f, 3.7f)
                curveToRelative(0f, 2.4f, .7f, 4.1f, 2.2f, 4.1f)
                close()
                // The stem is 3 units wide from y=71.8 to 82.1. The foot then widens it to 6.9
                // units (31.2 to 38.1) down to y=84.7.
                moveTo(31.2f, 71.8f)
                horizontalLineToRelative(3f)
                verticalLineToRelative(10.3f)
                horizontalLineToRelative(3.9f)
                verticalLineToRelative(2.6f)
                horizontalLineToRelative(-6.8f)
                lineTo(31.3f, 71.8f)
                horizontalLineToRelative(-.1f)
                close()
                // Plain 3 by 12.9 rectangle from x=40.5.
                moveTo(40.5f, 71.8f)
                horizontalLineToRelative(3f)
                verticalLineToRelative(12.9f)
                horizontalLineToRelative(-3f)
                lineTo(40.5f, 71.8f)
                close()
                // Starts at the stem's top-left. The bar spans x=46 to 54.6 over y=71.8..74.4, and
                // the stem spans about x=48.8..51.8 down to y=84.7.
                moveTo(48.8f, 74.4f)
                lineTo(46f, 74.4f)
                verticalLineToRelative(-2.6f)
                horizontalLineToRelative(8.6f)
                verticalLineToRelative(2.6f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(10.3f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(-.1f, -10.3f)
                close()
                // Traced clockwise from the top-left. The arms are 6.5, 2.8 and 6.6 units wide,
                // with each horizontal band 2.6 units tall except the 2.5-unit step before the
                // middle arm.
                moveTo(57.1f, 71.8f)
                horizontalLineToRelative(6.5f)
                verticalLineToRelative(2.6f)
                horizontalLineToRelative(-3.5f)
                verticalLineToRelative(2.5f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(2.6f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(2.6f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(2.6f)
                horizontalLineToRelative(-6.6f)
                lineTo(57.2f, 71.8f)
                horizontalLineToRelative(-.1f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF336699)),  // page outline
                pathFillType = DefaultFillType
            ) {
                // The outer contour runs clockwise on screen and the inner one at the next moveTo
                // runs counter-clockwise. Under the non-zero rule their windings cancel inside,
                // leaving only a 4-unit-wide frame with a diagonal edge at the fold.
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                curveTo(0f, .9f, .9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, .2f, 1.5f, .7f)
                lineToRelative(20f, 22.3f)
                curveToRelative(.3f, .4f, .5f, .8f, .5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f)
                close()
                // Inner edge of the frame: from (68,25.1) along the diagonal to (49.1,4), then
                // around the 4..68 by 4..92 rectangle.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // Folded-corner crease and the stacked database disks.
            path(
                fill = SolidColor(Color(0xFF336699)),
                pathFillType = DefaultFillType
            ) {
                // The crease is a 4-unit-wide L-shaped band. It runs down x=48..52 and across
                // y=24..28, with round ends of radius 2 centred at (50,4) and (68,26).
                moveTo(48f, 26f)
                lineTo(48f, 4f)
                curveToRelative(0f, -1.1f, .9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, .9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, .9f, 2f, 2f)
                reflectiveCurveToRelative(-.9f, 2f, -2f, 2f)
                lineTo(50f, 28f)
                curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f)
                close()
                // Bottom disk band, from about y=50.6 at the sides to 65.7 at the bottom centre.
                // Its top edge curves to about y=57.2 at the centre, about 2.7 units below the
                // middle band's bottom at 54.5. That gap lets the white page show through as a
                // separating line.
                moveTo(33.9f, 65.7f)
                curveToRelative(-4.8f, -.2f, -9.1f, -1.7f, -11.4f, -4f)
                curveToRelative(-.7f, -.6f, -1.4f, -1.5f, -1.7f, -2.1f)
                lineToRelative(-.2f, -.4f)
                verticalLineToRelative(-4.5f)
                curveToRelative(0f, -4.5f, 0f, -4.5f, .1f, -4.1f)
                curveToRelative(.2f, 1f, .8f, 2f, 1.7f, 2.8f)
                curveToRelative(.6f, .5f, 1.8f, 1.4f, 2.8f, 1.9f)
                curveToRelative(1.7f, .9f, 3.9f, 1.5f, 6.2f, 1.8f)
                curveToRelative(1.4f, .2f, 1.9f, .2f, 3.9f, .2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -.2f)
                curveToRelative(2.3f, -.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(.8f, -.8f, 1.5f, -1.8f, 1.7f, -2.8f)
                curveToRelative(.1f, -.3f, .1f, -.3f, .1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-.2f, .4f)
                curveToRelative(-.7f, 1.4f, -1.9f, 2.6f, -3.5f, 3.6f)
                curveToRelative(-3.1f, 1.8f, -7.8f, 2.8f, -12.4f, 2.6f)
                close()
                // Middle band, from y=54.5 at the bottom centre up to a top edge near y=46.1 at
                // the centre. That leaves the same kind of gap below the top disk, which ends at
                // about y=43.4.
                moveTo(33.9f, 54.5f)
                curveToRelative(-4.2f, -.2f, -8.1f, -1.4f, -10.6f, -3.2f)
                curveToRelative(-.6f, -.4f, -1.4f, -1.2f, -1.7f, -1.6f)
                curveToRelative(-.3f, -.4f, -.6f, -.9f, -.8f, -1.4f)
                lineToRelative(-.2f, -.4f)
                verticalLineToRelative(-4.4f)
                curveToRelative(0f, -4.4f, 0f, -4.4f, .1f, -4.1f)
                curveToRelative(.2f, .7f, .5f, 1.5f, 1.1f, 2.1f)
                curveToRelative(.3f, .4f, .8f, .9f, 1.1f, 1.1f)
                curveToRelative(.1f, .1f, .4f, .2f, .6f, .4f)
                curveToRelative(2f, 1.4f, 4.8f, 2.4f, 8f, 2.9f)
                curveToRelative(1.4f, .2f, 1.9f, .2f, 3.9f, .2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -.2f)
                curveToRelative(2.3f, -.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(.8f, -.8f, 1.4f, -1.8f, 1.7f, -2.8f)
                curveToRelative(.1f, -.3f, .1f, -.3f, .1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-.3f, .6f)
                curveToRelative(-.5f, .9f, -0.8f, 1.4f, -1.4f, 2f)
                reflectiveCurveToRelative(-1.2f, 1.1f, -2f, 1.5f)
                curveToRelative(-3.2f, 1.8f, -7.9f, 2.8f, -12.5f, 2.5f)
                close()
                // Top disk, a closed oval spanning roughly x=20.7..49.9 and y=27.9..43.4, traced
                // from its bottom centre around the left side first.
                moveTo(33.6f, 43.4f)
                curveToRelative(-2.8f, -.2f, -5f, -.7f, -7.1f, -1.5f)
                curveToRelative(-2.5f, -1f, -4.3f, -2.3f, -5.2f, -3.9f)
                curveToRelative(-.2f, -.3f, -.4f, -.7f, -.5f, -1.2f)
                curveToRelative(-.1f, -.4f, -.2f, -1.4f, -.1f, -2f)
                curveToRelative(.6f, -3.2f, 4.9f, -5.8f, 10.7f, -6.7f)
                curveToRelative(1.4f, -.2f, 1.9f, -.2f, 3.9f, -.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, .2f)
                curveToRelative(2.3f, .3f, 4.4f, 1f, 6.2f, 1.8f)
                curveToRelative(2.6f, 1.3f, 4.2f, 3f, 4.5f, 4.8f)
                curveToRelative(.1f, .5f, .1f, 1.6f, -.1f, 2f)
                curveToRelative(-.3f, 1f, -.7f, 1.6f, -1.5f, 2.4f)
                curveToRelative(-2.1f, 2.2f, -5.8f, 3.6f, -10.4f, 4.1f)
                curveToRelative(-.6f, .2f, -3.7f, .2f, -4.3f, .2f)
                close()
            }
        }.build()

        // Storing the vector before returning it is what makes every later read take the early
        // return.
        cachedVividSqlite = v
        return v
    }
