/*
 * Wraps a Boolean callback and passes each value it receives straight through to it, unchanged.
 */
package com.brivevia.uav.feature.streaming.ui

private class WifiAlertDialogDoNotRemindForwarder(
    private val onDoNotRemindChange: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        onDoNotRemindChange(v)
    }
}
