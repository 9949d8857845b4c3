/*
 * Builds modal confirmation dialogs in two ways: a platform AlertDialog that is built and shown at
 * once, and a Compose AlertDialog whose visibility follows a MutableState owned by the caller.
 * Both can add a "don't ask again" checkbox that reports each change to a callback and leaves
 * storing the choice to the caller. The short showDialog overload passes no-op actions to the full
 * one. In the Compose version each button runs its action and then sets the state to false, which
 * removes the dialog on the next recomposition.
 */
package com.brivevia.uav.core.common.helpers

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.toPx

object DialogUtil {
    fun showDialog(
        context: Context,
        title: String,
        message: CharSequence,
        positiveButtonText: String
    ) {
        // The empty negative text fails the blank check, so no negative button is added and the
        // no-op negative action is never used.
        showDialog(
            context,
            title,
            message,
            positiveButtonText,
            { _, _ -> },
            "",
            { _, _ -> },
            false,
            {}
        )
    }

    /**
     * Java callers get extra overloads for each run of trailing defaults, starting after the
     * required positiveButtonAction.
     */
    @JvmOverloads
    fun showDialog(
        context: Context,
        title: String,
        message: CharSequence,
        positiveButtonText: String,
        positiveButtonAction: (DialogInterface, Int) -> Unit,
        negativeButtonText: String = "",
        negativeButtonAction: (DialogInterface, Int) -> Unit = { dialog, _ -> dialog.dismiss() },
        showDontAskAgainCheckbox: Boolean = false,
        onDontAskAgainCheckedChange: (Boolean) -> Unit = {},
    ) {
        // With setCancelable(false), back press and outside touches do not close the dialog, so
        // the user must press a button.
        val dialogBuilder = AlertDialog
            .Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText) { dialog, which ->
                positiveButtonAction(dialog, which)
            }

        // Empty or whitespace-only text means no negative button at all, so the default dismiss
        // action applies only when a label is supplied.
        if (negativeButtonText.isNotBlank()) {
            dialogBuilder.setNegativeButton(negativeButtonText) { dialog, which ->
                negativeButtonAction(dialog, which)
            }
        }

        if (showDontAskAgainCheckbox) {
            // Create a custom layout for the dialog
            val dialogLayout = LinearLayout(context)
            dialogLayout.orientation = LinearLayout.VERTICAL
            // The left, top and right padding is converted with toPx, and the bottom padding is
            // zero.
            dialogLayout.setPadding(16.toPx, 16.toPx, 16.toPx, 0)

            // Create the checkbox
            val dontAskAgainCheckbox = CheckBox(context)
            dontAskAgainCheckbox.text = context.getString(R.string.dont_ask_again)
            // This fires on every toggle, so the callback may run several times and the last value
            // wins. It runs even if the user later presses the negative button.
            dontAskAgainCheckbox.setOnCheckedChangeListener { _, isChecked ->
                onDontAskAgainCheckedChange(isChecked)
            }

            // Add the checkbox to the layout
            dialogLayout.addView(dontAskAgainCheckbox)

            // Set the layout as the dialog's view
            dialogBuilder.setView(dialogLayout)
        }

        // show() both creates and displays the dialog, and no handle is returned, so callers
        // cannot dismiss it from code.
        dialogBuilder.show()
    }

    @Composable
    fun ShowComposeDialog(
        title: String,
        message: String,
        showDialogState: MutableState<Boolean>,
        onPositiveAction: () -> Unit,
        onNegativeAction: () -> Unit,
        negativeButtonText: String? = null,
        showDontAskAgainCheckbox: Boolean = false,
        onDontAskAgainCheckedChange: (Boolean) -> Unit = {}
    ) {
        val context = LocalContext.current
        // This is remembered outside the visibility check, so the value survives hiding and
        // reshowing while this composable stays composed, and also survives configuration changes.
        val isDontAskAgainChecked = rememberSaveable { mutableStateOf(false) }

        if (showDialogState.value) {
            // Define properties inside the composable context
            val dialogProperties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )

            // onDismissRequest only hides the dialog and does not call onNegativeAction.
            AlertDialog(
                onDismissRequest = { showDialogState.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        onPositiveAction()
                        showDialogState.value = false
                    }) {
                        // The positive label always comes from the resource string, while the
                        // negative label is caller-supplied.
                        Text(context.getString(R.string.button_ok))
                    }
                },
                dismissButton = negativeButtonText?.let {
                    {
                        TextButton(onClick = {
                            onNegativeAction()
                            showDialogState.value = false
                        }) {
                            Text(it)
                        }
                    }
                },
                title = { Text(title) },
                text = {
                    Column {
                        Text(message)
                        if (showDontAskAgainCheckbox) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Local state is updated before the callback runs, so the box
                                // redraws checked even if the callback does nothing.
                                Checkbox(
                                    checked = isDontAskAgainChecked.value,
                                    onCheckedChange = {
                                        isDontAskAgainChecked.value = it
                                        onDontAskAgainCheckedChange(it)
                                    }
                                )
                                Text(
                                    text = context.getString(R.string.dont_ask_again),
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }
                        }
                    }
                },
                properties = dialogProperties
            )
        }
    }
}
