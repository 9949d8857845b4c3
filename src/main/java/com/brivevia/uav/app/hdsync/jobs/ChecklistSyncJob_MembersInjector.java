/*
 * Dagger members injector for ChecklistSyncJob. create stores a Logger provider, and each
 * injectMembers call writes that provider's current Logger into the job's logger field.
 */
package com.brivevia.uav.app.hdsync.jobs;

import com.brivevia.uav.core.logging.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChecklistSyncJob_MembersInjector implements MembersInjector<ChecklistSyncJob> {
  private final Provider<Logger> loggerProvider;

  private ChecklistSyncJob_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(ChecklistSyncJob instance) {
    // get runs on each injection, so whether jobs share one Logger depends on the provider's
    // binding.
    injectLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<ChecklistSyncJob> create(Provider<Logger> loggerProvider) {
    return new ChecklistSyncJob_MembersInjector(loggerProvider);
  }

  public static void injectLogger(ChecklistSyncJob instance, Logger logger) {
    instance.logger = logger;
  }
}
