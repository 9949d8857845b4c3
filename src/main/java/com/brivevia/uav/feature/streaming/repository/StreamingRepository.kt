/*
 * Wraps the streaming API service for the streaming feature: each call reads its endpoint path
 * from the Application's string resources and forwards its arguments. The service's
 * NetworkResponse is returned unchanged, so callers branch on Success or error themselves. The
 * covered calls handle shares, saved QR shares, PIN resets, stream info and recording control. The
 * only state is the injected Application and service, so calls can run in any order. A separate
 * helper builds a comma-separated share-hash string from the UI state without any network access.
 */
package com.brivevia.uav.feature.streaming.repository

import android.app.Application
import android.os.Build
import com.brivevia.uav.core.common.models.ApiError
import com.brivevia.uav.core.common.models.RoomShare
import com.brivevia.uav.core.common.models.SavedSharedQr
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.models.StreamingInfoResponse
import com.brivevia.uav.core.common.models.StreamingShareInfo
import com.brivevia.uav.core.common.models.toStreamToRoom
import com.brivevia.uav.feature.streaming.BuildConfig
import com.brivevia.uav.feature.streaming.R
import com.brivevia.uav.feature.streaming.api.StreamingApiService
import com.brivevia.uav.feature.streaming.model.AutoCompleteEmail
import com.brivevia.uav.feature.streaming.model.EmailShareRequest
import com.brivevia.uav.feature.streaming.model.PinResetInfo
import com.brivevia.uav.feature.streaming.model.RecordingStatusResponse
import com.brivevia.uav.feature.streaming.model.RoomShareRequest
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.haroldadmin.cnradapter.NetworkResponse
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * The Application is used only to resolve string resources and to read applicationInfo, not to
 * hold state.
 */
class StreamingRepository @Inject constructor(private val application: Application, private val apiService: StreamingApiService) {
    suspend fun getSharingInfo(): NetworkResponse<StreamingShareInfo, ApiError> = apiService.getSharingInfo(application.getString(R.string.endpointStreamSharing))

    /**
     * Unlike the other calls, the path is formed by joining two resources, app_home and the
     * endpoint. A null query is passed through unchanged.
     */
    suspend fun getEmailAutoComplete(query: String?): NetworkResponse<List<AutoCompleteEmail>, ApiError> = apiService.getEmailAutoComplete(application.getString(R.string.app_home) + application.getString(R.string.endpointEmailAutoComplete), "pilot", query)

    suspend fun postEmailShare(shareHash: String, emailShareRequest: EmailShareRequest): NetworkResponse<ResponseBody, ApiError> = apiService.postEmailShare(application.getString(R.string.endpointStreamEmailShare), shareHash, emailShareRequest)

    suspend fun getRoomShares(roomId: String): NetworkResponse<List<RoomShare>, ApiError> = apiService.getRoomShares(application.getString(R.string.endpointStreamRoomShares), roomId)

    suspend fun addSavedSharedRoom(room: SavedSharedRoom): NetworkResponse<ResponseBody, ApiError> {
        // Only the share hash and view PIN reach the service; any other fields of the room are
        // dropped.
        val savedSharedQr = SavedSharedQr(room.shareHash, room.viewPin)
        return apiService.postSavedQrs(application.getString(R.string.endpointStreamSaveSharedQr), savedSharedQr)
    }

    suspend fun removeSavedSharedRoom(room: SavedSharedRoom) {
        val savedSharedQr = SavedSharedQr(room.shareHash, room.viewPin)
        // Unlike addSavedSharedRoom, the service's response is not returned, so the caller cannot
        // see whether the delete succeeded.
        apiService.deleteSavedQrs(application.getString(R.string.endpointStreamSaveSharedQr), savedSharedQr)
    }

    suspend fun deleteShare(roomId: String, shareHash: String?): NetworkResponse<ResponseBody, ApiError> {
        // Only the share hash is set on the request, and it may be null.
        val roomShareRequest = RoomShareRequest(shareHash = shareHash)
        return apiService.deleteRoomShare(application.getString(R.string.endpointStreamRoomShares), roomId, roomShareRequest)
    }

    suspend fun postCreateOrEditShare(roomId: String, roomShareRequest: RoomShareRequest): NetworkResponse<ResponseBody, ApiError> {
        val endpoint = application.getString(R.string.endpointStreamRoomShares)
        // A non-null shareHash routes to edit and a null one to create; both use the same
        // room-shares endpoint.
        return if (roomShareRequest.shareHash != null) apiService.editRoomShare(endpoint, roomId, roomShareRequest) else
            apiService.createRoomShare(endpoint, roomId, roomShareRequest)
    }

