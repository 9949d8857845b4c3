/*
 * Renders AirDataTheme and DurationPickerDialog in Robolectric ComponentActivity instances,
 * reading the colour scheme from inside the composition. It also checks which icon DocumentIcons
 * picks for a file name. Light and dark schemes are compared by their primary colour, and the
 * picker is driven by clicking its buttons through the compose rule.
 */
package com.brivevia.uav.core.designsystem

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.designsystem.ui.components.DurationPickerDialog
import com.brivevia.uav.core.designsystem.ui.icons.DocumentIcons
import com.brivevia.uav.core.designsystem.ui.icons.VividAvi
import com.brivevia.uav.core.designsystem.ui.icons.VividBlank
import com.brivevia.uav.core.designsystem.ui.icons.VividGitignore
import com.brivevia.uav.core.designsystem.ui.icons.VividGz
import com.brivevia.uav.core.designsystem.ui.icons.VividJpg
import com.brivevia.uav.core.designsystem.ui.icons.VividPdf
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.designsystem.ui.theme.primaryDark
import com.brivevia.uav.core.designsystem.ui.theme.primaryLight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DesignSystemTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The colour scheme that AirDataTheme gives a screen shown in a real activity. */
    private fun schemeShown(darkTheme: Boolean?): ColorScheme {
        var scheme: ColorScheme? = null
        // A fresh activity for each call, so each scheme comes from its own composition.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // A null darkTheme uses the theme's default, so the system's dark mode decides.
            if (darkTheme == null) AirDataTheme { scheme = MaterialTheme.colorScheme }
            else AirDataTheme(darkTheme = darkTheme) { scheme = MaterialTheme.colorScheme }
        }
        // Idling runs the first composition, which sets scheme; without it, the !! below would
        // throw.
        ShadowLooper.idleMainLooper()
        return scheme!!
    }

    @Test
    fun themeGivesTheScreenTheLightOrDarkScheme() {
        assertEquals(primaryLight, schemeShown(darkTheme = false).primary)
        assertEquals(primaryDark, schemeShown(darkTheme = true).primary)
    }

    @Test
    @Config(qualifiers = "night")
    fun themeFollowsTheSystemDarkModeByDefault() {
        // The "night" qualifier puts the system in dark mode.
        assertEquals(primaryDark, schemeShown(darkTheme = null).primary)
    }

    @Test
    fun iconIsChosenByTheLastExtensionIgnoringCase() {
        fun icon(name: String): ImageVector = DocumentIcons.getIconForFileName(name)
        // Only the last extension counts, compared without case: "backup.tar.gz" gives Gz,
        // "Photo.JPG" gives Jpg and ".gitignore" gives Gitignore.
        assertSame(DocumentIcons.VividPdf, icon("Flight plan.pdf"))
        assertSame(DocumentIcons.VividJpg, icon("Photo.JPG"))
        assertSame(DocumentIcons.VividGz, icon("backup.tar.gz"))
        assertSame(DocumentIcons.VividGitignore, icon(".gitignore"))
        assertSame(DocumentIcons.VividAvi, icon("clip.avi"))
        // No extension, an empty one ("notes.") or an unknown one all fall back to Blank.
        assertSame(DocumentIcons.VividBlank, icon("README"))
        assertSame(DocumentIcons.VividBlank, icon("notes."))
        assertSame(DocumentIcons.VividBlank, icon("model.xyz123"))
    }

    @Test
    fun durationPickerReturnsThePickedHoursOnOk() {
        var picked: Duration? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Starts at 12 h 30 min with no days.
            DurationPickerDialog(Duration(days = 0, hours = 12, minutes = 30), onChanged = { picked = it }, onCancel = {})
        }
        // Hours wrap from the top of their range (12) to its bottom.
        compose.onNodeWithContentDescription("+ hr").performClick()
        compose.onNodeWithText("0 hr").performClick()
        // One minute down: 30 becomes 29.
        compose.onNodeWithContentDescription("- min").performClick()
        // picked is set only on OK.
        compose.onNodeWithText("OK").performClick()
        assertEquals(0, picked!!.hours)
        assertEquals(29, picked!!.minutes)
        // Days are untouched by the hour wrap and stay 0.
        assertEquals(0, picked!!.days)
    }
}
