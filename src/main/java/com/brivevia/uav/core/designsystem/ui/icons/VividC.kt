/*
 * Builds a 72 by 96 unit page icon on DocumentIcons once and returns the same vector on every
 * later read, using the same outline and fold geometry as VividBz2 in an opaque grey. A white
 * layer adds a content panel and an arc-shaped contour near the top. Four grey bars are added
 * last, so they paint over the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first builds the icon; after that it holds the vector returned on every
 * read.
 */
private var cachedVividC: ImageVector? = null

val DocumentIcons.VividC: ImageVector
    get() {
        cachedVividC?.let { return it }
        val builder = ImageVector.Builder(
            name = "VividC",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        )
        // The fold and bars brushes repeat this value, so a colour change has to be made in all
        // three.
        val outlineBrush = SolidColor(Color(0xFF999999))
        val outlinePath = PathBuilder()
        outlinePath.moveTo(x = 0f, y = 2f)
        outlinePath.verticalLineToRelative(dy = 92f)
        outlinePath.curveToRelative(dx1 = 0f, dy1 = 1.1f, dx2 = 0.9f, dy2 = 2f, dx3 = 2f, dy3 = 2f)
        outlinePath.horizontalLineToRelative(dx = 68f)
        outlinePath.curveToRelative(dx1 = 1.1f, dy1 = 0f, dx2 = 2f, dy2 = -0.9f, dx3 = 2f, dy3 = -2f)
        outlinePath.verticalLineTo(y = 28f)
        outlinePath.horizontalLineTo(x = 50f)
        outlinePath.curveToRelative(
            dx1 = -1.1f,
            dy1 = 0f,
            dx2 = -2f,
            dy2 = -0.9f,
            dx3 = -2f,
            dy3 = -2f,
        )
        outlinePath.verticalLineTo(y = 0f)
        outlinePath.horizontalLineTo(x = 2f)
        outlinePath.curveTo(x1 = 0.9f, y1 = 0f, x2 = 0f, y2 = 0.9f, x3 = 0f, y3 = 2f)
        outlinePath.close()
        builder.addPath(pathData = outlinePath.nodes, fill = outlineBrush)

        val foldBrush = SolidColor(Color(0xFF999999))
        val foldPath = PathBuilder()
        foldPath.moveTo(x = 71.9f, y = 24f)
        foldPath.curveToRelative(dx1 = -0.1f, dy1 = -0.4f, dx2 = -0.2f, dy2 = -0.7f, dx3 = -0.4f, dy3 = -1f)
        foldPath.lineTo(x = 52f, y = 1.2f)
        foldPath.verticalLineTo(y = 24f)
        foldPath.horizontalLineToRelative(dx = 19.9f)
        foldPath.close()
        builder.addPath(pathData = foldPath.nodes, fill = foldBrush)

        val cBrush = SolidColor(Color(0xFFFFFFFF))
        val cPath = PathBuilder()
        cPath.moveTo(x = 6f, y = 41f)
        cPath.horizontalLineToRelative(dx = 60f)
        cPath.verticalLineToRelative(dy = 49f)
        cPath.lineTo(x = 6f, y = 90f)
        cPath.close()
        // Arc-shaped contour from (12.5, 6.1) round the left side to (12.4, 20.9). Two short 1.4
        // by 2.8 diagonal steps form its open right-hand ends.
        cPath.moveTo(x = 12.5f, y = 6.1f)
        cPath.curveToRelative(dx1 = 1.3f, dy1 = 0f, dx2 = 2.6f, dy2 = 0.4f, dx3 = 3.6f, dy3 = 1.2f)
        cPath.lineToRelative(dx = -1.4f, dy = 2.8f)
        cPath.curveToRelative(dx1 = -0.4f, dy1 = -0.5f, dx2 = -1.3f, dy2 = -0.9f, dx3 = -2.1f, dy3 = -0.9f)
        cPath.curveToRelative(dx1 = -2.1f, dy1 = 0f, dx2 = -3.2f, dy2 = 1.9f, dx3 = -3.2f, dy3 = 4.2f)
        cPath.curveToRelative(dx1 = 0f, dy1 = 2.3f, dx2 = 1.2f, dy2 = 4.4f, dx3 = 3.2f, dy3 = 4.4f)
        cPath.curveToRelative(dx1 = 1f, dy1 = 0f, dx2 = 1.7f, dy2 = -0.5f, dx3 = 2.3f, dy3 = -1f)
        cPath.lineToRelative(dx = 1.4f, dy = 2.8f)
        cPath.curveToRelative(dx1 = -0.9f, dy1 = 0.7f, dx2 = -2f, dy2 = 1.3f, dx3 = -3.9f, dy3 = 1.3f)
        cPath.curveToRelative(dx1 = -4f, dy1 = 0f, dx2 = -6.3f, dy2 = -3.1f, dx3 = -6.3f, dy3 = -7.4f)
        cPath.curveToRelative(dx1 = -0.1f, dy1 = -4.2f, dx2 = 2.3f, dy2 = -7.4f, dx3 = 6.4f, dy3 = -7.4f)
        cPath.close()
        builder.addPath(pathData = cPath.nodes, fill = cBrush)

        // Each bar is 37 wide and 4.3 tall, stacked at a 9.6 pitch (48.9, 58.5, 68.1, 77.7), with
        // start points alternating between x = 14 and x = 21.
        val linesBrush = SolidColor(Color(0xFF999999))
        val linesPath = PathBuilder()
        linesPath.moveTo(x = 14f, y = 48.9f)
        linesPath.horizontalLineToRelative(dx = 37f)
        linesPath.verticalLineToRelative(dy = 4.3f)
        linesPath.lineTo(x = 14f, y = 53.2f)
        linesPath.close()
        linesPath.moveTo(x = 21f, y = 58.5f)
        linesPath.horizontalLineToRelative(dx = 37f)
        linesPath.verticalLineToRelative(dy = 4.3f)
        linesPath.lineTo(x = 21f, y = 62.8f)
        linesPath.close()
        linesPath.moveTo(x = 14f, y = 68.1f)
        linesPath.horizontalLineToRelative(dx = 37f)
        linesPath.verticalLineToRelative(dy = 4.3f)
        linesPath.lineTo(x = 14f, y = 72.4f)
        linesPath.close()
        linesPath.moveTo(x = 21f, y = 77.7f)
        linesPath.horizontalLineToRelative(dx = 37f)
        // Absolute form of the same height: 77.7 + 4.3 = 82, so this bar matches the others.
        linesPath.lineTo(x = 58f, y = 82f)
        linesPath.lineTo(x = 21f, y = 82f)
        linesPath.close()
        builder.addPath(pathData = linesPath.nodes, fill = linesBrush)

        // Caching the vector here lets later reads skip rebuilding.
        return builder.build().also { cachedVividC = it }
    }
