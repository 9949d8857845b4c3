package com.brivevia.uav.feature.airspace.ui.laanc

import backend.BackendStandIn
import com.brivevia.uav.app.activity.LaancDetailsActivity
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.click
import com.brivevia.uav.feature.airspace.hasText
import com.brivevia.uav.feature.airspace.nextStarted
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
        // The tap selects the row and refreshes the list, which clears the selection: the frame that
        // opens its details page comes first, as on a device (the stand-in answers while holding its lock).
        val backend = BackendStandIn::class.java.getDeclaredMethod("lock").apply { isAccessible = true }.invoke(null)!!
        val details = synchronized(backend) {
            main.click("Renton riverside shoot")
            nextStarted(LaancDetailsActivity::class.java.name)
        }
        val page = Robolectric.buildActivity(LaancDetailsActivity::class.java, details).setup().get()
        waitFor { page.hasText("Renton riverside shoot") }

        // Tapped again, the answer comes before the next frame: the details page opens all the same.
        main.click("Renton riverside shoot")
        val end = System.currentTimeMillis() + 60_000
        while (main.airspaceViewModel.laancMissionState.value.selected != null) {
            check(System.currentTimeMillis() < end) { "no answer" }
            Thread.sleep(10)
        }
        nextStarted(LaancDetailsActivity::class.java.name)
    }
}
