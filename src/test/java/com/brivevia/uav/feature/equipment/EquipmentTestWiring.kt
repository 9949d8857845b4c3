package com.brivevia.uav.feature.equipment

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.brivevia.uav.core.common.di.CommonModule
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.localization.LocalizationModule
import com.brivevia.uav.feature.equipment.di.EquipmentModule
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository
import com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker
import com.brivevia.uav.feature.manual_flight.ManualFlightModule
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogWorker
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import dagger.Lazy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The signed-in pilot as the app's session provider reports it (uniqueId is the pilot profile id). */
internal class TestSession(
    override val sharedUserHash: String,
    override val sharedUserUniqueId: String? = "3000",
) : SessionProvider {
    override val sharedIsEnterprise = false
    override val sharedIsCalAvailable = false
    override val sharedIsLaancAvailable = true
    override val sharedIsFree = false
    override val sharedUserName: String? = "Alex Morgan"
    override val sharedUserToken: String? = null
    override val sharedUserUnits = Units()
}

/**
 * The equipment and manual flight graph as the Hilt component builds it: CommonModule's network
 * stack, EquipmentModule and ManualFlightModule with their Room databases, and a worker factory
 * doing what the generated assisted factories do.
 */
internal class TestGraph(val app: Application, val session: SessionProvider) {
    private val localization = lazy {
        val prefs = LocalizationModule.provideLocalizationPrefs(app) { "user" }
        val api = LocalizationModule.provideLocalizationApiService(Retrofit.Builder().baseUrl(app.getString(com.brivevia.uav.core.common.R.string.api_home)).build())
        LocalizationModule.provideLocalizationRepository(
            app, LocalizationModule.provideCatalogStorage(app, prefs), LocalizationModule.provideCatalogFetcher(app, api, app), prefs,
        )
    }
    val requestInterceptor = CommonModule.provideRequestInterceptor(app, Lazy { localization.value })
    val moshi = CommonModule.provideMoshi()
    val retrofit: Retrofit = CommonModule.provideRetrofit(
        app, moshi, CommonModule.provideOkHttpClient(CommonModule.provideLoggingInterceptor(), session, requestInterceptor),
    )
    val prefs = CommonModule.providePrefs(app, session, CommonModule.provideSettingsProvider())
    val equipmentDao = EquipmentModule.provideEquipmentDao(EquipmentModule.provideEquipmentDatabase(app))
    val equipmentRepository = EquipmentModule.provideEquipmentRepository(app, session, EquipmentModule.provideEquipmentApiService(retrofit), equipmentDao)
    val manualFlightDao = ManualFlightModule.provideManualFlightDao(ManualFlightModule.provideManualFlightDatabase(app))
    val manualFlightRepository = ManualFlightModule.provideManualFlightRepository(
        app, session, ManualFlightModule.provideManualFlightApiService(retrofit), manualFlightDao, moshi,
    )

    /** The same repositories over a server that can't be reached (nothing listens on port 9). */
    private val offline: Retrofit = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:9/api/")
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
        .client(OkHttpClient.Builder().connectTimeout(2, TimeUnit.SECONDS).build())
        .build()
    val offlineEquipmentRepository: EquipmentRepository =
        EquipmentRepository(app, session, EquipmentModule.provideEquipmentApiService(offline), equipmentDao)
    val offlineManualFlightRepository =
        ManualFlightModule.provideManualFlightRepository(app, session, ManualFlightModule.provideManualFlightApiService(offline), manualFlightDao, moshi)

    val workerFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                ManualFlightLogWorker::class.java.name ->
                    ManualFlightLogWorker(appContext, workerParameters, manualFlightRepository, requestInterceptor, session)
                DroneAndBatteryWorker::class.java.name ->
                    DroneAndBatteryWorker(appContext, workerParameters, equipmentRepository, requestInterceptor, session)
                else -> null
            }
    }

    /** WorkManager as the app configures it (the Hilt worker factory), running work synchronously once its constraints are met. */
    fun initWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    fun manualFlightViewModel() =
        ManualFlightViewModel(prefs, app, session, manualFlightRepository, equipmentRepository, requestInterceptor)
}

/** Runs the main looper (advancing its clock for delays) until [done] holds or 15 s have passed. */
internal fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
    ShadowLooper.shadowMainLooper().idle()
}
