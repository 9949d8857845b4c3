/*
 * Lazily builds the 72 by 96 .lex document tile and caches it in a file-private field, so each
 * later read of DocumentIcons.VividLex returns that same ImageVector. Four paths are painted in
 * order, each over the ones before it. The first is the frame with a notched top-right corner, and
 * the second is a folded-corner triangle set into that notch. The third is one white path holding
 * both the lower panel and the "LEX" lettering, and the fourth is a glyph on the panel in the
 * frame colour.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** .lex document tile — "LEX" lettering plus a glyph, amber accent. */
val DocumentIcons.VividLex: ImageVector
    get() {
        // Returns the cached vector when one exists; otherwise the builder below runs once and its
        // result is stored before being returned.
        if (_VividLex != null) return _VividLex!!
        _VividLex = ImageVector.Builder(
            name = "VividLex",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f
        ).apply {
            // document frame + folded corner
            path(fill = SolidColor(Color(0xFFCC9933)),
                 pathFillType = PathFillType.NonZero) {
                // Traced: from (0,2) down to (0,94), a 2-unit rounded corner to (2,96), across to
                // (70,96), round to (72,94), up to y 28, left to x 50, round to (48,26), up to y
                // 0, then left and round back, leaving the block right of x 48 and above y 28
                // empty for the fold.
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
            path(fill = SolidColor(Color(0xFFCC9933)),
                 pathFillType = PathFillType.NonZero) {
                // The fold runs from (71.9,24) diagonally to (52,1.2), down to (52,24) and back,
                // staying inside the notch at least 2 units clear of the frame.
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }

            // white zone
            path(fill = SolidColor(Color(0xFFFFFFFF)),
                 pathFillType = PathFillType.NonZero) {
                // The panel spans (6,41) to (66,90); the letters in this same path lie between y
                // 6.4 and 20.7, over the frame above the panel, so they show as white lettering on
                // the frame colour.
                moveTo(6f, 41f); horizontalLineToRelative(60f)
                verticalLineToRelative(49f); lineTo(6f, 90f); close()

                // L
                moveTo(6.6f, 6.4f); horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f); horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f); lineTo(6.6f, 20.7f); lineTo(6.6f, 6.4f); close()
                // E
                moveTo(16.9f, 6.4f); horizontalLineToRelative(7.2f)
                // The E's arms end at x 24.1, 23.3 and 24.3, each 2.9 tall, joined by a stem
                // running from x 16.9 to 20.2.
                verticalLineToRelative(2.9f); horizontalLineToRelative(-3.9f)
                lineTo(20.2f, 12f); horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(-7.4f); lineTo(16.9f, 6.4f); close()
                // X
                moveTo(29.8f, 13.6f); lineToRelative(-3.4f, -7.2f); lineTo(30f, 6.4f)
                lineToRelative(1.1f, 2.9f); lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f); lineTo(37f, 6.4f)
                lineToRelative(-3.4f, 7.2f); lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f); lineToRelative(-1.1f, -3f)
                // From (32.3,17.7) this curve peaks at (31.7,16) and its reflection lands at
                // (31.1,17.7), giving a symmetric notch under the X's crossing.
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f); horizontalLineToRelative(-3.5f)
                lineToRelative(3.3f, -7.1f); close()
            }

            // glyph, filled and outlined in the frame colour
            path(fill = SolidColor(Color(0xFFCC9933)), stroke = SolidColor(Color(0xFFCC9933)),
                 strokeLineWidth = 0.75f,
                 pathFillType = PathFillType.NonZero) {
                moveTo(34.9f, 68.2f)
                curveToRelative(-2.5f, -2.4f, -4.7f, -4.6f, -6f, -9.6f)
                horizontalLineToRelative(8.8f); lineTo(37.7f, 55f)
                lineTo(29f, 55f); verticalLineToRelative(-4.9f)
                horizontalLineToRelative(-3.8f); verticalLineToRelative(5f)
                horizontalLineToRelative(-8.8f); verticalLineToRelative(3.7f)
                horizontalLineToRelative(9f); reflectiveCurveToRelative(-0.1f, 0.7f, -0.2f, 1.3f)
                curveToRelative(-1.3f, 4.9f, -2.7f, 8f, -8.8f, 11f)
                lineToRelative(1.3f, 3.7f)
                curveToRelative(5.7f, -3f, 8.7f, -6.9f, 10f, -11.1f)
                curveToRelative(1.3f, 3.2f, 3.4f, 5.8f, 5.8f, 8.2f)
                lineToRelative(1.4f, -3.7f); close()

                // The A outline: from (46.5,56.2) down to feet at y 80.9, with the crossbar's
                // lower edge at y 73.5 spanning x 39 to 49.
                moveTo(46.5f, 56.2f); horizontalLineToRelative(-5f); lineToRelative(-8.8f, 24.7f)
                horizontalLineToRelative(3.8f); lineToRelative(2.5f, -7.4f)
                horizontalLineToRelative(10f); lineToRelative(2.5f, 7.4f)
                horizontalLineToRelative(3.8f); lineToRelative(-8.8f, -24.7f); close()
                // This triangle winds opposite to the A outline, so under NonZero their windings
                // cancel and it stays a hole; the stroke still traces its edge.
                moveTo(40.3f, 69.8f); lineToRelative(3.8f, -9.8f); lineToRelative(3.8f, 9.9f)
                lineToRelative(-7.6f, -0.1f); close()
            }
        }.build()
        return _VividLex!!
    }

/**
 * Null until the getter first runs; nothing else in this file writes it.
 */
private var _VividLex: ImageVector? = null
