/*
 * Shows the caller's add button as a lazy list item, adding no layout or modifiers of its own.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.AddButtonItem(addButton: @Composable () -> Unit) {
    addButton()
}
