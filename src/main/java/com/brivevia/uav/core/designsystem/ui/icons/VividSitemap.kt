/*
 * Builds a 72 by 96 vector icon of a page with a folded top-right corner, a grey outline, a map
 * base with a location pin, and a filled "SITEMAP" label, and exposes it as an extension property
 * on DocumentIcons. The getter builds the ImageVector on first access, stores it in a private
 * file-level nullable variable, and returns that stored instance on every later access. Paths
 * paint in the order they are declared, so the grey outline, fold line, map and pin drawn last sit
 * on top of the white sheet and fold triangle.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Each read goes through this getter; only the first read with an empty cache runs the Builder,
 * and later reads skip straight to the cached vector.
 */
val DocumentIcons.VividSitemap: ImageVector
    get() {
        if (_VividSitemap != null) return _VividSitemap!!
        // The viewport matches the default size (72 by 96), so at default size one path unit is
        // one dp; build() turns the configured Builder into the ImageVector stored in the cache.
        _VividSitemap = ImageVector.Builder(
            name = "VividSitemap",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // 1. Background Sheet (White)
            path(fill = SolidColor(Color.White)) {
                // The sheet's outline runs down the left edge, around rounded bottom corners and
                // up the right edge only to y=28, then left to x=50 and up to y=0. This leaves a
                // notch where x is above 48 and y is below 28, which the fold triangle and fold
                // line fill.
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

            // 2. Folded Corner (White)
            path(fill = SolidColor(Color.White)) {
                // This is a right triangle with corners near (71.9,24), (52,1.2) and (52,24). It
                // sits inside the notch left by the sheet path, so the fold area is still white.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // 3. "SITEMAP" label (Dark Grey)
            path(fill = SolidColor(Color(0xFF666666))) {
                // The label glyphs have a cap height of 10 units, from y=74.7 to the baseline at
                // y=84.7. This first subpath is the S, built from relative curves that start at
                // its lower left.
                moveTo(9.8f, 81.9f)
                curveToRelative(0.4f, 0.4f, 1f, 0.8f, 1.6f, 0.8f)
                reflectiveCurveToRelative(0.9f, -0.4f, 0.9f, -0.9f)
                curveToRelative(0f, -1.4f, -3.3f, -1.5f, -3.3f, -4.4f)
                curveToRelative(0f, -1.7f, 1.2f, -3f, 3.2f, -3f)
                curveToRelative(0.8f, 0f, 1.7f, 0.2f, 2.4f, 0.7f)
                lineToRelative(-0.8f, 2f)
                curveToRelative(-0.3f, -0.3f, -1f, -0.6f, -1.5f, -0.6f)
                curveToRelative(-0.7f, 0f, -0.9f, 0.4f, -0.9f, 0.9f)
                curveToRelative(0f, 1.5f, 3.3f, 1.4f, 3.3f, 4.3f)
                curveToRelative(0f, 1.6f, -1f, 3.1f, -3.1f, 3.1f)
                curveToRelative(-1f, 0f, -2f, -0.3f, -2.8f, -1f)
                lineToRelative(1f, -1.9f)
                close()

                moveTo(16.8f, 74.7f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(10f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-10f)
                close()
                // The T traces its crossbar from x=21 to 27.7, then drops a 2.3-wide stem 8 units
                // down to the baseline.
                moveTo(23.2f, 76.7f)
                lineTo(21f, 76.7f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(6.7f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(-2.2f)
                verticalLineToRelative(8f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-8f)
                close()
                // The E uses absolute lineTo calls at x=32 to set the inner edge of its arms, with
                // relative steps in between.
                moveTo(29.7f, 74.7f)
                horizontalLineToRelative(5f)
                verticalLineToRelative(2f)
                lineTo(32f, 76.7f)
                verticalLineToRelative(1.9f)
                horizontalLineToRelative(2.2f)
                verticalLineToRelative(2f)
                lineTo(32f, 80.6f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(2.9f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(-5.2f)
                verticalLineToRelative(-9.9f)
                close()

                // The M outline climbs to a middle point near (40,83.1). Reflective curves mirror
                // the previous control point to round the inner strokes.
                moveTo(37.3f, 74.7f)
                horizontalLineToRelative(2.5f)
                lineToRelative(0.9f, 4.2f)
                curveToRelative(0.1f, 0.7f, 0.3f, 1.7f, 0.3f, 1.7f)
                reflectiveCurveToRelative(0.2f, -1f, 0.3f, -1.7f)
                lineToRelative(0.9f, -4.2f)
                horizontalLineToRelative(2.5f)
                lineToRelative(0.6f, 10f)
                horizontalLineToRelative(-2.1f)
                lineToRelative(-0.3f, -4.5f)
                curveToRelative(-0.1f, -0.8f, 0f, -1.7f, 0f, -1.7f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.1f, -0.3f, 1.7f)
                lineToRelative(-0.6f, 2.9f)
                lineTo(40f, 83.1f)
                lineToRelative(-0.6f, -2.9f)
                curveToRelative(-0.2f, -0.6f, -0.3f, -1.7f, -0.3f, -1.7f)
                lineTo(39f, 78.5f)
                reflectiveCurveToRelative(0.1f, 0.9f, 0f, 1.7f)
                lineToRelative(-0.3f, 4.5f)
                horizontalLineToRelative(-2.1f)
                lineToRelative(0.7f, -10f)
                close()

                // The outer A runs clockwise in screen coordinates: the apex from x=49.6 to 52.1,
                // then feet at 47.1 and 54.6. Its crossbar notch is the short 2.1-wide step at
                // y=82.6.
                moveTo(49.6f, 74.7f)
                horizontalLineToRelative(2.5f)
                lineToRelative(2.5f, 10f)
                horizontalLineToRelative(-2.3f)
                lineToRelative(-0.4f, -2.1f)
                horizontalLineToRelative(-2.1f)
                lineToRelative(-0.4f, 2.1f)
                horizontalLineToRelative(-2.3f)
                lineToRelative(2.5f, -10f)
                close()
                // The A's counter runs opposite to the outer A, so the path's default nonzero fill
                // leaves it as a hole instead of covering it.
                moveTo(51.5f, 80.7f)
                lineToRelative(-0.4f, -2f)
                curveToRelative(-0.1f, -0.7f, -0.3f, -1.7f, -0.3f, -1.7f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.1f, 1.1f, -0.3f, 1.7f)
                lineToRelative(-0.4f, 2f)
                horizontalLineToRelative(1.5f)
                close()

                // The P's stem is 2.3 wide with a bowl about 3.1 units deep to its right; the hole
                // for the bowl follows.
                moveTo(56.3f, 74.7f)
                horizontalLineToRelative(3.2f)
                curveToRelative(1.8f, 0f, 3.1f, 1.4f, 3.1f, 3.4f)
                reflectiveCurveToRelative(-1.2f, 3.5f, -3.1f, 3.5f)
                horizontalLineToRelative(-0.9f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-10f)
                close()
                // The P's counter is a small closed loop inside the bowl, wound against the outer
                // P so it renders as a hole.
                moveTo(59.1f, 79.6f)
                curveToRelative(0.7f, 0f, 1.1f, -0.6f, 1.1f, -1.4f)
                reflectiveCurveToRelative(-0.5f, -1.4f, -1.1f, -1.4f)
                horizontalLineToRelative(-0.5f)
                verticalLineToRelative(2.9f)
                lineToRelative(0.5f, -0.1f)
                close()
            }

            // Page outline (Grey)
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // The outer border follows the page silhouette, including the diagonal from
                // (51.5,0.7) to (71.5,23) that forms the cut corner.
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()

                // The inner contour insets 4 units on every straight side (x 4 to 68, y 4 to 92)
                // and winds opposite to the outer border. Under nonzero fill, only the 4-unit band
                // between them is painted grey.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }

            // Corner fold line & map base
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // The fold line is a 4-unit-wide L with rounded ends. It runs up x 48 to 52 to
                // y=2, then along y 24 to 28 out to x=70, and covers the edges of the sheet's
                // notch.
                moveTo(48f, 26f)
                lineTo(48f, 4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                lineTo(50f, 28f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()

                // The map base spans roughly x 19.6 to 52.6 and y 51.8 to 63.1. Its top edge dips
                // to y=60.3 around x=36, while the pin tip ends near y=58.5, which leaves about a
                // 1.8-unit gap under the pin.
                moveTo(52.4f, 52.2f)
                curveToRelative(-0.2f, -0.3f, -0.5f, -0.4f, -0.8f, -0.4f)
                lineTo(42f, 51.8f)
                curveToRelative(-0.3f, 0.7f, -0.7f, 1.4f, -1f, 2.1f)
                curveToRelative(-0.8f, 1.6f, -1.7f, 3.4f, -2.5f, 4.9f)
                verticalLineToRelative(0.1f)
                curveToRelative(-0.5f, 0.9f, -1.4f, 1.4f, -2.4f, 1.4f)
                reflectiveCurveToRelative(-1.9f, -0.5f, -2.4f, -1.4f)
                curveToRelative(-0.3f, -0.5f, -1.3f, -2.4f, -2.6f, -4.9f)
                curveToRelative(-0.4f, -0.7f, -0.7f, -1.4f, -1f, -2.1f)
                horizontalLineToRelative(-5.2f)
                curveToRelative(-0.3f, 0f, -0.7f, 0.2f, -0.8f, 0.5f)
                lineToRelative(-4.5f, 9.4f)
                curveToRelative(-0.1f, 0.3f, -0.1f, 0.6f, 0f, 0.9f)
                curveToRelative(0.2f, 0.3f, 0.5f, 0.4f, 0.8f, 0.4f)
                horizontalLineToRelative(26.9f)
                curveToRelative(0.3f, 0f, 0.7f, -0.2f, 0.8f, -0.5f)
                lineToRelative(4.5f, -9.4f)
                curveToRelative(0f, -0.4f, 0f, -0.7f, -0.2f, -1f)
                close()
            }

            // Location pin
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // The pin head is a 10-unit-radius round top centred near (36,36). It tapers
                // through curves to a tip at about (36,58.5), placed over the dip in the map base.
                moveTo(36f, 26f)
                curveToRelative(-5.5f, 0f, -10f, 4.5f, -10f, 10f)
                curveToRelative(0f, 3.3f, 3.6f, 11.1f, 6.6f, 17.1f)
                curveToRelative(1.4f, 2.8f, 2.5f, 4.9f, 2.6f, 4.9f)
                curveToRelative(0.2f, 0.3f, 0.5f, 0.5f, 0.8f, 0.5f)
                curveToRelative(0.3f, 0f, 0.6f, -0.2f, 0.8f, -0.5f)
                curveToRelative(0f, 0f, 1.1f, -2.1f, 2.6f, -4.9f)
                curveToRelative(3f, -6f, 6.6f, -13.8f, 6.6f, -17.1f)
                curveToRelative(0f, -5.5f, -4.5f, -10f, -10f, -10f)
                close()

                // This is a circle of radius about 4.9 centred near (36,37.1). It winds opposite
                // to the pin outline so nonzero fill leaves it as a hole.
                moveTo(36f, 42f)
                curveToRelative(-2.5f, 0f, -4.6f, -1.9f, -4.8f, -4.4f)
                verticalLineToRelative(-0.5f)
                curveToRelative(0f, -2.7f, 2.2f, -4.9f, 4.9f, -4.9f)
                curveToRelative(2.5f, 0f, 4.6f, 1.9f, 4.8f, 4.4f)
                verticalLineToRelative(0.5f)
                curveToRelative(0f, 2.7f, -2.2f, 4.9f, -4.9f, 4.9f)
                close()
            }

        }.build()
        // The non-null assertion relies on the assignment just above; the getter has no other path
        // that reaches this return.
        return _VividSitemap!!
    }

/**
 * The cache starts null and is set only by the getter; nothing shown here clears it.
 */
private var _VividSitemap: ImageVector? = null
