/*
 * Callback that writes each Boolean it receives into the held MutableState, replacing the previous
 * value.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.runtime.MutableState

private class PreviewWifiAlertDialogDoNotRemind(
    private val doNotRemindDelegate: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        doNotRemindDelegate.value = v
    }
}
