/*
 * Builds a 72 by 96 document glyph as a Compose vector and exposes it through an extension
 * property on DocumentIcons, constructing it on the first read and caching it in a file-private
 * variable. The paths are drawn in order: the blue sheet with its notched corner, the blue fold
 * triangle inside that notch, the white label and lettering, then the blue note. Later paths paint
 * over earlier ones, so the note must stay after the label to remain visible.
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
 * Holds the built vector; it stays null until the first getter call, after which every read
 * returns this same instance.
 */
private var _wav: ImageVector? = null

public val DocumentIcons.VividWav: ImageVector
    get() {
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a null
        // check.
        if (_wav != null) return _wav!!

        // The viewport matches the default size in dp, so at default size one path unit is one dp;
        // other sizes scale every coordinate proportionally.
        _wav = ImageVector.Builder(
            "VividWav", 72.dp, 96.dp, 72f, 96f
        ).apply {
            // Shared by the sheet and the note; the fold repeats the same colour literal in its
            // own SolidColor.
            val brush = SolidColor(Color(0xFF003399)) // Dark blue
            val bodyBrush = SolidColor(Color.White) // White label and lettering
            
            // 1. Blue document sheet with the top-right corner cut out
            path(
                fill = brush, fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f, pathFillType = DefaultFillType
            ) {
                // Traced, the outline runs down the left edge to (0,94), rounds to (2,96), goes
                // across to (70,96), rounds up to (72,94), climbs to (72,28), runs left to
                // (50,28), rounds to (48,26), climbs to (48,0) and returns to (2,0). Each corner
                // uses a 2-unit curve, and the notch spans x 48 to 72 and y 0 to 28.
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
                // Rounds the top-left corner back to the start point (0,2).
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            // Folded corner
            path(
                fill = SolidColor(Color(0xFF003399)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f, pathFillType = DefaultFillType
            ) {
                // The triangle's corners are about (52,1.2), (52,24) and (71.9,24), leaving a
                // 4-unit gap from the notch edges at x 48 and y 28 so the fold reads as separate
                // from the sheet.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // 2. White label area and "WAV" lettering
            path(
                fill = bodyBrush, fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f, pathFillType = DefaultFillType
            ) {
                // Rectangle from (6,41) to (66,90), 60 by 49 units, leaving a 6-unit blue margin
                // on each side.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // The lettering subpaths lie between y 6.4 and 20.7, above the label that starts
                // at y 41, so they appear white on the blue sheet rather than on the label.
                moveTo(5.6f, 6.4f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1.1f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.2f, -8.9f)
                horizontalLineToRelative(2.9f)
                lineToRelative(1.2f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.1f, -8.9f)
                horizontalLineToRelative(3.1f)
                lineToRelative(-2.4f, 14.3f)
                lineTo(14f, 20.7f)
                lineToRelative(-1.1f, -7.2f)
                curveToRelative(-0.1f, -0.9f, -0.2f, -1.7f, -0.2f, -1.7f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-1f, 7.2f)
                lineTo(8f, 20.7f)
                lineTo(5.6f, 6.4f)
                close()

                moveTo(23.9f, 6.4f)
                horizontalLineToRelative(3.4f)
                lineToRelative(3.4f, 14.3f)
                horizontalLineToRelative(-3.1f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(-0.6f, 3f)
                horizontalLineToRelative(-3.1f)
                lineToRelative(3.5f, -14.3f)
                close()

                // This inner contour runs counterclockwise while the surrounding letter outline
                // runs clockwise, so under the default non-zero fill rule it stays unfilled as a
                // hole.
                moveTo(26.5f, 15f)
                lineToRelative(-0.5f, -2.9f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.9f)
                horizontalLineToRelative(1.9f)
                close()

                moveTo(30.8f, 6.4f)
                horizontalLineToRelative(3.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineToRelative(1.6f, -8.1f)
                horizontalLineToRelative(3.3f)
                lineToRelative(-3.7f, 14.3f)
                horizontalLineToRelative(-3.2f)
                lineTo(30.8f, 6.4f)
                close()
            }

            // 3. Blue music note on the label
            path(
                fill = brush, fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f, pathFillType = DefaultFillType
            ) {
                // One closed contour covers both heads, both stems and the beam; traced, it spans
                // x 20.5 to 50.8 and y 47.9 to 82.6, inside the label rectangle.
                moveTo(47f, 66f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f)
                curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                // From here the path runs down the inner side of the right stem at x 48 to
                // (48,66.4), making that stem 2.8 units wide against its outer edge at x 50.8.
                lineTo(48f, 56f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f)
                close()
            }
        }.build()

        // Non-null here because the assignment above always stores a built vector.
        return _wav!!
    }
