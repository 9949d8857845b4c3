/*
 * Builds and caches a 72 by 96 page-shaped vector icon, exposed as an extension property on
 * DocumentIcons. The first read assembles four paths in paint order: a page body with its
 * top-right corner cut away, a triangle in that corner, a white panel whose path also carries
 * three letter outlines, and a glyph drawn over the panel. The result goes into a file-private
 * field that every later read returns. The page geometry, panel and letter baseline match the
 * VividLisp icon, so the two differ in fill color, lettering and glyph.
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

public val DocumentIcons.VividLit: ImageVector
    get() {
        // When the cached instance is present it is returned at once and the builder is skipped;
        // the build below runs only while the field is still null.
        if (_VividLit != null) {
            return _VividLit!!
        }
        // A 72 by 96 viewport at 72 by 96 dp makes one path unit equal one dp at default size, so
        // the coordinates below read directly as dp offsets.
        _VividLit = ImageVector.Builder(
            name = "VividLit",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body.
            path(
                fill = SolidColor(Color(0xFF996633)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The page outline has 2-unit rounded corners at (0,96), (72,96) and (0,0). Its
                // right edge stops at y=28 and turns in along y=28 and x=48, leaving a 24 by 28
                // notch at the top right.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // This relative curve rounds the inner corner of the notch from (50,28) to (48,26)
                // before the edge rises to the top at y=0.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF996633)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The corner triangle has vertices near (71.9,24), (52,1.2) and (52,24); its short
                // opening curve softens the tip from (71.9,24) to (71.5,23). It stays apart from
                // the body by a 4-unit gap, between y=24 and 28 and between x=48 and 52.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and the "LIT" label.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The panel rectangle is 60 by 49 at (6,41). Because this path is drawn after the
                // page body, its white fill covers the body color inside that area.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // L
                moveTo(6.6f, 6.4f)
                // The stem is 3.3 wide and descends 11.4 to y=17.8. The foot then extends 4.3 to
                // x=14.2 and drops 2.9 more to the 20.7 baseline.
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // I
                moveTo(16.9f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(16.9f, 6.4f)
                close()
                // T
                moveTo(26.1f, 9.3f)
                lineTo(23f, 9.3f)
                lineTo(23f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(26.1f, 9.3f)
                close()
            }
            // Glyph on the white panel.
            path(
                fill = SolidColor(Color(0xFF996633)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The outer contour of the glyph is traced mostly with relative curves from
                // (56.6,61.3). The absolute lineTo calls to (42.6,80.5) and (54.5,57) pin those
                // edges, so the relative segments before them cannot shift where the edges land.
                moveTo(56.6f, 61.3f)
                curveToRelative(-0.2f, -0.5f, -0.6f, -0.9f, -1f, -1.3f)
                curveToRelative(-0.1f, 0.4f, -0.2f, 0.8f, -0.5f, 1.2f)
                lineTo(42.6f, 80.5f)
                curveToRelative(-0.5f, 0.7f, -1.5f, 0.9f, -2.3f, 0.7f)
                // This edge reaches (20.3,75.6). The later return edge from (18.8,72.2) to
                // (37.6,77.4) has nearly the same slope, about 0.28, so the two bound a band about
                // 3 units tall at its left end.
                lineToRelative(-20f, -5.6f)
                curveToRelative(-1.2f, -0.3f, -2.6f, -1f, -2.7f, -2.4f)
                curveToRelative(0f, -0.5f, 0f, -0.7f, 0.3f, -0.9f)
                curveToRelative(0.3f, -0.2f, 0.6f, -0.2f, 0.9f, -0.1f)
                lineToRelative(18.8f, 5.2f)
                curveToRelative(2.7f, 0.8f, 3.5f, 0.2f, 5.5f, -2.8f)
                lineTo(54.5f, 57f)
                curveToRelative(0.6f, -0.9f, 0.7f, -2f, 0.4f, -2.9f)
                curveToRelative(-0.3f, -0.9f, -1.1f, -1.6f, -2.1f, -1.9f)
                lineToRelative(-16.5f, -4.6f)
                curveToRelative(-0.4f, -0.1f, -0.8f, -0.1f, -1.2f, -0.1f)
                verticalLineToRelative(-0.1f)
                // From here down to the 20,5.6 line, a run of short relative curves forms an
                // irregular left edge. Each point depends on every earlier step in the chain.
                curveToRelative(-2.5f, -1.5f, -3.5f, 1.3f, -4.8f, 2.4f)
                curveToRelative(-0.5f, 0.4f, -1.1f, 0.7f, -1.3f, 1.1f)
                curveToRelative(-0.2f, 0.4f, -0.1f, 0.8f, -0.2f, 1.1f)
                curveToRelative(-0.5f, 1.1f, -1.9f, 2.9f, -2.6f, 3.4f)
                curveToRelative(-0.4f, 0.3f, -1f, 0.4f, -1.3f, 0.9f)
                curveToRelative(-0.2f, 0.3f, -0.2f, 0.9f, -0.3f, 1.3f)
                curveToRelative(-0.4f, 1f, -1.7f, 2.7f, -2.6f, 3.5f)
                curveToRelative(-0.3f, 0.3f, -0.8f, 0.5f, -1f, 0.9f)
                curveToRelative(-0.2f, 0.3f, -0.1f, 0.9f, -0.4f, 1.2f)
                curveToRelative(-0.6f, 1f, -1.8f, 2.6f, -2.7f, 3.5f)
                curveToRelative(-0.5f, 0.5f, -1.1f, 0.7f, -1.3f, 1.2f)
                curveToRelative(-0.1f, 0.2f, 0f, 0.6f, -0.1f, 0.9f)
                curveToRelative(-0.2f, 0.5f, -0.4f, 0.9f, -0.5f, 1.3f)
                curveToRelative(-0.5f, 0.7f, -0.8f, 1.7f, -0.7f, 2.7f)
                curveToRelative(0.2f, 2.4f, 2f, 4.8f, 4.2f, 5.4f)
                // The 20,5.6 line repeats the slope of the earlier -20,-5.6 edge in the opposite
                // direction. The 11.5,-17.7 line after it runs parallel to the absolute edge from
                // (43.1,74.6) to (54.5,57), whose delta is 11.4,-17.6.
                lineToRelative(20f, 5.6f)
                curveToRelative(1.9f, 0.5f, 4.2f, -0.4f, 5.2f, -2f)
                lineToRelative(11.5f, -17.7f)
                curveToRelative(0.6f, -0.8f, 0.7f, -1.9f, 0.4f, -2.8f)
                close()
                // Two smaller closed contours follow. The second is the first shifted by (-3.3,
                // +5), as (33.5,54.9) to (30.2,59.9) and (48.6,57) to (45.3,62) show, and only its
                // last curve's values differ slightly. Whether they render as cut-outs or solid
                // areas depends on their winding relative to the outer contour under the default
                // nonzero rule.
                moveTo(33.5f, 54.9f)
                lineToRelative(0.8f, -1.2f)
                curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                lineTo(48.6f, 57f)
                curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                lineToRelative(-0.8f, 1.2f)
                curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                lineToRelative(-13.2f, -3.7f)
                curveToRelative(-0.4f, -0.1f, -0.5f, -0.4f, -0.3f, -0.8f)
                close()
                moveTo(30.2f, 59.9f)
                lineToRelative(0.8f, -1.2f)
                curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                lineTo(45.3f, 62f)
                curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                lineToRelative(-0.8f, 1.2f)
                curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                lineToRelative(-13.2f, -3.7f)
                curveToRelative(-0.4f, -0.1f, -0.6f, -0.5f, -0.3f, -0.8f)
                close()
            }
        }.build()
        // The non-null assertion holds because the field was assigned from build() just above.
        return _VividLit!!
    }

/**
 * This backing cache for VividLit is private to this file and assigned only by the getter above.
 */
private var _VividLit: ImageVector? = null