    /**
     * The PIN reset is posted to the same sharing endpoint that getSharingInfo reads.
     */
    suspend fun postNewSharingPin(pinResetInfo: PinResetInfo): NetworkResponse<ResponseBody, ApiError> = apiService.postNewSharingPin(application.getString(R.string.endpointStreamSharing), pinResetInfo)

    /**
     * Defaults fill in build and device details, so callers usually pass only the location. The
     * sdkTarget default calls getTargetSdk again on every call.
     */
    suspend fun getStreamingInfo(
        manual: String? = null,
        record: String? = null,
        rooms: String = "",
        flavorServer: String = "production",
        flavorDistro: String = "apk",
        appName: String = "2.3.0.23",
        appVer: String = BuildConfig.APP_VERSION_CODE.toString(),
        manu: String = Build.MANUFACTURER,
        sdkVer: String = Build.VERSION.SDK_INT.toString(),
        model: String = Build.MODEL,
        sdkTarget: String = getTargetSdk(),
        mic: String? = null,
        autoBandwidth: String? = null,
        latitude: Double,
        longitude: Double
    ): NetworkResponse<StreamingInfoResponse, ApiError> {
        // Arguments are passed by position, so their order here must match the service method's
        // parameter order.
        return apiService.getStreamingInfo(
            application.getString(R.string.endpointStreamInfo),
            manual,
            record,
            rooms,
            flavorServer,
            flavorDistro,
            appName,
            appVer,
            manu,
            sdkVer,
            model,
            sdkTarget,
            mic,
            autoBandwidth,
            latitude,
            longitude
        )
    }

    suspend fun getRecordingStatus(): NetworkResponse<RecordingStatusResponse, ApiError> = apiService.getRecordingStatus(application.getString(R.string.endpointRecordingStatus))

    /**
     * An empty map is sent as the request body; stopRecording does the same.
     */
    suspend fun startRecordingNow(): NetworkResponse<RecordingStatusResponse, ApiError> = apiService.startRecordingNow(application.getString(R.string.endpointRecordingStartNow), emptyMap())

    suspend fun stopRecording(): NetworkResponse<RecordingStatusResponse, ApiError> = apiService.stopRecording(application.getString(R.string.endpointRecordingStop), emptyMap())

    /**
     * Yields true for a Success whose data has no error, false for a Success that carries an
     * error, and null for any non-success response or thrown Throwable.
     */
    suspend fun fetchStreamingLicensed(latitude: Double, longitude: Double): Boolean? = try {
        val result = getStreamingInfo(latitude = latitude, longitude = longitude)
        when (result) {
            is NetworkResponse.Success -> result.body.data.error == null
            else -> null
        }
    } catch (e: Throwable) {
        null
    }

    fun getTargetSdk(): String = try {
        // Falls back to "unknown" if reading applicationInfo throws, so the default sdkTarget is
        // always a string.
        application.applicationInfo.targetSdkVersion.toString()
    } catch (e: Exception) {
        "unknown"
    }

    /**
     * Builds a comma-separated list of share hashes, each followed by "=pin" when a view PIN is set.
     * With [includeRooms], the first enabled available room (selected rooms first) leads,
     * followed by the saved shared rooms; otherwise the list is empty.
     */
    fun buildRoomShareHashCsvFromUiState(includeRooms: Boolean, uiState: StreamUiState): String {
        val primaryRoom: SavedSharedRoom? = if (includeRooms) {
            // Sorting by selected in descending order puts true first, and the stable sort keeps
            // list order within each group. The pick is therefore the first selected enabled room,
            // or else the first enabled one; for example, with [A unselected enabled, B selected
            // disabled, C selected enabled], it is C.
            uiState.availableRooms
                .sortedByDescending { it.selected }
                .firstOrNull { it.enabled }
                ?.toStreamToRoom()
        } else {
            null
        }

        // With includeRooms false this list stays empty, so the result is "".
        val remainingRooms = if (includeRooms) uiState.savedSharedRooms.toMutableList() else mutableListOf<SavedSharedRoom>()
        primaryRoom?.let { primary ->
            remainingRooms.removeAll { it.shareHash == primary.shareHash }
            remainingRooms.add(0, primary)
        }

        return remainingRooms.joinToString(",") {
            // Rooms without a view PIN get no suffix; for example, A with PIN 4321 and B without
            // one give "A=4321,B".
            val pin = it.viewPin?.let { value -> "=${value.toInt()}" } ?: ""
            it.shareHash + pin
        }
    }
}
