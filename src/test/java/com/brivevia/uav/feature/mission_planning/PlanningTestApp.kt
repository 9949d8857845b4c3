package com.brivevia.uav.feature.mission_planning

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.di.CommonModule
import com.brivevia.uav.core.common.interfaces.ChecklistFieldAnswer
import com.brivevia.uav.core.common.interfaces.ChecklistFormProvider
import com.brivevia.uav.core.common.interfaces.ChecklistFormReference
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.common.interfaces.ChecklistListProvider
import com.brivevia.uav.core.common.interfaces.ChecklistMissionSummary
import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider
import com.brivevia.uav.core.common.interfaces.PreflightFormSelection
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.interfaces.SettingsProvider
import com.brivevia.uav.core.common.location.ForegroundLocationRefresher
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.location.LocationViewModel_Factory
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.common.navigation.ChecklistNavigator
import com.brivevia.uav.core.common.models.MissionChecklistJson
import com.brivevia.uav.core.common.models.toFormSchema
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.localization.LocalizationModule
import com.brivevia.uav.core.localization.LocalizationRepositoryEntryPoint
import com.brivevia.uav.core.localization.LocalizationRepositorySingletonEntryPoint
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.feature.airspace.AirspaceRepository
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.AirspaceViewModel_Factory
import com.brivevia.uav.feature.airspace.AirspaceModule_ProvideAirspaceApiServiceFactory
import com.brivevia.uav.feature.equipment.di.EquipmentModule
import com.brivevia.uav.feature.mission.data.MissionRepository
import com.brivevia.uav.feature.mission.data.MissionRepositoryEntryPoint
import com.brivevia.uav.feature.mission.di.MissionModule
import com.brivevia.uav.feature.mission_planning.data.BundledDefaultSteps
import com.brivevia.uav.feature.mission_planning.data.MissionPlanEndpoints
import com.brivevia.uav.feature.mission_planning.data.MissionPlanRepository
import com.brivevia.uav.feature.mission_planning.di.MissionPlanningApiModule
import com.brivevia.uav.feature.mission_planning.di.MissionPlanningModule
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity_GeneratedInjector
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity_MembersInjector
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel_Factory
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity_GeneratedInjector
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity_MembersInjector
import com.brivevia.uav.feature.mission_planning.ui.screens.ChecklistPrefsEntryPoint
import com.jakewharton.threetenabp.AndroidThreeTen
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
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The signed-in pilot: the backend stand-in's pilot@example.com (user 1001, enterprise organisation org1). */
class PlanningSession(var userHash: String = "", var uniqueId: String = "1001") : SessionProvider {
    override val sharedIsEnterprise = true
    override val sharedIsCalAvailable = false
    override val sharedIsLaancAvailable = false
    override val sharedIsFree = false
    override val sharedUserName: String? = "Alex Morgan"
    override val sharedUserToken: String? = null
    override val sharedUserHash get() = userHash
    override val sharedUserUniqueId: String? get() = uniqueId
    override val sharedUserUnits = Units()
}

/**
 * The checklist providers the app registers with FeatureInitializer live in app/, which is not in
 * the build yet: these do what they do, over the backend stand-in's forms API with the app's
 * authenticated client.
 */
class StandInChecklists(private val app: PlanningTestApp) : ChecklistListProvider, ChecklistSubmitProvider, ChecklistFormProvider {
    private val typePaths = mapOf(
        "pre_flight" to "preflight", "post_flight" to "postflight",
        "pre_deployment" to "predeployment", "risk_assessment" to "riskassessment",
    )
    val submitted = mutableListOf<String>()

    private fun call(method: String, path: String, body: String? = null): String {
        val request = Request.Builder().url(app.getString(com.brivevia.uav.core.common.R.string.api_home) + path)
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        app.okHttp.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IllegalStateException(text)
            return text
        }
    }

    override suspend fun listChecklistForms(checklistType: String, referenceId: String?, referenceName: String?): List<ChecklistFormSummary> {
        val path = typePaths[checklistType] ?: return emptyList()
        val data = JSONObject(call("GET", "forms/$path")).getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it) }.map {
            ChecklistFormSummary(it.getString("id"), it.getString("name"), checklistType, it.optInt("is_default") == 1)
        }
    }

    override suspend fun listChecklistReferences(checklistType: String) = emptyList<ChecklistFormReference>()
    override suspend fun listRecentMissions(savedDeviceLocation: Location?) = emptyList<ChecklistMissionSummary>()
    override fun getPreflightFormSelection(): PreflightFormSelection? = null
    override fun recordPreflightFormSelection(selection: PreflightFormSelection) = Unit
    override fun clearPreflightFormSelection() = Unit

    override suspend fun getFormSchema(formHash: String): ChecklistFormSchema? =
        MissionChecklistJson.decode(call("GET", "forms/submit/$formHash"))?.toFormSchema()

    override suspend fun submitAnswers(formHash: String, missionHash: String, answers: Map<String, ChecklistFieldAnswer>) =
        Result.failure<Unit>(UnsupportedOperationException())

    override suspend fun submitChecklist(formHash: String, missionHash: String, serializedBody: String): Result<Unit> =
        runCatching { call("POST", "forms/submit", serializedBody); submitted += serializedBody; Unit }

    override suspend fun updateChecklist(formHash: String, missionHash: String, submissionId: String, serializedBody: String): Result<Unit> =
        runCatching { call("PUT", "forms/submit/$submissionId", serializedBody); submitted += serializedBody; Unit }

    override suspend fun hasPendingOfflineSubmission(submissionId: String) = false

    /** A submission as the forms API returns it. */
    fun submission(submissionId: String): String = call("GET", "forms/submit/$submissionId")
}

