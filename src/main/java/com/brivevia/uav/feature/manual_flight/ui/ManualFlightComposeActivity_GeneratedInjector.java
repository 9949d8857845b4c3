/*
 * Declares the one method through which a ManualFlightComposeActivity receives its injected
 * members.
 */
package com.brivevia.uav.feature.manual_flight.ui;

public interface ManualFlightComposeActivity_GeneratedInjector {
  void injectManualFlightComposeActivity(ManualFlightComposeActivity manualFlightComposeActivity);
}
