/*
 * Moves the schema from 2 to 3 by rebuilding the drone and battery tables so that their userId
 * column becomes userUniqueId, keeping every other column and every row. Each table is copied into
 * a temporary _new_ table, the old table is dropped and the copy is renamed. Once both tables are
 * rebuilt, the RenameColumnsInDroneAndBattery spec's onPostMigrate hook runs on the same database.
 */
package com.brivevia.uav.feature.manual_flight;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ManualFlightDatabase_AutoMigration_2_3_Impl extends Migration {
  // The spec is created here directly, so this step does not depend on any spec supplied to
  // getAutoMigrations.
  private final AutoMigrationSpec callback = new ManualFlightMigrationSpec.RenameColumnsInDroneAndBattery();

  public ManualFlightDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_drone` (`id` TEXT NOT NULL, `userUniqueId` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `brand` TEXT NOT NULL, `airworthiness` TEXT NOT NULL, `operational` TEXT NOT NULL, `internalSerial` TEXT NOT NULL, `printedSerial` TEXT NOT NULL, `remoteID` TEXT NOT NULL, `registration` TEXT NOT NULL, `purchased` TEXT NOT NULL, `notes` TEXT NOT NULL, PRIMARY KEY(`id`))");
    // Columns are matched by position, so the old userId value lands in userUniqueId; the two
    // column lists must stay in the same order or values shift into the wrong columns.
    db.execSQL("INSERT INTO `_new_drone` (`id`,`userUniqueId`,`name`,`model`,`brand`,`airworthiness`,`operational`,`internalSerial`,`printedSerial`,`remoteID`,`registration`,`purchased`,`notes`) SELECT `id`,`userId`,`name`,`model`,`brand`,`airworthiness`,`operational`,`internalSerial`,`printedSerial`,`remoteID`,`registration`,`purchased`,`notes` FROM `drone`");
    // The old table must be dropped first, because the rename to drone fails while a table of that
    // name still exists.
    db.execSQL("DROP TABLE `drone`");
    db.execSQL("ALTER TABLE `_new_drone` RENAME TO `drone`");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_battery` (`id` TEXT NOT NULL, `userUniqueId` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `type` TEXT NOT NULL, `maxCapacity` TEXT NOT NULL, `operational` TEXT NOT NULL, `purchased` TEXT NOT NULL, `batteryLife` TEXT NOT NULL, `notes` TEXT NOT NULL, `internalSerial` TEXT NOT NULL, `printedSerial` TEXT NOT NULL, PRIMARY KEY(`id`))");
    // Same positional copy as for drone: userId in the SELECT feeds userUniqueId in the new
    // battery table.
    db.execSQL("INSERT INTO `_new_battery` (`id`,`userUniqueId`,`name`,`model`,`type`,`maxCapacity`,`operational`,`purchased`,`batteryLife`,`notes`,`internalSerial`,`printedSerial`) SELECT `id`,`userId`,`name`,`model`,`type`,`maxCapacity`,`operational`,`purchased`,`batteryLife`,`notes`,`internalSerial`,`printedSerial` FROM `battery`");
    db.execSQL("DROP TABLE `battery`");
    db.execSQL("ALTER TABLE `_new_battery` RENAME TO `battery`");
    // Called only after both rebuilds, so the hook sees the final table and column names.
    callback.onPostMigrate(db);
  }
}
