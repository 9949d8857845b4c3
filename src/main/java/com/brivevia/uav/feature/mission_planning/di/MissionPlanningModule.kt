/*
 * Hilt module that opens a single app-wide Room database for mission plans and hands out its DAO.
 */
package com.brivevia.uav.feature.mission_planning.di

import android.content.Context
import androidx.room.Room
import com.brivevia.uav.feature.mission_planning.data.MissionPlanDao
import com.brivevia.uav.feature.mission_planning.data.MissionPlanDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MissionPlanningModule {

    /**
     * With fallbackToDestructiveMigration, a schema version change that has no migration drops and
     * recreates the tables, so stored plans are lost.
     */
    @Provides
    @Singleton
    fun provideMissionPlanDatabase(@ApplicationContext ctx: Context): MissionPlanDatabase =
        Room.databaseBuilder(ctx, MissionPlanDatabase::class.java, "mission_plan_database")
            .fallbackToDestructiveMigration()
            .build()

    /**
     * This provider has no scope, so each injection calls missionPlanDao() again, though every DAO
     * comes from the same singleton database.
     */
    @Provides
    fun provideMissionPlanDao(db: MissionPlanDatabase): MissionPlanDao = db.missionPlanDao()
}
