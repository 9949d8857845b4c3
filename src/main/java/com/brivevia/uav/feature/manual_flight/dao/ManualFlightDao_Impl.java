/*
 * Each DAO method runs through CoroutinesRoom.execute. Writes open a transaction around one
 * statement, and reads map rows through the shared cursor converter. Insert and update both call
 * __bindEntity, so the column lists in both SQL strings must keep its 23 indices in the same
 * order. Fixed write statements are shared: each call acquires one, binds it, runs it and releases
 * it in a finally block. Converters are looked up from the database on first use and kept, and
 * enums are stored through the paired name switches, which reject unknown values.
 */
package com.brivevia.uav.feature.manual_flight.dao;

import android.database.Cursor;
import android.location.Location;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivevia.uav.core.common.models.Duration;
import com.brivevia.uav.core.common.models.FlightStatus;
import com.brivevia.uav.core.common.models.ManualFlightMode;
import com.brivevia.uav.core.common.models.Participant;
import com.brivevia.uav.core.common.states.ManualFlightLogState;
import com.brivevia.uav.core.common.type_converters.DurationConverter;
import com.brivevia.uav.core.common.type_converters.LocationConverter;
import com.brivevia.uav.core.common.type_converters.ParticipantConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ManualFlightDao over the manual_flight_log_state table. Locations,
 * the participant and the duration go through the provided type converters; the status and the
 * mode are stored as their enum names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ManualFlightDao_Impl implements ManualFlightDao {
  // Used for transactions, queries and converter lookups.
  private final RoomDatabase __db;

  // Turns a ManualFlightLogState into an INSERT OR REPLACE and returns the row id.
  private final EntityInsertionAdapter<ManualFlightLogState> __insertionAdapterOfManualFlightLogState;

  // Fetched lazily from the database on first use, like every provided converter.
  private LocationConverter __locationConverter;

  private ParticipantConverter __participantConverter;

  private DurationConverter __durationConverter;

  // Updates the row whose id matches the entity's id. Under OR ABORT, a constraint failure aborts
  // the statement with an exception.
  private final EntityDeletionOrUpdateAdapter<ManualFlightLogState> __updateAdapterOfManualFlightLogState;

  // Each SharedSQLiteStatement holds one compiled statement that calls borrow with acquire and
  // hand back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllManualFlightLogState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRetryCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInProgressManualFlightForUser;

  // Only builds the adapters and statements here. Their SQL is taken from createQuery when they
  // are first used.
  public ManualFlightDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManualFlightLogState = new EntityInsertionAdapter<ManualFlightLogState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: a log saved again with its id overwrites the stored row.
        return "INSERT OR REPLACE INTO `manual_flight_log_state` (`id`,`userId`,`md5`,`retryCount`,`error`,`status`,`title`,`manualFlightMode`,`batteryId`,`batteryStart`,`batteryEnd`,`droneId`,`participant`,`address`,`location`,`deviceLocation`,`startTimeEpoch`,`duration`,`endTimeEpoch`,`startTime`,`endTime`,`timeZoneOffset`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ManualFlightLogState entity) {
        __bindEntity(statement, entity);
      }
    };
    this.__updateAdapterOfManualFlightLogState = new EntityDeletionOrUpdateAdapter<ManualFlightLogState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is both set and matched. Both placeholders receive entity.getId(), so the row
        // keeps its id.
        return "UPDATE OR ABORT `manual_flight_log_state` SET `id` = ?,`userId` = ?,`md5` = ?,`retryCount` = ?,`error` = ?,`status` = ?,`title` = ?,`manualFlightMode` = ?,`batteryId` = ?,`batteryStart` = ?,`batteryEnd` = ?,`droneId` = ?,`participant` = ?,`address` = ?,`location` = ?,`deviceLocation` = ?,`startTimeEpoch` = ?,`duration` = ?,`endTimeEpoch` = ?,`startTime` = ?,`endTime` = ?,`timeZoneOffset` = ?,`notes` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ManualFlightLogState entity) {
        __bindEntity(statement, entity);
        // The 24th placeholder is the WHERE id of the row being updated.
        statement.bindLong(24, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllManualFlightLogState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM manual_flight_log_state";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRetryCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order: the new retryCount, the error (may be NULL), then the row id.
        final String _query = "\n"
                + "        UPDATE manual_flight_log_state\n"
                + "        SET retryCount = ?, error = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInProgressManualFlightForUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The literal must equal what __FlightStatus_enumToString writes for IN_PROCESS, or no row
        // would match.
        final String _query = "\n"
                + "        DELETE FROM manual_flight_log_state\n"
                + "        WHERE userId = ?\n"
                + "        AND status = 'IN_PROCESS'\n"
                + "    ";
        return _query;
      }
    };
  }

  // Binds the 23 entity columns in table order; shared by the insert and the update adapter.
  private void __bindEntity(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ManualFlightLogState entity) {
    // In the insert, nullif(?, 0) turns an id of 0 into NULL. In the update, this sets the id to
    // its current value.
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getUserId());
    // Only md5, error, title, address and notes bind NULL for a null value. Every other column is
    // bound directly.
    if (entity.getMd5() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getMd5());
    }
    statement.bindLong(4, entity.getRetryCount());
    if (entity.getError() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getError());
    }
    // Enums are stored by name, so renaming a constant changes the stored text and breaks reading
    // older rows.
    statement.bindString(6, __FlightStatus_enumToString(entity.getStatus()));
    if (entity.getTitle() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getTitle());
    }
    statement.bindString(8, __ManualFlightMode_enumToString(entity.getManualFlightMode()));
    statement.bindString(9, entity.getBatteryId());
    statement.bindString(10, entity.getBatteryStart());
    statement.bindString(11, entity.getBatteryEnd());
    statement.bindString(12, entity.getDroneId());
    // The participant is stored as the string the ParticipantConverter produces.
    statement.bindString(13, __participantConverter().fromParticipant(entity.getParticipant()));
    if (entity.getAddress() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.getAddress());
    }
    // Both locations go through the same converter, so they share one text format.
    statement.bindString(15, __locationConverter().fromLocation(entity.getLocation()));
    statement.bindString(16, __locationConverter().fromLocation(entity.getDeviceLocation()));
    statement.bindLong(17, entity.getStartTimeEpoch());
    // The duration is stored as an integer from DurationConverter and read back with toDuration.
    statement.bindLong(18, __durationConverter().fromDuration(entity.getDuration()));
    statement.bindLong(19, entity.getEndTimeEpoch());
    statement.bindString(20, entity.getStartTime());
    statement.bindString(21, entity.getEndTime());
    statement.bindLong(22, entity.getTimeZoneOffset());
    if (entity.getNotes() == null) {
      statement.bindNull(23);
    } else {
      statement.bindString(23, entity.getNotes());
    }
  }

  @Override
  public Object insertManualFlightLog(final ManualFlightLogState flightLog,
      final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction executor; the explicit begin/end below
    // wraps the insert itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // An id of 0 binds NULL through nullif, so SQLite assigns the next row id.
          final Long _result = __insertionAdapterOfManualFlightLogState.insertAndReturnId(flightLog);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateManualFlightLog(final ManualFlightLogState flightLog,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A log whose id is not stored updates nothing.
          __updateAdapterOfManualFlightLogState.handle(flightLog);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllManualFlightLogState(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is handed back even if the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllManualFlightLogState.acquire();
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
          __preparedStmtOfDeleteAllManualFlightLogState.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateRetryCount(final long flightLogId, final int retryCount, final String error,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Arguments are bound before the transaction opens. The bound statement is reused until
        // release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetryCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, retryCount);
        _argIndex = 2;
        if (error == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, error);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, flightLogId);
        try {
          __db.beginTransaction();
          try {
            // An id with no row changes nothing and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateRetryCount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteInProgressManualFlightForUser(final String userId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInProgressManualFlightForUser.acquire();
        int _argIndex = 1;
        // Only the user is bound; the status is fixed in the SQL.
        _stmt.bindString(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is the method's result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteInProgressManualFlightForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getManualFlightLogById(final long id,
      final Continuation<? super ManualFlightLogState> $completion) {
    // The query holds no transaction and is read-only; the false flag below runs it off the
    // transaction executor.
    final String _sql = "SELECT * FROM manual_flight_log_state WHERE id = ?";
    // The RoomSQLiteQuery comes from a pool, sized for one argument. It is released in the
    // callable's finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Passed to CoroutinesRoom.execute so the read can be cancelled together with the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ManualFlightLogState>() {
      @Override
      @Nullable
      public ManualFlightLogState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No matching row gives null.
          final ManualFlightLogState _result;
          // Only the first row is read; id is matched exactly.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comBriveviaUavCoreCommonStatesManualFlightLogState(_cursor);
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

  @Override
  public Object getAllManualFlightLogs(
      final Continuation<? super List<ManualFlightLogState>> $completion) {
    // An empty table gives an empty list, not null.
    final String _sql = "SELECT * FROM manual_flight_log_state";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ManualFlightLogState>>() {
      @Override
      @NonNull
      public List<ManualFlightLogState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count, which is then filled in cursor order.
          final List<ManualFlightLogState> _result = new ArrayList<ManualFlightLogState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comBriveviaUavCoreCommonStatesManualFlightLogState(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // status is a plain string here and must match a stored enum name, such as IN_PROCESS.
  @Override
  public Object getInProcessFlightLogForUser(final String userId, final String status,
      final Continuation<? super ManualFlightLogState> $completion) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM manual_flight_log_state\n"
            + "        WHERE userId = ?\n"
            + "        AND status = ?\n"
            + "        ORDER BY id DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ManualFlightLogState>() {
      @Override
      @Nullable
      public ManualFlightLogState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ManualFlightLogState _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comBriveviaUavCoreCommonStatesManualFlightLogState(_cursor);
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

  @Override
  public Object getFlightLogsEligibleForSync(final String userId, final int maxRetries,
      final List<String> statuses,
      final Continuation<? super List<ManualFlightLogState>> $completion) {
    // The IN list gets one placeholder per status, so the statement is built per call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT * ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM manual_flight_log_state");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND status IN (");
    // Example: statuses [FAILED, IN_QUEUE] gives status IN (?,?). There are 4 arguments: userId at
    // 1, the statuses at 2 and 3, and maxRetries at 4.
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND endTimeEpoch IS NOT NULL");
    _stringBuilder.append("\n");
    // A retryCount equal to maxRetries is excluded; with maxRetries 3, only counts 0 to 2 qualify.
    _stringBuilder.append("        AND retryCount < ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    // The log that ended most recently comes first.
    _stringBuilder.append("        ORDER BY endTimeEpoch DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One argument for userId, one for maxRetries, plus one per status. An empty list gives 2,
    // with maxRetries at index 2.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    for (String _item : statuses) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Equals the index the loop stopped at, so maxRetries always takes the last placeholder.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, maxRetries);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ManualFlightLogState>>() {
      @Override
      @NonNull
      public List<ManualFlightLogState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ManualFlightLogState> _result = new ArrayList<ManualFlightLogState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comBriveviaUavCoreCommonStatesManualFlightLogState(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists the converter classes this DAO asks the database for through getTypeConverter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(LocationConverter.class, ParticipantConverter.class, DurationConverter.class);
  }

  // Synchronized so that concurrent reads and writes on executor threads perform the lazy lookup
  // once and share the cached converter.
  private synchronized LocationConverter __locationConverter() {
    if (__locationConverter == null) {
      __locationConverter = __db.getTypeConverter(LocationConverter.class);
    }
    return __locationConverter;
  }

  private synchronized ParticipantConverter __participantConverter() {
    if (__participantConverter == null) {
      __participantConverter = __db.getTypeConverter(ParticipantConverter.class);
    }
    return __participantConverter;
  }

  private synchronized DurationConverter __durationConverter() {
    if (__durationConverter == null) {
      __durationConverter = __db.getTypeConverter(DurationConverter.class);
    }
    return __durationConverter;
  }

  // Used when binding. The default branch throws for any constant outside these five.
  private String __FlightStatus_enumToString(@NonNull final FlightStatus _value) {
    switch (_value) {
      case SUCCESS: return "SUCCESS";
      case FAILED: return "FAILED";
      case IN_QUEUE: return "IN_QUEUE";
      case IN_PROCESS: return "IN_PROCESS";
      case NONE: return "NONE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Used when reading. A stored status outside these five names throws, which fails the whole
  // query.
  private FlightStatus __FlightStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SUCCESS": return FlightStatus.SUCCESS;
      case "FAILED": return FlightStatus.FAILED;
      case "IN_QUEUE": return FlightStatus.IN_QUEUE;
      case "IN_PROCESS": return FlightStatus.IN_PROCESS;
      case "NONE": return FlightStatus.NONE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The default branch throws for any constant outside TIMER and MANUAL.
  private String __ManualFlightMode_enumToString(@NonNull final ManualFlightMode _value) {
    switch (_value) {
      case TIMER: return "TIMER";
      case MANUAL: return "MANUAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // A stored mode other than TIMER or MANUAL throws, which fails the whole query.
  private ManualFlightMode __ManualFlightMode_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "TIMER": return ManualFlightMode.TIMER;
      case "MANUAL": return ManualFlightMode.MANUAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Reads one row into a ManualFlightLogState; every query here selects all columns.
  private ManualFlightLogState __entityCursorConverter_comBriveviaUavCoreCommonStatesManualFlightLogState(
      @NonNull final Cursor cursor) {
    final ManualFlightLogState _entity;
    // Column positions are looked up by name for each row, so the column order of SELECT * does
    // not matter. A missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "md5");
    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
    final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(cursor, "error");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfManualFlightMode = CursorUtil.getColumnIndexOrThrow(cursor, "manualFlightMode");
    final int _cursorIndexOfBatteryId = CursorUtil.getColumnIndexOrThrow(cursor, "batteryId");
    final int _cursorIndexOfBatteryStart = CursorUtil.getColumnIndexOrThrow(cursor, "batteryStart");
    final int _cursorIndexOfBatteryEnd = CursorUtil.getColumnIndexOrThrow(cursor, "batteryEnd");
    final int _cursorIndexOfDroneId = CursorUtil.getColumnIndexOrThrow(cursor, "droneId");
    final int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(cursor, "participant");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
    final int _cursorIndexOfDeviceLocation = CursorUtil.getColumnIndexOrThrow(cursor, "deviceLocation");
    final int _cursorIndexOfStartTimeEpoch = CursorUtil.getColumnIndexOrThrow(cursor, "startTimeEpoch");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
    final int _cursorIndexOfEndTimeEpoch = CursorUtil.getColumnIndexOrThrow(cursor, "endTimeEpoch");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
    final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneOffset");
    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
    // Columns without an isNull check are read straight into their fields; only md5, error, title,
    // address and notes become null.
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final String _tmpUserId;
    _tmpUserId = cursor.getString(_cursorIndexOfUserId);
    final String _tmpMd5;
    if (cursor.isNull(_cursorIndexOfMd5)) {
      _tmpMd5 = null;
    } else {
      _tmpMd5 = cursor.getString(_cursorIndexOfMd5);
    }
    final int _tmpRetryCount;
    _tmpRetryCount = cursor.getInt(_cursorIndexOfRetryCount);
    final String _tmpError;
    if (cursor.isNull(_cursorIndexOfError)) {
      _tmpError = null;
    } else {
      _tmpError = cursor.getString(_cursorIndexOfError);
    }
    final FlightStatus _tmpStatus;
    _tmpStatus = __FlightStatus_stringToEnum(cursor.getString(_cursorIndexOfStatus));
    final String _tmpTitle;
    if (cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final ManualFlightMode _tmpManualFlightMode;
    _tmpManualFlightMode = __ManualFlightMode_stringToEnum(cursor.getString(_cursorIndexOfManualFlightMode));
    final String _tmpBatteryId;
    _tmpBatteryId = cursor.getString(_cursorIndexOfBatteryId);
    final String _tmpBatteryStart;
    _tmpBatteryStart = cursor.getString(_cursorIndexOfBatteryStart);
    final String _tmpBatteryEnd;
    _tmpBatteryEnd = cursor.getString(_cursorIndexOfBatteryEnd);
    final String _tmpDroneId;
    _tmpDroneId = cursor.getString(_cursorIndexOfDroneId);
    final Participant _tmpParticipant;
    // The participant is rebuilt from its stored text by the converter that wrote it.
    _tmpParticipant = __participantConverter().toParticipant(cursor.getString(_cursorIndexOfParticipant));
    final String _tmpAddress;
    if (cursor.isNull(_cursorIndexOfAddress)) {
      _tmpAddress = null;
    } else {
      _tmpAddress = cursor.getString(_cursorIndexOfAddress);
    }
    final Location _tmpLocation;
    // Both locations are decoded with the same converter used when binding.
    _tmpLocation = __locationConverter().toLocation(cursor.getString(_cursorIndexOfLocation));
    final Location _tmpDeviceLocation;
    _tmpDeviceLocation = __locationConverter().toLocation(cursor.getString(_cursorIndexOfDeviceLocation));
    final long _tmpStartTimeEpoch;
    _tmpStartTimeEpoch = cursor.getLong(_cursorIndexOfStartTimeEpoch);
    final Duration _tmpDuration;
    // The duration is read as a long and turned back into a Duration.
    _tmpDuration = __durationConverter().toDuration(cursor.getLong(_cursorIndexOfDuration));
    final long _tmpEndTimeEpoch;
    _tmpEndTimeEpoch = cursor.getLong(_cursorIndexOfEndTimeEpoch);
    final String _tmpStartTime;
    _tmpStartTime = cursor.getString(_cursorIndexOfStartTime);
    final String _tmpEndTime;
    _tmpEndTime = cursor.getString(_cursorIndexOfEndTime);
    final int _tmpTimeZoneOffset;
    _tmpTimeZoneOffset = cursor.getInt(_cursorIndexOfTimeZoneOffset);
    final String _tmpNotes;
    if (cursor.isNull(_cursorIndexOfNotes)) {
      _tmpNotes = null;
    } else {
      _tmpNotes = cursor.getString(_cursorIndexOfNotes);
    }
    // The arguments are positional and must follow ManualFlightLogState's constructor order, which
    // also matches the bind indices 1 to 23.
    _entity = new ManualFlightLogState(_tmpId,_tmpUserId,_tmpMd5,_tmpRetryCount,_tmpError,_tmpStatus,_tmpTitle,_tmpManualFlightMode,_tmpBatteryId,_tmpBatteryStart,_tmpBatteryEnd,_tmpDroneId,_tmpParticipant,_tmpAddress,_tmpLocation,_tmpDeviceLocation,_tmpStartTimeEpoch,_tmpDuration,_tmpEndTimeEpoch,_tmpStartTime,_tmpEndTime,_tmpTimeZoneOffset,_tmpNotes);
    return _entity;
  }
}
