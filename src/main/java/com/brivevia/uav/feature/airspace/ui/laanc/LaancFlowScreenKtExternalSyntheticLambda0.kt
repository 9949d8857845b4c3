/*
 * Holds eight values captured at construction and, each time it is called as a one-argument
 * function, hands them with the argument to one package-level function and returns that function's
 * result. The fields are set once in init and never reassigned, so every call sees the same view
 * model, state, flags, configuration and callbacks.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import android.content.res.Configuration

import androidx.compose.runtime.MutableState

import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState

class `LaancFlowScreenKt$$ExternalSyntheticLambda0`(
    airspaceViewModel: AirspaceViewModel,
    airspaceState: AirspaceState,
    z: Boolean,
    z2: Boolean,
    configuration: Configuration,
    mutableState: MutableState<*>,
    function0: Function0<*>,
    mutableState2: MutableState<*>
) : Function1<Any?, Any?> {
    @JvmField
    val `f$0`: AirspaceViewModel
    @JvmField
    val `f$1`: AirspaceState
    @JvmField
    val `f$2`: Boolean
    @JvmField
    val `f$3`: Boolean
    @JvmField
    val `f$4`: Configuration
    @JvmField
    val `f$5`: MutableState<*>
    @JvmField
    val `f$6`: Function0<*>
    @JvmField
    val `f$7`: MutableState<*>

    init {
        this.`f$0` = airspaceViewModel
        this.`f$1` = airspaceState
        this.`f$2` = z
        this.`f$3` = z2
        this.`f$4` = configuration
        this.`f$5` = mutableState
        this.`f$6` = function0
        this.`f$7` = mutableState2
    }

    /**
     * The argument is cast to Map first, so null or any non-Map value throws here before the
     * delegate runs.
     */
    override fun invoke(obj: Any?): Any? {
        return `$r8$lambda$_OCxpQ4Z_sOAqcxtIMLGQSgHarM`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, obj as Map<*, *>)
    }
}
