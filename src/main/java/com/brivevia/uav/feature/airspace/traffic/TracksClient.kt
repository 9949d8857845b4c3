package com.brivevia.uav.feature.airspace.traffic

import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Client for the tracks service. Its feeds are ADTK wire documents, decoded
 * here by [AdtkDecoder].
 *
 * Once an ETag is known and waiting is asked for, the live feeds long-poll
 * `/v1/adsb?…&wait=25` and `/v1/adsb/world?wait=50` (304 on no change);
 * otherwise they make a plain request with the short timeouts.
 *
 * Every request carries the user cookie (`airdata_user_v1`). The caller
 * supplies the user hash; none is made here.
 */
class TracksClient(
    baseClient: OkHttpClient,
    private val baseUrl: String,
    private val userHashProvider: () -> String,
) {
    /**
     * Each field is null when its header is absent or unparsable.
     */
    data class FeedInfo(
        val truncated: Boolean,
        val refGroundM: Int?,
        val worldAgeS: Int?,
    )

    sealed class FeedResult<out T> {
        /** New bytes: decoded document + the feed's ETag to hand back. */
        data class Ok<T>(val document: T, val etag: String?, val info: FeedInfo) : FeedResult<T>()

        /** 304: the cached document stays current — no sample this tick. */
        data class NotModified(val info: FeedInfo) : FeedResult<Nothing>()

        /** 401: the user cookie was rejected. */
        object Unauthorized : FeedResult<Nothing>()

        /** 429: back off; [retryAfterS] from the header when present. */
        data class RateLimited<T>(val retryAfterS: Int?) : FeedResult<T>()

        /** 503: the feed isn't ready yet. */
        object NotReady : FeedResult<Nothing>()

        /**
         * Covers other non-2xx codes, network failures and undecodable bodies.
         */
        data class Error(val message: String) : FeedResult<Nothing>()
    }

    // Long-poll clients read longer than the matching server-side wait.
    private val shortClient = baseClient.newBuilder()
        // Never re-send after a connection drop.
        .retryOnConnectionFailure(false)
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(8, TimeUnit.SECONDS)
        .build()
    private val adsbPollClient = shortClient.newBuilder()
        .readTimeout(ADSB_TIMEOUT_S, TimeUnit.SECONDS)
        .build()
    private val worldPollClient = shortClient.newBuilder()
        .readTimeout(WORLD_TIMEOUT_S, TimeUnit.SECONDS)
        .build()

    suspend fun fetchAdsb(
        south: Double,
        north: Double,
        west: Double,
        east: Double,
        etag: String?,
        wait: Boolean,
        refLat: Double? = null,
        refLon: Double? = null,
    ): FeedResult<AdtkDocument> {
        // Locale.US keeps '.' as the decimal mark so the commas stay separators; 47.12345 becomes
        // "47.123".
        val bbox = "%.3f,%.3f,%.3f,%.3f".format(Locale.US, south, north, west, east)
        var url = "${baseUrl}v1/adsb?bbox=$bbox"
        if (wait && etag != null) url += "&wait=$ADSB_WAIT_S"
        if (refLat != null && refLon != null) {
            url += "&ref=%.5f:%.5f".format(Locale.US, refLat, refLon)
        }
        // Keep this test in step with the wait parameter above. A 25 s server wait on the 8 s
        // short client would time out on every quiet poll.
        val client = if (wait && etag != null) adsbPollClient else shortClient
        return execute(client, url, etag) { AdtkDecoder.decodeAdtk(it) }
    }

    suspend fun fetchWorld(etag: String?, wait: Boolean): FeedResult<AdtwDocument> {
        var url = "${baseUrl}v1/adsb/world"
        if (wait && etag != null) url += "?wait=$WORLD_WAIT_S"
        val client = if (wait && etag != null) worldPollClient else shortClient
        return execute(client, url, etag) { AdtkDecoder.decodeWorld(it) }
    }

    /**
     * No ETag is ever sent here, so a 304 is not expected.
     */
    suspend fun fetchDrones(): FeedResult<AdtkDocument> =
        execute(shortClient, "${baseUrl}v1/drones", etag = null) { AdtkDecoder.decodeAdtk(it) }

    suspend fun fetchHistory(id: String, isDrone: Boolean): FeedResult<List<TrackFix>> {
        val source = if (isDrone) "drone" else "adsb"
        val url = "${baseUrl}v1/history?id=${enc(id)}&source=$source&unwrap=1"
        return execute(shortClient, url, etag = null) {
            TracksJson.parseHistory(it.toString(Charsets.UTF_8))
        }
    }

    suspend fun fetchPhoto(hex: String, reg: String?): FeedResult<AircraftPhoto?> {
        var url = "${baseUrl}v1/photo?hex=${enc(hex)}"
        // An empty registration is left out of the query entirely.
        if (!reg.isNullOrEmpty()) url += "&reg=${enc(reg)}"
        return execute(shortClient, url, etag = null) {
            TracksJson.parsePhoto(it.toString(Charsets.UTF_8))
        }
    }

    /**
     * Form encoding, so a space becomes '+'.
     */
    private fun enc(value: String): String = URLEncoder.encode(value, "UTF-8")

    private suspend fun <T> execute(
        client: OkHttpClient,
        url: String,
        etag: String?,
        decode: (ByteArray) -> T,
    ): FeedResult<T> {
        val builder = Request.Builder()
            .url(url)
            .header("Cookie", "$AUTH_COOKIE=${userHashProvider()}")
        if (etag != null) builder.header(HEADER_IF_NONE_MATCH, etag)
        return try {
            client.newCall(builder.build()).await().use { response ->
                val info = FeedInfo(
                    truncated = response.header(HEADER_TRUNCATED) != null,
                    refGroundM = response.header(HEADER_REF_GROUND)?.toDoubleOrNull()?.toInt(),
                    worldAgeS = response.header(HEADER_WORLD_AGE)?.toIntOrNull(),
                )
                // info is built before the status check so a 304 still carries the feed headers.
                when (response.code) {
                    304 -> FeedResult.NotModified(info)
                    401 -> FeedResult.Unauthorized
                    // Only a whole number of seconds is read; the date form of Retry-After gives
                    // null.
                    429 -> FeedResult.RateLimited<T>(response.header("Retry-After")?.toIntOrNull())
                    503 -> FeedResult.NotReady
                    else -> if (!response.isSuccessful) {
                        FeedResult.Error("HTTP ${response.code}")
                    } else {
                        // A missing body is decoded as an empty array. A decoder rejection lands
                        // in the WireFormatException or JsonDataException branch below, not in a
                        // crash.
                        val body = response.body?.bytes() ?: ByteArray(0)
                        FeedResult.Ok(decode(body), response.header(HEADER_ETAG), info)
                    }
                }
            }
        } catch (e: AdtkDecoder.WireFormatException) {
            FeedResult.Error(e.message ?: "bad wire document")
        } catch (e: JsonDataException) {
            FeedResult.Error(e.message ?: "bad JSON document")
        } catch (e: IOException) {
            FeedResult.Error(e.message ?: "network error")
        }
    }

    /**
     * Cancelling the coroutine cancels the call. The resulting CancellationException is not an
     * IOException, so it propagates instead of becoming an Error.
     */
    private suspend fun Call.await(): Response =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancel() }
            enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response) { response.close() }
                }

                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }
            })
        }

    companion object {
        const val AUTH_COOKIE = "airdata_user_v1"

        /** Long-poll wait times sent to the server, in seconds. */
        const val ADSB_WAIT_S = 25
        const val WORLD_WAIT_S = 50

        /** Read timeouts of the long-poll clients, above the matching wait. */
        private const val ADSB_TIMEOUT_S = 35L
        /**
         * This leaves 15 s above the 50 s wait, and the ADS-B client keeps 10 s above its 25 s.
         */
        private const val WORLD_TIMEOUT_S = 65L

        // Plain request/response calls (no long-poll wait) — bounded tighter.
        private const val SHORT_TIMEOUT_S = 8L

        private const val HEADER_ETAG = "ETag"
        private const val HEADER_IF_NONE_MATCH = "If-None-Match"
        private const val HEADER_TRUNCATED = "X-Tracks-Truncated"
        private const val HEADER_REF_GROUND = "X-Tracks-Ref-Ground"
        private const val HEADER_WORLD_AGE = "X-Tracks-World-Age"
    }
}
