/*
 * Supplies a Logger for dependency injection: each get() takes a SessionProvider and a LogEntryDao
 * from their two providers and passes both to LoggingModule.INSTANCE.provideLogger. The static
 * provideLogger does the same work for callers already holding both values, and a null logger from
 * the module fails in checkNotNullFromProvides rather than being injected.
 */
package com.brivevia.uav.core.logging.di;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.logging.Logger;
import com.brivevia.uav.core.logging.data.LogEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoggingModule_ProvideLoggerFactory implements Factory<Logger> {
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<LogEntryDao> logEntryDaoProvider;

  private LoggingModule_ProvideLoggerFactory(Provider<SessionProvider> sessionProvider,
      Provider<LogEntryDao> logEntryDaoProvider) {
    this.sessionProvider = sessionProvider;
    this.logEntryDaoProvider = logEntryDaoProvider;
  }

  @Override
  public Logger get() {
    // The session is requested before the DAO, in argument order, and both are requested again on
    // every call because this class caches nothing.
    return provideLogger(sessionProvider.get(), logEntryDaoProvider.get());
  }

  public static LoggingModule_ProvideLoggerFactory create(
      Provider<SessionProvider> sessionProvider, Provider<LogEntryDao> logEntryDaoProvider) {
    return new LoggingModule_ProvideLoggerFactory(sessionProvider, logEntryDaoProvider);
  }

  public static Logger provideLogger(SessionProvider sessionProvider, LogEntryDao logEntryDao) {
    return Preconditions.checkNotNullFromProvides(LoggingModule.INSTANCE.provideLogger(sessionProvider, logEntryDao));
  }
}
