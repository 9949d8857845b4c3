/*
 * Declares the dependency-injection component tree for the application: one singleton root, with
 * subcomponents beneath it for activity-retained state, activities, view models, fragments, plain
 * views, views inside fragments, and services. Each nested builder module names one subcomponent
 * and binds that subcomponent's Builder to the matching Hilt builder interface. A parent installs
 * that module so code holding the parent can obtain the builder and create the child. Following
 * the module lists, SingletonC is the parent of ActivityRetainedC and ServiceC, ActivityRetainedC
 * of ActivityC and ViewModelC, ActivityC of FragmentC and ViewC, and FragmentC of
 * ViewWithFragmentC. Each component also implements the injector and entry-point interfaces of the
 * classes it serves, so those classes can cast the component to reach their dependencies.
 */
package com.brivevia.uav.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.brivevia.uav.app.activity.AlertsComposeActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.ChecklistActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.FormManagerActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.StreamMediaLibrary_GeneratedInjector;
import com.brivevia.uav.app.activity.fragment.FormEditFragment_GeneratedInjector;
import com.brivevia.uav.app.streaming.StreamActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.AvailableStreamsComposeActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.FirstLoginActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.IntroActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.LocalizationTestActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.LoginComposeActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.MainActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.MainComposeActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.NewLogin_GeneratedInjector;
import com.brivevia.uav.app.activity.SettingsActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.SettingsComposeActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.StreamMenuActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.StreamPlayerActivity_GeneratedInjector;
import com.brivevia.uav.app.activity.fragment.AirspaceFragment_GeneratedInjector;
import com.brivevia.uav.app.activity.fragment.LaancFragment_GeneratedInjector;
import com.brivevia.uav.app.activity.fragment.ScanQrCodeFragment_GeneratedInjector;
import com.brivevia.uav.app.activity.fragment.SettingsFragment_GeneratedInjector;
import com.brivevia.uav.app.activity.fragment.canifly.CanIFlyContainerFragment_GeneratedInjector;
import com.brivevia.uav.app.activity.fragment.canifly.CanIFlyFragment_GeneratedInjector;
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel_HiltModules;
import com.brivevia.uav.app.async.LegalAcceptanceRetryWorker_HiltModule;
import com.brivevia.uav.app.di.AppModule;
import com.brivevia.uav.app.di.NavigationModule;
import com.brivevia.uav.app.di.PlayerSettingsModule;
import com.brivevia.uav.app.hdsync.jobs.ChecklistSyncJob_GeneratedInjector;
import com.brivevia.uav.app.hdsync.jobs.FileMonitor_GeneratedInjector;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.streaming.LegacyStreamActivity_GeneratedInjector;
import com.brivevia.uav.app.ui.DocumentViewerActivity_GeneratedInjector;
import com.brivevia.uav.app.ui.SignUpWebViewActivity_GeneratedInjector;
import com.brivevia.uav.app.ui.SsoActivity_GeneratedInjector;
import com.brivevia.uav.app.ui.SupportedAppsActivity_GeneratedInjector;
import com.brivevia.uav.app.ui.SupportedAppsViewModel_HiltModules;
import com.brivevia.uav.app.ui.SyncHistoryActivity_GeneratedInjector;
import com.brivevia.uav.app.ui.SyncHistoryViewModel_HiltModules;
import com.brivevia.uav.app.ui.WebViewComposeActivity_GeneratedInjector;
import com.brivevia.uav.app.ui.demo.LocalizationDemoViewModel_HiltModules;
import com.brivevia.uav.app.ui.streams.AvailableStreamsViewModel_HiltModules;
import com.brivevia.uav.core.common.di.CommonEntryPoint;
import com.brivevia.uav.core.common.di.CommonModule;
import com.brivevia.uav.core.common.di.LanguagesApiServiceEntryPoint;
import com.brivevia.uav.core.common.di.SyncModule;
import com.brivevia.uav.core.common.location.LocationViewModel_HiltModules;
import com.brivevia.uav.core.common.ui.NetworkStateViewModel_HiltModules;
import com.brivevia.uav.core.common.work.SyncCleanupWorker_HiltModule;
import com.brivevia.uav.core.localization.LocalizationModule;
import com.brivevia.uav.core.localization.LocalizationRepositoryEntryPoint;
import com.brivevia.uav.core.localization.LocalizationRepositorySingletonEntryPoint;
import com.brivevia.uav.core.logging.data.LogViewModel_HiltModules;
import com.brivevia.uav.core.logging.di.LoggingModule;
import com.brivevia.uav.core.logging.worker.LogCleanupWorker_HiltModule;
import com.brivevia.uav.core.logging.worker.LoggerEntryPoint;
import com.brivevia.uav.core.webrtc.WebRtcModule;
import com.brivevia.uav.feature.airspace.AirspaceModule;
import com.brivevia.uav.feature.airspace.AirspaceViewModel_HiltModules;
import com.brivevia.uav.feature.airspace.traffic.TrafficModule;
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel_HiltModules;
import com.brivevia.uav.feature.airspace.ui.laanc.LaancComposeActivity_GeneratedInjector;
import com.brivevia.uav.feature.equipment.di.EquipmentModule;
import com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel_HiltModules;
import com.brivevia.uav.feature.equipment.ui.viewmodel.DronePickerViewModel_HiltModules;
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel_HiltModules;
import com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker_HiltModule;
import com.brivevia.uav.feature.manual_flight.ManualFlightModule;
import com.brivevia.uav.feature.manual_flight.ui.ManualFlightComposeActivity_GeneratedInjector;
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel_HiltModules;
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogWorker_HiltModule;
import com.brivevia.uav.feature.mission.data.MissionRepositoryEntryPoint;
import com.brivevia.uav.feature.mission.di.MissionModule;
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity_GeneratedInjector;
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel_HiltModules;
import com.brivevia.uav.feature.mission.work.MissionActionSyncWorker_HiltModule;
import com.brivevia.uav.feature.mission_planning.di.MissionPlanningApiModule;
import com.brivevia.uav.feature.mission_planning.di.MissionPlanningModule;
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity_GeneratedInjector;
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel_HiltModules;
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity_GeneratedInjector;
import com.brivevia.uav.feature.mission_planning.ui.screens.HiltWrapper_ChecklistPrefsEntryPoint;
import com.brivevia.uav.feature.player.PlayerStatsOverlayViewModel_HiltModules;
import com.brivevia.uav.feature.player.PlayerViewModel_HiltModules;
import com.brivevia.uav.feature.player.di.PlayerModule;
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity_GeneratedInjector;
import com.brivevia.uav.feature.streaming.StreamService_GeneratedInjector;
import com.brivevia.uav.feature.streaming.StreamingActivity_GeneratedInjector;
import com.brivevia.uav.feature.streaming.StreamingModule;
import com.brivevia.uav.feature.streaming.ui.QrCodeWebViewComposeActivity_GeneratedInjector;
import com.brivevia.uav.feature.streaming.ui.tabs.HiltWrapper_WebRtcConfigOverridesEntryPoint;
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and components; the private constructor below
 * keeps it from being instantiated.
 */
