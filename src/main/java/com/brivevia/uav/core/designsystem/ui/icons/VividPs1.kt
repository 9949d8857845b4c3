/*
 * Builds a 72 by 96 vector picture on first access and keeps it in a file-private cache, so later
 * reads return the same ImageVector without rebuilding it. The paths are painted in the order they
 * are added, so each one covers the ones before it. The picture is built from three groups: a page
 * with a cut-off top-right corner and a separate corner triangle; a white panel and white glyph
 * outlines; and three nested cube drawings in descending size. Each cube is a filled hexagon with
 * face rhombi and a contrasting outline path whose inner subpaths cut the faces back out.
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

/**
 * Read-only extension property on DocumentIcons; the getter is the only way the cache below gets
 * filled.
 */
val DocumentIcons.VividPs1: ImageVector
    get() {
        // Null means not built yet; after the first build this returns the stored instance.
        if (cachedVividPs1 != null) return cachedVividPs1!!
        
        // Viewport and default size match (72 by 96), so one path unit maps to one dp at default
        // size.
        cachedVividPs1 = ImageVector.Builder(
            name = "VividPs1",
            defaultWidth = 72.dp,
            viewportWidth = 72f,
            defaultHeight = 96.dp,
            viewportHeight = 96f
        ).apply {
            // Page body: a rectangle with rounded corners whose top-right block is cut away to
            // leave room for the corner triangle.
            path(
                fill = SolidColor(Color(0xFF6190AA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                // Relative curve from (0, 94) to (2, 96) rounds the bottom-left corner with a
                // 2-unit radius; the other rounded corners work the same way.
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // After the bottom-right corner ends at (72, 94), this climbs the right edge only
                // to y = 28, the bottom of the notch.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Rounds the notch's inner corner from (50, 28) to (48, 26), so the notch spans x
                // 48 to 72 and y 0 to 28.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Corner triangle, painted in the same colour as the body but drawn apart from it.
            path(
                fill = SolidColor(Color(0xFF6190AA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                // The triangle ends at x 52 and y 24, leaving a 4-unit gap to the body edges at x
                // 48 and y 28; this gap keeps the two shapes visibly separate.
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // One white path holds the lower panel and three glyph outlines; because they share a
            // fill, all of them change colour together.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                // Panel rectangle from (6, 41) to (66, 90); the cube drawings later sit on top of
                // it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // This outer glyph outline runs clockwise on screen, while the subpath starting at
                // (10.5, 13.4) runs the other way; DefaultFillType is nonzero winding, so that
                // inner shape becomes a hole through which the page colour shows.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // Inner counter of the first glyph; reversing its direction would fill it white
                // instead of leaving a hole.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // Second glyph, a single closed outline built from chained relative curves; each
                // curve starts where the previous one ended, so changing one offset moves every
                // later point.
                moveTo(19.1f, 16.7f)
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
                // Third glyph starts at (28.9, 17.9); its base is 7.9 wide, formed by the 2.3 step
                // in, the 2.8 step, and the 2.3 step back out.
                moveTo(28.9f, 17.9f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(-6.2f)
                curveToRelative(0f, -0.5f, 0.1f, -1f, 0.1f, -1f)
                reflectiveCurveToRelative(-0.1f, 0.3f, -0.4f, 0.7f)
                lineToRelative(-0.6f, 0.6f)
                lineToRelative(-1.9f, -1.9f)
                lineToRelative(3.2f, -3.7f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(11.5f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(2.8f)
                horizontalLineToRelative(-7.9f)
                verticalLineToRelative(-2.8f)
                close()
            }
            // Large cube body: a hexagon 27 units wide (24.2 to 51.2) and 31.1 tall (45.8 to
            // 76.9).
            path(
                fill = SolidColor(Color(0xFF737373)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(37.7f, 45.8f)
                lineToRelative(-13.5f, 7.8f)
                verticalLineToRelative(15.5f)
                lineToRelative(13.5f, 7.8f)
                lineToRelative(13.5f, -7.8f)
                verticalLineTo(53.6f)
                close()
            }
            // Top face rhombus. It uses the same colour as the hexagon, so it is shown only
            // through the white outline drawn later.
            path(
                fill = SolidColor(Color(0xFF737373)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(24.2f, 53.6f)
                lineToRelative(13.5f, 7.8f)
                lineToRelative(13.5f, -7.8f)
                lineToRelative(-13.5f, -7.8f)
                close()
            }
            // Bottom face rhombus; its final edge rises 7.7 rather than 7.8, so it closes back to
            // (24.2, 69.1) along a slightly shifted edge.
            path(
                fill = SolidColor(Color(0xFF737373)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(24.2f, 69.1f)
                lineToRelative(13.5f, 7.8f)
                lineToRelative(13.5f, -7.8f)
                lineToRelative(-13.5f, -7.7f)
                close()
            }
            // White outline of the large cube. The outer contour sits about 0.4 outside the
            // hexagon, and it winds the opposite way to the three face subpaths. Under nonzero
            // fill, only a border and the edge lines between the faces stay white.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(23.8f, 69.9f)
                lineToRelative(13.5f, 7.7f)
                curveToRelative(0.1f, 0.1f, 0.3f, 0.1f, 0.4f, 0.1f)
                reflectiveCurveToRelative(0.3f, -0.1f, 0.4f, -0.1f)
                lineToRelative(13.5f, -7.8f)
                curveToRelative(0.3f, -0.1f, 0.4f, -0.4f, 0.4f, -0.7f)
                lineTo(52f, 53.6f)
                curveToRelative(0f, -0.3f, -0.1f, -0.5f, -0.4f, -0.7f)
                lineToRelative(-13.5f, -7.7f)
                curveToRelative(-0.3f, -0.1f, -0.5f, -0.1f, -0.8f, 0f)
                lineTo(23.8f, 53f)
                curveToRelative(-0.3f, 0.1f, -0.4f, 0.4f, -0.4f, 0.7f)
                verticalLineToRelative(15.6f)
                curveToRelative(0f, 0.1f, 0.1f, 0.4f, 0.4f, 0.6f)
                close()
                // Top face hole, traced top, right, bottom, left; its final line returns to (37.7,
                // 46.7) without close(), and filling closes it implicitly.
                moveTo(37.7f, 46.7f)
                lineToRelative(11.9f, 6.9f)
                lineToRelative(-11.9f, 7f)
                lineToRelative(-11.9f, -7f)
                lineToRelative(11.9f, -6.9f)
                // Relative move from (37.7, 46.7) gives (39.3, 61.4), the top-left corner of the
                // right face hole.
                moveToRelative(1.6f, 14.7f)
                lineTo(50.4f, 55f)
                verticalLineToRelative(13.7f)
                lineToRelative(-11.9f, 6.9f)
                lineTo(38.5f, 61.9f)
                // Left face hole. Like the other two, it is left open and is closed implicitly
                // when filled.
                moveTo(25f, 67.7f)
                lineTo(25f, 55f)
                lineToRelative(11.1f, 6.4f)
                lineToRelative(0.8f, 0.5f)
                verticalLineToRelative(13.7f)
                lineTo(25f, 68.7f)
            }
            // Small cube hexagon spanning 20.4 to 34.5 by 67.4 to 83.7. It is drawn after the
            // large cube, so it covers that cube's lower-left part.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(27.5f, 67.4f)
                lineToRelative(-7.1f, 4.1f)
                verticalLineToRelative(8.1f)
                lineToRelative(7.1f, 4.1f)
                lineToRelative(7f, -4.1f)
                verticalLineToRelative(-8.1f)
                close()
            }
            // White top and bottom rhombi of the small cube, drawn over its white hexagon.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(20.4f, 71.5f)
                lineToRelative(7.1f, 4f)
                lineToRelative(7f, -4f)
                lineToRelative(-7f, -4.1f)
                close()
                moveTo(20.4f, 79.6f)
                lineToRelative(7.1f, 4.1f)
                lineToRelative(7f, -4.1f)
                lineToRelative(-7f, -4.1f)
                close()
            }
            // Dark outline of the small cube, built the same way as the white outline at 169: an
            // outer contour plus three oppositely wound face subpaths that leave edge lines.
            path(
                fill = SolidColor(Color(0xFF444444)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(20.2f, 80f)
                lineToRelative(7.1f, 4.1f)
                curveToRelative(0.1f, 0.1f, 0.1f, 0.1f, 0.2f, 0.1f)
                reflectiveCurveToRelative(0.1f, 0f, 0.2f, -0.1f)
                lineToRelative(7.1f, -4.1f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.2f, 0.2f, -0.3f)
                verticalLineToRelative(-8.2f)
                curveToRelative(0f, -0.1f, -0.1f, -0.3f, -0.2f, -0.3f)
                lineToRelative(-7.1f, -4.1f)
                curveToRelative(-0.1f, -0.1f, -0.3f, -0.1f, -0.4f, 0f)
                lineToRelative(-7.1f, 4.1f)
                curveToRelative(-0.1f, 0.1f, -0.2f, 0.2f, -0.2f, 0.3f)
                verticalLineToRelative(8.1f)
                curveToRelative(0f, 0.1f, 0.1f, 0.3f, 0.2f, 0.4f)
                close()
                moveTo(27.5f, 67.9f)
                lineToRelative(6.2f, 3.6f)
                lineToRelative(-6.2f, 3.7f)
                lineToRelative(-6.2f, -3.7f)
                lineToRelative(6.2f, -3.6f)
                // From (27.5, 67.9) this move lands on (28.3, 75.5), the start of the right face
                // hole.
                moveToRelative(0.8f, 7.6f)
                lineToRelative(5.8f, -3.3f)
                verticalLineToRelative(7.2f)
                lineToRelative(-6.2f, 3.5f)
                verticalLineToRelative(-7.2f)
                // The previous subpath ended at (27.9, 75.7); moving by (-7, 3.2) gives (20.9,
                // 78.9), the lower-left corner of the left face hole.
                moveToRelative(-7f, 3.2f)
                verticalLineToRelative(-6.7f)
                lineToRelative(5.8f, 3.3f)
                lineToRelative(0.4f, 0.3f)
                lineTo(27.1f, 83f)
                lineToRelative(-6.2f, -3.6f)
            }
            // Smallest cube hexagon from (30.7, 74.1) to (39.9, 84.7), drawn over both larger
            // cubes.
            path(
                fill = SolidColor(Color(0xFF517889)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(35.3f, 74.1f)
                lineToRelative(-4.6f, 2.6f)
                verticalLineTo(82f)
                lineToRelative(4.6f, 2.7f)
                lineToRelative(4.6f, -2.7f)
                verticalLineToRelative(-5.3f)
                close()
            }
            // Top and bottom face rhombi. They lie inside the hexagon above and use the same
            // colour.
            path(
                fill = SolidColor(Color(0xFF517889)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(30.7f, 76.7f)
                lineToRelative(4.6f, 2.6f)
                lineToRelative(4.6f, -2.6f)
                lineToRelative(-4.6f, -2.6f)
                close()
                moveTo(30.7f, 82f)
                lineToRelative(4.6f, 2.7f)
                lineToRelative(4.6f, -2.7f)
                lineToRelative(-4.6f, -2.7f)
                close()
            }
            // White outline of the smallest cube, using the same contour-and-holes scheme as the
            // other two outlines.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ){
                moveTo(30.6f, 82.3f)
                lineToRelative(4.6f, 2.7f)
                curveToRelative(0.1f, 0f, 0.1f, 0.1f, 0.1f, 0.1f)
                reflectiveCurveToRelative(0.1f, 0f, 0.1f, -0.1f)
                lineToRelative(4.6f, -2.7f)
                curveToRelative(0.1f, -0.1f, 0.1f, -0.1f, 0.1f, -0.3f)
                verticalLineToRelative(-5.3f)
                curveToRelative(0f, -0.1f, -0.1f, -0.2f, -0.1f, -0.3f)
                lineToRelative(-4.6f, -2.7f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.1f, -0.3f, 0f)
                lineToRelative(-4.6f, 2.7f)
                curveToRelative(-0.1f, 0.1f, -0.1f, 0.1f, -0.1f, 0.3f)
                lineTo(30.4f, 82f)
                curveToRelative(0.1f, 0.1f, 0.1f, 0.2f, 0.2f, 0.3f)
                close()
                moveTo(35.3f, 74.4f)
                lineToRelative(4.1f, 2.3f)
                lineToRelative(-4.1f, 2.3f)
                lineToRelative(-4.1f, -2.4f)
                lineToRelative(4.1f, -2.2f)
                // The relative move from (35.3, 74.4) gives (35.9, 79.3), the top-left corner of
                // the right face hole.
                moveToRelative(0.6f, 4.9f)
                lineToRelative(3.7f, -2.2f)
                verticalLineToRelative(4.7f)
                lineToRelative(-4.1f, 2.3f)
                verticalLineToRelative(-4.6f)
                // The previous face ended at (35.5, 79.3); moving by (-4.5, 2) gives (31.0, 81.3),
                // the lower-left corner of the left face hole.
                moveToRelative(-4.5f, 2f)
                verticalLineToRelative(-4.3f)
                lineToRelative(3.7f, 2.2f)
                lineToRelative(0.3f, 0.1f)
                verticalLineToRelative(4.6f)
                lineToRelative(-4.1f, -2.3f)
            }
        }.build()
        
        // Non-null here because the line above has just assigned it.
        return cachedVividPs1!!
    }

/**
 * File-private, so only the getter above can set it. It stays null until the first read, and after
 * that it is never reset.
 */
private var cachedVividPs1: ImageVector? = null
