/*
 * Builds the row content for a map section button, reading a shared move-mode flag so the button's
 * text follows that state.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The state is read inside the lambda, not at construction, so each composition shows the current
 * value.
 */
internal class LaancMapSectionButtonContent(private val isMoveMode: MutableState<Boolean>) {

    // Button label offers the mode that is not currently active
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = if (isMoveMode.value) "Resize" else "Move",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
