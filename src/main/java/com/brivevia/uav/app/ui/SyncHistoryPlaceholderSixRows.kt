/*
 * Draws a loading skeleton of rounded blocks: a 20dp-high, 60dp-wide title block above six rows,
 * each with a wide left block and a narrow right block. Every block uses the theme's small shape
 * and surfaceVariant colour. The stack is wrapped in loadingPlaceholder with true passed in.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.extensions.loadingPlaceholder

/**
 * Because of the ColumnScope receiver, callers must already be inside a Column or another
 * ColumnScope.
 */
@Composable
fun ColumnScope.SyncHistoryPlaceholderSixRows() {
    // The title and six rows are seven children with 4dp between each pair, so there are six gaps.
    // That gives 20 + 6×16 + 6×4 = 140dp of content, or 164dp with the 12dp padding on both sides.
    Column(modifier = Modifier.padding(12.dp).loadingPlaceholder(true),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Mock title
        Box(
            Modifier
                .height(20.dp)
                .width(60.dp)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )

        // Mock each row
        repeat(6) {
            // SpaceBetween across the full width pushes the 100dp block left and the 20dp block
            // right. Each row is 16dp tall because both blocks share that height.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Left side
                Box(
                    Modifier
                        .height(16.dp)
                        .width(100.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )

                // Right side
                Box(
                    Modifier
                        .height(16.dp)
                        .width(20.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
            }
        }
    }
}
