/*
 * Builds a Logger from a SessionProvider and a LogEntryDao obtained through two providers. The
 * create method wraps the providers, and each get resolves both and constructs a new Logger via
 * newInstance.
 */
package com.brivevia.uav.core.logging;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.logging.data.LogEntryDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Logger_Factory implements Factory<Logger> {
  /**
   * This field holds a Provider of SessionProvider objects, not a SessionProvider itself; get
   * unwraps it once per call before construction.
   */
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<LogEntryDao> logEntryDaoProvider;

  private Logger_Factory(Provider<SessionProvider> sessionProvider,
      Provider<LogEntryDao> logEntryDaoProvider) {
    this.sessionProvider = sessionProvider;
    this.logEntryDaoProvider = logEntryDaoProvider;
  }

  @Override
  public Logger get() {
    return newInstance(sessionProvider.get(), logEntryDaoProvider.get());
  }

  public static Logger_Factory create(Provider<SessionProvider> sessionProvider,
      Provider<LogEntryDao> logEntryDaoProvider) {
    return new Logger_Factory(sessionProvider, logEntryDaoProvider);
  }

  public static Logger newInstance(SessionProvider sessionProvider, LogEntryDao logEntryDao) {
    return new Logger(sessionProvider, logEntryDao);
  }
}
