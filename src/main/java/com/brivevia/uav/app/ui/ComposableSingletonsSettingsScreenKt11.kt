/*
 * Draws LiveStreamingCard with true and an empty callback, so any event reported through that
 * callback is dropped. It takes no receiver, so it skips by the 0xb mask.
 */
package com.brivevia.uav.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation

internal object ComposableSingletonsSettingsScreenKt11 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C759@31233L118:SettingsScreen.kt#rw7fws")
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        LiveStreamingCard(
            true,
            { }
        )
    }
}
