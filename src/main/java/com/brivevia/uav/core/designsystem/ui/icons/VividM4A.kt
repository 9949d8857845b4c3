/*
 * Builds the M4A document icon as a Compose ImageVector the first time the property is read, and
 * keeps it in a file-private field that later reads return. The four paths are painted in order,
 * so each covers the ones before it. The white path is drawn over the blue sheet, and the blue
 * note is drawn over the white box.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon. It is null until the first read of the getter, and no shown code resets
 * it.
 */
private var _VividM4A: ImageVector? = null

/**
 * VividM4A — icono de documento M4A: hoja con esquina doblada, recuadro
 * blanco, texto "M4A" en blanco y una nota musical.
 *
 * ViewBox 72×96. Se construye una vez y se guarda en caché.
 */
val DocumentIcons.VividM4A: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level var, so the non-null read needs !! here and
        // again at the return.
        if (_VividM4A != null) return _VividM4A!!
        _VividM4A = ImageVector.Builder(
            name = "VividM4A",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Hoja = fondo azul #003399.
            path(fill = SolidColor(Color(0xFF003399))) {
                // Traces the sheet clockwise with radius-2 rounded corners: (0,2) down to (0,94),
                // across to (70,96), then up the right edge only to y=28. It then turns left to
                // x=50 and climbs at x=48 to the top. This leaves the top-right 24×28 area
                // unpainted for the fold.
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
            // Esquina doblada.
            path(fill = SolidColor(Color(0xFF003399))) {
                // Fills a triangle from (71.9,24) to (52,1.2) to (52,24) inside the notch, leaving
                // a 4-unit gap to the sheet on both sides.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Recuadro blanco y texto "M4A".
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Each moveTo here starts a separate subpath. First comes the box spanning x 6–66
                // and y 41–90, then the letters M, 4 and A in the band y 6.4–20.7 across the top
                // of the sheet.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                moveTo(7.1f, 6.4f); horizontalLineToRelative(3.6f); lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f); horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f); lineToRelative(1.3f, -6f); lineTo(18f, 6.4f)
                lineToRelative(0.9f, 14.3f); horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f); horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f); lineToRelative(-0.9f, 4.1f)
                lineTo(11f, 18.4f); lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f); horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f); lineToRelative(-0.4f, 6.4f); horizontalLineToRelative(-3f)
                lineToRelative(0.9f, -14.3f); close()
                // The 4's outline turns clockwise on screen. The counter that starts at
                // (25.7,14.5) turns the other way, so the default non-zero fill leaves it
                // unpainted.
                moveTo(21f, 15.2f); lineToRelative(3.7f, -8.8f); horizontalLineToRelative(4.2f); verticalLineToRelative(8.1f)
                horizontalLineToRelative(1.2f); verticalLineToRelative(3f); horizontalLineToRelative(-1.2f); verticalLineToRelative(3.2f)
                horizontalLineToRelative(-3.2f); verticalLineToRelative(-3.2f); lineTo(21f, 17.5f); verticalLineToRelative(-2.3f); close()
                moveTo(25.7f, 14.5f); verticalLineToRelative(-3.4f); curveToRelative(0f, -0.8f, 0.1f, -1.3f, 0.1f, -1.3f)
                reflectiveCurveToRelative(-0.1f, 0.6f, -0.3f, 1.2f); lineTo(24f, 14.5f); horizontalLineToRelative(1.7f); close()
                // The A works the same way: the outline runs clockwise from (35.2,6.4), and the
                // counter that starts at (38,15) runs counterclockwise.
                moveTo(35.2f, 6.4f); horizontalLineToRelative(3.6f); lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f); lineToRelative(-0.6f, -3f); horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f); horizontalLineToRelative(-3.3f); lineToRelative(3.6f, -14.3f); close()
                moveTo(38f, 15f); lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -1f, -0.4f, -2.5f, -0.4f, -2.5f); horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f); lineTo(36f, 15f); horizontalLineToRelative(2f); close()
            }
            // Nota musical.
            path(fill = SolidColor(Color(0xFF003399))) {
                // Worked trace of the right note head: (47,66) → (39,69.4) → (42.4,77.4) →
                // (44.4,77.8) → (50.8,71.8). From there the stem rises to y=47.9 before the beam
                // slopes down-left to the left stem.
                moveTo(47f, 66f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f)
                curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                lineTo(48f, 56f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f)
                close()
            }
        }.build()
        return _VividM4A!!
    }
