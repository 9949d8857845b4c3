/*
 * Renders one session's summary as a card item for a lazy list. The item class pads a full-width
 * card and tints it with the lowest surface container colour. It fills the card with
 * SessionCardBody, which stacks the summary body above a divider.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows the summary body with a divider under it. The divider is inset 12dp on each side, so it
 * stops short of the card's edges.
 */
@Composable
fun SessionCardBody(session: SyncSessionInfo) {
    Column {
        SessionItemBody(session)
        HorizontalDivider(
            color = MaterialTheme.colorScheme.surfaceContainerHighest,
            modifier = Modifier.padding(horizontal = 12.dp)
        )
    }
}

// Lazy list item that shows the session summary inside a card.
internal class SessionDetailItemContent(private val session: SyncSessionInfo) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The padding leaves out the bottom, so the gap between stacked items comes only from the
        // next item's 16dp top padding.
        Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLowest
                )
            ) {
                SessionCardBody(session = session)
            }
        }
    }
}
