/*
 * Supplies the LoggingDatabase for dependency injection: get() takes an Android Context from its
 * provider and hands it to LoggingModule.INSTANCE.provideLoggingDatabase. The static
 * provideLoggingDatabase can also be called directly with a Context, and a null database from the
 * module is rejected by checkNotNullFromProvides instead of being injected.
 */
package com.brivevia.uav.core.logging.di;

import android.content.Context;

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
public final class LoggingModule_ProvideLoggingDatabaseFactory implements Factory<LoggingDatabase> {
  private final Provider<Context> contextProvider;

  private LoggingModule_ProvideLoggingDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoggingDatabase get() {
    // No database is cached here, so each call reaches the module again.
    return provideLoggingDatabase(contextProvider.get());
  }

  public static LoggingModule_ProvideLoggingDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new LoggingModule_ProvideLoggingDatabaseFactory(contextProvider);
  }

  public static LoggingDatabase provideLoggingDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(LoggingModule.INSTANCE.provideLoggingDatabase(context));
  }
}
