/*
 * Stores and reads CompleteMessage objects in the messages table through the Room library, mapping
 * each message to 65 columns and back. Every write runs inside a database transaction. Whole
 * messages go through two entity adapters, and deletes, soft deletes and single-column changes
 * reuse shared single-statement objects. Reads either return LiveData that reruns its query
 * whenever the messages table changes, or run once as a coroutine call. Every structured field,
 * date and enum passes through the one converters instance in both directions, and the eight
 * survey_ columns are folded back into one Survey object or null.
 */
package app.messages;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Reply;
import com.ixretec.ixretec.api.model.Survey;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.api.model.SurveyUserType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract CompleteMessageDao on top of one RoomDatabase, and every statement and
 * query below runs against the database passed to the constructor. Only replaceMessages defers to
 * the parent class, and it does so inside a transaction opened here. A maintainer adding a column
 * must change the two binders, the insert and update SQL, and all six row readers together,
 * because each reader repeats the full column mapping.
 */
public final class MessageDao extends CompleteMessageDao {
  /**
   * Shared by the insert and update binders and by every row reader, so each value is written
   * through one conversion and read back through its partner. For example, createdAt goes out
   * through dateToLong and comes back through longToDate. Changing how a converter encodes a field
   * changes what is stored for rows written afterwards, while rows already stored keep their old
   * encoding until they are rewritten.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * The database every adapter, shared statement and query is bound to. It also opens and closes
   * the transactions around each write and supplies the invalidation tracker that reruns the
   * LiveData readers after writes to messages.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole messages with INSERT OR REPLACE, so inserting a message that clashes with an
   * existing row's key overwrites that row instead of failing. insert, insertAll, insertVararg and
   * insertSuspend all go through this adapter.
   */
  private final EntityInsertionAdapter<CompleteMessage> __insertionAdapterOfCompleteMessage;

  /**
   * Deletes one row matched on its id column. Only the id of the passed message is bound, so every
   * other field of that message plays no part.
   */
  private final EntityDeletionOrUpdateAdapter<CompleteMessage> __deletionAdapterOfCompleteMessage;

  /**
   * Rewrites all 65 columns of the row whose id equals the message's id. Used by update.
   */
  private final EntityDeletionOrUpdateAdapter<CompleteMessage> __updateAdapterOfCompleteMessage;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands out the same compiled statement
   * while no other caller holds it. Every acquire must be paired with a release, which the methods
   * below do in a finally block after the transaction ends. This one empties the whole table and
   * takes no argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Deletes rows by their channelId column, in any group; used by deleteMessagesInChannel.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesInChannel;

