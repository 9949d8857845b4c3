/*
 * Builds the body of a time picker dialog: the toggle slot first, then a padded column with the
 * title, the caller's picker content and a Cancel/OK button row. Each button hides the software
 * keyboard when a controller is given, then calls its callback in a coroutine launched on the
 * caller's scope.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun GoogleTimePickerDialogContent(
    toggle: @Composable () -> Unit,
    title: String,
    content: @Composable () -> Unit,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // Emitted outside the padded Column, so its position and spacing come from whatever layout
    // encloses this composable.
    toggle()
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Full width makes the title start at the left edge, even though the column centers its
        // children.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 20.dp
                ),
            style = MaterialTheme.typography.labelMedium,
        )
        content()

        Row(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Takes all leftover width, which pushes both buttons to the end of the row despite
            // Arrangement.Start.
            Spacer(modifier = Modifier.weight(1f))

            TextButton(
                onClick = {
                    keyboardController?.hide()
                    scope.launch {
                        // If the scope is already cancelled, the launched body never runs and the
                        // callback is skipped, though the keyboard was still hidden.
                        onCancel()
                    }
                }
            ) {
                CancelLabel(LocalContext.current)
            }

            TextButton(
                onClick = {
                    keyboardController?.hide()
                    scope.launch {
                        onConfirm()
                    }
                }
            ) {
                OkLabel(LocalContext.current)
            }
        }
    }
}
