/*
 * Compose building blocks for an equipment detail screen: an image box, labeled single-line
 * values, a divider, a two-column row of values and a notes card. DetailTwoColumnRow places two
 * DetailField calls side by side, and NotesSection puts its text inside SectionCard. Each
 * DetailField keeps its own scroll state, so fields share no state and their scroll positions are
 * independent.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun EquipmentImage(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    height: Int = 200
) {
    // The clipped white box is drawn even without an image, so the layout keeps the full height
    // either way; the default height of 200 becomes 200.dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // A null, empty or whitespace-only URL leaves the box as a blank white placeholder;
        // ContentScale.Fit shows the whole image, with white around it when the aspect ratios
        // differ.
        if (!imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxWidth()
                    .height(height.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
fun DetailField(
    label: String,
    value: String,
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    // Reading the scroll state during composition means the fade flags are recomputed as the user
    // scrolls.
    val scrollState = rememberScrollState()
    val showStartFade = scrollState.value > 0
    // Example: with maxValue 120, value 0 shows only the end fade, value 60 shows both fades and
    // value 120 shows only the start fade; a value that fits gives maxValue 0 and no fades.
    val showEndFade = scrollState.maxValue > 0 && scrollState.value < scrollState.maxValue

    Column {
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            modifier = Modifier.padding(bottom = 4.dp)
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // A blank value shows "-" so the field still has visible content. Because of maxLines
            // = 1 and horizontal scrolling, long text scrolls sideways instead of wrapping.
            Text(
                text = value.ifBlank { "-" },
                style = MaterialTheme.typography.titleSmall,
                color = color,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState)
            )
            // Fade edges hint that the single-line value can be scrolled further
            if (showStartFade) {
                // The gradient fades from white, so it only blends in when the surface behind the
                // field is white; its fixed 20.dp height is centered vertically on the text.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .width(8.dp)
                        .height(20.dp)
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(Color.White, Color.Transparent)
                            )
                        )
                )
            }
            if (showEndFade) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .width(8.dp)
                        .height(20.dp)
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(Color.Transparent, Color.White)
                            )
                        )
                )
            }
        }
    }
}

@Composable
fun DetailDivider() {
    // The 8.dp vertical padding spaces the divider evenly between the fields above and below it.
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHighest
    )
}

@Composable
fun DetailTwoColumnRow(
    leftLabel: String,
    leftValue: String,
    leftColor: Color = MaterialTheme.colorScheme.onSurface,
    rightLabel: String,
    rightValue: String,
    rightColor: Color = MaterialTheme.colorScheme.onSurface
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Equal weights split the row width in half after the 16.dp gap, so long values in one
        // column scroll instead of pushing into the other column.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            DetailField(label = leftLabel, value = leftValue, color = leftColor)
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            DetailField(label = rightLabel, value = rightValue, color = rightColor)
        }
    }
}

@Composable
fun NotesSection(notes: String, modifier: Modifier = Modifier) {
    // Blank notes produce nothing at all, not even an empty card with its title.
    if (notes.isNotBlank()) {
        SectionCard(title = "Notes", modifier = modifier) {
            Text(
                text = notes,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
