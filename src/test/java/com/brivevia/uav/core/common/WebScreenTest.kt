/*
 * Launches WebViewComposeActivity with the intent that EquipmentMenu builds for an item page. It
 * checks that the item's name is shown and that the activity's web view loaded the same URL.
 */
package com.brivevia.uav.core.common

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.core.app
import com.brivevia.uav.core.common.ui.WebViewComposeActivity
import com.brivevia.uav.feature.equipment.ui.EquipmentMenu
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WebViewComposeActivity (core's) as the equipment screen opens it: the item's page under its name. */
@RunWith(RobolectricTestRunner::class)
class WebScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Walks the view tree one level at a time, stops when a level has no children, and returns the
     * first WebView found.
     */
    private fun View.webView(): WebView? = generateSequence(listOf(this)) { level ->
        level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.takeIf { it.isNotEmpty() }
    }.flatten().filterIsInstance<WebView>().firstOrNull()

    @Test
    fun pageOpensInTheAppsWebScreen() {
        val url = app.getString(R.string.app_home) + "equipment/drones/1"
        ActivityScenario.launch<WebViewComposeActivity>(EquipmentMenu.intent(app, "Mavic 3E #1", url)).use { scenario ->
            compose.onNodeWithText("Mavic 3E #1").assertExists()
            var loaded: String? = null
            // onActivity runs on the main thread, so the loaded URL is copied out in each poll
            // until it is non-null.
            compose.waitUntil(60_000) {
                scenario.onActivity { loaded = it.window.decorView.webView()?.let { w -> shadowOf(w).lastLoadedUrl } }
                loaded != null
            }
            assertEquals(url, loaded)
        }
    }
}
