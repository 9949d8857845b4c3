/*
 * Defines a document-page icon as a Compose ImageVector, built lazily on first access and then
 * cached in a private backing variable. It stacks four filled paths in draw order: two white
 * shapes for the page face and the folded corner, then two grey shapes drawn over them. The grey
 * shapes are the page outline, the fold crease and a circle-with-slash mark. The grey shapes get
 * their holes from subpaths wound against their outer contour rather than from a separate fill
 * rule.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividNpmignore: ImageVector
    get() {
        // The first call builds and stores the vector, so later calls return that same instance
        // without rebuilding the paths.
        if (_VividNpmignore != null) {
            return _VividNpmignore!!
        }
        // The viewport matches the default size, so one path unit equals one dp.
        _VividNpmignore = ImageVector.Builder(
            name = "VividNpmignore",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // This is the white triangle under the folded corner, closed along y = 24 between x =
            // 52 and x ≈ 72.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // This is the white page face with the top-right block from x = 48..72 and y =
                // 0..28 cut away, leaving room for the fold.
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
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The outer contour runs clockwise on screen: up the left edge, along the top and
                // down the beveled right side.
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
                // This inner contour runs the other way, so under the default nonzero fill it
                // becomes a hole and leaves a 4-unit grey border.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(48f, 26f)
                lineTo(48f, 4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                // The reflective curve mirrors the previous second control point (48.9, 2) about
                // (50, 2), giving (51.1, 2), which makes a smooth round cap ending at (52, 4).
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                lineTo(50f, 28f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // This circle is centred at (36, 50.5) and is drawn through four mirrored quarter
                // curves, counterclockwise on screen.
                moveTo(50.5f, 36f)
                curveToRelative(-8f, -8f, -21f, -8f, -29f, 0f)
                reflectiveCurveToRelative(-8f, 21f, 0f, 29f)
                reflectiveCurveToRelative(21f, 8f, 29f, 0f)
                reflectiveCurveToRelative(8f, -21f, 0f, -29f)
                close()
                // Both inner pieces wind clockwise, against the circle, so they are cut out and
                // leave a ring plus a diagonal bar.
                moveTo(23.3f, 58.7f)
                curveToRelative(-3.8f, -5.9f, -3.1f, -13.8f, 2f, -18.9f)
                reflectiveCurveToRelative(13f, -5.8f, 18.9f, -2f)
                lineTo(23.3f, 58.7f)
                close()
                moveTo(27.8f, 63.2f)
                // The bar's edges are parallel, offset by 4.5 units in x and y, so the bar is
                // about 6.4 units wide.
                lineToRelative(20.9f, -20.9f)
                curveToRelative(3.8f, 5.9f, 3.1f, 13.8f, -2f, 18.9f)
                reflectiveCurveToRelative(-13f, 5.8f, -18.9f, 2f)
                close()
            }
        }.build()

        return _VividNpmignore!!
    }

/**
 * This backing variable is null until the getter first runs.
 */
@Suppress("ObjectPropertyName")
private var _VividNpmignore: ImageVector? = null
