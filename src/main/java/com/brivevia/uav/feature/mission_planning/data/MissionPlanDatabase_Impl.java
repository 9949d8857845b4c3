/*
 * Builds the Room database that holds the mission_plan_in_process table at schema version 4.
 * createOpenHelper wires up a RoomOpenHelper delegate that creates, drops, opens and validates the
 * schema, then hands that callback to the configured SQLite open helper factory. The invalidation
 * tracker watches the one table so that DAO flows re-query after writes. missionPlanDao lazily
 * creates a single DAO that every caller shares.
 */
package com.brivevia.uav.feature.mission_planning.data;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionPlanDatabase_Impl extends MissionPlanDatabase {
  // The field is volatile so that the double-checked lazy initialisation in missionPlanDao
  // publishes a fully built DAO to other threads.
  private volatile MissionPlanDao _missionPlanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 4 is the schema version that the helper compares with the stored file version to decide
    // whether to create or migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // This statement must stay in step with the column list checked in onValidateSchema.
        // userId is the primary key, so each user has one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mission_plan_in_process` (`userId` TEXT NOT NULL, `missionHash` TEXT, `clientRequestId` TEXT NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, `lastServerResponseJson` TEXT, `checklistStateJson` TEXT, `hasUserEdits` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // room_master_table stores the schema identity hash, which must equal the first hash
        // passed to the helper below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09b00f3e17e23cda13695f0309787a31')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Dropping tables is the destructive-migration path, and registered callbacks are notified
        // afterwards so they can react to the lost data.
        db.execSQL("DROP TABLE IF EXISTS `mission_plan_in_process`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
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
        // The opened database is stored and the invalidation tracker initialised before any user
        // callback sees the database.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // The expected schema is built from the entity definition and compared with what
        // TableInfo.read finds on disk. Any difference in columns, types, nullability, primary key
        // position, foreign keys or indices fails validation.
        final HashMap<String, TableInfo.Column> _columnsMissionPlanInProcess = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, type, NOT NULL, position in the primary key (1 for userId, 0 for
        // the other columns), default value and origin.
        _columnsMissionPlanInProcess.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPlanInProcess.put("missionHash", new TableInfo.Column("missionHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPlanInProcess.put("clientRequestId", new TableInfo.Column("clientRequestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPlanInProcess.put("createdAtEpochMillis", new TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPlanInProcess.put("lastServerResponseJson", new TableInfo.Column("lastServerResponseJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPlanInProcess.put("checklistStateJson", new TableInfo.Column("checklistStateJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPlanInProcess.put("hasUserEdits", new TableInfo.Column("hasUserEdits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMissionPlanInProcess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMissionPlanInProcess = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMissionPlanInProcess = new TableInfo("mission_plan_in_process", _columnsMissionPlanInProcess, _foreignKeysMissionPlanInProcess, _indicesMissionPlanInProcess);
        final TableInfo _existingMissionPlanInProcess = TableInfo.read(db, "mission_plan_in_process");
        if (!_infoMissionPlanInProcess.equals(_existingMissionPlanInProcess)) {
          // A failed result carries both the expected and found table descriptions, so the
          // mismatch can be read from the message.
          return new RoomOpenHelper.ValidationResult(false, "mission_plan_in_process(com.brivevia.uav.feature.mission_planning.data.MissionPlanEntity).\n"
                  + " Expected:\n" + _infoMissionPlanInProcess + "\n"
                  + " Found:\n" + _existingMissionPlanInProcess);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "09b00f3e17e23cda13695f0309787a31", "da50487349b304ffc68db68cce96d798");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so only mission_plan_in_process is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mission_plan_in_process");
  }

  @Override
  public void clearAllTables() {
    // The main thread is refused because clearing, checkpointing and VACUUM all block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mission_plan_in_process`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs in finally whether or not the delete committed, and it moves the
      // write-ahead log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MissionPlanDao.class, MissionPlanDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MissionPlanDao missionPlanDao() {
    // This fast path skips locking once the DAO exists. The second null check inside the lock
    // stops two threads from each building a DAO.
    if (_missionPlanDao != null) {
      return _missionPlanDao;
    } else {
      synchronized(this) {
        if(_missionPlanDao == null) {
          _missionPlanDao = new MissionPlanDao_Impl(this);
        }
        return _missionPlanDao;
      }
    }
  }
}
