package com.brivevia.uav.app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import backend.BackendStandIn
import com.brivevia.uav.app.activity.LoginComposeActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Log-in (J2): the log-in screen of LoginComposeActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<LoginComposeActivity>()

    @Before
    fun backend() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    private fun waitForText(text: String) {
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun emptyEmailIsRequired() {
        compose.onNodeWithTag(TAG_LOGIN).performClick()
        compose.onNodeWithText("This field is required.").assertExists()
    }

    @Test
    fun wrongPasswordShowsTheLoginFailure() {
        compose.onNodeWithTag(TAG_EMAIL).performTextInput("pilot@example.com")
        compose.onNodeWithTag(TAG_PASSWORD).performTextInput("not-the-password")
        compose.onNodeWithTag(TAG_LOGIN).performClick()
        waitForText("Login failed. Check your email and password.")
    }
}
