package com.brivevia.uav.app.legacy

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.FormManagerActivity
import com.brivevia.uav.app.activity.PostFlightActivity
import com.brivevia.uav.app.activity.PreFlightActivity
import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.di.CommonModule
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.interfaces.SettingsProvider
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J38: the older checklist hub in its pre-flight and post-flight forms, opened from their intents. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChecklistScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        val hash = BackendStandIn.createSession("pilot@example.com")
        AppSession.setUserHash(hash)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // The device's last fix, as the app saves it; the checklist reads it before opening a form.
        CommonModule.providePrefs(app, session(hash), settings).setSavedDeviceLocation(
            Location("gps").apply { latitude = 37.6213; longitude = -122.379 },
        )
    }

    @Test
    fun eachChecklistOpensItsOwnForm() {
        assertEquals(FormsAPI.FormType.PREFLIGHT.id, formOpenedBy(PreFlightActivity::class.java, R.id.start_Preflight_button))
        assertEquals(FormsAPI.FormType.POSTFLIGHT.id, formOpenedBy(PostFlightActivity::class.java, R.id.start_Postflight_button))
        // The hub's other entries open their own form type too.
        assertEquals(FormsAPI.FormType.RISKASSESSMENT.id, formOpenedBy(PreFlightActivity::class.java, R.id.start_risk_assessment_button))
    }

    /** Opens [cls] from its intent, taps [button] and returns the form type FormManagerActivity is started with. */
    private fun formOpenedBy(cls: Class<out Activity>, button: Int): Int {
        val activity = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()
        activity.findViewById<View>(button)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FormManagerActivity::class.java.name, next.component?.className)
        return next.getIntExtra("type", -1)
    }

    private fun session(hash: String) = object : SessionProvider {
        override val sharedIsEnterprise = false
        override val sharedIsCalAvailable = false
        override val sharedIsLaancAvailable = false
        override val sharedIsFree = true
        override val sharedUserName: String? = "pilot@example.com"
        override val sharedUserToken: String? = null
        override val sharedUserHash = hash
        override val sharedUserUniqueId: String? = "pilot@example.com"
        override val sharedUserUnits = Units()
    }

    private val settings = object : SettingsProvider {
        override fun getIsProviderAvailable() = true
        override val sharedMeasurementUnitSystem = UnitSystem.values()[0]
    }
}
