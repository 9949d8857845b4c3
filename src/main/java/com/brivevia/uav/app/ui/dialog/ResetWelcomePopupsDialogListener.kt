/*
 * Lets a host receive the reset dialog's outcome: reset or cancel.
 */
package com.brivevia.uav.app.ui.dialog

interface ResetWelcomePopupsDialogListener {

    fun onReset()

    fun onCancel()
}
