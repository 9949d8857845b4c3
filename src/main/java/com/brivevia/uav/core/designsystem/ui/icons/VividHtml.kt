/*
 * Builds a vector icon once and exposes it as an extension property on DocumentIcons. The icon
 * shows an orange page with a notched top-right corner and a triangular tab in the notch. White
 * "HTML" letters sit near the top, and a white panel below carries an orange "</>" glyph. The
 * first read of the getter draws four paths in order, each one painted over the earlier ones, and
 * stores the result in a file-private variable. Every later read returns that stored instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until VividHtml is first read, and holds the built ImageVector after that; nothing in
 * this file clears it.
 */
private var cachedVividHtml: ImageVector? = null

public val DocumentIcons.VividHtml: ImageVector
    get() {
        // Returns the stored icon, so the Builder below runs only while nothing has been stored
        // yet.
        if (cachedVividHtml != null) return cachedVividHtml!!
        // The viewport matches the 72 by 96 dp default size, so one path unit equals one dp when
        // the icon is drawn at its default size.
        cachedVividHtml = Builder(
            name = "VividHtml",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f
        ).apply {
            // Base document shape (orange)
            path(fill = SolidColor(Color(0xFFD75B26))) {
                // The outline starts at the top-left and runs down to y 94. It rounds a radius-2
                // corner to (2,96), crosses to (70,96) and rounds up to (72,94). It then climbs to
                // y 28, steps left to x 50 and rounds to (48,26). Finally it rises to y 0 and
                // returns to the start, which leaves the region x 48 to 72, y 0 to 28 unpainted.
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

            // Folded corner tab (orange)
            path(fill = SolidColor(Color(0xFFD75B26))) {
                // small triangle tab at top-right
                moveTo(71.9f, 24f)
                // The triangle runs from (71.5,23) up to (52,1.2), down to (52,24) and right to x
                // 71.9. It sits inside the notch with a 4-unit gap to the page edges at x 48 and y
                // 28.
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White content panel and "HTML" lettering
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Content panel
                moveTo(6f, 41f)
                // The panel is a 60 by 49 rectangle from (6,41) to (66,90), leaving 6-unit margins
                // at the left, right and bottom of the page.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // H
                moveTo(6.5f, 6.4f)
                // All four letters span y 6.4 to 20.7, a height of 14.3. The H stems are about 2.8
                // wide, and the crossbar fills y 12.2 to 15 between x 9.2 and 12.
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(5.8f)
                lineTo(12f, 12.2f)
                lineTo(12f, 6.4f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(14.3f)
                lineTo(12f, 20.7f)
                lineTo(12f, 15f)
                lineTo(9.2f, 15f)
                verticalLineToRelative(5.7f)
                lineTo(6.5f, 20.7f)
                lineTo(6.5f, 6.4f)
                close()

                // T
                moveTo(18.5f, 9.3f)
                // The T bar spans x 15.8 to 23.9 and y 6.4 to 9.3, with the stem hanging from x
                // 18.4 to 21.2.
                horizontalLineToRelative(-2.7f)
                lineTo(15.8f, 6.4f)
                horizontalLineToRelative(8.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.7f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-2.8f)
                lineTo(18.4f, 9.3f)
                close()

                // M
                moveTo(25.4f, 6.4f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1.1f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                // The reflective curve mirrors the previous control point, so the M's inner V
                // meets smoothly at its lowest point (30,14.8) before rising to (31.5,6.4).
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.1f, -6.0f)
                horizontalLineToRelative(3.1f)
                lineToRelative(0.8f, 14.3f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.7f, 4.1f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(-0.7f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.3f, 6.4f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(0.9f, -14.3f)
                close()

                // L
                moveTo(36.9f, 6.4f)
                // The L stem is 2.8 wide, and the foot runs out to x 43.4 along y 17.8 to 20.7.
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(2.9f)
                lineTo(37f, 20.7f)
                lineTo(37f, 6.4f)
                close()
            }

            // Code glyph "</>" (orange, filled and stroked)
            path(fill = SolidColor(Color(0xFFD75B26)), stroke = SolidColor(Color(0xFFD75B26)), strokeLineWidth = 1.5f) {
                // Left arrow '<'
                moveTo(23.5f, 75f)
                // The glyph is both filled and stroked 1.5 wide, which thickens each shape by 0.75
                // on every side. The short curves of about 2 units round the ends of the strokes.
                // The '<' tip reaches x 13.6 near y 64.5.
                curveToRelative(-0.5f, 0f, -1.1f, -0.2f, -1.5f, -0.6f)
                lineTo(13.6f, 66f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3.0f)
                lineToRelative(8.4f, -8.4f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3.0f, 0f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3.0f)
                lineToRelative(-7.0f, 6.9f)
                lineToRelative(6.9f, 6.9f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3.0f)
                curveToRelative(-0.4f, 0.4f, -0.9f, 0.6f, -1.4f, 0.6f)
                close()

                // Right arrow '>'
                moveTo(48.5f, 75f)
                // The '>' mirrors the '<' about x 36, with its tip near x 58.4.
                curveToRelative(-0.5f, 0f, -1.1f, -0.2f, -1.5f, -0.6f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3.0f)
                lineToRelative(6.9f, -6.9f)
                lineToRelative(-6.9f, -6.9f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3.0f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3.0f, 0f)
                lineToRelative(8.4f, 8.4f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3.0f)
                lineTo(50f, 74.3f)
                curveToRelative(-0.4f, 0.5f, -0.9f, 0.7f, -1.5f, 0.7f)
                close()

                // slash '/'
                moveTo(31.8f, 79.1f)
                curveToRelative(-0.2f, 0f, -0.4f, 0f, -0.7f, -0.1f)
                curveToRelative(-1.1f, -0.4f, -1.7f, -1.5f, -1.3f, -2.6f)
                // The slash rises 25.1 while moving 8.4 right, spanning roughly (30.5,76.5) to
                // (38.9,51.4), with rounded caps.
                lineToRelative(8.4f, -25.1f)
                curveToRelative(0.4f, -1.1f, 1.5f, -1.7f, 2.6f, -1.3f)
                curveToRelative(1.1f, 0.4f, 1.7f, 1.5f, 1.3f, 2.6f)
                lineToRelative(-8.4f, 25.1f)
                curveToRelative(-0.2f, 0.9f, -1f, 1.4f, -1.9f, 1.4f)
                close()
            }
        }.build()
        // Reads back the value stored just above.
        return cachedVividHtml!!
    }
