/*
 * Keeps issues and issue categories in two SQLite tables through Room and turns rows back into
 * model objects. Writes go through adapters and shared statements built once in the constructor.
 * Each adapter binds every field of an IssueV2 or IssueCategory to a numbered placeholder, passing
 * nested objects, lists, enums and dates through one shared JsonConverter, and the readers undo
 * the same mapping column by column. Every write runs inside a database transaction, and the
 * methods that run their own single statement first assert they are off the main thread. Reads
 * come back either as LiveData that re-queries when its table changes or as a PagingSource over
 * one group of issues. The isMyIssue flag splits issues into two groups, and each group is paged,
 * cleared and matched for update or delete on its own.
 */
package app.messages;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.Assignee;
import com.ixretec.ixretec.api.model.CustomFieldEntry;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.IssueCategory;
import com.ixretec.ixretec.api.model.IssueLocationType;
import com.ixretec.ixretec.api.model.IssueStatus;
import com.ixretec.ixretec.api.model.IssueV2;
import com.ixretec.ixretec.api.model.Point;
import com.ixretec.ixretec.api.model.RatingState;
import com.ixretec.ixretec.api.model.WorkflowTransition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete IssueDao in which each abstract query or write is backed by one SQL statement. The
 * replace and upsert methods instead call IssueDao's own versions and only wrap them in a
 * transaction, so any calls those versions make back into this class run as one unit.
 */
public final class IssueRoomDao extends IssueDao {
  /**
   * Database that every adapter, shared statement and query here is tied to. It also provides the
   * transactions, the main-thread check and the invalidation tracker that the LiveData readers
   * rely on to re-run.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance shared by all adapters and readers. Text written by one of its methods
   * is read back only by the paired method, e.g. pointToJson with parsePoint and dateToLong with
   * longToDate. If a pair stops agreeing, rows already on disk no longer load.
   */
  private final JsonConverter __jsonConverter = new JsonConverter();

  /**
   * Single-issue insert whose conflict clause is OR IGNORE. An issue that collides with a stored
   * row is dropped and the stored row keeps all of its old values. Only insertIssue uses it.
   */
  private final EntityInsertionAdapter<IssueV2> __insertionAdapterOfIssueV2;

  /**
   * Bulk insert with the same 45 columns and binding as the adapter above but OR REPLACE as the
   * conflict clause, so a colliding row is swapped for the new one. insertIssues uses it.
   */
  private final EntityInsertionAdapter<IssueV2> __insertionAdapterOfIssueV2_1;

  /**
   * Category insert with OR REPLACE: a category whose id is already stored is overwritten whole.
   * insertCategories uses it.
   */
  private final EntityInsertionAdapter<IssueCategory> __insertionAdapterOfIssueCategory;

  /**
   * Delete statement that matches a row on id and isMyIssue together rather than on id alone.
   */
  private final EntityDeletionOrUpdateAdapter<IssueV2> __deletionAdapterOfIssueV2;

  /**
   * Full-row update that matches on id and isMyIssue; updateIssue runs it.
   */
  private final EntityDeletionOrUpdateAdapter<IssueV2> __updateAdapterOfIssueV2;

  /**
   * Category update that matches rows by id alone and rewrites all nine columns.
   */
  private final EntityDeletionOrUpdateAdapter<IssueCategory> __updateAdapterOfIssueCategory;

