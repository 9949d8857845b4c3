package com.brivevia.uav.feature.streaming.transport

import java.net.URI

/**
 * Builds a WHIP endpoint on [hostOverride] from the app and stream path segments of [rtmpUrl],
 * for when the server didn't hand us one.
 *
 * Returns null if [rtmpUrl] isn't parseable, has an unsupported scheme, or doesn't carry both an
 * app and stream path segment.
 */
internal fun rewriteRtmpToWhip(
    rtmpUrl: String,
    hostOverride: String,
): String? {
    val uri = runCatching { URI.create(rtmpUrl) }.getOrNull() ?: return null
    if (uri.scheme?.lowercase() !in listOf("", "")) return null

    val segments =
        uri.path
            ?.trim(*charArrayOf())
            ?.split(*charArrayOf())
            ?.filter { it.isNotEmpty() }
            ?: return null
    if (segments.size < 2) return null

    val app = segments[0]
    val stream = segments[1]
    return "http://$hostOverride/rtc/v1/whip/?app=$app&stream=$stream"
}
