/*
 * Turns raw ADTK and ADTW byte arrays into documents of decoded tracks. Both public decoders first
 * pass the bytes through header, which checks length and magic and returns a big-endian buffer.
 * They then read stride, count and generation time from fixed header offsets and call checkBody
 * before looping. Entry i begins at byte 20 + i × stride, so every field offset below is absolute
 * in the buffer. ADTK entries become TrafficTrack and ADTW entries become WorldTrack; any failed
 * check throws WireFormatException and nothing is returned.
 */
package com.brivevia.uav.feature.airspace.traffic

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Decoder for the ADTK station-traffic and ADTW world-traffic documents:
 * a fixed 20-byte big-endian header, then `num × stride` bytes of
 * track entries.
 *
 * Which fields are read depends on the stride value:
 *  - Later fields are read only when the stride is large enough;
 *    with a smaller stride (an older producer) they are absent.
 *  - Optional fields are read only when their flag bit is set
 *    (otherwise they show as null).
 *  - Trailing bytes past the known fields are skipped without error.
 *
 * On any structural problem the whole document is rejected with
 * [WireFormatException].
 */
object AdtkDecoder {

    class WireFormatException(message: String) : Exception(message)

    /** Fixed header length in bytes. */
    private const val HDR_SIZE = 20

    /** Smallest entry length that holds every always-present field. */
    private const val ADTK_MIN_STRIDE = 68
    /**
     * The ADTK minimum of 68 matches the fields always read at o+20 through o+87; ADTW reads o+20
     * through o+39, exactly twenty bytes.
     */
    private const val ADTW_MIN_STRIDE = 20

    // Flag-bit positions.
    private const val FLAG_HAS_ALT = 1 shl 0
    private const val FLAG_HAS_YAW = 1 shl 1
    /**
     * Without this bit, track is null and the short at o+54 is not read.
     */
    private const val FLAG_TRACK_OK = 1 shl 2
    private const val FLAG_OBS_EXACT = 1 shl 3
    private const val FLAG_HAS_BATT = 1 shl 4
    private const val FLAG_HAS_GROUND = 1 shl 5
    private const val FLAG_HAS_VRATE = 1 shl 6
    private const val FLAG_HAS_PRED = 1 shl 7

