/*
 * Declares the Room database at schema version 5 with one table of ManualFlightLogState rows,
 * reached through ManualFlightDao.
 */
package com.brivevia.uav.feature.manual_flight

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.manual_flight.dao.ManualFlightDao

@Database(entities = [ManualFlightLogState::class], version = 5, exportSchema = false)
abstract class ManualFlightDatabase: RoomDatabase() {
    abstract fun manualFlightDao(): ManualFlightDao
}
