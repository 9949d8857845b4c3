package com.brivevia.uav.app.services

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.brivevia.uav.app.AirDataApplication
import com.brivevia.uav.app.activity.IntroActivity
import com.brivevia.uav.app.async.LegalAcceptanceAPI
import com.brivevia.uav.app.async.LegalAcceptanceRetryWorker
import com.brivevia.uav.app.receiver.OfflineSyncReceiver
import com.brivevia.uav.app.service.AirdataJobService
import com.brivevia.uav.app.service.AirdataService
import com.brivevia.uav.core.common.work.SyncCleanupWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What the app starts in the background: at launch (IntroActivity) and on each start (AirDataApplication.onCreate). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AirDataApplication::class)
class BackgroundStartTest {
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun launcherStartsAirdataServiceWhoseJobArmsTheOfflineReplay() {
        startBackend()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(IntroActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == AirdataService::class.java.name }
        assertNull(alarms.nextScheduledAlarm)

        // The service hands the work to AirdataJobService and stops; the scheduler runs the job.
        Robolectric.buildService(AirdataService::class.java, started).create().startCommand(0, 1)
        val job = Robolectric.buildService(AirdataJobService::class.java).create().get()
        AirdataJobService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(job, Intent())

        // The offline alarm is armed: every minute it hands queued requests to OfflineSyncReceiver.
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(60_000L, alarm.interval)
        assertEquals(OfflineSyncReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }

    @Test
    fun nextStartRetriesAnUnsentTermsAcceptanceAndPrunesTheSyncHistory() {
        startBackend()
        signIn()
        // The terms are accepted offline (FirstLoginActivity's Accept): the record waits.
        setOnline(false)
        LegalAcceptanceAPI.recordAcceptance(app)
        assertTrue(LegalAcceptanceAPI.hasPending(app))
        setOnline(true)

        val work = WorkManager.getInstance(app)
        assertTrue(work.getWorkInfosByTag(SyncCleanupWorker::class.java.name).get().isEmpty())
        // The app's next start queues the retry and the signed-in user's history cleanup.
        (app as AirDataApplication).onCreate()
        assertEquals(1, work.getWorkInfosForUniqueWork(LegalAcceptanceAPI.WORK_RETRY_NOW).get().size)
        assertEquals(1, work.getWorkInfosByTag(SyncCleanupWorker::class.java.name).get().size)

        // WorkManager runs the retry through the app's worker factory; the stand-in records the acceptance.
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val worker = TestListenableWorkerBuilder<LegalAcceptanceRetryWorker>(app).setWorkerFactory(factory).build()
        var result: ListenableWorker.Result? = null
        Thread { result = runBlocking { worker.doWork() } }.start()
        awaitMain("retry") { result != null }
        assertEquals(ListenableWorker.Result.success(), result)
        assertFalse(LegalAcceptanceAPI.hasPending(app))
    }
}
