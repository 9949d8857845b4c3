/*
 * Holds one action entry: its id, label and icon resource ids, and a click callback.
 */
package com.brivevia.uav.app.activity.components

internal data class ActionItemData(
    val id: String,
    val labelRes: Int,
    val iconRes: Int,
    val onClick: () -> Unit
)
