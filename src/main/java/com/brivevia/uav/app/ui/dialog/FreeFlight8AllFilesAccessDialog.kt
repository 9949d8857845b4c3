package com.brivevia.uav.app.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

/**
 * Asks the user to grant FreeFlight 8 all-files access so it writes its logs where the sync finds
 * them. "Don't ask again" is reported when the dialog is left with the box ticked.
 */
@Composable
fun FreeFlight8AllFilesAccessDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onDontAskAgain: () -> Unit,
) {
    var dontAskAgain by remember { mutableStateOf(false) }
    val dismiss = {
        if (dontAskAgain) onDontAskAgain()
        onDismiss()
    }
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(T(R.string.app_ui_freeflight8_access_title)) },
        text = {
            Column {
                Text(T(R.string.app_ui_freeflight8_access_message), style = MaterialTheme.typography.bodyMedium)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = dontAskAgain, onCheckedChange = { dontAskAgain = it })
                    Text(T(R.string.dont_ask_again), style = MaterialTheme.typography.bodyMedium)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onConfirm, content = FreeFlight8AllFilesAccessDialogComposables.confirmLabel)
        },
        dismissButton = {
            TextButton(onClick = dismiss, content = FreeFlight8AllFilesAccessDialogComposables.cancelLabel)
        },
    )
}
