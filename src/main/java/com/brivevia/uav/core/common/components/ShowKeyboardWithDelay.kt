package com.brivevia.uav.core.common.components

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

/**
 * Does nothing after the wait when keyboardController is null.
 */
suspend fun showKeyboardWithDelay(keyboardController: SoftwareKeyboardController?) {
    // Short wait, in milliseconds, before showing the keyboard.
    delay(10)
    keyboardController?.show()
}
