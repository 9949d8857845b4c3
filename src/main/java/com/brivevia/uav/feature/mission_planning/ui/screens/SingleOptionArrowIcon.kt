/*
 * Draws a drop-down arrow for a single-option field. It points down when collapsed and turns 180
 * degrees while the shared expanded state is true.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

private class SingleOptionArrowIcon(
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    fun invoke() {
        // Reading expanded.value here ties recomposition to the open and closed state of the menu.
        Icon(
            imageVector = Icons.Rounded.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.rotate(if (expanded.value) 180f else 0f),
        )
    }
}
