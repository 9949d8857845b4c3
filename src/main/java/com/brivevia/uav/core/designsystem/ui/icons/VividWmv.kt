/*
 * Builds a 72 by 96 dp document-style vector icon on first access and caches it, exposed as an
 * extension property on DocumentIcons. The getter stacks four filled paths in paint order: an
 * orange page body with its top-right corner cut away, an orange folded-corner piece, white shapes
 * for a video panel and three letters, and an orange player graphic on top of that panel. Later
 * paths paint over earlier ones, so the player graphic must come after the white panel or it would
 * be hidden. The built ImageVector is kept in the private _VividWmv, so every later read returns
 * the same instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividWmv: ImageVector
    get() {
        // The !! is needed because _VividWmv is a mutable top-level var, which Kotlin will not
        // smart-cast after a null check.
        if (_VividWmv != null) {
            return _VividWmv!!
        }
        // The viewport matches the default size, so one path unit is one dp at default size; x =
        // 72 is the right edge and y = 96 the bottom.
        _VividWmv = ImageVector.Builder(
            name = "VividWmv",
            defaultWidth = 72f.dp,
            defaultHeight = 96f.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // 1. Main Page Background (Orange)
            path(fill = SolidColor(Color(0xFFFF6600))) {
                // Traced clockwise from (0,2) with 2-unit rounded corners; the run at x = 72 stops
                // at y = 28, steps left to x = 50, rounds to (48,26) and rises to y = 0, cutting a
                // 24 by 28 notch out of the top-right corner.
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

            // 2. Folded Corner (Orange)
            path(fill = SolidColor(Color(0xFFFF6600))) {
                // The fold runs from (71.9,24) to (52,1.2), down to (52,24) and back, so it sits
                // inside the notch and leaves a 4-unit gap to the body at x = 48 and at y = 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // 3. Video area background and text "WMV" (White)
            path(fill = SolidColor(Color.White)) {
                // Video area background
                moveTo(6f, 41f)
                // The panel covers x 6 to 66 and y 41 to 90, well below the letters, which keep to
                // y 6.4 to 20.7.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // W
                moveTo(5.6f, 6.4f)
                // The letter outlines share this path with the panel but touch neither it nor each
                // other, so filling them does not depend on winding direction.
                horizontalLineToRelative(2.9f)
                lineToRelative(1.1f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous curve's second control point, so the
                // short notch bends back smoothly in a symmetric shape.
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineTo(11f, 6.4f)
                horizontalLineToRelative(2.8f)
                lineToRelative(1.2f, 8.9f)
                verticalLineToRelative(1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1f, -8.9f)
                horizontalLineToRelative(2.9f)
                lineToRelative(-2.3f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-1f, -7.2f)
                curveToRelative(-0.1f, -0.9f, -0.1f, -1.7f, -0.1f, -1.7f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-1f, 7.2f)
                lineTo(7.8f, 20.7f)
                lineTo(5.6f, 6.4f)
                close()

                // M
                moveTo(21.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineToRelative(1.2f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.2f, -6f)
                horizontalLineToRelative(3.3f)
                lineToRelative(0.8f, 14.3f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                lineTo(29f, 11.9f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.8f, 4.1f)
                lineTo(25f, 18.4f)
                lineToRelative(-0.8f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(1f, -14.3f)
                close()

                // V
                moveTo(33.4f, 6.4f)
                horizontalLineToRelative(3.2f)
                lineToRelative(1.5f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.1f, -1.4f, 0.3f, -2.3f)
                lineToRelative(1.5f, -8.1f)
                horizontalLineToRelative(3.1f)
                // The letters end at x = 43.4, left of the notch at x = 48, so none of them
                // overlaps the fold.
                lineToRelative(-3.5f, 14.3f)
                horizontalLineToRelative(-3f)
                lineTo(33.4f, 6.4f)
                close()
            }

            // 4. Video Player Graphic (Orange)
            path(fill = SolidColor(Color(0xFFFF6600))) {
                // Main Container
                moveTo(13f, 83.1f)
                // The container spans x 13 to 59 and y 47.9 to 83.1, leaving a white border of 7
                // units at each side and 6.9 at top and bottom.
                horizontalLineToRelative(46f)
                lineTo(59f, 47.9f)
                lineTo(13f, 47.9f)
                verticalLineToRelative(35.2f)
                close()

                // Perforations
                moveTo(21.9f, 80.4f)
                // Compose paths fill with NonZero by default. The container runs counterclockwise
                // on screen, while this and every other perforation run clockwise, so their
                // windings cancel and each square is cut out to show the white panel; reversing
                // one would fill it orange instead.
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()

                moveTo(38.8f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()

                // The perforations form two rows of five, near y = 50.3 and y = 76.4, at x about
                // 16.4, 24.7, 33.2, 41.6 and 50.1.
                moveTo(50.1f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()

                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()

                moveTo(41.6f, 50.3f)
                lineTo(47f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()

                moveTo(41.6f, 76.4f)
                lineTo(47f, 76.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(0.1f, -3.9f)
                close()

                moveTo(33.2f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()

                // Play triangle
                moveTo(32.4f, 60f)
                // The rounded triangle spans about x 30 to 40.6 and y 60 to 71 and is also traced
                // clockwise, so it too is cut out of the container and shows white.
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2f, 0f, 2.8f)
                lineTo(32.4f, 71f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
                close()

                moveTo(24.7f, 50.3f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()

                moveTo(24.7f, 76.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()

                moveTo(16.4f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()
            }
        }.build()

        // The !! is needed for the same reason as above: the mutable var cannot be smart-cast
        // after the assignment.
        return _VividWmv!!
    }

/**
 * The cache is private to this file, null until the first read and never reset here; the
 * suppression only silences the lint warning about its leading underscore.
 */
@Suppress("ObjectPropertyName")
private var _VividWmv: ImageVector? = null
