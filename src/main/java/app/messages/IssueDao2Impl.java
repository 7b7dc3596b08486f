/*
 * Stores Issue objects as rows of the SQLite table issues and reads them back, with one column per
 * Issue property, 34 in all. Every write method wraps its work in a beginTransaction,
 * setTransactionSuccessful, endTransaction bracket on the shared RoomDatabase. An exception
 * therefore skips the success mark, and that call's writes are rolled back. Properties that are
 * not plain strings or numbers pass through the single JsonConverter on the way in, and the same
 * instance parses them back on the way out, so each write conversion has a paired read conversion
 * in observeAll. observeAll hands out a LiveData that re-runs the full SELECT when the issues
 * table changes, and replaceAll runs the superclass logic inside one transaction.
 */
package app.messages;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.Issue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract queries of IssueDao2. Only replaceAll calls back into the superclass,
 * and it does so inside a transaction opened here.
 */
public final class IssueDao2Impl extends IssueDao2 {
  /**
   * Shared by the adapters, the clear statement, the transaction brackets and the invalidation
   * tracker that observeAll uses. Writes to issues made through this database are what lead the
   * LiveData to refresh.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement and its 34-column binding. insert, insertVararg,
   * insertAll and insertSuspend all write through it, so a column change here affects all four.
   */
  private final EntityInsertionAdapter<Issue> insertionAdapter;

  /**
   * Deletes by id alone, so only getId() of the passed Issue matters and its other properties are
   * not read.
   */
  private final EntityDeletionOrUpdateAdapter<Issue> deletionAdapter;

  /**
   * Rewrites all 34 columns of the row whose id matches. Used by update.
   */
  private final EntityDeletionOrUpdateAdapter<Issue> updateAdapter;

  /**
   * A reusable compiled DELETE of the whole table. Each acquire must be paired with a release, as
   * in clear, so the cached statement can be reused.
   */
  private final SharedSQLiteStatement clearStatement;

