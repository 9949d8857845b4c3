/*
 * Draws a 36 dp drop-down arrow whose accessibility label and tint follow a shared Boolean state
 * that this class only reads. Because the class is a composable function value, an instance can be
 * passed wherever a no-argument composable lambda is expected.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

class LanguageSelectorExpandIcon(
    private val expandedState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val imageVector = Icons.Rounded.ArrowDropDown
        // Reading the state's value during composition makes this icon recompose when the value
        // changes: true picks the close-list label with a 50% alpha tint, and false picks the
        // open-list label with full onSurface.
        val contentDescription = if (expandedState.value) {
            T(
                R.string.common_content_description_close_language_list
            )
        } else {
            T(R.string.common_content_description_open_language_list)
        }
        val modifier = Modifier.size(36.dp)
        val tint =
            if (expandedState.value) {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            } else {
                MaterialTheme.colorScheme.onSurface
            }

        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = modifier,
            tint = tint
        )
    }
}
