package com.brivevia.uav.app.services

import android.os.Environment
import android.os.FileObserver
import android.os.Looper
import com.brivevia.uav.app.AirDataApplication
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.FlightRecordAPI
import com.brivevia.uav.app.beans.response.FlightRecord
import com.brivevia.uav.app.hdsync.FileObservationService
import com.brivevia.uav.app.hdsync.FixedFileObserver
import com.brivevia.uav.app.hdsync.jobs.FileMonitor
import com.brivevia.uav.app.helper.FileSyncManager
import com.brivevia.uav.app.helper.InlineFileDateTimeFormats
import com.brivevia.uav.app.helper.ManufacturerSupport
import com.brivevia.uav.app.hdsync.FlightDataSyncAlarmTrigger
import com.brivevia.uav.app.hdsync.FlightDataSyncService
import com.brivevia.uav.core.appBinding
import com.brivevia.uav.core.common.data.SyncBridge
import android.content.Intent
import com.brivevia.uav.app.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import java.io.File
import java.time.Duration

/** A new drone log in a manufacturer folder is found, held while it may still grow, then uploaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AirDataApplication::class)
class FlightLogSyncTest {
    private val djiFolder get() = File(Environment.getExternalStorageDirectory(), "DJI/dji.go.v4/FlightRecord")

    private fun djiName(time: LocalDateTime) =
        "DJIFlightRecord_" + time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd_[HH-mm-ss]")) + ".txt"

    @Test
    fun newDjiLogIsHeldUntilStableThenUploaded() {
        startBackend()
        val userId = signIn()
        djiFolder.mkdirs()

        // The app starts the folder watch (FileSyncManager.startSyncServices); the service watches the DJI folder.
        val service = Robolectric.buildService(FileObservationService::class.java).create().startCommand(0, 1).get()
        @Suppress("UNCHECKED_CAST")
        val observers = FileObservationService::class.java.getDeclaredField("fileObservers")
            .apply { isAccessible = true }.get(service) as List<FixedFileObserver>
        val observer = observers.single { it.watchedPath.endsWith("DJI/dji.go.v4/FlightRecord") }

        // A flight of three hours ago is written; the kernel reports CLOSE_WRITE (Robolectric's observer can't).
        val log = File(djiFolder, djiName(LocalDateTime.now().minusHours(3)))
        log.writeText("flight record\n".repeat(200))
        observer.onEvent(FileObserver.CLOSE_WRITE, log.name)
        // 25 s later the batch goes to SyncReceiver, which queues it and starts the session's first sync.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        awaitMain("automatic sync") { !FileMonitor.isSyncing() }
        // Its size has not held for a minute yet: it waits in the user's delayed log.
        val token = UserManager.getUserUploadToken(userId)
        assertEquals(listOf(log.absolutePath),
            FileSyncManager.loadDelayedSyncFilesForUser(userId, token).files.map { it.absolutePath })

        // Sync Now uploads it to the stand-in, where it becomes a flight.
        var result: Int? = null
        FileSyncManager.doManualSyncQuiet(app) { result = it }
        awaitMain("manual sync", 60_000) { result != null }
        assertEquals(1, result)
        assertTrue(FileSyncManager.loadSyncedFileList().contains(log.absolutePath))
        assertTrue(FileSyncManager.loadDelayedSyncFilesForUser(userId, token).files.isEmpty())
        var flights: Array<FlightRecord>? = null
        FlightRecordAPI.requestRecentFlights(10, object : APICallback<Array<FlightRecord>> {
            override fun onSuccess(result: Array<FlightRecord>) { flights = result }
            override fun onFailure(message: String) = throw AssertionError(message)
            override fun onOffline() = throw AssertionError("offline")
        })
        awaitMain("flights") { flights != null }
        assertTrue(flights!!.any { it.title == log.nameWithoutExtension })
        // The sync history (the component's SyncBridge) records the upload; the drone app's log stays in place.
        val bridge = appBinding<SyncBridge>("provideSyncBridgeProvider")
        awaitMain("sync history") { bridge.hasFileBeenSyncedBlocking(userId, log.name) }
        assertTrue(log.exists())
    }

    @Test
    fun syncAlarmStartsTheSyncServiceWhichScansTheWatchFolders() {
        startBackend()
        val userId = signIn()
        djiFolder.mkdirs()
        val log = File(djiFolder, djiName(LocalDateTime.now().minusHours(2)))
        log.writeText("flight record\n".repeat(100))

        // The repeating alarm (FileSyncManager.setAlarmForAndroid5AndLower) fires its receiver.
        app.sendBroadcast(Intent(app, FlightDataSyncAlarmTrigger::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == FlightDataSyncService::class.java.name }
        val service = Robolectric.buildService(FlightDataSyncService::class.java, started).create().get()
        FlightDataSyncService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, started)

        // The pass finds the new log in the DJI folder and holds it while its size may still move.
        val token = UserManager.getUserUploadToken(userId)
        awaitMain("sync pass") {
            !FileMonitor.isSyncing() && FileSyncManager.loadDelayedSyncFilesForUser(userId, token).files.any { it.absolutePath == log.absolutePath }
        }
    }

    @Test
    fun logTimesComeFromEachManufacturersFileNames() {
        val root = Environment.getExternalStorageDirectory()
        // DJI names are in device time.
        assertEquals(LocalDateTime.of(2024, 1, 15, 10, 30, 45),
            ManufacturerSupport.getFileTimestamp(File(root, "DJI/dji.go.v4/FlightRecord/DJIFlightRecord_2024-01-15_[10-30-45].txt")))
        // Autel names are in UTC and come back in the device zone.
        val autel = File(root, "Android/data/com.autel.explorer/files/FlightRecord/2024-01-15_10-30-45.tlog")
        assertEquals(LocalDateTime.of(2024, 1, 15, 10, 30, 45).atZone(ZoneOffset.UTC)
            .withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime(), ManufacturerSupport.getFileTimestamp(autel))
        // Outside the manufacturer folders the inline formats (DJI, Anzu) apply, else the file's time.
        assertEquals(LocalDateTime.of(2023, 7, 2, 8, 5, 9),
            InlineFileDateTimeFormats.getFileTimestamp(File("/tmp/AnzuFlightRecord_2023-07-02_[08-05-09].txt")))
        assertNull(ManufacturerSupport.getFileTimestampFromNameOnly(File(root, "DJI/dji.go.v4/FlightRecord/notes.txt")))
        assertNull(InlineFileDateTimeFormats.getFileTimestampFromNameOrNull(File("/tmp/DJIFlightRecord_2024-13-40_[10-30-45].txt")))
    }
}
