/*
 * Shows the session's file list inside a SectionCard as one lazy list item. It is padded 16dp at
 * start, top and end, the same as the summary item.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.SectionCard

// Lazy list item that shows the session's files inside a section card.
internal class SessionDetailSectionContent(private val session: SyncSessionInfo) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            // SessionFilesContent(session) builds a composable lambda, and the trailing () calls
            // it inside the card's content slot, which draws one row per file.
            SectionCard(
                title = "",
                content = { SessionFilesContent(session)() }
            )
        }
    }
}
