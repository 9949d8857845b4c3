/*
 * Bridges calls from a web page's JavaScript into Kotlin callbacks supplied by the host. The page
 * can ask for a refresh, report its content height, or submit a form payload. A height report is
 * turned into a Dp height, marks the view initialized and clears progress, in that order. A
 * submission either shows a dialog or is parsed from JSON into a string map for onLaancSubmit.
 * WebView runs these methods on its own background thread, not the main thread.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.compose.ui.unit.Dp
import com.brivevia.uav.core.common.helpers.DialogUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class CustomWebAppInterface(
    private val context: Context,
    private val onUpdateHeight: (Dp) -> Unit,
    private val onRequestRefresh: () -> Unit,
    private val onProgressChange: (Float) -> Unit,
    private val setInitialized: (Boolean) -> Unit,
    private val onLaancSubmit: ((Map<String, String>) -> Unit)? = null,
) {
    @JavascriptInterface
    fun requestRefresh() {
        Log.d("CustomScrollableWebView", "JavascriptInterface#requestRefresh")
        onRequestRefresh()
    }

    @JavascriptInterface
    fun submitLaanc(jsonPayload: String, missingReasons: Boolean) {
        // When missingReasons is true, the payload is ignored and only a dialog whose OK button
        // does nothing is shown.
        if (missingReasons) {
            DialogUtils.showDialog(
                context = context,
                title = "Further Coordination",
                message = "Please explain the additional safety precautions you will take for each Further Coordination.",
                positiveButtonText = context.getString(android.R.string.ok),
                positiveButtonAction = { _, _ -> }
            )
        } else {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val mapType = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val adapter = moshi.adapter<Map<String, String>>(mapType)
            // A JSON null literal yields null, which becomes an empty map; malformed JSON or
            // non-string values make fromJson throw.
            val map = adapter.fromJson(jsonPayload) ?: emptyMap()
            // Without an onLaancSubmit callback, the parsed map is dropped.
            onLaancSubmit?.invoke(map)
        }
    }

    @JavascriptInterface
    fun resize(height: Float) {
        val density = context.resources.displayMetrics.density
        // Page height in CSS pixels already matches dp, e.g. 300 stays 300 at density 2.0.
        val webViewHeightDp: Float = height
        Log.d("CustomScrollableWebView", "JavascriptInterface#resize: height[$height] | density[$density] | webViewHeight[$webViewHeightDp]")

        // Zero or negative heights return early, so none of the three callbacks fire.
        if (webViewHeightDp <= 0f) return

        Log.d(
            "CustomScrollableWebView",
            "[JS->Interface] forwarding height dp=${Dp(webViewHeightDp)}"
        )
        onUpdateHeight(Dp(webViewHeightDp))
        setInitialized(true)
        onProgressChange(-1f)
    }
}
