/*
 * Builds a 72 by 96 document icon as a Compose ImageVector on first access and keeps it in a
 * file-private cache, so every later read of the DocumentIcons.VividM3U extension returns that
 * same instance. The getter stacks five filled paths in order: a blue file body with a notched
 * top-right corner, a blue fold inside that notch, a white card plus white lettering at the top,
 * and then three blue rounded bars and a blue music note over the card. Later paths paint over
 * earlier ones, so the bars and note must stay after the card.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector after the first read; it stays null until then and is only assigned
 * inside the getter below.
 */
private var _VividM3U: ImageVector? = null

val DocumentIcons.VividM3U: ImageVector
    get() {
        // The double bang is needed because Kotlin cannot smart-cast a mutable top-level property,
        // even right after the null check.
        if (_VividM3U != null) return _VividM3U!!

        // The viewport matches the default size, so one path unit is one dp; 72 by 96 keeps a 3:4
        // portrait shape.
        _VividM3U = ImageVector.Builder(
            name = "VividM3U",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // File body
            path(
                fill = SolidColor(Color(0xFF003399)),
                stroke = null
            ) {
                // Traces the outline counterclockwise with radius-2 corners: down the left edge to
                // (0,94), across the bottom to (70,96), up the right edge to y=28, left to x=50, a
                // corner to (48,26), then up to y=0. This leaves a 24 by 28 notch at the top right
                // for the fold.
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

            // File Fold
            path(
                fill = SolidColor(Color(0xFF003399)),
                stroke = null
            ) {
                // A triangle from (52,1.2) down to (52,24) and across to (71.9,24), with a small
                // rounded tip at the right. It sits 4 units inside the notch edges (x=48, y=28),
                // which leaves a visible gap around the fold.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Content card and label
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null
            ) {
                // A white rectangle from (6,41) to (66,90), 60 by 49, that forms the backdrop for
                // the bars and the note.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // "m3u" label at top of file
                moveTo(7.1f, 6.4f)
                // Each letter is a separate closed subpath of this one white path, so all of them
                // share the fill. They lie at y 6.4 to about 21 on the blue body, above the card,
                // so they never overlap it.
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                lineTo(18f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(0.9f, -14.3f)
                close()

                // The second glyph spans about x 21 to 29.8, between the first glyph (ending near
                // 18.9) and the third (starting at 31.8).
                moveTo(22.5f, 17f)
                curveToRelative(0.4f, 0.4f, 1.1f, 0.7f, 1.7f, 0.7f)
                curveToRelative(0.9f, 0f, 1.6f, -0.4f, 1.6f, -1.6f)
                curveToRelative(0f, -1.0f, -0.7f, -1.5f, -2.3f, -1.5f)
                horizontalLineToRelative(-0.9f)
                lineToRelative(-0.6f, -1.8f)
                lineToRelative(2f, -2.5f)
                curveToRelative(0.5f, -0.6f, 0.9f, -1.0f, 0.9f, -1.0f)
                reflectiveCurveToRelative(-0.4f, 0.1f, -1.1f, 0.1f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(7.2f)
                lineTo(28.7f, 9f)
                lineToRelative(-2.6f, 3.1f)
                curveToRelative(2.0f, 0.5f, 3.1f, 2.1f, 3.1f, 4.1f)
                curveToRelative(0f, 2.4f, -1.4f, 4.8f, -4.7f, 4.8f)
                curveToRelative(-1.3f, 0f, -2.5f, -0.4f, -3.5f, -1.3f)
                lineToRelative(1.5f, -2.7f)
                close()

                moveTo(31.8f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineTo(35.1f, 16f)
                curveToRelative(0f, 1.4f, 0.6f, 1.9f, 1.5f, 1.9f)
                reflectiveCurveToRelative(1.5f, -0.5f, 1.5f, -1.9f)
                lineTo(38.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineTo(41.4f, 16f)
                curveToRelative(0f, 3.0f, -1.9f, 4.9f, -4.7f, 4.9f)
                curveToRelative(-2.9f, 0f, -4.8f, -1.9f, -4.8f, -4.9f)
                lineTo(31.9f, 6.4f)
                close()
            }

            // Playlist content lines
            path(
                fill = SolidColor(Color(0xFF003399)),
                stroke = null
            ) {
                // Each bar is a capsule 4.2 units tall: a 22.9-unit straight run from x=14.6 to
                // 37.5, with half-circle ends of radius 2.1, so it reaches from 12.5 to 39.6. This
                // bar covers y 50.1 to 54.3.
                moveTo(14.6f, 54.3f)
                horizontalLineToRelative(22.9f)
                curveToRelative(1.2f, 0f, 2.1f, -0.9f, 2.1f, -2.1f)
                reflectiveCurveToRelative(-0.9f, -2.1f, -2.1f, -2.1f)
                lineTo(14.6f, 50.1f)
                curveToRelative(-1.2f, 0f, -2.1f, 0.9f, -2.1f, 2.1f)
                reflectiveCurveToRelative(0.9f, 2.1f, 2.1f, 2.1f)
                close()

                // Same capsule shifted 11.1 units down to y 61.2 to 65.4.
                moveTo(14.6f, 65.4f)
                horizontalLineToRelative(22.9f)
                curveToRelative(1.2f, 0f, 2.1f, -0.9f, 2.1f, -2.1f)
                reflectiveCurveToRelative(-0.9f, -2.1f, -2.1f, -2.1f)
                lineTo(14.6f, 61.2f)
                curveToRelative(-1.2f, 0f, -2.1f, 0.9f, -2.1f, 2.1f)
                reflectiveCurveToRelative(0.9f, 2.1f, 2.1f, 2.1f)
                close()

                // A shorter capsule with an 11-unit straight run (x 14.6 to 25.6) at y 71.3 to
                // 75.5, traced from its top-right end.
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
                stroke = null
            ) {
                // The stem runs down x=44.8 to y=71.6. The next curves draw the oval head at the
                // lower left and return up the stem's right edge at x=48.1, which makes the stem
                // 3.3 wide. From y=57.6 the flag curls right and down, then comes back to the
                // start.
                moveTo(52.5f, 53.8f)
                curveToRelative(-1.6f, -0.8f, -3.7f, -2.0f, -4.5f, -3.7f)
                curveToRelative(0f, -0.9f, -0.7f, -1.6f, -1.6f, -1.6f)
                curveToRelative(-0.9f, 0f, -1.6f, 0.7f, -1.6f, 1.6f)
                verticalLineToRelative(21.5f)
                curveToRelative(-1.7f, -0.9f, -4.9f, -0.6f, -7.3f, 0.8f)
                curveToRelative(-3.8f, 2.1f, -5.4f, 6.1f, -3.8f, 8.8f)
                reflectiveCurveToRelative(6.1f, 3.3f, 9.9f, 1.2f)
                curveToRelative(2.6f, -1.5f, 4.4f, -3.9f, 4.5f, -6.3f)
                verticalLineTo(57.6f)
                curveToRelative(5.4f, 0f, 8.7f, 2.2f, 7.5f, 7.5f)
                curveToRelative(-0.2f, 1.0f, -0.6f, 1.9f, -1.0f, 2.9f)
                curveToRelative(-0.2f, 0.3f, -0.2f, 0.7f, 0.1f, 1.0f)
                curveToRelative(0.3f, 0.3f, 0.8f, 0.2f, 1.2f, -0.2f)
                curveToRelative(2.0f, -2.0f, 3.3f, -4.6f, 3.4f, -7.5f)
                curveToRelative(-0.1f, -3.8f, -3.7f, -6.0f, -6.8f, -7.5f)
                close()
            }
        }.build()

        // Returns the instance just stored, so the first call and every later call hand back the
        // same object.
        return _VividM3U!!
    }
