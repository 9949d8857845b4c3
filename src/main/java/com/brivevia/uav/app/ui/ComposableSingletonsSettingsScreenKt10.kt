/*
 * Draws one Text inside a RowScope, with its string taken from T applied to
 * R.string.app_batch_upload.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal object ComposableSingletonsSettingsScreenKt10 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C690@29142L34,690@29137L40:SettingsScreen.kt#rw7fws")
        // Skips only when the masked changed value is exactly 16 and the composer allows skipping.
        // The RowScope receiver is not used by the Text call.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text(
            text = T(R.string.app_batch_upload)
        )
    }
}
