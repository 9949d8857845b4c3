package com.brivevia.uav.core.common

import android.util.Base64
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.app
import com.brivevia.uav.core.appBinding
import com.brivevia.uav.core.localization.LocalizationRepositorySingletonEntryPoint
import com.brivevia.uav.core.signIn
import dagger.hilt.EntryPoints
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Authenticated HTTP: the RequestInterceptor, OkHttpClient and Retrofit that AirDataApplication's
 * Dagger component builds through CommonModule, used as the features use them after log-in.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var okHttp: OkHttpClient

    @Before
    fun setUp() {
        signIn("pilot@example.com", "Flight#2024")
        okHttp = appBinding("provideOkHttpClientProvider")
    }

    /** What left the app for [url] after every interceptor of the client; answered locally. */
    private fun sent(url: String, vararg headers: Pair<String, String>): Request {
        var seen: Request? = null
        val client = okHttp.newBuilder().addInterceptor(Interceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }).build()
        val request = Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.build()
        client.newCall(request).execute().close()
        return seen!!
    }

    @Test
    fun signedInCallsReachTheServerAsTheUser() {
        // The component's Retrofit sits on api_home, over the same client.
        val retrofit: Retrofit = appBinding("provideRetrofitProvider")
        assertEquals(app.getString(R.string.api_home), retrofit.baseUrl().toString())
        assertTrue(retrofit.callFactory() === okHttp)

        // Each call carries the session's current hash.
        val response = okHttp.newCall(
            Request.Builder().url(app.getString(R.string.api_home) + "session/test").build()
        ).execute()
        assertEquals(200, response.code)
        assertTrue(response.body!!.string().contains("pilot@example.com"))

        // Without the hash (after log-out) the same call is refused.
        AppSession.setUserHash("")
        assertEquals(401, okHttp.newCall(
            Request.Builder().url(app.getString(R.string.api_home) + "session/test").build()
        ).execute().code)
    }

    @Test
    fun headersAndAuthStripping() = runBlocking {
        EntryPoints.get(app, LocalizationRepositorySingletonEntryPoint::class.java).localizationRepository()
            .setLocale(Locale("fr", "CA"))
        val api = sent(app.getString(R.string.api_home) + "flights/recent")
        val hash = AppSession.getUserHash()
        assertEquals("Basic " + Base64.encodeToString("$hash:".toByteArray(), Base64.NO_WRAP), api.header("Authorization"))
        assertEquals("Android v2.3.0.23-${BuildConfig.APP_VERSION_CODE}", api.header("User-Agent"))
        assertEquals("application/json", api.header("Accept"))
        assertEquals("airdata_language=fr", api.header("Cookie"))

        // S3 (plain and presigned), the languages list and No-Auth calls carry no credentials,
        // even one the caller set.
        listOf(
            sent("https://bucket.s3.amazonaws.com/log.gz", "Authorization" to "Basic x"),
            sent("https://bucket.s3.amazonaws.com/log.gz?X-Amz-Signature=1"),
            sent(app.getString(R.string.languagesApiUrl)),
            sent(app.getString(R.string.api_home) + "forms", "No-Auth" to "true"),
        ).forEach { assertNull(it.url.toString(), it.header("Authorization")) }

        // Translation catalogs are fetched without the language cookie.
        assertNull(sent(app.getString(R.string.app_home) + "locale/fr_CA.UTF-8/LC_MESSAGES/strings.xml").header("Cookie"))
        // The per-call timeout header is read by the client and never sent.
        assertFalse(sent(app.getString(R.string.api_home) + "upload", "X-Timeout-Seconds" to "90").headers.names().contains("X-Timeout-Seconds"))
    }
}
