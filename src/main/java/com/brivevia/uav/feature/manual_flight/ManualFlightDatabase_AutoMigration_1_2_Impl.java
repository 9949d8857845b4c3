/*
 * Moves the manual flight schema from 1 to 2 by adding a retry counter and a nullable error text
 * column to manual_flight_log_state.
 */
package com.brivevia.uav.feature.manual_flight;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ManualFlightDatabase_AutoMigration_1_2_Impl extends Migration {
  public ManualFlightDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // SQLite refuses ADD COLUMN for a NOT NULL column without a default, so DEFAULT 0 is required
    // and also gives existing rows a count of 0.
    db.execSQL("ALTER TABLE `manual_flight_log_state` ADD COLUMN `retryCount` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `manual_flight_log_state` ADD COLUMN `error` TEXT DEFAULT NULL");
  }
}
