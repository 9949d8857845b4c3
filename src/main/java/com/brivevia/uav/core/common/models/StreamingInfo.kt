package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientBooleanOrNull
import com.squareup.moshi.Json

/**
 * Streaming info (streaming URLs, RTMP server, recording settings, rooms).
 */
data class StreamingInfo(
    val userId: String = "-1",
    @Json(name = "streaming_url") val streamingUrl: String? = null,
    @Json(name = "streaming_url_fqdn") val streamingUrlFqdn: String? = null,
    @Json(name = "rtmp_server_capabilities") val rtmpServerCapabilities: String? = null,
    @Json(name = "rtmp_server_region") val rtmpServerRegion: String? = null,
    // HLS / JPG playback URLs
    @Json(name = "hls_playlist_url") val hlsPlaylistUrl: String? = null,
    @Json(name = "jpg_play_url") val jpgPlayUrl: String? = null,
    // RTMP playback
    @Json(name = "rtmp_play_url") val rtmpPlayUrl: String? = null,
    @Json(name = "rtmpt_play_url") val rtmptPlayUrl: String? = null,
    // RTSP/SRT/FLV URLs
    @Json(name = "rtsp_publish_url") val rtspPublishUrl: String? = null,
    @Json(name = "rtsp_play_url") val rtspPlayUrl: String? = null,
    @Json(name = "srt_publish_url") val srtPublishUrl: String? = null,
    @Json(name = "flv_play_url") val flvPlayUrl: String? = null,
    @Json(name = "webrtc_whip_url") val webrtcWhipUrl: String? = null,
    @Json(name = "webrtc_whep_url") val webrtcWhepUrl: String? = null,
    @Json(name = "webrtc_config") val webrtcConfig: WebRtcServerConfig? = null,
    @LenientBooleanOrNull @Json(name = "recording_is_visible") val recordingIsVisible: Boolean? = null,
    @LenientBooleanOrNull @Json(name = "recording_default") val recordingDefault: Boolean? = null,
    @LenientBooleanOrNull @Json(name = "recording_locked") val recordingLocked: Boolean? = null,
    @LenientBooleanOrNull @Json(name = "recording_licensed") val recordingLicensed: Boolean? = null,
    @Json(name = "recording_disabled_reason") val recordingDisabledReason: String? = null,
    @Json(name = "is_live") val isLive: String? = null,
    @Json(name = "is_live_raw") val isLiveRaw: String? = null,
    @Json(name = "latest_stream_start_time") val latestStreamStartTime: String? = null,
    @Json(name = "latest_stream_end_time") val latestStreamEndTime: String? = null,
    @Json(name = "latest_stream_updated") val latestStreamUpdated: String? = null,
    @Json(name = "server_time") val serverTime: Long? = null,
    @Json(name = "inTrialMessage") val inTrialMessage: String? = null,
    // Room streaming capability flag.
    @Json(name = "room_streaming_enabled") val roomStreamingEnabled: Int? = 0,
    // Rooms available to the user and rooms shared with the user;
    // default to an empty list when the keys are absent.
    @Json(name = "available_rooms") val availableRooms: List<AvailableRoom> = emptyList(),
    @Json(name = "saved_shared_rooms") val savedSharedRooms: List<SavedSharedRoom> = emptyList(),
    @Json(name = "error") val error: StreamingInfoError? = null,
)
