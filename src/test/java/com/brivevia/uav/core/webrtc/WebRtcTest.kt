/*
 * Drives the HttpSdpSignalingClient from the app's component against the test backend: a WHIP
 * offer publishes a stream and returns a session location, a WHEP offer to the same stream gets an
 * answer while that session lives, and deleting the session makes later viewer offers fail.
 * Failures surface as SignalingException carrying the HTTP status, which httpCodeOf extracts. The
 * last two tests check the pure ReconnectBackoff arithmetic and SessionGuard's session ids and job
 * cancellation.
 */
package com.brivevia.uav.core.webrtc

import backend.BackendStandIn
import com.brivevia.uav.core.appBinding
import com.brivevia.uav.core.startBackend
import com.brivevia.uav.core.webrtc.signaling.HttpSdpSignalingClient
import com.brivevia.uav.core.webrtc.signaling.SignalingException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * WHIP/WHEP signaling with the HttpSdpSignalingClient that AirDataApplication's component gives the
 * streaming and player engines (over the app's OkHttpClient), and the reconnect rules they use.
 */
@RunWith(RobolectricTestRunner::class)
class WebRtcTest {
    private val client: HttpSdpSignalingClient by lazy { appBinding("httpSdpSignalingClientProvider") }
    /**
     * A minimal offer with one send-only H264 video section, its lines joined by CRLF with a
     * trailing CRLF.
     */
    private val offer = listOf(
        "v=0", "o=- 1 2 IN IP4 127.0.0.1", "s=-", "t=0 0",
        "m=video 9 UDP/TLS/RTP/SAVPF 96", "c=IN IP4 0.0.0.0", "a=mid:0", "a=sendonly", "a=rtpmap:96 H264/90000",
    ).joinToString("\r\n", postfix = "\r\n")

    private fun url(kind: String) = "${BackendStandIn.BASE_URL}rtc/v1/$kind/?app=live&stream=sk1003jl"

    /**
     * If the block returns normally, fail throws an AssertionError that this catch does not take;
     * only a SignalingException yields its HTTP code.
     */
    private suspend fun httpCodeOf(block: suspend () -> Unit): Int? = try {
        block(); fail("expected a SignalingException"); null
    } catch (e: SignalingException) {
        e.httpCode
    }

    @Test
    fun publishingPostsTheOfferAndDeletingTheSessionEndsIt() = runBlocking {
        startBackend()
        // startBackend resets the licence, so publishing is allowed only from this line on.
        BackendStandIn.setStreamingLicence("chief@example.com", true)

        val published = client.postOffer(url("whip"), offer)
        assertTrue(published.answerSdp.startsWith("v=0"))
        assertTrue(published.answerSdp.contains("m=video"))
        val location = published.resourceLocation!!
        assertTrue(location.startsWith("/rtc/v1/sessions/"))

        // While the publisher's session lives, a viewer gets an answer too.
        assertTrue(client.postOffer(url("whep"), offer).answerSdp.startsWith("v=0"))

        // BASE_URL ends in a slash (url() appends "rtc/" directly), so the location's leading
        // slash is dropped to avoid a double slash.
        client.deleteSession(BackendStandIn.BASE_URL + location.removePrefix("/"))
        // Once the publisher's session is deleted, a viewer offer is answered with 404.
        assertEquals(404, httpCodeOf { client.postOffer(url("whep"), offer) })
    }

    @Test
    fun publishingWithoutLicenceFailsWithTheHttpCode() = runBlocking {
        startBackend()
        assertEquals(403, httpCodeOf { client.postOffer(url("whip"), offer) })
    }

    @Test
    fun reconnectBackoffGrowsLinearlyUpToTheCap() {
        // From attempt 2 the delay is (attempt − 1) × 1 000 ms: attempt 5 gives 4 000, attempt 31
        // reaches the 30 000 cap exactly, and Int.MAX_VALUE stays at the cap.
        fun delay(attempt: Int) = ReconnectBackoff.computeDelayMs(attempt, 250, 1_000, 30_000)
        assertEquals(250, delay(1))
        assertEquals(1_000, delay(2))
        assertEquals(4_000, delay(5))
        assertEquals(30_000, delay(31))
        assertEquals(30_000, delay(Int.MAX_VALUE))
        // With zero initial delay and step, attempt 3 gives the cap of 5 000.
        assertEquals(5_000, ReconnectBackoff.computeDelayMs(3, 0, 0, 5_000))
        try {
            // Attempts count from 1, so attempt 0 must throw IllegalArgumentException.
            ReconnectBackoff.computeDelayMs(0, 250, 1_000, 30_000)
            fail("attempt 0 must be rejected")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun sessionGuardRetiresTheIdsOfEndedSessions() = runBlocking {
        // The guard launches its jobs in the runBlocking scope.
        val guard = SessionGuard(this)
        val first = guard.begin()
        assertTrue(guard.isCurrent(first))
        // The job suspends until cancelled, so isCancelled below shows that starting a new session
        // cancelled it.
        val job = guard.launch { kotlinx.coroutines.awaitCancellation() }!!
        val second = guard.begin()
        assertFalse(guard.isCurrent(first))
        assertTrue(job.isCancelled)
        guard.end()
        assertFalse(guard.isCurrent(second))
        // After end() no session is current, so launch returns null instead of a job.
        assertEquals(null, guard.launch { })
    }
}
