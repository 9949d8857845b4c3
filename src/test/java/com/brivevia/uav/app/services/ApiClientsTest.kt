/*
 * Drives the forms, checklist, alerts, flight-record and version-check clients through their
 * callbacks and checks their answers, first online and then after setOnline(false). setUp starts
 * the backend before each test. Most requests go through call, which hands a fresh Result to a
 * client and waits in awaitMain until that Result has an outcome. In the first test the order
 * matters: the checklist fetched online is the one served from the cache once offline.
 */
package com.brivevia.uav.app.services

import backend.BackendStandIn
import com.brivevia.uav.app.AirDataApplication
import com.brivevia.uav.app.activity.fragment.recentflights.RecentFlightsViewModel
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.AlertsAPI
import com.brivevia.uav.app.async.ChecklistManager
import com.brivevia.uav.app.async.FlightRecordAPI
import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.async.VersionCheckAPI
import com.brivevia.uav.app.beans.response.Alert
import com.brivevia.uav.app.beans.response.FlightRecord
import com.brivevia.uav.app.beans.response.Form
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.models.VersionCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The API clients over HttpCenter/Volley (api_home + endpoint, Basic auth of the session) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AirDataApplication::class)
class ApiClientsTest {
    /**
     * Records whichever callback fires, so a test can assert on success, failure or offline from
     * one object.
     */
    private class Result<T> : APICallback<T> {
        var value: T? = null
        var failure: String? = null
        var offline = false
        /**
         * Becomes true on the first success, failure or offline answer, so call stops waiting on
         * any outcome, not only success.
         */
        val done get() = value != null || failure != null || offline
        override fun onSuccess(result: T) { value = result }
        override fun onFailure(message: String) { failure = message }
        override fun onOffline() { offline = true }
    }

    /**
     * The request runs before the wait starts, so a callback fired during request itself already
     * counts as done.
     */
    private fun <T> call(what: String, request: (APICallback<T>) -> Unit): Result<T> =
        Result<T>().also { r -> request(r); awaitMain(what) { r.done } }

    @Before
    fun setUp() = startBackend()

    @Test
    fun signedInPilotGetsFormsChecklistsAlertsFlightsAndVersion() {
        val userId = signIn()

        // Null means not yet answered, so the wait can tell a false result apart from a pending
        // one.
        var updated: Boolean? = null
        FormsAPI.updateForms(null, FormsAPI.FormType.PREFLIGHT) { ok, _ -> updated = ok }
        awaitMain("forms") { updated != null }
        assertEquals(true, updated)
        assertTrue(FormsAPI.getForms(FormsAPI.FormType.PREFLIGHT).forms.isNotEmpty())

        val checklist = call<Form>("checklist") { ChecklistManager.getUserForm(userId, FormsAPI.FormType.PREFLIGHT, it) }
        assertEquals(1, checklist.value!!.type)
        // Cached for offline use under the user.
        assertEquals(checklist.value!!.id, ChecklistManager.getUserFormFromCache(userId, FormsAPI.FormType.PREFLIGHT)!!.id)

        val alerts = call<Array<Alert>>("alerts") { AlertsAPI.requestAlerts(3, it) }
        // The argument caps the count: asking for 3 must return between 1 and 3 alerts.
        assertTrue(alerts.value!!.size in 1..3)
        assertNotNull(alerts.value!![0].title)

        val flights = call<Array<FlightRecord>>("flights") { FlightRecordAPI.requestRecentFlights(2, it) }
        assertTrue(flights.value!!.size in 1..2)

        val version = call<VersionCheck>("version check") { VersionCheckAPI.requestVersionCheck(app, null, it) }
        assertEquals(555, version.value!!.appVersion)

        // Offline, the clients answer onOffline without a request; the checklist comes from the cache.
        setOnline(false)
        assertTrue(call<Array<Alert>>("alerts offline") { AlertsAPI.requestAlerts(3, it) }.offline)
        // The same getUserForm call now answers from the cache, so its id must match the form
        // fetched online above.
        assertEquals(checklist.value!!.id,
            call<Form>("cached checklist") { ChecklistManager.getUserForm(userId, FormsAPI.FormType.PREFLIGHT, it) }.value!!.id)
    }

    @Test
    fun aPilotWhoseOrganisationHasNoFormsGetsAnEmptyFormList() {
        // The organisation of this account holds no checklist forms: the server sends an empty list.
        AppSession.setUserHash(BackendStandIn.createSession("pending@example.com"))
        var updated: Boolean? = null
        FormsAPI.updateForms(null, FormsAPI.FormType.PREFLIGHT) { ok, _ -> updated = ok }
        awaitMain("forms") { updated != null }
        assertEquals(true, updated)
        // An empty list still counts as a successful update, and getForms then holds zero forms
        // rather than failing.
        assertEquals(0, FormsAPI.getForms(FormsAPI.FormType.PREFLIGHT).forms.size)
    }

    @Test
    fun recentFlightsStayListedWhenARefreshFindsTheDeviceOffline() {
        signIn()
        val model = RecentFlightsViewModel()
        val records = model.flightRecords
        model.updateFlightRecords(2)
        awaitMain("flights") { records.value != null }
        val shown = records.value!!.size
        assertTrue(shown in 1..2)

        setOnline(false)
        // No wait follows, so the size is checked at once: an offline refresh must leave the
        // earlier list as it was and not clear it.
        model.updateFlightRecords(2)
        assertEquals(shown, records.value!!.size)
    }
}
