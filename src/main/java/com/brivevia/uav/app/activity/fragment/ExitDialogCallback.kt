/*
 * Turns the Boolean dialog result into the exit action, which runs only when exit is required.
 */
package com.brivevia.uav.app.activity.fragment

import com.brivevia.uav.core.common.RequiredCallback

class ExitDialogCallback(
    private val onExitLaanc: () -> Unit
) : RequiredCallback<Boolean> {
    override fun callback(isExitRequired: Boolean) {
        if (isExitRequired) {
            onExitLaanc()
        }
    }
}
