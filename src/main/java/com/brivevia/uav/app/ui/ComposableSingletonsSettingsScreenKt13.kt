/*
 * Draws a single Text in a RowScope, labelled with T applied to
 * R.string.app_settings_button_delete_account.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal object ComposableSingletonsSettingsScreenKt13 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C840@34276L52,840@34271L58:SettingsScreen.kt#rw7fws")
        // The group ends early only when the masked value is exactly 16 and composer.skipping is
        // true. Any other combination reaches the Text call.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text(
            text = T(R.string.app_settings_button_delete_account)
        )
    }
}
