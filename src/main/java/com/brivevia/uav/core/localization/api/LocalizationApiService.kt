/*
 * Declares the Retrofit call that GETs a catalog from an absolute URL, sending an optional
 * If-None-Match header for conditional requests.
 */
package com.brivevia.uav.core.localization.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface LocalizationApiService {
    @GET
    suspend fun getCatalog(
        @Url url: String,
        @Header("If-None-Match") ifNoneMatch: String? = null
    ): Response<ResponseBody>
}
