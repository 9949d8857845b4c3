/*
 * Sends checklist answers through ChecklistManager while online and while offline, then follows
 * the offline copy from the queue to the server. The offline send leaves one entry in
 * OfflineQueueStore and arms both an alarm and a ChecklistSyncJob. The test then fires the alarm's
 * PendingIntent and starts the job by hand, because Robolectric does neither on its own. The order
 * matters: the queue must be filled before the alarm fires, and the job must run before the server
 * copy is fetched. A second test checks ChecklistReplayRules.evaluate on its own, pairing status
 * codes and bodies with the verdict each one should give.
 */
package com.brivevia.uav.app.services

import android.app.AlarmManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.brivevia.uav.app.AirDataApplication
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.ChecklistManager
import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.beans.response.Form
import com.brivevia.uav.app.checklistqueue.ChecklistReplayRules
import com.brivevia.uav.app.checklistqueue.OfflineQueueStore
import com.brivevia.uav.app.checklistqueue.ReplayVerdict
import com.brivevia.uav.app.hdsync.jobs.ChecklistSyncJob
import com.brivevia.uav.app.receiver.BootManagerReceiver
import com.brivevia.uav.app.receiver.OfflineSyncReceiver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A checklist sent offline is queued by HttpCenter and replayed by the alarm receiver and ChecklistSyncJob. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AirDataApplication::class)
class OfflineRequestsTest {
    /**
     * Returns the server's response body (null when offline) paired with whether onOffline fired.
     * A failure callback fails the test at once, so callers only ever see a sent or queued
     * outcome.
     */
    private fun submit(form: Form, answer: String): Pair<String?, Boolean> {
        var sent: String? = null
        var offline = false
        var failed: String? = null
        // Every field of the form gets the same answer text, which lets the test later read any
        // field to tell the online and offline submissions apart.
        val answers = form.formFields.map { ChecklistManager.FormFieldAnswer(it.id, answer) }
        // The screens hand over the saved device location.
        val location = Location("saved").apply { latitude = 47.61; longitude = -122.33 }
        ChecklistManager.submitAnswerSession(location, ChecklistManager.FormAnswerSession(form, answers), object : APICallback<String> {
            override fun onSuccess(result: String) { sent = result }
            override fun onFailure(message: String) { failed = message }
            override fun onOffline() { offline = true }
        })
        // Any of the three callbacks ends the wait; none of them may be skipped, or the wait runs
        // into its timeout.
        awaitMain("submit") { sent != null || offline || failed != null }
        assertNull(failed)
        return sent to offline
    }

