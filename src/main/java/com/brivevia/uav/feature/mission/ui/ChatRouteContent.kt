/*
 * Renders the chat route for one mission. It reads the missionHash argument from the back stack
 * entry and finds the matching MissionChats for both the title and the messages. Those messages
 * are passed to ChatScreen, and sent messages are only prepended to a local copy of the list. Back
 * navigation goes through a helper that prefers returning to the mission detail screen.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.models.ChatMessage
import com.brivevia.uav.core.common.models.MissionChats
import com.brivevia.uav.core.common.models.User
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.screen.ChatScreen

import java.util.TimeZone

internal class ChatRouteContent(
    private val missionChats: List<MissionChats>,
    private val currentUser: User,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // This is null when the argument is absent, and that null value is then used in both
        // lookups below.
        val missionHash = backStackEntry.arguments?.getString("missionHash")
        // If no mission matches, the title falls back to the localized generic chats title.
        val title = missionChats.firstOrNull { it.missionHash == missionHash }?.title
            ?: T(R.string.mission_chats_title)
        // Copied into a state list kept across recompositions, so sent messages go into this copy,
        // not the shared list, and show at once. With no match or no latestChats, nothing is shown.
        val chatList = remember(missionHash) {
            missionChats
                .firstOrNull { it.missionHash == missionHash }
                ?.latestChats
                ?.toMutableStateList()
        } ?: return
        // Each sent message is inserted at index 0, so the list stays newest-first. It carries the
        // current epoch millis and the device's default time zone id, with its formatted time and
        // date left blank.
        ChatScreen(
            title = title,
            chatMessages = chatList,
            currentUser = currentUser,
            onSendMessage = { message ->
                chatList.add(
                    index = 0,
                    element = ChatMessage(
                        user = currentUser,
                        timeEpoch = System.currentTimeMillis(),
                        formattedTime = "",
                        formattedDate = "",
                        timezoneName = TimeZone.getDefault().id,
                        message = message,
                    ),
                )
            },
            onBackPress = { navigateFromChat(navController, missionHash) },
        )
    }

    private companion object {
        // Returns to the mission detail screen when the chat was opened from it
        fun navigateFromChat(
            navController: NavHostController,
            missionHash: String?,
        ) {
            // This is the route of the entry below the chat. It is null when the chat is the
            // bottom entry, which leads to navigateUp.
            val previousRoute = navController
                .previousBackStackEntry
                ?.destination
                ?.route
            if (previousRoute?.startsWith("mission_detail/") == true) {
                // Because inclusive is false, only the entries above the matching detail route are
                // popped, and the detail screen itself stays on the stack.
                navController.popBackStack(
                    route = "mission_detail/$missionHash",
                    inclusive = false,
                )
            } else {
                navController.navigateUp()
            }
        }
    }
}
