/*
 * Hosts the bottom sheet in a plain ComponentActivity and records two of its callbacks: every
 * value change it reports and the last display height it gives in px. The screen height goes
 * through a mutable state into an overridden LocalConfiguration, so a test can shrink the window
 * partway through and the sheet recomposes with the new height. Each drag is a down, five equal
 * upward moves and a pause before lifting. That keeps the release from counting as a fling, which
 * is the case these tests exercise.
 */
package com.brivevia.uav.app.activity.components

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sheet's handle: a drag moves it between its snap heights; only a fling snaps it to a state. */
@RunWith(RobolectricTestRunner::class)
class ThreeStateBottomSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val screenHeightDp = mutableIntStateOf(800)
    private val changes = mutableListOf<ThreeStateBottomSheetValue>()
    private var shownPx = 0f

    private fun showSheet() = host.setContent {
        // Copies the current configuration and overrides only screenHeightDp. Reading intValue
        // inside setContent ties the composition to that state, so a later change recomposes the
        // sheet.
        val configuration = Configuration(LocalConfiguration.current).apply { screenHeightDp = this@ThreeStateBottomSheetTest.screenHeightDp.intValue }
        CompositionLocalProvider(LocalConfiguration provides configuration) {
            ThreeStateBottomSheet(
                modifier = Modifier.testTag("sheet"),
                onSheetValueChange = { changes += it },
                onDisplayHeightChanged = { shownPx = it },
            ) { _, _, _, _ -> }
        }
    }

    /** Drags the handle up by [dy] px, holds the finger still for [restMs] and lifts it. */
    private fun dragUpAndRest(dy: Float, restMs: Long) {
        // The touch starts 10 px below the sheet's top edge and moves up in five steps of dy/5.
        // For example, dy = 100 gives five moves of 20 px.
        compose.onNodeWithTag("sheet").performTouchInput { down(Offset(centerX, 10f)); repeat(5) { moveBy(Offset(0f, -dy / 5)) } }
        // Holding still before lifting lets the pointer's velocity fall, so the release is read as
        // a plain drag and not a fling.
        Thread.sleep(restMs)
        compose.onNodeWithTag("sheet").performTouchInput { up() }
        compose.waitForIdle()
    }

    @Test
    fun quickDragThenRestStaysWhereReleased() {
        showSheet()
        compose.waitForIdle()
        val halfwayPx = shownPx
        dragUpAndRest(100f, 300)
        // A slow release must not snap to a state, so no value change may have been reported.
        assertEquals(emptyList<ThreeStateBottomSheetValue>(), changes)
        assertTrue("sheet rose from $halfwayPx to $shownPx", shownPx > halfwayPx + 50f)
    }

    @Test
    fun afterTheWindowShrinksADragStopsAtTheNewTop() {
        showSheet()
        dragUpAndRest(50f, 100)
        screenHeightDp.intValue = 400
        compose.waitForIdle()
        dragUpAndRest(3000f, 300)
        // After the shrink to 400 dp, a drag far past the top stops at 93% of the new height in
        // px. At density 1.0 that is 372 px, checked to within 1 px.
        assertEquals(400 * 0.93f * host.resources.displayMetrics.density, shownPx, 1f)
    }
}
