/*
 * Draws all flight records as one rounded card, one FlightRecordItem per record, and passes taps
 * to the selection callback. It reads the shared MutableState while composing, so setting a new
 * list recomposes the card.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.brivevia.uav.app.beans.response.FlightRecord

@Suppress("CyclomaticComplexMethod")
class RecentFlightsItemContent(
    private val flightRecords: MutableState<List<FlightRecord>>,
    private val onFlightSelected: (FlightRecord) -> Unit
) {
    /**
     * The invoke operator lets an instance be called like a composable, as content(scope), inside
     * a lazy list item.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every record is composed at once in a plain Column, not lazily; an empty list gives
            // a Column with no children.
            flightRecords.value.forEachIndexed { index, record ->
                FlightRecordItem(record) {
                    // Each lambda captures its own record, so a tap reports the tapped record, not
                    // the last one iterated.
                    onFlightSelected(record)
                }
                // Divider between items, but not after the last one
                if (index < flightRecords.value.lastIndex) {
                    // With three records, indices 0 and 1 are below lastIndex 2, so exactly two
                    // dividers are drawn.
                    HorizontalDivider(
                        color = MaterialTheme.colorScheme.surfaceContainerHighest
                    )
                }
            }
        }
    }
}
