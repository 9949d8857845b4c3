/*
 * Declares the Retrofit suspend calls for missions: listing them, fetching one, asking for and
 * granting approval, and starting, pausing, resuming and stopping a mission. Every call takes its
 * full address through @Url, so the caller builds each path. Every result comes back as a
 * NetworkResponse whose error body is parsed as ApiError instead of being thrown.
 */
package com.brivevia.uav.feature.mission.data

import com.brivevia.uav.core.common.models.ApiError
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface MissionApiService {

    /**
     * This call sends no body, and a success carries no payload, so only the outcome of the
     * response matters.
     */
    @POST
    suspend fun requestMissionApproval(
        @Url url: String
    ): NetworkResponse<Unit, ApiError>

    @POST
    suspend fun startMission(
        @Url url: String,
        @Body body: MissionControlRequestBody
    ): NetworkResponse<MissionDetailResponse, ApiError>

    /**
     * Start, pause and resume return the mission's detail, but stop returns its own
     * StopMissionResponse.
     */
    @POST
    suspend fun stopMission(
        @Url url: String,
        @Body body: MissionControlRequestBody
    ): NetworkResponse<StopMissionResponse, ApiError>

    @POST
    suspend fun approveMission(
        @Url url: String,
        @Body payload: MissionApprovalRequest
    ): NetworkResponse<Unit, ApiError>

    @POST
    suspend fun pauseMission(
        @Url url: String,
        @Body body: MissionControlRequestBody
    ): NetworkResponse<MissionDetailResponse, ApiError>

    @POST
    suspend fun resumeMission(
        @Url url: String,
        @Body body: MissionControlRequestBody
    ): NetworkResponse<MissionDetailResponse, ApiError>

    @GET
    suspend fun getMissions(
        @Url url: String
    ): NetworkResponse<MissionsResponse, ApiError>

    @GET
    suspend fun getMissionDetail(
        @Url url: String
    ): NetworkResponse<MissionDetailResponse, ApiError>
}
