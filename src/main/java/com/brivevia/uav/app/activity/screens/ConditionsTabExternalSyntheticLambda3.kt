/*
 * Wraps a call to runConditionsAction in a no-argument callable. It captures the action function,
 * view model, context, column scope, five untyped states and the date offset, so the call can run
 * later with those values.
 */
package com.brivevia.uav.app.activity.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel

class ConditionsTabExternalSyntheticLambda3(
    val function: (Any?) -> Any?,
    val canIflyViewModel: CanIflyViewModel,
    val context: Context,
    val columnScope: ColumnScope,
    val state1: MutableState<*>,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val state4: MutableState<*>,
    val state5: MutableState<*>,
    val dateOffset: MutableIntState
) : () -> Any? {
    /**
     * Returns whatever runConditionsAction returns. The same captured references go in on every
     * call, so the states may hold newer contents than when this object was built.
     */
    override fun invoke(): Any? {
        return runConditionsAction(
            function,
            canIflyViewModel,
            context,
            columnScope,
            state1,
            state2,
            state3,
            state4,
            state5,
            dateOffset
        )
    }
}
