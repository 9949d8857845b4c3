/*
 * Builds and caches a 72 by 96 document icon in Compose vector form: a blue sheet with a folded
 * top-right corner, the letters DOCM in white across the top, and a white panel holding a large
 * blue W beside and above blue text bars. The getter constructs the ImageVector once on first read
 * and stores it in a private top-level variable that later reads return. Paths are drawn in the
 * order they are added, so each later path paints over the earlier ones.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Extension property on DocumentIcons, so callers read it as DocumentIcons.VividDocm; the receiver
 * itself is never used by the getter.
 */
public val DocumentIcons.VividDocm: ImageVector
    get() {
        // Once the backing variable holds a vector, the builder below is skipped and the same
        // instance is returned on every later read.
        if (_vividDocm !== null) return _vividDocm!!
        // Viewport and default size are both 72 by 96, so one path unit maps to one dp at the
        // default size.
        _vividDocm = ImageVector.Builder(
            name = "VividDocm",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // paper sheet
            path(fill = SolidColor(Color(0xFF1A75CE))) {
                // Sheet outline with 2-unit rounded corners; the top-right region from x 48 to 72
                // and y 0 to 28 is left out and notched, leaving room for the separate
                // folded-corner path.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Rounds the notch's inner corner, so the sheet's top edge meets the fold at (48,
                // 0) after this 2-unit curve from (50, 28).
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // dog-eared corner
            path(fill = SolidColor(Color(0xFF1A75CE))) {
                // Folded corner in the same blue, drawn inside the notch; its edges sit 2 to 4
                // units inside the sheet's cut, so a thin gap separates the fold from the sheet.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // white panel + DOCM letterforms
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Panel is a rectangle from (6, 41) to (66, 90); the letter contours below share
                // this white fill and, placed over the blue sheet near the top, read as white
                // letters on blue.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // D
                moveTo(6.3f, 6.4f)
                horizontalLineToRelative(3.1f)
                curveToRelative(2.7f, 0f, 4.4f, 2.6f, 4.4f, 7.1f)
                reflectiveCurveToRelative(-1.7f, 7.2f, -4.4f, 7.2f)
                lineTo(6.3f, 20.7f)
                lineTo(6.3f, 6.4f)
                close()
                // Inner D contour; under the default nonzero fill type it is cut out only if it
                // winds opposite to the outer D contour.
                moveTo(9.4f, 17.8f)
                curveToRelative(1.3f, 0f, 1.9f, -1.5f, 1.9f, -4.3f)
                reflectiveCurveToRelative(-0.7f, -4.2f, -1.9f, -4.2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.6f)
                close()
                // O
                moveTo(19.5f, 6.1f)
                curveToRelative(2.8f, 0f, 4.4f, 3.1f, 4.4f, 7.3f)
                curveToRelative(0f, 4.2f, -1.6f, 7.5f, -4.4f, 7.5f)
                reflectiveCurveToRelative(-4.4f, -3.2f, -4.4f, -7.5f)
                curveToRelative(0f, -4.1f, 1.5f, -7.3f, 4.4f, -7.3f)
                close()
                moveTo(19.5f, 17.8f)
                curveToRelative(1.3f, 0f, 1.8f, -1.8f, 1.8f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -1.8f, -4.2f)
                reflectiveCurveToRelative(-1.9f, 1.7f, -1.9f, 4.2f)
                reflectiveCurveToRelative(0.6f, 4.3f, 1.9f, 4.3f)
                close()
                // C
                moveTo(29.8f, 6.1f)
                curveToRelative(0.9f, 0f, 2f, 0.4f, 2.7f, 1.2f)
                lineToRelative(-1f, 2.8f)
                curveToRelative(-0.3f, -0.5f, -1f, -0.9f, -1.6f, -0.9f)
                curveToRelative(-1.6f, 0f, -2.4f, 1.9f, -2.4f, 4.2f)
                curveToRelative(0f, 2.3f, 0.9f, 4.4f, 2.4f, 4.4f)
                curveToRelative(0.7f, 0f, 1.3f, -0.5f, 1.7f, -1f)
                lineToRelative(1f, 2.8f)
                curveToRelative(-0.7f, 0.7f, -1.5f, 1.3f, -3f, 1.3f)
                curveToRelative(-3f, 0f, -4.7f, -3.1f, -4.7f, -7.4f)
                curveToRelative(0.1f, -4.2f, 1.9f, -7.4f, 4.9f, -7.4f)
                close()
                // M
                moveTo(34.4f, 6.4f)
                horizontalLineToRelative(2.7f)
                lineToRelative(1f, 6f)
                curveToRelative(0.1f, 0.9f, 0.3f, 2.4f, 0.3f, 2.4f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.3f, -2.4f)
                lineToRelative(1f, -6f)
                horizontalLineToRelative(2.7f)
                lineToRelative(0.7f, 14.3f)
                horizontalLineToRelative(-2.3f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.3f, 2.4f)
                lineToRelative(-0.6f, 4.1f)
                horizontalLineToRelative(-2.4f)
                lineToRelative(-0.6f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.3f, -2.4f, -0.3f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.3f, 6.4f)
                horizontalLineToRelative(-2.3f)
                lineToRelative(0.9f, -14.3f)
                close()
            }
            // large "W" on the white panel
            path(fill = SolidColor(Color(0xFF1A75CE))) {
                // Blue W sits on the white panel between x of about 12 and 40, overlapping in
                // height the three short bars at x 42.4 to 60.
                moveTo(19.5f, 67.1f)
                lineToRelative(-4.8f, -14.8f)
                curveToRelative(-0.2f, -0.6f, -0.3f, -0.8f, -0.4f, -0.8f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.1f, -0.3f, -0.2f)
                lineToRelative(-1.7f, -0.5f)
                lineToRelative(-0.1f, -2.1f)
                horizontalLineToRelative(9f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.7f, 0.5f)
                verticalLineToRelative(0.2f)
                curveToRelative(0f, 0.2f, 0.1f, 0.6f, 0.3f, 1f)
                lineToRelative(1.8f, 5.7f)
                lineToRelative(3.2f, -9.5f)
                lineToRelative(2.4f, -0.1f)
                lineToRelative(2.9f, 9.5f)
                lineToRelative(2f, -5.7f)
                curveToRelative(0.1f, -0.4f, 0.3f, -0.8f, 0.3f, -1f)
                verticalLineToRelative(-0.1f)
                lineToRelative(-1.5f, -0.4f)
                lineToRelative(-0.1f, -2.2f)
                horizontalLineToRelative(7f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.9f, 0.6f)
                curveToRelative(-0.1f, 0f, -0.2f, 0.1f, -0.3f, 0.1f)
                curveToRelative(0f, 0.1f, -0.2f, 0.2f, -0.3f, 0.7f)
                lineToRelative(-5.3f, 14.7f)
                lineToRelative(-2.5f, 0.2f)
                lineToRelative(-2.7f, -9.1f)
                lineToRelative(-3.2f, 8.9f)
                lineToRelative(-2.5f, 0.2f)
                close()
            }
            // text rule lines
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                stroke = SolidColor(Color(0xFF1A75CE)),
                strokeLineWidth = 0.5f,
            ) {
                moveTo(42.4f, 48.6f)
                lineTo(60f, 48.6f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 51.4f)
                close()
                moveTo(42.4f, 56f)
                lineTo(60f, 56f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 58.8f)
                close()
                moveTo(42.4f, 63.7f)
                lineTo(60f, 63.7f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 66.5f)
                close()
                moveTo(13f, 71.5f)
                horizontalLineToRelative(47f)
                verticalLineToRelative(2.8f)
                lineTo(13f, 74.3f)
                close()
                moveTo(13f, 79.1f)
                horizontalLineToRelative(47f)
                verticalLineToRelative(2.8f)
                lineTo(13f, 81.9f)
                close()
            }
        }.build()
        // The non-null assertion holds here because the variable was assigned just above.
        return _vividDocm!!
    }

/**
 * Backing cache for VividDocm, null until the getter first builds the vector.
 */
private var _vividDocm: ImageVector? = null
