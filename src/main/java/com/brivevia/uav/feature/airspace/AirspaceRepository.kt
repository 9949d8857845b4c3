/*
 * Looks up each airspace and LAANC endpoint path in string resources at call time and hands it,
 * with the request data, to AirspaceApiService. Each method returns the NetworkResponse unchanged,
 * so callers handle the success and ApiError cases themselves. The two createLaanc overloads post
 * to the same endpoint, one with a typed body and one with a prebuilt OkHttp RequestBody.
 */
package com.brivevia.uav.feature.airspace

import android.app.Application
import com.brivevia.uav.core.common.models.ApiError
import com.brivevia.uav.feature.airspace.api.AirspaceApiService
import com.brivevia.uav.feature.airspace.api.AirspaceRequestBody
import com.brivevia.uav.feature.airspace.api.LaancRequestBody
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancNotice
import com.brivevia.uav.feature.airspace.models.LaancRequest
import com.brivevia.uav.feature.airspace.models.LaancRoute
import com.haroldadmin.cnradapter.NetworkResponse
import javax.inject.Inject
import okhttp3.RequestBody

class AirspaceRepository @Inject constructor(
    private val application: Application,
    private val apiService: AirspaceApiService,
) {
    suspend fun requestAirspace(
        airspaceRequestBody: AirspaceRequestBody
    ): NetworkResponse<AirspaceState, ApiError> {
        // The path is whatever this string resource holds; Retrofit treats it as @Url, and a
        // relative value is resolved against the Retrofit base URL.
        val url = application.getString(R.string.endpointFlightAirspace)
        return apiService.requestAirspace(
            path = url,
            body = airspaceRequestBody
        )
    }

    suspend fun createLaanc(
        laancRequestBody: LaancRequestBody
    ): NetworkResponse<LaancRoute, ApiError> {
        val url = application.getString(R.string.endpointCreateMission)
        return apiService.createLaanc(
            path = url,
            body = laancRequestBody,
        )
    }

    /**
     * Same endpoint as the typed overload, but the caller supplies a body that is already built,
     * so its content and media type are the caller's to get right.
     */
    suspend fun createLaanc(
        requestBody: RequestBody
    ): NetworkResponse<LaancRoute, ApiError> {
        val url = application.getString(R.string.endpointCreateMission)
        return apiService.createLaanc(
            path = url,
            body = requestBody,
        )
    }

    /**
     * Only targetSdk and deviceWidth are passed; the service fills the other query parameters from
     * its defaults.
     */
    suspend fun recentLaanc(
        targetSdk: String,
        deviceWidth: String
    ): NetworkResponse<List<LaancRequest>, ApiError> {
        val url = application.getString(R.string.endpointRecentLaanc)
        return apiService.recentLaanc(
            path = url,
            targetSdk = targetSdk,
            deviceWidth = deviceWidth,
        )
    }

    suspend fun requestLaancNotice(
        targetSdk: String,
        deviceWidth: String
    ): NetworkResponse<LaancNotice, ApiError> {
        val url = application.getString(R.string.endpointHtmlLaancNotice)
        return apiService.requestLaancNotice(
            path = url,
            targetSdk = targetSdk,
            deviceWidth = deviceWidth,
        )
    }
}
