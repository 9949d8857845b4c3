/*
 * Builds a 72-by-96 vector image the first time the VividCfm extension property is read, and
 * returns that same ImageVector on every later read. The getter checks a file-private cache field.
 * Only while that field is null does it run ImageVector.Builder, add four paths, then build, store
 * and return the result. Paths are painted in the order they are added, so each covers the earlier
 * ones: a body with its top-right corner cut away, a corner piece, a white panel with small shapes
 * above it, and last the shapes inside the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividCfm: ImageVector
    get() {
        // The double-bang is needed because Kotlin cannot smart-cast a mutable top-level var after
        // a null check. This getter only ever assigns it a built vector, so once it is set it
        // stays non-null.
        if (cachedVividCfm != null) return cachedVividCfm!!
        // The default size equals the viewport, so at that size one path unit is one dp.
        cachedVividCfm =
            ImageVector.Builder(
                name = "VividCfm",
                defaultWidth = 72.dp,
                defaultHeight = 96.dp,
                viewportWidth = 72f,
                viewportHeight = 96f,
            ).apply {
                // Body outline with radius-2 rounded corners. From (0,2) it runs down to (0,94),
                // curves to (2,96), goes right 68 to (70,96) and curves to (72,94). It then goes
                // up to y=28, left to x=50, curves to (48,26) and up to y=0, so the area x 48–72,
                // y 0–28 stays empty.
                path(fill = SolidColor(Color(0xFF679EB2))) {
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
                // Corner piece in that empty area: a diagonal from near (71.5,23) to (52,1.2),
                // down to (52,24), then right 19.9 back to x=71.9. Its edges sit 4 units inside
                // the body's cut at x=48 and y=28, which leaves a gap between the two shapes.
                path(fill = SolidColor(Color(0xFF679EB2))) {
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }
                // The first subpath is the white panel from (6,41) to (66,90), 60 wide and 49
                // tall. The subpaths after it lie between y≈6 and y≈21, above the panel, so they
                // show white on the body color.
                path(fill = SolidColor(Color(0xFFFFFFFF))) {
                    moveTo(6f, 41f)
                    horizontalLineToRelative(60f)
                    verticalLineToRelative(49f)
                    lineTo(6f, 90f)
                    close()
                    moveTo(12.5f, 6.1f)
                    curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                    lineToRelative(-1.4f, 2.8f)
                    curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                    curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                    curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                    curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                    lineToRelative(1.4f, 2.8f)
                    curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                    curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                    curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
                    close()
                    // Built only from straight steps: from (19,6.4) right to x=26.1, down to 9.3,
                    // left to 22.3, down to 12.4, right to 25.4, down to 15.3, left to 22.3, down
                    // to 20.7, then back along x=19.
                    moveTo(19f, 6.4f)
                    horizontalLineToRelative(7.1f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(-3.8f)
                    verticalLineToRelative(3.1f)
                    horizontalLineToRelative(3.1f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(-3.1f)
                    verticalLineToRelative(5.4f)
                    lineTo(19f, 20.7f)
                    lineTo(19f, 6.4f)
                    close()
                    moveTo(29.5f, 6.4f)
                    horizontalLineToRelative(3.6f)
                    lineToRelative(1.3f, 6f)
                    curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                    horizontalLineToRelative(0.2f)
                    // A reflective curve mirrors the previous curve's second control point to get
                    // its own first one, so the two curves meet smoothly.
                    reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                    lineToRelative(1.3f, -6f)
                    horizontalLineToRelative(3.6f)
                    lineToRelative(0.9f, 14.3f)
                    horizontalLineToRelative(-3f)
                    lineToRelative(-0.4f, -6.4f)
                    curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                    horizontalLineToRelative(-0.1f)
                    reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                    lineToRelative(-0.9f, 4.1f)
                    horizontalLineToRelative(-3.2f)
                    lineToRelative(-0.9f, -4.1f)
                    curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                    horizontalLineToRelative(0.1f)
                    reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                    lineToRelative(-0.4f, 6.4f)
                    horizontalLineToRelative(-3f)
                    lineToRelative(0.9f, -14.3f)
                    close()
                }
                // Painted last, over the white panel. The 1.25 stroke in the fill color widens
                // every edge by about 0.625 units on each side, and both subpaths stay inside the
                // panel.
                path(fill = SolidColor(Color(0xFF679EB2)), stroke = SolidColor(Color(0xFF679EB2)), strokeLineWidth = 1.25f) {
                    moveTo(31.5f, 81.8f)
                    curveToRelative(-7.4f, 0f, -10.8f, -7.1f, -10.8f, -14.9f)
                    curveTo(20.6f, 59.2f, 24f, 52f, 31.5f, 52f)
                    curveToRelative(2.3f, 0f, 4.2f, 0.6f, 5.7f, 1.6f)
                    lineToRelative(-1f, 2.4f)
                    curveToRelative(-1.1f, -0.7f, -2.6f, -1.2f, -4.2f, -1.2f)
                    curveToRelative(-5.2f, 0f, -7.3f, 6f, -7.3f, 12.1f)
                    curveToRelative(0f, 6f, 2.1f, 12f, 7.2f, 12f)
                    curveToRelative(1.6f, 0f, 3.2f, -0.5f, 4.2f, -1.2f)
                    lineToRelative(1f, 2.5f)
                    curveToRelative(-1.5f, 1f, -3.3f, 1.6f, -5.6f, 1.6f)
                    close()
                    moveTo(46.4f, 61f)
                    verticalLineToRelative(20.3f)
                    horizontalLineToRelative(-3.7f)
                    verticalLineTo(61f)
                    horizontalLineToRelative(-2.6f)
                    verticalLineToRelative(-2.3f)
                    horizontalLineToRelative(2.6f)
                    verticalLineToRelative(-3.2f)
                    curveToRelative(0f, -4.3f, 2.4f, -7.2f, 6.9f, -7.2f)
                    horizontalLineToRelative(0.8f)
                    verticalLineToRelative(2.4f)
                    horizontalLineToRelative(-0.3f)
                    curveToRelative(-2f, 0f, -3.7f, 1f, -3.7f, 4.6f)
                    verticalLineToRelative(3.3f)
                    horizontalLineToRelative(3.9f)
                    verticalLineTo(61f)
                    horizontalLineToRelative(-3.9f)
                    close()
                }
            }.build()
        return cachedVividCfm!!
    }

/**
 * Being file-private, this cache belongs only to VividCfm; it is null until the first read.
 */
private var cachedVividCfm: ImageVector? = null
