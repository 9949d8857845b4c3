/*
 * Builds a 72 by 96 document-shaped vector icon as an extension property on DocumentIcons and
 * caches it in a file-private nullable field. The getter returns the cached ImageVector when it
 * exists. Otherwise it runs the Builder once, adds five filled paths, stores the result and
 * returns it. Paths are painted in the order they are added, so the white panel and white outlines
 * cover the blue body, and the blue bars and final shape cover the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * After the first access, every read returns the same instance, so the path data below is parsed
 * and built only once.
 */
public val DocumentIcons.VividXspf: ImageVector
    get() {
        // A null field means the icon has not been built yet; nothing in this file sets it back to
        // null.
        if (_VividXspf != null) {
            return _VividXspf!!
        }
        // The viewport matches the default size, so one path unit equals one dp at the default
        // size, and resizing the icon scales every coordinate below evenly.
        _VividXspf = Builder(
            name = "VividXspf",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // The body is traced from (0,2) down to (0,94), round a 2-unit corner to (2,96), and
            // across to (70,96). The right side rises only to y=28, then the outline steps left to
            // x=50 and rises at x=48 to y=0. This leaves a 24 by 28 notch at the top right for the
            // flap.
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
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
            // The flap runs from (71.9,24) diagonally to (52,1.2), then back along x=52 and y=24.
            // It sits about 4 units inside the notch edges at x=48 and y=28, so a visible gap
            // separates it from the body.
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color.White),
            ) {
                // The first subpath is a rectangle from (6,41) to (66,90), 60 wide and 49 tall.
                // The later subpaths are separate closed outlines in the top band between y=6.4
                // and y=20.7, and each begins with its own moveTo.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(9.0f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3.0f)
                lineTo(5.7f, 20.7f)
                lineTo(9.0f, 13.6f)
                close()
                moveTo(18.0f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                moveTo(26.5f, 6.4f)
                lineTo(31.0f, 6.4f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(26.5f, 6.4f)
                close()
                // This inner contour lies inside the outline begun at (26.5,6.4) and is wound in
                // the opposite direction. Under the default nonzero fill rule it therefore leaves
                // a hole instead of filling over that outline.
                moveTo(30.4f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                moveTo(36.7f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                lineTo(40.0f, 9.3f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                lineTo(40.0f, 15.3f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(36.7f, 6.4f)
                close()
            }
            // These are three rounded bars, each 4.2 units tall with end radii of 2.1. The first
            // two span x 12.5 to 39.6, at y 50.1 to 54.3 and at y 61.2 to 65.4.
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                moveTo(14.6f, 54.3f)
                horizontalLineToRelative(22.9f)
                curveToRelative(1.2f, 0.0f, 2.1f, -0.9f, 2.1f, -2.1f)
                reflectiveCurveToRelative(-0.9f, -2.1f, -2.1f, -2.1f)
                lineTo(14.6f, 50.1f)
                curveToRelative(-1.2f, 0.0f, -2.1f, 0.9f, -2.1f, 2.1f)
                reflectiveCurveToRelative(0.9f, 2.1f, 2.1f, 2.1f)
                close()
                moveTo(14.6f, 65.4f)
                horizontalLineToRelative(22.9f)
                curveToRelative(1.2f, 0.0f, 2.1f, -0.9f, 2.1f, -2.1f)
                reflectiveCurveToRelative(-0.9f, -2.1f, -2.1f, -2.1f)
                lineTo(14.6f, 61.2f)
                curveToRelative(-1.2f, 0.0f, -2.1f, 0.9f, -2.1f, 2.1f)
                reflectiveCurveToRelative(0.9f, 2.1f, 2.1f, 2.1f)
                close()
                // The third bar is drawn from its right end leftward, which is the reverse of the
                // bars above. Its straight run is only 11 units, so with its caps it spans x 12.5
                // to 27.7 at y 71.3 to 75.5.
                moveTo(25.6f, 71.3f)
                horizontalLineToRelative(-11.0f)
                curveToRelative(-1.2f, 0.0f, -2.1f, 0.9f, -2.1f, 2.1f)
                reflectiveCurveToRelative(0.9f, 2.1f, 2.1f, 2.1f)
                horizontalLineToRelative(11.0f)
                curveToRelative(1.2f, 0.0f, 2.1f, -0.9f, 2.1f, -2.1f)
                reflectiveCurveToRelative(-0.9f, -2.1f, -2.1f, -2.1f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                // This single closed outline spans roughly x 33 to 59 and y 48.5 to 83. After the
                // small curves at the top, it runs straight down x=44.8 from y=50.1 to y=71.6,
                // then curves round its lower part.
                moveTo(52.5f, 53.8f)
                curveToRelative(-1.6f, -0.8f, -3.7f, -2.0f, -4.5f, -3.7f)
                curveToRelative(0.0f, -0.9f, -0.7f, -1.6f, -1.6f, -1.6f)
                curveToRelative(-0.9f, 0.0f, -1.6f, 0.7f, -1.6f, 1.6f)
                verticalLineToRelative(21.5f)
                curveToRelative(-1.7f, -0.9f, -4.9f, -0.6f, -7.3f, 0.8f)
                curveToRelative(-3.8f, 2.1f, -5.4f, 6.1f, -3.8f, 8.8f)
                reflectiveCurveToRelative(6.1f, 3.3f, 9.9f, 1.2f)
                curveToRelative(2.6f, -1.5f, 4.4f, -3.9f, 4.5f, -6.3f)
                // The outline climbs back up at x=48.1 after ending the lower curves at
                // (48.1,76.1). This makes the vertical band between x=44.8 and x=48.1 3.3 units
                // wide.
                verticalLineTo(57.6f)
                curveToRelative(5.4f, 0.0f, 8.7f, 2.2f, 7.5f, 7.5f)
                curveToRelative(-0.2f, 1.0f, -0.6f, 1.9f, -1.0f, 2.9f)
                curveToRelative(-0.2f, 0.3f, -0.2f, 0.7f, 0.1f, 1.0f)
                curveToRelative(0.3f, 0.3f, 0.8f, 0.2f, 1.2f, -0.2f)
                curveToRelative(2.0f, -2.0f, 3.3f, -4.6f, 3.4f, -7.5f)
                curveToRelative(-0.1f, -3.8f, -3.7f, -6.0f, -6.8f, -7.5f)
                close()
            }
        }
            .build()
        // The assertion cannot fail on this path because the field was assigned just above within
        // the same call.
        return _VividXspf!!
    }

// Built once on first access, then reused.
private var _VividXspf: ImageVector? = null
