/*
 * Declares the method a Dagger component uses to inject a FileMonitor's members.
 */
package com.brivevia.uav.app.hdsync.jobs;

public interface FileMonitor_GeneratedInjector {
  void injectFileMonitor(FileMonitor fileMon);
}
