/*
 * Builds a yellow document-style vector icon, with a bold label at the top and a disc drawn over a
 * white panel, and exposes it as an extension property on DocumentIcons. The getter assembles the
 * vector once through ImageVector.Builder and stores it in a private file-level field, so every
 * later read returns that same instance. Paths are painted in declaration order, so later shapes
 * cover earlier ones.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon; it stays null until the first read of VividVcd and is never cleared
 * afterwards.
 */
private var _VividVcd: ImageVector? = null

public val DocumentIcons.VividVcd: ImageVector
    get() {
        // Copying the field to a local lets the null check and the return use the same value.
        val current = _VividVcd
        if (current != null) return current
        val baseColor = Color(0xFFEAB41B)
        val accentColor = Color(0xFFFFFFFF)

        // The viewport matches the default size in dp, so one path unit maps to one dp at default
        // size.
        val icon = ImageVector.Builder(
            name = "VividVcd",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Base document
            path(
                fill = SolidColor(baseColor),
                stroke = null
            ) {
                // Main document shape with dog-ear
                moveTo(0f, 2f)
                // Traced from (0,2): down to (0,94), a rounded corner to (2,96), right to (70,96),
                // a corner to (72,94), up to y=28, left to x=50, a corner to (48,26), up to y=0,
                // then left to (2,0) and a corner back to the start, so the area x 48..72, y 0..28
                // stays unfilled.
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

            // Dog-ear fold
            path(
                fill = SolidColor(baseColor),
                stroke = null
            ) {
                // The fold is a separate shape inside that cut-out area, spanning x 52..71.9 and y
                // 1.2..24, so a gap of 2 to 4 units remains between it and the body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White content (lines and shapes)
            path(
                fill = SolidColor(accentColor),
                stroke = null
            ) {
                // White rectangle block
                moveTo(6f, 41f)
                // The block runs from (6,41) to (66,90), a 60 by 49 area that the disc is later
                // painted on.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // VCD letters
                moveTo(5.4f, 6.4f)
                // These subpaths share one white fill and lie above the block, at about y 6 to 21.
                lineTo(9f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(13f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(9.3f, 20.7f)
                lineTo(5.4f, 6.4f)
                close()

                moveTo(24.5f, 6.1f)
                curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0f, -4.2f, 2.4f, -7.4f, 6.4f, -7.4f)
                close()

                moveTo(31.1f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(31.1f, 6.4f)
                close()
                // This inner outline winds opposite to the outer outline just above, so under the
                // builder's default non-zero fill rule it cuts the hole inside the letter instead
                // of filling it.
                moveTo(35.2f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
            }

            // Disc center dot
            path(
                fill = SolidColor(baseColor),
                stroke = null
            ) {
                // This small round shape, about 2.3 units in radius around (36,65.5), is painted
                // before the disc, so it only shows where the disc path leaves a hole.
                moveTo(33.7f, 65.5f)
                curveToRelative(0f, 0.6f, 0.2f, 1.2f, 0.7f, 1.6f)
                curveToRelative(0.9f, 0.9f, 2.4f, 0.9f, 3.3f, 0f)
                curveToRelative(0.4f, -0.4f, 0.7f, -1f, 0.7f, -1.6f)
                curveToRelative(0f, -0.6f, -0.2f, -1.2f, -0.7f, -1.6f)
                curveToRelative(-0.4f, -0.4f, -1f, -0.7f, -1.6f, -0.7f)
                reflectiveCurveToRelative(-1.2f, 0.2f, -1.6f, 0.7f)
                curveToRelative(-0.6f, 0.4f, -0.8f, 1f, -0.8f, 1.6f)
                close()
            }

            // Disc
            path(
                fill = SolidColor(baseColor),
                stroke = null
            ) {
                // Outer circle
                moveTo(22.9f, 52.4f)
                // The four curves trace a circle about 18.5 units in radius around (36,65.5);
                // because it winds opposite to every later subpath here, those subpaths become
                // gaps through which the white block shows.
                curveToRelative(-7.2f, 7.2f, -7.2f, 18.9f, 0f, 26.2f)
                curveToRelative(7.2f, 7.2f, 18.9f, 7.2f, 26.2f, 0f)
                curveToRelative(7.2f, -7.2f, 7.2f, -18.9f, 0f, -26.2f)
                curveToRelative(-7.2f, -7.2f, -19f, -7.2f, -26.2f, 0f)
                close()

                // Reflection segments
                moveTo(50.3f, 73.3f)
                curveToRelative(-0.7f, 1.2f, -1.6f, 2.4f, -2.6f, 3.4f)
                reflectiveCurveToRelative(-2.2f, 1.9f, -3.4f, 2.6f)
                lineTo(40f, 71.1f)
                reflectiveCurveToRelative(0.4f, -0.1f, 1.2f, -0.9f)
                curveToRelative(0.8f, -0.8f, 1f, -1.2f, 1f, -1.2f)
                lineToRelative(8.1f, 4.3f)
                close()

                // A ring of about 4.6 units in radius around the same center; its hole is wider
                // than the earlier dot, so a white gap appears around the dot.
                moveTo(39.3f, 62.2f)
                curveToRelative(0.9f, 0.9f, 1.4f, 2.1f, 1.4f, 3.3f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.4f, 3.3f)
                curveToRelative(-1.8f, 1.8f, -4.7f, 1.8f, -6.5f, 0f)
                curveToRelative(-0.9f, -0.9f, -1.4f, -2.1f, -1.4f, -3.3f)
                curveToRelative(0f, -1.2f, 0.4f, -2.4f, 1.4f, -3.3f)
                curveToRelative(1.7f, -1.8f, 4.7f, -1.8f, 6.5f, 0f)
                close()

                // This wedge and the one starting at (50.3,73.3) sit on opposite sides of the
                // center, giving two white gaps that run from the edge inward.
                moveTo(33f, 59f)
                reflectiveCurveToRelative(-0.9f, 0.5f, -1.6f, 1.3f)
                curveToRelative(-0.7f, 0.8f, -0.7f, 0.9f, -1f, 1.3f)
                lineToRelative(-8.2f, -4.4f)
                curveToRelative(0.7f, -1.2f, 1.6f, -2.4f, 2.6f, -3.4f)
                curveToRelative(1.1f, -1f, 2.2f, -1.9f, 3.4f, -2.6f)
                lineTo(33f, 59f)
                close()
            }
        }.build()

        // Storing the built vector means the path building above runs only on the first read.
        _VividVcd = icon
        return icon
    }
