/*
 * Exercises shared UI components inside the screens that host them, driving real activities under
 * Robolectric through Compose semantics and plain View trees. setUp signs in and goes online
 * through the mission test helpers. Each test then opens one screen: the manual flight form's date
 * and time pickers, the missions tab's sort sheet, a mission's approval history, the checklist
 * hub's precise-location dialog, the preflight form editor's leave prompt, or the log-in screen's
 * saved profiles. The assertions read back the state the components write, such as the view
 * model's start time, MissionPrefs filter options, a Prefs flag and AppSession, not only the text
 * on screen.
 */
package com.brivevia.uav.core.common

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckBox
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R as AppR
import com.brivevia.uav.app.activity.FormManagerActivity
import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.activity.LoginComposeActivity
import com.brivevia.uav.app.helper.SavedProfilesManager
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.ui.TAG_EMAIL
import com.brivevia.uav.app.ui.TAG_LOGIN
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.extensions.dateFromLocal
import com.brivevia.uav.core.common.extensions.toDateFormattedString
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption
import com.brivevia.uav.feature.manual_flight.ui.ManualFlightComposeActivity
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import com.brivevia.uav.feature.mission.app
import com.brivevia.uav.feature.mission.loopUntil
import com.brivevia.uav.feature.mission.nextStarted
import com.brivevia.uav.feature.mission.openMission
import com.brivevia.uav.feature.mission.openMissionsTab
import com.brivevia.uav.feature.mission.setOnline
import com.brivevia.uav.feature.mission.signIn
import com.brivevia.uav.feature.mission.tap
import com.brivevia.uav.feature.mission.waitFor
import com.brivevia.uav.feature.mission.waitForText
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import dagger.hilt.android.EntryPointAccessors
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowDialog

