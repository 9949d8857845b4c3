/*
 * Builds the XSD document icon as a Compose ImageVector, exposed as an extension property on
 * DocumentIcons. The vector is built on the first read, kept in a file-private variable, and that
 * same instance is returned on every later read. It is drawn as four filled paths in paint order,
 * with later paths covering earlier ones: a grey page with a notched top-right corner, a grey
 * folded corner inside that notch, a white panel plus the letters X, S and D, and a grey schema
 * diagram on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector. It is null until the getter first runs and is never reset afterwards.
 */
private var cachedVividXsd: ImageVector? = null

val DocumentIcons.VividXsd: ImageVector
    get() {
        // The top-level var is copied into a local val because Kotlin cannot smart-cast a mutable
        // top-level property to non-null.
        val current = cachedVividXsd
        // Every read after the first ends here, so the path data below is built only once.
        if (current != null) return current

        // One colour serves the page, the folded corner and the schema diagram, so changing it
        // recolours all three grey layers; the letters and panel stay white.
        val xsdAccent = Color(0xFF999999)
        // The viewport matches the default size (72×96), so one path unit is one dp at default
        // size and the icon keeps a 3:4 ratio.
        cachedVividXsd = ImageVector.Builder(
            name         = "VividXsd",
            defaultWidth = 72.dp,
            defaultHeight= 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page background
            path(fill = SolidColor(xsdAccent)) {
                // Traces the page outline from (0,2) down to (0,94), with 2-unit rounded corners
                // at (0,96), (72,96) and (0,0). It skips the region x 48..72, y 0..28, leaving a
                // notch for the folded corner.
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Stopping the right edge at y=28 and stepping left to x=50 forms the bottom edge
                // of the notch. The curve then rounds the notch's inner corner to (48,26) before
                // the edge climbs to the top.
                verticalLineTo(28f); horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }

            // Folded corner
            path(fill = SolidColor(xsdAccent)) {
                // The fold is a triangle from (71.9,24) up a short curve to (52,1.2), down to
                // (52,24) and back. It sits inside the notch, with a small gap to the page edge at
                // x=48 and y=28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }

            // Content panel and letters
            path(fill = SolidColor(Color.White)) {
                // The panel spans x 6..66 and y 41..90 (41 + 49). The letters are further subpaths
                // of the same white path, placed in the band y 6..21 above the panel.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f)
                lineTo(6f, 90f); close()

                // X
                moveTo(9f, 13.6f); lineTo(5.5f, 6.4f); horizontalLineToRelative(3.6f)
                // The X is one closed outline starting at its left waist vertex (9,13.6). Its arms
                // reach y 6.4 at the top and y 20.7 at the bottom, and the reflective curves round
                // the notch where the arms cross.
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f); reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f); horizontalLineToRelative(3.6f); lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f); horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f); reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f); lineTo(5.7f, 20.7f); lineTo(9f, 13.6f)
                close()
                // S
                moveTo(19.5f, 16.7f)
                // The S is one closed outline built from cubic curves. It starts at the lower-left
                // tip (19.5,16.7) and returns there through the final relative line of (1.6,-2.8).
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineTo(25f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f); close()
                // D
                moveTo(29.5f, 6.4f); horizontalLineToRelative(4.2f)
                // The D bowl runs from x 29.5 to 39.6 (29.5 + 4.2 + 5.9) and from y 6.4 to 20.7
                // (7.2 down, then 7.1 down).
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f); lineTo(29.5f, 6.4f); close()
                // The inner counter runs opposite to the outer D outline. Under the path's default
                // non-zero fill rule, this leaves it as a hole through which the grey page shows.
                moveTo(33.6f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f); horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f); horizontalLineToRelative(0.8f)
                close()
            }

            // Schema Body
            // Single Complex Pattern for Paths (Consolidated Strokes and Fills)
            path(fill = SolidColor(xsdAccent), stroke = SolidColor(xsdAccent), strokeLineWidth = 1.5f) {
                // Fill and a 1.5-wide stroke use the same colour, so every outline grows by 0.75
                // on each side. This thickens the thin box borders and the tree lines. Each of the
                // three boxes pairs a rounded outer shape with a small tab below it.
                moveTo(29.8f, 58.2f); horizontalLineToRelative(3.1f); verticalLineToRelative(2.1f); horizontalLineToRelative(-1.1f)
                curveToRelative(-0.3f, 0f, -0.6f, 0.3f, -0.6f, 0.6f); reflectiveCurveToRelative(0.3f, 0.6f, 0.6f, 0.6f)
                horizontalLineToRelative(8.6f); curveToRelative(0.3f, 0f, 0.6f, -0.3f, 0.6f, -0.6f)
                reflectiveCurveToRelative(-0.3f, -0.6f, -0.6f, -0.6f); horizontalLineToRelative(-1.1f)
                verticalLineToRelative(-2.1f); horizontalLineToRelative(3.1f); curveToRelative(1.2f, 0f, 2.2f, -1f, 2.2f, -2.2f)
                verticalLineToRelative(-7.3f); curveToRelative(0f, -1.2f, -1f, -2.2f, -2.2f, -2.2f); lineTo(29.8f, 46.5f)
                curveToRelative(-1.2f, 0f, -2.2f, 1f, -2.2f, 2.2f); lineTo(27.6f, 56f)
                curveToRelative(0f, 1.2f, 1f, 2.2f, 2.2f, 2.2f); close()
                // Tab under the top box, 3.8 wide and 2.1 tall, spanning x 34.1..37.9 and y
                // 58.2..60.3.
                moveTo(37.9f, 60.3f); horizontalLineToRelative(-3.8f); verticalLineToRelative(-2.1f)
                horizontalLineToRelative(3.8f); verticalLineToRelative(2.1f); close()
                // Inner rounded rectangle of the top box, spanning x 28.9..43.3 and y 47.7..57.
                moveTo(28.9f, 48.7f); curveToRelative(0f, -0.5f, 0.4f, -1f, 1f, -1f); horizontalLineToRelative(12.4f)
                curveToRelative(0.5f, 0f, 1f, 0.4f, 1f, 1f); lineTo(43.3f, 56f); curveToRelative(0f, 0.5f, -0.4f, 1f, -1f, 1f)
                lineTo(29.8f, 57f); curveToRelative(-0.5f, 0f, -1f, -0.4f, -1f, -1f); verticalLineToRelative(-7.3f)
                close()
                // Lower-left box, whose outer shape runs from x 17 and from y 69.5 down to about
                // 84.5 including its foot.
                moveTo(31.6f, 69.5f); lineTo(19.2f, 69.5f); curveToRelative(-1.2f, 0f, -2.2f, 1f, -2.2f, 2.2f)
                lineTo(17.0f, 79f); curveToRelative(0f, 1.2f, 1f, 2.2f, 2.2f, 2.2f); horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.1f); horizontalLineToRelative(-1.1f); curveToRelative(-0.3f, 0f, -0.6f, 0.3f, -0.6f, 0.6f)
                reflectiveCurveToRelative(0.3f, 0.6f, 0.6f, 0.6f); horizontalLineToRelative(8.6f); curveToRelative(0.3f, 0f, 0.6f, -0.3f, 0.6f, -0.6f)
                reflectiveCurveToRelative(-0.3f, -0.6f, -0.6f, -0.6f); horizontalLineToRelative(-1.1f)
                verticalLineToRelative(-2.1f); horizontalLineToRelative(3.1f); curveToRelative(1.2f, 0f, 2.2f, -1f, 2.2f, -2.2f)
                verticalLineToRelative(-7.3f); curveToRelative(-0.3f, -1.2f, -1.2f, -2.2f, -2.4f, -2.2f); close()
                // Tab under the lower-left box, spanning x 23.5..27.3 and y 81.2..83.3.
                moveTo(27.3f, 83.3f); horizontalLineToRelative(-3.8f); verticalLineToRelative(-2.1f)
                horizontalLineToRelative(3.8f); verticalLineToRelative(2.1f); close()
                moveTo(32.5f, 79f); curveToRelative(0f, 0.5f, -0.4f, 1f, -1f, 1f); lineTo(19.2f, 80f)
                curveToRelative(-0.5f, 0f, -1f, -0.4f, -1f, -1f); verticalLineToRelative(-7.3f)
                curveToRelative(0f, -0.5f, 0.4f, -1f, 1f, -1f); horizontalLineToRelative(12.4f)
                curveToRelative(0.5f, 0f, 1f, 0.4f, 1f, 1f); lineTo(32.6f, 79f); close()
                // Lower-right box, with the same layout shifted right so its outer shape starts at
                // x 38.2.
                moveTo(52.8f, 69.5f); lineTo(40.4f, 69.5f); curveToRelative(-1.2f, 0f, -2.2f, 1f, -2.2f, 2.2f)
                lineTo(38.2f, 79f); curveToRelative(0f, 1.2f, 1f, 2.2f, 2.2f, 2.2f); horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.1f); horizontalLineToRelative(-1.1f); curveToRelative(-0.3f, 0f, -0.6f, 0.3f, -0.6f, 0.6f)
                reflectiveCurveToRelative(0.3f, 0.6f, 0.6f, 0.6f); lineTo(51f, 84.5f); curveToRelative(0.3f, 0f, 0.6f, -0.3f, 0.6f, -0.6f)
                reflectiveCurveToRelative(-0.3f, -0.6f, -0.6f, -0.6f); horizontalLineToRelative(-1.1f)
                verticalLineToRelative(-2.1f); lineTo(53f, 81.2f)
                curveToRelative(1.2f, 0f, 2.2f, -1f, 2.2f, -2.2f)
                verticalLineToRelative(-7.3f)
                curveToRelative(-0.2f, -1.2f, -1.2f, -2.2f, -2.4f, -2.2f); close()
                // Tab under the lower-right box, spanning x 44.7..48.5 and y 81.2..83.3.
                moveTo(48.5f, 83.3f); horizontalLineToRelative(-3.8f); verticalLineToRelative(-2.1f)
                horizontalLineToRelative(3.8f); verticalLineToRelative(2.1f); close()
                moveTo(53.8f, 79f); curveToRelative(0f, 0.5f, -0.4f, 1f, -1f, 1f); lineTo(40.4f, 80f)
                curveToRelative(-0.5f, 0f, -1f, -0.4f, -1f, -1f); verticalLineToRelative(-7.3f)
                curveToRelative(0f, -0.5f, 0.4f, -1f, 1f, -1f); horizontalLineToRelative(12.4f)
                curveToRelative(0.5f, 0f, 1f, 0.4f, 1f, 1f); lineTo(53.8f, 79f); close()

                // Tree lines
                moveTo(46f, 67.7f); curveToRelative(0f, 0.3f, 0.3f, 0.6f, 0.6f, 0.6f); reflectiveCurveToRelative(0.6f, -0.3f, 0.6f, -0.6f)
                // The connector drops from the top box to a horizontal bar at y 65. The bar runs
                // 20 units wide, from x 25.4 to 45.4 or so, and each end turns down 2.1 units
                // toward one of the lower boxes. Rounded 0.6 caps are used throughout.
                verticalLineToRelative(-2.1f); curveToRelative(0f, -0.3f, -0.3f, -0.6f, -0.6f, -0.6f)
                horizontalLineToRelative(-10f); verticalLineToRelative(-1.5f); curveToRelative(0f, -0.3f, -0.3f, -0.6f, -0.6f, -0.6f)
                reflectiveCurveToRelative(-0.6f, 0.3f, -0.6f, 0.6f); lineTo(35.4f, 65f)
                horizontalLineToRelative(-10f); curveToRelative(-0.3f, 0f, -0.6f, 0.3f, -0.6f, 0.6f); verticalLineToRelative(2.1f)
                curveToRelative(0f, 0.3f, 0.3f, 0.6f, 0.6f, 0.6f); reflectiveCurveToRelative(0.6f, -0.3f, 0.6f, -0.6f)
                verticalLineToRelative(-1.5f); horizontalLineToRelative(20f); verticalLineToRelative(1.5f); close()
            }
        }.build()

        // The cache was just assigned, so the non-null assertion holds here and later reads take
        // the early return above.
        return cachedVividXsd!!
    }
