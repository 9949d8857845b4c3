/*
 * Builds one document-style icon as an ImageVector extension on DocumentIcons, drawn in a 72 by 96
 * viewport and cached after the first read. The getter returns the vector held in the private
 * top-level field when there is one. Otherwise it runs the Builder, adds five fill-only paths,
 * stores the result and returns it. Later paths paint over earlier ones: a white sheet with its
 * top-right corner cut away, three grey sliders, a white corner flap, a grey border ring, and a
 * grey L-shaped band edging the fold.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter builds the vector on the first read rather than eagerly, and every later read returns
 * the instance kept in _vividEditorconfig.
 */
public val DocumentIcons.VividEditorconfig: ImageVector
    get() {
        // This is the cache-hit path, so no paths are rebuilt. The double-bang is needed because
        // Kotlin does not smart-cast a mutable top-level property after a null check.
        if (_vividEditorconfig != null) {
            return _vividEditorconfig!!
        }
        // The default size equals the viewport, so at natural size one path unit is one dp. Drawn
        // at 36 by 48 dp, each unit becomes 0.5 dp.
        _vividEditorconfig = Builder(name = "VividEditorconfig", defaultWidth = 72.0.dp,
                defaultHeight = 96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Sheet background
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // The sheet has 2-unit rounded corners at left and bottom. It runs from (72,28)
                // back to (50,28), curves to (48,26) and goes up x=48 to the top, so the 24 by 28
                // top-right region x 48–72, y 0–28 is left unfilled for the fold.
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
            // Every path in this file has a null stroke and zero width, so each shape is fill-only
            // and the miter value of 4 has no effect.
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Three vertical sliders with knobs
                moveTo(42.3f, 44.7f)
                // The first slider is a rod near x=36.5 with round 2.1-radius caps, from y=29.9
                // down to 71.0. Its oval knob spans x 30.7 to 42.3 and is centred at y=44.7. This
                // subpath starts at the knob's right edge.
                curveToRelative(0.0f, -2.5f, -1.5f, -4.5f, -3.7f, -5.4f)
                lineTo(38.6f, 32.0f)
                curveToRelative(0.0f, -1.2f, -0.9f, -2.1f, -2.1f, -2.1f)
                reflectiveCurveToRelative(-2.1f, 0.9f, -2.1f, 2.1f)
                verticalLineToRelative(7.3f)
                curveToRelative(-2.2f, 0.8f, -3.7f, 2.9f, -3.7f, 5.4f)
                reflectiveCurveToRelative(1.5f, 4.6f, 3.7f, 5.4f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(18.4f)
                curveToRelative(0.0f, 1.2f, 0.9f, 2.1f, 2.1f, 2.1f)
                reflectiveCurveToRelative(2.1f, -0.9f, 2.1f, -2.1f)
                lineTo(38.5f, 50.5f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.4f, -0.8f, 3.9f, -2.9f, 3.9f, -5.4f)
                close()
                // This circle has radius 1.6 and is centred on the first knob at (36.5,44.7), as a
                // separate subpath of the same grey path. Under the default nonzero fill rule it
                // shows as a hole only if it is wound opposite to the knob outline.
                moveTo(36.5f, 46.3f)
                curveToRelative(-0.9f, 0.0f, -1.6f, -0.7f, -1.6f, -1.6f)
                reflectiveCurveToRelative(0.7f, -1.6f, 1.6f, -1.6f)
                reflectiveCurveToRelative(1.6f, 0.7f, 1.6f, 1.6f)
                reflectiveCurveToRelative(-0.7f, 1.6f, -1.6f, 1.6f)
                close()
                // The second slider's rod sits near x=51.2, with its knob centred at (51.2,54.7),
                // lower than the first slider's knob. The final 0.2-unit horizontal step bridges
                // x=53.1 back to the start at 53.3.
                moveTo(53.3f, 32.1f)
                curveToRelative(0.0f, -1.2f, -0.9f, -2.1f, -2.1f, -2.1f)
                reflectiveCurveToRelative(-2.1f, 0.9f, -2.1f, 2.1f)
                verticalLineToRelative(17.2f)
                curveToRelative(-2.2f, 0.8f, -3.7f, 2.9f, -3.7f, 5.4f)
                reflectiveCurveToRelative(1.5f, 4.6f, 3.7f, 5.4f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(8.4f)
                curveToRelative(0.0f, 1.2f, 0.9f, 2.1f, 2.1f, 2.1f)
                reflectiveCurveToRelative(2.1f, -0.9f, 2.1f, -2.1f)
                verticalLineToRelative(-8.4f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.2f, -0.8f, 3.7f, -2.9f, 3.7f, -5.4f)
                reflectiveCurveToRelative(-1.5f, -4.5f, -3.7f, -5.4f)
                lineTo(53.1f, 32.1f)
                horizontalLineToRelative(0.2f)
                close()
                moveTo(51.2f, 56.3f)
                curveToRelative(-0.9f, 0.0f, -1.6f, -0.7f, -1.6f, -1.6f)
                reflectiveCurveToRelative(0.7f, -1.6f, 1.6f, -1.6f)
                reflectiveCurveToRelative(1.6f, 0.7f, 1.6f, 1.6f)
                reflectiveCurveToRelative(-0.7f, 1.6f, -1.6f, 1.6f)
                close()
                // The third slider matches the second at x≈21.8 with its knob also at y=54.7, but
                // it is traced from the bottom cap upward. Its closing 0.2-unit step returns to
                // the start x of 19.7.
                moveTo(19.7f, 68.9f)
                curveToRelative(0.0f, 1.2f, 0.9f, 2.1f, 2.1f, 2.1f)
                reflectiveCurveToRelative(2.1f, -0.9f, 2.1f, -2.1f)
                verticalLineToRelative(-8.4f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.2f, -0.8f, 3.7f, -2.9f, 3.7f, -5.4f)
                reflectiveCurveToRelative(-1.5f, -4.5f, -3.7f, -5.4f)
                lineTo(23.8f, 32.1f)
                curveToRelative(0.0f, -1.2f, -0.9f, -2.1f, -2.1f, -2.1f)
                reflectiveCurveToRelative(-2.1f, 0.9f, -2.1f, 2.1f)
                verticalLineToRelative(17.2f)
                curveToRelative(-2.2f, 0.8f, -3.7f, 2.9f, -3.7f, 5.4f)
                reflectiveCurveToRelative(1.5f, 4.6f, 3.7f, 5.4f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(8.4f)
                horizontalLineToRelative(0.2f)
                close()
                moveTo(21.8f, 53.1f)
                curveToRelative(0.9f, 0.0f, 1.6f, 0.7f, 1.6f, 1.6f)
                reflectiveCurveToRelative(-0.7f, 1.6f, -1.6f, 1.6f)
                reflectiveCurveToRelative(-1.6f, -0.7f, -1.6f, -1.6f)
                reflectiveCurveToRelative(0.7f, -1.6f, 1.6f, -1.6f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Corner flap
                moveTo(71.9f, 24.0f)
                // The flap has corners near (52,1.2), (71.5,23) and (52,24) and fills most of the
                // cut corner; it is painted after the sliders. The 4-unit strips at x 48–52 and y
                // 24–28 around it are covered by the last path.
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Sheet outline
                moveTo(0.0f, 94.0f)
                // The outer subpath runs clockwise on screen around the whole sheet and its
                // diagonal corner. The inner subpath runs the other way, so under the nonzero
                // default fill the inside cancels out and only a 4-unit border is painted.
                lineTo(0.0f, 2.0f)
                curveTo(0.0f, 0.9f, 0.9f, 0.0f, 2.0f, 0.0f)
                horizontalLineToRelative(48.0f)
                curveToRelative(0.6f, 0.0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20.0f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72.0f, 94.0f)
                curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(2.0f, 96.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                // The inner boundary is inset 4 units, covering x 4 to 68 and y 4 to 92, with its
                // own diagonal from (49.1,4) to (68,25.1).
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Folded corner
                moveTo(48.0f, 26.0f)
                // This is an L-shaped band 4 units wide. It runs up x 48–52 from y=26 to a round
                // cap at y=2, then along y 24–28 to a round cap at x=70, covering the strips the
                // flap leaves bare.
                verticalLineTo(4.0f)
                curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                verticalLineToRelative(20.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
            }
        }
        .build()
        // This line is reached only after the build, so the field was just assigned.
        return _vividEditorconfig!!
    }

/**
 * The getter's cache is null until the first read, and nothing in this file resets it.
 */
private var _vividEditorconfig: ImageVector? = null