/**
 * Shared components where the app shows them: the manual flight's start pickers,
 * the missions tab's sort sheet, the checklist hub's location prompt,
 * the checklist editor's prompt, the log-in screen's saved profiles.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenComponentsTest {
    /**
     * An empty rule launches nothing; each test starts its own activity and the rule only gives
     * access to the semantics tree.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Looked up on each access, so it always reflects the user signed in by setUp.
     */
    private val prefs get() = EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).prefs

    @Before
    fun setUp() {
        signIn("pilot@example.com", "Flight#2024")
        setOnline(true)
    }

    /** The manual flight form as the main screen's action menu opens it for the signed-in pilot. */
    private fun openManualFlight(): Pair<ActivityScenario<ManualFlightComposeActivity>, ManualFlightViewModel> {
        // The non-null assertion relies on setUp having signed in.
        val user = AppSession.getLoggedInUser()!!.user
        val intent = Intent(app, ManualFlightComposeActivity::class.java)
            .putExtra("user_hash_key", AppSession.getUserHash())
            .putExtra("user_id_key", user.uniqueId)
            .putExtra("user_name_key", user.personalInfo.fullName)
            .putExtra("user_manual_entry_lock", user.personalInfo.isDurationEditable)
        val scenario = ActivityScenario.launch<ManualFlightComposeActivity>(intent)
        lateinit var vm: ManualFlightViewModel
        // ViewModelProvider on the same activity returns the instance the activity itself uses, so
        // the test sees its live state.
        scenario.onActivity { vm = ViewModelProvider(it)[ManualFlightViewModel::class.java] }
        // The view model restores the draft, then waits half a second of the looper's clock.
        compose.waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); !vm.isRestoring.value && !vm.isLoading.value }
        return scenario to vm
    }

    @Test
    fun startPickersGiveThePickedDayAndTimeToTheFlight() {
        val (scenario, vm) = openManualFlight()
        scenario.use {
            // Captured before any picking; its day, month, year, hour and minute are the baseline
            // for the checks at the end.
            val start = Calendar.getInstance().apply { timeInMillis = vm.manualFlightLogState.value.startTimeEpoch }
            val today = start.get(Calendar.DAY_OF_MONTH)
            // The date half of the start field opens the date picker (no future days); the 1st of this month is picked.
            val dateText = vm.manualFlightLogState.value.startTimeEpoch.dateFromLocal().toDateFormattedString()
            compose.waitForText(dateText)
            // The date text can appear in more than one node, so only clickable ones are matched
            // and the first receives the OnClick action directly.
            compose.onAllNodes(hasClickAction() and hasText(dateText)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
            val year = start.get(Calendar.YEAR)
            // Day one is a clickable node inside a dialog whose text either contains " 1, "
            // followed by the year or is exactly "1", so either way the picker labels its days is
            // accepted.
            val firstDay = hasClickAction() and hasAnyAncestor(isDialog()) and (hasText(" 1, $year", substring = true) or hasText("1"))
            compose.waitFor { compose.onAllNodes(firstDay).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(firstDay).onFirst().performClick()
            // The date dialog's confirm button is matched by the common_ok resource, while the
            // time dialog's is matched by the literal "OK" below.
            compose.onAllNodes(hasText(app.getString(R.string.common_ok)) and hasAnyAncestor(isDialog())).onFirst().performClick()
            // Then the time picker opens.
            compose.waitForText("Select Time")
            compose.onAllNodes(hasText("OK") and hasAnyAncestor(isDialog())).onFirst().performClick()
            // Polls until the view model's start has moved to the 1st, because the time dialog's
            // OK is what writes the picked date back.
            compose.waitFor { Calendar.getInstance().apply { timeInMillis = vm.manualFlightLogState.value.startTimeEpoch }.get(Calendar.DAY_OF_MONTH) == 1 }
            val picked = Calendar.getInstance().apply { timeInMillis = vm.manualFlightLogState.value.startTimeEpoch }
            assertEquals(start.get(Calendar.MONTH), picked.get(Calendar.MONTH))
            assertEquals(start.get(Calendar.YEAR), picked.get(Calendar.YEAR))
            // OK gives back the time the picker showed: the start's own time of day, or 09:00 on another day.
            val shown = picked.get(Calendar.HOUR_OF_DAY) to picked.get(Calendar.MINUTE)
            // Passes if the picked time equals the start's hour and minute, or if it is 09:00 on a
            // day other than the 1st; for example, a start on the 15th at 14:30 accepts 14:30 or
            // 09:00, while a start on the 1st accepts only its own time.
            assertTrue("$shown", shown == (start.get(Calendar.HOUR_OF_DAY) to start.get(Calendar.MINUTE)) || (today != 1 && shown == (9 to 0)))
        }
    }

    @Test
    fun sortSheetReordersTheMissionList() {
        // The scenario returned by openMissionsTab is closed by use at the end of the block.
        compose.openMissionsTab().use {
            compose.onAllNodesWithText("Upcoming").onFirst().tap()
            compose.waitForText("Warehouse roof survey")
            // The top bar's last action (an icon without a label) opens the sort sheet.
            val title = compose.onAllNodesWithText(app.getString(R.string.mission_screen_title)).fetchSemanticsNodes()
                .minBy { it.boundsInRoot.top }.boundsInRoot
            // The sort button has neither text nor a content description, so it is found by
            // position: a clickable, unlabeled node whose vertical center lies within the topmost
            // title's bounds and whose left edge is on screen, taking the right-most such node.
            val filter = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { n ->
                n.config.getOrNull(SemanticsProperties.Text) == null && n.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                    n.boundsInRoot.center.y in title.top..title.bottom && n.boundsInRoot.left >= 0f
            }.maxBy { it.boundsInRoot.left }
            // Invokes the node's OnClick semantics action directly instead of sending a touch.
            filter.config[SemanticsActions.OnClick].action!!.invoke()
            compose.waitForText(app.getString(SortOption.NAME.displayNameResId))
            compose.onNodeWithText(app.getString(SortOption.NAME.displayNameResId)).performClick()
            compose.onNodeWithText(app.getString(OrderOption.DESCENDING.displayNameResId)).performClick()
            // Polls until MissionPrefs hold exactly these options, which shows that picking in the
            // sheet is persisted.
            compose.waitFor { prefs.getMissionPrefs().filterOptions == FilterOptions(false, SortOption.NAME, OrderOption.DESCENDING) }
            val tops = listOf("Warehouse roof survey", "Solar farm thermal survey", "Route 9 bridge inspection").map {
                compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top
            }
            // Ascending top coordinates mean the titles are listed Warehouse, Solar, Route, which
            // is descending by name.
            assertEquals(tops.sorted(), tops)
        }
    }

    @Test
    fun approvalHistoryTabOfAMissionWithoutHistoryShowsTheEmptyState() {
        // The stand-in holds no approval history for the solar farm survey.
        compose.openMission("Solar farm thermal survey", "Upcoming").use {
            compose.waitForText("Approval")
            // The tab may be off screen, so it is scrolled into view before its OnClick action is
            // invoked.
            compose.onNodeWithText("Approval").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForText("Approval History")
            compose.onNodeWithText("Approval History").performClick()
            compose.waitForText(app.getString(R.string.mission_approval_timeline_empty))
        }
    }

    @Test
    fun locationPromptOfTheChecklistHubKeepsDontAskAgainAndSkipLeadsOn() {
        // Only approximate location: an enterprise pilot is asked for precise location before a checklist.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // startHub is called with the application context; nextStarted picks up the intent it
        // started, which is launched here by hand.
        ChecklistFlowActivity.startHub(app)
        ActivityScenario.launch<ChecklistFlowActivity>(nextStarted()).use {
            compose.waitForText("Pre-deployment")
            compose.onAllNodesWithText("Pre-deployment")[0].performClick()
            // Polls until the latest dialog is showing, since the prompt appears only after the
            // checklist is tapped.
            compose.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The cast expects an appcompat AlertDialog and throws if the prompt is any other type
            // of dialog.
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(app.getString(R.string.app_location_skip_for_now), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
            // Depth-first search that returns the first CheckBox in a view tree, or null if there
            // is none.
            fun android.view.View.checkBox(): CheckBox? = this as? CheckBox
                ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).checkBox() } }
            // Clicking the box sets the don't-ask-again flag at once, before either button is
            // pressed, as the next line checks.
            dialog.window!!.decorView.checkBox()!!.performClick()
            assertTrue(prefs.getPreciseLocationDontAskAgain())
            // Skip continues to the hub's mission list, whose mission title the next line waits
            // for.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            compose.waitForText("Solar farm thermal survey")
        }
    }

    @Test
    fun checklistEditorsUnsentChangesPromptNamesItsFrameworkButton() {
        // A framework string (android.R.string.no, "Cancel") through LocalizationHelper: the catalog has no such key.
        prefs.savedDeviceLocation = android.location.Location("gps").apply { latitude = 37.6213; longitude = -122.379 }
        // setup() drives the activity through create, start and resume synchronously; the type
        // extra selects the preflight form list.
        val forms = Robolectric.buildActivity(FormManagerActivity::class.java,
            Intent(app, FormManagerActivity::class.java).putExtra("type", FormsAPI.FormType.PREFLIGHT.id)).setup().get()
        // Collects this view and every descendant that is an instance of cls, in depth-first
        // order.
        fun <T : android.view.View> android.view.View.all(cls: Class<T>): List<T> = when {
            cls.isInstance(this) -> listOf(cls.cast(this)!!)
            this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(cls) }
            else -> emptyList()
        }
        val list = forms.findViewById<android.view.ViewGroup>(AppR.id.formSelector)!!
        // The list fills in later, so the test polls until the named form's TextView appears.
        loopUntil { list.all(android.widget.TextView::class.java).any { it.text.toString() == "Night operations pre-flight" } }
        // From the matching TextView, walks up the parents until reaching the list's direct child
        // and clicks that row.
        list.all(android.widget.TextView::class.java).first { it.text.toString() == "Night operations pre-flight" }
            .let { var v: android.view.View = it; while (v.parent != list) v = v.parent as android.view.View; v }.performClick()
        val form = forms.findViewById<android.view.ViewGroup>(AppR.id.layout_form)!!
        // Pending fragment transactions are run on each pass so that the form fragment attaches;
        // the form counts as loaded once it holds exactly two checkboxes.
        loopUntil { forms.supportFragmentManager.executePendingTransactions(); form.all(CheckBox::class.java).size == 2 }
        form.all(CheckBox::class.java).first().performClick()
        // Back to the form list with an answer given: the editor asks first.
        forms.findViewById<android.view.View>(AppR.id.formTitleReference)!!.performClick()
        // Polls until the leave prompt is an AlertDialog that is showing.
        loopUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(android.R.string.no), prompt.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
    }

    @Test
    fun truncatedSavedProfilesAreClearedAndTheNextRememberMeSaves() {
        // The stored list was cut short by an interrupted write.
        com.brivevia.uav.app.storage.ProviderFactory.getProvider(app, com.brivevia.uav.app.storage.ProviderKeys.Provider.AIRDATA)
            .save("saved_profiles", """[{"userEmail":"pilot@example.com","pass""")
        // A remember-me log-in saves the profile again.
        SavedProfilesManager.updateSavedProfiles("pilot@example.com", "Flight#2024", null, AppSession.getLoggedInUser())
        // Loading the profile back by email shows that the truncated stored list did not stop the
        // new save.
        assertEquals("pilot@example.com", SavedProfilesManager.loadSavedProfileFromEmail("pilot@example.com")?.userEmail)
    }

    @Test
    fun savedProfileChosenOnTheLogInScreenLogsItIn() {
        // A remember-me log-in saved the profile; the pilot has signed out since.
        SavedProfilesManager.updateSavedProfiles("pilot@example.com", "Flight#2024", null, AppSession.getLoggedInUser())
        // Only the session is cleared, so the log-in screen opens signed out while the saved
        // profile remains.
        AppSession.clearSession()
        ActivityScenario.launch(LoginComposeActivity::class.java).use {
            // Polls until the saved-profile toggle, found by its content description, is composed.
            compose.waitFor { compose.onAllNodesWithContentDescription("Open saved profile list").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription("Open saved profile list").onFirst().performTouchInput { click() }
            compose.waitForText("pilot@example.com")
            // The email can appear in several nodes; only a clickable one is the list entry.
            compose.onAllNodes(hasText("pilot@example.com") and hasClickAction()).onFirst().performClick()
            // Choosing the profile fills the email field before log-in is pressed.
            compose.onNodeWithTag(TAG_EMAIL).assertTextContains("pilot@example.com")
            compose.onNodeWithTag(TAG_LOGIN).performClick()
            // Polls until AppSession reports a log-in, and the next line checks that it is the
            // chosen profile's email.
            compose.waitFor { AppSession.isLoggedIn() }
            assertEquals("pilot@example.com", AppSession.getUserEmail())
        }
    }
}
