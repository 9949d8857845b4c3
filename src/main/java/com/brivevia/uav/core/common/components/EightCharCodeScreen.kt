/*
 * Shows a row of eight single-character cells for entering a code of letters or digits, and keeps
 * their contents as a list of strings in Compose state. Typing a valid character stores it in
 * uppercase and moves focus to the next cell. On the last cell the keyboard is hidden, and
 * onVerify receives the joined code only when every cell holds one character. A Backspace on an
 * empty cell clears the cell before it and moves focus back. When the caller passes an
 * errorMessage, the message is shown under the row, the cells are cleared, focus returns to the
 * first cell, and resetDisplayError is called three seconds later.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun EightCharCodeScreen(
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    resetDisplayError: () -> Unit,
    onVerify: (String) -> Unit
) {
    // The scope is tied to this composition and runs the timer that clears the error.
    val coroutineScope = rememberCoroutineScope()
    // The errorMessage effect below resets all eight cells to empty whenever a new error arrives,
    // so a rejected code is wiped for re-entry.
    var codeLength by remember { mutableStateOf(List(8) { "" }) }
    // Creates one FocusRequester per cell, once, so requester index i always matches cell i; the
    // list always holds eight cells.
    val focusRequesters = remember { List(size = codeLength.size) { FocusRequester() } }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keeps the pending timer so that a newer error can cancel it.
    var resetJob by remember { mutableStateOf<Job?>(null) }

    // Clears the displayed error after a short delay
    fun resetError() {
        // Launched in the composition's scope; a pending timer is cancelled when a new one
        // starts, and otherwise stops only when this screen leaves composition.
        resetJob?.cancel()
        // With an error at 0 s and another at 2 s, the first timer is cancelled and
        // resetDisplayError runs once, at 5 s.
        resetJob = coroutineScope.launch {
            delay(3000L)
            resetDisplayError()
        }
    }

    // Runs on first composition and again on every errorMessage change; a new error resets the
    // cells and refocuses the first cell.
    LaunchedEffect(errorMessage) {
        // A null message means there is no error, so the first composition with no error changes
        // nothing here.
        if (errorMessage != null) {
            codeLength = List(8) { "" }
            focusRequesters[0].requestFocus()
            resetError()
        }
    }

    Column(modifier = modifier.padding(top = 16.dp)) {

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Each pass redraws every cell from the list, and the index decides its IME action
                // and its focus neighbours.
                codeLength.forEachIndexed { index, currentCharacter ->
                    val keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = if (index == codeLength.lastIndex) ImeAction.Done else ImeAction.Next
                    )

                    // Only the last cell has the Done action; if any cell is still empty it just
                    // hides the keyboard and does not verify.
                    val keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            if (codeLength.all { it.length == 1 }) {
                                onVerify(codeLength.joinToString(""))
                            }
                        },
                        onNext = {
                            if (index < codeLength.lastIndex) {
                                // The guard keeps the last cell from indexing past the end of the
                                // requester list.
                                focusRequesters[index + 1].requestFocus()
                            }
                        }
                    )

                    ZeroInnerPaddingOutlineTextField(
                        value = currentCharacter,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        modifier = Modifier
                            .background(
                                color = MaterialTheme.colorScheme.surfaceContainerLowest,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .size(height = 55.dp, width = 36.dp)
                            .focusRequester(focusRequesters[index])
                            .onKeyEvent { event ->
                                if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace && currentCharacter.isEmpty() && index > 0) {
                                    // An empty cell has nothing to delete, so Backspace is caught
                                    // at key level instead. For example, pressing Backspace in
                                    // empty cell 3 clears cell 2 and focuses it, and returning
                                    // true consumes the key.
                                    codeLength = codeLength.toMutableList().apply {
                                        this[index - 1] = ""
                                    }
                                    focusRequesters[index - 1].requestFocus()
                                    true
                                } else {
                                    // Any other key goes on to the text field as usual.
                                    false
                                }
                            },
                        onValueChange = { newValue ->
                            val uppercased = newValue.uppercase()
                            val previousValue = codeLength[index]

                            when {
                                // Clearing a filled cell keeps focus on it, and only a delete in a
                                // cell that was already empty steps back.
                                uppercased.isEmpty() -> {
                                    codeLength = codeLength.toMutableList().apply { this[index] = "" }
                                    if (previousValue.isEmpty() && index > 0) {
                                        focusRequesters[index - 1].requestFocus()
                                    }
                                }
                                // Accepts exactly one letter or digit. Typing into a filled cell
                                // gives a two-character value such as "AB", which is ignored, and
                                // symbols are dropped too, so the cell keeps its old content.
                                uppercased.length == 1 && uppercased.firstOrNull()?.isLetterOrDigit() == true -> {
                                    codeLength = codeLength.toMutableList().apply {
                                        this[index] = uppercased
                                    }

                                    // The state write above is already visible here, so the check
                                    // below counts the new character. With cells 0 to 6 filled,
                                    // typing "7" in cell 7 sends the full eight-character code.
                                    if (index < codeLength.lastIndex) {
                                        focusRequesters[index + 1].requestFocus()
                                    } else {
                                        keyboardController?.hide()
                                        if (codeLength.all { it.length == 1 }) {
                                            onVerify(codeLength.joinToString(""))
                                        }
                                    }
                                }
                            }
                        }
                    )

                    // Spacers go only between cells, so the eight cells get seven 8 dp gaps.
                    if (index < codeLength.lastIndex) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
            // The line under the row is shown only while errorMessage is non-null.
            ErrorIndicator(
                isError = errorMessage != null,
                errorMessage = errorMessage ?: "Invalid verification code."
            )
        }
    }

    // Gives the first cell focus once, when the screen enters composition.
    LaunchedEffect(Unit) {
        focusRequesters.first().requestFocus()
    }
}

@Suppress("MagicNumber")
@AirDataPreview
@Composable
fun PreviewEightCharCodeScreen() {
    AirDataTheme {
        // The preview has no error and no-op callbacks, so it shows eight empty cells.
        EightCharCodeScreen(resetDisplayError = {}, onVerify = {})
    }
}

/** The error line under the code cells; it takes no space while [isError] is false. */
@Composable
private fun ErrorIndicator(isError: Boolean, errorMessage: String) {
    if (isError) {
        Text(
            text = errorMessage,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
