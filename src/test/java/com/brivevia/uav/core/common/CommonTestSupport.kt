package com.brivevia.uav.core.common

import android.app.Application
import com.brivevia.uav.core.common.api.FileUploadApiService
import com.brivevia.uav.core.common.api.LanguagesApiService
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.di.CommonModule_ProvideFileUploadApiServiceFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideLanguagesApiServiceFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideLoggingInterceptorFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideMoshiFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideOkHttpClientFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideRequestInterceptorFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideRetrofitFactory
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.interfaces.SettingsProvider
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.localization.LocalizationModule
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.squareup.moshi.Moshi
import dagger.Lazy
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The signed-in user as the app's session provider would give it (seed user pilot@example.com). */
class TestSession(
    override val sharedUserHash: String = "hash-1001",
    override val sharedUserUniqueId: String? = "1001",
    override val sharedUserToken: String? = "hd7c2e91ab",
) : SessionProvider {
    override val sharedIsEnterprise = false
    override val sharedIsCalAvailable = false
    override val sharedIsLaancAvailable = false
    override val sharedIsFree = true
    override val sharedUserName: String? = "pilot@example.com"
    override val sharedUserUnits = Units()
}

class TestSettings : SettingsProvider {
    override fun getIsProviderAvailable() = true
    override val sharedMeasurementUnitSystem = UnitSystem.METRIC
}

/**
 * The network graph that the checked-in Dagger component builds, made through the same
 * CommonModule factories it calls.
 */
class CommonGraph(val app: Application, session: SessionProvider = TestSession()) {
    val localization: LocalizationRepository by lazy {
        val prefs = LocalizationModule.provideLocalizationPrefs(app) { "1001" }
        val storage = LocalizationModule.provideCatalogStorage(app, prefs)
        val retrofit = Retrofit.Builder().baseUrl(app.getString(R.string.api_home)).build()
        val fetcher = LocalizationModule.provideCatalogFetcher(app, LocalizationModule.provideLocalizationApiService(retrofit), app)
        LocalizationModule.provideLocalizationRepository(app, storage, fetcher, prefs)
    }
    val moshi: Moshi = CommonModule_ProvideMoshiFactory.provideMoshi()
    val requestInterceptor: RequestInterceptor =
        CommonModule_ProvideRequestInterceptorFactory.provideRequestInterceptor(app, Lazy { localization })
    val okHttp: OkHttpClient = CommonModule_ProvideOkHttpClientFactory.provideOkHttpClient(
        CommonModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(), session, requestInterceptor
    )
    val retrofit: Retrofit = CommonModule_ProvideRetrofitFactory.provideRetrofit(app, moshi, okHttp)
    val uploadApi: FileUploadApiService = CommonModule_ProvideFileUploadApiServiceFactory.provideFileUploadApiService(retrofit)
    val languagesApi: LanguagesApiService = CommonModule_ProvideLanguagesApiServiceFactory.provideLanguagesApiService(retrofit)
}

/**
 * The activities a test opens, destroyed after it: a composition left alive (a focused field's
 * blinking cursor, a running download) would keep the next test's Compose from getting idle.
 */
class OpenedActivities : org.junit.rules.ExternalResource() {
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    fun open(): androidx.activity.ComponentActivity =
        org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
            .also { controllers += it }.get()

    override fun after() {
        controllers.forEach { c ->
            // Taking the content view off the window disposes its composition.
            runCatching { c.get().setContentView(android.view.View(c.get())) }
            runCatching { c.pause().stop().destroy() }
        }
    }
}
