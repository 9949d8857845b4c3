/*
 * Renders a chat conversation as a top bar, a scrolling list of message bubbles and a text input
 * row pinned below it. ChatScreen keeps the draft text in remembered state and passes it down to
 * MessageInput. On send, it hands non-blank text to the caller's onSendMessage and clears the
 * field; it never adds to chatMessages itself, so a sent message appears only when the caller
 * supplies a new list. Each ChatBubble compares the message's user with currentUser to choose
 * side, colours and avatar placement. It formats the timestamp in the device zone, or in UTC under
 * preview.
 */
package com.brivevia.uav.feature.mission.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.models.ChatMessage
import com.brivevia.uav.core.common.models.User
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.preview.MissionsChatsPreviewParameterProvider
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

//region Chat Screen
@Composable
fun ChatScreen(
    title: String,
    chatMessages: List<ChatMessage>,
    currentUser: User,
    onSendMessage: (String) -> Unit,
    onBackPress: () -> Unit
) {
    // The draft is held with remember, so it lasts across recompositions but is lost on
    // configuration change, such as rotation.
    val messageText = remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            CompactTopAppBar(
                title = title,
                onBack = onBackPress
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                .imePadding()
        ) {
            // With reverseLayout the first element of chatMessages is drawn at the bottom, next to
            // the input, and the list opens scrolled there. Callers must therefore order the list
            // newest first for the conversation to read downward in time.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(0.dp, 8.dp),
                reverseLayout = true
            ) {
                // Each message becomes its own item with no key, so items are identified by
                // position in the list.
                chatMessages.forEach { message ->
                    item {
                        ChatBubble(message, currentUser)
                    }
                }
            }
            // The blank check lives in onSend rather than on the button. A whitespace-only draft
            // is therefore ignored and left in the field, while any other text is sent exactly as
            // typed, untrimmed, and then cleared.
            MessageInput(
                messageText = messageText.value,
                onMessageChange = { messageText.value = it },
                onSend = {
                    if (messageText.value.isNotBlank()) {
                        onSendMessage(messageText.value)
                        messageText.value = ""
                    }
                }
            )
        }
    }
}
//endregion

//region Chat Bubble
@Composable
fun ChatBubble(message: ChatMessage, currentUser: User) {
    // Ownership is decided by User equality alone, and the result drives alignment, bubble colour
    // and which side the avatar goes on.
    val isCurrentUser = message.user == currentUser
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = if (isCurrentUser) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Incoming messages show the sender's avatar on the left; with no profileImage, nothing is
        // drawn and no space is reserved.
        if (!isCurrentUser) {
            message.user.profileImage?.let { AvatarIcon(it) }
        }
        val bgColor =
            if (isCurrentUser) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.secondaryContainer
        // The weight of 1 without fill lets a short message shrink to its content, while a long
        // one takes only the width left after the avatar, so the avatar stays visible.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .background(
                    bgColor, RoundedCornerShape(16.dp)
                )
                .padding(12.dp)
                .weight(1f, fill = false)
        ) {
            // IntrinsicSize.Max sizes the column to its widest child, so the header row spans the
            // bubble and SpaceBetween pushes the time to the right edge.
            Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = message.user.name,
                        style = MaterialTheme.typography.bodySmall
                    )
                    val zoneId = previewSafeZoneId()
                    // The string is recomputed only when timeEpoch changes. The pattern gives a
                    // 12-hour clock, e.g. 13:05 local time becomes "01:05 PM" in an English
                    // locale.
                    val formattedTime = remember(message.timeEpoch) {
                        Instant.ofEpochMilli(message.timeEpoch)
                            .atZone(zoneId)
                            .toLocalDateTime()
                            .format(DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault()))
                    }
                    Text(
                        text = formattedTime,
                        color = if (isCurrentUser)
                            MaterialTheme.colorScheme.onPrimaryContainer else
                            MaterialTheme.colorScheme.onSecondaryContainer,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Text(
                    text = message.message,
                    color = if (isCurrentUser)
                        MaterialTheme.colorScheme.onPrimaryContainer else
                        MaterialTheme.colorScheme.onSecondaryContainer
                )
            }
        }
        // Outgoing messages put the current user's avatar on the right, mirroring the incoming
        // layout.
        if (isCurrentUser) {
            currentUser.profileImage?.let { AvatarIcon(it) }
        }
    }
}

/**
 * Under inspection mode (Android Studio previews), it returns UTC, so preview times do not depend
 * on the host machine's zone; at runtime it returns the device's default zone.
 */
@Composable
fun previewSafeZoneId(): ZoneId {
    val isPreview = LocalInspectionMode.current
    return if (isPreview) {
        ZoneId.of("UTC")
    } else {
        ZoneId.systemDefault()
    }
}
//endregion

//region Avatar Icon
@Composable
fun AvatarIcon(avatarUrl: String) {
    val context = LocalContext.current
    // Coil loads the URL asynchronously into a 40dp circle; the primary-colour background shows
    // behind the image while loading or if the load fails.
    AsyncImage(
        model = avatarUrl,
        contentDescription = T(R.string.mission_chat_content_description_pilot_image),
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary),
    )
}
//endregion

//region Message Input
@Composable
fun MessageInput(
    messageText: String,
    onMessageChange: (String) -> Unit,
    onSend: () -> Unit
) {
    // The outer 8dp padding acts as a margin around the rounded pill background, and the inner
    // padding spaces the field and button inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(
                MaterialTheme.colorScheme.surfaceVariant,
                RoundedCornerShape(24.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        // Transparent container and indicator colours hide the TextField's own box and underline,
        // so only the Row's pill background is visible.
        TextField(
            value = messageText,
            onValueChange = onMessageChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text(text = "Message") },
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        // The button is always enabled; blank drafts are filtered by the onSend lambda in
        // ChatScreen.
        IconButton(onClick = onSend) {
            Icon(imageVector = Icons.Filled.Send, contentDescription = null)
        }
    }
}
//endregion

//region Preview
@Preview
@Composable
fun ChatScreenPreview() {
    // The preview uses the first sample chat and treats its first message's author as the current
    // user, so both bubble orientations appear when the sample contains other senders.
    val missionChats = MissionsChatsPreviewParameterProvider().values.first()
    val currentUser = missionChats.first().latestChats[0].user
    AirDataTheme(false) {
        ChatScreen(
            title = missionChats.first().title,
            chatMessages = missionChats.first().latestChats,
            currentUser = currentUser,
            onSendMessage = {},
            onBackPress = {}
        )
    }
}
//endregion
