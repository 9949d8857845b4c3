/*
 * Draws the cancel label as a Text with the string from T applied to R.string.common_cancel. The
 * text is styled titleMedium and coloured onSurface from the current MaterialTheme.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal object ComposableSingletonsSettingsScreenKt2 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(
            composer,
            "C1071@42404L31,1072@42483L10,1073@42553L11,1070@42367L230:SettingsScreen.kt#rw7fws"
        )
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Style and colour are read from MaterialTheme during composition, so the label follows
        // whichever theme encloses the call site rather than fixed values.
        Text(
            text = T(R.string.common_cancel),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
