package com.brivevia.uav.app.checklistqueue

import android.content.Context
import android.util.Log

import com.android.volley.Request
import com.brivevia.uav.app.async.HttpCenter
import com.brivevia.uav.app.beans.request.OfflineRequest
import com.brivevia.uav.app.hdsync.jobs.ChecklistSyncJob
import com.brivevia.uav.app.helper.AlarmUtil
import com.brivevia.uav.app.listener.IHttpStatusListener
import com.brivevia.uav.app.settings.AppSession

/**
 * HTTP helpers for the offline request queue: replaying queued requests, enqueueing, scheduling
 * drains and single-shot sends.
 */
object OfflineQueueHttp {

    private const val TAG = "HTTP"

    /** Replay one queued request with its stored auth and report the hub's verdict via [callback]. */
    @JvmStatic
    fun dispatch(request: OfflineRequest, body: String?, userHash: String?, callback: VerdictCallback) {
        // ReplayHttpListener turns the HTTP outcome into a ReplayVerdict for callback; each branch
        // shares this one listener.
        val listener = ReplayHttpListener(callback)
        try {
            // Method codes: 0 = GET, 2 = PUT, anything else is sent as POST.
            when (request.method) {
                Request.Method.GET -> HttpCenter().sendGetRequest(request.url, listener, false, userHash)
                Request.Method.PUT -> HttpCenter().sendPutRequest(request.url, body, listener, false, userHash)
                else -> HttpCenter().sendPostRequest(request.url, body, listener, false, userHash)
            }
        } catch (throwable: Throwable) {
            // Catching Throwable keeps a throw while sending from escaping the drain, so the
            // callback still gets exactly one verdict.
            Log.d(TAG, "Offline queue: could not dispatch request: " + throwable.message)
            // A failure to send is reported as a rejection at the submit stage.
            callback.onVerdict(ReplayVerdict.Rejected(null, null, "submit"))
        }
    }

    @JvmStatic
    fun enqueue(context: Context, method: Int, url: String, body: String?) {
        // Cache the checklist form name and mission title for the queue listing; both stay null
        // when they can't be read from the body.
        val names = runCatching { QueuedChecklistNames.forBody(body) }.getOrDefault(null to null)
        OfflineQueueStore.forApp(context).enqueue(
            method, url, body, AppSession.getUserHash(), AppSession.getUserUniqueId(),
            names.first, names.second)
        // Saving happens before both schedules, so any drain they start finds the new entry.
        AlarmUtil.startOfflineAlarm(context)
        ChecklistSyncJob.scheduleWhenNetworkAvailable(context)
    }

    @JvmStatic
    fun requestDrain(context: Context) {
        // A flush already holds the gate and has now been asked to run once more, so it picks up
        // the new entry without a new job.
        if (QueueFlushGate.SHARED.requestRerunIfBusy()) {
            return
        }
        // A running sync job drains the queue itself, so scheduling another would only duplicate
        // work.
        if (ChecklistSyncJob.isRunning()) {
            return
        }
        ChecklistSyncJob.scheduleWhenNetworkAvailable(context)
    }

    /**
     * Send [body] once (PUT when [method] is 2, otherwise POST) and report the hub's verdict plus the
     * last error text via [done]. Nothing is enqueued or stored.
     */
    @JvmStatic
    fun sendNow(method: Int, url: String, body: String, done: (ReplayVerdict, String?) -> Unit) {
        // Holds the last onError text; done reads it when the verdict arrives.
        var rawText: String? = null
        val replay = ReplayHttpListener { verdict -> done(verdict, rawText) }
        val capture = object : IHttpStatusListener {
            override fun onHttpStatus(statusCode: Int, body: String?) = replay.onHttpStatus(statusCode, body)
            override fun onSuccess(successMessage: String?) = replay.onSuccess(successMessage)
            override fun onOffline() = replay.onOffline()
            override fun onError(errorMsg: String?) {
                // Set before forwarding, since the replay listener may call done at once and done
                // reads rawText.
                rawText = errorMsg
                replay.onError(errorMsg)
            }
        }
        if (method == Request.Method.PUT) {
            HttpCenter().sendPutRequest(url, body, capture, false, null)
        } else {
            HttpCenter().sendPostRequest(url, body, capture, false, null)
        }
    }

    /**
     * Drains the queue inline: GET requests are replayed as stored, other requests go through
     * [EmbeddedPhotoReplay] first. Failures are only logged.
     */
    @JvmStatic
    fun drainWithoutUploads(context: Context) {
        try {
            val sender = QueueSender { req, auth, cb ->
                if (req.method == Request.Method.GET) {
                    dispatch(req, req.body, auth, cb)
                } else {
                    EmbeddedPhotoReplay.send(req.body, null,
                        { replayBody, replayCallback -> dispatch(req, replayBody, auth, replayCallback) }, cb)
                }
            }
            OfflineQueueDrain(
                OfflineQueueStore.forApp(context), sender,
                { AppSession.getUserUniqueId() }, { AppSession.getUserHash() },
                onConfirmed = { request -> HubSubmitTime.record(context, request) }
            ).run(false) { summary -> Log.d(TAG, "Offline queue drained inline: $summary") }
        } catch (throwable: Throwable) {
            // Inline drain failures are logged and swallowed; the caller never sees an exception.
            Log.d(TAG, "Offline queue: inline drain failed: " + throwable.message)
        }
    }
}
