package com.brivevia.uav.feature.mission

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.brivevia.uav.core.common.di.CommonModule
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.interfaces.SettingsProvider
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.location.LocationViewModel_Factory
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.common.navigation.ChecklistNavigator
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.common.ui.NetworkStateViewModel_Factory
import com.brivevia.uav.core.localization.LocalizationModule
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.core.localization.LocalizationRepositoryEntryPoint
import com.brivevia.uav.core.localization.LocalizationRepositorySingletonEntryPoint
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.core.logging.di.LoggingModule
import com.brivevia.uav.feature.mission.di.MissionModule
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity_GeneratedInjector
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity_MembersInjector
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel_Factory
import com.brivevia.uav.feature.mission.work.MissionActionSyncWorker
import java.io.File
import org.threeten.bp.zone.TzdbZoneRulesProvider
import org.threeten.bp.zone.ZoneRulesInitializer
import org.threeten.bp.zone.ZoneRulesProvider
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider

/**
 * The signed-in pilot of the tests: the backend stand-in's pilot@example.com, whose session hash
 * the app sends as its Basic-auth user.
 */
class TestSession(var userHash: String = "", var uniqueId: String = "1001", var laanc: Boolean = false) : SessionProvider {
    override val sharedIsEnterprise get() = true
    override val sharedIsCalAvailable = false
    override val sharedIsLaancAvailable get() = laanc
    override val sharedIsFree = false
    override val sharedUserName: String? = "Alex Morgan"
    override val sharedUserToken: String? = null
    override val sharedUserHash get() = userHash
    override val sharedUserUniqueId: String? get() = uniqueId
    override val sharedUserUnits = Units()
}

/** The app's checklist screens live in other parts: the tests record what the missions asked for. */
class RecordingChecklistNavigator : ChecklistNavigator {
    val opened = mutableListOf<String>()
    override fun openChecklistByHash(context: Context, formHash: String, missionHash: String?) {
        opened += "form:$formHash:$missionHash"
    }
    override fun openChecklistFlow(context: Context, types: List<String>, missionHash: String, title: String?) {
        opened += "flow:${types.joinToString(",")}:$missionHash"
    }
    override fun openCompletedChecklist(context: Context, checklist: MissionChecklistRef, missionHash: String) {
        opened += "completed:${checklist.name}:$missionHash"
    }
}

/**
 * The graph the app's Hilt component builds for the missions activity, wired by hand from the
 * part's own modules and generated factories (the app's component is not in the build yet): the
 * singleton services, the activity's injector and its view models, and WorkManager with the
 * mission sync worker.
 */
class MissionTestApp : Application(), GeneratedComponentManager<Any> {
    val session = TestSession()
    val settings = object : SettingsProvider {
        override fun getIsProviderAvailable() = true
        override val sharedMeasurementUnitSystem = UnitSystem.IMPERIAL
    }
    val navigator = RecordingChecklistNavigator()

    val prefs by lazy { CommonModule.providePrefs(this, session, settings) }
    val moshi by lazy { CommonModule.provideMoshi() }
    val localization: LocalizationRepository by lazy {
        val localizationPrefs = LocalizationModule.provideLocalizationPrefs(this) { session.uniqueId }
        LocalizationModule.provideLocalizationRepository(
            this,
            LocalizationModule.provideCatalogStorage(this, localizationPrefs),
            LocalizationModule.provideCatalogFetcher(this, LocalizationModule.provideLocalizationApiService(retrofit), this),
            localizationPrefs,
        )
    }
    val requestInterceptor by lazy { CommonModule.provideRequestInterceptor(this) { localization } }
    val okHttp by lazy { CommonModule.provideOkHttpClient(CommonModule.provideLoggingInterceptor(), session, requestInterceptor) }
    val retrofit by lazy { CommonModule.provideRetrofit(this, moshi, okHttp) }
    val imageLoader by lazy { CommonModule.provideImageLoader(this, okHttp) }
    val logger: Logger by lazy {
        LoggingModule.provideLogger(session, LoggingModule.provideLogEntryDao(LoggingModule.provideLoggingDatabase(this)))
    }
    val database by lazy { MissionModule.provideDatabase(this, MissionModule.provideMissionTypeConverters(moshi)) }
    val missionDao by lazy { MissionModule.provideMissionDao(database) }
    val pendingDao by lazy { MissionModule.providePendingMissionActionDao(database) }
    val repository by lazy {
        MissionModule.provideMissionRepository(this, MissionModule.provideMissionApiService(retrofit), session, missionDao, prefs, imageLoader)
    }

    private val viewModels: Map<Class<*>, Provider<ViewModel>> = mapOf(
        MissionViewModel::class.java to Provider {
            MissionViewModel_Factory.newInstance(prefs, this, session, settings, imageLoader, repository, requestInterceptor, pendingDao)
        },
        NetworkStateViewModel::class.java to Provider { NetworkStateViewModel_Factory.newInstance(this) },
        LocationViewModel::class.java to Provider { LocationViewModel_Factory.newInstance(this, prefs) },
    )

    val workerFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            if (workerClassName == MissionActionSyncWorker::class.java.name) {
                MissionActionSyncWorker(appContext, workerParameters, pendingDao, repository, requestInterceptor, session)
            } else null
    }

    private val singleton = SingletonComponent()

    override fun onCreate() {
        super.onCreate()
        initThreeTen()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this,
            Configuration.Builder().setWorkerFactory(workerFactory).setExecutor(SynchronousExecutor()).build()
        )
    }

    override fun generatedComponent(): Any = singleton

    // AndroidThreeTen.init reads TZDB.dat from the app's assets, but the build merges no library
    // assets: the same data is read from the unpacked threetenabp AAR. Set once per test JVM.
    private fun initThreeTen() {
        try {
            ZoneRulesInitializer.setInitializer(object : ZoneRulesInitializer() {
                override fun initializeProviders() {
                    File("target/aar/threetenabp-1.4.6/assets/org/threeten/bp/TZDB.dat").inputStream().use {
                        ZoneRulesProvider.registerProvider(TzdbZoneRulesProvider(it))
                    }
                }
            })
        } catch (_: IllegalStateException) {
            // already set up by an earlier test
        }
    }

    private inner class SingletonComponent :
        GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        LocalizationRepositorySingletonEntryPoint {
        override fun localizationRepository() = localization
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = RetainedComponent()
        }
    }

    private inner class RetainedComponent :
        GeneratedComponent,
        ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        private val lifecycle = RetainedLifecycleImpl()
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle
        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            override fun build(): ActivityComponent = ActivityComponentImpl()
        }
    }

    private inner class ActivityComponentImpl :
        GeneratedComponent,
        ActivityComponent,
        MissionComposeActivity_GeneratedInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        LocalizationRepositoryEntryPoint {
        override fun localizationRepository() = localization
        override fun injectMissionComposeActivity(missionComposeActivity: MissionComposeActivity) {
            MissionComposeActivity_MembersInjector.injectChecklistNavigator(missionComposeActivity, navigator)
            MissionComposeActivity_MembersInjector.injectPrefs(missionComposeActivity, prefs)
            MissionComposeActivity_MembersInjector.injectLogger(missionComposeActivity, logger)
            MissionComposeActivity_MembersInjector.injectImageLoader(missionComposeActivity, imageLoader)
        }
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModels.mapValues { true },
                object : ViewModelComponentBuilder {
                    override fun savedStateHandle(handle: SavedStateHandle) = this
                    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
                    override fun build(): ViewModelComponent = ViewModelComponentImpl()
                }
            )
    }

    private inner class ViewModelComponentImpl : GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = viewModels
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
