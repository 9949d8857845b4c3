package com.brivevia.uav.app.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.data.SyncFileEntity
import com.brivevia.uav.core.common.data.SyncFileStatus
import com.brivevia.uav.core.common.data.SyncRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** J31 imports shared from a drone app, and J30 the sync history the import screen links to. */
@RunWith(RobolectricTestRunner::class)
class ImportAndSyncHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The app keeps its session in process-wide state: each test starts signed out. */
    @After
    fun signOut() = com.brivevia.uav.app.settings.AppSession.clearSession()

    /** The drone app's side of a share: its files behind a content provider. */
    class DroneAppFiles : ContentProvider() {
        override fun onCreate() = true
        private fun file(uri: Uri) = File(app.cacheDir, "drone-app/" + uri.lastPathSegment)
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                addRow(arrayOf<Any>(file(uri).name, file(uri).length()))
            }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "text/plain"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private fun droneFile(name: String, text: String): Uri {
        File(app.cacheDir, "drone-app").mkdirs()
        File(app.cacheDir, "drone-app/$name").writeText(text)
        return Uri.parse("content://dji.go.v5.files/Android/data/dji.go.v5/files/FlightRecord/" + Uri.encode(name))
    }

    @Test
    fun sharedLogsAreCopiedAndRecordedAsASyncSession() {
        signIn("pilot@example.com", "Flight#2024")
        Robolectric.setupContentProvider(DroneAppFiles::class.java, "dji.go.v5.files")
        val stamp = SimpleDateFormat("yyyy-MM-dd_[HH-mm-ss]", Locale.US).format(Date(System.currentTimeMillis() - 3_600_000))
        val log = "DJIFlightRecord_$stamp.txt"
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, SupportedAppsActivity::class.java)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(droneFile(log, "flight log"), droneFile("notes.pdf", "notes")))

        ActivityScenario.launch<SupportedAppsActivity>(share).use { scenario ->
            lateinit var repository: SyncRepository
            scenario.onActivity { repository = it.syncRepository }
            val user = UserManager.getLastLoginUserUniqueId()!!
            loopUntil { runBlocking { repository.getAllSessions(user) }.isNotEmpty() }
            val session = runBlocking { repository.getAllSessions(user) }.single()
            assertEquals("DJI Fly", session.appName)
            val files = runBlocking { repository.getFilesForSession(session.id) }.associate { it.fileName to it.status }
            assertEquals(SyncFileStatus.SKIPPED_UNSUPPORTED, files["notes.pdf"])
            assertTrue(files[log] in setOf(SyncFileStatus.COPIED, SyncFileStatus.QUEUED, SyncFileStatus.UPLOADED))
            assertEquals("flight log", File(app.getExternalFilesDir(null), "ShareFlow/$log").readText())
            compose.waitForText("DJI Fly", substring = true)
        }
        // The same share delivered again (the app relaunched with it) is not imported twice.
        ActivityScenario.launch<SupportedAppsActivity>(share).use { scenario ->
            lateinit var repository: SyncRepository
            scenario.onActivity { repository = it.syncRepository }
            val until = System.currentTimeMillis() + 2_000
            loopUntil { System.currentTimeMillis() > until }
            assertEquals(1, runBlocking { repository.getAllSessions(UserManager.getLastLoginUserUniqueId()!!) }.size)
        }
    }

    @Test
    fun historyListsSessionsWithStatusChipsAndTheirFiles() {
        signIn("pilot@example.com", "Flight#2024")
        val user = UserManager.getLastLoginUserUniqueId()!!
        lateinit var history: Intent
        lateinit var repository: SyncRepository
        var id = 0L
        ActivityScenario.launch(SupportedAppsActivity::class.java).use { scenario ->
            scenario.onActivity { repository = it.syncRepository }
            val now = System.currentTimeMillis()
            id = runBlocking {
                val id = repository.createSession(user, "DJI Fly", 2, 3072)
                repository.insertFiles(listOf(
                    SyncFileEntity(0, id, user, "DJIFlightRecord_a.txt", "/a", 1024, SyncFileStatus.UPLOADED, now, now),
                    SyncFileEntity(0, id, user, "DJIFlightRecord_b.txt", "/b", 2048, SyncFileStatus.FAILED, now, now),
                ))
                repository.completeSession(id)
                id
            }
            // The import screen's sync card links to the history.
            compose.waitForText(app.getString(R.string.app_supported_apps_sync_results))
            compose.onNodeWithContentDescription("Sync History").performClick()
            history = nextStarted()
            runBlocking { repository.createSession(user, "Litchi", 0, 0) }
        }
        assertEquals(SyncHistoryActivity::class.java.name, history.component!!.className)
        ActivityScenario.launch<SyncHistoryActivity>(history).use {
            compose.waitForText(app.getString(R.string.app_sync_history_file_status_uploaded) + " 1")
            compose.onNodeWithText(app.getString(R.string.app_sync_history_file_status_failed) + " 1").assertExists()
            compose.onNodeWithTag("sync_session_$id").performClick()
            compose.waitForText("DJIFlightRecord_b.txt")
            compose.onNodeWithText("DJIFlightRecord_a.txt").assertExists()
            // A session without files is left out of the history and deleted.
            assertEquals(listOf("DJI Fly"), runBlocking { repository.getAllSessions(user) }.map { it.appName })
        }
    }
}
