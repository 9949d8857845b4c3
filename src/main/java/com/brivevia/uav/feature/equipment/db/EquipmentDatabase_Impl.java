/*
 * Implements the Room database that holds two tables, drone and battery, at schema version 6.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens those
 * tables. createInvalidationTracker watches the same two tables, clearAllTables empties them, and
 * equipmentDao lazily builds one shared DAO. The column definitions in createAllTables and
 * onValidateSchema must stay in step with each other. The identity hash written to
 * room_master_table must also equal the one passed to RoomOpenHelper, or Room rejects an existing
 * file when it opens it.
 */
package com.brivevia.uav.feature.equipment.db;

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

import com.brivevia.uav.feature.equipment.dao.EquipmentDao;
import com.brivevia.uav.feature.equipment.dao.EquipmentDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EquipmentDatabase_Impl extends EquipmentDatabase {
  // Volatile, so a DAO assigned inside the synchronized block in equipmentDao() is visible to
  // threads that take the unlocked fast path.
  private volatile EquipmentDao _equipmentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 6 is compared with the version stored in the file to choose between creation,
    // migration or a destructive drop. The two strings after the delegate are the identity hash
    // and a legacy hash, and an existing file's stored hash must match one of them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The drone table has 19 columns with id as the text primary key. Only image,
        // imageThumbnail, lastUsedEpoch, createdEpoch and menuUrl accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `drone` (`id` TEXT NOT NULL, `userUniqueId` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `brand` TEXT NOT NULL, `airworthiness` TEXT NOT NULL, `operational` TEXT NOT NULL, `internalSerial` TEXT NOT NULL, `printedSerial` TEXT NOT NULL, `remoteID` TEXT NOT NULL, `registration` TEXT NOT NULL, `purchased` TEXT NOT NULL, `notes` TEXT NOT NULL, `image` TEXT, `imageThumbnail` TEXT, `lastUsedEpoch` INTEGER, `firmware` TEXT NOT NULL, `createdEpoch` INTEGER, `menuUrl` TEXT, PRIMARY KEY(`id`))");
        // The battery table has 16 columns with id as the primary key. Only image, imageThumbnail,
        // lastUsedEpoch and menuUrl accept NULL, and maxCapacity and batteryLife are stored as
        // TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `battery` (`id` TEXT NOT NULL, `userUniqueId` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `type` TEXT NOT NULL, `maxCapacity` TEXT NOT NULL, `operational` TEXT NOT NULL, `purchased` TEXT NOT NULL, `batteryLife` TEXT NOT NULL, `notes` TEXT NOT NULL, `internalSerial` TEXT NOT NULL, `printedSerial` TEXT NOT NULL, `image` TEXT, `imageThumbnail` TEXT, `lastUsedEpoch` INTEGER, `menuUrl` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row even if creation runs
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3331a546947d03c4e0952997bfce7bb8')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped, and room_master_table stays. Registered
        // callbacks are then told that a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `drone`");
        db.execSQL("DROP TABLE IF EXISTS `battery`");
        // The callback list can be null when none were registered, so every loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Only forwards to callbacks, because the tables already come from createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and invalidation tracking is set up before user callbacks run, so
        // a callback that queries or observes sees a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers from the file before any migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected drone schema for comparison with the real file. Each Column gives the name,
        // type affinity, NOT NULL flag, primary-key position (1 for id, 0 otherwise) and default
        // value (none). The capacity of 19 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsDrone = new HashMap<String, TableInfo.Column>(19);
        _columnsDrone.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("userUniqueId", new TableInfo.Column("userUniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("airworthiness", new TableInfo.Column("airworthiness", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("operational", new TableInfo.Column("operational", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("internalSerial", new TableInfo.Column("internalSerial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("printedSerial", new TableInfo.Column("printedSerial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("remoteID", new TableInfo.Column("remoteID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("registration", new TableInfo.Column("registration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("purchased", new TableInfo.Column("purchased", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("imageThumbnail", new TableInfo.Column("imageThumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("lastUsedEpoch", new TableInfo.Column("lastUsedEpoch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("firmware", new TableInfo.Column("firmware", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("createdEpoch", new TableInfo.Column("createdEpoch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrone.put("menuUrl", new TableInfo.Column("menuUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the check expects the drone table to have no foreign keys and no
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrone = new TableInfo("drone", _columnsDrone, _foreignKeysDrone, _indicesDrone);
        // TableInfo.read inspects the table actually on disk. On a mismatch the method returns at
        // once with both descriptions, so the battery table is not checked.
        final TableInfo _existingDrone = TableInfo.read(db, "drone");
        if (!_infoDrone.equals(_existingDrone)) {
          // The message names the entity class, which shows which model definition to compare
          // against.
          return new RoomOpenHelper.ValidationResult(false, "drone(com.brivevia.uav.core.common.models.Drone).\n"
                  + " Expected:\n" + _infoDrone + "\n"
                  + " Found:\n" + _existingDrone);
        }
        // Repeats the same check for battery with its 16 expected columns.
        final HashMap<String, TableInfo.Column> _columnsBattery = new HashMap<String, TableInfo.Column>(16);
        _columnsBattery.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("userUniqueId", new TableInfo.Column("userUniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("maxCapacity", new TableInfo.Column("maxCapacity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("operational", new TableInfo.Column("operational", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("purchased", new TableInfo.Column("purchased", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("batteryLife", new TableInfo.Column("batteryLife", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("internalSerial", new TableInfo.Column("internalSerial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("printedSerial", new TableInfo.Column("printedSerial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("imageThumbnail", new TableInfo.Column("imageThumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("lastUsedEpoch", new TableInfo.Column("lastUsedEpoch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("menuUrl", new TableInfo.Column("menuUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBattery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBattery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBattery = new TableInfo("battery", _columnsBattery, _foreignKeysBattery, _indicesBattery);
        final TableInfo _existingBattery = TableInfo.read(db, "battery");
        if (!_infoBattery.equals(_existingBattery)) {
          return new RoomOpenHelper.ValidationResult(false, "battery(com.brivevia.uav.core.common.models.Battery).\n"
                  + " Expected:\n" + _infoBattery + "\n"
                  + " Found:\n" + _existingBattery);
        }
        // Reached only when both tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3331a546947d03c4e0952997bfce7bb8", "cecff72c8af576bc0db6264347f16610");
    // Takes the context, file name and callback from the Room configuration, and a null name gives
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The concrete helper comes from the factory carried in config, so the SQLite backend can
    // change without editing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so the tracker maps
    // queries only to the listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements, or writes to a table would not notify its
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drone","battery");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes rows but keeps the tables and schema. The order of the two deletes does not matter
      // because neither table has foreign keys.
      _db.execSQL("DELETE FROM `drone`");
      _db.execSQL("DELETE FROM `battery`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, and in that case the transaction rolls back because
      // setTransactionSuccessful was never reached.
      super.endTransaction();
      // Forces write-ahead log content into the main file so that VACUUM can shrink it, and the
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairs the DAO class with the converter classes that EquipmentDao_Impl reports it needs.
    _typeConvertersMap.put(EquipmentDao.class, EquipmentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set because the database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns no auto-migrations, so moving between schema versions relies on whatever migration
    // setup the database builder was given.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EquipmentDao equipmentDao() {
    // Uses double-checked locking. The unlocked read returns an existing DAO quickly, and the
    // second null check inside the lock stops two threads from each building one. For example, if
    // threads A and B both see null, A enters, builds and leaves, then B enters, finds the DAO set
    // and returns A's instance.
    if (_equipmentDao != null) {
      return _equipmentDao;
    } else {
      synchronized(this) {
        if(_equipmentDao == null) {
          _equipmentDao = new EquipmentDao_Impl(this);
        }
        return _equipmentDao;
      }
    }
  }
}
