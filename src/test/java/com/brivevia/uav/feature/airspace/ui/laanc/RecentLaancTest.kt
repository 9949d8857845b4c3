package com.brivevia.uav.feature.airspace.ui.laanc

import android.webkit.WebView
import com.brivevia.uav.app.activity.LaancDetailsActivity
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.click
import com.brivevia.uav.feature.airspace.find
import com.brivevia.uav.feature.airspace.hasText
import com.brivevia.uav.feature.airspace.nextStarted
import com.brivevia.uav.feature.airspace.nodes
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The main screen's data tab: its LAANC list (status chip) and a request's details page. */
@RunWith(RobolectricTestRunner::class)
class RecentLaancTest {
    @Test
    fun dataTabsLaancRowOpensItsDetailsPage() {
        startBackend()
        signIn()
        val main = openMainScreen()
        main.click(app.getString(com.brivevia.uav.app.R.string.app_nav_data_title))
        main.click("LAANC")
        waitFor { main.hasText("Renton riverside shoot") && main.hasText("Approved") }
        // The tap selects the row and refreshes the list (which clears the selection): the next
        // frame must come before the list does, as on a device.
        main.click("Renton riverside shoot")
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        val page = Robolectric.buildActivity(LaancDetailsActivity::class.java, nextStarted(LaancDetailsActivity::class.java.name)).setup().get()
        waitFor { page.nodes().isNotEmpty() && page.window.decorView.find<WebView>()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Approved") } == true }
    }
}
