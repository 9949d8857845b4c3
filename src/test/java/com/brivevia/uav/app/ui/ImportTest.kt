/*
 * Drives SupportedAppsActivity with ACTION_SEND_MULTIPLE shares. Their EXTRA_STREAM URIs point at
 * a test ContentProvider registered under the drone app's authority and backed by files in the
 * app's cache directory. Each test calls signIn and online, launches the activity, takes its
 * SyncRepository on the main thread, then polls the repository until the session and its file rows
 * exist. The first test follows a log to its ShareFlow copy, the upload recorded by BackendStandIn
 * and the end of the syncing text. The second checks that two logs with the same name from
 * different folders both survive copying.
 */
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
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.online
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.data.SyncFileEntity
import com.brivevia.uav.core.common.data.SyncFileStatus
import com.brivevia.uav.core.common.data.SyncRepository
import com.brivevia.uav.feature.streaming.awaitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.GZIPOutputStream

/** Imports shared from a drone app. */
@RunWith(RobolectricTestRunner::class)
class ImportTest {
    /**
     * An empty compose rule attaches to whatever activity ActivityScenario launches instead of
     * launching its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The app keeps its session in process-wide state: each test starts signed out. */
    @After
    fun signOut() = com.brivevia.uav.app.settings.AppSession.clearSession()

    /** The drone app's side of a share: its files behind a content provider. */
    class DroneAppFiles : ContentProvider() {
        override fun onCreate() = true
        // Only the URI's last segment picks the file, so folders in the URI are ignored and names
        // must be unique within drone-app.
        private fun file(uri: Uri) = File(app.cacheDir, "drone-app/" + uri.lastPathSegment)
        // Answers the two OpenableColumns, display name and size, as one row; the projection,
        // selection and sort arguments are ignored.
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

    /** Like [DroneAppFiles], but its files sit in folders, so two of them can have the same name. */
    class DroneAppFolders : ContentProvider() {
        override fun onCreate() = true
        /**
         * The whole URI path is appended here, so a URI ending in aircraft1/x.txt maps to
         * drone-app/aircraft1/x.txt and equal names in different folders stay distinct.
         */
        private fun file(uri: Uri) = File(app.cacheDir, "drone-app" + uri.path)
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

    /**
     * Writes the text to drone-app/name and returns a content URI whose last segment is the
     * encoded name, which DroneAppFiles maps back to that file; the path before it plays no part
     * in the lookup.
     */
    private fun droneFile(name: String, text: String): Uri {
        File(app.cacheDir, "drone-app").mkdirs()
        File(app.cacheDir, "drone-app/$name").writeText(text)
        return Uri.parse("content://dji.go.v5.files/Android/data/dji.go.v5/files/FlightRecord/" + Uri.encode(name))
    }

    @Test
    fun sharedLogsAreCopiedAndRecordedAsASyncSession() {
        signIn("pilot@example.com", "Flight#2024")
        online()
        Robolectric.setupContentProvider(DroneAppFiles::class.java, "dji.go.v5.files")
        // The file name carries a time one hour (3,600,000 ms) before now, formatted with the
        // bracketed hour-minute-second pattern.
        val stamp = SimpleDateFormat("yyyy-MM-dd_[HH-mm-ss]", Locale.US).format(Date(System.currentTimeMillis() - 3_600_000))
        val log = "DJIFlightRecord_$stamp.txt"
        // One log and one PDF travel in a single intent, so one session must hold both files with
        // different outcomes.
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, SupportedAppsActivity::class.java)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(droneFile(log, "flight log"), droneFile("notes.pdf", "notes")))

