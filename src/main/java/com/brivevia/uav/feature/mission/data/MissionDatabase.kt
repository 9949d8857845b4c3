/*
 * Defines the Room database for missions and pending mission actions at schema version 7, with the
 * migrations that bring an older on-device copy up to that version. When given these migrations,
 * Room chains them, so a version 2 file passes through 2→3, then 3→4, and so on until it reaches
 * 7. Columns that hold lists and nested objects are stored as text through MissionTypeConverters.
 * Most steps only add columns. Step 3→4 only creates the pending actions table, and step 5→6
 * rebuilds the missions table so that two columns can take new names.
 */
package com.brivevia.uav.feature.mission.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brivevia.uav.core.common.models.Mission

/**
 * The version must equal the end of the migration chain, which is 7 here; raising it without a
 * matching migration makes Room throw when it opens an older database that has no path to the new
 * version.
 */
@Database(
    entities = [Mission::class, PendingMissionAction::class],
    version = 7,
    exportSchema = true
)
/**
 * Registers the converter class for every entity and DAO in this database; because it is a
 * provided converter, an instance has to be handed to the database builder.
 */
@TypeConverters(MissionTypeConverters::class)
abstract class MissionDatabase : RoomDatabase() {
    /**
     * Room generates the bodies of these accessors, and callers reach each table only through its
     * DAO.
     */
    abstract fun missionDao(): MissionDao
    abstract fun pendingMissionActionDao(): PendingMissionActionDao

