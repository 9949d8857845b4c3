package com.brivevia.uav.app.legacy

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.brivevia.uav.app.activity.IntroActivity
import com.brivevia.uav.app.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J38: the older main screen, opened from its intent. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun withNobodySignedInItHandsOverToTheStartScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        assertTrue(main.isFinishing)
        assertEquals(IntroActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
