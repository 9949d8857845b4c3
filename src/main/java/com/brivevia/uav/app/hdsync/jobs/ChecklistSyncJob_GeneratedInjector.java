/*
 * Declares the method a Dagger component uses to inject a ChecklistSyncJob's members.
 */
package com.brivevia.uav.app.hdsync.jobs;

public interface ChecklistSyncJob_GeneratedInjector {
  void injectChecklistSyncJob(ChecklistSyncJob chSyncJob);
}
