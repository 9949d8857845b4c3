/*
 * Builds a 72 by 96 document-sheet ImageVector the first time DocumentIcons.VividMdb is read and
 * caches it in a private field, so later reads skip the builder and get the same instance. Its
 * outline, flap, white panel and caching repeat the geometry of VividMd, but with its own fill
 * color. The white layer adds a third header glyph. The last layer draws two motifs on the panel:
 * four stacked bands on the right, and a slanted quadrilateral on the left whose inner glyph is
 * cut out through nonzero winding.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Vivid document icon for MDB (Access database) files. */
public val DocumentIcons.VividMdb: ImageVector
    get() {
        // The builder below runs only while this field is still null; otherwise the cached vector
        // is returned directly.
        if (_vividMdb != null) return _vividMdb!!
        _vividMdb = ImageVector.Builder(
            name = "VividMdb",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Same body outline as VividMd: rounded outer corners, a notch right of x 48 and above
            // y 28, and a concave 2-unit round at (48, 26).
            path(fill = SolidColor(Color(0xFFA03537)), stroke = null) {
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(
                    0f, 1.1f, 0.9f, 2f, 2f, 2f,
                ); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(
                    50f,
                )
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(
                    2f,
                )
                curveTo(
                    0.9f,
                    0f,
                    0f,
                    0.9f,
                    0f,
                    2f,
                ); close()
            }
            // The flap stays 4 units clear of the notch edges, so body and flap read as two
            // pieces.
            path(fill = SolidColor(Color(0xFFA03537)), stroke = null) {
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f)
                horizontalLineToRelative(19.9f); close()
            }
            // Panel rectangle from (6, 41) to (66, 90), then three header glyphs. The first glyph
            // matches VividMd's exactly. The second starts at x 21.1 instead of 21.7, which leaves
            // room for the third glyph at x 33.2.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f); lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f); lineTo(18f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f); lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f); lineTo(11f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f); lineToRelative(0.9f, -14.3f)
                close()
                moveTo(21.1f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f); lineTo(21.1f, 6.4f); close()
                // This counter runs bottom, right, top, left, against the outer contour. Nonzero
                // filling therefore leaves x 24.4 to 27.8 unpainted.
                moveTo(25.2f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f); verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f); close()
                // The third glyph's outline spans x 33.2 to 42 using four chained cubics. The
                // second cubic ends at (39.9, 13.1), the waist where the upper and lower bowls
                // meet.
                moveTo(33.2f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f); lineTo(33.2f, 6.4f); close()
                // This subpath and the next are the third glyph's counters, spanning y 9.3 to 12
                // and y 14.7 to 17.8. Both wind against the outer contour, so each becomes a hole.
                moveTo(37.4f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                horizontalLineToRelative(-0.8f); lineTo(36.5f, 12f)
                horizontalLineToRelative(0.9f); close()
                moveTo(37.6f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f); verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f); close()
            }
            // Painted after the white layer, in the body color, so it shows on the panel. Four
            // bands stack between about x 40 and 54.7 and y 52.6 and 78.5, starting from the
            // lowest. The top band is closed by curves on its right side instead of a vertical
            // edge.
            path(fill = SolidColor(Color(0xFFA03537)), stroke = null) {
                moveTo(54.6f, 70.3f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.4f, 2.1f)
                reflectiveCurveToRelative(-5f, 0.8f, -8.3f, 0.8f)
                horizontalLineToRelative(-2.8f); verticalLineToRelative(5.2f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.3f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                curveToRelative(-0.1f, -0.2f, -0.1f, -5.2f, -0.1f, -5.2f)
                close()
                moveTo(42.8f, 66.5f)
                curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, -0.1f)
                verticalLineToRelative(5.3f); horizontalLineToRelative(2.8f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.3f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.4f, -2.1f)
                verticalLineToRelative(-5.1f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.5f, 2.1f)
                curveToRelative(-2.1f, 0.6f, -4.9f, 0.9f, -8.2f, 0.8f); close()
                moveTo(42.8f, 60f)
                curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, -0.1f)
                verticalLineToRelative(5.3f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.4f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                verticalLineToRelative(-5.1f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.5f, 2.1f)
                curveToRelative(-2.3f, 0.4f, -5.1f, 0.7f, -8.4f, 0.7f); close()
                moveTo(42.8f, 52.6f)
                curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, 0.1f)
                verticalLineToRelative(5.9f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.4f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                curveToRelative(-0.1f, -0.9f, -1.2f, -1.6f, -3.5f, -2.2f)
                curveToRelative(
                    -2.3f, -0.6f, -5.1f, -0.8f, -8.4f,
                    -0.9f,
                ); close()
                // A small triangle from about (26.7, 60.9) down to a base from x 25.3 to 28.2 at y
                // 66.8. It winds like the quadrilateral and against the glyph, so the winding sum
                // inside it stays nonzero and it remains painted inside the glyph's hole.
                moveTo(26.7f, 60.9f)
                curveToRelative(-0.1f, 0.3f, -0.3f, 1.3f, -0.7f, 3f)
                lineToRelative(-0.7f, 2.9f)
                horizontalLineToRelative(2.9f); lineToRelative(-0.7f, -2.9f)
                curveToRelative(-0.4f, -1.7f, -0.7f, -2.7f, -0.7f, -3f)
                horizontalLineToRelative(-0.1f)
                close()
                // Quadrilateral from (16.4, 51.4) down to (16.4, 79.7), across to (38, 83.4) and
                // up to (38, 47.6). Its right side is taller than its left, which slants its top
                // and bottom edges.
                moveTo(16.4f, 51.4f)
                verticalLineToRelative(28.3f)
                lineTo(38f, 83.4f); lineTo(38f, 47.6f)
                lineToRelative(-21.6f, 3.8f); close()
                // Glyph spanning x 21.5 to 32.4 and y 58.3 to 72.6, traced opposite to the
                // quadrilateral. Under nonzero filling their windings cancel, so the glyph shows
                // as a hole onto the white panel.
                moveTo(29.6f, 72.5f)
                lineToRelative(-0.8f, -3.2f)
                lineToRelative(-4f, -0.1f); lineToRelative(-0.8f, 3f)
                lineToRelative(-2.5f, -0.2f)
                lineToRelative(3.8f, -13.5f); lineToRelative(2.9f, -0.2f)
                lineToRelative(4.2f, 14.3f)
                lineToRelative(-2.8f, -0.1f); close()
            }
        }.build()
        return _vividMdb!!
    }

/**
 * File-private cache that stays null until the getter first builds the vector.
 */
private var _vividMdb: ImageVector? = null
