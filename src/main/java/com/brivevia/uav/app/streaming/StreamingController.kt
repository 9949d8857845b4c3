/*
 * Ends streaming by clearing the session's streaming flag, then sending StreamService an intent
 * carrying a stop action.
 */
package com.brivevia.uav.app.streaming

import android.content.Context
import android.content.Intent
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import kotlin.jvm.JvmStatic

object StreamingController {

    @JvmStatic
    fun stopStreaming(context: Context) {

        AppSession.setStreamingActive(false)

        // Stop foreground service
        val stopFSIntent = Intent(context, StreamService::class.java)
        stopFSIntent.action = "ACTION_STOP_FOREGROUND_SERVICE"
        // When isAndroid10Plus is true the intent goes through startForegroundService, otherwise
        // startService; either way the service receives the stop action.
        if (AndroidVersionExtensions.isAndroid10Plus) context.startForegroundService(stopFSIntent) else context.startService(stopFSIntent)
    }
}