        ActivityScenario.launch<SupportedAppsActivity>(share).use { scenario ->
            lateinit var repository: SyncRepository
            // onActivity runs on the main thread; the lateinit is read only after it returns.
            scenario.onActivity { repository = it.syncRepository }
            val user = UserManager.getLastLoginUserUniqueId()!!
            // The session is recorded, then its files.
            loopUntil { runBlocking { repository.getAllSessions(user).singleOrNull()?.let { repository.getFilesForSession(it.id).size == 2 } } == true }
            val session = runBlocking { repository.getAllSessions(user) }.single()
            assertEquals("DJI Fly", session.appName)
            val files = runBlocking { repository.getFilesForSession(session.id) }.associate { it.fileName to it.status }
            // The PDF is recorded but skipped. The log may already be past copying when it is
            // read, so any of three statuses passes.
            assertEquals(SyncFileStatus.SKIPPED_UNSUPPORTED, files["notes.pdf"])
            assertTrue(files[log] in setOf(SyncFileStatus.COPIED, SyncFileStatus.QUEUED, SyncFileStatus.UPLOADED))
            // The copy lands in ShareFlow under the app's external files directory with the shared
            // name unchanged.
            assertEquals("flight log", File(app.getExternalFilesDir(null), "ShareFlow/$log").readText())

            // The copy goes up to the server (gzipped, stored under the account 1001 and its name), and
            // the session, with the screen's "Syncing…", finishes.
            awaitUntil { runBlocking { repository.getFileStatus(session.id, log) == SyncFileStatus.UPLOADED &&
                repository.getAllSessions(user).single().completedAtEpochMs != null } }
            // Rebuilds the expected upload: the text gzipped, then the SHA-1 of the gzip as
            // lowercase hex. The key is flightlogs/1001/, the first 12 hex digits, a dash, then
            // the log name with every character other than word characters, dots and dashes
            // replaced by an underscore, so its brackets become underscores.
            val gz = ByteArrayOutputStream().also { b -> GZIPOutputStream(b).use { it.write("flight log".toByteArray()) } }.toByteArray()
            val sha = MessageDigest.getInstance("SHA-1").digest(gz).joinToString("") { "%02x".format(it) }
            assertArrayEquals(gz, BackendStandIn.upload("flightlogs/1001/" + sha.take(12) + "-" + log.replace(Regex("[^\\w.-]"), "_")))
            // The resource text is trimmed and matched as a substring of each node's text, so the
            // wait ends once no node shows it.
            awaitUntil {
                compose.onAllNodesWithText(app.getString(R.string.app_supported_apps_syncing_percent).trim(), substring = true)
                    .fetchSemanticsNodes().isEmpty()
            }
        }
    }

    @Test
    fun twoSharedLogsWithTheSameNameAreBothKept() {
        signIn("pilot@example.com", "Flight#2024")
        online()
        // DroneAppFolders replaces DroneAppFiles here so that the URI's folder tells two files of
        // the same name apart.
        Robolectric.setupContentProvider(DroneAppFolders::class.java, "dji.go.v5.files")
        val stamp = SimpleDateFormat("yyyy-MM-dd_[HH-mm-ss]", Locale.US).format(Date(System.currentTimeMillis() - 3_600_000))
        val log = "DJIFlightRecord_$stamp.txt"
        // Writes the log into its own folder under drone-app and returns a URI whose path is the
        // folder then the encoded name, matching how DroneAppFolders maps paths.
        fun inFolder(folder: String, text: String): Uri {
            File(app.cacheDir, "drone-app/$folder").mkdirs()
            File(app.cacheDir, "drone-app/$folder/$log").writeText(text)
            return Uri.parse("content://dji.go.v5.files/$folder/" + Uri.encode(log))
        }
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, SupportedAppsActivity::class.java)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(inFolder("aircraft1", "first flight"), inFolder("aircraft2", "second flight")))

        ActivityScenario.launch<SupportedAppsActivity>(share).use { scenario ->
            lateinit var repository: SyncRepository
            scenario.onActivity { repository = it.syncRepository }
            val user = UserManager.getLastLoginUserUniqueId()!!
            // Waits only until the session has any file row; the copies are then checked on disk
            // directly.
            loopUntil { runBlocking { repository.getAllSessions(user).singleOrNull()?.let { repository.getFilesForSession(it.id).isNotEmpty() } } == true }
            // Sorting the contents makes the check independent of copy order and of the names the
            // two copies were given.
            val copies = File(app.getExternalFilesDir(null), "ShareFlow").listFiles()!!.map { it.readText() }.sorted()
            assertEquals(listOf("first flight", "second flight"), copies)
        }
    }
}
