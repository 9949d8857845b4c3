/*
 * Constructs MissionPlanViewModel for Dagger from nine providers. They cover the plan, equipment
 * and mission repositories, the bundled default steps, the session and checklist providers,
 * preferences and the Application. create stores the providers untouched, and get resolves each
 * one and passes the values to newInstance, which invokes the view model constructor. No instance
 * is retained, so each get returns a new view model and queries every provider again.
 */
package com.brivevia.uav.feature.mission_planning.ui;

import android.app.Application;

import com.brivevia.uav.core.common.interfaces.ChecklistListProvider;
import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository;
import com.brivevia.uav.feature.mission.data.MissionRepository;
import com.brivevia.uav.feature.mission_planning.data.BundledDefaultSteps;
import com.brivevia.uav.feature.mission_planning.data.MissionPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MissionPlanViewModel_Factory implements Factory<MissionPlanViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up only when get
   * runs, not when the factory is built.
   */
  private final Provider<MissionPlanRepository> planRepoProvider;

  private final Provider<EquipmentRepository> equipmentRepoProvider;

  private final Provider<BundledDefaultSteps> bundledDefaultsProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<ChecklistListProvider> checklistListProvider;

  private final Provider<ChecklistSubmitProvider> checklistSubmitProvider;

  private final Provider<MissionRepository> missionRepoProvider;

  private final Provider<Prefs> prefsProvider;

  /**
   * Supplies the Application passed as the view model's final constructor argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Private, so instances come only from create.
   */
  private MissionPlanViewModel_Factory(Provider<MissionPlanRepository> planRepoProvider,
      Provider<EquipmentRepository> equipmentRepoProvider,
      Provider<BundledDefaultSteps> bundledDefaultsProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<ChecklistListProvider> checklistListProvider,
      Provider<ChecklistSubmitProvider> checklistSubmitProvider,
      Provider<MissionRepository> missionRepoProvider, Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider) {
    this.planRepoProvider = planRepoProvider;
    this.equipmentRepoProvider = equipmentRepoProvider;
    this.bundledDefaultsProvider = bundledDefaultsProvider;
    this.sessionProvider = sessionProvider;
    this.checklistListProvider = checklistListProvider;
    this.checklistSubmitProvider = checklistSubmitProvider;
    this.missionRepoProvider = missionRepoProvider;
    this.prefsProvider = prefsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MissionPlanViewModel get() {
    // Providers are called in constructor order. If one throws, the providers after it are not
    // queried and no view model is built.
    return newInstance(planRepoProvider.get(), equipmentRepoProvider.get(), bundledDefaultsProvider.get(), sessionProvider.get(), checklistListProvider.get(), checklistSubmitProvider.get(), missionRepoProvider.get(), prefsProvider.get(), applicationProvider.get());
  }

  /**
   * Returns a new factory on every call, so no factory instance is shared between callers.
   */
  public static MissionPlanViewModel_Factory create(Provider<MissionPlanRepository> planRepoProvider,
      Provider<EquipmentRepository> equipmentRepoProvider,
      Provider<BundledDefaultSteps> bundledDefaultsProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<ChecklistListProvider> checklistListProvider,
      Provider<ChecklistSubmitProvider> checklistSubmitProvider,
      Provider<MissionRepository> missionRepoProvider, Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider) {
    return new MissionPlanViewModel_Factory(planRepoProvider, equipmentRepoProvider, bundledDefaultsProvider, sessionProvider, checklistListProvider, checklistSubmitProvider, missionRepoProvider, prefsProvider, applicationProvider);
  }

  /**
   * The nine parameter types are all distinct, so a mismatch against the MissionPlanViewModel
   * constructor order fails to compile instead of silently swapping values. Callers that already
   * hold the dependencies can use this without providers.
   */
  public static MissionPlanViewModel newInstance(MissionPlanRepository planRepo,
      EquipmentRepository equipmentRepo, BundledDefaultSteps bundledDefaults,
      SessionProvider sessionProvider, ChecklistListProvider checklistListProvider,
      ChecklistSubmitProvider checklistSubmitProvider, MissionRepository missionRepo, Prefs prefs,
      Application application) {
    return new MissionPlanViewModel(planRepo, equipmentRepo, bundledDefaults, sessionProvider, checklistListProvider, checklistSubmitProvider, missionRepo, prefs, application);
  }
}
