/*
 * Drives the live-streaming screen against BackendStandIn, signed in as the pilot with a streaming
 * licence, to check room shares, the e-mail share and saved shared rooms. Two tests call
 * StreamViewModel methods directly and wait on its uiState, emailSuggestions and eventFlow. The
 * other two tap the Compose semantics tree as a user would, then confirm the result in the same
 * view-model state. State waits go through awaitUntil, which idles the main looper so that answers
 * arriving on network threads get applied. Each test opens its own screen inside use, so the
 * activity is closed when the block ends.
 */
package com.brivevia.uav.feature.streaming

import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import backend.BackendStandIn
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.models.ShareOpType
import com.brivevia.uav.core.common.models.UiEvent
import com.brivevia.uav.feature.streaming.model.EmailShareRequest
import com.brivevia.uav.feature.streaming.model.RoomShareRequest
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Room shares (list, create, edit, delete), the e-mail share with autocomplete, saved rooms. */
@RunWith(RobolectricTestRunner::class)
class SharingTest {
    /**
     * An empty rule launches no activity itself; the tests launch StreamingActivity through
     * ActivityScenario, and the rule then serves that activity's compose tree and its mainClock.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // Runs before signIn because the log-in goes to this server; the reset in startBackend
        // also puts the seed data back, so shares made by one test are gone in the next.
        startBackend()
        signIn()
        // Set for PILOT after sign-in; StreamServiceTest turns the same flag off to make the
        // server refuse a stream.
        BackendStandIn.setStreamingLicence(PILOT, true)
    }

    @Test
    fun roomSharesAreCreatedEditedMailedAndDeleted() {
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            val events = mutableListOf<UiEvent>()
            // The collector is launched before any share call, so the events of the calls below
            // land in events; it runs only while awaitUntil idles the main looper.
            CoroutineScope(Dispatchers.Main).launch { vm.eventFlow.collect { events += it } }
            // The screen loads the first room's shares on its own after opening, so nothing is
            // called until they are there.
            awaitUntil { vm.uiState.value.selectedSharedRoomShares.isNotEmpty() }
            // The first room's shares load with the info.
            assertEquals("Operations Center", vm.uiState.value.selectedSharedRoom?.roomName)
            assertEquals(listOf("County EOC"), vm.uiState.value.selectedSharedRoomShares.map { it.shareName })

            // The request says "yes"; the share the server returns says "1", and in the edit below
            // "no" comes back as "0".
            vm.createOrEditShare(RoomShareRequest(shareName = "Press", durationType = "1week", pinRequired = "yes", pinCode = "1234"))
            awaitUntil { vm.uiState.value.selectedSharedRoomShares.any { it.shareName == "Press" } }
            val press = vm.uiState.value.selectedSharedRoomShares.first { it.shareName == "Press" }
            assertEquals("1", press.pinRequired)
            // The create's success is expected to be the newest event at this point.
            assertEquals(UiEvent.OnSuccess(ShareOpType.CREATE), events.last())

            // Carrying press's shareHash makes the same call change that share rather than add
            // one: renamed, never expiring, no PIN.
            vm.createOrEditShare(RoomShareRequest(shareName = "Press room", shareHash = press.shareHash, durationType = "never", pinRequired = "no"))
            awaitUntil { vm.uiState.value.selectedSharedRoomShares.any { it.shareName == "Press room" && it.pinRequired == "0" } }

            // The query feeds the autocomplete; the first suggestion is used as the recipient, so
            // no address is written into the test.
            vm.onEmailQueryChanged("chief")
            awaitUntil { vm.emailSuggestions.value.isNotEmpty() }
            val recipient = vm.emailSuggestions.value.first()
            vm.sendEmailShare(press.shareHash, EmailShareRequest(recipient, "no", "Join us"))
            awaitUntil { events.last() == UiEvent.OnSuccess(ShareOpType.EMAIL) }
            // The hash survives the rename, so the newest mail to the recipient must still contain
            // it.
            assertTrue(BackendStandIn.outbox(recipient).last().contains(press.shareHash))
            // The screen shows its "sent" snackbar before it takes the next event.
            compose.mainClock.advanceTimeBy(5_000)

            // Deletion is by hash, and the wait ends once no listed share has it.
            vm.deleteShare(press.shareHash)
            awaitUntil { vm.uiState.value.selectedSharedRoomShares.none { it.shareHash == press.shareHash } }

            // A share without the 4-digit PIN it requires is refused, and the screen shows the error.
            vm.createOrEditShare(RoomShareRequest(shareName = "Bad", pinRequired = "yes", pinCode = "12"))
            // The wait ends only when the newest event is an error; a 2-digit PIN is too short.
            awaitUntil { events.last() is UiEvent.OnError }
        }
    }

    @Test
    fun aScannedRoomIsSavedWithItsPinAndRemoved() {
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            // Each callback result is stored as "ok" for null or as the error text otherwise;
            // index 0 belongs to the wrong-PIN attempt and index 1 to the correct one.
            val results = mutableListOf<String?>()
            // Wrong PIN first: the server refuses and the error comes back.
            vm.addStreamToRoom(SavedSharedRoom(shareHash = "Q7mK2pXa", shareName = "County EOC", viewPin = 1111)) { results += it ?: "ok" }
            awaitUntil { results.isNotEmpty() }
            assertTrue(results[0] != "ok")

            // Same room and hash, now with the PIN the server accepts.
            vm.addStreamToRoom(SavedSharedRoom(shareHash = "Q7mK2pXa", shareName = "County EOC", viewPin = 4821)) { results += it ?: "ok" }
            awaitUntil { results.size == 2 }
            assertEquals("ok", results[1])
            // Success is also checked in savedSharedRooms, not only through the callback.
            awaitUntil { vm.uiState.value.savedSharedRooms.any { it.shareHash == "Q7mK2pXa" } }

            // The entry to remove is taken from the current state rather than built anew.
            vm.removeSavedSharedRoom(vm.uiState.value.savedSharedRooms.first { it.shareHash == "Q7mK2pXa" })
            awaitUntil { vm.uiState.value.savedSharedRooms.none { it.shareHash == "Q7mK2pXa" } }
        }
    }

    /** A mistyped address left in the e-mail share's field stops Send with the error; it is not dropped from the mail. */
    @Test
    fun aMistypedRecipientStopsTheEmailShare() {
        // Marks the active network as Wi-Fi with internet in Robolectric's shadows, so the screen
        // treats itself as online.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            // Waits until at least one node in any compose root matches, then returns the last
            // match.
            fun node(m: SemanticsMatcher): SemanticsNodeInteraction {
                awaitUntil { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
                return compose.onAllNodes(m).onLast()
            }
            // Sends OnClick as a semantics action, with no touch. waitForIdle lets the screen
            // recompose before the next lookup.
            fun tap(m: SemanticsMatcher) { node(m).performSemanticsAction(SemanticsActions.OnClick); compose.waitForIdle() }
            awaitUntil { vm.uiState.value.selectedSharedRoomShares.isNotEmpty() }
            // The Role.Tab match keeps the "Share" button on each row from being picked instead of
            // the tab.
            tap(hasText("Share") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            node(hasText("County EOC"))
            // Index 0 is the first row's Share button, the one for the seeded "County EOC" share.
            compose.onAllNodesWithContentDescription("Share")[0].performSemanticsAction(SemanticsActions.OnClick)
            // The recipients field is found by its label text; the first, valid address is typed
            // and then put in the list with Add.
            node(hasSetTextAction() and hasText("Recipients", substring = true)).performTextInput("ops@example.com")
            tap(hasText("Add") and hasClickAction())
            // The second address has no top-level domain and stays in the field while Send is
            // pressed.
            node(hasSetTextAction() and hasText("Recipients", substring = true)).performTextInput("chief@example")
            tap(hasText("Send") and hasClickAction())
            node(hasText("Enter a valid email address."))
            // The outbox for the valid address is empty, so the whole send was stopped, not just
            // the bad address dropped.
            assertTrue(BackendStandIn.outbox("ops@example.com").isEmpty())
        }
    }

    /** Room shares as the pilot taps them: the URLs tab's copy; the Share tab's create, edit, e-mail, copy link, delete; rooms on/off. */
    @Test
    fun theShareTabIsTappedThrough() {
        // Online (else the screen's full-screen offline notice pushes the tabs below the window).
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            // Prints the semantics tree of every compose root, joined by newlines, for the timeout
            // message of a failed wait.
            fun tree() = compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.joinToString("\n") { compose.onAllNodes(isRoot())[it].printToString() }
            fun node(m: SemanticsMatcher): SemanticsNodeInteraction {
                awaitUntil(describe = ::tree) { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
                return compose.onAllNodes(m).onLast()
            }
            fun tap(m: SemanticsMatcher) { node(m).performSemanticsAction(SemanticsActions.OnClick); compose.waitForIdle() }
            // Requiring a click action skips plain labels that show the same text.
            fun tap(text: String) = tap(hasText(text) and hasClickAction())
            // The substring match hits a field whose label or current text contains the string, so
            // a field can be found by what is typed in it: "12" and later "Press".
            fun field(label: String) = node(hasSetTextAction() and hasText(label, substring = true))
            // Reads uiState anew on each call, so every wait sees fresh shares.
            fun shares() = vm.uiState.value.selectedSharedRoomShares
            val events = mutableListOf<UiEvent>()
            CoroutineScope(Dispatchers.Main).launch { vm.eventFlow.collect { events += it } }
            awaitUntil { shares().isNotEmpty() }

            fun tab(label: String) = tap(hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            // URLs: the first copy button puts the RTMP publish URL on the clipboard.
            tab("URLs")
            node(hasContentDescriptionExactly("Copy URL"))
            // Index 0 is the first copy button, the one the assertion below ties to rtmpUrl.
            compose.onAllNodes(hasContentDescriptionExactly("Copy URL"))[0].performSemanticsAction(SemanticsActions.OnClick)
            // The text of the first item of the primary clip; both copy checks below read it.
            fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
            assertEquals(vm.uiState.value.rtmpUrl, clip())

            tab("Share")
            node(hasText("County EOC"))

            // Create: a 2-digit PIN is refused on the form, then a 1-week share with PIN 1234 is made.
            tap("Add new share")
            field("Share name").performTextReplacement("Press")
            // The duration picker shows "Never" until changed; it is scrolled into view and
            // clicked with a real touch, which opens the choices for "1 week".
            node(hasText("Never")).apply { performScrollTo() }.performTouchInput { click() }
            tap("1 week")
            // The match uses Role.RadioButton, so only the "PIN required" radio option is tapped.
            tap(hasText("PIN required") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))
            field("Enter a PIN").performTextReplacement("12")
            tap("Create")
            // The form itself rejects "12" before anything is sent.
            node(hasText("The PIN must have 4 to 8 digits."))
            // The PIN field now holds "12", so it is found by that text.
            field("12").performTextReplacement("1234")
            tap("Create")
            awaitUntil(describe = { shares() }) { shares().any { it.shareName == "Press" } }
            val press = shares().first { it.shareName == "Press" }
            // The pair checks the PIN flag and the PIN itself in one assertion.
            assertEquals("1" to "1234", press.pinRequired to press.viewPin)
            // The check below adds an hour and then truncates to whole days. For exactly 7 days
            // that gives 7d 1h, so 7. A span one hour short gives 7d, so 7; one hour long gives 7d
            // 2h, so still 7.
            val stamp = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // Local times in the server's zone: a week over a daylight-saving change is 7 days plus or minus an hour.
            assertEquals(7L, java.time.Duration.between(java.time.LocalDateTime.parse(press.created, stamp), java.time.LocalDateTime.parse(press.expires, stamp)).plusHours(1).toDays())

            // Edit: renamed.
            compose.onAllNodesWithContentDescription("Edit")[shares().indexOf(press)].performSemanticsAction(SemanticsActions.OnClick)
            // The Edit button was picked by the share's position in the list; the name field is
            // found by its current text "Press".
            field("Press").performTextReplacement("Press room")
            tap("Save")
            awaitUntil(describe = { shares() }) { shares().any { it.shareName == "Press room" } }

            // E-mail: the address comes from the autocomplete; the link is copied, then the mail sent.
            compose.onAllNodesWithContentDescription("Share")[shares().indexOfFirst { it.shareName == "Press room" }]
                .performSemanticsAction(SemanticsActions.OnClick)
            // The suggestions come from the view model and are tapped as the text the screen
            // shows.
            field("Recipients").performTextInput("chief")
            awaitUntil { vm.emailSuggestions.value.isNotEmpty() }
            val recipient = vm.emailSuggestions.value.first()
            tap(recipient)
            tap("Copy link and continue")
            // The copied link is expected to be the share's hash itself.
            assertEquals(press.shareHash, clip())
            tap("Send")
            // lastOrNull keeps the wait from throwing while events is still empty.
            awaitUntil { events.lastOrNull() == UiEvent.OnSuccess(ShareOpType.EMAIL) }
            assertTrue(BackendStandIn.outbox(recipient).last().contains(press.shareHash))
            // The screen shows its "sent" snackbar before it takes the next event.
            compose.mainClock.advanceTimeBy(5_000)

            // Delete, confirmed in the dialog.
            compose.onAllNodesWithContentDescription("Edit")[shares().indexOfFirst { it.shareHash == press.shareHash }]
                .performSemanticsAction(SemanticsActions.OnClick)
            // In the share's edit form, the delete button is labelled "Delete video".
            tap("Delete video")
            node(hasText("Delete share?"))
            // hasText matches whole text, so "Delete video" is not matched here, only the dialog's
            // own Delete button.
            tap("Delete")
            // On a timeout the message shows the events and the semantics tree.
            awaitUntil(describe = { "$events ${tree()}" }) { shares().none { it.shareHash == press.shareHash } }

            // Stream to rooms: with a saved shared room, the user's second room is picked in the Live
            // tab and switched off and on (with none, the user's room can't be switched off).
            vm.addStreamToRoom(SavedSharedRoom(shareHash = "Q7mK2pXa", shareName = "County EOC", viewPin = 4821)) {}
            // The room is saved through the view model with the accepted PIN, and its callback is
            // ignored.
            awaitUntil { vm.uiState.value.savedSharedRooms.isNotEmpty() }
            tab("Live")
            node(hasContentDescriptionExactly("Open room list")).apply { performScrollTo() }.performTouchInput { click() }
            tap("Field Team")
            // Reads the enabled flag of the room named "Field Team" from the current state.
            fun fieldTeam() = vm.uiState.value.availableRooms.first { it.roomName == "Field Team" }.enabled
            val before = fieldTeam()
            // The match takes an enabled Switch next to the room list button, so it is the switch
            // of the room just picked.
            val roomSwitch = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch) and isEnabled() and
                hasAnySibling(hasContentDescriptionExactly("Open room list"))
            // Switched twice, the room ends as it started, and each flip is confirmed in state
            // before the next tap.
            tap(roomSwitch)
            awaitUntil { fieldTeam() != before }
            tap(roomSwitch)
            awaitUntil { fieldTeam() == before }
        }
    }
}
