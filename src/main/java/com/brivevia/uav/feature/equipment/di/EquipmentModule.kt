/*
 * Hilt bindings for the equipment feature, installed in the application-wide component. The
 * service is generated from the shared Retrofit instance, and the database is built once with two
 * migrations. The DAO is taken from that single database, and the repository is assembled from the
 * application, session provider, service and DAO.
 */
package com.brivevia.uav.feature.equipment.di

import android.app.Application
import android.content.Context

import androidx.room.Room

import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.feature.equipment.api.EquipmentApiService
import com.brivevia.uav.feature.equipment.dao.EquipmentDao
import com.brivevia.uav.feature.equipment.db.EquipmentDatabase
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object EquipmentModule {

    @Provides
    @Singleton
    fun provideEquipmentApiService(retrofit: Retrofit): EquipmentApiService =
        retrofit.create(EquipmentApiService::class.java)

    /**
     * Upgrades from 3 to 4 and from 5 to 6 run their migrations. An upgrade from 3 to 6 finds no
     * 4→5 step, so it wipes the stored drone and battery rows instead of chaining the two
     * migrations.
     */
    @Provides
    @Singleton
    fun provideEquipmentDatabase(@ApplicationContext context: Context): EquipmentDatabase =
        Room.databaseBuilder(
            context.applicationContext,
            EquipmentDatabase::class.java,
            "equipment_database",
        )
            .addMigrations(
                EquipmentDatabase.MIGRATION_3_4,
                EquipmentDatabase.MIGRATION_5_6,
            )
            // Version steps without a migration recreate the equipment tables
            .fallbackToDestructiveMigration()
            .build()

    /**
     * This binding is not scoped, so each injection calls equipmentDao() on the one singleton
     * database.
     */
    @Provides
    fun provideEquipmentDao(database: EquipmentDatabase): EquipmentDao =
        database.equipmentDao()

    /**
     * A single repository instance is shared app-wide, so any state it keeps is shared by all
     * callers.
     */
    @Provides
    @Singleton
    fun provideEquipmentRepository(
        application: Application,
        sessionProvider: SessionProvider,
        apiService: EquipmentApiService,
        dao: EquipmentDao,
    ): EquipmentRepository =
        EquipmentRepository(application, sessionProvider, apiService, dao)
}
