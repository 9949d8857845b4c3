/*
 * Hilt bindings for the mission feature, installed in the singleton component. Moshi feeds the
 * Room type converters, which are registered on the single mission_database instance; both DAOs
 * come from that database, the API service is built from the shared Retrofit, and the repository
 * is assembled from the API, session, mission DAO, preferences and Coil image loader.
 */
package com.brivevia.uav.feature.mission.di

import android.app.Application
import android.content.Context

import androidx.room.Room

import coil.ImageLoader

import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.feature.mission.data.MissionApiService
import com.brivevia.uav.feature.mission.data.MissionDao
import com.brivevia.uav.feature.mission.data.MissionDatabase
import com.brivevia.uav.feature.mission.data.MissionRepository
import com.brivevia.uav.feature.mission.data.MissionTypeConverters
import com.brivevia.uav.feature.mission.data.PendingMissionActionDao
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
object MissionModule {

    /**
     * Unscoped, so each request builds a new instance; the singleton database receives one when it
     * is first created.
     */
    @Provides
    fun provideMissionTypeConverters(moshi: Moshi): MissionTypeConverters {
        return MissionTypeConverters(moshi)
    }

    /**
     * Singleton so every DAO shares one database. Migrations run in sequence from the stored
     * schema version, and a version with no path through this chain fails to open, since no
     * destructive fallback is set.
     */
    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext ctx: Context,
        converters: MissionTypeConverters
    ): MissionDatabase =
        Room.databaseBuilder(ctx, MissionDatabase::class.java, "mission_database")
            .addTypeConverter(converters)
            .addMigrations(
                MissionDatabase.MIGRATION_1_2,
                MissionDatabase.MIGRATION_2_3,
                MissionDatabase.MIGRATION_3_4,
                MissionDatabase.MIGRATION_4_5,
                MissionDatabase.MIGRATION_5_6,
                MissionDatabase.MIGRATION_6_7
            )
            .build()

    /**
     * DAOs are unscoped; each call just asks the singleton database again.
     */
    @Provides
    fun provideMissionDao(db: MissionDatabase): MissionDao = db.missionDao()

    @Provides
    fun providePendingMissionActionDao(db: MissionDatabase): PendingMissionActionDao =
        db.pendingMissionActionDao()

    @Provides
    @Singleton
    fun provideMissionApiService(retrofit: Retrofit): MissionApiService =
        retrofit.create(MissionApiService::class.java)

    @Provides
    @Singleton
    fun provideMissionRepository(
        application: Application,
        api: MissionApiService,
        sessionProvider: SessionProvider,
        dao: MissionDao,
        prefs: Prefs,
        imageLoader: ImageLoader
    ): MissionRepository =
        MissionRepository(application, api, sessionProvider, dao, prefs, imageLoader)
}
