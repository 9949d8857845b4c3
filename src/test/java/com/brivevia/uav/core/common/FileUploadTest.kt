package com.brivevia.uav.core.common

import backend.BackendStandIn
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.FlightRecordAPI
import com.brivevia.uav.app.beans.response.FlightRecord
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.app
import com.brivevia.uav.core.appBinding
import com.brivevia.uav.core.loopUntil
import com.brivevia.uav.core.signIn
import com.brivevia.uav.core.common.api.FileUploadResponse
import com.brivevia.uav.core.common.api.NetworkException
import com.brivevia.uav.core.common.api.ServerAuthException
import com.brivevia.uav.core.common.api.ServerException
import com.brivevia.uav.core.common.api.UnknownException
import com.brivevia.uav.core.common.api.UploadDestinationResponse.UploadMethod
import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.core.common.api.responseToNetworkResponse
import com.brivevia.uav.core.common.helpers.FileUploadUtils
import com.brivevia.uav.core.common.repository.FileUploadRepository
import java.io.File
import java.io.IOException
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/**
 * Flight-log upload as the app's sync job (FileMonitor) does it: the FileUploadRepository that
 * AirDataApplication's component injects into it, the signed-in pilot's upload token, then the
 * uploaded flight in the pilot's recent flights.
 */
@RunWith(RobolectricTestRunner::class)
class FileUploadTest {
    private lateinit var token: String
    private lateinit var repository: FileUploadRepository

    @Before
    fun setUp() {
        signIn("pilot@example.com", "Flight#2024")
        token = AppSession.getInstance().sharedUserToken!!
        repository = appBinding("fileUploadRepository")
    }

    private fun recentFlightTitles(): List<String> {
        var flights: Array<FlightRecord>? = null
        FlightRecordAPI.requestRecentFlights(100, object : APICallback<Array<FlightRecord>> {
            override fun onSuccess(result: Array<FlightRecord>) { flights = result }
            override fun onFailure(message: String) { throw AssertionError(message) }
            override fun onOffline() { throw AssertionError("offline") }
        })
        loopUntil { flights != null }
        return flights!!.map { it.title }
    }

    private fun gzipped(name: String, text: String): File =
        File(app.cacheDir, "$name.gz").also { f -> GZIPOutputStream(f.outputStream()).use { it.write(text.toByteArray()) } }

    @Test
    fun flightLogGoesToItsDestination() {
        // A DJI log goes to DJI's legacy endpoint; its answer ends with SUCCESS.
        val name = "DJIFlightRecord_2024-05-01_[10-20-30].txt"
        assertFalse(recentFlightTitles().any { it.startsWith("DJIFlightRecord_2024-05-01") })
        val dji = FileUploadUtils.getUploadDestinationBlocking(repository, token, name, "flightlogs")!!
        assertEquals(UploadMethod.LEGACY_DJI, dji.uploadMethod)
        val log = gzipped(name, "flight record")
        val sent = FileUploadUtils.uploadFileBlocking(repository, dji.uploadMethod, dji.uploadUrl, log, mapOf("usertoken" to token))
        assertNull(sent.error)
        assertEquals(FileUploadResponse.Status.SUCCESS, sent.value!!.status)
        // The server stored the gzip bytes as they are on disk, under the log's name.
        val sha = java.security.MessageDigest.getInstance("SHA-1").digest(log.readBytes()).joinToString("") { "%02x".format(it) }
        val key = "flightlogs/1001/" + sha.take(12) + "-" + name.replace(Regex("[^\\w.-]"), "_")
        assertArrayEquals(log.readBytes(), BackendStandIn.upload(key))
        // The pilot's flight list now holds the uploaded log.
        assertTrue(recentFlightTitles().any { it.startsWith("DJIFlightRecord_2024-05-01") })

        // Any other file goes through api_v1 and gets a job id back.
        val other = FileUploadUtils.getUploadDestinationBlocking(repository, token, "notes.csv", "flightlogs")!!
        assertEquals(UploadMethod.API_V1, other.uploadMethod)
        val v1 = FileUploadUtils.uploadFileBlocking(repository, other.uploadMethod, other.uploadUrl, gzipped("notes.csv", "a,b"), mapOf("usertoken" to token))
        assertTrue(v1.value!!.jobId!!.startsWith("job-"))
    }

    @Test
    fun errorsAreMapped() = runBlocking {
        // An unknown token is an authentication error: the blocking helper flags it for the caller.
        assertTrue(repository.getUploadDestination("nobody", "a.txt").exceptionOrNull() is ServerAuthException)
        assertTrue(FileUploadUtils.getUploadDestinationBlocking(repository, "nobody", "a.txt", "f")!!.authError)
        // A blank file name never reaches the server.
        assertTrue(repository.getUploadDestination(token, " ").exceptionOrNull() is IllegalArgumentException)
        // Other server errors stay server errors, with the server's message.
        val noFile = repository.uploadFile(app.getString(R.string.api_home) + "upload/file", File(app.cacheDir, "empty").apply { writeText("") }, mapOf("usertoken" to token))
        assertEquals("No file in the upload", (noFile.exceptionOrNull() as ServerException).message)

        // Legacy answers succeed only when the last line says SUCCESS.
        fun legacy(body: String) = handleApiResponse(responseToNetworkResponse(Response.success(body.toResponseBody()), body))
        assertEquals(FileUploadResponse.Status.SUCCESS, legacy("Received log\nSUCCESS\n").getOrThrow().status)
        assertTrue(legacy("Received log\nFAILED").exceptionOrNull() is UnknownException)
        val refused = Response.error<okhttp3.ResponseBody>(401, "{\"error\":\"Authentication Error: token\"}".toResponseBody())
        assertTrue(handleApiResponse(responseToNetworkResponse(refused)).exceptionOrNull() is ServerAuthException)
        assertTrue(handleApiResponse(com.haroldadmin.cnradapter.NetworkResponse.NetworkError<FileUploadResponse, com.brivevia.uav.core.common.models.ApiError>(IOException("offline")))
            .exceptionOrNull() is NetworkException)
    }
}
