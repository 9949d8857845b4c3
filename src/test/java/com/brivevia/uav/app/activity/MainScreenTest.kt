package com.brivevia.uav.app.activity

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J7: the main screen's tabs and log-out, as IntroActivity/LoginComposeActivity open it. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        loopUntil(500) { true }
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun tabsSwitchAndLogOutReturnsToLogIn() {
        signIn("pilot@example.com", "Flight#2024")
        AppSettings.setTermsAccepted()
        grantLocation()
        ActivityScenario.launch<MainComposeActivity>(
            Intent(app, MainComposeActivity::class.java).putExtra("from_new_login", true)
        ).use {
            waitForText(app.getString(R.string.app_nav_ok_to_fly_title))
            compose.onAllNodesWithText(app.getString(R.string.app_nav_data_title)).onFirst().performClick()
            // The data tab lists the pilot's flights from the server.
            waitForText("Bridge pier survey")
        }
        ActivityScenario.launch<MainComposeActivity>(
            Intent(app, MainComposeActivity::class.java).putExtra("perform_logout", true)
        ).use {
            assertEquals(LoginComposeActivity::class.java.name, nextStarted().component?.className)
            assertFalse(AppSession.isLoggedIn())
        }
    }
}
