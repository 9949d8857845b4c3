/*
 * Builds a 72 by 96 dp vector icon once, on the first read of the property, and keeps it in a
 * private nullable field that later reads return. Four paths are drawn in order, so each later one
 * paints over the earlier ones: a green sheet, a green folded-corner triangle, one white path
 * holding a panel and the E, N and C glyphs, and a green padlock.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Document icon for encrypted files: folded sheet, "ENC" lettering and a padlock.
public val DocumentIcons.VividEnc: ImageVector
    get() {
        // A null field means the icon has not been built yet; any later read returns the stored
        // instance without rebuilding it.
        if (_VividEnc != null) return _VividEnc!!
        // The viewport matches the default size, so one path unit equals one dp.
        _VividEnc = Builder(
            name         = "VividEnc",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f
        ).apply {
            // sheet
            path(
                fill = SolidColor(Color(0xFF669966)), pathFillType = NonZero
            ) {
                // Traced outline: down the left edge, along the bottom to (70, 96), up to y 28,
                // then left to x 50. It then curves up to x 48 and rises to the top edge, which
                // leaves a 24 by 28 notch open at the top-right corner.
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            // folded corner
            path(
                fill = SolidColor(Color(0xFF669966)), pathFillType = NonZero
            ) {
                // This triangle spans x 52 to 71.9 and y 1.2 to 24, inside the sheet's notch. A
                // 4-unit strip at x 48 to 52 and y 24 to 28 stays unpainted between the two
                // shapes.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f); close()
            }
            // label area and "ENC" lettering
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), pathFillType = NonZero
            ) {
                // Panel from (6, 41) to (66, 90), 60 by 49 units. The glyphs below are subpaths of
                // this path, so they share its white fill.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // E
                moveTo(6.6f, 6.4f); horizontalLineToRelative(7.2f); verticalLineToRelative(2.9f)
                // The two inward steps at x 9.9 form the gaps between the E's three arms. The
                // glyph runs from y 6.4 to 20.7, the same 14.3-unit height as the N.
                lineTo(9.9f, 9.3f); lineTo(9.9f, 12f); lineTo(13f, 12f)
                verticalLineToRelative(2.9f); lineTo(9.9f, 14.9f)
                verticalLineToRelative(2.9f); lineTo(14f, 17.8f); verticalLineToRelative(2.9f)
                lineTo(6.6f, 20.7f); lineTo(6.6f, 6.4f); close()
                // N
                moveTo(17.1f, 6.4f); horizontalLineToRelative(3.5f); lineTo(23f, 13f)
                // Reflective curves mirror the previous control point, which keeps the bends of
                // the diagonal smooth.
                curveToRelative(0.4f, 1f, 0.7f, 2.4f, 0.7f, 2.4f); horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f); lineTo(23.6f, 6.4f)
                horizontalLineToRelative(3.1f); verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f); lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1f, -0.7f, -2.4f, -0.7f, -2.4f); lineTo(20f, 11.7f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f); verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f); lineTo(17.1f, 6.4f); close()
                // C
                moveTo(36.2f, 6.1f); curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f); curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f); curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0f, -4.2f, 2.4f, -7.4f, 6.4f, -7.4f); close()
            }
            // padlock
            path(
                fill = SolidColor(Color(0xFF669966)), pathFillType = NonZero
            ) {
                // Body spans x 21.8 to 51 and y 62.2 to 83.2. The shackle arc peaks at y 47, and
                // the mirrored curve makes its two halves symmetric around x 36.4.
                moveTo(49.2f, 62.2f); horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-5f); curveTo(46.6f, 51.5f, 42f, 47f, 36.4f, 47f)
                reflectiveCurveToRelative(-10.2f, 4.6f, -10.2f, 10.2f)
                verticalLineToRelative(5f); horizontalLineToRelative(-2.6f)
                curveToRelative(-1f, 0f, -1.8f, 0.8f, -1.8f, 1.8f)
                verticalLineToRelative(17.4f); curveToRelative(0f, 1f, 0.8f, 1.8f, 1.8f, 1.8f)
                horizontalLineToRelative(25.6f)
                curveToRelative(1f, 0f, 1.8f, -0.8f, 1.8f, -1.8f); lineTo(51f, 63.9f)
                curveToRelative(0f, -0.9f, -0.8f, -1.7f, -1.8f, -1.7f); close()
                // keyhole
                moveTo(38.6f, 76.6f); curveToRelative(0.2f, 0.6f, -0.3f, 1.1f, -0.9f, 1.1f)
                lineTo(35f, 77.7f); curveToRelative(-0.6f, 0f, -1f, -0.6f, -0.9f, -1.1f)
                lineToRelative(0.8f, -3.2f)
                curveToRelative(-1f, -0.5f, -1.7f, -1.5f, -1.7f, -2.8f)
                curveToRelative(0f, -1.7f, 1.4f, -3.1f, 3.1f, -3.1f)
                curveToRelative(1.7f, 0f, 3.1f, 1.4f, 3.1f, 3.1f)
                curveToRelative(0f, 1.2f, -0.7f, 2.3f, -1.7f, 2.8f)
                lineToRelative(0.9f, 3.2f); close()
                // shackle opening
                moveTo(41.5f, 62.2f); lineTo(31.3f, 62.2f)
                verticalLineToRelative(-5f); curveToRelative(0f, -2.8f, 2.3f, -5.1f, 5.1f, -5.1f)
                reflectiveCurveToRelative(5.1f, 2.3f, 5.1f, 5.1f)
                verticalLineToRelative(5f); close()
            }
        }.build()
        // By this point the field was either already set or has just been assigned.
        return _VividEnc!!
    }

/**
 * The suppression covers the underscore-prefixed name of the backing field.
 */
@Suppress("ObjectPropertyName")
private var _VividEnc: ImageVector? = null
