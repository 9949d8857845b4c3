package com.brivevia.uav.app.activity.screens.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Keyboard action of the search field; forwards the captured callbacks,
 * keyboard controller, focus manager and focus state to the search bar's handler.
 */
internal class MapSearchBarKeyboardAction(
    private val onAction: (String) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onSearch: (String) -> Unit,
    private val acceptsFocus: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // All logic lives in the handler; this class only holds the values given at construction
        // and passes them through together with the scope.
        MapSearchBarKeyboardHandler.handleKeyboardAction(
            onAction, keyboardController, focusManager, onSearch, acceptsFocus, scope
        )
    }
}
