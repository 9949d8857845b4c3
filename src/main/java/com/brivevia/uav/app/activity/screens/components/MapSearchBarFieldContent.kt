/*
 * Renders the map's single-line search field as a composable object whose text and focus flags
 * live in MutableState holders passed in by the caller. Taps go through focusPointerHandler, and
 * the field can take focus only while acceptsFocus is true. The focus listener copies focus into
 * isFocused, asks for select-all on each gain and turns acceptsFocus off on each loss. Edits are
 * written back and their text reported, and the Search key submits the text and then empties the
 * field.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * isLoading is a plain value rather than state, so a changed flag reaches the decoration only
 * through a new instance.
 */
internal class MapSearchBarFieldContent(
    private val focusRequester: FocusRequester,
    private val onFocusChanged: (Boolean) -> Unit,
    private val onSearchQueryChange: (String) -> Unit,
    private val addressStyle: TextStyle,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val acceptsFocus: MutableState<Boolean>,
    private val isFocused: MutableState<Boolean>,
    private val shouldSelectAll: MutableState<Boolean>,
    private val onSearch: (String) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isLoading: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val currentTextFieldValue = textFieldValue.value
        // canFocus reads acceptsFocus.value each time focus properties are resolved, so after a
        // focus loss sets it to false the field refuses focus until something sets it true again.
        val focusModifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .pointerInput(Unit, remember { focusPointerHandler(focusRequester, acceptsFocus) })
            .focusProperties(remember<FocusProperties.() -> Unit> { { canFocus = acceptsFocus.value } })
            .focusRequester(focusRequester)
            .onFocusChanged(
                remember(onFocusChanged) {
                    { focusState: FocusState ->
                        val wasFocused = isFocused.value
                        // wasFocused is read before this write so a real change can be told apart
                        // from a repeated callback; for example, wasFocused false with isFocused
                        // true counts as a gain, while true then true triggers neither branch.
                        isFocused.value = focusState.isFocused
                        onFocusChanged(focusState.isFocused)
                        // Select the whole text when focus is newly gained
                        if (focusState.isFocused && !wasFocused) {
                            // This code only ever sets the flag to true; nothing here clears it.
                            shouldSelectAll.value = true
                        }
                        // Stop accepting focus once it is lost
                        if (!focusState.isFocused && wasFocused) {
                            acceptsFocus.value = false
                        }
                    }
                }
            )

        // On Search the text is read and submitted before the field is emptied, and clearing focus
        // also runs the loss branch above, turning acceptsFocus off.
        BasicTextField(
            value = currentTextFieldValue,
            onValueChange = remember(onSearchQueryChange) {
                { newValue: TextFieldValue ->
                    textFieldValue.value = newValue
                    // The state is written before the callback runs, so a listener that reads
                    // textFieldValue already sees the new value.
                    onSearchQueryChange(newValue.text)
                }
            },
            modifier = focusModifier,
            textStyle = addressStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onSearch(textFieldValue.value.text)
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    textFieldValue.value = TextFieldValue("")
                    onSearchQueryChange("")
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = MapSearchBarDecoration(
                isLoading = isLoading,
                textFieldValue = textFieldValue,
                isFocused = isFocused,
                addressStyle = addressStyle
            )
        )
    }
}
