package com.brivevia.uav.feature.airspace

import android.app.Application
import com.brivevia.uav.core.common.di.CommonModule
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.localization.LocalizationModule
import dagger.Lazy
import retrofit2.Retrofit

/** A signed-in session as the app's session provider reports it. */
internal class TestSession(
    override val sharedUserHash: String,
    override val sharedIsCalAvailable: Boolean = false,
) : SessionProvider {
    override val sharedIsEnterprise = false
    override val sharedIsLaancAvailable = true
    override val sharedIsFree = true
    override val sharedUserName: String? = null
    override val sharedUserToken: String? = null
    override val sharedUserUniqueId: String? = null
    override val sharedUserUnits = Units()
}

/** AirspaceViewModel wired as the Hilt component does it: CommonModule's network stack and AirspaceModule's service. */
internal fun airspaceViewModel(app: Application, session: SessionProvider): AirspaceViewModel {
    val localization = lazy {
        val prefs = LocalizationModule.provideLocalizationPrefs(app) { "user" }
        val api = LocalizationModule.provideLocalizationApiService(Retrofit.Builder().baseUrl(app.getString(com.brivevia.uav.core.common.R.string.api_home)).build())
        LocalizationModule.provideLocalizationRepository(
            app, LocalizationModule.provideCatalogStorage(app, prefs), LocalizationModule.provideCatalogFetcher(app, api, app), prefs,
        )
    }
    val requestInterceptor = CommonModule.provideRequestInterceptor(app, Lazy { localization.value })
    val client = CommonModule.provideOkHttpClient(CommonModule.provideLoggingInterceptor(), session, requestInterceptor)
    val retrofit = CommonModule.provideRetrofit(app, CommonModule.provideMoshi(), client)
    val repository = AirspaceRepository(app, AirspaceModule_ProvideAirspaceApiServiceFactory.provideAirspaceApiService(retrofit))
    val prefs = CommonModule.providePrefs(app, session, CommonModule.provideSettingsProvider())
    return AirspaceViewModel(prefs, app, repository, requestInterceptor)
}
