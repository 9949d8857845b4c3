/*
 * Each DAO method passes its work to CoroutinesRoom.execute, which runs it as a suspend call.
 * Writes are flagged as transactional and also wrap their statement in an explicit transaction
 * that commits only if no exception is thrown. The three delete statements are prepared once in
 * the constructor and reused through acquire and release. Each query builds its own
 * RoomSQLiteQuery and hands it to one of two shared readers, one for entity lists and one for
 * counts, which release it after use. All members share the RoomDatabase passed in and one
 * LogConverters instance.
 */
package com.brivevia.uav.core.logging.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivevia.uav.core.logging.LogLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of LogEntryDao over the log_entries table. The level column goes through
 * LogConverters, which LogEntry names in its @TypeConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogEntryDao_Impl implements LogEntryDao {
  // This is the database that every statement, transaction and query here runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogEntry> __insertionAdapterOfLogEntry;

  // Inserts and reads share one converter, so the text fromLevel writes is the text toLevel later
  // parses back.
  private final LogConverters __logConverters = new LogConverters();

  // These three delete statements are held for the DAO's lifetime. Each use must acquire the
  // statement and later release it, so that it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestForCategory;

  public LogEntryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that when an entry's id already exists, the stored row is replaced
    // by the new values instead of the insert failing.
    this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next id.
        return "INSERT OR REPLACE INTO `log_entries` (`id`,`userId`,`timestamp`,`level`,`category`,`message`,`stackTrace`,`instanceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogEntry entity) {
        // Bind positions 1 to 8 follow the column order in the query text, so changing one without
        // the other puts values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUserId());
        statement.bindLong(3, entity.getTimestamp());
        statement.bindString(4, __logConverters.fromLevel(entity.getLevel()));
        statement.bindString(5, entity.getCategory());
        statement.bindString(6, entity.getMessage());
        // stackTrace is the only nullable field, so SQL NULL is bound for it when it is null.
        if (entity.getStackTrace() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStackTrace());
        }
        statement.bindLong(8, entity.getInstanceId());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strictly less than, so an entry whose timestamp equals the cutoff is
        // kept. With a cutoff of 1000, a row at 999 is deleted and a row at 1000 stays.
        final String _query = "DELETE FROM log_entries WHERE timestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks the limit earliest rows by timestamp. With limit 3 and five rows, the
        // three lowest timestamps are deleted, and a limit of 0 deletes nothing. SQLite treats a
        // negative LIMIT as unbounded, which would remove every row.
        final String _query = "DELETE FROM log_entries WHERE id IN (SELECT id FROM log_entries ORDER BY timestamp ASC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldestForCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows of the given category count toward the limit, so rows in other categories are
        // never deleted.
        final String _query = "DELETE FROM log_entries WHERE category = ? AND id IN (SELECT id FROM log_entries WHERE category = ? ORDER BY timestamp ASC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LogEntry entry, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a write. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLogEntry.insert(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<LogEntry> entries,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction for the whole list: all rows are stored or none.
        __db.beginTransaction();
        try {
          // An empty list inserts nothing, and the transaction still commits.
          __insertionAdapterOfLogEntry.insert(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderThan(final long cutoffTimestamp,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The statement is bound before the transaction starts and released in the outer finally,
        // so it is given back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cutoffTimestamp);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows were removed, and that count becomes the
            // suspend result; it is 0 when no row is older than the cutoff.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldest(final int limit, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        try {
          __db.beginTransaction();
          try {
            // The result is the number of rows actually deleted, which is fewer than limit when
            // the table holds fewer rows.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldest.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldestForCategory(final String category, final int limit,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestForCategory.acquire();
        // :category appears twice in the query, so it is bound at both positions.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, category);
        _argIndex = 2;
        _stmt.bindString(_argIndex, category);
        _argIndex = 3;
        // limit is bound at position 3, after the two category bindings, to match the order of
        // placeholders in the query.
        _stmt.bindLong(_argIndex, limit);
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
          __preparedStmtOfDeleteOldestForCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecentLogEntries(final int limit,
      final Continuation<? super List<LogEntry>> $completion) {
    // Rows come back newest first. With limit 50 the call returns the 50 largest timestamps in
    // descending order, or every row if there are fewer.
    final String _sql = "SELECT * FROM log_entries ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __queryLogEntries(_statement, $completion);
  }

  @Override
  public Object getRecentLogEntriesForCategory(final String categoryKey, final int limit,
      final Continuation<? super List<LogEntry>> $completion) {
    // This query applies the same newest-first rule within one category; the category and
    // timestamp index covers both the filter and the ordering.
    final String _sql = "SELECT * FROM log_entries WHERE category = ? ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryKey);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return __queryLogEntries(_statement, $completion);
  }

  @Override
  public Object getAllLogEntries(final Continuation<? super List<LogEntry>> $completion) {
    // There is no limit and rows come oldest first, so the whole table is loaded into one list.
    final String _sql = "SELECT * FROM log_entries ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryLogEntries(_statement, $completion);
  }

  @Override
  public Object getTotalLogCount(final Continuation<? super Integer> $completion) {
    // COUNT(*) always yields exactly one row, even for an empty table.
    final String _sql = "SELECT COUNT(*) FROM log_entries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryCount(_statement, $completion);
  }

  @Override
  public Object countForCategory(final String category,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM log_entries WHERE category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, category);
    return __queryCount(_statement, $completion);
  }

  // The three list queries share this reader. The cancellation signal lets a cancelled coroutine
  // stop the running query.
  private Object __queryLogEntries(final RoomSQLiteQuery _statement,
      final Continuation<? super List<LogEntry>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LogEntry>>() {
      @Override
      @NonNull
      public List<LogEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per query, and getColumnIndexOrThrow throws if a
          // column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfStackTrace = CursorUtil.getColumnIndexOrThrow(_cursor, "stackTrace");
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          // The list is sized to the cursor's row count, so it does not grow while it is filled.
          final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final LogLevel _tmpLevel = __logConverters.toLevel(_cursor.getString(_cursorIndexOfLevel));
            final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpStackTrace;
            // A NULL stackTrace is kept as null, while every other column is read directly.
            if (_cursor.isNull(_cursorIndexOfStackTrace)) {
              _tmpStackTrace = null;
            } else {
              _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
            }
            final int _tmpInstanceId = _cursor.getInt(_cursorIndexOfInstanceId);
            _result.add(new LogEntry(_tmpId, _tmpUserId, _tmpTimestamp, _tmpLevel, _tmpCategory, _tmpMessage, _tmpStackTrace, _tmpInstanceId));
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on every exit, including a failed read.
          // Because a released query cannot be reused, each public method acquires a new one.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private Object __queryCount(final RoomSQLiteQuery _statement,
      final Continuation<? super Integer> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only the first column of the first row is read. If the cursor were empty, the count
          // would be reported as 0.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This list is empty because the DAO creates LogConverters itself. LoggingDatabase_Impl
  // registers the list under LogEntryDao in getRequiredTypeConverters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
