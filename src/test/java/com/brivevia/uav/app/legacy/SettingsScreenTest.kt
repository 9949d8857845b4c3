package com.brivevia.uav.app.legacy

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J38: the older settings screen, opened from its intent, with its language picker. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
    }

    @Test
    fun languagePickerListsTheServersLanguages() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.languageSpinner)!!
        // The list is fetched off the main thread and handed back to it.
        val deadline = System.currentTimeMillis() + 10_000
        while (spinner.adapter == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val names = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) as String }
        assertEquals(listOf("English", "Deutsch", "Français", "Español", "עברית"), names)
    }
}
