/*
 * Retrofit interface for mission planning, where the caller supplies every endpoint address
 * through @Url. Each call suspends and returns a NetworkResponse that holds either the parsed body
 * or an ApiError.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.models.ApiError
import com.brivevia.uav.feature.mission.data.MissionDetailResponse
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MissionPlanApiService {

    @GET
    suspend fun getPilots(
        @Url path: String,
        @Query("mobileapp") mobileapp: Int = 1
    ): NetworkResponse<List<Pilot>, ApiError>

    /**
     * Preview and finalize post the same request body type and differ only in how the response is
     * parsed.
     */
    @POST
    suspend fun submitPreview(
        @Url path: String,
        @Body body: MissionPlanRequestBody
    ): NetworkResponse<MissionPlanPreviewResponse, ApiError>

    @POST
    suspend fun submitFinalize(
        @Url path: String,
        @Body body: MissionPlanRequestBody
    ): NetworkResponse<MissionDetailResponse, ApiError>

}
