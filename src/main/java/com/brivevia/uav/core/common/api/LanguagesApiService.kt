/*
 * Retrofit interface that fetches the languages response from a URL passed in full with each call.
 */
package com.brivevia.uav.core.common.api

import com.brivevia.uav.core.common.models.LanguagesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface LanguagesApiService {
    @GET
    suspend fun getLanguages(@Url url: String): Response<LanguagesResponse>
}
