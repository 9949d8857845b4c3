package com.brivevia.uav.core.common

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import com.brivevia.uav.core.common.components.EightCharCodeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.brivevia.uav.core.OpenedActivities
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The eight-character code entry that the QR-code screens use for a typed code. */
@RunWith(RobolectricTestRunner::class)
class CodeEntryTest {
    @get:Rule
    val activities = OpenedActivities()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun activity() = activities.open()

    @Test
    fun codeIsTakenOneCharacterACell() {
        var verified: String? = null
        activity().setContent { EightCharCodeScreen(resetDisplayError = {}, onVerify = { verified = it }) }
        val cells = compose.onAllNodes(hasSetTextAction())
        // A symbol is refused: the cell stays empty and nothing is verified.
        cells[0].performTextInput("#")
        assertNull(verified)
        "ab12cd3".forEachIndexed { i, c -> cells[i].performTextInput(c.toString()) }
        assertNull(verified)
        cells[7].performTextInput("4")
        assertEquals("AB12CD34", verified)
    }

    @Test
    fun anIncompleteCodeIsNotVerified() {
        var verified: String? = null
        activity().setContent { EightCharCodeScreen(resetDisplayError = {}, onVerify = { verified = it }) }
        val cells = compose.onAllNodes(hasSetTextAction())
        // The second cell is left empty when the last one is filled.
        "a_12cd34".forEachIndexed { i, c -> if (c != '_') cells[i].performTextInput(c.toString()) }
        assertNull(verified)
    }
}
