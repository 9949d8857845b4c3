/*
 * Builds a 72 by 96 vector icon on first read and caches it in a private field for every later
 * read. It draws four solid-filled, unstroked paths in order, and later paths paint over earlier
 * ones. The first two paths form a page outline and a separate corner piece in one grey fill. The
 * third path is a white panel with small contours above it, and the fourth is a grey shape over
 * the panel.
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
 * Every read goes through this getter and, once built, gets back the same ImageVector instance.
 */
val DocumentIcons.VividAc: ImageVector
	get() {
		// The build runs only while the field is null. After that the cached vector is returned
		// directly.
		if (_VividAc != null) {
			return _VividAc!!
		}
		// Viewport units equal dp at the default size, so the shape coordinates below are in dp
		// when no other size is applied.
		_VividAc = ImageVector.Builder(
			name = "VividAc",
			defaultWidth = 72.dp,
			defaultHeight = 96.dp,
			viewportWidth = 72f,
			viewportHeight = 96f
		).apply {
			// The outline runs from (0,2) around the rounded bottom corners to (72,94), then up to
			// y=28. It steps inward to x=48 and up to y=0, which leaves the top-right region x
			// 48..72, y 0..28 uncovered.
			path(
				fill = SolidColor(Color(0xFF999999)),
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
			// Sits inside that uncovered region, spanning x 52..71.9 and y 1.2..24, with a 4-unit
			// gap to the outline.
			path(
				fill = SolidColor(Color(0xFF999999)),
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
			// Drawn after the grey page, so these contours show white on top of it. The first one
			// is the rectangle x 6..66, y 41..90.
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
				// This closed contour is made only of relative curves and short lines returning
				// near (24.3,6.1). Its extent, roughly x 18..28, follows from adding each relative
				// end point to the one before.
				moveTo(24.3f, 6.1f)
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
			// Drawn last, in grey, over the white panel. Its points stay within about x 20..51, y
			// 46..83, inside the panel.
			path(
				fill = SolidColor(Color(0xFF999999)),
				stroke = null,
				strokeLineWidth = 0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4f,
				pathFillType = PathFillType.NonZero
			) {
				moveTo(50.3f, 72.6f)
				verticalLineToRelative(10f)
				curveToRelative(0f, 0.2f, -0.2f, 0.4f, -0.4f, 0.4f)
				horizontalLineTo(20.1f)
				curveToRelative(-0.2f, 0f, -0.4f, -0.2f, -0.4f, -0.4f)
				verticalLineToRelative(-0.9f)
				curveToRelative(0f, -0.2f, 0.2f, -0.4f, 0.4f, -0.4f)
				horizontalLineToRelative(1.3f)
				// The relative diagonals (15.5,-15.5) and then (-16.1,-16.1) move the pen out to
				// the right and back. This forms the pointed middle of the outline.
				lineToRelative(15.5f, -15.5f)
				lineToRelative(-16.1f, -16.1f)
				curveToRelative(-0.1f, -0.1f, -0.1f, -0.2f, -0.1f, -0.3f)
				verticalLineToRelative(-1f)
				curveToRelative(0f, -0.2f, 0.2f, -0.4f, 0.4f, -0.4f)
				horizontalLineToRelative(28.8f)
				curveToRelative(0.2f, 0f, 0.4f, 0.2f, 0.4f, 0.4f)
				verticalLineToRelative(9.9f)
				curveToRelative(0f, 0.2f, -0.2f, 0.4f, -0.4f, 0.4f)
				horizontalLineToRelative(-1.1f)
				curveToRelative(-0.2f, 0f, -0.4f, -0.2f, -0.4f, -0.4f)
				curveToRelative(0f, -4.2f, -2.5f, -7.7f, -6.9f, -7.7f)
				horizontalLineTo(29.9f)
				lineTo(43f, 63.8f)
				curveToRelative(0.2f, 0.2f, 0.2f, 0.4f, 0f, 0.6f)
				lineTo(30.2f, 77.2f)
				horizontalLineToRelative(11.3f)
				curveToRelative(3f, 0f, 5.6f, -1.9f, 6.6f, -4.7f)
				curveToRelative(0.1f, -0.2f, 0.2f, -0.3f, 0.4f, -0.3f)
				horizontalLineTo(50f)
				curveToRelative(0.2f, 0f, 0.3f, 0.2f, 0.3f, 0.4f)
				close()
			}
		}.build()
		// The field was set just above, so it is non-null when reached this way.
		return _VividAc!!
	}

/**
 * Cache for the built vector. It stays null until the first property read and is private to this
 * file.
 */
private var _VividAc: ImageVector? = null
