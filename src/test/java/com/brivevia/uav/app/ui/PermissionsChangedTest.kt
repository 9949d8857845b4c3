/*
 * Two checks of PermissionsChangedDialogFragment. The first builds MainActivity with a signed-in
 * user and a launcher entry for a drone app, then makes external storage state unknown. A Sync now
 * from the navigation menu should then bring up the dialog, whose batch-upload button must start
 * SupportedAppsActivity. The second shows the dialog on a bare AppCompatActivity, recreates the
 * host, and checks the listener given to show still gets exactly one primary call.
 */
package com.brivevia.uav.app.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.google.android.material.navigation.NavigationView
import androidx.appcompat.app.AppCompatActivity
import com.brivevia.uav.app.ui.dialog.PermissionsChangedDialogFragment
import com.brivevia.uav.app.ui.dialog.PermissionsDialogListener
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/** The permissions-changed dialog: a manual sync that finds Android/data out of reach offers the import screen instead. */
@RunWith(RobolectricTestRunner::class)
class PermissionsChangedTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun syncNowWithoutAndroidDataAccessOffersTheImportScreen() {
        signIn("pilot@example.com", "Flight#2024")
        ShadowEnvironment.addExternalDir("emulated/0")
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "com.brivevia.uav.com.squareup.picasso")
        // A supported drone app is installed (its launcher entry is what the app looks for).
        val drone = ComponentName("dji.go.v5", "dji.go.v5.MainActivity")
        // The package manager shadow gets both the activity and a MAIN/LAUNCHER filter, so a
        // launcher query finds the package.
        shadowOf(app.packageManager).addActivityIfNotPresent(drone)
        shadowOf(app.packageManager).addIntentFilterForActivity(drone, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Shared storage is out of reach now, so neither Android/data probe succeeds.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN)

        // Fires the menu item as a tap would, without opening the drawer.
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_sync_now, 0)
        // Advances the main looper by one second of virtual time so delayed work posted by the
        // sync runs before the wait for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The button label is read through LocalizationHelper with the activity as context.
        val batchUpload = LocalizationHelper.get(main, R.string.permissions_changed_button_batch_upload)
        compose.waitForText(batchUpload)
        compose.onNodeWithText(batchUpload).performClick()
        // generateSequence drains every activity start recorded on the application and stops at
        // the import screen; loopUntil repeats this while that start has not been recorded yet.
        loopUntil { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == SupportedAppsActivity::class.java.name } }
    }

    @Test
    fun aChoiceMadeAfterTheScreenTurnsStillReachesTheCaller() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Counting primary clicks makes both a lost listener and a doubled call fail the final
        // check.
        var primary = 0
        PermissionsChangedDialogFragment.show(host.get().supportFragmentManager, "Permissions changed", "Set it up again.", "Batch upload",
            object : PermissionsDialogListener {
                override fun onPrimary() { primary++ }
                override fun onCancel() = Unit
            })
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the host as a configuration change does, so the dialog is
        // restored by the fragment manager and the click must still reach the listener.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForText("Batch upload")
        compose.onNodeWithText("Batch upload").performClick()
        assertEquals(1, primary)
    }
}
