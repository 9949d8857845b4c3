/*
 * Builds a 72 by 96 document icon on first access and returns the same ImageVector on every later
 * access, through a private file-level cache. It has a grey page with its top-right corner cut
 * away and a separate grey folded-corner triangle. White shapes sit on top of these: a body panel
 * and the letters T, E and X. Four grey bars on the panel stand for lines of text. Paths are
 * painted in the order they are added, so each later path covers the ones before it where they
 * overlap.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter first builds the icon, and after that holds the same instance for
 * the rest of the process.
 */
private var cachedVividTex: ImageVector? = null

val DocumentIcons.VividTex: ImageVector
    get() {
        // Returns early on any access after the first, so the path data below is parsed and built
        // only once.
        if (cachedVividTex != null) return cachedVividTex!!

        // The viewport equals the default size in dp, so one path unit is one dp, and every
        // coordinate below can be read as dp inside a 72 by 96 box.
        cachedVividTex = ImageVector.Builder(
            name = "VividTex",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Main page background
            path(fill = SolidColor(Color(0xFF999999))) {
                // Traces the page down the left edge and along the bottom to (72,94), then up to
                // y=28. It then runs left to x=50, curves to (48,26) and goes up to the top edge.
                // This removes the top-right 24 by 28 area.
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

            // Folded corner
            path(fill = SolidColor(Color(0xFF999999))) {
                // The triangle spans x 52 to 71.9 and y 1.2 to 24. That leaves a bare 4-unit gap
                // from the notch edges at x=48 and y=28, and the gap reads as the fold line.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Body panel and TeX label
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Body panel
                moveTo(6f, 41f)
                // The panel is 60 wide and 49 tall, from (6,41) to (66,90). The grey text bars
                // added last sit inside it.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // --- TeX label ---
                // The 'T'
                moveTo(8.9f, 9.3f)    // Top bar
                // The T's top bar covers x 5.7 to 15.3 and y 6.4 to 9.3, and its stem covers x 8.9
                // to 12.1 down to y 20.7. It lies on the grey page, left of the notch at x=48, so
                // the white shows against grey.
                lineTo(5.7f, 9.3f)
                lineTo(5.7f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)  // Vertical stem
                lineTo(8.9f, 20.7f)
                lineTo(8.9f, 9.3f)
                close()

                // The 'E'
                moveTo(18.1f, 6.4f)
                // The E has three arms, each 2.9 tall. Its right edge steps 25.3, 24.5, 25.5, and
                // the stem ends at x=21.4. It runs from y=6.4 to y=20.7, the same as the T.
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(21.4f, 12f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(18.1f, 6.4f)
                close()

                // The 'X'
                moveTo(30.9f, 13.6f)
                // Each reflective curve mirrors the previous control point, so the waist of the X
                // is drawn with fewer control values. The letter spans about x 27.5 to 37.5.
                lineToRelative(-3.4f, -7.2f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3.0f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(3.2f, -7.1f)
                close()
            }

            // Text lines on the body panel
            path(fill = SolidColor(Color(0xFF999999))) {
                // Each bar is 37 wide and 4.3 tall, and consecutive bars are 9.6 apart vertically.
                // Their left edges alternate between x=14 and x=21, which gives a staggered line
                // pattern.
                moveTo(14f, 48.9f); horizontalLineToRelative(37f); verticalLineToRelative(4.3f); lineTo(14f, 53.2f); close()
                moveTo(21f, 58.5f); horizontalLineToRelative(37f); verticalLineToRelative(4.3f); lineTo(21f, 62.8f); close()
                moveTo(14f, 68.1f); horizontalLineToRelative(37f); verticalLineToRelative(4.3f); lineTo(14f, 72.4f); close()
                // The absolute points give the same rectangle as the relative form above: 21+37=58
                // and 77.7+4.3=82.
                moveTo(21f, 77.7f); horizontalLineToRelative(37f); lineTo(58f, 82f); lineTo(21f, 82f); close()
            }
        }.build()

        // The non-null assertion holds because the field was assigned just above.
        return cachedVividTex!!
    }
