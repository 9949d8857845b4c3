package com.brivevia.uav.core.webrtc

import com.brivevia.uav.core.webrtc.codec.ChipsetDetector
import com.brivevia.uav.core.webrtc.codec.ReleaseChipsetDetector
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger module for the WebRTC play path. Supplies the [WebRtcConfig] (the
 * "is WebRTC on?" flag plus media router host) and the chipset detector.
 */
@Module
object WebRtcModule {

    /**
     * The play path stays off unless this value changes; hostOverride uses the `<host>:<port>`
     * form described on WebRtcConfig.
     */
    @Provides
    @Singleton
    fun provideWebRtcConfig(): WebRtcConfig = WebRtcConfig(
        playEnabled = false,
        hostOverride = "media-router.example:80",
    )

    /** Runtime chipset probe backing [com.brivevia.uav.core.webrtc.codec.CodecPreferences]. */
    @Provides
    @Singleton
    fun provideChipsetDetector(impl: ReleaseChipsetDetector): ChipsetDetector = impl
}
