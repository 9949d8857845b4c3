package com.brivevia.uav.app.async

import android.content.Context
import android.util.Log

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.brivevia.uav.app.helper.AppContext
import com.brivevia.uav.app.listener.IHttpRequestListener
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.storage.IProvider
import com.brivevia.uav.app.storage.ProviderFactory
import com.brivevia.uav.app.storage.ProviderKeys
import com.brivevia.uav.core.common.helpers.getTimeZoneOffsetInMinutes

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.json.JSONArray
import org.json.JSONObject

/**
 * Records the user's acceptance of the legal documents with the AirData API.
 *
 * Best-effort: an offline user or transient server error does not block the
 * app. The record is kept in durable pending storage until the backend
 * confirms it, and a WorkManager job re-sends anything still pending.
 */
object LegalAcceptanceAPI {

    private const val TAG = "LegalAcceptanceAPI"

    private const val KEY_USER_HASH = "user_hash"
    private const val KEY_BODY = "body"

    // One unique name for the immediate launch-time drain, one for the daily
    // periodic fallback, so rescheduling one never cancels the other.
    const val WORK_RETRY_NOW = "legal-acceptance-retry-now"
    const val WORK_RETRY_DAILY = "legal-acceptance-retry-daily"

    // The launch-time drain and the daily worker can run at the same moment.
    // This prevents them from opening two overlapping network requests for the
    // same pending record.
    private val sendLock = Mutex()

    @JvmStatic
    fun recordAcceptance(context: Context) {
        // Without a user hash nothing is stored and no retry is scheduled, so this acceptance is
        // never sent.
        val userHash = AppSession.getUserHash().orEmpty()
        if (userHash.isEmpty()) {
            Log.w(TAG, "No user hash; not recording legal acceptance")
            return
        }
        // The timestamp is in epoch seconds, so 1,700,000,123,456 ms becomes 1,700,000,123.
        val now = System.currentTimeMillis() / 1000
        val body = JSONObject().apply {
            put("terms_version", termsVersionCode())
            put("accepted_timestamp", now)
            put("accepted_datetime", localDateTime(now))
            put("accepted_datetime_offset", zoneOffsetMinutes())
            put("platform", "android")
            put("app_version", "2.3.0.23")
            put("app_build", 555)
        }

        // Persist first: whatever happens next (offline, crash, process death)
        // this record is not lost.
        addPending(context, userHash, body)
        Log.d(TAG, "Recording legal acceptance: $body")

        send(userHash, body, object : IHttpRequestListener {
            override fun onSuccess(response: String) {
                Log.d(TAG, "Legal acceptance recorded")
                // This removes only the entry whose user and serialized body match this request,
                // leaving other pending records queued.
                removePending(context, userHash, body)
            }

            override fun onError(error: String) {
                Log.w(TAG, "Failed to record legal acceptance, will retry: $error")
            }

            override fun onOffline() {
                Log.d(TAG, "Offline; legal acceptance will be retried")
            }
        })

        // This runs whatever the send outcome. KEEP leaves an existing daily schedule and its
        // timing untouched.
        scheduleDailyRetry(context)
    }

    /**
     * Schedules an immediate one-shot retry (with a network-connected
     * constraint) when something is still pending, so a relaunch does not
     * have to wait for the daily periodic worker.
     */
    @JvmStatic
    fun retryPendingOnLaunch(context: Context) {
        val pending = loadPending(context)
        // With nothing pending, neither the one-shot nor the daily worker is scheduled.
        if (pending.length() == 0) return

        Log.d(TAG, "Pending legal acceptance found at launch; scheduling retry")
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val oneTime = OneTimeWorkRequest.Builder(LegalAcceptanceRetryWorker::class.java)
            .setConstraints(constraints)
            .build()
        // KEEP means repeated launches before the one-shot runs do not queue a second drain.
        WorkManager.getInstance(context).enqueueUniqueWork(
            WORK_RETRY_NOW,
            ExistingWorkPolicy.KEEP,
            oneTime
        )
        // If cold-start is already online these retries will usually send now.
        // If not, keep the once-a-day periodic worker scheduled as the fallback.
        scheduleDailyRetry(context)
    }

    @JvmStatic
    fun hasPending(context: Context): Boolean = loadPending(context).length() > 0

    /**
     * Awaitable retry of everything in [loadPending]. Used by
     * [LegalAcceptanceRetryWorker], which needs a suspending call, not a listener.
     */
    suspend fun sendPending(context: Context): Boolean = sendLock.withLock {
        // This is a snapshot. Entries added during the loop are not sent in this pass but stay
        // stored for the next run.
        val pending = loadPending(context)
        for (i in 0 until pending.length()) {
            val entry = pending.getJSONObject(i)
            // getString and getJSONObject throw on an entry missing either key, which aborts the
            // whole pass.
            val userHash = entry.getString(KEY_USER_HASH)
            val body = entry.getJSONObject(KEY_BODY)
            Log.d(TAG, "Retrying legal acceptance: $body")
            if (sendAwait(userHash, body)) {
                Log.d(TAG, "Legal acceptance recorded on retry")
                removePending(context, userHash, body)
            } else {
                Log.w(TAG, "Legal acceptance retry failed; will try again")
            }
        }
        // This re-reads storage instead of trusting the loop, so anything added meanwhile makes
        // the result false.
        !hasPending(context)
    }

