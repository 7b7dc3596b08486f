/*
 * Stores and reads DiscountSubmission rows in the discount_submissions SQLite table through Room,
 * turning each entity into 21 column values and back again. The constructor builds five reusable
 * statements that share one database handle and one JsonConverter: a replacing insert, an ignoring
 * insert, an update and a delete keyed on id plus isMySubmission, and a bulk delete keyed on
 * serviceId plus isMySubmission. Writers bind fields by position in the column order of the SQL
 * text. Readers look columns up by name, rebuild the entity, and throw when a required converted
 * field comes back null. The two blocking writers run their own transaction on the caller's
 * thread, suspending calls go through CoroutinesRoom, and reads come back as a one-shot value, a
 * Flow or a PagingSource.
 */
package app.messages;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.paging.LimitOffsetPagingSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.DiscountSubmission;
import com.ixretec.ixretec.api.model.WorkflowStatus;
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep;
import com.ixretec.ixretec.api.model.WorkflowTransition;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every statement here is tied to the database passed to the constructor, so one instance serves
 * exactly one database. The adapters hold prepared SQL plus bind logic and are reused across calls
 * rather than rebuilt per call.
 */
public final class DiscountSubmissionDaoImpl implements DiscountSubmissionDao {
  /**
   * Used for transactions, statement preparation, cursor queries and change tracking in every
   * method below.
   */
  private final RoomDatabase database;
  /**
   * One converter instance is shared by all bind and read code. A column written with one of its
   * to-text or to-number methods is read back with the corresponding parse method of this same
   * object.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * Backs insertSubmissions. With INSERT OR REPLACE, a new row whose key conflicts with an
   * existing row deletes that row and takes its place instead of failing.
   */
  private final EntityInsertionAdapter<DiscountSubmission> insertReplaceAdapter;

  /**
   * Backs insertSubmissionIgnore. With INSERT OR IGNORE, a conflicting new row is dropped without
   * an error and the stored row stays as it was.
   */
  private final EntityInsertionAdapter<DiscountSubmission> insertIgnoreAdapter;

  /**
   * Backs updateSubmission. It binds all 21 columns and then the same entity's id and
   * isMySubmission again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<DiscountSubmission> updateAdapter;

  /**
   * Used by deleteSubmission. The row is matched on both id and isMySubmission, as in updateAdapter.
   */
  private final EntityDeletionOrUpdateAdapter<DiscountSubmission> deletionAdapter;

  /**
   * Backs deleteSubmissions. Being a shared statement, it must be acquired, bound and released on
   * every call, and deleteSubmissions does that in order.
   */
  private final SharedSQLiteStatement deleteAdapter;

