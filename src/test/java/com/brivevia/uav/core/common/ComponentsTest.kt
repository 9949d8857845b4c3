/*
 * Renders shared Compose components in activities from OpenedActivities and drives them through an
 * empty compose rule. Each test checks what the components report back through their callbacks and
 * state. The top bar is checked for back and search mode, and the two-factor dialog for code
 * entry. The offline banner is checked as NetworkStateViewModel follows the shadowed
 * ConnectivityManager.
 */
package com.brivevia.uav.core.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.brivevia.uav.core.app
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.components.TwoFactorAuthDialog
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.brivevia.uav.core.OpenedActivities
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Shared components shown in a real activity and used the way the screens use them. */
@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @get:Rule
    val activities = OpenedActivities()

    /**
     * An empty rule launches no activity of its own; it finds whatever content a test sets on the
     * activity returned by activity().
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun activity() = activities.open()

    @Test
    fun topBarBackAndSearch() {
        // Counters rather than flags, so the final check can show that each callback fired exactly
        // once.
        var back = 0
        var closed = 0
        activity().setContent { androidx.compose.foundation.layout.Column {
            // Remembered state plays the screen's part: the bar only reports search changes, and
            // this host must flip the mode and keep the query.
            var searching by remember { mutableStateOf(false) }
            var query by remember { mutableStateOf("") }
            CompactTopAppBar(
                title = "Missions", subtitle = "All", onBack = { back++ },
                actions = { Text("actions") },
                isSearchMode = searching, searchQuery = query, onSearchQueryChange = { query = it },
                onSearchClose = { closed++; searching = false },
            )
            // The button exists only outside search mode, so it reopens search after the bar
            // closes it.
            if (!searching) androidx.compose.material3.TextButton(onClick = { searching = true }) { Text("open search") }
            Text("query=$query")
        } }
        compose.onNodeWithText("Missions").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(1, back)

        compose.onNodeWithText("open search").performClick()
        // Search mode puts the text field in place of the title.
        compose.onNodeWithText("Missions").assertDoesNotExist()
        // The search field is the only node that accepts text, so it can be found by that action
        // alone.
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("lake")
        compose.onNodeWithText("query=lake").assertExists()
        // Clearing goes through onSearchQueryChange, which is why the host's "query=" line turns
        // empty.
        compose.onNodeWithContentDescription("Clear search").performClick()
        compose.onNodeWithText("query=").assertExists()
        // In search mode the chevron closes the search, not the screen.
        compose.onNodeWithContentDescription("Back").performClick()
        // Back stays at 1 from the first click, and closed is 1 from the chevron in search mode.
        assertEquals(listOf(1, 1), listOf(back, closed))
        compose.onNodeWithText("Missions").assertExists()
    }

    @Test
    fun twoFactorCodeIsVerified() {
        var code: String? = null
        var dismissed = false
        activity().setContent {
            // With displayError set, the dialog shows its invalid-code message from the start.
            TwoFactorAuthDialog(email = "pilot@example.com", displayError = true, onVerify = { code = it }, onDismiss = { dismissed = true })
        }
        compose.onNodeWithText("Enter the verification code sent to pilot@example.com.").assertExists()
        compose.onNodeWithText("This code is not valid. Please try again.").assertExists()
        // Verify stays disabled while the code field is empty.
        compose.onNodeWithText("Verify").assertIsNotEnabled()
        // The padded input reaches onVerify as "482913", so surrounding spaces are trimmed before
        // the callback.
        compose.onNodeWithTag("two_factor_code").performTextInput(" 482913 ")
        compose.onNodeWithText("Verify").performClick()
        assertEquals("482913", code)
        compose.onNodeWithText("Cancel").performClick()
        assertTrue(dismissed)
    }

    @Test
    fun offlineStateFollowsTheNetwork() {
        // The default network, as the system reports it: it has internet access.
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is given internet capability before the view model is built, so its
        // first status reads online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val viewModel = NetworkStateViewModel(app)
        assertTrue(viewModel.networkStatus.value.isOnline)
        activity().setContent {
            val status by viewModel.networkStatus.collectAsState()
            OfflineWrapperView(networkStatus = status)
        }
        // Substring matching finds the banner even when its text says more than these words.
        compose.onNodeWithText("You’re offline", substring = true).assertDoesNotExist()

        // The default network goes away: the screens show the offline banner.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        // Waiting for idle lets the status change reach the collected state and recompose the
        // wrapper.
        compose.waitForIdle()
        assertFalse(viewModel.networkStatus.value.isOnline())
        compose.onNodeWithText("You’re offline", substring = true).assertExists()
    }
}
