/*
 * Room database at schema version 6, whose DAO accessor Room implements. The companion holds the
 * hand-written 3→4 and 5→6 migrations. Each migration must leave the tables matching the entities
 * at its target version, or Room rejects the schema when it opens the database.
 */
package com.brivevia.uav.feature.equipment.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.feature.equipment.dao.EquipmentDao

/**
 * Room database holding the equipment tables (drone, battery) and their DAO.
 */
@Database(
    entities = [
        Drone::class,
        Battery::class,
    ],
    version = 6,
    exportSchema = true,
)
abstract class EquipmentDatabase : RoomDatabase() {
    abstract fun equipmentDao(): EquipmentDao

    companion object {
        /** Adds drone.firmware and drone.createdEpoch. */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // NOT NULL needs a DEFAULT so that existing rows get an empty firmware value.
                // createdEpoch stays null on those rows.
                db.execSQL("ALTER TABLE drone ADD COLUMN firmware TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE drone ADD COLUMN createdEpoch INTEGER")
            }
        }

        /** Adds menuUrl to both the drone and battery tables. */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE drone ADD COLUMN menuUrl TEXT")
                db.execSQL("ALTER TABLE battery ADD COLUMN menuUrl TEXT")
            }
        }
    }
}
