package com.brivevia.uav.core.common

import android.app.Application
import com.brivevia.uav.core.localization.LocalizationModule
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import retrofit2.Retrofit

/**
 * The localization repository that CommonTestApp hands out. Only app/ui's PinScreensTest and
 * LegalDocumentTest still use CommonTestApp; both go once they run through AirDataApplication.
 */
class CommonGraph(val app: Application) {
    val localization: LocalizationRepository by lazy {
        val prefs = LocalizationModule.provideLocalizationPrefs(app) { "1001" }
        val storage = LocalizationModule.provideCatalogStorage(app, prefs)
        val retrofit = Retrofit.Builder().baseUrl(app.getString(R.string.api_home)).build()
        val fetcher = LocalizationModule.provideCatalogFetcher(app, LocalizationModule.provideLocalizationApiService(retrofit), app)
        LocalizationModule.provideLocalizationRepository(app, storage, fetcher, prefs)
    }
}
