package com.brivevia.uav.app.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R
import com.brivevia.uav.app.helper.FileAccessSupportUtils
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The storage access screens: the per-folder one the app picks on Android 11+ (from Settings, Manage permissions), and the Android/data one with its all-files request. */
@RunWith(RobolectricTestRunner::class)
class StorageAccessTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun managePermissionsInSettingsOpensThePerFolderScreenWhoseRowRecordsTheFolderGrant() {
        signIn("pilot@example.com", "Flight#2024")
        // The device: a primary shared storage volume (Robolectric has none, and Environment.isExternalStorageManager reads
        // its first one) with all-files access granted, the app's Android/data probe out of reach, a DJI app installed.
        ShadowEnvironment.addExternalDir("emulated/0")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN)
        val drone = ComponentName("dji.go.v5", "dji.go.v5.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(drone)
        shadowOf(app.packageManager).addIntentFilterForActivity(drone, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val managePermissions = app.getString(R.string.app_settings_button_manage_permissions)
        // Opened as the main screen's profile menu opens it.
        ActivityScenario.launch<SettingsComposeActivity>(Intent(app, SettingsComposeActivity::class.java)).use {
            compose.waitUntil(60_000) { loopUntil(500) { true }; compose.onAllNodesWithText(managePermissions).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(managePermissions).performScrollTo().performClick()
            var opened: Intent? = null
            loopUntil {
                opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == Api30PlusFileAccessActivity::class.java.name }
                opened != null
            }
            val screen = Robolectric.buildActivity(Api30PlusFileAccessActivity::class.java, opened).setup().get()
            // Tapping the DJI app's row asks the folder picker for its Android/data folder; the folder picked is kept as a persisted grant.
            screen.findViewById<LinearLayout>(R.id.supported_app_list)!!.getChildAt(0).performClick()
            val picker = shadowOf(screen).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
            val folder = "primary:Android/data/dji.go.v5"
            assertEquals(DocumentsContract.buildDocumentUri(DOC_AUTHORITY, folder), picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, android.net.Uri::class.java))
            val tree = DocumentsContract.buildTreeDocumentUri(DOC_AUTHORITY, folder)
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
            assertTrue(FileAccessSupportUtils.hasPermissionForFolder("/Android/data/dji.go.v5"))
        }
    }

    @Test
    fun android11PlusGetsThePerFolderScreenAndContinueLeadsThroughIt() {
        signIn("pilot@example.com", "Flight#2024")
        val screen = FileAccessSupportUtils.getAppropriatePermissionClass()
        assertEquals(Api30PlusFileAccessActivity::class.java, screen)
        val intent = Intent(app, screen).putExtra(Api30PlusFileAccessActivity.INTENT_EXTRA_PERFORM_SYNC, true)
        val activity = Robolectric.buildActivity(Api30PlusFileAccessActivity::class.java, intent).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.content_info)!!.text.isNotEmpty())
        // "Continue" moves from the info tab to the apps' folders, then ends the flow.
        val next = activity.findViewById<View>(R.id.continue_to_main_activity)!!
        next.performClick()
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tablayout_app_permissions)!!.selectedTabPosition)
        assertFalse(activity.isFinishing)
        next.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun android11ForcedRequestOpensTheAllFilesAccessSetting() {
        signIn("pilot@example.com", "Flight#2024")
        // As SettingsComposeActivity opens it on Android 11 when auto-sync is switched on (forced request).
        val intent = Intent(app, AndroidDataPermissionActivity::class.java).putExtra(AndroidDataPermissionActivity.INTENT_EXTRA_FORCE_REQUEST, true)
        val activity = Robolectric.buildActivity(AndroidDataPermissionActivity::class.java, intent).setup().get()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.action)
        assertEquals("package:" + app.packageName, asked.intent.dataString)
    }
}

private const val DOC_AUTHORITY = "com.android.externalstorage.documents"
