package com.brivevia.uav.core.webrtc

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat

/**
 * Tells whether this device has an H.264 encoder that supports
 * High Profile.
 *
 * The check reads [MediaCodecList.getCodecInfos] directly, so no
 * `PeerConnectionFactory` has to be built to answer it.
 *
 * Cheap to call: the result is cached after the first call. The cache is
 * never invalidated — codec capabilities don't change across a process's
 * lifetime.
 */
object H264HighProfileSupport {

    /**
     * Null means not yet computed. Two threads racing on the first call may both run compute();
     * both get the same answer, so whichever write lands last is harmless.
     */
    @Volatile private var cached: Boolean? = null

    fun isSupported(): Boolean =
        cached ?: compute().also { value -> cached = value }

    private fun compute(): Boolean {
        // Walk the regular codec list once.
        val codecs = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
        // any() stops at the first encoder that advertises AVC High Profile, so later codecs are
        // never queried.
        return codecs.any { info ->
            if (!info.isEncoder) return@any false
            info.supportedTypes.any { mime ->
                if (!mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true)) return@any false
                // CodecCapabilities is the only place this metadata lives.
                // Wrap in runCatching so a misbehaving codec doesn't
                // crash the caller — treat unreadable codecs as
                // unsupported.
                runCatching {
                    val caps = info.getCapabilitiesForType(mime)
                    caps.profileLevels.any { pl ->
                        pl.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                    }
                }.getOrDefault(false)
            }
        }
    }
}
