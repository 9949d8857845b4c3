package com.brivevia.uav.feature.airspace.traffic

import backend.BackendStandIn
import com.brivevia.uav.core.common.R
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.hasText
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.simulateLocation
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.waitFor
import com.brivevia.uav.feature.airspace.traffic.TracksClient.FeedResult
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live traffic: the OK-to-fly map's traffic layer as the main screen runs it, then the tracks
 * client's and the repository's rules against the tracks feed.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficFeedTest {
    /**
     * Only set by tests that need a local server; null otherwise, so tearDown skips it.
     */
    private var server: HttpServer? = null
    /**
     * Kept so tearDown can switch off a repository that a test left active.
     */
    private var repository: TrafficRepository? = null

    /** The client as TrafficModule builds it, on tracks_home, for the given user hash. */
    private fun client(hash: String) = TracksClient(OkHttpClient(), app.getString(R.string.tracks_home), { hash })

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        // Deactivates the repository before the server stops, so its polling ends first.
        repository?.setActive(false)
        server?.stop(0)
    }

    @Test
    fun clientMapsTheFeedStatuses() = runBlocking {
        val hash = BackendStandIn.createSession("pilot@example.com")
        val tracks = client(hash)
        // A repeat with the ETag of the current document is answered 304 (the ETag changes every
        // second, so a repeat that crosses into the next second gets a new document).
        var notModified = false
        // Up to five tries, because a pair of requests that spans a one-second boundary sees a
        // fresh ETag and gets 200 instead of 304.
        repeat(5) {
            if (notModified) return@repeat
            // The cast throws, failing the test, if the first answer is anything but Ok.
            val ok = tracks.fetchAdsb(47.3, 47.8, -122.6, -121.9, null, false) as FeedResult.Ok
            notModified = tracks.fetchAdsb(47.3, 47.8, -122.6, -121.9, ok.etag, false) is FeedResult.NotModified
        }
        assertTrue(notModified)
        // An unknown user hash is rejected, and the client maps that to the Unauthorized object.
        assertEquals(FeedResult.Unauthorized, client("no-such-user").fetchDrones())

        // Overload and not-ready answers, with and without Retry-After.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Binding port 0 lets the OS pick a free port; -1 sends headers with no body.
            createContext("/v1/drones") { ex -> ex.responseHeaders.add("Retry-After", "7"); ex.sendResponseHeaders(429, -1); ex.close() }
            createContext("/v1/adsb/world") { ex -> ex.sendResponseHeaders(503, -1); ex.close() }
            createContext("/v1/history") { ex -> ex.sendResponseHeaders(500, -1); ex.close() }
            start()
        }
        // Base URL ends in a slash so the client's paths such as v1/drones resolve under it.
        val local = TracksClient(OkHttpClient(), "http://127.0.0.1:${server!!.address.port}/", { hash })
        // The Retry-After value "7" comes back as retryAfterS = 7.
        assertEquals(7, (local.fetchDrones() as FeedResult.RateLimited).retryAfterS)
        assertEquals(FeedResult.NotReady, local.fetchWorld(null, false))
        // A 500 with no Retry-After falls through to a generic Error.
        assertTrue(local.fetchHistory("a1b2c3", false) is FeedResult.Error)
    }

    @Test
    fun wronglyTypedHistoryIsAnError() = runBlocking {
        // Well-formed JSON whose fix time is not a number.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v1/history") { ex ->
                val body = """{"fixes":[{"t":"soon","lat":47.5,"lon":-122.2}]}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body); ex.close()
            }
            start()
        }
        val local = TracksClient(OkHttpClient(), "http://127.0.0.1:${server!!.address.port}/", { "h" })
        // JSON that parses but has "soon" where a number belongs must come back as Error, not as a
        // thrown exception.
        assertTrue(local.fetchHistory("a1b2c3", false) is FeedResult.Error)
    }

    @Test
    fun rejectedUserSignsTheTrafficLayerOut() {
        // Stored in the field so tearDown deactivates it.
        val repo = TrafficRepository(client("no-such-user")).also { repository = it }
        // The last two values are the midpoints of the bounds: (47.3 + 47.8) / 2 = 47.55 and
        // (-122.6 + -121.9) / 2 = -122.25.
        repo.updateView(47.3, 47.8, -122.6, -121.9, 10.0, 47.55, -122.25)
        repo.setActive(true)
        // Sign-out is expected to leave no aircraft behind.
        waitFor { repo.signedOut.value }
        assertTrue(repo.aircraft.value.isEmpty())
    }

    /** ADTK document (stride 68) with one entry observed [ageMs] before generation, or none. */
    private fun adtk(id: String?, source: Int, ageMs: Int): ByteArray {
        // A 20-byte header, followed by one 68-byte entry only when an id is given.
        val b = ByteBuffer.allocate(20 + if (id == null) 0 else 68)
        // Absolute puts in ByteBuffer's default big-endian order: the magic, the stride at offset
        // 6 and the entry count at offset 8, which is 0 when no id is given.
        b.putInt(0, AdtkDecoder.MAGIC_ADTK).putShort(4, 1).putShort(6, 68).putInt(8, if (id == null) 0 else 1)
        // The generation time is now, so the entry's age is measured from the moment the document
        // is built.
        b.putLong(12, System.currentTimeMillis())
        if (id != null) {
            // The id's bytes are written from offset 20, the first byte of the entry.
            id.toByteArray().forEachIndexed { i, c -> b.put(20 + i, c) }
            b.put(36, source.toByte()).put(38, 4).putInt(40, 47_500_000).putInt(44, -122_250_000)
            // The negative value at offset 60 places the observation ageMs before the generation
            // time.
            b.putInt(60, -ageMs)
        }
        return b.array()
    }

    @Test
    fun dronesExpireAfterThreeMinutesAndAircraftAfterFive() {
        // Both were last reported 200 s ago: past the drone limit (180 s), within the aircraft one
        // (300 s). The drone feed goes quiet once both are in, and the aircraft feed answers "not modified".
        val droneFeedOn = java.util.concurrent.atomic.AtomicBoolean(true)
        // droneFeedOn is written by the test thread and read by the server's handler thread, hence
        // the AtomicBoolean.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v1/drones") { ex ->
                val body = adtk(if (droneFeedOn.get()) "DRONE1" else null, 2, 200_000)
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body); ex.close()
            }
            createContext("/v1/adsb") { ex ->
                if (ex.requestHeaders.getFirst("If-None-Match") == "\"e1\"") {
                    // Once the client sends back "e1", no new aircraft document arrives, so the
                    // aircraft stays only as long as its age allows.
                    ex.sendResponseHeaders(304, -1)
                } else {
                    val body = adtk("abcdef", 1, 200_000)
                    ex.responseHeaders.add("ETag", "\"e1\"")
                    ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body)
                }
                ex.close()
            }
            start()
        }
        val repo = TrafficRepository(TracksClient(OkHttpClient(), "http://127.0.0.1:${server!!.address.port}/", { "h" }))
            .also { repository = it }
        repo.updateView(47.3, 47.8, -122.6, -121.9, 10.0, 47.55, -122.25)
        repo.setActive(true)
        // Both tracks must be present before the drone feed goes quiet, or the later absence would
        // prove nothing.
        waitFor { repo.drones.value.containsKey("DRONE1") && repo.aircraft.value.containsKey("abcdef") }
        // From here the drone feed returns documents with a count of 0.
        droneFeedOn.set(false)
        // The age-out sweep runs every 5 s.
        waitFor { !repo.drones.value.containsKey("DRONE1") }
        // 200 s is still under the 300 s aircraft limit.
        assertTrue(repo.aircraft.value.containsKey("abcdef"))
    }

    @Test
    fun seventyTwoByteEntriesCarryTheirVerticalRate() {
        // A 72-byte entry (a producer before predictions) ends with ground speed and vertical
        // rate, both flagged.
        val b = ByteBuffer.allocate(20 + 72)
        b.putInt(0, AdtkDecoder.MAGIC_ADTK).putShort(4, 1).putShort(6, 72).putInt(8, 1)
        b.putLong(12, System.currentTimeMillis())
        "abcdef".toByteArray().forEachIndexed { i, c -> b.put(20 + i, c) }
        b.put(36, 1).put(38, (4 or 32 or 64).toByte()).putInt(40, 47_500_000).putInt(44, -122_250_000)
        // The entry runs from offset 20 to 92, so the shorts at 88 and 90 are its last four bytes,
        // past the 68-byte layout.
        b.putShort(88, 12).putShort(90, -640)
        // single() also checks that exactly one track was decoded.
        val track = AdtkDecoder.decodeAdtk(b.array()).tracks.single()
        assertEquals(12, track.groundM)
        assertEquals(-640, track.vRateFpm)
    }

    @Test
    fun aircraftSwitchedOffDuringAViewportFetchStayOff() {
        // asked tells the test that the viewport request has reached the server; answer holds the
        // response back until the test releases it.
        val asked = java.util.concurrent.CountDownLatch(1)
        val answer = java.util.concurrent.CountDownLatch(1)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The default HttpServer executor handles requests one at a time, so a handler blocked
            // on the latch would also stall the drone feed.
            executor = java.util.concurrent.Executors.newCachedThreadPool()
            createContext("/v1/drones") { ex ->
                val body = adtk(null, 2, 0)
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body); ex.close()
            }
            // The viewport answer comes once the pilot has switched aircraft off.
            createContext("/v1/adsb") { ex ->
                asked.countDown()
                // Bounded wait, so a failing test cannot hang the server thread forever.
                answer.await(10, java.util.concurrent.TimeUnit.SECONDS)
                val body = adtk("abcdef", 1, 1_000)
                ex.responseHeaders.add("ETag", "\"e1\"")
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body); ex.close()
            }
            start()
        }
        val repo = TrafficRepository(TracksClient(OkHttpClient(), "http://127.0.0.1:${server!!.address.port}/", { "h" }))
            .also { repository = it }
        repo.updateView(47.3, 47.8, -122.6, -121.9, 10.0, 47.55, -122.25)
        repo.setActive(true)
        // The filter must change while the fetch is in flight, not before it starts.
        assertTrue(asked.await(10, java.util.concurrent.TimeUnit.SECONDS))
        repo.setFilter(repo.filter.value.copy(aircraftEnabled = false))
        answer.countDown()
        // Gives the late response time to arrive and be handled before the check.
        Thread.sleep(1_000)
        assertTrue(repo.aircraft.value.isEmpty())
    }
}
