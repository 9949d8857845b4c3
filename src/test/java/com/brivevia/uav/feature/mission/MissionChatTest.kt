package com.brivevia.uav.feature.mission

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J16: the chats of the missions activity (the code keeps them on the device; nothing is sent). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MissionTestApp::class)
class MissionChatTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun chatListOpensAChatAndASentMessageIsShown() {
        signIn("pilot@example.com", "1001")
        setOnline(true)
        launchMissions().use { scenario ->
            // The fourth section of the list is the chats.
            scenario.onActivity { (it as MissionComposeActivity).missionViewModel.updateSelectedTab(3) }
            compose.waitForText("Tracking the Spread of Wildfires in Real Time")
            compose.onNodeWithText("Tracking the Spread of Wildfires in Real Time").performClick()
            compose.waitForText("I’ll review the data and get back to you.")
            compose.onNode(hasSetTextAction()).performTextInput("Launching at noon")
            // The send button: the clickable beside the message field, at the bottom of the screen.
            val besideField = hasClickAction() and hasAnySibling(hasSetTextAction())
            val send = compose.onAllNodes(besideField).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }.id
            compose.onNode(SemanticsMatcher("send button") { it.id == send }).performClick()
            compose.waitForText("Launching at noon")
        }
    }
}
