/*
 * Builds the application's object graph with Hilt and Dagger. A process-wide SingletonCImpl holds
 * cached providers for shared services. Nested components for retained activity state, activities,
 * fragments, views, view models and services hand those shared objects to each Android class. Each
 * child component keeps references to its parents, so a fragment reaches activity and singleton
 * objects through that chain. Objects are built on demand by SwitchingProvider classes that map an
 * integer id to one constructor or module call. Builders insist that their required Android
 * instance is set before build(), and no provider's get() may run until the singleton's three
 * initialize passes have finished.
 */
package com.brivevia.uav.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import coil.ImageLoader;

import com.brivevia.uav.app.activity.AlertsComposeActivity;
import com.brivevia.uav.app.activity.AvailableStreamsComposeActivity;
import com.brivevia.uav.app.activity.AvailableStreamsComposeActivity_MembersInjector;
import com.brivevia.uav.app.activity.FirstLoginActivity;
import com.brivevia.uav.app.activity.IntroActivity;
import com.brivevia.uav.app.activity.IntroActivity_MembersInjector;
import com.brivevia.uav.app.activity.LocalizationTestActivity;
import com.brivevia.uav.app.activity.LoginComposeActivity;
import com.brivevia.uav.app.activity.LoginComposeActivity_MembersInjector;
import com.brivevia.uav.app.activity.MainActivity;
import com.brivevia.uav.app.activity.ChecklistActivity;
import com.brivevia.uav.app.activity.ChecklistActivity_MembersInjector;
import com.brivevia.uav.app.activity.FormManagerActivity;
import com.brivevia.uav.app.activity.FormManagerActivity_MembersInjector;
import com.brivevia.uav.app.activity.StreamMediaLibrary;
import com.brivevia.uav.app.activity.StreamMediaLibrary_MembersInjector;
import com.brivevia.uav.app.activity.fragment.FormEditFragment;
import com.brivevia.uav.app.activity.fragment.FormEditFragment_MembersInjector;
import com.brivevia.uav.app.streaming.StreamActivity;
import com.brivevia.uav.app.streaming.StreamActivity_MembersInjector;
import com.brivevia.uav.app.activity.MainActivity_MembersInjector;
import com.brivevia.uav.app.activity.MainComposeActivity;
import com.brivevia.uav.app.activity.MainComposeActivity_MembersInjector;
import com.brivevia.uav.app.activity.NewLogin;
import com.brivevia.uav.app.activity.NewLogin_MembersInjector;
import com.brivevia.uav.app.activity.SettingsActivity;
import com.brivevia.uav.app.activity.SettingsActivity_MembersInjector;
import com.brivevia.uav.app.activity.SettingsComposeActivity;
import com.brivevia.uav.app.activity.SettingsComposeActivity_MembersInjector;
import com.brivevia.uav.app.activity.StreamMenuActivity;
import com.brivevia.uav.app.activity.StreamMenuActivity_MembersInjector;
import com.brivevia.uav.app.activity.StreamPlayerActivity;
import com.brivevia.uav.app.activity.fragment.AirspaceFragment;
import com.brivevia.uav.app.activity.fragment.AirspaceFragment_MembersInjector;
import com.brivevia.uav.app.activity.fragment.LaancFragment;
import com.brivevia.uav.app.activity.fragment.ScanQrCodeFragment;
import com.brivevia.uav.app.activity.fragment.ScanQrCodeFragment_MembersInjector;
import com.brivevia.uav.app.activity.fragment.SettingsFragment;
import com.brivevia.uav.app.activity.fragment.SettingsFragment_MembersInjector;
import com.brivevia.uav.app.activity.fragment.canifly.CanIFlyContainerFragment;
import com.brivevia.uav.app.activity.fragment.canifly.CanIFlyContainerFragment_MembersInjector;
import com.brivevia.uav.app.activity.fragment.canifly.CanIFlyFragment;
import com.brivevia.uav.app.activity.fragment.canifly.CanIFlyFragment_MembersInjector;
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel;
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel_HiltModules;
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.app.async.LegalAcceptanceRetryWorker;
import com.brivevia.uav.app.async.LegalAcceptanceRetryWorker_AssistedFactory;
import com.brivevia.uav.app.async.StreamMediaLibraryAPI;
import com.brivevia.uav.app.di.AppModule_ProvideUserIdProviderFactory;
import com.brivevia.uav.app.di.PlayerSettingsModule_ProvidePlayerSettingsStoreFactory;
import com.brivevia.uav.app.hdsync.jobs.ChecklistSyncJob;
import com.brivevia.uav.app.hdsync.jobs.ChecklistSyncJob_MembersInjector;
import com.brivevia.uav.app.hdsync.jobs.FileMonitor;
import com.brivevia.uav.app.hdsync.jobs.FileMonitor_MembersInjector;
import com.brivevia.uav.app.navigation.ChecklistNavigatorImpl;
import com.brivevia.uav.app.streaming.LegacyStreamActivity;
import com.brivevia.uav.app.streaming.LegacyStreamActivity_MembersInjector;
import com.brivevia.uav.app.streaming.StreamingLicenseRefresher;
import com.brivevia.uav.app.ui.DocumentViewerActivity;
import com.brivevia.uav.app.ui.DocumentViewerActivity_MembersInjector;
import com.brivevia.uav.app.ui.SignUpWebViewActivity;
import com.brivevia.uav.app.ui.SignUpWebViewActivity_MembersInjector;
import com.brivevia.uav.app.ui.SsoActivity;
import com.brivevia.uav.app.ui.SupportedAppsActivity;
import com.brivevia.uav.app.ui.SupportedAppsActivity_MembersInjector;
import com.brivevia.uav.app.ui.SupportedAppsViewModel;
import com.brivevia.uav.app.ui.SupportedAppsViewModel_HiltModules;
import com.brivevia.uav.app.ui.SupportedAppsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.app.ui.SupportedAppsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.app.ui.SyncHistoryActivity;
import com.brivevia.uav.app.ui.SyncHistoryViewModel;
import com.brivevia.uav.app.ui.SyncHistoryViewModel_HiltModules;
import com.brivevia.uav.app.ui.SyncHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.app.ui.SyncHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.app.ui.WebViewComposeActivity;
import com.brivevia.uav.app.ui.WebViewComposeActivity_MembersInjector;
import com.brivevia.uav.app.ui.demo.LocalizationDemoViewModel;
import com.brivevia.uav.app.ui.demo.LocalizationDemoViewModel_HiltModules;
import com.brivevia.uav.app.ui.demo.LocalizationDemoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.app.ui.demo.LocalizationDemoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.app.ui.streams.AvailableStreamsViewModel;
import com.brivevia.uav.app.ui.streams.AvailableStreamsViewModel_HiltModules;
import com.brivevia.uav.app.ui.streams.AvailableStreamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.app.ui.streams.AvailableStreamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.core.common.api.FileUploadApiService;
import com.brivevia.uav.core.common.api.LanguagesApiService;
import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.common.data.SyncBridge;
import com.brivevia.uav.core.common.data.SyncDao;
import com.brivevia.uav.core.common.data.SyncDatabase;
import com.brivevia.uav.core.common.data.SyncRepository;
import com.brivevia.uav.core.common.di.CommonModule_ProvideCameraHelperFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideChecklistListProviderFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideChecklistSubmitProviderFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideFileUploadApiServiceFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideImageLoaderFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideLanguagesApiServiceFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideLoggingInterceptorFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideMoshiFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideOkHttpClientFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvidePrefsFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideProcessCameraProviderFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideRequestInterceptorFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideRetrofitFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideSessionProviderFactory;
import com.brivevia.uav.core.common.di.CommonModule_ProvideSettingsProviderFactory;
import com.brivevia.uav.core.common.di.SyncModule_ProvideSyncBridgeFactory;
import com.brivevia.uav.core.common.di.SyncModule_ProvideSyncDaoFactory;
import com.brivevia.uav.core.common.di.SyncModule_ProvideSyncDatabaseFactory;
import com.brivevia.uav.core.common.di.SyncModule_ProvideSyncRepositoryFactory;
import com.brivevia.uav.core.common.helpers.CameraHelper;
import com.brivevia.uav.core.common.helpers.NetworkUtilsInitializer;
import com.brivevia.uav.core.common.interfaces.ChecklistListProvider;
import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.interfaces.SettingsProvider;
import com.brivevia.uav.core.common.location.ForegroundLocationRefresher;
import com.brivevia.uav.core.common.location.LocationViewModel;
import com.brivevia.uav.core.common.location.LocationViewModel_HiltModules;
import com.brivevia.uav.core.common.location.LocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.core.common.location.LocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.core.common.repository.FileUploadRepository;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.common.ui.NetworkStateViewModel;
import com.brivevia.uav.core.common.ui.NetworkStateViewModel_HiltModules;
import com.brivevia.uav.core.common.ui.NetworkStateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.core.common.ui.NetworkStateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.core.common.work.SyncCleanupWorker;
import com.brivevia.uav.core.common.work.SyncCleanupWorker_AssistedFactory;
import com.brivevia.uav.core.localization.CatalogStorage;
import com.brivevia.uav.core.localization.LocalizationModule_ProvideCatalogFetcherFactory;
import com.brivevia.uav.core.localization.LocalizationModule_ProvideCatalogStorageFactory;
import com.brivevia.uav.core.localization.LocalizationModule_ProvideLocalizationApiServiceFactory;
import com.brivevia.uav.core.localization.LocalizationModule_ProvideLocalizationPrefsFactory;
import com.brivevia.uav.core.localization.LocalizationModule_ProvideLocalizationRepositoryFactory;
import com.brivevia.uav.core.localization.api.LocalizationApiService;
import com.brivevia.uav.core.localization.repository.CatalogFetcher;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;
import com.brivevia.uav.core.localization.storage.LocalizationPrefs;
import com.brivevia.uav.core.logging.Logger;
import com.brivevia.uav.core.logging.data.LogEntryDao;
import com.brivevia.uav.core.logging.data.LogRepository;
import com.brivevia.uav.core.logging.data.LogViewModel;
import com.brivevia.uav.core.logging.data.LogViewModel_HiltModules;
import com.brivevia.uav.core.logging.data.LogViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.core.logging.data.LogViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.core.logging.data.LoggingDatabase;
import com.brivevia.uav.core.logging.di.LoggingModule_ProvideLogEntryDaoFactory;
import com.brivevia.uav.core.logging.di.LoggingModule_ProvideLoggerFactory;
import com.brivevia.uav.core.logging.di.LoggingModule_ProvideLoggingDatabaseFactory;
import com.brivevia.uav.core.logging.worker.LogCleanupWorker;
import com.brivevia.uav.core.logging.worker.LogCleanupWorker_AssistedFactory;
import com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider;
import com.brivevia.uav.core.webrtc.WebRtcConfig;
import com.brivevia.uav.core.webrtc.WebRtcConfigOverridesHolder;
import com.brivevia.uav.core.webrtc.WebRtcModule_ProvideChipsetDetectorFactory;
import com.brivevia.uav.core.webrtc.WebRtcModule_ProvideWebRtcConfigFactory;
import com.brivevia.uav.core.webrtc.capability.WebRtcCapabilities;
import com.brivevia.uav.core.webrtc.codec.ChipsetDetector;
import com.brivevia.uav.core.webrtc.codec.CodecPreferences;
import com.brivevia.uav.core.webrtc.codec.ReleaseChipsetDetector;
import com.brivevia.uav.core.webrtc.signaling.HttpSdpSignalingClient;
import com.brivevia.uav.feature.airspace.AirspaceModule_ProvideAirspaceApiServiceFactory;
import com.brivevia.uav.feature.airspace.AirspaceRepository;
import com.brivevia.uav.feature.airspace.AirspaceViewModel;
import com.brivevia.uav.feature.airspace.AirspaceViewModel_HiltModules;
import com.brivevia.uav.feature.airspace.AirspaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.airspace.AirspaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.airspace.api.AirspaceApiService;
import com.brivevia.uav.feature.airspace.traffic.TracksClient;
import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController;
import com.brivevia.uav.feature.airspace.traffic.TrafficModule_ProvideTracksClientFactory;
import com.brivevia.uav.feature.airspace.traffic.TrafficRepository;
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel;
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel_HiltModules;
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.airspace.ui.laanc.LaancComposeActivity;
import com.brivevia.uav.feature.airspace.ui.laanc.LaancComposeActivity_MembersInjector;
import com.brivevia.uav.feature.equipment.api.EquipmentApiService;
import com.brivevia.uav.feature.equipment.dao.EquipmentDao;
import com.brivevia.uav.feature.equipment.db.EquipmentDatabase;
import com.brivevia.uav.feature.equipment.di.EquipmentModule_ProvideEquipmentApiServiceFactory;
import com.brivevia.uav.feature.equipment.di.EquipmentModule_ProvideEquipmentDaoFactory;
import com.brivevia.uav.feature.equipment.di.EquipmentModule_ProvideEquipmentDatabaseFactory;
import com.brivevia.uav.feature.equipment.di.EquipmentModule_ProvideEquipmentRepositoryFactory;
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository;
import com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel;
import com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel_HiltModules;
import com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.equipment.ui.viewmodel.DronePickerViewModel;
import com.brivevia.uav.feature.equipment.ui.viewmodel.DronePickerViewModel_HiltModules;
import com.brivevia.uav.feature.equipment.ui.viewmodel.DronePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.equipment.ui.viewmodel.DronePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel;
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel_HiltModules;
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker;
import com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker_AssistedFactory;
import com.brivevia.uav.feature.manual_flight.ManualFlightDatabase;
import com.brivevia.uav.feature.manual_flight.ManualFlightModule_ProvideManualFlightApiServiceFactory;
import com.brivevia.uav.feature.manual_flight.ManualFlightModule_ProvideManualFlightDaoFactory;
import com.brivevia.uav.feature.manual_flight.ManualFlightModule_ProvideManualFlightDatabaseFactory;
import com.brivevia.uav.feature.manual_flight.ManualFlightModule_ProvideManualFlightRepositoryFactory;
import com.brivevia.uav.feature.manual_flight.api.ManualFlightApiService;
import com.brivevia.uav.feature.manual_flight.dao.ManualFlightDao;
import com.brivevia.uav.feature.manual_flight.repository.ManualFlightRepository;
import com.brivevia.uav.feature.manual_flight.ui.ManualFlightComposeActivity;
import com.brivevia.uav.feature.manual_flight.ui.ManualFlightComposeActivity_MembersInjector;
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel;
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel_HiltModules;
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogWorker;
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogWorker_AssistedFactory;
import com.brivevia.uav.feature.mission.data.MissionApiService;
import com.brivevia.uav.feature.mission.data.MissionDao;
import com.brivevia.uav.feature.mission.data.MissionDatabase;
import com.brivevia.uav.feature.mission.data.MissionRepository;
import com.brivevia.uav.feature.mission.data.MissionTypeConverters;
import com.brivevia.uav.feature.mission.data.PendingMissionActionDao;
import com.brivevia.uav.feature.mission.di.MissionModule_ProvideDatabaseFactory;
import com.brivevia.uav.feature.mission.di.MissionModule_ProvideMissionApiServiceFactory;
import com.brivevia.uav.feature.mission.di.MissionModule_ProvideMissionDaoFactory;
import com.brivevia.uav.feature.mission.di.MissionModule_ProvideMissionRepositoryFactory;
import com.brivevia.uav.feature.mission.di.MissionModule_ProvideMissionTypeConvertersFactory;
import com.brivevia.uav.feature.mission.di.MissionModule_ProvidePendingMissionActionDaoFactory;
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity;
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity_MembersInjector;
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel;
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel_HiltModules;
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.mission.work.MissionActionSyncWorker;
import com.brivevia.uav.feature.mission.work.MissionActionSyncWorker_AssistedFactory;
import com.brivevia.uav.feature.mission_planning.api.MissionPlanApiService;
import com.brivevia.uav.feature.mission_planning.data.BundledDefaultSteps;
import com.brivevia.uav.feature.mission_planning.data.MissionPlanDao;
import com.brivevia.uav.feature.mission_planning.data.MissionPlanDatabase;
import com.brivevia.uav.feature.mission_planning.data.MissionPlanEndpoints;
import com.brivevia.uav.feature.mission_planning.data.MissionPlanRepository;
import com.brivevia.uav.feature.mission_planning.di.MissionPlanningApiModule_ProvideMissionPlanApiServiceFactory;
import com.brivevia.uav.feature.mission_planning.di.MissionPlanningApiModule_ProvideMissionPlanEndpointsFactory;
import com.brivevia.uav.feature.mission_planning.di.MissionPlanningModule_ProvideMissionPlanDaoFactory;
import com.brivevia.uav.feature.mission_planning.di.MissionPlanningModule_ProvideMissionPlanDatabaseFactory;
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity;
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity_MembersInjector;
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel;
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel_HiltModules;
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity;
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity_MembersInjector;
import com.brivevia.uav.feature.player.PlayerSettingsStore;
import com.brivevia.uav.feature.player.PlayerStatsOverlayViewModel;
import com.brivevia.uav.feature.player.PlayerStatsOverlayViewModel_HiltModules;
import com.brivevia.uav.feature.player.PlayerStatsOverlayViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.player.PlayerStatsOverlayViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.player.PlayerViewModel;
import com.brivevia.uav.feature.player.PlayerViewModel_HiltModules;
import com.brivevia.uav.feature.player.PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.player.PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.player.engine.NetworkMonitor;
import com.brivevia.uav.feature.player.engine.WhepPlayerEngineImpl;
import com.brivevia.uav.feature.player.engine.WhepSignalingClient;
import com.brivevia.uav.feature.player.engine.stats.PlayerStatsCollector;
import com.brivevia.uav.feature.player.transport.PlayerTransportResolver;
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity;
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity_MembersInjector;
import com.brivevia.uav.feature.streaming.StreamService;
import com.brivevia.uav.feature.streaming.StreamService_MembersInjector;
import com.brivevia.uav.feature.streaming.StreamingActivity;
import com.brivevia.uav.feature.streaming.StreamingActivity_MembersInjector;
import com.brivevia.uav.feature.streaming.StreamingController;
import com.brivevia.uav.feature.streaming.StreamingModule_ProvideStreamingApiServiceFactory;
import com.brivevia.uav.feature.streaming.StreamingModule_ProvideStreamingRepositoryFactory;
import com.brivevia.uav.feature.streaming.api.StreamingApiService;
import com.brivevia.uav.feature.streaming.engine.RtmpStreamEngine;
import com.brivevia.uav.feature.streaming.engine.webrtc.WhipSignalingClient;
import com.brivevia.uav.feature.streaming.engine.webrtc.WhipStreamEngine;
import com.brivevia.uav.feature.streaming.repository.StreamingRepository;
import com.brivevia.uav.feature.streaming.transport.StreamTransportResolver;
import com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity;
import com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity_MembersInjector;
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel;
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel_HiltModules;
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDeviceMonitor;
import com.brivevia.uav.feature.streaming.usb.UvcPreviewController;
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrames;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Only builder() is public and the private constructor blocks instances, so the graph is always
 * obtained through Builder.build(); every nested type below is private and reached from the object
 * that build() returns.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerAirDataApplication_HiltComponents_SingletonC {
  private DaggerAirDataApplication_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on each call. The application context module must be supplied on that
  // builder before build(), or build() throws.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Source of the Context and Application bindings for the whole graph. It stays null until
     * applicationContextModule(...) is called, and build() refuses to run while it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects a null module at once with a NullPointerException from Preconditions.checkNotNull,
     * so the later build() check only ever sees an unset field, never an explicit null. It returns
     * this for chaining, and a second call replaces the first module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AirDataApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if no module was set. Each build() makes a separate
      // SingletonCImpl with its own DoubleCheck caches, so two calls would give two Prefs, two
      // Retrofit and so on; the application must keep and reuse one result.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builder for the component that outlives a single activity instance.
  // SingletonCImpl.retainedComponentBuilder() creates it with the singleton already bound, so the
  // caller supplies only the SavedStateHandleHolder.
  private static final class ActivityRetainedCBuilder implements AirDataApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with NullPointerException rather than later in build(); the call
      // returns this for chaining.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AirDataApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() yields a new retained component with its own cached
      // ActivityRetainedLifecycle, so lifecycles are never shared between two retained components.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builder for one activity's component, reached from
  // ActivityRetainedCImpl.activityComponentBuilder(). It carries both parents so the activity
  // component can reach singleton services and create view model builders tied to the same
  // retained component.
  private static final class ActivityCBuilder implements AirDataApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AirDataApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called; a null Activity has
      // already been refused by checkNotNull in the setter.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builder for a fragment's component, created by ActivityCImpl.fragmentComponentBuilder(). The
  // three parents are fixed when the builder is made, so only the Fragment is supplied per build.
  private static final class FragmentCBuilder implements AirDataApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AirDataApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The Fragment itself is passed on to the constructor, but the fragment component fetches
      // all of its injected values through the singleton parent.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for a view hosted inside a fragment. It is created only by
  // FragmentCImpl.viewWithFragmentComponentBuilder(), so the fragment parent is always known when
  // it builds.
  private static final class ViewWithFragmentCBuilder implements AirDataApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AirDataApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Passes all four parents, so the view component sits below the fragment, activity, retained
      // and singleton components in the chain.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for a view attached straight to an activity. Unlike ViewWithFragmentCBuilder it has no
  // fragment parent, so it carries three parents instead of four.
  private static final class ViewCBuilder implements AirDataApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AirDataApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builder for the per-view-model component. ActivityCImpl hands it out both directly and wrapped
  // inside the internal factory factory. Both the SavedStateHandle and the ViewModelLifecycle must
  // be set before build().
  private static final class ViewModelCBuilder implements AirDataApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are refused here; the setter returns this so both required values can be
      // chained before build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AirDataApplication_HiltComponents.ViewModelC build() {
      // The two requirements are checked in this order, so a builder missing both reports the
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builder for a service component. Its only parent is the singleton, so services can reach
  // singleton objects but nothing scoped to an activity or view model.
  private static final class ServiceCBuilder implements AirDataApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AirDataApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Every build() makes a new ServiceCImpl with its own uncached engine providers.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for a view inside a fragment. It stores its parent references but declares no inject
  // methods or providers, so building it gives access to nothing beyond what its parents already
  // hold.
  private static final class ViewWithFragmentCImpl extends AirDataApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment component. Each inject method pulls values straight from singleton providers, so a
  // fragment receives the same Prefs, Logger or CameraHelper instance as every activity and
  // service in the process.
  private static final class FragmentCImpl extends AirDataApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the host activity, so view models requested from a fragment use the same key
      // set and a ViewModelCBuilder bound to the same retained component as the activity's own
      // view models.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes the full parent chain so a view inside this fragment can still reach singleton,
      // retained and activity objects.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectLaancFragment(LaancFragment instance) {
    }

    @Override
    public void injectAirspaceFragment(AirspaceFragment instance) {
      // The Prefs comes from a DoubleCheck provider, so a recreated fragment receives the same
      // instance it had before.
      AirspaceFragment_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
    }

    @Override
    public void injectScanQrCodeFragment(ScanQrCodeFragment instance) {
      ScanQrCodeFragment_MembersInjector.injectCameraHelper(instance, singletonCImpl.provideCameraHelperProvider.get());
    }

    @Override
    public void injectSettingsFragment(SettingsFragment instance) {
      // Four members are set in this order. The LocalizationRepository and LocalizationPrefs are
      // the same objects given to LoginComposeActivity and SettingsComposeActivity.
      SettingsFragment_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      SettingsFragment_MembersInjector.injectLanguagesApiService(instance, singletonCImpl.provideLanguagesApiServiceProvider.get());
      SettingsFragment_MembersInjector.injectLocalizationRepository(instance, singletonCImpl.provideLocalizationRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectLocalizationPrefs(instance, singletonCImpl.provideLocalizationPrefsProvider.get());
    }

    @Override
    public void injectCanIFlyContainerFragment(
        CanIFlyContainerFragment instance) {
      CanIFlyContainerFragment_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
    }

    @Override
    public void injectFormEditFragment(FormEditFragment instance) {
      FormEditFragment_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      // The Logger's first use builds the logging database and a LogEntryDao (ids 20 and 21 in the
      // singleton switch); later injections reuse that Logger.
      FormEditFragment_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
    }

    @Override
    public void injectCanIFlyFragment(CanIFlyFragment instance) {
      CanIFlyFragment_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
    }
  }

  // Component for a view attached directly to an activity. Like ViewWithFragmentCImpl, it only
  // stores parents and exposes no members of its own.
  private static final class ViewCImpl extends AirDataApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity component. Each inject method either sets members inline or forwards to a private
  // helper ending in 2 that sets them and returns the instance. Every injected object here comes
  // from a singleton provider except ChecklistNavigatorImpl and StreamMediaLibraryAPI, which are
  // created fresh on each injection.
  private static final class ActivityCImpl extends AirDataApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Alerts, first-login, localization test, SSO, stream player and sync history activities have
     * no injected members, so their inject methods do nothing.
     */
    @Override
    public void injectAlertsComposeActivity(AlertsComposeActivity alertsComposeActivity) {
    }

    @Override
    public void injectAvailableStreamsComposeActivity(
        AvailableStreamsComposeActivity availableStreamsComposeActivity) {
      // Forwards to the private helper, which returns the instance it was given. That return value
      // is not used by this caller.
      injectAvailableStreamsComposeActivity2(availableStreamsComposeActivity);
    }

    @Override
    public void injectFirstLoginActivity(FirstLoginActivity firstLoginActivity) {
    }

    @Override
    public void injectIntroActivity(IntroActivity introActivity) {
      injectIntroActivity2(introActivity);
    }

    @Override
    public void injectLocalizationTestActivity(LocalizationTestActivity localizationTestActivity) {
    }

    @Override
    public void injectLoginComposeActivity(LoginComposeActivity loginComposeActivity) {
      injectLoginComposeActivity2(loginComposeActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectMainComposeActivity(MainComposeActivity mainComposeActivity) {
      injectMainComposeActivity2(mainComposeActivity);
    }

    @Override
    public void injectNewLogin(NewLogin newLogin) {
      injectNewLogin2(newLogin);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      injectSettingsActivity2(settingsActivity);
    }

    @Override
    public void injectSettingsComposeActivity(SettingsComposeActivity settingsComposeActivity) {
      injectSettingsComposeActivity2(settingsComposeActivity);
    }

    @Override
    public void injectSsoActivity(SsoActivity ssoActivity) {
    }

    @Override
    public void injectStreamMenuActivity(StreamMenuActivity streamMenuActivity) {
      injectStreamMenuActivity2(streamMenuActivity);
    }

    @Override
    public void injectStreamPlayerActivity(StreamPlayerActivity streamPlayerActivity) {
    }

    @Override
    public void injectSyncHistoryActivity(SyncHistoryActivity syncHistoryActivity) {
    }

    @Override
    public void injectLegacyStreamActivity(LegacyStreamActivity legacyStreamActivity) {
      injectLegacyStreamActivity2(legacyStreamActivity);
    }

    @Override
    public void injectChecklistActivity(ChecklistActivity checklistActivity) {
      // Only Prefs is injected, and it is the one cached instance shared with every other Prefs
      // user.
      ChecklistActivity_MembersInjector.injectPrefs(checklistActivity, singletonCImpl.providePrefsProvider.get());
    }

    @Override
    public void injectFormManagerActivity(FormManagerActivity formManagerActivity) {
      FormManagerActivity_MembersInjector.injectPrefs(formManagerActivity, singletonCImpl.providePrefsProvider.get());
      // Prefs is injected before the Logger. Both come from cached providers, so swapping the
      // order changes only which singleton is created first.
      FormManagerActivity_MembersInjector.injectLogger(formManagerActivity, singletonCImpl.provideLoggerProvider.get());
    }

    /**
     * Not cached, as for the view models: one StreamMediaLibraryAPI per screen.
     */
    @Override
    public void injectStreamMediaLibrary(StreamMediaLibrary streamMediaLibrary) {
      // Each injection builds a new StreamMediaLibraryAPI around the singleton Moshi.
      StreamMediaLibrary_MembersInjector.injectStreamMediaLibraryAPI(streamMediaLibrary, new StreamMediaLibraryAPI(singletonCImpl.provideMoshiProvider.get()));
    }

    @Override
    public void injectStreamActivity(StreamActivity streamActivity) {
      // StreamActivity gets only Prefs from the graph.
      StreamActivity_MembersInjector.injectPrefs(streamActivity, singletonCImpl.providePrefsProvider.get());
    }

    @Override
    public void injectDocumentViewerActivity(DocumentViewerActivity documentViewerActivity) {
      injectDocumentViewerActivity2(documentViewerActivity);
    }

    @Override
    public void injectSignUpWebViewActivity(SignUpWebViewActivity signUpWebViewActivity) {
      injectSignUpWebViewActivity2(signUpWebViewActivity);
    }

    @Override
    public void injectSupportedAppsActivity(SupportedAppsActivity supportedAppsActivity) {
      injectSupportedAppsActivity2(supportedAppsActivity);
    }

    @Override
    public void injectWebViewComposeActivity(WebViewComposeActivity webViewComposeActivity) {
      injectWebViewComposeActivity2(webViewComposeActivity);
    }

    @Override
    public void injectWebViewComposeActivity(
        com.brivevia.uav.core.common.ui.WebViewComposeActivity webViewComposeActivity) {
      // Overload for the WebViewComposeActivity in the core common ui package. Java chooses
      // between the two overloads by the argument's static type, so the two classes with the same
      // simple name are injected separately, each with only Prefs.
      com.brivevia.uav.core.common.ui.WebViewComposeActivity_MembersInjector.injectPrefs(webViewComposeActivity, singletonCImpl.providePrefsProvider.get());
    }

    @Override
    public LocalizationRepository localizationRepository() {
      // Exposes the singleton LocalizationRepository through the activity component, so code
      // holding only an activity component can read it. The result is the same object that
      // SingletonCImpl.localizationRepository() returns.
      return singletonCImpl.provideLocalizationRepositoryProvider.get();
    }

    @Override
    public void injectLaancComposeActivity(LaancComposeActivity laancComposeActivity) {
      injectLaancComposeActivity2(laancComposeActivity);
    }

    @Override
    public void injectManualFlightComposeActivity(
        ManualFlightComposeActivity manualFlightComposeActivity) {
      injectManualFlightComposeActivity2(manualFlightComposeActivity);
    }

    @Override
    public void injectMissionComposeActivity(MissionComposeActivity missionComposeActivity) {
      injectMissionComposeActivity2(missionComposeActivity);
    }

    @Override
    public void injectMissionPlanComposeActivity(
        MissionPlanComposeActivity missionPlanComposeActivity) {
      injectMissionPlanComposeActivity2(missionPlanComposeActivity);
    }

    @Override
    public void injectChecklistFlowActivity(ChecklistFlowActivity checklistFlowActivity) {
      injectChecklistFlowActivity2(checklistFlowActivity);
    }

    @Override
    public void injectScanQrActivity(ScanQrActivity scanQrActivity) {
      injectScanQrActivity2(scanQrActivity);
    }

    @Override
    public void injectStreamingActivity(StreamingActivity streamingActivity) {
      injectStreamingActivity2(streamingActivity);
    }

    @Override
    public void injectQrCodeWebViewComposeActivity(
        QrCodeWebViewComposeActivity qrCodeWebViewComposeActivity) {
      injectQrCodeWebViewComposeActivity2(qrCodeWebViewComposeActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds the factory from the view model keys and a new ViewModelCBuilder. A new factory and
      // builder come back on each call, but the view models they build still share singleton
      // dependencies.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Keys are class-name strings wrapped by LazyClassKeyMap, so a lookup by Class is matched by
      // that class's name. The 19 names here must match the 19 names in
      // ViewModelCImpl.getHiltViewModelMap; a name listed here without a provider there could not
      // be built.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(19).put(AirspaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AirspaceViewModel_HiltModules.KeyModule.provide()).put(AvailableStreamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AvailableStreamsViewModel_HiltModules.KeyModule.provide()).put(BatteryPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BatteryPickerViewModel_HiltModules.KeyModule.provide()).put(DronePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DronePickerViewModel_HiltModules.KeyModule.provide()).put(EquipmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EquipmentViewModel_HiltModules.KeyModule.provide()).put(LocalizationDemoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocalizationDemoViewModel_HiltModules.KeyModule.provide()).put(LocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocationViewModel_HiltModules.KeyModule.provide()).put(LogViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LogViewModel_HiltModules.KeyModule.provide()).put(ManualFlightViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ManualFlightViewModel_HiltModules.KeyModule.provide()).put(MissionPlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MissionPlanViewModel_HiltModules.KeyModule.provide()).put(MissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MissionViewModel_HiltModules.KeyModule.provide()).put(NetworkStateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NetworkStateViewModel_HiltModules.KeyModule.provide()).put(PlayerStatsOverlayViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlayerStatsOverlayViewModel_HiltModules.KeyModule.provide()).put(PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlayerViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(StreamViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StreamViewModel_HiltModules.KeyModule.provide()).put(SupportedAppsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SupportedAppsViewModel_HiltModules.KeyModule.provide()).put(SyncHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SyncHistoryViewModel_HiltModules.KeyModule.provide()).put(TrafficViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TrafficViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call, bound to this activity's retained component, so every
      // view model built through it shares that retained parent.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The activity component passes itself as the third parent, so fragments under this activity
      // reach its view model factory through getHiltInternalFactoryFactory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private AvailableStreamsComposeActivity injectAvailableStreamsComposeActivity2(
        AvailableStreamsComposeActivity instance) {
      // PlayerTransportResolver is a singleton built from WebRtcConfig and WebRtcCapabilities (ids
      // 41 to 43), so this activity holds the same resolver instance as any other user of it.
      AvailableStreamsComposeActivity_MembersInjector.injectPlayerTransportResolver(instance, singletonCImpl.playerTransportResolverProvider.get());
      // The ImageLoader is built with the same OkHttpClient instance that Retrofit uses (id 32
      // reads id 12).
      AvailableStreamsComposeActivity_MembersInjector.injectImageLoader(instance, singletonCImpl.provideImageLoaderProvider.get());
      return instance;
    }

    private IntroActivity injectIntroActivity2(IntroActivity instance) {
      IntroActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      // Prefs is set before the LocalizationRepository. Creating the repository for the first time
      // builds the catalog storage, the catalog fetcher and, through the localization API service,
      // Retrofit.
      IntroActivity_MembersInjector.injectLocalizationRepository(instance, singletonCImpl.provideLocalizationRepositoryProvider.get());
      return instance;
    }

    private LoginComposeActivity injectLoginComposeActivity2(LoginComposeActivity instance) {
      LoginComposeActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      LoginComposeActivity_MembersInjector.injectLocalizationRepository(instance, singletonCImpl.provideLocalizationRepositoryProvider.get());
      // LocalizationPrefs is the same instance the catalog storage and repository were built with,
      // so this activity and the repository read one prefs object.
      LoginComposeActivity_MembersInjector.injectLocalizationPrefs(instance, singletonCImpl.provideLocalizationPrefsProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // Five members are set in a fixed order. StreamingController is the singleton that
      // LegacyStreamActivity and StreamingActivity also receive.
      MainActivity_MembersInjector.injectStreamingController(instance, singletonCImpl.streamingControllerProvider.get());
      MainActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      // SyncBridge wraps the singleton SyncRepository, so MainActivity and FileMonitor share one
      // bridge instance.
      MainActivity_MembersInjector.injectSyncBridge(instance, singletonCImpl.provideSyncBridgeProvider.get());
      MainActivity_MembersInjector.injectImageLoader(instance, singletonCImpl.provideImageLoaderProvider.get());
      MainActivity_MembersInjector.injectLocalizationRepository(instance, singletonCImpl.provideLocalizationRepositoryProvider.get());
      return instance;
    }

    private MainComposeActivity injectMainComposeActivity2(MainComposeActivity instance) {
      MainComposeActivity_MembersInjector.injectImageLoader(instance, singletonCImpl.provideImageLoaderProvider.get());
      MainComposeActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      MainComposeActivity_MembersInjector.injectLocalizationRepository(instance, singletonCImpl.provideLocalizationRepositoryProvider.get());
      // The first CameraHelper access requests a ProcessCameraProvider future; later accesses
      // reuse the cached helper and do not request it again.
      MainComposeActivity_MembersInjector.injectCameraHelper(instance, singletonCImpl.provideCameraHelperProvider.get());
      // The refresher is a singleton built from StreamingRepository and Prefs. Its first access
      // also creates StreamingRepository and StreamingApiService, which in turn pull in Retrofit
      // and OkHttpClient.
      MainComposeActivity_MembersInjector.injectStreamingLicenseRefresher(instance, singletonCImpl.streamingLicenseRefresherProvider.get());
      return instance;
    }

    private NewLogin injectNewLogin2(NewLogin instance) {
      NewLogin_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      // SettingsActivity receives only the SyncRepository, the same instance SyncBridge,
      // SupportedAppsViewModel and SyncHistoryViewModel use.
      SettingsActivity_MembersInjector.injectSyncRepository(instance, singletonCImpl.provideSyncRepositoryProvider.get());
      return instance;
    }

    private SettingsComposeActivity injectSettingsComposeActivity2(SettingsComposeActivity instance) {
      SettingsComposeActivity_MembersInjector.injectSyncRepository(instance, singletonCImpl.provideSyncRepositoryProvider.get());
      SettingsComposeActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      // The LocalizationRepository is injected after Prefs and SyncRepository. Because each comes
      // from its own cached provider, this order does not affect which instances are delivered.
      SettingsComposeActivity_MembersInjector.injectLocalizationRepository(instance, singletonCImpl.provideLocalizationRepositoryProvider.get());
      SettingsComposeActivity_MembersInjector.injectLocalizationPrefs(instance, singletonCImpl.provideLocalizationPrefsProvider.get());
      return instance;
    }

    private StreamMenuActivity injectStreamMenuActivity2(StreamMenuActivity instance) {
      StreamMenuActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      StreamMenuActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      return instance;
    }

    private LegacyStreamActivity injectLegacyStreamActivity2(LegacyStreamActivity instance) {
      // LegacyStreamActivity and StreamingActivity get the same StreamingController, which holds
      // the singleton Prefs and the Context binding.
      LegacyStreamActivity_MembersInjector.injectStreamingController(instance, singletonCImpl.streamingControllerProvider.get());
      LegacyStreamActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      return instance;
    }

    private DocumentViewerActivity injectDocumentViewerActivity2(DocumentViewerActivity instance) {
      DocumentViewerActivity_MembersInjector.injectImageLoader(instance, singletonCImpl.provideImageLoaderProvider.get());
      return instance;
    }

    private SignUpWebViewActivity injectSignUpWebViewActivity2(SignUpWebViewActivity instance) {
      SignUpWebViewActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      return instance;
    }

    private SupportedAppsActivity injectSupportedAppsActivity2(SupportedAppsActivity instance) {
      SupportedAppsActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      // SupportedAppsActivity and SupportedAppsViewModel both end up with the one SyncRepository,
      // so both read through the same repository object.
      SupportedAppsActivity_MembersInjector.injectSyncRepository(instance, singletonCImpl.provideSyncRepositoryProvider.get());
      SupportedAppsActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      return instance;
    }

    private WebViewComposeActivity injectWebViewComposeActivity2(WebViewComposeActivity instance) {
      WebViewComposeActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      return instance;
    }

    private LaancComposeActivity injectLaancComposeActivity2(LaancComposeActivity instance) {
      LaancComposeActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      // The SessionProvider is the module's no-argument singleton (id 2), the same object used by
      // Prefs, OkHttpClient and every repository that takes a session.
      LaancComposeActivity_MembersInjector.injectSessionProvider(instance, singletonCImpl.provideSessionProvider.get());
      return instance;
    }

    private ManualFlightComposeActivity injectManualFlightComposeActivity2(
        ManualFlightComposeActivity instance) {
      ManualFlightComposeActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      return instance;
    }

    private MissionComposeActivity injectMissionComposeActivity2(MissionComposeActivity instance) {
      MissionComposeActivity_MembersInjector.injectImageLoader(instance, singletonCImpl.provideImageLoaderProvider.get());
      MissionComposeActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      MissionComposeActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      // A new ChecklistNavigatorImpl on each injection. It has no provider field, so
      // MissionComposeActivity and MissionPlanComposeActivity each hold their own instance.
      MissionComposeActivity_MembersInjector.injectChecklistNavigator(instance, new ChecklistNavigatorImpl());
      return instance;
    }

    private MissionPlanComposeActivity injectMissionPlanComposeActivity2(
        MissionPlanComposeActivity instance) {
      // Here the navigator is injected before the ImageLoader. Because the navigator is new and
      // the loader is cached, the order makes no difference to the values delivered.
      MissionPlanComposeActivity_MembersInjector.injectChecklistNavigator(instance, new ChecklistNavigatorImpl());
      MissionPlanComposeActivity_MembersInjector.injectImageLoader(instance, singletonCImpl.provideImageLoaderProvider.get());
      return instance;
    }

    private ChecklistFlowActivity injectChecklistFlowActivity2(ChecklistFlowActivity instance) {
      ChecklistFlowActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      return instance;
    }

    private ScanQrActivity injectScanQrActivity2(ScanQrActivity instance) {
      ScanQrActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      // ScanQrActivity and ScanQrCodeFragment get the same CameraHelper, and so share one camera
      // provider future.
      ScanQrActivity_MembersInjector.injectCameraHelper(instance, singletonCImpl.provideCameraHelperProvider.get());
      return instance;
    }

    private StreamingActivity injectStreamingActivity2(StreamingActivity instance) {
      StreamingActivity_MembersInjector.injectStreamingController(instance, singletonCImpl.streamingControllerProvider.get());
      // The UsbCaptureDeviceMonitor singleton is also given to StreamViewModel, so the activity
      // and its view model hold the same monitor.
      StreamingActivity_MembersInjector.injectUsbCaptureDeviceMonitor(instance, singletonCImpl.usbCaptureDeviceMonitorProvider.get());
      StreamingActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      // The Logger is set last. It is the same Logger the USB monitor above was built with.
      StreamingActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      return instance;
    }

    private QrCodeWebViewComposeActivity injectQrCodeWebViewComposeActivity2(
        QrCodeWebViewComposeActivity instance) {
      QrCodeWebViewComposeActivity_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      return instance;
    }
  }

  // Per-view-model component. Each view model class has a plain SwitchingProvider with no caching,
  // so every get() builds a new view model together with its per-instance helpers.
  private static final class ViewModelCImpl extends AirDataApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is assigned once by initialize from the constructor and read by
     * getHiltViewModelMap. Its id, from 0 to 18, selects a branch in SwitchingProvider.get.
     */
    Provider<AirspaceViewModel> airspaceViewModelProvider;

    Provider<AvailableStreamsViewModel> availableStreamsViewModelProvider;

    Provider<BatteryPickerViewModel> batteryPickerViewModelProvider;

    Provider<DronePickerViewModel> dronePickerViewModelProvider;

    Provider<EquipmentViewModel> equipmentViewModelProvider;

    Provider<LocalizationDemoViewModel> localizationDemoViewModelProvider;

    Provider<LocationViewModel> locationViewModelProvider;

    Provider<LogViewModel> logViewModelProvider;

    Provider<ManualFlightViewModel> manualFlightViewModelProvider;

    Provider<MissionPlanViewModel> missionPlanViewModelProvider;

    Provider<MissionViewModel> missionViewModelProvider;

    Provider<NetworkStateViewModel> networkStateViewModelProvider;

    Provider<PlayerStatsOverlayViewModel> playerStatsOverlayViewModelProvider;

    Provider<PlayerViewModel> playerViewModelProvider;

    Provider<SettingsViewModel> settingsViewModelProvider;

    Provider<StreamViewModel> streamViewModelProvider;

    Provider<SupportedAppsViewModel> supportedAppsViewModelProvider;

    Provider<SyncHistoryViewModel> syncHistoryViewModelProvider;

    Provider<TrafficViewModel> trafficViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Parents are stored before initialize runs, because the SwitchingProviders created there
      // keep references to singletonCImpl and activityRetainedCImpl.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    AirspaceRepository airspaceRepository() {
      // Builds a new AirspaceRepository on every call, so each AirspaceViewModel gets its own
      // repository while the AirspaceApiService beneath it is the singleton.
      return new AirspaceRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAirspaceApiServiceProvider.get());
    }

    StreamMediaLibraryAPI streamMediaLibraryAPI() {
      // Each AvailableStreamsViewModel gets a new StreamMediaLibraryAPI; only Moshi is shared
      // between them.
      return new StreamMediaLibraryAPI(singletonCImpl.provideMoshiProvider.get());
    }

    TrafficLayerController trafficLayerController() {
      // A new controller for every TrafficViewModel, each wrapping the single TrafficRepository.
      // Two TrafficViewModel instances therefore hold different controllers over one repository.
      return new TrafficLayerController(singletonCImpl.trafficRepositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The providers store only an id and parent references, and nothing is built until get().
      // Creating this component is cheap even though it can make 19 kinds of view model.
      this.airspaceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.availableStreamsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.batteryPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.dronePickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.equipmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.localizationDemoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.locationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.logViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.manualFlightViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.missionPlanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.missionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.networkStateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.playerStatsOverlayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.playerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.streamViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.supportedAppsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.syncHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.trafficViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps class-name keys to the providers. The raw Provider cast is needed because each field
      // is typed for its own view model while the map's value type is Provider<ViewModel>.
      // Example: a lookup for MissionPlanViewModel finds missionPlanViewModelProvider, whose id 9
      // builds the view model in SwitchingProvider.get.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(19).put(AirspaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) airspaceViewModelProvider)).put(AvailableStreamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) availableStreamsViewModelProvider)).put(BatteryPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) batteryPickerViewModelProvider)).put(DronePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dronePickerViewModelProvider)).put(EquipmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) equipmentViewModelProvider)).put(LocalizationDemoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) localizationDemoViewModelProvider)).put(LocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) locationViewModelProvider)).put(LogViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) logViewModelProvider)).put(ManualFlightViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) manualFlightViewModelProvider)).put(MissionPlanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) missionPlanViewModelProvider)).put(MissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) missionViewModelProvider)).put(NetworkStateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) networkStateViewModelProvider)).put(PlayerStatsOverlayViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) playerStatsOverlayViewModelProvider)).put(PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) playerViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(StreamViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) streamViewModelProvider)).put(SupportedAppsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) supportedAppsViewModelProvider)).put(SyncHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) syncHistoryViewModelProvider)).put(TrafficViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) trafficViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: no view model here takes assisted arguments, so every view model is reached through
      // getHiltViewModelMap.
      return ImmutableMap.<Class<?>, Object>of();
    }

    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Dependencies are fetched from the parents at get() time, not when the provider is made.
        // This is why the singleton's fields must already be assigned when any view model is
        // requested.
        switch (id) {
          case 0: // com.brivevia.uav.feature.airspace.AirspaceViewModel 
          // Mixes singleton values (Prefs, RequestInterceptor), the Application taken straight
          // from the context module, and a fresh AirspaceRepository from this component.
          return (T) new AirspaceViewModel(singletonCImpl.providePrefsProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.airspaceRepository(), singletonCImpl.provideRequestInterceptorProvider.get());

          case 1: // com.brivevia.uav.app.ui.streams.AvailableStreamsViewModel 
          return (T) new AvailableStreamsViewModel(viewModelCImpl.streamMediaLibraryAPI());

          case 2: // com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel 
          // BatteryPickerViewModel, DronePickerViewModel and EquipmentViewModel all receive the
          // one EquipmentRepository. Its first creation builds the equipment database, the API
          // service and, through it, Retrofit.
          return (T) new BatteryPickerViewModel(singletonCImpl.provideEquipmentRepositoryProvider.get());

          case 3: // com.brivevia.uav.feature.equipment.ui.viewmodel.DronePickerViewModel 
          return (T) new DronePickerViewModel(singletonCImpl.provideEquipmentRepositoryProvider.get());

          case 4: // com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel 
          return (T) new EquipmentViewModel(singletonCImpl.provideEquipmentRepositoryProvider.get());

          case 5: // com.brivevia.uav.app.ui.demo.LocalizationDemoViewModel 
          return (T) new LocalizationDemoViewModel(singletonCImpl.provideLocalizationRepositoryProvider.get());

          case 6: // com.brivevia.uav.core.common.location.LocationViewModel 
          // LocationViewModel and ForegroundLocationRefresher are built from the same Application
          // and Prefs instances.
          return (T) new LocationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePrefsProvider.get());

          case 7: // com.brivevia.uav.core.logging.data.LogViewModel 
          // singletonCImpl.logRepository() builds a new LogRepository on every call, but its dao
          // comes from the cached LoggingDatabase, so all log view models read the same database.
          return (T) new LogViewModel(singletonCImpl.logRepository());

          case 8: // com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel 
          // Six dependencies. The EquipmentRepository passed here is the same instance the picker
          // view models and DroneAndBatteryWorker use.
          return (T) new ManualFlightViewModel(singletonCImpl.providePrefsProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideManualFlightRepositoryProvider.get(), singletonCImpl.provideEquipmentRepositoryProvider.get(), singletonCImpl.provideRequestInterceptorProvider.get());

          case 9: // com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel 
          // Nine dependencies. The first creation builds MissionPlanRepository (id 51), which
          // pulls the plan API, dao, endpoints and Moshi, so the first mission plan screen pays
          // for that whole chain once.
          return (T) new MissionPlanViewModel(singletonCImpl.missionPlanRepositoryProvider.get(), singletonCImpl.provideEquipmentRepositoryProvider.get(), singletonCImpl.bundledDefaultStepsProvider.get(), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideChecklistListProvider.get(), singletonCImpl.provideChecklistSubmitProvider.get(), singletonCImpl.provideMissionRepositoryProvider.get(), singletonCImpl.providePrefsProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 10: // com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel 
          // pendingMissionActionDao() asks the cached MissionDatabase for a dao on each call. The
          // same database feeds MissionActionSyncWorker, so this view model and the worker read
          // one store.
          return (T) new MissionViewModel(singletonCImpl.providePrefsProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideImageLoaderProvider.get(), singletonCImpl.provideMissionRepositoryProvider.get(), singletonCImpl.provideRequestInterceptorProvider.get(), singletonCImpl.pendingMissionActionDao());

          case 11: // com.brivevia.uav.core.common.ui.NetworkStateViewModel 
          // The only dependency is the Application, so this view model can be built without
          // touching the network stack.
          return (T) new NetworkStateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 12: // com.brivevia.uav.feature.player.PlayerStatsOverlayViewModel 
          // PlayerStatsCollector holds the singleton WhepPlayerEngineImpl, which is also passed
          // directly to PlayerViewModel. The overlay statistics and playback therefore refer to
          // one engine instance.
          return (T) new PlayerStatsOverlayViewModel(singletonCImpl.playerStatsCollectorProvider.get());

          case 13: // com.brivevia.uav.feature.player.PlayerViewModel 
          // The engine, PeerConnectionFactoryProvider and PlayerSettingsStore are all singletons,
          // so recreating PlayerViewModel does not recreate the engine.
          return (T) new PlayerViewModel(singletonCImpl.whepPlayerEngineImplProvider.get(), singletonCImpl.peerConnectionFactoryProvider.get(), singletonCImpl.providePlayerSettingsStoreProvider.get());

          case 14: // com.brivevia.uav.app.activity.viewmodel.SettingsViewModel 
          // SettingsViewModel gets only the Application and Prefs.
          return (T) new SettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePrefsProvider.get());

          case 15: // com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel 
          // Nine dependencies. UvcPreviewController and UvcPreviewFrames are singletons, and the
          // controller was itself built with the same frames instance (id 68 reads id 69), so the
          // controller, this view model and WhipStreamEngine all share it.
          return (T) new StreamViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePrefsProvider.get(), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideStreamingRepositoryProvider.get(), singletonCImpl.streamTransportResolverProvider.get(), singletonCImpl.usbCaptureDeviceMonitorProvider.get(), singletonCImpl.uvcPreviewControllerProvider.get(), singletonCImpl.uvcPreviewFramesProvider.get(), singletonCImpl.provideRequestInterceptorProvider.get());

          case 16: // com.brivevia.uav.app.ui.SupportedAppsViewModel 
          return (T) new SupportedAppsViewModel(singletonCImpl.provideSyncRepositoryProvider.get());

          case 17: // com.brivevia.uav.app.ui.SyncHistoryViewModel 
          // SyncHistoryViewModel shares the SyncRepository with SyncBridge and the settings
          // activities, and the Logger with all other Logger users.
          return (T) new SyncHistoryViewModel(singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 18: // com.brivevia.uav.feature.airspace.traffic.TrafficViewModel 
          // Uses the controller made per view model by trafficLayerController(), not a singleton.
          return (T) new TrafficViewModel(viewModelCImpl.trafficLayerController());

          // Reachable only with an id outside 0 to 18; initialize uses exactly that range.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component. Its two engine providers are uncached SwitchingProviders, and StreamService
  // receives the providers rather than engines, so each get() inside the service yields a fresh
  // engine that still shares singleton dependencies.
  private static final class ServiceCImpl extends AirDataApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * Assigned in initialize with id 0 and handed to StreamService as a Provider, not as an
     * engine.
     */
    Provider<RtmpStreamEngine> rtmpStreamEngineProvider;

    Provider<WhipStreamEngine> whipStreamEngineProvider;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(serviceParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Service serviceParam) {
      // There is no DoubleCheck wrapper here, unlike in the singleton, so this component never
      // reuses engine instances.
      this.rtmpStreamEngineProvider = new SwitchingProvider<>(singletonCImpl, serviceCImpl, 0);
      this.whipStreamEngineProvider = new SwitchingProvider<>(singletonCImpl, serviceCImpl, 1);
    }

    @Override
    public void injectStreamService(StreamService streamService) {
      injectStreamService2(streamService);
    }

    @Override
    public void injectChecklistSyncJob(ChecklistSyncJob checklistSyncJob) {
      injectChecklistSyncJob2(checklistSyncJob);
    }

    @Override
    public void injectFileMonitor(FileMonitor fileMonitor) {
      injectFileMonitor2(fileMonitor);
    }

    private ChecklistSyncJob injectChecklistSyncJob2(ChecklistSyncJob instance) {
      // ChecklistSyncJob receives only the singleton Logger.
      ChecklistSyncJob_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      return instance;
    }

    private FileMonitor injectFileMonitor2(FileMonitor instance) {
      // The same four members as SingletonCImpl.injectFileMonitor2. fileUploadRepository() builds
      // a new repository for every injection, while Logger, Prefs and SyncBridge are shared
      // singletons.
      FileMonitor_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      FileMonitor_MembersInjector.injectFileUploadRepository(instance, singletonCImpl.fileUploadRepository());
      FileMonitor_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      FileMonitor_MembersInjector.injectSyncBridge(instance, singletonCImpl.provideSyncBridgeProvider.get());
      return instance;
    }

    private StreamService injectStreamService2(StreamService instance) {
      StreamService_MembersInjector.injectPrefs(instance, singletonCImpl.providePrefsProvider.get());
      StreamService_MembersInjector.injectLogger(instance, singletonCImpl.provideLoggerProvider.get());
      // The provider itself is passed, not its get() result, so StreamService decides when an
      // engine is built and may build more than one.
      StreamService_MembersInjector.injectRtmpEngineProvider(instance, serviceCImpl.rtmpStreamEngineProvider);
      StreamService_MembersInjector.injectWhipEngineProvider(instance, serviceCImpl.whipStreamEngineProvider);
      return instance;
    }

    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ServiceCImpl serviceCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.serviceCImpl = serviceCImpl;
        this.id = id;
      }

      @SuppressWarnings("KotlinInternal")
      @Override
      public T get() {
        // Ids 0 and 1 are the only ones initialize assigns; any other id throws AssertionError.
        switch (id) {
          case 0: // com.brivevia.uav.feature.streaming.engine.RtmpStreamEngine 
          // Built with the Context binding (not the Application), the singleton
          // StreamingApiService and the Logger.
          return (T) new RtmpStreamEngine(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideStreamingApiServiceProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 1: // com.brivevia.uav.feature.streaming.engine.webrtc.WhipStreamEngine 
          // Receives the same PeerConnectionFactoryProvider, CodecPreferences and overrides holder
          // as WhepPlayerEngineImpl, and the same UvcPreviewFrames as StreamViewModel and
          // UvcPreviewController.
          return (T) new WhipStreamEngine(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.peerConnectionFactoryProvider.get(), singletonCImpl.whipSignalingClientProvider.get(), singletonCImpl.codecPreferencesProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.webRtcConfigOverridesHolderProvider.get(), singletonCImpl.uvcPreviewFramesProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component that outlives a single activity instance. It caches one ActivityRetainedLifecycle
  // and hands out activity builders that keep a reference to it.
  private static final class ActivityRetainedCImpl extends AirDataApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a single instance per retained component, so
      // getActivityRetainedLifecycle returns the same object for every call on this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call; each builder produces a separate ActivityCImpl under
      // this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("KotlinInternal")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a static module call with no inputs. Caching is supplied only
          // by the DoubleCheck wrapper in initialize.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root component. Each Provider field wraps the shared SwitchingProvider in DoubleCheck (one
  // instance, with locking), except the worker factory fields, which use SingleCheck, and
  // Retrofit, a DelegateFactory whose delegate is a DoubleCheck. The fields are filled by the
  // three initialize passes and read by SwitchingProvider at get() time.
  private static final class SingletonCImpl extends AirDataApplication_HiltComponents.SingletonC {
    /**
     * Source of both the Context and the Application. SwitchingProvider branches read it directly
     * rather than through a provider field.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Read once during application injection; built from the Context binding (id 0).
     */
    Provider<NetworkUtilsInitializer> networkUtilsInitializerProvider;

    Provider<Prefs> providePrefsProvider;

    Provider<SessionProvider> provideSessionProvider;

    Provider<Moshi> provideMoshiProvider;

    Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    /**
     * Holds a Function0 built from the SessionProvider and given to LocalizationPrefs, so the
     * prefs can ask for the user id when they need it instead of receiving a fixed string.
     */
    Provider<Function0<String>> provideUserIdProvider;

    Provider<LocalizationPrefs> provideLocalizationPrefsProvider;

    Provider<CatalogStorage> provideCatalogStorageProvider;

    /**
     * A DelegateFactory placeholder. It is assigned early so that branches such as 8, 14 and 24
     * have a field to read, and it receives its real DoubleCheck delegate only after OkHttpClient
     * is assigned.
     */
    Provider<Retrofit> provideRetrofitProvider;

    Provider<LocalizationApiService> provideLocalizationApiServiceProvider;

    Provider<CatalogFetcher> provideCatalogFetcherProvider;

    Provider<LocalizationRepository> provideLocalizationRepositoryProvider;

    Provider<RequestInterceptor> provideRequestInterceptorProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<EquipmentApiService> provideEquipmentApiServiceProvider;

    Provider<EquipmentDatabase> provideEquipmentDatabaseProvider;

    Provider<EquipmentRepository> provideEquipmentRepositoryProvider;

    /**
     * Worker factory providers are the values of the map in
     * mapOfStringAndProviderOfWorkerAssistedFactoryOf, keyed by worker class name.
     */
    Provider<DroneAndBatteryWorker_AssistedFactory> droneAndBatteryWorker_AssistedFactoryProvider;

    Provider<LegalAcceptanceRetryWorker_AssistedFactory> legalAcceptanceRetryWorker_AssistedFactoryProvider;

    Provider<LoggingDatabase> provideLoggingDatabaseProvider;

    Provider<Logger> provideLoggerProvider;

    Provider<LogCleanupWorker_AssistedFactory> logCleanupWorker_AssistedFactoryProvider;

    Provider<ManualFlightApiService> provideManualFlightApiServiceProvider;

    Provider<ManualFlightDatabase> provideManualFlightDatabaseProvider;

    Provider<ManualFlightRepository> provideManualFlightRepositoryProvider;

    Provider<ManualFlightLogWorker_AssistedFactory> manualFlightLogWorker_AssistedFactoryProvider;

    /**
     * The mission database provider; pendingMissionActionDao() and missionDao() both read daos
     * from its one cached database.
     */
    Provider<MissionDatabase> provideDatabaseProvider;

    Provider<MissionApiService> provideMissionApiServiceProvider;

    Provider<SettingsProvider> provideSettingsProvider;

    Provider<ImageLoader> provideImageLoaderProvider;

    Provider<MissionRepository> provideMissionRepositoryProvider;

    Provider<MissionActionSyncWorker_AssistedFactory> missionActionSyncWorker_AssistedFactoryProvider;

    Provider<SyncDatabase> provideSyncDatabaseProvider;

    Provider<SyncRepository> provideSyncRepositoryProvider;

    Provider<SyncCleanupWorker_AssistedFactory> syncCleanupWorker_AssistedFactoryProvider;

    Provider<ForegroundLocationRefresher> foregroundLocationRefresherProvider;

    Provider<FileUploadApiService> provideFileUploadApiServiceProvider;

    Provider<SyncBridge> provideSyncBridgeProvider;

    Provider<LanguagesApiService> provideLanguagesApiServiceProvider;

    Provider<WebRtcConfigOverridesHolder> webRtcConfigOverridesHolderProvider;

    Provider<WebRtcConfig> provideWebRtcConfigProvider;

    Provider<WebRtcCapabilities> webRtcCapabilitiesProvider;

    Provider<PlayerTransportResolver> playerTransportResolverProvider;

    Provider<StreamingController> streamingControllerProvider;

    Provider<CameraHelper> provideCameraHelperProvider;

    Provider<StreamingLicenseRefresher> streamingLicenseRefresherProvider;

    Provider<StreamingRepository> provideStreamingRepositoryProvider;

    Provider<StreamingApiService> provideStreamingApiServiceProvider;

    Provider<UsbCaptureDeviceMonitor> usbCaptureDeviceMonitorProvider;

    Provider<AirspaceApiService> provideAirspaceApiServiceProvider;

    Provider<MissionPlanRepository> missionPlanRepositoryProvider;

    Provider<MissionPlanApiService> provideMissionPlanApiServiceProvider;

    Provider<MissionPlanDatabase> provideMissionPlanDatabaseProvider;

    Provider<MissionPlanEndpoints> provideMissionPlanEndpointsProvider;

    Provider<BundledDefaultSteps> bundledDefaultStepsProvider;

    Provider<ChecklistListProvider> provideChecklistListProvider;

    Provider<ChecklistSubmitProvider> provideChecklistSubmitProvider;

    Provider<PlayerStatsCollector> playerStatsCollectorProvider;

    Provider<WhepPlayerEngineImpl> whepPlayerEngineImplProvider;

    Provider<PeerConnectionFactoryProvider> peerConnectionFactoryProvider;

    Provider<CodecPreferences> codecPreferencesProvider;

    Provider<NetworkMonitor> networkMonitorProvider;

    Provider<WhepSignalingClient> whepSignalingClientProvider;

    Provider<HttpSdpSignalingClient> httpSdpSignalingClientProvider;

    Provider<ChipsetDetector> provideChipsetDetectorProvider;

    Provider<PlayerSettingsStore> providePlayerSettingsStoreProvider;

    Provider<StreamTransportResolver> streamTransportResolverProvider;

    Provider<UvcPreviewController> uvcPreviewControllerProvider;

    Provider<UvcPreviewFrames> uvcPreviewFramesProvider;

    Provider<TrafficRepository> trafficRepositoryProvider;

    Provider<TracksClient> provideTracksClientProvider;

    Provider<WhipSignalingClient> whipSignalingClientProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // The module is stored before the initialize passes run, because SwitchingProvider branches
      // read applicationContextModule. The three passes run in order and must all finish before
      // any get().
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
      initialize3(applicationContextModuleParam);

    }

    EquipmentDao equipmentDao() {
      // Not cached: each call asks the cached EquipmentDatabase for its dao. It is called only
      // from branch 16 when the repository is first built.
      return EquipmentModule_ProvideEquipmentDaoFactory.provideEquipmentDao(provideEquipmentDatabaseProvider.get());
    }

    LogEntryDao logEntryDao() {
      // A dao from the cached LoggingDatabase, requested again on each call; used by the Logger
      // (id 21) and by every new LogRepository.
      return LoggingModule_ProvideLogEntryDaoFactory.provideLogEntryDao(provideLoggingDatabaseProvider.get());
    }

    LogRepository logRepository() {
      // Builds a new LogRepository on every call. Its callers are LogViewModel (one per view
      // model) and LogCleanupWorker (one per worker run), so repositories are not shared, but
      // their database is.
      return new LogRepository(provideSessionProvider.get(), logEntryDao(), provideMoshiProvider.get());
    }

    ManualFlightDao manualFlightDao() {
      return ManualFlightModule_ProvideManualFlightDaoFactory.provideManualFlightDao(provideManualFlightDatabaseProvider.get());
    }

    MissionTypeConverters missionTypeConverters() {
      // Built from Moshi and passed into the MissionDatabase in branch 27, so opening the mission
      // database also creates Moshi.
      return MissionModule_ProvideMissionTypeConvertersFactory.provideMissionTypeConverters(provideMoshiProvider.get());
    }

    PendingMissionActionDao pendingMissionActionDao() {
      // Dao from the cached MissionDatabase. Called by MissionViewModel and by each
      // MissionActionSyncWorker the factory creates.
      return MissionModule_ProvidePendingMissionActionDaoFactory.providePendingMissionActionDao(provideDatabaseProvider.get());
    }

    MissionDao missionDao() {
      return MissionModule_ProvideMissionDaoFactory.provideMissionDao(provideDatabaseProvider.get());
    }

    SyncDao syncDao() {
      // Used only in branch 34, so because SyncRepository is cached this dao is requested once per
      // graph.
      return SyncModule_ProvideSyncDaoFactory.provideSyncDao(provideSyncDatabaseProvider.get());
    }

    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // Keys are fully qualified worker class names as strings. HiltWorkerFactory finds a worker
      // by the class name WorkManager passes, so a worker not listed here is not built by this
      // factory. The map has six entries, matching its size hint.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>builderWithExpectedSize(6).put("com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker", ((Provider) droneAndBatteryWorker_AssistedFactoryProvider)).put("com.brivevia.uav.app.async.LegalAcceptanceRetryWorker", ((Provider) legalAcceptanceRetryWorker_AssistedFactoryProvider)).put("com.brivevia.uav.core.logging.worker.LogCleanupWorker", ((Provider) logCleanupWorker_AssistedFactoryProvider)).put("com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogWorker", ((Provider) manualFlightLogWorker_AssistedFactoryProvider)).put("com.brivevia.uav.feature.mission.work.MissionActionSyncWorker", ((Provider) missionActionSyncWorker_AssistedFactoryProvider)).put("com.brivevia.uav.core.common.work.SyncCleanupWorker", ((Provider) syncCleanupWorker_AssistedFactoryProvider)).build();
    }

    HiltWorkerFactory hiltWorkerFactory() {
      // Builds a new map and factory on each call. The only caller is injectAirDataApplication2,
      // so the application holds one factory whose entries still resolve worker factories lazily.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    FileUploadRepository fileUploadRepository() {
      // A new FileUploadRepository per call, built from the Application, the singleton
      // FileUploadApiService and Moshi; each FileMonitor injection gets its own.
      return new FileUploadRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), provideFileUploadApiServiceProvider.get(), provideMoshiProvider.get());
    }

    ListenableFuture<ProcessCameraProvider> listenableFutureOfProcessCameraProvider() {
      // Requests a ProcessCameraProvider future on each call. Only branch 45 uses it, and because
      // CameraHelper is cached, that happens at most once per graph.
      return CommonModule_ProvideProcessCameraProviderFactory.provideProcessCameraProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    MissionPlanDao missionPlanDao() {
      // Dao from the cached MissionPlanDatabase; called only when MissionPlanRepository (id 51) is
      // first built.
      return MissionPlanningModule_ProvideMissionPlanDaoFactory.provideMissionPlanDao(provideMissionPlanDatabaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Fields are not assigned in strict dependency order. Prefs (id 1) needs SettingsProvider,
      // which is assigned further down this method. This works because SwitchingProvider reads the
      // fields only inside get(), and no get() runs during construction.
      this.networkUtilsInitializerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkUtilsInitializer>(singletonCImpl, 0));
      this.providePrefsProvider = DoubleCheck.provider(new SwitchingProvider<Prefs>(singletonCImpl, 1));
      this.provideSessionProvider = DoubleCheck.provider(new SwitchingProvider<SessionProvider>(singletonCImpl, 2));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 3));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 4));
      this.provideUserIdProvider = DoubleCheck.provider(new SwitchingProvider<Function0<String>>(singletonCImpl, 5));
      this.provideLocalizationPrefsProvider = DoubleCheck.provider(new SwitchingProvider<LocalizationPrefs>(singletonCImpl, 6));
      this.provideCatalogStorageProvider = DoubleCheck.provider(new SwitchingProvider<CatalogStorage>(singletonCImpl, 7));
      // The placeholder goes first because the types form a loop: LocalizationApiService (id 8)
      // needs Retrofit, Retrofit needs OkHttpClient, OkHttpClient needs RequestInterceptor, and
      // RequestInterceptor needs LocalizationRepository, which needs LocalizationApiService
      // through CatalogFetcher. The interceptor takes a Lazy of the repository, so the loop closes
      // only when that Lazy is first used.
      this.provideRetrofitProvider = new DelegateFactory<Retrofit>();
      this.provideLocalizationApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<LocalizationApiService>(singletonCImpl, 8));
      this.provideCatalogFetcherProvider = DoubleCheck.provider(new SwitchingProvider<CatalogFetcher>(singletonCImpl, 9));
      this.provideLocalizationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalizationRepository>(singletonCImpl, 10));
      this.provideRequestInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<RequestInterceptor>(singletonCImpl, 11));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 12));
      // Installs the real Retrofit provider into the placeholder. A get() on the placeholder
      // before this point would fail, and setDelegate may be called only once per DelegateFactory.
      DelegateFactory.setDelegate(provideRetrofitProvider, DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 13)));
      this.provideEquipmentApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<EquipmentApiService>(singletonCImpl, 14));
      this.provideEquipmentDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<EquipmentDatabase>(singletonCImpl, 15));
      this.provideEquipmentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EquipmentRepository>(singletonCImpl, 16));
      // SingleCheck caches the worker factory without locking, so under a race two factories may
      // be created. Each holds only the singleton reference and behaves the same, so it makes no
      // difference which one is kept.
      this.droneAndBatteryWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DroneAndBatteryWorker_AssistedFactory>(singletonCImpl, 17));
      this.legalAcceptanceRetryWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<LegalAcceptanceRetryWorker_AssistedFactory>(singletonCImpl, 18));
      // Ids need not follow field order. The logging database (20) and Logger (21) are assigned
      // before the log cleanup factory (19) that uses them; the id only picks the switch branch.
      this.provideLoggingDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<LoggingDatabase>(singletonCImpl, 20));
      this.provideLoggerProvider = DoubleCheck.provider(new SwitchingProvider<Logger>(singletonCImpl, 21));
      this.logCleanupWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<LogCleanupWorker_AssistedFactory>(singletonCImpl, 19));
      this.provideManualFlightApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ManualFlightApiService>(singletonCImpl, 24));
      this.provideManualFlightDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ManualFlightDatabase>(singletonCImpl, 25));
      this.provideManualFlightRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ManualFlightRepository>(singletonCImpl, 23));
      this.manualFlightLogWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ManualFlightLogWorker_AssistedFactory>(singletonCImpl, 22));
      // The mission database (27), API service (29), settings (31) and image loader (32) are
      // assigned before the mission repository (28) that reads them. Only the order of get() calls
      // matters at runtime.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<MissionDatabase>(singletonCImpl, 27));
      this.provideMissionApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<MissionApiService>(singletonCImpl, 29));
      this.provideSettingsProvider = DoubleCheck.provider(new SwitchingProvider<SettingsProvider>(singletonCImpl, 31));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 32));
      this.provideMissionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MissionRepository>(singletonCImpl, 28));
      this.missionActionSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<MissionActionSyncWorker_AssistedFactory>(singletonCImpl, 26));
      // The sync database (35) is assigned before the repository (34), and that before the cleanup
      // worker factory (33) which reads the repository on each create.
      this.provideSyncDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<SyncDatabase>(singletonCImpl, 35));
      this.provideSyncRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SyncRepository>(singletonCImpl, 34));
      this.syncCleanupWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncCleanupWorker_AssistedFactory>(singletonCImpl, 33));
      this.foregroundLocationRefresherProvider = DoubleCheck.provider(new SwitchingProvider<ForegroundLocationRefresher>(singletonCImpl, 36));
      this.provideFileUploadApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<FileUploadApiService>(singletonCImpl, 37));
      this.provideSyncBridgeProvider = DoubleCheck.provider(new SwitchingProvider<SyncBridge>(singletonCImpl, 38));
      this.provideLanguagesApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<LanguagesApiService>(singletonCImpl, 39));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      // Second pass: WebRTC, streaming, airspace and mission planning singletons.
      this.webRtcConfigOverridesHolderProvider = DoubleCheck.provider(new SwitchingProvider<WebRtcConfigOverridesHolder>(singletonCImpl, 40));
      this.provideWebRtcConfigProvider = DoubleCheck.provider(new SwitchingProvider<WebRtcConfig>(singletonCImpl, 42));
      this.webRtcCapabilitiesProvider = DoubleCheck.provider(new SwitchingProvider<WebRtcCapabilities>(singletonCImpl, 43));
      // PlayerTransportResolver (41) is assigned after the config (42) and capabilities (43) it
      // reads. StreamTransportResolver, assigned in the third pass, reads the same two.
      this.playerTransportResolverProvider = DoubleCheck.provider(new SwitchingProvider<PlayerTransportResolver>(singletonCImpl, 41));
      this.streamingControllerProvider = DoubleCheck.provider(new SwitchingProvider<StreamingController>(singletonCImpl, 44));
      this.provideCameraHelperProvider = DoubleCheck.provider(new SwitchingProvider<CameraHelper>(singletonCImpl, 45));
      this.streamingLicenseRefresherProvider = DoubleCheck.provider(new SwitchingProvider<StreamingLicenseRefresher>(singletonCImpl, 46));
      this.provideStreamingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StreamingRepository>(singletonCImpl, 48));
      this.provideStreamingApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<StreamingApiService>(singletonCImpl, 49));
      // The USB monitor (47) is assigned after the streaming repository (48) and API service (49),
      // though it depends on neither; it reads only the Context and the Logger.
      this.usbCaptureDeviceMonitorProvider = DoubleCheck.provider(new SwitchingProvider<UsbCaptureDeviceMonitor>(singletonCImpl, 47));
      this.provideAirspaceApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AirspaceApiService>(singletonCImpl, 50));
      this.provideMissionPlanApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<MissionPlanApiService>(singletonCImpl, 52));
      this.provideMissionPlanDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<MissionPlanDatabase>(singletonCImpl, 53));
      this.provideMissionPlanEndpointsProvider = DoubleCheck.provider(new SwitchingProvider<MissionPlanEndpoints>(singletonCImpl, 54));
      this.missionPlanRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MissionPlanRepository>(singletonCImpl, 51));
      this.bundledDefaultStepsProvider = DoubleCheck.provider(new SwitchingProvider<BundledDefaultSteps>(singletonCImpl, 55));
      this.provideChecklistListProvider = DoubleCheck.provider(new SwitchingProvider<ChecklistListProvider>(singletonCImpl, 56));
      this.provideChecklistSubmitProvider = DoubleCheck.provider(new SwitchingProvider<ChecklistSubmitProvider>(singletonCImpl, 57));
      // PeerConnectionFactoryProvider (id 60) is shared by WhepPlayerEngineImpl, PlayerViewModel
      // and every WhipStreamEngine the service builds.
      this.peerConnectionFactoryProvider = DoubleCheck.provider(new SwitchingProvider<PeerConnectionFactoryProvider>(singletonCImpl, 60));
      // One HttpSdpSignalingClient serves both WhepSignalingClient (id 61) and WhipSignalingClient
      // (id 72).
      this.httpSdpSignalingClientProvider = DoubleCheck.provider(new SwitchingProvider<HttpSdpSignalingClient>(singletonCImpl, 62));
      this.whepSignalingClientProvider = DoubleCheck.provider(new SwitchingProvider<WhepSignalingClient>(singletonCImpl, 61));
      this.provideChipsetDetectorProvider = DoubleCheck.provider(new SwitchingProvider<ChipsetDetector>(singletonCImpl, 64));
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
      // Third pass. After it returns, every provider field that the switch branches read has been
      // assigned.
      this.codecPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<CodecPreferences>(singletonCImpl, 63));
      this.networkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitor>(singletonCImpl, 65));
      // The player engine (59) reads codec preferences (63) and the network monitor (65), both
      // assigned just above, plus fields set in earlier passes.
      this.whepPlayerEngineImplProvider = DoubleCheck.provider(new SwitchingProvider<WhepPlayerEngineImpl>(singletonCImpl, 59));
      this.playerStatsCollectorProvider = DoubleCheck.provider(new SwitchingProvider<PlayerStatsCollector>(singletonCImpl, 58));
      this.providePlayerSettingsStoreProvider = DoubleCheck.provider(new SwitchingProvider<PlayerSettingsStore>(singletonCImpl, 66));
      this.streamTransportResolverProvider = DoubleCheck.provider(new SwitchingProvider<StreamTransportResolver>(singletonCImpl, 67));
      // The frames holder (69) is assigned before the controller (68) that reads it, but as
      // elsewhere only the order of get() calls matters.
      this.uvcPreviewFramesProvider = DoubleCheck.provider(new SwitchingProvider<UvcPreviewFrames>(singletonCImpl, 69));
      this.uvcPreviewControllerProvider = DoubleCheck.provider(new SwitchingProvider<UvcPreviewController>(singletonCImpl, 68));
      this.trafficRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TrafficRepository>(singletonCImpl, 70));
      this.provideTracksClientProvider = DoubleCheck.provider(new SwitchingProvider<TracksClient>(singletonCImpl, 71));
      this.whipSignalingClientProvider = DoubleCheck.provider(new SwitchingProvider<WhipSignalingClient>(singletonCImpl, 72));
    }

    @Override
    public void injectAirDataApplication(AirDataApplication airDataApplication) {
      injectAirDataApplication2(airDataApplication);
    }

    private AirDataApplication injectAirDataApplication2(AirDataApplication instance) {
      // Touching networkUtilsInitializerProvider and foregroundLocationRefresherProvider creates
      // those singletons during application injection. The refresher in turn builds Prefs, which
      // builds the SessionProvider and SettingsProvider.
      AirDataApplication_MembersInjector.injectNetworkUtilsInitializer(instance, networkUtilsInitializerProvider.get());
      // Builds the worker factory from the six assisted factory providers. The worker factories
      // themselves are created only when a worker is first requested.
      AirDataApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      AirDataApplication_MembersInjector.injectForegroundLocationRefresher(instance, foregroundLocationRefresherProvider.get());
      return instance;
    }

    @Override
    public Prefs getPrefs() {
      // Accessors like this return the cached singleton, so getPrefs() and prefs() hand back the
      // same Prefs object.
      return providePrefsProvider.get();
    }

    @Override
    public LocalizationPrefs getLocalizationPrefs() {
      return provideLocalizationPrefsProvider.get();
    }

    @Override
    public RequestInterceptor getRequestInterceptor() {
      return provideRequestInterceptorProvider.get();
    }

    @Override
    public LanguagesApiService getLanguagesApiService() {
      return provideLanguagesApiServiceProvider.get();
    }

    @Override
    public LocalizationRepository localizationRepository() {
      // The same instance that ActivityCImpl.localizationRepository() returns.
      return provideLocalizationRepositoryProvider.get();
    }

    @Override
    public Logger getLogger() {
      return provideLoggerProvider.get();
    }

    @Override
    public MissionRepository missionRepository() {
      return provideMissionRepositoryProvider.get();
    }

    @Override
    public void injectFileMonitor(FileMonitor fileMonitor) {
      // Lets code holding only the singleton inject a FileMonitor. It sets the same members as the
      // service component's version.
      injectFileMonitor2(fileMonitor);
    }

    @Override
    public Prefs prefs() {
      return providePrefsProvider.get();
    }

    @Override
    public ForegroundLocationRefresher foregroundLocationRefresher() {
      return foregroundLocationRefresherProvider.get();
    }

    private FileMonitor injectFileMonitor2(FileMonitor instance) {
      FileMonitor_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
      // fileUploadRepository() is not cached, so each FileMonitor injected here gets its own
      // repository over the shared API service.
      FileMonitor_MembersInjector.injectFileUploadRepository(instance, fileUploadRepository());
      FileMonitor_MembersInjector.injectPrefs(instance, providePrefsProvider.get());
      FileMonitor_MembersInjector.injectSyncBridge(instance, provideSyncBridgeProvider.get());
      return instance;
    }

    @Override
    public WebRtcConfigOverridesHolder overridesHolder() {
      // Returns the same holder passed to WhepPlayerEngineImpl and WhipStreamEngine, so both
      // engines receive the object this accessor hands out.
      return webRtcConfigOverridesHolderProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set: no binding contributes a value for this flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new retained builder on each call; every build from it makes a separate
      // ActivityRetainedCImpl under this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new service builder on each call, bound to this singleton.
      return new ServiceCBuilder(singletonCImpl);
    }

    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("KotlinInternal")
      @Override
      public T get() {
        // Example: the first providePrefsProvider.get() runs id 1, which calls
        // provideSessionProvider.get() (id 2) and provideSettingsProvider.get() (id 31). Both
        // results are cached, so later users of Prefs, SessionProvider and SettingsProvider share
        // those objects.
        switch (id) {
          case 0: // com.brivevia.uav.core.common.helpers.NetworkUtilsInitializer 
          return (T) new NetworkUtilsInitializer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.brivevia.uav.core.common.storage.Prefs 
          // Prefs depends on the session and settings providers, so those two are always created
          // before the first Prefs.
          return (T) CommonModule_ProvidePrefsFactory.providePrefs(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 2: // com.brivevia.uav.core.common.interfaces.SessionProvider 
          return (T) CommonModule_ProvideSessionProviderFactory.provideSessionProvider();

          case 3: // com.squareup.moshi.Moshi 
          return (T) CommonModule_ProvideMoshiFactory.provideMoshi();

          case 4: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) CommonModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();

          case 5: // kotlin.jvm.functions.Function0<java.lang.String> 
          // Wraps the singleton SessionProvider in a Function0 for LocalizationPrefs (id 6).
          return (T) AppModule_ProvideUserIdProviderFactory.provideUserIdProvider(singletonCImpl.provideSessionProvider.get());

          case 6: // com.brivevia.uav.core.localization.storage.LocalizationPrefs 
          return (T) LocalizationModule_ProvideLocalizationPrefsFactory.provideLocalizationPrefs(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserIdProvider.get());

          case 7: // com.brivevia.uav.core.localization.CatalogStorage 
          // The catalog storage takes the Context binding and the cached LocalizationPrefs, so it
          // shares one prefs instance with the repository and the activities.
          return (T) LocalizationModule_ProvideCatalogStorageFactory.provideCatalogStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizationPrefsProvider.get());

          case 8: // com.brivevia.uav.core.localization.api.LocalizationApiService 
          // Reads Retrofit through the placeholder. The placeholder has its delegate by the time
          // any get() can run, since the delegate is set during construction.
          return (T) LocalizationModule_ProvideLocalizationApiServiceFactory.provideLocalizationApiService(singletonCImpl.provideRetrofitProvider.get());

          case 9: // com.brivevia.uav.core.localization.repository.CatalogFetcher 
          return (T) LocalizationModule_ProvideCatalogFetcherFactory.provideCatalogFetcher(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizationApiServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.brivevia.uav.core.localization.repository.LocalizationRepository 
          // The repository's first creation also builds catalog storage (7), the catalog fetcher
          // (9), the localization API service (8) and therefore Retrofit (13), OkHttpClient (12)
          // and RequestInterceptor (11).
          return (T) LocalizationModule_ProvideLocalizationRepositoryFactory.provideLocalizationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCatalogStorageProvider.get(), singletonCImpl.provideCatalogFetcherProvider.get(), singletonCImpl.provideLocalizationPrefsProvider.get());

          case 11: // com.brivevia.uav.core.common.api.RequestInterceptor 
          // DoubleCheck.lazy defers the LocalizationRepository, so the interceptor, and
          // OkHttpClient with it, can be built before the repository exists. Resolving the Lazy
          // later runs ids 10, 9 and 8, which find Retrofit already cached.
          return (T) CommonModule_ProvideRequestInterceptorFactory.provideRequestInterceptor(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), DoubleCheck.lazy(singletonCImpl.provideLocalizationRepositoryProvider));

          case 12: // okhttp3.OkHttpClient 
          // OkHttpClient is built from the logging interceptor (4), the session (2) and the
          // request interceptor (11). ImageLoader and HttpSdpSignalingClient receive this same
          // client instance.
          return (T) CommonModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideLoggingInterceptorProvider.get(), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideRequestInterceptorProvider.get());

          case 13: // retrofit2.Retrofit 
          // Retrofit takes the Application, Moshi and the cached client. Every API service branch
          // (8, 14, 24, 29, 37, 39, 49, 50, 52) calls get() on this one Retrofit.
          return (T) CommonModule_ProvideRetrofitFactory.provideRetrofit(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideMoshiProvider.get(), singletonCImpl.provideOkHttpClientProvider.get());

          case 14: // com.brivevia.uav.feature.equipment.api.EquipmentApiService 
          return (T) EquipmentModule_ProvideEquipmentApiServiceFactory.provideEquipmentApiService(singletonCImpl.provideRetrofitProvider.get());

          case 15: // com.brivevia.uav.feature.equipment.db.EquipmentDatabase 
          return (T) EquipmentModule_ProvideEquipmentDatabaseFactory.provideEquipmentDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.brivevia.uav.feature.equipment.repository.EquipmentRepository 
          // The repository gets the Application, the session, the API service and a dao requested
          // from the cached database.
          return (T) EquipmentModule_ProvideEquipmentRepositoryFactory.provideEquipmentRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideEquipmentApiServiceProvider.get(), singletonCImpl.equipmentDao());

          case 17: // com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker_AssistedFactory 
          // An anonymous factory: WorkManager supplies the Context and WorkerParameters for each
          // run, while the other three arguments are read from the singleton on every create call.
          return (T) new DroneAndBatteryWorker_AssistedFactory() {
            @Override
            public DroneAndBatteryWorker create(Context context, WorkerParameters params) {
              return new DroneAndBatteryWorker(context, params, singletonCImpl.provideEquipmentRepositoryProvider.get(), singletonCImpl.provideRequestInterceptorProvider.get(), singletonCImpl.provideSessionProvider.get());
            }
          };

          case 18: // com.brivevia.uav.app.async.LegalAcceptanceRetryWorker_AssistedFactory 
          return (T) new LegalAcceptanceRetryWorker_AssistedFactory() {
            @Override
            public LegalAcceptanceRetryWorker create(Context context, WorkerParameters params) {
              // This worker takes only the Context and parameters; nothing from the graph.
              return new LegalAcceptanceRetryWorker(context, params);
            }
          };

          case 19: // com.brivevia.uav.core.logging.worker.LogCleanupWorker_AssistedFactory 
          return (T) new LogCleanupWorker_AssistedFactory() {
            @Override
            public LogCleanupWorker create(Context context, WorkerParameters params) {
              // A new LogRepository is built for each worker, so concurrent runs do not share a
              // repository object, only the database beneath it.
              return new LogCleanupWorker(context, params, singletonCImpl.logRepository(), singletonCImpl.provideLoggerProvider.get());
            }
          };

          case 20: // com.brivevia.uav.core.logging.data.LoggingDatabase 
          return (T) LoggingModule_ProvideLoggingDatabaseFactory.provideLoggingDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.brivevia.uav.core.logging.Logger 
          // The Logger holds the session and a dao from the logging database; every injected
          // Logger in the app is this one instance.
          return (T) LoggingModule_ProvideLoggerFactory.provideLogger(singletonCImpl.provideSessionProvider.get(), singletonCImpl.logEntryDao());

          case 22: // com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogWorker_AssistedFactory 
          return (T) new ManualFlightLogWorker_AssistedFactory() {
            @Override
            public ManualFlightLogWorker create(Context context, WorkerParameters params) {
              // Reads the cached ManualFlightRepository (23) on each create, so all workers share
              // the repository with ManualFlightViewModel.
              return new ManualFlightLogWorker(context, params, singletonCImpl.provideManualFlightRepositoryProvider.get(), singletonCImpl.provideRequestInterceptorProvider.get(), singletonCImpl.provideSessionProvider.get());
            }
          };

          case 23: // com.brivevia.uav.feature.manual_flight.repository.ManualFlightRepository 
          // The dao is requested from the cached database (25) only once, because this repository
          // is itself cached.
          return (T) ManualFlightModule_ProvideManualFlightRepositoryFactory.provideManualFlightRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideManualFlightApiServiceProvider.get(), singletonCImpl.manualFlightDao(), singletonCImpl.provideMoshiProvider.get());

          case 24: // com.brivevia.uav.feature.manual_flight.api.ManualFlightApiService 
          return (T) ManualFlightModule_ProvideManualFlightApiServiceFactory.provideManualFlightApiService(singletonCImpl.provideRetrofitProvider.get());

          case 25: // com.brivevia.uav.feature.manual_flight.ManualFlightDatabase 
          return (T) ManualFlightModule_ProvideManualFlightDatabaseFactory.provideManualFlightDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26: // com.brivevia.uav.feature.mission.work.MissionActionSyncWorker_AssistedFactory 
          return (T) new MissionActionSyncWorker_AssistedFactory() {
            @Override
            public MissionActionSyncWorker create(Context context, WorkerParameters params) {
              // Each create asks for a fresh dao from the mission database, while the repository,
              // interceptor and session are the shared singletons.
              return new MissionActionSyncWorker(context, params, singletonCImpl.pendingMissionActionDao(), singletonCImpl.provideMissionRepositoryProvider.get(), singletonCImpl.provideRequestInterceptorProvider.get(), singletonCImpl.provideSessionProvider.get());
            }
          };

          case 27: // com.brivevia.uav.feature.mission.data.MissionDatabase 
          // The database is built with the Context binding and type converters built from Moshi.
          return (T) MissionModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.missionTypeConverters());

          case 28: // com.brivevia.uav.feature.mission.data.MissionRepository 
          // Six dependencies, including Prefs and the ImageLoader; the ImageLoader (32) is built
          // with the same OkHttpClient instance as Retrofit.
          return (T) MissionModule_ProvideMissionRepositoryFactory.provideMissionRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideMissionApiServiceProvider.get(), singletonCImpl.provideSessionProvider.get(), singletonCImpl.missionDao(), singletonCImpl.providePrefsProvider.get(), singletonCImpl.provideImageLoaderProvider.get());

          case 29: // com.brivevia.uav.feature.mission.data.MissionApiService 
          return (T) MissionModule_ProvideMissionApiServiceFactory.provideMissionApiService(singletonCImpl.provideRetrofitProvider.get());

          case 31: // com.brivevia.uav.core.common.interfaces.SettingsProvider 
          // A no-argument module call; Prefs (id 1) depends on this value.
          return (T) CommonModule_ProvideSettingsProviderFactory.provideSettingsProvider();

          case 32: // coil.ImageLoader 
          // Built with the Context binding and the cached OkHttpClient; every ImageLoader injected
          // in the app is this one instance.
          return (T) CommonModule_ProvideImageLoaderFactory.provideImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOkHttpClientProvider.get());

          case 33: // com.brivevia.uav.core.common.work.SyncCleanupWorker_AssistedFactory 
          return (T) new SyncCleanupWorker_AssistedFactory() {
            @Override
            public SyncCleanupWorker create(Context context, WorkerParameters workerParams) {
              // Reads the cached SyncRepository (34) on each create.
              return new SyncCleanupWorker(context, workerParams, singletonCImpl.provideSyncRepositoryProvider.get());
            }
          };

          case 34: // com.brivevia.uav.core.common.data.SyncRepository 
          // Built from a dao of the cached SyncDatabase (35) and Moshi. SyncBridge (38), the
          // cleanup workers, the sync view models and several activities all share this
          // repository.
          return (T) SyncModule_ProvideSyncRepositoryFactory.provideSyncRepository(singletonCImpl.syncDao(), singletonCImpl.provideMoshiProvider.get());

          case 35: // com.brivevia.uav.core.common.data.SyncDatabase 
          return (T) SyncModule_ProvideSyncDatabaseFactory.provideSyncDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.brivevia.uav.core.common.location.ForegroundLocationRefresher 
          // Built from the Application and Prefs; read during application injection, so it exists
          // from process start.
          return (T) new ForegroundLocationRefresher(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePrefsProvider.get());

          case 37: // com.brivevia.uav.core.common.api.FileUploadApiService 
          return (T) CommonModule_ProvideFileUploadApiServiceFactory.provideFileUploadApiService(singletonCImpl.provideRetrofitProvider.get());

          case 38: // com.brivevia.uav.core.common.data.SyncBridge 
          // The bridge wraps the shared SyncRepository; MainActivity and FileMonitor receive this
          // single bridge.
          return (T) SyncModule_ProvideSyncBridgeFactory.provideSyncBridge(singletonCImpl.provideSyncRepositoryProvider.get());

          case 39: // com.brivevia.uav.core.common.api.LanguagesApiService 
          return (T) CommonModule_ProvideLanguagesApiServiceFactory.provideLanguagesApiService(singletonCImpl.provideRetrofitProvider.get());

          case 40: // com.brivevia.uav.core.webrtc.WebRtcConfigOverridesHolder 
          // No constructor arguments; the instance is cached, so overridesHolder() and both WebRTC
          // engines get the same object.
          return (T) new WebRtcConfigOverridesHolder();

          case 41: // com.brivevia.uav.feature.player.transport.PlayerTransportResolver 
          // PlayerTransportResolver and StreamTransportResolver (67) receive the same WebRtcConfig
          // and WebRtcCapabilities instances.
          return (T) new PlayerTransportResolver(singletonCImpl.provideWebRtcConfigProvider.get(), singletonCImpl.webRtcCapabilitiesProvider.get());

          case 42: // com.brivevia.uav.core.webrtc.WebRtcConfig 
          // A no-argument module call; its result is cached and shared by both transport
          // resolvers.
          return (T) WebRtcModule_ProvideWebRtcConfigFactory.provideWebRtcConfig();

          case 43: // com.brivevia.uav.core.webrtc.capability.WebRtcCapabilities 
          return (T) new WebRtcCapabilities();

          case 44: // com.brivevia.uav.feature.streaming.StreamingController 
          // Built from Prefs and the Context binding; shared by MainActivity, LegacyStreamActivity
          // and StreamingActivity.
          return (T) new StreamingController(singletonCImpl.providePrefsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 45: // com.brivevia.uav.core.common.helpers.CameraHelper 
          // The only caller of listenableFutureOfProcessCameraProvider, so the camera provider
          // future is requested once per graph.
          return (T) CommonModule_ProvideCameraHelperFactory.provideCameraHelper(singletonCImpl.listenableFutureOfProcessCameraProvider());

          case 46: // com.brivevia.uav.app.streaming.StreamingLicenseRefresher 
          // Reads the cached StreamingRepository (48), which also serves StreamViewModel.
          return (T) new StreamingLicenseRefresher(singletonCImpl.provideStreamingRepositoryProvider.get(), singletonCImpl.providePrefsProvider.get());

          case 47: // com.brivevia.uav.feature.streaming.usb.UsbCaptureDeviceMonitor 
          // Built from the Context binding and Logger; shared by StreamingActivity and
          // StreamViewModel.
          return (T) new UsbCaptureDeviceMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggerProvider.get());

          case 48: // com.brivevia.uav.feature.streaming.repository.StreamingRepository 
          // Built from the Application and the cached StreamingApiService (49); RtmpStreamEngine
          // uses that same API service directly.
          return (T) StreamingModule_ProvideStreamingRepositoryFactory.provideStreamingRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideStreamingApiServiceProvider.get());

          case 49: // com.brivevia.uav.feature.streaming.api.StreamingApiService 
          return (T) StreamingModule_ProvideStreamingApiServiceFactory.provideStreamingApiService(singletonCImpl.provideRetrofitProvider.get());

          case 50: // com.brivevia.uav.feature.airspace.api.AirspaceApiService 
          return (T) AirspaceModule_ProvideAirspaceApiServiceFactory.provideAirspaceApiService(singletonCImpl.provideRetrofitProvider.get());

          case 51: // com.brivevia.uav.feature.mission_planning.data.MissionPlanRepository 
          // Five dependencies. The dao is requested once from the cached plan database, because
          // this repository is cached.
          return (T) new MissionPlanRepository(singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideMissionPlanApiServiceProvider.get(), singletonCImpl.missionPlanDao(), singletonCImpl.provideMissionPlanEndpointsProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 52: // com.brivevia.uav.feature.mission_planning.api.MissionPlanApiService 
          return (T) MissionPlanningApiModule_ProvideMissionPlanApiServiceFactory.provideMissionPlanApiService(singletonCImpl.provideRetrofitProvider.get());

          case 53: // com.brivevia.uav.feature.mission_planning.data.MissionPlanDatabase 
          return (T) MissionPlanningModule_ProvideMissionPlanDatabaseFactory.provideMissionPlanDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 54: // com.brivevia.uav.feature.mission_planning.data.MissionPlanEndpoints 
          // Endpoints come from the Context binding alone, with no network objects, so they are
          // cheap to build.
          return (T) MissionPlanningApiModule_ProvideMissionPlanEndpointsFactory.provideMissionPlanEndpoints(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 55: // com.brivevia.uav.feature.mission_planning.data.BundledDefaultSteps 
          // Built only from the Context binding; MissionPlanViewModel receives this cached
          // instance.
          return (T) new BundledDefaultSteps(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 56: // com.brivevia.uav.core.common.interfaces.ChecklistListProvider 
          // The checklist list and submit providers (56, 57) are no-argument module calls, cached
          // like the other singletons.
          return (T) CommonModule_ProvideChecklistListProviderFactory.provideChecklistListProvider();

          case 57: // com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider 
          return (T) CommonModule_ProvideChecklistSubmitProviderFactory.provideChecklistSubmitProvider();

          case 58: // com.brivevia.uav.feature.player.engine.stats.PlayerStatsCollector 
          // Depends on the player engine (59), so requesting the collector first creates the
          // engine and its whole signaling and codec chain.
          return (T) new PlayerStatsCollector(singletonCImpl.whepPlayerEngineImplProvider.get());

          case 59: // com.brivevia.uav.feature.player.engine.WhepPlayerEngineImpl 
          // Six dependencies; the engine shares PeerConnectionFactoryProvider, CodecPreferences,
          // the Logger and the overrides holder with WhipStreamEngine.
          return (T) new WhepPlayerEngineImpl(singletonCImpl.peerConnectionFactoryProvider.get(), singletonCImpl.whepSignalingClientProvider.get(), singletonCImpl.codecPreferencesProvider.get(), singletonCImpl.networkMonitorProvider.get(), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.webRtcConfigOverridesHolderProvider.get());

          case 60: // com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider 
          // Built from the Context binding and Logger; the one factory provider for the player
          // engine, PlayerViewModel and each WhipStreamEngine.
          return (T) new PeerConnectionFactoryProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggerProvider.get());

          case 61: // com.brivevia.uav.feature.player.engine.WhepSignalingClient 
          // Wraps the shared HTTP SDP client (62); WhipSignalingClient (72) wraps that same
          // client.
          return (T) new WhepSignalingClient(singletonCImpl.httpSdpSignalingClientProvider.get());

          case 62: // com.brivevia.uav.core.webrtc.signaling.HttpSdpSignalingClient 
          // Uses the cached OkHttpClient, so signaling requests go through the same client
          // instance as the REST APIs.
          return (T) new HttpSdpSignalingClient(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideLoggerProvider.get());

          case 63: // com.brivevia.uav.core.webrtc.codec.CodecPreferences 
          // Built from the chipset detector (64); cached and shared by both WebRTC engines.
          return (T) new CodecPreferences(singletonCImpl.provideChipsetDetectorProvider.get());

          case 64: // com.brivevia.uav.core.webrtc.codec.ChipsetDetector 
          // The module receives a new ReleaseChipsetDetector and returns the ChipsetDetector to
          // use; the result is cached, so that module call runs once.
          return (T) WebRtcModule_ProvideChipsetDetectorFactory.provideChipsetDetector(new ReleaseChipsetDetector());

          case 65: // com.brivevia.uav.feature.player.engine.NetworkMonitor 
          // Built from the Context binding and Logger; only WhepPlayerEngineImpl receives it.
          return (T) new NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggerProvider.get());

          case 66: // com.brivevia.uav.feature.player.PlayerSettingsStore 
          // A no-argument module call; the cached store is handed to every PlayerViewModel.
          return (T) PlayerSettingsModule_ProvidePlayerSettingsStoreFactory.providePlayerSettingsStore();

          case 67: // com.brivevia.uav.feature.streaming.transport.StreamTransportResolver 
          // Shares WebRtcConfig and WebRtcCapabilities with PlayerTransportResolver (41);
          // StreamViewModel receives this resolver.
          return (T) new StreamTransportResolver(singletonCImpl.provideWebRtcConfigProvider.get(), singletonCImpl.webRtcCapabilitiesProvider.get());

          case 68: // com.brivevia.uav.feature.streaming.usb.UvcPreviewController 
          // Built with the cached frames holder (69), the same instance passed to StreamViewModel
          // and WhipStreamEngine.
          return (T) new UvcPreviewController(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggerProvider.get(), singletonCImpl.uvcPreviewFramesProvider.get());

          case 69: // com.brivevia.uav.feature.streaming.usb.UvcPreviewFrames 
          // No constructor arguments; caching makes it the single frames object shared by the
          // controller, the view model and the WHIP engine.
          return (T) new UvcPreviewFrames();

          case 70: // com.brivevia.uav.feature.airspace.traffic.TrafficRepository 
          // Holds the cached TracksClient (71); each TrafficLayerController made per view model
          // wraps this one repository.
          return (T) new TrafficRepository(singletonCImpl.provideTracksClientProvider.get());

          case 71: // com.brivevia.uav.feature.airspace.traffic.TracksClient 
          // Built from the Application and SessionProvider.
          return (T) TrafficModule_ProvideTracksClientFactory.provideTracksClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideSessionProvider.get());

          case 72: // com.brivevia.uav.feature.streaming.engine.webrtc.WhipSignalingClient 
          // Shares the HTTP SDP client with WhepSignalingClient; WhipStreamEngine reads this
          // cached instance on each engine build.
          return (T) new WhipSignalingClient(singletonCImpl.httpSdpSignalingClientProvider.get());

          // Reached only by an id with no branch above.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
