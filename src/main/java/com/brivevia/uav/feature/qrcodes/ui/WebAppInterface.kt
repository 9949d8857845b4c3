/*
 * Receives calls from page JavaScript in a WebView and turns them into the Kotlin callbacks given
 * at construction. Only methods marked @JavascriptInterface can be called from the page, and the
 * WebView runs them on its own background thread rather than the main thread. Methods taking JSON
 * read each field with a default, log malformed input and fire no callback, while resize checks
 * the scaled height and reports it in dp.
 */
package com.brivevia.uav.feature.qrcodes.ui

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.models.SavedSharedRoom
import org.json.JSONObject

// JavaScript bridge forwarding web view callbacks
internal class WebAppInterface(
    private val context: Context,
    private val debugTag: String,
    private val userId: String,
    private val onUpdateHeight: (Dp) -> Unit,
    private val onRequestRefresh: () -> Unit,
    private val onOpenQRStreamDialog: (SavedSharedRoom) -> Unit,
    private val onInvalidQRCode: (String) -> Unit,
    private val onProgressChange: (Float) -> Unit,
    private val setInitialized: (Boolean) -> Unit
) {

    @JavascriptInterface
    fun openQRStreamDialog(jsonArgs: String) {
        Log.d(debugTag, "JavascriptInterface#openQRStreamDialog")
        try {
            // A malformed string makes JSONObject throw, which is caught below; missing keys fall
            // back to defaults, so {"share_hash":"a"} gives an empty url and name, expiration 0
            // and pin 0.
            val json = JSONObject(jsonArgs)
            val share_url = json.optString("share_url", "")
            val share_hash = json.optString("share_hash", "")
            val share_name = json.optString("share_name", "")
            val expiration = json.optLong("expiration", 0)
            val pin_code = json.optInt("pin_code", 0)
            val time_left_string = json.optString("time_left_string", "")

            // Arguments are passed by position, so reordering them here changes which field
            // receives which value; userId comes from construction, not from the page.
            onOpenQRStreamDialog(
                SavedSharedRoom(
                    userId,
                    share_hash,
                    share_name,
                    share_url,
                    expiration,
                    time_left_string,
                    pin_code
                )
            )
        } catch (e: Exception) {
            Log.e(debugTag, "Failed to parse openQRStreamDialog arguments", e)
        }
    }

    @JavascriptInterface
    fun invalidQRCode(jsonArgs: String) {
        Log.d(debugTag, "JavascriptInterface#invalidQRCode")
        try {
            val json = JSONObject(jsonArgs)
            // A missing key gives an empty message, which is still passed on.
            val error_message = json.optString("error_message", "")
            onInvalidQRCode(error_message)
        } catch (e: Exception) {
            Log.e(debugTag, "Failed to parse invalidQRCode arguments", e)
        }
    }

    @JavascriptInterface
    fun requestRefresh() {
        Log.d(debugTag, "JavascriptInterface#requestRefresh")
        onRequestRefresh()
    }

    @JavascriptInterface
    fun resize(height: Float, source: String) {
        Log.d(debugTag, "JavascriptInterface#resize from $source")
        resize(height)
    }

    @JavascriptInterface
    fun resize(height: Float) {
        val density = context.resources.displayMetrics.density
        // With height 200 at density 2.75 this gives 550 px; the value is only logged and used to
        // reject sizes, while the callback receives 200.dp.
        val webViewHeight = height * density
        Log.d(debugTag, "JavascriptInterface#resize: height[$height] | density[$density] | webViewHeight[$webViewHeight]")
        // A zero or negative height returns before any callback, leaving the initialized flag and
        // progress as they were.
        if (webViewHeight <= 0) {
            return
        }

        onUpdateHeight(height.dp)

        setInitialized(true)
        // Every positive resize marks the view initialized and then sends -1f as the progress.
        onProgressChange(-1f)
    }
}
