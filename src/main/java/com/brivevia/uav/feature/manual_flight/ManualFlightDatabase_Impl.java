/*
 * Supplies the concrete database for manual flight logs. It builds the open helper that creates,
 * validates and migrates the single manual_flight_log_state table, sets up change tracking on that
 * table and lazily creates the DAO. When the file is opened, RoomOpenHelper compares the stored
 * identity hash with the expected one. It calls createAllTables on an empty file and chains the
 * steps from getAutoMigrations when upgrading, then uses onValidateSchema to confirm the live
 * table has the expected shape. mDatabase and the invalidation tracker are set up in onOpen.
 */
package com.brivevia.uav.feature.manual_flight;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivevia.uav.feature.manual_flight.dao.ManualFlightDao;
import com.brivevia.uav.feature.manual_flight.dao.ManualFlightDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ManualFlightDatabase_Impl extends ManualFlightDatabase {
  // volatile, so a DAO written under the lock in manualFlightDao is visible to threads that read
  // this field without locking.
  private volatile ManualFlightDao _manualFlightDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(
      final DatabaseConfiguration configuration) {
    // The 5 passed to the delegate is the schema version this code expects. The two strings after
    // the delegate are the expected identity hash and a legacy hash, which RoomOpenHelper compares
    // with the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column names, types, nullability and the retryCount default must agree with the map
        // built in onValidateSchema, which migrated databases are checked against.
        db.execSQL("CREATE TABLE IF NOT EXISTS `manual_flight_log_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `md5` TEXT, `retryCount` INTEGER NOT NULL DEFAULT 0, `error` TEXT, `status` TEXT NOT NULL, `title` TEXT, `manualFlightMode` TEXT NOT NULL, `batteryId` TEXT NOT NULL, `batteryStart` TEXT NOT NULL, `batteryEnd` TEXT NOT NULL, `droneId` TEXT NOT NULL, `participant` TEXT NOT NULL, `address` TEXT, `location` TEXT NOT NULL, `deviceLocation` TEXT NOT NULL, `startTimeEpoch` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `endTimeEpoch` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `timeZoneOffset` INTEGER NOT NULL, `notes` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens compare against, and INSERT OR REPLACE
        // keeps exactly one such row however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84c05b07d8156a8baca701f2a8bde9bd')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops the only entity table and leaves room_master_table in place, then tells each
        // registered callback through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `manual_flight_log_state`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        // mCallbacks may be null when no callbacks were registered, so each hook checks before
        // looping; the same guard appears in onCreate and onOpen.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The opened database is stored and change tracking started before user onOpen callbacks
        // run, so any writes those callbacks make happen with tracking already in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migration steps run; this database maps no
        // FTS shadow tables in createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Builds the expected shape of manual_flight_log_state column by column; the initial
        // capacity of 23 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsManualFlightLogState = new HashMap<String, TableInfo.Column>(23);
        // The arguments are name, declared type, not-null flag, position in the primary key (0
        // when not part of it) and default value as text; id is the only key column, at position
        // 1.
        _columnsManualFlightLogState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the text "0", matching the DEFAULT 0 that the 1-to-2 step
        // adds, so a migrated table and a freshly created one both validate.
        _columnsManualFlightLogState.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("manualFlightMode", new TableInfo.Column("manualFlightMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("batteryId", new TableInfo.Column("batteryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("batteryStart", new TableInfo.Column("batteryStart", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("batteryEnd", new TableInfo.Column("batteryEnd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("droneId", new TableInfo.Column("droneId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("participant", new TableInfo.Column("participant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("deviceLocation", new TableInfo.Column("deviceLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("startTimeEpoch", new TableInfo.Column("startTimeEpoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("endTimeEpoch", new TableInfo.Column("endTimeEpoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("timeZoneOffset", new TableInfo.Column("timeZoneOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualFlightLogState.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so the live table must have none either for the
        // comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysManualFlightLogState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManualFlightLogState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManualFlightLogState = new TableInfo("manual_flight_log_state", _columnsManualFlightLogState, _foreignKeysManualFlightLogState, _indicesManualFlightLogState);
        // TableInfo.read reads the live table's metadata from SQLite, and equals compares columns,
        // foreign keys and indices as a whole.
        final TableInfo _existingManualFlightLogState = TableInfo.read(db, "manual_flight_log_state");
        if (!_infoManualFlightLogState.equals(_existingManualFlightLogState)) {
          // The failure message holds both descriptions, expected and found, and RoomOpenHelper
          // rejects an invalid result with an exception, so the database does not open with a
          // table of the wrong shape.
          return new RoomOpenHelper.ValidationResult(false, "manual_flight_log_state(com.brivevia.uav.core.common.states.ManualFlightLogState).\n"
                  + " Expected:\n" + _infoManualFlightLogState + "\n"
                  + " Found:\n" + _existingManualFlightLogState);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "84c05b07d8156a8baca701f2a8bde9bd", "a2d54a06f7f116100b4f23983e807144");
    // The helper gets the file name from the configuration and the callback above, and is then
    // built by whichever helper factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only manual_flight_log_state is observed, and there are no views or FTS shadow tables to map
    // onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "manual_flight_log_state");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM below block
    // until they finish.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside one transaction, so a failure part way through leaves the table as
      // it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `manual_flight_log_state`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction has ended, even if the delete failed; a full WAL
      // checkpoint copies pending pages into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the type converter classes its queries need, so Room can check that
    // each one was supplied when the database was built.
    _typeConvertersMap.put(ManualFlightDao.class, ManualFlightDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returned empty because the 2-to-3 and 3-to-4 steps create their spec objects themselves
    // instead of taking them from the map.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Steps are listed as 1 to 2, 2 to 3 and 3 to 4; Room chains them by their start and end
    // versions to reach the target from the stored version.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new ManualFlightDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new ManualFlightDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new ManualFlightDatabase_AutoMigration_3_4_Impl());
    return _autoMigrations;
  }

  @Override
  public ManualFlightDao manualFlightDao() {
    // Double-checked locking: the unlocked read serves the usual case cheaply, and the second
    // check under the lock keeps two threads from each creating a DAO.
    if (_manualFlightDao != null) {
      return _manualFlightDao;
    } else {
      synchronized(this) {
        if(_manualFlightDao == null) {
          _manualFlightDao = new ManualFlightDao_Impl(this);
        }
        return _manualFlightDao;
      }
    }
  }
}
