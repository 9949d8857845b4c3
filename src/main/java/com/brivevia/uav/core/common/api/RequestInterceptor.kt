/*
 * Rewrites each outgoing request: it sets User-Agent and Accept, adds a language cookie, and then
 * either strips Authorization or sets Basic auth from userHash. Amazon S3 hosts, the languages
 * JSON path and requests whose No-Auth header is "true" get no authorization. userHash is shared
 * by every request through this singleton, and clearUserHash then restoreUserHash swap it out and
 * back.
 */
package com.brivevia.uav.core.common.api

import android.app.Application
import android.util.Base64
import android.util.Log
import com.brivevia.uav.core.common.BuildConfig
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp request interceptor for authentication and headers
 */
@Singleton
class RequestInterceptor @Inject constructor(
    private val application: Application,
    private val localizationRepository: Lazy<LocalizationRepository>
) : Interceptor {

    /**
     * Empty means no Authorization header is added, so any Authorization header already on the
     * request is passed on unchanged.
     */
    var userHash: String = ""

    /** Sets [userHash]; the call form of the assignment. */
    @JvmName("updateUserHash")
    fun setUserHash(value: String) {
        userHash = value
    }

    var previousUserHash: String = ""

    /**
     * Calling this twice in a row stores an empty previousUserHash, and restoreUserHash then has
     * nothing to restore.
     */
    fun clearUserHash() {
        previousUserHash = userHash
        userHash = ""
    }

    /**
     * previousUserHash is not cleared here, so repeated calls restore the same value.
     */
    fun restoreUserHash() {
        if (previousUserHash.isNotEmpty()) {
            userHash = previousUserHash
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url
        val host = url.host
        val query = url.query.orEmpty()

        // Check if this is an Amazon S3 URL or a pre-signed S3 URL (which usually uses query params for auth)
        val isAmazonS3 = host.endsWith("amazonaws.com")
        val hasPresignedUrlQuery = isAmazonS3 &&
                                   (query.contains("X-Amz-Signature", ignoreCase = true) ||
                                   query.contains("AWSAccessKeyId", ignoreCase = true))
        val isLanguagesUrl = url.encodedPath.contains("/locale/languages.json")
        // Only the exact value "true" matches, and the No-Auth header itself is still sent on.
        val skipAuth = originalRequest.header("No-Auth") == "true"

        val newRequestBuilder = originalRequest.newBuilder().url(url)

        // Add app version to User-Agent header
        val appVersion = "v2.3.0.23-${BuildConfig.APP_VERSION_CODE}"
        newRequestBuilder.header("User-Agent", "Android $appVersion")
        newRequestBuilder.header("Accept", "application/json")

        // Add language cookie except for locale message files
        if (!url.encodedPath.contains("/locale/") || !url.encodedPath.contains("/LC_MESSAGES/")) {
            // Any failure while reading the locale, including resolving the lazy repository, falls
            // back to "en".
            val language = try {
                localizationRepository.get().currentLocale.value.language
            } catch (e: Exception) {
                Log.e("RequestInterceptor", "Failed to get language code, using fallback", e)
                "en"
            }
            // addHeader appends, so a Cookie header already on the request is kept alongside this
            // one.
            newRequestBuilder.addHeader("Cookie", "airdata_language=$language")
        }

        // Handle authentication
        if (isAmazonS3 || hasPresignedUrlQuery || skipAuth || isLanguagesUrl) {
            newRequestBuilder.removeHeader("Authorization")
        } else {
            // Add Basic Auth with userHash
            if (userHash.isNotEmpty()) {
                // userHash is the user name and the password is empty, so "abc" becomes "abc:" and
                // is encoded on one line as "YWJjOg==".
                val credentials = String.format("%s:%s", userHash, "")
                val basicAuth = "Basic " + Base64.encodeToString(
                    credentials.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
                newRequestBuilder.header("Authorization", basicAuth)
            }
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
