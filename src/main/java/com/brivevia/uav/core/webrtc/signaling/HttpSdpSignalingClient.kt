package com.brivevia.uav.core.webrtc.signaling

import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * HTTP-SDP signaling.
 *
 * - POST the local SDP offer as {@code Content-Type: application/sdp} to the
 *   play endpoint. Returns the server's SDP answer body plus the session
 *   resource URL from the {@code Location} header (may be null).
 * - DELETE on the resource URL tears the session down server-side.
 */
@Singleton
class HttpSdpSignalingClient @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val logger: Logger,
) {

    /**
     * POST [offerSdp] to [url].
     *
     * @return the server's SDP answer ([SignalingResponse.sdp]) and the
     * session-resource URL ([SignalingResponse.resourceUrl]) from the
     * {@code Location} header (null if the server omitted it).
     *
     * @throws SignalingException on any non-2xx response or empty body
     * (carrying the HTTP code) or a network error (httpCode = null).
     */
    suspend fun postOffer(url: String, offerSdp: String): SignalingResponse =
        withContext(Dispatchers.IO) {
            // Only the offer's length is logged, not the SDP text.
            logger.info(Category.Streaming, "SDP POST → $url (offer sdp length: ${offerSdp.length} bytes)")
            val request = Request.Builder()
                .url(url)
                .header("Content-Type", "application/sdp")
                .header("Accept", "application/sdp")
                .post(offerSdp.toRequestBody("application/sdp".toMediaType()))
                .build()
            try {
                // OkHttpClient.newCall is blocking, so executing on Dispatchers.IO.
                okHttpClient.newCall(request).execute().use { response ->
                    // Location → session resource URL (DELETE target).
                    val resourceUrl = response.header("Location")
                    logger.info(
                        Category.Streaming,
                        "SDP POST ← HTTP ${response.code} (location=$resourceUrl, content-type=${response.header("Content-Type")})",
                    )
                    // isSuccessful covers only status codes 200 through 299.
                    if (!response.isSuccessful) {
                        // Log the response body (capped) so 4xx/5xx errors are diagnosable.
                        val body = response.body?.string()?.take(500)
                        logger.error(Category.Streaming, "SDP POST failed: HTTP ${response.code}, body: ${body ?: "<empty>"}")
                        throw SignalingException(
                            message = "SDP POST failed: HTTP ${response.code}",
                            httpCode = response.code,
                        )
                    }
                    // A missing body still throws with the 2xx status attached.
                    val answer = response.body?.string()?.takeIf { it.isNotEmpty() }
                        ?: throw SignalingException("SDP POST returned empty body", response.code)
                    // An SDP body begins with a `v=` line, so logging the first line shows whether
                    // SDP came back.
                    logger.info(Category.Streaming, "SDP answer length: ${answer.length} bytes; first line: ${answer.lineSequence().firstOrNull()}")
                    SignalingResponse(answerSdp = answer, resourceLocation = resourceUrl)
                }
            } catch (e: SignalingException) {
                // Rethrown as is so the HTTP code is kept instead of being rewrapped below as a
                // network error.
                throw e
            } catch (e: Exception) {
                logger.error(Category.Streaming, "SDP POST network error: ${e.message}", e)
                // A null httpCode marks a failure with no HTTP response at all.
                throw SignalingException(message = "SDP POST network error: ${e.message}", httpCode = null)
            }
        }

    /**
     * DELETE the session at [resourceUrl] (the {@code Location} from
     * [postOffer]) so the media router releases the server-side session.
     * Best-effort: any failure is logged and swallowed.
     */
    suspend fun deleteSession(resourceUrl: String): Unit = withContext(Dispatchers.IO) {
        logger.info(Category.Streaming, "SDP DELETE → $resourceUrl")
        // runCatching swallows every failure, so teardown never throws to the caller; a non-2xx
        // DELETE is only logged and is not treated as a failure.
        runCatching {
            okHttpClient.newCall(
                Request.Builder().url(resourceUrl).delete().build(),
            ).execute().use { response ->
                logger.debug(Category.Streaming, "SDP DELETE ← HTTP ${response.code}")
            }
        }.onFailure { e ->
            logger.debug(Category.Streaming, "SDP DELETE failed (best-effort): ${e.message}")
        }
    }
}