  /**
   * One converter instance serves both the bind methods and the row mapping in observeAll. The
   * anonymous adapter classes reach it through IssueDao2Impl.this.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * Builds the four statement holders against the given database. Each anonymous class supplies
   * its SQL through createQuery, and the entity adapters also supply their parameter binding
   * through bind.
   */
  public IssueDao2Impl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Issue>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that when the new row conflicts with an existing row on a unique or
        // primary key, SQLite deletes the old row and inserts this one whole. Properties that are
        // null on the new Issue then become NULL in the row instead of keeping their old values.
        // For example, an existing row with title "A" and a new Issue with the same key and a null
        // title leaves the stored title NULL.
        return "INSERT OR REPLACE INTO `issues` (`type`,`locationString`,`location`,`issueTime`,`status`,`msgType`,`id`,`inGroupId`,`channelId`,`channel`,`score`,`createdAt`,`lastEdit`,`title`,`content`,`company`,`account`,`isPrivate`,`replyCount`,`interestCount`,`isInterested`,`isFollowing`,`hasReplied`,`attachments`,`embeds`,`targets`,`latestReplies`,`latestInterested`,`inMyTimeline`,`isDeleted`,`repliesDisabled`,`publishStatus`,`scheduledAt`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Issue entity) {
        // Each parameter index must equal the column's position in the SQL string: type is 1 and
        // permissions is 34. When the getter or the converter gives null, the bindNull branch is taken
        // instead of binding a value.
        final String _tmp = IssueDao2Impl.this.converters.issueTypeToJson(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getLocationString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLocationString());
        }
        // location and locationString are separate columns, and nothing here derives one from the
        // other. location is converted by pointToJson and read back with parsePoint.
        final String _tmp_1 = IssueDao2Impl.this.converters.pointToJson(entity.getLocation());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = IssueDao2Impl.this.converters.offsetDateTimeToString(entity.getIssueTime());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        // status and msgType are stored through statusEnumName and msgTypeEnumName. observeAll
        // reads them back with parseStatusEnum and parseMsgTypeEnum, so each pair must agree for
        // the values to round-trip.
        final String _tmp_3 = IssueDao2Impl.this.converters.statusEnumName(entity.getStatus());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4 = IssueDao2Impl.this.converters.msgTypeEnumName(entity.getMsgType());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        // id is bound at index 7 here. In the update adapter, the same value is also bound at
        // index 35 for the WHERE clause.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
        if (entity.getInGroupId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getInGroupId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getChannelId());
        }
        final String _tmp_5 = IssueDao2Impl.this.converters.channelToJson(entity.getChannel());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        // getScore() is a nullable Integer that is widened to long for binding. A null score is
        // stored as NULL, which observeAll's ORDER BY score DESC places after every numbered
        // score.
        if (entity.getScore() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getScore());
        }
        // Dates go through dateToLong and are stored as integers. observeAll reads them back with
        // getLong and longToDate, so the two must be inverse for a date to read back as it was
        // written.
        final Long _tmp_6 = IssueDao2Impl.this.converters.dateToLong(entity.getCreatedAt());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_6);
        }
        final Long _tmp_7 = IssueDao2Impl.this.converters.dateToLong(entity.getLastEdit());
        if (_tmp_7 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_7);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getContent());
        }
        // company and account are each bound as one converted string, read back by parseCompany
        // and parseAccount.
        final String _tmp_8 = IssueDao2Impl.this.converters.companyToJson(entity.getCompany());
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_8);
        }
        final String _tmp_9 = IssueDao2Impl.this.converters.accountToJson(entity.getAccount());
        if (_tmp_9 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_9);
        }
        // Nullable booleans are stored as 1 for true and 0 for false. A null Boolean takes the bindNull
        // branch instead of becoming 0, so null stays distinct from false.
        final Integer _tmp_10;
        final Boolean _tmp_11 = entity.getIsPrivate();
        if (_tmp_11 == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmp_11 ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_10);
        }
        // Counts are nullable, so an unknown count is stored as NULL and read back as null rather
        // than 0.
        if (entity.getReplyCount() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getReplyCount());
        }
        if (entity.getInterestCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getInterestCount());
        }
        final Integer _tmp_12;
        final Boolean _tmp_13 = entity.getIsInterested();
        if (_tmp_13 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_13 ? 1 : 0;
        }
        if (_tmp_12 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_12);
        }
        final Integer _tmp_14;
        final Boolean _tmp_15 = entity.getIsFollowing();
        if (_tmp_15 == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _tmp_15 ? 1 : 0;
        }
        if (_tmp_14 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_14);
        }
        final Integer _tmp_16;
        final Boolean _tmp_17 = entity.getHasReplied();
        if (_tmp_17 == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _tmp_17 ? 1 : 0;
        }
        if (_tmp_16 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_16);
        }
        // Each list property is bound as a single string, so the whole list is rewritten on every
        // insert or update. observeAll parses it back with the matching parse method, for example
        // fileListToJson here and parseFileList there.
        final String _tmp_18 = IssueDao2Impl.this.converters.fileListToJson(entity.getAttachments());
        if (_tmp_18 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_18);
        }
        final String _tmp_19 = IssueDao2Impl.this.converters.embedItemListToJson(entity.getEmbeds());
        if (_tmp_19 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_19);
        }
        final String _tmp_20 = IssueDao2Impl.this.converters.quickListToJson(entity.getTargets());
        if (_tmp_20 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_20);
        }
        final String _tmp_21 = IssueDao2Impl.this.converters.replyListToJson(entity.getLatestReplies());
        if (_tmp_21 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_21);
        }
        final String _tmp_22 = IssueDao2Impl.this.converters.interestListToJson(entity.getLatestInterested());
        if (_tmp_22 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_22);
        }
        final Integer _tmp_23;
        final Boolean _tmp_24 = entity.getInMyTimeline();
        if (_tmp_24 == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _tmp_24 ? 1 : 0;
        }
        if (_tmp_23 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_23);
        }
        final Integer _tmp_25;
        final Boolean _tmp_26 = entity.getIsDeleted();
        if (_tmp_26 == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _tmp_26 ? 1 : 0;
        }
        if (_tmp_25 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_25);
        }
        // getRepliesDisabled() yields a primitive boolean, so unlike the other flags this column
        // has no null branch and is bound as 0 or 1 on every insert.
        final int _tmp_27 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(31, _tmp_27);
        // publishStatus is written through publishStatusValue and read back through
        // parsePublishStatus. A value written by one must parse with the other for the property to
        // round-trip.
        final String _tmp_28 = IssueDao2Impl.this.converters.publishStatusValue(entity.getPublishStatus());
        if (_tmp_28 == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmp_28);
        }
        // scheduledAt reuses offsetDateTimeToString, the same conversion as issueTime at index 4,
        // so both columns hold strings of the same form.
        final String _tmp_29 = IssueDao2Impl.this.converters.offsetDateTimeToString(entity.getScheduledAt());
        if (_tmp_29 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp_29);
        }
        final String _tmp_30 = IssueDao2Impl.this.converters.stringListToJson(entity.getPermissions());
        if (_tmp_30 == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, _tmp_30);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Issue>(__db) {
      @Override
      protected String createQuery() {
        // Binds only the id. In SQL, id = NULL is never true, so an Issue with a null id deletes
        // no row, including rows whose id is NULL.
        return "DELETE FROM `issues` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Issue entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Issue>(__db) {
      @Override
      protected String createQuery() {
        // The 34 SET parameters use the same indices as the insert adapter, and index 35 is the
        // WHERE id. Because the same getId() fills both 7 and 35, the id column is set to the
        // value it already has. For example, an Issue with id "a1" runs SET ..., id = 'a1', ...
        // WHERE id = 'a1', and if no row has that id, nothing changes and no error is raised. OR
        // ABORT makes a constraint violation throw. update lets that exception escape before
        // setTransactionSuccessful, so the change is rolled back.
        return "UPDATE OR ABORT `issues` SET `type` = ?,`locationString` = ?,`location` = ?,`issueTime` = ?,`status` = ?,`msgType` = ?,`id` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`score` = ?,`createdAt` = ?,`lastEdit` = ?,`title` = ?,`content` = ?,`company` = ?,`account` = ?,`isPrivate` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isFollowing` = ?,`hasReplied` = ?,`attachments` = ?,`embeds` = ?,`targets` = ?,`latestReplies` = ?,`latestInterested` = ?,`inMyTimeline` = ?,`isDeleted` = ?,`repliesDisabled` = ?,`publishStatus` = ?,`scheduledAt` = ?,`permissions` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Issue entity) {
        // The bind order from 1 to 34 repeats the insert adapter's. A column that is added or
        // moved must be changed in both bind methods, both SQL strings and the read in observeAll.
        final String _tmp = IssueDao2Impl.this.converters.issueTypeToJson(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getLocationString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLocationString());
        }
        final String _tmp_1 = IssueDao2Impl.this.converters.pointToJson(entity.getLocation());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = IssueDao2Impl.this.converters.offsetDateTimeToString(entity.getIssueTime());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = IssueDao2Impl.this.converters.statusEnumName(entity.getStatus());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4 = IssueDao2Impl.this.converters.msgTypeEnumName(entity.getMsgType());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
        if (entity.getInGroupId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getInGroupId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getChannelId());
        }
        final String _tmp_5 = IssueDao2Impl.this.converters.channelToJson(entity.getChannel());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getScore() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getScore());
        }
        final Long _tmp_6 = IssueDao2Impl.this.converters.dateToLong(entity.getCreatedAt());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_6);
        }
        final Long _tmp_7 = IssueDao2Impl.this.converters.dateToLong(entity.getLastEdit());
        if (_tmp_7 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_7);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getContent());
        }
        final String _tmp_8 = IssueDao2Impl.this.converters.companyToJson(entity.getCompany());
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_8);
        }
        final String _tmp_9 = IssueDao2Impl.this.converters.accountToJson(entity.getAccount());
        if (_tmp_9 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_9);
        }
        final Integer _tmp_10;
        final Boolean _tmp_11 = entity.getIsPrivate();
        if (_tmp_11 == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmp_11 ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_10);
        }
        if (entity.getReplyCount() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getReplyCount());
        }
        if (entity.getInterestCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getInterestCount());
        }
        final Integer _tmp_12;
        final Boolean _tmp_13 = entity.getIsInterested();
        if (_tmp_13 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_13 ? 1 : 0;
        }
        if (_tmp_12 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_12);
        }
        final Integer _tmp_14;
        final Boolean _tmp_15 = entity.getIsFollowing();
        if (_tmp_15 == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _tmp_15 ? 1 : 0;
        }
        if (_tmp_14 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_14);
        }
        final Integer _tmp_16;
        final Boolean _tmp_17 = entity.getHasReplied();
        if (_tmp_17 == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _tmp_17 ? 1 : 0;
        }
        if (_tmp_16 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_16);
        }
        final String _tmp_18 = IssueDao2Impl.this.converters.fileListToJson(entity.getAttachments());
        if (_tmp_18 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_18);
        }
        final String _tmp_19 = IssueDao2Impl.this.converters.embedItemListToJson(entity.getEmbeds());
        if (_tmp_19 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_19);
        }
        final String _tmp_20 = IssueDao2Impl.this.converters.quickListToJson(entity.getTargets());
        if (_tmp_20 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_20);
        }
        final String _tmp_21 = IssueDao2Impl.this.converters.replyListToJson(entity.getLatestReplies());
        if (_tmp_21 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_21);
        }
        final String _tmp_22 = IssueDao2Impl.this.converters.interestListToJson(entity.getLatestInterested());
        if (_tmp_22 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_22);
        }
        final Integer _tmp_23;
        final Boolean _tmp_24 = entity.getInMyTimeline();
        if (_tmp_24 == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _tmp_24 ? 1 : 0;
        }
        if (_tmp_23 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_23);
        }
        final Integer _tmp_25;
        final Boolean _tmp_26 = entity.getIsDeleted();
        if (_tmp_26 == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _tmp_26 ? 1 : 0;
        }
        if (_tmp_25 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_25);
        }
        // As on the insert side, this column is bound only as 0 or 1 and never as NULL.
        final int _tmp_27 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(31, _tmp_27);
        final String _tmp_28 = IssueDao2Impl.this.converters.publishStatusValue(entity.getPublishStatus());
        if (_tmp_28 == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmp_28);
        }
        final String _tmp_29 = IssueDao2Impl.this.converters.offsetDateTimeToString(entity.getScheduledAt());
        if (_tmp_29 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp_29);
        }
        final String _tmp_30 = IssueDao2Impl.this.converters.stringListToJson(entity.getPermissions());
        if (_tmp_30 == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, _tmp_30);
        }
        // The WHERE clause's id parameter
        if (entity.getId() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getId());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // With no WHERE clause this removes every row of issues. On an empty table it deletes
        // nothing and still succeeds.
        final String _query = "DELETE FROM issues";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the conversions here are called directly on the converters field
   * rather than registered as separate converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // The statement is taken before the begin/end transaction bracket. It is handed back through clearStatement.release
    // after endTransaction(), in finally, so it is returned even when executeUpdateDelete() throws.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    this.database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which clear discards.
      _stmt.executeUpdateDelete();
      // setTransactionSuccessful() sits after executeUpdateDelete() in the try, so it is reached only when the delete did not throw.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<? extends Issue> issues) {
    // Everything super.replaceAll does runs inside this one begin/end transaction bracket. If it throws part-way,
    // setTransactionSuccessful() is skipped and endTransaction() still runs, as in the other write methods.
    this.database.beginTransaction();
    try {
      // If super.replaceAll calls this DAO's own write methods, their brackets nest inside this
      // one, so the whole replacement is committed or rolled back together.
      super.replaceAll(issues);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Issue> issues) {
    // assertNotSuspendingTransaction throws when the calling thread is inside a transaction opened
    // by Room's suspending API, where this blocking call must not run.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list goes through one bracket, so setTransactionSuccessful() is reached only if every row was written
      // without an exception.
      this.insertionAdapter.insert(issues);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Issue>> observeAll() {
    // ORDER BY score DESC puts larger scores first and, in SQLite, NULL scores last. For example,
    // rows with scores 5, NULL and 12 come out as 12, 5, NULL. Rows with equal scores have no
    // defined order among themselves.
    final String _sql = "SELECT * FROM issues ORDER BY score DESC";
    // The query has no placeholders, hence 0 arguments. This one pooled query object is reused by
    // every re-run of call() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only the issues table and runs the Callable outside a transaction
    // (false). It re-queries when an observer becomes active and after each invalidation of
    // issues, and it delivers a freshly built list each time.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"issues"}, false, new Callable<List<Issue>>() {
      @Override
      public List<Issue> call() throws Exception {
        // Opens the cursor without copying it (false) and without a cancellation signal (null).
        // The finally below closes it even when a column lookup or a conversion throws.
        final Cursor _cursor = DBUtil.query(IssueDao2Impl.this.database, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // column missing from the table makes getColumnIndexOrThrow throw, and the whole query
          // fails.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
          final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
          final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
          final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
          final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfEmbeds = CursorUtil.getColumnIndexOrThrow(_cursor, "embeds");
          final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
          final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
          final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
          final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          // getCount() sizes the list up front. An empty table yields an empty list, not null.
          final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Issue _item;
            // A new Issue is built for each row through its setters, so the objects returned by
            // one run are not shared with those of an earlier run.
            _item = new Issue();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // A SQL NULL reaches parseIssueType as null. Turning the string into a type is left to
            // the converter, as for every converted column below.
            _item.setType(IssueDao2Impl.this.converters.parseIssueType(_tmp));
            final String _tmpLocationString;
            if (_cursor.isNull(_cursorIndexOfLocationString)) {
              _tmpLocationString = null;
            } else {
              _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            }
            _item.setLocationString(_tmpLocationString);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(IssueDao2Impl.this.converters.parsePoint(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIssueTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfIssueTime);
            }
            _item.setIssueTime(IssueDao2Impl.this.converters.parseOffsetDateTime(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(IssueDao2Impl.this.converters.parseStatusEnum(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMsgType);
            }
            _item.setMsgType(IssueDao2Impl.this.converters.parseMsgTypeEnum(_tmp_4));
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpInGroupId;
            if (_cursor.isNull(_cursorIndexOfInGroupId)) {
              _tmpInGroupId = null;
            } else {
              _tmpInGroupId = _cursor.getString(_cursorIndexOfInGroupId);
            }
            _item.setInGroupId(_tmpInGroupId);
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            _item.setChannelId(_tmpChannelId);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfChannel);
            }
            _item.setChannel(IssueDao2Impl.this.converters.parseChannel(_tmp_5));
            // score is read with getInt into a nullable Integer, so a NULL score stays null
            // instead of becoming 0.
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            _item.setScore(_tmpScore);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // Integers stored by dateToLong are turned back into dates by longToDate. A NULL
            // column passes null.
            _item.setCreatedAt(IssueDao2Impl.this.converters.longToDate(_tmp_6));
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _item.setLastEdit(IssueDao2Impl.this.converters.longToDate(_tmp_7));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCompany);
            }
            _item.setCompany(IssueDao2Impl.this.converters.parseCompany(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfAccount);
            }
            _item.setAccount(IssueDao2Impl.this.converters.parseAccount(_tmp_9));
            // Flags are read as integers, and any nonzero value means true. For example, 1 gives
            // true, 0 gives false, 7 gives true and NULL gives null, mirroring the 1/0/NULL
            // binding in the adapters.
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            final Boolean _tmpIsPrivate;
            if (_tmp_10 == null) {
              _tmpIsPrivate = null;
            } else {
              _tmpIsPrivate = _tmp_10 != 0;
            }
            _item.setIsPrivate(_tmpIsPrivate);
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            _item.setReplyCount(_tmpReplyCount);
            final Integer _tmpInterestCount;
            if (_cursor.isNull(_cursorIndexOfInterestCount)) {
              _tmpInterestCount = null;
            } else {
              _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
            }
            _item.setInterestCount(_tmpInterestCount);
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            final Boolean _tmpIsInterested;
            if (_tmp_11 == null) {
              _tmpIsInterested = null;
            } else {
              _tmpIsInterested = _tmp_11 != 0;
            }
            _item.setIsInterested(_tmpIsInterested);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            final Boolean _tmpIsFollowing;
            if (_tmp_12 == null) {
              _tmpIsFollowing = null;
            } else {
              _tmpIsFollowing = _tmp_12 != 0;
            }
            _item.setIsFollowing(_tmpIsFollowing);
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            final Boolean _tmpHasReplied;
            if (_tmp_13 == null) {
              _tmpHasReplied = null;
            } else {
              _tmpHasReplied = _tmp_13 != 0;
            }
            _item.setHasReplied(_tmpHasReplied);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item.setAttachments(IssueDao2Impl.this.converters.parseFileList(_tmp_14));
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfEmbeds)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfEmbeds);
            }
            _item.setEmbeds(IssueDao2Impl.this.converters.parseEmbedItemList(_tmp_15));
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfTargets);
            }
            _item.setTargets(IssueDao2Impl.this.converters.parseQuickList(_tmp_16));
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfLatestReplies);
            }
            _item.setLatestReplies(IssueDao2Impl.this.converters.parseReplyList(_tmp_17));
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfLatestInterested);
            }
            _item.setLatestInterested(IssueDao2Impl.this.converters.parseInterestList(_tmp_18));
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfInMyTimeline);
            }
            final Boolean _tmpInMyTimeline;
            if (_tmp_19 == null) {
              _tmpInMyTimeline = null;
            } else {
              _tmpInMyTimeline = _tmp_19 != 0;
            }
            _item.setInMyTimeline(_tmpInMyTimeline);
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            final Boolean _tmpIsDeleted;
            if (_tmp_20 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_20 != 0;
            }
            _item.setIsDeleted(_tmpIsDeleted);
            // There is no isNull check here because the adapters bind this column only as 0 or 1,
            // so a row they wrote never holds NULL in it.
            final boolean _tmpRepliesDisabled;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
            _tmpRepliesDisabled = _tmp_21 != 0;
            _item.setRepliesDisabled(_tmpRepliesDisabled);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfPublishStatus);
            }
            // Round-trip partner of publishStatusValue in the adapters.
            _item.setPublishStatus(IssueDao2Impl.this.converters.parsePublishStatus(_tmp_22));
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfScheduledAt);
            }
            // Uses the same parseOffsetDateTime as issueTime, matching the shared
            // offsetDateTimeToString on the write side.
            _item.setScheduledAt(IssueDao2Impl.this.converters.parseOffsetDateTime(_tmp_23));
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _item.setPermissions(IssueDao2Impl.this.converters.parseStringList(_tmp_24));
            _result.add(_item);
          }
          // The list is complete before it is returned, and the cursor is closed in finally right
          // after.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected
      @Override
      protected void finalize() {
        // Releasing here rather than at the end of call() keeps _statement available for every
        // later re-run of call() for this LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public Object insertSuspend(final Issue[] issues,
      final Continuation<? super Unit> $completion) {
    // CoroutinesRoom.execute with true runs the Callable in Room's transaction context off the
    // caller's thread. It resumes $completion with Unit when the work finishes, and an exception
    // from the insert is passed to the coroutine instead.
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit bracket nests inside the transaction that execute provides. A failing
        // insert still skips setTransactionSuccessful, so the whole array is rolled back.
        IssueDao2Impl.this.database.beginTransaction();
        try {
          IssueDao2Impl.this.insertionAdapter.insert(issues);
          IssueDao2Impl.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          IssueDao2Impl.this.database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void update(final Issue issue) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the Issue and runs the UPDATE. The count of changed rows it returns is
      // dropped, so an id with no matching row passes without any signal.
      this.updateAdapter.handle(issue);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(final Issue obj) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Even a single row goes through a transaction, so it either lands completely or not at all.
      insertionAdapter.insert(obj);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertVararg(final Issue... obj) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The array is written row by row within one transaction. An empty array binds nothing, and
      // the empty transaction is still committed.
      insertionAdapter.insert(obj);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
