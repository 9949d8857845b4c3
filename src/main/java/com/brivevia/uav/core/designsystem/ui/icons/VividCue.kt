/*
 * Builds a 72×96 dp page-shaped vector icon on the first read of DocumentIcons.VividCue and caches
 * it in a file-private variable, so every later read returns that same ImageVector. Paths paint in
 * order over one another. A yellow page body and folded corner come first, then a white path
 * holding a label rectangle and the letters C, U and E. Last come a small yellow dot and a yellow
 * disc whose cut-outs let the white rectangle show through. The disc's holes rely on NonZero
 * winding direction.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built icon. It stays null until the getter first runs, and nothing in the shown
 * code clears it.
 */
private var _VividCue: ImageVector? = null

val DocumentIcons.VividCue: ImageVector
    get() {
        // Once built, reads return the cached vector without creating a new Builder.
        if (_VividCue != null) {
            return _VividCue!!
        }
        // The viewport matches the default size, so one path unit maps to one dp at default size.
        _VividCue = Builder(
            name = "VividCue",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page background
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the same notched outline as VividCsv. It runs from (0,2) round the
                // rounded bottom corners and rises on the right only to y=28, then steps in to
                // x=48 and back to the top. The block x 48–72, y 0–28 is left for the fold.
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
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The fold triangle (71.9,24) → (52,1.2) → (52,24) keeps a 4-unit gap from the
                // body at x=48 and y=28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Label block
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), // White
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The white rectangle spans (6,41) to (66,90). The letters below share this path
                // and fill; they lie at about y 6–21 on the yellow body, and none of them overlap,
                // so each fills solid.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // C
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

                // U
                moveTo(18.9f, 6.4f)
                // The U's left stem runs from (18.9,6.4) to (22.2,6.4) and down to y=16. Its inner
                // bowl dips to (23.7,17.9), mirrored by the reflective curve up to (25.2,16). The
                // right stem spans x 25.2–28.5, and the outer bowl dips to (23.8,20.9). The path
                // then returns up x=19 and closes back to x=18.9.
                horizontalLineToRelative(3.3f)
                lineTo(22.2f, 16f)
                curveToRelative(0f, 1.4f, 0.6f, 1.9f, 1.5f, 1.9f)
                reflectiveCurveToRelative(1.5f, -0.5f, 1.5f, -1.9f)
                lineTo(25.2f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineTo(28.5f, 16f)
                curveToRelative(0f, 3f, -1.9f, 4.9f, -4.7f, 4.9f)
                curveToRelative(-2.9f, 0f, -4.8f, -1.9f, -4.8f, -4.9f)
                lineTo(19f, 6.4f)
                close()

                // E
                moveTo(32f, 6.4f)
                // The E steps down by 2.9 at each level, 6.4 → 9.3 → 12 → 14.9 → 17.8 → 20.7. Its
                // spine is x 32–35.3, and the arms end at x 39.2, 38.4 and 39.4.
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(35.3f, 12f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                lineTo(32f, 20.7f)
                lineTo(32f, 6.4f)
                close()
            }

            // Center dot
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This circle has a radius of about 2.3 around (36,65.5) and is drawn before the
                // disc path. It sits inside the disc's central hole of radius about 4.6, so a
                // white ring shows between them.
                moveTo(33.7f, 65.5f)
                curveToRelative(0f, 0.6f, 0.2f, 1.2f, 0.7f, 1.6f)
                curveToRelative(0.9f, 0.9f, 2.4f, 0.9f, 3.3f, 0f)
                curveToRelative(0.4f, -0.4f, 0.7f, -1f, 0.7f, -1.6f)
                curveToRelative(0f, -0.6f, -0.2f, -1.2f, -0.7f, -1.6f)
                curveToRelative(-0.4f, -0.4f, -1f, -0.7f, -1.6f, -0.7f)
                reflectiveCurveToRelative(-1.2f, 0.2f, -1.6f, 0.7f)
                curveToRelative(-0.6f, 0.4f, -0.8f, 1f, -0.8f, 1.6f)
                close()
            }

            // The outer subpath joins four cubic arcs through the points (22.9,52.4), (22.9,78.6),
            // (49.1,78.6) and (49.1,52.4). Each point lies 13.1 units from (36,65.5) on both axes,
            // which gives a radius of about 18.5. The three subpaths after it wind the opposite
            // way, so NonZero fill cuts them out; reversing any one of them would fill it instead.
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(22.9f, 52.4f)
                curveToRelative(-7.2f, 7.2f, -7.2f, 18.9f, 0f, 26.2f)
                curveToRelative(7.2f, 7.2f, 18.9f, 7.2f, 26.2f, 0f)
                curveToRelative(7.2f, -7.2f, 7.2f, -18.9f, 0f, -26.2f)
                curveToRelative(-7.2f, -7.2f, -19f, -7.2f, -26.2f, 0f)
                close()
                // This is the lower-right wedge hole, bounded by (50.3,73.3), (44.3,79.3),
                // (40,71.1) and (42.2,69), with its inner end near the central hole.
                moveTo(50.3f, 73.3f)
                curveToRelative(-0.7f, 1.2f, -1.6f, 2.4f, -2.6f, 3.4f)
                reflectiveCurveToRelative(-2.2f, 1.9f, -3.4f, 2.6f)
                lineTo(40f, 71.1f)
                reflectiveCurveToRelative(0.4f, -0.1f, 1.2f, -0.9f)
                curveToRelative(0.8f, -0.8f, 1f, -1.2f, 1f, -1.2f)
                lineToRelative(8.1f, 4.3f)
                close()
                // This is the central hole, reaching from x 31.4 to 40.7 and from y 62.2 to 68.8
                // around (36,65.5). The yellow dot drawn earlier shows in its middle.
                moveTo(39.3f, 62.2f)
                curveToRelative(0.9f, 0.9f, 1.4f, 2.1f, 1.4f, 3.3f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.4f, 3.3f)
                curveToRelative(-1.8f, 1.8f, -4.7f, 1.8f, -6.5f, 0f)
                curveToRelative(-0.9f, -0.9f, -1.4f, -2.1f, -1.4f, -3.3f)
                curveToRelative(0f, -1.2f, 0.4f, -2.4f, 1.4f, -3.3f)
                curveToRelative(1.7f, -1.8f, 4.7f, -1.8f, 6.5f, 0f)
                close()
                // This is the upper-left wedge hole, through (33,59), (30.4,61.6), (22.2,57.2) and
                // (28.2,51.2). It lies diagonally opposite the lower-right wedge.
                moveTo(33f, 59f)
                reflectiveCurveToRelative(-0.9f, 0.5f, -1.6f, 1.3f)
                curveToRelative(-0.7f, 0.8f, -0.7f, 0.9f, -1f, 1.3f)
                lineToRelative(-8.2f, -4.4f)
                curveToRelative(0.7f, -1.2f, 1.6f, -2.4f, 2.6f, -3.4f)
                curveToRelative(1.1f, -1f, 2.2f, -1.9f, 3.4f, -2.6f)
                lineTo(33f, 59f)
                close()
            }
        }.build()

        // The assignment above has just set the cache, so the !! cannot throw here.
        return _VividCue!!
    }
