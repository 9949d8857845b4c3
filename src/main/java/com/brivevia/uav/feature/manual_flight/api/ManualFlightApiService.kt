/*
 * Declares one suspending POST that uploads a manual flight and wraps a success body as
 * ManualFlightResponse or an error body as ApiError in a NetworkResponse.
 */
package com.brivevia.uav.feature.manual_flight.api

import com.brivevia.uav.core.common.models.ApiError
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ManualFlightApiService {
    @POST("flights/add_manual")
    suspend fun addManualFlight(
        @Body manualFlightRequestBody: ManualFlightRequestBody
    ): NetworkResponse<ManualFlightResponse, ApiError>
}
