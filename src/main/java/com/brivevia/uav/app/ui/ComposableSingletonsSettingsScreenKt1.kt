/*
 * Draws a fixed 4 dp vertical Spacer as one item of a LazyColumn. A single shared object is reused
 * rather than creating a new lambda on each composition.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * gap zwischen items im LazyColumn-Body.
 */
internal object ComposableSingletonsSettingsScreenKt1 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C284@13388L29:SettingsScreen.kt#rw7fws")
        // Überspringen, wenn sich die Eingaben nicht geändert haben.
        if ((changed and 0x51) == 16 && composer.skipping) {
            // The mask 0x51 keeps bits 0, 4 and 6. With changed = 16 the result is 16, so the
            // block may skip. With 17 or 80 the result differs from 16, so the Spacer is emitted.
            composer.skipToGroupEnd()
            return
        }
        Spacer(
            modifier = Modifier.height(4.dp)
        )
    }
}
