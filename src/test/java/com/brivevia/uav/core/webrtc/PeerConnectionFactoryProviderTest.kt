/*
 * Checks which video codecs the app's single PeerConnectionFactoryProvider reports as
 * hardware-supported, with and without a hardware H.264 encoder registered in Robolectric's codec
 * list.
 */
package com.brivevia.uav.core.webrtc

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import com.brivevia.uav.core.appBinding
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/** The one PeerConnectionFactoryProvider of AirDataApplication's component, which the WHIP and WHEP engines share. */
@RunWith(RobolectricTestRunner::class)
class PeerConnectionFactoryProviderTest {
    /**
     * Resolved on first use, so in the first test the provider is fetched only after the encoder
     * has been registered.
     */
    private val provider: PeerConnectionFactoryProvider by lazy { appBinding("peerConnectionFactoryProvider") }

    /**
     * Disposes the provider after every test.
     */
    @After
    fun tearDown() = provider.dispose()

    @Test
    fun usesTheVendorH264EncoderWhenTheDeviceHasOne() {
        // Registers a hardware-accelerated AVC encoder, 1280×720, semi-planar YUV420, Baseline
        // profile at level 4.1.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder()
                .setName("OMX.rk.video_encoder.avc")
                .setIsEncoder(true)
                .setIsHardwareAccelerated(true)
                .setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720))
                        .setIsEncoder(true)
                        .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420SemiPlanar))
                        .setProfileLevels(arrayOf(CodecProfileLevel().apply {
                            profile = CodecProfileLevel.AVCProfileBaseline
                            level = CodecProfileLevel.AVCLevel41
                        }))
                        .build()
                )
                .build()
        )
        assertTrue("H264" in provider.hardwareSupportedVideoCodecs())
    }

    @Test
    fun fallsBackToTheSoftwareEncodersWithoutOne() {
        // Without that registration the codec list holds no H.264 encoder, so H264 is missing
        // while VP8 is still offered.
        val codecs = provider.hardwareSupportedVideoCodecs()
        assertFalse("H264" in codecs)
        assertTrue("VP8" in codecs)
    }
}
