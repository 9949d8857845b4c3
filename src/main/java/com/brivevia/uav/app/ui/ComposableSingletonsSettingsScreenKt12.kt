/*
 * Draws a single Text in a RowScope, with the string from T applied to
 * R.string.app_settings_button_reset_message_of_day.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal object ComposableSingletonsSettingsScreenKt12 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C814@33296L58,814@33291L64:SettingsScreen.kt#rw7fws")
        // With changed = 16 the masked value equals 16, so the Text is skipped while the composer
        // is skipping. If bit 0 is also set, changed = 17 gives 17 and the Text is drawn again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text(
            text = T(R.string.app_settings_button_reset_message_of_day)
        )
    }
}
