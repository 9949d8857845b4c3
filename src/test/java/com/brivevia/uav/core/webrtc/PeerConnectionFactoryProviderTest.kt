package com.brivevia.uav.core.webrtc

import android.app.Application
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.core.logging.data.LoggingDatabase
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeerConnectionFactoryProviderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val provider = PeerConnectionFactoryProvider(
        app,
        Logger(
            object : SessionProvider {
                override val sharedIsEnterprise = false
                override val sharedIsCalAvailable = false
                override val sharedIsLaancAvailable = false
                override val sharedIsFree = true
                override val sharedUserName: String? = null
                override val sharedUserToken: String? = null
                override val sharedUserHash = ""
                override val sharedUserUniqueId: String? = null
                override val sharedUserUnits = Units()
            },
            Room.inMemoryDatabaseBuilder(app, LoggingDatabase::class.java).build().logDao()
        )
    )

    @After
    fun tearDown() = provider.dispose()

    @Test
    fun usesTheVendorH264EncoderWhenTheDeviceHasOne() {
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
        val codecs = provider.hardwareSupportedVideoCodecs()
        assertFalse("H264" in codecs)
        assertTrue("VP8" in codecs)
    }
}
