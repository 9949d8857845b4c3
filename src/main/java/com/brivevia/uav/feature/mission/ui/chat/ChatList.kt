/*
 * Renders a full-screen scrolling list with one row per mission that has chats, showing the
 * mission title and the last entry of its latestChats, followed by an inset divider. Tapping a row
 * passes that mission's hash to onChatClick. A preview composable supplies sample data.
 */
package com.brivevia.uav.feature.mission.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.models.MissionChats
import com.brivevia.uav.feature.mission.ui.preview.MissionsChatsPreviewParameterProvider

@Composable
fun ChatList(
    missionChats: List<MissionChats>,
    onChatClick: (missionHashCode: String) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(missionChats) {
            // Chats without any message are not shown
            val latestChat = it.latestChats.lastOrNull() ?: return@items
            // The early return above also skips the divider below, so a mission with no chats
            // leaves no stray separator line.
            ChatItem(modifier = Modifier.clickable { onChatClick(it.missionHash) }, missionTitle = it.title, chat = latestChat)
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.surfaceContainerHighest)
        }
    }
}

@PreviewLightDark
@Composable
fun ChatListPreview() {
    // Only the first sample list from the provider's values is shown.
    ChatList(missionChats = MissionsChatsPreviewParameterProvider().values.first(), onChatClick = {})
}
