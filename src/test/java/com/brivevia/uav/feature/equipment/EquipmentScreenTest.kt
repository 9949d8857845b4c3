package com.brivevia.uav.feature.equipment

import android.app.Activity
import android.webkit.CookieManager
import android.webkit.WebView
import backend.BackendStandIn
import com.brivevia.uav.core.common.ui.WebViewComposeActivity
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.click
import com.brivevia.uav.feature.airspace.find
import com.brivevia.uav.feature.airspace.hasText
import com.brivevia.uav.feature.airspace.nextStarted
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's equipment tab: the list, a tap into the detail, and Manage opening the item's
 * page, with the detail reloaded on return.
 */
@RunWith(RobolectricTestRunner::class)
class EquipmentScreenTest {
    @Test
    fun equipmentTabListsTheDronesAndATapOpensTheDetailWhoseManageOpensTheItemsPage() {
        startBackend()
        // The detail is for paid plans (a free account gets the upgrade note).
        BackendStandIn.setUserPlan("pilot@example.com", false, false)
        signIn()
        val main = openMainScreen()
        main.click(app.getString(com.brivevia.uav.app.R.string.app_nav_equipment))
        waitFor { main.hasText("Mavic 3E #1") }
        assertTrue(main.hasText("EVO II Pro"))

        // The data tab's flights name the drones too: the tap is on the equipment list's card.
        val title = app.getString(com.brivevia.uav.feature.equipment.R.string.equipment_screen_title)
        main.click("Mavic 3E #1", within = title)
        waitFor { main.hasText("M3E-0001") }
        assertTrue(main.hasText("Mavic 3 Enterprise"))

        main.click("Manage")
        val started = nextStarted(WebViewComposeActivity::class.java.name)
        assertEquals("http://127.0.0.1:18080/equipment/drone/2101", started.getStringExtra("extra_html_content_or_url"))
        assertEquals("Mavic 3E #1", started.getStringExtra("extra_title"))

        // The page opens signed in: the web view holds the pilot's cookie for it.
        val web = Robolectric.buildActivity(WebViewComposeActivity::class.java, started).setup().get()
        var page: String? = null
        waitFor { page = web.window.decorView.find<WebView>()?.let { shadowOf(it).lastLoadedUrl }; page != null }
        val cookies = CookieManager.getInstance().getCookie(page)
        // The pilot grounds the drone on that page; back in the app the detail shows it.
        val form = okhttp3.FormBody.Builder().add("airworthiness", "Grounded").add("operational", "1").build()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(page!!)
            .header("Cookie", cookies.orEmpty()).post(form).build()).execute()
            .use { assertTrue(it.body!!.string().contains("Saved.")) }
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null)
        waitFor { main.hasText("Grounded") }
    }
}
