/*
 * Renders an e-mail recipient text field with a suggestion dropdown, reading and writing state
 * objects owned by the caller. It must be invoked inside an ExposedDropdownMenuBox so the field
 * can anchor the menu. Typing stores the text, opens the menu only when the text is non-blank and
 * suggestions exist, then reports the query. Choosing a suggestion moves it into the recipient
 * list and resets the input, the menu and the error.
 */
package com.brivevia.uav.feature.streaming.ui.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.DenseOutlinedTextField
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

/** Recipient input field with a dropdown of matching e-mail suggestions. */
internal class EmailRecipientFieldContent(private val inputState: MutableState<String>, private val filteredSuggestions: List<String>, private val onQueryChanged: (String) -> Unit, private val expandedState: MutableState<Boolean>, private val emailErrorMessageState: MutableState<String?>, private val recipientsState: MutableState<List<String>>) {
    /**
     * Taking the box scope as a parameter gives access to menuAnchor and ExposedDropdownMenu,
     * which exist only on that scope.
     */
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        with(scope) {
            // The expanded check reads the suggestions passed at construction, so it reflects the
            // list from before onQueryChanged runs for the new text. If that list was empty, the
            // menu stays closed for this keystroke even when the new query would match. The error
            // outline shows whenever an error message is set.
            DenseOutlinedTextField(
                value = inputState.value,
                onValueChange = {
                    inputState.value = it
                    expandedState.value = it.isNotBlank() && filteredSuggestions.isNotEmpty()
                    onQueryChanged(it)
                },
                label = T(R.string.streaming_email_share_recipients_placeholder),
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                hasError = emailErrorMessageState.value != null
            )

            // Dismissing only closes the menu, and the typed text and recipients are left
            // unchanged.
            ExposedDropdownMenu(
                expanded = expandedState.value,
                onDismissRequest = { expandedState.value = false },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .fillMaxWidth()
            ) {
                // A tap appends the suggestion with no duplicate check, so picking it twice lists
                // it twice.
                filteredSuggestions.forEachIndexed { index, suggestion ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = suggestion,
                                style = MaterialTheme.typography.bodyLarge,
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                        },
                        onClick = {
                            recipientsState.value = recipientsState.value + suggestion
                            inputState.value = ""
                            expandedState.value = false
                            emailErrorMessageState.value = null
                        },
                        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp)
                    )

                    // Divider between suggestions, none after the last one
                    if (index != filteredSuggestions.lastIndex) {
                        // With three suggestions, dividers follow indices 0 and 1 only.
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
                        )
                    }
                }
            }
        }
    }
}
