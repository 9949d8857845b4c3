/*
 * Wraps a callback-based HTTP client in suspend functions that report checklist submission
 * outcomes as Result values, and checks the locally stored offline request queue for a given
 * submission. Submit sends a POST to the form endpoint and update sends a PUT to that endpoint
 * with the submission id appended. Each request builds its own HttpCenter, so no state is shared
 * between calls. The queue check matches the same id against the last path segment of each queued
 * URL.
 */
package com.brivevia.uav.app.navigation

import android.util.Log
import com.brivevia.uav.app.async.APIEndpoint
import com.brivevia.uav.app.async.HttpCenter
import com.brivevia.uav.app.beans.request.OfflineRequest
import com.brivevia.uav.app.helper.AppContext
import com.brivevia.uav.app.listener.IHttpRequestListener
import com.brivevia.uav.app.storage.ProviderFactory
import com.brivevia.uav.app.storage.ProviderKeys
import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class ChecklistSubmitProviderImpl @Inject constructor() : ChecklistSubmitProvider {

    /**
     * Suspends until one listener callback fires. The isActive guards skip resuming a continuation
     * that is cancelled or already resumed, since resuming twice would throw. The response body is
     * discarded on success.
     */
    override suspend fun submitChecklist(formHash: String, missionHash: String, serializedBody: String): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            try {
                HttpCenter().sendPostRequest(
                    APIEndpoint.FormSubmit,
                    serializedBody,
                    object : IHttpRequestListener {
                        override fun onSuccess(response: String) {
                            if (continuation.isActive) continuation.resume(Result.success(Unit))
                        }

                        override fun onError(error: String?) {
                            // A null error message becomes an exception with an empty message.
                            if (continuation.isActive) continuation.resume(Result.failure(IllegalStateException(error.orEmpty())))
                        }

                        override fun onOffline() {
                            // Going offline is reported as a failure with the message "offline",
                            // not as a queued success.
                            if (continuation.isActive) continuation.resume(Result.failure(IllegalStateException("offline")))
                        }
                    },
                    true,
                    null
                )
            } catch (t: Throwable) {
                // A synchronous throw from starting the request becomes a failed Result instead of
                // escaping the coroutine.
                if (continuation.isActive) continuation.resume(Result.failure(t))
            }
        }

    /**
     * The id is concatenated directly after the endpoint's string form, so any path separator must
     * already be part of that string.
     */
    override suspend fun updateChecklist(formHash: String, missionHash: String, submissionId: String, serializedBody: String): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            try {
                HttpCenter().sendPutRequest(
                    APIEndpoint.FormSubmit.toString() + submissionId,
                    serializedBody,
                    object : IHttpRequestListener {
                        override fun onSuccess(response: String) {
                            if (continuation.isActive) continuation.resume(Result.success(Unit))
                        }

                        override fun onError(error: String?) {
                            if (continuation.isActive) continuation.resume(Result.failure(IllegalStateException(error.orEmpty())))
                        }

                        override fun onOffline() {
                            if (continuation.isActive) continuation.resume(Result.failure(IllegalStateException("offline")))
                        }
                    },
                    true,
                    null
                )
            } catch (t: Throwable) {
                if (continuation.isActive) continuation.resume(Result.failure(t))
            }
        }

    /**
     * Reads the offline request queue and checks whether any queued
     * request's URL still refers to this submission.
     */
    override suspend fun hasPendingOfflineSubmission(submissionId: String): Boolean {
        // An empty id never refers to a submission, so nothing can be pending for it.
        if (submissionId.isBlank()) return false
        // Any read, parse or context failure falls through to getOrElse, which logs it and answers
        // false.
        return runCatching {
            val app = AppContext.get()
            val provider = ProviderFactory.getProvider(app, ProviderKeys.Provider.AIRDATA)
            // "empty" is the default for a missing key and is treated like null or blank stored
            // data.
            val json = provider.read("user_requests", "empty")
            if (json.isNullOrEmpty() || json == "empty") return@runCatching false
            val type = object : TypeToken<List<OfflineRequest>>() {}.type
            val items: List<OfflineRequest>? = Gson().fromJson(json, type)
            // Worked example: for the URL "a/b/12/?x=1", the query is removed to give "a/b/12/",
            // the trailing slash is trimmed to give "a/b/12", and the last segment is "12".
            items.orEmpty().any { request ->
                val url = request.url
                // The id must equal the URL's whole last path segment, so id "12" does not match "123".
                url != null && url.substringBefore('?').trimEnd('/').substringAfterLast('/') == submissionId
            }
        }.getOrElse {
            Log.w("ChecklistSubmit", "hasPendingOfflineSubmission failed", it)
            false
        }
    }
}