  /**
   * Physically removes one row by id, unlike the isDeleted flag set by markMessageDeleted, which
   * keeps the row stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  /**
   * Deletes rows whose channelId is the fixed text mytimeline; takes no argument and has no group
   * filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTimelineMessages;

  /**
   * Deletes rows whose channelId is the fixed text scheduled, the same value observeGroupScheduled
   * selects on.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearScheduledMessages;

  /**
   * Deletes rows whose publishStatus is the fixed text draft, the value observeGroupDrafts and
   * observePinnedMessages select on.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDraftMessages;

  /**
   * Sets isSeen to 1 for one id; used by markMessageRead.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkMessageRead;

  /**
   * Sets isSent to 1 for one id; used by markMessageSent.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkMessageSent;

  /**
   * Resets inMyTimeline to 0 for every row of one group, which removes those rows from
   * observeTimelineMessages without deleting them.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTimelineMarks;

  /**
   * Sets isDeleted to 1 for one id, hiding the row from every list query while keeping it stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkMessageDeleted;

  /**
   * Sets the interest flag and adds a signed delta to interestCount in a single statement, with
   * three placeholders: flag, delta and id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateInterest;

  /**
   * Replaces only the latestReplies column of one row and leaves every other column as it is.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLatestReplies;

  /**
   * Builds the three entity adapters and twelve shared statements up front. None of them compiles
   * SQL here, because each statement is compiled when it is first acquired, so constructing the
   * DAO does no database work.
   */
  public MessageDao(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter uses the enclosing DAO's converters field. That field is initialised
    // by its own initializer before this constructor body runs, so converters is never null when
    // bind is called.
    this.__insertionAdapterOfCompleteMessage = new EntityInsertionAdapter<CompleteMessage>(__db) {
      @Override
      protected String createQuery() {
        // Lists 65 columns and 65 placeholders. Placeholder n receives the value bound at index n
        // in bind below, so adding, removing or moving a column means changing this list, both
        // bind methods, the update SQL and every reader together. The OR REPLACE clause makes a
        // clash on the row key replace the stored row.
        return "INSERT OR REPLACE INTO `messages` (`msgType`,`id`,`inGroupId`,`channelId`,`channel`,`inMyTimeline`,`score`,`createdAt`,`lastEdit`,`title`,`content`,`company`,`account`,`isPrivate`,`replyCount`,`interestCount`,`isInterested`,`isFollowing`,`hasReplied`,`attachments`,`embeds`,`targets`,`presentCount`,`presenceId`,`date`,`endDate`,`startDate`,`endTime`,`startTime`,`isPresent`,`calendarOnly`,`place`,`canRegister`,`tags`,`poll`,`type`,`locationString`,`location`,`issueTime`,`status`,`latestReplies`,`latestInterested`,`latestRegistered`,`myRegistration`,`repliesDisabled`,`videoUrl`,`publishStatus`,`scheduledAt`,`permissions`,`isDeleted`,`maxAttendees`,`startDateTime`,`endDateTime`,`closeDate`,`isFullDayEvent`,`pricing`,`myRegistrationsCount`,`survey_closeDate`,`survey_userType`,`survey_resultsPublic`,`survey_questionCount`,`survey_questions`,`survey_hasCompleted`,`survey_submissionCount`,`survey_latestSubmissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every column of one message in the column order of the query above. Each absent
      // value becomes SQL NULL rather than a default, so a message with a null title stores NULL,
      // not an empty string, and readers turn that NULL back into null.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final CompleteMessage entity) {
        // The message type is stored as the text msgTypeEnumName returns. When that result is
        // null, NULL is bound, and readers later pass null to parseMsgTypeEnum for this row.
        final String _tmp = converters.msgTypeEnumName(entity.getMsgType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The id is bound as text at index 2. The delete and update adapters match rows on this
        // same value, and observeMessage and getMessage look rows up by it.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // inGroupId is the group filter of every list query below. A row stored with NULL here
        // never appears in any of those lists, because inGroupId = ? is never true for NULL, not
        // even when the bound argument is also NULL.
        if (entity.getInGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInGroupId());
        }
        // channelId is compared with the fixed texts mytimeline and scheduled by
        // clearTimelineMessages, clearScheduledMessages and observeGroupScheduled, so those values
        // only match when stored exactly, including case.
        if (entity.getChannelId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getChannelId());
        }
        // The channel object is stored as the JSON text channelToJson returns. SQL filters here
        // work only on channelId, never on fields inside this JSON.
        final String _tmp_1 = converters.channelToJson(entity.getChannel());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // Nullable booleans keep three states: true binds 1, false binds 0 and null binds NULL.
        // Example: inMyTimeline false stores 0 and inMyTimeline null stores NULL, and
        // observeTimelineMessages, which requires inMyTimeline = 1, skips both rows.
        final Integer _tmp_2 = entity.getInMyTimeline() == null ? null : (entity.getInMyTimeline() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        // score is the sort key of the group, pinned, channel and timeline lists, which order it
        // descending. SQLite treats NULL as smaller than any number, so a message stored with NULL
        // score appears after all scored messages in those lists.
        if (entity.getScore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getScore());
        }
        // createdAt is stored as the number dateToLong returns, and observeGroupDrafts orders by
        // it descending. A null date binds NULL and therefore sorts last in that list.
        final Long _tmp_3 = converters.dateToLong(entity.getCreatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        // lastEdit uses the same numeric Date conversion as createdAt but no query sorts or
        // filters on it.
        final Long _tmp_4 = converters.dateToLong(entity.getLastEdit());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        // Title and content are plain text columns with no conversion in either direction.
        if (entity.getTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getContent());
        }
        // Company and account are nested objects stored as JSON text from their converters and
        // read back through parseCompany and parseAccount.
        final String _tmp_5 = converters.companyToJson(entity.getCompany());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        final String _tmp_6 = converters.accountToJson(entity.getAccount());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        // isPrivate follows the same three-state mapping as inMyTimeline, so a null value stays
        // NULL rather than becoming false.
        final Integer _tmp_7 = entity.getIsPrivate() == null ? null : (entity.getIsPrivate() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_7);
        }
        // replyCount is stored as given. countReplies does not read this column; it counts rows in
        // the replies table instead, so the two numbers come from different sources.
        if (entity.getReplyCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getReplyCount());
        }
        // interestCount is the column updateInterest changes in place by adding a delta. If it is
        // stored as NULL here, a later addition leaves it NULL, since NULL plus any number is NULL
        // in SQL.
        if (entity.getInterestCount() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getInterestCount());
        }
        // isInterested is also written by updateInterest, which always binds 1 or 0 and never
        // NULL.
        final Integer _tmp_8 = entity.getIsInterested() == null ? null : (entity.getIsInterested() ? 1 : 0);
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_8);
        }
        // isFollowing and hasReplied use the same three-state boolean mapping.
        final Integer _tmp_9 = entity.getIsFollowing() == null ? null : (entity.getIsFollowing() ? 1 : 0);
        if (_tmp_9 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_9);
        }
        final Integer _tmp_10 = entity.getHasReplied() == null ? null : (entity.getHasReplied() ? 1 : 0);
        if (_tmp_10 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_10);
        }
        // Attachments, embeds and targets are list fields, each serialised into one JSON text
        // column. Changing a single list item therefore means rewriting the whole column, which
        // happens through insert or update of the full message.
        final String _tmp_11 = converters.fileListToJson(entity.getAttachments());
        if (_tmp_11 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_11);
        }
        final String _tmp_12 = converters.embedItemListToJson(entity.getEmbeds());
        if (_tmp_12 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_12);
        }
        final String _tmp_13 = converters.quickListToJson(entity.getTargets());
        if (_tmp_13 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_13);
        }
        // presentCount and presenceId are stored as given, with NULL for absent values.
        if (entity.getPresentCount() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getPresentCount());
        }
        if (entity.getPresenceId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getPresenceId());
        }
        // date, endDate, startDate, endTime and startTime are bound as raw strings with no
        // converter, unlike createdAt and the OffsetDateTime fields. Their stored form is exactly
        // what the message object holds, and readers return that text unchanged.
        if (entity.getDate() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getEndDate());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getStartDate());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getEndTime());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getStartTime());
        }
        // isPresent, calendarOnly and canRegister use the same three-state mapping: 1, 0 or NULL.
        final Integer _tmp_14 = entity.getIsPresent() == null ? null : (entity.getIsPresent() ? 1 : 0);
        if (_tmp_14 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_14);
        }
        final Integer _tmp_15 = entity.getCalendarOnly() == null ? null : (entity.getCalendarOnly() ? 1 : 0);
        if (_tmp_15 == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, _tmp_15);
        }
        // place is free text, while locationString and the JSON location further down are stored
        // in their own columns.
        if (entity.getPlace() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getPlace());
        }
        final Integer _tmp_16 = entity.getCanRegister() == null ? null : (entity.getCanRegister() ? 1 : 0);
        if (_tmp_16 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_16);
        }
        // Tags go through stringListToJson, and permissions further down reuse the same converter,
        // so both columns hold the same JSON list form and come back through parseStringList.
        final String _tmp_17 = converters.stringListToJson(entity.getTags());
        if (_tmp_17 == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, _tmp_17);
        }
        // The poll is a nested object stored as one JSON column.
        final String _tmp_18 = converters.pollToJson(entity.getPoll());
        if (_tmp_18 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_18);
        }
        // The type field goes out through issueTypeToJson and comes back through parseIssueType.
        final String _tmp_19 = converters.issueTypeToJson(entity.getType());
        if (_tmp_19 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_19);
        }
        if (entity.getLocationString() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getLocationString());
        }
        // location is stored as the JSON text pointToJson returns; locationString keeps its own
        // plain text column.
        final String _tmp_20 = converters.pointToJson(entity.getLocation());
        if (_tmp_20 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_20);
        }
        // OffsetDateTime fields such as issueTime, scheduledAt, startDateTime, endDateTime and
        // closeDate are stored as text from offsetDateTimeToString, not as numbers like createdAt,
        // and readers parse them back with parseOffsetDateTime.
        final String _tmp_21 = converters.offsetDateTimeToString(entity.getIssueTime());
        if (_tmp_21 == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmp_21);
        }
        // status is stored as the text statusEnumName returns and read back with parseStatusEnum.
        final String _tmp_22 = converters.statusEnumName(entity.getStatus());
        if (_tmp_22 == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, _tmp_22);
        }
        // latestReplies is also rewritten on its own by updateLatestReplies, which uses the same
        // replyListToJson. Both paths therefore leave the column in one JSON form, whichever wrote
        // it last.
        final String _tmp_23 = converters.replyListToJson(entity.getLatestReplies());
        if (_tmp_23 == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, _tmp_23);
        }
        // latestInterested and latestRegistered are further JSON list columns, each with its own
        // converter pair.
        final String _tmp_24 = converters.interestListToJson(entity.getLatestInterested());
        if (_tmp_24 == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, _tmp_24);
        }
        final String _tmp_25 = converters.presenceListToJson(entity.getLatestRegistered());
        if (_tmp_25 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_25);
        }
        // myRegistration is a single nested object stored as JSON.
        final String _tmp_26 = converters.eventRegistrationToJson(entity.getMyRegistration());
        if (_tmp_26 == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, _tmp_26);
        }
        // repliesDisabled is a primitive boolean, so it is always bound as 1 or 0 and never NULL.
        // Readers accordingly read it with getInt and no null check.
        final int _tmp_27 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(45, _tmp_27);
        if (entity.getVideoUrl() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getVideoUrl());
        }
        // publishStatus must convert to exactly the text the queries compare with. Rows storing
        // published feed the group, channel and timeline lists. Rows storing draft feed the drafts
        // and pinned lists and are removed by clearDraftMessages. A row storing any other value
        // appears in none of these lists.
        final String _tmp_28 = converters.publishStatusValue(entity.getPublishStatus());
        if (_tmp_28 == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, _tmp_28);
        }
        // scheduledAt is stored as text from offsetDateTimeToString and is the sort key of
        // observeGroupScheduled.
        final String _tmp_29 = converters.offsetDateTimeToString(entity.getScheduledAt());
        if (_tmp_29 == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, _tmp_29);
        }
        // permissions share the tag list converter.
        final String _tmp_30 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_30 == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, _tmp_30);
        }
        // isDeleted is nullable here, but every list query requires isDeleted = 0. A row stored
        // with NULL is therefore hidden just like a deleted one, because NULL = 0 is not true in
        // SQL. Only observeMessage and getMessage, which filter on id alone, still return such a
        // row.
        final Integer _tmp_31 = entity.getIsDeleted() == null ? null : (entity.getIsDeleted() ? 1 : 0);
        if (_tmp_31 == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, _tmp_31);
        }
        // maxAttendees is an optional integer stored as NULL when absent.
        if (entity.getMaxAttendees() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, entity.getMaxAttendees());
        }
        // The event start and end instants are stored as text like the other OffsetDateTime
        // fields.
        final String _tmp_32 = converters.offsetDateTimeToString(entity.getStartDateTime());
        if (_tmp_32 == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, _tmp_32);
        }
        final String _tmp_33 = converters.offsetDateTimeToString(entity.getEndDateTime());
        if (_tmp_33 == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, _tmp_33);
        }
        // This closeDate is the message's own column at index 54. The survey's close date is a
        // separate column, survey_closeDate at index 58, stored as a number.
        final String _tmp_34 = converters.offsetDateTimeToString(entity.getCloseDate());
        if (_tmp_34 == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, _tmp_34);
        }
        // isFullDayEvent uses the three-state boolean mapping.
        final Integer _tmp_35 = entity.getIsFullDayEvent() == null ? null : (entity.getIsFullDayEvent() ? 1 : 0);
        if (_tmp_35 == null) {
          statement.bindNull(55);
        } else {
          statement.bindLong(55, _tmp_35);
        }
        // pricing is a nested object stored as JSON.
        final String _tmp_36 = converters.pricingToJson(entity.getPricing());
        if (_tmp_36 == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, _tmp_36);
        }
        // myRegistrationsCount is an optional integer, NULL when absent.
        if (entity.getMyRegistrationsCount() == null) {
          statement.bindNull(57);
        } else {
          statement.bindLong(57, entity.getMyRegistrationsCount());
        }
        // The embedded survey is flattened into the last eight columns, indices 58 to 65. When a
        // survey is present, its four primitive fields (resultsPublic, questionCount, hasCompleted
        // and submissionCount) are always bound, so at least four survey columns are non-NULL and
        // every reader rebuilds a Survey for that row rather than null.
        final Survey _tmpSurvey = entity.getSurvey();
        if (_tmpSurvey != null) {
          // The survey close date is stored as a number through dateToLong, unlike the message's
          // own closeDate text column.
          final Long _tmpS = converters.dateToLong(_tmpSurvey.getCloseDate());
          if (_tmpS == null) {
            statement.bindNull(58);
          } else {
            statement.bindLong(58, _tmpS);
          }
          // A present survey needs a user type that converts to non-null text. Every reader throws
          // IllegalStateException for a row whose survey columns are present but whose
          // survey_userType is NULL.
          final String _tmpS_1 = converters.userTypeToString(_tmpSurvey.getUserType());
          if (_tmpS_1 == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmpS_1);
          }
          // Survey booleans are primitive, so true binds 1 and false binds 0 with no NULL case.
          final int _tmpS_2 = _tmpSurvey.getResultsPublic() ? 1 : 0;
          statement.bindLong(60, _tmpS_2);
          // questionCount is bound as the stored count; it is not compared with the size of the
          // question list bound next.
          statement.bindLong(61, _tmpSurvey.getQuestionCount());
          // The question list and, below, the latest submissions are each stored as one JSON
          // column.
          final String _tmpS_3 = converters.surveyQuestionListToJson(_tmpSurvey.getQuestions());
          if (_tmpS_3 == null) {
            statement.bindNull(62);
          } else {
            statement.bindString(62, _tmpS_3);
          }
          // hasCompleted binds 1 or 0, and submissionCount is stored as given.
          final int _tmpS_4 = _tmpSurvey.getHasCompleted() ? 1 : 0;
          statement.bindLong(63, _tmpS_4);
          statement.bindLong(64, _tmpSurvey.getSubmissionCount());
          final String _tmpS_5 = converters.surveySubmissionListToJson(_tmpSurvey.getLatestSubmissions());
          if (_tmpS_5 == null) {
            statement.bindNull(65);
          } else {
            statement.bindString(65, _tmpS_5);
          }
        } else {
          // With no survey, all eight survey columns are NULL, which is exactly the pattern the
          // readers test for to restore a null survey. Example: a message whose survey is null
          // writes NULL at indices 58 through 65 and reads back with a null survey.
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
          statement.bindNull(64);
          statement.bindNull(65);
        }
      }
    };
    // Delete adapter keyed on id. Its query has a single placeholder, so only the message's id
    // matters.
    this.__deletionAdapterOfCompleteMessage = new EntityDeletionOrUpdateAdapter<CompleteMessage>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      // A null id binds NULL, and id = NULL matches no row in SQL, so deleting a message without
      // an id removes nothing.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final CompleteMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Update adapter. It binds indices 1 to 65 in the same order as the insert binder and appends
    // the id as index 66 for the WHERE clause.
    this.__updateAdapterOfCompleteMessage = new EntityDeletionOrUpdateAdapter<CompleteMessage>(__db) {
      @Override
      protected String createQuery() {
        // The row is matched by id. A message whose id matches no stored row changes nothing and
        // raises no error. OR ABORT makes a constraint violation fail this statement and raise an
        // error, which the update method's transaction then rolls back.
        return "UPDATE OR ABORT `messages` SET `msgType` = ?,`id` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`inMyTimeline` = ?,`score` = ?,`createdAt` = ?,`lastEdit` = ?,`title` = ?,`content` = ?,`company` = ?,`account` = ?,`isPrivate` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isFollowing` = ?,`hasReplied` = ?,`attachments` = ?,`embeds` = ?,`targets` = ?,`presentCount` = ?,`presenceId` = ?,`date` = ?,`endDate` = ?,`startDate` = ?,`endTime` = ?,`startTime` = ?,`isPresent` = ?,`calendarOnly` = ?,`place` = ?,`canRegister` = ?,`tags` = ?,`poll` = ?,`type` = ?,`locationString` = ?,`location` = ?,`issueTime` = ?,`status` = ?,`latestReplies` = ?,`latestInterested` = ?,`latestRegistered` = ?,`myRegistration` = ?,`repliesDisabled` = ?,`videoUrl` = ?,`publishStatus` = ?,`scheduledAt` = ?,`permissions` = ?,`isDeleted` = ?,`maxAttendees` = ?,`startDateTime` = ?,`endDateTime` = ?,`closeDate` = ?,`isFullDayEvent` = ?,`pricing` = ?,`myRegistrationsCount` = ?,`survey_closeDate` = ?,`survey_userType` = ?,`survey_resultsPublic` = ?,`survey_questionCount` = ?,`survey_questions` = ?,`survey_hasCompleted` = ?,`survey_submissionCount` = ?,`survey_latestSubmissions` = ? WHERE `id` = ?";
      }

      // Indices 1 to 65 must stay identical to the insertion binder, since both bind the same 65
      // columns in the same order. Only index 66 is extra.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final CompleteMessage entity) {
        final String _tmp = converters.msgTypeEnumName(entity.getMsgType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The id is written into the id column at index 2 and matched again at index 66, so the
        // key column is rewritten with the value it already holds.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getInGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInGroupId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getChannelId());
        }
        final String _tmp_1 = converters.channelToJson(entity.getChannel());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // The three-state boolean mapping here matches the insert binder exactly, so a value
        // written by update reads back the same as one written by insert.
        final Integer _tmp_2 = entity.getInMyTimeline() == null ? null : (entity.getInMyTimeline() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        if (entity.getScore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getScore());
        }
        // createdAt keeps the numeric dateToLong form on update, so observeGroupDrafts ordering
        // stays consistent across both write paths.
        final Long _tmp_3 = converters.dateToLong(entity.getCreatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = converters.dateToLong(entity.getLastEdit());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getContent());
        }
        // Nested objects are serialised again on every update, even when unchanged, because the
        // statement rewrites all columns.
        final String _tmp_5 = converters.companyToJson(entity.getCompany());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        final String _tmp_6 = converters.accountToJson(entity.getAccount());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        final Integer _tmp_7 = entity.getIsPrivate() == null ? null : (entity.getIsPrivate() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_7);
        }
        if (entity.getReplyCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getReplyCount());
        }
        if (entity.getInterestCount() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getInterestCount());
        }
        final Integer _tmp_8 = entity.getIsInterested() == null ? null : (entity.getIsInterested() ? 1 : 0);
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_8);
        }
        final Integer _tmp_9 = entity.getIsFollowing() == null ? null : (entity.getIsFollowing() ? 1 : 0);
        if (_tmp_9 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_9);
        }
        final Integer _tmp_10 = entity.getHasReplied() == null ? null : (entity.getHasReplied() ? 1 : 0);
        if (_tmp_10 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_10);
        }
        // All list columns are rewritten in full here, so a stale copy of a message passed to
        // update overwrites newer lists stored earlier.
        final String _tmp_11 = converters.fileListToJson(entity.getAttachments());
        if (_tmp_11 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_11);
        }
        final String _tmp_12 = converters.embedItemListToJson(entity.getEmbeds());
        if (_tmp_12 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_12);
        }
        final String _tmp_13 = converters.quickListToJson(entity.getTargets());
        if (_tmp_13 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_13);
        }
        if (entity.getPresentCount() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getPresentCount());
        }
        if (entity.getPresenceId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getPresenceId());
        }
        if (entity.getDate() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getEndDate());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getStartDate());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getEndTime());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getStartTime());
        }
        final Integer _tmp_14 = entity.getIsPresent() == null ? null : (entity.getIsPresent() ? 1 : 0);
        if (_tmp_14 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_14);
        }
        final Integer _tmp_15 = entity.getCalendarOnly() == null ? null : (entity.getCalendarOnly() ? 1 : 0);
        if (_tmp_15 == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, _tmp_15);
        }
        if (entity.getPlace() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getPlace());
        }
        final Integer _tmp_16 = entity.getCanRegister() == null ? null : (entity.getCanRegister() ? 1 : 0);
        if (_tmp_16 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_16);
        }
        final String _tmp_17 = converters.stringListToJson(entity.getTags());
        if (_tmp_17 == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, _tmp_17);
        }
        final String _tmp_18 = converters.pollToJson(entity.getPoll());
        if (_tmp_18 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_18);
        }
        final String _tmp_19 = converters.issueTypeToJson(entity.getType());
        if (_tmp_19 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_19);
        }
        if (entity.getLocationString() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getLocationString());
        }
        final String _tmp_20 = converters.pointToJson(entity.getLocation());
        if (_tmp_20 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_20);
        }
        final String _tmp_21 = converters.offsetDateTimeToString(entity.getIssueTime());
        if (_tmp_21 == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmp_21);
        }
        final String _tmp_22 = converters.statusEnumName(entity.getStatus());
        if (_tmp_22 == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, _tmp_22);
        }
        final String _tmp_23 = converters.replyListToJson(entity.getLatestReplies());
        if (_tmp_23 == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, _tmp_23);
        }
        final String _tmp_24 = converters.interestListToJson(entity.getLatestInterested());
        if (_tmp_24 == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, _tmp_24);
        }
        final String _tmp_25 = converters.presenceListToJson(entity.getLatestRegistered());
        if (_tmp_25 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_25);
        }
        final String _tmp_26 = converters.eventRegistrationToJson(entity.getMyRegistration());
        if (_tmp_26 == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, _tmp_26);
        }
        // repliesDisabled is primitive and always binds 1 or 0.
        final int _tmp_27 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(45, _tmp_27);
        if (entity.getVideoUrl() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getVideoUrl());
        }
        // The same publishStatus text rule as on insert applies: only published and draft match
        // the list filters.
        final String _tmp_28 = converters.publishStatusValue(entity.getPublishStatus());
        if (_tmp_28 == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, _tmp_28);
        }
        final String _tmp_29 = converters.offsetDateTimeToString(entity.getScheduledAt());
        if (_tmp_29 == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, _tmp_29);
        }
        final String _tmp_30 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_30 == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, _tmp_30);
        }
        // isDeleted is rewritten from the message object, so updating with isDeleted false or null
        // sets the column from that value, replacing a 1 set earlier by markMessageDeleted.
        final Integer _tmp_31 = entity.getIsDeleted() == null ? null : (entity.getIsDeleted() ? 1 : 0);
        if (_tmp_31 == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, _tmp_31);
        }
        if (entity.getMaxAttendees() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, entity.getMaxAttendees());
        }
        final String _tmp_32 = converters.offsetDateTimeToString(entity.getStartDateTime());
        if (_tmp_32 == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, _tmp_32);
        }
        final String _tmp_33 = converters.offsetDateTimeToString(entity.getEndDateTime());
        if (_tmp_33 == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, _tmp_33);
        }
        final String _tmp_34 = converters.offsetDateTimeToString(entity.getCloseDate());
        if (_tmp_34 == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, _tmp_34);
        }
        final Integer _tmp_35 = entity.getIsFullDayEvent() == null ? null : (entity.getIsFullDayEvent() ? 1 : 0);
        if (_tmp_35 == null) {
          statement.bindNull(55);
        } else {
          statement.bindLong(55, _tmp_35);
        }
        // pricing is serialised the same way as on insert.
        final String _tmp_36 = converters.pricingToJson(entity.getPricing());
        if (_tmp_36 == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, _tmp_36);
        }
        if (entity.getMyRegistrationsCount() == null) {
          statement.bindNull(57);
        } else {
          statement.bindLong(57, entity.getMyRegistrationsCount());
        }
        // Survey columns behave as in the insert binder: a null survey sets all eight to NULL, and
        // a present one always sets its four primitive columns.
        final Survey _tmpSurvey = entity.getSurvey();
        if (_tmpSurvey != null) {
          final Long _tmpS = converters.dateToLong(_tmpSurvey.getCloseDate());
          if (_tmpS == null) {
            statement.bindNull(58);
          } else {
            statement.bindLong(58, _tmpS);
          }
          final String _tmpS_1 = converters.userTypeToString(_tmpSurvey.getUserType());
          if (_tmpS_1 == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmpS_1);
          }
          // Survey primitives are bound without null handling, as on insert.
          final int _tmpS_2 = _tmpSurvey.getResultsPublic() ? 1 : 0;
          statement.bindLong(60, _tmpS_2);
          statement.bindLong(61, _tmpSurvey.getQuestionCount());
          final String _tmpS_3 = converters.surveyQuestionListToJson(_tmpSurvey.getQuestions());
          if (_tmpS_3 == null) {
            statement.bindNull(62);
          } else {
            statement.bindString(62, _tmpS_3);
          }
          final int _tmpS_4 = _tmpSurvey.getHasCompleted() ? 1 : 0;
          statement.bindLong(63, _tmpS_4);
          statement.bindLong(64, _tmpSurvey.getSubmissionCount());
          final String _tmpS_5 = converters.surveySubmissionListToJson(_tmpSurvey.getLatestSubmissions());
          if (_tmpS_5 == null) {
            statement.bindNull(65);
          } else {
            statement.bindString(65, _tmpS_5);
          }
        } else {
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
          statement.bindNull(64);
          statement.bindNull(65);
        }
        // Index 66 is the WHERE id = ? placeholder. A null id binds NULL, and the update then
        // touches no row.
        if (entity.getId() == null) {
          statement.bindNull(66);
        } else {
          statement.bindString(66, entity.getId());
        }
      }
    };
    // Wipes the whole table, including drafts, scheduled rows and soft-deleted rows, in one
    // statement.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
    // The single placeholder is compared with channelId. deleteMessagesInChannel binds its groupId
    // argument here, so the value it receives is matched against channelId, not inGroupId.
    this.__preparedStmtOfDeleteMessagesInChannel = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM messages WHERE channelId = ?";
        return _query;
      }
    };
    // Physically removes one row. Any observeMessage LiveData for that id emits null on its next
    // rerun.
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM messages WHERE id = ?";
        return _query;
      }
    };
    // Takes no arguments, because the channel value is the fixed text mytimeline.
    this.__preparedStmtOfClearTimelineMessages = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM messages WHERE channelId = 'mytimeline'";
        return _query;
      }
    };
    // Takes no arguments; clears every group's rows stored under the scheduled channel value.
    this.__preparedStmtOfClearScheduledMessages = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM messages WHERE channelId = 'scheduled'";
        return _query;
      }
    };
    // Deletes drafts in every group at once, since the statement has no group filter.
    this.__preparedStmtOfClearDraftMessages = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM messages WHERE publishStatus = 'draft'";
        return _query;
      }
    };
    // isSeen is not among the 65 columns the entity adapters write, so this statement is the only
    // place in this DAO that sets it.
    this.__preparedStmtOfMarkMessageRead = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE messages SET isSeen = 1 WHERE id = ?";
        return _query;
      }
    };
    // Like isSeen, isSent is written only by this statement and not by the entity adapters.
    this.__preparedStmtOfMarkMessageSent = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE messages SET isSent = 1 WHERE id = ?";
        return _query;
      }
    };
    // Clears the timeline flag for every message of one group. Rows stay stored and still appear
    // in the group and channel lists.
    this.__preparedStmtOfClearTimelineMarks = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE messages SET inMyTimeline = 0 WHERE inGroupId = ?";
        return _query;
      }
    };
    // Soft delete: the list queries require isDeleted = 0 and therefore drop the row, while
    // observeMessage and getMessage can still load it by id.
    this.__preparedStmtOfMarkMessageDeleted = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE messages SET isDeleted = 1 WHERE id = ?";
        return _query;
      }
    };
    // The delta is added to the stored count inside SQL, so the caller needs no current value.
    // Placeholder 1 is the new flag, 2 the signed delta and 3 the id.
    this.__preparedStmtOfUpdateInterest = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE messages SET isInterested = ?, interestCount = interestCount + ? WHERE id = ?";
        return _query;
      }
    };
    // Placeholder 1 takes the JSON of the reply list and placeholder 2 the message id.
    this.__preparedStmtOfUpdateLatestReplies = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE messages SET latestReplies = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts any number of messages in one transaction. Called with no arguments, it opens and
   * commits a transaction that writes nothing.
   */
  @Override
  public void insertVararg(final CompleteMessage... messages) {
    // Throws IllegalStateException when called from within a suspending Room transaction context,
    // where blocking DAO calls on this thread are not allowed.
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls every row back. Example: a failure on
    // the third of five messages leaves none of the five stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompleteMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending form of insertVararg. CoroutinesRoom.execute with true runs the callable on Room's
   * transaction executor instead of the caller's thread and resumes the coroutine when it
   * finishes.
   */
  @Override
  public Object insertSuspend(final CompleteMessage[] messages,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The callable still opens its own transaction, so the whole array commits or rolls back
        // together, as in insertVararg.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCompleteMessage.insert(messages);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspending function resumes with; callers receive no
          // count or ids.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites the stored row with every field of the given message inside a transaction. The number
   * of changed rows that handle returns is not used, so updating a message that is not stored
   * completes with no change and no error.
   */
  @Override
  public void update(final CompleteMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the message and executes the update once; on an exception the transaction
      // below is rolled back.
      __updateAdapterOfCompleteMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every message in one statement inside a transaction.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction, so it
    // returns to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Takes a list instead of varargs; otherwise identical to insertVararg, including the
   * all-or-nothing commit. An empty list writes nothing.
   */
  @Override
  public void insertAll(List<? extends CompleteMessage> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompleteMessage.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every message whose channelId equals the given value, in any group.
   */
  @Override
  public void deleteMessagesInChannel(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesInChannel.acquire();
    // A null value binds NULL, and channelId = NULL is never true, so a null argument deletes
    // nothing rather than deleting rows that have no channel.
    if (groupId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessagesInChannel.release(_stmt);
    }
  }

  /**
   * Removes every row stored under the mytimeline channel value across all groups.
   * clearTimelineMarks, by contrast, keeps rows and only clears their inMyTimeline flag.
   */
  @Override
  public void clearTimelineMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTimelineMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTimelineMessages.release(_stmt);
    }
  }

  // Runs the inherited replace logic inside a single transaction.
  @Override
  public void replaceMessages(List<? extends CompleteMessage> list, String groupId) {
    // The inherited body runs between beginTransaction and endTransaction, so if it throws, the
    // changes it made through this database on this thread are rolled back together.
    __db.beginTransaction();
    try {
      super.replaceMessages(list, groupId);
      // Reached only when the parent method returns normally, which is what lets endTransaction
      // commit.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes draft rows in every group at once, which empties observeGroupDrafts and
   * observePinnedMessages for all groups.
   */
  @Override
  public void clearDraftMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDraftMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDraftMessages.release(_stmt);
    }
  }

  /**
   * Physically removes one message. With a null id nothing matches and nothing is deleted.
   */
  @Override
  public void deleteMessage(String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    if (messageId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  /**
   * Deletes every message stored under the scheduled channel value in all groups, which empties
   * observeGroupScheduled.
   */
  @Override
  public void clearScheduledMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearScheduledMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearScheduledMessages.release(_stmt);
    }
  }

  /**
   * Returns LiveData of one group's published, not soft-deleted messages, highest score first. The
   * query runs each time the LiveData becomes active and again after any write to the messages
   * table while it is observed, each run producing a new list.
   */
  @Override
  public LiveData<List<CompleteMessage>> observeGroupMessages(String groupId) {
    // A row needs inGroupId equal to the argument, publishStatus exactly published and isDeleted
    // exactly 0, and NULL in any of these columns excludes it. Example: within a group, a row with
    // score 9 comes before one with score 3.
    final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND publishStatus = 'published' AND isDeleted = 0 ORDER BY score DESC";
    // Borrows a pooled query object for one argument. The callable holds it and it is released
    // only in finalize, because the same bound query is rerun on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Only the messages table is watched, so writes to other tables, such as replies, do not
    // trigger a rerun. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      public List<CompleteMessage> call() throws Exception {
        // Runs the bound query without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the column order of SELECT *
          // does not matter. A missing column throws IllegalArgumentException and fails that run.
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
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
          final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
          final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
          final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
          final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
          final int _cursorIndexOfMyRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistration");
          final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMaxAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendees");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
          final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
          final int _cursorIndexOfIsFullDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDayEvent");
          final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
          final int _cursorIndexOfMyRegistrationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistrationsCount");
          // The eight survey_ columns are the flattened fields of the embedded Survey; their
          // indices are needed both for the all-NULL test and for building the object.
          final int _cursorIndexOfSurveyCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
          final int _cursorIndexOfSurveyUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
          final int _cursorIndexOfSurveyResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
          final int _cursorIndexOfSurveyQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
          final int _cursorIndexOfSurveyQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
          final int _cursorIndexOfSurveyHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
          final int _cursorIndexOfSurveySubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
          final int _cursorIndexOfSurveyLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
          // Sized to the row count so the list does not have to grow while filling.
          final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result yields an empty list, not
          // null.
          while (_cursor.moveToNext()) {
            // These finals are assigned only in the survey-present branch. They are never read in
            // the all-NULL branch, which is why leaving them unassigned there is allowed.
            final Survey _tmpSurvey;
            final Long _tmpSurveyCloseDate;
            final boolean _tmp;
            final String _tmpSurveyUserType;
            final SurveyUserType _tmpSurveyUserType_1;
            final int _tmpSurveyQuestionCount;
            final String _tmp_1;
            final List<SurveyQuestion> _tmpSurveyQuestions;
            final int _tmpSurveySubmissionCount;
            final String _tmp_2;
            final List<SurveySubmission> _tmpSurveyLatestSubmissions;
            // The embedded survey is absent only when all of its columns are null.
            if (_cursor.isNull(_cursorIndexOfSurveyCloseDate) && _cursor.isNull(_cursorIndexOfSurveyUserType) && _cursor.isNull(_cursorIndexOfSurveyResultsPublic) && _cursor.isNull(_cursorIndexOfSurveyQuestionCount) && _cursor.isNull(_cursorIndexOfSurveyQuestions) && _cursor.isNull(_cursorIndexOfSurveyHasCompleted) && _cursor.isNull(_cursorIndexOfSurveySubmissionCount) && _cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
              _tmpSurvey = null;
            } else {
              // Each nullable survey column is tested with isNull before reading, so absence
              // reaches the converter as null instead of as a number.
              if (_cursor.isNull(_cursorIndexOfSurveyCloseDate)) {
                _tmpSurveyCloseDate = null;
              } else {
                _tmpSurveyCloseDate = _cursor.getLong(_cursorIndexOfSurveyCloseDate);
              }
              // The survey close date returns from a number through longToDate, and a NULL column
              // passes null to the converter.
              final Date _tmpCloseDate = converters.longToDate(_tmpSurveyCloseDate);
              if (_cursor.isNull(_cursorIndexOfSurveyUserType)) {
                _tmpSurveyUserType = null;
              } else {
                _tmpSurveyUserType = _cursor.getString(_cursorIndexOfSurveyUserType);
              }
              if (_tmpSurveyUserType == null) {
                _tmpSurveyUserType_1 = null;
              } else {
                _tmpSurveyUserType_1 = converters.parseUserType(_tmpSurveyUserType);
              }
              // Survey requires a user type. Example: a row with survey_questionCount 3 and
              // survey_userType NULL fails the all-NULL test, reaches here and throws
              // IllegalStateException, failing the whole list for this run rather than skipping
              // that row.
              if (_tmpSurveyUserType_1 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
              }
              final boolean _tmpResultsPublic;
              // resultsPublic, questionCount, hasCompleted and submissionCount are read without
              // null checks, because the writer always binds them whenever a survey exists.
              _tmp = _cursor.getInt(_cursorIndexOfSurveyResultsPublic) != 0;
              _tmpResultsPublic = _tmp;
              _tmpSurveyQuestionCount = _cursor.getInt(_cursorIndexOfSurveyQuestionCount);
              if (_cursor.isNull(_cursorIndexOfSurveyQuestions)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSurveyQuestions);
              }
              // The question JSON is passed to the converter even when the column is NULL, in
              // which case the converter receives null.
              _tmpSurveyQuestions = converters.parseSurveyQuestionList(_tmp_1);
              final boolean _tmpHasCompleted;
              _tmpHasCompleted = _cursor.getInt(_cursorIndexOfSurveyHasCompleted) != 0;
              _tmpSurveySubmissionCount = _cursor.getInt(_cursorIndexOfSurveySubmissionCount);
              if (_cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfSurveyLatestSubmissions);
              }
              _tmpSurveyLatestSubmissions = converters.parseSurveySubmissionList(_tmp_2);
              // The Survey is built through its constructor in the order closeDate, userType,
              // resultsPublic, questionCount, questions, hasCompleted, submissionCount,
              // latestSubmissions.
              _tmpSurvey = new Survey(_tmpCloseDate,_tmpSurveyUserType_1,_tmpResultsPublic,_tmpSurveyQuestionCount,_tmpSurveyQuestions,_tmpHasCompleted,_tmpSurveySubmissionCount,_tmpSurveyLatestSubmissions);
            }
            // The message itself is created with the no-argument constructor and filled column by
            // column through setters.
            final CompleteMessage _item;
            _item = new CompleteMessage();
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMsgType);
            }
            // A NULL type column reaches parseMsgTypeEnum as null.
            _item.setMsgType(converters.parseMsgTypeEnum(_tmp_3));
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
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfChannel);
            }
            // channel comes back from its JSON column through parseChannel.
            _item.setChannel(converters.parseChannel(_tmp_4));
            final Boolean _tmpInMyTimeline;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfInMyTimeline);
            }
            // Reverses the three-state write: NULL gives null, 0 gives false and any other integer
            // gives true, so a stored 2 also reads as true.
            _tmpInMyTimeline = _tmp_5 == null ? null : _tmp_5 != 0;
            _item.setInMyTimeline(_tmpInMyTimeline);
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
            // createdAt and lastEdit return from numbers to Date through longToDate.
            _item.setCreatedAt(converters.longToDate(_tmp_6));
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _item.setLastEdit(converters.longToDate(_tmp_7));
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
            // Company and account JSON are parsed back into objects for every row on every rerun.
            _item.setCompany(converters.parseCompany(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfAccount);
            }
            _item.setAccount(converters.parseAccount(_tmp_9));
            final Boolean _tmpIsPrivate;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            _tmpIsPrivate = _tmp_10 == null ? null : _tmp_10 != 0;
            _item.setIsPrivate(_tmpIsPrivate);
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            // Counters keep NULL as null rather than 0, so callers can tell a missing count from
            // zero.
            _item.setReplyCount(_tmpReplyCount);
            final Integer _tmpInterestCount;
            if (_cursor.isNull(_cursorIndexOfInterestCount)) {
              _tmpInterestCount = null;
            } else {
              _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
            }
            _item.setInterestCount(_tmpInterestCount);
            final Boolean _tmpIsInterested;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            _tmpIsInterested = _tmp_11 == null ? null : _tmp_11 != 0;
            _item.setIsInterested(_tmpIsInterested);
            final Boolean _tmpIsFollowing;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            _tmpIsFollowing = _tmp_12 == null ? null : _tmp_12 != 0;
            _item.setIsFollowing(_tmpIsFollowing);
            final Boolean _tmpHasReplied;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            _tmpHasReplied = _tmp_13 == null ? null : _tmp_13 != 0;
            _item.setHasReplied(_tmpHasReplied);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // List columns are parsed back from JSON, and the parser receives null for a NULL
            // column.
            _item.setAttachments(converters.parseFileList(_tmp_14));
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfEmbeds)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfEmbeds);
            }
            _item.setEmbeds(converters.parseEmbedItemList(_tmp_15));
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfTargets);
            }
            _item.setTargets(converters.parseQuickList(_tmp_16));
            final Integer _tmpPresentCount;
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
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            // The raw date and time strings are restored unchanged, in whatever form they were
            // stored.
            _item.setDate(_tmpDate);
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            _item.setEndDate(_tmpEndDate);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            _item.setStartDate(_tmpStartDate);
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            _item.setEndTime(_tmpEndTime);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            _item.setStartTime(_tmpStartTime);
            final Boolean _tmpIsPresent;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfIsPresent)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfIsPresent);
            }
            _tmpIsPresent = _tmp_17 == null ? null : _tmp_17 != 0;
            _item.setIsPresent(_tmpIsPresent);
            final Boolean _tmpCalendarOnly;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfCalendarOnly);
            }
            _tmpCalendarOnly = _tmp_18 == null ? null : _tmp_18 != 0;
            _item.setCalendarOnly(_tmpCalendarOnly);
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            _item.setPlace(_tmpPlace);
            final Boolean _tmpCanRegister;
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfCanRegister)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfCanRegister);
            }
            _tmpCanRegister = _tmp_19 == null ? null : _tmp_19 != 0;
            _item.setCanRegister(_tmpCanRegister);
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfTags);
            }
            // Tags and permissions both come back through parseStringList.
            _item.setTags(converters.parseStringList(_tmp_20));
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfPoll)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfPoll);
            }
            _item.setPoll(converters.parsePoll(_tmp_21));
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(converters.parseIssueType(_tmp_22));
            final String _tmpLocationString;
            if (_cursor.isNull(_cursorIndexOfLocationString)) {
              _tmpLocationString = null;
            } else {
              _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            }
            _item.setLocationString(_tmpLocationString);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfLocation);
            }
            // location is parsed from its JSON text with parsePoint.
            _item.setLocation(converters.parsePoint(_tmp_23));
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfIssueTime)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfIssueTime);
            }
            // OffsetDateTime columns are parsed from the text offsetDateTimeToString wrote.
            _item.setIssueTime(converters.parseOffsetDateTime(_tmp_24));
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfStatus);
            }
            // status is parsed back from its stored enum name.
            _item.setStatus(converters.parseStatusEnum(_tmp_25));
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfLatestReplies);
            }
            // latestReplies reflects the last of insert, update or updateLatestReplies to write
            // this row.
            _item.setLatestReplies(converters.parseReplyList(_tmp_26));
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfLatestInterested);
            }
            _item.setLatestInterested(converters.parseInterestList(_tmp_27));
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfLatestRegistered);
            }
            _item.setLatestRegistered(converters.parsePresenceList(_tmp_28));
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfMyRegistration);
            }
            _item.setMyRegistration(converters.parseEventRegistration(_tmp_29));
            final boolean _tmpRepliesDisabled;
            final int _tmp_30;
            _tmp_30 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
            // repliesDisabled has no null check because it is always written as 0 or 1; 0 reads
            // false and any other value true.
            _tmpRepliesDisabled = _tmp_30 != 0;
            _item.setRepliesDisabled(_tmpRepliesDisabled);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item.setVideoUrl(_tmpVideoUrl);
            final String _tmp_31;
            if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getString(_cursorIndexOfPublishStatus);
            }
            // In this query publishStatus always holds the text published, because of the WHERE
            // clause.
            _item.setPublishStatus(converters.parsePublishStatus(_tmp_31));
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfScheduledAt);
            }
            _item.setScheduledAt(converters.parseOffsetDateTime(_tmp_32));
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _item.setPermissions(converters.parseStringList(_tmp_33));
            final Boolean _tmpIsDeleted;
            final Integer _tmp_34;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            // In this list isDeleted always reads false, since only rows with isDeleted = 0 are
            // selected.
            _tmpIsDeleted = _tmp_34 == null ? null : _tmp_34 != 0;
            _item.setIsDeleted(_tmpIsDeleted);
            final Integer _tmpMaxAttendees;
            if (_cursor.isNull(_cursorIndexOfMaxAttendees)) {
              _tmpMaxAttendees = null;
            } else {
              _tmpMaxAttendees = _cursor.getInt(_cursorIndexOfMaxAttendees);
            }
            _item.setMaxAttendees(_tmpMaxAttendees);
            final String _tmp_35;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getString(_cursorIndexOfStartDateTime);
            }
            _item.setStartDateTime(converters.parseOffsetDateTime(_tmp_35));
            final String _tmp_36;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(_cursorIndexOfEndDateTime);
            }
            _item.setEndDateTime(converters.parseOffsetDateTime(_tmp_36));
            final String _tmp_37;
            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
              _tmp_37 = null;
            } else {
              _tmp_37 = _cursor.getString(_cursorIndexOfCloseDate);
            }
            _item.setCloseDate(converters.parseOffsetDateTime(_tmp_37));
            final Boolean _tmpIsFullDayEvent;
            final Integer _tmp_38;
            if (_cursor.isNull(_cursorIndexOfIsFullDayEvent)) {
              _tmp_38 = null;
            } else {
              _tmp_38 = _cursor.getInt(_cursorIndexOfIsFullDayEvent);
            }
            _tmpIsFullDayEvent = _tmp_38 == null ? null : _tmp_38 != 0;
            _item.setIsFullDayEvent(_tmpIsFullDayEvent);
            final String _tmp_39;
            if (_cursor.isNull(_cursorIndexOfPricing)) {
              _tmp_39 = null;
            } else {
              _tmp_39 = _cursor.getString(_cursorIndexOfPricing);
            }
            // pricing is parsed from JSON with parsePricing.
            _item.setPricing(converters.parsePricing(_tmp_39));
            final Integer _tmpMyRegistrationsCount;
            if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
              _tmpMyRegistrationsCount = null;
            } else {
              _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
            }
            _item.setMyRegistrationsCount(_tmpMyRegistrationsCount);
            // The survey decided at the top of the loop is attached last.
            final Survey _tmpSurveyRef;
            _tmpSurveyRef = _tmpSurvey;
            _item.setSurvey(_tmpSurveyRef);
            _result.add(_item);
          }
          // The new list is handed to the LiveData, which delivers it to observers.
          return _result;
        } finally {
          // Closing the cursor here frees it after each run, while the bound query object stays
          // alive for the next run.
          _cursor.close();
        }
      }

      // Runs when this callable is garbage collected, after nothing references the LiveData any
      // more; only then is the pooled query object returned.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of a group's draft, not soft-deleted messages ordered by score, highest
   * first. These are the same rows observeGroupDrafts returns, ordered by score instead of
   * createdAt.
   */
  @Override
  public LiveData<List<CompleteMessage>> observePinnedMessages(String inGroupId) {
    // Differs from observeGroupMessages only in the publishStatus value it requires; both bind the
    // group id as their single argument.
    final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND publishStatus = 'draft' AND isDeleted = 0 ORDER BY score DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (inGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inGroupId);
    }
    // Watches only the messages table, like the other LiveData readers.
    return __db.getInvalidationTracker().createLiveData(new String[] { "messages" }, false, new Callable<List<CompleteMessage>>() {
      @Override
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based column lookup as observeGroupMessages; because it runs inside call, it
          // is repeated on every rerun.
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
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
          final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
          final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
          final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
          final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
          final int _cursorIndexOfMyRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistration");
          final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMaxAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendees");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
          final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
          final int _cursorIndexOfIsFullDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDayEvent");
          final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
          final int _cursorIndexOfMyRegistrationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistrationsCount");
          final int _cursorIndexOfSurveyCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
          final int _cursorIndexOfSurveyUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
          final int _cursorIndexOfSurveyResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
          final int _cursorIndexOfSurveyQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
          final int _cursorIndexOfSurveyQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
          final int _cursorIndexOfSurveyHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
          final int _cursorIndexOfSurveySubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
          final int _cursorIndexOfSurveyLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
          final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Survey _tmpSurvey;
            final boolean _tmpNull_survey;
            // This reader stores the null state of each survey column in a local before combining
            // them; the outcome matches the single combined test in the other readers.
            final boolean _cursorIsNull_surveyCloseDate = _cursor.isNull(_cursorIndexOfSurveyCloseDate);
            final boolean _cursorIsNull_surveyUserType = _cursor.isNull(_cursorIndexOfSurveyUserType);
            final boolean _cursorIsNull_surveyResultsPublic = _cursor.isNull(_cursorIndexOfSurveyResultsPublic);
            final boolean _cursorIsNull_surveyQuestionCount = _cursor.isNull(_cursorIndexOfSurveyQuestionCount);
            final boolean _cursorIsNull_surveyQuestions = _cursor.isNull(_cursorIndexOfSurveyQuestions);
            final boolean _cursorIsNull_surveyHasCompleted = _cursor.isNull(_cursorIndexOfSurveyHasCompleted);
            final boolean _cursorIsNull_surveySubmissionCount = _cursor.isNull(_cursorIndexOfSurveySubmissionCount);
            final boolean _cursorIsNull_surveyLatestSubmissions = _cursor.isNull(_cursorIndexOfSurveyLatestSubmissions);
            // True only when all eight are NULL. Example: only survey_closeDate NULL with the rest
            // set gives false, so a Survey is built with a null close date.
            _tmpNull_survey = _cursorIsNull_surveyCloseDate && _cursorIsNull_surveyUserType && _cursorIsNull_surveyResultsPublic && _cursorIsNull_surveyQuestionCount && _cursorIsNull_surveyQuestions && _cursorIsNull_surveyHasCompleted && _cursorIsNull_surveySubmissionCount && _cursorIsNull_surveyLatestSubmissions;
            if (_tmpNull_survey) {
              _tmpSurvey = null;
            } else {
              final Date _tmpCloseDate;
              final Long _tmp_surveyCloseDate;
              if (_cursor.isNull(_cursorIndexOfSurveyCloseDate)) {
                _tmp_surveyCloseDate = null;
              } else {
                _tmp_surveyCloseDate = _cursor.getLong(_cursorIndexOfSurveyCloseDate);
              }
              _tmpCloseDate = converters.longToDate(_tmp_surveyCloseDate);
              final SurveyUserType _tmpUserType;
              final String _tmp_surveyUserType;
              if (_cursor.isNull(_cursorIndexOfSurveyUserType)) {
                _tmp_surveyUserType = null;
              } else {
                _tmp_surveyUserType = _cursor.getString(_cursorIndexOfSurveyUserType);
              }
              if (_tmp_surveyUserType == null) {
                _tmpUserType = null;
              } else {
                _tmpUserType = converters.parseUserType(_tmp_surveyUserType);
              }
              // Same rule as the other readers: a present survey with no user type throws
              // IllegalStateException.
              if (_tmpUserType == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
              }
              final boolean _tmpResultsPublic;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfSurveyResultsPublic);
              _tmpResultsPublic = _tmp_1 != 0;
              final int _tmpQuestionCount;
              _tmpQuestionCount = _cursor.getInt(_cursorIndexOfSurveyQuestionCount);
              final List<SurveyQuestion> _tmpQuestions;
              final String _tmp_surveyQuestions;
              if (_cursor.isNull(_cursorIndexOfSurveyQuestions)) {
                _tmp_surveyQuestions = null;
              } else {
                _tmp_surveyQuestions = _cursor.getString(_cursorIndexOfSurveyQuestions);
              }
              _tmpQuestions = converters.parseSurveyQuestionList(_tmp_surveyQuestions);
              final boolean _tmpHasCompleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSurveyHasCompleted);
              _tmpHasCompleted = _tmp_2 != 0;
              final int _tmpSubmissionCount;
              _tmpSubmissionCount = _cursor.getInt(_cursorIndexOfSurveySubmissionCount);
              final List<SurveySubmission> _tmpLatestSubmissions;
              final String _tmp_surveyLatestSubmissions;
              if (_cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
                _tmp_surveyLatestSubmissions = null;
              } else {
                _tmp_surveyLatestSubmissions = _cursor.getString(_cursorIndexOfSurveyLatestSubmissions);
              }
              _tmpLatestSubmissions = converters.parseSurveySubmissionList(_tmp_surveyLatestSubmissions);
              _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
            }
            // Message fields are read in the same column order as the insert binder writes them.
            final CompleteMessage _item = new CompleteMessage();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMsgType);
            }
            _item.setMsgType(converters.parseMsgTypeEnum(_tmp));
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
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfChannel);
            }
            _item.setChannel(converters.parseChannel(_tmp_3));
            final Boolean _tmpInMyTimeline;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfInMyTimeline);
            }
            _tmpInMyTimeline = _tmp_4 == null ? null : _tmp_4 != 0;
            _item.setInMyTimeline(_tmpInMyTimeline);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            _item.setScore(_tmpScore);
            final Date _tmpCreatedAt;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.longToDate(_tmp_5);
            _item.setCreatedAt(_tmpCreatedAt);
            final Date _tmpLastEdit;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = converters.longToDate(_tmp_6);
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
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCompany);
            }
            _item.setCompany(converters.parseCompany(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAccount);
            }
            _item.setAccount(converters.parseAccount(_tmp_8));
            final Boolean _tmpIsPrivate;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            _tmpIsPrivate = _tmp_9 == null ? null : _tmp_9 != 0;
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
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            _tmpIsInterested = _tmp_10 == null ? null : _tmp_10 != 0;
            _item.setIsInterested(_tmpIsInterested);
            final Boolean _tmpIsFollowing;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            _tmpIsFollowing = _tmp_11 == null ? null : _tmp_11 != 0;
            _item.setIsFollowing(_tmpIsFollowing);
            final Boolean _tmpHasReplied;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            _tmpHasReplied = _tmp_12 == null ? null : _tmp_12 != 0;
            _item.setHasReplied(_tmpHasReplied);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item.setAttachments(converters.parseFileList(_tmp_13));
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfEmbeds)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfEmbeds);
            }
            _item.setEmbeds(converters.parseEmbedItemList(_tmp_14));
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfTargets);
            }
            _item.setTargets(converters.parseQuickList(_tmp_15));
            final Integer _tmpPresentCount;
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
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            _item.setEndDate(_tmpEndDate);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            _item.setStartDate(_tmpStartDate);
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            _item.setEndTime(_tmpEndTime);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            _item.setStartTime(_tmpStartTime);
            final Boolean _tmpIsPresent;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfIsPresent)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfIsPresent);
            }
            _tmpIsPresent = _tmp_16 == null ? null : _tmp_16 != 0;
            _item.setIsPresent(_tmpIsPresent);
            final Boolean _tmpCalendarOnly;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfCalendarOnly);
            }
            _tmpCalendarOnly = _tmp_17 == null ? null : _tmp_17 != 0;
            _item.setCalendarOnly(_tmpCalendarOnly);
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            _item.setPlace(_tmpPlace);
            final Boolean _tmpCanRegister;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfCanRegister)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfCanRegister);
            }
            _tmpCanRegister = _tmp_18 == null ? null : _tmp_18 != 0;
            _item.setCanRegister(_tmpCanRegister);
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfTags);
            }
            _item.setTags(converters.parseStringList(_tmp_19));
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfPoll)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfPoll);
            }
            _item.setPoll(converters.parsePoll(_tmp_20));
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(converters.parseIssueType(_tmp_21));
            final String _tmpLocationString;
            if (_cursor.isNull(_cursorIndexOfLocationString)) {
              _tmpLocationString = null;
            } else {
              _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            }
            _item.setLocationString(_tmpLocationString);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(converters.parsePoint(_tmp_22));
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfIssueTime)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfIssueTime);
            }
            _item.setIssueTime(converters.parseOffsetDateTime(_tmp_23));
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(converters.parseStatusEnum(_tmp_24));
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfLatestReplies);
            }
            _item.setLatestReplies(converters.parseReplyList(_tmp_25));
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfLatestInterested);
            }
            _item.setLatestInterested(converters.parseInterestList(_tmp_26));
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfLatestRegistered);
            }
            _item.setLatestRegistered(converters.parsePresenceList(_tmp_27));
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfMyRegistration);
            }
            _item.setMyRegistration(converters.parseEventRegistration(_tmp_28));
            final boolean _tmpRepliesDisabled;
            final int _tmp_29;
            _tmp_29 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
            _tmpRepliesDisabled = _tmp_29 != 0;
            _item.setRepliesDisabled(_tmpRepliesDisabled);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item.setVideoUrl(_tmpVideoUrl);
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfPublishStatus);
            }
            // In this query publishStatus always holds the text draft, because of the WHERE
            // clause.
            _item.setPublishStatus(converters.parsePublishStatus(_tmp_30));
            final String _tmp_31;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getString(_cursorIndexOfScheduledAt);
            }
            _item.setScheduledAt(converters.parseOffsetDateTime(_tmp_31));
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _item.setPermissions(converters.parseStringList(_tmp_32));
            final Boolean _tmpIsDeleted;
            final Integer _tmp_33;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            _tmpIsDeleted = _tmp_33 == null ? null : _tmp_33 != 0;
            _item.setIsDeleted(_tmpIsDeleted);
            final Integer _tmpMaxAttendees;
            if (_cursor.isNull(_cursorIndexOfMaxAttendees)) {
              _tmpMaxAttendees = null;
            } else {
              _tmpMaxAttendees = _cursor.getInt(_cursorIndexOfMaxAttendees);
            }
            _item.setMaxAttendees(_tmpMaxAttendees);
            final String _tmp_34;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(_cursorIndexOfStartDateTime);
            }
            _item.setStartDateTime(converters.parseOffsetDateTime(_tmp_34));
            final String _tmp_35;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getString(_cursorIndexOfEndDateTime);
            }
            _item.setEndDateTime(converters.parseOffsetDateTime(_tmp_35));
            final String _tmp_36;
            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(_cursorIndexOfCloseDate);
            }
            _item.setCloseDate(converters.parseOffsetDateTime(_tmp_36));
            final Boolean _tmpIsFullDayEvent;
            final Integer _tmp_37;
            if (_cursor.isNull(_cursorIndexOfIsFullDayEvent)) {
              _tmp_37 = null;
            } else {
              _tmp_37 = _cursor.getInt(_cursorIndexOfIsFullDayEvent);
            }
            _tmpIsFullDayEvent = _tmp_37 == null ? null : _tmp_37 != 0;
            _item.setIsFullDayEvent(_tmpIsFullDayEvent);
            final String _tmp_38;
            if (_cursor.isNull(_cursorIndexOfPricing)) {
              _tmp_38 = null;
            } else {
              _tmp_38 = _cursor.getString(_cursorIndexOfPricing);
            }
            _item.setPricing(converters.parsePricing(_tmp_38));
            final Integer _tmpMyRegistrationsCount;
            if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
              _tmpMyRegistrationsCount = null;
            } else {
              _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
            }
            _item.setMyRegistrationsCount(_tmpMyRegistrationsCount);
            // The survey is attached directly, with no intermediate variable.
            _item.setSurvey(_tmpSurvey);
            _result.add(_item);
          }
          // Each rerun returns a new list; an empty result gives an empty list.
          return _result;
        } finally {
          // The cursor is closed per run; the query object stays held for the next rerun.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of the single message with the given id, whatever its publish status or
   * soft-delete flag, and emits null when no row matches. It reruns after any write to messages,
   * so a deleteMessage on this id makes it emit null.
   */
  @Override
  public LiveData<CompleteMessage> observeMessage(String id) {
    // The SQL is passed inline with one placeholder for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id = ?", 1);
    int _argIndex = 1;
    // A null id goes through its own call instead of bindString, so bindString only ever receives a non-null
    // string.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Unlike the list readers, the callable yields one CompleteMessage or null.
    return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<CompleteMessage>() {
      @Override
      public CompleteMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, exactly as in the list readers.
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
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
          final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
          final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
          final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
          final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
          final int _cursorIndexOfMyRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistration");
          final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMaxAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendees");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
          final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
          final int _cursorIndexOfIsFullDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDayEvent");
          final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
          final int _cursorIndexOfMyRegistrationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistrationsCount");
          final int _cursorIndexOfSurveyCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
          final int _cursorIndexOfSurveyUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
          final int _cursorIndexOfSurveyResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
          final int _cursorIndexOfSurveyQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
          final int _cursorIndexOfSurveyQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
          final int _cursorIndexOfSurveyHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
          final int _cursorIndexOfSurveySubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
          final int _cursorIndexOfSurveyLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
          final CompleteMessage _result;
          // Only the first row is read. moveToFirst returns false for an empty result, which leads
          // to the null branch.
          if (_cursor.moveToFirst()) {
            final Survey _tmpSurvey;
            // Same all-NULL rule for the survey as in the list readers.
            if (_cursor.isNull(_cursorIndexOfSurveyCloseDate) && _cursor.isNull(_cursorIndexOfSurveyUserType) && _cursor.isNull(_cursorIndexOfSurveyResultsPublic) && _cursor.isNull(_cursorIndexOfSurveyQuestionCount) && _cursor.isNull(_cursorIndexOfSurveyQuestions) && _cursor.isNull(_cursorIndexOfSurveyHasCompleted) && _cursor.isNull(_cursorIndexOfSurveySubmissionCount) && _cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
              _tmpSurvey = null;
            } else {
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfSurveyCloseDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfSurveyCloseDate);
              }
              final Date _tmpSurveyCloseDate = converters.longToDate(_tmp);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSurveyUserType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSurveyUserType);
              }
              final SurveyUserType _tmpSurveyUserType;
              if (_tmp_1 == null) {
                _tmpSurveyUserType = null;
              } else {
                _tmpSurveyUserType = converters.parseUserType(_tmp_1);
              }
              // A present survey without a user type throws here, failing this run of the LiveData
              // computation.
              if (_tmpSurveyUserType == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
              }
              final boolean _tmpSurveyResultsPublic;
              _tmpSurveyResultsPublic = _cursor.getInt(_cursorIndexOfSurveyResultsPublic) != 0;
              final int _tmpSurveyQuestionCount;
              _tmpSurveyQuestionCount = _cursor.getInt(_cursorIndexOfSurveyQuestionCount);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSurveyQuestions)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfSurveyQuestions);
              }
              final List<SurveyQuestion> _tmpSurveyQuestions = converters.parseSurveyQuestionList(_tmp_2);
              final boolean _tmpSurveyHasCompleted;
              _tmpSurveyHasCompleted = _cursor.getInt(_cursorIndexOfSurveyHasCompleted) != 0;
              final int _tmpSurveySubmissionCount;
              _tmpSurveySubmissionCount = _cursor.getInt(_cursorIndexOfSurveySubmissionCount);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSurveyLatestSubmissions);
              }
              final List<SurveySubmission> _tmpSurveyLatestSubmissions = converters.parseSurveySubmissionList(_tmp_3);
              _tmpSurvey = new Survey(_tmpSurveyCloseDate,_tmpSurveyUserType,_tmpSurveyResultsPublic,_tmpSurveyQuestionCount,_tmpSurveyQuestions,_tmpSurveyHasCompleted,_tmpSurveySubmissionCount,_tmpSurveyLatestSubmissions);
            }
            // The message is created only after the survey is resolved, so a survey error throws
            // before any message object exists.
            _result = new CompleteMessage();
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMsgType);
            }
            _result.setMsgType(converters.parseMsgTypeEnum(_tmp_4));
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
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
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfChannel);
            }
            _result.setChannel(converters.parseChannel(_tmp_5));
            final Boolean _tmpInMyTimeline;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfInMyTimeline);
            }
            // Same three-state decoding as elsewhere, written as if and else: NULL gives null, 0
            // gives false and any other value true.
            if (_tmp_6 == null) {
              _tmpInMyTimeline = null;
            } else {
              _tmpInMyTimeline = _tmp_6 != 0;
            }
            _result.setInMyTimeline(_tmpInMyTimeline);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            _result.setScore(_tmpScore);
            final Date _tmpCreatedAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.longToDate(_tmp_7);
            _result.setCreatedAt(_tmpCreatedAt);
            final Date _tmpLastEdit;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = converters.longToDate(_tmp_8);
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
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfCompany);
            }
            _result.setCompany(converters.parseCompany(_tmp_9));
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAccount);
            }
            _result.setAccount(converters.parseAccount(_tmp_10));
            final Boolean _tmpIsPrivate;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            if (_tmp_11 == null) {
              _tmpIsPrivate = null;
            } else {
              _tmpIsPrivate = _tmp_11 != 0;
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
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            if (_tmp_12 == null) {
              _tmpIsInterested = null;
            } else {
              _tmpIsInterested = _tmp_12 != 0;
            }
            _result.setIsInterested(_tmpIsInterested);
            final Boolean _tmpIsFollowing;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            if (_tmp_13 == null) {
              _tmpIsFollowing = null;
            } else {
              _tmpIsFollowing = _tmp_13 != 0;
            }
            _result.setIsFollowing(_tmpIsFollowing);
            final Boolean _tmpHasReplied;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            if (_tmp_14 == null) {
              _tmpHasReplied = null;
            } else {
              _tmpHasReplied = _tmp_14 != 0;
            }
            _result.setHasReplied(_tmpHasReplied);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(converters.parseFileList(_tmp_15));
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfEmbeds)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfEmbeds);
            }
            _result.setEmbeds(converters.parseEmbedItemList(_tmp_16));
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfTargets);
            }
            _result.setTargets(converters.parseQuickList(_tmp_17));
            final Integer _tmpPresentCount;
            if (_cursor.isNull(_cursorIndexOfPresentCount)) {
              _tmpPresentCount = null;
            } else {
              _tmpPresentCount = _cursor.getInt(_cursorIndexOfPresentCount);
            }
            _result.setPresentCount(_tmpPresentCount);
            final String _tmpPresenceId;
            if (_cursor.isNull(_cursorIndexOfPresenceId)) {
              _tmpPresenceId = null;
            } else {
              _tmpPresenceId = _cursor.getString(_cursorIndexOfPresenceId);
            }
            _result.setPresenceId(_tmpPresenceId);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _result.setDate(_tmpDate);
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            _result.setEndDate(_tmpEndDate);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            _result.setStartDate(_tmpStartDate);
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            _result.setEndTime(_tmpEndTime);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            _result.setStartTime(_tmpStartTime);
            final Boolean _tmpIsPresent;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfIsPresent)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfIsPresent);
            }
            if (_tmp_18 == null) {
              _tmpIsPresent = null;
            } else {
              _tmpIsPresent = _tmp_18 != 0;
            }
            _result.setIsPresent(_tmpIsPresent);
            final Boolean _tmpCalendarOnly;
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfCalendarOnly);
            }
            if (_tmp_19 == null) {
              _tmpCalendarOnly = null;
            } else {
              _tmpCalendarOnly = _tmp_19 != 0;
            }
            _result.setCalendarOnly(_tmpCalendarOnly);
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            _result.setPlace(_tmpPlace);
            final Boolean _tmpCanRegister;
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfCanRegister)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfCanRegister);
            }
            if (_tmp_20 == null) {
              _tmpCanRegister = null;
            } else {
              _tmpCanRegister = _tmp_20 != 0;
            }
            _result.setCanRegister(_tmpCanRegister);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfTags);
            }
            _result.setTags(converters.parseStringList(_tmp_21));
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfPoll)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfPoll);
            }
            _result.setPoll(converters.parsePoll(_tmp_22));
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(converters.parseIssueType(_tmp_23));
            final String _tmpLocationString;
            if (_cursor.isNull(_cursorIndexOfLocationString)) {
              _tmpLocationString = null;
            } else {
              _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            }
            _result.setLocationString(_tmpLocationString);
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfLocation);
            }
            _result.setLocation(converters.parsePoint(_tmp_24));
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfIssueTime)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfIssueTime);
            }
            _result.setIssueTime(converters.parseOffsetDateTime(_tmp_25));
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setStatus(converters.parseStatusEnum(_tmp_26));
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfLatestReplies);
            }
            _result.setLatestReplies(converters.parseReplyList(_tmp_27));
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfLatestInterested);
            }
            _result.setLatestInterested(converters.parseInterestList(_tmp_28));
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfLatestRegistered);
            }
            _result.setLatestRegistered(converters.parsePresenceList(_tmp_29));
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfMyRegistration);
            }
            _result.setMyRegistration(converters.parseEventRegistration(_tmp_30));
            final boolean _tmpRepliesDisabled;
            // repliesDisabled is read straight as an int; 0 is false and any other value true.
            _tmpRepliesDisabled = _cursor.getInt(_cursorIndexOfRepliesDisabled) != 0;
            _result.setRepliesDisabled(_tmpRepliesDisabled);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _result.setVideoUrl(_tmpVideoUrl);
            final String _tmp_31;
            if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getString(_cursorIndexOfPublishStatus);
            }
            _result.setPublishStatus(converters.parsePublishStatus(_tmp_31));
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfScheduledAt);
            }
            _result.setScheduledAt(converters.parseOffsetDateTime(_tmp_32));
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _result.setPermissions(converters.parseStringList(_tmp_33));
            final Boolean _tmpIsDeleted;
            final Integer _tmp_34;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if (_tmp_34 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_34 != 0;
            }
            _result.setIsDeleted(_tmpIsDeleted);
            final Integer _tmpMaxAttendees;
            if (_cursor.isNull(_cursorIndexOfMaxAttendees)) {
              _tmpMaxAttendees = null;
            } else {
              _tmpMaxAttendees = _cursor.getInt(_cursorIndexOfMaxAttendees);
            }
            _result.setMaxAttendees(_tmpMaxAttendees);
            final String _tmp_35;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getString(_cursorIndexOfStartDateTime);
            }
            _result.setStartDateTime(converters.parseOffsetDateTime(_tmp_35));
            final String _tmp_36;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(_cursorIndexOfEndDateTime);
            }
            _result.setEndDateTime(converters.parseOffsetDateTime(_tmp_36));
            final String _tmp_37;
            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
              _tmp_37 = null;
            } else {
              _tmp_37 = _cursor.getString(_cursorIndexOfCloseDate);
            }
            _result.setCloseDate(converters.parseOffsetDateTime(_tmp_37));
            final Boolean _tmpIsFullDayEvent;
            final Integer _tmp_38;
            if (_cursor.isNull(_cursorIndexOfIsFullDayEvent)) {
              _tmp_38 = null;
            } else {
              _tmp_38 = _cursor.getInt(_cursorIndexOfIsFullDayEvent);
            }
            if (_tmp_38 == null) {
              _tmpIsFullDayEvent = null;
            } else {
              _tmpIsFullDayEvent = _tmp_38 != 0;
            }
            _result.setIsFullDayEvent(_tmpIsFullDayEvent);
            final String _tmp_39;
            if (_cursor.isNull(_cursorIndexOfPricing)) {
              _tmp_39 = null;
            } else {
              _tmp_39 = _cursor.getString(_cursorIndexOfPricing);
            }
            _result.setPricing(converters.parsePricing(_tmp_39));
            final Integer _tmpMyRegistrationsCount;
            if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
              _tmpMyRegistrationsCount = null;
            } else {
              _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
            }
            _result.setMyRegistrationsCount(_tmpMyRegistrationsCount);
            // The survey is attached as the last field.
            _result.setSurvey(_tmpSurvey);
          } else {
            // With no row for this id, including after deleteMessage removed it, observers receive
            // null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed each run; the query object is released only in finalize below.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one message by id once, as a suspend call, and returns null when no row matches. Draft
   * and soft-deleted rows are returned too, since the query filters on id only.
   */
  @Override
  public Object getMessage(final String id, Continuation<? super CompleteMessage> $completion) {
    // This query object belongs to this call alone and is released in the finally block once the
    // single read is done.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, id);
    }
    // Cancelling the calling coroutine triggers this signal, which aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction. The callable runs off the caller's
    // thread, and the coroutine resumes with its result or its exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CompleteMessage>() {
      @Override
      public CompleteMessage call() throws Exception {

        // The signal is passed down so that cancellation reaches the query itself.
        final Cursor _cursor = DBUtil.query(__db, statement, false, _cancellationSignal);
        try {
          // Columns are found by name, as in the LiveData readers.
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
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
          final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
          final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
          final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
          final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
          final int _cursorIndexOfMyRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistration");
          final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMaxAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendees");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
          final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
          final int _cursorIndexOfIsFullDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDayEvent");
          final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
          final int _cursorIndexOfMyRegistrationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistrationsCount");
          final int _cursorIndexOfSurveyCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
          final int _cursorIndexOfSurveyUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
          final int _cursorIndexOfSurveyResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
          final int _cursorIndexOfSurveyQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
          final int _cursorIndexOfSurveyQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
          final int _cursorIndexOfSurveyHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
          final int _cursorIndexOfSurveySubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
          final int _cursorIndexOfSurveyLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
          final CompleteMessage _result;
          // Only the first matching row is used.
          if (_cursor.moveToFirst()) {
            final Survey _tmpSurvey;
            if (_cursor.isNull(_cursorIndexOfSurveyCloseDate) && _cursor.isNull(_cursorIndexOfSurveyUserType) && _cursor.isNull(_cursorIndexOfSurveyResultsPublic) && _cursor.isNull(_cursorIndexOfSurveyQuestionCount) && _cursor.isNull(_cursorIndexOfSurveyQuestions) && _cursor.isNull(_cursorIndexOfSurveyHasCompleted) && _cursor.isNull(_cursorIndexOfSurveySubmissionCount) && _cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
              _tmpSurvey = null;
            } else {
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfSurveyCloseDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfSurveyCloseDate);
              }
              final Date _tmpCloseDate = converters.longToDate(_tmp);
              final SurveyUserType _tmpUserType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSurveyUserType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSurveyUserType);
              }
              if (_tmp_1 == null) {
                _tmpUserType = null;
              } else {
                _tmpUserType = converters.parseUserType(_tmp_1);
              }
              // A present survey without a user type makes this call throw IllegalStateException,
              // which reaches the calling coroutine.
              if (_tmpUserType == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
              }
              final boolean _tmpResultsPublic;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSurveyResultsPublic);
              _tmpResultsPublic = _tmp_2 != 0;
              final int _tmpQuestionCount;
              _tmpQuestionCount = _cursor.getInt(_cursorIndexOfSurveyQuestionCount);
              final List<SurveyQuestion> _tmpQuestions;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSurveyQuestions)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSurveyQuestions);
              }
              _tmpQuestions = converters.parseSurveyQuestionList(_tmp_3);
              final boolean _tmpHasCompleted;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfSurveyHasCompleted);
              _tmpHasCompleted = _tmp_4 != 0;
              final int _tmpSubmissionCount;
              _tmpSubmissionCount = _cursor.getInt(_cursorIndexOfSurveySubmissionCount);
              final List<SurveySubmission> _tmpLatestSubmissions;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSurveyLatestSubmissions);
              }
              _tmpLatestSubmissions = converters.parseSurveySubmissionList(_tmp_5);
              _tmpSurvey = new Survey(_tmpCloseDate, _tmpUserType, _tmpResultsPublic, _tmpQuestionCount, _tmpQuestions, _tmpHasCompleted, _tmpSubmissionCount, _tmpLatestSubmissions);
            }
            // Built after the survey, so a failing survey throws before any message object exists.
            _result = new CompleteMessage();
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
            }
            _result.setMsgType(converters.parseMsgTypeEnum(_tmp_6));
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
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
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfChannel);
            }
            _result.setChannel(converters.parseChannel(_tmp_7));
            final Boolean _tmpInMyTimeline;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfInMyTimeline);
            }
            _tmpInMyTimeline = _tmp_8 == null ? null : _tmp_8 != 0;
            _result.setInMyTimeline(_tmpInMyTimeline);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            _result.setScore(_tmpScore);
            final Date _tmpCreatedAt;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.longToDate(_tmp_9);
            _result.setCreatedAt(_tmpCreatedAt);
            final Date _tmpLastEdit;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = converters.longToDate(_tmp_10);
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
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfCompany);
            }
            _result.setCompany(converters.parseCompany(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAccount);
            }
            _result.setAccount(converters.parseAccount(_tmp_12));
            final Boolean _tmpIsPrivate;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            _tmpIsPrivate = _tmp_13 == null ? null : _tmp_13 != 0;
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
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            _tmpIsInterested = _tmp_14 == null ? null : _tmp_14 != 0;
            _result.setIsInterested(_tmpIsInterested);
            final Boolean _tmpIsFollowing;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            _tmpIsFollowing = _tmp_15 == null ? null : _tmp_15 != 0;
            _result.setIsFollowing(_tmpIsFollowing);
            final Boolean _tmpHasReplied;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            _tmpHasReplied = _tmp_16 == null ? null : _tmp_16 != 0;
            _result.setHasReplied(_tmpHasReplied);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(converters.parseFileList(_tmp_17));
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfEmbeds)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfEmbeds);
            }
            _result.setEmbeds(converters.parseEmbedItemList(_tmp_18));
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfTargets);
            }
            _result.setTargets(converters.parseQuickList(_tmp_19));
            final Integer _tmpPresentCount;
            if (_cursor.isNull(_cursorIndexOfPresentCount)) {
              _tmpPresentCount = null;
            } else {
              _tmpPresentCount = _cursor.getInt(_cursorIndexOfPresentCount);
            }
            _result.setPresentCount(_tmpPresentCount);
            final String _tmpPresenceId;
            if (_cursor.isNull(_cursorIndexOfPresenceId)) {
              _tmpPresenceId = null;
            } else {
              _tmpPresenceId = _cursor.getString(_cursorIndexOfPresenceId);
            }
            _result.setPresenceId(_tmpPresenceId);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _result.setDate(_tmpDate);
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            _result.setEndDate(_tmpEndDate);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            _result.setStartDate(_tmpStartDate);
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            _result.setEndTime(_tmpEndTime);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            _result.setStartTime(_tmpStartTime);
            final Boolean _tmpIsPresent;
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfIsPresent)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfIsPresent);
            }
            _tmpIsPresent = _tmp_20 == null ? null : _tmp_20 != 0;
            _result.setIsPresent(_tmpIsPresent);
            final Boolean _tmpCalendarOnly;
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfCalendarOnly);
            }
            _tmpCalendarOnly = _tmp_21 == null ? null : _tmp_21 != 0;
            _result.setCalendarOnly(_tmpCalendarOnly);
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            _result.setPlace(_tmpPlace);
            final Boolean _tmpCanRegister;
            final Integer _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCanRegister)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfCanRegister);
            }
            _tmpCanRegister = _tmp_22 == null ? null : _tmp_22 != 0;
            _result.setCanRegister(_tmpCanRegister);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfTags);
            }
            _result.setTags(converters.parseStringList(_tmp_23));
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfPoll)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfPoll);
            }
            _result.setPoll(converters.parsePoll(_tmp_24));
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(converters.parseIssueType(_tmp_25));
            final String _tmpLocationString;
            if (_cursor.isNull(_cursorIndexOfLocationString)) {
              _tmpLocationString = null;
            } else {
              _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            }
            _result.setLocationString(_tmpLocationString);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfLocation);
            }
            _result.setLocation(converters.parsePoint(_tmp_26));
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfIssueTime)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfIssueTime);
            }
            _result.setIssueTime(converters.parseOffsetDateTime(_tmp_27));
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setStatus(converters.parseStatusEnum(_tmp_28));
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfLatestReplies);
            }
            _result.setLatestReplies(converters.parseReplyList(_tmp_29));
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfLatestInterested);
            }
            _result.setLatestInterested(converters.parseInterestList(_tmp_30));
            final String _tmp_31;
            if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getString(_cursorIndexOfLatestRegistered);
            }
            _result.setLatestRegistered(converters.parsePresenceList(_tmp_31));
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfMyRegistration);
            }
            _result.setMyRegistration(converters.parseEventRegistration(_tmp_32));
            final boolean _tmpRepliesDisabled;
            final int _tmp_33;
            _tmp_33 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
            _tmpRepliesDisabled = _tmp_33 != 0;
            _result.setRepliesDisabled(_tmpRepliesDisabled);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _result.setVideoUrl(_tmpVideoUrl);
            final String _tmp_34;
            if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(_cursorIndexOfPublishStatus);
            }
            _result.setPublishStatus(converters.parsePublishStatus(_tmp_34));
            final String _tmp_35;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getString(_cursorIndexOfScheduledAt);
            }
            _result.setScheduledAt(converters.parseOffsetDateTime(_tmp_35));
            final String _tmp_36;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _result.setPermissions(converters.parseStringList(_tmp_36));
            final Boolean _tmpIsDeleted;
            final Integer _tmp_37;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_37 = null;
            } else {
              _tmp_37 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            _tmpIsDeleted = _tmp_37 == null ? null : _tmp_37 != 0;
            _result.setIsDeleted(_tmpIsDeleted);
            final Integer _tmpMaxAttendees;
            if (_cursor.isNull(_cursorIndexOfMaxAttendees)) {
              _tmpMaxAttendees = null;
            } else {
              _tmpMaxAttendees = _cursor.getInt(_cursorIndexOfMaxAttendees);
            }
            _result.setMaxAttendees(_tmpMaxAttendees);
            final String _tmp_38;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_38 = null;
            } else {
              _tmp_38 = _cursor.getString(_cursorIndexOfStartDateTime);
            }
            _result.setStartDateTime(converters.parseOffsetDateTime(_tmp_38));
            final String _tmp_39;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_39 = null;
            } else {
              _tmp_39 = _cursor.getString(_cursorIndexOfEndDateTime);
            }
            _result.setEndDateTime(converters.parseOffsetDateTime(_tmp_39));
            final String _tmp_40;
            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
              _tmp_40 = null;
            } else {
              _tmp_40 = _cursor.getString(_cursorIndexOfCloseDate);
            }
            _result.setCloseDate(converters.parseOffsetDateTime(_tmp_40));
            final Boolean _tmpIsFullDayEvent;
            final Integer _tmp_41;
            if (_cursor.isNull(_cursorIndexOfIsFullDayEvent)) {
              _tmp_41 = null;
            } else {
              _tmp_41 = _cursor.getInt(_cursorIndexOfIsFullDayEvent);
            }
            _tmpIsFullDayEvent = _tmp_41 == null ? null : _tmp_41 != 0;
            _result.setIsFullDayEvent(_tmpIsFullDayEvent);
            final String _tmp_42;
            if (_cursor.isNull(_cursorIndexOfPricing)) {
              _tmp_42 = null;
            } else {
              _tmp_42 = _cursor.getString(_cursorIndexOfPricing);
            }
            _result.setPricing(converters.parsePricing(_tmp_42));
            final Integer _tmpMyRegistrationsCount;
            if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
              _tmpMyRegistrationsCount = null;
            } else {
              _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
            }
            _result.setMyRegistrationsCount(_tmpMyRegistrationsCount);
            // The survey, or null, is attached last.
            _result.setSurvey(_tmpSurvey);
          } else {
            // No row: the coroutine resumes with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single read, because this query object is never rerun, unlike
          // those held by the LiveData readers.
          statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns LiveData of one channel's published, not soft-deleted messages inside one group,
   * highest score first.
   */
  @Override
  public LiveData<List<CompleteMessage>> observeChannelMessages(String inGroupId, String channelId) {
    // Both the group and the channel must match; NULL in either column excludes the row.
    final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND channelId = ? AND publishStatus = 'published' AND isDeleted = 0 ORDER BY score DESC";
    // Two placeholders: the group id at index 1 and the channel id at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (inGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inGroupId);
    }
    // Moves to the second placeholder; binding the channel id at index 1 would overwrite the group
    // id.
    _argIndex = 2;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Reruns after any write to messages while observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based lookup as in the other readers.
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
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
          final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
          final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
          final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
          final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
          final int _cursorIndexOfMyRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistration");
          final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMaxAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendees");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
          final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
          final int _cursorIndexOfIsFullDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDayEvent");
          final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
          final int _cursorIndexOfMyRegistrationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistrationsCount");
          // The survey close-date index carries the _1 suffix because _cursorIndexOfCloseDate
          // already names the message's own closeDate column. Swapping them would read the
          // message's text date as a survey number, or the reverse.
          final int _cursorIndexOfCloseDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
          final int _cursorIndexOfResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
          final int _cursorIndexOfHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
          final int _cursorIndexOfSubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
          final int _cursorIndexOfLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
          final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The embedded survey is only left null when all of its columns are null
            final Survey _tmpSurvey;
            // The test is negated so the survey-present branch comes first. A row with any survey
            // column set builds a Survey.
            if (!(_cursor.isNull(_cursorIndexOfCloseDate_1) && _cursor.isNull(_cursorIndexOfUserType) && _cursor.isNull(_cursorIndexOfResultsPublic) && _cursor.isNull(_cursorIndexOfQuestionCount) && _cursor.isNull(_cursorIndexOfQuestions) && _cursor.isNull(_cursorIndexOfHasCompleted) && _cursor.isNull(_cursorIndexOfSubmissionCount) && _cursor.isNull(_cursorIndexOfLatestSubmissions))) {
              final Date _tmpCloseDate;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCloseDate_1)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCloseDate_1);
              }
              _tmpCloseDate = converters.longToDate(_tmp);
              final SurveyUserType _tmpUserType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserType);
              }
              final SurveyUserType _tmp_2;
              if (_tmp_1 == null) {
                _tmp_2 = null;
              } else {
                _tmp_2 = converters.parseUserType(_tmp_1);
              }
              // A NULL column, or a null result from parseUserType, throws IllegalStateException;
              // otherwise the parsed value is kept.
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
              } else {
                _tmpUserType = _tmp_2;
              }
              final boolean _tmpResultsPublic;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfResultsPublic);
              _tmpResultsPublic = _tmp_3 != 0;
              final int _tmpQuestionCount;
              _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
              final List<SurveyQuestion> _tmpQuestions;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfQuestions)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfQuestions);
              }
              _tmpQuestions = converters.parseSurveyQuestionList(_tmp_4);
              final boolean _tmpHasCompleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasCompleted);
              _tmpHasCompleted = _tmp_5 != 0;
              final int _tmpSubmissionCount;
              _tmpSubmissionCount = _cursor.getInt(_cursorIndexOfSubmissionCount);
              final List<SurveySubmission> _tmpLatestSubmissions;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfLatestSubmissions)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfLatestSubmissions);
              }
              _tmpLatestSubmissions = converters.parseSurveySubmissionList(_tmp_6);
              _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
            } else {
              _tmpSurvey = null;
            }
            final CompleteMessage _item;
            // The message is created after the survey is resolved, as in the other readers.
            _item = new CompleteMessage();
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMsgType);
            }
            _item.setMsgType(converters.parseMsgTypeEnum(_tmp_7));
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
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfChannel);
            }
            _item.setChannel(converters.parseChannel(_tmp_8));
            final Boolean _tmpInMyTimeline;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfInMyTimeline);
            }
            _tmpInMyTimeline = _tmp_9 == null ? null : _tmp_9 != 0;
            _item.setInMyTimeline(_tmpInMyTimeline);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            _item.setScore(_tmpScore);
            final Date _tmpCreatedAt;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.longToDate(_tmp_10);
            _item.setCreatedAt(_tmpCreatedAt);
            final Date _tmpLastEdit;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = converters.longToDate(_tmp_11);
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
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfCompany);
            }
            _item.setCompany(converters.parseCompany(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfAccount);
            }
            _item.setAccount(converters.parseAccount(_tmp_13));
            final Boolean _tmpIsPrivate;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            _tmpIsPrivate = _tmp_14 == null ? null : _tmp_14 != 0;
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
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            _tmpIsInterested = _tmp_15 == null ? null : _tmp_15 != 0;
            _item.setIsInterested(_tmpIsInterested);
            final Boolean _tmpIsFollowing;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfIsFollowing);
            }
            _tmpIsFollowing = _tmp_16 == null ? null : _tmp_16 != 0;
            _item.setIsFollowing(_tmpIsFollowing);
            final Boolean _tmpHasReplied;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            _tmpHasReplied = _tmp_17 == null ? null : _tmp_17 != 0;
            _item.setHasReplied(_tmpHasReplied);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item.setAttachments(converters.parseFileList(_tmp_18));
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfEmbeds)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfEmbeds);
            }
            _item.setEmbeds(converters.parseEmbedItemList(_tmp_19));
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfTargets);
            }
            _item.setTargets(converters.parseQuickList(_tmp_20));
            final Integer _tmpPresentCount;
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
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            _item.setEndDate(_tmpEndDate);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            _item.setStartDate(_tmpStartDate);
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            _item.setEndTime(_tmpEndTime);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            _item.setStartTime(_tmpStartTime);
            final Boolean _tmpIsPresent;
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfIsPresent)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfIsPresent);
            }
            _tmpIsPresent = _tmp_21 == null ? null : _tmp_21 != 0;
            _item.setIsPresent(_tmpIsPresent);
            final Boolean _tmpCalendarOnly;
            final Integer _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfCalendarOnly);
            }
            _tmpCalendarOnly = _tmp_22 == null ? null : _tmp_22 != 0;
            _item.setCalendarOnly(_tmpCalendarOnly);
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            _item.setPlace(_tmpPlace);
            final Boolean _tmpCanRegister;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfCanRegister)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfCanRegister);
            }
            _tmpCanRegister = _tmp_23 == null ? null : _tmp_23 != 0;
            _item.setCanRegister(_tmpCanRegister);
            final List<String> _tmpTags;
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfTags);
            }
            // The tag list passes through a local before the setter, with the same effect as
            // passing the parse result directly.
            _tmpTags = converters.parseStringList(_tmp_24);
            _item.setTags(_tmpTags);
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfPoll)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfPoll);
            }
            _item.setPoll(converters.parsePoll(_tmp_25));
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(converters.parseIssueType(_tmp_26));
            final String _tmpLocationString;
            if (_cursor.isNull(_cursorIndexOfLocationString)) {
              _tmpLocationString = null;
            } else {
              _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            }
            _item.setLocationString(_tmpLocationString);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(converters.parsePoint(_tmp_27));
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfIssueTime)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfIssueTime);
            }
            _item.setIssueTime(converters.parseOffsetDateTime(_tmp_28));
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(converters.parseStatusEnum(_tmp_29));
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfLatestReplies);
            }
            _item.setLatestReplies(converters.parseReplyList(_tmp_30));
            final String _tmp_31;
            if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getString(_cursorIndexOfLatestInterested);
            }
            _item.setLatestInterested(converters.parseInterestList(_tmp_31));
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfLatestRegistered);
            }
            _item.setLatestRegistered(converters.parsePresenceList(_tmp_32));
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfMyRegistration);
            }
            _item.setMyRegistration(converters.parseEventRegistration(_tmp_33));
            final boolean _tmpRepliesDisabled;
            final int _tmp_34;
            _tmp_34 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
            _tmpRepliesDisabled = _tmp_34 != 0;
            _item.setRepliesDisabled(_tmpRepliesDisabled);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item.setVideoUrl(_tmpVideoUrl);
            final String _tmp_35;
            if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getString(_cursorIndexOfPublishStatus);
            }
            _item.setPublishStatus(converters.parsePublishStatus(_tmp_35));
            final String _tmp_36;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(_cursorIndexOfScheduledAt);
            }
            _item.setScheduledAt(converters.parseOffsetDateTime(_tmp_36));
            final List<String> _tmpPermissions;
            final String _tmp_37;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_37 = null;
            } else {
              _tmp_37 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions are parsed with the same list converter as tags.
            _tmpPermissions = converters.parseStringList(_tmp_37);
            _item.setPermissions(_tmpPermissions);
            final Boolean _tmpIsDeleted;
            final Integer _tmp_38;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_38 = null;
            } else {
              _tmp_38 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            _tmpIsDeleted = _tmp_38 == null ? null : _tmp_38 != 0;
            _item.setIsDeleted(_tmpIsDeleted);
            final Integer _tmpMaxAttendees;
            if (_cursor.isNull(_cursorIndexOfMaxAttendees)) {
              _tmpMaxAttendees = null;
            } else {
              _tmpMaxAttendees = _cursor.getInt(_cursorIndexOfMaxAttendees);
            }
            _item.setMaxAttendees(_tmpMaxAttendees);
            final String _tmp_39;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_39 = null;
            } else {
              _tmp_39 = _cursor.getString(_cursorIndexOfStartDateTime);
            }
            _item.setStartDateTime(converters.parseOffsetDateTime(_tmp_39));
            final String _tmp_40;
            if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_40 = null;
            } else {
              _tmp_40 = _cursor.getString(_cursorIndexOfEndDateTime);
            }
            _item.setEndDateTime(converters.parseOffsetDateTime(_tmp_40));
            final String _tmp_41;
            // This reads the message's own closeDate column, not the survey one indexed by
            // _cursorIndexOfCloseDate_1.
            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
              _tmp_41 = null;
            } else {
              _tmp_41 = _cursor.getString(_cursorIndexOfCloseDate);
            }
            _item.setCloseDate(converters.parseOffsetDateTime(_tmp_41));
            final Boolean _tmpIsFullDayEvent;
            final Integer _tmp_42;
            if (_cursor.isNull(_cursorIndexOfIsFullDayEvent)) {
              _tmp_42 = null;
            } else {
              _tmp_42 = _cursor.getInt(_cursorIndexOfIsFullDayEvent);
            }
            _tmpIsFullDayEvent = _tmp_42 == null ? null : _tmp_42 != 0;
            _item.setIsFullDayEvent(_tmpIsFullDayEvent);
            final String _tmp_43;
            if (_cursor.isNull(_cursorIndexOfPricing)) {
              _tmp_43 = null;
            } else {
              _tmp_43 = _cursor.getString(_cursorIndexOfPricing);
            }
            _item.setPricing(converters.parsePricing(_tmp_43));
            final Integer _tmpMyRegistrationsCount;
            if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
              _tmpMyRegistrationsCount = null;
            } else {
              _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
            }
            _item.setMyRegistrationsCount(_tmpMyRegistrationsCount);
            // The survey, or null, is attached last.
            _item.setSurvey(_tmpSurvey);
            _result.add(_item);
          }
          // A new list is returned on each rerun.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the query back once the observer is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts or replaces a single message inside its own transaction.
   */
  @Override
  public void insert(final CompleteMessage obj) {
    // Same blocking-call check as the other write methods.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompleteMessage.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData of a group's published, not soft-deleted messages whose inMyTimeline is 1,
   * highest score first, decoded by the shared __readMessages helper.
   */
  @Override
  public LiveData<List<CompleteMessage>> observeTimelineMessages(final String groupId) {
    // inMyTimeline = 1 excludes rows stored with 0 or NULL. clearTimelineMarks sets it to 0 for a
    // whole group, which empties this list for that group.
    final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND inMyTimeline = 1 AND publishStatus = 'published' AND isDeleted = 0 ORDER BY score DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Row decoding is delegated to __readMessages, while the cursor stays owned here and is
          // closed in the finally block even when decoding throws.
          return __readMessages(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of a group's draft, not soft-deleted messages, ordered by createdAt
   * descending.
   */
  @Override
  public LiveData<List<CompleteMessage>> observeGroupDrafts(final String groupId) {
    // createdAt was stored through dateToLong, so DESC puts the largest stored number first, and
    // rows with NULL createdAt come last.
    final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND publishStatus = 'draft' AND isDeleted = 0 ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same shared decoder as the timeline and scheduled readers.
          return __readMessages(_cursor);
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
   * Returns LiveData of a group's messages stored under the scheduled channel that are not
   * soft-deleted, ordered by scheduledAt descending.
   */
  @Override
  public LiveData<List<CompleteMessage>> observeGroupScheduled(final String groupId) {
    // There is no publishStatus filter here, so scheduled rows are listed whatever their publish
    // status. Rows with NULL scheduledAt come last in this order.
    final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND channelId = 'scheduled' AND isDeleted = 0 ORDER BY scheduledAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Decoding goes through __readMessages; the finally block closes the cursor.
          return __readMessages(_cursor);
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
   * Counts the not-deleted rows of the replies table that point at the given id through either
   * msgId or mgId. It queries on the calling thread and returns a plain int, with no LiveData or
   * coroutine.
   */
  @Override
  public int countReplies(final String id) {
    // The same id fills both placeholders. A reply whose two columns both hold the id is still
    // counted once, because COUNT(*) counts rows, not matches.
    final String _sql = "SELECT COUNT(*) FROM replies WHERE (msgId = ? OR mgId = ?) AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check comes after binding and before the query, so a call from within a suspending
    // transaction throws before any read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY returns exactly one row, so the else branch only guards against
      // an empty cursor. Example: three matching replies, one with isDeleted 1, give 2.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after one use because this count is not observed.
      _statement.release();
    }
  }

  /**
   * Sets isSeen on one message inside a transaction; a null or unknown id changes no row.
   */
  @Override
  public void markMessageRead(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkMessageRead.acquire();
    int _argIndex;
    _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared slot after the transaction ends, even on failure.
      __preparedStmtOfMarkMessageRead.release(_stmt);
    }
  }

  /**
   * Sets isSent on one message; a null or unknown id changes no row.
   */
  @Override
  public void markMessageSent(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkMessageSent.acquire();
    int _argIndex;
    _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkMessageSent.release(_stmt);
    }
  }

  /**
   * Clears inMyTimeline for every message of the group, so they drop out of
   * observeTimelineMessages; a null group matches no row.
   */
  @Override
  public void clearTimelineMarks(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTimelineMarks.acquire();
    int _argIndex;
    _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTimelineMarks.release(_stmt);
    }
  }

  /**
   * Soft-deletes one message. List observers lose the row, while observeMessage keeps emitting it
   * with isDeleted true.
   */
  @Override
  public void markMessageDeleted(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkMessageDeleted.acquire();
    int _argIndex;
    _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkMessageDeleted.release(_stmt);
    }
  }

  /**
   * Sets the interest flag and shifts interestCount by change in one statement. Example: stored
   * count 4 with change +1 gives 5, and with change -1 gives 3. A stored NULL count stays NULL.
   */
  @Override
  public void updateInterest(final String msgId, final boolean isInterested, final int change) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInterest.acquire();
    int _argIndex = 1;
    // The primitive flag binds 1 or 0, never NULL.
    final int _tmp = isInterested ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The delta is bound as given and added by SQL with no bound: a stored 0 plus -1 stores -1.
    _stmt.bindLong(_argIndex, change);
    _argIndex = 3;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    // The flag and the count change commit together or not at all.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInterest.release(_stmt);
    }
  }

  /**
   * Replaces the latestReplies JSON of one message; other columns, including replyCount, stay
   * unchanged.
   */
  @Override
  public void updateLatestReplies(final String msgId, final List<Reply> latestReplies) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLatestReplies.acquire();
    int _argIndex;
    // Converted with the same replyListToJson the entity binders use, so the column keeps one JSON
    // form whichever path wrote it.
    final String _tmp = converters.replyListToJson(latestReplies);
    _argIndex = 1;
    // A null conversion result stores NULL, and readers then pass null to parseReplyList.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLatestReplies.release(_stmt);
    }
  }

  /**
   * Decodes every remaining row of a cursor into messages, using the same column mapping as the
   * inline readers above. The caller owns the cursor and closes it; starting from a fresh cursor,
   * every row is visited.
   */
  private List<CompleteMessage> __readMessages(final Cursor _cursor) {
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
        final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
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
        final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
        final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
        final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
        final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
        final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
        final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
        final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
        final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
        final int _cursorIndexOfMyRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistration");
        final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
        final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
        final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
        final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
        final int _cursorIndexOfMaxAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttendees");
        final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
        final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
        final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
        final int _cursorIndexOfIsFullDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDayEvent");
        final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
        final int _cursorIndexOfMyRegistrationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "myRegistrationsCount");
        // Survey column indices feed both the all-NULL test and the Survey constructor.
        final int _cursorIndexOfSurveyCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
        final int _cursorIndexOfSurveyUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
        final int _cursorIndexOfSurveyResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
        final int _cursorIndexOfSurveyQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
        final int _cursorIndexOfSurveyQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
        final int _cursorIndexOfSurveyHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
        final int _cursorIndexOfSurveySubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
        final int _cursorIndexOfSurveyLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
        // Sized to the cursor's row count.
        final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
        // A cursor with no rows yields an empty list.
        while (_cursor.moveToNext()) {
          final Survey _tmpSurvey;
          final Long _tmpSurveyCloseDate;
          final boolean _tmp;
          final String _tmpSurveyUserType;
          final SurveyUserType _tmpSurveyUserType_1;
          final int _tmpSurveyQuestionCount;
          final String _tmp_1;
          final List<SurveyQuestion> _tmpSurveyQuestions;
          final int _tmpSurveySubmissionCount;
          final String _tmp_2;
          final List<SurveySubmission> _tmpSurveyLatestSubmissions;
          // The embedded survey is absent only when all of its columns are null.
          if (_cursor.isNull(_cursorIndexOfSurveyCloseDate) && _cursor.isNull(_cursorIndexOfSurveyUserType) && _cursor.isNull(_cursorIndexOfSurveyResultsPublic) && _cursor.isNull(_cursorIndexOfSurveyQuestionCount) && _cursor.isNull(_cursorIndexOfSurveyQuestions) && _cursor.isNull(_cursorIndexOfSurveyHasCompleted) && _cursor.isNull(_cursorIndexOfSurveySubmissionCount) && _cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
            _tmpSurvey = null;
          } else {
            // Nullable survey columns are checked with isNull before reading.
            if (_cursor.isNull(_cursorIndexOfSurveyCloseDate)) {
              _tmpSurveyCloseDate = null;
            } else {
              _tmpSurveyCloseDate = _cursor.getLong(_cursorIndexOfSurveyCloseDate);
            }
            final Date _tmpCloseDate = converters.longToDate(_tmpSurveyCloseDate);
            if (_cursor.isNull(_cursorIndexOfSurveyUserType)) {
              _tmpSurveyUserType = null;
            } else {
              _tmpSurveyUserType = _cursor.getString(_cursorIndexOfSurveyUserType);
            }
            if (_tmpSurveyUserType == null) {
              _tmpSurveyUserType_1 = null;
            } else {
              _tmpSurveyUserType_1 = converters.parseUserType(_tmpSurveyUserType);
            }
            // Throws IllegalStateException for a present survey without a user type, which
            // propagates to the LiveData callable that called this helper.
            if (_tmpSurveyUserType_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
            }
            final boolean _tmpResultsPublic;
            _tmp = _cursor.getInt(_cursorIndexOfSurveyResultsPublic) != 0;
            _tmpResultsPublic = _tmp;
            _tmpSurveyQuestionCount = _cursor.getInt(_cursorIndexOfSurveyQuestionCount);
            if (_cursor.isNull(_cursorIndexOfSurveyQuestions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSurveyQuestions);
            }
            _tmpSurveyQuestions = converters.parseSurveyQuestionList(_tmp_1);
            final boolean _tmpHasCompleted;
            _tmpHasCompleted = _cursor.getInt(_cursorIndexOfSurveyHasCompleted) != 0;
            _tmpSurveySubmissionCount = _cursor.getInt(_cursorIndexOfSurveySubmissionCount);
            if (_cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSurveyLatestSubmissions);
            }
            _tmpSurveyLatestSubmissions = converters.parseSurveySubmissionList(_tmp_2);
            _tmpSurvey = new Survey(_tmpCloseDate,_tmpSurveyUserType_1,_tmpResultsPublic,_tmpSurveyQuestionCount,_tmpSurveyQuestions,_tmpHasCompleted,_tmpSurveySubmissionCount,_tmpSurveyLatestSubmissions);
          }
          // Created after the survey is resolved.
          final CompleteMessage _item;
          _item = new CompleteMessage();
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMsgType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfMsgType);
          }
          _item.setMsgType(converters.parseMsgTypeEnum(_tmp_3));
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
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfChannel)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfChannel);
          }
          _item.setChannel(converters.parseChannel(_tmp_4));
          final Boolean _tmpInMyTimeline;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfInMyTimeline);
          }
          _tmpInMyTimeline = _tmp_5 == null ? null : _tmp_5 != 0;
          _item.setInMyTimeline(_tmpInMyTimeline);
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
          _item.setCreatedAt(converters.longToDate(_tmp_6));
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfLastEdit)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfLastEdit);
          }
          _item.setLastEdit(converters.longToDate(_tmp_7));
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
          _item.setCompany(converters.parseCompany(_tmp_8));
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfAccount);
          }
          _item.setAccount(converters.parseAccount(_tmp_9));
          final Boolean _tmpIsPrivate;
          final Integer _tmp_10;
          if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsPrivate);
          }
          _tmpIsPrivate = _tmp_10 == null ? null : _tmp_10 != 0;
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
          final Integer _tmp_11;
          if (_cursor.isNull(_cursorIndexOfIsInterested)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsInterested);
          }
          _tmpIsInterested = _tmp_11 == null ? null : _tmp_11 != 0;
          _item.setIsInterested(_tmpIsInterested);
          final Boolean _tmpIsFollowing;
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsFollowing);
          }
          _tmpIsFollowing = _tmp_12 == null ? null : _tmp_12 != 0;
          _item.setIsFollowing(_tmpIsFollowing);
          final Boolean _tmpHasReplied;
          final Integer _tmp_13;
          if (_cursor.isNull(_cursorIndexOfHasReplied)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getInt(_cursorIndexOfHasReplied);
          }
          _tmpHasReplied = _tmp_13 == null ? null : _tmp_13 != 0;
          _item.setHasReplied(_tmpHasReplied);
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfAttachments);
          }
          _item.setAttachments(converters.parseFileList(_tmp_14));
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfEmbeds)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfEmbeds);
          }
          _item.setEmbeds(converters.parseEmbedItemList(_tmp_15));
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfTargets)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfTargets);
          }
          _item.setTargets(converters.parseQuickList(_tmp_16));
          final Integer _tmpPresentCount;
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
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          _item.setDate(_tmpDate);
          final String _tmpEndDate;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
          }
          _item.setEndDate(_tmpEndDate);
          final String _tmpStartDate;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          }
          _item.setStartDate(_tmpStartDate);
          final String _tmpEndTime;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmpEndTime = null;
          } else {
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
          }
          _item.setEndTime(_tmpEndTime);
          final String _tmpStartTime;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmpStartTime = null;
          } else {
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
          }
          _item.setStartTime(_tmpStartTime);
          final Boolean _tmpIsPresent;
          final Integer _tmp_17;
          if (_cursor.isNull(_cursorIndexOfIsPresent)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsPresent);
          }
          _tmpIsPresent = _tmp_17 == null ? null : _tmp_17 != 0;
          _item.setIsPresent(_tmpIsPresent);
          final Boolean _tmpCalendarOnly;
          final Integer _tmp_18;
          if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getInt(_cursorIndexOfCalendarOnly);
          }
          _tmpCalendarOnly = _tmp_18 == null ? null : _tmp_18 != 0;
          _item.setCalendarOnly(_tmpCalendarOnly);
          final String _tmpPlace;
          if (_cursor.isNull(_cursorIndexOfPlace)) {
            _tmpPlace = null;
          } else {
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
          }
          _item.setPlace(_tmpPlace);
          final Boolean _tmpCanRegister;
          final Integer _tmp_19;
          if (_cursor.isNull(_cursorIndexOfCanRegister)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getInt(_cursorIndexOfCanRegister);
          }
          _tmpCanRegister = _tmp_19 == null ? null : _tmp_19 != 0;
          _item.setCanRegister(_tmpCanRegister);
          final String _tmp_20;
          if (_cursor.isNull(_cursorIndexOfTags)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getString(_cursorIndexOfTags);
          }
          _item.setTags(converters.parseStringList(_tmp_20));
          final String _tmp_21;
          if (_cursor.isNull(_cursorIndexOfPoll)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _cursor.getString(_cursorIndexOfPoll);
          }
          _item.setPoll(converters.parsePoll(_tmp_21));
          final String _tmp_22;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getString(_cursorIndexOfType);
          }
          _item.setType(converters.parseIssueType(_tmp_22));
          final String _tmpLocationString;
          if (_cursor.isNull(_cursorIndexOfLocationString)) {
            _tmpLocationString = null;
          } else {
            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
          }
          _item.setLocationString(_tmpLocationString);
          final String _tmp_23;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _cursor.getString(_cursorIndexOfLocation);
          }
          _item.setLocation(converters.parsePoint(_tmp_23));
          final String _tmp_24;
          if (_cursor.isNull(_cursorIndexOfIssueTime)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _cursor.getString(_cursorIndexOfIssueTime);
          }
          _item.setIssueTime(converters.parseOffsetDateTime(_tmp_24));
          final String _tmp_25;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = _cursor.getString(_cursorIndexOfStatus);
          }
          _item.setStatus(converters.parseStatusEnum(_tmp_25));
          final String _tmp_26;
          if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getString(_cursorIndexOfLatestReplies);
          }
          _item.setLatestReplies(converters.parseReplyList(_tmp_26));
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfLatestInterested);
          }
          _item.setLatestInterested(converters.parseInterestList(_tmp_27));
          final String _tmp_28;
          if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getString(_cursorIndexOfLatestRegistered);
          }
          _item.setLatestRegistered(converters.parsePresenceList(_tmp_28));
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfMyRegistration);
          }
          _item.setMyRegistration(converters.parseEventRegistration(_tmp_29));
          final boolean _tmpRepliesDisabled;
          final int _tmp_30;
          _tmp_30 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
          _tmpRepliesDisabled = _tmp_30 != 0;
          _item.setRepliesDisabled(_tmpRepliesDisabled);
          final String _tmpVideoUrl;
          if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
            _tmpVideoUrl = null;
          } else {
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
          }
          _item.setVideoUrl(_tmpVideoUrl);
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfPublishStatus);
          }
          _item.setPublishStatus(converters.parsePublishStatus(_tmp_31));
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfScheduledAt);
          }
          _item.setScheduledAt(converters.parseOffsetDateTime(_tmp_32));
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfPermissions);
          }
          _item.setPermissions(converters.parseStringList(_tmp_33));
          final Boolean _tmpIsDeleted;
          final Integer _tmp_34;
          if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
            _tmp_34 = null;
          } else {
            _tmp_34 = _cursor.getInt(_cursorIndexOfIsDeleted);
          }
          _tmpIsDeleted = _tmp_34 == null ? null : _tmp_34 != 0;
          _item.setIsDeleted(_tmpIsDeleted);
          final Integer _tmpMaxAttendees;
          if (_cursor.isNull(_cursorIndexOfMaxAttendees)) {
            _tmpMaxAttendees = null;
          } else {
            _tmpMaxAttendees = _cursor.getInt(_cursorIndexOfMaxAttendees);
          }
          _item.setMaxAttendees(_tmpMaxAttendees);
          final String _tmp_35;
          if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getString(_cursorIndexOfStartDateTime);
          }
          _item.setStartDateTime(converters.parseOffsetDateTime(_tmp_35));
          final String _tmp_36;
          if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _cursor.getString(_cursorIndexOfEndDateTime);
          }
          _item.setEndDateTime(converters.parseOffsetDateTime(_tmp_36));
          final String _tmp_37;
          if (_cursor.isNull(_cursorIndexOfCloseDate)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = _cursor.getString(_cursorIndexOfCloseDate);
          }
          _item.setCloseDate(converters.parseOffsetDateTime(_tmp_37));
          final Boolean _tmpIsFullDayEvent;
          final Integer _tmp_38;
          if (_cursor.isNull(_cursorIndexOfIsFullDayEvent)) {
            _tmp_38 = null;
          } else {
            _tmp_38 = _cursor.getInt(_cursorIndexOfIsFullDayEvent);
          }
          _tmpIsFullDayEvent = _tmp_38 == null ? null : _tmp_38 != 0;
          _item.setIsFullDayEvent(_tmpIsFullDayEvent);
          final String _tmp_39;
          if (_cursor.isNull(_cursorIndexOfPricing)) {
            _tmp_39 = null;
          } else {
            _tmp_39 = _cursor.getString(_cursorIndexOfPricing);
          }
          _item.setPricing(converters.parsePricing(_tmp_39));
          final Integer _tmpMyRegistrationsCount;
          if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
            _tmpMyRegistrationsCount = null;
          } else {
            _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
          }
          // myRegistrationsCount keeps NULL as null.
          _item.setMyRegistrationsCount(_tmpMyRegistrationsCount);
          final Survey _tmpSurveyRef;
          _tmpSurveyRef = _tmpSurvey;
          _item.setSurvey(_tmpSurveyRef);
          _result.add(_item);
        }
        // A new list on every call; the LiveData caller delivers it as is.
        return _result;
  }


  /**
   * Returns no type converters for the database to supply; this DAO creates its own JsonConverter
   * in the converters field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
