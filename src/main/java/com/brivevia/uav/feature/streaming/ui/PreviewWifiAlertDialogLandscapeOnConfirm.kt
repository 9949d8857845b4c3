/*
 * Confirm callback that does nothing when invoked and keeps no state.
 */
package com.brivevia.uav.feature.streaming.ui

private object PreviewWifiAlertDialogLandscapeOnConfirm : () -> Unit {
    override fun invoke() { }
}
