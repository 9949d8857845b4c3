/*
 * Declares Retrofit multipart POST calls whose full target URL is passed on each call through
 * @Url, with extra form fields given as a map of named RequestBody parts.
 */
package com.brivevia.uav.core.common.api

import com.brivevia.uav.core.common.models.ApiError
import com.haroldadmin.cnradapter.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * The first two calls return NetworkResponse, so failures arrive as values. The uploadFileLegacy
 * overloads take one file part or a list of them and return the raw Response<ResponseBody>, which
 * responseToNetworkResponse can convert.
 */
interface FileUploadApiService {

    // ========== CNRAdapter methods ==========
    
    @Multipart
    @POST
    suspend fun getUploadDestination(
        @Url url: String,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
    ): NetworkResponse<UploadDestinationResponse, ApiError>

    /**
     * The file travels as a prebuilt MultipartBody.Part alongside the form fields.
     */
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part filePart: MultipartBody.Part,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
    ): NetworkResponse<FileUploadResponse, ApiError>

    // ========== Raw Response methods ==========
    
    @Multipart
    @POST
    suspend fun uploadFileLegacy(
        @Url url: String,
        @Part filePart: MultipartBody.Part,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
    ): Response<ResponseBody>

    // For multiple file uploads
    @Multipart
    @POST
    suspend fun uploadFileLegacy(
        @Url uploadUrl: String,
        @Part files: List<MultipartBody.Part>,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
    ): Response<ResponseBody>
}
