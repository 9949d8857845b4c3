package com.brivevia.uav.core.common

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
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
import org.robolectric.annotation.Config

/** Authenticated HTTP: RequestInterceptor in the OkHttpClient and Retrofit that CommonModule builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var hash: String

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        hash = BackendStandIn.createSession("pilot@example.com")
    }

    /** What left the app for [url] after every interceptor of the client; answered locally. */
    private fun sent(graph: CommonGraph, url: String, vararg headers: Pair<String, String>): Request {
        var seen: Request? = null
        val client = graph.okHttp.newBuilder().addInterceptor(Interceptor { chain ->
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
        val graph = CommonGraph(app, TestSession(sharedUserHash = hash))
        val response = graph.okHttp.newCall(
            Request.Builder().url(app.getString(R.string.api_home) + "session/test").build()
        ).execute()
        assertEquals(200, response.code)
        assertTrue(response.body!!.string().contains("pilot@example.com"))

        // Without the hash (after log-out) the same call is refused.
        graph.requestInterceptor.clearUserHash()
        assertEquals(401, graph.okHttp.newCall(
            Request.Builder().url(app.getString(R.string.api_home) + "session/test").build()
        ).execute().code)
        graph.requestInterceptor.restoreUserHash()
        assertEquals(hash, graph.requestInterceptor.userHash)
    }

    @Test
    fun headersAndAuthStripping() = runBlocking {
        val graph = CommonGraph(app, TestSession(sharedUserHash = "abc"))
        graph.localization.setLocale(Locale("fr", "CA"))
        val api = sent(graph, app.getString(R.string.api_home) + "flights/recent")
        assertEquals("Basic " + Base64.encodeToString("abc:".toByteArray(), Base64.NO_WRAP), api.header("Authorization"))
        assertEquals("Android v2.3.0.23-${BuildConfig.APP_VERSION_CODE}", api.header("User-Agent"))
        assertEquals("application/json", api.header("Accept"))
        assertEquals("airdata_language=fr", api.header("Cookie"))

        // S3 (plain and presigned), the languages list and No-Auth calls carry no credentials,
        // even one the caller set.
        listOf(
            sent(graph, "https://bucket.s3.amazonaws.com/log.gz", "Authorization" to "Basic x"),
            sent(graph, "https://bucket.s3.amazonaws.com/log.gz?X-Amz-Signature=1"),
            sent(graph, app.getString(R.string.languagesApiUrl)),
            sent(graph, app.getString(R.string.api_home) + "forms", "No-Auth" to "true"),
        ).forEach { assertNull(it.url.toString(), it.header("Authorization")) }

        // Translation catalogs are fetched without the language cookie.
        assertNull(sent(graph, app.getString(R.string.app_home) + "locale/fr_CA.UTF-8/LC_MESSAGES/strings.xml").header("Cookie"))
        // The per-call timeout header is read by the client and never sent.
        assertFalse(sent(graph, app.getString(R.string.api_home) + "upload", "X-Timeout-Seconds" to "90").headers.names().contains("X-Timeout-Seconds"))
    }
}
