package com.brivevia.uav.app.activity

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.brivevia.uav.app.R
import com.brivevia.uav.app.helper.FileAccessSupportUtils
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J32: the storage access screens: the per-folder one the app picks on Android 11+, and the Android/data one with its all-files request. */
@RunWith(RobolectricTestRunner::class)
class StorageAccessTest {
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
