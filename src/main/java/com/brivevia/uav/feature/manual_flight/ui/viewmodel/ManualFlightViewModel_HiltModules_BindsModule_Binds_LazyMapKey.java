/*
 * Holds the class name used as the lazy map key for the ViewModel binding, plus a static field
 * typed as ManualFlightViewModel that keeps that type referenced.
 */
package com.brivevia.uav.feature.manual_flight.ui.viewmodel;

public final class ManualFlightViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ManualFlightViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel";
}
