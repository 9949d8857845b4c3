/*
 * Declares the hook through which the dependency-injection framework populates
 * AlertsComposeActivity.
 */
package com.brivevia.uav.app.activity;

public interface AlertsComposeActivity_GeneratedInjector {
    void injectAlertsComposeActivity(AlertsComposeActivity alertsComposeActivity);
}
