package com.brivevia.uav.feature.streaming

import android.app.Application
import backend.BackendStandIn
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.models.ShareOpType
import com.brivevia.uav.core.common.models.UiEvent
import com.brivevia.uav.feature.streaming.model.EmailShareRequest
import com.brivevia.uav.feature.streaming.model.RoomShareRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J25: room shares (list, create, edit, delete), the e-mail share with autocomplete, saved rooms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharingTest {
    @After
    fun tearDown() = closeViewModels()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        BackendStandIn.setStreamingLicence("pilot@example.com", true)
    }

    @Test
    fun roomSharesAreCreatedEditedMailedAndDeleted() {
        val vm = StreamingRig().viewModel()
        val events = mutableListOf<UiEvent>()
        CoroutineScope(Dispatchers.Main).launch { vm.eventFlow.collect { events += it } }
        vm.getStreamingInfo()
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

        vm.deleteShare(press.shareHash)
        awaitUntil { vm.uiState.value.selectedSharedRoomShares.none { it.shareHash == press.shareHash } }

        // A share without the 4-digit PIN it requires is refused, and the screen shows the error.
        vm.createOrEditShare(RoomShareRequest(shareName = "Bad", pinRequired = "yes", pinCode = "12"))
        awaitUntil { events.last() is UiEvent.OnError }
    }

    @Test
    fun aScannedRoomIsSavedWithItsPinAndRemoved() {
        val vm = StreamingRig().viewModel()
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
