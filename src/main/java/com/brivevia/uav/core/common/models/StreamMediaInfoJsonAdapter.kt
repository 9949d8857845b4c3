/*
 * Converts between JSON objects and StreamMediaInfo for Moshi. It maps 29 JSON keys onto
 * constructor parameters; some keys are snake_case and some are renamed, such as pilotFullName to
 * pilotName. fromJson matches each key against a fixed options table, decodes the value with one
 * of four delegate adapters chosen per field, and clears that field's bit in an int mask. If every
 * key was seen, it calls the primary constructor. Otherwise it looks up the Kotlin defaults
 * constructor once, caches it, and passes the mask so that absent fields take their declared
 * defaults. toJson writes all 29 keys in the same order through the same delegates.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientBoolean
import com.brivevia.uav.core.common.adapters.LenientStringOrNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StreamMediaInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamMediaInfo>() {
  /**
   * Position in this list is the index that selectName returns, so index i must match branch i in
   * fromJson and mask bit 1 shl i. Inserting a key in the middle shifts every later branch and
   * bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "userId",
    "pilotId",
    "id",
    "isLive",
    "personalProfileImageSrc",
    "fullAddress",
    "pilotFullName",
    "shareLink",
    "shareImageSrc",
    "room_name",
    "canView",
    "streaming_url",
    "streaming_url_fqdn",
    "rtmp_play_url",
    "rtmpt_play_url",
    "rtsp_publish_url",
    "rtsp_play_url",
    "srt_publish_url",
    "flv_play_url",
    "hls_playlist_url",
    "jpg_play_url",
    "rtmp_server_capabilities",
    "rtmp_server_region",
    "webrtc_whip_url",
    "webrtc_whep_url",
    "webrtc_config",
    "latest_stream_start_time",
    "latest_stream_end_time",
    "latest_stream_updated",
  )

  // Lenient adapters for the fields annotated with LenientStringOrNull/LenientBoolean.
  private val lenientStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    setOf(LenientStringOrNull()),
    "userId",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userProfileImageUrl")

  /**
   * Declared with a non-null Boolean type, yet fromJson still treats a null result from it as
   * possible and rejects that result for canView.
   */
  private val lenientBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(LenientBoolean()), "canView")

  /**
   * Delegate for the nested webrtc_config object; a JSON null there is stored as a null
   * webrtcConfig.
   */
  private val webRtcServerConfigAdapter: JsonAdapter<WebRtcServerConfig?> =
      moshi.adapter(WebRtcServerConfig::class.java, emptySet(), "webrtcConfig")

  /**
   * Defaults constructor, found by reflection on first use and reused afterwards. Volatile makes a
   * stored constructor visible to other threads. Two threads racing on first use each look it up
   * and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<StreamMediaInfo>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("StreamMediaInfo").append(')') }

  /**
   * Reads one JSON object whose keys may arrive in any order. Unknown keys are skipped. A repeated
   * key overwrites the earlier value, because its mask bit is already cleared.
   */
  override fun fromJson(reader: JsonReader): StreamMediaInfo {
    var userId: String? = null
    var pilotId: String? = null
    var id: String? = null
    var isLiveInt: String? = null
    var userProfileImageUrl: String? = null
    var fullAddress: String? = null
    var pilotName: String? = null
    var shareLink: String? = null
    var previewImageUrl: String? = null
    var roomName: String? = null
    // Placeholder only: when canView is absent, its mask bit stays set and the defaults
    // constructor uses the declared default instead of this false.
    var canView: Boolean = false
    var streamingUrl: String? = null
    var streamingUrlFqdn: String? = null
    var rtmpPlayUrl: String? = null
    var rtmptPlayUrl: String? = null
    var rtspPublishUrl: String? = null
    var rtspPlayUrl: String? = null
    var srtPublishUrl: String? = null
    var flvPlayUrl: String? = null
    var hlsPlaylistUrl: String? = null
    var jpgPlayUrl: String? = null
    var rtmpServerCapabilities: String? = null
    var rtmpServerRegion: String? = null
    var webrtcWhipUrl: String? = null
    var webrtcWhepUrl: String? = null
    var webrtcConfig: WebRtcServerConfig? = null
    var latestStreamStartTime: String? = null
    var latestStreamEndTime: String? = null
    var latestStreamUpdated: String? = null
    // All 32 bits start set, and each field seen clears bit 1 shl index, so a bit still set
    // afterwards means that key never appeared. Example: input with only userId and canView gives
    // -1 and not 0x1 and not 0x400 = 0xFFFFFBFE.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are consumed, so the reader is left positioned on the next
          // name.
          reader.skipValue()
        }
        0 -> {
          userId = lenientStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is passed on
          // as null rather than replaced by the property's default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          pilotId = lenientStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          id = lenientStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // The isLive key is read as a possibly null string and handed to the isLiveRaw
          // parameter; it is not converted to a Boolean here.
          isLiveInt = lenientStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          userProfileImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          fullAddress = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          pilotName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          shareLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          previewImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          roomName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          // Unlike the string fields, canView cannot hold null. A present key whose value decodes
          // to null throws a JsonDataException that names canView and the reader path, which
          // aborts the whole parse.
          canView = lenientBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canView",
              "canView", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          streamingUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          streamingUrlFqdn = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          rtmpPlayUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          rtmptPlayUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          rtspPublishUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          rtspPlayUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          srtPublishUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          flvPlayUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          hlsPlaylistUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          jpgPlayUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          rtmpServerCapabilities = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          rtmpServerRegion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          webrtcWhipUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          webrtcWhepUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          webrtcConfig = webRtcServerConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          latestStreamStartTime = lenientStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          latestStreamEndTime = lenientStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          latestStreamUpdated = lenientStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
      }
    }
    reader.endObject()
    // 0xE0000000 is -1 with bits 0 to 28 cleared, meaning every one of the 29 keys was seen. Bits
    // 29 to 31 belong to no field and stay set. Only in this case is the primary constructor
    // called directly, with no defaults.
    if (mask0 == 0xe0000000.toInt()) {
      return StreamMediaInfo(
        userId = userId,
        pilotId = pilotId,
        id = id,
        isLiveRaw = isLiveInt,
        userProfileImageUrl = userProfileImageUrl,
        fullAddress = fullAddress,
        pilotName = pilotName,
        shareLink = shareLink,
        previewImageUrl = previewImageUrl,
        roomName = roomName,
        canView = canView,
        streamingUrl = streamingUrl,
        streamingUrlFqdn = streamingUrlFqdn,
        rtmpPlayUrl = rtmpPlayUrl,
        rtmptPlayUrl = rtmptPlayUrl,
        rtspPublishUrl = rtspPublishUrl,
        rtspPlayUrl = rtspPlayUrl,
        srtPublishUrl = srtPublishUrl,
        flvPlayUrl = flvPlayUrl,
        hlsPlaylistUrl = hlsPlaylistUrl,
        jpgPlayUrl = jpgPlayUrl,
        rtmpServerCapabilities = rtmpServerCapabilities,
        rtmpServerRegion = rtmpServerRegion,
        webrtcWhipUrl = webrtcWhipUrl,
        webrtcWhepUrl = webrtcWhepUrl,
        webrtcConfig = webrtcConfig,
        latestStreamStartTime = latestStreamStartTime,
        latestStreamEndTime = latestStreamEndTime,
        latestStreamUpdated = latestStreamUpdated,
      )
    } else {
      // At least one key was missing, so the synthetic constructor that takes the mask is needed
      // to apply defaults.
      @Suppress("UNCHECKED_CAST") // constructorRef is mutated by concurrent threads safely
      var localConstructor: Constructor<StreamMediaInfo>? = constructorRef
      if (localConstructor == null) {
        // The parameter types must list the 29 properties in declaration order, with canView as
        // primitive boolean at index 10, followed by the int mask and the marker type. Any change
        // to StreamMediaInfo's constructor requires changing this list and the argument list below
        // together, or getDeclaredConstructor throws NoSuchMethodException.
        localConstructor = StreamMediaInfo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, WebRtcServerConfig::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Cached so the reflective lookup happens once per adapter instance rather than on every
        // parse.
        this.constructorRef = localConstructor
      }
      // Arguments follow the same order as the types above. The mask tells the constructor which
      // positions to replace with defaults, and the final null fills the marker slot. With the
      // 0xFFFFFBFE example, userId and canView are kept and the other 27 fields take their
      // defaults.
      return localConstructor.newInstance(
          userId, // 0
          pilotId, // 1
          id, // 2
          isLiveInt, // 3
          userProfileImageUrl, // 4
          fullAddress, // 5
          pilotName, // 6
          shareLink, // 7
          previewImageUrl, // 8
          roomName, // 9
          canView, // 10
          streamingUrl, // 11
          streamingUrlFqdn, // 12
          rtmpPlayUrl, // 13
          rtmptPlayUrl, // 14
          rtspPublishUrl, // 15
          rtspPlayUrl, // 16
          srtPublishUrl, // 17
          flvPlayUrl, // 18
          hlsPlaylistUrl, // 19
          jpgPlayUrl, // 20
          rtmpServerCapabilities, // 21
          rtmpServerRegion, // 22
          webrtcWhipUrl, // 23
          webrtcWhepUrl, // 24
          webrtcConfig, // 25
          latestStreamStartTime, // 26
          latestStreamEndTime, // 27
          latestStreamUpdated, // 28
          mask0,
          null,
      )
    }
  }

  /**
   * Writes every key in a fixed order, including fields that are null; whether those null pairs
   * reach the output depends on the writer's serializeNulls setting. Property names are mapped
   * back to the JSON names, so renamed keys come out under the same names that fromJson accepts.
   */
  override fun toJson(writer: JsonWriter, value_: StreamMediaInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    lenientStringAdapter.toJson(writer, value_.userId)
    writer.name("pilotId")
    lenientStringAdapter.toJson(writer, value_.pilotId)
    writer.name("id")
    lenientStringAdapter.toJson(writer, value_.id)
    writer.name("isLive")
    // isLiveRaw goes out under the isLive key through the lenient string adapter, matching the
    // adapter fromJson reads it with.
    lenientStringAdapter.toJson(writer, value_.isLiveRaw)
    writer.name("personalProfileImageSrc")
    stringAdapter.toJson(writer, value_.userProfileImageUrl)
    writer.name("fullAddress")
    stringAdapter.toJson(writer, value_.fullAddress)
    writer.name("pilotFullName")
    stringAdapter.toJson(writer, value_.pilotName)
    writer.name("shareLink")
    stringAdapter.toJson(writer, value_.shareLink)
    writer.name("shareImageSrc")
    stringAdapter.toJson(writer, value_.previewImageUrl)
    writer.name("room_name")
    stringAdapter.toJson(writer, value_.roomName)
    writer.name("canView")
    lenientBooleanAdapter.toJson(writer, value_.canView)
    writer.name("streaming_url")
    stringAdapter.toJson(writer, value_.streamingUrl)
    writer.name("streaming_url_fqdn")
    stringAdapter.toJson(writer, value_.streamingUrlFqdn)
    writer.name("rtmp_play_url")
    stringAdapter.toJson(writer, value_.rtmpPlayUrl)
    writer.name("rtmpt_play_url")
    stringAdapter.toJson(writer, value_.rtmptPlayUrl)
    writer.name("rtsp_publish_url")
    stringAdapter.toJson(writer, value_.rtspPublishUrl)
    writer.name("rtsp_play_url")
    stringAdapter.toJson(writer, value_.rtspPlayUrl)
    writer.name("srt_publish_url")
    stringAdapter.toJson(writer, value_.srtPublishUrl)
    writer.name("flv_play_url")
    stringAdapter.toJson(writer, value_.flvPlayUrl)
    writer.name("hls_playlist_url")
    stringAdapter.toJson(writer, value_.hlsPlaylistUrl)
    writer.name("jpg_play_url")
    stringAdapter.toJson(writer, value_.jpgPlayUrl)
    writer.name("rtmp_server_capabilities")
    stringAdapter.toJson(writer, value_.rtmpServerCapabilities)
    writer.name("rtmp_server_region")
    stringAdapter.toJson(writer, value_.rtmpServerRegion)
    writer.name("webrtc_whip_url")
    stringAdapter.toJson(writer, value_.webrtcWhipUrl)
    writer.name("webrtc_whep_url")
    stringAdapter.toJson(writer, value_.webrtcWhepUrl)
    writer.name("webrtc_config")
    // The nested config is delegated whole, and a null webrtcConfig is handed to the delegate as
    // null.
    webRtcServerConfigAdapter.toJson(writer, value_.webrtcConfig)
    writer.name("latest_stream_start_time")
    lenientStringAdapter.toJson(writer, value_.latestStreamStartTime)
    writer.name("latest_stream_end_time")
    lenientStringAdapter.toJson(writer, value_.latestStreamEndTime)
    writer.name("latest_stream_updated")
    lenientStringAdapter.toJson(writer, value_.latestStreamUpdated)
    writer.endObject()
  }
}
