package com.brivevia.uav.core.common

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import com.brivevia.uav.core.app
import com.brivevia.uav.core.appBinding
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.location.ChecklistLocationFix
import com.brivevia.uav.core.common.location.ForegroundLocationRefresher
import com.brivevia.uav.core.common.location.LocationRefreshGate
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.location.legacy.MyLocation
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.signIn
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Preferences (shared and per signed-in user) from AirDataApplication's component, and the device
 * location that the screens read from them.
 */
@RunWith(RobolectricTestRunner::class)
class PrefsAndLocationTest {
    /**
     * The legacy provider and the checklist fix are process-wide: a test that ran before in this
     * JVM leaves them holding its own application's LocationManager and fixes.
     */
    @Before
    fun freshProcessState() {
        MyLocation::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ChecklistLocationFix.resetForTest()
    }

    private val prefs: Prefs get() = EntryPoints.get(app, CommonEntryPoint::class.java).prefs

    @Test
    fun perUserPreferences() {
        signIn("pilot@example.com", "Flight#2024")
        prefs.getStreamingPrefs().saveStreamingSettings(2, micEnabled = false, autoBWEnabled = true)
        prefs.getMissionPrefs().filterOptions = FilterOptions(true, SortOption.NAME, OrderOption.values().last())
        prefs.getUserPrefs().setLastPreflightSubmitTimestamp(1234L)
        // The streaming licence stays unknown until the server has said so.
        assertNull(prefs.getStreamingPrefs().streamingLicensed)

        // Another pilot signed in on the device has preferences of its own.
        signIn("chief@example.com", "Chief#2024")
        assertNull(prefs.getMissionPrefs().filterOptions)
        assertEquals(0L, prefs.getUserPrefs().getLastPreflightSubmitTimestamp())
        // The Wi-Fi alert comes back once every fourth stream.
        val wifi = prefs.getStreamingPrefs()
        assertEquals(listOf(false, false, false, true, false), (1..5).map { wifi.shouldShowStreamWifiAlert() })

        // Back to the first pilot: its settings are read back.
        signIn("pilot@example.com", "Flight#2024")
        assertEquals(2, prefs.getStreamingPrefs().streamingResolutionIndex)
        assertFalse(prefs.getStreamingPrefs().streamingMicEnabled)
        assertEquals(SortOption.NAME, prefs.getMissionPrefs().filterOptions!!.sortBy)
        assertEquals(1234L, prefs.getUserPrefs().getLastPreflightSubmitTimestamp())
    }

    private fun gpsFix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** The legacy provider registers on its own thread: the fix is sent once it listens. */
    private fun deliver(manager: LocationManager, fix: Location) {
        waitFor { shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(manager).simulateLocation(fix)
    }

    @Test
    fun deviceLocationIsFetchedAndSaved() {
        // Nothing saved yet: the stored value is out of range and does not count.
        assertFalse(prefs.savedDeviceLocation.isValid())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // Without Play services a screen's location view model asks the platform providers
        // (legacy MyLocation) and saves the fix.
        val viewModel = LocationViewModel(app, prefs)
        deliver(manager, gpsFix(37.6213, -122.379))
        waitFor { viewModel.deviceLocation.value.latitude == 37.6213 }
        assertEquals(-122.379, prefs.savedDeviceLocation.longitude, 1e-6)

        // A valid saved fix is handed out without a new request.
        var handed: Location? = null
        viewModel.updateLocationIfNeeded { handed = it }
        assertEquals(37.6213, handed!!.latitude, 1e-6)

        // The foreground refresher AirDataApplication registered stores a fresh fix.
        waitFor { shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty() }
        appBinding<ForegroundLocationRefresher>("foregroundLocationRefresherProvider").requestImmediateFix()
        deliver(manager, gpsFix(40.0, -105.0))
        waitFor { prefs.savedDeviceLocation.latitude == 40.0 }
    }

    @Test
    fun refreshAndChecklistFixRules() {
        // Foreground refreshes closer than a minute apart make one request.
        val gate = LocationRefreshGate(ForegroundLocationRefresher.MIN_REQUEST_INTERVAL_MS)
        assertEquals(listOf(true, false, true), listOf(1_000L, 60_999L, 61_000L).map { gate.shouldPass(it) })

        // Checklists keep the newest real fix: the app's own "airdata" locations, unstamped and
        // older fixes are ignored.
        val now = SystemClock.elapsedRealtime()
        ChecklistLocationFix.record(true, "gps", 1.0, 2.0, now)
        ChecklistLocationFix.record(true, "airdata", 9.0, 9.0, now + 5)
        ChecklistLocationFix.record(true, "gps", 8.0, 8.0, now - 5)
        ChecklistLocationFix.record(true, "gps", 7.0, 7.0, 0)
        ChecklistLocationFix.record(false, "gps", 6.0, 6.0, now + 9)
        assertEquals(1.0, ChecklistLocationFix.latest()!!.latitude, 0.0)
    }
}
