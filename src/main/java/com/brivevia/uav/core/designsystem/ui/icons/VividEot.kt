/*
 * Defines a lazily built 72×96 document icon as an extension property on DocumentIcons, cached in
 * a file-private nullable variable. The first read assembles five filled paths in order: the
 * charcoal sheet with a notch at the top right, the folded corner in that notch, then a white
 * panel together with white lettering on the sheet, then a blue-grey capital A and a charcoal
 * lowercase a on the panel. Later paths paint over earlier ones, so the panel must follow the
 * sheet and the glyphs must follow the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividEot: ImageVector
    get() {
        // Any read after the first returns the same cached ImageVector, so the paths below are
        // built only once.
        if (_VividEot != null) {
            return _VividEot!!
        }
        // The viewport matches the default size, so one path unit is one dp; a coordinate such as
        // x = 66 sits 66 dp from the left edge.
        _VividEot = ImageVector.Builder(
            name = "VividEot",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // ── Document shell (dark charcoal) ──────────────────────────
            path(
                fill = SolidColor(Color(0xFF36454D))
            ) {
                // The outline starts at (0,2), goes down the left edge to y = 94, rounds to
                // (2,96), crosses 68 units to (70,96) and rounds up to (72,94).
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // At the right edge the outline turns in at y = 28, runs left to x = 50 and rounds
                // to (48,26), then climbs to y = 0. This cuts a 24×28 notch out of the top-right
                // corner instead of filling it.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                // The top edge runs back to x = 2 and the last curve rounds the corner to (0,2),
                // which closes the sheet.
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            // ── Fold corner ──────────────────────────────────────────────
            path(
                fill = SolidColor(Color(0xFF36454D))
            ) {
                // This triangle runs from (71.9,24) to (52,1.2) and down to (52,24). It sits
                // inside the notch with a 4-unit gap to the sheet's notch edges at x = 48 and y =
                // 28, so a strip of background shows between the fold and the sheet.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // ── White panel and "EOT" label ──────────────────────────────
            path(
                fill = SolidColor(Color.White)
            ) {
                // The panel spans x 6–66 and y 41–90, a 60×49 rectangle. The lettering in this
                // same path sits at y 6–21 on the sheet, so none of it overlaps the panel.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // E
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 9.3f)
                lineTo(9.9f, 12f)
                lineTo(13f, 12f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 14.9f)
                verticalLineToRelative(2.9f)
                lineTo(14f, 17.8f)
                verticalLineToRelative(2.9f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // O
                moveTo(22.1f, 6.1f)
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2.1f, -7.3f, 5.8f, -7.3f)
                close()
                // The inner ring runs the opposite way, from (22.1,17.8) up the right side to
                // (22.1,9.3). Under the default nonzero fill the opposite windings cancel, which
                // leaves the counter of the O unfilled.
                moveTo(22.1f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                curveToRelative(0.1f, 2.5f, 0.8f, 4.3f, 2.5f, 4.3f)
                close()
                // T
                moveTo(32.7f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(29.6f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                lineTo(36f, 9.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.7f, 9.3f)
                close()
            }

            // ── Sample glyph "A" ─────────────────────────────────────────
            path(
                fill = SolidColor(Color(0xFF7291A1))
            ) {
                // This subpath begins at the right end of the A's crossbar, (28.1,68.3), and runs
                // 8.9 units left to x = 19.2. It then traces the left leg and its foot, the apex
                // at about y = 49, and the right leg and foot, with the bottom at y = 75.2.
                moveTo(28.1f, 68.3f)
                horizontalLineToRelative(-8.9f)
                lineToRelative(-1.1f, 2.4f)
                curveToRelative(-0.3f, 0.8f, -0.5f, 1.4f, -0.5f, 2f)
                curveToRelative(0f, 0.7f, 0.3f, 1.2f, 0.9f, 1.5f)
                curveToRelative(0.3f, 0.2f, 1.2f, 0.3f, 2.5f, 0.4f)
                verticalLineToRelative(0.7f)
                horizontalLineToRelative(-8.4f)
                verticalLineToRelative(-0.7f)
                curveToRelative(0.9f, -0.1f, 1.6f, -0.5f, 2.2f, -1.1f)
                curveToRelative(0.6f, -0.6f, 1.3f, -1.8f, 2.1f, -3.7f)
                lineToRelative(9f, -19.4f)
                horizontalLineToRelative(0.4f)
                lineToRelative(9.1f, 19.9f)
                curveToRelative(0.9f, 1.9f, 1.6f, 3.1f, 2.1f, 3.6f)
                curveToRelative(0.4f, 0.4f, 1f, 0.6f, 1.8f, 0.6f)
                verticalLineToRelative(0.7f)
                lineTo(27.2f, 75.2f)
                verticalLineToRelative(-0.7f)
                horizontalLineToRelative(0.5f)
                curveToRelative(1f, 0f, 1.7f, -0.1f, 2.1f, -0.4f)
                curveToRelative(0.3f, -0.2f, 0.4f, -0.5f, 0.4f, -0.8f)
                curveToRelative(0f, -0.2f, 0f, -0.4f, -0.1f, -0.7f)
                curveToRelative(0f, -0.1f, -0.2f, -0.6f, -0.6f, -1.3f)
                lineToRelative(-1.4f, -3f)
                close()
                // The triangle from (27.5,67) to the apex at (23.8,58.6) and down to (19.9,67) is
                // the counter above the crossbar. Its 7.6-unit base matches the span from 19.9 to
                // 27.5.
                moveTo(27.5f, 67f)
                lineToRelative(-3.7f, -8.4f)
                lineToRelative(-3.9f, 8.4f)
                horizontalLineToRelative(7.6f)
                close()
            }

            // ── Sample glyph "a" ─────────────────────────────────────────
            path(
                fill = SolidColor(Color(0xFF36454D))
            ) {
                // The lowercase a starts at the top of its right stem, (58.2,59.2), slants down to
                // the hooked tail near y = 73 and returns around the bowl.
                moveTo(58.2f, 59.2f)
                lineToRelative(-3.6f, 11.9f)
                lineToRelative(-0.4f, 1.5f)
                curveToRelative(0f, 0.2f, -0.1f, 0.3f, -0.1f, 0.4f)
                curveToRelative(0f, 0.1f, 0.1f, 0.3f, 0.2f, 0.4f)
                curveToRelative(0.1f, 0.1f, 0.2f, 0.2f, 0.3f, 0.2f)
                curveToRelative(0.3f, 0f, 0.6f, -0.2f, 1.1f, -0.6f)
                curveToRelative(0.2f, -0.2f, 0.6f, -0.7f, 1.3f, -1.6f)
                lineToRelative(0.6f, 0.3f)
                curveToRelative(-0.9f, 1.6f, -1.8f, 2.7f, -2.8f, 3.4f)
                curveToRelative(-1f, 0.7f, -2.1f, 1.1f, -3.2f, 1.1f)
                curveToRelative(-0.7f, 0f, -1.2f, -0.2f, -1.6f, -0.5f)
                curveToRelative(-0.4f, -0.4f, -0.6f, -0.8f, -0.6f, -1.3f)
                reflectiveCurveToRelative(0.2f, -1.3f, 0.6f, -2.6f)
                lineToRelative(0.4f, -1.5f)
                curveToRelative(-1.4f, 2.4f, -2.8f, 4.1f, -4.1f, 5.1f)
                curveToRelative(-0.8f, 0.6f, -1.6f, 0.9f, -2.4f, 0.9f)
                curveToRelative(-1.1f, 0f, -2f, -0.5f, -2.5f, -1.4f)
                reflectiveCurveToRelative(-0.8f, -1.9f, -0.8f, -3.1f)
                curveToRelative(0f, -1.7f, 0.5f, -3.6f, 1.6f, -5.8f)
                curveToRelative(1.1f, -2.2f, 2.5f, -3.9f, 4.2f, -5.3f)
                curveToRelative(1.4f, -1.1f, 2.8f, -1.6f, 4f, -1.6f)
                curveToRelative(0.7f, 0f, 1.2f, 0.2f, 1.7f, 0.6f)
                curveToRelative(0.4f, 0.4f, 0.7f, 1.1f, 0.9f, 2.1f)
                lineToRelative(0.7f, -2.2f)
                lineToRelative(4.5f, -0.4f)
                close()
                // This second subpath traces the inner bowl of the a, starting near (52.3,62.7).
                moveTo(52.3f, 62.7f)
                curveToRelative(0f, -1f, -0.2f, -1.7f, -0.5f, -2.1f)
                curveToRelative(-0.2f, -0.3f, -0.5f, -0.4f, -0.9f, -0.4f)
                reflectiveCurveToRelative(-0.8f, 0.2f, -1.2f, 0.5f)
                curveToRelative(-0.8f, 0.7f, -1.7f, 2.2f, -2.7f, 4.5f)
                curveToRelative(-1f, 2.3f, -1.4f, 4.2f, -1.4f, 5.9f)
                curveToRelative(0f, 0.6f, 0.1f, 1.1f, 0.3f, 1.4f)
                curveToRelative(0.2f, 0.3f, 0.5f, 0.4f, 0.7f, 0.4f)
                curveToRelative(0.6f, 0f, 1.1f, -0.3f, 1.7f, -0.9f)
                curveToRelative(0.8f, -0.9f, 1.6f, -2f, 2.2f, -3.2f)
                curveToRelative(1.2f, -2.4f, 1.8f, -4.4f, 1.8f, -6.1f)
                close()
            }
        }.build()
        // The `!!` cannot fail here because the assignment just above has set the field.
        return _VividEot!!
    }
/**
 * The cache stays null until the first read of the property, and it is visible only within this
 * file.
 */
private var _VividEot: ImageVector? = null
