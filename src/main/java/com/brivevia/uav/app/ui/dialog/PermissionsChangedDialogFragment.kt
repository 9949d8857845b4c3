package com.brivevia.uav.app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * A dialog fragment for notifying users about a change in their app's permissions.
 */
class PermissionsChangedDialogFragment : DialogFragment() {
    /**
     * The listener for handling user interactions with the permission change dialog.
     */
    private var listener: PermissionsDialogListener? = null

    /**
     * Held only in this field, not in the arguments. Setting it keeps the fragment across a
     * configuration change, so a rotated dialog still reaches it; one the FragmentManager
     * recreates after the process was killed comes back without it, so the callbacks use a
     * null-safe call and still dismiss.
     */
    fun setListener(l: PermissionsDialogListener) {
        listener = l
        @Suppress("DEPRECATION")
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Throws IllegalStateException when no arguments were set, so instances must come from
        // newInstance or show.
        val args = requireArguments()
        // A missing key shows as empty text instead of failing.
        val title = args.getString(ARG_TITLE) ?: ""
        val message = args.getString(ARG_MESSAGE) ?: ""
        val primary = args.getString(ARG_PRIMARY_TEXT) ?: ""

        return ComposeView(requireContext()).apply {
            setContent {
                // Always light, whatever the system or app theme.
                AirDataTheme(darkTheme = false) {
                    // Each button notifies the listener first, then dismisses with state loss
                    // allowed, so a click after the host has saved its state does not throw.
                    PermissionsDialog(
                        title = title,
                        description = message,
                        primaryLabel = primary,
                        onPrimary = {
                            listener?.onPrimary()
                            dismissAllowingStateLoss()
                        },
                        onCancel = {
                            listener?.onCancel()
                            dismissAllowingStateLoss()
                        }
                    )
                }
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_PRIMARY_TEXT = "arg_primary"

        /**
         * Creates a new instance of the [PermissionsChangedDialogFragment] with the given parameters.
         *
         * @param title The title of the dialog.
         * @param message The descriptive message for the dialog.
         * @param primaryButtonText The text for the primary action button.
         * @return A new instance of [PermissionsChangedDialogFragment].
         */
        @JvmStatic
        fun newInstance(
            title: String,
            message: String,
            primaryButtonText: String,
        ): PermissionsChangedDialogFragment =
            PermissionsChangedDialogFragment().apply {
                // Keys must match those read in onCreateView. Arguments survive fragment
                // recreation, even after the process was killed, unlike the listener.
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_PRIMARY_TEXT, primaryButtonText)
                }
            }

        /**
         * Creates and shows a new instance of the [PermissionsChangedDialogFragment].
         *
         * @param fm The FragmentManager to use for showing the dialog.
         * @param title The title of the dialog.
         * @param message The descriptive message for the dialog.
         * @param primaryButtonText The text for the primary action button.
         * @param listener The listener to handle user interactions with the dialog.
         */
        @JvmStatic
        fun show(
            fm: FragmentManager,
            title: String,
            message: String,
            primaryButtonText: String,
            listener: PermissionsDialogListener,
        ) {
            // The tag lets callers find the shown dialog with findFragmentByTag.
            newInstance(title, message, primaryButtonText).apply {
                setListener(listener)
            }.show(fm, "PermissionsChangedDialog")
        }
    }
}

/**
 * A Composable dialog UI for the permission change notification.
 *
 * @param title The title of the dialog.
 * @param description The descriptive message for the dialog.
 * @param primaryLabel The text for the primary action button.
 * @param onPrimary Callback for when the primary button is clicked.
 * @param onCancel Callback for when the cancel button is clicked.
 */
@Composable
internal fun PermissionsDialog(
    title: String,
    description: String,
    primaryLabel: String,
    onPrimary: () -> Unit,
    onCancel: () -> Unit,
) {
    // Read during composition because the click handler below cannot read composition locals.
    val context = LocalContext.current
    // Only the exact text "**Setup Guide**" loses its asterisks. For example, "described in the
    // **Setup Guide**" becomes "described in the Setup Guide". Any other markup is shown as is.
    ConfirmationDialog(
        title = title,
        description = description.replace("**Setup Guide**", "Setup Guide"),
        onConfirm = onPrimary,
        onCancel = onCancel,
        confirmButtonText = primaryLabel,
        cancelButtonText = T(R.string.common_cancel),
    ) {
        Spacer(Modifier.height(4.dp))
        val linkText = T(R.string.permissions_changed_link_setup_guide)
        Text(
            text = linkText,
            modifier = Modifier.clickable {
                // Opens the help page in whatever app handles this web URL.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/app_shizuku_help"))
                context.startActivity(intent)
            },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Preview function for the permissions changed dialog in light mode.
 */
@Preview(name = "Permissions Changed Dialog", showBackground = true)
@Composable
private fun PreviewPermissionsDialog_Light() {
    AirDataTheme(darkTheme = false) {
        PermissionsDialog(
            title = "Permissions Changed",
            description = "Shizuku service permission has changed and requires to be set up again. Please, remove FlightApp from the Shizuku settings and add it back by following steps described in the **Setup Guide**",
            primaryLabel = "OK",
            onPrimary = {},
            onCancel = {}
        )
    }
}

/**
 * Preview function for the permissions changed dialog in dark mode.
 */
@Preview(name = "Permissions Changed Dialog", showBackground = true)
@Composable
private fun PreviewPermissionsDialog_Dark() {
    // Previews the dark palette, which the fragment itself never uses because it forces light.
    AirDataTheme(darkTheme = true) {
        PermissionsDialog(
            title = "Permissions Changed",
            description = "Shizuku service permission has changed and requires to be set up again. Please, remove FlightApp from the Shizuku settings and add it back by following steps described in the **Setup Guide**",
            primaryLabel = "OK",
            onPrimary = {},
            onCancel = {}
        )
    }
}
