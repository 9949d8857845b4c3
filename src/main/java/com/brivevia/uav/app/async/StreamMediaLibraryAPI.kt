/*
 * Requests the stream media list through the inherited performApiCall, parses the returned body as
 * a JSON array of StreamMediaInfo with Moshi, and hands the result to the caller's callback as an
 * array. A non-empty parsed list goes to onSuccess. A parse exception goes to onFailure with a
 * message, and a null or empty list goes to onFailure carrying the raw body itself. Transport
 * failures and offline status are logged and forwarded unchanged.
 */
package com.brivevia.uav.app.async

import android.util.Log
import com.brivevia.uav.core.common.models.StreamMediaInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * Fetches the streaming media library list.
 *
 * Diagnostics (tag `MediaListDebug`):
 *  - logs the raw HTTP body of the response (capped)
 *  - logs each parsed StreamMediaInfo item's id, pilotName, roomName, URLs, capabilities and isLive
 *  - logs which outcome (onSuccess, onFailure or onOffline) was delivered.
 */
class StreamMediaLibraryAPI @Inject constructor(private val moshi: Moshi) : BasicAPI() {

    /**
     * The base is the string form of APIEndpoint.StreamMediaLibrary, the same value the request
     * log prints.
     */
    override fun getApiBase(): String = APIEndpoint.StreamMediaLibrary.toString()

    fun requestMediaList(callback: APICallback<Array<StreamMediaInfo>>) {
        Log.i(LOG_TAG, "requestMediaList: invoking API base=${APIEndpoint.StreamMediaLibrary}")
        performApiCall(object : APICallback<String> {

            override fun onSuccess(response: String) {
                Log.i(LOG_TAG, "requestMediaList onSuccess: raw response length=${response.length}")
                // Log at most the first 2KB to keep logcat usable.
                Log.d(LOG_TAG, "requestMediaList raw body (first 2KB): ${response.take(2048)}")

                // Moshi needs the generic type List<StreamMediaInfo> spelled out at runtime,
                // because the Kotlin type argument is erased; this builds it for the adapter
                // lookup.
                val listType: ParameterizedType = Types.newParameterizedType(
                    List::class.java,
                    StreamMediaInfo::class.java
                )
                val adapter: JsonAdapter<List<StreamMediaInfo>> = moshi.adapter(listType)

                // A malformed body throws here. The catch reports onFailure and returns from
                // onSuccess, so the branch below never runs. A JSON literal null yields null
                // instead of throwing.
                val streamMedia: List<StreamMediaInfo>? = try {
                    adapter.fromJson(response)
                } catch (ex: Exception) {
                    Log.w(LOG_TAG, "requestMediaList: JSON parse failed: ${ex.message}", ex)
                    callback.onFailure("Failed to parse media list: ${ex.message}")
                    return
                }

                // Both a JSON null and an empty array land here, so the caller gets a failure
                // whose message is the raw body rather than a success with no items; for example,
                // a body of [] reaches onFailure("[]").
                if (streamMedia.isNullOrEmpty()) {
                    Log.w(
                        LOG_TAG,
                        "requestMediaList: parsed list is null-or-empty " +
                            "(parsed=${streamMedia?.size}); reporting onFailure with raw body"
                    )
                    // Treat empty/null as failure, carrying the raw body.
                    callback.onFailure(response)
                } else {
                    Log.i(LOG_TAG, "requestMediaList: parsed ${streamMedia.size} items")
                    streamMedia.forEachIndexed { i, item ->
                        Log.i(
                            LOG_TAG,
                            "  [#$i] id=${item.id} pilot=${item.pilotName} room=${item.roomName} " +
                                "streamingUrl=${item.streamingUrl ?: "NULL"} " +
                                "whep=${item.webrtcWhepUrl ?: "NULL"} " +
                                "caps=${item.rtmpServerCapabilities ?: "NULL"} " +
                                "isLive=${item.isLive}/raw=${item.isLiveRaw}"
                        )
                    }
                    // The list is copied into a new array to match the callback's
                    // Array<StreamMediaInfo> type.
                    callback.onSuccess(streamMedia.toTypedArray())
                }
            }

            // Transport-level failure and offline outcomes pass straight through, so the caller
            // sees the same outcome that performApiCall reported.
            override fun onFailure(message: String) {
                Log.w(LOG_TAG, "requestMediaList onFailure: $message")
                callback.onFailure(message)
            }

            override fun onOffline() {
                Log.w(LOG_TAG, "requestMediaList onOffline")
                callback.onOffline()
            }
        })
    }

    companion object {
        private const val LOG_TAG = "MediaListDebug"
    }
}
