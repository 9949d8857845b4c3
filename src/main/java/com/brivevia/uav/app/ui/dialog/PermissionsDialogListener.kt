/*
 * Receives the permissions dialog's two outcomes, each reported before dismissal.
 */
package com.brivevia.uav.app.ui.dialog

interface PermissionsDialogListener {
    fun onPrimary()
    fun onCancel()
}
