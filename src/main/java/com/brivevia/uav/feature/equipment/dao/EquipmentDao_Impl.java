/*
 * Maps Drone and Battery objects to and from the SQLite tables drone and battery through Room, and
 * exposes each operation as a Kotlin suspend function that takes a Continuation and returns
 * Object. Writes use two insert adapters and two shared delete statements, which are built once in
 * the constructor and reused on every call. Reads acquire a pooled query, run it through
 * CoroutinesRoom.execute and copy each cursor row into a new model object by column name. Every
 * write runs inside a database transaction, so a failure part way through leaves the table as it
 * was. The two replace operations pass the interface's own default body to Room's withTransaction,
 * so all of its steps commit or roll back together.
 */
package com.brivevia.uav.feature.equipment.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivevia.uav.core.common.models.Battery;
import com.brivevia.uav.core.common.models.Drone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements EquipmentDao over a single RoomDatabase. Every field is final and set once in the
 * constructor, and no method keeps per-call data in a field, so concurrent callers share only the
 * database and its four prepared helpers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EquipmentDao_Impl implements EquipmentDao {
  // Every query, statement and transaction goes through this database. It is also handed to
  // CoroutinesRoom.execute and withTransaction, which use it to run each callable off the caller's
  // thread.
  private final RoomDatabase __db;

  // Holds the drone INSERT OR REPLACE. Like any SharedSQLiteStatement, it compiles its SQL when
  // first used and then reuses the compiled statement, calling bind once per entity in a batch.
  private final EntityInsertionAdapter<Drone> __insertionAdapterOfDrone;

  // Battery counterpart of the drone adapter, with its own 16-column statement. It is kept apart
  // because the two tables share only part of their columns.
  private final EntityInsertionAdapter<Battery> __insertionAdapterOfBattery;

  // Compiled DELETE keyed on userUniqueId. One instance is shared by every call, so each use must
  // pair acquire with release, or later calls fall back to compiling a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDronesForUser;

  // Battery counterpart of the drone delete statement, used by deleteBatteriesForUser in the same
  // acquire, bind, execute and release order.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBatteriesForUser;

  // Only wires each helper to the database. createQuery runs later, when a statement is first
  // acquired, so building this object issues no SQL and opens no transaction.
  public EquipmentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrone = new EntityInsertionAdapter<Drone>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Because of OR REPLACE, a drone that clashes with an existing row on any uniqueness
        // constraint replaces that row instead of failing. Re-inserting a stored drone therefore
        // overwrites all 19 columns. The column order here fixes placeholder positions 1 to 19,
        // and bind below must follow the same order.
        return "INSERT OR REPLACE INTO `drone` (`id`,`userUniqueId`,`name`,`model`,`brand`,`airworthiness`,`operational`,`internalSerial`,`printedSerial`,`remoteID`,`registration`,`purchased`,`notes`,`image`,`imageThumbnail`,`lastUsedEpoch`,`firmware`,`createdEpoch`,`menuUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 19 placeholders in the same order as the column list. Moving a column in the
      // query without moving its bind call would write values into the wrong columns. Every index
      // is bound on each call, so no value can carry over from the previous drone in a batch.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Drone entity) {
        // Indices 1 to 13 are bound with bindString and no null check. They rely on the getter
        // returning a non-null string, since bindString takes a non-null value.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getUserUniqueId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getModel());
        statement.bindString(5, entity.getBrand());
        statement.bindString(6, entity.getAirworthiness());
        statement.bindString(7, entity.getOperational());
        statement.bindString(8, entity.getInternalSerial());
        statement.bindString(9, entity.getPrintedSerial());
        statement.bindString(10, entity.getRemoteID());
        statement.bindString(11, entity.getRegistration());
        statement.bindString(12, entity.getPurchased());
        statement.bindString(13, entity.getNotes());
        // Image is optional. Null is written as SQL NULL through bindNull rather than passed to
        // bindString, and the read methods below turn NULL back into null.
        if (entity.getImage() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getImage());
        }
        // The thumbnail at index 15 follows the same null rule as image. A drone can therefore
        // carry an image without a thumbnail, or the other way round.
        if (entity.getImageThumbnail() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getImageThumbnail());
        }
        // The epoch is a boxed Long. Null becomes SQL NULL, and any other value is unboxed to a
        // 64-bit integer. For example, a getter returning 42 binds integer 42 at index 16, while
        // null leaves index 16 NULL, and the reads give it back as null, not 0.
        if (entity.getLastUsedEpoch() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getLastUsedEpoch());
        }
        // Firmware is required and sits between the two optional epochs. Its position 17 must
        // match its place in the column list, not its place among the nullable fields.
        statement.bindString(17, entity.getFirmware());
        // createdEpoch gets the same boxed-Long treatment as lastUsedEpoch, but at index 18.
        if (entity.getCreatedEpoch() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getCreatedEpoch());
        }
        // menuUrl is the last placeholder. Index 19 matches the final column in the INSERT list.
        if (entity.getMenuUrl() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getMenuUrl());
        }
      }
    };
    // Battery rows have 16 columns. Against drone they add type, maxCapacity and batteryLife, and
    // drop brand, airworthiness, remoteID, registration, firmware and createdEpoch.
    this.__insertionAdapterOfBattery = new EntityInsertionAdapter<Battery>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Replaces on any uniqueness conflict, like the drone statement, and fixes placeholder
        // positions 1 to 16 for bind below.
        return "INSERT OR REPLACE INTO `battery` (`id`,`userUniqueId`,`name`,`model`,`type`,`maxCapacity`,`operational`,`purchased`,`batteryLife`,`notes`,`internalSerial`,`printedSerial`,`image`,`imageThumbnail`,`lastUsedEpoch`,`menuUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices 1 to 12 are required strings bound without a null check. Indices 13 to 16 are
      // optional and get an explicit bindNull when the getter returns null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Battery entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getUserUniqueId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getModel());
        statement.bindString(5, entity.getType());
        // maxCapacity and batteryLife are bound here as text and read back with getString. This
        // class never parses them as numbers.
        statement.bindString(6, entity.getMaxCapacity());
        statement.bindString(7, entity.getOperational());
        statement.bindString(8, entity.getPurchased());
        statement.bindString(9, entity.getBatteryLife());
        statement.bindString(10, entity.getNotes());
        statement.bindString(11, entity.getInternalSerial());
        statement.bindString(12, entity.getPrintedSerial());
        // The optional tail starts at index 13 here, not 14 as for drones, because batteries have
        // fewer required columns before it.
        if (entity.getImage() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getImage());
        }
        if (entity.getImageThumbnail() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getImageThumbnail());
        }
        // For batteries the epoch goes to index 15. For drones it goes to 16, so the two bind
        // methods cannot be copied from one another unchanged.
        if (entity.getLastUsedEpoch() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getLastUsedEpoch());
        }
        // menuUrl closes the list at index 16, matching the sixteenth column of the battery
        // INSERT.
        if (entity.getMenuUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMenuUrl());
        }
      }
    };
    // createQuery is called at most when the statement is first acquired, or again if it is
    // acquired while already in use.
    this.__preparedStmtOfDeleteDronesForUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every drone whose userUniqueId equals the bound value. An id that owns no rows
        // deletes nothing and raises no error.
        final String _query = "DELETE FROM drone WHERE userUniqueId = ?";
        return _query;
      }
    };
    // Same statement shape for the battery table, keyed on the same userUniqueId column.
    this.__preparedStmtOfDeleteBatteriesForUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every battery owned by the bound user id. Batteries of other users are
        // untouched.
        final String _query = "DELETE FROM battery WHERE userUniqueId = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. The true flag tells CoroutinesRoom.execute to use
  // Room's transaction path, and the suspend function resumes once the callable returns. An empty
  // list inserts nothing and commits an empty transaction.
  @Override
  public Object insertDrones(final List<Drone> drones, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction begins before any insert, so every drone in the list joins it. If the
        // third of five inserts throws, the first two are rolled back as well.
        __db.beginTransaction();
        try {
          // Binds and executes the adapter's statement once per drone, in list order. If two
          // drones in the list clash, the later one replaces the earlier one under OR REPLACE.
          __insertionAdapterOfDrone.insert(drones);
          // Marked successful only after every insert has returned. An exception skips this line,
          // so the endTransaction in finally rolls back instead of committing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure. It commits when the transaction was marked successful
          // and otherwise discards every row written in this call.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Battery version of insertDrones, with the same all-or-nothing rule for the list and the same
  // empty-list behaviour.
  @Override
  public Object insertBatteries(final List<Battery> batteries,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One execution per battery, all inside the transaction opened just above, so a failure
          // on any battery discards the whole batch.
          __insertionAdapterOfBattery.insert(batteries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default replaceDronesForUser body inside withTransaction. Every database
  // step that body takes therefore commits or rolls back as one unit. Passing this instance means
  // any DAO calls in the default body come back to the methods of this class.
  @Override
  public Object replaceDronesForUser(final String userId, final List<Drone> drones,
      final Continuation<? super Unit> $completion) {
    // __cont is the Continuation that withTransaction provides. The default body's result becomes
    // the result of this call, and an exception from it rolls back the surrounding transaction.
    return RoomDatabaseKt.withTransaction(__db, __cont -> EquipmentDao.DefaultImpls.replaceDronesForUser(EquipmentDao_Impl.this, userId, drones, __cont), $completion);
  }

  // Battery version of replaceDronesForUser, with the same single-transaction wrapping around the
  // interface's default body.
  @Override
  public Object replaceBatteriesForUser(final String userId, final List<Battery> batteries,
      final Continuation<? super Unit> $completion) {
    // Delegates to the battery default body under one transaction. userId and batteries are passed
    // through unchanged.
    return RoomDatabaseKt.withTransaction(__db, __cont -> EquipmentDao.DefaultImpls.replaceBatteriesForUser(EquipmentDao_Impl.this, userId, batteries, __cont), $completion);
  }

  // Deletes all drones of one user inside a transaction on Room's write path. The call completes
  // with Unit and does not report how many rows were removed.
  @Override
  public Object deleteDronesForUser(final String userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled DELETE. If another call still holds it, acquire builds a
        // separate statement, so concurrent deletes do not share bindings.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDronesForUser.acquire();
        int _argIndex = 1;
        // The single placeholder is index 1. The user id is matched exactly against userUniqueId.
        _stmt.bindString(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // Runs the DELETE. The count of removed rows that executeUpdateDelete returns is not
            // kept.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Commits when the transaction was marked successful above. Otherwise the delete is
            // undone and the rows stay in place.
            __db.endTransaction();
          }
        } finally {
          // Hands the statement back so the next delete can reuse the compiled form. It sits in
          // the outer finally, so it runs even when the delete or the transaction fails.
          __preparedStmtOfDeleteDronesForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  // Battery version of deleteDronesForUser, with the same acquire, bind, transaction and release
  // sequence.
  @Override
  public Object deleteBatteriesForUser(final String userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquires the shared battery delete. It must be released in the outer finally, as in the
        // drone version.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBatteriesForUser.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // Removes the matching battery rows inside the transaction opened just above.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the battery statement to its holder whatever the outcome of the delete.
          __preparedStmtOfDeleteBatteriesForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads every drone of every user. The false flag means no transaction is opened for this read.
  // The cancellation signal is given to CoroutinesRoom.execute, which ties it to cancellation of
  // the calling coroutine.
  @Override
  public Object getAllDrones(final Continuation<? super List<Drone>> $completion) {
    final String _sql = "SELECT * FROM drone";
    // Takes a pooled query with zero bind arguments. It is released in the callable's finally, so
    // it stays in use until the rows have been copied.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Drone>>() {
      @Override
      @NonNull
      public List<Drone> call() throws Exception {
        // Opens a cursor over the result set. Rows are read by column name, so the column order of
        // SELECT * does not matter here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved once before the loop, so every row uses plain int
          // lookups. A missing column throws here, before any Drone is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfAirworthiness = CursorUtil.getColumnIndexOrThrow(_cursor, "airworthiness");
          final int _cursorIndexOfOperational = CursorUtil.getColumnIndexOrThrow(_cursor, "operational");
          final int _cursorIndexOfInternalSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "internalSerial");
          final int _cursorIndexOfPrintedSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "printedSerial");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
          final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
          final int _cursorIndexOfLastUsedEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedEpoch");
          final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
          final int _cursorIndexOfCreatedEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "createdEpoch");
          final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<Drone> _result = new ArrayList<Drone>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while (_cursor.moveToNext()) {
            final Drone _item;
            final String _tmpId;
            // Required columns are read with getString and no isNull check. A NULL stored in one
            // of them would reach the Drone constructor as null.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpAirworthiness;
            _tmpAirworthiness = _cursor.getString(_cursorIndexOfAirworthiness);
            final String _tmpOperational;
            _tmpOperational = _cursor.getString(_cursorIndexOfOperational);
            final String _tmpInternalSerial;
            _tmpInternalSerial = _cursor.getString(_cursorIndexOfInternalSerial);
            final String _tmpPrintedSerial;
            _tmpPrintedSerial = _cursor.getString(_cursorIndexOfPrintedSerial);
            final String _tmpRemoteID;
            _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
            final String _tmpRegistration;
            _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
            final String _tmpPurchased;
            _tmpPurchased = _cursor.getString(_cursorIndexOfPurchased);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpImage;
            // Optional text columns are checked with isNull first. For the Long columns below this
            // check matters, because getLong does not return null for a NULL cell.
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImageThumbnail;
            if (_cursor.isNull(_cursorIndexOfImageThumbnail)) {
              _tmpImageThumbnail = null;
            } else {
              _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
            }
            final Long _tmpLastUsedEpoch;
            // Keeps a missing epoch as null instead of a number. For example, a stored 42 gives
            // Long 42, and NULL gives null.
            if (_cursor.isNull(_cursorIndexOfLastUsedEpoch)) {
              _tmpLastUsedEpoch = null;
            } else {
              _tmpLastUsedEpoch = _cursor.getLong(_cursorIndexOfLastUsedEpoch);
            }
            final String _tmpFirmware;
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            final Long _tmpCreatedEpoch;
            if (_cursor.isNull(_cursorIndexOfCreatedEpoch)) {
              _tmpCreatedEpoch = null;
            } else {
              _tmpCreatedEpoch = _cursor.getLong(_cursorIndexOfCreatedEpoch);
            }
            final String _tmpMenuUrl;
            if (_cursor.isNull(_cursorIndexOfMenuUrl)) {
              _tmpMenuUrl = null;
            } else {
              _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
            }
            // The arguments follow Drone's constructor order, which differs from the cursor's
            // column order. firmware comes between the two epochs here as well.
            _item = new Drone(_tmpId,_tmpUserUniqueId,_tmpName,_tmpModel,_tmpBrand,_tmpAirworthiness,_tmpOperational,_tmpInternalSerial,_tmpPrintedSerial,_tmpRemoteID,_tmpRegistration,_tmpPurchased,_tmpNotes,_tmpImage,_tmpImageThumbnail,_tmpLastUsedEpoch,_tmpFirmware,_tmpCreatedEpoch,_tmpMenuUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if mapping throws. Skipping
          // release would keep the query out of the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same mapping as getAllDrones, limited to rows owned by one user. It returns an empty list when
  // the user has no drones.
  @Override
  public Object getDronesForUser(final String userUniqueId,
      final Continuation<? super List<Drone>> $completion) {
    final String _sql = "SELECT * FROM drone WHERE userUniqueId = ?";
    // The pooled query is sized for one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The user id is bound before the callable is scheduled. The statement already carries it when
    // the query runs.
    _statement.bindString(_argIndex, userUniqueId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Drone>>() {
      @Override
      @NonNull
      public List<Drone> call() throws Exception {
        // Runs the filtered query. From here on the row mapping is identical to getAllDrones.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfAirworthiness = CursorUtil.getColumnIndexOrThrow(_cursor, "airworthiness");
          final int _cursorIndexOfOperational = CursorUtil.getColumnIndexOrThrow(_cursor, "operational");
          final int _cursorIndexOfInternalSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "internalSerial");
          final int _cursorIndexOfPrintedSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "printedSerial");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
          final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
          final int _cursorIndexOfLastUsedEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedEpoch");
          final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
          final int _cursorIndexOfCreatedEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "createdEpoch");
          final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
          // The list holds only this user's drones, in the order the cursor returns them, since
          // the query sets no ORDER BY.
          final List<Drone> _result = new ArrayList<Drone>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Drone _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpAirworthiness;
            _tmpAirworthiness = _cursor.getString(_cursorIndexOfAirworthiness);
            final String _tmpOperational;
            _tmpOperational = _cursor.getString(_cursorIndexOfOperational);
            final String _tmpInternalSerial;
            _tmpInternalSerial = _cursor.getString(_cursorIndexOfInternalSerial);
            final String _tmpPrintedSerial;
            _tmpPrintedSerial = _cursor.getString(_cursorIndexOfPrintedSerial);
            final String _tmpRemoteID;
            _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
            final String _tmpRegistration;
            _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
            final String _tmpPurchased;
            _tmpPurchased = _cursor.getString(_cursorIndexOfPurchased);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImageThumbnail;
            if (_cursor.isNull(_cursorIndexOfImageThumbnail)) {
              _tmpImageThumbnail = null;
            } else {
              _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
            }
            final Long _tmpLastUsedEpoch;
            // A NULL lastUsedEpoch becomes null, as in getAllDrones, so a drone that was never
            // used is not shown as used at time 0.
            if (_cursor.isNull(_cursorIndexOfLastUsedEpoch)) {
              _tmpLastUsedEpoch = null;
            } else {
              _tmpLastUsedEpoch = _cursor.getLong(_cursorIndexOfLastUsedEpoch);
            }
            final String _tmpFirmware;
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            final Long _tmpCreatedEpoch;
            if (_cursor.isNull(_cursorIndexOfCreatedEpoch)) {
              _tmpCreatedEpoch = null;
            } else {
              _tmpCreatedEpoch = _cursor.getLong(_cursorIndexOfCreatedEpoch);
            }
            final String _tmpMenuUrl;
            if (_cursor.isNull(_cursorIndexOfMenuUrl)) {
              _tmpMenuUrl = null;
            } else {
              _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
            }
            // Builds each Drone with the same 19 arguments, in constructor order, as the
            // unfiltered read.
            _item = new Drone(_tmpId,_tmpUserUniqueId,_tmpName,_tmpModel,_tmpBrand,_tmpAirworthiness,_tmpOperational,_tmpInternalSerial,_tmpPrintedSerial,_tmpRemoteID,_tmpRegistration,_tmpPurchased,_tmpNotes,_tmpImage,_tmpImageThumbnail,_tmpLastUsedEpoch,_tmpFirmware,_tmpCreatedEpoch,_tmpMenuUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Frees the cursor and the pooled statement on both the normal and the exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one drone by id. The callable is marked Nullable, and the suspend call resumes with
  // null when no row has that id.
  @Override
  public Object getDroneById(final String id, final Continuation<? super Drone> $completion) {
    final String _sql = "SELECT * FROM drone WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound to the single placeholder and compared exactly against the id column.
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Drone>() {
      @Override
      @Nullable
      public Drone call() throws Exception {
        // Runs the lookup. Column indexes are still resolved by name, even though at most one row
        // is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfAirworthiness = CursorUtil.getColumnIndexOrThrow(_cursor, "airworthiness");
          final int _cursorIndexOfOperational = CursorUtil.getColumnIndexOrThrow(_cursor, "operational");
          final int _cursorIndexOfInternalSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "internalSerial");
          final int _cursorIndexOfPrintedSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "printedSerial");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
          final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
          final int _cursorIndexOfLastUsedEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedEpoch");
          final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
          final int _cursorIndexOfCreatedEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "createdEpoch");
          final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
          final Drone _result;
          // Only the first row is mapped. If several rows shared the id, the rest would be
          // ignored, and an empty result skips to the null branch.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpAirworthiness;
            _tmpAirworthiness = _cursor.getString(_cursorIndexOfAirworthiness);
            final String _tmpOperational;
            _tmpOperational = _cursor.getString(_cursorIndexOfOperational);
            final String _tmpInternalSerial;
            _tmpInternalSerial = _cursor.getString(_cursorIndexOfInternalSerial);
            final String _tmpPrintedSerial;
            _tmpPrintedSerial = _cursor.getString(_cursorIndexOfPrintedSerial);
            final String _tmpRemoteID;
            _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
            final String _tmpRegistration;
            _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
            final String _tmpPurchased;
            _tmpPurchased = _cursor.getString(_cursorIndexOfPurchased);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImageThumbnail;
            if (_cursor.isNull(_cursorIndexOfImageThumbnail)) {
              _tmpImageThumbnail = null;
            } else {
              _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
            }
            final Long _tmpLastUsedEpoch;
            if (_cursor.isNull(_cursorIndexOfLastUsedEpoch)) {
              _tmpLastUsedEpoch = null;
            } else {
              _tmpLastUsedEpoch = _cursor.getLong(_cursorIndexOfLastUsedEpoch);
            }
            final String _tmpFirmware;
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            final Long _tmpCreatedEpoch;
            if (_cursor.isNull(_cursorIndexOfCreatedEpoch)) {
              _tmpCreatedEpoch = null;
            } else {
              _tmpCreatedEpoch = _cursor.getLong(_cursorIndexOfCreatedEpoch);
            }
            final String _tmpMenuUrl;
            if (_cursor.isNull(_cursorIndexOfMenuUrl)) {
              _tmpMenuUrl = null;
            } else {
              _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
            }
            // Same constructor call as in the list reads, assigned directly to the result instead
            // of being added to a list.
            _result = new Drone(_tmpId,_tmpUserUniqueId,_tmpName,_tmpModel,_tmpBrand,_tmpAirworthiness,_tmpOperational,_tmpInternalSerial,_tmpPrintedSerial,_tmpRemoteID,_tmpRegistration,_tmpPurchased,_tmpNotes,_tmpImage,_tmpImageThumbnail,_tmpLastUsedEpoch,_tmpFirmware,_tmpCreatedEpoch,_tmpMenuUrl);
          } else {
            // Reached when the cursor is empty. Callers get null, not an exception, for an unknown
            // id.
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs whether a drone was found or not.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads every battery of every user, outside any transaction. Cancellation is wired through the
  // signal as in getAllDrones.
  @Override
  public Object getAllBatteries(final Continuation<? super List<Battery>> $completion) {
    final String _sql = "SELECT * FROM battery";
    // A pooled query with zero arguments, released in the callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Battery>>() {
      @Override
      @NonNull
      public List<Battery> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Resolves the 16 battery columns by name once. A renamed or missing column fails here,
          // before any rows are read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMaxCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCapacity");
          final int _cursorIndexOfOperational = CursorUtil.getColumnIndexOrThrow(_cursor, "operational");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfBatteryLife = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLife");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfInternalSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "internalSerial");
          final int _cursorIndexOfPrintedSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "printedSerial");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
          final int _cursorIndexOfLastUsedEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedEpoch");
          final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
          // Presized from getCount. An empty battery table returns an empty list.
          final List<Battery> _result = new ArrayList<Battery>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Battery _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpType;
            // type, maxCapacity and batteryLife are required text columns read without a null
            // check, like the other leading strings.
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpMaxCapacity;
            _tmpMaxCapacity = _cursor.getString(_cursorIndexOfMaxCapacity);
            final String _tmpOperational;
            _tmpOperational = _cursor.getString(_cursorIndexOfOperational);
            final String _tmpPurchased;
            _tmpPurchased = _cursor.getString(_cursorIndexOfPurchased);
            final String _tmpBatteryLife;
            _tmpBatteryLife = _cursor.getString(_cursorIndexOfBatteryLife);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpInternalSerial;
            _tmpInternalSerial = _cursor.getString(_cursorIndexOfInternalSerial);
            final String _tmpPrintedSerial;
            _tmpPrintedSerial = _cursor.getString(_cursorIndexOfPrintedSerial);
            final String _tmpImage;
            // The four optional columns start here. Each is checked with isNull so that NULL maps
            // to null.
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImageThumbnail;
            if (_cursor.isNull(_cursorIndexOfImageThumbnail)) {
              _tmpImageThumbnail = null;
            } else {
              _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
            }
            final Long _tmpLastUsedEpoch;
            // A NULL lastUsedEpoch gives null rather than 0, matching how bind wrote it.
            if (_cursor.isNull(_cursorIndexOfLastUsedEpoch)) {
              _tmpLastUsedEpoch = null;
            } else {
              _tmpLastUsedEpoch = _cursor.getLong(_cursorIndexOfLastUsedEpoch);
            }
            final String _tmpMenuUrl;
            if (_cursor.isNull(_cursorIndexOfMenuUrl)) {
              _tmpMenuUrl = null;
            } else {
              _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
            }
            // The arguments follow Battery's constructor order, which matches the order of the
            // INSERT column list.
            _item = new Battery(_tmpId,_tmpUserUniqueId,_tmpName,_tmpModel,_tmpType,_tmpMaxCapacity,_tmpOperational,_tmpPurchased,_tmpBatteryLife,_tmpNotes,_tmpInternalSerial,_tmpPrintedSerial,_tmpImage,_tmpImageThumbnail,_tmpLastUsedEpoch,_tmpMenuUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled query whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Battery read limited to one user. It returns an empty list when the user owns none.
  @Override
  public Object getBatteriesForUser(final String userUniqueId,
      final Continuation<? super List<Battery>> $completion) {
    final String _sql = "SELECT * FROM battery WHERE userUniqueId = ?";
    // The pooled query is sized for the single userUniqueId argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The user id is bound before scheduling, so the callable runs the query with the filter
    // already in place.
    _statement.bindString(_argIndex, userUniqueId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Battery>>() {
      @Override
      @NonNull
      public List<Battery> call() throws Exception {
        // Runs the filtered query. The row mapping below matches getAllBatteries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMaxCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCapacity");
          final int _cursorIndexOfOperational = CursorUtil.getColumnIndexOrThrow(_cursor, "operational");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfBatteryLife = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLife");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfInternalSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "internalSerial");
          final int _cursorIndexOfPrintedSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "printedSerial");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
          final int _cursorIndexOfLastUsedEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedEpoch");
          final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
          // Holds only this user's batteries, in cursor order, since no ORDER BY is given.
          final List<Battery> _result = new ArrayList<Battery>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Battery _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpMaxCapacity;
            _tmpMaxCapacity = _cursor.getString(_cursorIndexOfMaxCapacity);
            final String _tmpOperational;
            _tmpOperational = _cursor.getString(_cursorIndexOfOperational);
            final String _tmpPurchased;
            _tmpPurchased = _cursor.getString(_cursorIndexOfPurchased);
            final String _tmpBatteryLife;
            _tmpBatteryLife = _cursor.getString(_cursorIndexOfBatteryLife);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpInternalSerial;
            _tmpInternalSerial = _cursor.getString(_cursorIndexOfInternalSerial);
            final String _tmpPrintedSerial;
            _tmpPrintedSerial = _cursor.getString(_cursorIndexOfPrintedSerial);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImageThumbnail;
            if (_cursor.isNull(_cursorIndexOfImageThumbnail)) {
              _tmpImageThumbnail = null;
            } else {
              _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
            }
            final Long _tmpLastUsedEpoch;
            if (_cursor.isNull(_cursorIndexOfLastUsedEpoch)) {
              _tmpLastUsedEpoch = null;
            } else {
              _tmpLastUsedEpoch = _cursor.getLong(_cursorIndexOfLastUsedEpoch);
            }
            final String _tmpMenuUrl;
            if (_cursor.isNull(_cursorIndexOfMenuUrl)) {
              _tmpMenuUrl = null;
            } else {
              _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
            }
            // Same 16-argument construction as the unfiltered battery read.
            _item = new Battery(_tmpId,_tmpUserUniqueId,_tmpName,_tmpModel,_tmpType,_tmpMaxCapacity,_tmpOperational,_tmpPurchased,_tmpBatteryLife,_tmpNotes,_tmpInternalSerial,_tmpPrintedSerial,_tmpImage,_tmpImageThumbnail,_tmpLastUsedEpoch,_tmpMenuUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releases the cursor and the statement on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Fetches one battery by id and resumes with null when none exists.
  @Override
  public Object getBatteryById(final String id, final Continuation<? super Battery> $completion) {
    final String _sql = "SELECT * FROM battery WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id to the only placeholder. The match is exact equality on the id column.
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Battery>() {
      @Override
      @Nullable
      public Battery call() throws Exception {
        // Runs the lookup. Indexes are resolved by name before the single row is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMaxCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCapacity");
          final int _cursorIndexOfOperational = CursorUtil.getColumnIndexOrThrow(_cursor, "operational");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfBatteryLife = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLife");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfInternalSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "internalSerial");
          final int _cursorIndexOfPrintedSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "printedSerial");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
          final int _cursorIndexOfLastUsedEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedEpoch");
          final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
          final Battery _result;
          // Maps the first row only. An empty result falls through to null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpMaxCapacity;
            _tmpMaxCapacity = _cursor.getString(_cursorIndexOfMaxCapacity);
            final String _tmpOperational;
            _tmpOperational = _cursor.getString(_cursorIndexOfOperational);
            final String _tmpPurchased;
            _tmpPurchased = _cursor.getString(_cursorIndexOfPurchased);
            final String _tmpBatteryLife;
            _tmpBatteryLife = _cursor.getString(_cursorIndexOfBatteryLife);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpInternalSerial;
            _tmpInternalSerial = _cursor.getString(_cursorIndexOfInternalSerial);
            final String _tmpPrintedSerial;
            _tmpPrintedSerial = _cursor.getString(_cursorIndexOfPrintedSerial);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImageThumbnail;
            if (_cursor.isNull(_cursorIndexOfImageThumbnail)) {
              _tmpImageThumbnail = null;
            } else {
              _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
            }
            final Long _tmpLastUsedEpoch;
            if (_cursor.isNull(_cursorIndexOfLastUsedEpoch)) {
              _tmpLastUsedEpoch = null;
            } else {
              _tmpLastUsedEpoch = _cursor.getLong(_cursorIndexOfLastUsedEpoch);
            }
            final String _tmpMenuUrl;
            if (_cursor.isNull(_cursorIndexOfMenuUrl)) {
              _tmpMenuUrl = null;
            } else {
              _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
            }
            // Builds the Battery from the first row with the same argument order as the list
            // reads.
            _result = new Battery(_tmpId,_tmpUserUniqueId,_tmpName,_tmpModel,_tmpType,_tmpMaxCapacity,_tmpOperational,_tmpPurchased,_tmpBatteryLife,_tmpNotes,_tmpInternalSerial,_tmpPrintedSerial,_tmpImage,_tmpImageThumbnail,_tmpLastUsedEpoch,_tmpMenuUrl);
          } else {
            // Reached when no battery has the requested id, so the caller gets null.
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on both the found and the not-found path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column here maps directly to String or Long, so no type
  // converter classes are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
