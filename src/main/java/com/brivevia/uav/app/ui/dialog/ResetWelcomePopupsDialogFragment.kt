/*
 * Hosts a Compose dialog in a DialogFragment and forwards its reset or cancel choice to a
 * listener, then dismisses with state loss allowed. The companion's show creates the fragment,
 * attaches the listener and adds it under a fixed tag, so setListener runs before any click.
 */
package com.brivevia.uav.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

/**
 * A dialog fragment for asking the user whether they want to reset the welcome popups.
 */
class ResetWelcomePopupsDialogFragment : DialogFragment() {
    /**
     * Held only in this field and without retainInstance, so a fragment recreated after rotation
     * or process death has none, and its callbacks just dismiss.
     */
    private var listener: ResetWelcomePopupsDialogListener? = null

    fun setListener(l: ResetWelcomePopupsDialogListener) {
        listener = l
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A detached fragment gets a bare View instead of the Compose content.
        val context = activity ?: return View(activity)
        return ComposeView(context).apply {
            setContent {
                AirDataTheme {
                    ResetWelcomePopupsDialog(
                        onReset = {
                            listener?.onReset()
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
        /**
         * Creates and shows a new instance of the [ResetWelcomePopupsDialogFragment].
         */
        @JvmStatic
        fun show(fm: FragmentManager, listener: ResetWelcomePopupsDialogListener) {
            ResetWelcomePopupsDialogFragment().apply {
                setListener(listener)
            }.show(fm, "ResetWelcomePopupsDialog")
        }
    }
}
