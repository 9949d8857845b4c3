/*
 * Function object forwarding every invocation to the wrapped onBack callback.
 */
package com.brivevia.uav.core.common.ui

private class WebViewComposeBackAction(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
