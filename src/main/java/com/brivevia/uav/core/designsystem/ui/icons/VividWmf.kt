/*
 * Builds the 72 by 96 vector icon behind DocumentIcons.VividWmf and caches it in a private
 * top-level field. The getter checks the cache first. Only when the cache is empty does it run
 * ImageVector.Builder, adding four filled paths whose order is the paint order: the body, the
 * folded corner, one white path holding the panel and the lettering, and a pen drawn over the
 * panel in the body color. The built vector is stored before it is returned, so later reads reuse
 * the same instance.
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
 * Vector glyph для типа `WMF` (Windows Metafile).
 *
 * Аспект 72×96 — вертикальный документ с загнутым углом, белой панелью,
 * надписью `WMF` и пером. Строится один раз и кэшируется в [_VividWmf].
 */
public val DocumentIcons.VividWmf: ImageVector
    get() {
        // Copying the field into a local lets the null check smart-cast it. After the first build,
        // every call returns here.
        val existing = _VividWmf
        if (existing != null) return existing
        // The viewport matches the default size in dp, so one path unit renders as one dp at the
        // default size.
        val built = ImageVector.Builder(
            name = "VividWmf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Document body with a cut-out upper-right corner
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The outline rounds each body corner with radius 2. The right edge stops at y =
                // 28 and the top edge at x = 48, so the region x 48..72, y 0..28 stays empty for
                // the fold.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // This is the rounded inner corner of the notch, from (50, 28) to (48, 26).
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            // Top-right folded corner
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The fold is a separate triangle with corners (52, 1.2), (52, 24) and (71.9, 24).
                // Its edges keep a 4-unit gap from the body's notch edges at x = 48 and y = 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White panel and WMF lettering
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Panel
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // W
                moveTo(5.6f, 6.4f); horizontalLineToRelative(3f); lineToRelative(1.1f, 8.9f); curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f); horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f); lineToRelative(1.2f, -8.9f); lineTo(14f, 6.4f)
                // The panel spans (6, 41) to (66, 90). The letters lie above it, between y = 6.4
                // and 20.7, directly on the body fill. In the W, each curve, 0.1 flat and
                // reflected curve shapes the bottom of one of the two notches between the strokes.
                lineToRelative(1.2f, 8.9f); curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f); horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f); lineToRelative(1.1f, -8.9f); horizontalLineToRelative(3f); lineToRelative(-2.3f, 14.3f)
                horizontalLineToRelative(-3.4f); lineToRelative(-1f, -7.2f); curveToRelative(-0.1f, -0.9f, -0.1f, -1.7f, -0.1f, -1.7f); horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-1f, 7.2f); lineTo(7.9f, 20.7f); lineTo(5.6f, 6.4f); close()
                // M
                moveTo(21.9f, 6.4f); horizontalLineToRelative(3.3f); lineToRelative(1.2f, 6f)
                // The M is traced across its top first. This curve, the 0.1 flat and its reflected
                // twin round the bottom of the central V, and the same shape returns mirrored
                // along the underside.
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f); lineToRelative(1.2f, -6f); horizontalLineToRelative(3.3f); lineToRelative(0.8f, 14.3f)
                lineTo(30f, 20.7f); lineToRelative(-0.3f, -6.4f); curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.8f, 4.1f); horizontalLineToRelative(-2.9f)
                lineToRelative(-0.8f, -4.1f); curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f); lineToRelative(-0.4f, 6.4f)
                lineTo(21f, 20.7f); lineToRelative(0.9f, -14.3f); close()
                // F
                moveTo(35.3f, 6.4f); horizontalLineToRelative(6.6f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.5f); verticalLineToRelative(3.1f)
                // The F has a 6.6-wide top bar and a 2.9-wide middle bar. Its stem height adds up
                // as 6.4 + 2.9 + 3.1 + 2.9 + 5.4 = 20.7.
                horizontalLineToRelative(2.9f); verticalLineToRelative(2.9f); horizontalLineToRelative(-2.9f)
                verticalLineToRelative(5.4f); horizontalLineToRelative(-3f); lineTo(35.4f, 6.4f); close()
            }

            // ── Pen tool glyph on the panel ──
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Pen nib with its round hole
                moveTo(27.1f, 60.2f); lineTo(18f, 79.4f)
                // The nib outline runs up a 1.7-unit diagonal slit from the tip, circles the hole
                // spanning roughly x 31..36 and y 67..71, and comes back down the other side of
                // the slit. This keeps the hole unfilled within a single contour.
                lineToRelative(1.7f, 1.7f)
                lineTo(31f, 69.8f); curveToRelative(-0.4f, -0.9f, -0.3f, -2f, 0.5f, -2.8f); curveToRelative(1f, -1f, 2.5f, -1f, 3.5f, 0f); reflectiveCurveToRelative(1f, 2.5f, 0f, 3.5f); curveToRelative(-0.7f, 0.7f, -1.9f, 0.9f, -2.8f, 0.5f)
                lineTo(20.9f, 82.3f); lineToRelative(1.7f, 1.7f); lineToRelative(19.2f, -9.1f)
                // The nib's back edge, from (46, 63.4) to (38.6, 56), runs parallel to the
                // holder's facing side at about 2 units away.
                lineTo(46f, 63.4f); lineTo(38.6f, 56f)
                lineToRelative(-11.5f, 4.2f); close()
                // Pen holder
                moveTo(53.4f, 57.9f); lineTo(44f, 48.5f); curveToRelative(-0.8f, -0.8f, -2f, -0.8f, -2.8f, 0f)
                lineTo(39f, 50.7f); curveToRelative(-0.8f, 0.8f, -0.8f, 2f, 0f, 2.8f); lineToRelative(9.4f, 9.4f)
                curveToRelative(0.8f, 0.8f, 2f, 0.8f, 2.8f, 0f)
                lineToRelative(2.2f, -2.2f); curveToRelative(0.8f, -0.8f, 0.8f, -2f, 0f, -2.8f); close()
            }
        }.build()
        // The field is assigned after build() returns, so every later read takes the early return
        // above.
        _VividWmf = built
        return built
    }

/**
 * The field is null until the first read of the getter, and being private to this file, only that
 * getter sets it.
 */
private var _VividWmf: ImageVector? = null
