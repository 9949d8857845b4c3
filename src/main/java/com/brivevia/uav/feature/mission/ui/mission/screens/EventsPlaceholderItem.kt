/*
 * Draws a loading skeleton for the mission events card as a lazy list item: a padded SectionCard
 * with an empty title whose body is placeholderCount rows, each a round marker beside a grey bar.
 * Its outer padding, card padding and empty title match EventsSectionItem, so the skeleton
 * occupies the same frame as the real events card.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.SectionCard

@Composable
fun LazyItemScope.EventsPlaceholderItem(placeholderCount: Int) {
    Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp), contentAlignment = Alignment.TopStart) {
        SectionCard(modifier = Modifier.padding(vertical = 16.dp), title = "", content = { PlaceholderCardContent(placeholderCount = placeholderCount) })
    }
}

/**
 * Skeleton rows of the events card: a marker and a bar, one row per expected event.
 */
@Composable
private fun PlaceholderCardContent(placeholderCount: Int) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A count of zero or less repeats nothing and leaves the card body empty. Each row is 16dp
        // tall plus 8dp above and below, so 3 rows give 96dp.
        repeat(placeholderCount) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fifty percent corners on a 16dp square make this marker a circle.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .background(MaterialTheme.colorScheme.outline, RoundedCornerShape(50))
                )
                Spacer(modifier = Modifier.width(8.dp))
                // With no weight, fillMaxWidth takes whatever width the marker and spacer leave in
                // the Row, so the bar runs to the card's edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp))
                )
            }
        }
    }
}
