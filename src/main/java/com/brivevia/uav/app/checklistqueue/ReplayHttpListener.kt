package com.brivevia.uav.app.checklistqueue

import com.brivevia.uav.app.listener.IHttpStatusListener

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Turns an HTTP listener's callbacks into a single verdict:
 *  - onHttpStatus records the status and body; onSuccess and onError evaluate them;
 *  - onOffline, or an error with no recorded status, is not counted.
 */
class ReplayHttpListener(private val callback: VerdictCallback) : IHttpStatusListener {

    @Volatile private var status: Int? = null
    @Volatile private var body: String? = null
    /**
     * Only the first final callback reports; any later onSuccess, onError or onOffline is dropped.
     */
    private val reported = AtomicBoolean(false)

    override fun onHttpStatus(status: Int, body: String?) {
        this.status = status
        this.body = body
    }

    override fun onSuccess(response: String?) {
        // With no recorded status, success is judged as 200; the recorded body is preferred over
        // response.
        report(ChecklistReplayRules.evaluate(status ?: 200, body ?: response))
    }

    override fun onOffline() {
        report(ReplayVerdict.NotCounted(status = null))
    }

    override fun onError(error: String?) {
        val httpStatus = status
        // If onHttpStatus never ran, the error is not counted instead of being judged as a
        // rejection.
        report(if (httpStatus == null) ReplayVerdict.NotCounted(status = null)
        else ChecklistReplayRules.evaluate(httpStatus, body))
    }

    private fun report(verdict: ReplayVerdict) {
        if (reported.compareAndSet(false, true)) callback.onVerdict(verdict)
    }

}
