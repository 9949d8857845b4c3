/*
 * Holds two shared composable lambdas: back-button content with a chevron icon before the back
 * label, and a preview of LaancScreen on the max-height step. Each private block is wrapped once
 * by composableLambdaInstance when the object initializes, so every read of lambda_1 or lambda_2
 * returns the same wrapper. The layout matches the details-step holder, with a different button
 * content, step and keys.
 */
package com.brivevia.uav.feature.airspace.ui.laanc.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import com.brivevia.uav.core.common.R
import com.brivevia.uav.feature.airspace.LaancStep
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.ui.laanc.LaancScreen

/**
 * The private blocks sit above the wrappers because initializers run in order, and wrapping a
 * block not yet assigned would pass null.
 */
@Suppress("ktlint")
internal object `ComposableSingletons$LaancMaxHeightViewKt` {
    // Content of the "back" button
    private val backButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ChevronLeft,
            contentDescription = ""
        )
        Text(
            text = stringResource(R.string.back)
        )
    }

    // Preview of the LAANC screen on the max height step
    private val previewContent: @Composable () -> Unit = {
        LaancScreen(
            navController = rememberNavController(),
            hasUser = false,
            isLoading = false,
            state = LaancState(
                step = LaancStep.Step2MaxHeight
            ),
            airspaceState = AirspaceState(
                authType = AirspaceState.AuthOption.AutoAuthorization,
                maxHeight = "300"
            ),
            onUaHeightChange = {},
            onExitClick = {},
            onContinueClick = {},
            onRequestAuthorization = {}
        )
    }

    /**
     * The icon's contentDescription is an empty string, so the visible back label carries the
     * button's meaning.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: (@Composable RowScope.() -> Unit) =
        composableLambdaInstance(
            key = -1967632509,
            tracked = false,
            block = backButtonContent
        ) as (@Composable RowScope.() -> Unit)

    /**
     * Renders the max-height step with no user, loading off, automatic authorization, a "300"
     * height and callbacks that do nothing.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: (@Composable () -> Unit) =
        composableLambdaInstance(
            key = -1781014673,
            tracked = false,
            block = previewContent
        ) as (@Composable () -> Unit)
}
