/*
 * Builds a 72 by 96 document icon with an ignore symbol on first access and returns the same
 * cached ImageVector afterwards. A white page and a white folded corner go down first. Grey shapes
 * are then layered over them: a page border, a fold outline and a circle crossed by a diagonal
 * bar. The border and the circle rely on inner contours wound opposite to their outer contours.
 * Under the default non-zero fill these inner contours cut holes, so the white beneath shows
 * through.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter first builds the icon, and holds the built instance after that.
 */
private var cachedVividTfignore: ImageVector? = null

val DocumentIcons.VividTfignore: ImageVector
    get() {
        // Returns early after the first build, so the builder runs at most once per process.
        if (cachedVividTfignore != null) return cachedVividTfignore!!

        // The white paths must be added before the grey ones, because later paths paint over
        // earlier ones.
        cachedVividTfignore = ImageVector.Builder(
            name = "VividTfignore",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Folded corner
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // This white triangle fills the corner area that the page shape cuts away, so the
                // fold region is white and not transparent.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Main page background
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The page outline is the same as the grey page in the TeX icon, but here it is
                // filled white as the backdrop.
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
            // ==========================================
            // Page outline
            // ==========================================
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // The outer contour follows the whole page edge, including the diagonal corner
                // from (51.5,0.7) to (71.5,23).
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

                // The inner contour runs in the opposite direction to the outer one, so non-zero
                // fill leaves it hollow. The result is a grey border 4 units thick, with inner
                // edges at x=4, x=68, y=4 and y=92.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }

            // Fold outline and ignore symbol
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // Fold outline
                moveTo(48f, 26f)
                // The fold outline is a 4-unit-wide L, made of a vertical bar at x 48 to 52 and a
                // horizontal bar at y 24 to 28, with rounded ends.
                lineTo(48f, 4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                lineTo(50f, 28f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()

                // Circle
                moveTo(50.5f, 36f)
                // The circle is four quarter curves through (21.5,36), (21.5,65), (50.5,65) and
                // back to the start. Its centre is near (36,50.5) and its radius about 14.5.
                curveToRelative(-8f, -8f, -21f, -8f, -29f, 0f)
                reflectiveCurveToRelative(-8f, 21f, 0f, 29f)
                reflectiveCurveToRelative(21f, 8f, 29f, 0f)
                reflectiveCurveToRelative(8f, -21f, 0f, -29f)
                close()

                // Inner halves, leaving a diagonal bar across the circle
                moveTo(23.3f, 58.7f)
                // This half is wound opposite to the circle, so under non-zero fill it is cut out.
                // Its straight edge runs from (44.2,37.8) back to (23.3,58.7).
                curveToRelative(-3.8f, -5.9f, -3.1f, -13.8f, 2f, -18.9f)
                reflectiveCurveToRelative(13f, -5.8f, 18.9f, -2f)
                lineTo(23.3f, 58.7f)
                close()

                moveTo(27.8f, 63.2f)
                // The second half's straight edge runs parallel to the first, offset by 4.5 in
                // both x and y. The grey strip left between the two edges is the diagonal bar.
                lineToRelative(20.9f, -20.9f)
                curveToRelative(3.8f, 5.9f, 3.1f, 13.8f, -2f, 18.9f)
                reflectiveCurveToRelative(-13f, 5.8f, -18.9f, 2f)
                close()
            }
        }.build()

        // Non-null here because the field is assigned just above.
        return cachedVividTfignore!!
    }
