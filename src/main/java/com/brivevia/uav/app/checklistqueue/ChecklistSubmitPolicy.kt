package com.brivevia.uav.app.checklistqueue

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The direct-submit gate for checklist items: send immediately when possible,
 * otherwise queue.
 */
object ChecklistSubmitPolicy {

    /** The PUT method discriminant; only a PUT queues behind. */
    private const val METHOD_PUT = 2

    /** The message of the failure reported when an item was queued instead of sent. */
    const val QUEUED_MESSAGE = "offline"

    /**
     * Used when AuthFailed arrives with a null or blank reason.
     */
    private const val AUTH_FALLBACK_MESSAGE = "Not signed in"

    /**
     * True when a submit for [url] must queue behind an existing pending
     * request to the same url. Only a PUT queues behind.
     */
    @JvmStatic
    fun mustQueueBehind(
        method: Int,
        url: String,
        pendingUrls: Collection<String>,
    ): Boolean =
        method == METHOD_PUT && pendingUrls.any { it == url }

    /**
     * Send [body] when [isOnline] and it has no embedded photo tokens, otherwise
     * queue it. [done] is reported once: success on confirmation, or a failure
     * mapped from the verdict (NotCounted queues, Rejected reason, AuthFailed
     * message).
     */
    @JvmStatic
    fun submit(
        body: String,
        isOnline: () -> Boolean,
        send: (String, (ReplayVerdict, String?) -> Unit) -> Unit,
        enqueue: (String) -> Unit,
        done: (Result<Unit>) -> Unit,
    ) {
        // Only the first outcome is acted on, even if the send callback fires twice.
        val reported = AtomicBoolean(false)
        fun finish(result: Result<Unit>, queue: Boolean) {
            // compareAndSet lets only the first caller through, even across threads, so done runs
            // at most once.
            if (!reported.compareAndSet(false, true)) return
            try {
                if (queue) enqueue(body)
            } catch (cause: Throwable) {
                // A failed enqueue is reported in place of the intended result. An item meant to
                // be queued then ends in that failure, not "offline".
                done(Result.failure(cause))
                return
            }
            done(result)
        }
        // Queue without sending when offline or when the body still holds embedded photo tokens.
        val queuedMessage = Result.failure<Unit>(IllegalStateException(QUEUED_MESSAGE))
        // A body with unresolved photo tokens is never sent directly, even when online.
        if (!isOnline() || EmbeddedPhotoTokens.find(body).isNotEmpty()) {
            finish(queuedMessage, queue = true)
            return
        }
        try {
            // Rejected without a reason joins status and message, e.g. 422 and "submit" give "422:
            // submit". With both null the message is empty.
            send(body) { verdict, reason ->
                when (verdict) {
                    is ReplayVerdict.Confirmed -> finish(Result.success(Unit), queue = false)
                    is ReplayVerdict.NotCounted -> finish(queuedMessage, queue = true)
                    is ReplayVerdict.Rejected -> finish(
                        Result.failure(
                            IllegalStateException(
                                reason?.takeIf { it.isNotBlank() }
                                    ?: listOfNotNull(verdict.status?.toString(), verdict.message)
                                        .joinToString(": "),
                            ),
                        ),
                        queue = false,
                    )
                    is ReplayVerdict.AuthFailed -> finish(
                        Result.failure(
                            IllegalStateException(
                                reason?.takeIf { it.isNotBlank() } ?: AUTH_FALLBACK_MESSAGE,
                            ),
                        ),
                        queue = false,
                    )
                }
            }
        } catch (cause: Throwable) {
            // If send throws after its callback already finished, this failure is dropped. Before
            // that, it is reported without queueing.
            finish(Result.failure(cause), queue = false)
        }
    }
}
