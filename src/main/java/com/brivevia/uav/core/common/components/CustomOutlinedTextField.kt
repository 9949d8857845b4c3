/*
 * Wraps a Material 3 outlined text field whose label and placeholder switch on focus and on
 * whether text has been entered. A remembered focus flag, updated by the modifier's focus
 * callback, drives both choices, and the keyboard's Done action clears focus, which resets that
 * flag.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * The caller owns the text: the field shows title.value but changes it only through onTitleChange,
 * so the field stays unchanged unless that callback writes into title. A null label or placeholder
 * draws nothing in that slot.
 */
@Composable
fun CustomOutlinedTextField(
    title: MutableState<TextFieldValue>, onTitleChange: (TextFieldValue) -> Unit, labelFocused: String? = null,
    labelUnfocused: String? = null, placeholder: String? = null) {
    val focusManager = LocalFocusManager.current
    // Remembered so the focus flag survives recomposition; reading it in the label and placeholder
    // lambdas redraws them whenever focus changes.
    val isFocusedState = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    OutlinedTextField(
        value = title.value, onValueChange = onTitleChange,
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = 20.dp)
            .onFocusChanged { isFocusedState.value = it.isFocused }
            .focusRequester(focusRequester),
        textStyle = MaterialTheme.typography.bodyMedium, label = {
            // Show the focused label once the field has text or focus; otherwise a dimmed hint label
            if (title.value.text.isNotEmpty() || isFocusedState.value) {
                // With empty text and focus this shows labelFocused, and the same happens for text
                // such as "abc" without focus. If labelFocused is null, no label appears in these
                // states even when labelUnfocused is set.
                labelFocused?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
            } else {
                labelUnfocused?.let {
                    // The hint uses the onSurface colour at half opacity.
                    Text(text = it, style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)) } }
        },
        placeholder = {
            placeholder?.let {
                // The placeholder is drawn only while focused, as the label fills the empty field otherwise.
                if (isFocusedState.value) {
                    Text(text = it, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }, keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        singleLine = false, shape = MaterialTheme.shapes.extraSmall)
}
