/*
 * Builds a 72×96 dp page-shaped vector icon the first time DocumentIcons.VividCsv is read, then
 * caches it in a file-private variable so every later read returns that same ImageVector. Four
 * paths are painted in order, each over the one before: a green page body with its top-right
 * corner cut away, a separate green folded-corner piece in that gap, one white path holding both a
 * large label rectangle and the letters C, S and V, and a green stroked grid of short dashes on
 * top of the rectangle.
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
 * Cache for the built icon. It is null until the getter first runs, and nothing in the shown code
 * sets it back to null.
 */
private var _VividCsv: ImageVector? = null

val DocumentIcons.VividCsv: ImageVector
    get() {
        // After the first build, reads return here without creating a new Builder.
        if (_VividCsv != null) {
            return _VividCsv!!
        }
        // The viewport size equals the default size, so one path unit is one dp when the icon is
        // drawn at its default size.
        _VividCsv = Builder(
            name = "VividCsv",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page background
            path(
                fill = SolidColor(Color(0xFF1F7244)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline runs from (0,2) down the left edge to (0,94) and rounds radius-2
                // corners to (2,96) and then (70,96). It climbs the right edge only to y=28, steps
                // left to x=50, rounds into (48,26), rises to y=0 and returns to (2,0). The block
                // x 48–72, y 0–28 is left unpainted for the fold.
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
                fill = SolidColor(Color(0xFF1F7244)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The triangle runs from (71.9,24) up to (52,1.2), down to (52,24) and back. It
                // stays 4 units clear of the body edges at x=48 and y=28, which leaves a visible
                // gap.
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
                // This 60×49 rectangle spans (6,41) to (66,90). The letters below are more
                // subpaths of this same white path. They sit at about y 6–21 on the green body
                // above the rectangle, and because no subpaths overlap, NonZero winding fills each
                // one solid.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // C
                moveTo(12.5f, 6.1f)
                // The C spans roughly x 6.1–16.3 and y 6.1–20.9. Most steps are relative, so
                // moving the glyph only needs its starting moveTo to change.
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

                // S
                moveTo(19.7f, 16.7f)
                // Traced step by step, the S ends with lineToRelative(1.6, -2.8), which lands back
                // exactly on (19.7, 16.7). close() therefore adds no extra edge.
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()

                // V
                moveTo(28.4f, 6.4f)
                // The V mixes absolute and relative steps: (28.4,6.4), (32,6.4), a relative drop
                // to (33.6,14.5), and later absolute points (36,6.4) and (28.4,6.4). Shifting the
                // letter means editing each absolute coordinate.
                lineTo(32f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                // This 0.1-unit flat from (33.9,16.8) to (34,16.8) is the inner tip of the V. The
                // reflective curve that follows mirrors the previous control point, so the two
                // sides meet smoothly.
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(36f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(28.4f, 6.4f)
                close()
            }

            // Row data lines
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF1F7244)),
                strokeLineWidth = 3f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Row 1
                moveTo(14f, 54f)
                // Each row draws four 8.5-unit dashes with gaps of 3.3, 3.4 and 3.3: 14→22.5,
                // 25.8→34.3, 37.7→46.2, 49.5→58. Only the last dash uses an absolute end, x=58.
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineTo(58f)

                // Row 2
                moveToRelative(-44f, 5.9f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineTo(58f)

                // Row 3
                moveToRelative(-44f, 5.9f)
                // With a 3-unit stroke, each dash covers 1.5 units above and below its row, so the
                // 5.9 spacing leaves 2.9 units of white between rows.
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineTo(58f)

                // Row 4
                moveToRelative(-44f, 5.9f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineTo(58f)

                // Row 5
                moveToRelative(-44f, 5.9f)
                // This last row at y=77.6 reaches 79.1 with its half stroke. That stays inside the
                // rectangle's bottom edge at 90, and x 14–58 stays inside its sides at 6–66.
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0f)
                horizontalLineTo(58f)
            }
        }.build()

        // The assignment above has just made the cache non-null, so the !! cannot throw here.
        return _VividCsv!!
    }