public final class AirDataApplication_HiltComponents {
  private AirDataApplication_HiltComponents() {
  }

  /**
   * Listing ServiceC under subcomponents makes ServiceC.Builder injectable in whichever component
   * installs this module, which here is SingletonC, so services hang directly off the
   * application-wide graph.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed only in SingletonC, so there is exactly one path to an ActivityRetainedC: through
   * the root component.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC.Builder under the Hilt builder type that SingletonC's
     * retained-component builder entry point returns.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than in SingletonC, so each ActivityC is a child of a
   * retained component and can see its bindings, such as the SavedStateHandle module installed
   * there.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Aliases ActivityC.Builder to ActivityComponentBuilder, which ActivityRetainedC hands out
     * through ActivityComponentManager.ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, making ViewModelC a sibling of ActivityC. View models can
   * therefore use retained and singleton bindings but not bindings that exist only in ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Lets the view-model factory machinery ask for a ViewModelComponentBuilder without knowing
     * the concrete ViewModelC type.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a ViewC can reach the bindings of its enclosing activity.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Aliases ViewC.Builder for ActivityC's view builder entry point.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every FragmentC is created from, and sees the bindings of, the
   * activity component of its host.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Aliases FragmentC.Builder to FragmentComponentBuilder, the type ActivityC returns through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so a ViewWithFragmentC can exist only beneath a fragment
   * component and can use fragment bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases ViewWithFragmentC.Builder for FragmentC's view-with-fragment builder entry point.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component holding every app-wide module, including the worker modules and the worker
   * factory wrapper. It carries both the jakarta and javax Singleton annotations, so a binding
   * scoped with either one yields one shared instance per SingletonC. The entry-point interfaces
   * it implements give code that cannot take constructor or field injection a way to pull
   * singleton bindings out of this component. Only ActivityRetainedC and ServiceC are installed as
   * direct children here.
   */
  @Singleton
  @javax.inject.Singleton
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          AirspaceModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          CommonModule.class,
          DroneAndBatteryWorker_HiltModule.class,
          EquipmentModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          LegalAcceptanceRetryWorker_HiltModule.class,
          LocalizationModule.class,
          LogCleanupWorker_HiltModule.class,
          LoggingModule.class,
          ManualFlightLogWorker_HiltModule.class,
          ManualFlightModule.class,
          MissionActionSyncWorker_HiltModule.class,
          MissionModule.class,
          MissionPlanningApiModule.class,
          MissionPlanningModule.class,
          NavigationModule.class,
          PlayerModule.class,
          PlayerSettingsModule.class,
          StreamingModule.class,
          SyncCleanupWorker_HiltModule.class,
          SyncModule.class,
          TrafficModule.class,
          WebRtcModule.class
      }
  )
  public abstract static class SingletonC implements AirDataApplication_GeneratedInjector,
      FileSyncManager.FileMonitorInjector,
      CommonEntryPoint,
      LanguagesApiServiceEntryPoint,
      LocalizationRepositorySingletonEntryPoint,
      LoggerEntryPoint,
      MissionRepositoryEntryPoint,
      HiltWrapper_ChecklistPrefsEntryPoint,
      HiltWrapper_WebRtcConfigOverridesEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Lives for one activity instance. It implements one injector interface per injectable activity,
   * so an activity that is not listed cannot be injected through this component. Two
   * WebViewComposeActivity injectors from different packages appear in the list; the second is
   * fully qualified because the simple names clash. The DefaultViewModelFactories and
   * HiltViewModelFactory entry points let the activity obtain the factory that builds its view
   * models.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      AlertsComposeActivity_GeneratedInjector,
      AvailableStreamsComposeActivity_GeneratedInjector,
      FirstLoginActivity_GeneratedInjector,
      IntroActivity_GeneratedInjector,
      LocalizationTestActivity_GeneratedInjector,
      LoginComposeActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MainComposeActivity_GeneratedInjector,
      NewLogin_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      SettingsComposeActivity_GeneratedInjector,
      StreamMenuActivity_GeneratedInjector,
      StreamPlayerActivity_GeneratedInjector,
      LegacyStreamActivity_GeneratedInjector,
      ChecklistActivity_GeneratedInjector,
      FormManagerActivity_GeneratedInjector,
      StreamMediaLibrary_GeneratedInjector,
      StreamActivity_GeneratedInjector,
      DocumentViewerActivity_GeneratedInjector,
      SignUpWebViewActivity_GeneratedInjector,
      SsoActivity_GeneratedInjector,
      SupportedAppsActivity_GeneratedInjector,
      SyncHistoryActivity_GeneratedInjector,
      WebViewComposeActivity_GeneratedInjector,
      com.brivevia.uav.core.common.ui.WebViewComposeActivity_GeneratedInjector,
      LocalizationRepositoryEntryPoint,
      LaancComposeActivity_GeneratedInjector,
      ManualFlightComposeActivity_GeneratedInjector,
      MissionComposeActivity_GeneratedInjector,
      MissionPlanComposeActivity_GeneratedInjector,
      ChecklistFlowActivity_GeneratedInjector,
      ScanQrActivity_GeneratedInjector,
      StreamingActivity_GeneratedInjector,
      QrCodeWebViewComposeActivity_GeneratedInjector,
      GeneratedComponent {
    // Inherits its methods from ActivityComponentBuilder; ActivityCBuilderModule binds this type
    // so ActivityRetainedC can create ActivityC instances.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between the root and each activity. It carries the lifecycle and SavedStateHandle
   * modules, along with a KeyModule for every view model. The nineteen view models listed here
   * through KeyModule match, one for one, the nineteen whose BindsModule is listed in ViewModelC,
   * so adding a view model means adding it to both lists.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AirspaceViewModel_HiltModules.KeyModule.class,
          AvailableStreamsViewModel_HiltModules.KeyModule.class,
          BatteryPickerViewModel_HiltModules.KeyModule.class,
          DronePickerViewModel_HiltModules.KeyModule.class,
          EquipmentViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LocalizationDemoViewModel_HiltModules.KeyModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          LogViewModel_HiltModules.KeyModule.class,
          ManualFlightViewModel_HiltModules.KeyModule.class,
          MissionPlanViewModel_HiltModules.KeyModule.class,
          MissionViewModel_HiltModules.KeyModule.class,
          NetworkStateViewModel_HiltModules.KeyModule.class,
          PlayerStatsOverlayViewModel_HiltModules.KeyModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          StreamViewModel_HiltModules.KeyModule.class,
          SupportedAppsViewModel_HiltModules.KeyModule.class,
          SyncHistoryViewModel_HiltModules.KeyModule.class,
          TrafficViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extends ActivityRetainedComponentBuilder; ActivityRetainedCBuilderModule binds it so
    // SingletonC's entry point can build retained components.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Built for view-model creation beneath ActivityRetainedC. Its BindsModules contribute each view
   * model's binding, and HiltViewModelFactory.ViewModelFactoriesEntryPoint lets the factory read
   * those bindings from this component.
   */
  @Subcomponent(
      modules = {
          AirspaceViewModel_HiltModules.BindsModule.class,
          AvailableStreamsViewModel_HiltModules.BindsModule.class,
          BatteryPickerViewModel_HiltModules.BindsModule.class,
          DronePickerViewModel_HiltModules.BindsModule.class,
          EquipmentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LocalizationDemoViewModel_HiltModules.BindsModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          LogViewModel_HiltModules.BindsModule.class,
          ManualFlightViewModel_HiltModules.BindsModule.class,
          MissionPlanViewModel_HiltModules.BindsModule.class,
          MissionViewModel_HiltModules.BindsModule.class,
          NetworkStateViewModel_HiltModules.BindsModule.class,
          PlayerStatsOverlayViewModel_HiltModules.BindsModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          StreamViewModel_HiltModules.BindsModule.class,
          SupportedAppsViewModel_HiltModules.BindsModule.class,
          SyncHistoryViewModel_HiltModules.BindsModule.class,
          TrafficViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Extends ViewModelComponentBuilder and is bound to that type by ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules and no injectors of its own, so a view sees only what ActivityC and its
   * ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule, which ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Lives for one fragment and is a child of ActivityC, so fragments can use activity-level
   * bindings. The seven fragment injector interfaces define which fragments can be injected. It
   * installs the builder module for views created inside a fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      AirspaceFragment_GeneratedInjector,
      LaancFragment_GeneratedInjector,
      ScanQrCodeFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      CanIFlyContainerFragment_GeneratedInjector,
      CanIFlyFragment_GeneratedInjector,
      FormEditFragment_GeneratedInjector,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule in ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Like ViewC, it declares no modules and so adds no bindings beyond those of FragmentC and
   * above.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by the builder module installed in FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules of its own, so the three services injected here receive
   * only application-wide bindings, never activity or fragment ones.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      ChecklistSyncJob_GeneratedInjector,
      FileMonitor_GeneratedInjector,
      StreamService_GeneratedInjector,
      GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule, installed in SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
