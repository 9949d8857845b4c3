/*
 * Draws one row of the language list, with a check mark and a bold name when this row's index
 * equals the shared selected index, and a blank gap with a normal-weight name otherwise. Like the
 * expand icon, the class is a no-argument composable function value. Each row keeps its own index
 * and name, while rows can share one MutableIntState, so changing that state recomposes every row
 * that reads it.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

class LanguageSelectorItemContent(
    private val index: Int,
    private val name: String,
    private val selectedIndexState: MutableIntState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The font weight below repeats this comparison, and both read the state during
            // composition, so the mark and the bold text move together when the selection changes.
            if (index == selectedIndexState.intValue) {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = T(
                        R.string.common_content_description_selected
                    ),
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(modifier = Modifier.width(8.dp))
            } else {
                // 26 dp equals the 18 dp icon plus its 8 dp spacer, so names in unselected rows
                // start at the same offset as the name in the selected row.
                Spacer(modifier = Modifier.width(26.dp))
            }
            Text(
                text = name,
                fontWeight = if (index == selectedIndexState.intValue) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                }
            )
        }
    }
}
