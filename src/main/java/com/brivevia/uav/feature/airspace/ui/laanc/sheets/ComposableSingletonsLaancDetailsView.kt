/*
 * Holds two composable lambdas as single shared instances: the label of an exit-LAANC button, and
 * a preview of LaancScreen on the details step. composableLambdaInstance wraps each private block
 * once, when the object is first initialized. Readers of lambda_1 and lambda_2 then get the same
 * wrapper every time. The private blocks are declared above the wrappers because property
 * initializers run in textual order, and a block declared later would still be null when wrapped.
 */
package com.brivevia.uav.feature.airspace.ui.laanc.sheets

import androidx.compose.foundation.layout.RowScope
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

@Suppress("ktlint")
internal object `ComposableSingletons$LaancDetailsViewKt` {
    // Content of the "exit LAANC" button
    private val exitButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.exit_laanc)
        )
    }

    // Preview of the LAANC screen on the details step
    private val previewContent: @Composable () -> Unit = {
        LaancScreen(
            navController = rememberNavController(),
            hasUser = false,
            isLoading = false,
            state = LaancState(
                step = LaancStep.Step1Details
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
     * Casts the wrapper back to the block's own receiver type, which is unchecked because
     * composableLambdaInstance returns a general lambda type.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: (@Composable RowScope.() -> Unit) =
        composableLambdaInstance(
            key = 1388265371,
            tracked = false,
            block = exitButtonContent
        ) as (@Composable RowScope.() -> Unit)

    /**
     * The preview uses no user, no loading state and no-op callbacks. It draws the details step
     * with automatic authorization and a max height of "300", and needs no real data.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: (@Composable () -> Unit) =
        composableLambdaInstance(
            key = -1397210431,
            tracked = false,
            block = previewContent
        ) as (@Composable () -> Unit)
}
