/*
 * Builds a 72 by 96 dp vector icon on first use and keeps it in a file-level cache, so later reads
 * return the same ImageVector. The icon is a page with a cut-off top-right corner, a separate fold
 * triangle in that corner, and white letter shapes near the top. It also has a white panel in the
 * lower part with a mark drawn on it. The paths are painted in the order they are added, so each
 * later path covers the earlier ones where they overlap.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter checks the cache, builds the vector only when the cache is still null, stores it, and
 * returns the stored value. Because the cache is a top-level variable rather than a member, every
 * receiver of this property shares one instance.
 */
val DocumentIcons.VividAccdb: ImageVector
    get() {
        // The non-null assertion cannot fail here, because the null check on the same line has
        // just passed.
        if (_vividAccdb != null) return _vividAccdb!!
        // The viewport matches the default size, so one path unit equals one dp, and every
        // coordinate below reads directly in dp.
        _vividAccdb = ImageVector.Builder(
            name = "VividAccdb", defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Page body: from (0,2) down to y=94, a radius-2 corner to (2,96), across to (70,96),
            // a corner to (72,94), up to y=28, then left to x=50. A corner to (48,26) follows,
            // then up to y=0, back to (2,0), and a final corner to (0,2). The result leaves the
            // region x 48–72, y 0–28 unfilled.
            path(fill = SolidColor(Color(0xFFA03537))) {
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            // Fold triangle inside the unfilled corner, spanning x 52–71.9 and y 1.2–24. Its edges
            // at x=52 and y=24 stay 4 units clear of the body's inner edges at x=48 and y=28,
            // which leaves a visible gap.
            path(fill = SolidColor(Color(0xFFA03537))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }
            // The first subpath is the white panel from (6,41) to (66,90). The remaining subpaths
            // trace letter shapes in the band y 6–21 above the panel, where they show white
            // against the body fill.
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                moveTo(8.4f, 6.5f); horizontalLineToRelative(2f)
                lineToRelative(2.8f, 14.2f); horizontalLineToRelative(-1.8f)
                lineToRelative(-0.7f, -3.7f); lineTo(8.1f, 17f)
                lineToRelative(-0.6f, 3.7f); lineTo(5.6f, 20.7f); lineTo(8.4f, 6.5f); close()
                moveTo(10.4f, 15f); lineToRelative(-0.7f, -3.8f); curveToRelative(-0.1f, -0.8f, -0.3f, -2.2f, -0.3f, -2.2f)
                reflectiveCurveToRelative(-0.2f, 1.4f, -0.3f, 2.2f); lineTo(8.4f, 15f); horizontalLineToRelative(2f); close()
                // This subpath and the one starting at (25.3,6.2) use identical relative commands.
                // Only their start points differ, by 7.5 units, so editing one without the other
                // makes the two shapes stop matching.
                moveTo(17.8f, 6.2f); curveToRelative(0.9f, 0f, 1.9f, 0.4f, 2.6f, 1.2f); lineToRelative(-0.8f, 2.1f)
                curveToRelative(-0.4f, -0.5f, -1.1f, -1f, -1.8f, -1f)
                curveToRelative(-1.8f, 0f, -2.9f, 2.2f, -2.9f, 4.9f); curveToRelative(0f, 2.8f, 1.1f, 5.2f, 2.8f, 5.2f)
                curveToRelative(0.8f, 0f, 1.4f, -0.5f, 2f, -1f); lineToRelative(0.8f, 2.1f)
                curveToRelative(-0.7f, 0.7f, -1.6f, 1.3f, -2.9f, 1.3f)
                curveToRelative(-2.9f, 0f, -4.6f, -3.2f, -4.6f, -7.4f); curveToRelative(0.2f, -4.3f, 1.9f, -7.4f, 4.8f, -7.4f); close()
                moveTo(25.3f, 6.2f); curveToRelative(0.9f, 0f, 1.9f, 0.4f, 2.6f, 1.2f); lineToRelative(-0.8f, 2.1f)
                curveToRelative(-0.4f, -0.5f, -1.1f, -1f, -1.8f, -1f)
                curveToRelative(-1.8f, 0f, -2.9f, 2.2f, -2.9f, 4.9f); curveToRelative(0f, 2.8f, 1.1f, 5.2f, 2.8f, 5.2f)
                curveToRelative(0.8f, 0f, 1.4f, -0.5f, 2f, -1f); lineToRelative(0.8f, 2.1f)
                curveToRelative(-0.7f, 0.7f, -1.6f, 1.3f, -2.9f, 1.3f)
                curveToRelative(-2.9f, 0f, -4.6f, -3.2f, -4.6f, -7.4f); curveToRelative(0.2f, -4.3f, 1.9f, -7.4f, 4.8f, -7.4f); close()
                // Height check: 6.5 + 7.1 + 7.1 = 20.6, which puts the bottom on the letter
                // baseline used by the neighbouring shapes.
                moveTo(28.9f, 6.5f); horizontalLineToRelative(3f); curveToRelative(2.6f, 0f, 4.3f, 2.6f, 4.3f, 7.1f)
                reflectiveCurveToRelative(-1.7f, 7.1f, -4.3f, 7.1f); horizontalLineToRelative(-3f); lineTo(28.9f, 6.5f); close()
                moveTo(31.8f, 18.5f); curveToRelative(1.6f, 0f, 2.5f, -1.7f, 2.5f, -4.9f)
                reflectiveCurveToRelative(-0.9f, -4.9f, -2.5f, -4.9f); horizontalLineToRelative(-1f); verticalLineToRelative(9.8f)
                horizontalLineToRelative(1f); close()
                moveTo(37.2f, 6.5f); horizontalLineToRelative(2.9f); curveToRelative(1.7f, 0f, 2.9f, 1.3f, 2.9f, 3.7f)
                curveToRelative(0f, 1.3f, -0.5f, 2.5f, -1.2f, 3f); curveToRelative(1.1f, 0.5f, 1.6f, 1.8f, 1.6f, 3.4f)
                curveToRelative(0f, 2.8f, -1.3f, 4.1f, -3.2f, 4.1f); horizontalLineToRelative(-2.9f); lineTo(37.3f, 6.5f); close()
                moveTo(40.2f, 12.3f); curveToRelative(0.6f, 0f, 1f, -0.8f, 1f, -1.9f)
                reflectiveCurveToRelative(-0.4f, -1.8f, -1.1f, -1.8f); horizontalLineToRelative(-1f); verticalLineToRelative(3.7f)
                horizontalLineToRelative(1.1f); close()
                moveTo(40.2f, 18.5f); curveToRelative(1f, 0f, 1.4f, -0.9f, 1.4f, -2.1f)
                curveToRelative(0f, -1.3f, -0.4f, -2.1f, -1.2f, -2.1f); horizontalLineToRelative(-1.3f); verticalLineToRelative(4.2f)
                horizontalLineToRelative(1.1f); close()
            }
            // This path is added after the white panel, so it paints on top of it. Every subpath
            // lies inside the panel bounds of x 6–66 and y 41–90.
            path(fill = SolidColor(Color(0xFFA03537))) {
                // These four subpaths form stacked bands between x 40 and about 54.6. They run
                // from y 52.6 down to roughly y 78.
                moveTo(54.6f, 70.3f); curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.4f, 2.1f)
                reflectiveCurveToRelative(-5f, 0.8f, -8.3f, 0.8f); horizontalLineToRelative(-2.8f); verticalLineToRelative(5.2f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f); curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.3f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f); curveToRelative(-0.1f, -0.2f, -0.1f, -5.2f, -0.1f, -5.2f); close()
                moveTo(42.8f, 66.5f); curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, -0.1f); verticalLineToRelative(5.3f)
                horizontalLineToRelative(2.8f); curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.3f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.4f, -2.1f); verticalLineToRelative(-5.1f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.5f, 2.1f); curveToRelative(-2.1f, 0.6f, -4.9f, 0.9f, -8.2f, 0.8f); close()
                moveTo(42.8f, 60f); curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, -0.1f); verticalLineToRelative(5.3f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f); curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.4f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f); verticalLineToRelative(-5.1f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.5f, 2.1f); curveToRelative(-2.3f, 0.4f, -5.1f, 0.7f, -8.4f, 0.7f); close()
                moveTo(42.8f, 52.6f); curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, 0.1f); verticalLineToRelative(5.9f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f); curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.4f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                curveToRelative(-0.1f, -0.9f, -1.2f, -1.6f, -3.5f, -2.2f)
                curveToRelative(-2.3f, -0.6f, -5.1f, -0.8f, -8.4f, -0.9f); close()
                moveTo(26.7f, 60.9f); curveToRelative(-0.1f, 0.3f, -0.3f, 1.3f, -0.7f, 3f); lineToRelative(-0.7f, 2.9f)
                horizontalLineToRelative(2.9f); lineToRelative(-0.7f, -2.9f); curveToRelative(-0.4f, -1.7f, -0.7f, -2.7f, -0.7f, -3f); horizontalLineToRelative(-0.1f); close()
                // Quadrilateral whose left edge at x=16.4 spans 28.3 units (51.4 to 79.7). Its
                // right edge at x=38 spans 35.8 units (47.6 to 83.4), so the shape widens toward
                // the right.
                moveTo(16.4f, 51.4f); verticalLineToRelative(28.3f); lineTo(38f, 83.4f); lineTo(38f, 47.6f)
                lineToRelative(-21.6f, 3.8f); close()
                // This shape and the one starting at (26.7,60.9) lie inside the quadrilateral,
                // between x 21.3 and 33.8 and between y 58.8 and 72.6.
                moveTo(29.6f, 72.5f); lineToRelative(-0.8f, -3.2f); lineToRelative(-4f, -0.1f)
                lineToRelative(-0.8f, 3f); lineToRelative(-2.5f, -0.2f); lineToRelative(3.8f, -13.5f)
                lineToRelative(2.9f, -0.2f); lineToRelative(4.2f, 14.3f); lineToRelative(-2.8f, -0.1f); close()
            }
        }.build()
        return _vividAccdb!!
    }

/**
 * The cache holds null until the first read of the getter. Only that getter assigns it, since the
 * variable is private to this file.
 */
private var _vividAccdb: ImageVector? = null
