/*
 * Builds a 72 by 96 vector image on first access and keeps it in a file-private cache, so later
 * reads of the extension property return the same ImageVector without rebuilding. The getter
 * checks the cache first, builds only on a miss, then returns the stored value. The image is five
 * filled paths drawn in order: a gray page with a cut-away top-right corner, a gray triangle
 * inside that corner, a white panel and small white shapes across the top, a gray frame with three
 * openings over the panel, and a gray chevron with a short bar.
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
 * Stays null until the first read of VividCmd; after that it holds the one built image for the
 * rest of the process.
 */
private var cachedVividCmd: ImageVector? = null

public val DocumentIcons.VividCmd: ImageVector
    get() {
        if (cachedVividCmd != null) {
            // The double-bang is needed because Kotlin will not smart-cast a mutable top-level var
            // after the null check.
            return cachedVividCmd!!
        }
        // The default size matches the viewport, so at default size one viewport unit is one dp; a
        // different drawn size scales every coordinate below by the same ratio.
        cachedVividCmd = Builder(name = "VividCmd", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // With stroke set to null, only the fill is drawn, and the stroke cap, join and miter
            // values do not change the output.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This outline runs clockwise from (0,2) with corners of radius 2. The top-right
                // block from x 48 to 72 and y 0 to 28 is cut away, with a rounded inner corner at
                // (48,26).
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
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This triangle sits inside the cut-away corner and reaches (71.9,24) and
                // (52,1.2). It stays about 2 to 4 units clear of the page edges, so a thin gap
                // shows around it.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This first subpath is the white panel from (6,41) to (66,90). The subpaths after
                // it lie in the band from y 6 to y 21, above the panel.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(12.1f, 6.1f)
                curveToRelative(1.2f, 0.0f, 2.5f, 0.4f, 3.4f, 1.2f)
                lineToRelative(-1.3f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.2f, -0.9f, -2.0f, -0.9f)
                curveToRelative(-2.0f, 0.0f, -3.1f, 1.9f, -3.1f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.1f, 4.4f, 3.0f, 4.4f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.5f, 2.2f, -1.0f)
                lineToRelative(1.3f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -1.9f, 1.3f, -3.7f, 1.3f)
                curveToRelative(-3.8f, 0.0f, -6.0f, -3.1f, -6.0f, -7.4f)
                curveToRelative(0.1f, -4.2f, 2.4f, -7.4f, 6.2f, -7.4f)
                close()
                moveTo(18.3f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                horizontalLineToRelative(3.5f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.8f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(0.9f, -14.3f)
                close()
                moveTo(32.2f, 6.4f)
                horizontalLineToRelative(4.0f)
                curveToRelative(3.5f, 0.0f, 5.6f, 2.6f, 5.6f, 7.1f)
                reflectiveCurveToRelative(-2.1f, 7.2f, -5.6f, 7.2f)
                horizontalLineToRelative(-4.0f)
                lineTo(32.2f, 6.4f)
                close()
                // This subpath lies inside the one before it but winds the opposite way. Under
                // NonZero the winding numbers add to zero there, so it stays unfilled as an inner
                // opening.
                moveTo(36.0f, 17.8f)
                curveToRelative(1.6f, 0.0f, 2.5f, -1.5f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.9f, -4.2f, -2.5f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
            }
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outer square from x 16.8 to 54.8 and y 46.8 to 84.8 is traced anticlockwise
                // on screen. The three subpaths after it are traced clockwise, so under NonZero
                // each one becomes a hole and the white panel shows through.
                moveTo(54.8f, 46.8f)
                horizontalLineToRelative(-38.0f)
                verticalLineToRelative(38.0f)
                horizontalLineToRelative(38.0f)
                verticalLineToRelative(-38.0f)
                close()
                moveTo(24.4f, 54.3f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(-3.8f)
                horizontalLineToRelative(3.8f)
                verticalLineToRelative(3.8f)
                close()
                moveTo(51.0f, 54.3f)
                lineTo(28.1f, 54.3f)
                verticalLineToRelative(-3.8f)
                lineTo(51.0f, 50.5f)
                verticalLineToRelative(3.8f)
                close()
                moveTo(51.0f, 80.9f)
                lineTo(20.5f, 80.9f)
                lineTo(20.5f, 58.2f)
                lineTo(51.0f, 58.2f)
                verticalLineToRelative(22.7f)
                close()
            }
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // These points trace a chevron from (26.5,61.4) through (23.8,64.1), (28.2,68.5),
                // (23.8,72.8) and (26.5,75.5) to a tip at (33.6,68.5). It lies inside the frame's
                // largest opening, so it draws over the white panel.
                moveTo(26.5f, 61.4f)
                lineToRelative(-2.7f, 2.7f)
                lineToRelative(4.4f, 4.4f)
                lineToRelative(-4.4f, 4.3f)
                lineToRelative(2.7f, 2.7f)
                lineToRelative(7.1f, -7.0f)
                close()
                // This bar spans x 32.8 to 40.4 and y 74.2 to 78, just right of the chevron's
                // lower end.
                moveTo(32.8f, 74.2f)
                horizontalLineToRelative(7.6f)
                lineTo(40.4f, 78.0f)
                horizontalLineToRelative(-7.6f)
                close()
            }
        }
        .build()
        // The value was assigned on this call, so it is non-null here.
        return cachedVividCmd!!
    }
