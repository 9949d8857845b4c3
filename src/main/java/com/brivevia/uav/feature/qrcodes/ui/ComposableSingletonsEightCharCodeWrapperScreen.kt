/*
 * Stores composable lambdas once for reuse by the eight-character code screen. One row-scoped
 * lambda draws EightCharCodeWrapperScreen1. Two draw EightCharCodeWrapperScreen, with and without
 * an error message, and write each callback to standard output.
 */
package com.brivevia.uav.feature.qrcodes.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName")
internal object ComposableSingletonsEightCharCodeWrapperScreen {

    private val lambda1: @Composable RowScope.() -> Unit = {
        EightCharCodeWrapperScreen1()
    }

    internal fun getLambda1() = lambda1

    /**
     * Supplies an error text so the screen is shown with an error; resetDisplayError only prints.
     */
    private val lambda2: @Composable () -> Unit = {
        EightCharCodeWrapperScreen(
            displayErrorStringResource = "Invalid verification code.",
            resetDisplayError = {
                println("resetDisplayError")
            },
            onVerify = { code -> println("Code entered: $code") },
            onDismiss = { println("Dismissed") },
            scrollState = rememberScrollState(),
        )
    }

    internal fun getLambda2() = lambda2

    /**
     * Leaves out displayErrorStringResource, so the screen uses that parameter's default.
     * rememberScrollState keeps one scroll position across recompositions.
     */
    private val lambda3: @Composable () -> Unit = {
        EightCharCodeWrapperScreen(
            resetDisplayError = {
                println("resetDisplayError")
            },
            onVerify = { code -> println("Code entered: $code") },
            onDismiss = { println("Dismissed") },
            scrollState = rememberScrollState(),
        )
    }

    internal fun getLambda3() = lambda3

}
