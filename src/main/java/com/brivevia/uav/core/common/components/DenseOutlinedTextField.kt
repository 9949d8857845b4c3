/*
 * Draws a compact bordered text input: a Box gives it a fixed height, an 8dp rounded outline and a
 * background, and wraps a BasicTextField. A MutableInteractionSource shared by both reports focus,
 * which picks the border color. The label acts as placeholder text shown only while the value is
 * empty, instead of floating above the input. Disabled fields become read-only with text dimmed to
 * 38% alpha, and two previews render sample instances.
 */
@file:JvmName("DenseOutlinedTextFieldKt")

package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dense outlined text field for all input types (single-line and multiline).
 *
 * Features:
 * - Compact 40dp height
 * - Supports single-line text input and multiline text area
 * - Custom padding and typography for dense UI
 */
@Composable
fun DenseOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hasError: Boolean = false,
    isTextArea: Boolean = false,
    textAreaHeight: Dp = 120.dp
) {
    // The same source is handed to BasicTextField below; without that sharing, isFocused would
    // never turn true and the border would stay outline-colored.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Border color based on state
    val borderColor = when {
        // Error is checked first, so a focused field with hasError still shows the error color.
        hasError -> MaterialTheme.colorScheme.error
        isFocused -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.outline
    }

    // The caller's modifier is chained before the height, border, background, clip and padding, so
    // it wraps them all; the 12dp/8dp padding sits inside the outline.
    Box(
        modifier = Modifier
            .then(
                if (isTextArea) {
                    // With the default 120dp, the 8dp vertical padding on each side leaves 104dp
                    // for text.
                    modifier
                        .height(textAreaHeight)
                } else {
                    // 40dp minus 16dp of vertical padding leaves 24dp of content height for the
                    // single line.
                    modifier
                        .height(40.dp)
                }
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerLowest,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // In text-area mode the field fills the whole padded box so lines flow from the top;
        // single-line mode only fills width and is centered vertically by CenterStart.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = if (isTextArea) Modifier.fillMaxSize() else Modifier.fillMaxWidth(),
            readOnly = !enabled,
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = if (enabled) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    // The same 38% alpha dims the placeholder when disabled, so value and label
                    // fade together.
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                }
            ),
            singleLine = !isTextArea,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                if (value.isEmpty()) {
                    // Shown only while value is empty, so typing the first character hides it;
                    // maxLines = 1 keeps a long label on one line.
                    Text(
                        text = label,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = if (enabled) {
                                MaterialTheme.colorScheme.outlineVariant
                            } else {
                                MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.38f)
                            }
                        )
                    )
                }
                innerTextField()
            }
        )
    }
}

/**
 * Covers the empty placeholder state and an error border on a filled field.
 */
@Preview(showBackground = true)
@Composable
private fun DenseOutlinedTextFieldPreview() {
    MaterialTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            DenseOutlinedTextField(
                value = "",
                onValueChange = {},
                label = "Min. Altitude"
            )

            DenseOutlinedTextField(
                value = "Error State",
                onValueChange = {},
                label = "Error Field",
                hasError = true
            )
        }
    }
}

/**
 * Compares a single-line field with a text area holding explicit newlines.
 */
@Preview(showBackground = true)
@Composable
private fun DenseOutlinedTextAreaPreview() {
    MaterialTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            DenseOutlinedTextField(
                value = "",
                onValueChange = {},
                label = "Single-line input"
            )

            DenseOutlinedTextField(
                value = "This is a multiline\ntext input field\nthat can span multiple lines",
                onValueChange = {},
                label = "Multi-line input",
                isTextArea = true,
                textAreaHeight = 120.dp
            )
        }
    }
}
