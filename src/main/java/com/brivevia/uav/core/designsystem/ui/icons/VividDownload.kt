/*
 * Draws a document icon as a Compose ImageVector on a 72 by 96 viewport: a white page with a
 * folded top-right corner, an outline, a translucent cloud and disc, and a white downward arrow on
 * the disc. The getter builds the vector once into the file-private cache field and returns that
 * same instance on later reads. Paths are painted in the order they are added, so each later path
 * covers the earlier ones where they overlap.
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

// Built once on first access, then reused.
private var _VividDownload: ImageVector? = null

/**
 * The viewport equals the default size, so one path unit renders as one dp before any scaling by
 * the caller.
 */
val DocumentIcons.VividDownload: ImageVector
    get() {
        // On a cache hit the builder is skipped entirely.
        if (_VividDownload != null) return _VividDownload!!
        _VividDownload = ImageVector.Builder(
            name = "VividDownload",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // The folded flap is a white triangle, (52,1.2) to (52,24) to (71.9,24), whose corner
            // at (71.9,24) is slightly rounded by the short relative curve.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // This white page body runs from (0,0) to (72,96) with 2-unit rounded corners. It
            // leaves out the notch above y=28 and right of x=48, which the flap and the crease
            // fill.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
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
            // This path traces the rounded outer outline clockwise on screen, including the
            // diagonal cut from (50,0) to (72,24).
            path(
                fill = SolidColor(Color(0xFFB4BDCC)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // This inner subpath runs the opposite way. Under the default non-zero fill, the
                // enclosed area cancels and is left empty, so only a 4-unit-wide frame is painted.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // The crease is a 4-unit-thick L: up the line x=48 to 52 and along the band y=24 to 28
            // out to x=70. Its ends are rounded by the curve and reflective-curve pairs.
            path(
                fill = SolidColor(Color(0xFFB4BDCC)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(48f, 26f)
                verticalLineTo(4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                // The reflective curve mirrors the previous control point, completing the
                // semicircular cap from (48,4) over (50,2) to (52,4).
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
            }
            // This disc is centred near (48.9,62.1) with a radius of about 9.1, reaching from
            // (39.8,62.1) to (58,62.1) and down to y=71.2. It is drawn at 0.6 alpha.
            path(
                fill = SolidColor(Color(0xFFEF806F)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
                fillAlpha = 0.6f,
                strokeAlpha = 0.6f
            ) {
                moveTo(55.2f, 55.5f)
                curveToRelative(1.7f, 1.6f, 2.8f, 4f, 2.8f, 6.6f)
                curveToRelative(0f, 5f, -4.1f, 9.1f, -9.1f, 9.1f)
                reflectiveCurveToRelative(-9.1f, -4.1f, -9.1f, -9.1f)
                curveToRelative(0f, -0.3f, 0f, -0.7f, 0.1f, -1f)
                curveToRelative(0.5f, -4.5f, 4.4f, -8.1f, 9.1f, -8.1f)
                curveToRelative(2.4f, -0.1f, 4.6f, 1f, 6.2f, 2.5f)
                close()
            }
            // The cloud has a flat bottom at y=61 and lobes built from chained relative curves. It
            // is drawn at 0.6 alpha.
            path(
                fill = SolidColor(Color(0xFF1EA6C6)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
                fillAlpha = 0.6f,
                strokeAlpha = 0.6f
            ) {
                moveTo(55.9f, 52f)
                curveToRelative(0f, 0.7f, -0.1f, 1.4f, -0.2f, 2.2f)
                // These two curves carve a concave bite around the disc. For example, they pass
                // (48.9,51.7), 10.4 units from the disc centre against its 9.1 radius, so a gap of
                // about 1.3 units keeps the two translucent fills from overlapping.
                curveToRelative(-1.9f, -1.6f, -4.3f, -2.5f, -6.8f, -2.5f)
                curveToRelative(-5.3f, 0f, -9.8f, 4f, -10.4f, 9.3f)
                // The line back to x=21.2 at y=61 forms the flat base of the cloud.
                horizontalLineTo(21.2f)
                curveToRelative(-4f, 0f, -7.2f, -3.2f, -7.2f, -7.2f)
                curveToRelative(0f, -3.1f, 2f, -5.8f, 4.7f, -6.8f)
                verticalLineToRelative(-0.4f)
                curveToRelative(0f, -3.7f, 3f, -6.7f, 6.7f, -6.7f)
                curveToRelative(1.2f, 0f, 2.3f, 0.3f, 3.3f, 0.8f)
                curveToRelative(1f, -4.5f, 5.1f, -8f, 10f, -8f)
                curveTo(44.4f, 32.7f, 49f, 37.3f, 49f, 43f)
                verticalLineToRelative(0.2f)
                curveToRelative(4f, 0.9f, 6.9f, 4.5f, 6.9f, 8.8f)
                close()
            }
            // This white arrow is added last, so it sits on the disc. The arrow has a 3.7-wide
            // shaft from y=55.7 to 62.2 and a 9.3-wide head whose tip at (49.1,66.9) stays inside
            // the disc bottom at y=71.2.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(53.7f, 62.2f)
                lineToRelative(-4.6f, 4.7f)
                lineToRelative(-4.7f, -4.7f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(-6.5f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(6.5f)
                horizontalLineToRelative(2.8f)
                close()
            }
        }.build()
        // The non-null assertion holds here because the field was assigned just above.
        return _VividDownload!!
    }
