/*
 * Confirm callback whose invocation does nothing and returns at once.
 */
package com.brivevia.uav.feature.streaming.ui

private object PreviewWifiAlertDialogOnConfirm : () -> Unit {
    override fun invoke() { }
}
