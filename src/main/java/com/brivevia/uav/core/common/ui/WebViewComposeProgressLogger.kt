/*
 * Singleton callback printing each received progress float to standard output.
 */
package com.brivevia.uav.core.common.ui

private object WebViewComposeProgressLogger : (Float) -> Unit {
    override fun invoke(progress: Float) {
        println("Progress: $progress")
    }
}
