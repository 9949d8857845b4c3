/*
 * Opens the manual flight form as a real Robolectric activity and waits for its view model to
 * finish restoring and loading. It drives the timer sheet by invoking semantics actions on nodes
 * found through the airspace test helpers, not through a compose rule. It opens the sheet from the
 * top bar, types 5 into the minutes field and presses Done. It then checks that the view model's
 * timer and flight log both hold five minutes in manual mode.
 */
package com.brivevia.uav.core.common

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.models.ManualFlightMode
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.nodes
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.texts
import com.brivevia.uav.feature.airspace.waitFor
import com.brivevia.uav.feature.airspace.windows
import com.brivevia.uav.feature.manual_flight.ui.ManualFlightComposeActivity
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The manual flight's timer sheet, driven through the app's own frames (the text field refocuses
 * itself from a coroutine, which a compose test rule's eager dispatcher would run recursively).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class TimerSheetTest {
    @Test
    fun timerSheetGivesTheTypedTimeToTheFlight() {
        // The backend must be running before sign-in, and sign-in must happen before
        // AppSession.getLoggedInUser is read.
        startBackend()
        signIn()
        // The manual flight form as the main screen's action menu opens it.
        val user = AppSession.getLoggedInUser()!!.user
        val intent = Intent(app, ManualFlightComposeActivity::class.java)
            .putExtra("user_hash_key", AppSession.getUserHash())
            .putExtra("user_id_key", user.uniqueId)
            .putExtra("user_name_key", user.personalInfo.fullName)
            .putExtra("user_manual_entry_lock", user.personalInfo.isDurationEditable)
        // setup() takes the activity through create, start and resume, so its composition exists.
        val form = Robolectric.buildActivity(ManualFlightComposeActivity::class.java, intent).setup().get()
        // The provider returns the view model instance the form itself holds, so its state can be
        // read here.
        val vm = ViewModelProvider(form)[ManualFlightViewModel::class.java]
        // Both flags must be false before the steps below act on the form.
        waitFor { !vm.isRestoring.value && !vm.isLoading.value }

        // The top bar's timer button opens the sheet; a minutes value typed while paused is taken on Done.
        form.nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Sync with storage") && SemanticsActions.OnClick in n.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val ms = app.getString(R.string.common_timer_ms)
        // The sheet is the first window that shows the milliseconds label; if none does, this
        // gives an empty list.
        fun sheet() = windows().firstOrNull { w -> w.any { ms in it.texts() } }.orEmpty()
        waitFor { sheet().isNotEmpty() }
        // Hours are hidden below an hour: the first field is the minutes.
        fun minutes() = sheet().first { SemanticsActions.SetText in it.config }
        // Uses OnClick when the field offers no RequestFocus action.
        val focus = minutes().config.getOrNull(SemanticsActions.RequestFocus) ?: minutes().config[SemanticsActions.OnClick]
        focus.action!!.invoke()
        // Idling for 100 ms lets the field's refocusing coroutine run before the text is set.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        minutes().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("5"))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val done = app.getString(R.string.common_timer_done)
        // Done is pressed only once it is shown and clickable.
        waitFor { sheet().any { done in it.texts() && SemanticsActions.OnClick in it.config } }
        sheet().first { done in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        // 5 minutes = 300 000 ms.
        waitFor { vm.timerState.value.elapsedTime == 300_000L }
        val log = vm.manualFlightLogState.value
        assertEquals(5, log.duration.minutes)
        assertEquals(0, log.duration.hours)
        assertEquals(ManualFlightMode.MANUAL, log.manualFlightMode)
    }
}
