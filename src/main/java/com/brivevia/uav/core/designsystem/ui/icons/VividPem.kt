/*
 * Supplies a green document icon as a Compose ImageVector through an extension property on
 * DocumentIcons, built on first read and then cached in a file-private field. The file body,
 * folded corner, white panel and P lettering use the same coordinates as the red PDF icon. Only
 * the colour, the E and M letters and the padlock, which takes the place of the PDF symbol,
 * differ. Paths are painted in order, so the green padlock lands on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/* ── PEM — Vivid ─── */
// Vivid PEM: green file with a white panel carrying a padlock,
// and white "PEM" lettering at the top.
@Suppress("UnusedReceiverParameter")
val DocumentIcons.VividPem: ImageVector
    get() {
        // Returns the stored vector when one is present; the builder below runs only while the
        // field is still null.
        if (_VividPem != null) return _VividPem!!
        _VividPem = Builder("VividPem", 72.dp, 96.dp, 72f, 96f).apply {
            // Opaque green (alpha byte FF) shared by the body, the fold and the padlock, so that
            // all three match.
            val sheetFill = Color(0xFF669966)
            // sheet
            path(fill = SolidColor(sheetFill)) {
                // The same notched outline as the PDF icon: the right edge stops at y 28 and steps
                // in to x 48, leaving the block where the fold triangle sits.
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
            // folded corner
            path(fill = SolidColor(sheetFill)) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // white panel and "PEM" lettering
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The P is identical to the PDF icon's, with its counter wound against the outline
                // so the default non-zero fill leaves it open.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // Letter E is one outline with no holes. It goes across the top arm, 7.2 wide, and
                // back in to x 21.7. It then goes out 3.1 for the middle arm and back in, then out
                // 4.1 for the bottom arm, and finally left 7.4 to the stem.
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(21.7f, 12f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(18.4f, 6.4f)
                close()
                // Letter M is a single outline. Its outer legs run 14.3 units from y 6.4 to 20.7,
                // and the short curves with 0.1-unit flats soften the points where the diagonals
                // meet.
                moveTo(29.3f, 6.4f)
                lineTo(33f, 6.4f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(33f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(1.1f, -14.3f)
                close()
            }
            // padlock
            path(fill = SolidColor(sheetFill)) {
                // The padlock outline traces the shackle top, an arc of radius 10.2 centred at
                // (36.4, 57.2), and then the 29.2 by 21 body with corners rounded by 1.8. It is
                // filled only, with no stroke, so its edges sit exactly on these coordinates.
                moveTo(49.2f, 62.2f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-5f)
                curveTo(46.6f, 51.5f, 42f, 47f, 36.4f, 47f)
                reflectiveCurveToRelative(-10.2f, 4.6f, -10.2f, 10.2f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(-2.6f)
                curveToRelative(-1f, 0f, -1.8f, 0.8f, -1.8f, 1.8f)
                verticalLineToRelative(17.4f)
                curveToRelative(0f, 1f, 0.8f, 1.8f, 1.8f, 1.8f)
                horizontalLineToRelative(25.6f)
                curveToRelative(1f, 0f, 1.8f, -0.8f, 1.8f, -1.8f)
                lineTo(51f, 63.9f)
                curveToRelative(0f, -0.9f, -0.8f, -1.7f, -1.8f, -1.7f)
                close()
                // The keyhole is a circle of radius about 3.1 near (36.3, 70.6) with a slot down
                // to y 77.7. It winds against the outer outline, so non-zero filling cuts it out
                // and the white panel shows through.
                moveTo(38.6f, 76.6f)
                curveToRelative(0.2f, 0.6f, -0.3f, 1.1f, -0.9f, 1.1f)
                lineTo(35f, 77.7f)
                curveToRelative(-0.6f, 0f, -1f, -0.6f, -0.9f, -1.1f)
                lineToRelative(0.8f, -3.2f)
                curveToRelative(-1f, -0.5f, -1.7f, -1.5f, -1.7f, -2.8f)
                curveToRelative(0f, -1.7f, 1.4f, -3.1f, 3.1f, -3.1f)
                curveToRelative(1.7f, 0f, 3.1f, 1.4f, 3.1f, 3.1f)
                curveToRelative(0f, 1.2f, -0.7f, 2.3f, -1.7f, 2.8f)
                lineToRelative(0.9f, 3.2f)
                close()
                // The inside of the shackle, radius 5.1 around the same centre, is also wound in
                // reverse. It leaves a ring 5.1 units thick, and its bottom at y 62.2 is flush
                // with the top of the body.
                moveTo(41.5f, 62.2f)
                lineTo(31.3f, 62.2f)
                verticalLineToRelative(-5f)
                curveToRelative(0f, -2.8f, 2.3f, -5.1f, 5.1f, -5.1f)
                reflectiveCurveToRelative(5.1f, 2.3f, 5.1f, 5.1f)
                verticalLineToRelative(5f)
                close()
            }
        }.build()
        return _VividPem!!
    }

/**
 * Cache for this icon alone, null until the first read of VividPem.
 */
private var _VividPem: ImageVector? = null
