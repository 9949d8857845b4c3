/*
 * Shows the message-of-the-day dialog in its own activity. Callers start it with the intent from
 * the companion, which carries only a display mode. The image loader, preferences and dismiss
 * callback come from ComposeMotdDialog.pendingData, which must be set before launch. The HTML body
 * is read from MotdPrefs, and the activity finishes at once if either is missing. Each dialog
 * action sets a dismissed flag, and an effect keyed on that flag clears pendingData, runs the
 * callback and finishes.
 */
package com.brivevia.uav.core.common.components

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import coil.ImageLoader
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.storage.MotdPrefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

class MotdDialogActivity : ComponentActivity() {

    companion object {
        private const val EXTRA_MODE = "compose_motd_mode"

        /**
         * Any mode other than "fullscreen" skips the white window background and the status bar
         * tint, and the string is passed unchanged to MotdDialog.
         */
        fun intent(context: Context, mode: String = "fullscreen"): Intent {
            return Intent(context, MotdDialogActivity::class.java).putExtra(EXTRA_MODE, mode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, and the MATCH_PARENT layout with dimming cleared
        // makes the window cover the screen without a shaded backdrop.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // A missing extra falls back to "fullscreen", the same value as the intent default.
        val mode = intent.getStringExtra(EXTRA_MODE) ?: "fullscreen"
        if (mode == "fullscreen") {
            window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }

        // Retrieve data from the static reference held by ComposeMotdDialog
        val data = ComposeMotdDialog.pendingData

        // Finishing here leaves onDismiss unrun, because the callback only exists inside the
        // missing data.
        if (data == null) {
            finish()
            return
        }

        val imageLoader = data.imageLoader
        val motdPrefs = data.motdPrefs
        val onDismiss = data.onDismiss

        // Null or empty HTML also finishes without calling onDismiss or clearing pendingData.
        val cachedHtml = motdPrefs.getMotdHtml()
        if (cachedHtml.isNullOrEmpty()) {
            finish()
            return
        }

        setContent {
            AirDataTheme(darkTheme = false) {
                if (mode == "fullscreen") {
                    CustomizeStatusBar(
                        MaterialTheme.colorScheme.surfaceContainerHigh
                    )
                }
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // remember keeps the flag across recompositions, and once it is true the
                    // dialog leaves composition.
                    var dismissed by remember { mutableStateOf(false) }

                    if (!dismissed) {
                        // Confirm records the category and epoch as seen, and remind-later only
                        // dismisses, so the message can appear again. Hide-category opts the whole
                        // category out. All three set dismissed.
                        ComposeMotdDialog.MotdDialog(
                            imageLoader = imageLoader,
                            bodyHtml = cachedHtml,
                            confirmLabel = T(R.string.motd_button_continue),
                            remindLaterLabel = T(R.string.motd_button_remind_later),
                            category = motdPrefs.getMotdCategory(),
                            mode = mode,
                            onConfirm = {
                                motdPrefs.markMotdSeen(
                                    motdPrefs.getMotdCategory(),
                                    motdPrefs.getMotdEpoch()
                                )
                                dismissed = true
                            },
                            onRemindLater = { dismissed = true },
                            onHideCategory = {
                                motdPrefs.setCategoryOptOut(motdPrefs.getMotdCategory(), true)
                                dismissed = true
                            }
                        )
                    }

                    // Close the activity once dialog is dismissed
                    LaunchedEffect(dismissed) {
                        // The effect also runs on first composition while dismissed is false, so
                        // this guard keeps the activity from finishing straight away.
                        if (dismissed) {
                            // Clearing the static reference means a later launch without fresh
                            // data finishes instead of reusing this loader and callback.
                            ComposeMotdDialog.pendingData = null
                            onDismiss?.run()
                            finish()
                        }
                    }
                }
            }
        }
    }
}
