/*
 * Defines the generic XML document icon as a lazily built Compose vector on a 72×96 page, drawn in
 * grey rather than a brand colour. The first read of DocumentIcons.VividXml builds the image into
 * a private field, and later reads reuse it. Paths are painted in order: the grey page with a
 * notched top-right corner, the grey fold, and a white layer carrying both the panel and the "XML"
 * letters. Last come the grey angle brackets and slash, which are painted over the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon for reuse; null until the getter first runs.
 */
private var _VividXml: ImageVector? = null

/** XML — generic XML (angle brackets + slash). */
val DocumentIcons.VividXml: ImageVector
    get() {
        // Skips the builder on every read after the first.
        if (_VividXml != null) return _VividXml!!
        // Viewport units equal dp, since both sizes are 72×96.
        _VividXml = ImageVector.Builder(
            name = "VividXml",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page
            path(fill = SolidColor(Color(0xFF666666))) {
                // This outline is identical to the XLTX page. It leaves a notch at x 48–72 and y
                // 0–28, into which the fold below is drawn.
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
            path(fill = SolidColor(Color(0xFF666666))) {
                // The fold triangle runs from (52,1.2) to (71.9,24), sitting 4 units in from the
                // notch edges.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and label
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The panel spans x 6–66 and y 41–90. The lineTo back to (6,41) repeats the point
                // that close() would also return to.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // XML text
                moveTo(9f, 13.6f)
                // The X spans x 5.5–15.2 and y 6.4–20.7. It is slightly wider than the XLTX
                // letter, because its top bar here is 3.6 units instead of 3.3.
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
                lineToRelative(-1.1f, -3f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f)
                lineTo(5.7f, 20.7f)
                lineTo(9f, 13.6f)
                close()
                // The M is drawn from (19.3,6.4). Its two legs reach down 14.3 units to y 20.7,
                // and its middle V dips to (23,18.4) between them.
                moveTo(19.3f, 6.4f)
                lineTo(23f, 6.4f)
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
                lineTo(23f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(1.1f, -14.3f)
                close()
                // The L has a 3.3-wide stem from y 6.4 to 17.8, then a foot out to x 42 that is
                // 2.9 units tall.
                moveTo(34.4f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                lineTo(42f, 17.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(34.4f, 6.4f)
                close()
            }
            // Code brackets
            path(fill = SolidColor(Color(0xFF666666)), stroke = SolidColor(Color(0xFF666666)), strokeLineWidth = 1.5f) {
                // The left chevron starts at (23.5,76). Its point lies near x 13 at y 65.5, and it
                // has a 3-unit-wide inner cut at x 18.1.
                moveTo(23.5f, 76f)
                curveToRelative(-0.5f, 0f, -1.1f, -0.2f, -1.5f, -0.6f)
                lineTo(13.6f, 67f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3f)
                lineToRelative(8.4f, -8.4f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3f, 0f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3f)
                lineToRelative(-6.9f, 6.9f)
                lineToRelative(6.9f, 6.9f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3f)
                curveToRelative(-0.5f, 0.4f, -1f, 0.6f, -1.5f, 0.6f)
                close()
                // The right chevron mirrors the left one about x 36: 23.5 pairs with 48.5, 13.6
                // with 58.4, and 18.1 with 53.9.
                moveTo(48.5f, 76f)
                curveToRelative(-0.5f, 0f, -1.1f, -0.2f, -1.5f, -0.6f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3f)
                lineToRelative(6.9f, -6.9f)
                lineToRelative(-6.9f, -6.9f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3f, 0f)
                lineToRelative(8.4f, 8.4f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3f)
                lineTo(50f, 75.4f)
                curveToRelative(-0.4f, 0.4f, -0.9f, 0.6f, -1.5f, 0.6f)
                close()
                // The slash rises 25.1 units while moving 8.4 right, from about (29.8,77.4) to
                // (38.2,52.3). It has rounded ends up to (40.8,51) and back down to (31.8,80.1).
                moveTo(31.8f, 80.1f)
                curveToRelative(-0.2f, 0f, -0.4f, 0f, -0.7f, -0.1f)
                curveToRelative(-1.1f, -0.4f, -1.7f, -1.5f, -1.3f, -2.6f)
                lineToRelative(8.4f, -25.1f)
                curveToRelative(0.4f, -1.1f, 1.5f, -1.7f, 2.6f, -1.3f)
                reflectiveCurveToRelative(1.7f, 1.5f, 1.3f, 2.6f)
                lineToRelative(-8.4f, 25.1f)
                curveToRelative(-0.2f, 0.9f, -1f, 1.4f, -1.9f, 1.4f)
                close()
            }
        }.build()
        // Cannot be null at this point, since the field was just assigned.
        return _VividXml!!
    }
