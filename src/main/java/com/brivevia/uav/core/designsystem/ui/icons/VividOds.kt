/*
 * Lazily builds and caches a 72 by 96 document icon as an ImageVector: a green page with a
 * cut-away top-right corner and a separate folded-corner piece, a white sheet with letter
 * outlines, and green grid cells with a two-curve logo. The getter builds the vector on first
 * access and stores it in the private backing field at the bottom of the file, so later reads
 * return the same instance. Paths paint in declaration order, so the white path covers the green
 * page and the last path draws over the white sheet.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Extension property on DocumentIcons whose getter runs the builder only while the backing field
 * is null.
 */
val DocumentIcons.VividOds: ImageVector
    get() {
        if (_vividOds != null) return _vividOds!!
        // The viewport matches the default size, so one path unit is one dp; for example, x = 66
        // sits 66 dp from the left edge at default size.
        _vividOds = ImageVector.Builder(
            name = "VividOds",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // ── Page shell ───────────────────────────────────────────────────────────
            path(fill = SolidColor(Color(0xFF1F7244))) {
                // The outline runs down the left edge from (0, 2) to the bottom. It then goes
                // right to (72, 94) and up to y = 28. It steps left to x = 50 and rounds into (48,
                // 26) before going up to y = 0, which leaves the top-right 48..72 by 0..28 area
                // open for the fold.
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f); horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            path(fill = SolidColor(Color(0xFF1F7244))) {
                // The fold runs from (71.9, 24) diagonally up to (52, 1.2) and then closes along x
                // = 52 and y = 24. This leaves a transparent gap of about 2 to 4 units between the
                // fold and the notched page edge.
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }
            // ── White sheet area and "ODS" text ──────────────────────────────────────
            path(fill = SolidColor(Color.White)) {
                // The first subpath is the 60 by 49 sheet rectangle from (6, 41) to (66, 90). The
                // letter subpaths that follow sit between y ≈ 6 and y ≈ 21 on the green band above
                // it.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                moveTo(11.9f, 6.1f); curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2f, -7.3f, 5.8f, -7.3f); close()
                // This inner contour, 5 wide and 8.5 tall, traces the letter's inner outline
                // inside the outer shape started at (11.9, 6.1).
                moveTo(11.9f, 17.8f); curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f); close()
                // The letter starts at (19.9, 6.4) with a 4.2-unit top stroke. It bulges right to
                // x ≈ 30, returns along the bottom at y ≈ 20.7, and closes back up the left side.
                moveTo(19.9f, 6.4f); horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f); lineTo(19.9f, 6.4f); close()
                moveTo(24f, 17.8f); curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f); verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f); close()
                // The outline starts at the lower-left tail (32.8, 16.7) and winds around the
                // whole letter before the final relative line returns near that point.
                moveTo(32.8f, 16.7f); curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.3f, -0.5f, -1.3f, -0.9f, -2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f); lineToRelative(1.4f, -2.8f); close()
            }
            // ── Grid cells and logo ──────────────────────────────────────────────────
            path(fill = SolidColor(Color(0xFF1F7244))) {
                // Each cell is 11.4 wide and 7.6 tall, with gaps of about 4 units: columns start
                // at x 15.1, 30.5 and 46, and rows at y 53.1, 64.8 and 76.4. The top row has only
                // the right cell because the logo curves occupy the left and centre of that row.
                moveTo(46f, 53.1f);  horizontalLineToRelative(11.4f); verticalLineToRelative(7.6f);  lineTo(46f, 60.7f); verticalLineToRelative(-7.6f); close()
                moveTo(46f, 64.8f);  horizontalLineToRelative(11.4f); verticalLineToRelative(7.6f);  lineTo(46f, 72.4f); verticalLineToRelative(-7.6f); close()
                moveTo(46f, 76.4f);  horizontalLineToRelative(11.4f); lineTo(57.4f, 84f); lineTo(46f, 84f); verticalLineToRelative(-7.6f); close()
                moveTo(30.5f, 76.4f); lineTo(42f, 76.4f); lineTo(42f, 84f); lineTo(30.5f, 84f); verticalLineToRelative(-7.6f); close()
                moveTo(15.1f, 76.4f); horizontalLineToRelative(11.4f); lineTo(26.5f, 84f); lineTo(15.1f, 84f); verticalLineToRelative(-7.6f); close()
                // Logo, upper curve
                moveTo(35f, 48f);    horizontalLineToRelative(1.6f)
                // The upper logo curve rises from (36.6, 48) and sweeps right to about x = 54.6
                // before doubling back along its underside to close.
                curveToRelative(2.4f, 0.2f, 4.3f, 0.8f, 6.2f, 1.5f)
                curveToRelative(3.6f, -1.6f, 8.6f, -0.4f, 11.8f, 0.8f)
                curveToRelative(-4f, -0.4f, -8.8f, 0f, -11.6f, 1.6f)
                curveToRelative(-2.8f, -2.3f, -8.1f, -2.9f, -13f, -2.3f)
                curveToRelative(1.4f, -0.8f, 3.1f, -1.4f, 5f, -1.6f); close()
                // Logo, lower curve
                moveTo(33.9f, 54.1f)
                // Starting at (33.9, 54.1), the lower logo curve reaches left to about x = 11 and
                // then sweeps back right past x = 42.
                curveToRelative(-2.9f, 0.2f, -5.3f, 1.1f, -6.8f, 2.4f)
                curveToRelative(-4.8f, -2.2f, -13f, -1.2f, -16.1f, 1.7f)
                curveToRelative(-0.3f, 0.2f, -0.6f, 0.4f, -0.5f, 0.7f)
                curveToRelative(2.7f, -0.8f, 6f, -1.5f, 9.4f, -1.2f)
                reflectiveCurveToRelative(5.9f, 1.4f, 7.8f, 2.9f)
                curveToRelative(3.5f, -3.1f, 8.6f, -4.9f, 15.1f, -4.8f)
                curveToRelative(-2.3f, -1f, -5.6f, -1.9f, -8.9f, -1.7f); close()
                // Middle row, left and centre cells
                moveTo(30.6f, 64.9f); lineTo(42f, 64.9f); verticalLineToRelative(7.6f); lineTo(30.6f, 72.5f); verticalLineToRelative(-7.6f); close()
                moveTo(15.2f, 64.9f); horizontalLineToRelative(11.4f); verticalLineToRelative(7.6f); lineTo(15.2f, 72.5f); verticalLineToRelative(-7.6f); close()
            }
        }.build()
        // The backing field was assigned just above, so the !! here cannot fail on this path.
        return _vividOds!!
    }

/**
 * The underscore-prefixed name would otherwise trigger the object-property naming lint.
 */
@Suppress("ObjectPropertyName")
private var _vividOds: ImageVector? = null
