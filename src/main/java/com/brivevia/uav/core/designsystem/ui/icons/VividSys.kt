/*
 * Defines a grey document-shaped vector icon with a folded top-right corner, a white content
 * panel, white lettering near the top and a grey tools glyph inside the panel, and exposes it as
 * an extension property on DocumentIcons. The getter builds the ImageVector once and keeps it in
 * the file-private _vividSys, so later reads return that same instance. Paths are painted in the
 * order they are added, so the white panel and lettering cover the grey frame and the tools glyph
 * covers the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Cached VividSys document icon, built on first access. */
private var _vividSys: ImageVector? = null

/**
 * The builder below runs only while _vividSys is still null, so the path commands are turned into
 * a vector once rather than on every read.
 */
public val DocumentIcons.VividSys: ImageVector
    get() {
        // The top-level var is copied to a local val so that the null check and the returned value
        // come from a single read.
        val cached = _vividSys
        if (cached != null) return cached

        // The viewport matches the default size of 72 by 96, so one path unit draws as one dp at
        // default size.
        val result = ImageVector.Builder(
            name = "VividSys",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Document frame
            path(fill = SolidColor(Color(0xFF999999))) {
                // The outline starts at (0,2), goes down to (0,94), rounds a 2-unit corner to
                // (2,96), runs right to (70,96), rounds to (72,94), goes up to y=28, left to x=50,
                // rounds a step to (48,26), goes up to y=0 and left to (2,0), and curves back to
                // the start. This leaves a notch from x=48 to 72 and y=0 to 28 for the fold.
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
            path(fill = SolidColor(Color(0xFF999999))) {
                // The triangle runs from (71.9,24) through a short curve to (71.5,23), then
                // diagonally to (52,1.2), down to (52,24) and right by 19.9. Its edges sit 4 units
                // inside the notch edges at x=48 and y=28, which leaves an unpainted gap between
                // the fold and the frame.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Content area and label lettering (white)
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The first subpath is a 60 by 49 rectangle from (6,41) to (66,90). The glyph
                // outlines that follow are further closed subpaths in this same path, so they
                // share its white fill.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // Each moveTo starts a new subpath, and close() joins the last point back to that
                // subpath's start, here (7.3,16.7).
                moveTo(7.3f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.4f, -2.8f)
                close()
                // This glyph has two arms that meet at (19.6,14.8), with a stem 3.3 units wide and
                // 5.9 tall below them. The inner sides meet a 0.1-unit flat between x=21.2 and
                // x=21.3 at y=11.9.
                moveTo(19.6f, 14.8f)
                lineTo(16f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 3.4f)
                curveToRelative(0.3f, 1f, 0.5f, 2.1f, 0.5f, 2.1f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.1f, 0.5f, -2.1f)
                lineToRelative(1.1f, -3.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.6f, 8.4f)
                verticalLineToRelative(5.9f)
                horizontalLineToRelative(-3.3f)
                verticalLineToRelative(-5.9f)
                close()
                // The commands repeat the first glyph's outline shifted 22.1 units right (29.4
                // minus 7.3). Two straight steps are slightly longer (-1.2 and 1.6 instead of -1
                // and 1.4), so the outlines are not exact copies.
                moveTo(29.4f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                reflectiveCurveToRelative(1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
            }

            // Tools glyph (grey)
            path(fill = SolidColor(Color(0xFF999999)), strokeLineWidth = 0f) {
                // The outline starts at (51.9,77.8) and finishes with two curves that each span
                // 4.7 units, rounding the lower-right end before close() draws the last edge back
                // to this point.
                moveTo(51.9f, 77.8f)
                lineTo(40.3f, 66.2f)
                lineToRelative(-0.3f, -0.3f)
                lineToRelative(2.1f, -2.2f)
                lineToRelative(0.3f, -0.3f)
                curveToRelative(2.7f, 1f, 5.9f, 0.5f, 8.1f, -1.7f)
                curveToRelative(1.6f, -1.6f, 2.4f, -3.8f, 2.2f, -6.1f)
                curveToRelative(0f, -0.3f, -0.2f, -0.5f, -0.4f, -0.6f)
                curveToRelative(-0.2f, -0.1f, -0.5f, 0f, -0.7f, 0.2f)
                lineToRelative(-3.7f, 3.7f)
                lineTo(44f, 58f)
                lineToRelative(-1f, -3.9f)
                lineToRelative(3.7f, -3.7f)
                curveToRelative(0.2f, -0.2f, 0.2f, -0.5f, 0.2f, -0.7f)
                curveToRelative(-0.1f, -0.2f, -0.3f, -0.4f, -0.6f, -0.4f)
                curveToRelative(-2.3f, -0.2f, -4.5f, 0.6f, -6.1f, 2.2f)
                curveToRelative(-2.2f, 2.2f, -2.8f, 5.4f, -1.7f, 8.1f)
                lineToRelative(-0.3f, 0.3f)
                lineToRelative(-3f, 2.9f)
                lineToRelative(-5.6f, -5.6f)
                lineToRelative(-0.2f, -0.2f)
                curveToRelative(0.1f, -0.1f, 0.1f, -0.2f, 0.2f, -0.4f)
                curveToRelative(1.2f, 0.2f, 3.3f, -2.1f, 5.1f, -3.9f)
                lineToRelative(-5.3f, -5.3f)
                curveToRelative(-2.4f, 2.4f, -4.1f, 4f, -3.9f, 5.1f)
                curveToRelative(-0.5f, 0.3f, -1f, 0.6f, -1.4f, 0.9f)
                lineToRelative(-0.7f, 0.7f)
                curveToRelative(-0.5f, 0.5f, -0.8f, 1.1f, -0.9f, 1.7f)
                curveToRelative(-0.1f, 0.1f, -0.1f, 0.2f, -0.2f, 0.3f)
                lineToRelative(-0.3f, 0.6f)
                verticalLineToRelative(0.1f)
                lineToRelative(-0.3f, 0.4f)
                curveToRelative(-0.2f, 0.2f, -0.3f, 0.4f, -0.4f, 0.7f)
                curveToRelative(0f, 0.1f, -0.1f, 0.2f, -0.2f, 0.2f)
                lineToRelative(-0.1f, 0.1f)
                curveToRelative(-0.1f, 0.3f, -0.3f, 0.5f, -0.4f, 0.8f)
                curveToRelative(-0.1f, 0.3f, -0.3f, 0.7f, -0.4f, 1.1f)
                verticalLineToRelative(0.2f)
                curveToRelative(0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                lineToRelative(-0.1f, 0.5f)
                curveToRelative(-0.1f, 0.3f, -0.1f, 0.6f, -0.1f, 0.9f)
                verticalLineToRelative(1.8f)
                lineToRelative(0.1f, 0.4f)
                verticalLineToRelative(0.2f)
                curveToRelative(0f, 0.2f, 0.1f, 0.3f, 0.1f, 0.5f)
                lineToRelative(0.3f, 0.9f)
                curveToRelative(0.1f, 0.3f, 0.4f, 0.5f, 0.7f, 0.5f)
                curveToRelative(0.2f, 0f, 0.3f, -0.1f, 0.4f, -0.2f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.2f, 0.2f, -0.4f)
                lineToRelative(0.1f, -1f)
                curveToRelative(0f, -0.1f, 0f, -0.2f, 0.1f, -0.3f)
                curveToRelative(0f, -0.1f, 0f, -0.2f, 0.1f, -0.2f)
                lineToRelative(0.1f, -0.4f)
                reflectiveCurveToRelative(0f, -0.1f, 0.1f, -0.1f)
                curveToRelative(0f, 0f, 0f, -0.1f, 0.1f, -0.1f)
                curveToRelative(0f, -0.1f, 0.1f, -0.2f, 0.1f, -0.2f)
                curveToRelative(0.1f, -0.2f, 0.1f, -0.3f, 0.2f, -0.4f)
                curveToRelative(0f, -0.1f, 0.1f, -0.1f, 0.1f, -0.2f)
                curveToRelative(0.1f, -0.2f, 0.2f, -0.3f, 0.3f, -0.5f)
                lineToRelative(0.2f, -0.3f)
                curveToRelative(0f, -0.1f, 0.1f, -0.1f, 0.2f, -0.2f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(0.1f, -0.2f, 0.3f, -0.3f, 0.5f, -0.5f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(0.1f, -0.1f, 0.3f, -0.2f, 0.4f, -0.3f)
                curveToRelative(0.1f, 0f, 0.1f, -0.1f, 0.2f, -0.1f)
                reflectiveCurveToRelative(0.1f, -0.1f, 0.2f, -0.1f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.2f, 0.4f, -0.2f)
                lineToRelative(0.3f, -0.2f)
                lineToRelative(0.3f, -0.1f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.1f, 0.3f, -0.1f)
                curveToRelative(0.1f, 0f, 0.1f, 0f, 0.2f, -0.1f)
                curveToRelative(0f, 0f, 0.1f, 0f, 0.1f, -0.1f)
                curveToRelative(0.1f, 0f, 0.1f, 0f, 0.2f, -0.1f)
                horizontalLineToRelative(0.1f)
                curveToRelative(0.1f, 0.1f, 0.2f, 0.3f, 0.3f, 0.4f)
                lineToRelative(5.5f, 5.5f)
                // This 12.2-unit run and the next two curves, which move 0.2 left and 5.1 down and
                // then 4.9 right and 0.4 up, form a rounded end before the 10.3-unit run back.
                lineToRelative(-12.2f, 11.2f)
                curveToRelative(-1.5f, 1.5f, -1.7f, 3.6f, -0.2f, 5.1f)
                curveToRelative(1.5f, 1.5f, 3.5f, 1.1f, 4.9f, -0.4f)
                lineToRelative(10.3f, -10.9f)
                lineToRelative(0.2f, 0.2f)
                lineToRelative(11.6f, 11.6f)
                curveToRelative(1.3f, 1.3f, 3.4f, 1.3f, 4.7f, 0f)
                curveToRelative(1.3f, -1.3f, 1.3f, -3.4f, 0f, -4.7f)
                close()
                // This separate closed subpath passes through (23.5,80.4), (21.6,80.4),
                // (21.6,78.5) and (23.5,78.5), giving a round mark about 1.9 units across that is
                // drawn with the same grey fill.
                moveTo(23.5f, 80.4f)
                curveToRelative(-0.5f, 0.5f, -1.4f, 0.5f, -1.9f, 0f)
                reflectiveCurveToRelative(-0.5f, -1.4f, 0f, -1.9f)
                reflectiveCurveToRelative(1.4f, -0.5f, 1.9f, 0f)
                curveToRelative(0.6f, 0.5f, 0.6f, 1.4f, 0f, 1.9f)
                close()
            }
        }.build()

        // Storing the built vector here sends every later read through the early return above.
        // Nothing in this file resets the field.
        _vividSys = result
        return result
    }
