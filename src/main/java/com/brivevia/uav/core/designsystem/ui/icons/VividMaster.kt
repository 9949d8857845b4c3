/*
 * Builds, on first access, a 72-by-96 vector picture of a sheet of paper with a folded top-right
 * corner, a grey crown and the word MASTER, and keeps it in a file-level variable so later reads
 * get the same object. The getter checks that variable and, if it is empty, runs one
 * ImageVector.Builder pass that adds seven filled paths in painting order. It stores the built
 * result before returning it. Each path is drawn over the ones before it, so the white fills come
 * first and the grey border, fold line, lettering and crown show on top of them.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first getter call and can only be set in this file because it is private.
 * Two threads reading at the same time could each build a vector of equal content; the last
 * assignment wins.
 */
private var cachedVividMaster: ImageVector? = null

val DocumentIcons.VividMaster: ImageVector
    get() {
        // On a cache hit this returns early and skips the whole builder pass. The null check and
        // the return use the same read, so the value returned is the one just checked.
        cachedVividMaster?.let { return it }

        // The viewport equals the default size, so one path unit is one dp and every coordinate
        // below is measured from the top-left corner, with y growing downward. The 72:96 ratio
        // makes a 3:4 portrait sheet.
        val result = ImageVector.Builder(
            name = "VividMaster",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Paper fill
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The outline starts 2 units below the top-left corner and runs down the left edge
                // to y 94, which leaves room for the rounded corners at both ends.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                // Control points 1.1 along each edge roughly match a quarter circle of radius 2,
                // here turning from (0, 94) to (2, 96). The same pattern rounds the other corners.
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // From (72, 94) the outline climbs only to y 28 and then turns left to x 50. The
                // white sheet therefore leaves out the top-right area from x 48 to 72 and y 0 to
                // 28, which the fold fill and fold line paint instead.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                // After a rounded inner corner at (48, 26), a straight climb to the top edge
                // closes the notch for the dog-ear.
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            // Dog-ear fold fill (white)
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Triangle with corners near (71.9, 24), (52, 1.2) and (52, 24) that fills the
                // dog-ear white beneath the later grey border and fold line.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // MASTER lettering (grey)
            path(fill = SolidColor(Color(0xFF656666))) {
                // M
                moveTo(7.6f, 70.4f)
                // All letters share one path and lie between y 70.4 and y 84.7, a cap height of
                // 14.3. Each letter starts with its own moveTo, so each is a separate contour of a
                // single fill.
                horizontalLineToRelative(3.3f)
                lineToRelative(1.2f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous control point, which keeps the M's
                // middle point smooth.
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.2f, -6f)
                horizontalLineToRelative(3.3f)
                lineToRelative(0.8f, 14.3f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.8f, 4.1f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(-0.8f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                lineTo(6.8f, 84.7f)
                lineToRelative(0.8f, -14.3f)
                close()
                // A
                moveTo(22.5f, 70.4f)
                horizontalLineToRelative(3.2f)
                lineToRelative(3.2f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.5f, -3f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(-0.5f, 3f)
                horizontalLineToRelative(-3f)
                lineToRelative(3.3f, -14.3f)
                close()
                // This second contour is the A's counter. It winds opposite to the outer letter,
                // so under the default non-zero fill rule it stays empty.
                moveTo(25f, 79f)
                lineToRelative(-0.5f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                lineTo(24f, 73.7f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.4f, 2.8f)
                lineTo(25f, 79f)
                close()
                // S
                moveTo(30.9f, 80.7f)
                curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.1f, 1.2f)
                reflectiveCurveToRelative(1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0f, -2f, -4.3f, -2.1f, -4.3f, -6.2f)
                curveToRelative(0f, -2.4f, 1.5f, -4.3f, 4.1f, -4.3f)
                curveToRelative(1.1f, 0f, 2.2f, 0.3f, 3.1f, 1f)
                lineTo(36f, 74.1f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-0.8f, 0f, -1.2f, 0.6f, -1.2f, 1.2f)
                curveToRelative(0f, 2.1f, 4.3f, 2f, 4.3f, 6.1f)
                curveToRelative(0f, 2.3f, -1.3f, 4.4f, -4f, 4.4f)
                curveToRelative(-1.3f, 0f, -2.6f, -0.5f, -3.6f, -1.4f)
                lineToRelative(1.3f, -2.8f)
                close()
                // T
                moveTo(41f, 73.3f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(8.6f)
                verticalLineToRelative(2.9f)
                lineTo(44f, 73.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3f)
                lineTo(41f, 73.3f)
                close()
                // E
                moveTo(48.4f, 70.4f)
                horizontalLineToRelative(6.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.5f)
                lineTo(51.4f, 76f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(2.9f)
                lineTo(55f, 81.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-6.6f)
                lineTo(48.4f, 70.4f)
                close()
                // R
                moveTo(56.9f, 70.4f)
                lineTo(61f, 70.4f)
                curveToRelative(0.5f, 0f, 1.2f, 0.1f, 1.7f, 0.4f)
                curveToRelative(1.3f, 0.6f, 2.2f, 2.1f, 2.2f, 4f)
                curveToRelative(0f, 1.7f, -0.7f, 3.3f, -1.8f, 4f)
                curveToRelative(0f, 0f, 0.2f, 0.2f, 0.4f, 0.9f)
                lineToRelative(2.1f, 5f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-1.8f, -4.8f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3f)
                lineTo(56.9f, 70.4f)
                close()
                // The R's bowl counter winds opposite to the outer R outline, like the A's
                // counter, so it shows as a hole.
                moveTo(60.5f, 77f)
                curveToRelative(0.8f, 0f, 1.4f, -0.7f, 1.4f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.5f, -1.5f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.3f, -0.8f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(59.9f, 77f)
                horizontalLineToRelative(0.6f)
                close()
            }

            // Paper border
            path(fill = SolidColor(Color(0xFFA2A2A2))) {
                // The outer contour of the border ring follows the whole sheet edge, including the
                // cut corner from about (50, 0) to (72, 24).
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
                // This inner contour winds the other way, so the non-zero fill leaves it empty.
                // Only a band 4 units wide remains along each side, and the diagonal from (68,
                // 25.1) to (49.1, 4) follows the cut corner.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }

            // Fold line
            path(fill = SolidColor(Color(0xFFA2A2A2))) {
                // The fold line is a filled L shape 4 units thick. It has a rounded cap at the top
                // between x 48 and 52 and another at the right between y 24 and 28, and it meets
                // the edges the white sheet left at x 48 and y 28.
                moveTo(48f, 26f)
                verticalLineTo(4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
            }

            // Crown outline
            path(
                fill = SolidColor(Color(0xFFA2A2A2)),
                fillAlpha = 0.9f,
                stroke = SolidColor(Color(0xFFA2A2A2)),
                strokeAlpha = 0.9f,
                strokeLineWidth = 0.5f,
            ) {
                // The crown is filled and also stroked 0.5 units wide in the same grey at 0.9
                // alpha, so its edges reach 0.25 units past the path. The outer contour rises to
                // three peaks and bottoms out at y 55.1.
                moveTo(52.9f, 39.8f)
                curveToRelative(-0.5f, -0.3f, -1.1f, -0.3f, -1.6f, 0.1f)
                lineToRelative(-7.8f, 6f)
                lineToRelative(-7.1f, -9.5f)
                curveToRelative(-0.3f, -0.3f, -0.7f, -0.6f, -1.1f, -0.6f)
                curveToRelative(-0.4f, 0f, -0.8f, 0.2f, -1.1f, 0.5f)
                lineToRelative(-7.6f, 9.5f)
                lineToRelative(-7.4f, -6f)
                curveToRelative(-0.5f, -0.4f, -1.1f, -0.4f, -1.6f, -0.1f)
                curveToRelative(-0.5f, 0.3f, -0.8f, 0.9f, -0.7f, 1.5f)
                lineTo(19.3f, 54f)
                curveToRelative(0.1f, 0.7f, 0.7f, 1.1f, 1.4f, 1.1f)
                horizontalLineToRelative(29.1f)
                curveToRelative(0.7f, 0f, 1.3f, -0.5f, 1.4f, -1.1f)
                lineToRelative(2.4f, -12.7f)
                curveToRelative(0.1f, -0.6f, -0.2f, -1.2f, -0.7f, -1.5f)
                close()
                // This inner contour winds opposite to the outer one and cuts out the crown's
                // interior. What remains is a rim about 2.5 to 3 units wide; at the bottom, for
                // example, it runs from 52.3 to 55.1.
                moveTo(48.6f, 52.3f)
                lineTo(21.9f, 52.3f)
                lineToRelative(-1.5f, -7.8f)
                lineToRelative(5.5f, 4.4f)
                curveToRelative(0.3f, 0.2f, 0.7f, 0.3f, 1f, 0.3f)
                curveToRelative(0.4f, 0f, 0.7f, -0.2f, 0.9f, -0.5f)
                lineToRelative(7.4f, -9.2f)
                lineToRelative(6.9f, 9.2f)
                curveToRelative(0.2f, 0.3f, 0.6f, 0.5f, 0.9f, 0.5f)
                curveToRelative(0.4f, 0.1f, 0.7f, 0f, 1f, -0.3f)
                lineToRelative(6f, -4.6f)
                lineToRelative(-1.4f, 8f)
                close()
            }

            // Crown base and tip circles
            path(
                fill = SolidColor(Color(0xFFA2A2A2)),
                fillAlpha = 0.9f,
                stroke = SolidColor(Color(0xFFA2A2A2)),
                strokeAlpha = 0.9f,
                strokeLineWidth = 0.5f,
            ) {
                // This U-shaped band sits under the crown. It starts at (48.3, 53.7), drops to y
                // 57.3 and runs across to x 22.1. It then steps out 2.8 units and goes around a
                // rounded base down to y 60.1, which makes the band 2.8 units thick.
                moveTo(48.3f, 53.7f)
                verticalLineToRelative(3.6f)
                lineTo(22.1f, 57.3f)
                verticalLineToRelative(-3.6f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(5f)
                curveToRelative(0f, 0.8f, 0.6f, 1.4f, 1.4f, 1.4f)
                horizontalLineToRelative(29.1f)
                curveToRelative(0.8f, 0f, 1.4f, -0.6f, 1.4f, -1.4f)
                verticalLineToRelative(-5f)
                horizontalLineToRelative(-2.9f)
                close()
                // Each crown tip has a ring made of four quarter curves, with outer radius 4.7,
                // centred near (35.2, 33.9), (52.5, 37.6) and (17.9, 37.6).
                moveTo(35.2f, 29.2f)
                curveToRelative(-2.6f, 0f, -4.7f, 2.1f, -4.7f, 4.7f)
                reflectiveCurveToRelative(2.1f, 4.7f, 4.7f, 4.7f)
                reflectiveCurveToRelative(4.7f, -2.1f, 4.7f, -4.7f)
                reflectiveCurveToRelative(-2.1f, -4.7f, -4.7f, -4.7f)
                close()
                // An inner circle of radius 1.9 with the opposite winding turns each tip into a
                // ring about 2.8 units thick instead of a solid dot.
                moveTo(35.2f, 35.7f)
                curveToRelative(-1f, 0f, -1.9f, -0.8f, -1.9f, -1.9f)
                reflectiveCurveToRelative(0.8f, -1.9f, 1.9f, -1.9f)
                curveToRelative(1f, 0f, 1.9f, 0.8f, 1.9f, 1.9f)
                reflectiveCurveToRelative(-0.9f, 1.9f, -1.9f, 1.9f)
                close()
                moveTo(52.5f, 32.9f)
                curveToRelative(-2.6f, 0f, -4.7f, 2.1f, -4.7f, 4.7f)
                reflectiveCurveToRelative(2.1f, 4.7f, 4.7f, 4.7f)
                reflectiveCurveToRelative(4.7f, -2.1f, 4.7f, -4.7f)
                reflectiveCurveToRelative(-2.1f, -4.7f, -4.7f, -4.7f)
                close()
                moveTo(52.5f, 39.4f)
                curveToRelative(-1f, 0f, -1.9f, -0.8f, -1.9f, -1.9f)
                curveToRelative(0f, -1f, 0.8f, -1.9f, 1.9f, -1.9f)
                curveToRelative(1f, 0f, 1.9f, 0.8f, 1.9f, 1.9f)
                curveToRelative(0f, 1.1f, -0.8f, 1.9f, -1.9f, 1.9f)
                close()
                moveTo(17.9f, 32.9f)
                curveToRelative(-2.6f, 0f, -4.7f, 2.1f, -4.7f, 4.7f)
                reflectiveCurveToRelative(2.1f, 4.7f, 4.7f, 4.7f)
                reflectiveCurveToRelative(4.7f, -2.1f, 4.7f, -4.7f)
                reflectiveCurveToRelative(-2.1f, -4.7f, -4.7f, -4.7f)
                close()
                moveTo(17.9f, 39.4f)
                curveToRelative(-1f, 0f, -1.9f, -0.8f, -1.9f, -1.9f)
                curveToRelative(0f, -1f, 0.8f, -1.9f, 1.9f, -1.9f)
                curveToRelative(1f, 0f, 1.9f, 0.8f, 1.9f, 1.9f)
                curveToRelative(0f, 1.1f, -0.9f, 1.9f, -1.9f, 1.9f)
                close()
            }
        }.build()

        // The result is stored before it is returned, so the next read takes the early return
        // above.
        cachedVividMaster = result
        return result
    }
