/*
 * Drives three legacy screens under Robolectric on SDK 35 against BackendStandIn: phone
 * verification on the profile screen, the all-files-access screen, and the APK update download.
 * Each test builds its activity with Robolectric.buildActivity(...).setup() and acts on views
 * found by id. Results that arrive asynchronously are polled with loopUntil before the test
 * asserts on AppSettings, on started intents or on the latest toast. prepareDevice runs before
 * every test, and each test then calls signIn or startBackend itself.
 */
package com.brivevia.uav.app.legacy

import android.app.AppOpsManager
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.Api32FileAccessActivity
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.app.activity.UpdateActivity
import com.brivevia.uav.app.activity.ViewProfileActivity
import com.brivevia.uav.app.settings.AppSettings
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import android.os.Environment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The older profile screen with its phone check, the older Android/data access screen, and the APK update. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileAndFilesTest {
    /**
     * Runs before each test method, so every test starts from the device state prepareDevice sets
     * up.
     */
    @Before
    fun device() = prepareDevice()


    @Test
    fun phoneNumberIsVerifiedWithTheCodeTheServerSent() {
        signIn()
        val profile = Robolectric.buildActivity(ViewProfileActivity::class.java, Intent(app, ViewProfileActivity::class.java)).setup().get()
        val verify = profile.findViewById<View>(R.id.btnVerifyPhone)!!
        val phone = profile.findViewById<android.view.ViewGroup>(R.id.txtPhone)!!
        (0 until phone.childCount).map { phone.getChildAt(it) }.filterIsInstance<EditText>().single().setText("2063864000")
        assertEquals(View.VISIBLE, verify.visibility)
        verify.performClick()
        val panel = profile.findViewById<View>(R.id.verificationEntryPanel)!!
        // The panel only shows once the send-code request has been answered, so the test polls for
        // it rather than checking right after the click.
        loopUntil { panel.visibility == View.VISIBLE }
        // The code is read from the backend's record for this account, so the test can type the
        // right code without receiving any message.
        val code = BackendStandIn.lastCodeSentTo("pilot@example.com")!!
        val entry = profile.findViewById<TextView>(R.id.vcode_1)!!

        // A mistyped code is refused and the panel stays open.
        entry.text = if (code == "000000") "111111" else "000000"
        // The original background object is kept so the test can detect a change by reference
        // (!==), not by equality.
        val unmarked = entry.background
        profile.findViewById<View>(R.id.btnVerifyCode)!!.performClick()
        // The server's refusal marks the code field.
        loopUntil { entry.background !== unmarked }
        assertFalse(AppSettings.getVerificationState().isVerified)
        assertEquals(View.VISIBLE, panel.visibility)

        entry.text = code
        profile.findViewById<View>(R.id.btnVerifyCode)!!.performClick()
        loopUntil { AppSettings.getVerificationState().isVerified }
        // The ten digits typed, "2063864000", are stored as "+12063864000", with the +1 prefix
        // added.
        assertEquals("+12063864000", AppSettings.getVerificationState().phoneNumber)
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun fileAccessScreenAsksForAllFilesAccessThenGoesOn() {
        signIn()
        // All-files access not granted yet (Robolectric's app ops allow everything unless told).
        shadowOf(app.getSystemService(AppOpsManager::class.java)!!).setMode(
            92 /* OP_MANAGE_EXTERNAL_STORAGE */, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED,
        )
        val screen = Robolectric.buildActivity(Api32FileAccessActivity::class.java, Intent(app, Api32FileAccessActivity::class.java)).setup().get()
        val next = screen.findViewById<View>(R.id.continue_to_main_activity)!!
        // Info first, then the permissions tab; the screen records that it has asked.
        next.performClick()
        // The first click alone is enough to set the flag, before any tab is used.
        assertTrue(AppSettings.getAlreadyAskedForManageExternalStorage())

        // The first entry of supported_app_list is what leads to the system's all-files-access
        // settings.
        screen.findViewById<android.view.ViewGroup>(R.id.supported_app_list)!!.getChildAt(0).performClick()
        // nextStartedActivity removes the intent it returns from the queue, so the check after the
        // next click sees only the later intent.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(screen).nextStartedActivity.action)
        next.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun updateDownloadsTheApkAndRefusesOneNotSignedLikeTheApp() {
        startBackend()
        // Makes the package manager report that this app may request package installs.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val apk = BackendStandIn.BASE_URL + "downloads/uav-app.apk"
        val update = Robolectric.buildActivity(UpdateActivity::class.java, Intent(app, UpdateActivity::class.java).setData(Uri.parse(apk))).setup().get()
        assertNotNull("downloads folder", app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
        update.findViewById<View>(R.id.btnAutoupdate)!!.performClick()
        // A click that starts a download leaves the screen open and starts no other activity.
        assertFalse("left for the start screen", update.isFinishing)
        assertEquals(null, shadowOf(update).nextStartedActivity)

        // The system's download manager, as the device runs it: fetches the file to the requested place, then announces it.
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Exactly one download is expected; its id is read from the first row of the query and
        // links the row to the recorded request.
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(manager).getRequest(id)
        assertEquals(apk, shadowOf(request).uri.toString())
        val target = File(shadowOf(request).destination.path!!)
        // Creates the destination's parent folders, which may not exist yet, before the file is
        // written.
        target.parentFile!!.mkdirs()
        target.writeBytes(URL(apk).readBytes())
        // The status is set before the broadcast, so a query made on receiving it finds the
        // download marked successful.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // The downloaded APK is not signed like the app, so the update is refused with a toast
        // that mentions the signature.
        loopUntil { ShadowToast.getTextOfLatestToast()?.contains("signature") == true }
        // The refused file is left on disk unchanged, byte for byte.
        assertArrayEquals(URL(apk).readBytes(), target.readBytes())
        // After the refusal the update button is enabled again, so the update can be retried.
        assertTrue(update.findViewById<View>(R.id.btnAutoupdate)!!.isEnabled)
    }
}