  public DiscountSubmissionDaoImpl(RoomDatabase database) {
    this.database = database;
    // Parameter positions 1 to 21 follow the column list in the SQL text. The bind method must
    // keep that order, or values land in the wrong columns without any error.
    this.insertReplaceAdapter = new EntityInsertionAdapter<DiscountSubmission>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `discount_submissions` (`id`,`serviceId`,`fromMember`,`fromMemberId`,`createdAt`,`expirationDate`,`title`,`description`,`terms`,`favoriteCount`,`isFavorite`,`isNew`,`lastActivity`,`replyCount`,`hasReplied`,`status`,`transitions`,`isAssigned`,`approvalFlow`,`permissions`,`isMySubmission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable strings and converter results bind as SQL NULL when null. Booleans bind as 1 or
      // 0, and counts bind as plain integers.
      @Override
      protected void bind(SupportSQLiteStatement stmt, DiscountSubmission entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getServiceId());
        }
        // fromMember is not a link to another table; it is stored as the converter's JSON text for
        // the whole Company object.
        final String _tmp = DiscountSubmissionDaoImpl.this.converters.companyToJson(entity.getFromMember());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (entity.getFromMemberId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getFromMemberId());
        }
        // createdAt and expirationDate are stored as the converter's text form of an
        // OffsetDateTime. lastActivity below is stored as a number through dateToLong, so the two
        // kinds of time column need different parse calls on read.
        final String _tmp_1 = DiscountSubmissionDaoImpl.this.converters.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = DiscountSubmissionDaoImpl.this.converters.offsetDateTimeToString(entity.getExpirationDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getDescription());
        }
        if (entity.getTerms() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getTerms());
        }
        stmt.bindLong(10, entity.getFavoriteCount());
        // Booleans are stored as 1 or 0. Readers treat any non-zero value as true, so a stored 2
        // would also read back as true.
        final int _tmp_3 = entity.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.isNew() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // A null result from dateToLong binds NULL. The readers reject a null lastActivity,
        // though, so such a row can be written but not read back.
        final Long _tmp_5 = DiscountSubmissionDaoImpl.this.converters.dateToLong(entity.getLastActivity());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        stmt.bindLong(14, entity.getReplyCount());
        final int _tmp_6 = entity.getHasReplied() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        // A null status is stored as NULL. Any other value is stored by name through
        // __WorkflowStatus_toStatusName; for example, IN_PROGRESS becomes the text "IN_PROGRESS".
        if (entity.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, DiscountSubmissionDaoImpl.this.__WorkflowStatus_toStatusName(entity.getStatus()));
        }
        // Transitions, approval flow and permissions are each serialized into one JSON text
        // column. On read, transitions and permissions must parse back non-null, while
        // approvalFlow may be null.
        final String _tmp_7 = DiscountSubmissionDaoImpl.this.converters.workflowTransitionListToJson(entity.getTransitions());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        final int _tmp_8 = entity.isAssigned() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        final String _tmp_9 = DiscountSubmissionDaoImpl.this.converters.approvalStepListToJson(entity.getApprovalFlow());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        final String _tmp_10 = DiscountSubmissionDaoImpl.this.converters.stringListToJson(entity.getPermissions());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        // The isMySubmission flag is stored on every row. Updates, single deletes, bulk deletes
        // and paged reads all filter on it, so it must be set correctly before insert.
        final int _tmp_11 = entity.isMySubmission() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
      }
    };
    // Binds exactly as insertReplaceAdapter does, position for position; only the conflict clause
    // in the SQL differs. Any change to the column set has to be made in both adapters.
    this.insertIgnoreAdapter = new EntityInsertionAdapter<DiscountSubmission>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `discount_submissions` (`id`,`serviceId`,`fromMember`,`fromMemberId`,`createdAt`,`expirationDate`,`title`,`description`,`terms`,`favoriteCount`,`isFavorite`,`isNew`,`lastActivity`,`replyCount`,`hasReplied`,`status`,`transitions`,`isAssigned`,`approvalFlow`,`permissions`,`isMySubmission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DiscountSubmission entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getServiceId());
        }
        final String _tmp = DiscountSubmissionDaoImpl.this.converters.companyToJson(entity.getFromMember());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (entity.getFromMemberId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getFromMemberId());
        }
        final String _tmp_1 = DiscountSubmissionDaoImpl.this.converters.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = DiscountSubmissionDaoImpl.this.converters.offsetDateTimeToString(entity.getExpirationDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getDescription());
        }
        if (entity.getTerms() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getTerms());
        }
        stmt.bindLong(10, entity.getFavoriteCount());
        final int _tmp_3 = entity.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.isNew() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final Long _tmp_5 = DiscountSubmissionDaoImpl.this.converters.dateToLong(entity.getLastActivity());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        stmt.bindLong(14, entity.getReplyCount());
        final int _tmp_6 = entity.getHasReplied() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        if (entity.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, DiscountSubmissionDaoImpl.this.__WorkflowStatus_toStatusName(entity.getStatus()));
        }
        final String _tmp_7 = DiscountSubmissionDaoImpl.this.converters.workflowTransitionListToJson(entity.getTransitions());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        final int _tmp_8 = entity.isAssigned() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        final String _tmp_9 = DiscountSubmissionDaoImpl.this.converters.approvalStepListToJson(entity.getApprovalFlow());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        final String _tmp_10 = DiscountSubmissionDaoImpl.this.converters.stringListToJson(entity.getPermissions());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        final int _tmp_11 = entity.isMySubmission() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DiscountSubmission>(database) {
      @Override
      protected String createQuery() {
        // The WHERE clause matches the entity's own id and flag, so only a row with both the same
        // id and the same flag is touched. For example, an entity with id "a" and isMySubmission
        // false updates row ('a', 0) and leaves ('a', 1) alone. With no match, nothing is written
        // and no error follows.
        return "UPDATE OR ABORT `discount_submissions` SET `id` = ?,`serviceId` = ?,`fromMember` = ?,`fromMemberId` = ?,`createdAt` = ?,`expirationDate` = ?,`title` = ?,`description` = ?,`terms` = ?,`favoriteCount` = ?,`isFavorite` = ?,`isNew` = ?,`lastActivity` = ?,`replyCount` = ?,`hasReplied` = ?,`status` = ?,`transitions` = ?,`isAssigned` = ?,`approvalFlow` = ?,`permissions` = ?,`isMySubmission` = ? WHERE `id` = ? AND `isMySubmission` = ?";
      }

      // The first 21 positions repeat the insert binding. On a constraint violation, OR ABORT
      // makes the statement fail and throw instead of being skipped.
      @Override
      protected void bind(SupportSQLiteStatement stmt, DiscountSubmission entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getServiceId());
        }
        final String _tmp = DiscountSubmissionDaoImpl.this.converters.companyToJson(entity.getFromMember());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (entity.getFromMemberId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getFromMemberId());
        }
        final String _tmp_1 = DiscountSubmissionDaoImpl.this.converters.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = DiscountSubmissionDaoImpl.this.converters.offsetDateTimeToString(entity.getExpirationDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getDescription());
        }
        if (entity.getTerms() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getTerms());
        }
        stmt.bindLong(10, entity.getFavoriteCount());
        final int _tmp_3 = entity.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.isNew() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final Long _tmp_5 = DiscountSubmissionDaoImpl.this.converters.dateToLong(entity.getLastActivity());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        stmt.bindLong(14, entity.getReplyCount());
        final int _tmp_6 = entity.getHasReplied() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        if (entity.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, DiscountSubmissionDaoImpl.this.__WorkflowStatus_toStatusName(entity.getStatus()));
        }
        final String _tmp_7 = DiscountSubmissionDaoImpl.this.converters.workflowTransitionListToJson(entity.getTransitions());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        final int _tmp_8 = entity.isAssigned() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        final String _tmp_9 = DiscountSubmissionDaoImpl.this.converters.approvalStepListToJson(entity.getApprovalFlow());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        final String _tmp_10 = DiscountSubmissionDaoImpl.this.converters.stringListToJson(entity.getPermissions());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        final int _tmp_11 = entity.isMySubmission() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        // Positions 22 and 23 repeat the id and flag already bound at 1 and 21, this time for the
        // WHERE clause. Because both come from the same entity, an update cannot move a row to a
        // new id or flip its flag.
        if (entity.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getId());
        }
        final int _tmp_12 = entity.isMySubmission() ? 1 : 0;
        stmt.bindLong(23, _tmp_12);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DiscountSubmission>(database) {
      @Override
      protected String createQuery() {
        // Only the key values are bound. Every other field of the passed entity is ignored when
        // choosing the row to delete.
        return "DELETE FROM `discount_submissions` WHERE `id` = ? AND `isMySubmission` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DiscountSubmission entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        // The flag is bound as 1 or 0, matching how inserts store it. A null id binds NULL, and
        // `id = NULL` never matches in SQL, so nothing is deleted.
        stmt.bindLong(2, entity.isMySubmission() ? 1 : 0);
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        // Unlike deletionAdapter, this removes every row with one serviceId and flag value,
        // whatever their ids.
        final String _query = "DELETE FROM discount_submissions WHERE serviceId = ? AND isMySubmission = ?";
        return _query;
      }
    };
  }

  /**
   * Returns a Flow that re-runs the query whenever Room sees a change to discount_submissions and
   * emits the rebuilt entity. It emits null when no row has that id. A null id binds NULL, which
   * never matches, so such a flow only ever emits null.
   */
  @Override
  public Flow<DiscountSubmission> observeSubmission(String id) {
    final String _sql = "SELECT * FROM discount_submissions WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false argument runs each query outside a transaction. The table-name array is what Room
    // watches to decide when to re-run the callable.
    return CoroutinesRoom.createFlow(database, false, new String[] {"discount_submissions"}, new Callable<DiscountSubmission>() {
      @Override
      public DiscountSubmission call() throws Exception {
        // call never runs _statement.release(), so every run uses the same bound statement. Only the
        // cursor is closed per run.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name, so SELECT * may return columns in any order. A
          // column missing from the table throws here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMember");
          final int _cursorIndexOfFromMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMemberId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteCount");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
          final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(_cursor, "transitions");
          final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
          final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalFlow");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "isMySubmission");
          final DiscountSubmission _result;
          // Only the first row is read. Since the query filters on id, more than one row could
          // come back only if the same id is stored under both flag values.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final Company _tmpFromMember;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFromMember)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFromMember);
            }
            // fromMember may be null: whatever parseCompany returns goes into the entity without a
            // check.
            _tmpFromMember = converters.parseCompany(_tmp);
            final String _tmpFromMemberId;
            if (_cursor.isNull(_cursorIndexOfFromMemberId)) {
              _tmpFromMemberId = null;
            } else {
              _tmpFromMemberId = _cursor.getString(_cursorIndexOfFromMemberId);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // createdAt is required. Whatever the cause, a null result from parseOffsetDateTime
            // makes the whole read throw IllegalStateException instead of emitting a partly filled
            // entity.
            final OffsetDateTime _tmp_2 = converters.parseOffsetDateTime(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_2;
            }
            final OffsetDateTime _tmpExpirationDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            // Unlike createdAt, expirationDate is passed through even when it parses to null.
            _tmpExpirationDate = converters.parseOffsetDateTime(_tmp_3);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTerms;
            if (_cursor.isNull(_cursorIndexOfTerms)) {
              _tmpTerms = null;
            } else {
              _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
            }
            final int _tmpFavoriteCount;
            _tmpFavoriteCount = _cursor.getInt(_cursorIndexOfFavoriteCount);
            final boolean _tmpIsFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_4 != 0;
            final boolean _tmpIsNew;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_5 != 0;
            final Date _tmpLastActivity;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastActivity);
            }
            // lastActivity is read as a number and turned into a Date. A null Date from longToDate
            // aborts the read with IllegalStateException.
            final Date _tmp_7 = converters.longToDate(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpLastActivity = _tmp_7;
            }
            final int _tmpReplyCount;
            _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            final boolean _tmpHasReplied;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHasReplied);
            _tmpHasReplied = _tmp_8 != 0;
            final WorkflowStatus _tmpStatus;
            final String _tmp_9;
            // There is no isNull check before this read. __WorkflowStatus_fromStatusName turns a
            // null string into a null status, and any text outside its ten names into
            // IllegalArgumentException.
            _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = DiscountSubmissionDaoImpl.this.__WorkflowStatus_fromStatusName(_tmp_9);
            final List<WorkflowTransition> _tmpTransitions;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTransitions)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTransitions);
            }
            final List<WorkflowTransition> _tmp_11;
            // Transitions must parse to a non-null list, or the read throws IllegalStateException.
            _tmp_11 = converters.parseWorkflowTransitionList(_tmp_10);
            if (_tmp_11 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
            } else {
              _tmpTransitions = _tmp_11;
            }
            final boolean _tmpIsAssigned;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsAssigned);
            _tmpIsAssigned = _tmp_12 != 0;
            final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfApprovalFlow)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfApprovalFlow);
            }
            // approvalFlow is passed through even when null, unlike transitions and permissions.
            _tmpApprovalFlow = converters.parseWorkflowSubjectApprovalStepList(_tmp_13);
            final List<String> _tmpPermissions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmp_15;
            // Permissions must parse to a non-null list, or the read throws IllegalStateException.
            _tmp_15 = converters.parseStringList(_tmp_14);
            if (_tmp_15 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPermissions = _tmp_15;
            }
            final boolean _tmpIsMySubmission;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsMySubmission);
            _tmpIsMySubmission = _tmp_16 != 0;
            // The arguments follow the same field order as the column list used by the insert
            // statements.
            _result = new DiscountSubmission(_tmpId,_tmpServiceId,_tmpFromMember,_tmpFromMemberId,_tmpCreatedAt,_tmpExpirationDate,_tmpTitle,_tmpDescription,_tmpTerms,_tmpFavoriteCount,_tmpIsFavorite,_tmpIsNew,_tmpLastActivity,_tmpReplyCount,_tmpHasReplied,_tmpStatus,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpPermissions,_tmpIsMySubmission);
          } else {
            // A missing row is not an error here; the flow simply emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement goes back to Room's query pool only when this callable is finalized,
      // because every re-run of the flow needs it still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking delete of all rows for one serviceId and flag. For example, ("s1", true) binds "s1"
   * and 1, removing the caller's own submissions for s1 while leaving rows stored with flag 0. A
   * null serviceId deletes nothing, since `serviceId = NULL` never matches.
   */
  @Override
  public void deleteSubmissions(String serviceId, boolean isMySubmission) {
    // Room throws here when the caller is inside a suspending transaction, so this blocking method
    // must be called outside one.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    int _argIndex = 1;
    if (serviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    final int _tmp = isMySubmission ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Binding happens before the transaction begins, and only the delete runs inside it.
    // setTransactionSuccessful is reached only if executeUpdateDelete did not throw, so a failure
    // rolls back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Runs after endTransaction even on failure, handing the shared statement back so the next
      // deleteSubmissions call can acquire it.
      deleteAdapter.release(_stmt);
    }
  }

  /**
   * One-shot suspending lookup that resolves to the id when a row with that id exists, and to null
   * otherwise. This makes it usable as an existence check. A null id always resolves to null.
   */
  @Override
  public Object getSubmissionId(String id, Continuation<? super String> continuation) {
    // Only the id column is selected, and LIMIT 1 stops after the first match, even if the id is
    // stored under both flag values.
    final String _sql = "SELECT id FROM discount_submissions WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal is passed into the query, so cancelling the calling coroutine can stop the SQLite
    // read part-way.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction surrounds this single read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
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
          // Released right after its single run, unlike observeSubmission's statement, because
          // this callable never runs again.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking batch insert through the REPLACE statement. All entities are written inside one
   * transaction, so a failure part-way leaves none of the batch committed. An empty list commits a
   * transaction that writes nothing.
   */
  @Override
  public void insertSubmissions(List<DiscountSubmission> submissions) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each entity is bound and executed in list order. With REPLACE, a later duplicate key in
      // the same list overwrites an earlier one.
      insertReplaceAdapter.insert(submissions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Builds a paging source over rows that match both serviceId and the flag. A null serviceId
   * binds NULL and so yields no rows.
   */
  @Override
  public PagingSource<Integer, DiscountSubmission> getPagedSubmissions(String serviceId,
      boolean isMySubmission) {
    // The query has no ORDER BY, so rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM discount_submissions WHERE serviceId = ? AND isMySubmission = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    final int _tmp = isMySubmission ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The statement is bound once here and handed to the paging source together with the database
    // and the table name.
    return new WatchedLimitOffsetPagingSource<DiscountSubmission>(_statement, database, "discount_submissions") {
      @Override
      protected List<DiscountSubmission> convertRows(Cursor _cursor) {
        // convertRows receives the cursor for one page, and the column positions are looked up by
        // name again for every page.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
        final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMember");
        final int _cursorIndexOfFromMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMemberId");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
        final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteCount");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
        final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
        final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(_cursor, "transitions");
        final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
        final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalFlow");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "isMySubmission");
        // The list is sized to the page's row count. Each row goes through the same required and
        // nullable checks as observeSubmission, so one bad row makes the whole page load fail.
        final List<DiscountSubmission> _result = new ArrayList<DiscountSubmission>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DiscountSubmission _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpServiceId;
          if (_cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
          }
          final Company _tmpFromMember;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFromMember)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFromMember);
          }
          _tmpFromMember = DiscountSubmissionDaoImpl.this.converters.parseCompany(_tmp);
          final String _tmpFromMemberId;
          if (_cursor.isNull(_cursorIndexOfFromMemberId)) {
            _tmpFromMemberId = null;
          } else {
            _tmpFromMemberId = _cursor.getString(_cursorIndexOfFromMemberId);
          }
          final OffsetDateTime _tmpCreatedAt;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final OffsetDateTime _tmp_2 = DiscountSubmissionDaoImpl.this.converters.parseOffsetDateTime(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
          } else {
            _tmpCreatedAt = _tmp_2;
          }
          final OffsetDateTime _tmpExpirationDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfExpirationDate);
          }
          _tmpExpirationDate = DiscountSubmissionDaoImpl.this.converters.parseOffsetDateTime(_tmp_3);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpTerms;
          if (_cursor.isNull(_cursorIndexOfTerms)) {
            _tmpTerms = null;
          } else {
            _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
          }
          final int _tmpFavoriteCount;
          _tmpFavoriteCount = _cursor.getInt(_cursorIndexOfFavoriteCount);
          final boolean _tmpIsFavorite;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_4 != 0;
          final boolean _tmpIsNew;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsNew);
          _tmpIsNew = _tmp_5 != 0;
          final Date _tmpLastActivity;
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfLastActivity)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfLastActivity);
          }
          final Date _tmp_7 = DiscountSubmissionDaoImpl.this.converters.longToDate(_tmp_6);
          if (_tmp_7 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpLastActivity = _tmp_7;
          }
          final int _tmpReplyCount;
          _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
          final boolean _tmpHasReplied;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfHasReplied);
          _tmpHasReplied = _tmp_8 != 0;
          final WorkflowStatus _tmpStatus;
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = DiscountSubmissionDaoImpl.this.__WorkflowStatus_fromStatusName(_tmp_9);
          final List<WorkflowTransition> _tmpTransitions;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfTransitions)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfTransitions);
          }
          final List<WorkflowTransition> _tmp_11;
          _tmp_11 = DiscountSubmissionDaoImpl.this.converters.parseWorkflowTransitionList(_tmp_10);
          if (_tmp_11 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
          } else {
            _tmpTransitions = _tmp_11;
          }
          final boolean _tmpIsAssigned;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsAssigned);
          _tmpIsAssigned = _tmp_12 != 0;
          final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfApprovalFlow)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfApprovalFlow);
          }
          _tmpApprovalFlow = DiscountSubmissionDaoImpl.this.converters.parseWorkflowSubjectApprovalStepList(_tmp_13);
          final List<String> _tmpPermissions;
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfPermissions);
          }
          final List<String> _tmp_15;
          _tmp_15 = DiscountSubmissionDaoImpl.this.converters.parseStringList(_tmp_14);
          if (_tmp_15 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          } else {
            _tmpPermissions = _tmp_15;
          }
          final boolean _tmpIsMySubmission;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfIsMySubmission);
          _tmpIsMySubmission = _tmp_16 != 0;
          _item = new DiscountSubmission(_tmpId,_tmpServiceId,_tmpFromMember,_tmpFromMemberId,_tmpCreatedAt,_tmpExpirationDate,_tmpTitle,_tmpDescription,_tmpTerms,_tmpFavoriteCount,_tmpIsFavorite,_tmpIsNew,_tmpLastActivity,_tmpReplyCount,_tmpHasReplied,_tmpStatus,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpPermissions,_tmpIsMySubmission);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Suspending single insert that resolves to the new row id. Under IGNORE, a conflicting row is
   * left as it was, and Room reports -1 in place of an id.
   */
  @Override
  public Object insertSubmissionIgnore(DiscountSubmission submission, Continuation<? super Long> continuation)
       {
    // The true argument runs the callable on Room's transaction executor. The callable still opens
    // and commits its own transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // setTransactionSuccessful runs only after the insert returns, so an exception from the
          // bind or the insert rolls back before it propagates.
          final Long _result = insertIgnoreAdapter.insertAndReturnId(submission);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending delete of the single row with the entity's id and flag. If no row matches, it
   * completes normally with nothing removed.
   */
  @Override
  public Object deleteSubmission(DiscountSubmission selectedDiscount, Continuation<? super Unit> continuation) 
       {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The count of deleted rows that handle returns is not used, so callers cannot tell
          // whether a row was actually removed.
          deletionAdapter.handle(selectedDiscount);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending update that writes every column from the entity. A field left null in the entity
   * overwrites the stored value with NULL, or makes the update abort if the column forbids NULL.
   */
  @Override
  public Object updateSubmission(DiscountSubmission updatedDiscount, Continuation<? super Unit> continuation) 
       {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // As with the delete, the affected-row count from handle is discarded, and a
          // non-matching entity completes silently.
          updateAdapter.handle(updatedDiscount);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Maps each of the ten listed statuses to its own name, which is the text stored in the status
   * column. It must stay the exact inverse of __WorkflowStatus_fromStatusName, or stored rows stop
   * reading back.
   */
  private String __WorkflowStatus_toStatusName(WorkflowStatus _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case APPROVED: {
          return "APPROVED";
        }
        case DECLINED: {
          return "DECLINED";
        }
        case PENDING: {
          return "PENDING";
        }
        case CANCELLED: {
          return "CANCELLED";
        }
        case USER_INPUT: {
          return "USER_INPUT";
        }
        case OPEN: {
          return "OPEN";
        }
        case IN_PROGRESS: {
          return "IN_PROGRESS";
        }
        case RESOLVED: {
          return "RESOLVED";
        }
        case NONE: {
          return "NONE";
        }
        case CLOSED: {
          return "CLOSED";
        }
        // Reached only by a WorkflowStatus constant not listed above. The bind then throws, and
        // with it the insert or update that called it.
        default: {
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
      }
    }
  }

  /**
   * Exact, case-sensitive inverse of __WorkflowStatus_toStatusName: "APPROVED" maps to APPROVED,
   * while "approved" falls through to the exception.
   */
  private WorkflowStatus __WorkflowStatus_fromStatusName(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "APPROVED": {
          return WorkflowStatus.APPROVED;
        }
        case "DECLINED": {
          return WorkflowStatus.DECLINED;
        }
        case "PENDING": {
          return WorkflowStatus.PENDING;
        }
        case "CANCELLED": {
          return WorkflowStatus.CANCELLED;
        }
        case "USER_INPUT": {
          return WorkflowStatus.USER_INPUT;
        }
        case "OPEN": {
          return WorkflowStatus.OPEN;
        }
        case "IN_PROGRESS": {
          return WorkflowStatus.IN_PROGRESS;
        }
        case "RESOLVED": {
          return WorkflowStatus.RESOLVED;
        }
        case "NONE": {
          return WorkflowStatus.NONE;
        }
        case "CLOSED": {
          return WorkflowStatus.CLOSED;
        }
        // Stored text outside the ten names makes the whole observed or paged read throw, not just
        // this one field.
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  /**
   * Returns the shared immutable empty list from Collections, so any attempt to add to the result
   * throws UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
