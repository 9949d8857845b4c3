/*
 * Defines the XLTX document icon as a lazily built Compose vector on a 72×96 page. The first read
 * of DocumentIcons.VividXltx builds the image and stores it in a private top-level field, and
 * every later read returns that same instance. The paths are painted in order, each over the last:
 * the green page outline, the green corner fold, a white layer that holds both the lower panel and
 * the label letters, and finally green cells and an X mark on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache shared by every read of the getter; null means the icon has not been built yet.
 */
private var _VividXltx: ImageVector? = null

/** XLTX document icon. */
val DocumentIcons.VividXltx: ImageVector
    get() {
        // Fast path: once built, the icon is returned without rebuilding.
        if (_VividXltx != null) return _VividXltx!!
        // The viewport matches the default size, 72×96, so one path unit draws as one dp.
        _VividXltx = ImageVector.Builder(
            name = "VividXltx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page
            path(fill = SolidColor(Color(0xFF1F7244))) {
                // Traced: down the left edge to (0,94), round to (2,96), across to (70,96), up the
                // right edge to y 28, left to x 50, round to (48,26), then up to the top at x 48.
                // This leaves a notch in the top-right corner, x 48–72 and y 0–28.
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
            // Corner fold
            path(fill = SolidColor(Color(0xFF1F7244))) {
                // The fold sits inside the page's notch, running from (52,1.2) down to (71.9,24).
                // Its edges stop 4 units short of the notch's x 48 and y 28, so a thin gap
                // separates fold from page.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and label
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Panel
                moveTo(6f, 41f)
                // The panel covers x 6–66 and y 41–90, which is 60×49. It shares one white path
                // with the letters, so both are painted in a single fill.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // XLTX text
                moveTo(8.6f, 13.6f)
                // The first X spans x 5.5–15 and y 6.4–20.7. Its V-shaped top notch bottoms out at
                // (10.3,11.1), built as a curve followed by its mirrored reflective curve.
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                lineTo(15f, 6.4f)
                lineToRelative(-3.1f, 7.2f)
                lineToRelative(3f, 7.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-1f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                lineTo(5.6f, 20.7f)
                lineToRelative(3f, -7.1f)
                close()
                moveTo(16.8f, 6.4f)
                horizontalLineToRelative(3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.9f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-6.8f)
                lineTo(16.9f, 6.4f)
                close()
                moveTo(25.8f, 9.3f)
                lineTo(23f, 9.3f)
                lineTo(23f, 6.4f)
                horizontalLineToRelative(8.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-2.9f)
                lineTo(25.9f, 9.3f)
                close()
                moveTo(35.5f, 13.6f)
                lineToRelative(-3.1f, -7.2f)
                horizontalLineToRelative(3.3f)
                lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                horizontalLineToRelative(3.2f)
                lineTo(39f, 13.6f)
                lineToRelative(3f, 7.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-1f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(2.9f, -7.1f)
                close()
            }
            // Spreadsheet cells and X mark
            path(fill = SolidColor(Color(0xFF1F7244))) {
                // Each cell is 12.2×8.1. Three are stacked at x 46.8 on rows y 49.2, 61.7 and
                // 74.1, and two more sit beside the bottom one at x 30.3 and 13.8, forming an L of
                // cells.
                moveTo(46.8f, 49.2f)
                lineTo(59f, 49.2f)
                verticalLineToRelative(8.1f)
                lineTo(46.8f, 57.3f)
                close()
                moveTo(46.8f, 61.7f)
                lineTo(59f, 61.7f)
                verticalLineToRelative(8.1f)
                lineTo(46.8f, 69.8f)
                close()
                moveTo(46.8f, 74.1f)
                lineTo(59f, 74.1f)
                verticalLineToRelative(8.1f)
                lineTo(46.8f, 82.2f)
                close()
                moveTo(30.3f, 74.1f)
                horizontalLineToRelative(12.2f)
                verticalLineToRelative(8.1f)
                lineTo(30.3f, 82.2f)
                close()
                moveTo(13.8f, 74.1f)
                lineTo(26f, 74.1f)
                verticalLineToRelative(8.1f)
                lineTo(13.8f, 82.2f)
                close()
                // The X mark traced from (40.9,69.3) fills roughly x 17.8–40.9 and y 50–69.3,
                // which is the panel area the cells leave empty.
                moveTo(40.9f, 69.3f)
                lineToRelative(-8f, -10.1f)
                lineToRelative(7.3f, -9.2f)
                lineTo(33f, 50f)
                lineToRelative(-3.8f, 5f)
                lineToRelative(-3.5f, -5f)
                horizontalLineToRelative(-7.5f)
                lineToRelative(7.4f, 9.4f)
                lineToRelative(-7.8f, 9.9f)
                horizontalLineToRelative(7.3f)
                lineToRelative(4.1f, -5.5f)
                lineToRelative(4.1f, 5.5f)
                close()
            }
        }.build()
        // Non-null here because the assignment above has just run.
        return _VividXltx!!
    }
