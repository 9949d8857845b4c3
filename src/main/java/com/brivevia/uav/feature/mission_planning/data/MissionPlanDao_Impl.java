/*
 * Stores and reads one in-progress mission plan row per user in the mission_plan_in_process table.
 * The constructor builds an insertion adapter and a shared delete statement once, and upsert and
 * deleteForUser reuse them as write transactions through CoroutinesRoom.execute. getForUser reads
 * the row once as a suspend call. observeForUser returns a Flow that re-runs the same query
 * whenever the table is invalidated. Both readers map columns to MissionPlanEntity in the same way
 * and yield null when the user has no row.
 */
package com.brivevia.uav.feature.mission_planning.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionPlanDao_Impl implements MissionPlanDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row whose userId already exists is replaced in full rather
  // than failing. userId is the table's primary key.
  private final EntityInsertionAdapter<MissionPlanEntity> __insertionAdapterOfMissionPlanEntity;

  // Compiled once and shared, so callers must acquire and release it around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForUser;

  public MissionPlanDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMissionPlanEntity = new EntityInsertionAdapter<MissionPlanEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `mission_plan_in_process` (`userId`,`missionHash`,`clientRequestId`,`createdAtEpochMillis`,`lastServerResponseJson`,`checklistStateJson`,`hasUserEdits`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final MissionPlanEntity entity) {
        // userId, clientRequestId and createdAtEpochMillis are bound without null checks because
        // their columns are NOT NULL. The three nullable strings get bindNull when absent.
        statement.bindString(1, entity.getUserId());
        if (entity.getMissionHash() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMissionHash());
        }
        statement.bindString(3, entity.getClientRequestId());
        statement.bindLong(4, entity.getCreatedAtEpochMillis());
        if (entity.getLastServerResponseJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastServerResponseJson());
        }
        if (entity.getChecklistStateJson() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getChecklistStateJson());
        }
        final int _tmp;
        // SQLite has no boolean type, so hasUserEdits is stored as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true.
        _tmp = entity.getHasUserEdits() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfDeleteForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mission_plan_in_process WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final MissionPlanEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the work as a transaction on Room's transaction executor. The insert's
    // result is discarded and Unit is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Without setTransactionSuccessful, the endTransaction in finally rolls the write back,
        // which is what happens when insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMissionPlanEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteForUser(final String userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally. This returns it to the pool even if the delete or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForUser.acquire();
        int _argIndex = 1;
        // Deleting a userId that has no row affects zero rows and completes normally.
        _stmt.bindString(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getForUser(final String userId,
      final Continuation<? super MissionPlanEntity> $completion) {
    // LIMIT 1 matches the primary key on userId, since at most one row can exist per user.
    final String _sql = "SELECT * FROM mission_plan_in_process WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // The signal lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means no transaction, because this is a plain read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MissionPlanEntity>() {
      @Override
      public MissionPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name, so the read does not depend on the column order
          // of SELECT *. A missing column throws.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMissionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "missionHash");
          final int _cursorIndexOfClientRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientRequestId");
          final int _cursorIndexOfCreatedAtEpochMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtEpochMillis");
          final int _cursorIndexOfLastServerResponseJson = CursorUtil.getColumnIndexOrThrow(_cursor, "lastServerResponseJson");
          final int _cursorIndexOfChecklistStateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistStateJson");
          final int _cursorIndexOfHasUserEdits = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUserEdits");
          final MissionPlanEntity _result;
          // moveToFirst is false on an empty result, which is how a user with no saved plan comes
          // back as null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpMissionHash;
            // The three nullable text columns are checked with isNull so that SQL NULL maps to a
            // null field.
            if (_cursor.isNull(_cursorIndexOfMissionHash)) {
              _tmpMissionHash = null;
            } else {
              _tmpMissionHash = _cursor.getString(_cursorIndexOfMissionHash);
            }
            final String _tmpClientRequestId;
            _tmpClientRequestId = _cursor.getString(_cursorIndexOfClientRequestId);
            final long _tmpCreatedAtEpochMillis;
            _tmpCreatedAtEpochMillis = _cursor.getLong(_cursorIndexOfCreatedAtEpochMillis);
            final String _tmpLastServerResponseJson;
            if (_cursor.isNull(_cursorIndexOfLastServerResponseJson)) {
              _tmpLastServerResponseJson = null;
            } else {
              _tmpLastServerResponseJson = _cursor.getString(_cursorIndexOfLastServerResponseJson);
            }
            final String _tmpChecklistStateJson;
            if (_cursor.isNull(_cursorIndexOfChecklistStateJson)) {
              _tmpChecklistStateJson = null;
            } else {
              _tmpChecklistStateJson = _cursor.getString(_cursorIndexOfChecklistStateJson);
            }
            final boolean _tmpHasUserEdits;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasUserEdits);
            // For example, a stored 1 gives true and a stored 0 gives false.
            _tmpHasUserEdits = _tmp != 0;
            _result = new MissionPlanEntity(_tmpUserId,_tmpMissionHash,_tmpClientRequestId,_tmpCreatedAtEpochMillis,_tmpLastServerResponseJson,_tmpChecklistStateJson,_tmpHasUserEdits);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the pooled query are released after one read, since this query
          // runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<MissionPlanEntity> observeForUser(final String userId) {
    final String _sql = "SELECT * FROM mission_plan_in_process WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // The table name array tells the invalidation tracker which table to watch. Any write to
    // mission_plan_in_process, including another user's row, re-runs the callable and emits its
    // fresh result.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"mission_plan_in_process"}, new Callable<MissionPlanEntity>() {
      @Override
      public MissionPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMissionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "missionHash");
          final int _cursorIndexOfClientRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientRequestId");
          final int _cursorIndexOfCreatedAtEpochMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtEpochMillis");
          final int _cursorIndexOfLastServerResponseJson = CursorUtil.getColumnIndexOrThrow(_cursor, "lastServerResponseJson");
          final int _cursorIndexOfChecklistStateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistStateJson");
          final int _cursorIndexOfHasUserEdits = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUserEdits");
          final MissionPlanEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpMissionHash;
            if (_cursor.isNull(_cursorIndexOfMissionHash)) {
              _tmpMissionHash = null;
            } else {
              _tmpMissionHash = _cursor.getString(_cursorIndexOfMissionHash);
            }
            final String _tmpClientRequestId;
            _tmpClientRequestId = _cursor.getString(_cursorIndexOfClientRequestId);
            final long _tmpCreatedAtEpochMillis;
            _tmpCreatedAtEpochMillis = _cursor.getLong(_cursorIndexOfCreatedAtEpochMillis);
            final String _tmpLastServerResponseJson;
            if (_cursor.isNull(_cursorIndexOfLastServerResponseJson)) {
              _tmpLastServerResponseJson = null;
            } else {
              _tmpLastServerResponseJson = _cursor.getString(_cursorIndexOfLastServerResponseJson);
            }
            final String _tmpChecklistStateJson;
            if (_cursor.isNull(_cursorIndexOfChecklistStateJson)) {
              _tmpChecklistStateJson = null;
            } else {
              _tmpChecklistStateJson = _cursor.getString(_cursorIndexOfChecklistStateJson);
            }
            final boolean _tmpHasUserEdits;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasUserEdits);
            _tmpHasUserEdits = _tmp != 0;
            _result = new MissionPlanEntity(_tmpUserId,_tmpMissionHash,_tmpClientRequestId,_tmpCreatedAtEpochMillis,_tmpLastServerResponseJson,_tmpChecklistStateJson,_tmpHasUserEdits);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound because every re-query of
          // the flow reuses it.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when the callable is garbage-collected,
      // after the flow can no longer re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty because the entity uses no type converters, and the database reports this
  // list for MissionPlanDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
