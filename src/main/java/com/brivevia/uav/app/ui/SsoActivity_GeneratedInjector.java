/*
 * Declares the one method a Dagger component uses to inject an SsoActivity.
 */
package com.brivevia.uav.app.ui;

public interface SsoActivity_GeneratedInjector {
  void injectSsoActivity(SsoActivity ssoActivity);
}
