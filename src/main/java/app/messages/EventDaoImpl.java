/*
 * Stores, updates, deletes and reads Event objects in the SQLite table `events` on behalf of
 * EventDao. The constructor builds four reusable statements over the shared database handle: an
 * upsert insert, a delete by id, a full-row update by id and a clear-all. Each blocking write
 * method opens a transaction on __db, runs one of those statements, marks success and ends the
 * transaction. observeEvents instead returns LiveData whose query Room's invalidation tracker
 * re-runs after `events` changes. A single JsonConverter turns values SQLite cannot hold (lists,
 * nested objects, dates, enums) into strings or longs on write and back on read, so the column
 * order in every SQL string, the bind indexes and the read code must stay in step.
 */
package app.messages;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import kotlin.Unit;

import com.ixretec.ixretec.api.model.Event;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete EventDao. Every blocking method here asserts or assumes a non-suspending caller and
 * wraps its work in a transaction on __db. Only insertSuspend runs through the coroutine path.
 */
@SuppressWarnings("deprecation")
public final class EventDaoImpl extends EventDao {
  /**
   * Database handle shared by every adapter, statement and transaction in this class. It is
   * supplied by the constructor's caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance serves both the bind code and the read code, so writes and reads use
   * the same string and number encodings. If a converter's output format changes, rows written
   * earlier keep the old form, and the matching parse method must still accept it.
   */
  private final JsonConverter __converters = new JsonConverter();

