/*
 * Declares the suspend HTTP calls of the streaming feature: streaming info, recording control,
 * stream stats and playback stop, and live-sharing rooms, email shares, saved QR codes and PINs.
 * Every call takes its target through @Url, so the caller picks the endpoint per request. An
 * absolute URL replaces Retrofit's base URL, and a relative one resolves against it. Results come
 * back as NetworkResponse, which holds either the parsed body or an ApiError. Calls whose reply is
 * not parsed return a raw ResponseBody.
 */
package com.brivevia.uav.feature.streaming.api

import com.brivevia.uav.core.common.models.ApiError
import com.brivevia.uav.core.common.models.RoomShare
import com.brivevia.uav.core.common.models.SavedSharedQr
import com.brivevia.uav.core.common.models.StreamingInfoResponse
import com.brivevia.uav.core.common.models.StreamingShareInfo
import com.brivevia.uav.feature.streaming.model.AutoCompleteEmail
import com.brivevia.uav.feature.streaming.model.EmailShareRequest
import com.brivevia.uav.feature.streaming.model.PinResetInfo
import com.brivevia.uav.feature.streaming.model.RecordingStatusResponse
import com.brivevia.uav.feature.streaming.model.RoomShareRequest
import com.haroldadmin.cnradapter.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit service for the streaming backend.
 * All URLs are passed per-call via @Url.
 */
interface StreamingApiService {

    // ── Streaming Info ──────────────────────────────────────────────

    @GET
    suspend fun getStreamingInfo(
        @Url url: String,
        @Query("manual") manual: String? = null,
        @Query("record") record: String? = null,
        @Query("rooms") rooms: String? = null,
        @Query("flavorServer") flavorServer: String,
        @Query("flavorDistro") flavorDistro: String,
        @Query("appName") appName: String,
        @Query("appVer") appVer: String,
        @Query("manu") manufacturer: String,
        @Query("sdkVer") sdkVer: String,
        @Query("model") model: String,
        @Query("sdkTarget") sdkTarget: String,
        @Query("mic") mic: String?,
        @Query("autoBW") autoBandwidth: String?,
        @Query("m_latitude") latitude: Double,
        @Query("m_longitude") longitude: Double
    ): NetworkResponse<StreamingInfoResponse, ApiError>

    // ── Recording ───────────────────────────────────────────────────

    @GET
    suspend fun getRecordingStatus(
        @Url url: String
    ): NetworkResponse<RecordingStatusResponse, ApiError>

    /**
     * Adds a static X-Timeout-Seconds header with value 30 to each start request. Retrofit only
     * sends it, so it affects timing only if something in the HTTP client reads it.
     */
    @Headers("X-Timeout-Seconds: 30")
    @POST
    suspend fun startRecordingNow(
        @Url url: String,
        @Body body: Map<String, String>
    ): NetworkResponse<RecordingStatusResponse, ApiError>

    /**
     * Same string-map body and response type as startRecordingNow, but without the timeout header.
     */
    @POST
    suspend fun stopRecording(
        @Url url: String,
        @Body body: Map<String, String>
    ): NetworkResponse<RecordingStatusResponse, ApiError>

    // ── Stream Info ─────────────────────────────────────────────────

    @GET
    suspend fun getStat(
        @Url url: String
    ): NetworkResponse<ResponseBody, ApiError>

    @POST
    suspend fun stopAllStreamPlayback(
        @Url url: String
    ): NetworkResponse<ResponseBody, ApiError>

    // ── Live Sharing Room ───────────────────────────────────────────

    @GET
    suspend fun getSharingInfo(
        @Url url: String
    ): NetworkResponse<StreamingShareInfo, ApiError>

    /**
     * encoded = true puts lid into the query exactly as given, so the caller must percent-encode
     * it. An unencoded '&' in lid, for example, would split it into a second parameter.
     */
    @GET
    suspend fun getRoomShares(
        @Url url: String,
        @Query("lid", encoded = true) lid: String
    ): NetworkResponse<List<RoomShare>, ApiError>

    /**
     * Edit, create and delete share the same lid query and RoomShareRequest body, and differ only
     * in HTTP method: PUT here, POST for create, DELETE for delete.
     */
    @PUT
    suspend fun editRoomShare(
        @Url url: String,
        @Query("lid", encoded = true) lid: String,
        @Body body: RoomShareRequest
    ): NetworkResponse<ResponseBody, ApiError>

    @POST
    suspend fun createRoomShare(
        @Url url: String,
        @Query("lid", encoded = true) lid: String,
        @Body body: RoomShareRequest
    ): NetworkResponse<ResponseBody, ApiError>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteRoomShare(
        @Url url: String,
        @Query("lid", encoded = true) lid: String,
        @Body body: RoomShareRequest
    ): NetworkResponse<ResponseBody, ApiError>

    /**
     * type is always sent. A null keyword makes Retrofit leave the keyword parameter out of the
     * query entirely.
     */
    @GET
    suspend fun getEmailAutoComplete(
        @Url url: String,
        @Query("type") type: String,
        @Query("keyword") keyword: String?
    ): NetworkResponse<List<AutoCompleteEmail>, ApiError>

    /**
     * Same lid handling as the room-share calls: the value must already be encoded.
     */
    @POST
    suspend fun postEmailShare(
        @Url url: String,
        @Query("lid", encoded = true) lid: String,
        @Body emailShareRequest: EmailShareRequest
    ): NetworkResponse<ResponseBody, ApiError>

    @POST
    suspend fun postSavedQrs(
        @Url url: String,
        @Body body: SavedSharedQr
    ): NetworkResponse<ResponseBody, ApiError>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteSavedQrs(
        @Url url: String,
        @Body body: SavedSharedQr
    ): NetworkResponse<ResponseBody, ApiError>

    @POST
    suspend fun postNewSharingPin(
        @Url url: String,
        @Body body: PinResetInfo
    ): NetworkResponse<ResponseBody, ApiError>

}
