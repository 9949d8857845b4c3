package com.brivevia.uav.feature.mission

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chats of the missions activity (the code keeps them on the device; nothing is sent). */
@RunWith(RobolectricTestRunner::class)
class MissionChatTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun chatListOpensAChatAndASentMessageIsShown() {
        signIn("pilot@example.com", "Flight#2024")
        setOnline(true)
        // The missions activity as the older main screen's drawer opens it (no mission named).
        ActivityScenario.launch<MissionComposeActivity>(Intent(app, MissionComposeActivity::class.java)).use { scenario ->
            // The chats are the list's fourth section; no tab of the list selects it, only the view model.
            scenario.onActivity { it.missionViewModel.updateSelectedTab(3) }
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