    @Test
    fun checklistSentOfflineIsQueuedAndReplayedWhenOnline() {
        startBackend()
        val userId = signIn()
        var form: Form? = null
        ChecklistManager.getUserForm(userId, FormsAPI.FormType.PREFLIGHT, object : APICallback<Form> {
            override fun onSuccess(result: Form) { form = result }
            override fun onFailure(message: String) = throw AssertionError(message)
            override fun onOffline() = throw AssertionError("offline")
        })
        awaitMain("form") { form != null }
        // The online response is JSON carrying a submissionId. The replayed submission's id is
        // later derived from it.
        val online = JSONObject(submit(form!!, "checked online").first!!).getString("submissionId")

        setOnline(false)
        // The second element is the offline flag, so this checks that the request went to
        // onOffline rather than to the server.
        assertTrue(submit(form!!, "checked offline").second)
        // single() also asserts that exactly one request was queued, so the earlier online
        // submission left nothing behind.
        val queued = OfflineQueueStore.forApp(app).all().single()
        assertTrue(queued.url.endsWith("forms/submit/"))
        // The offline alarm (OfflineSyncReceiver) and the network-available job are armed.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        val jobs = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The job is pending as well as the alarm, so either one can trigger the replay.
        assertNotNull(jobs.getPendingJob(ChecklistSyncJob.JOB_ID))

        // Back online, the alarm fires: the receiver hands the queue to ChecklistSyncJob and stops the alarm.
        setOnline(true)
        var status: String? = null
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { status = intent.getStringExtra("status") }
        }, IntentFilter(OfflineSyncReceiver.NETWORK_CHANGE_ACTION), Context.RECEIVER_EXPORTED)
        // Sending the PendingIntent directly delivers what the alarm would deliver when it fires.
        alarm.operation!!.send()
        // The wait ends once the receiver has cancelled the alarm, so no alarm is left scheduled.
        awaitMain("alarm") { shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm == null }
        // The job remains pending after the alarm is cancelled; the receiver hands the work to it
        // instead of replaying the queue itself.
        assertNotNull(jobs.getPendingJob(ChecklistSyncJob.JOB_ID))
        awaitMain("network status") { status != null }
        // The receiver broadcasts the connectivity state under NETWORK_CHANGE_ACTION, with
        // "Internet Connected" in the status extra once online.
        assertEquals("Internet Connected", status)

        // The scheduler runs the job (Robolectric runs none itself).
        val job = Robolectric.setupService(ChecklistSyncJob::class.java)
        // True means the job keeps working after onStartJob returns. The wait below then lasts
        // until the job reports itself finished.
        assertTrue(job.onStartJob(null))
        awaitMain("replay") { shadowOf(job).isJobFinished }
        // A confirmed replay removes the entry, so an empty queue shows that the server accepted
        // it.
        assertTrue(OfflineQueueStore.forApp(app).all().isEmpty())

        // The stand-in holds the replayed checklist, submitted after the online one.
        val replayedId = "sub" + (online.removePrefix("sub").toInt() + 1)
        var replayed: Form? = null
        var answered = false
        // answered is set even if no form comes back, so a lookup miss ends in a failed !! below
        // rather than a timeout.
        FormsAPI.fetchFormByHash(replayedId) { f, _ -> replayed = f; answered = true }
        awaitMain("replayed checklist") { answered }
        assertEquals("checked offline", replayed!!.formFields.first().answerValue)

        // After a reboot the checklist sync runs every 15 minutes on an unmetered network.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // The boot receiver schedules a separate periodic job under its own id, apart from the
        // one-off replay job.
        val periodic = jobs.getPendingJob(BootManagerReceiver.CHECKLIST_SYNC_JOB_ID)!!
        assertTrue(periodic.isPeriodic)
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, periodic.networkType)
    }

    @Test
    fun replayVerdictRules() {
        // A 401 status, or a 200 whose error field says the session is invalid, both count as an
        // auth failure regardless of status.
        assertEquals(ReplayVerdict.AuthFailed, ChecklistReplayRules.evaluate(401, null))
        assertEquals(ReplayVerdict.AuthFailed, ChecklistReplayRules.evaluate(200, "{\"error\":\"Invalid user session\"}"))
        // Rate limiting and server errors are not counted against the request; the verdict keeps
        // the status code.
        assertEquals(ReplayVerdict.NotCounted(429), ChecklistReplayRules.evaluate(429, "{\"error\":\"slow down\"}"))
        assertEquals(ReplayVerdict.NotCounted(503), ChecklistReplayRules.evaluate(503, null))
        // The error text is trimmed of surrounding spaces and kept with the status and the
        // "submit" label.
        assertEquals(ReplayVerdict.Rejected(400, "Missing answer", "submit"),
            ChecklistReplayRules.evaluate(400, "{\"error\":\" Missing answer \"}"))
        // A 200 whose body is not JSON is still rejected, with no message.
        assertEquals(ReplayVerdict.Rejected(200, null, "submit"), ChecklistReplayRules.evaluate(200, "OK"))
        // An error field of 0 or an empty string, with status 200 or 201, confirms the replay.
        assertEquals(ReplayVerdict.Confirmed, ChecklistReplayRules.evaluate(200, "{\"error\":0,\"result\":true}"))
        assertEquals(ReplayVerdict.Confirmed, ChecklistReplayRules.evaluate(201, "{\"error\":\"\"}"))
    }
}
