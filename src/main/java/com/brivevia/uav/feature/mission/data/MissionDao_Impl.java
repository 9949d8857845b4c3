/*
 * Stores Mission records in the missions table of a Room database and reads them back, with every
 * query and delete scoped by a userId column. Writes go through one shared insertion adapter whose
 * bind step flattens a Mission into 47 positional columns. Nested Risk, Coordinates and creator
 * Participant values are spread over prefixed columns, and list or object fields are turned into
 * strings by MissionTypeConverters. The three readers rebuild Mission objects by the reverse
 * mapping: one returns at most one row, one returns a Flow that re-queries whenever the missions
 * table changes, and one returns a single list. The converter instance is fetched from the
 * database once and shared by every bind and read.
 */
package com.brivevia.uav.feature.mission.data;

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

import com.brivevia.uav.core.common.models.Approval;
import com.brivevia.uav.core.common.models.Coordinates;
import com.brivevia.uav.core.common.models.Document;
import com.brivevia.uav.core.common.models.Equipment;
import com.brivevia.uav.core.common.models.EventLog;
import com.brivevia.uav.core.common.models.Mission;
import com.brivevia.uav.core.common.models.MissionChecklists;
import com.brivevia.uav.core.common.models.Participant;
import com.brivevia.uav.core.common.models.Risk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionDao_Impl implements MissionDao {
  // Database handle used for transactions, for the pooled and shared statements, and as the source
  // of the MissionTypeConverters instance. It is set once in the constructor and never changed.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insertMission and insertMissions. Both entry
  // points therefore use the same INSERT OR REPLACE statement and the same column binding, and a
  // change to bind() affects both.
  private final EntityInsertionAdapter<Mission> __insertionAdapterOfMission;

  // Not final and starts as null. Only the synchronized accessor __missionTypeConverters() fills
  // it, so every use must go through that accessor; reading the field directly could see null
  // before the first fetch.
  private MissionTypeConverters __missionTypeConverters;

  // Reusable DELETE statement owned by this DAO. Each use must acquire a statement, bind the
  // userId, and release it again, as deleteAllMissions does, so that later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMissions;

  // Prepares the insert adapter and the delete statement up front; neither touches the database
  // until a DAO method runs, so constructing this class does no I/O.
  public MissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMission = new EntityInsertionAdapter<Mission>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing unique or primary key
        // replace the stored row instead of failing, so inserting the same mission again
        // overwrites it. The 47 placeholders match the 47 listed columns one-to-one, and bind()
        // must fill them in exactly this order; adding or moving a column means changing the
        // column list, the placeholder count and bind() together.
        return "INSERT OR REPLACE INTO `missions` (`missionHash`,`userId`,`title`,`startTimeEpoch`,`durationInSeconds`,`distanceAwayInMeters`,`missionThumbnail`,`status`,`status_en`,`participants`,`description`,`additionalRisk`,`addressLine1`,`addressLine2`,`formattedStartTime`,`formattedStartDate`,`timezoneName`,`type`,`operationType`,`operationHeightInFeet`,`operationHeightMaxInFeet`,`autoLinkFlights`,`nearestAirportInMeters`,`exemption`,`missionKML`,`laanc`,`equipment`,`approval`,`documents`,`advisories`,`missionEvents`,`allowMobileMissionControl`,`autoOpenChecklist`,`postMissionChecklistComplete`,`postMissionChecklistHash`,`checklists`,`risk_score`,`risk_rating`,`risk_rating_en`,`coord_latitude`,`coord_longitude`,`createdBy_identifier`,`createdBy_name`,`createdBy_profileImage`,`createdBy_role`,`createdBy_colorHex`,`createdBy_registrationNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 47 from one Mission by 1-based index. Columns written with
      // bindString or bindLong and no null check (hash, userId, title, start time, duration,
      // status, participants, documents, the three booleans) expect the entity to supply a value.
      // Every other column writes SQL NULL when its getter or converter returns null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Mission entity) {
        // Index 1 is the first column of the list above; SQLite parameter numbering starts at 1,
        // not 0.
        statement.bindString(1, entity.getMissionHash());
        statement.bindString(2, entity.getUserId());
        statement.bindString(3, entity.getTitle());
        // The start time is stored as a 64-bit integer, while duration is an int that bindLong
        // widens to long; the readers narrow it back with getInt.
        statement.bindLong(4, entity.getStartTimeEpoch());
        statement.bindLong(5, entity.getDurationInSeconds());
        // Pattern used for each nullable field: a null getter value becomes SQL NULL, anything
        // else is unboxed and bound with its type. Here a distance of 1250.5 binds as the REAL
        // 1250.5 in column 6.
        if (entity.getDistanceAwayInMeters() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDistanceAwayInMeters());
        }
        if (entity.getMissionThumbnail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMissionThumbnail());
        }
        // Status is bound without a null check, unlike status_en in column 9 just below, so only
        // the English variant may be missing.
        statement.bindString(8, entity.getStatus());
        if (entity.getStatus_en() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStatus_en());
        }
        // The participants list is serialized to one string by the converter and bound as text
        // with no null check, so this code expects the converter to return a string for every
        // mission.
        statement.bindString(10, __missionTypeConverters().fromParticipants(entity.getParticipants()));
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDescription());
        }
        if (entity.getAdditionalRisk() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAdditionalRisk());
        }
        if (entity.getAddressLine1() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAddressLine1());
        }
        if (entity.getAddressLine2() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAddressLine2());
        }
        if (entity.getFormattedStartTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFormattedStartTime());
        }
        if (entity.getFormattedStartDate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFormattedStartDate());
        }
        if (entity.getTimezoneName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTimezoneName());
        }
        if (entity.getType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getType());
        }
        if (entity.getOperationType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getOperationType());
        }
        // Nullable Integer heights, auto-link flag and airport distance are unboxed and bound as
        // 64-bit integers; for example a height of 400 binds the integer 400 to column 20, and
        // null binds NULL.
        if (entity.getOperationHeightInFeet() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getOperationHeightInFeet());
        }
        if (entity.getOperationHeightMaxInFeet() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getOperationHeightMaxInFeet());
        }
        if (entity.getAutoLinkFlights() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getAutoLinkFlights());
        }
        if (entity.getNearestAirportInMeters() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getNearestAirportInMeters());
        }
        if (entity.getExemption() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getExemption());
        }
        if (entity.getMissionKML() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getMissionKML());
        }
        if (entity.getLaanc() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLaanc());
        }
        // Equipment is converted first and the resulting string is null-checked, so a converter
        // that returns null stores SQL NULL; the same converter-then-check pattern is used for
        // approval, event logs and checklists.
        final String _tmp = __missionTypeConverters().fromEquipment(entity.getEquipment());
        if (_tmp == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp);
        }
        final String _tmp_1 = __missionTypeConverters().fromApproval(entity.getApproval());
        if (_tmp_1 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_1);
        }
        // Documents go through the converter and are bound with no null check, matching
        // participants rather than the null-checked converted fields around it.
        statement.bindString(29, __missionTypeConverters().fromDocuments(entity.getDocuments()));
        if (entity.getAdvisories() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getAdvisories());
        }
        // Event logs are stored in column 31 only as the converter's string form; there is no
        // separate table for them in this statement.
        final String _tmp_2 = __missionTypeConverters().fromEventLogList(entity.getMissionEvents());
        if (_tmp_2 == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmp_2);
        }
        // Booleans are stored as the integers 1 or 0. For example allowMobileMissionControl true
        // binds 1 to column 32; the readers turn any nonzero value back into true, so 1 and 2
        // would both read as true.
        final int _tmp_3 = entity.getAllowMobileMissionControl() ? 1 : 0;
        statement.bindLong(32, _tmp_3);
        final int _tmp_4 = entity.getAutoOpenChecklist() ? 1 : 0;
        statement.bindLong(33, _tmp_4);
        final int _tmp_5 = entity.getPostMissionChecklistComplete() ? 1 : 0;
        statement.bindLong(34, _tmp_5);
        if (entity.getPostMissionChecklistHash() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getPostMissionChecklistHash());
        }
        final String _tmp_6 = __missionTypeConverters().fromChecklists(entity.getChecklists());
        if (_tmp_6 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_6);
        }
        // Risk is an embedded value spread over risk_score, risk_rating and risk_rating_en. A null
        // Risk writes NULL to all three, which is the one shape the readers turn back into a null
        // Risk.
        final Risk _tmpRisk = entity.getRisk();
        if (_tmpRisk != null) {
          if (_tmpRisk.getScore() == null) {
            statement.bindNull(37);
          } else {
            // The score is a nullable Integer, so a Risk may be stored with only its ratings and a
            // NULL score.
            statement.bindLong(37, _tmpRisk.getScore());
          }
          if (_tmpRisk.getRating() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpRisk.getRating());
          }
          if (_tmpRisk.getRating_en() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpRisk.getRating_en());
          }
        } else {
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
        }
        // Coordinates are flattened into coord_latitude and coord_longitude as primitive doubles;
        // a null Coordinates writes NULL to both, which the readers map back to null.
        final Coordinates _tmpCoordinates = entity.getCoordinates();
        if (_tmpCoordinates != null) {
          statement.bindDouble(40, _tmpCoordinates.getLatitude());
          statement.bindDouble(41, _tmpCoordinates.getLongitude());
        } else {
          statement.bindNull(40);
          statement.bindNull(41);
        }
        // The creator is flattened into six createdBy_ columns. Identifier, name, profile image
        // and role are bound without null checks, while color and registration may be NULL. A null
        // creator writes NULL to all six, the shape the readers treat as no creator.
        final Participant _tmpCreatedBy = entity.getCreatedBy();
        if (_tmpCreatedBy != null) {
          statement.bindString(42, _tmpCreatedBy.getIdentifier());
          statement.bindString(43, _tmpCreatedBy.getName());
          statement.bindString(44, _tmpCreatedBy.getProfileImage());
          statement.bindString(45, _tmpCreatedBy.getRole());
          if (_tmpCreatedBy.getColor() == null) {
            statement.bindNull(46);
          } else {
            statement.bindString(46, _tmpCreatedBy.getColor());
          }
          if (_tmpCreatedBy.getRegistration() == null) {
            statement.bindNull(47);
          } else {
            statement.bindString(47, _tmpCreatedBy.getRegistration());
          }
        } else {
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
        }
      }
    };
    this.__preparedStmtOfDeleteAllMissions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every mission row for one user; the single placeholder is bound to the userId at
        // each call.
        final String _query = "DELETE FROM missions WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertMissions(final List<Mission> missions, final Continuation<? super Unit> $completion) {
    // Writes the whole list in one transaction, so a batch of, for example, 20 missions commits
    // together. The true flag tells CoroutinesRoom this is a write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMission.insert(missions);
          // The success mark must follow the insert and precede endTransaction. If insert throws,
          // the finally still ends the transaction without the mark, so none of the batch is
          // committed and the exception reaches the caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMission(final Mission mission, final Continuation<? super Unit> $completion) {
    // Single-entity form of insertMissions: the same adapter and statement, and the same
    // commit-or-roll-back transaction around one row.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMission.insert(mission);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceAllMissions(final String userId, final List<Mission> missions,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default replaceAllMissions body inside one withTransaction block,
    // passing this instance as the DAO so the calls that body makes run against these methods. Any
    // writes it makes through this DAO share that transaction and commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MissionDao.DefaultImpls.replaceAllMissions(MissionDao_Impl.this, userId, missions, __cont), $completion);
  }

  @Override
  public Object deleteAllMissions(final String userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the outer try and released in its finally, so it
        // returns to the SharedSQLiteStatement even if binding succeeds and the delete then
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMissions.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // Deletes all rows whose userId matches. When no row matches the update affects zero
            // rows and the call still returns normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // The transaction is ended inside the outer try, so it always closes before the
            // statement is released.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllMissions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMissionByHash(final String userId, final String missionHash,
      final Continuation<? super Mission> $completion) {
    // At most one row is read. If the same user and hash somehow matched several rows, LIMIT 1
    // returns just one of them, and no match gives a null result.
    final String _sql = "SELECT * FROM missions WHERE userId = ? AND missionHash = ? LIMIT 1";
    // Takes a pooled query object sized for 2 arguments. It is released in the finally below after
    // the cursor closes, because this query runs only once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // Parameter 2 carries the hash, matching the second placeholder in the WHERE clause; the order
    // of the binds must follow the order of the placeholders.
    _argIndex = 2;
    _statement.bindString(_argIndex, missionHash);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read that is not wrapped in a transaction; the cancellation
    // signal created above is handed to CoroutinesRoom.execute with the work.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Mission>() {
      @Override
      @Nullable
      public Mission call() throws Exception {
        // The false argument asks DBUtil.query not to copy the cursor, and the null argument
        // passes no cancellation signal at this level.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow fails the whole call if a column is missing, so these names must
          // stay in step with the table and with the INSERT column list.
          final int _cursorIndexOfMissionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "missionHash");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfStartTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeEpoch");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfDistanceAwayInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceAwayInMeters");
          final int _cursorIndexOfMissionThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "missionThumbnail");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusEn = CursorUtil.getColumnIndexOrThrow(_cursor, "status_en");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAdditionalRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalRisk");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
          final int _cursorIndexOfFormattedStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedStartTime");
          final int _cursorIndexOfFormattedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedStartDate");
          final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
          final int _cursorIndexOfOperationHeightInFeet = CursorUtil.getColumnIndexOrThrow(_cursor, "operationHeightInFeet");
          final int _cursorIndexOfOperationHeightMaxInFeet = CursorUtil.getColumnIndexOrThrow(_cursor, "operationHeightMaxInFeet");
          final int _cursorIndexOfAutoLinkFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLinkFlights");
          final int _cursorIndexOfNearestAirportInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestAirportInMeters");
          final int _cursorIndexOfExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "exemption");
          final int _cursorIndexOfMissionKML = CursorUtil.getColumnIndexOrThrow(_cursor, "missionKML");
          final int _cursorIndexOfLaanc = CursorUtil.getColumnIndexOrThrow(_cursor, "laanc");
          final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
          final int _cursorIndexOfApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "approval");
          final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
          final int _cursorIndexOfAdvisories = CursorUtil.getColumnIndexOrThrow(_cursor, "advisories");
          final int _cursorIndexOfMissionEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "missionEvents");
          final int _cursorIndexOfAllowMobileMissionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "allowMobileMissionControl");
          final int _cursorIndexOfAutoOpenChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "autoOpenChecklist");
          final int _cursorIndexOfPostMissionChecklistComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "postMissionChecklistComplete");
          final int _cursorIndexOfPostMissionChecklistHash = CursorUtil.getColumnIndexOrThrow(_cursor, "postMissionChecklistHash");
          final int _cursorIndexOfChecklists = CursorUtil.getColumnIndexOrThrow(_cursor, "checklists");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_score");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_rating");
          final int _cursorIndexOfRatingEn = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_rating_en");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coord_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coord_longitude");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_name");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_profileImage");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_role");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_colorHex");
          final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_registrationNumber");
          final Mission _result;
          // moveToFirst returns false on an empty cursor, which leads to the null result in the
          // else branch.
          if (_cursor.moveToFirst()) {
            final String _tmpMissionHash;
            // Columns that are always bound are read with plain getters; nullable ones are checked
            // with isNull first so that a NULL becomes a Java null rather than a default number or
            // string.
            _tmpMissionHash = _cursor.getString(_cursorIndexOfMissionHash);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpStartTimeEpoch;
            _tmpStartTimeEpoch = _cursor.getLong(_cursorIndexOfStartTimeEpoch);
            final int _tmpDurationInSeconds;
            // Duration was bound as a long but is narrowed back with getInt, so only values that
            // fit an int read back unchanged.
            _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
            final Double _tmpDistanceAwayInMeters;
            if (_cursor.isNull(_cursorIndexOfDistanceAwayInMeters)) {
              _tmpDistanceAwayInMeters = null;
            } else {
              _tmpDistanceAwayInMeters = _cursor.getDouble(_cursorIndexOfDistanceAwayInMeters);
            }
            final String _tmpMissionThumbnail;
            if (_cursor.isNull(_cursorIndexOfMissionThumbnail)) {
              _tmpMissionThumbnail = null;
            } else {
              _tmpMissionThumbnail = _cursor.getString(_cursorIndexOfMissionThumbnail);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpStatus_en;
            if (_cursor.isNull(_cursorIndexOfStatusEn)) {
              _tmpStatus_en = null;
            } else {
              _tmpStatus_en = _cursor.getString(_cursorIndexOfStatusEn);
            }
            final List<Participant> _tmpParticipants;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfParticipants);
            // The raw participants text is handed to the converter without a null check, in line
            // with how it was written.
            _tmpParticipants = __missionTypeConverters().toParticipants(_tmp);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAdditionalRisk;
            if (_cursor.isNull(_cursorIndexOfAdditionalRisk)) {
              _tmpAdditionalRisk = null;
            } else {
              _tmpAdditionalRisk = _cursor.getString(_cursorIndexOfAdditionalRisk);
            }
            final String _tmpAddressLine1;
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null;
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            }
            final String _tmpAddressLine2;
            if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
              _tmpAddressLine2 = null;
            } else {
              _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            }
            final String _tmpFormattedStartTime;
            if (_cursor.isNull(_cursorIndexOfFormattedStartTime)) {
              _tmpFormattedStartTime = null;
            } else {
              _tmpFormattedStartTime = _cursor.getString(_cursorIndexOfFormattedStartTime);
            }
            final String _tmpFormattedStartDate;
            if (_cursor.isNull(_cursorIndexOfFormattedStartDate)) {
              _tmpFormattedStartDate = null;
            } else {
              _tmpFormattedStartDate = _cursor.getString(_cursorIndexOfFormattedStartDate);
            }
            final String _tmpTimezoneName;
            if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
              _tmpTimezoneName = null;
            } else {
              _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpOperationType;
            if (_cursor.isNull(_cursorIndexOfOperationType)) {
              _tmpOperationType = null;
            } else {
              _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
            }
            final Integer _tmpOperationHeightInFeet;
            if (_cursor.isNull(_cursorIndexOfOperationHeightInFeet)) {
              _tmpOperationHeightInFeet = null;
            } else {
              _tmpOperationHeightInFeet = _cursor.getInt(_cursorIndexOfOperationHeightInFeet);
            }
            final Integer _tmpOperationHeightMaxInFeet;
            if (_cursor.isNull(_cursorIndexOfOperationHeightMaxInFeet)) {
              _tmpOperationHeightMaxInFeet = null;
            } else {
              _tmpOperationHeightMaxInFeet = _cursor.getInt(_cursorIndexOfOperationHeightMaxInFeet);
            }
            final Integer _tmpAutoLinkFlights;
            if (_cursor.isNull(_cursorIndexOfAutoLinkFlights)) {
              _tmpAutoLinkFlights = null;
            } else {
              _tmpAutoLinkFlights = _cursor.getInt(_cursorIndexOfAutoLinkFlights);
            }
            final Integer _tmpNearestAirportInMeters;
            if (_cursor.isNull(_cursorIndexOfNearestAirportInMeters)) {
              _tmpNearestAirportInMeters = null;
            } else {
              _tmpNearestAirportInMeters = _cursor.getInt(_cursorIndexOfNearestAirportInMeters);
            }
            final String _tmpExemption;
            if (_cursor.isNull(_cursorIndexOfExemption)) {
              _tmpExemption = null;
            } else {
              _tmpExemption = _cursor.getString(_cursorIndexOfExemption);
            }
            final String _tmpMissionKML;
            if (_cursor.isNull(_cursorIndexOfMissionKML)) {
              _tmpMissionKML = null;
            } else {
              _tmpMissionKML = _cursor.getString(_cursorIndexOfMissionKML);
            }
            final String _tmpLaanc;
            if (_cursor.isNull(_cursorIndexOfLaanc)) {
              _tmpLaanc = null;
            } else {
              _tmpLaanc = _cursor.getString(_cursorIndexOfLaanc);
            }
            // Equipment is decoded only when text is present; a NULL column skips the converter
            // and yields a null Equipment directly. Approval below follows the same rule.
            final Equipment _tmpEquipment;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEquipment)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEquipment);
            }
            if (_tmp_1 == null) {
              _tmpEquipment = null;
            } else {
              _tmpEquipment = __missionTypeConverters().toEquipment(_tmp_1);
            }
            final Approval _tmpApproval;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfApproval)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfApproval);
            }
            if (_tmp_2 == null) {
              _tmpApproval = null;
            } else {
              _tmpApproval = __missionTypeConverters().toApproval(_tmp_2);
            }
            final List<Document> _tmpDocuments;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDocuments);
            // Documents, like participants, go straight from getString to the converter with no
            // null check.
            _tmpDocuments = __missionTypeConverters().toDocuments(_tmp_3);
            final String _tmpAdvisories;
            if (_cursor.isNull(_cursorIndexOfAdvisories)) {
              _tmpAdvisories = null;
            } else {
              _tmpAdvisories = _cursor.getString(_cursorIndexOfAdvisories);
            }
            final List<EventLog> _tmpMissionEvents;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMissionEvents)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMissionEvents);
            }
            // Unlike equipment and approval, the event-log text is handed to the converter even
            // when the column was NULL, so the converter decides what a missing value becomes.
            // Checklists below are handled the same way.
            _tmpMissionEvents = __missionTypeConverters().toEventLogList(_tmp_4);
            final boolean _tmpAllowMobileMissionControl;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAllowMobileMissionControl);
            // Any nonzero integer reads as true: stored 1 gives true, 0 gives false.
            _tmpAllowMobileMissionControl = _tmp_5 != 0;
            final boolean _tmpAutoOpenChecklist;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoOpenChecklist);
            _tmpAutoOpenChecklist = _tmp_6 != 0;
            final boolean _tmpPostMissionChecklistComplete;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPostMissionChecklistComplete);
            _tmpPostMissionChecklistComplete = _tmp_7 != 0;
            final String _tmpPostMissionChecklistHash;
            if (_cursor.isNull(_cursorIndexOfPostMissionChecklistHash)) {
              _tmpPostMissionChecklistHash = null;
            } else {
              _tmpPostMissionChecklistHash = _cursor.getString(_cursorIndexOfPostMissionChecklistHash);
            }
            final MissionChecklists _tmpChecklists;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfChecklists)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfChecklists);
            }
            _tmpChecklists = __missionTypeConverters().toChecklists(_tmp_8);
            final Risk _tmpRisk;
            // A Risk is built when at least one of its three columns is non-NULL; only all three
            // NULL gives a null Risk. For example score 3 with both ratings NULL becomes Risk(3,
            // null, null), keeping a partly filled Risk distinct from no Risk.
            if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfRatingEn))) {
              final Integer _tmpScore;
              if (_cursor.isNull(_cursorIndexOfScore)) {
                _tmpScore = null;
              } else {
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              }
              final String _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getString(_cursorIndexOfRating);
              }
              final String _tmpRating_en;
              if (_cursor.isNull(_cursorIndexOfRatingEn)) {
                _tmpRating_en = null;
              } else {
                _tmpRating_en = _cursor.getString(_cursorIndexOfRatingEn);
              }
              _tmpRisk = new Risk(_tmpScore,_tmpRating,_tmpRating_en);
            } else {
              _tmpRisk = null;
            }
            final Coordinates _tmpCoordinates;
            // Coordinates are built unless both columns are NULL, and both values are then read as
            // primitive doubles.
            if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpCoordinates = new Coordinates(_tmpLatitude,_tmpLongitude);
            } else {
              _tmpCoordinates = null;
            }
            final Participant _tmpCreatedBy;
            // The creator is null only when all six createdBy_ columns are NULL. A row with, for
            // example, only the color set still produces a Participant, with the other fields read
            // as stored.
            if (!(_cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfProfileImage) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfRegistration))) {
              final String _tmpIdentifier;
              _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpProfileImage;
              _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
              final String _tmpRole;
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              final String _tmpRegistration;
              if (_cursor.isNull(_cursorIndexOfRegistration)) {
                _tmpRegistration = null;
              } else {
                _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
              }
              _tmpCreatedBy = new Participant(_tmpIdentifier,_tmpName,_tmpProfileImage,_tmpRole,_tmpColor,_tmpRegistration);
            } else {
              _tmpCreatedBy = null;
            }
            // The constructor's argument order is not the column order: Risk sits after status_en,
            // Coordinates after the address lines, and the creator after laanc. These positional
            // arguments must follow Mission's constructor, not the INSERT list.
            _result = new Mission(_tmpMissionHash,_tmpUserId,_tmpTitle,_tmpStartTimeEpoch,_tmpDurationInSeconds,_tmpDistanceAwayInMeters,_tmpMissionThumbnail,_tmpStatus,_tmpStatus_en,_tmpRisk,_tmpParticipants,_tmpDescription,_tmpAdditionalRisk,_tmpAddressLine1,_tmpAddressLine2,_tmpCoordinates,_tmpFormattedStartTime,_tmpFormattedStartDate,_tmpTimezoneName,_tmpType,_tmpOperationType,_tmpOperationHeightInFeet,_tmpOperationHeightMaxInFeet,_tmpAutoLinkFlights,_tmpNearestAirportInMeters,_tmpExemption,_tmpMissionKML,_tmpLaanc,_tmpCreatedBy,_tmpEquipment,_tmpApproval,_tmpDocuments,_tmpAdvisories,_tmpMissionEvents,_tmpAllowMobileMissionControl,_tmpAutoOpenChecklist,_tmpPostMissionChecklistComplete,_tmpPostMissionChecklistHash,_tmpChecklists);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in the finally covers a found row,
          // an empty result and an exception thrown while mapping.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Mission>> getAllMissions(final String userId) {
    // The same user filter as getAllMissionsOnce, with no ORDER BY, so the list order is whatever
    // SQLite returns.
    final String _sql = "SELECT * FROM missions WHERE userId = ?";
    // The query is acquired and bound once, outside the Callable, and reused on every re-run of
    // the Flow; that is why it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // CoroutinesRoom.createFlow runs the Callable when the Flow is collected and again each time
    // the missions table is invalidated by a write, so each emission is a complete fresh list for
    // the user. Only the missions table is observed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"missions"}, new Callable<List<Mission>>() {
      @Override
      @NonNull
      public List<Mission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMissionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "missionHash");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfStartTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeEpoch");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfDistanceAwayInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceAwayInMeters");
          final int _cursorIndexOfMissionThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "missionThumbnail");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusEn = CursorUtil.getColumnIndexOrThrow(_cursor, "status_en");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAdditionalRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalRisk");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
          final int _cursorIndexOfFormattedStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedStartTime");
          final int _cursorIndexOfFormattedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedStartDate");
          final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
          final int _cursorIndexOfOperationHeightInFeet = CursorUtil.getColumnIndexOrThrow(_cursor, "operationHeightInFeet");
          final int _cursorIndexOfOperationHeightMaxInFeet = CursorUtil.getColumnIndexOrThrow(_cursor, "operationHeightMaxInFeet");
          final int _cursorIndexOfAutoLinkFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLinkFlights");
          final int _cursorIndexOfNearestAirportInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestAirportInMeters");
          final int _cursorIndexOfExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "exemption");
          final int _cursorIndexOfMissionKML = CursorUtil.getColumnIndexOrThrow(_cursor, "missionKML");
          final int _cursorIndexOfLaanc = CursorUtil.getColumnIndexOrThrow(_cursor, "laanc");
          final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
          final int _cursorIndexOfApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "approval");
          final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
          final int _cursorIndexOfAdvisories = CursorUtil.getColumnIndexOrThrow(_cursor, "advisories");
          final int _cursorIndexOfMissionEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "missionEvents");
          final int _cursorIndexOfAllowMobileMissionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "allowMobileMissionControl");
          final int _cursorIndexOfAutoOpenChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "autoOpenChecklist");
          final int _cursorIndexOfPostMissionChecklistComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "postMissionChecklistComplete");
          final int _cursorIndexOfPostMissionChecklistHash = CursorUtil.getColumnIndexOrThrow(_cursor, "postMissionChecklistHash");
          final int _cursorIndexOfChecklists = CursorUtil.getColumnIndexOrThrow(_cursor, "checklists");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_score");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_rating");
          final int _cursorIndexOfRatingEn = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_rating_en");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coord_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coord_longitude");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_name");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_profileImage");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_role");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_colorHex");
          final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_registrationNumber");
          // The list is presized to the cursor's row count, for example capacity 5 for five
          // matching missions. With no matching rows the result is an empty list, never null.
          final List<Mission> _result = new ArrayList<Mission>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while (_cursor.moveToNext()) {
            final Mission _item;
            final String _tmpMissionHash;
            // Each row is mapped with the same null rules as getMissionByHash; a change to the
            // column mapping must be made in all three readers.
            _tmpMissionHash = _cursor.getString(_cursorIndexOfMissionHash);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpStartTimeEpoch;
            _tmpStartTimeEpoch = _cursor.getLong(_cursorIndexOfStartTimeEpoch);
            final int _tmpDurationInSeconds;
            _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
            final Double _tmpDistanceAwayInMeters;
            if (_cursor.isNull(_cursorIndexOfDistanceAwayInMeters)) {
              _tmpDistanceAwayInMeters = null;
            } else {
              _tmpDistanceAwayInMeters = _cursor.getDouble(_cursorIndexOfDistanceAwayInMeters);
            }
            final String _tmpMissionThumbnail;
            if (_cursor.isNull(_cursorIndexOfMissionThumbnail)) {
              _tmpMissionThumbnail = null;
            } else {
              _tmpMissionThumbnail = _cursor.getString(_cursorIndexOfMissionThumbnail);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpStatus_en;
            if (_cursor.isNull(_cursorIndexOfStatusEn)) {
              _tmpStatus_en = null;
            } else {
              _tmpStatus_en = _cursor.getString(_cursorIndexOfStatusEn);
            }
            final List<Participant> _tmpParticipants;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfParticipants);
            _tmpParticipants = __missionTypeConverters().toParticipants(_tmp);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAdditionalRisk;
            if (_cursor.isNull(_cursorIndexOfAdditionalRisk)) {
              _tmpAdditionalRisk = null;
            } else {
              _tmpAdditionalRisk = _cursor.getString(_cursorIndexOfAdditionalRisk);
            }
            final String _tmpAddressLine1;
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null;
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            }
            final String _tmpAddressLine2;
            if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
              _tmpAddressLine2 = null;
            } else {
              _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            }
            final String _tmpFormattedStartTime;
            if (_cursor.isNull(_cursorIndexOfFormattedStartTime)) {
              _tmpFormattedStartTime = null;
            } else {
              _tmpFormattedStartTime = _cursor.getString(_cursorIndexOfFormattedStartTime);
            }
            final String _tmpFormattedStartDate;
            if (_cursor.isNull(_cursorIndexOfFormattedStartDate)) {
              _tmpFormattedStartDate = null;
            } else {
              _tmpFormattedStartDate = _cursor.getString(_cursorIndexOfFormattedStartDate);
            }
            final String _tmpTimezoneName;
            if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
              _tmpTimezoneName = null;
            } else {
              _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpOperationType;
            if (_cursor.isNull(_cursorIndexOfOperationType)) {
              _tmpOperationType = null;
            } else {
              _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
            }
            final Integer _tmpOperationHeightInFeet;
            if (_cursor.isNull(_cursorIndexOfOperationHeightInFeet)) {
              _tmpOperationHeightInFeet = null;
            } else {
              _tmpOperationHeightInFeet = _cursor.getInt(_cursorIndexOfOperationHeightInFeet);
            }
            final Integer _tmpOperationHeightMaxInFeet;
            if (_cursor.isNull(_cursorIndexOfOperationHeightMaxInFeet)) {
              _tmpOperationHeightMaxInFeet = null;
            } else {
              _tmpOperationHeightMaxInFeet = _cursor.getInt(_cursorIndexOfOperationHeightMaxInFeet);
            }
            final Integer _tmpAutoLinkFlights;
            if (_cursor.isNull(_cursorIndexOfAutoLinkFlights)) {
              _tmpAutoLinkFlights = null;
            } else {
              _tmpAutoLinkFlights = _cursor.getInt(_cursorIndexOfAutoLinkFlights);
            }
            final Integer _tmpNearestAirportInMeters;
            if (_cursor.isNull(_cursorIndexOfNearestAirportInMeters)) {
              _tmpNearestAirportInMeters = null;
            } else {
              _tmpNearestAirportInMeters = _cursor.getInt(_cursorIndexOfNearestAirportInMeters);
            }
            final String _tmpExemption;
            if (_cursor.isNull(_cursorIndexOfExemption)) {
              _tmpExemption = null;
            } else {
              _tmpExemption = _cursor.getString(_cursorIndexOfExemption);
            }
            final String _tmpMissionKML;
            if (_cursor.isNull(_cursorIndexOfMissionKML)) {
              _tmpMissionKML = null;
            } else {
              _tmpMissionKML = _cursor.getString(_cursorIndexOfMissionKML);
            }
            final String _tmpLaanc;
            if (_cursor.isNull(_cursorIndexOfLaanc)) {
              _tmpLaanc = null;
            } else {
              _tmpLaanc = _cursor.getString(_cursorIndexOfLaanc);
            }
            final Equipment _tmpEquipment;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEquipment)) {
              // A NULL equipment column yields a null Equipment without calling the converter;
              // present text is decoded.
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEquipment);
            }
            if (_tmp_1 == null) {
              _tmpEquipment = null;
            } else {
              _tmpEquipment = __missionTypeConverters().toEquipment(_tmp_1);
            }
            final Approval _tmpApproval;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfApproval)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfApproval);
            }
            if (_tmp_2 == null) {
              _tmpApproval = null;
            } else {
              _tmpApproval = __missionTypeConverters().toApproval(_tmp_2);
            }
            final List<Document> _tmpDocuments;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDocuments);
            _tmpDocuments = __missionTypeConverters().toDocuments(_tmp_3);
            final String _tmpAdvisories;
            if (_cursor.isNull(_cursorIndexOfAdvisories)) {
              _tmpAdvisories = null;
            } else {
              _tmpAdvisories = _cursor.getString(_cursorIndexOfAdvisories);
            }
            final List<EventLog> _tmpMissionEvents;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMissionEvents)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMissionEvents);
            }
            // The event-log converter receives the possibly-null text unchanged, as in the other
            // readers.
            _tmpMissionEvents = __missionTypeConverters().toEventLogList(_tmp_4);
            final boolean _tmpAllowMobileMissionControl;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAllowMobileMissionControl);
            _tmpAllowMobileMissionControl = _tmp_5 != 0;
            final boolean _tmpAutoOpenChecklist;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoOpenChecklist);
            _tmpAutoOpenChecklist = _tmp_6 != 0;
            final boolean _tmpPostMissionChecklistComplete;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPostMissionChecklistComplete);
            _tmpPostMissionChecklistComplete = _tmp_7 != 0;
            final String _tmpPostMissionChecklistHash;
            if (_cursor.isNull(_cursorIndexOfPostMissionChecklistHash)) {
              _tmpPostMissionChecklistHash = null;
            } else {
              _tmpPostMissionChecklistHash = _cursor.getString(_cursorIndexOfPostMissionChecklistHash);
            }
            final MissionChecklists _tmpChecklists;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfChecklists)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfChecklists);
            }
            _tmpChecklists = __missionTypeConverters().toChecklists(_tmp_8);
            final Risk _tmpRisk;
            // The same all-three-NULL test decides whether this row gets a Risk object.
            if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfRatingEn))) {
              final Integer _tmpScore;
              if (_cursor.isNull(_cursorIndexOfScore)) {
                _tmpScore = null;
              } else {
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              }
              final String _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getString(_cursorIndexOfRating);
              }
              final String _tmpRating_en;
              if (_cursor.isNull(_cursorIndexOfRatingEn)) {
                _tmpRating_en = null;
              } else {
                _tmpRating_en = _cursor.getString(_cursorIndexOfRatingEn);
              }
              _tmpRisk = new Risk(_tmpScore,_tmpRating,_tmpRating_en);
            } else {
              _tmpRisk = null;
            }
            final Coordinates _tmpCoordinates;
            if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpCoordinates = new Coordinates(_tmpLatitude,_tmpLongitude);
            } else {
              _tmpCoordinates = null;
            }
            final Participant _tmpCreatedBy;
            // The creator is rebuilt unless all six of its columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfProfileImage) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfRegistration))) {
              final String _tmpIdentifier;
              _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpProfileImage;
              _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
              final String _tmpRole;
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              final String _tmpRegistration;
              if (_cursor.isNull(_cursorIndexOfRegistration)) {
                _tmpRegistration = null;
              } else {
                _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
              }
              _tmpCreatedBy = new Participant(_tmpIdentifier,_tmpName,_tmpProfileImage,_tmpRole,_tmpColor,_tmpRegistration);
            } else {
              _tmpCreatedBy = null;
            }
            // Same positional argument order as in getMissionByHash, which follows Mission's
            // constructor.
            _item = new Mission(_tmpMissionHash,_tmpUserId,_tmpTitle,_tmpStartTimeEpoch,_tmpDurationInSeconds,_tmpDistanceAwayInMeters,_tmpMissionThumbnail,_tmpStatus,_tmpStatus_en,_tmpRisk,_tmpParticipants,_tmpDescription,_tmpAdditionalRisk,_tmpAddressLine1,_tmpAddressLine2,_tmpCoordinates,_tmpFormattedStartTime,_tmpFormattedStartDate,_tmpTimezoneName,_tmpType,_tmpOperationType,_tmpOperationHeightInFeet,_tmpOperationHeightMaxInFeet,_tmpAutoLinkFlights,_tmpNearestAirportInMeters,_tmpExemption,_tmpMissionKML,_tmpLaanc,_tmpCreatedBy,_tmpEquipment,_tmpApproval,_tmpDocuments,_tmpAdvisories,_tmpMissionEvents,_tmpAllowMobileMissionControl,_tmpAutoOpenChecklist,_tmpPostMissionChecklistComplete,_tmpPostMissionChecklistHash,_tmpChecklists);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays open because the Flow
          // may run this Callable again.
          _cursor.close();
        }
      }

      // Releases the shared query only when this Callable is garbage collected, after the Flow
      // that holds it is no longer referenced, so the release time depends on the garbage
      // collector rather than on any explicit call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllMissionsOnce(final String userId,
      final Continuation<? super List<Mission>> $completion) {
    // Same query as getAllMissions, but it runs once and does not observe later changes to the
    // table.
    final String _sql = "SELECT * FROM missions WHERE userId = ?";
    // Pooled query for one argument; unlike the Flow version it is released in the finally below
    // after this single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a non-transactional read through CoroutinesRoom.execute, and the cancellation signal
    // is passed in the same way as in getMissionByHash.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Mission>>() {
      @Override
      @NonNull
      public List<Mission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The columns are again resolved by name, so the readers do not depend on where SELECT *
          // places each column.
          final int _cursorIndexOfMissionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "missionHash");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfStartTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeEpoch");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfDistanceAwayInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceAwayInMeters");
          final int _cursorIndexOfMissionThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "missionThumbnail");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusEn = CursorUtil.getColumnIndexOrThrow(_cursor, "status_en");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAdditionalRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalRisk");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
          final int _cursorIndexOfFormattedStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedStartTime");
          final int _cursorIndexOfFormattedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedStartDate");
          final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
          final int _cursorIndexOfOperationHeightInFeet = CursorUtil.getColumnIndexOrThrow(_cursor, "operationHeightInFeet");
          final int _cursorIndexOfOperationHeightMaxInFeet = CursorUtil.getColumnIndexOrThrow(_cursor, "operationHeightMaxInFeet");
          final int _cursorIndexOfAutoLinkFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLinkFlights");
          final int _cursorIndexOfNearestAirportInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestAirportInMeters");
          final int _cursorIndexOfExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "exemption");
          final int _cursorIndexOfMissionKML = CursorUtil.getColumnIndexOrThrow(_cursor, "missionKML");
          final int _cursorIndexOfLaanc = CursorUtil.getColumnIndexOrThrow(_cursor, "laanc");
          final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
          final int _cursorIndexOfApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "approval");
          final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
          final int _cursorIndexOfAdvisories = CursorUtil.getColumnIndexOrThrow(_cursor, "advisories");
          final int _cursorIndexOfMissionEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "missionEvents");
          final int _cursorIndexOfAllowMobileMissionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "allowMobileMissionControl");
          final int _cursorIndexOfAutoOpenChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "autoOpenChecklist");
          final int _cursorIndexOfPostMissionChecklistComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "postMissionChecklistComplete");
          final int _cursorIndexOfPostMissionChecklistHash = CursorUtil.getColumnIndexOrThrow(_cursor, "postMissionChecklistHash");
          final int _cursorIndexOfChecklists = CursorUtil.getColumnIndexOrThrow(_cursor, "checklists");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_score");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_rating");
          final int _cursorIndexOfRatingEn = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_rating_en");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coord_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coord_longitude");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_name");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_profileImage");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_role");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_colorHex");
          final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_registrationNumber");
          // Presized from the row count; no matching rows gives an empty list.
          final List<Mission> _result = new ArrayList<Mission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Mission _item;
            final String _tmpMissionHash;
            _tmpMissionHash = _cursor.getString(_cursorIndexOfMissionHash);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpStartTimeEpoch;
            _tmpStartTimeEpoch = _cursor.getLong(_cursorIndexOfStartTimeEpoch);
            final int _tmpDurationInSeconds;
            _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
            final Double _tmpDistanceAwayInMeters;
            if (_cursor.isNull(_cursorIndexOfDistanceAwayInMeters)) {
              _tmpDistanceAwayInMeters = null;
            } else {
              _tmpDistanceAwayInMeters = _cursor.getDouble(_cursorIndexOfDistanceAwayInMeters);
            }
            final String _tmpMissionThumbnail;
            if (_cursor.isNull(_cursorIndexOfMissionThumbnail)) {
              _tmpMissionThumbnail = null;
            } else {
              _tmpMissionThumbnail = _cursor.getString(_cursorIndexOfMissionThumbnail);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpStatus_en;
            if (_cursor.isNull(_cursorIndexOfStatusEn)) {
              _tmpStatus_en = null;
            } else {
              _tmpStatus_en = _cursor.getString(_cursorIndexOfStatusEn);
            }
            final List<Participant> _tmpParticipants;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfParticipants);
            // Participants are decoded for every row with no null check, as in the other readers.
            _tmpParticipants = __missionTypeConverters().toParticipants(_tmp);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAdditionalRisk;
            if (_cursor.isNull(_cursorIndexOfAdditionalRisk)) {
              _tmpAdditionalRisk = null;
            } else {
              _tmpAdditionalRisk = _cursor.getString(_cursorIndexOfAdditionalRisk);
            }
            final String _tmpAddressLine1;
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null;
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            }
            final String _tmpAddressLine2;
            if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
              _tmpAddressLine2 = null;
            } else {
              _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            }
            final String _tmpFormattedStartTime;
            if (_cursor.isNull(_cursorIndexOfFormattedStartTime)) {
              _tmpFormattedStartTime = null;
            } else {
              _tmpFormattedStartTime = _cursor.getString(_cursorIndexOfFormattedStartTime);
            }
            final String _tmpFormattedStartDate;
            if (_cursor.isNull(_cursorIndexOfFormattedStartDate)) {
              _tmpFormattedStartDate = null;
            } else {
              _tmpFormattedStartDate = _cursor.getString(_cursorIndexOfFormattedStartDate);
            }
            final String _tmpTimezoneName;
            if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
              _tmpTimezoneName = null;
            } else {
              _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpOperationType;
            if (_cursor.isNull(_cursorIndexOfOperationType)) {
              _tmpOperationType = null;
            } else {
              _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
            }
            final Integer _tmpOperationHeightInFeet;
            if (_cursor.isNull(_cursorIndexOfOperationHeightInFeet)) {
              _tmpOperationHeightInFeet = null;
            } else {
              _tmpOperationHeightInFeet = _cursor.getInt(_cursorIndexOfOperationHeightInFeet);
            }
            final Integer _tmpOperationHeightMaxInFeet;
            if (_cursor.isNull(_cursorIndexOfOperationHeightMaxInFeet)) {
              _tmpOperationHeightMaxInFeet = null;
            } else {
              _tmpOperationHeightMaxInFeet = _cursor.getInt(_cursorIndexOfOperationHeightMaxInFeet);
            }
            final Integer _tmpAutoLinkFlights;
            if (_cursor.isNull(_cursorIndexOfAutoLinkFlights)) {
              _tmpAutoLinkFlights = null;
            } else {
              _tmpAutoLinkFlights = _cursor.getInt(_cursorIndexOfAutoLinkFlights);
            }
            final Integer _tmpNearestAirportInMeters;
            if (_cursor.isNull(_cursorIndexOfNearestAirportInMeters)) {
              _tmpNearestAirportInMeters = null;
            } else {
              _tmpNearestAirportInMeters = _cursor.getInt(_cursorIndexOfNearestAirportInMeters);
            }
            final String _tmpExemption;
            if (_cursor.isNull(_cursorIndexOfExemption)) {
              _tmpExemption = null;
            } else {
              _tmpExemption = _cursor.getString(_cursorIndexOfExemption);
            }
            final String _tmpMissionKML;
            if (_cursor.isNull(_cursorIndexOfMissionKML)) {
              _tmpMissionKML = null;
            } else {
              _tmpMissionKML = _cursor.getString(_cursorIndexOfMissionKML);
            }
            final String _tmpLaanc;
            if (_cursor.isNull(_cursorIndexOfLaanc)) {
              _tmpLaanc = null;
            } else {
              _tmpLaanc = _cursor.getString(_cursorIndexOfLaanc);
            }
            final Equipment _tmpEquipment;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEquipment)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEquipment);
            }
            if (_tmp_1 == null) {
              _tmpEquipment = null;
            } else {
              // Equipment is decoded only when the column holds text, and NULL gives null.
              _tmpEquipment = __missionTypeConverters().toEquipment(_tmp_1);
            }
            final Approval _tmpApproval;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfApproval)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfApproval);
            }
            if (_tmp_2 == null) {
              _tmpApproval = null;
            } else {
              _tmpApproval = __missionTypeConverters().toApproval(_tmp_2);
            }
            final List<Document> _tmpDocuments;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDocuments);
            _tmpDocuments = __missionTypeConverters().toDocuments(_tmp_3);
            final String _tmpAdvisories;
            if (_cursor.isNull(_cursorIndexOfAdvisories)) {
              _tmpAdvisories = null;
            } else {
              _tmpAdvisories = _cursor.getString(_cursorIndexOfAdvisories);
            }
            final List<EventLog> _tmpMissionEvents;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMissionEvents)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMissionEvents);
            }
            // The possibly-null event-log text goes to the converter unchanged.
            _tmpMissionEvents = __missionTypeConverters().toEventLogList(_tmp_4);
            final boolean _tmpAllowMobileMissionControl;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAllowMobileMissionControl);
            _tmpAllowMobileMissionControl = _tmp_5 != 0;
            final boolean _tmpAutoOpenChecklist;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoOpenChecklist);
            _tmpAutoOpenChecklist = _tmp_6 != 0;
            final boolean _tmpPostMissionChecklistComplete;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPostMissionChecklistComplete);
            // The post-mission checklist flag reads 0 as false and any other value as true.
            _tmpPostMissionChecklistComplete = _tmp_7 != 0;
            final String _tmpPostMissionChecklistHash;
            if (_cursor.isNull(_cursorIndexOfPostMissionChecklistHash)) {
              _tmpPostMissionChecklistHash = null;
            } else {
              _tmpPostMissionChecklistHash = _cursor.getString(_cursorIndexOfPostMissionChecklistHash);
            }
            final MissionChecklists _tmpChecklists;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfChecklists)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfChecklists);
            }
            _tmpChecklists = __missionTypeConverters().toChecklists(_tmp_8);
            final Risk _tmpRisk;
            // A Risk is created unless score and both ratings are all NULL.
            if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfRatingEn))) {
              final Integer _tmpScore;
              if (_cursor.isNull(_cursorIndexOfScore)) {
                _tmpScore = null;
              } else {
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              }
              final String _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getString(_cursorIndexOfRating);
              }
              final String _tmpRating_en;
              if (_cursor.isNull(_cursorIndexOfRatingEn)) {
                _tmpRating_en = null;
              } else {
                _tmpRating_en = _cursor.getString(_cursorIndexOfRatingEn);
              }
              _tmpRisk = new Risk(_tmpScore,_tmpRating,_tmpRating_en);
            } else {
              _tmpRisk = null;
            }
            final Coordinates _tmpCoordinates;
            // Coordinates are null only when both latitude and longitude are NULL.
            if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpCoordinates = new Coordinates(_tmpLatitude,_tmpLongitude);
            } else {
              _tmpCoordinates = null;
            }
            final Participant _tmpCreatedBy;
            // The creator is null only when all six createdBy_ columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfProfileImage) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfRegistration))) {
              final String _tmpIdentifier;
              _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpProfileImage;
              _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
              final String _tmpRole;
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              final String _tmpRegistration;
              if (_cursor.isNull(_cursorIndexOfRegistration)) {
                _tmpRegistration = null;
              } else {
                _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
              }
              _tmpCreatedBy = new Participant(_tmpIdentifier,_tmpName,_tmpProfileImage,_tmpRole,_tmpColor,_tmpRegistration);
            } else {
              _tmpCreatedBy = null;
            }
            // Arguments follow Mission's constructor order, the same as in the other two readers.
            _item = new Mission(_tmpMissionHash,_tmpUserId,_tmpTitle,_tmpStartTimeEpoch,_tmpDurationInSeconds,_tmpDistanceAwayInMeters,_tmpMissionThumbnail,_tmpStatus,_tmpStatus_en,_tmpRisk,_tmpParticipants,_tmpDescription,_tmpAdditionalRisk,_tmpAddressLine1,_tmpAddressLine2,_tmpCoordinates,_tmpFormattedStartTime,_tmpFormattedStartDate,_tmpTimezoneName,_tmpType,_tmpOperationType,_tmpOperationHeightInFeet,_tmpOperationHeightMaxInFeet,_tmpAutoLinkFlights,_tmpNearestAirportInMeters,_tmpExemption,_tmpMissionKML,_tmpLaanc,_tmpCreatedBy,_tmpEquipment,_tmpApproval,_tmpDocuments,_tmpAdvisories,_tmpMissionEvents,_tmpAllowMobileMissionControl,_tmpAutoOpenChecklist,_tmpPostMissionChecklistComplete,_tmpPostMissionChecklistHash,_tmpChecklists);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both freed here, whether the mapping finished or
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists the converter class that must be registered on the database; __missionTypeConverters()
  // asks getTypeConverter for this same class.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(MissionTypeConverters.class);
  }

  // Fetched lazily from the database on first use.
  private synchronized MissionTypeConverters __missionTypeConverters() {
    // The method is synchronized, so the null check and the assignment happen as one step;
    // concurrent callers share one fetched instance instead of each calling getTypeConverter.
    if (__missionTypeConverters == null) {
      __missionTypeConverters = __db.getTypeConverter(MissionTypeConverters.class);
    }
    // After the first call this returns the cached instance without going back to the database.
    return __missionTypeConverters;
  }
}
