/*
 * Holds three composable function values as singleton fields, each created once by
 * composableLambdaInstance with a fixed integer key and tracking disabled, then cast to a plain
 * function type receiving the Composer and an Int.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ManualFlightComposeActivityKt` {
    /**
     * The RowScope receiver lets this lambda be passed where row-scoped content is expected.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1936082899,
            false,
            ManualFlightComposeLambda1,
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -254852850,
            false,
            ManualFlightComposeLambda2,
        ) as Function2<Composer, Int, Unit>

    // Timer icon shown without tint
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -308056439,
            false,
            TimerIcon,
        ) as Function2<Composer, Int, Unit>
}
