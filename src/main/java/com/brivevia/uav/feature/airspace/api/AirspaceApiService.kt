/*
 * Declares the Retrofit endpoints for airspace queries and LAANC missions. Every method takes its
 * path through @Url rather than a fixed annotation path, so the repository picks the endpoint at
 * runtime. Responses are wrapped in NetworkResponse, so failed calls come back as values that
 * carry ApiError instead of being thrown.
 */
package com.brivevia.uav.feature.airspace.api

import android.os.Build
import com.brivevia.uav.core.common.models.ApiError
import com.brivevia.uav.feature.airspace.BuildConfig
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancNotice
import com.brivevia.uav.feature.airspace.models.LaancRequest
import com.brivevia.uav.feature.airspace.models.LaancRoute
import com.haroldadmin.cnradapter.NetworkResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AirspaceApiService {
    @POST
    suspend fun requestAirspace(
        @Url path: String,
        @Body body: AirspaceRequestBody,
    ): NetworkResponse<AirspaceState, ApiError>

    @POST
    suspend fun createLaanc(
        @Url path: String,
        @Body body: LaancRequestBody,
    ): NetworkResponse<LaancRoute, ApiError>

    /**
     * Overload with a raw OkHttp body, which Retrofit sends as given without running it through a
     * converter.
     */
    @POST
    suspend fun createLaanc(
        @Url path: String,
        @Body body: RequestBody,
    ): NetworkResponse<LaancRoute, ApiError>

    /**
     * Kotlin evaluates the default values on each call from the running device and the build
     * config. targetSdk and deviceWidth have no defaults, so every caller must supply them.
     * Retrofit adds each non-null value to the URL as a query parameter.
     */
    @GET
    suspend fun recentLaanc(
        @Url path: String,
        @Query("model") buildModel: String = Build.MODEL,
        @Query("manu") buildManufacturer: String = Build.MANUFACTURER,
        @Query("appName") versionName: String = "2.3.0.23",
        @Query("appVer") versionCode: String = BuildConfig.APP_VERSION_CODE.toString(),
        @Query("flavorServer") flavorServer: String = "production",
        @Query("flavorDistro") flavorDistro: String = "apk",
        @Query("sdkVer") sdkVersion: String = Build.VERSION.SDK_INT.toString(),
        @Query("sdkTarget") targetSdk: String,
        @Query("apiCallSource") apiCallSource: String = "mobile",
        @Query("device_width") deviceWidth: String,
        @Query("airbusCallBack") airbusCallBack: String = "https://mobile.example/laanc_redirect",
    ): NetworkResponse<List<LaancRequest>, ApiError>

    /**
     * Sends the same device and build query set as recentLaanc, minus apiCallSource and the
     * callback parameter.
     */
    @GET
    suspend fun requestLaancNotice(
        @Url path: String,
        @Query("model") buildModel: String = Build.MODEL,
        @Query("manu") buildManufacturer: String = Build.MANUFACTURER,
        @Query("appName") versionName: String = "2.3.0.23",
        @Query("appVer") versionCode: String = BuildConfig.APP_VERSION_CODE.toString(),
        @Query("flavorServer") flavorServer: String = "production",
        @Query("flavorDistro") flavorDistro: String = "apk",
        @Query("sdkVer") sdkVersion: String = Build.VERSION.SDK_INT.toString(),
        @Query("sdkTarget") targetSdk: String,
        @Query("device_width") deviceWidth: String,
    ): NetworkResponse<LaancNotice, ApiError>
}
