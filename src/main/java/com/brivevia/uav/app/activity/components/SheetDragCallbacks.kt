/*
 * Groups sheet-drag callbacks: start, drag with a float, end, cancel.
 */
package com.brivevia.uav.app.activity.components

data class SheetDragCallbacks(
    val onDragStart: () -> Unit,
    val onDrag: (Float) -> Unit,
    val onDragEnd: () -> Unit,
    val onDragCancel: () -> Unit
)
