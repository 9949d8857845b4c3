/*
 * Declares the single method that injects dependencies into a SettingsActivity.
 */
package com.brivevia.uav.app.activity;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
