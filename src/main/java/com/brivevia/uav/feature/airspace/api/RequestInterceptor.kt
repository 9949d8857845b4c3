/*
 * OkHttp interceptor that adds JSON Accept and an Android User-Agent carrying the build's version
 * code to every request. It also adds Basic authorization while userHash is non-empty.
 * clearUserHash and restoreUserHash suspend and resume that header.
 */
package com.brivevia.uav.feature.airspace.api

import android.util.Base64
import com.brivevia.uav.feature.airspace.BuildConfig
import java.io.IOException
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class RequestInterceptor : Interceptor {
    var userHash = ""
    var previousUserHash = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().build()
        val requestBuilder = request.newBuilder()
            .url(url)
        if (userHash.isNotEmpty()) {
            // userHash is the username with an empty password, so "abc" becomes "abc:" before
            // Base64. NO_WRAP keeps the header on one line.
            val credentials = String.format("%s:%s", userHash, "")
            requestBuilder.addHeader(
                "Authorization",
                "Basic ${ Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)}"
            )
        }

        val version = "v2.1.8.1-${BuildConfig.APP_VERSION_CODE}"

        requestBuilder.addHeader("User-Agent", "Android $version")
        requestBuilder.addHeader("Accept", "application/json")
        return chain.proceed(requestBuilder.build())
    }

    /**
     * Clears and saves the user token for future restoration
     */
    fun clearUserHash() {
        // Calling this twice copies the already empty hash, so a later restore has nothing to
        // bring back.
        previousUserHash = userHash
        userHash = ""
    }

    /**
     * Restores the user token that was saved
     */
    fun restoreUserHash() {
        // previousUserHash is left as is, so restoring twice is harmless.
        if (previousUserHash.isNotEmpty()) {
            userHash = previousUserHash
        }
    }
}
