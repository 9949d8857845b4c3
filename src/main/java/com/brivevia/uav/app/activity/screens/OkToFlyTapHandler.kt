package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.brivevia.uav.app.activity.components.SheetDragCallbacks

import kotlinx.coroutines.CoroutineScope

// Tap gesture handler for the Conditions/Airspace tabs; also feeds the sheet drag callbacks.
internal fun okToFlyTapHandler(
    showAirspace: Boolean,
    rippleScope: CoroutineScope,
    currentDragCallbacks: State<SheetDragCallbacks>,
    conditionsInteractionSource: MutableInteractionSource,
    currentConditionsClick: State<() -> Unit>,
    airspaceInteractionSource: MutableInteractionSource,
    currentAirspaceClick: State<() -> Unit>,
): PointerInputEventHandler = PointerInputEventHandler {
    // A new gesture starts only after every pointer from the previous one has lifted.
    awaitEachGesture {
        // The callbacks arrive as State, so their current lambdas are read when used rather than
        // captured when the handler is built.
        conditionsAndAirspaceTapGesture(
            showAirspace,
            rippleScope,
            currentDragCallbacks,
            conditionsInteractionSource,
            currentConditionsClick,
            airspaceInteractionSource,
            currentAirspaceClick,
        )
    }
}
