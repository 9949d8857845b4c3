/*
 * Draws a 72 by 96 page icon from Compose vector paths and caches it in a file-level variable. The
 * getter on DocumentIcons builds the ImageVector with ImageVector.Builder only while that variable
 * is null, stores it, and returns the stored instance on every later call. Paths paint in
 * declaration order, so each later path covers earlier ones: a blue page body with a notched
 * top-right corner, a blue corner fold, white areas, then a blue shape and blue bars on the white
 * panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first access and reused afterwards.
private var cachedVividDotm: ImageVector? = null

/**
 * As an extension property it adds no state to DocumentIcons; the only state is the private
 * cachedVividDotm.
 */
public val DocumentIcons.VividDotm: ImageVector
    get() {
        // Kotlin does not smart-cast a mutable top-level var after a null check, so the stored
        // value is read again with !! instead of being used directly.
        if (cachedVividDotm != null) {
            return cachedVividDotm!!
        }
        // The viewport matches the default size in dp, so one path unit is one dp at 72 by 96.
        // Other sizes scale the drawing to fit.
        cachedVividDotm = ImageVector.Builder(
            name = "VividDotm",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Trace: down from (0,2) to (0,94), a rounded corner to (2,96), across to (70,96),
                // and a rounded corner to (72,94).
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Stops at y 28 rather than 0. With the step left to x 50 and the curve ending at
                // (48,26), the notch spans x 48 to 72 and y 0 to 28 and has a 2-unit rounded inner
                // corner.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // Absolute curve ending exactly on the start point (0,2), so close() adds no extra
                // segment.
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Corner fold inside the notch, with its left edge at x 52 and bottom at y 24. Both
            // sit 4 units inside the notch edges at x 48 and y 28, which leaves a gap between the
            // fold and the body.
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Panel from (6,41) to (66,90), 6 units from the left, right and bottom page
                // edges. The blue shape and bars drawn later all fall inside it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // From here the contours lie in a band from about y 6 to 21 and x 6.3 to 41.8.
                // That keeps them left of the notch at x 48 and above the panel at y 41.
                moveTo(6.3f, 6.4f)
                horizontalLineToRelative(3.1f)
                curveToRelative(2.7f, 0f, 4.4f, 2.6f, 4.4f, 7.1f)
                // A reflective curve mirrors the previous control point, so the join is smooth.
                // The first curve ends at (13.8,13.5), this one at (9.4,20.7), and the line then
                // returns to x 6.3.
                reflectiveCurveToRelative(-1.7f, 7.2f, -4.4f, 7.2f)
                lineTo(6.3f, 20.7f)
                lineTo(6.3f, 6.4f)
                close()
                // Inner contour winding opposite to the outer one, so the default nonzero fill
                // leaves it as a hole. Reversing its point order would fill it in; the same holds
                // for the contour at (19.5,17.8).
                moveTo(9.4f, 17.8f)
                curveToRelative(1.3f, 0f, 1.9f, -1.5f, 1.9f, -4.3f)
                reflectiveCurveToRelative(-0.7f, -4.2f, -1.9f, -4.2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.6f)
                close()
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
                moveTo(26.6f, 9.3f)
                horizontalLineToRelative(-2.4f)
                lineTo(24.2f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                lineTo(29f, 9.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-2.4f)
                lineTo(26.6f, 9.3f)
                close()
                // This contour spans x 32.4 to 41.8 and y 6.4 to 20.7. Its last relative line
                // lands back on (33.1,6.4), so close() adds no segment.
                moveTo(33.1f, 6.4f)
                horizontalLineToRelative(2.7f)
                lineToRelative(1f, 6f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.4f, 0.3f, 2.4f)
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
                lineTo(36f, 18.4f)
                lineToRelative(-0.6f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.3f, -2.4f, -0.3f, -2.4f)
                lineTo(35f, 11.9f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.3f, 6.4f)
                horizontalLineToRelative(-2.3f)
                lineToRelative(0.7f, -14.3f)
                close()
            }
            // Blue shape on the white panel, traced in relative steps from (19.5,67.1). Summing
            // the steps gives bounds of about x 12.2 to 38.2 and y 48.6 to 67.1, and the last step
            // returns exactly to the start.
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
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
                // Long diagonal from about (35.7,52.2) down to (30.4,66.9). The remaining steps
                // run back along the bottom to x 19.5.
                lineToRelative(-5.3f, 14.7f)
                lineToRelative(-2.5f, 0.2f)
                lineToRelative(-2.7f, -9.1f)
                lineToRelative(-3.2f, 8.9f)
                lineToRelative(-2.5f, 0.2f)
                close()
            }
            // The bars are filled and also stroked 0.5 wide in the same blue. The stroke is
            // centred on each edge, so a 2.8-unit bar renders about 3.3 units tall.
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                stroke = SolidColor(Color(0xFF1A75CE)),
                strokeLineWidth = 0.5f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Three short bars from x 42.4 to 60, about 4 units right of the shape's 38.2
                // edge. The first top at 48.6 matches the shape's top, and the third bar ends at
                // 66.5, near the shape's bottom at 67.1.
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
                // Two wide bars from x 13 to 60 below the shape, at y 71.5 and 79.1. The last ends
                // at 81.9, inside the panel's bottom at 90.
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
        // Returns the stored value, so the first caller and every later caller receive the same
        // instance.
        return cachedVividDotm!!
    }
