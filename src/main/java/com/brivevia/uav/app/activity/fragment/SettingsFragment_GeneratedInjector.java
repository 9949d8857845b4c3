/*
 * Declares the single injection method for a SettingsFragment instance.
 */
package com.brivevia.uav.app.activity.fragment;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
