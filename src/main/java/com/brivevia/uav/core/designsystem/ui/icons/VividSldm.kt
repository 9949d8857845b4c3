/*
 * Lazily builds and caches a 72 by 96 vector icon: an orange page with a folded top-right corner,
 * white lettering and a white panel, and a monitor holding a rising bar chart. The getter creates
 * the ImageVector on first read and stores it in the file-private variable. Every later read
 * returns that same instance. Paths paint in declaration order, so later shapes cover earlier
 * ones. The white panel sits over the orange page, and the monitor and chart sit over the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon; it stays null until the first read of the getter, which is the only code
 * that assigns it.
 */
private var _vividSldm: ImageVector? = null

/** SLDM document icon; built once and cached. */
val DocumentIcons.VividSldm: ImageVector
    get() {
        // A mutable top-level property cannot be smart-cast after the null check, hence the !! on
        // a value just seen to be non-null.
        if (_vividSldm != null) return _vividSldm!!
        // The viewport matches the default dp size 1:1, so one path unit is one dp at default
        // size; drawn at 36 by 48 dp, every coordinate is halved.
        _vividSldm = ImageVector.Builder(
            name = "VividSldm",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f
        ).apply {
            // Page body with folded corner cut out top-right
            path(fill = SolidColor(Color(0xFFCC6600))) {
                // Traces clockwise from (0,2) with radius-2 rounded corners; the bottom edge runs
                // 68 units from x=2 to x=70, between the two corner curves.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The outline turns in at y=28 and x=48 with a rounded inner corner, leaving the
                // region x 48..72, y 0..28 unfilled so the separate fold shape can sit there.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            // Fold fill
            path(fill = SolidColor(Color(0xFFCC6600))) {
                // The triangle spans (52,1.2), (52,24) and about (71.9,24), kept 4 units inside
                // the notch edges at x=48 and y=28, so a gap of background outlines the fold.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White panel and "SLDM" label
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Rectangle x 6..66, y 41..90 (60 by 49); the final lineTo back to (6,41) only
                // repeats the start before close.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // Each letter is its own subpath in this white path, beginning with moveTo; all
                // the letters end on the baseline near y=20.7 and top out near y=6.1..6.4.
                moveTo(7f, 16.7f)
                curveToRelative(0.4f, 0.6f, 1.1f, 1.2f, 1.9f, 1.2f)
                curveToRelative(0.7f, 0f, 1f, -0.6f, 1f, -1.2f)
                curveToRelative(0f, -2f, -3.8f, -2.1f, -3.8f, -6.2f)
                curveTo(6f, 8f, 7.4f, 6.1f, 9.7f, 6.1f)
                curveToRelative(0.9f, 0f, 2f, 0.3f, 2.7f, 1f)
                lineToRelative(-0.9f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.2f, -0.9f, -1.7f, -0.9f)
                curveToRelative(-0.8f, 0f, -1.1f, 0.6f, -1.1f, 1.2f)
                curveToRelative(0f, 2.1f, 3.8f, 2f, 3.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.2f, 4.4f, -3.6f, 4.4f)
                curveToRelative(-1.1f, 0f, -2.3f, -0.5f, -3.2f, -1.4f)
                lineTo(7f, 16.7f)
                close()
                moveTo(14.1f, 6.4f)
                horizontalLineToRelative(2.6f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.4f)
                verticalLineToRelative(2.9f)
                lineTo(14f, 20.7f)
                lineTo(14f, 6.4f)
                horizontalLineToRelative(0.1f)
                close()
                // Outer D outline runs clockwise on screen: right along the top, curving down to
                // (29.6,13.5), then back to (24.9,20.7).
                moveTo(21.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                curveToRelative(2.9f, 0f, 4.7f, 2.6f, 4.7f, 7.1f)
                reflectiveCurveToRelative(-1.8f, 7.2f, -4.7f, 7.2f)
                horizontalLineToRelative(-3.3f)
                lineTo(21.6f, 6.4f)
                close()
                // This inner counter winds the opposite way; under the default non-zero fill rule,
                // its interior has winding 0, so the orange page shows through as the D's hole.
                moveTo(24.9f, 17.8f)
                curveToRelative(1.3f, 0f, 2.1f, -1.5f, 2.1f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.1f, -4.2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.7f)
                close()
                // Draws the M, from x 31..40.9, as one closed outline with a notched centre
                // dipping from the top.
                moveTo(31.8f, 6.4f)
                horizontalLineToRelative(2.9f)
                lineToRelative(1.1f, 6f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.4f, 0.3f, 2.4f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.3f, -2.4f)
                lineToRelative(1.1f, -6f)
                horizontalLineToRelative(2.9f)
                lineToRelative(0.7f, 14.3f)
                horizontalLineToRelative(-2.4f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.7f, 4.1f)
                horizontalLineToRelative(-2.5f)
                lineToRelative(-0.7f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.3f, 6.4f)
                lineTo(31f, 20.7f)
                lineToRelative(0.8f, -14.3f)
                close()
            }

            // Monitor outline with stand
            path(
                fill = SolidColor(Color(0xFFCC6600)),
                stroke = SolidColor(Color(0xFFCC6600)),
                strokeLineWidth = 1f
            ) {
                // The screen body spans x 15.9..56.1, y 47.7..75.6 with radius-3.1 corners, and a
                // stand narrows from 33.2..38.6 at the top to 31.8..40 at y=81. The base bar spans
                // about x 29..42.9 with 1.2-radius rounded ends.
                moveTo(53f, 47.7f)
                lineTo(19f, 47.7f)
                curveToRelative(-1.7f, 0f, -3.1f, 1.4f, -3.1f, 3.1f)
                verticalLineToRelative(21.8f)
                curveToRelative(0f, 1.7f, 1.4f, 3.1f, 3.1f, 3.1f)
                horizontalLineToRelative(14.2f)
                lineTo(31.8f, 81f)
                horizontalLineToRelative(-1.6f)
                curveToRelative(-0.7f, 0f, -1.2f, 0.5f, -1.2f, 1.2f)
                reflectiveCurveToRelative(0.5f, 1.2f, 1.2f, 1.2f)
                horizontalLineToRelative(11.5f)
                curveToRelative(0.7f, 0f, 1.2f, -0.5f, 1.2f, -1.2f)
                reflectiveCurveToRelative(-0.5f, -1.2f, -1.2f, -1.2f)
                lineTo(40f, 81f)
                lineToRelative(-1.4f, -5.4f)
                lineTo(53f, 75.6f)
                curveToRelative(1.7f, 0f, 3.1f, -1.4f, 3.1f, -3.1f)
                lineTo(56.1f, 50.8f)
                curveToRelative(0f, -1.7f, -1.4f, -3.1f, -3.1f, -3.1f)
                close()
                // This rectangle (18.7..53.3, 50.6..72.8) winds opposite to the outer outline, so
                // it is cut out and the white panel shows as the screen; the 1-unit stroke
                // straddles both edges.
                moveTo(53.3f, 72.8f)
                lineTo(18.7f, 72.8f)
                lineTo(18.7f, 50.6f)
                horizontalLineToRelative(34.5f)
                lineToRelative(0.1f, 22.2f)
                close()
            }

            // Bar chart with rising trend arrow
            path(
                fill = SolidColor(Color(0xFFCC6600)),
                stroke = SolidColor(Color(0xFFCC6600)),
                strokeLineWidth = 1f
            ) {
                // Four 2.8-wide bars share the bottom y=69.5, with heights 5.6, 7.4, 9.3 and 11.1,
                // so their tops step up from 63.9 to 58.4.
                moveTo(27.6f, 63.9f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(5.6f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-5.6f)
                close()
                moveTo(32.3f, 62.1f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(7.4f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-7.4f)
                close()
                moveTo(36.9f, 60.2f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(9.3f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-9.3f)
                close()
                moveTo(41.5f, 58.4f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(11.1f)
                horizontalLineToRelative(-2.8f)
                lineTo(41.5f, 58.4f)
                close()
                // A closed zigzag band about 1 unit thick, running from (26.7,59.1) up to an
                // arrowhead tip at (45.2,52.9); smaller y is higher on screen, so the line rises
                // left to right above the bars.
                moveTo(41.3f, 54.3f)
                lineTo(36.4f, 57f)
                lineToRelative(-3.6f, -1.2f)
                lineToRelative(-6.1f, 3.3f)
                lineToRelative(0.9f, 1f)
                lineToRelative(5.4f, -2.8f)
                lineToRelative(3.6f, 1.2f)
                lineToRelative(5.6f, -3.1f)
                lineToRelative(0.9f, 1f)
                lineToRelative(2.1f, -3.5f)
                lineToRelative(-4.8f, 0.3f)
                lineToRelative(0.9f, 1.1f)
                close()
            }
        }.build()
        // The build result was just stored, so this returns the cached instance; !! is needed for
        // the same smart-cast reason as above.
        return _vividSldm!!
    }
