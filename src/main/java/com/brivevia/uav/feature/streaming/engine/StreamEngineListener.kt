/*
 * Callbacks for the stream lifecycle: started, reconnect attempts, and ending with a reason.
 */
package com.brivevia.uav.feature.streaming.engine

interface StreamEngineListener {
    fun onStreamStarted()
    fun onStreamReconnecting(attempt: Int)
    fun onStreamEnded(reason: StreamEndReason)
}
