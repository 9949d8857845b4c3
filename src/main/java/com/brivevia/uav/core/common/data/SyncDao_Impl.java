/*
 * Room data access for the sync bookkeeping tables: sync_sessions holds sync runs keyed by user,
 * and sync_files holds the files of a run, linked by sessionId. Writes go through insertion
 * adapters or shared compiled statements inside a transaction and resume their coroutine when
 * done. One-shot reads bind their arguments into a pooled RoomSQLiteQuery, map the cursor and
 * release the query. The three observe methods return Flows that requery whenever their table is
 * written. Enum columns pass through Converters as their names, so the literal status strings in
 * the SQL must match SyncFileStatus names. A session is open while completedAtEpochMs is NULL, and
 * cleanByAge and cleanByCount delete only closed ones.
 */
package com.brivevia.uav.core.common.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDao_Impl implements SyncDao {
  private final RoomDatabase __db;

  // Each insertion adapter pairs an INSERT with a bind method whose placeholders are numbered in
  // column order. Adding a column means changing both the query and the bind method.
  private final EntityInsertionAdapter<SyncSessionEntity> __insertionAdapterOfSyncSessionEntity;

  // The @TypeConverters class of SyncDatabase; it needs no arguments, so Room builds it itself.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<SyncFileEntity> __insertionAdapterOfSyncFileEntity;

  // Each shared statement is compiled for this DAO and reused by the calls that acquire it while
  // it is free. Every method that acquires one releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfCompleteSession;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfCleanByAge;

  private final SharedSQLiteStatement __preparedStmtOfCleanByCount;

  public SyncDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncSessionEntity = new EntityInsertionAdapter<SyncSessionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) lets an id of 0 (the default) take the next AUTOINCREMENT value.
        return "INSERT OR REPLACE INTO `sync_sessions` (`id`,`userUniqueId`,`appName`,`totalFiles`,`bytes`,`daysToSync`,`startedAtEpochMs`,`completedAtEpochMs`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Binds in the column order of the query above: 1 id, 2 userUniqueId, 3 appName, 4
      // totalFiles, 5 bytes, 6 daysToSync, 7 startedAtEpochMs, 8 completedAtEpochMs, 9 state.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SyncSessionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUserUniqueId());
        statement.bindString(3, entity.getAppName());
        statement.bindLong(4, entity.getTotalFiles());
        statement.bindLong(5, entity.getBytes());
        // A null daysToSync is stored as SQL NULL and reads back as null, not as 0.
        if (entity.getDaysToSync() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getDaysToSync());
        }
        statement.bindLong(7, entity.getStartedAtEpochMs());
        // NULL here keeps the session open: observeActiveSession and getCurrentActiveSessionId
        // match only rows whose completedAtEpochMs is NULL.
        if (entity.getCompletedAtEpochMs() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCompletedAtEpochMs());
        }
        final String _tmp = __converters.fromSessionState(entity.getState());
        statement.bindString(9, _tmp);
      }
    };
    this.__insertionAdapterOfSyncFileEntity = new EntityInsertionAdapter<SyncFileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The absPath property is stored in the filePath column.
        return "INSERT OR REPLACE INTO `sync_files` (`id`,`sessionId`,`userUniqueId`,`fileName`,`filePath`,`sizeBytes`,`status`,`createdAtEpochMs`,`updatedAtEpochMs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Binds in query order: 1 id, 2 sessionId, 3 userUniqueId, 4 fileName, 5 filePath, 6
      // sizeBytes, 7 status, 8 createdAtEpochMs, 9 updatedAtEpochMs.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SyncFileEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSessionId());
        statement.bindString(3, entity.getUserUniqueId());
        statement.bindString(4, entity.getFileName());
        statement.bindString(5, entity.getAbsPath());
        statement.bindLong(6, entity.getSizeBytes());
        // The status name written here is what the literal strings in hasFileBeenSynced and
        // observeCounts compare against.
        final String _tmp = __converters.fromFileStatus(entity.getStatus());
        statement.bindString(7, _tmp);
        statement.bindLong(8, entity.getCreatedAtEpochMs());
        statement.bindLong(9, entity.getUpdatedAtEpochMs());
      }
    };
    // Closes a session by stamping completedAtEpochMs. The timestamp is bound first and the id
    // second.
    this.__preparedStmtOfCompleteSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE sync_sessions SET completedAtEpochMs = ? WHERE id = ?";
        return _query;
      }
    };
    // Files are addressed by session and file name, not by row id, so every row of that session
    // with that name is updated.
    this.__preparedStmtOfUpdateFileStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE sync_files SET status = ?, updatedAtEpochMs = ? WHERE sessionId = ? AND fileName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sync_sessions WHERE id = ?";
        return _query;
      }
    };
    // The comparison is strictly less-than, so a session completed exactly at the cutoff is kept.
    this.__preparedStmtOfCleanByAge = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sync_sessions WHERE userUniqueId = ? AND completedAtEpochMs IS NOT NULL AND completedAtEpochMs < ?";
        return _query;
      }
    };
    // The inner SELECT lists the ids of the user's newest completed sessions by start time, and
    // every other completed session of that user is deleted. Open sessions match neither side and
    // are never removed here.
    this.__preparedStmtOfCleanByCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sync_sessions WHERE userUniqueId = ? AND completedAtEpochMs IS NOT NULL AND id NOT IN (SELECT id FROM sync_sessions WHERE userUniqueId = ? AND completedAtEpochMs IS NOT NULL ORDER BY startedAtEpochMs DESC LIMIT ?)";
        return _query;
      }
    };
  }

  // Inserts or replaces one session in a transaction and resumes with its row id. With id 0 the
  // row takes a fresh AUTOINCREMENT id; in a table that has never held a row, that is 1. A nonzero
  // id that already exists replaces that row.
  @Override
  public Object insertSession(final SyncSessionEntity session,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the rowid of the row written, which serves as the session id
          // that callers later pass to the other methods.
          final Long _result = __insertionAdapterOfSyncSessionEntity.insertAndReturnId(session);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole list as one batch, and rows whose id already exists are replaced. An empty
  // list commits an empty transaction and changes nothing.
  @Override
  public Object insertFiles(final List<SyncFileEntity> files,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // All rows go in one transaction, so a failure leaves none of them.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSyncFileEntity.insert(files);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // An unknown id raises no error: the UPDATE matches no row and the call still completes. A
  // second call for the same id overwrites the first timestamp.
  @Override
  public Object completeSession(final long sessionId, final long completedAtEpochMs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. The finally blocks
        // end the transaction first and then hand the statement back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCompleteSession.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, completedAtEpochMs);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sessionId);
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
          __preparedStmtOfCompleteSession.release(_stmt);
        }
      }
    }, $completion);
  }

  // Resumes with the number of rows changed. If the file name appears once in the session that
  // count is 1; if it appears several times, all those rows change and the count is higher.
  @Override
  public Object updateFileStatus(final long sessionId, final String fileName, final SyncFileStatus status, final long updatedAtEpochMs,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The returned count is 0 when the file has no row in this session.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileStatus.acquire();
        int _argIndex = 1;
        // Converted to the enum name before binding, the same form in which insertFiles stores
        // status.
        final String _tmp = __converters.fromFileStatus(status);
        _stmt.bindString(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAtEpochMs);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, sessionId);
        _argIndex = 4;
        _stmt.bindString(_argIndex, fileName);
        try {
          __db.beginTransaction();
          try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateFileStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes one session row by id. This statement writes only sync_sessions and deletes no
  // sync_files rows itself.
  @Override
  public Object deleteSession(final long sessionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sessionId);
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
          __preparedStmtOfDeleteSession.release(_stmt);
        }
      }
    }, $completion);
  }

  // For example, with cutoffTimeMs set to now minus 30 days, every completed session of userId
  // that finished before then is deleted. Open sessions and other users' sessions stay.
  @Override
  public Object cleanByAge(final String userId, final long cutoffTimeMs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanByAge.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cutoffTimeMs);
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
          __preparedStmtOfCleanByAge.release(_stmt);
        }
      }
    }, $completion);
  }

  // For example, with five completed sessions and keepMostRecent = 3, the two that started
  // earliest are deleted. With keepMostRecent = 0 the inner LIMIT returns no ids, so all completed
  // sessions go. In SQLite a negative LIMIT means no limit, so a negative value deletes nothing.
  @Override
  public Object cleanByCount(final String userId, final int keepMostRecent,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // :userId appears twice in the statement, so it is bound at 1 and 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanByCount.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, userId);
        _argIndex = 3;
        // bindLong is used because LIMIT takes an integer, and the int widens without change.
        _stmt.bindLong(_argIndex, keepMostRecent);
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
          __preparedStmtOfCleanByCount.release(_stmt);
        }
      }
    }, $completion);
  }

  // Picks the most recently started open session. If several are open, only the newest is emitted
  // and the older ones are ignored.
  @Override
  public Flow<SyncSessionEntity> observeActiveSession(final String userUniqueId) {
    final String _sql = "SELECT * FROM sync_sessions WHERE userUniqueId = ? AND completedAtEpochMs IS NULL ORDER BY startedAtEpochMs DESC LIMIT 1";
    // The pooled query is sized for one argument; this count must match the number of ?
    // placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userUniqueId);
    // Reruns on every write to sync_sessions; emits null while the user has no open session.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sync_sessions"}, new Callable<SyncSessionEntity>() {
      @Override
      @Nullable
      public SyncSessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so SELECT * does not depend on column order. A missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfTotalFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFiles");
          final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
          final int _cursorIndexOfDaysToSync = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToSync");
          final int _cursorIndexOfStartedAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAtEpochMs");
          final int _cursorIndexOfCompletedAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAtEpochMs");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final SyncSessionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final int _tmpTotalFiles;
            _tmpTotalFiles = _cursor.getInt(_cursorIndexOfTotalFiles);
            final long _tmpBytes;
            _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
            final Integer _tmpDaysToSync;
            // daysToSync and completedAtEpochMs are nullable and are checked with isNull first.
            // The other columns are read directly.
            if (_cursor.isNull(_cursorIndexOfDaysToSync)) {
              _tmpDaysToSync = null;
            } else {
              _tmpDaysToSync = _cursor.getInt(_cursorIndexOfDaysToSync);
            }
            final long _tmpStartedAtEpochMs;
            _tmpStartedAtEpochMs = _cursor.getLong(_cursorIndexOfStartedAtEpochMs);
            final Long _tmpCompletedAtEpochMs;
            if (_cursor.isNull(_cursorIndexOfCompletedAtEpochMs)) {
              _tmpCompletedAtEpochMs = null;
            } else {
              _tmpCompletedAtEpochMs = _cursor.getLong(_cursorIndexOfCompletedAtEpochMs);
            }
            final SyncSessionState _tmpState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfState);
            // A stored state that is not a SyncSessionState name makes valueOf in Converters throw
            // IllegalArgumentException, which reaches the flow's collector.
            _tmpState = __converters.toSessionState(_tmp);
            _result = new SyncSessionEntity(_tmpId,_tmpUserUniqueId,_tmpAppName,_tmpTotalFiles,_tmpBytes,_tmpDaysToSync,_tmpStartedAtEpochMs,_tmpCompletedAtEpochMs,_tmpState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is reused for every rerun of this flow, so it cannot be released after
      // each read. It goes back to the pool only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the latest completed session by start time, not by completion time. A session that
  // started earlier but finished later loses to one that started after it.
  @Override
  public Flow<SyncSessionEntity> observeLastCompletedSession(final String userUniqueId) {
    final String _sql = "SELECT * FROM sync_sessions WHERE userUniqueId = ? AND completedAtEpochMs IS NOT NULL ORDER BY startedAtEpochMs DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userUniqueId);
    // Reruns on every write to sync_sessions; emits null until a session is completed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sync_sessions"}, new Callable<SyncSessionEntity>() {
      @Override
      @Nullable
      public SyncSessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfTotalFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFiles");
          final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
          final int _cursorIndexOfDaysToSync = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToSync");
          final int _cursorIndexOfStartedAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAtEpochMs");
          final int _cursorIndexOfCompletedAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAtEpochMs");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final SyncSessionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final int _tmpTotalFiles;
            _tmpTotalFiles = _cursor.getInt(_cursorIndexOfTotalFiles);
            final long _tmpBytes;
            _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
            final Integer _tmpDaysToSync;
            if (_cursor.isNull(_cursorIndexOfDaysToSync)) {
              _tmpDaysToSync = null;
            } else {
              _tmpDaysToSync = _cursor.getInt(_cursorIndexOfDaysToSync);
            }
            final long _tmpStartedAtEpochMs;
            _tmpStartedAtEpochMs = _cursor.getLong(_cursorIndexOfStartedAtEpochMs);
            final Long _tmpCompletedAtEpochMs;
            if (_cursor.isNull(_cursorIndexOfCompletedAtEpochMs)) {
              _tmpCompletedAtEpochMs = null;
            } else {
              _tmpCompletedAtEpochMs = _cursor.getLong(_cursorIndexOfCompletedAtEpochMs);
            }
            final SyncSessionState _tmpState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfState);
            _tmpState = __converters.toSessionState(_tmp);
            _result = new SyncSessionEntity(_tmpId,_tmpUserUniqueId,_tmpAppName,_tmpTotalFiles,_tmpBytes,_tmpDaysToSync,_tmpStartedAtEpochMs,_tmpCompletedAtEpochMs,_tmpState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A one-shot read with observeActiveSession's filter that returns only the id. It resumes with
  // null when the user has no open session.
  @Override
  public Object getCurrentActiveSessionId(final String userUniqueId,
      final Continuation<? super Long> $completion) {
    final String _sql = "SELECT id FROM sync_sessions WHERE userUniqueId = ? AND completedAtEpochMs IS NULL ORDER BY startedAtEpochMs DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userUniqueId);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Reads position 0, the only selected column.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single read, unlike the flow queries, because this query is
          // never rerun.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes with null when the file has no row in the session. Without ORDER BY, LIMIT 1 returns
  // whichever matching row SQLite reaches first if the name occurs more than once.
  @Override
  public Object getFileStatus(final long sessionId, final String fileName,
      final Continuation<? super SyncFileStatus> $completion) {
    final String _sql = "SELECT status FROM sync_files WHERE sessionId = ? AND fileName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindString(_argIndex, fileName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SyncFileStatus>() {
      @Override
      @Nullable
      public SyncFileStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final SyncFileStatus _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // A stored name that is not a SyncFileStatus makes valueOf throw rather than return
            // null.
            _result = _tmp == null ? null : __converters.toFileStatus(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the stored filePath values, which hold each file row's absPath, or an empty list when
  // the session has none. The query has no ORDER BY, so the order is not fixed.
  @Override
  public Object getSessionFilePaths(final long sessionId,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT filePath FROM sync_files WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front, and the loop then adds one path per row.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Searches all of the user's sessions, not only the current one, and matches by file name alone.
  // A file uploaded in any session counts, whatever its stored path.
  @Override
  public Object hasFileBeenSynced(final String userUniqueId, final String fileName,
      final Continuation<? super Boolean> $completion) {
    // The 'UPLOADED' literal must equal the name of SyncFileStatus.UPLOADED, the form that
    // Converters writes.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM sync_files f JOIN sync_sessions s ON f.sessionId = s.id WHERE s.userUniqueId = ? AND f.fileName = ? AND f.status = 'UPLOADED')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userUniqueId);
    _argIndex = 2;
    _statement.bindString(_argIndex, fileName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // EXISTS yields one row holding 0 or 1, which is turned into a boolean here.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns both open and completed sessions of the user, newest start first, or an empty list
  // when there are none.
  @Override
  public Object getAllSessions(final String userUniqueId,
      final Continuation<? super List<SyncSessionEntity>> $completion) {
    final String _sql = "SELECT * FROM sync_sessions WHERE userUniqueId = ? ORDER BY startedAtEpochMs DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userUniqueId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SyncSessionEntity>>() {
      @Override
      @Nullable
      public List<SyncSessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfTotalFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFiles");
          final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
          final int _cursorIndexOfDaysToSync = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToSync");
          final int _cursorIndexOfStartedAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAtEpochMs");
          final int _cursorIndexOfCompletedAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAtEpochMs");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          // Rows are mapped in cursor order, which the ORDER BY makes newest start first.
          final List<SyncSessionEntity> _result = new ArrayList<SyncSessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncSessionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final int _tmpTotalFiles;
            _tmpTotalFiles = _cursor.getInt(_cursorIndexOfTotalFiles);
            final long _tmpBytes;
            _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
            final Integer _tmpDaysToSync;
            if (_cursor.isNull(_cursorIndexOfDaysToSync)) {
              _tmpDaysToSync = null;
            } else {
              _tmpDaysToSync = _cursor.getInt(_cursorIndexOfDaysToSync);
            }
            final long _tmpStartedAtEpochMs;
            _tmpStartedAtEpochMs = _cursor.getLong(_cursorIndexOfStartedAtEpochMs);
            final Long _tmpCompletedAtEpochMs;
            if (_cursor.isNull(_cursorIndexOfCompletedAtEpochMs)) {
              _tmpCompletedAtEpochMs = null;
            } else {
              _tmpCompletedAtEpochMs = _cursor.getLong(_cursorIndexOfCompletedAtEpochMs);
            }
            final SyncSessionState _tmpState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfState);
            _tmpState = __converters.toSessionState(_tmp);
            _item = new SyncSessionEntity(_tmpId,_tmpUserUniqueId,_tmpAppName,_tmpTotalFiles,_tmpBytes,_tmpDaysToSync,_tmpStartedAtEpochMs,_tmpCompletedAtEpochMs,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every file row of the session, in no guaranteed order, or an empty list.
  @Override
  public Object getFilesForSession(final long sessionId,
      final Continuation<? super List<SyncFileEntity>> $completion) {
    final String _sql = "SELECT * FROM sync_files WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SyncFileEntity>>() {
      @Override
      @Nullable
      public List<SyncFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfUserUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          // The filePath column is read into the absPath constructor argument.
          final int _cursorIndexOfAbsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeBytes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtEpochMs");
          final int _cursorIndexOfUpdatedAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtEpochMs");
          final List<SyncFileEntity> _result = new ArrayList<SyncFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncFileEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final String _tmpUserUniqueId;
            _tmpUserUniqueId = _cursor.getString(_cursorIndexOfUserUniqueId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpAbsPath;
            _tmpAbsPath = _cursor.getString(_cursorIndexOfAbsPath);
            final long _tmpSizeBytes;
            _tmpSizeBytes = _cursor.getLong(_cursorIndexOfSizeBytes);
            final SyncFileStatus _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.toFileStatus(_tmp);
            final long _tmpCreatedAtEpochMs;
            _tmpCreatedAtEpochMs = _cursor.getLong(_cursorIndexOfCreatedAtEpochMs);
            final long _tmpUpdatedAtEpochMs;
            _tmpUpdatedAtEpochMs = _cursor.getLong(_cursorIndexOfUpdatedAtEpochMs);
            _item = new SyncFileEntity(_tmpId,_tmpSessionId,_tmpUserUniqueId,_tmpFileName,_tmpAbsPath,_tmpSizeBytes,_tmpStatus,_tmpCreatedAtEpochMs,_tmpUpdatedAtEpochMs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes with null when no row matches. LIMIT 1 picks a row the same way as in getFileStatus.
  @Override
  public Object getFilePath(final long sessionId, final String fileName,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT filePath FROM sync_files WHERE sessionId = ? AND fileName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindString(_argIndex, fileName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Buckets: processed = UPLOADED + SKIPPED + SKIPPED_UNSUPPORTED + FAILED + TOO_OLD, queued =
  // COPIED + QUEUED, total = all rows. For example, 4 UPLOADED, 1 COPIED, 2 QUEUED, 1 FAILED and 2
  // TOO_OLD give total 10, processed 7, queued 3, uploaded 4, failed 1, tooOld 2, skipped 0 and
  // unsupported 0. A status outside these lists counts only in total.
  @Override
  public Flow<SessionCounts> observeCounts(final long sessionId) {
    // The first ? only echoes sessionId into the result, so the row carries the requested id even
    // for a session with no files. The second ? filters the rows.
    final String _sql = "SELECT ? AS sessionId, SUM(CASE WHEN status IN ('UPLOADED', 'SKIPPED', 'SKIPPED_UNSUPPORTED', 'FAILED', 'TOO_OLD') THEN 1 ELSE 0 END) AS processed, COUNT(*) AS total, SUM(CASE WHEN status = 'UPLOADED' THEN 1 ELSE 0 END) AS uploaded, SUM(CASE WHEN status IN ('COPIED', 'QUEUED') THEN 1 ELSE 0 END) AS queued, SUM(CASE WHEN status = 'SKIPPED' THEN 1 ELSE 0 END) AS skipped, SUM(CASE WHEN status = 'SKIPPED_UNSUPPORTED' THEN 1 ELSE 0 END) AS unsupported, SUM(CASE WHEN status = 'TOO_OLD' THEN 1 ELSE 0 END) AS tooOld, SUM(CASE WHEN status = 'FAILED' THEN 1 ELSE 0 END) AS failed FROM sync_files WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    // Reruns on every write to sync_files. The aggregate always yields one row; getInt reads the
    // NULL sums of an empty session as 0.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sync_files"}, new Callable<SessionCounts>() {
      @Override
      @NonNull
      public SessionCounts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices follow the order of the SELECT list and are not looked up by name. Reordering
          // the selected columns means renumbering these.
          final int _cursorIndexOfSessionId = 0;
          final int _cursorIndexOfProcessed = 1;
          final int _cursorIndexOfTotal = 2;
          final int _cursorIndexOfUploaded = 3;
          final int _cursorIndexOfQueued = 4;
          final int _cursorIndexOfSkipped = 5;
          final int _cursorIndexOfUnsupported = 6;
          final int _cursorIndexOfTooOld = 7;
          final int _cursorIndexOfFailed = 8;
          final SessionCounts _result;
          if (_cursor.moveToFirst()) {
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final int _tmpUploaded;
            _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
            final int _tmpQueued;
            _tmpQueued = _cursor.getInt(_cursorIndexOfQueued);
            final int _tmpSkipped;
            _tmpSkipped = _cursor.getInt(_cursorIndexOfSkipped);
            final int _tmpUnsupported;
            _tmpUnsupported = _cursor.getInt(_cursorIndexOfUnsupported);
            final int _tmpTooOld;
            _tmpTooOld = _cursor.getInt(_cursorIndexOfTooOld);
            final int _tmpFailed;
            _tmpFailed = _cursor.getInt(_cursorIndexOfFailed);
            _result = new SessionCounts(_tmpSessionId,_tmpProcessed,_tmpTotal,_tmpUploaded,_tmpQueued,_tmpSkipped,_tmpUnsupported,_tmpTooOld,_tmpFailed);
          } else {
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.brivevia.uav.core.common.data.SessionCounts>.");
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the other flows, the query object is reused for each rerun and released only here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Converters has a no-argument constructor and is built here, so nothing has to be supplied.
    return Collections.emptyList();
  }
}
