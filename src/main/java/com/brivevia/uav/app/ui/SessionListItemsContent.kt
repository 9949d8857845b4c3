/*
 * Lists sync sessions in a column, with one SessionItem per session and dividers between them.
 * Tapping a row passes that row's session to the callback given at construction.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal class SessionListItemsContent(
    private val sessions: List<SyncSessionInfo>,
    private val onSessionClick: (SyncSessionInfo) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            sessions.forEachIndexed { index, item ->
                val session = item
                // The click lambda captures this row's own session value, so each row reports its
                // own entry.
                SessionItem(
                    session = session,
                    onClick = { onSessionClick(session) }
                )

                // Dividers go only between rows. With three sessions, indices 0 and 1 get one and
                // index 2, the lastIndex, gets none. An empty list draws nothing.
                if (index < sessions.lastIndex) {
                    HorizontalDivider(
                        color = MaterialTheme.colorScheme.surfaceContainerHighest
                    )
                }
            }
        }
    }
}
