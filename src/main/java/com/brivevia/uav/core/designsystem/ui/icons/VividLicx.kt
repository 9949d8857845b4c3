/*
 * Builds the .licx document tile on first access and caches it in a file-private field, so later
 * reads of DocumentIcons.VividLicx return that one ImageVector. The 72 by 96 viewport is painted
 * in order, later paths over earlier ones. First come the frame with a notched top-right corner
 * and a fold triangle inside the notch. Next is one white path holding the lower panel and the
 * "LICX" lettering drawn on the frame above it. Last is an unstroked glyph whose outline and two
 * inner triangles form one filled shape with holes.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** .licx document tile — "LICX" lettering plus a glyph, grey accent. */
val DocumentIcons.VividLicx: ImageVector
    get() {
        // Returns the cached vector when present; otherwise the builder runs and its result is
        // stored before the return below.
        if (_VividLicx != null) return _VividLicx!!
        _VividLicx = ImageVector.Builder(
            name = "VividLicx",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f
        ).apply {
            // frame
            path(fill = SolidColor(Color(0xFF999999)),
                 pathFillType = PathFillType.NonZero) {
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
            path(fill = SolidColor(Color(0xFF999999)),
                 pathFillType = PathFillType.NonZero) {
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }

            // white zone
            path(fill = SolidColor(Color(0xFFFFFFFF)),
                 pathFillType = PathFillType.NonZero) {
                moveTo(6f, 41f); horizontalLineToRelative(60f)
                // The panel covers (6,41) to (66,90); the letters in this same path sit between y
                // 6.1 and 21, on the frame colour above it.
                verticalLineToRelative(49f); lineTo(6f, 90f); lineTo(6f, 41f); close()
                // L
                moveTo(6.5f, 6.4f); horizontalLineToRelative(2.8f)
                // The L is a 2.8-wide stem from (6.5,6.4) down to y 17.8, then a foot out to x 13
                // that is 2.9 tall, ending at y 20.7 like the other letters.
                verticalLineToRelative(11.4f); lineTo(13f, 17.8f)
                verticalLineToRelative(2.9f); lineTo(6.5f, 20.7f); lineTo(6.5f, 6.4f); close()
                // I
                moveTo(15.2f, 6.4f); lineTo(18f, 6.4f); verticalLineToRelative(14.3f)
                horizontalLineToRelative(-2.8f); lineTo(15.2f, 6.4f); close()
                // C
                moveTo(26.1f, 6.1f); curveToRelative(1.1f, 0f, 2.2f, 0.4f, 3.1f, 1.2f)
                lineTo(28f, 10.2f); curveToRelative(-0.3f, -0.5f, -1.1f, -0.9f, -1.8f, -0.9f)
                curveToRelative(-1.8f, 0f, -2.7f, 1.9f, -2.7f, 4.2f)
                reflectiveCurveToRelative(1f, 4.4f, 2.7f, 4.4f)
                curveToRelative(0.8f, 0f, 1.4f, -0.5f, 2f, -1f)
                lineToRelative(1.2f, 2.8f)
                curveToRelative(-0.8f, 0.7f, -1.7f, 1.3f, -3.3f, 1.3f)
                curveToRelative(-3.4f, 0f, -5.3f, -3.1f, -5.3f, -7.4f)
                curveToRelative(-0.2f, -4.3f, 1.9f, -7.5f, 5.3f, -7.5f); close()
                // X
                moveTo(33.7f, 13.6f); lineToRelative(-2.9f, -7.2f)
                horizontalLineToRelative(3.1f); lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                lineTo(40f, 6.4f); lineToRelative(-2.9f, 7.2f)
                lineToRelative(2.8f, 7.1f); horizontalLineToRelative(-3f)
                lineToRelative(-0.9f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f); horizontalLineToRelative(-3f)
                lineToRelative(2.7f, -7.1f); close()
            }

            // glyph
            path(fill = SolidColor(Color(0xFF999999)),
                 pathFillType = PathFillType.NonZero,
                 stroke = null) {
                // With stroke set to null only the fill draws, so edges sit exactly on these
                // coordinates. The outline runs from (30.1,67.5) down-left, up the left side near
                // x 17.6, across the top to (46.9,46.4), down the right side near x 55 and back.
                moveTo(30.1f, 67.5f)
                curveToRelative(-1.1f, 0.9f, -2.2f, 1.7f, -3.3f, 2.5f)
                lineToRelative(-6.6f, 5.1f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.3f, -0.8f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.5f, -1.4f, -0.7f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.3f, -0.4f, -0.6f)
                lineTo(17.6f, 56.3f)
                curveToRelative(0f, -0.2f, 0.2f, -0.5f, 0.3f, -0.6f)
                curveToRelative(0.5f, -0.3f, 1f, -0.5f, 1.6f, -0.8f)
                curveToRelative(0.3f, -0.1f, 0.5f, 0f, 0.7f, 0.1f)
                curveToRelative(1.8f, 1.4f, 3.6f, 2.8f, 5.5f, 4.2f)
                curveToRelative(1.5f, 1.1f, 3f, 2.3f, 4.5f, 3.4f)
                lineToRelative(0.3f, -0.3f)
                curveTo(36f, 57f, 41.4f, 51.7f, 46.9f, 46.4f)
                curveToRelative(0.3f, -0.3f, 0.5f, -0.3f, 0.9f, -0.2f)
                curveToRelative(2.3f, 0.9f, 4.6f, 1.9f, 6.9f, 2.8f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0f, 0.3f, 0f, 0.4f)
                verticalLineToRelative(30.2f)
                curveToRelative(0f, 0.7f, 0f, 0.7f, -0.7f, 1f)
                curveToRelative(-2.2f, 0.9f, -4.4f, 1.7f, -6.6f, 2.6f)
                curveToRelative(-0.4f, 0.2f, -0.6f, 0.1f, -0.9f, -0.2f)
                curveToRelative(-5.5f, -5f, -10.9f, -10.3f, -16.4f, -15.5f)
                curveToRelative(-0.1f, -0.2f, -0.2f, -0.3f, -0.4f, -0.5f); close()
                // Both following triangles, this one spanning x 36.2 to 45.8 and the next spanning
                // x 20.9 to 25.7, wind opposite to the outline, so under NonZero the windings
                // cancel and each shows as a hole.
                moveTo(45.8f, 72.3f); lineTo(45.8f, 57.9f); lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f); close()
                moveTo(25.7f, 65.1f); curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f); curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }.build()
        // The field was assigned just above, so this read returns the freshly built vector.
        return _VividLicx!!
    }

/**
 * Null until the getter's first call; only that getter assigns it.
 */
private var _VividLicx: ImageVector? = null
