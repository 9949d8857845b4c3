/*
 * Draws a translucent black scrim over the whole canvas with a centred 250 dp rounded-square hole.
 * It builds one path from the full canvas rectangle plus the rounded square and fills it with the
 * even-odd rule, so the doubly covered square stays unpainted.
 */
package com.brivevia.uav.feature.qrcodes.ui.effects

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.unit.dp

@Composable
internal fun MaskWithHoleEffect() {
    val path = remember { Path() }
    Canvas(modifier = Modifier.fillMaxSize()) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        val rectSize = 250.dp.toPx()
        // Centres the square, e.g. a 1080 px wide canvas at density 3 gives rectSize 750 px and
        // left = (1080 - 750) / 2 = 165.
        val left = (canvasWidth - rectSize) / 2f
        val top = (canvasHeight - rectSize) / 2f

        // The remembered path survives redraws, so without the reset each draw would append
        // another pair of shapes to it.
        path.reset()
        path.addRect(Rect(0f, 0f, canvasWidth, canvasHeight))

        val roundRect = RoundRect(
            rect = Rect(left, top, left + rectSize, top + rectSize),
            cornerRadius = CornerRadius(12.dp.toPx())
        )
        path.addRoundRect(roundRect)
        path.fillType = PathFillType.EvenOdd

        drawPath(path, Color(0x80000000))
    }
}
