/*
 * Declares Retrofit GET calls for drone and battery lists. Each result comes back as a
 * NetworkResponse that holds either the paged list envelope or an ApiError.
 */
package com.brivevia.uav.feature.equipment.api

import com.brivevia.uav.core.common.models.ApiError
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.haroldadmin.cnradapter.NetworkResponse

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface EquipmentApiService {

    @GET
    suspend fun getDrones(
        @Url path: String,
        @Query("sort") sort: String? = null,
        @Query("order") order: String? = null,
        @Query("limit") limit: Int? = null,
    ): NetworkResponse<EquipmentListResponse<Drone>, ApiError>

    @GET
    suspend fun getBatteries(
        @Url path: String,
        @Query("sort") sort: String? = null,
        @Query("order") order: String? = null,
        @Query("limit") limit: Int? = null,
    ): NetworkResponse<EquipmentListResponse<Battery>, ApiError>
}
