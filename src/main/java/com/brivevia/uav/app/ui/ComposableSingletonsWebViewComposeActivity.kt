/*
 * Holds one shared composable lambda with an empty body; when the composer is skipping and the
 * change flags report no change, the lambda jumps to the end of its group.
 */
package com.brivevia.uav.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The unchecked cast below narrows the lambda instance to a plain two-argument function type.
 */
@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$WebViewComposeActivityKt` {
    // Singleton composable lambdas used by WebViewComposeActivity
    internal val `lambda-1`: Function2<
        Composer,
        Int,
        Unit,
        > =
        composableLambdaInstance(
            -1536640148,
            false,
            { composer: Composer, changed: Int ->
                // Skips recomposition when nothing has changed
                if ((changed and 11) == 2 && composer.skipping) {
                    // With changed = 2, the test gives 2 and the lambda skips; with changed = 3,
                    // it gives 3 and the empty body runs instead.
                    composer.skipToGroupEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>
}
