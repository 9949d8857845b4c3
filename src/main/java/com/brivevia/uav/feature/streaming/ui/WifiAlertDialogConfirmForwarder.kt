/*
 * Wraps a confirm callback and calls it, unchanged, on every invocation.
 */
package com.brivevia.uav.feature.streaming.ui

private class WifiAlertDialogConfirmForwarder(
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
