/*
 * Renders one row of a mission chat list in Jetpack Compose: a round avatar loaded from the
 * sender's profile image, then the mission title above a line with the sender's name and their
 * message. The preview takes the first mission title and the first latest chat of the first chat
 * group from the preview parameter providers, and shows the row inside the app theme.
 */
package com.brivevia.uav.feature.mission.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brivevia.uav.core.common.models.ChatMessage
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.mission.ui.preview.MissionsChatsPreviewParameterProvider
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider

@Composable
fun ChatItem(
    modifier: Modifier = Modifier,
    missionTitle: String,
    chat: ChatMessage,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Coil loads the avatar asynchronously; the primary-colour background is drawn under
            // the clipped image, so a filled circle shows until the image loads or when it cannot
            // be loaded.
            AsyncImage(
                model = chat.user.profileImage,
                contentDescription = "Pilot Image",
                modifier = Modifier.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                // The title is limited to 60% of the column width and to one line with an
                // ellipsis, so in a 200 dp column it gets at most 120 dp.
                Text(
                    text = missionTitle,
                    modifier = Modifier.fillMaxWidth(0.6f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The colon is appended to the name, so a sender named "Pilot" is shown as
                    // "Pilot:".
                    Text(text = chat.user.name + ":", style = MaterialTheme.typography.bodySmall)
                    Spacer(modifier = Modifier.width(4.dp))
                    // The message gets the width left after the name and the 4 dp spacer, and any
                    // longer text is cut to one line with an ellipsis.
                    Text(
                        text = chat.message,
                        color = Color.Gray,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun ChatItemPreview(
) {
    val mockMissions =
        MissionsPreviewParameterProvider().values.first()
    val mockMissionChats =
        MissionsChatsPreviewParameterProvider().values.first()
    AirDataTheme(false) {
        // Each first() call throws NoSuchElementException on an empty list, so the provider data
        // must have at least one mission, one chat group and one latest chat.
        ChatItem(
            modifier = Modifier.padding(8.dp),
            missionTitle = mockMissions.first().title,
            chat = mockMissionChats.first().latestChats.first()
        )
    }
}
