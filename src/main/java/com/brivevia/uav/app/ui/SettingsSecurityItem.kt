/*
 * Renders the PIN security card and turns its toggle and change actions into writes on shared
 * dialog flags. The dialogs themselves are left to whatever observes those flags.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SettingsSecurityItem(
    private val pinEnabled: MutableState<Boolean>,
    private val showPinSetup: MutableState<Boolean>,
    private val pinDisableError: MutableState<Boolean>,
    private val showPinDisableConfirm: MutableState<Boolean>,
    private val pinChangeError: MutableState<Boolean>,
    private val showPinChangeConfirm: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val onPinToggle = remember {
            { enabled: Boolean ->
                if (enabled) {
                    showPinSetup.value = true
                } else {
                    pinDisableError.value = false
                    showPinDisableConfirm.value = true
                }
            }
        }
        val onPinChange = remember {
            {
                // The change error is reset first, so a new change confirmation does not open
                // showing the previous failure.
                pinChangeError.value = false
                showPinChangeConfirm.value = true
            }
        }
        SecurityCard(
            pinEnabled = pinEnabled.value,
            onPinToggle = onPinToggle,
            onPinChange = onPinChange,
        )
    }
}
