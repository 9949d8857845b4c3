/*
 * Renders a card in a LAANC sheet that asks which request type applies and lets the user pick one
 * from a radio group. The current type is read from the given LaancState. A pick is reported as a
 * copy of that state with only laancType changed. The composable keeps no state of its own, so the
 * caller must store the new state for the choice to show. A preview renders the card while
 * loading, with Commercial chosen.
 */
package com.brivevia.uav.feature.airspace.ui.laanc.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.models.LaancType
import com.brivevia.uav.feature.airspace.ui.laanc.LaancTypeRadioGroup
import com.brivevia.uav.feature.airspace.ui.laanc.LocalRowWrapper

@Composable
fun TypeSection(
    loading: Boolean,
    laancState: LaancState,
    onUpdateLaancState: (LaancState) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The clip comes before the background so the fill takes the rounded shape, and the
        // padding after the background insets the content inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LocalRowWrapper(
                modifier = Modifier
                    .requiredHeight(60.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = T(R.string.laanc_type_question),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A null laancType is shown as Recreational, but the state itself stays
                        // null until the user picks a type.
                        LaancTypeRadioGroup(
                            loading = loading,
                            laancType = laancState.laancType ?: LaancType.Recreational
                        ) {
                            // The copy keeps every other field of the state, so only the type
                            // changes.
                            onUpdateLaancState(laancState.copy(laancType = it))
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun TypeSectionPreview() {
    // The callback is empty, so picks made in the preview are discarded and the selection stays
    // Commercial.
    TypeSection(
        loading = true, laancState = LaancState(
            laancType = LaancType.Commercial,
        )
    ) {

    }
}
