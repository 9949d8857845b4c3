/*
 * Shows a string as a single-line, non-editable outlined field whose text ends in an ellipsis when
 * too long and whose whole area acts as a button. The text field is disabled, so the outline,
 * container and trailing icon take the disabled colours set in the decoration box, while the text
 * keeps the caller's colour.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow

/**
 * The textColor value replaces the disabled text colour; a null trailingIcon leaves no icon slot.
 */
@Composable
fun ReadOnlyEllipsizedTextField(
    textColor: Color,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // One interaction source is shared by the text field and its decoration box, so both see the
    // same interaction state.
    val interactionSource = remember { MutableInteractionSource() }

    // Input is ignored because the field is read-only, taps are handled by the clickable modifier,
    // and the decoration box draws the text with a Text composable so overflow can end in an
    // ellipsis.
    BasicTextField(
        value = text,
        onValueChange = {},
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        readOnly = true,
        enabled = false,
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = text,
                innerTextField = {
                    Text(
                        text = text,
                        color = textColor, // Use passed color
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge
                    )
                },
                enabled = false,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = false,
                trailingIcon = trailingIcon,
                colors = TextFieldDefaults.colors(
                    disabledContainerColor = Color.Transparent,
                    disabledIndicatorColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    disabledTrailingIconColor = MaterialTheme.colorScheme.onSurface
                ),
                contentPadding = OutlinedTextFieldDefaults.contentPadding()
            )
        }
    )
}
