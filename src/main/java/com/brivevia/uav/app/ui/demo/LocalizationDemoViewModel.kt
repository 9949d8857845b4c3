/*
 * Exposes two suspend actions that pass a locale change or a catalog refresh straight to the
 * injected LocalizationRepository.
 */
package com.brivevia.uav.app.ui.demo

import androidx.lifecycle.ViewModel
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import java.util.Locale
import javax.inject.Inject

class LocalizationDemoViewModel @Inject constructor(
    private val repository: LocalizationRepository,
) : ViewModel() {
    /**
     * Callers need a coroutine scope.
     */
    suspend fun switchLocale(locale: Locale) { repository.setLocale(locale) }
    suspend fun refreshCatalog() { repository.refresh() }
}