    /**
     * Fields after the base 68 bytes are gated on stride thresholds 72, 100 and 104, so shorter
     * entries yield nulls or an empty prediction list rather than errors.
     */
    fun decodeAdtk(bytes: ByteArray): AdtkDocument {
        val buf = header(bytes, MAGIC_ADTK, "ADTK")
        // Stride is unsigned 16-bit, so bytes 0xFF 0xFF give 65535, not -1.
        val stride = buf.getShort(6).toInt() and 0xffff
        val num = buf.getInt(8)
        val generatedMs = buf.getLong(12)
        // Must run before the loop, because it bounds num by the byte size, which keeps the list
        // capacity below within what the document can hold.
        checkBody(bytes.size, stride, num)
        // Checked only when num > 0, so an empty document with any positive stride is accepted.
        if (num > 0 && stride < ADTK_MIN_STRIDE) throw WireFormatException("bad stride/count: $stride/$num")

        val tracks = ArrayList<TrafficTrack>(num)
        for (i in 0 until num) {
            val o = i * stride
            val callsign = string(bytes, o + 20, 16)
            val entryByte36 = buf.get(o + 36).toInt() and 0xff
            val entryByte37 = buf.get(o + 37).toInt() and 0xff
            val flags = buf.get(o + 38).toInt() and 0xff

            val battery = if ((flags and FLAG_HAS_BATT) != 0) buf.get(o + 39).toInt() and 0xff else null
            // Coordinates are fixed-point integers over one million, so 37774929 becomes
            // 37.774929.
            val lat = buf.getInt(o + 40) / 1e6
            val lon = buf.getInt(o + 44) / 1e6
            val altitude = if ((flags and FLAG_HAS_ALT) != 0) buf.getInt(o + 48) else null
            val gs = buf.getShort(o + 52).toInt()
            val track = if ((flags and FLAG_TRACK_OK) != 0) buf.getShort(o + 54).toInt() else null
            val yaw = if ((flags and FLAG_HAS_YAW) != 0) buf.getShort(o + 56).toInt() else null
            val tempKelvin = buf.getShort(o + 58).toInt() and 0xffff
            // A signed offset is added to the header time, so generatedMs 1000000 plus -250 gives
            // 999750.
            val timestamp = generatedMs + buf.getInt(o + 60)
            val obsExact = (flags and FLAG_OBS_EXACT) != 0

            // The tail, type and operator texts occupy o+64 to o+87, the last bytes covered by the
            // 68-byte minimum stride.
            val v1StartActual = o + 64
            val tail = string(bytes, v1StartActual, 8)
            val type = string(bytes, v1StartActual + 8, 12)
            val operator = string(bytes, v1StartActual + 20, 4)

            // Stride 72 covers o+88 to o+91; below it both speeds are null whatever the flags say.
            val groundSpeed = if (stride >= 72 && (flags and FLAG_HAS_GROUND) != 0) {
                buf.getShort(o + 88).toInt()
            } else null
            val vertRate = if (stride >= 72 && (flags and FLAG_HAS_VRATE) != 0) {
                buf.getShort(o + 90).toInt()
            } else null

            // Below stride 100 this is 0, so every bit of it that gates an extension field is off.
            val e1Flags = if (stride >= 100) buf.get(o + 117).toInt() and 0xff else 0
            // Two points at 60 and 120 seconds, each altitude gated by its own e1Flags bit (bit 0,
            // then bit 1); the interval byte at o+116 is read only when this list is non-empty.
            val predictions = if (stride >= 100 && (flags and FLAG_HAS_PRED) != 0) {
                listOf(
                    TrackPrediction(
                        secAhead = 60,
                        lat = buf.getInt(o + 92) / 1e6,
                        lon = buf.getInt(o + 96) / 1e6,
                        altM = if ((e1Flags and 1) != 0) buf.getInt(o + 100) else null,
                    ),
                    TrackPrediction(
                        secAhead = 120,
                        lat = buf.getInt(o + 104) / 1e6,
                        lon = buf.getInt(o + 108) / 1e6,
                        altM = if ((e1Flags and 2) != 0) buf.getInt(o + 112) else null,
                    ),
                )
            } else emptyList()
            val predInterval = if (predictions.isNotEmpty()) buf.get(o + 116).toInt() and 0xff else null
            // Stride 104 covers o+118 to o+123; extInt has no flag bit and is read whenever the
            // stride allows it.
            val extShort = if (stride >= 104 && (e1Flags and 4) != 0) buf.getShort(o + 118).toInt() else null
            val extInt = if (stride >= 104) buf.getInt(o + 120) else null

            tracks.add(
                TrafficTrack(
                    callsign,
                    entryByte36,
                    entryByte37,
                    lat,
                    lon,
                    altitude,
                    gs,
                    track,
                    yaw,
                    battery,
                    tempKelvin,
                    timestamp,
                    obsExact,
                    tail,
                    type,
                    operator,
                    groundSpeed,
                    vertRate,
                    predictions,
                    predInterval,
                    extShort,
                    extInt,
                )
            )
        }
        return AdtkDocument(generatedMs = generatedMs, tracks = tracks)
    }

