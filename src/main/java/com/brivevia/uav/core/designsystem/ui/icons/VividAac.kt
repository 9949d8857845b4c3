/*
 * Builds a 72 by 96 vector icon once and keeps it for later reads, using a lazily filled private
 * field behind an extension property. The builder draws four filled paths in order, and each later
 * path paints over the earlier ones. The page outline comes first, then a separate corner piece,
 * then a white panel with small contours above it, and last a shape in the page colour over the
 * panel. Every path uses a solid fill, no stroke and NonZero fill, so the stroke settings have no
 * visible effect.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Reading this property goes through the getter below, so every read after the first returns the
 * one cached ImageVector.
 */
val DocumentIcons.VividAac: ImageVector
	get() {
		// The build runs only while the field is still null. Later reads return the stored vector
		// without building the paths again.
		if (_VividAac != null) {
			return _VividAac!!
		}
		// The viewport equals the default size, so one path unit is one dp at default size. For
		// example, the point (72, 96) lands exactly on the bottom-right corner.
		_VividAac = ImageVector.Builder(
			name = "VividAac",
			defaultWidth = 72.dp,
			defaultHeight = 96.dp,
			viewportWidth = 72f,
			viewportHeight = 96f
		).apply {
			// Traced from (0,2): the outline goes down to (0,94), rounds to (2,96), runs right to
			// (70,96) and rounds to (72,94). It then rises to y=28 and steps left to x=50, rounds
			// to (48,26), rises to y=0, runs left to x=2 and rounds back to the start. This leaves
			// the region x 48..72, y 0..28 uncovered.
			path(
				fill = SolidColor(Color(0xFF003399)),
				stroke = null,
				strokeLineWidth = 0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4f,
				pathFillType = PathFillType.NonZero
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
			// Fills part of the uncovered corner from (52,1.2) down to (52,24) and across to
			// (71.9,24). This leaves a 4-unit gap to the page edges at x=48 and y=28.
			path(
				fill = SolidColor(Color(0xFF003399)),
				stroke = null,
				strokeLineWidth = 0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4f,
				pathFillType = PathFillType.NonZero
			) {
				moveTo(71.9f, 24f)
				curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
				lineTo(52f, 1.2f)
				verticalLineTo(24f)
				horizontalLineToRelative(19.9f)
				close()
			}
			// Drawn after the page, so the white shapes cover it. The first contour is the
			// rectangle x 6..66, y 41..90.
			path(
				fill = SolidColor(Color(0xFFFFFFFF)),
				stroke = null,
				strokeLineWidth = 0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4f,
				pathFillType = PathFillType.NonZero
			) {
				moveTo(6f, 41f)
				horizontalLineToRelative(60f)
				verticalLineToRelative(49f)
				lineTo(6f, 90f)
				close()
				// Under NonZero fill, an inner contour such as the one at (11.8,15) cuts a hole
				// only if its winding runs opposite to the contour around it. Reversing its point
				// order changes the result.
				moveTo(9f, 6.4f)
				horizontalLineToRelative(3.6f)
				lineToRelative(3.6f, 14.3f)
				horizontalLineToRelative(-3.3f)
				lineToRelative(-0.6f, -3f)
				horizontalLineToRelative(-3f)
				lineToRelative(-0.6f, 3f)
				lineTo(5.4f, 20.7f)
				lineTo(9f, 6.4f)
				close()
				moveTo(11.8f, 15f)
				lineToRelative(-0.6f, -2.8f)
				curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
				horizontalLineToRelative(-0.1f)
				reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
				lineTo(9.8f, 15f)
				horizontalLineToRelative(2f)
				close()
				moveTo(21.1f, 6.4f)
				horizontalLineToRelative(3.6f)
				lineToRelative(3.6f, 14.3f)
				lineTo(25f, 20.7f)
				lineToRelative(-0.6f, -3f)
				horizontalLineToRelative(-3f)
				lineToRelative(-0.6f, 3f)
				horizontalLineToRelative(-3.3f)
				lineToRelative(3.6f, -14.3f)
				close()
				moveTo(23.9f, 15f)
				lineToRelative(-0.6f, -2.8f)
				curveToRelative(-0.1f, -1f, -0.3f, -2.5f, -0.3f, -2.5f)
				horizontalLineToRelative(-0.1f)
				reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
				lineToRelative(-0.6f, 2.8f)
				horizontalLineToRelative(2f)
				close()
				moveTo(36.4f, 6.1f)
				curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
				lineToRelative(-1.4f, 2.8f)
				curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
				curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
				curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
				curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
				lineToRelative(1.4f, 2.8f)
				curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
				curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
				curveToRelative(0f, -4.2f, 2.4f, -7.4f, 6.4f, -7.4f)
				close()
			}
			// Painted last, in the page colour, over the white panel. The shape stays roughly
			// within x 21..52, y 47..83, so it stays inside the panel bounds of 6..66 by 41..90.
			path(
				fill = SolidColor(Color(0xFF003399)),
				stroke = null,
				strokeLineWidth = 0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4f,
				pathFillType = PathFillType.NonZero
			) {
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
		// On this path the field was assigned just above, so it is non-null here.
		return _VividAac!!
	}

/**
 * Holds the built vector. It is null until the first read of the property and is visible only
 * inside this file.
 */
private var _VividAac: ImageVector? = null
