/*
 * Builds the M document icon once as a 72 by 96 vector and keeps it in a file-level variable, so
 * later reads return that same instance. Paths paint in order, each over the ones before: the gray
 * page with its top-right corner notched, the gray fold inside the notch, one white path holding
 * both the content panel and the M, then four gray bars on the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedVividM: ImageVector? = null

/** File-type icon labelled M, with lines of text. */
val DocumentIcons.VividM: ImageVector
    get() {
        // Read into a local so the null check can smart-cast it; Kotlin will not smart-cast a
        // mutable top-level property.
        val cached = cachedVividM
        if (cached != null) return cached

        return ImageVector.Builder(
            name = "VividM",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body (folded corner)
            path(
                fill = SolidColor(Color(0xFF999999)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Traced from (0,2) down, across the bottom and up the right edge to y 28, then in
                // to x 48 and up to the top edge, leaving a 24 by 28 notch empty at the top right.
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
            // Folded corner overlay
            path(fill = SolidColor(Color(0xFF999999))) {
                // The fold starts 4 units inside the notch on each axis (x 52 against 48, y 24
                // against 28), so a band of background separates it from the page.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White content area and label text
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                horizontalLineTo(6f)
                close()
                // M
                moveTo(7.1f, 6.4f)
                // The M spans x 6.2 to 18.9 and y 6.4 to 20.7, so it shows white on the gray page
                // above the panel. horizontalLineTo(18f) and horizontalLineTo(11f) are absolute,
                // so moving the letter needs those values changed along with the moveTo.
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineTo(18f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineTo(11f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(0.9f, -14.3f)
                close()
            }
            // Text lines
            path(fill = SolidColor(Color(0xFF999999))) {
                // Line 1
                moveTo(14f, 48.9f)
                // Bars are 37 by 4.3 with tops 9.6 apart (48.9, 58.5, 68.1, 77.7), alternating
                // between x 14 and x 21 so the second and fourth look indented.
                horizontalLineToRelative(37f)
                verticalLineToRelative(4.3f)
                lineTo(14f, 53.2f)
                close()
                // Line 2
                moveTo(21f, 58.5f)
                horizontalLineToRelative(37f)
                verticalLineToRelative(4.3f)
                lineTo(21f, 62.8f)
                close()
                // Line 3
                moveTo(14f, 68.1f)
                horizontalLineToRelative(37f)
                verticalLineToRelative(4.3f)
                lineTo(14f, 72.4f)
                close()
                // Line 4
                moveTo(21f, 77.7f)
                horizontalLineToRelative(37f)
                lineTo(58f, 82f)
                lineTo(21f, 82f)
                close()
            }
        }.build().also { cachedVividM = it }
    }
