/*
 * Implements the Room database behind SyncDatabase with two tables, sync_sessions and sync_files,
 * and hands out one lazily built SyncDao. createOpenHelper sets up a RoomOpenHelper delegate that
 * creates, drops, validates and opens the schema. Its onOpen stores the live connection and starts
 * the invalidation tracker built by createInvalidationTracker. clearAllTables empties both tables
 * in one transaction, then checkpoints and vacuums. The converter and auto-migration getters
 * report what the Room base class must supply or apply.
 */
package com.brivevia.uav.core.common.data;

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
public final class SyncDatabase_Impl extends SyncDatabase {
  // Volatile so that the unlocked null check in syncDao sees an instance fully constructed under
  // the lock.
  private volatile SyncDao _syncDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1. The two hashes passed below identify the schema and are compared on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // daysToSync and completedAtEpochMs are the only nullable columns here, which matches the
        // false notNull flags that onValidateSchema expects for them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userUniqueId` TEXT NOT NULL, `appName` TEXT NOT NULL, `totalFiles` INTEGER NOT NULL, `bytes` INTEGER NOT NULL, `daysToSync` INTEGER, `startedAtEpochMs` INTEGER NOT NULL, `completedAtEpochMs` INTEGER, `state` TEXT NOT NULL)");
        // sessionId is a plain column with no foreign key or index, so rows here are not removed
        // when their session row is deleted; validation likewise expects empty foreign-key and
        // index sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `userUniqueId` TEXT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdAtEpochMs` INTEGER NOT NULL, `updatedAtEpochMs` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash sits in a fixed row that RoomOpenHelper reads on open and compares
        // with the first hash argument below; changing a CREATE statement without a matching hash
        // makes opening fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2d94fecebd535576527aa806f54a2b0')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used when Room falls back to a destructive migration; it drops the two entity tables but
        // leaves room_master_table, then notifies callbacks.
        db.execSQL("DROP TABLE IF EXISTS `sync_sessions`");
        db.execSQL("DROP TABLE IF EXISTS `sync_files`");
        // Reads mCallbacks once into a local so the null check and the loop use the same list
        // reference.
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
        // Stores the connection for the base class and sets up the invalidation tracker on it
        // before user onOpen callbacks run.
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
        // Clears FTS sync triggers before any migration touches the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, notNull, primary-key position and default; id
        // has position 1 and every other column 0, and for example daysToSync has notNull false
        // because its CREATE text omits NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSyncSessions = new HashMap<String, TableInfo.Column>(9);
        _columnsSyncSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncSessions.put("userUniqueId", new TableInfo.Column("userUniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncSessions.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncSessions.put("totalFiles", new TableInfo.Column("totalFiles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncSessions.put("bytes", new TableInfo.Column("bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncSessions.put("daysToSync", new TableInfo.Column("daysToSync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncSessions.put("startedAtEpochMs", new TableInfo.Column("startedAtEpochMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncSessions.put("completedAtEpochMs", new TableInfo.Column("completedAtEpochMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncSessions.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncSessions = new TableInfo("sync_sessions", _columnsSyncSessions, _foreignKeysSyncSessions, _indicesSyncSessions);
        // TableInfo.read builds the same model from the live database; equality compares columns,
        // foreign keys and indices, so an extra column, a changed type or different nullability
        // fails the check.
        final TableInfo _existingSyncSessions = TableInfo.read(db, "sync_sessions");
        if (!_infoSyncSessions.equals(_existingSyncSessions)) {
          // A false result makes Room throw with this expected-versus-found message, so the app
          // stops at open instead of running against a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "sync_sessions(com.brivevia.uav.core.common.data.SyncSessionEntity).\n"
                  + " Expected:\n" + _infoSyncSessions + "\n"
                  + " Found:\n" + _existingSyncSessions);
        }
        // Checked only after sync_sessions passes, so at most one table mismatch is reported per
        // open.
        final HashMap<String, TableInfo.Column> _columnsSyncFiles = new HashMap<String, TableInfo.Column>(9);
        _columnsSyncFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFiles.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFiles.put("userUniqueId", new TableInfo.Column("userUniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFiles.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFiles.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFiles.put("sizeBytes", new TableInfo.Column("sizeBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFiles.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFiles.put("createdAtEpochMs", new TableInfo.Column("createdAtEpochMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFiles.put("updatedAtEpochMs", new TableInfo.Column("updatedAtEpochMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncFiles = new TableInfo("sync_files", _columnsSyncFiles, _foreignKeysSyncFiles, _indicesSyncFiles);
        final TableInfo _existingSyncFiles = TableInfo.read(db, "sync_files");
        if (!_infoSyncFiles.equals(_existingSyncFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_files(com.brivevia.uav.core.common.data.SyncFileEntity).\n"
                  + " Expected:\n" + _infoSyncFiles + "\n"
                  + " Found:\n" + _existingSyncFiles);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b2d94fecebd535576527aa806f54a2b0", "4505ca9e645db5c9ee8640f4ad79c573");
    // Carries the database name from config into the platform helper; by SupportSQLiteOpenHelper
    // convention a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are tracked: session writes drive the active/last-completed session flows, file
    // writes drive the per-session counts.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sync_sessions","sync_files");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the builder allowed them, since the deletes and VACUUM can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together, so no other transaction sees sessions cleared while their
      // file rows remain.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sync_sessions`");
      _db.execSQL("DELETE FROM `sync_files`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended so the deletions reach the main file
      // before VACUUM reclaims space. VACUUM cannot run inside a transaction, so it is skipped
      // when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SyncDao_Impl lists the converter classes its queries need; Room checks that each one was
    // supplied to the builder.
    _typeConvertersMap.put(SyncDao.class, SyncDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // At schema version 1 there are no auto-migrations, so this set and the list below are empty.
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
  public SyncDao syncDao() {
    // Double-checked locking: once built, the DAO is returned without locking, and the second
    // check inside the lock makes sure racing threads create only one SyncDao_Impl.
    if (_syncDao != null) {
      return _syncDao;
    } else {
      synchronized(this) {
        if(_syncDao == null) {
          _syncDao = new SyncDao_Impl(this);
        }
        return _syncDao;
      }
    }
  }
}
