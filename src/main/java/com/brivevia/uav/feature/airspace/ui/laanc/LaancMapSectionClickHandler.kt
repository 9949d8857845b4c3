package com.brivevia.uav.feature.airspace.ui.laanc

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Forwards the captured map section state to the click handler in LaancMapSection.kt
class LaancMapSectionClickHandler(
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val context: Context,
    val callback: Function1<*, *>,
    val scope: CoroutineScope
) : () -> Any? {

    /**
     * As a () -> Any?, an instance can be passed directly as a no-argument click lambda, returning
     * onLaancMapSectionClick's result unchanged.
     */
    override fun invoke(): Any? {
        return onLaancMapSectionClick(firstState, secondState, thirdState, context, callback, scope)
    }
}
