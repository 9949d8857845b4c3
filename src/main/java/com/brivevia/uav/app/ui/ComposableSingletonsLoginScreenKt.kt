/*
 * Holds twelve shared composable lambdas for the login screen, each built once when the object is
 * first accessed and then reused on every recomposition instead of being rebuilt. Every field
 * wraps a block object with composableLambdaInstance, using its own fixed key and tracked set to
 * false. The result is then cast to a plain function type, so callers invoke it with a Composer
 * and a changed mask. Eleven fields take no receiver. Only lambda_5 takes a RowScope receiver, so
 * it fits only where row-scoped content is expected.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Wrapper-Klasse für @Composable-Singleton-Lambdas.
 */
internal object ComposableSingletonsLoginScreenKt {
    /**
     * Field number and block number differ for several fields: lambda_2 uses block 5 and lambda_10
     * uses block 2. When changing one, look up the block by the name passed here, not by the
     * field's index.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1487920341,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt1
    ) as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -624676702,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt5
    ) as Function2<Composer, Int, Unit>

    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -78284061,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt6
    ) as Function2<Composer, Int, Unit>

    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -717941556,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt7
    ) as Function2<Composer, Int, Unit>

    /**
     * This field is typed as Function3, so callers pass the RowScope receiver first and then the
     * Composer and the changed mask.
     */
    internal var lambda_5: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 1988704513,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt8
    ) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1073812677,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt9
    ) as Function2<Composer, Int, Unit>

    internal var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -619062805,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt10
    ) as Function2<Composer, Int, Unit>

    internal var lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 255261212,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt11
    ) as Function2<Composer, Int, Unit>

    internal var lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -364082291,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt12
    ) as Function2<Composer, Int, Unit>

    internal var lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 971229134,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt2
    ) as Function2<Composer, Int, Unit>

    internal var lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1283413935,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt3
    ) as Function2<Composer, Int, Unit>

    internal var lambda_12: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -2035459149,
        tracked = false,
        block = ComposableSingletonsLoginScreenKt4
    ) as Function2<Composer, Int, Unit>
}
