/*
 * Defines a lazily built 72 by 96 document icon and caches it in a private top-level variable, so
 * the getter constructs the vector only on first access and returns the stored instance
 * afterwards. The builder adds five paths, and they paint in the order declared, so each covers
 * the ones before it. The gray body and folded corner come first, then a white box plus white "RU"
 * letters, then a gray emblem of triangles. Last comes an exact copy of the emblem geometry whose
 * fill is fully transparent, so only its white stroke shows over the gray triangles.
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

/** Icono de documento RU (vivid): silueta de documento, texto "RU" y emblema. */
public val DocumentIcons.VividRu: ImageVector
    get() {
        // The first read finds the cache empty and falls through to build, and every later read
        // returns the same ImageVector without rebuilding any paths.
        if (_VividRu != null) {
            return _VividRu!!
        }
        // The viewport matches the default size in dp, so at default size one path unit is one dp,
        // and the box at x 6..66 spans 60 dp.
        _VividRu = Builder(
            name = "VividRu",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Documento (silueta gris)
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The outline starts at (0,2), runs down to y=94 and rounds the bottom-left corner
                // with a radius of 2 to (2,96). It then crosses 68 units to x=70 and rounds again
                // to (72,94).
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // Rising only to y=28 and then stepping in to x=48 leaves a notch of roughly x
                // 48..72, y 0..28 at the top right, where the next path draws the fold.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Esquina doblada
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The fold triangle runs from (71.9,24) through (71.5,23) to (52,1.2), down to
                // (52,24) and back right. It sits inside the notch, 2 to 4 units clear of the body
                // edges, so a visible gap separates it from the sheet.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Recuadro blanco y texto "RU"
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The white rectangle spans (6,41) to (66,90), 60 by 49 units, and forms the
                // background that the emblem paths later paint over.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()

                // The outer contour of the R runs between y=6.4 and y=20.7, so the letters sit
                // over the gray body above the white box.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // The bowl contour winds the opposite way to the outer R contour: it rises, goes
                // left, descends and returns right. Under the NonZero rule that yields winding
                // zero inside it, so the bowl stays unpainted and the gray body shows through.
                moveTo(10.5f, 13.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13.0f)
                horizontalLineToRelative(0.6f)
                close()

                // The U has stems at x 18.7..22 and 25..28.3 running down to y=16, and outer
                // curves bring its lowest point to about y=20.9.
                moveTo(18.7f, 6.4f)
                lineTo(22.0f, 6.4f)
                lineTo(22.0f, 16.0f)
                curveToRelative(0.0f, 1.4f, 0.6f, 1.9f, 1.5f, 1.9f)
                // The reflective curve mirrors the previous second control point (22.6,17.9) about
                // the current point (23.5,17.9), which gives a first control of (24.4,17.9), so
                // the inner bottom of the U is symmetric about x=23.5.
                reflectiveCurveTo(25.0f, 17.4f, 25.0f, 16.0f)
                lineTo(25.0f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineTo(28.3f, 16.0f)
                curveToRelative(0.0f, 3.0f, -1.9f, 4.9f, -4.7f, 4.9f)
                curveToRelative(-2.9f, 0.0f, -4.8f, -1.9f, -4.8f, -4.9f)
                lineTo(18.8f, 6.4f)
                close()
            }
            // Emblema (relleno gris)
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The emblem is eleven closed triangles tiling the 36 by 36 square from (18,47.5)
                // to (54,83.5), which lies wholly inside the white box, and they are filled gray
                // here.
                moveTo(54.0f, 47.5f)
                verticalLineToRelative(36.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(9.0f, -9.0f)
                close()

                // This triangle has its base along the bottom edge, from (18,83.5) to (54,83.5),
                // with its apex at (27,74.5), so it mirrors the triangle above across the square's
                // diagonal.
                moveTo(18.0f, 83.5f)
                horizontalLineToRelative(36.0f)
                lineToRelative(-27.0f, -9.0f)
                lineToRelative(-9.0f, 9.0f)
                close()

                moveTo(27.0f, 74.5f)
                lineToRelative(27.0f, 9.0f)
                lineToRelative(-18.0f, -18.0f)
                lineToRelative(-9.0f, 9.0f)
                close()

                moveTo(36.0f, 65.5f)
                lineToRelative(18.0f, 18.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(-9.0f, 9.0f)
                close()

                // These six small triangles have legs of 9 units and step along the diagonal from
                // (18,83.5) up to (54,47.5), filling the staircase left between the larger
                // triangles.
                moveTo(18.0f, 74.5f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                horizontalLineToRelative(-9.0f)
                close()

                moveTo(36.0f, 65.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()

                moveTo(45.0f, 56.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()

                moveTo(54.0f, 47.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()

                moveTo(27.0f, 65.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()

                moveTo(36.0f, 56.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()

                moveTo(45.0f, 47.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
            }
            // Emblema — contorno blanco, relleno transparente
            path(
                fill = SolidColor(Color(0xFF992315)),
                stroke = SolidColor(Color(0xFFFFFFFF)),
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
                fillAlpha = 0.0f,
                )
            {
                // Every subpath repeats the gray emblem coordinate for coordinate. With fillAlpha
                // at 0 the red fill never shows, and the 1-unit white stroke is centred on each
                // edge, so 0.5 unit falls on each side and draws white seams between the gray
                // triangles.
                moveTo(54.0f, 47.5f)
                verticalLineToRelative(36.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(9.0f, -9.0f)
                close()

                moveTo(18.0f, 83.5f)
                horizontalLineToRelative(36.0f)
                lineToRelative(-27.0f, -9.0f)
                lineToRelative(-9.0f, 9.0f)
                close()

                moveTo(27.0f, 74.5f)
                lineToRelative(27.0f, 9.0f)
                lineToRelative(-18.0f, -18.0f)
                lineToRelative(-9.0f, 9.0f)
                close()

                moveTo(36.0f, 65.5f)
                lineToRelative(18.0f, 18.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(-9.0f, 9.0f)
                close()

                moveTo(18.0f, 74.5f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                horizontalLineToRelative(-9.0f)
                close()

                moveTo(36.0f, 65.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()

                moveTo(45.0f, 56.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()

                moveTo(54.0f, 47.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()

                moveTo(27.0f, 65.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()

                moveTo(36.0f, 56.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()

                moveTo(45.0f, 47.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
            }
        }.build()
        // Reached right after the assignment above, so the variable is non-null at this point on
        // the build path.
        return _VividRu!!
    }

/**
 * The annotation silences the naming inspection that flags the leading underscore in the backing
 * variable's name.
 */
@Suppress("ObjectPropertyName")
private var _VividRu: ImageVector? = null
