/*
 * Declares the single method that injects dependencies into a SettingsComposeActivity.
 */
package com.brivevia.uav.app.activity;

public interface SettingsComposeActivity_GeneratedInjector {
  void injectSettingsComposeActivity(SettingsComposeActivity settingsComposeActivity);
}
