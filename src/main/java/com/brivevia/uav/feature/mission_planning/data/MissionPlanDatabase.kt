/*
 * Room database holding only MissionPlanEntity rows at schema version 4, reached through
 * missionPlanDao.
 */
package com.brivevia.uav.feature.mission_planning.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [MissionPlanEntity::class],
    version = 4,
    exportSchema = true,
)
abstract class MissionPlanDatabase : RoomDatabase() {
    abstract fun missionPlanDao(): MissionPlanDao
}
