/*
 * Lazily builds and caches a 72 by 96 page icon whose body, folded corner, white panel, green
 * frame and dot share the geometry of VividBmp; only the glyph outlines in the white layer's top
 * band differ. The getter reads the file-private field first and runs the builder only while that
 * field is null, so each later call returns the same ImageVector. Drawing follows declaration
 * order, with later paths painting over earlier ones.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("unused")
val DocumentIcons.VividBpg: ImageVector
    get() {
        // Returns early once cached, so the builder allocations are skipped after the first
        // successful build.
        if (_vividBpg != null) return _vividBpg!!
        _vividBpg = ImageVector.Builder(
            name = "VividBpg",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Rounded page outline with the top-right block (x above 48, y below 28) left out; the
            // fold occupies that space.
            path(fill = SolidColor(Color(0xFF33CC33))) {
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
            // Fold piece: from (71.9,24) it curves to (71.5,23), runs diagonally to (52,1.2),
            // drops to y=24 and closes along y=24, forming a triangle with a slightly rounded tip.
            path(fill = SolidColor(Color(0xFF33CC33))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel plus glyphs; under the non-zero fill, the subpaths wound opposite to
            // their outlines become holes.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                lineTo(6.6f, 20.6f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(10.8f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(9.9f, 12f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(11f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                lineTo(9.9f, 14.7f)
                verticalLineToRelative(3.1f)
                lineTo(11f, 17.8f)
                close()
                moveTo(18.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.6f, 6.4f)
                close()
                moveTo(22.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                // This glyph is a single closed outline with no inner subpath, so it fills solid.
                // It leaves (36,6.1) and returns there through the final relative curve of
                // (6.3,-7.6) from (29.7,13.7).
                moveTo(36f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                lineTo(38f, 20.7f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0f, -4.5f, 2.5f, -7.6f, 6.3f, -7.6f)
                close()
            }
            // Green frame at (14,48.5), 44 wide and 33.9 tall. Its clockwise inner subpath opens a
            // window from y=51 down to a jagged bottom edge through (45,57.8), (33.5,69.3) and
            // (25.4,64.8).
            path(fill = SolidColor(Color(0xFF33CC33))) {
                moveTo(14f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44f)
                verticalLineTo(48.5f)
                horizontalLineTo(14f)
                close()
                moveTo(55.5f, 51f)
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7f)
                verticalLineTo(51f)
                horizontalLineToRelative(38.9f)
                close()
            }
            // Dot: move to the centre (23,57.6), shift left by the 3.1 radius, then two large arcs
            // each spanning 6.2 units complete the circle without a close() call.
            path(fill = SolidColor(Color(0xFF33CC33))) {
                moveTo(23f, 57.6f)
                moveToRelative(-3.1f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, 6.2f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, -6.2f, 0f)
            }
        }.build()
        // Non-null here because the builder result was stored just above.
        return _vividBpg!!
    }

/**
 * Null until the first VividBpg read fills it.
 */
@Suppress("ObjectPropertyName") private var _vividBpg: ImageVector? = null