/** Records what the wizard asks the app's checklist navigator to open. */
class RecordingChecklistNavigator : ChecklistNavigator {
    val opened = mutableListOf<String>()
    override fun openChecklistByHash(context: Context, formHash: String, missionHash: String?) { opened += "form:$formHash:$missionHash" }
    override fun openChecklistFlow(context: Context, types: List<String>, missionHash: String, title: String?) { opened += "flow:$types:$missionHash" }
    override fun openCompletedChecklist(context: Context, checklist: MissionChecklistRef, missionHash: String) { opened += "done:$missionHash" }
}

/**
 * The graph the app's Hilt component builds for this part, wired by hand from the part's own
 * modules and generated factories (the app's component is not in the build yet).
 */
class PlanningTestApp : Application(), GeneratedComponentManager<Any> {
    val session = PlanningSession()
    val settings = object : SettingsProvider {
        override fun getIsProviderAvailable() = true
        override val sharedMeasurementUnitSystem = UnitSystem.IMPERIAL
    }
    val checklists by lazy { StandInChecklists(this) }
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
    val missionRepository: MissionRepository by lazy {
        val db = MissionModule.provideDatabase(this, MissionModule.provideMissionTypeConverters(moshi))
        MissionModule.provideMissionRepository(this, MissionModule.provideMissionApiService(retrofit), session, MissionModule.provideMissionDao(db), prefs, imageLoader)
    }
    val equipmentRepository by lazy {
        EquipmentModule.provideEquipmentRepository(
            this, session, EquipmentModule.provideEquipmentApiService(retrofit),
            EquipmentModule.provideEquipmentDao(EquipmentModule.provideEquipmentDatabase(this)),
        )
    }
    val planDao by lazy { MissionPlanningModule.provideMissionPlanDao(MissionPlanningModule.provideMissionPlanDatabase(this)) }
    val planRepository by lazy {
        MissionPlanRepository(
            session, MissionPlanningApiModule.provideMissionPlanApiService(retrofit), planDao,
            MissionPlanningApiModule.provideMissionPlanEndpoints(this), moshi,
        )
    }

    /** A wizard view model as the activity's Hilt factory makes it. */
    fun newPlanViewModel(): MissionPlanViewModel = MissionPlanViewModel_Factory.newInstance(
        planRepository, equipmentRepository, BundledDefaultSteps(this), session,
        CommonModule.provideChecklistListProvider(), CommonModule.provideChecklistSubmitProvider(),
        missionRepository, prefs, this,
    )

    private val viewModels: Map<Class<*>, Provider<ViewModel>> = mapOf(
        MissionPlanViewModel::class.java to Provider { newPlanViewModel() },
        LocationViewModel::class.java to Provider { LocationViewModel_Factory.newInstance(this, prefs) },
        AirspaceViewModel::class.java to Provider {
            val repository = AirspaceRepository(this, AirspaceModule_ProvideAirspaceApiServiceFactory.provideAirspaceApiService(retrofit))
            AirspaceViewModel_Factory.newInstance(prefs, this, repository, requestInterceptor)
        },
    )
    private val vmComponentBuilder = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = ViewModelComponentImpl()
    }

    private val singleton = SingletonComponent()

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        FeatureInitializer.initialize(session, settings)
        FeatureInitializer.setChecklistListProvider(checklists)
        FeatureInitializer.setChecklistSubmitProvider(checklists)
        FeatureInitializer.setChecklistFormProvider(checklists)
    }

    override fun generatedComponent(): Any = singleton

    private inner class SingletonComponent :
        GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        LocalizationRepositorySingletonEntryPoint,
        MissionRepositoryEntryPoint,
        ChecklistPrefsEntryPoint {
        override fun localizationRepository() = localization
        override fun missionRepository() = this@PlanningTestApp.missionRepository
        override fun prefs() = this@PlanningTestApp.prefs
        override fun foregroundLocationRefresher(): ForegroundLocationRefresher = throw UnsupportedOperationException()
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
        ChecklistFlowActivity_GeneratedInjector,
        MissionPlanComposeActivity_GeneratedInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        LocalizationRepositoryEntryPoint {
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModels.mapValues { true }
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = vmComponentBuilder
        override fun localizationRepository() = localization
        override fun injectChecklistFlowActivity(checklistFlowActivity: ChecklistFlowActivity) {
            ChecklistFlowActivity_MembersInjector.injectPrefs(checklistFlowActivity, prefs)
        }
        override fun injectMissionPlanComposeActivity(activity: MissionPlanComposeActivity) {
            MissionPlanComposeActivity_MembersInjector.injectChecklistNavigator(activity, navigator)
            MissionPlanComposeActivity_MembersInjector.injectImageLoader(activity, imageLoader)
        }
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModels.mapValues { true }, vmComponentBuilder)
    }

    private inner class ViewModelComponentImpl : GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = viewModels
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
