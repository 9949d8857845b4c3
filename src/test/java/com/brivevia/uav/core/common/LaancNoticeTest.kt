package com.brivevia.uav.core.common

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.app.legacy.app
import com.brivevia.uav.app.legacy.loopUntil
import com.brivevia.uav.app.legacy.prepareDevice
import com.brivevia.uav.app.legacy.saveDeviceLocation
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.simulateLocation
import com.brivevia.uav.feature.mission.signIn
import com.brivevia.uav.feature.mission.startBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** LaancDialogUtils where the app shows it: the older main screen's airspace advisory, its LAANC link. */
@RunWith(RobolectricTestRunner::class)
class LaancNoticeTest {
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun advisoryLaancLinkShowsTheNoticeAndAgreeingStartsTheLaancFlow() {
        // Frames every 16 ms of the looper's clock (back to back, the sheet's shimmer would never let it rest).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        prepareDevice()
        startBackend()
        // The account has the CAL add-on (the test's own call): its LAANC link goes through the one-time notice.
        BackendStandIn.setCalAvailable("pilot@example.com", true)
        signIn("pilot@example.com", "Flight#2024", enterprise = false, resetBackend = false)
        // The device is near Renton Municipal, where LAANC is needed: the advisory carries the LAANC link.
        saveDeviceLocation(47.4829, -122.2171)
        simulateLocation(47.4829, -122.2171)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        loopUntil { main.locationViewModel.deviceLocation.value.latitude == 47.4829 }
        main.findViewById<BottomNavigationView>(com.brivevia.uav.app.R.id.navigation)!!.selectedItemId = com.brivevia.uav.app.R.id.navigation_maps
        var web: WebView? = null
        var link: String? = null
        loopUntil {
            main.supportFragmentManager.executePendingTransactions()
            web = main.window.decorView.webView()
            val page = web?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty()
            link = Regex("href=\"([^\"]*laanc_redirect[^\"]*)\"").find(page)?.groupValues?.get(1)
            link != null
        }
        // The pilot follows the link: the notice the stand-in serves shows in the app's dialog.
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web!!).webViewClient.shouldOverrideUrlLoading(web, link))
        loopUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("Authorizations are granted"))
        // Agree & continue: the notice counts as seen and the map turns to drawing the LAANC area.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val prefs = EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).prefs
        val airspace = ViewModelProvider(main)[AirspaceViewModel::class.java]
        loopUntil { airspace.mapState.value.mapGeometryState.geometryType == MapGeometryState.GeometryType.Laanc }
        assertTrue(prefs.getLaancOneTimeNoticeShown())
    }
}