    companion object {
        /**
         * Adds nullable text columns, so existing rows simply get NULL and no default is needed.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE missions ADD COLUMN status_en TEXT")
                database.execSQL("ALTER TABLE missions ADD COLUMN risk_rating_en TEXT")
            }
        }
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0 fills
                // every existing row with false.
                database.execSQL("ALTER TABLE missions ADD COLUMN allowMobileMissionControl INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE missions ADD COLUMN postMissionChecklistEnabled INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE missions ADD COLUMN autoOpenChecklistHash TEXT")
            }
        }
        /**
         * Leaves missions untouched and only adds the table behind PendingMissionAction.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The columns must match PendingMissionAction exactly, or Room's schema
                // check fails after migrating. IF NOT EXISTS keeps a rerun harmless.
                database.execSQL("""CREATE TABLE IF NOT EXISTS `pending_mission_actions` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `missionHash` TEXT NOT NULL,
                        `action` TEXT NOT NULL,
                        `clientTimestamp` INTEGER NOT NULL,
                        `datetimeOffset` INTEGER NOT NULL,
                        `latitude` REAL NOT NULL,
                        `longitude` REAL NOT NULL,
                        `createdAt` INTEGER NOT NULL
                    )""")
            }
        }
        /**
         * Uses the same NOT NULL plus DEFAULT 0 pattern as step 2→3, so existing missions start as
         * not complete.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE missions ADD COLUMN postMissionChecklistComplete INTEGER NOT NULL DEFAULT 0")
            }
        }
        /**
         * Older SQLite versions cannot rename a column with ALTER TABLE, so the table is rebuilt:
         * create a copy with the final layout, copy the rows, drop the old table and rename the
         * copy.
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This column list must match the Mission entity at version 6 exactly, including
                // the DEFAULT 0 on autoOpenChecklist, or Room's schema check after migrating
                // fails.
                database.execSQL("""CREATE TABLE IF NOT EXISTS `missions_new` (
                        `missionHash` TEXT NOT NULL,
                        `userId` TEXT NOT NULL,
                        `title` TEXT NOT NULL,
                        `startTimeEpoch` INTEGER NOT NULL,
                        `durationInSeconds` INTEGER NOT NULL,
                        `distanceAwayInMeters` REAL,
                        `missionThumbnail` TEXT,
                        `status` TEXT NOT NULL,
                        `status_en` TEXT,
                        `participants` TEXT NOT NULL,
                        `description` TEXT,
                        `additionalRisk` TEXT,
                        `addressLine1` TEXT,
                        `addressLine2` TEXT,
                        `formattedStartTime` TEXT,
                        `formattedStartDate` TEXT,
                        `timezoneName` TEXT,
                        `type` TEXT,
                        `operationType` TEXT,
                        `operationHeightInFeet` INTEGER,
                        `operationHeightMaxInFeet` INTEGER,
                        `autoLinkFlights` INTEGER,
                        `nearestAirportInMeters` INTEGER,
                        `exemption` TEXT,
                        `missionKML` TEXT,
                        `laanc` TEXT,
                        `equipment` TEXT,
                        `approval` TEXT,
                        `documents` TEXT NOT NULL,
                        `advisories` TEXT,
                        `missionEvents` TEXT NOT NULL,
                        `allowMobileMissionControl` INTEGER NOT NULL,
                        `autoOpenChecklist` INTEGER NOT NULL DEFAULT 0,
                        `postMissionChecklistComplete` INTEGER NOT NULL,
                        `postMissionChecklistHash` TEXT,
                        `risk_score` INTEGER,
                        `risk_rating` TEXT,
                        `risk_rating_en` TEXT,
                        `coord_latitude` REAL,
                        `coord_longitude` REAL,
                        `createdBy_identifier` TEXT,
                        `createdBy_name` TEXT,
                        `createdBy_profileImage` TEXT,
                        `createdBy_role` TEXT,
                        `createdBy_colorHex` TEXT,
                        `createdBy_registrationNumber` TEXT,
                        PRIMARY KEY(`missionHash`)
                    )""")
                // The INSERT and SELECT lists pair up by position, not by name.
                // postMissionChecklistEnabled feeds autoOpenChecklist, autoOpenChecklistHash feeds
                // postMissionChecklistHash, and every other column keeps its name. Reordering one
                // list without the other shifts data into the wrong columns without any error.
                database.execSQL("""INSERT INTO missions_new (
                        missionHash, userId, title, startTimeEpoch, durationInSeconds,
                        distanceAwayInMeters, missionThumbnail, status, status_en, participants,
                        description, additionalRisk, addressLine1, addressLine2,
                        formattedStartTime, formattedStartDate, timezoneName, type,
                        operationType, operationHeightInFeet, operationHeightMaxInFeet,
                        autoLinkFlights, nearestAirportInMeters, exemption, missionKML, laanc,
                        equipment, approval, documents, advisories, missionEvents,
                        allowMobileMissionControl, autoOpenChecklist, postMissionChecklistComplete,
                        postMissionChecklistHash, risk_score, risk_rating, risk_rating_en,
                        coord_latitude, coord_longitude, createdBy_identifier, createdBy_name,
                        createdBy_profileImage, createdBy_role, createdBy_colorHex,
                        createdBy_registrationNumber
                    ) SELECT
                        missionHash, userId, title, startTimeEpoch, durationInSeconds,
                        distanceAwayInMeters, missionThumbnail, status, status_en, participants,
                        description, additionalRisk, addressLine1, addressLine2,
                        formattedStartTime, formattedStartDate, timezoneName, type,
                        operationType, operationHeightInFeet, operationHeightMaxInFeet,
                        autoLinkFlights, nearestAirportInMeters, exemption, missionKML, laanc,
                        equipment, approval, documents, advisories, missionEvents,
                        allowMobileMissionControl, postMissionChecklistEnabled, postMissionChecklistComplete,
                        autoOpenChecklistHash, risk_score, risk_rating, risk_rating_en,
                        coord_latitude, coord_longitude, createdBy_identifier, createdBy_name,
                        createdBy_profileImage, createdBy_role, createdBy_colorHex,
                        createdBy_registrationNumber
                    FROM missions""")
                // The drop must come before the rename, because missions_new cannot take the name
                // while the old table still holds it.
                database.execSQL("DROP TABLE missions")
                database.execSQL("ALTER TABLE missions_new RENAME TO missions")
            }
        }
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The default gives existing rows the literal text [], which toChecklists in
                // MissionTypeConverters receives when such a row is read.
                database.execSQL("ALTER TABLE missions ADD COLUMN checklists TEXT NOT NULL DEFAULT '[]'")
            }
        }
    }
}
