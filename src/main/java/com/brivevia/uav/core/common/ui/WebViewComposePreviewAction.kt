/*
 * Singleton no-argument callback whose invocation does nothing at all.
 */
package com.brivevia.uav.core.common.ui

private object WebViewComposePreviewAction : () -> Unit {
    override fun invoke() {}
}