  /**
   * Shared delete statement for clearIssues. It removes every issue row whose isMyIssue is 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotMineQuery;

  /**
   * Shared delete statement for clearMyIssues. It removes every row whose isMyIssue is 1, the
   * opposite group from the statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMineQuery;

  /**
   * Shared statement for clearCategories. It has no WHERE clause, so it empties issue_categories.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategoriesQuery;

  /**
   * Wires each adapter and shared statement to the given database and to the shared converter. No
   * SQL is run here; each statement is only prepared once it is used.
   */
  public IssueRoomDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssueV2 = new EntityInsertionAdapter<IssueV2>(__db) {
      @Override
      public String createQuery() {
        // The 45 column names fix the order of the 45 placeholders, and bind below must fill them
        // index by index in that order. With OR IGNORE, a conflict leaves the table unchanged
        // instead of raising an error.
        return "INSERT OR IGNORE INTO `issuesv2` (`issueNumber`,`issuePrefix`,`location`,`locationCoordinates`,`locationType`,`status`,`category`,`externalIssue`,`assignees`,`isMyIssue`,`customFieldEntries`,`transitions`,`lastActivity`,`rating`,`ratingState`,`attachmentsInternal`,`msgType`,`id`,`inGroupId`,`channelId`,`channel`,`score`,`createdAt`,`lastEdit`,`title`,`content`,`company`,`account`,`isPrivate`,`replyCount`,`interestCount`,`isInterested`,`isFollowing`,`hasReplied`,`attachments`,`embeds`,`targets`,`latestReplies`,`latestInterested`,`inMyTimeline`,`isDeleted`,`repliesDisabled`,`publishStatus`,`scheduledAt`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 45 from one issue. Plain strings and numbers are bound directly.
      // Nested objects and lists are bound as the converter's text, dates as its long value, and
      // booleans as 1 or 0. Any null value, whether from the entity or from a converter, becomes
      // SQL NULL.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final IssueV2 entity) {
        // getIssueNumber gives a value with no null branch, widened to long for bindLong. The
        // readers take it back with getInt, so a stored number outside the int range would not
        // read back unchanged.
        statement.bindLong(1, entity.getIssueNumber());
        if (entity.getIssuePrefix() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIssuePrefix());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocation());
        }
        // The null check is on the converter's output, not on the entity field. Any coordinate
        // value the converter maps to null is therefore stored as NULL, and parsePoint receives
        // null when the row is read.
        final String _tmp = __jsonConverter.pointToJson(entity.getLocationCoordinates());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // locationType is stored as the converter's string. The readers refuse a null result from
        // parseIssueLocationType, so an issue saved with a value that converts to null here cannot
        // be read back later.
        final String _tmp_1 = __jsonConverter.issueLocationTypeString(entity.getLocationType());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __jsonConverter.issueStatusString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        // The category is stored as JSON inside this row rather than as a reference to
        // issue_categories. Changes made later to that table do not reach issues that are already
        // stored.
        final String _tmp_3 = __jsonConverter.issueCategoryToJson(entity.getCategory());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getExternalIssue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExternalIssue());
        }
        final String _tmp_4 = __jsonConverter.assigneeListToJson(entity.getAssignees());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        // isMyIssue has no null branch and is always written as 1 or 0. pagedIssues filters on
        // this value, the two clear methods delete by it, and the update and delete statements
        // match on it, so it decides which group the row belongs to.
        final int _tmp_5 = entity.isMyIssue() ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final String _tmp_6 = __jsonConverter.customFieldEntryListToJson(entity.getCustomFieldEntries());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
        final String _tmp_7 = __jsonConverter.workflowTransitionListToJson(entity.getTransitions());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        // dateToLong's result is stored as an integer, or NULL when it returns null. The readers
        // throw when longToDate returns null for lastActivity, so every issue needs a
        // last-activity date that survives the round trip.
        final Long _tmp_8 = __jsonConverter.dateToLong(entity.getLastActivity());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_8);
        }
        if (entity.getRating() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRating());
        }
        // The enum is checked for null before ratingStateName is called, so a missing rating state
        // is stored as NULL. A RatingState constant that the helper does not list throws
        // IllegalArgumentException partway through binding, and the insert's transaction then
        // rolls back.
        if (entity.getRatingState() == null) {
          statement.bindNull(15);
        } else {
          // IssueRoomDao.this reaches the enclosing DAO's private helper from inside the anonymous
          // adapter. The name stored is fixed text, not the converter's output.
          statement.bindString(15, IssueRoomDao.this.ratingStateName(entity.getRatingState()));
        }
        // attachmentsInternal goes to column 16 and attachments to column 35. Both use
        // fileListToJson but are kept as separate columns, and each is read back into its own
        // field.
        final String _tmp_9 = __jsonConverter.fileListToJson(entity.getAttachmentsInternal());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_9);
        }
        // msgType is written as the converter's name string. On read it goes through
        // parseMsgTypeEnum and is set with a setter rather than passed to the IssueV2 constructor.
        final String _tmp_10 = __jsonConverter.msgTypeEnumName(entity.getMsgType());
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        // The id binds NULL when absent. The update and delete statements match on id, and in SQL
        // a NULL id never equals anything, so an issue stored without an id cannot be updated or
        // deleted through them.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getId());
        }
        if (entity.getInGroupId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getInGroupId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getChannelId());
        }
        final String _tmp_11 = __jsonConverter.channelToJson(entity.getChannel());
        if (_tmp_11 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_11);
        }
        if (entity.getScore() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getScore());
        }
        final Long _tmp_12 = __jsonConverter.dateToLong(entity.getCreatedAt());
        if (_tmp_12 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_12);
        }
        final Long _tmp_13 = __jsonConverter.dateToLong(entity.getLastEdit());
        if (_tmp_13 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_13);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getContent());
        }
        final String _tmp_14 = __jsonConverter.companyToJson(entity.getCompany());
        if (_tmp_14 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_14);
        }
        final String _tmp_15 = __jsonConverter.accountToJson(entity.getAccount());
        if (_tmp_15 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_15);
        }
        // Nullable Booleans pass through an Integer so that three states survive: null binds NULL,
        // true binds 1 and false binds 0. The readers map NULL back to null and any nonzero value
        // to true, so a stored 0 reads as false.
        final Integer _tmp_16;
        if (entity.getIsPrivate() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = entity.getIsPrivate() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_16);
        }
        if (entity.getReplyCount() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getReplyCount());
        }
        if (entity.getInterestCount() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getInterestCount());
        }
        final Integer _tmp_17;
        if (entity.getIsInterested() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = entity.getIsInterested() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_17);
        }
        final Integer _tmp_18;
        if (entity.getIsFollowing() == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = entity.getIsFollowing() ? 1 : 0;
        }
        if (_tmp_18 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_18);
        }
        final Integer _tmp_19;
        if (entity.getHasReplied() == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = entity.getHasReplied() ? 1 : 0;
        }
        if (_tmp_19 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_19);
        }
        final String _tmp_20 = __jsonConverter.fileListToJson(entity.getAttachments());
        if (_tmp_20 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_20);
        }
        final String _tmp_21 = __jsonConverter.embedItemListToJson(entity.getEmbeds());
        if (_tmp_21 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_21);
        }
        final String _tmp_22 = __jsonConverter.quickListToJson(entity.getTargets());
        if (_tmp_22 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_22);
        }
        final String _tmp_23 = __jsonConverter.replyListToJson(entity.getLatestReplies());
        if (_tmp_23 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_23);
        }
        final String _tmp_24 = __jsonConverter.interestListToJson(entity.getLatestInterested());
        if (_tmp_24 == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmp_24);
        }
        final Integer _tmp_25;
        if (entity.getInMyTimeline() == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = entity.getInMyTimeline() ? 1 : 0;
        }
        if (_tmp_25 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_25);
        }
        final Integer _tmp_26;
        if (entity.getIsDeleted() == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = entity.getIsDeleted() ? 1 : 0;
        }
        if (_tmp_26 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_26);
        }
        // repliesDisabled has no null branch, unlike the Boolean fields above. It is always stored
        // as 1 or 0 and read back as a primitive boolean.
        final int _tmp_27 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(42, _tmp_27);
        final String _tmp_28 = __jsonConverter.publishStatusValue(entity.getPublishStatus());
        if (_tmp_28 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_28);
        }
        // scheduledAt is stored as text from offsetDateTimeToString, not as a long like the other
        // dates, and is read back with parseOffsetDateTime. Integer-based comparisons used for the
        // other date columns do not apply to it.
        final String _tmp_29 = __jsonConverter.offsetDateTimeToString(entity.getScheduledAt());
        if (_tmp_29 == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, _tmp_29);
        }
        // Placeholder 45 is the last one. The bind count must equal the 45 question marks in the
        // statement, or binding fails with an index error.
        final String _tmp_30 = __jsonConverter.stringListToJson(entity.getPermissions());
        if (_tmp_30 == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, _tmp_30);
        }
      }
    };
    // Same column list as the ignoring adapter; only the conflict clause differs. OR REPLACE
    // removes the conflicting row and inserts this one, so every column takes the new issue's
    // value, including ones the new issue leaves null.
    this.__insertionAdapterOfIssueV2_1 = new EntityInsertionAdapter<IssueV2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `issuesv2` (`issueNumber`,`issuePrefix`,`location`,`locationCoordinates`,`locationType`,`status`,`category`,`externalIssue`,`assignees`,`isMyIssue`,`customFieldEntries`,`transitions`,`lastActivity`,`rating`,`ratingState`,`attachmentsInternal`,`msgType`,`id`,`inGroupId`,`channelId`,`channel`,`score`,`createdAt`,`lastEdit`,`title`,`content`,`company`,`account`,`isPrivate`,`replyCount`,`interestCount`,`isInterested`,`isFollowing`,`hasReplied`,`attachments`,`embeds`,`targets`,`latestReplies`,`latestInterested`,`inMyTimeline`,`isDeleted`,`repliesDisabled`,`publishStatus`,`scheduledAt`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as the ignoring adapter does. A column added to or moved in one IssueV2
      // adapter has to change in the other adapters as well, or the same issue is stored
      // differently depending on which method saves it.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final IssueV2 entity) {
        statement.bindLong(1, entity.getIssueNumber());
        if (entity.getIssuePrefix() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIssuePrefix());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocation());
        }
        final String _tmp = __jsonConverter.pointToJson(entity.getLocationCoordinates());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __jsonConverter.issueLocationTypeString(entity.getLocationType());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __jsonConverter.issueStatusString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __jsonConverter.issueCategoryToJson(entity.getCategory());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getExternalIssue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExternalIssue());
        }
        final String _tmp_4 = __jsonConverter.assigneeListToJson(entity.getAssignees());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        // The flag written here decides where the issue shows up. A row stored with 1 appears only
        // in pagedIssues(true), survives clearIssues and is removed by clearMyIssues.
        final int _tmp_5 = entity.isMyIssue() ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final String _tmp_6 = __jsonConverter.customFieldEntryListToJson(entity.getCustomFieldEntries());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
        final String _tmp_7 = __jsonConverter.workflowTransitionListToJson(entity.getTransitions());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        // This bulk path also stores NULL whenever dateToLong returns null. Such a row inserts
        // without error but throws later when observeIssue or pagedIssues reads it.
        final Long _tmp_8 = __jsonConverter.dateToLong(entity.getLastActivity());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_8);
        }
        if (entity.getRating() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRating());
        }
        if (entity.getRatingState() == null) {
          statement.bindNull(15);
        } else {
          // Uses the same fixed names as the single insert, so rows written by either adapter are
          // read back by the same ratingStateFromName.
          statement.bindString(15, IssueRoomDao.this.ratingStateName(entity.getRatingState()));
        }
        final String _tmp_9 = __jsonConverter.fileListToJson(entity.getAttachmentsInternal());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_9);
        }
        final String _tmp_10 = __jsonConverter.msgTypeEnumName(entity.getMsgType());
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getId());
        }
        if (entity.getInGroupId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getInGroupId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getChannelId());
        }
        final String _tmp_11 = __jsonConverter.channelToJson(entity.getChannel());
        if (_tmp_11 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_11);
        }
        if (entity.getScore() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getScore());
        }
        final Long _tmp_12 = __jsonConverter.dateToLong(entity.getCreatedAt());
        if (_tmp_12 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_12);
        }
        final Long _tmp_13 = __jsonConverter.dateToLong(entity.getLastEdit());
        if (_tmp_13 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_13);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getContent());
        }
        final String _tmp_14 = __jsonConverter.companyToJson(entity.getCompany());
        if (_tmp_14 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_14);
        }
        final String _tmp_15 = __jsonConverter.accountToJson(entity.getAccount());
        if (_tmp_15 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_15);
        }
        // The Integer step keeps null apart from false. For example, Boolean.FALSE binds 0 and a
        // null Boolean binds NULL, and those read back as false and null respectively.
        final Integer _tmp_16;
        if (entity.getIsPrivate() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = entity.getIsPrivate() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_16);
        }
        if (entity.getReplyCount() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getReplyCount());
        }
        if (entity.getInterestCount() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getInterestCount());
        }
        final Integer _tmp_17;
        if (entity.getIsInterested() == null) {
          _tmp_17= null;
        } else {
          _tmp_17 = entity.getIsInterested() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_17);
        }
        final Integer _tmp_18;
        if (entity.getIsFollowing() == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = entity.getIsFollowing() ? 1 : 0;
        }
        if (_tmp_18 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_18);
        }
        final Integer _tmp_19;
        if (entity.getHasReplied() == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = entity.getHasReplied() ? 1 : 0;
        }
        if (_tmp_19 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_19);
        }
        final String _tmp_20 = __jsonConverter.fileListToJson(entity.getAttachments());
        if (_tmp_20 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_20);
        }
        final String _tmp_21 = __jsonConverter.embedItemListToJson(entity.getEmbeds());
        if (_tmp_21 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_21);
        }
        final String _tmp_22 = __jsonConverter.quickListToJson(entity.getTargets());
        if (_tmp_22 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_22);
        }
        final String _tmp_23 = __jsonConverter.replyListToJson(entity.getLatestReplies());
        if (_tmp_23 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_23);
        }
        final String _tmp_24 = __jsonConverter.interestListToJson(entity.getLatestInterested());
        if (_tmp_24 == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmp_24);
        }
        final Integer _tmp_25;
        if (entity.getInMyTimeline() == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = entity.getInMyTimeline() ? 1 : 0;
        }
        if (_tmp_25 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_25);
        }
        final Integer _tmp_26;
        if (entity.getIsDeleted() == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = entity.getIsDeleted() ? 1 : 0;
        }
        if (_tmp_26 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_26);
        }
        // A primitive 1 or 0 is bound with no null check, so every stored row has a value in this
        // column.
        final int _tmp_27 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(42, _tmp_27);
        final String _tmp_28 = __jsonConverter.publishStatusValue(entity.getPublishStatus());
        if (_tmp_28 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_28);
        }
        final String _tmp_29 = __jsonConverter.offsetDateTimeToString(entity.getScheduledAt());
        if (_tmp_29 == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, _tmp_29);
        }
        // permissions is bound as the JSON text of a string list and read back through
        // parseStringList into the same field.
        final String _tmp_30 = __jsonConverter.stringListToJson(entity.getPermissions());
        if (_tmp_30 == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, _tmp_30);
        }
      }
    };
    // Inserts categories with OR REPLACE: an existing category with the same id is replaced by the
    // new one. The nine placeholders follow the column order listed in the statement.
    this.__insertionAdapterOfIssueCategory = new EntityInsertionAdapter<IssueCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `issue_categories` (`id`,`hasStatus`,`visibility`,`name`,`note`,`parentId`,`hasChildren`,`isInactivityReminderEnabled`,`inactivityReminderInterval`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final IssueCategory entity) {
        // A category id binds NULL when absent. The category update's WHERE id = ? never matches
        // such a row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // hasStatus, hasChildren and isInactivityReminderEnabled are primitive booleans stored as
        // 1 or 0. The category readers turn any nonzero value back into true.
        final int _tmp = entity.getHasStatus() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // Visibility is stored as the converter's name text. The readers throw
        // IllegalStateException when parseIssueCategoryVisibility returns null, so each stored
        // category needs a visibility that parses back.
        final String _tmp_1 = __jsonConverter.issueVisibilityName(entity.getVisibility());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNote());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParentId());
        }
        final int _tmp_2 = entity.getHasChildren() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = entity.isInactivityReminderEnabled() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        // The reminder interval is bound as a long with no null branch and read back with getLong,
        // so its full range is kept.
        statement.bindLong(9, entity.getInactivityReminderInterval());
      }
    };
    // Deletes match on id and isMyIssue together. Deleting an issue from one group leaves any row
    // with the same id in the other group untouched.
    this.__deletionAdapterOfIssueV2 = new EntityDeletionOrUpdateAdapter<IssueV2>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `issuesv2` WHERE `id` = ? AND `isMyIssue` = ?";
      }

      // Binds only the two WHERE values, taken from the entity: its id (NULL if absent) and its
      // isMyIssue flag as 1 or 0.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final IssueV2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final int _tmp = entity.isMyIssue() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    // Rewrites all 45 columns of the row whose id and isMyIssue match the entity. OR ABORT undoes
    // just this statement and raises an error on a constraint violation. If no row matches,
    // nothing changes and no error is raised.
    this.__updateAdapterOfIssueV2 = new EntityDeletionOrUpdateAdapter<IssueV2>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `issuesv2` SET `issueNumber` = ?,`issuePrefix` = ?,`location` = ?,`locationCoordinates` = ?,`locationType` = ?,`status` = ?,`category` = ?,`externalIssue` = ?,`assignees` = ?,`isMyIssue` = ?,`customFieldEntries` = ?,`transitions` = ?,`lastActivity` = ?,`rating` = ?,`ratingState` = ?,`attachmentsInternal` = ?,`msgType` = ?,`id` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`score` = ?,`createdAt` = ?,`lastEdit` = ?,`title` = ?,`content` = ?,`company` = ?,`account` = ?,`isPrivate` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isFollowing` = ?,`hasReplied` = ?,`attachments` = ?,`embeds` = ?,`targets` = ?,`latestReplies` = ?,`latestInterested` = ?,`inMyTimeline` = ?,`isDeleted` = ?,`repliesDisabled` = ?,`publishStatus` = ?,`scheduledAt` = ?,`permissions` = ? WHERE `id` = ? AND `isMyIssue` = ?";
      }

      // Binds 47 values: placeholders 1 to 45 fill the SET list in the same order as the insert
      // adapters, and 46 and 47 fill the WHERE clause.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final IssueV2 entity) {
        // As in the insert adapters, SET position 1 is issueNumber. Each SET index lines up with
        // the column named at the same position in the UPDATE text.
        statement.bindLong(1, entity.getIssueNumber());
        if (entity.getIssuePrefix() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIssuePrefix());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocation());
        }
        final String _tmp = __jsonConverter.pointToJson(entity.getLocationCoordinates());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __jsonConverter.issueLocationTypeString(entity.getLocationType());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __jsonConverter.issueStatusString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __jsonConverter.issueCategoryToJson(entity.getCategory());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getExternalIssue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExternalIssue());
        }
        final String _tmp_4 = __jsonConverter.assigneeListToJson(entity.getAssignees());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        // isMyIssue appears twice in this statement: as SET value 10 and as WHERE value 47. Both
        // come from the same entity, so an update never moves an issue from one group to the
        // other.
        final int _tmp_5 = entity.isMyIssue() ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final String _tmp_6 = __jsonConverter.customFieldEntryListToJson(entity.getCustomFieldEntries());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
        final String _tmp_7 = __jsonConverter.workflowTransitionListToJson(entity.getTransitions());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        final Long _tmp_8 = __jsonConverter.dateToLong(entity.getLastActivity());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_8);
        }
        if (entity.getRating() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRating());
        }
        // A null rating state writes NULL over whatever rating state the row held before, because
        // this update always overwrites every column.
        if (entity.getRatingState() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, IssueRoomDao.this.ratingStateName(entity.getRatingState()));
        }
        final String _tmp_9 = __jsonConverter.fileListToJson(entity.getAttachmentsInternal());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_9);
        }
        final String _tmp_10 = __jsonConverter.msgTypeEnumName(entity.getMsgType());
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getId());
        }
        if (entity.getInGroupId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getInGroupId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getChannelId());
        }
        final String _tmp_11 = __jsonConverter.channelToJson(entity.getChannel());
        if (_tmp_11 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_11);
        }
        if (entity.getScore() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getScore());
        }
        final Long _tmp_12 = __jsonConverter.dateToLong(entity.getCreatedAt());
        if (_tmp_12 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_12);
        }
        final Long _tmp_13 = __jsonConverter.dateToLong(entity.getLastEdit());
        if (_tmp_13 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_13);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getContent());
        }
        final String _tmp_14 = __jsonConverter.companyToJson(entity.getCompany());
        if (_tmp_14 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_14);
        }
        final String _tmp_15 = __jsonConverter.accountToJson(entity.getAccount());
        if (_tmp_15 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_15);
        }
        final Integer _tmp_16;
        if (entity.getIsPrivate() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = entity.getIsPrivate() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_16);
        }
        if (entity.getReplyCount() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getReplyCount());
        }
        if (entity.getInterestCount() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getInterestCount());
        }
        final Integer _tmp_17;
        if (entity.getIsInterested() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = entity.getIsInterested() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_17);
        }
        final Integer _tmp_18;
        if (entity.getIsFollowing() == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = entity.getIsFollowing() ? 1 : 0;
        }
        if (_tmp_18 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_18);
        }
        final Integer _tmp_19;
        if (entity.getHasReplied() == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = entity.getHasReplied() ? 1 : 0;
        }
        if (_tmp_19 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_19);
        }
        final String _tmp_20 = __jsonConverter.fileListToJson(entity.getAttachments());
        if (_tmp_20 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_20);
        }
        final String _tmp_21 = __jsonConverter.embedItemListToJson(entity.getEmbeds());
        if (_tmp_21 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_21);
        }
        final String _tmp_22 = __jsonConverter.quickListToJson(entity.getTargets());
        if (_tmp_22 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_22);
        }
        final String _tmp_23 = __jsonConverter.replyListToJson(entity.getLatestReplies());
        if (_tmp_23 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_23);
        }
        final String _tmp_24 = __jsonConverter.interestListToJson(entity.getLatestInterested());
        if (_tmp_24 == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmp_24);
        }
        final Integer _tmp_25;
        if (entity.getInMyTimeline() == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = entity.getInMyTimeline() ? 1 : 0;
        }
        if (_tmp_25 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_25);
        }
        final Integer _tmp_26;
        if (entity.getIsDeleted() == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = entity.getIsDeleted() ? 1 : 0;
        }
        if (_tmp_26 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_26);
        }
        // repliesDisabled is written on every update, so the stored value always follows the
        // entity, unlike an insert ignored on conflict, which keeps the old value.
        final int _tmp_27 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(42, _tmp_27);
        final String _tmp_28 = __jsonConverter.publishStatusValue(entity.getPublishStatus());
        if (_tmp_28 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_28);
        }
        final String _tmp_29 = __jsonConverter.offsetDateTimeToString(entity.getScheduledAt());
        if (_tmp_29 == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, _tmp_29);
        }
        final String _tmp_30 = __jsonConverter.stringListToJson(entity.getPermissions());
        if (_tmp_30 == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, _tmp_30);
        }
        // The WHERE id is taken from the same entity as SET value 18. The row is found by the id
        // it already has, and id is rewritten with the same value.
        if (entity.getId() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getId());
        }
        // WHERE value 47 is the entity's isMyIssue as 1 or 0. For example, an entity with
        // isMyIssue false updates only the row stored with 0 for that id.
        final int _tmp_31 = entity.isMyIssue() ? 1 : 0;
        statement.bindLong(47, _tmp_31);
      }
    };
    // Category update keyed by id alone. The SET list writes all nine columns, including id, which
    // is rewritten with its current value.
    this.__updateAdapterOfIssueCategory = new EntityDeletionOrUpdateAdapter<IssueCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `issue_categories` SET `id` = ?,`hasStatus` = ?,`visibility` = ?,`name` = ?,`note` = ?,`parentId` = ?,`hasChildren` = ?,`isInactivityReminderEnabled` = ?,`inactivityReminderInterval` = ? WHERE `id` = ?";
      }

      // Binds SET values 1 to 9 in the same order as the category insert, then the id again as
      // WHERE value 10.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final IssueCategory entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final int _tmp = entity.getHasStatus() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final String _tmp_1 = __jsonConverter.issueVisibilityName(entity.getVisibility());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNote());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParentId());
        }
        // Rewrites hasChildren from the entity, so an update with a stale flag overwrites the
        // stored one.
        final int _tmp_2 = entity.getHasChildren() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = entity.isInactivityReminderEnabled() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        statement.bindLong(9, entity.getInactivityReminderInterval());
        // Placeholder 10 is the WHERE id. A null id binds NULL, which matches no row, so nothing
        // is updated.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getId());
        }
      }
    };
    // Deletes the isMyIssue = 0 group. The literal 0 must stay equal to the value the adapters
    // bind for false.
    this.__preparedStmtOfDeleteNotMineQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM issuesv2 WHERE isMyIssue = 0";
        return _query;
      }
    };
    // Deletes the isMyIssue = 1 group, the counterpart of the statement above.
    this.__preparedStmtOfDeleteMineQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM issuesv2 WHERE isMyIssue = 1";
        return _query;
      }
    };
    // No WHERE clause: every category row, top-level or nested, is removed.
    this.__preparedStmtOfDeleteAllCategoriesQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM issue_categories";
        return _query;
      }
    };
  }

  /**
   * Lists no converter classes for the database to supply. JsonConverter is created directly in
   * the field above rather than provided from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Removes every issue in the isMyIssue = 0 group in one transaction and leaves the other group
   * alone. It throws if called on the main thread.
   */
  @Override
  public void clearIssues() {
    __db.assertNotMainThread();
    // The shared statement is acquired before the transaction and given back in finally even if
    // the delete throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotMineQuery.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marked successful only after the delete returns. If executeUpdateDelete throws,
      // endTransaction in finally rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotMineQuery.release(_stmt);
    }
  }

  /**
   * Empties issue_categories in one transaction, off the main thread. Issues keep the category
   * JSON stored in their own rows, so this does not change them.
   */
  @Override
  public void clearCategories() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategoriesQuery.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCategoriesQuery.release(_stmt);
    }
  }

  /**
   * Same sequence as clearIssues but for the isMyIssue = 1 group: assert off main thread, acquire,
   * delete in a transaction, then release in finally.
   */
  @Override
  public void clearMyIssues() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMineQuery.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMineQuery.release(_stmt);
    }
  }

  /**
   * Runs IssueDao's replaceIssues inside one transaction. If it calls other methods of this class,
   * their transactions nest inside this one, and nothing is committed until this outer transaction
   * ends as successful. An exception anywhere undoes the whole replacement.
   */
  @Override
  public void replaceIssues(final List<IssueV2> issues, final boolean isMine) {
    __db.beginTransaction();
    try {
      super.replaceIssues(issues, isMine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps IssueDao's replaceCategories in one transaction, the same way replaceIssues does for
   * issues. Nested calls commit only when this transaction ends as successful.
   */
  @Override
  public void replaceCategories(final List<IssueCategory> categories) {
    __db.beginTransaction();
    try {
      super.replaceCategories(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData of the categories whose parentId equals the argument, re-queried whenever
   * issue_categories changes. A null argument binds NULL, and in SQL parentId = NULL is never
   * true, so it yields an empty list. Top-level categories come from observeAllCategories, which
   * uses IS NULL.
   */
  @Override
  public LiveData<List<IssueCategory>> observeCategories(final String parentId) {
    final String _sql = "SELECT * FROM issue_categories WHERE parentId = ?";
    // Takes a pooled query with one argument slot. The bound query is kept for the life of the
    // LiveData and returned to the pool in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // The LiveData watches only issue_categories and runs the callable outside a transaction each
    // time that table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[] {"issue_categories"}, false, new Callable<List<IssueCategory>>() {
      @Override
      public List<IssueCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop.
          // getColumnIndexOrThrow throws if a column is missing from the result, so these names
          // must match the table.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hasStatus");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildren");
          final int _cursorIndexOfIsInactivityReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isInactivityReminderEnabled");
          final int _cursorIndexOfInactivityReminderInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReminderInterval");
          // The list is sized from the row count up front. With zero rows the loop never runs and
          // an empty list is returned, not null.
          final List<IssueCategory> _result = new ArrayList<IssueCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IssueCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpHasStatus;
            final int _tmp;
            // Any nonzero integer reads as true. For example, 1 becomes true and 0 becomes false.
            _tmp = _cursor.getInt(_cursorIndexOfHasStatus);
            _tmpHasStatus = _tmp != 0;
            final IssueCategory.Visibility _tmpVisibility;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVisibility);
            }
            // A null from parseIssueCategoryVisibility throws IllegalStateException. That fails
            // the whole list, not just this row, so one bad category stops the LiveData from
            // producing a new list.
            final IssueCategory.Visibility _tmp_2 = __jsonConverter.parseIssueCategoryVisibility(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.IssueCategory.Visibility, but it was null.");
            } else {
              _tmpVisibility = _tmp_2;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpHasChildren;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasChildren);
            _tmpHasChildren = _tmp_3 != 0;
            final boolean _tmpIsInactivityReminderEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInactivityReminderEnabled);
            _tmpIsInactivityReminderEnabled = _tmp_4 != 0;
            final long _tmpInactivityReminderInterval;
            // Read with getLong to match the long the adapters bind, so large intervals keep their
            // value.
            _tmpInactivityReminderInterval = _cursor.getLong(_cursorIndexOfInactivityReminderInterval);
            // The constructor takes the nine values in the same order as the table columns.
            // Changing IssueCategory's constructor means changing this call and the one in
            // observeAllCategories.
            _item = new IssueCategory(_tmpId,_tmpHasStatus,_tmpVisibility,_tmpName,_tmpNote,_tmpParentId,_tmpHasChildren,_tmpIsInactivityReminderEnabled,_tmpInactivityReminderInterval);
            _result.add(_item);
          }
          // The cursor is closed in finally, whether the list is returned or a row throws.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the pooled query back once the callable is garbage collected. It cannot be released
      // after each call, because the LiveData re-runs the same bound query on every change to the
      // table.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of the issue with this id, or null when none is stored. LIMIT 1 returns a single row
   * even if both groups hold the id, and with no ORDER BY the query does not fix which one.
   */
  @Override
  public LiveData<IssueV2> observeIssue(final String id) {
    final String _sql = "SELECT * FROM issuesv2 WHERE id = ? LIMIT 1";
    // One argument slot for the id. A null id binds NULL, which matches no row, so the LiveData
    // gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Any change to issuesv2 re-runs this query, including changes to unrelated issues, because
    // the tracker works per table rather than per row.
    return __db.getInvalidationTracker().createLiveData(new String[] {"issuesv2"}, false, new Callable<IssueV2>() {
      @Override
      public IssueV2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are fetched once per run by name. The reads below depend on these
          // names matching the columns the adapters write.
          final int _cursorIndexOfIssueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "issueNumber");
          final int _cursorIndexOfIssuePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "issuePrefix");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfExternalIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIssue");
          final int _cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(_cursor, "assignees");
          final int _cursorIndexOfIsMyIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyIssue");
          final int _cursorIndexOfCustomFieldEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldEntries");
          final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(_cursor, "transitions");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRatingState = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingState");
          final int _cursorIndexOfAttachmentsInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsInternal");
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
          final IssueV2 _result;
          // moveToFirst returns false on an empty result, and the method then yields null rather
          // than throwing.
          if (_cursor.moveToFirst()) {
            final int _tmpIssueNumber;
            _tmpIssueNumber = _cursor.getInt(_cursorIndexOfIssueNumber);
            final String _tmpIssuePrefix;
            if (_cursor.isNull(_cursorIndexOfIssuePrefix)) {
              _tmpIssuePrefix = null;
            } else {
              _tmpIssuePrefix = _cursor.getString(_cursorIndexOfIssuePrefix);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocationCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocationCoordinates);
            }
            // parsePoint's result is used without a null check, so an issue can come back with
            // null coordinates.
            final Point _tmpLocationCoordinates = __jsonConverter.parsePoint(_tmp);
            final IssueLocationType _tmpLocationType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocationType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLocationType);
            }
            // locationType is required. When parseIssueLocationType returns null,
            // IllegalStateException aborts this read and the LiveData gets no new value.
            final IssueLocationType _tmp_2 = __jsonConverter.parseIssueLocationType(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.IssueLocationType, but it was null.");
            } else {
              _tmpLocationType = _tmp_2;
            }
            final IssueStatus _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            // Status has no null check and passes straight through, so a NULL status column can
            // give an issue with a null status.
            _tmpStatus = __jsonConverter.parseIssueStatus(_tmp_3);
            final IssueCategory _tmpCategory;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCategory);
            }
            // The category is rebuilt from the JSON in this row's own column, not joined from
            // issue_categories. The converter must return non-null or the read throws.
            final IssueCategory _tmp_5 = __jsonConverter.parseIssueCategory(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.IssueCategory, but it was null.");
            } else {
              _tmpCategory = _tmp_5;
            }
            final String _tmpExternalIssue;
            if (_cursor.isNull(_cursorIndexOfExternalIssue)) {
              _tmpExternalIssue = null;
            } else {
              _tmpExternalIssue = _cursor.getString(_cursorIndexOfExternalIssue);
            }
            final List<Assignee> _tmpAssignees;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAssignees)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAssignees);
            }
            // Assignees may come back null. The value is whatever parseAssigneeList returns for
            // the stored text, including for NULL.
            _tmpAssignees = __jsonConverter.parseAssigneeList(_tmp_6);
            final boolean _tmpIsMyIssue;
            final int _tmp_7;
            // A stored 0 reads as false and any other integer as true, so the flag round-trips
            // from the 1 or 0 the adapters bind.
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsMyIssue);
            _tmpIsMyIssue = _tmp_7 != 0;
            final List<CustomFieldEntry> _tmpCustomFieldEntries;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCustomFieldEntries)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCustomFieldEntries);
            }
            _tmpCustomFieldEntries = __jsonConverter.parseCustomFieldEntryList(_tmp_8);
            final List<WorkflowTransition> _tmpTransitions;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTransitions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTransitions);
            }
            // Transitions must parse to a non-null list. A null from parseWorkflowTransitionList
            // throws IllegalStateException for the whole read.
            final List<WorkflowTransition> _tmp_10 = __jsonConverter.parseWorkflowTransitionList(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
            } else {
              _tmpTransitions = _tmp_10;
            }
            final Date _tmpLastActivity;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastActivity);
            }
            // lastActivity must convert to a non-null Date. This is the column for which a missing
            // value makes a stored issue unreadable.
            final Date _tmp_12 = __jsonConverter.longToDate(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpLastActivity = _tmp_12;
            }
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final RatingState _tmpRatingState;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfRatingState)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfRatingState);
            }
            // ratingStateFromName returns null for NULL and throws IllegalArgumentException for
            // any text other than its two known names, which aborts the read.
            _tmpRatingState = ratingStateFromName(_tmp_13);
            final List<File> _tmpAttachmentsInternal;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfAttachmentsInternal)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfAttachmentsInternal);
            }
            _tmpAttachmentsInternal = __jsonConverter.parseFileList(_tmp_14);
            // The constructor takes the first sixteen columns. Every field from msgType on is
            // filled by setters below, so those fields can change without touching this call.
            _result = new IssueV2(_tmpIssueNumber,_tmpIssuePrefix,_tmpLocation,_tmpLocationCoordinates,_tmpLocationType,_tmpStatus,_tmpCategory,_tmpExternalIssue,_tmpAssignees,_tmpIsMyIssue,_tmpCustomFieldEntries,_tmpTransitions,_tmpLastActivity,_tmpRating,_tmpRatingState,_tmpAttachmentsInternal);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfMsgType);
            }
            // msgType is set after construction, from whatever parseMsgTypeEnum returns, which may
            // be null.
            _result.setMsgType(__jsonConverter.parseMsgTypeEnum(_tmp_15));
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // The id is not a constructor argument; it is applied with setId right after the
            // object is built.
            _result.setId(_tmpId);
            final String _tmpInGroupId;
            if (_cursor.isNull(_cursorIndexOfInGroupId)) {
              _tmpInGroupId = null;
            } else {
              _tmpInGroupId = _cursor.getString(_cursorIndexOfInGroupId);
            }
            _result.setInGroupId(_tmpInGroupId);
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            _result.setChannelId(_tmpChannelId);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfChannel);
            }
            // The channel is restored from its JSON text and set directly, with no null check.
            _result.setChannel(__jsonConverter.parseChannel(_tmp_16));
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            _result.setScore(_tmpScore);
            final Date _tmpCreatedAt;
            final Long _tmp_17;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // createdAt is allowed to be null, unlike lastActivity, so a NULL column gives a null
            // date instead of an exception.
            _tmpCreatedAt = __jsonConverter.longToDate(_tmp_17);
            _result.setCreatedAt(_tmpCreatedAt);
            final Date _tmpLastEdit;
            final Long _tmp_18;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = __jsonConverter.longToDate(_tmp_18);
            _result.setLastEdit(_tmpLastEdit);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result.setContent(_tmpContent);
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfCompany);
            }
            _result.setCompany(__jsonConverter.parseCompany(_tmp_19));
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfAccount);
            }
            _result.setAccount(__jsonConverter.parseAccount(_tmp_20));
            final Boolean _tmpIsPrivate;
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            // Rebuilds the three-state Boolean. For example, NULL gives null, 0 gives false and 1
            // gives true.
            if (_tmp_21 == null) {
              _tmpIsPrivate = null;
            } else {
              _tmpIsPrivate = _tmp_21 != 0;
            }
            _result.setIsPrivate(_tmpIsPrivate);
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            _result.setReplyCount(_tmpReplyCount);
            final Integer _tmpInterestCount;
            if (_cursor.isNull(_cursorIndexOfInterestCount)) {
              _tmpInterestCount = null;
            } else {
              _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
            }
            _result.setInterestCount(_tmpInterestCount);
            final Boolean _tmpIsInterested;
            final Integer _tmp_22;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            if (_tmp_22 == null) {
              _tmpIsInterested = null;
            } else {
              _tmpIsInterested = _tmp_22 != 0;
            }
            _result.setIsInterested(_tmpIsInterested);
            final Boolean _tmpIsFollowing;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            if (_tmp_23 == null) {
              _tmpIsFollowing = null;
            } else {
              _tmpIsFollowing = _tmp_23 != 0;
            }
            _result.setIsFollowing(_tmpIsFollowing);
            final Boolean _tmpHasReplied;
            final Integer _tmp_24;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            if (_tmp_24 == null) {
              _tmpHasReplied = null;
            } else {
              _tmpHasReplied = _tmp_24 != 0;
            }
            _result.setHasReplied(_tmpHasReplied);
            final List<File> _tmpAttachments;
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __jsonConverter.parseFileList(_tmp_25);
            _result.setAttachments(_tmpAttachments);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfEmbeds)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfEmbeds);
            }
            _result.setEmbeds(__jsonConverter.parseEmbedItemList(_tmp_26));
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfTargets);
            }
            // Targets are restored through parseQuickList, the counterpart of quickListToJson used
            // by the adapters.
            _result.setTargets(__jsonConverter.parseQuickList(_tmp_27));
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfLatestReplies);
            }
            _result.setLatestReplies(__jsonConverter.parseReplyList(_tmp_28));
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfLatestInterested);
            }
            _result.setLatestInterested(__jsonConverter.parseInterestList(_tmp_29));
            final Boolean _tmpInMyTimeline;
            final Integer _tmp_30;
            if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getInt(_cursorIndexOfInMyTimeline);
            }
            if (_tmp_30 == null) {
              _tmpInMyTimeline = null;
            } else {
              _tmpInMyTimeline = _tmp_30 != 0;
            }
            _result.setInMyTimeline(_tmpInMyTimeline);
            final Boolean _tmpIsDeleted;
            final Integer _tmp_31;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if (_tmp_31 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_31 != 0;
            }
            _result.setIsDeleted(_tmpIsDeleted);
            final boolean _tmpRepliesDisabled;
            final int _tmp_32;
            // repliesDisabled is read as a primitive with no null branch, matching the 1 or 0
            // always written for it.
            _tmp_32 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
            _tmpRepliesDisabled = _tmp_32 != 0;
            _result.setRepliesDisabled(_tmpRepliesDisabled);
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfPublishStatus);
            }
            _result.setPublishStatus(__jsonConverter.parsePublishStatus(_tmp_33));
            final String _tmp_34;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(_cursorIndexOfScheduledAt);
            }
            // scheduledAt is parsed from its stored text rather than from a long, because the
            // adapters store it as a string.
            _result.setScheduledAt(__jsonConverter.parseOffsetDateTime(_tmp_34));
            final List<String> _tmpPermissions;
            final String _tmp_35;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions are restored from the stored JSON list through parseStringList and then
            // set on the issue.
            _tmpPermissions = __jsonConverter.parseStringList(_tmp_35);
            _result.setPermissions(_tmpPermissions);
          } else {
            // No stored issue has this id, so observers receive null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally even when a required column throws partway through
          // building the issue.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * PagingSource over one group, ordered by issueNumber from highest to lowest. For example,
   * numbers 7, 12 and 9 in the group come out as 12, 9, 7. The source gets the bound statement,
   * the database and the issuesv2 table name, and convertRows turns each loaded cursor into
   * issues.
   */
  @Override
  public PagingSource<Integer, IssueV2> pagedIssues(final boolean isMine) {
    final String _sql = "SELECT * FROM issuesv2 WHERE isMyIssue = ? ORDER BY issueNumber DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // isMine is bound as 1 or 0, the same values the adapters write, so true selects exactly the
    // rows that clearMyIssues would delete.
    final int _tmp = isMine ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new WatchedLimitOffsetPagingSource<IssueV2>(_statement, __db, "issuesv2") {
      @Override
      protected List<IssueV2> convertRows(final Cursor _cursor) {
        final int _cursorIndexOfIssueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "issueNumber");
        final int _cursorIndexOfIssuePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "issuePrefix");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
        final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfExternalIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIssue");
        final int _cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(_cursor, "assignees");
        final int _cursorIndexOfIsMyIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyIssue");
        final int _cursorIndexOfCustomFieldEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldEntries");
        final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(_cursor, "transitions");
        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfRatingState = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingState");
        final int _cursorIndexOfAttachmentsInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsInternal");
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
        // The list is sized to the cursor's row count. An empty page returns an empty list.
        final List<IssueV2> _result = new ArrayList<IssueV2>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final IssueV2 _item;
          final int _tmpIssueNumber;
          _tmpIssueNumber = _cursor.getInt(_cursorIndexOfIssueNumber);
          final String _tmpIssuePrefix;
          if (_cursor.isNull(_cursorIndexOfIssuePrefix)) {
            _tmpIssuePrefix = null;
          } else {
            _tmpIssuePrefix = _cursor.getString(_cursorIndexOfIssuePrefix);
          }
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLocationCoordinates)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfLocationCoordinates);
          }
          final Point _tmpLocationCoordinates = __jsonConverter.parsePoint(_tmp_1);
          final IssueLocationType _tmpLocationType;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLocationType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfLocationType);
          }
          final IssueLocationType _tmp_3 = __jsonConverter.parseIssueLocationType(_tmp_2);
          if (_tmp_3 == null) {
            // One row with a missing location type throws IllegalStateException and fails the
            // whole page, not just that issue.
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.IssueLocationType, but it was null.");
          } else {
            _tmpLocationType = _tmp_3;
          }
          final IssueStatus _tmpStatus;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
          }
          _tmpStatus = __jsonConverter.parseIssueStatus(_tmp_4);
          final IssueCategory _tmpCategory;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCategory);
          }
          final IssueCategory _tmp_6 = __jsonConverter.parseIssueCategory(_tmp_5);
          if (_tmp_6 == null) {
            // The category must parse to non-null here too; it comes from the row's own JSON, not
            // from issue_categories.
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.IssueCategory, but it was null.");
          } else {
            _tmpCategory = _tmp_6;
          }
          final String _tmpExternalIssue;
          if (_cursor.isNull(_cursorIndexOfExternalIssue)) {
            _tmpExternalIssue = null;
          } else {
            _tmpExternalIssue = _cursor.getString(_cursorIndexOfExternalIssue);
          }
          final List<Assignee> _tmpAssignees;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfAssignees)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfAssignees);
          }
          _tmpAssignees = __jsonConverter.parseAssigneeList(_tmp_7);
          final boolean _tmpIsMyIssue;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsMyIssue);
          _tmpIsMyIssue = _tmp_8 != 0;
          final List<CustomFieldEntry> _tmpCustomFieldEntries;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfCustomFieldEntries)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfCustomFieldEntries);
          }
          _tmpCustomFieldEntries = __jsonConverter.parseCustomFieldEntryList(_tmp_9);
          final List<WorkflowTransition> _tmpTransitions;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfTransitions)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfTransitions);
          }
          final List<WorkflowTransition> _tmp_11 = __jsonConverter.parseWorkflowTransitionList(_tmp_10);
          if (_tmp_11 == null) {
            // As in observeIssue, a null transitions list aborts the conversion of the entire
            // page.
            throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
          } else {
            _tmpTransitions = _tmp_11;
          }
          final Date _tmpLastActivity;
          final Long _tmp_12;
          if (_cursor.isNull(_cursorIndexOfLastActivity)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getLong(_cursorIndexOfLastActivity);
          }
          final Date _tmp_13 = __jsonConverter.longToDate(_tmp_12);
          // The lastActivity rule holds for paging as well: a row whose date does not convert
          // stops the page from loading.
          if (_tmp_13 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpLastActivity = _tmp_13;
          }
          final Integer _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          }
          final RatingState _tmpRatingState;
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfRatingState)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfRatingState);
          }
          // An unrecognised rating-state name throws IllegalArgumentException out of the page
          // conversion.
          _tmpRatingState = ratingStateFromName(_tmp_14);
          final List<File> _tmpAttachmentsInternal;
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfAttachmentsInternal)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfAttachmentsInternal);
          }
          _tmpAttachmentsInternal = __jsonConverter.parseFileList(_tmp_15);
          // Builds the issue from the sixteen constructor columns; the rest are applied through
          // setters in the following steps.
          _item = new IssueV2(_tmpIssueNumber,_tmpIssuePrefix,_tmpLocation,_tmpLocationCoordinates,_tmpLocationType,_tmpStatus,_tmpCategory,_tmpExternalIssue,_tmpAssignees,_tmpIsMyIssue,_tmpCustomFieldEntries,_tmpTransitions,_tmpLastActivity,_tmpRating,_tmpRatingState,_tmpAttachmentsInternal);
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfMsgType)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfMsgType);
          }
          _item.setMsgType(__jsonConverter.parseMsgTypeEnum(_tmp_16));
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
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfChannel)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfChannel);
          }
          _item.setChannel(__jsonConverter.parseChannel(_tmp_17));
          final Integer _tmpScore;
          if (_cursor.isNull(_cursorIndexOfScore)) {
            _tmpScore = null;
          } else {
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          }
          _item.setScore(_tmpScore);
          final Date _tmpCreatedAt;
          final Long _tmp_18;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // createdAt and lastEdit go through longToDate without a null check, so either may be
          // null on a paged issue.
          _tmpCreatedAt = __jsonConverter.longToDate(_tmp_18);
          _item.setCreatedAt(_tmpCreatedAt);
          final Date _tmpLastEdit;
          final Long _tmp_19;
          if (_cursor.isNull(_cursorIndexOfLastEdit)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getLong(_cursorIndexOfLastEdit);
          }
          _tmpLastEdit = __jsonConverter.longToDate(_tmp_19);
          _item.setLastEdit(_tmpLastEdit);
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
          final String _tmp_20;
          if (_cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getString(_cursorIndexOfCompany);
          }
          _item.setCompany(__jsonConverter.parseCompany(_tmp_20));
          final String _tmp_21;
          if (_cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _cursor.getString(_cursorIndexOfAccount);
          }
          _item.setAccount(__jsonConverter.parseAccount(_tmp_21));
          final Boolean _tmpIsPrivate;
          final Integer _tmp_22;
          if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getInt(_cursorIndexOfIsPrivate);
          }
          // The NULL, 0 and nonzero cases map to null, false and true, matching what the adapters
          // write for isPrivate.
          if (_tmp_22 == null) {
            _tmpIsPrivate = null;
          } else {
            _tmpIsPrivate = _tmp_22 != 0;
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
          final Boolean _tmpIsInterested;
          final Integer _tmp_23;
          if (_cursor.isNull(_cursorIndexOfIsInterested)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsInterested);
          }
          if (_tmp_23 == null) {
            _tmpIsInterested = null;
          } else {
            _tmpIsInterested = _tmp_23 != 0;
          }
          _item.setIsInterested(_tmpIsInterested);
          final Boolean _tmpIsFollowing;
          final Integer _tmp_24;
          if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsFollowing);
          }
          if (_tmp_24 == null) {
            _tmpIsFollowing = null;
          } else {
            _tmpIsFollowing = _tmp_24 != 0;
          }
          _item.setIsFollowing(_tmpIsFollowing);
          final Boolean _tmpHasReplied;
          final Integer _tmp_25;
          if (_cursor.isNull(_cursorIndexOfHasReplied)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = _cursor.getInt(_cursorIndexOfHasReplied);
          }
          if (_tmp_25 == null) {
            _tmpHasReplied = null;
          } else {
            _tmpHasReplied = _tmp_25 != 0;
          }
          _item.setHasReplied(_tmpHasReplied);
          final List<File> _tmpAttachments;
          final String _tmp_26;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getString(_cursorIndexOfAttachments);
          }
          _tmpAttachments = __jsonConverter.parseFileList(_tmp_26);
          _item.setAttachments(_tmpAttachments);
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfEmbeds)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfEmbeds);
          }
          _item.setEmbeds(__jsonConverter.parseEmbedItemList(_tmp_27));
          final String _tmp_28;
          if (_cursor.isNull(_cursorIndexOfTargets)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getString(_cursorIndexOfTargets);
          }
          _item.setTargets(__jsonConverter.parseQuickList(_tmp_28));
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfLatestReplies);
          }
          _item.setLatestReplies(__jsonConverter.parseReplyList(_tmp_29));
          final String _tmp_30;
          if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getString(_cursorIndexOfLatestInterested);
          }
          _item.setLatestInterested(__jsonConverter.parseInterestList(_tmp_30));
          final Boolean _tmpInMyTimeline;
          final Integer _tmp_31;
          if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getInt(_cursorIndexOfInMyTimeline);
          }
          if (_tmp_31 == null) {
            _tmpInMyTimeline = null;
          } else {
            _tmpInMyTimeline = _tmp_31 != 0;
          }
          _item.setInMyTimeline(_tmpInMyTimeline);
          final Boolean _tmpIsDeleted;
          final Integer _tmp_32;
          if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getInt(_cursorIndexOfIsDeleted);
          }
          if (_tmp_32 == null) {
            _tmpIsDeleted = null;
          } else {
            _tmpIsDeleted = _tmp_32 != 0;
          }
          _item.setIsDeleted(_tmpIsDeleted);
          final boolean _tmpRepliesDisabled;
          final int _tmp_33;
          _tmp_33 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
          _tmpRepliesDisabled = _tmp_33 != 0;
          // Set from a plain 1-or-0 read with no null branch, the same as in observeIssue.
          _item.setRepliesDisabled(_tmpRepliesDisabled);
          final String _tmp_34;
          if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
            _tmp_34 = null;
          } else {
            _tmp_34 = _cursor.getString(_cursorIndexOfPublishStatus);
          }
          _item.setPublishStatus(__jsonConverter.parsePublishStatus(_tmp_34));
          final String _tmp_35;
          if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getString(_cursorIndexOfScheduledAt);
          }
          _item.setScheduledAt(__jsonConverter.parseOffsetDateTime(_tmp_35));
          final List<String> _tmpPermissions;
          final String _tmp_36;
          if (_cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _cursor.getString(_cursorIndexOfPermissions);
          }
          _tmpPermissions = __jsonConverter.parseStringList(_tmp_36);
          _item.setPermissions(_tmpPermissions);
          // Rows are added in cursor order, so the page keeps the descending issueNumber order
          // from the query.
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * LiveData of the top-level categories, those whose parentId IS NULL, re-queried on every change
   * to issue_categories. It uses IS NULL because parentId = NULL would match nothing.
   */
  @Override
  public LiveData<List<IssueCategory>> observeAllCategories() {
    final String _sql = "SELECT * FROM issue_categories WHERE parentId is null";
    // Zero argument slots, since the query has no placeholders. The pooled query is still held
    // until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"issue_categories"}, false, new Callable<List<IssueCategory>>() {
      @Override
      public List<IssueCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hasStatus");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildren");
          final int _cursorIndexOfIsInactivityReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isInactivityReminderEnabled");
          final int _cursorIndexOfInactivityReminderInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReminderInterval");
          final List<IssueCategory> _result = new ArrayList<IssueCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IssueCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpHasStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasStatus);
            _tmpHasStatus = _tmp != 0;
            final IssueCategory.Visibility _tmpVisibility;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVisibility);
            }
            // Visibility is required here as in observeCategories. One category whose visibility
            // parses to null fails the whole list.
            final IssueCategory.Visibility _tmp_2 = __jsonConverter.parseIssueCategoryVisibility(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.IssueCategory.Visibility, but it was null.");
            } else {
              _tmpVisibility = _tmp_2;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpHasChildren;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasChildren);
            _tmpHasChildren = _tmp_3 != 0;
            final boolean _tmpIsInactivityReminderEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInactivityReminderEnabled);
            _tmpIsInactivityReminderEnabled = _tmp_4 != 0;
            final long _tmpInactivityReminderInterval;
            _tmpInactivityReminderInterval = _cursor.getLong(_cursorIndexOfInactivityReminderInterval);
            // Same constructor order as in observeCategories; the two readers must change
            // together.
            _item = new IssueCategory(_tmpId,_tmpHasStatus,_tmpVisibility,_tmpName,_tmpNote,_tmpParentId,_tmpHasChildren,_tmpIsInactivityReminderEnabled,_tmpInactivityReminderInterval);
            _result.add(_item);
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

  /**
   * Inserts one issue with OR IGNORE in a transaction, off the main thread. It returns the new row
   * id, or -1 when a conflict made SQLite skip the insert and the stored row keeps its old values.
   */
  @Override
  public long insertIssue(final IssueV2 issue) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfIssueV2.insertAndReturnId(issue);
      // Committed only once insertAndReturnId has returned. A bind failure, such as an unknown
      // rating state, rolls back in finally.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts each issue with OR REPLACE in one transaction, so either the whole list is stored or
   * none of it is. An empty list inserts nothing. If two entries collide on a key, the later one
   * replaces the earlier.
   */
  @Override
  public void insertIssues(final List<IssueV2> issues) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssueV2_1.insert(issues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores each category with OR REPLACE in one transaction. A colliding id is overwritten whole,
   * including parentId and the reminder settings.
   */
  @Override
  public void insertCategories(final List<IssueCategory> categories) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssueCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has this issue's id and isMyIssue, in a transaction, off the
   * main thread. The affected-row count from handle is discarded, so a call that matches no row
   * returns normally without changing anything.
   */
  @Override
  public void updateIssue(final IssueV2 issue) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfIssueV2.handle(issue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps IssueDao's upsertIssue in one transaction. The write and anything else it does in this
   * class commit together or not at all.
   */
  @Override
  public void upsertIssue(final IssueV2 issue) {
    __db.beginTransaction();
    try {
      super.upsertIssue(issue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Maps a RatingState to the fixed text stored in the ratingState column; null gives null. Any
   * constant other than SUBMITTING and RATED throws IllegalArgumentException, so a new constant
   * needs a case here and in ratingStateFromName.
   */
  private String ratingStateName(final RatingState value) {
    if (value == null) {
      return null;
    } else {switch (value) {
      case SUBMITTING:
      return "SUBMITTING";
      case RATED:
      return "RATED";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }}
  }

  /**
   * Reverses ratingStateName. NULL gives null, and only the exact texts SUBMITTING and RATED
   * match. The comparison is case-sensitive, so stored text such as rated in lower case throws
   * IllegalArgumentException and fails the read that hit it.
   */
  private RatingState ratingStateFromName(final String value) {
    if (value == null) {
      return null;
    } else if (value.equals("SUBMITTING")) {
      return RatingState.SUBMITTING;
    } else if (value.equals("RATED")) {
      return RatingState.RATED;
    } else {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }
}
