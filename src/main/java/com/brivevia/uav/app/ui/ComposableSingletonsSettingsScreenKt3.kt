/*
 * Draws a plain Text with the string from T applied to R.string.common_ok. No style or colour is
 * passed, so the Text defaults apply.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal object ComposableSingletonsSettingsScreenKt3 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C1246@48559L27,1246@48554L33:SettingsScreen.kt#rw7fws")
        // Returns after skipToGroupEnd only when the masked changed value is 16 and
        // composer.skipping is true.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text(
            text = T(R.string.common_ok)
        )
    }
}
