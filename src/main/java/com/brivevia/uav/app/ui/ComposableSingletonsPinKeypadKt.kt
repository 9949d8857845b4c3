/*
 * Provides four reusable composable lambdas for the PIN keypad. Two of them draw PinDotsRow with
 * fixed arguments, and two draw PinKeypad with empty callbacks. Each lambda_N field wraps the
 * block object with the same number using tracked set to false, so one instance is built on first
 * use and shared afterward. Every block first checks whether it may skip, and otherwise draws its
 * single child.
 */
package com.brivevia.uav.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.sourceInformation

/**
 * Wrapper-Klasse für @Composable-Singleton-Lambdas.
 */
internal object ComposableSingletonsPinKeypadKt {
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1769278621,
        tracked = false,
        block = ComposableSingletonsPinKeypadKt1
    ) as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 835924284,
        tracked = false,
        block = ComposableSingletonsPinKeypadKt2
    ) as Function2<Composer, Int, Unit>

    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1667120809,
        tracked = false,
        block = ComposableSingletonsPinKeypadKt3
    ) as Function2<Composer, Int, Unit>

    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -536334184,
        tracked = false,
        block = ComposableSingletonsPinKeypadKt4
    ) as Function2<Composer, Int, Unit>
}

internal object ComposableSingletonsPinKeypadKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Attaches this source-information string to the current group for tooling only; it does
        // not change what is drawn.
        sourceInformation(composer, "C182@7601L50:PinKeypad.kt#rw7fws")
        // Überspringen, wenn sich die Eingaben nicht geändert haben.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // The mask 0xb keeps bits 0, 1 and 3. With changed = 2 the result is 2, so the block
            // can skip. With changed = 3 the result is 3 because the lowest bit is set, so the row
            // is drawn again.
            composer.skipToGroupEnd()
            return
        }
        // The arguments are fixed at 2, 4 and false, so this lambda always draws the same row.
        PinDotsRow(2, 4, false)
    }
}

internal object ComposableSingletonsPinKeypadKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C183@7674L41:PinKeypad.kt#rw7fws")
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Both callbacks are empty lambdas, so anything PinKeypad reports through them is ignored.
        PinKeypad({ }, { })
    }
}

internal object ComposableSingletonsPinKeypadKt3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C191@7862L50:PinKeypad.kt#rw7fws")
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Same as the first block, but with 3 as the first argument; the other two arguments stay
        // 4 and false.
        PinDotsRow(3, 4, false)
    }
}

internal object ComposableSingletonsPinKeypadKt4 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C192@7935L41:PinKeypad.kt#rw7fws")
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        PinKeypad({ }, { })
    }
}
