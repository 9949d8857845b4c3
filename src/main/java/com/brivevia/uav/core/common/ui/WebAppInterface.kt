/*
 * Receives calls from JavaScript in a WebView and forwards them to Kotlin callbacks supplied by
 * the host. When the page reports a positive height, resize scales it by screen density, passes it
 * to onUpdateHeight, then calls setInitialized(true) and onProgressChange(-1f). submitLaanc either
 * shows an explanatory dialog or parses a flat JSON object of string pairs with Moshi and hands it
 * to onLaancSubmit.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.helpers.DialogUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * This class acts as the communication bridge between the Javascript and the Native (Kotlin) layer.
 */
class WebAppInterface(
    private val context: Context,
    private val onUpdateHeight: (Dp) -> Unit,
    private val onRequestRefresh: () -> Unit,
    private val onProgressChange: (Float) -> Unit,
    private val setInitialized: (Boolean) -> Unit,
    private val onLaancSubmit: ((data: Map<String, String>?) -> Unit)? = null,
) {
    /* =========================================================================================
     * Javascript callback methods
     * =========================================================================================*/

    @JavascriptInterface
    fun resize(height: Float) {
        // Scales the page's height by screen density, e.g. height 200 at density 2.5 gives 500,
        // which is passed on as 500.dp.
        val normalizedHeight = (context.resources.displayMetrics.density * height)
        Log.d(
            "CustomScrollableWebView",
            "JavascriptInterface#resize: height[$height] | density[${context.resources.displayMetrics.density}] | webViewHeight[$normalizedHeight]"
        )
        // Zero or negative heights are ignored, so an empty report neither collapses the view nor
        // marks it initialized.
        if (normalizedHeight > 0) {
            onUpdateHeight(normalizedHeight.dp)
            setInitialized(true)
            onProgressChange(-1f)
        }
    }

    @JavascriptInterface
    fun requestRefresh() {
        Log.d("CustomScrollableWebView", "JavascriptInterface#requestRefresh")
        onRequestRefresh()
    }

    @JavascriptInterface
    fun submitLaanc(jsonPayload: String, missingReasons: Boolean) {
        // When the page reports missing reasons, only an informational dialog is shown and nothing
        // is parsed or submitted.
        if (missingReasons) {
            DialogUtils.showDialog(
                context = context,
                title = "Further Coordination",
                message = "Please explain the additional safety precautions you will take for each Further Coordination.",
                positiveButtonText = context.getString(android.R.string.ok),
                positiveButtonAction = { _, _ -> }
            )

            return
        }

        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        // Target type is Map<String, String>, so only a flat JSON object whose values are strings
        // parses.
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )

        val adapter = moshi.adapter<Map<String, String>>(type)

        // Returns null for a JSON null payload; malformed JSON throws instead.
        val data = adapter.fromJson(jsonPayload)

        // A null result becomes an empty map; without a callback the parsed data is dropped.
        onLaancSubmit?.invoke(data ?: mapOf())
    }
}
