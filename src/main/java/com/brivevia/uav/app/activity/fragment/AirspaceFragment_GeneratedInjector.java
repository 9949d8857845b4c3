/*
 * Declares the single injection method for an AirspaceFragment instance.
 */
package com.brivevia.uav.app.activity.fragment;

public interface AirspaceFragment_GeneratedInjector {
  void injectAirspaceFragment(AirspaceFragment airspaceFragment);
}
