/*
 * Builds a vector drawable of a document page marked with the letters BAK and two overlapping
 * squares, and exposes it as an extension property on DocumentIcons. The getter builds the
 * ImageVector once, stores it in a file-private nullable field and returns that stored instance on
 * later reads. The paths are emitted in painting order: the page body, its detached folded corner,
 * one white path holding both a lower panel and the lettering, and then the two squares, drawn
 * over the panel with the same fill as the body.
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

/**
 * Holds the built vector between reads. Nothing in this file resets it, so after the first build
 * the getter keeps returning the same object.
 */
private var _VividBak: ImageVector? = null

/** 72×96 document icon for BAK files, built on first access and cached. */
public val DocumentIcons.VividBak: ImageVector
    get() {
        // Takes the fast path once the field is set. The receiver is not referenced anywhere in
        // the getter, so the result does not depend on which DocumentIcons value it is read
        // through.
        if (_VividBak != null) return _VividBak!!
        // The viewport matches the default size (72×96), so one path unit is one dp at default
        // size. Paths are painted in the order they are added, so each later path covers the
        // earlier ones.
        _VividBak = ImageVector.Builder(
            name = "VividBak",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body with the top-right corner cut away
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outline runs clockwise on screen and rounds three corners with a radius of 2
                // units. The cut-out spans x 48..72 and y 0..28, with its own rounded inner corner
                // that ends at (48, 26).
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Folded corner
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The fold is a triangle from (52, 1.2) down to (71.9, 24). It stays 4 units clear
                // of the cut-out's edges at x 48 and y 28, so a gap of background shows between
                // the fold and the body.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // — White panel and white "BAK" lettering
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The panel runs from (6, 41) to (66, 90), 60 by 49 units. The letters sit above
                // it, at y 6.4..20.7 and x below 40, so they are drawn on the body left of the
                // cut-out.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // B
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0.0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0.0f, 1.2f, -0.5f, 2.4f, -1.7f, 3.0f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0.0f, 3.1f, -2.0f, 4.3f, -4.4f, 4.3f)
                lineTo(6.6f, 20.6f)
                lineTo(6.6f, 6.4f)
                close()
                // The outer B contour runs clockwise and this counter runs counter-clockwise.
                // Under the default nonzero fill rule their windings cancel, so the counter stays
                // unpainted and the body fill shows through it.
                moveTo(10.8f, 12.0f)
                curveToRelative(0.6f, 0.0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1.0f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(9.9f, 12.0f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(11.0f, 17.8f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0.0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                lineTo(9.9f, 14.7f)
                verticalLineToRelative(3.1f)
                lineTo(11.0f, 17.8f)
                close()
                // A
                moveTo(20.8f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineTo(28.0f, 20.7f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // The A counter is also wound opposite to its outer contour, so the nonzero rule
                // leaves this triangle-shaped hole open.
                moveTo(23.6f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2.0f)
                close()
                // K
                moveTo(30.5f, 6.4f)
                // K is a single contour with no counter, so it fills solid.
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.5f)
                horizontalLineToRelative(0.6f)
                lineToRelative(2.3f, -5.5f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-2.9f, 6.8f)
                lineToRelative(3.0f, 7.4f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(-2.3f, -5.8f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.4f, 6.4f)
                close()
            }
            // — Back square (L-shaped outline)
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The square spans x 18.5..38.5 and y 48..68, with its lower-right 12.5-unit
                // quadrant removed. The inner corner of that missing quadrant is at (26, 55.5).
                moveTo(18.5f, 48.0f)
                verticalLineToRelative(20.0f)
                horizontalLineTo(26.0f)
                verticalLineTo(55.5f)
                horizontalLineToRelative(12.5f)
                verticalLineTo(48.0f)
                close()
            }
            // — Front square
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // This 25-unit square runs from (28.5, 58) to (53.5, 83). Its top-left corner sits
                // 2.5 units right of and below the back shape's inner corner at (26, 55.5), which
                // leaves a white gap between the two shapes. The point at x 41 lies on the
                // straight top edge.
                moveTo(28.5f, 58.0f)
                verticalLineToRelative(25.0f)
                horizontalLineToRelative(25.0f)
                verticalLineTo(58.0f)
                horizontalLineTo(41.0f)
                close()
            }
        }.build()
        // The field was assigned just above, so the non-null assertion here holds.
        return _VividBak!!
    }
