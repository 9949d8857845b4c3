/*
 * Models one stream's media record as the backend sends it, decoded by Moshi, plus a sample
 * instance for demos. The record carries the owner's identity, location and share data,
 * per-protocol publish and play URLs, an optional WebRTC configuration and timestamps of the
 * latest session. Keys the backend may send in varying types go through the LenientStringOrNull
 * and LenientBoolean qualifiers, while liveness stays a raw string that the isLive getter
 * interprets on each read. The demo factory fills only the fields a viewer needs to show and play
 * a stream.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientBoolean
import com.brivevia.uav.core.common.adapters.LenientStringOrNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamMediaInfo(
    @Json(name = "userId")
    @LenientStringOrNull
    val userId: String? = null,

    @Json(name = "pilotId")
    @LenientStringOrNull
    val pilotId: String? = null,

    @Json(name = "id")
    @LenientStringOrNull
    val id: String? = null,

    @Json(name = "isLive")
    @LenientStringOrNull
    val isLiveRaw: String? = null,

    @Json(name = "personalProfileImageSrc")
    val userProfileImageUrl: String? = null,

    @Json(name = "fullAddress")
    val fullAddress: String? = null,

    @Json(name = "pilotFullName")
    val pilotName: String? = null,

    @Json(name = "shareLink")
    val shareLink: String? = null,

    @Json(name = "shareImageSrc")
    val previewImageUrl: String? = null,

    @Json(name = "room_name")
    val roomName: String? = null,

    @Json(name = "canView")
    @LenientBoolean
    val canView: Boolean = true,

    @Json(name = "streaming_url")
    val streamingUrl: String? = null,

    @Json(name = "streaming_url_fqdn")
    val streamingUrlFqdn: String? = null,

    @Json(name = "rtmp_play_url")
    val rtmpPlayUrl: String? = null,

    @Json(name = "rtmpt_play_url")
    val rtmptPlayUrl: String? = null,

    @Json(name = "rtsp_publish_url")
    val rtspPublishUrl: String? = null,

    @Json(name = "rtsp_play_url")
    val rtspPlayUrl: String? = null,

    @Json(name = "srt_publish_url")
    val srtPublishUrl: String? = null,

    @Json(name = "flv_play_url")
    val flvPlayUrl: String? = null,

    @Json(name = "hls_playlist_url")
    val hlsPlaylistUrl: String? = null,

    @Json(name = "jpg_play_url")
    val jpgPlayUrl: String? = null,

    @Json(name = "rtmp_server_capabilities")
    val rtmpServerCapabilities: String? = null,

    @Json(name = "rtmp_server_region")
    val rtmpServerRegion: String? = null,

    @Json(name = "webrtc_whip_url")
    val webrtcWhipUrl: String? = null,

    @Json(name = "webrtc_whep_url")
    val webrtcWhepUrl: String? = null,

    @Json(name = "webrtc_config")
    val webrtcConfig: WebRtcServerConfig? = null,

    @Json(name = "latest_stream_start_time")
    @LenientStringOrNull
    val latestStreamStartTime: String? = null,

    @Json(name = "latest_stream_end_time")
    @LenientStringOrNull
    val latestStreamEndTime: String? = null,

    @Json(name = "latest_stream_updated")
    @LenientStringOrNull
    val latestStreamUpdated: String? = null,
) {
    /** True when the backend reports the stream is currently active. */
    val isLive: Boolean
        get() = isLiveRaw == "1" || isLiveRaw.equals("true", ignoreCase = true)
}

/**
 * Demo `StreamMediaInfo` with a placeholder address and pilot name, `isLive` "0",
 * playing from [streamingUrl].
 */
fun demoStreamMediaInfo(
  streamingUrl: String = "rtmp://media.example/app/demo-room",
) = StreamMediaInfo(
  fullAddress = "Demo Address",
  pilotName = "Demo Pilot",
  isLiveRaw = "0",
  streamingUrl = streamingUrl,
)
