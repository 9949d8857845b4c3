/*
 * Draws a loading skeleton made of rounded blocks: a 20dp-high title block above four rows, each
 * row with a left block and a right block. Every block uses the theme's small shape and
 * surfaceVariant colour. The whole stack is wrapped in the loadingPlaceholder extension with true
 * passed in.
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
 * The ColumnScope receiver means this can only be called from inside a Column or another
 * ColumnScope.
 */
@Composable
fun ColumnScope.SyncHistoryPlaceholderFourRows(){
    // Padding comes before loadingPlaceholder in the chain, so that modifier acts on the area
    // inside the 12dp inset. The title and four rows are five children with 6dp between each pair,
    // so there are four gaps. That gives 20 + 4×16 + 4×6 = 108dp of content, or 132dp with
    // padding.
    Column(modifier = Modifier.padding(12.dp).loadingPlaceholder(true),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Mock title
        Box(
            Modifier
                .height(20.dp)
                .width(120.dp)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )

        // Mock each row
        repeat(4) {
            // fillMaxWidth together with SpaceBetween pins the 80dp block to the left edge and the
            // 60dp block to the right edge. In each block, clip comes before background so the
            // fill follows the rounded shape.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Left block
                Box(
                    Modifier
                        .height(16.dp)
                        .width(80.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )

                // Right block
                Box(
                    Modifier
                        .height(16.dp)
                        .width(60.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
            }
        }
    }
}
