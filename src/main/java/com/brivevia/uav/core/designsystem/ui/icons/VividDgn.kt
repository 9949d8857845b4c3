/*
 * Builds a 72 by 96 document-style icon as a Compose ImageVector the first time the
 * DocumentIcons.VividDgn extension property is read, and keeps it in a file-private variable so
 * later reads skip the path building. The icon is four paths drawn in order, so each later one
 * paints over the earlier ones: a blue page body with its top-right corner notched out, a separate
 * blue fold triangle in that notch, white shapes, and a blue drawing that is both filled and
 * stroked.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first read of VividDgn, then holds the built vector that each later read
 * returns.
 */
private var cachedVividDgn: ImageVector? = null

val DocumentIcons.VividDgn: ImageVector
    get() {
        // Returns the stored instance, so the four paths are built only on the first call.
        if (cachedVividDgn != null) return cachedVividDgn!!
        // The viewport matches the default dp size, so one path unit is one dp when the icon is
        // drawn at its default size.
        val builder = ImageVector.Builder(
            name = "VividDgn",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        )
        // The page body runs from (0,2) down to y 94 and along the bottom to x 70 with 2-unit
        // rounded corners, then up the right edge only to y 28. It goes left to x 50 and curves to
        // (48,26), rises to y 0, and closes with a rounded top-left corner, leaving a 24 by 28
        // notch at the top right.
        builder.addPath(
            pathData = PathBuilder().apply {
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
            }.nodes,
            fill = SolidColor(Color(0xFF336699))
        )
        // The fold triangle joins (52,1.2), (52,24) and about (71.9,24). It sits inside the notch,
        // 4 units from the body's notch edges on both sides (x 48 and y 28), so a gap stays
        // visible between fold and page.
        builder.addPath(
            pathData = PathBuilder().apply {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF336699))
        )
        builder.addPath(
            pathData = PathBuilder().apply {
                // The first white subpath is a plain rectangle from (6,41) to (66,90) that serves
                // as the panel for the blue drawing of the last path.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // This outline spans x 6.6 to about 16.7 and y 6.4 to 20.7, where 6.4 plus 7.1
                // plus 7.2 gives 20.7.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This inner contour is traced bottom-right, up, left, then down, the opposite
                // turning direction to the outline above. Under the default nonzero fill it
                // therefore cuts a hole. Reversing its direction would fill the hole in.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // A separate glyph outline; its curves all continue from the previous point
                // because they are relative.
                moveTo(24.6f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                lineTo(29f, 12.6f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
                // Another glyph outline spanning x 31.4 to 41 and the same y range of 6.4 to 20.7
                // as the first.
                moveTo(31.4f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(37.9f, 6.4f)
                lineTo(41f, 6.4f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(31.4f, 6.4f)
                close()
            }.nodes,
            fill = SolidColor(Color.White)
        )
        // The 1.5 stroke in the same colour as the fill widens every edge by 0.75 units on each
        // side, so thin parts of this drawing read heavier than the fill alone would.
        builder.addPath(
            pathData = PathBuilder().apply {
                moveTo(51.6f, 65.9f)
                curveToRelative(-0.5f, -0.2f, -1.1f, 0f, -1.3f, 0.5f)
                curveToRelative(-1.1f, 2.5f, -2.9f, 4.7f, -5.1f, 6.4f)
                lineToRelative(-6.7f, -13.6f)
                curveToRelative(1f, -0.8f, 1.6f, -2f, 1.6f, -3.4f)
                curveToRelative(0f, -2.1f, -1.5f, -3.9f, -3.5f, -4.3f)
                verticalLineToRelative(-3.4f)
                curveToRelative(0f, -0.5f, -0.4f, -1f, -1f, -1f)
                curveToRelative(-0.5f, 0f, -1f, 0.4f, -1f, 1f)
                verticalLineToRelative(3.4f)
                curveToRelative(-2f, 0.4f, -3.5f, 2.2f, -3.5f, 4.3f)
                curveToRelative(0f, 1.4f, 0.6f, 2.6f, 1.6f, 3.4f)
                lineTo(26f, 72.8f)
                curveToRelative(-2.2f, -1.7f, -4f, -3.8f, -5.1f, -6.4f)
                curveToRelative(-0.2f, -0.5f, -0.8f, -0.7f, -1.3f, -0.5f)
                curveToRelative(-0.5f, 0.2f, -0.7f, 0.8f, -0.5f, 1.3f)
                curveToRelative(1.3f, 3f, 3.4f, 5.4f, 6f, 7.3f)
                lineToRelative(-4f, 8f)
                curveToRelative(-0.2f, 0.5f, 0f, 1.1f, 0.4f, 1.3f)
                curveToRelative(0.1f, 0f, 0.3f, 0.1f, 0.4f, 0.1f)
                curveToRelative(0.3f, 0f, 0.7f, -0.2f, 0.9f, -0.5f)
                lineToRelative(3.8f, -7.8f)
                curveToRelative(2.7f, 1.5f, 5.6f, 2.2f, 8.7f, 2.2f)
                reflectiveCurveToRelative(6f, -0.8f, 8.7f, -2.2f)
                lineToRelative(3.8f, 7.8f)
                curveToRelative(0.1f, 0.3f, 0.5f, 0.5f, 0.9f, 0.5f)
                curveToRelative(0.1f, 0f, 0.3f, 0f, 0.4f, -0.1f)
                curveToRelative(0.5f, -0.2f, 0.7f, -0.8f, 0.4f, -1.3f)
                lineToRelative(-3.9f, -8f)
                curveToRelative(2.6f, -1.8f, 4.7f, -4.4f, 6f, -7.3f)
                curveToRelative(0.6f, -0.5f, 0.4f, -1.1f, 0f, -1.3f)
                close()
                // Four reflected quarter curves trace a circle of radius 2.5 centred at
                // (35.6,55.8).
                moveTo(35.6f, 53.3f)
                curveToRelative(1.4f, 0f, 2.5f, 1.1f, 2.5f, 2.5f)
                reflectiveCurveToRelative(-1.1f, 2.5f, -2.5f, 2.5f)
                reflectiveCurveToRelative(-2.5f, -1.1f, -2.5f, -2.5f)
                reflectiveCurveToRelative(1.2f, -2.5f, 2.5f, -2.5f)
                close()
                // The lower region between the two slanted lines is traced as its own subpath; the
                // stroke outlines it whatever the fill does.
                moveTo(35.6f, 75.9f)
                curveToRelative(-2.8f, 0f, -5.4f, -0.7f, -7.8f, -2f)
                lineToRelative(6.8f, -13.7f)
                curveToRelative(0.3f, 0.1f, 0.7f, 0.1f, 1.1f, 0.1f)
                reflectiveCurveToRelative(0.7f, 0f, 1.1f, -0.1f)
                lineToRelative(6.8f, 13.7f)
                curveToRelative(-2.5f, 1.3f, -5.2f, 2f, -8f, 2f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF336699)),
            stroke = SolidColor(Color(0xFF336699)),
            strokeLineWidth = 1.5f
        )
        // The vector is built only after all four paths are added, because paths added to the
        // builder after build would not appear in this instance.
        val icon = builder.build()
        cachedVividDgn = icon
        return icon
    }
