package com.brivevia.uav.app.legacy

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import androidx.appcompat.app.AppCompatActivity
import com.brivevia.uav.app.beans.response.Form
import com.brivevia.uav.app.ui.factory.impl.DatePickerWidget
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.brivevia.uav.app.storage.ProviderFactory
import com.brivevia.uav.app.storage.ProviderKeys
import org.json.JSONArray
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.FormManagerActivity
import com.brivevia.uav.app.activity.PostFlightActivity
import com.brivevia.uav.app.activity.PreFlightActivity
import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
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

/** The older checklist hub in its pre-flight and post-flight forms, opened from their intents. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChecklistScreensTest {
    /**
     * Robolectric's application. Permissions and the location service are changed through its
     * shadow.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // start followed by reset gives each test the seed data again, whatever an earlier test
        // submitted.
        BackendStandIn.start()
        BackendStandIn.reset()
        prepareDevice()
        val hash = BackendStandIn.createSession("pilot@example.com")
        AppSession.setUserHash(hash)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Location is permitted and also switched on in the shadow LocationManager.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // The device's last fix, as the app saves it; the checklist reads it before opening a form.
        prefs().setSavedDeviceLocation(
            Location("gps").apply { latitude = 37.6213; longitude = -122.379 },
        )
    }

    @Test
    fun eachChecklistOpensItsOwnForm() {
        // formOpenedBy returns the intent's type extra, so each hub button is checked against the
        // FormType id it passes on. A return of -1 means the extra was absent.
        assertEquals(FormsAPI.FormType.PREFLIGHT.id, formOpenedBy(PreFlightActivity::class.java, R.id.start_Preflight_button))
        assertEquals(FormsAPI.FormType.POSTFLIGHT.id, formOpenedBy(PostFlightActivity::class.java, R.id.start_Postflight_button))
        // The hub's other entries open their own form type too.
        assertEquals(FormsAPI.FormType.RISKASSESSMENT.id, formOpenedBy(PreFlightActivity::class.java, R.id.start_risk_assessment_button))
    }

    @Test
    fun anEnterprisePilotWhoAllowsPreciseLocationHasTheChecklistOpened() {
        // An enterprise pilot, logged in as the log-in screen does it, with only approximate location allowed.
        BackendStandIn.setUserPlan("pilot@example.com", true, false)
        // Set only by the success callback. If log-in fails this stays null, and loopUntil gives
        // up after 60 s with an IllegalStateException.
        var users: Array<User>? = null
        LoginAPI.login(app, "pilot@example.com", "Flight#2024", null, object : LoginAPI.LoginCallback {
            override fun onLoginSuccess(response: Array<User>?) { users = response }
            override fun onLoginFailure(message: String) = Unit
            override fun onLoginFailureUnverified() = Unit
            override fun onOfflineLoginSuccess() = Unit
            override fun onLoginTwoFactorAuthNeeded() = Unit
        })
        loopUntil { users != null }
        var loggedIn = false
        // doLogin reports through a callback whose flag may be null, so only an explicit true
        // counts as logged in.
        UserManager.doLogin(users!![0], "Flight#2024") { _, ok -> loggedIn = ok == true }
        loopUntil { loggedIn }
        // Fine location is revoked after log-in while coarse stays granted from setUp. With only
        // approximate location, the hub has to ask for precise location first.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val activity = Robolectric.buildActivity(PreFlightActivity::class.java, Intent(app, PreFlightActivity::class.java)).setup().get()
        activity.findViewById<View>(R.id.start_Preflight_button)!!.performClick()
        // The app's own dialog asks for precise location; the pilot agrees, and Android's prompt is shown.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs whatever the dialog's positive button queued, so the
        // permission request is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // The pilot taps Allow: the checklist opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Stands in for Android's answer. IntArray(1) holds one zero, which is PERMISSION_GRANTED
        // for the single permission that was asked for.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(1))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FormManagerActivity::class.java.name, next.component?.className)
        assertEquals(FormsAPI.FormType.PREFLIGHT.id, next.getIntExtra("type", -1))
    }

    /**
     * Starts the form screen straight from an intent that carries the type id under the "type"
     * extra, without going through the hub and its location checks.
     */
    private fun openForms(type: FormsAPI.FormType) = Robolectric.buildActivity(
        FormManagerActivity::class.java, Intent(app, FormManagerActivity::class.java).putExtra("type", type.id),
    ).setup().get()

    /**
     * Depth-first search that returns this view and its descendants that are instances of cls, in
     * child order. A matching view is not searched further, so matches nested inside it are not
     * returned.
     */
    private fun <T : View> View.all(cls: Class<T>): List<T> = when {
        cls.isInstance(this) -> listOf(cls.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(cls) }
        else -> emptyList()
    }

    /**
     * Waits until a TextView inside the list shows the label. It then climbs from that text to the
     * ancestor that is a direct child of the list and clicks that row.
     */
    private fun FormManagerActivity.choose(list: Int, label: String) {
        val group = findViewById<ViewGroup>(list)!!
        loopUntil { group.all(TextView::class.java).any { it.text.toString() == label } }
        group.all(TextView::class.java).first { it.text.toString() == label }.let { var v: View = it; while (v.parent != group) v = v.parent as View; v }.performClick()
        // The condition runs once and returns true, so this only flushes the fragment transactions
        // the click started, synchronously.
        loopUntil { supportFragmentManager.executePendingTransactions(); true }
    }

    @Test
    fun predeploymentGoesFromFormToMissionToEditAndIsSubmittedOnceComplete() {
        // Missions are an enterprise plan's; the account has one for this test.
        BackendStandIn.setUserPlan("pilot@example.com", true, false)
        // The enterprise plan set above is what gives this account missions to choose.
        val forms = openForms(FormsAPI.FormType.PREDEPLOYMENT)
        // One reference and one form: both stages are skipped, the mission is chosen.
        forms.choose(R.id.missionSelector, "Solar farm thermal survey")
        val form = forms.findViewById<ViewGroup>(R.id.layout_form)!!
        // Waits until the mission form has rendered. The test relies on it having exactly three
        // checkboxes.
        loopUntil { form.all(CheckBox::class.java).size == 3 }

        // Submitted with the required answers missing: refused on the screen, nothing is sent.
        forms.findViewById<View>(R.id.sendForm)!!.performClick()
        loopUntil { true }
        assertFalse(forms.isFinishing)
        // performClick toggles each box, so boxes that start unchecked become checked. single()
        // fails unless the form has exactly one text field.
        form.all(CheckBox::class.java).forEach { it.performClick() }
        form.all(EditText::class.java).single().setText("North gate")
        forms.findViewById<View>(R.id.sendForm)!!.performClick()
        // The screen finishing is the sign of a successful send, and the toast confirms it.
        loopUntil { forms.isFinishing }
        assertEquals("Checklist submitted successfully.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun riskAssessmentScoresTheChosenOptionsByTheFormsRanges() {
        BackendStandIn.setUserPlan("pilot@example.com", true, false)
        val forms = openForms(FormsAPI.FormType.RISKASSESSMENT)
        forms.choose(R.id.missionSelector, "Solar farm thermal survey")
        val form = forms.findViewById<ViewGroup>(R.id.layout_form)!!
        // Waits for all nine options before picking any, because pick uses first() and throws
        // NoSuchElementException if a label is not shown yet.
        loopUntil { form.all(RadioButton::class.java).size == 9 }
        fun pick(label: String) = form.all(RadioButton::class.java).first { it.text.toString() == label }.performClick()
        val score = forms.findViewById<TextView>(R.id.txtRiskScore)!!
        val verdict = forms.findViewById<TextView>(R.id.txtFinalAssessment)!!
        pick("Crowds nearby")
        pick("Controlled, no authorization")
        // No score while a weighted question is unanswered.
        assertEquals("-", score.text.toString())
        pick("Below 10 kt")
        // With the third weighted question answered, the three chosen weights add to 13, which
        // lies in the high band (9-18).
        assertEquals("13", score.text.toString())
        assertTrue(verdict.text.toString(), verdict.text.contains("High"))
        pick("Controlled, LAANC approved")
        // Changing only the airspace answer takes the score from 13 down to 7, in the medium band
        // (4-8). So the score is recomputed from the current picks and not added to on each click.
        assertEquals("7", score.text.toString())
        assertTrue(verdict.text.toString(), verdict.text.contains("Medium"))
        forms.findViewById<View>(R.id.sendForm)!!.performClick()
        loopUntil { forms.isFinishing }
        assertEquals("Checklist submitted successfully.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun riskAssessmentScoreOnABandsLowerBoundTakesThatBand() {
        BackendStandIn.setUserPlan("pilot@example.com", true, false)
        val forms = openForms(FormsAPI.FormType.RISKASSESSMENT)
        forms.choose(R.id.missionSelector, "Solar farm thermal survey")
        val form = forms.findViewById<ViewGroup>(R.id.layout_form)!!
        loopUntil { form.all(RadioButton::class.java).size == 9 }
        fun pick(label: String) = form.all(RadioButton::class.java).first { it.text.toString() == label }.performClick()
        val score = forms.findViewById<TextView>(R.id.txtRiskScore)!!
        val verdict = forms.findViewById<TextView>(R.id.txtFinalAssessment)!!
        // The form's ranges: low 0-3, medium 4-8, high 9-18.
        pick("Crowds nearby")
        pick("Controlled, LAANC approved")
        pick("10–20 kt")
        // Exactly 9, the high band's lower bound, must read High and not Medium.
        assertEquals("9", score.text.toString())
        assertTrue(verdict.text.toString(), verdict.text.contains("High"))
        pick("A few, controlled")
        pick("Below 10 kt")
        // Changing two answers brings the score to 4, the medium band's lower bound, which must
        // read Medium.
        assertEquals("4", score.text.toString())
        assertTrue(verdict.text.toString(), verdict.text.contains("Medium"))
    }

    @Test
    fun offlineTheChecklistIsQueuedForLater() {
        val forms = openForms(FormsAPI.FormType.PREFLIGHT)
        forms.choose(R.id.formSelector, "Night operations pre-flight")
        val form = forms.findViewById<ViewGroup>(R.id.layout_form)!!
        loopUntil { form.all(CheckBox::class.java).size == 2 }
        form.all(CheckBox::class.java).forEach { it.performClick() }
        // With no active network, the test expects the submission in the pending queue and not on
        // the server.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        forms.findViewById<View>(R.id.sendForm)!!.performClick()
        loopUntil { forms.isFinishing }
        // The queue is a JSON array stored under forms_pending_submissions in the AIRDATA
        // provider. "[]" is the default when nothing was written, so an empty queue fails the
        // count.
        val queue = JSONArray(ProviderFactory.getProvider(app, ProviderKeys.Provider.AIRDATA).read("forms_pending_submissions", "[]"))
        assertEquals(1, queue.length())
        // The queued entry keeps the form id and an answers object keyed by field id. The checked
        // box is stored as the string "1".
        assertEquals("15", queue.getJSONObject(0).getString("formId"))
        assertEquals("1", queue.getJSONObject(0).getJSONObject("answers").getString("151"))
    }

    @Test
    fun aRequiredSignatureLeftOutIsNamedOnTheForm() {
        val forms = openForms(FormsAPI.FormType.PREFLIGHT)
        forms.choose(R.id.formSelector, "Standard pre-flight checklist")
        val form = forms.findViewById<ViewGroup>(R.id.layout_form)!!
        // All checkboxes get ticked but the required signature is never drawn, so the send must be
        // refused.
        loopUntil { form.all(CheckBox::class.java).size == 3 }
        form.all(CheckBox::class.java).forEach { it.performClick() }
        forms.findViewById<View>(R.id.sendForm)!!.performClick()
        loopUntil { true }
        assertFalse(forms.isFinishing)
        // The expected text is looked up through the same localization helper the screen uses, so
        // the check holds in any locale.
        val required = LocalizationHelper.get(forms, R.string.app_ui_field_required)
        // isShown requires the view and all its ancestors to be visible, so a hidden error label
        // does not count.
        assertTrue(form.all(TextView::class.java).any { it.isShown && it.text.toString() == required })
    }

    @Test
    fun aDateFieldOpensADatePickerAndTakesThePickedDate() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The widget is built on its own in a bare activity, from a field that has only a name and
        // an empty description.
        val widget = DatePickerWidget(host, Form.Field().apply { name = "Inspection date"; description = "" })
        host.setContentView(widget.widgetView)
        // The picker is opened by focusing the field. Idling the looper then lets the dialog show
        // before it is fetched.
        widget.fieldView.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 2 is March. The widget's value must then read
        // 2025-03-14 in year-month-day form.
        picker.updateDate(2025, 2, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2025-03-14", widget.value)
    }

    /** Opens [cls] from its intent, taps [button] and returns the form type FormManagerActivity is started with. */
    private fun formOpenedBy(cls: Class<out Activity>, button: Int): Int {
        val activity = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()
        activity.findViewById<View>(button)!!.performClick()
        // nextStartedActivity takes the intent off this activity's shadow queue, so each call
        // checks a fresh start.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FormManagerActivity::class.java.name, next.component?.className)
        // Returns -1 when the started intent has no type extra.
        return next.getIntExtra("type", -1)
    }

    /**
     * Builds the app's prefs from the application, a session for the current user hash and fixed
     * settings. setUp saves the device's last fix through it.
     */
    private fun prefs() = CommonModule.providePrefs(app, session(AppSession.getUserHash()), settings)

    /**
     * A minimal session for a free, non-enterprise pilot with no token, identified by the hash
     * passed in.
     */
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
        // Takes whichever unit system is declared first.
        override val sharedMeasurementUnitSystem = UnitSystem.values()[0]
    }
}
