/*
 * Renders the language selector in a lazy settings list. It hands the localization repository and
 * preferences straight through, together with the current language data.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.core.localization.storage.LocalizationPrefs

internal class SettingsLanguageItem(
    private val localizationRepository: LocalizationRepository,
    private val localizationPrefs: LocalizationPrefs,
    private val languageData: MutableState<LanguageData>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading languageData.value here subscribes this item to the holder, so replacing the
        // language data recomposes the selector.
        LanguageSelectorSection(
            localizationRepository = localizationRepository,
            localizationPrefs = localizationPrefs,
            languageData = languageData.value,
        )
    }
}
