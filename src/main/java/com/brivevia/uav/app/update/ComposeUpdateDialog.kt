/*
 * Shows a full-screen update dialog whose content is drawn by Compose, with a scale-and-fade
 * animation on open and close and two action buttons. show() first returns the dialog already on
 * screen if the same activity owns it. Otherwise it builds a new AppCompatDialog, sets up its
 * window and attaches a ComposeView. The object keeps weak references to that dialog and its
 * activity, and the dismiss and cancel listeners clear them. Each button plays the exit animation,
 * waits, runs its callback and then dismisses the dialog.
 */
package com.brivevia.uav.app.update

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

/**
 * Compose-версия диалога обновления.
 */
object ComposeUpdateDialog {

    /**
     * Weak references, so holding the last dialog and its activity here does not stop either from
     * being garbage collected.
     */
    private var currentDialogRef: WeakReference<AppCompatDialog>? = null
    private var ownerRef: WeakReference<ComponentActivity>? = null

    private const val WINDOW_DIM_AMOUNT = 0.6f
    private const val FADE_DURATION_MS = 150L
    private const val ENTER_SCALE = 0.95f

    @JvmStatic
    fun show(
        activity: ComponentActivity,
        title: String,
        bodyHtml: String,
        primaryLabel: String,
        secondaryLabel: String,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit
    ): Dialog {

        // уже показывается — не дублируем
        currentDialogRef?.get()?.let { d ->
            if (d.isShowing && ownerRef?.get() === activity) return d
        }

        val dialog = AppCompatDialog(activity).also { currentDialogRef = WeakReference(it) }
        ownerRef = WeakReference(activity)

        // The dialog reference is cleared only if it still points to this dialog, so an older
        // dialog closing cannot wipe the reference to a newer one.
        dialog.setOnDismissListener {
            currentDialogRef?.get()?.let { if (it === dialog) currentDialogRef = null }
            ownerRef = null
        }
        dialog.setOnCancelListener {
            currentDialogRef?.get()?.let { if (it === dialog) currentDialogRef = null }
            ownerRef = null
        }

        // Platform window animations are turned off so only the Compose animation runs. The
        // transparent background and a 0.6 dim show the dimmed activity around the content.
        dialog.window?.apply {
            setWindowAnimations(0) // наша анимация
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply { dimAmount = WINDOW_DIM_AMOUNT }
        }
        dialog.window?.let {
            // Lets the content draw behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }

        val composeView = ComposeView(activity).apply {
            // A dialog's window does not inherit the activity's lifecycle, view model or
            // saved-state owners, and Compose needs them. The chosen strategy disposes the
            // composition when the activity's lifecycle is destroyed.
            setViewTreeLifecycleOwner(activity)
            setViewTreeViewModelStoreOwner(activity)
            setViewTreeSavedStateRegistryOwner(activity)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // The state starts false and the effect flips it to true after the first
                // composition, so AnimatedVisibility plays the enter animation.
                val visibleState = remember { mutableStateOf(false) }
                val scope = rememberCoroutineScope()

                LaunchedEffect(Unit) {
                    visibleState.value = true }

                AnimatedVisibility(
                    visible = visibleState.value,
                    enter = fadeIn() + scaleIn(initialScale = ENTER_SCALE),
                    exit = fadeOut() + scaleOut(targetScale = ENTER_SCALE)
                ) {
                    UpdateDialogContent(
                        title = title,
                        bodyHtml = bodyHtml,
                        primaryLabel = primaryLabel,
                        secondaryLabel = secondaryLabel,
                        onPrimary = {
                            if (visibleState.value) {
                                visibleState.value = false
                                scope.launch {
                                    // A 150 ms wait gives the exit animation time before the
                                    // callback runs and the dialog is dismissed.
                                    delay(FADE_DURATION_MS)
                                    onPrimary()
                                    dialog.dismiss()
                                }
                            }
                        },
                        onSecondary = {
                            scope.launch {
                                visibleState.value = false
                                delay(FADE_DURATION_MS)
                                onSecondary()
                                dialog.dismiss()
                            }
                        }
                    )
                }
            }
        }

        composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        dialog.setContentView(composeView)
        // Back presses and outside touches cannot close the dialog, so only the two buttons end
        // it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // The dialog is shown only for a live activity. Otherwise it is returned without being
        // shown.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.setOnShowListener {
                // The full-screen size is set again once the dialog is shown.
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)}
            dialog.show()
        }
        return dialog
    }
}
