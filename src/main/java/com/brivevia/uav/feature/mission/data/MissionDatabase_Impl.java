/*
 * Room's concrete implementation of MissionDatabase at schema version 7, with two tables: missions
 * and pending_mission_actions. createOpenHelper supplies callbacks that create, drop and validate
 * those tables and record the schema identity hash. createInvalidationTracker lists the same two
 * tables for change observation. Each DAO getter lazily creates one shared instance, and
 * clearAllTables empties both tables in a single transaction. The table names, column lists and
 * hash must stay consistent across the create statements, the validation maps and the tracker, or
 * opening the database fails.
 */
package com.brivevia.uav.feature.mission.data;

import androidx.annotation.NonNull;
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
public final class MissionDatabase_Impl extends MissionDatabase {
  // Volatile so that a DAO created under the lock in missionDao is visible to threads that read it
  // on the unlocked fast path.
  private volatile MissionDao _missionDao;

  private volatile PendingMissionActionDao _pendingMissionActionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The Delegate carries version 7, which RoomOpenHelper compares with the file's stored version
    // to choose between create, migrate and plain open. The hash strings passed after the delegate
    // are compared with the value stored in room_master_table, to detect a schema change made
    // without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns without NOT NULL must be exactly the ones marked nullable in onValidateSchema.
        // For example, distanceAwayInMeters is a nullable REAL here, matching its false notNull
        // flag below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `missions` (`missionHash` TEXT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `startTimeEpoch` INTEGER NOT NULL, `durationInSeconds` INTEGER NOT NULL, `distanceAwayInMeters` REAL, `missionThumbnail` TEXT, `status` TEXT NOT NULL, `status_en` TEXT, `participants` TEXT NOT NULL, `description` TEXT, `additionalRisk` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `formattedStartTime` TEXT, `formattedStartDate` TEXT, `timezoneName` TEXT, `type` TEXT, `operationType` TEXT, `operationHeightInFeet` INTEGER, `operationHeightMaxInFeet` INTEGER, `autoLinkFlights` INTEGER, `nearestAirportInMeters` INTEGER, `exemption` TEXT, `missionKML` TEXT, `laanc` TEXT, `equipment` TEXT, `approval` TEXT, `documents` TEXT NOT NULL, `advisories` TEXT, `missionEvents` TEXT NOT NULL, `allowMobileMissionControl` INTEGER NOT NULL, `autoOpenChecklist` INTEGER NOT NULL, `postMissionChecklistComplete` INTEGER NOT NULL, `postMissionChecklistHash` TEXT, `checklists` TEXT NOT NULL, `risk_score` INTEGER, `risk_rating` TEXT, `risk_rating_en` TEXT, `coord_latitude` REAL, `coord_longitude` REAL, `createdBy_identifier` TEXT, `createdBy_name` TEXT, `createdBy_profileImage` TEXT, `createdBy_role` TEXT, `createdBy_colorHex` TEXT, `createdBy_registrationNumber` TEXT, PRIMARY KEY(`missionHash`))");
        // AUTOINCREMENT lets SQLite assign id on insert and never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_mission_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `missionHash` TEXT NOT NULL, `action` TEXT NOT NULL, `clientTimestamp` INTEGER NOT NULL, `datetimeOffset` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdAt` INTEGER NOT NULL)");
        // room_master_table holds a single row, id 42, containing the identity hash. INSERT OR
        // REPLACE keeps it to one row when the tables are recreated.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a42e6eb067361744c7df219d7c38e8d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for destructive fallback: both data tables are dropped, so every stored mission and
        // pending action is lost.
        db.execSQL("DROP TABLE IF EXISTS `missions`");
        db.execSQL("DROP TABLE IF EXISTS `pending_mission_actions`");
        // mCallbacks is null when no callbacks were registered on the builder, so it is checked
        // before notifying.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only after createAllTables on a brand-new file, letting each registered callback
        // act on the fresh schema.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialized, because the tracker sets up its
        // change-tracking state on this connection. It must also be set before callbacks run, so
        // they see an open database.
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
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migrations alter tables. This schema has no FTS
        // tables, so there are none to restore afterward.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because there are no FTS triggers or views to rebuild after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected schema for missions: 47 entries, one per column in the CREATE statement, with
        // the map capacity sized to that count.
        final HashMap<String, TableInfo.Column> _columnsMissions = new HashMap<String, TableInfo.Column>(47);
        // The Column arguments are name, type affinity, notNull flag, primary-key position,
        // default value and origin. missionHash has position 1 and is the only key column; every
        // other column uses 0.
        _columnsMissions.put("missionHash", new TableInfo.Column("missionHash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("startTimeEpoch", new TableInfo.Column("startTimeEpoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("distanceAwayInMeters", new TableInfo.Column("distanceAwayInMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("missionThumbnail", new TableInfo.Column("missionThumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("status_en", new TableInfo.Column("status_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("participants", new TableInfo.Column("participants", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("additionalRisk", new TableInfo.Column("additionalRisk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("formattedStartTime", new TableInfo.Column("formattedStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("formattedStartDate", new TableInfo.Column("formattedStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("timezoneName", new TableInfo.Column("timezoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("operationType", new TableInfo.Column("operationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("operationHeightInFeet", new TableInfo.Column("operationHeightInFeet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("operationHeightMaxInFeet", new TableInfo.Column("operationHeightMaxInFeet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("autoLinkFlights", new TableInfo.Column("autoLinkFlights", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("nearestAirportInMeters", new TableInfo.Column("nearestAirportInMeters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("exemption", new TableInfo.Column("exemption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("missionKML", new TableInfo.Column("missionKML", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("laanc", new TableInfo.Column("laanc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("equipment", new TableInfo.Column("equipment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("approval", new TableInfo.Column("approval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("documents", new TableInfo.Column("documents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("advisories", new TableInfo.Column("advisories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("missionEvents", new TableInfo.Column("missionEvents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("allowMobileMissionControl", new TableInfo.Column("allowMobileMissionControl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("autoOpenChecklist", new TableInfo.Column("autoOpenChecklist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("postMissionChecklistComplete", new TableInfo.Column("postMissionChecklistComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("postMissionChecklistHash", new TableInfo.Column("postMissionChecklistHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("checklists", new TableInfo.Column("checklists", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("risk_score", new TableInfo.Column("risk_score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("risk_rating", new TableInfo.Column("risk_rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("risk_rating_en", new TableInfo.Column("risk_rating_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("coord_latitude", new TableInfo.Column("coord_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("coord_longitude", new TableInfo.Column("coord_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("createdBy_identifier", new TableInfo.Column("createdBy_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("createdBy_name", new TableInfo.Column("createdBy_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("createdBy_profileImage", new TableInfo.Column("createdBy_profileImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("createdBy_role", new TableInfo.Column("createdBy_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("createdBy_colorHex", new TableInfo.Column("createdBy_colorHex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("createdBy_registrationNumber", new TableInfo.Column("createdBy_registrationNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have no foreign keys or indices. Adding an index to the
        // entity needs matching entries both here and in createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMissions = new TableInfo("missions", _columnsMissions, _foreignKeysMissions, _indicesMissions);
        final TableInfo _existingMissions = TableInfo.read(db, "missions");
        // Validation stops at the first mismatch and reports both definitions. A false result
        // makes RoomOpenHelper throw with this message instead of using the mismatched table.
        if (!_infoMissions.equals(_existingMissions)) {
          return new RoomOpenHelper.ValidationResult(false, "missions(com.brivevia.uav.core.common.models.Mission).\n"
                  + " Expected:\n" + _infoMissions + "\n"
                  + " Found:\n" + _existingMissions);
        }
        // Same check for pending_mission_actions: eight columns, all NOT NULL, with id as the
        // single key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsPendingMissionActions = new HashMap<String, TableInfo.Column>(8);
        _columnsPendingMissionActions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMissionActions.put("missionHash", new TableInfo.Column("missionHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMissionActions.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMissionActions.put("clientTimestamp", new TableInfo.Column("clientTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMissionActions.put("datetimeOffset", new TableInfo.Column("datetimeOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMissionActions.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMissionActions.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMissionActions.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingMissionActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingMissionActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingMissionActions = new TableInfo("pending_mission_actions", _columnsPendingMissionActions, _foreignKeysPendingMissionActions, _indicesPendingMissionActions);
        final TableInfo _existingPendingMissionActions = TableInfo.read(db, "pending_mission_actions");
        if (!_infoPendingMissionActions.equals(_existingPendingMissionActions)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_mission_actions(com.brivevia.uav.feature.mission.data.PendingMissionAction).\n"
                  + " Expected:\n" + _infoPendingMissionActions + "\n"
                  + " Found:\n" + _existingPendingMissionActions);
        }
        // Reached only when both tables match, so no error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2a42e6eb067361744c7df219d7c38e8d", "bbc7ec0f2da9353d9872833f58364d4d");
    // config.name selects the database file, and the callback above drives creation, migration and
    // validation when the helper first opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper comes from the factory in the configuration, so a different SQLite backend can be
    // plugged in without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these two tables are what notify observers of query results. A new table must be
    // added here to be observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "missions","pending_mission_actions");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if a delete
      // throws, neither change is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `missions`");
      _db.execSQL("DELETE FROM `pending_mission_actions`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the deletes
      // roll back.
      super.endTransaction();
      // A full WAL checkpoint writes the deleted pages back to the main file so VACUUM can shrink
      // it. The returned cursor is closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in a
      // caller's outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room uses this to
    // check that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MissionDao.class, MissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PendingMissionActionDao.class, PendingMissionActionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so Room adds no automatic step
    // between schema versions.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MissionDao missionDao() {
    // Fast path without locking once the DAO exists.
    if (_missionDao != null) {
      return _missionDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing past the first check still create
        // only one MissionDao_Impl.
        if(_missionDao == null) {
          _missionDao = new MissionDao_Impl(this);
        }
        return _missionDao;
      }
    }
  }

  @Override
  public PendingMissionActionDao pendingMissionActionDao() {
    // Same double-checked locking as missionDao, using this instance's monitor.
    if (_pendingMissionActionDao != null) {
      return _pendingMissionActionDao;
    } else {
      synchronized(this) {
        if(_pendingMissionActionDao == null) {
          _pendingMissionActionDao = new PendingMissionActionDao_Impl(this);
        }
        return _pendingMissionActionDao;
      }
    }
  }
}
