/*
 * Moves the schema from 3 to 4 by adding a nullable thumbnailUrl column to drone, which reads as
 * null in existing rows. It then runs the ParticipantMigration spec's post-migration hook.
 */
package com.brivevia.uav.feature.manual_flight;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ManualFlightDatabase_AutoMigration_3_4_Impl extends Migration {
  private final AutoMigrationSpec callback = new ManualFlightMigrationSpec.ParticipantMigration();

  public ManualFlightDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `drone` ADD COLUMN `thumbnailUrl` TEXT DEFAULT NULL");
    // The hook runs after the column is added, so any statement it issues can already refer to
    // thumbnailUrl.
    callback.onPostMigrate(db);
  }
}