    /**
     * Unlike decodeAdtk, the version field is not checked here.
     */
    fun decodeWorld(bytes: ByteArray): AdtwDocument {
        val buf = header(bytes, MAGIC_ADTW, "ADTW", checkVersion = false)
        val stride = buf.getShort(6).toInt() and 0xffff
        val num = buf.getInt(8)
        val generatedMs = buf.getLong(12)
        checkBody(bytes.size, stride, num)
        if (num > 0 && stride < ADTW_MIN_STRIDE) throw WireFormatException("bad stride/count: $stride/$num")

        val tracks = ArrayList<WorldTrack>(num)
        for (i in 0 until num) {
            val o = i * stride
            val flags = buf.get(o + 38).toInt() and 0xff
            // Masked to unsigned and printed with at least six lowercase hex digits, so 0xABC
            // gives "000abc".
            val hex = "%06x".format(buf.getInt(o + 20).toLong() and 0xffffffffL)
            val lat = buf.getInt(o + 24) / 1e6
            val lon = buf.getInt(o + 28) / 1e6
            val altitude = if ((flags and 1) != 0) buf.getShort(o + 32).toInt() else null
            // Unsigned tenths: 1234 gives 123.4, which is later truncated to 123; when the flag
            // bit is clear the track gets 0.
            val gs = if ((flags and 2) != 0) (buf.getShort(o + 34).toInt() and 0xffff) / 10.0 else null
            val track = buf.getShort(o + 36).toInt() and 0xffff
            val age = buf.get(o + 39).toInt() and 0xff
            // shapeCode takes flag bits 2–5, so flags 0x2D give 0x0B; observedMs subtracts age in
            // seconds, so age 5 moves it 5000 ms earlier.
            tracks.add(
                WorldTrack(
                    id = hex,
                    lat = lat,
                    lon = lon,
                    altM = altitude,
                    gsKt = gs?.toInt() ?: 0,
                    trackDeg = track.toDouble(),
                    shapeCode = (flags shr 2) and 0x0f,
                    observedMs = generatedMs - age * 1000L,
                )
            )
        }
        return AdtwDocument(generatedMs = generatedMs, tracks = tracks)
    }

    /**
     * The length check comes before wrapping, so the fixed header reads cannot go out of range;
     * the version must equal WIRE_VERSION only when checkVersion is true.
     */
    private fun header(bytes: ByteArray, magic: Int, name: String, checkVersion: Boolean = true): ByteBuffer {
        if (bytes.size < HDR_SIZE) throw WireFormatException("$name document too short: ${bytes.size} bytes")
        val buf = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
        if (buf.getInt(0) != magic) {
            throw WireFormatException("bad $name magic: 0x${Integer.toHexString(buf.getInt(0))}")
        }
        if (checkVersion) {
            val version = buf.getShort(4).toInt() and 0xffff
            if (version != WIRE_VERSION) throw WireFormatException("unsupported $name wire version $version")
        }
        return buf
    }

    private fun checkBody(size: Int, stride: Int, num: Int) {
        // A zero stride would put every entry at the same offset, and a negative count cannot be
        // sized.
        if (stride <= 0 || num < 0) throw WireFormatException("bad stride/count: $stride/$num")
        // Computed in Long so a large count cannot overflow: stride 68 and num 3 need 224 bytes,
        // so a 200-byte document is rejected.
        val expected = HDR_SIZE.toLong() + num.toLong() * stride
        if (expected > size) throw WireFormatException("document truncated: need $expected, have $size")
    }

    /** ASCII field cut at the first NUL or space ("" when blank). */
    private fun string(bytes: ByteArray, offset: Int, max: Int): String {
        // Stops at the first NUL or space or after max bytes, so "AB CD" yields "AB" and a leading
        // space yields an empty string.
        var end = offset
        val limit = offset + max
        while (end < limit && bytes[end] != 0.toByte() && bytes[end] != 32.toByte()) end++
        return String(bytes, offset, end - offset, Charsets.US_ASCII)
    }

    /** Wire constants. */
    const val MAGIC_ADTK = 0x4144544B // "ADTK"
    const val MAGIC_ADTW = 0x41445457 // "ADTW"
    /**
     * Only ADTK documents are held to this version.
     */
    const val WIRE_VERSION = 1
}
