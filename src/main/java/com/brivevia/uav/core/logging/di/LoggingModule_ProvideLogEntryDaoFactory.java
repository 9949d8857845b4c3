/*
 * Supplies LogEntryDao instances for dependency injection: each get() asks its provider for a
 * LoggingDatabase and passes it to LoggingModule.INSTANCE.provideLogEntryDao. The static
 * provideLogEntryDao serves both get() and callers that already hold a database, and a null DAO
 * from the module fails in checkNotNullFromProvides instead of being returned.
 */
package com.brivevia.uav.core.logging.di;

import com.brivevia.uav.core.logging.data.LogEntryDao;
import com.brivevia.uav.core.logging.data.LoggingDatabase;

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
public final class LoggingModule_ProvideLogEntryDaoFactory implements Factory<LogEntryDao> {
  private final Provider<LoggingDatabase> databaseProvider;

  // The constructor is private, so instances come only from create.
  private LoggingModule_ProvideLogEntryDaoFactory(Provider<LoggingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LogEntryDao get() {
    return provideLogEntryDao(databaseProvider.get());
  }

  public static LoggingModule_ProvideLogEntryDaoFactory create(
      Provider<LoggingDatabase> databaseProvider) {
    return new LoggingModule_ProvideLogEntryDaoFactory(databaseProvider);
  }

  public static LogEntryDao provideLogEntryDao(LoggingDatabase database) {
    return Preconditions.checkNotNullFromProvides(LoggingModule.INSTANCE.provideLogEntryDao(database));
  }
}
