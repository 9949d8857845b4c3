/*
 * Builds a document-style icon as a Compose ImageVector and exposes it through the VividIni
 * extension property on DocumentIcons. The vector is built on first access and then kept in a
 * file-private cache. On a miss, the getter runs ImageVector.Builder, adds four filled paths,
 * builds the vector, stores it and returns it. Paint order matters because later paths cover
 * earlier ones: gray page, gray corner flap, a white panel with white glyph shapes, then gray
 * slider marks over the white panel.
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
 * Cache for the built vector; null until the first read of VividIni, then set for the rest of the
 * process, so every later read returns the same instance.
 */
private var vividIniIcon: ImageVector? = null

/**
 * Extension property with only a getter, so each read goes through the cache check below rather
 * than holding a backing field.
 */
public val DocumentIcons.VividIni: ImageVector
    get() {
        // Cache hit path: skips rebuilding all four paths and returns the stored vector.
        if (vividIniIcon != null) {
            return vividIniIcon!!
        }
        // Viewport 72 by 96 equals the default 72dp by 96dp, so at default size one path unit maps
        // to one dp; scaling the icon keeps the 3:4 aspect.
        vividIniIcon = ImageVector.Builder(
            name = "VividIni",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Page body: a 72 by 96 outline with radius-2 corners and the top-right region from
            // x=48 to 72 and y=0 to 28 cut away to leave room for the flap.
            path(
                fill = SolidColor(
                    Color(0XFF999999),
                ),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Traced: (0,2) down to (0,94), corner to (2,96), across to (70,96), corner to
                // (72,94), then up the right edge.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // Stops at y=28 and turns left to x=50, so the notch's lower edge sits 28 units
                // below the top.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Corner flap drawn as a separate gray triangle inside the notch, inset from it so a
            // gap shows between page and flap.
            path(
                fill = SolidColor(
                    Color(0XFF999999),
                ),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Triangle corners are (71.9,24), (52,1.2) and (52,24): 4 units inside the notch
                // edges at x=48 and y=28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Everything in this white path sits over the gray page, so it reads as cut-outs; each
            // subpath is closed on its own.
            path(
                fill = SolidColor(
                    Color(0XFFffffff),
                ),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Panel rectangle from (6,41) to (66,90), 60 wide and 49 tall; the gray sliders in
                // the last path are drawn inside it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // First glyph: a bar from x=6.6 to 9.9 and y=6.4 to 20.7, a 3.3 by 14.3 block in
                // the band above the panel.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // Second glyph spans x=13.6 to 23.1 over the same 14.3 height; the relative lines
                // and reflected curves form its two slanted strokes between the uprights.
                moveTo(13.6f, 6.4f)
                lineTo(17.0f, 6.4f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1.0f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveTo(20.0f, 13.9f, 20.0f, 13.0f)
                lineTo(20.0f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1.0f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(13.5f, 6.4f)
                horizontalLineToRelative(0.1f)
                close()
                // Third glyph repeats the first bar's 3.3 by 14.3 size, placed at x=26.9.
                moveTo(26.9f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(26.9f, 6.4f)
                close()
            }
            // Drawn last so these gray shapes sit on top of the white panel: three vertical stems,
            // each with a knob, plus a small circle subpath of radius 1.4 at each knob centre.
            path(
                fill = SolidColor(
                    Color(0XFF999999),
                ),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Middle stem, around x=36.2, runs from about y=47 to 84 with its knob near y=60.
                moveTo(41.4f, 60.3f)
                curveToRelative(0.0f, -2.3f, -1.4f, -4.1f, -3.3f, -4.9f)
                verticalLineToRelative(-6.6f)
                curveToRelative(0.0f, -1.1f, -0.8f, -1.9f, -1.9f, -1.9f)
                curveToRelative(-1.1f, 0.0f, -1.9f, 0.8f, -1.9f, 1.9f)
                verticalLineToRelative(6.6f)
                curveToRelative(-2.0f, 0.7f, -3.3f, 2.6f, -3.3f, 4.9f)
                curveToRelative(0.0f, 2.3f, 1.4f, 4.1f, 3.3f, 4.9f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(16.6f)
                curveToRelative(0.0f, 1.1f, 0.8f, 1.9f, 1.9f, 1.9f)
                curveToRelative(1.1f, 0.0f, 1.9f, -0.8f, 1.9f, -1.9f)
                lineTo(38.0f, 65.5f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.1f, -0.6f, 3.5f, -2.5f, 3.5f, -4.8f)
                close()
                // Circle centred near (36.1,60.4), radius 1.4, traced as four quarter curves.
                moveTo(36.1f, 61.8f)
                curveToRelative(-0.8f, 0.0f, -1.4f, -0.6f, -1.4f, -1.4f)
                curveToRelative(0.0f, -0.8f, 0.6f, -1.4f, 1.4f, -1.4f)
                curveToRelative(0.8f, 0.0f, 1.4f, 0.6f, 1.4f, 1.4f)
                curveToRelative(0.1f, 0.7f, -0.6f, 1.4f, -1.4f, 1.4f)
                close()
                // Right stem, around x=49.4; its knob sits lower, centred near y=69.4, so the
                // three knobs are not aligned.
                moveTo(51.3f, 49.0f)
                curveToRelative(0.0f, -1.1f, -0.8f, -1.9f, -1.9f, -1.9f)
                curveToRelative(-1.1f, 0.0f, -1.9f, 0.8f, -1.9f, 1.9f)
                verticalLineToRelative(15.5f)
                curveToRelative(-2.0f, 0.7f, -3.3f, 2.6f, -3.3f, 4.9f)
                reflectiveCurveToRelative(1.4f, 4.1f, 3.3f, 4.9f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(7.6f)
                curveToRelative(0.0f, 1.1f, 0.8f, 1.9f, 1.9f, 1.9f)
                curveToRelative(1.1f, 0.0f, 1.9f, -0.8f, 1.9f, -1.9f)
                verticalLineToRelative(-7.6f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.0f, -0.7f, 3.3f, -2.6f, 3.3f, -4.9f)
                reflectiveCurveToRelative(-1.4f, -4.1f, -3.3f, -4.9f)
                lineTo(51.1f, 49.0f)
                horizontalLineToRelative(0.2f)
                close()
                // Circle centred near (49.4,69.4); the reflective curves mirror the previous
                // control point to keep the quarters smooth.
                moveTo(49.4f, 70.8f)
                curveToRelative(-0.8f, 0.0f, -1.4f, -0.6f, -1.4f, -1.4f)
                reflectiveCurveToRelative(0.6f, -1.4f, 1.4f, -1.4f)
                curveToRelative(0.8f, 0.0f, 1.4f, 0.6f, 1.4f, 1.4f)
                reflectiveCurveToRelative(-0.6f, 1.4f, -1.4f, 1.4f)
                close()
                // Left stem, around x=22.9, traced starting from its bottom end at y≈82 and going
                // up, with its knob near y=69.3.
                moveTo(21.0f, 82.1f)
                curveToRelative(0.0f, 1.1f, 0.8f, 1.9f, 1.9f, 1.9f)
                reflectiveCurveToRelative(1.9f, -0.8f, 1.9f, -1.9f)
                verticalLineToRelative(-7.6f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.0f, -0.7f, 3.3f, -2.6f, 3.3f, -4.9f)
                reflectiveCurveToRelative(-1.4f, -4.1f, -3.3f, -4.9f)
                lineTo(24.7f, 49.0f)
                curveToRelative(0.0f, -1.1f, -0.8f, -1.9f, -1.9f, -1.9f)
                reflectiveCurveToRelative(-1.9f, 0.8f, -1.9f, 1.9f)
                verticalLineToRelative(15.5f)
                curveToRelative(-2.0f, 0.7f, -3.3f, 2.6f, -3.3f, 4.9f)
                reflectiveCurveToRelative(1.4f, 4.1f, 3.3f, 4.9f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(7.6f)
                curveToRelative(0.0f, -0.2f, 0.2f, -0.2f, 0.2f, -0.2f)
                close()
                // Circle for the left knob, centred near (22.9,69.3) with radius 1.4.
                moveTo(22.9f, 67.9f)
                curveToRelative(0.8f, 0.0f, 1.4f, 0.6f, 1.4f, 1.4f)
                reflectiveCurveToRelative(-0.6f, 1.4f, -1.4f, 1.4f)
                reflectiveCurveToRelative(-1.4f, -0.6f, -1.4f, -1.4f)
                reflectiveCurveToRelative(0.6f, -1.4f, 1.4f, -1.4f)
                close()
            }
        }.build()
        // Reached only after the assignment above, so the cache holds a value when this line runs.
        return vividIniIcon!!
    }