  /**
   * Upsert adapter used by insert, insertAll, insertVararg and insertSuspend. It holds a single
   * cached statement that it rebinds for each entity.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  /**
   * Delete adapter. It binds only the entity's id, so every other field of the Event passed to it
   * has no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

  /**
   * Update adapter. It rewrites all 45 columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

  /**
   * Shared statement for clear. acquire and release must be paired so the compiled DELETE can be
   * handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only the SQL sources and bind logic are set up here. Statements are compiled later, when a DAO
   * method first acquires them, so building this object does not touch the database.
   */
  public EventDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that collides with an existing row on the primary key
        // or a UNIQUE constraint makes SQLite delete the old row and insert the new one. Inserting
        // an Event whose key already exists therefore overwrites the stored row whole instead of
        // failing. The 45 placeholders map one to one, in order, onto the 45 listed columns.
        return "INSERT OR REPLACE INTO `events` (`presentCount`,`presenceId`,`isPresent`,`calendarOnly`,`place`,`videoUrl`,`canRegister`,`latestRegistered`,`isFullDayEvent`,`closeDate`,`maxAttendees`,`startDateTime`,`endDateTime`,`pricing`,`myRegistration`,`myRegistrationsCount`,`msgType`,`id`,`inGroupId`,`channelId`,`channel`,`score`,`createdAt`,`lastEdit`,`title`,`content`,`company`,`account`,`isPrivate`,`replyCount`,`interestCount`,`isInterested`,`isFollowing`,`hasReplied`,`attachments`,`embeds`,`targets`,`latestReplies`,`latestInterested`,`inMyTimeline`,`isDeleted`,`repliesDisabled`,`publishStatus`,`scheduledAt`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions 1 to 45 follow the column list in createQuery exactly, so adding, removing
      // or reordering a column means changing both. A null Java value is bound as SQL NULL, and no
      // default values are substituted.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Event entity) {
        // Integer counts are bound through bindLong, which widens them to long. For example, a
        // presentCount of 12 is stored as the integer 12, and null is stored as NULL.
        if (entity.getPresentCount() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPresentCount());
        }
        if (entity.getPresenceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPresenceId());
        }
        // Boolean fields keep three states: null becomes NULL, true becomes 1 and false becomes 0.
        // The column can therefore tell "not known" apart from false.
        final Integer _tmp = entity.getIsPresent() == null ? null : (entity.getIsPresent() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1 = entity.getCalendarOnly() == null ? null : (entity.getCalendarOnly() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (entity.getPlace() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPlace());
        }
        if (entity.getVideoUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVideoUrl());
        }
        final Integer _tmp_2 = entity.getCanRegister() == null ? null : (entity.getCanRegister() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        // The null check runs on the converter's result rather than on the raw list. Whenever
        // presenceListToJson returns null, for whatever input, the column is stored as NULL.
        final String _tmp_3 = __converters.presenceListToJson(entity.getLatestRegistered());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        final Integer _tmp_4 = entity.getIsFullDayEvent() == null ? null : (entity.getIsFullDayEvent() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        // Dates with offsets are stored as the text that offsetDateTimeToString produces. Because
        // startDateTime is stored the same way, sorting on that column in observeEvents compares
        // these strings as text, so the order depends on the string form this converter writes.
        final String _tmp_5 = __converters.offsetDateTimeToString(entity.getCloseDate());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getMaxAttendees() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMaxAttendees());
        }
        final String _tmp_6 = __converters.offsetDateTimeToString(entity.getStartDateTime());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_6);
        }
        final String _tmp_7 = __converters.offsetDateTimeToString(entity.getEndDateTime());
        if (_tmp_7 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_7);
        }
        // Pricing and the caller's registration are nested objects, each kept as a single string
        // column produced by its ...ToJson converter.
        final String _tmp_8 = __converters.pricingToJson(entity.getPricing());
        if (_tmp_8 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_8);
        }
        final String _tmp_9 = __converters.eventRegistrationToJson(entity.getMyRegistration());
        if (_tmp_9 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_9);
        }
        if (entity.getMyRegistrationsCount() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMyRegistrationsCount());
        }
        // msgType is stored as whatever string msgTypeEnumName returns. parseMsgTypeEnum has to
        // accept every string written here, including strings from earlier runs.
        final String _tmp_10 = __converters.msgTypeEnumName(entity.getMsgType());
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        // The id bound at position 18 is the same value the delete and update adapters match in
        // their WHERE clauses.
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
        // The whole channel object is stored as a string next to the plain channelId at position
        // 20. The two columns are written independently, and nothing here checks that they agree.
        final String _tmp_11 = __converters.channelToJson(entity.getChannel());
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
        // createdAt and lastEdit use a different scheme from the offset dates. dateToLong yields a
        // Long that is stored as an integer, and the read path turns it back with getLong and
        // longToDate.
        final Long _tmp_12 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_12 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_12);
        }
        final Long _tmp_13 = __converters.dateToLong(entity.getLastEdit());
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
        // Company and account are nested objects, each collapsed into one string column. Changing
        // their shape changes what parseCompany and parseAccount receive later.
        final String _tmp_14 = __converters.companyToJson(entity.getCompany());
        if (_tmp_14 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_14);
        }
        final String _tmp_15 = __converters.accountToJson(entity.getAccount());
        if (_tmp_15 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_15);
        }
        final Integer _tmp_16 = entity.getIsPrivate() == null ? null : (entity.getIsPrivate() ? 1 : 0);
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
        final Integer _tmp_17 = entity.getIsInterested() == null ? null : (entity.getIsInterested() ? 1 : 0);
        if (_tmp_17 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_17);
        }
        final Integer _tmp_18 = entity.getIsFollowing() == null ? null : (entity.getIsFollowing() ? 1 : 0);
        if (_tmp_18 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_18);
        }
        final Integer _tmp_19 = entity.getHasReplied() == null ? null : (entity.getHasReplied() ? 1 : 0);
        if (_tmp_19 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_19);
        }
        // Each list-valued field (attachments, embeds, targets, latest replies, latest interested)
        // becomes one string column. A list therefore cannot be queried by element in SQL; it is
        // rebuilt whole on read.
        final String _tmp_20 = __converters.fileListToJson(entity.getAttachments());
        if (_tmp_20 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_20);
        }
        final String _tmp_21 = __converters.embedItemListToJson(entity.getEmbeds());
        if (_tmp_21 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_21);
        }
        final String _tmp_22 = __converters.quickListToJson(entity.getTargets());
        if (_tmp_22 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_22);
        }
        final String _tmp_23 = __converters.replyListToJson(entity.getLatestReplies());
        if (_tmp_23 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_23);
        }
        final String _tmp_24 = __converters.interestListToJson(entity.getLatestInterested());
        if (_tmp_24 == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmp_24);
        }
        final Integer _tmp_25 = entity.getInMyTimeline() == null ? null : (entity.getInMyTimeline() ? 1 : 0);
        if (_tmp_25 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_25);
        }
        final Integer _tmp_26 = entity.getIsDeleted() == null ? null : (entity.getIsDeleted() ? 1 : 0);
        if (_tmp_26 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_26);
        }
        // repliesDisabled has no null branch. The getter's value goes straight into 1 or 0, so
        // this column is never bound as NULL, unlike the other flags.
        final int _tmp_27 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(42, _tmp_27);
        // publishStatus is stored as the string from publishStatusValue and is read back with
        // parsePublishStatus.
        final String _tmp_28 = __converters.publishStatusValue(entity.getPublishStatus());
        if (_tmp_28 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_28);
        }
        final String _tmp_29 = __converters.offsetDateTimeToString(entity.getScheduledAt());
        if (_tmp_29 == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, _tmp_29);
        }
        // The permissions list is stored as one string column, bound last at position 45.
        final String _tmp_30 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_30 == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, _tmp_30);
        }
      }
    };
    // Delete adapter: the statement removes the one row keyed by the entity's id. handle on this
    // adapter returns the number of rows removed.
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // If the id is null it is bound as NULL, and `id` = NULL is never true in SQL. An Event
        // without an id therefore deletes nothing and raises no error.
        return "DELETE FROM `events` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Event entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Update adapter: it writes every column of an existing row and never creates a row.
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop this statement with an exception and
        // undo its own changes, and no new row is ever inserted. If no stored row has the given
        // id, zero rows change. The id column is also set at position 18, to the same value
        // matched at 46, so the key stays the same.
        return "UPDATE OR ABORT `events` SET `presentCount` = ?,`presenceId` = ?,`isPresent` = ?,`calendarOnly` = ?,`place` = ?,`videoUrl` = ?,`canRegister` = ?,`latestRegistered` = ?,`isFullDayEvent` = ?,`closeDate` = ?,`maxAttendees` = ?,`startDateTime` = ?,`endDateTime` = ?,`pricing` = ?,`myRegistration` = ?,`myRegistrationsCount` = ?,`msgType` = ?,`id` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`score` = ?,`createdAt` = ?,`lastEdit` = ?,`title` = ?,`content` = ?,`company` = ?,`account` = ?,`isPrivate` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isFollowing` = ?,`hasReplied` = ?,`attachments` = ?,`embeds` = ?,`targets` = ?,`latestReplies` = ?,`latestInterested` = ?,`inMyTimeline` = ?,`isDeleted` = ?,`repliesDisabled` = ?,`publishStatus` = ?,`scheduledAt` = ?,`permissions` = ? WHERE `id` = ?";
      }

      // Positions 1 to 45 are bound exactly as in the insert adapter. Position 46 binds the id
      // again for the WHERE clause, so one Event supplies both the new values and the key of the
      // row to change.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Event entity) {
        // The per-column conversions below must match the insert adapter's one for one. Otherwise
        // the same Event would be stored differently depending on whether it was inserted or
        // updated.
        if (entity.getPresentCount() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPresentCount());
        }
        if (entity.getPresenceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPresenceId());
        }
        final Integer _tmp = entity.getIsPresent() == null ? null : (entity.getIsPresent() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1 = entity.getCalendarOnly() == null ? null : (entity.getCalendarOnly() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (entity.getPlace() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPlace());
        }
        if (entity.getVideoUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVideoUrl());
        }
        final Integer _tmp_2 = entity.getCanRegister() == null ? null : (entity.getCanRegister() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final String _tmp_3 = __converters.presenceListToJson(entity.getLatestRegistered());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        final Integer _tmp_4 = entity.getIsFullDayEvent() == null ? null : (entity.getIsFullDayEvent() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final String _tmp_5 = __converters.offsetDateTimeToString(entity.getCloseDate());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getMaxAttendees() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMaxAttendees());
        }
        final String _tmp_6 = __converters.offsetDateTimeToString(entity.getStartDateTime());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_6);
        }
        final String _tmp_7 = __converters.offsetDateTimeToString(entity.getEndDateTime());
        if (_tmp_7 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_7);
        }
        // Nested values go through the same JsonConverter methods as in the insert bind, so an
        // updated row reads back through the same parse methods as an inserted one.
        final String _tmp_8 = __converters.pricingToJson(entity.getPricing());
        if (_tmp_8 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_8);
        }
        final String _tmp_9 = __converters.eventRegistrationToJson(entity.getMyRegistration());
        if (_tmp_9 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_9);
        }
        if (entity.getMyRegistrationsCount() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMyRegistrationsCount());
        }
        final String _tmp_10 = __converters.msgTypeEnumName(entity.getMsgType());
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
        final String _tmp_11 = __converters.channelToJson(entity.getChannel());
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
        final Long _tmp_12 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_12 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_12);
        }
        final Long _tmp_13 = __converters.dateToLong(entity.getLastEdit());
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
        final String _tmp_14 = __converters.companyToJson(entity.getCompany());
        if (_tmp_14 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_14);
        }
        final String _tmp_15 = __converters.accountToJson(entity.getAccount());
        if (_tmp_15 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_15);
        }
        final Integer _tmp_16 = entity.getIsPrivate() == null ? null : (entity.getIsPrivate() ? 1 : 0);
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
        final Integer _tmp_17 = entity.getIsInterested() == null ? null : (entity.getIsInterested() ? 1 : 0);
        if (_tmp_17 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_17);
        }
        final Integer _tmp_18 = entity.getIsFollowing() == null ? null : (entity.getIsFollowing() ? 1 : 0);
        if (_tmp_18 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_18);
        }
        final Integer _tmp_19 = entity.getHasReplied() == null ? null : (entity.getHasReplied() ? 1 : 0);
        if (_tmp_19 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_19);
        }
        final String _tmp_20 = __converters.fileListToJson(entity.getAttachments());
        if (_tmp_20 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_20);
        }
        final String _tmp_21 = __converters.embedItemListToJson(entity.getEmbeds());
        if (_tmp_21 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_21);
        }
        final String _tmp_22 = __converters.quickListToJson(entity.getTargets());
        if (_tmp_22 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_22);
        }
        final String _tmp_23 = __converters.replyListToJson(entity.getLatestReplies());
        if (_tmp_23 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_23);
        }
        final String _tmp_24 = __converters.interestListToJson(entity.getLatestInterested());
        if (_tmp_24 == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmp_24);
        }
        final Integer _tmp_25 = entity.getInMyTimeline() == null ? null : (entity.getInMyTimeline() ? 1 : 0);
        if (_tmp_25 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_25);
        }
        final Integer _tmp_26 = entity.getIsDeleted() == null ? null : (entity.getIsDeleted() ? 1 : 0);
        if (_tmp_26 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_26);
        }
        // Like the insert path, this always binds 0 or 1, never NULL.
        final int _tmp_27 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(42, _tmp_27);
        final String _tmp_28 = __converters.publishStatusValue(entity.getPublishStatus());
        if (_tmp_28 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_28);
        }
        final String _tmp_29 = __converters.offsetDateTimeToString(entity.getScheduledAt());
        if (_tmp_29 == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, _tmp_29);
        }
        final String _tmp_30 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_30 == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, _tmp_30);
        }
        // The key is taken from the same getId() as position 18. A null id binds NULL, which
        // matches no row, so that update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getId());
        }
      }
    };
    // Statement for clear. The compiled DELETE is shared between calls through acquire and
    // release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in `events` is removed while the table itself
        // stays.
        return "DELETE FROM events";
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances have to be supplied from outside.
   * JsonConverter is created directly by the field initializer above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // Fails fast if the calling thread is inside a coroutine-based transaction, where this
    // blocking call must not run.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and is released in finally after it
    // ends, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success is what lets endTransaction commit. If executeUpdateDelete throws, this
      // line is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, so the statement is never
      // handed to another caller while this transaction is still open.
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Runs the inherited replace logic inside a single transaction.
  @Override
  public void replaceAll(final List<? extends Event> events) {
    // Whatever super.replaceAll does runs inside this one transaction. If it calls this class's
    // write methods, their begin/end pairs nest inside this one and nothing commits until this
    // endTransaction. If any step throws, success is never set and all of its changes roll back.
    __db.beginTransaction();
    try {
      super.replaceAll(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Event> events) {
    // This is the same guard as in clear: it rejects blocking use from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the upsert once per element, all inside this transaction. A
      // failure on, say, the third of five events leaves none of the five stored. An empty list
      // runs no statement and commits an empty transaction.
      __insertionAdapterOfEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Event>> observeEvents() {
    // startDateTime holds converter-made text, so DESC orders rows by comparing those strings.
    // SQLite treats NULL as smaller than any value, so events without a start time come last.
    final String _sql = "SELECT * FROM events ORDER BY startDateTime DESC";
    // The query has zero bind arguments. The RoomSQLiteQuery comes from Room's pool and is kept by
    // the callable below until finalize returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs whenever the invalidation tracker sees `events` change while the
    // LiveData has active observers. The false argument means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"events"}, false, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        // Runs the SELECT with no cursor copying and no cancellation signal. The open cursor is
        // closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, by name, so the order of columns in
          // SELECT * does not matter. A column missing from the table makes getColumnIndexOrThrow
          // throw before any row is read.
          final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
          final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
          final int _cursorIndexOfIsFullDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDayEvent");
          final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
          final int _cursorIndexOfMaxAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendees");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
          final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
          final int _cursorIndexOfMyRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistration");
          final int _cursorIndexOfMyRegistrationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistrationsCount");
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
          // The list is pre-sized to the row count. An empty table gives an empty list, never
          // null.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          // Each row becomes a new Event filled through setters. The row order follows the SQL
          // ORDER BY.
          while (_cursor.moveToNext()) {
            final Event _item;
            _item = new Event();
            final Integer _tmpPresentCount;
            // isNull is checked before getInt because getInt has no way to report NULL. Checking
            // first keeps a NULL count as a null Integer instead of 0.
            if (_cursor.isNull(_cursorIndexOfPresentCount)) {
              _tmpPresentCount = null;
            } else {
              _tmpPresentCount = _cursor.getInt(_cursorIndexOfPresentCount);
            }
            _item.setPresentCount(_tmpPresentCount);
            final String _tmpPresenceId;
            if (_cursor.isNull(_cursorIndexOfPresenceId)) {
              _tmpPresenceId = null;
            } else {
              _tmpPresenceId = _cursor.getString(_cursorIndexOfPresenceId);
            }
            _item.setPresenceId(_tmpPresenceId);
            final Boolean _tmpIsPresent;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPresent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPresent);
            }
            // Any nonzero integer reads as true. For example, 1 gives true, 0 gives false and 2
            // would also give true. NULL stays null, which mirrors the three-state write path.
            _tmpIsPresent = _tmp == null ? null : _tmp != 0;
            _item.setIsPresent(_tmpIsPresent);
            final Boolean _tmpCalendarOnly;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCalendarOnly);
            }
            _tmpCalendarOnly = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setCalendarOnly(_tmpCalendarOnly);
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            _item.setPlace(_tmpPlace);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item.setVideoUrl(_tmpVideoUrl);
            final Boolean _tmpCanRegister;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCanRegister)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanRegister);
            }
            _tmpCanRegister = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setCanRegister(_tmpCanRegister);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLatestRegistered);
            }
            // A NULL column reaches parsePresenceList as null. Whatever that method returns for
            // null is what the Event gets, so the field is not guaranteed to be null here.
            _item.setLatestRegistered(__converters.parsePresenceList(_tmp_3));
            final Boolean _tmpIsFullDayEvent;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsFullDayEvent)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFullDayEvent);
            }
            _tmpIsFullDayEvent = _tmp_4 == null ? null : _tmp_4 != 0;
            _item.setIsFullDayEvent(_tmpIsFullDayEvent);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCloseDate);
            }
            // Text written by offsetDateTimeToString is handed to parseOffsetDateTime. The two
            // methods must round-trip, or dates change each time an event is stored and reloaded.
            _item.setCloseDate(__converters.parseOffsetDateTime(_tmp_5));
            final Integer _tmpMaxAttendees;
            if (_cursor.isNull(_cursorIndexOfMaxAttendees)) {
              _tmpMaxAttendees = null;
            } else {
              _tmpMaxAttendees = _cursor.getInt(_cursorIndexOfMaxAttendees);
            }
            _item.setMaxAttendees(_tmpMaxAttendees);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStartDateTime);
            }
            _item.setStartDateTime(__converters.parseOffsetDateTime(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEndDateTime);
            }
            _item.setEndDateTime(__converters.parseOffsetDateTime(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPricing)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPricing);
            }
            _item.setPricing(__converters.parsePricing(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfMyRegistration);
            }
            _item.setMyRegistration(__converters.parseEventRegistration(_tmp_9));
            final Integer _tmpMyRegistrationsCount;
            if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
              _tmpMyRegistrationsCount = null;
            } else {
              _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
            }
            _item.setMyRegistrationsCount(_tmpMyRegistrationsCount);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMsgType);
            }
            // The stored string goes back through parseMsgTypeEnum, the counterpart of
            // msgTypeEnumName on the write side.
            _item.setMsgType(__converters.parseMsgTypeEnum(_tmp_10));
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
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfChannel);
            }
            // The channel object is rebuilt from its string separately from channelId, which is
            // read as plain text just above.
            _item.setChannel(__converters.parseChannel(_tmp_11));
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            _item.setScore(_tmpScore);
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // Dates stored as integers are read with getLong. A NULL column passes null to
            // longToDate.
            _item.setCreatedAt(__converters.longToDate(_tmp_12));
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _item.setLastEdit(__converters.longToDate(_tmp_13));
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
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCompany);
            }
            // Nested company and account objects are rebuilt by parsing their stored strings, one
            // call per row.
            _item.setCompany(__converters.parseCompany(_tmp_14));
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfAccount);
            }
            _item.setAccount(__converters.parseAccount(_tmp_15));
            final Boolean _tmpIsPrivate;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            _tmpIsPrivate = _tmp_16 == null ? null : _tmp_16 != 0;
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
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            _tmpIsInterested = _tmp_17 == null ? null : _tmp_17 != 0;
            _item.setIsInterested(_tmpIsInterested);
            final Boolean _tmpIsFollowing;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            _tmpIsFollowing = _tmp_18 == null ? null : _tmp_18 != 0;
            _item.setIsFollowing(_tmpIsFollowing);
            final Boolean _tmpHasReplied;
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            _tmpHasReplied = _tmp_19 == null ? null : _tmp_19 != 0;
            _item.setHasReplied(_tmpHasReplied);
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // Each list column is rebuilt from its stored string. The cost of this parsing grows
            // with the number of rows every time the LiveData refreshes.
            _item.setAttachments(__converters.parseFileList(_tmp_20));
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfEmbeds)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfEmbeds);
            }
            _item.setEmbeds(__converters.parseEmbedItemList(_tmp_21));
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfTargets);
            }
            _item.setTargets(__converters.parseQuickList(_tmp_22));
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfLatestReplies);
            }
            _item.setLatestReplies(__converters.parseReplyList(_tmp_23));
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfLatestInterested);
            }
            _item.setLatestInterested(__converters.parseInterestList(_tmp_24));
            final Boolean _tmpInMyTimeline;
            final Integer _tmp_25;
            if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getInt(_cursorIndexOfInMyTimeline);
            }
            _tmpInMyTimeline = _tmp_25 == null ? null : _tmp_25 != 0;
            _item.setInMyTimeline(_tmpInMyTimeline);
            final Boolean _tmpIsDeleted;
            final Integer _tmp_26;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            _tmpIsDeleted = _tmp_26 == null ? null : _tmp_26 != 0;
            _item.setIsDeleted(_tmpIsDeleted);
            final boolean _tmpRepliesDisabled;
            // This is read without a null check, matching the write side, which always binds 0 or
            // 1 for this column. Any nonzero value means true.
            _tmpRepliesDisabled = _cursor.getInt(_cursorIndexOfRepliesDisabled) != 0;
            _item.setRepliesDisabled(_tmpRepliesDisabled);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfPublishStatus);
            }
            // publishStatus is the last enum-like field, restored by parsePublishStatus from the
            // stored string.
            _item.setPublishStatus(__converters.parsePublishStatus(_tmp_27));
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfScheduledAt);
            }
            _item.setScheduledAt(__converters.parseOffsetDateTime(_tmp_28));
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // permissions is the final column, bound at 45 on write. It is parsed back into a list
            // before the row is added to the result.
            _item.setPermissions(__converters.parseStringList(_tmp_29));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a converter throws partway through a row, so a failed
          // refresh does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage-collected. Until then
        // the same RoomSQLiteQuery is reused for every refresh of this LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public void insertVararg(final Event... event) {
    // This is the same guard as in clear: it rejects blocking use from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One statement is executed per array element inside a single transaction, so the whole
      // batch commits or none of it does. Calling this with no arguments passes an empty array and
      // inserts nothing.
      __insertionAdapterOfEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertSuspend(final Event[] event, final Continuation<? super Unit> continuation) {
    // Seen from Java, this suspend function takes a Continuation and returns Object: either Unit
    // or a marker meaning the caller was suspended. With inTransaction set to true, CoroutinesRoom
    // runs the callable on Room's executor inside a transaction, and the beginTransaction below
    // nests within it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // This uses the same upsert as the blocking inserts, so an existing key is replaced
          // rather than rejected.
          __insertionAdapterOfEvent.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void update(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 46 arguments and executes the update. The changed-row count it returns is
      // not used, so an Event whose id matches no row completes without error or effect.
      __updateAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void insert(final Event obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-entity upsert in its own transaction. If a row with the same key exists, it is
      // replaced whole, with every column taken from obj.
      __insertionAdapterOfEvent.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
