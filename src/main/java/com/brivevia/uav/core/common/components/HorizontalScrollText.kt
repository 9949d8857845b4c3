/*
 * Renders one line of text in a horizontally scrollable row and lays gradient fades over either
 * edge to hint that more text lies off screen. A single remembered scroll state drives both the
 * scrolling and the choice of fades. Its offset and its forward-scroll flag are read on each
 * recomposition, so each fade appears or disappears as the user scrolls. The fades are placed
 * after the row in the same Box, so they draw on top of the text. When the text fits, neither
 * condition holds and no fade is drawn.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Composant réutilisable pour afficher un texte défilant horizontalement uniquement si nécessaire
 */
@Composable
fun HorizontalScrollText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    showFades: Boolean = true
) {
    // The state keeps the scroll offset across recompositions and is shared by horizontalScroll
    // and the two checks below.
    val scrollState = rememberScrollState()
    // The offset is in pixels, so any value above zero means text has moved past the left edge.
    // For example, after a 15 px drag the value is 15 and the left fade shows.
    val canScrollBack = scrollState.value > 0
    // This stays true while the offset is below the state's maximum and turns false once the end
    // of the text is reached.
    val canScroll = scrollState.canScrollForward
    
    Box(
        modifier = modifier
    ) {
        // fillMaxWidth fixes the visible width to the Box, and horizontalScroll lets the content
        // measure wider than that. The padding comes after the scroll modifier, so it scrolls with
        // the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent, shape = MaterialTheme.shapes.small)
                .horizontalScroll(scrollState)
                .padding(horizontal = 2.dp, vertical = 4.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // Inside a horizontally scrolled row the text gets unbounded width, so it never wraps
            // on its own. maxLines = 1 also keeps any line break from adding a second line.
            Text(
                text = text,
                style = style,
                color = color,
                maxLines = 1
            )
        }
        
        // Fondu au début (gauche) si on peut défiler vers la gauche
        if (showFades && canScrollBack) {
            // This white-to-transparent gradient has only its left corners rounded. Its fixed 32
            // dp height does not follow the row's measured height.
            Box(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.CenterStart)
                    .width(20.dp)
                    .height(32.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color.White, Color.Transparent)
                        ),
                        shape = MaterialTheme.shapes.small.copy(
                            topStart = androidx.compose.foundation.shape.CornerSize(6.dp),
                            bottomStart = androidx.compose.foundation.shape.CornerSize(6.dp),
                            topEnd = androidx.compose.foundation.shape.CornerSize(0.dp),
                            bottomEnd = androidx.compose.foundation.shape.CornerSize(0.dp)
                        )
                    )
            )
        }
        
        // Fondu à la fin (droite) si on peut défiler vers la droite
        if (showFades && canScroll) {
            // This mirrors the left fade: transparent-to-white with its right corners rounded,
            // shown until the end of the text is reached.
            Box(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.CenterEnd)
                    .width(20.dp)
                    .height(32.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color.Transparent, Color.White)
                        ),
                        shape = MaterialTheme.shapes.small.copy(
                            topStart = androidx.compose.foundation.shape.CornerSize(0.dp),
                            bottomStart = androidx.compose.foundation.shape.CornerSize(0.dp),
                            topEnd = androidx.compose.foundation.shape.CornerSize(6.dp),
                            bottomEnd = androidx.compose.foundation.shape.CornerSize(6.dp)
                        )
                    )
            )
        }
    }
}
