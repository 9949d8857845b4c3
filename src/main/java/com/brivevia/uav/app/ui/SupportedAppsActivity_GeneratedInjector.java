/*
 * Declares the one method a Dagger component uses to inject a SupportedAppsActivity.
 */
package com.brivevia.uav.app.ui;

public interface SupportedAppsActivity_GeneratedInjector {
  void injectSupportedAppsActivity(SupportedAppsActivity supportedAppsActivity);
}
