/*
 * Builds a 72 by 96 vector tile for the ZIP file type on first read and keeps it in a file-private
 * cache. The getter adds four paths in order: a purple body with its top-right corner cut away, a
 * folded flap inside that cut, one white path holding both the lower panel and the label letters,
 * and a purple pictogram. Each path paints over the ones before it, so moving the white path last
 * would hide the pictogram.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first builds the vector; being private, only that getter sets it.
 */
private var vividZipCache: ImageVector? = null

/** Colour file-type tile - ZIP archive */
public val DocumentIcons.VividZip: ImageVector
    get() {
        // Every read after the first returns here, so the builder below runs only while the cache
        // is still null.
        vividZipCache?.let { return it }
        // Viewport and default size are both 72 by 96, so one path unit is one dp at default size;
        // drawn 36 dp wide, a unit is 0.5 dp.
        vividZipCache = ImageVector.Builder(
            name = "VividZip",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Body outline with 2-unit rounded corners; the right edge stops at y 28 and steps in
            // to x 48, leaving the region x 48 to 72, y 0 to 28 unpainted.
            path(fill = SolidColor(Color(0xFF9900CC)), pathFillType = DefaultFillType) {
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
            // The flap spans x 52 to 71.9 and y 1.2 to 24, so a 4-unit unpainted strip separates
            // it from the body.
            path(fill = SolidColor(Color(0xFF9900CC)), pathFillType = DefaultFillType) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The first subpath is a 60 by 49 panel from (6, 41) to (66, 90) that the pictogram is
            // later drawn on.
            path(fill = SolidColor(Color.White), pathFillType = DefaultFillType) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The letters are drawn in white on the purple band between y 6.4 and 20.7; this
                // loop is the Z, a bar, a diagonal and a bar traced as one outline.
                moveTo(6f, 18.5f)
                lineToRelative(4.2f, -7.9f)
                curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f)
                reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(8.7f)
                verticalLineToRelative(2.2f)
                lineToRelative(-4.2f, 8f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f)
                reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f)
                lineTo(15f, 17.8f)
                verticalLineToRelative(2.9f)
                lineTo(6f, 20.7f)
                verticalLineToRelative(-2.2f)
                close()
                // A 3.3 by 14.3 rectangle forms the I.
                moveTo(18.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.1f, 6.4f)
                close()
                moveTo(25.1f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(25.1f, 6.4f)
                close()
                // The P's counter winds opposite to the P outline above, so under the default
                // non-zero fill rule it stays unfilled and purple shows through; reversing its
                // direction would fill it white.
                moveTo(29f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // Drawn in the tile colour after the white path; its subpaths stay within about x 18
            // to 52 and y 46 to 85, inside the panel.
            path(fill = SolidColor(Color(0xFF9900CC)), pathFillType = DefaultFillType) {
                moveTo(51.1f, 57.5f)
                horizontalLineToRelative(-5.7f)
                verticalLineToRelative(-5.7f)
                lineToRelative(5.7f, 5.7f)
                close()
                moveTo(35.8f, 51.8f)
                verticalLineToRelative(20.7f)
                horizontalLineToRelative(15.4f)
                lineTo(51.2f, 58.9f)
                lineTo(44f, 58.9f)
                verticalLineToRelative(-7.1f)
                horizontalLineToRelative(-8.2f)
                close()
                moveTo(38.2f, 46.4f)
                horizontalLineToRelative(-17f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(6.7f)
                lineToRelative(-4.2f, 3.3f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-1.9f)
                horizontalLineToRelative(21.6f)
                verticalLineToRelative(-1.6f)
                lineToRelative(-13.3f, -2.5f)
                close()
                moveTo(29.9f, 55.1f)
                lineToRelative(-6.2f, 4.8f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                close()
                moveTo(23.6f, 69.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                lineTo(23.6f, 66f)
                verticalLineToRelative(3.5f)
                close()
                moveTo(29.9f, 70.9f)
                verticalLineToRelative(-3.5f)
                lineToRelative(-6.2f, 4.8f)
                lineTo(23.7f, 74f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(4f)
                lineTo(25f, 78f)
                verticalLineToRelative(2.8f)
                horizontalLineToRelative(-2.2f)
                curveToRelative(-0.4f, -0.7f, -1.1f, -1.2f, -2f, -1.2f)
                curveToRelative(-1.3f, 0f, -2.3f, 1f, -2.3f, 2.3f)
                curveToRelative(0f, 1.3f, 1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(0.9f, 0f, 1.6f, -0.5f, 2f, -1.2f)
                lineTo(25f, 83f)
                verticalLineToRelative(2.1f)
                horizontalLineToRelative(3.4f)
                lineTo(28.4f, 83f)
                horizontalLineToRelative(2.2f)
                curveToRelative(0.4f, 0.7f, 1.1f, 1.2f, 2f, 1.2f)
                curveToRelative(1.3f, 0f, 2.3f, -1f, 2.3f, -2.3f)
                curveToRelative(0f, -1.3f, -1f, -2.3f, -2.3f, -2.3f)
                curveToRelative(-0.9f, 0f, -1.6f, 0.5f, -2f, 1.2f)
                horizontalLineToRelative(-2.2f)
                lineTo(28.4f, 78f)
                horizontalLineToRelative(9.7f)
                lineToRelative(13.3f, -2.4f)
                lineTo(51.4f, 74f)
                lineTo(25.7f, 74f)
                lineToRelative(4.2f, -3.1f)
                close()
            }
        }.build()
        // The cache was assigned just above, so the assertion does not meet null here.
        return vividZipCache!!
    }
