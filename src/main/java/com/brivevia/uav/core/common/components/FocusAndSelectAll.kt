/*
 * Focuses a text field and selects all of its text.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

private fun focusAndSelectAll(focusRequester: FocusRequester, textFieldValue: MutableState<TextFieldValue>) {
    focusRequester.requestFocus()
    // Replacing the state with a copy whose selection runs from 0 to the text length (0..5 for
    // five characters) keeps the text and selects it all.
    textFieldValue.value = textFieldValue.value.copy(
        selection = TextRange(0, textFieldValue.value.text.length)
    )
}