    /**
     * Kick off a recurring daily worker so an unrecorded or not-yet-delivered
     * acceptance keeps getting retried. Uses KEEP so an already-scheduled job
     * is not reset every time recordAcceptance is called.
     */
    private fun scheduleDailyRetry(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // One day is the repeat interval. With the initial delay below, the first periodic run
        // comes roughly two days after scheduling.
        val request = PeriodicWorkRequest.Builder(LegalAcceptanceRetryWorker::class.java, 1, TimeUnit.DAYS)
            // Avoid the first daily send running immediately in the same instant
            // the first-acceptance request already has a background request open.
            .setInitialDelay(1, TimeUnit.DAYS)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            WORK_RETRY_DAILY,
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    /**
     * This cancels only the daily job. A queued one-shot retry still runs.
     */
    fun cancelRetries(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_RETRY_DAILY)
    }

    // ------------------------------------------------------------------
    // Networking
    // ------------------------------------------------------------------

    internal fun send(userHash: String, body: JSONObject, listener: IHttpRequestListener) {
        HttpCenter().sendPostRequest(APIEndpoint.LegalAcceptance, body, listener, false, userHash)
    }

    private suspend fun sendAwait(userHash: String, body: JSONObject): Boolean {
        // The listener-style HTTP API is called on Main.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
            send(userHash, body, object : IHttpRequestListener {
                override fun onSuccess(response: String) {
                    if (cont.isActive) cont.resume(true)
                }

                override fun onError(error: String) {
                    if (cont.isActive) cont.resume(false)
                }

                override fun onOffline() {
                    // Can't make progress while offline; report failure.
                    if (cont.isActive) cont.resume(false)
                }
            })
            }
        }
    }

    // ------------------------------------------------------------------
    // Durable pending queue
    // ------------------------------------------------------------------

    private fun provider(context: Context): IProvider =
        ProviderFactory.getProvider(context.applicationContext ?: AppContext.get(), ProviderKeys.Provider.AIRDATA)

    @Synchronized
    private fun loadPending(context: Context): JSONArray {
        val raw = provider(context).read("pendingLegalAcceptances", "")
        if (raw.isNullOrEmpty()) return JSONArray()
        return try {
            JSONArray(raw)
        } catch (e: Exception) {
            // Corrupt value should not become a permanent retry poison pill.
            Log.w(TAG, "Pending legal acceptances unreadable; dropping: ${e.message}")
            JSONArray()
        }
    }

    @Synchronized
    private fun savePending(context: Context, pending: JSONArray) {
        provider(context).save(
            "pendingLegalAcceptances",
            if (pending.length() == 0) "" else pending.toString()
        )
    }

    @Synchronized
    private fun addPending(context: Context, userHash: String, body: JSONObject) {
        val pending = loadPending(context)
        val entry = JSONObject().apply {
            put(KEY_USER_HASH, userHash)
            put(KEY_BODY, body)
        }
        pending.put(entry)
        savePending(context, pending)
    }

    @Synchronized
    private fun removePending(context: Context, userHash: String, body: JSONObject) {
        val pending = loadPending(context)
        val remaining = JSONArray()
        for (i in 0 until pending.length()) {
            val entry = pending.getJSONObject(i)
            // optString returns "" for a missing hash, so such entries never match and are kept.
            val sameUser = entry.optString(KEY_USER_HASH) == userHash
            // A record is identified by its user and its serialized body.
            val sameBody = entry.optJSONObject(KEY_BODY)?.toString() == body.toString()
            if (!(sameUser && sameBody)) {
                remaining.put(entry)
            }
        }
        savePending(context, remaining)
    }

    // ------------------------------------------------------------------
    // Terms version + acceptance timestamp
    // ------------------------------------------------------------------

    private fun termsVersionCode(): Int = "2026-09-29".replace("-", "").toInt()

    /**
     * This is formatted in the device's default time zone, and the offset is sent alongside it.
     * Locale.US keeps the digits ASCII.
     */
    private fun localDateTime(epochSeconds: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        return format.format(Date(epochSeconds * 1000))
    }

    /**
     * Failure reports 0, which the server cannot tell apart from UTC.
     */
    private fun zoneOffsetMinutes(): Int = try {
        getTimeZoneOffsetInMinutes()
    } catch (e: Exception) {
        0
    }
}
