/*
 * Defines a lazily built 72 by 96 vector icon as an extension property on DocumentIcons and caches
 * it in a file-private field. The getter returns the cached ImageVector when present. Otherwise it
 * builds four filled paths in paint order: a page outline with a cut top-right corner, a separate
 * corner triangle, a white panel together with four letter-like outlines, and a glyph on the
 * panel. It then stores and returns the result. Later paths paint over earlier ones, so the white
 * shapes show against the page body and the glyph sits on the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividLisp: ImageVector
    get() {
        // Once the backing field is set, every later read returns that same instance, so the path
        // construction below is skipped after the first completed build.
        if (_VividLisp != null) {
            return _VividLisp!!
        }
        // The viewport size equals the default size in dp, so one path unit maps to one dp at
        // default size; drawn at 144 by 192 dp, each unit would cover 2 dp.
        _VividLisp = ImageVector.Builder(
            name = "VividLisp",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body.
            path(
                fill = SolidColor(Color(0xFF006666)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Traces the page from (0,2) down to y=94, rounds a 2-unit corner to (2,96),
                // crosses to x=70 and rounds up to (72,94). The edge then rises only to y=28
                // before cutting left to x=50 and up the notch to y=0, so the region x 48 to 72, y
                // 0 to 28 is left out of the body.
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
                // The absolute curve returns to the start point, giving the top-left corner the
                // same 2-unit rounding as the other page corners.
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF006666)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Draws a triangle inside the cut corner with its legs at x=52 and y=24. The
                // body's notch edges sit at x=48 and y=28, so a 4-unit gap separates the two
                // shapes on both sides.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // This rectangle runs from (6,41) to (66,90), 60 wide and 49 tall. It is one
                // subpath of the same white path as the letter outlines that follow, so all of
                // them share one fill.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // This L-shaped outline has a 3.3-wide stem from y=6.4 to 20.7, with a foot
                // reaching x=14.2 along its lowest 2.9 units. 6.4 plus 14.3 gives the 20.7
                // baseline shared by the other letter outlines.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // A plain 3.3 by 14.3 bar starts at x=16.4 and spans the same 6.4 to 20.7 height.
                moveTo(16.4f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(16.4f, 6.4f)
                close()
                // This S-shaped outline is built from chained relative curves. Each curve's end
                // point is the origin of the next, so changing one segment shifts every point
                // after it.
                moveTo(23.6f, 16.7f)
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
                // This is the outer contour of a bowl-and-stem shape: a top edge from x=33.1 to
                // 37.6, a curved right side reaching about x=42, then a stem dropping 4.4 from
                // y=16.3 to the shared 20.7 baseline.
                moveTo(33.1f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(33.1f, 6.4f)
                close()
                // The inner contour runs opposite to the outer one, so under the default nonzero
                // fill rule the windings cancel and the area from about x=36.3 to 38.6, y=9.3 to
                // 13.4 stays unpainted. The reflective curve mirrors the previous control point
                // across (38.6,11.3), giving a smooth turn at the right edge.
                moveTo(37f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // Glyph on the white panel, both filled and stroked.
            path(
                fill = SolidColor(Color(0xFF006666)),
                stroke = SolidColor(Color(0xFF006666)),
                strokeLineWidth = 1f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // One closed contour outlines the glyph, spanning roughly x 25.5 to 48.2 and y
                // 49.1 to 82, inside the panel's 6 to 66 by 41 to 90. The 1-unit stroke is
                // centered on this outline, so the visible shape extends about 0.5 unit past the
                // filled edge on every side.
                moveTo(47.4f, 75f)
                horizontalLineToRelative(0.8f)
                curveToRelative(0f, 2.4f, -0.4f, 4.2f, -1.2f, 5.3f)
                curveToRelative(-0.8f, 1.1f, -1.8f, 1.7f, -3f, 1.7f)
                curveToRelative(-1f, 0f, -1.9f, -0.4f, -2.8f, -1.1f)
                curveToRelative(-0.9f, -0.7f, -1.7f, -2.7f, -2.4f, -5.9f)
                // These relative segments reach (36.8,66.1), then (29.9,81.7), then (25.5,81.7)
                // after the 4.4-unit horizontal. The line that follows climbs back to (35.4,60.5).
                lineToRelative(-2f, -8.9f)
                lineToRelative(-6.9f, 15.6f)
                horizontalLineToRelative(-4.4f)
                lineToRelative(9.9f, -21.2f)
                curveToRelative(-0.5f, -2.7f, -1.2f, -4.8f, -1.9f, -6.1f)
                reflectiveCurveToRelative(-1.7f, -2f, -2.7f, -2f)
                curveToRelative(-0.9f, 0f, -1.6f, 0.3f, -2.3f, 1f)
                curveToRelative(-0.6f, 0.7f, -1f, 1.7f, -1.1f, 3.1f)
                horizontalLineToRelative(-0.8f)
                curveToRelative(0f, -2.3f, 0.5f, -4.1f, 1.4f, -5.4f)
                reflectiveCurveToRelative(1.9f, -2f, 3.2f, -2f)
                curveToRelative(0.8f, 0f, 1.6f, 0.3f, 2.3f, 1f)
                curveToRelative(0.7f, 0.7f, 1.4f, 1.8f, 1.9f, 3.5f)
                curveToRelative(0.6f, 1.7f, 1.4f, 5.1f, 2.6f, 10.3f)
                lineToRelative(1.6f, 7.3f)
                curveToRelative(0.7f, 3f, 1.4f, 5f, 2.1f, 6.1f)
                curveToRelative(0.7f, 1f, 1.6f, 1.5f, 2.6f, 1.5f)
                curveToRelative(1.9f, -0.1f, 2.9f, -1.3f, 3.1f, -3.8f)
                // The last curve ends exactly at the start point (47.4,75), so close() joins the
                // contour without adding a visible edge.
                close()
            }
        }.build()
        // The field was assigned just above, so the non-null assertion holds for the instance this
        // call built.
        return _VividLisp!!
    }

/**
 * This file-private cache backs VividLisp; it stays null until the first read of the property and
 * is assigned only by the getter above.
 */
private var _VividLisp: ImageVector? = null
