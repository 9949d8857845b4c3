/*
 * Dagger members injector for FileMonitor. create stores four providers, and injectMembers takes
 * one value from each and assigns it to the matching FileMonitor field. The static inject methods
 * each set a single field and can be called on their own.
 */
package com.brivevia.uav.app.hdsync.jobs;

import com.brivevia.uav.core.common.data.SyncBridge;
import com.brivevia.uav.core.common.repository.FileUploadRepository;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FileMonitor_MembersInjector implements MembersInjector<FileMonitor> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<SyncBridge> syncBridgeProvider;

  /**
   * Private, so instances come only from create.
   */
  private FileMonitor_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<SyncBridge> syncBridgeProvider) {
    this.loggerProvider = loggerProvider;
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.syncBridgeProvider = syncBridgeProvider;
  }

  @Override
  public void injectMembers(FileMonitor instance) {
    // Fields are set in this order: logger, upload repository, prefs, sync bridge. If a provider
    // throws, the fields set before it stay assigned and the later ones are left untouched.
    injectLogger(instance, loggerProvider.get());
    injectFileUploadRepository(instance, fileUploadRepositoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSyncBridge(instance, syncBridgeProvider.get());
  }

  public static MembersInjector<FileMonitor> create(Provider<Logger> loggerProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<SyncBridge> syncBridgeProvider) {
    return new FileMonitor_MembersInjector(loggerProvider, fileUploadRepositoryProvider, prefsProvider, syncBridgeProvider);
  }

  /**
   * Assigns the field directly, which requires it to be visible from this package.
   */
  public static void injectLogger(FileMonitor instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectFileUploadRepository(FileMonitor instance,
      FileUploadRepository fileUploadRepository) {
    instance.fileUploadRepository = fileUploadRepository;
  }

  public static void injectPrefs(FileMonitor instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectSyncBridge(FileMonitor instance, SyncBridge syncBridge) {
    instance.syncBridge = syncBridge;
  }
}
