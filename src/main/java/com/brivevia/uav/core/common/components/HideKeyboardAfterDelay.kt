/*
 * Clears Compose focus, waits briefly, then hides the soft keyboard for whichever view the
 * activity still reports as focused.
 */
package com.brivevia.uav.core.common.components

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay

private suspend fun hideKeyboardAfterDelay(focusManager: FocusManager, activity: Activity?) {
    focusManager.clearFocus()
    delay(50)
    // With a null activity, or no focused view after the pause, the keyboard is left as it is.
    activity?.currentFocus?.let {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
    }
}
