/*
 * Covers three features. The first is the version check through AppUpdateCoordinator, its Compose
 * dialog, and UpdateActivity handing the APK to DownloadManager. The second is
 * StreamingLicenseRefresher, which records the account's streaming licence in preferences and
 * enables UsbAttachDispatcherActivity only when the licence is true. The third is
 * AppData.sendDebugData, which uploads and reports success both to its listener and on the button
 * it is given. Each test starts from a reset backend, and the licence and debug tests sign in
 * first. Every asynchronous answer is awaited on the main looper through awaitMain.
 */
package com.brivevia.uav.app.services

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendStandIn
import com.brivevia.uav.app.AirDataApplication
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.UpdateActivity
import com.brivevia.uav.app.activity.UsbAttachDispatcherActivity
import com.brivevia.uav.app.listener.IHttpRequestListener
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.storage.AppData
import com.brivevia.uav.app.streaming.StreamingLicenseRefresher
import com.brivevia.uav.app.update.AppUpdateCoordinator
import com.brivevia.uav.core.common.di.CommonEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import javax.inject.Provider

/** App update, the streaming licence refresh that gates USB auto-open, and the debug data upload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AirDataApplication::class)
class UpdateLicenceDebugTest {
    /**
     * An empty Compose rule launches no activity of its own; it finds the dialog shown in the
     * activity the test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = startBackend()

    /**
     * The second argument of checkForUpdate receives whether an update was offered; the nulls are
     * the optional arguments left unused here. The wait ends on either answer.
     */
    private fun checkForUpdate(activity: ComponentActivity): Boolean {
        var offered: Boolean? = null
        AppUpdateCoordinator.checkForUpdate(activity, null, { offered = it }, null)
        awaitMain("version check") { offered != null }
        return offered!!
    }

    @Test
    fun newerVersionOffersTheApkDownload() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The stand-in reports this build's own version (555): nothing to offer; offline neither.
        assertFalse(checkForUpdate(activity))
        // Offline the check also reports false rather than waiting or failing.
        setOnline(false)
        assertFalse(checkForUpdate(activity))
        setOnline(true)

        // 556 is above this build's 555, so an update is offered.
        BackendStandIn.setLatestAppVersion(556)
        assertTrue(checkForUpdate(activity))
        // Not the store build: the dialog leads to UpdateActivity with the stand-in's APK link.
        compose.onNodeWithText("Update Now").performClick()
        // Moves the Compose clock forward so the click's delayed work runs before the test waits
        // for the next activity.
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity on the next
        // line still returns it.
        awaitMain("update screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(app, UpdateActivity::class.java), next.component)
        assertEquals("http://127.0.0.1:18080/downloads/uav-app.apk", next.dataString)

        // UpdateActivity downloads the APK (install permission granted) with the system downloader.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val update = Robolectric.buildActivity(UpdateActivity::class.java, next).setup().get()
        val button = update.findViewById<Button>(R.id.btnAutoupdate)!!
        button.performClick()
        // A request count of exactly 1 shows that one click queues one download.
        assertEquals(1, shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)
        // The button stays off while the download runs.
        assertFalse(button.isEnabled)
    }

    @Test
    fun streamingLicenceGatesUsbAutoOpen() {
        signIn()
        AppSettings.setUsbVideoAutoOpenEnabled(true)
        // The refresher is taken from a private provider field of Hilt's generated application
        // component, so the test uses the same instance the app uses.
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
        val refresher = component.javaClass.getDeclaredField("streamingLicenseRefresherProvider")
            .apply { isAccessible = true }.get(component).let { (it as Provider<*>).get() as StreamingLicenseRefresher }
        val prefs = EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).prefs
        val usb = ComponentName(app, UsbAttachDispatcherActivity::class.java)

        // Unknown licence, then the unpaid account's answer: the USB auto-open component stays off with the toggle on.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(usb))
        // The refresh runs on MainScope, so it only moves forward while awaitMain runs the main
        // looper.
        refresher.refresh(MainScope())
        // null means no answer yet; the wait ends when the refresh has stored true or false.
        awaitMain("licence") { prefs.getStreamingPrefs().streamingLicensed != null }
        assertEquals(false, prefs.getStreamingPrefs().streamingLicensed)
        // A stored false keeps the component disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(usb))

        // Only the test's own call licenses the account; the next refresh turns the component on.
        BackendStandIn.setStreamingLicence("pilot@example.com", true)
        refresher.refresh(MainScope())
        // The wait is on the component state, because enabling it follows the licence answer.
        awaitMain("licensed") {
            app.packageManager.getComponentEnabledSetting(usb) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
        assertEquals(true, prefs.getStreamingPrefs().streamingLicensed)
    }

    @Test
    fun debugDataGoesToTheStandIn() {
        signIn()
        // The device has its shared storage volume (Robolectric starts without one).
        ShadowEnvironment.addExternalDir("emulated-0")
        var answer: String? = null
        var error: String? = null
        val button = Button(app)
        // The nulls and zero leave the optional inputs empty. Only the user id, the button and the
        // listener are given.
        AppData.sendDebugData(null, 0, AppSession.getUserUniqueId(), null, null, null, null, null, null, button,
            object : IHttpRequestListener {
                override fun onSuccess(result: String) { answer = result }
                override fun onError(message: String) { error = message }
                override fun onOffline() { error = "offline" }
            })
        awaitMain("debug upload") { answer != null || error != null }
        // The error, if any, is the assertion message, so a failed upload shows why. The answer
        // must contain the account's email.
        assertTrue(error, answer!!.contains("pilot@example.com"))
        // On success the call sets the passed button's text to the common_success string.
        assertEquals(app.getString(R.string.common_success), button.text.toString())
    }
}
