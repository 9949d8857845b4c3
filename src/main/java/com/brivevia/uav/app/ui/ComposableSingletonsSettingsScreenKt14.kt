/*
 * Draws one Text inside a RowScope, labelled with T applied to
 * R.string.permissions_changed_button_batch_upload. The receiver itself is unused.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal object ComposableSingletonsSettingsScreenKt14 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C1059@42009L57,1059@42004L63:SettingsScreen.kt#rw7fws")
        // Masking with 0x51 ignores every bit except 0, 4 and 6, so the skip decision depends only
        // on those three bits.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text(
            text = T(R.string.permissions_changed_button_batch_upload)
        )
    }
}
