/*
 * Declares the one method a Dagger component uses to inject a SyncHistoryActivity.
 */
package com.brivevia.uav.app.ui;

public interface SyncHistoryActivity_GeneratedInjector {
  void injectSyncHistoryActivity(SyncHistoryActivity syncHistoryActivity);
}
