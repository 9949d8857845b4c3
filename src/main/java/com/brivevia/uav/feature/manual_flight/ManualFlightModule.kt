/*
 * Wires the manual flight feature into Hilt's singleton component. Retrofit yields the API
 * service. Room builds the database with a hand-written 4-to-5 migration and three converter
 * instances. The DAO is read from that database. The API service and DAO, plus the application,
 * session provider and Moshi, feed one ManualFlightRepository. Because the database and repository
 * are singletons, every injection shares one database instance and one repository.
 */
package com.brivevia.uav.feature.manual_flight

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.type_converters.DurationConverter
import com.brivevia.uav.core.common.type_converters.LocationConverter
import com.brivevia.uav.core.common.type_converters.ParticipantConverter
import com.brivevia.uav.feature.manual_flight.api.ManualFlightApiService
import com.brivevia.uav.feature.manual_flight.dao.ManualFlightDao
import com.brivevia.uav.feature.manual_flight.repository.ManualFlightRepository
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ManualFlightModule {

    @Singleton
    @Provides
    fun provideManualFlightApiService(retrofit: Retrofit): ManualFlightApiService {
        // Retrofit generates the implementation from the interface's annotations, so endpoint
        // paths resolve against the base URL of the injected Retrofit.
        return retrofit.create(ManualFlightApiService::class.java)
    }

    @Singleton
    @Provides
    fun provideManualFlightDatabase(
        @ApplicationContext context: Context
    ): ManualFlightDatabase {
        // The file name fixes where rows persist on the device; changing it makes Room open a new,
        // empty database.
        return Room
            .databaseBuilder(context.applicationContext, ManualFlightDatabase::class.java, "manual_flight_database")
            .addMigrations(MIGRATION_4_5)
            // The DAO reads locations, the participant and the duration through these provided converters
            .addTypeConverter(LocationConverter())
            .addTypeConverter(ParticipantConverter())
            .addTypeConverter(DurationConverter())
            .build()
    }

    /**
     * Not scoped, so each injection calls manualFlightDao() again on the single database instance.
     */
    @Provides
    fun provideManualFlightDao(database: ManualFlightDatabase): ManualFlightDao {
        return database.manualFlightDao()
    }

    @Singleton
    @Provides
    fun provideManualFlightRepository(
        application: Application,
        sessionProvider: SessionProvider,
        apiService: ManualFlightApiService,
        manualFlightDao: ManualFlightDao,
        moshi: Moshi,
    ): ManualFlightRepository {
        return ManualFlightRepository(application, sessionProvider, apiService, manualFlightDao, moshi)
    }
}

/**
 * Room runs this when it finds a file at version 4. The builder registers no other migration and
 * no destructive fallback, so a file at an earlier version makes Room throw when opening it.
 */
internal val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Drop the old drone and battery tables
        db.execSQL("DROP TABLE IF EXISTS drone")
        // IF EXISTS keeps the migration from failing when either table is already absent.
        db.execSQL("DROP TABLE IF EXISTS battery")
    }
}
