package com.brivevia.uav.feature.streaming

import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

/** J25: room shares (list, create, edit, delete), the e-mail share with autocomplete, saved rooms. */
@RunWith(RobolectricTestRunner::class)
class SharingTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startBackend()
        signIn()
        BackendStandIn.setStreamingLicence(PILOT, true)
    }

    @Test
    fun roomSharesAreCreatedEditedMailedAndDeleted() {
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            val events = mutableListOf<UiEvent>()
            CoroutineScope(Dispatchers.Main).launch { vm.eventFlow.collect { events += it } }
            awaitUntil { vm.uiState.value.selectedSharedRoomShares.isNotEmpty() }
            // The first room's shares load with the info.
            assertEquals("Operations Center", vm.uiState.value.selectedSharedRoom?.roomName)
            assertEquals(listOf("County EOC"), vm.uiState.value.selectedSharedRoomShares.map { it.shareName })

            vm.createOrEditShare(RoomShareRequest(shareName = "Press", durationType = "1week", pinRequired = "yes", pinCode = "1234"))
            awaitUntil { vm.uiState.value.selectedSharedRoomShares.any { it.shareName == "Press" } }
            val press = vm.uiState.value.selectedSharedRoomShares.first { it.shareName == "Press" }
            assertEquals("1", press.pinRequired)
            assertEquals(UiEvent.OnSuccess(ShareOpType.CREATE), events.last())

            vm.createOrEditShare(RoomShareRequest(shareName = "Press room", shareHash = press.shareHash, durationType = "never", pinRequired = "no"))
            awaitUntil { vm.uiState.value.selectedSharedRoomShares.any { it.shareName == "Press room" && it.pinRequired == "0" } }

            vm.onEmailQueryChanged("chief")
            awaitUntil { vm.emailSuggestions.value.isNotEmpty() }
            val recipient = vm.emailSuggestions.value.first()
            vm.sendEmailShare(press.shareHash, EmailShareRequest(recipient, "no", "Join us"))
            awaitUntil { events.last() == UiEvent.OnSuccess(ShareOpType.EMAIL) }
            assertTrue(BackendStandIn.outbox(recipient).last().contains(press.shareHash))
            // The screen shows its "sent" snackbar before it takes the next event.
            compose.mainClock.advanceTimeBy(5_000)

            vm.deleteShare(press.shareHash)
            awaitUntil { vm.uiState.value.selectedSharedRoomShares.none { it.shareHash == press.shareHash } }

            // A share without the 4-digit PIN it requires is refused, and the screen shows the error.
            vm.createOrEditShare(RoomShareRequest(shareName = "Bad", pinRequired = "yes", pinCode = "12"))
            awaitUntil { events.last() is UiEvent.OnError }
        }
    }

    @Test
    fun aScannedRoomIsSavedWithItsPinAndRemoved() {
        openStreamingScreen().use { screen ->
            val vm = screen.viewModel<StreamViewModel>()
            val results = mutableListOf<String?>()
            // Wrong PIN first: the server refuses and the error comes back.
            vm.addStreamToRoom(SavedSharedRoom(shareHash = "Q7mK2pXa", shareName = "County EOC", viewPin = 1111)) { results += it ?: "ok" }
            awaitUntil { results.isNotEmpty() }
            assertTrue(results[0] != "ok")

            vm.addStreamToRoom(SavedSharedRoom(shareHash = "Q7mK2pXa", shareName = "County EOC", viewPin = 4821)) { results += it ?: "ok" }
            awaitUntil { results.size == 2 }
            assertEquals("ok", results[1])
            awaitUntil { vm.uiState.value.savedSharedRooms.any { it.shareHash == "Q7mK2pXa" } }

            vm.removeSavedSharedRoom(vm.uiState.value.savedSharedRooms.first { it.shareHash == "Q7mK2pXa" })
            awaitUntil { vm.uiState.value.savedSharedRooms.none { it.shareHash == "Q7mK2pXa" } }
        }
    }
}
