/*
 * Converts WebRtcServerConfig to and from a JSON object with snake_case keys, using one shared
 * nullable adapter per value type. fromJson walks the object's keys through the options table,
 * reads each known value with the matching adapter, and clears that key's bit in a 17-bit presence
 * mask. The mask then picks how the object is built: the plain constructor when every key
 * appeared, otherwise the Kotlin defaults constructor, which is found by reflection once and
 * cached in constructorRef. toJson writes the same 17 keys in the same order as the options table.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientBooleanOrNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebRtcServerConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<WebRtcServerConfig>() {
  /**
   * The position of each key in this list is the index selectName returns, so each when branch in
   * fromJson and its mask bit depend on this order; adding or reordering a key means updating
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_bitrate_bps", "start_bitrate_bps",
      "min_bitrate_bps", "framerate", "audio_agc_enabled", "audio_target_rms",
      "audio_max_gain", "audio_noise_floor_rms", "target_width", "target_height",
      "degradation_preference", "disconnect_grace_ms", "reconnect_cooldown_ms",
      "first_retry_delay_ms", "fast_retry_delay_ms", "max_reconnect_cooldown_ms",
      "264_high_profile")

  /**
   * One adapter per type serves every field of that type; the trailing name only labels errors.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxBitrateBps")

  /**
   * The LenientBooleanOrNull qualifier makes Moshi pick the adapter registered for that
   * annotation; both audio_agc_enabled and 264_high_profile go through it, for reading and for
   * writing.
   */
  private val nullableBooleanAtLenientBooleanOrNullAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(LenientBooleanOrNull()),
      "audioAgcEnabled")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "audioMaxGain")

  private val nullableDegradationPreferenceModeAdapter: JsonAdapter<DegradationPreferenceMode?> = moshi.adapter(DegradationPreferenceMode::class.java,
      emptySet(), "degradationPreference")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "disconnectGraceMs")

  /**
   * Cached across calls so the reflective lookup happens once per adapter; Volatile makes a stored
   * value visible to other threads, and concurrent first calls at worst each look it up and store
   * an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<WebRtcServerConfig>? = null

  /**
   * Returns a fixed label naming the target type.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WebRtcServerConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): WebRtcServerConfig {
    var maxBitrateBps: Int? = null
    var startBitrateBps: Int? = null
    var minBitrateBps: Int? = null
    var framerate: Int? = null
    var audioAgcEnabled: Boolean? = null
    var audioTargetRms: Int? = null
    var audioMaxGain: Float? = null
    var audioNoiseFloorRms: Int? = null
    var targetWidth: Int? = null
    var targetHeight: Int? = null
    var degradationPreference: DegradationPreferenceMode? = null
    var disconnectGraceMs: Long? = null
    var reconnectCooldownMs: Long? = null
    var firstRetryDelayMs: Long? = null
    var fastRetryDelayMs: Long? = null
    var maxReconnectCooldownMs: Long? = null
    var h264HighProfile: Boolean? = null
    // Starts with all 32 bits set; bit n stands for the key at options index n and is cleared when
    // that key is read, even if its value is JSON null, so an explicit null overrides a
    // constructor default.
    var mask: Int = -1
    reader.beginObject()
    // A repeated key is read again and the later value wins; its bit is already cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // max_bitrate_bps
          maxBitrateBps = nullableIntAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          // start_bitrate_bps
          startBitrateBps = nullableIntAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // min_bitrate_bps
          minBitrateBps = nullableIntAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          // framerate
          framerate = nullableIntAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        4 -> {
          // audio_agc_enabled
          audioAgcEnabled = nullableBooleanAtLenientBooleanOrNullAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }
        5 -> {
          // audio_target_rms
          audioTargetRms = nullableIntAdapter.fromJson(reader)
          mask = mask and (32.inv())
        }
        6 -> {
          // audio_max_gain
          audioMaxGain = nullableFloatAdapter.fromJson(reader)
          mask = mask and (64.inv())
        }
        7 -> {
          // audio_noise_floor_rms
          audioNoiseFloorRms = nullableIntAdapter.fromJson(reader)
          mask = mask and (128.inv())
        }
        8 -> {
          // target_width
          targetWidth = nullableIntAdapter.fromJson(reader)
          mask = mask and (256.inv())
        }
        9 -> {
          // target_height
          targetHeight = nullableIntAdapter.fromJson(reader)
          mask = mask and (512.inv())
        }
        10 -> {
          // degradation_preference
          degradationPreference = nullableDegradationPreferenceModeAdapter.fromJson(reader)
          mask = mask and (1024.inv())
        }
        11 -> {
          // disconnect_grace_ms
          disconnectGraceMs = nullableLongAdapter.fromJson(reader)
          mask = mask and (2048.inv())
        }
        12 -> {
          // reconnect_cooldown_ms
          reconnectCooldownMs = nullableLongAdapter.fromJson(reader)
          mask = mask and (4096.inv())
        }
        13 -> {
          // first_retry_delay_ms
          firstRetryDelayMs = nullableLongAdapter.fromJson(reader)
          mask = mask and (8192.inv())
        }
        14 -> {
          // fast_retry_delay_ms
          fastRetryDelayMs = nullableLongAdapter.fromJson(reader)
          mask = mask and (16384.inv())
        }
        15 -> {
          // max_reconnect_cooldown_ms
          maxReconnectCooldownMs = nullableLongAdapter.fromJson(reader)
          mask = mask and (32768.inv())
        }
        16 -> {
          // 264_high_profile
          h264HighProfile = nullableBooleanAtLenientBooleanOrNullAdapter.fromJson(reader)
          mask = mask and (65536.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFE0000 is the mask with the low 17 bits cleared, meaning all 17 keys were seen; the
    // upper 15 bits are never touched. Example: a body holding only "framerate": 30 leaves -1 and
    // ~8 = 0xFFFFFFF7, so the defaults path runs.
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xFFFE0000.toInt()) {
      // All parameters present
      WebRtcServerConfig(
          maxBitrateBps = maxBitrateBps,
          startBitrateBps = startBitrateBps,
          minBitrateBps = minBitrateBps,
          framerate = framerate,
          audioAgcEnabled = audioAgcEnabled,
          audioTargetRms = audioTargetRms,
          audioMaxGain = audioMaxGain,
          audioNoiseFloorRms = audioNoiseFloorRms,
          targetWidth = targetWidth,
          targetHeight = targetHeight,
          degradationPreference = degradationPreference,
          disconnectGraceMs = disconnectGraceMs,
          reconnectCooldownMs = reconnectCooldownMs,
          firstRetryDelayMs = firstRetryDelayMs,
          fastRetryDelayMs = fastRetryDelayMs,
          maxReconnectCooldownMs = maxReconnectCooldownMs,
          h264HighProfile = h264HighProfile
      )
    } else {
      // The defaults constructor takes the 17 values, the mask and a marker; Kotlin substitutes
      // the declared default for every parameter that has one and whose mask bit is still set, so
      // missing keys get defaults rather than null.
      val localConstructor: Constructor<WebRtcServerConfig> = this.constructorRef ?:
          WebRtcServerConfig::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Float::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          DegradationPreferenceMode::class.java, Long::class.javaObjectType,
          Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
          Long::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker slot; values of absent keys are still null here and are
      // replaced according to the mask.
      localConstructor.newInstance(maxBitrateBps, startBitrateBps, minBitrateBps, framerate,
          audioAgcEnabled, audioTargetRms, audioMaxGain, audioNoiseFloorRms, targetWidth,
          targetHeight, degradationPreference, disconnectGraceMs, reconnectCooldownMs,
          firstRetryDelayMs, fastRetryDelayMs, maxReconnectCooldownMs, h264HighProfile, mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WebRtcServerConfig?) {
    if (value_ == null) {
      // Only non-null configs are written; callers that need null output must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 17 keys are written every time in options order, including null fields; whether a null
    // value appears in the output depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("max_bitrate_bps")
    nullableIntAdapter.toJson(writer, value_.maxBitrateBps)
    writer.name("start_bitrate_bps")
    nullableIntAdapter.toJson(writer, value_.startBitrateBps)
    writer.name("min_bitrate_bps")
    nullableIntAdapter.toJson(writer, value_.minBitrateBps)
    writer.name("framerate")
    nullableIntAdapter.toJson(writer, value_.framerate)
    writer.name("audio_agc_enabled")
    nullableBooleanAtLenientBooleanOrNullAdapter.toJson(writer, value_.audioAgcEnabled)
    writer.name("audio_target_rms")
    nullableIntAdapter.toJson(writer, value_.audioTargetRms)
    writer.name("audio_max_gain")
    nullableFloatAdapter.toJson(writer, value_.audioMaxGain)
    writer.name("audio_noise_floor_rms")
    nullableIntAdapter.toJson(writer, value_.audioNoiseFloorRms)
    writer.name("target_width")
    nullableIntAdapter.toJson(writer, value_.targetWidth)
    writer.name("target_height")
    nullableIntAdapter.toJson(writer, value_.targetHeight)
    writer.name("degradation_preference")
    nullableDegradationPreferenceModeAdapter.toJson(writer, value_.degradationPreference)
    writer.name("disconnect_grace_ms")
    nullableLongAdapter.toJson(writer, value_.disconnectGraceMs)
    writer.name("reconnect_cooldown_ms")
    nullableLongAdapter.toJson(writer, value_.reconnectCooldownMs)
    writer.name("first_retry_delay_ms")
    nullableLongAdapter.toJson(writer, value_.firstRetryDelayMs)
    writer.name("fast_retry_delay_ms")
    nullableLongAdapter.toJson(writer, value_.fastRetryDelayMs)
    writer.name("max_reconnect_cooldown_ms")
    nullableLongAdapter.toJson(writer, value_.maxReconnectCooldownMs)
    // Written as "264_high_profile", the same key fromJson reads into h264HighProfile.
    writer.name("264_high_profile")
    nullableBooleanAtLenientBooleanOrNullAdapter.toJson(writer, value_.h264HighProfile)
    writer.endObject()
  }
}
