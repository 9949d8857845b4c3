package com.brivevia.uav.core.common.helpers

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.toPx
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogUtils {

    /**
     * Displays a Material AlertDialog with a single positive button that
     * performs no extra action.
     */
    fun showDialog(
        context: Context,
        title: String,
        message: CharSequence,
        positiveButtonText: String
    ) {
        // Passing "" for the negative text and false for the checkbox gives a dialog with only the
        // positive button.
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
     * Displays a classic Material AlertDialog.
     *
     * @param context The app's context, required to construct the dialog.
     * @param title The dialog's title.
     * @param message The dialog's body text. Can be a simple String or a
     *                SpannableString with links.
     * @param positiveButtonText The label for the "positive" action button.
     * @param positiveButtonAction A lambda to execute when the positive button
     *                             is clicked.
     * @param negativeButtonText The label for the "negative" action button. If
     *                           blank, the button is not shown.
     * @param negativeButtonAction A lambda to execute when the negative button
     *                             is clicked.
     * @param showDontAskAgainCheckbox If true, a "Don't ask again" checkbox is
     *                                 added to the dialog.
     * @param onDontAskAgainCheckedChange A lambda that provides the new state (`true`/`false`)
     *                                    of the checkbox when it's toggled.
     */
    @JvmOverloads
    fun showDialog(
        context: Context,
        title: String,
        message: CharSequence,
        positiveButtonText: String,
        positiveButtonAction: (dialog: DialogInterface, which: Int) -> Unit,
        negativeButtonText: String = "",
        negativeButtonAction: (dialog: DialogInterface, which: Int) -> Unit = { _, _ -> },
        showDontAskAgainCheckbox: Boolean = false,
        onDontAskAgainCheckedChange: (isChecked: Boolean) -> Unit = {}
    ) {
        // Not cancelable, so Back and taps outside do nothing. Only a button click closes the
        // dialog, which is why at least the positive button is always set.
        val builder = MaterialAlertDialogBuilder(
            context,
            R.style.ThemeOverlay_Airdata_Dialog
        ).setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText) { dialog, which ->
                positiveButtonAction(dialog, which)
            }

        // A blank or whitespace-only label, including the default "", leaves out the negative
        // button entirely.
        if (negativeButtonText.isNotBlank()) {
            builder.setNegativeButton(negativeButtonText) { dialog, which ->
                negativeButtonAction(dialog, which)
            }
        }

        if (showDontAskAgainCheckbox) {
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val sidePadding = 16.toPx
                // Bottom padding is 0 so the checkbox sits directly above the button bar. The
                // other sides get 16 run through toPx.
                setPadding(sidePadding, sidePadding, sidePadding, 0)
            }

            // Create the checkbox and add it to the layout
            val checkbox = CheckBox(context).apply {
                text =
                    LocalizationHelper.get(context, R.string.app_location_dont_ask_again)

                // This fires on every toggle, not when the dialog closes. The dialog keeps no
                // record of the choice, so the caller must store it.
                setOnCheckedChangeListener { _, isChecked ->
                    onDontAskAgainCheckedChange(isChecked)
                }
            }
            layout.addView(checkbox)

            // Set the custom layout as the dialog's view
            builder.setView(layout)
        }

        // BadTokenException is thrown when the context's window is no longer valid. It is only
        // logged, so no dialog appears and neither button action ever runs.
        try {
            // The message view can only be looked up after show() has built the dialog.
            // LinkMovementMethod makes spans in a SpannableString message clickable. The safe call
            // skips this if no message view is found.
            builder.show().findViewById<TextView>(android.R.id.message)
                ?.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: WindowManager.BadTokenException) {
            Log.e("DialogShowError", "Unable to show dialog", e)
        }
    }

    /**
     * A Compose version of the dialog.
     *
     * It conditionally renders the dialog based on a state and can be controlled
     * by other state variables to show/hide its components.
     *
     * @param title The title of the dialog. Optional.
     * @param message The main message body.
     * @param showDialogState A state that determines if the dialog is visible.
     *   If `null`, the dialog is always shown.
     * @param onPositiveAction The action to perform when the positive button is clicked.
     * @param onNegativeAction The action to perform when the negative button is clicked. Optional.
     * @param positiveButtonText The text for the positive button. Optional.
     * @param negativeButtonText The text for the negative button. Optional.
     * @param showDontAskAgainCheckbox A boolean that controls the visibility of the
     *   "Don't ask again" checkbox.
     * @param onDontAskAgainCheckedChange The action to perform when the checkbox is toggled.
     */
    @Composable
    fun ShowComposeDialog(
        title: String? = null,
        message: String,
        showDialogState: MutableState<Boolean>? = null,
        onPositiveAction: (() -> Unit)? = null,
        onNegativeAction: (() -> Unit)? = null,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        showDontAskAgainCheckbox: Boolean = false,
        onDontAskAgainCheckedChange: (isChecked: Boolean) -> Unit = {}
    ) {
        val context = LocalContext.current
        // Manage the internal state for the checkbox, kept across configuration changes.
        var dontAskAgainState by rememberSaveable { mutableStateOf(false) }

        // Conditionally render the entire dialog.
        if (showDialogState == null || showDialogState.value) {
            // With both set to false, onDismissRequest is not reached through Back or outside
            // taps, so the buttons are the way to close it.
            val dialogProperties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )

            AlertDialog(
                onDismissRequest = remember(showDialogState) {
                    {
                        showDialogState?.value = false
                    }
                },
                confirmButton = {
                    if (positiveButtonText != null) {
                        // Keyed on the action and the state, so the click lambda is rebuilt only
                        // when either changes. The action runs before the dialog is hidden.
                        val onClick = remember(onPositiveAction, showDialogState) {
                            {
                                onPositiveAction?.invoke()
                                showDialogState?.value = false
                            }
                        }
                        TextButton(onClick = onClick) {
                            Text(positiveButtonText)
                        }
                    }
                },
                dismissButton = if (negativeButtonText != null) {
                    @Composable {
                        val onClick = remember(onNegativeAction, showDialogState) {
                            {
                                onNegativeAction?.invoke()
                                showDialogState?.value = false
                            }
                        }
                        TextButton(onClick = onClick) {
                            Text(negativeButtonText)
                        }
                    }
                } else {
                    null
                },
                title = {
                    if (title != null) {
                        Text(title)
                    }
                },
                text = {
                    Column {
                        Text(message)
                        if (showDontAskAgainCheckbox) {
                            Row {
                                Checkbox(
                                    checked = dontAskAgainState,
                                    onCheckedChange = { isChecked ->
                                        dontAskAgainState = isChecked
                                        onDontAskAgainCheckedChange(isChecked)
                                    }
                                )
                                Text(stringResource(R.string.app_location_dont_ask_again))
                            }
                        }
                    }
                },
                properties = dialogProperties,
            )
        }
    }

}
