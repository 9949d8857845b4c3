/*
 * Draws a full-width placeholder for screens with nothing to show: an icon, a title, an optional
 * description and an optional action button, stacked and centred on a filled background. The
 * modifier chain decides how the area is built: the caller's modifier first, then the background
 * colour, then the optional system-inset padding, then fixed padding. The test tag is added last.
 * A preview renders it with the default options.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

/**
 * Shows an empty state with optional description.
 *
 * The message is centered both vertically and horizontally.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    painter: Painter,
    title: String,
    description: String? = null,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerLowest,
    useSafeDrawingPadding: Boolean = false,
    testTag: String? = null,
    actionLabel: String? = null,
    onActionClick: (() -> Unit)? = null,
    padding: Dp = 32.dp
) {
    // Inset padding is read from the safe-drawing window insets only when asked for; null means no
    // inset padding is added.
    val safePadding =
        if (useSafeDrawingPadding) {
            WindowInsets.safeDrawing.asPaddingValues()
        } else {
            null
        }
    // The background comes before the padding, so the container colour also fills the inset and
    // padded area. Padding modifiers add up: with a 24dp top inset and the default padding of
    // 32dp, the content starts 56dp below the top edge.
    val contentModifier = modifier
        .background(color = containerColor)
        .fillMaxWidth()
        .then(if (safePadding != null) Modifier.padding(safePadding) else Modifier)
        .padding(horizontal = 16.dp, vertical = padding)
    // When no tag is given the plain Modifier adds nothing, so the chain is unchanged.
    val tagModifier = if (testTag != null) {
        Modifier.semantics { this.testTag = testTag }
    } else {
        Modifier
    }
    Box(modifier = contentModifier.then(tagModifier), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description, so screen readers skip it and only the text is
            // announced.
            Icon(
                modifier = Modifier.size(48.dp),
                painter = painter,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
            // The description is cut at five lines with an ellipsis, while the title has no line
            // limit.
            description?.let {
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    maxLines = 5,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The button appears only when both the label and the callback are given; either one
            // alone shows nothing. Its 8dp top padding adds to the column's 8dp spacing, leaving
            // 16dp above it.
            if (actionLabel != null && onActionClick != null) {
                Button(
                    onClick = onActionClick,
                    modifier = Modifier.padding(top = 8.dp)
                ) {
                    Text(actionLabel)
                }
            }
        }
    }
}

@Preview
@Composable
private fun EmptyStatePreviewLight() {
    // The preview keeps the defaults, so it shows no inset padding, no test tag and no button.
    AirDataTheme {
        EmptyState(
            painter = painterResource(R.drawable.ic_drone),
            title = "No items found",
            description = "This is a description that explains what the empty state means"
        )
    }
}
