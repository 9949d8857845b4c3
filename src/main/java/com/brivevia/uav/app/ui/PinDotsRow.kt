/*
 * Draws a row of fixed-size circular dots that show how many of a set of positions are taken, plus
 * two design-time previews. Each dot's look depends only on its index, so the composable holds no
 * state and needs no call order.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * A row of `total` circles, the first `filled` of which are shown solid.
 * `error` fills the dots with the theme's error colour instead of the primary colour.
 */
@Composable
fun PinDotsRow(
    filled: Int,
    total: Int,
    error: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme
    val fillColor = if (error) colors.error else colors.primary
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(20.dp)) {
        for (i in 0 until total) {
            // Dot i is solid when i < filled, so filled = 2 and total = 4 makes indices 0 and 1
            // solid. A filled above total fills every dot, and a total of zero or less draws none.
            val on = i < filled
            // Empty dots get a 2dp outline ring instead of a fill, and both kinds are clipped to
            // the circle.
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .clip(CircleShape)
                    .then(if (on) Modifier.background(fillColor) else Modifier.border(2.dp, colors.outline, CircleShape)),
            )
        }
    }
}

@Preview(showBackground = true, name = "5 · PinDots 2 of 4 filled")
@Composable
private fun PinDotsRowPreview() {
    PinDotsRow(filled = 2, total = 4, error = false)
}

@Preview(showBackground = true, name = "5 · PinDots error (all filled)")
@Composable
private fun PinDotsRowErrorPreview() {
    PinDotsRow(filled = 4, total = 4, error = true)
}
