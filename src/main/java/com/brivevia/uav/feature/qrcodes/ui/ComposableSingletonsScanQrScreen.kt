/*
 * Holds one empty composable lambda, kept as a single instance and returned by its getter.
 */
package com.brivevia.uav.feature.qrcodes.ui

import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName")
internal object ComposableSingletonsScanQrScreen {

    private val lambda1: @Composable () -> Unit = {}

    internal fun getLambda1() = lambda1

}
