/*
 * Checks the sync history screen that the import screen's sync card links to. After signing in,
 * the test opens SupportedAppsActivity and uses its syncRepository to store a completed session
 * with one uploaded and one failed file. It follows the card's link and keeps the intent that was
 * started. It then adds a second session with no files. A second scenario launches
 * SyncHistoryActivity from that intent. The test checks the per-status counts, expands the session
 * to list its files, and confirms that the file-less session is gone from the repository.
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

/** The sync history the import screen links to. */
@RunWith(RobolectricTestRunner::class)
class SyncHistoryTest {
    /**
     * The rule launches nothing; ActivityScenario opens each screen, and the rule finds nodes in
     * whichever one is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The app keeps its session in process-wide state: each test starts signed out. */
    @After
    fun signOut() = com.brivevia.uav.app.settings.AppSession.clearSession()

    @Test
    fun historyListsSessionsWithStatusChipsAndTheirFiles() {
        signIn("pilot@example.com", "Flight#2024")
        val user = UserManager.getLastLoginUserUniqueId()!!
        // Assigned inside the first scenario's lambdas and used after it closes, hence lateinit
        // and the var.
        lateinit var history: Intent
        lateinit var repository: SyncRepository
        var id = 0L
        ActivityScenario.launch(SupportedAppsActivity::class.java).use { scenario ->
            scenario.onActivity { repository = it.syncRepository }
            val now = System.currentTimeMillis()
            id = runBlocking {
                // The counts 2 and 3072 match the two files inserted below: 1024 + 2048 = 3072
                // bytes.
                val id = repository.createSession(user, "DJI Fly", 2, 3072)
                // One UPLOADED and one FAILED file, so each status label should be shown with a
                // count of 1.
                repository.insertFiles(listOf(
                    SyncFileEntity(0, id, user, "DJIFlightRecord_a.txt", "/a", 1024, SyncFileStatus.UPLOADED, now, now),
                    SyncFileEntity(0, id, user, "DJIFlightRecord_b.txt", "/b", 2048, SyncFileStatus.FAILED, now, now),
                ))
                repository.completeSession(id)
                // This inner id shadows the outer one; the block's value is stored in the outer id
                // for the session's test tag.
                id
            }
            // The import screen's sync card links to the history.
            compose.waitForText(app.getString(R.string.app_supported_apps_sync_results))
            compose.onNodeWithContentDescription("Sync History").performClick()
            // Read before the scenario closes; the activity is not launched here but in the second
            // scenario.
            history = nextStarted()
            // Created after the link was followed and before the history opens, so the history
            // screen loads a session without files.
            runBlocking { repository.createSession(user, "Litchi", 0, 0) }
        }
        assertEquals(SyncHistoryActivity::class.java.name, history.component!!.className)
        ActivityScenario.launch<SyncHistoryActivity>(history).use {
            // Each status is shown as its label, a space and the number of files with that status,
            // for example the uploaded label followed by " 1".
            compose.waitForText(app.getString(R.string.app_sync_history_file_status_uploaded) + " 1")
            compose.onNodeWithText(app.getString(R.string.app_sync_history_file_status_failed) + " 1").assertExists()
            // The session row's tag is sync_session_ followed by the id the repository returned;
            // clicking it shows the session's file names.
            compose.onNodeWithTag("sync_session_$id").performClick()
            compose.waitForText("DJIFlightRecord_b.txt")
            compose.onNodeWithText("DJIFlightRecord_a.txt").assertExists()
            // A session without files is left out of the history and deleted.
            assertEquals(listOf("DJI Fly"), runBlocking { repository.getAllSessions(user) }.map { it.appName })
        }
    }
}
