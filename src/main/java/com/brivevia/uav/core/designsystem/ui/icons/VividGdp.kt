/*
 * Builds a 72 by 96 document-page icon as a Compose ImageVector and exposes it as an extension
 * property on DocumentIcons. The getter builds the vector on first read, stores it in a
 * file-private field and hands back that same instance on later reads. The picture is four filled
 * paths drawn in order: a grey page body, a grey corner flap, a white layer and grey shapes on
 * top. Later paths paint over earlier ones, so reordering the path blocks changes which shapes
 * stay visible.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built vector; it stays null until the first read of VividGdp and is never cleared
 * afterwards.
 */
private var _VividGdp: ImageVector? = null

public val DocumentIcons.VividGdp: ImageVector
    get() {
        // Once the vector has been built, every read returns the cached instance, so the path data
        // below runs at most once per assignment of the field.
        if (_VividGdp != null) {
            return _VividGdp!!
        }
        // The viewport matches the default size (72 by 96), so one path unit equals one dp at
        // default size and the coordinates below can be read directly as dp offsets.
        _VividGdp = Builder(name = "VividGdp", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Opaque grey page body. Traced from (0,2): down to y=94, a rounded corner to (2,96),
            // right to x=70, a corner up to (72,94), then up to y=28. It goes left to x=50, curves
            // to (48,26), climbs to y=0 and returns left to the start. The result is a rounded
            // rectangle whose top-right 24 by 28 block is cut away.
            path(fill = SolidColor(Color(0xFF999999)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Grey flap placed in that cut-away corner. It runs from (71.9,24) through (71.5,23)
            // to (52,1.2), then down to (52,24) and back along y=24. Its edges sit 4 units inside
            // the notch edges at x=48 and y=28, so a thin gap stays unpainted between flap and
            // body.
            path(fill = SolidColor(Color(0xFF999999)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Opaque white path with several subpaths, painted over the grey body. The first
            // subpath is a 60 by 49 rectangle spanning (6,41) to (66,90). The rest are closed
            // outlines in the band at about y 6 to 21 and x 7 to 42, above that rectangle.
            path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Relative commands here add to the current point. For example, (6,41) plus 60
                // across gives (66,41), and 49 down gives (66,90).
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(12.4f, 6.1f)
                curveToRelative(1.4f, 0.0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0.0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0.0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.1f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
                // reflectiveCurveToRelative mirrors the previous segment's second control point,
                // so each such call continues the curve before it smoothly.
                moveTo(20.2f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0.0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(20.2f, 6.4f)
                close()
                moveTo(24.3f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1.0f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                moveTo(33.4f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(33.4f, 6.4f)
                close()
                moveTo(37.3f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // Grey shapes drawn last, over the white rectangle. Most subpaths fall inside its
            // bounds; the looping band's right end reaches past x=41.9, up to about 42 at y=82.2.
            // The band starts at (41.9,79.8) and winds left and back through rounded turns of
            // radius 3.8 and 6.2.
            path(fill = SolidColor(Color(0xFF999999)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(41.9f, 79.8f)
                lineTo(22.7f, 79.8f)
                curveToRelative(-2.1f, 0.0f, -3.8f, -1.7f, -3.8f, -3.8f)
                reflectiveCurveToRelative(1.7f, -3.8f, 3.8f, -3.8f)
                horizontalLineToRelative(7.5f)
                curveToRelative(3.4f, 0.0f, 6.2f, -2.8f, 6.2f, -6.2f)
                curveToRelative(0.0f, -3.4f, -2.8f, -6.2f, -6.2f, -6.2f)
                horizontalLineToRelative(-4.1f)
                curveToRelative(0.1f, 0.4f, 0.1f, 0.8f, 0.1f, 1.2f)
                reflectiveCurveToRelative(0.0f, 0.8f, -0.1f, 1.2f)
                horizontalLineToRelative(4.1f)
                curveToRelative(2.1f, 0.0f, 3.8f, 1.7f, 3.8f, 3.8f)
                curveToRelative(0.0f, 2.1f, -1.7f, 3.8f, -3.8f, 3.8f)
                horizontalLineToRelative(-7.5f)
                curveToRelative(-3.4f, 0.0f, -6.2f, 2.8f, -6.2f, 6.2f)
                reflectiveCurveToRelative(2.8f, 6.2f, 6.2f, 6.2f)
                lineTo(42.0f, 82.2f)
                curveToRelative(-0.1f, -0.4f, -0.1f, -0.8f, -0.1f, -1.2f)
                verticalLineToRelative(-1.2f)
                close()
                // Closed circle of radius 3.7 centred at (47.8,81), built from four quarter
                // curves.
                moveTo(47.8f, 77.3f)
                curveToRelative(-2.0f, 0.0f, -3.7f, 1.6f, -3.7f, 3.7f)
                reflectiveCurveToRelative(1.6f, 3.7f, 3.7f, 3.7f)
                reflectiveCurveToRelative(3.7f, -1.6f, 3.7f, -3.7f)
                reflectiveCurveToRelative(-1.6f, -3.7f, -3.7f, -3.7f)
                close()
                // Small box from about x 19 to 29 with a stem down its left side to a circle of
                // radius about 3.7 near (20.2,61).
                moveTo(27.7f, 47.3f)
                horizontalLineToRelative(-7.5f)
                curveToRelative(-0.6f, 0.0f, -1.2f, 0.5f, -1.2f, 1.2f)
                verticalLineToRelative(9.0f)
                curveToRelative(-1.5f, 0.5f, -2.5f, 1.9f, -2.5f, 3.5f)
                curveToRelative(0.0f, 2.0f, 1.6f, 3.7f, 3.7f, 3.7f)
                reflectiveCurveToRelative(3.7f, -1.6f, 3.7f, -3.7f)
                curveToRelative(0.0f, -1.6f, -1.0f, -3.0f, -2.5f, -3.5f)
                verticalLineToRelative(-2.8f)
                horizontalLineToRelative(6.3f)
                curveToRelative(0.6f, 0.0f, 1.2f, -0.5f, 1.2f, -1.2f)
                verticalLineToRelative(-5.0f)
                curveToRelative(-0.1f, -0.6f, -0.6f, -1.2f, -1.2f, -1.2f)
                close()
                // Rounded shape narrowing to a point. From (47.8,49.8) it curves out to
                // (39.1,58.5), then to (42.2,65.1), and runs down to (46.7,74.0). A short curve
                // reaches (48.8,74.0), then the outline climbs back up and closes.
                moveTo(47.8f, 49.8f)
                curveToRelative(-4.8f, 0.0f, -8.7f, 3.9f, -8.7f, 8.7f)
                curveToRelative(0.0f, 2.6f, 1.1f, 5.0f, 3.1f, 6.6f)
                lineToRelative(4.5f, 8.9f)
                curveToRelative(0.4f, 0.9f, 1.7f, 0.9f, 2.1f, 0.0f)
                lineToRelative(4.5f, -8.9f)
                curveToRelative(2.0f, -1.7f, 3.1f, -4.1f, 3.1f, -6.6f)
                curveToRelative(0.1f, -4.8f, -3.8f, -8.7f, -8.6f, -8.7f)
                close()
                // Circle of radius 3.7 centred at (47.8,58.5), inside the pointed shape; with
                // NonZero fill, how it shows depends on its winding against the outer subpath.
                moveTo(47.8f, 62.2f)
                curveToRelative(-2.0f, 0.0f, -3.7f, -1.6f, -3.7f, -3.7f)
                reflectiveCurveToRelative(1.6f, -3.7f, 3.7f, -3.7f)
                reflectiveCurveToRelative(3.7f, 1.6f, 3.7f, 3.7f)
                reflectiveCurveToRelative(-1.6f, 3.7f, -3.7f, 3.7f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so this returns the new vector; later reads take the
        // early return instead.
        return _VividGdp!!
    }
