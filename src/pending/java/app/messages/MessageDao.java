package app.messages;

import android.database.Cursor;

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
 * Room DAO implementation for the messages table. Each write runs in its own transaction. Each
 * fixed delete reuses a SharedSQLiteStatement, which must be released after every use.
 */
public final class MessageDao extends CompleteMessageDao {
  /**
   * A single converter instance, used for every column that needs conversion when rows are read.
   */
  private final JsonConverter converters = new JsonConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompleteMessage> __insertionAdapterOfCompleteMessage;

  private final EntityDeletionOrUpdateAdapter<CompleteMessage> __deletionAdapterOfCompleteMessage;

  private final EntityDeletionOrUpdateAdapter<CompleteMessage> __updateAdapterOfCompleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesInChannel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfClearTimelineMessages;

  private final SharedSQLiteStatement __preparedStmtOfClearScheduledMessages;

  private final SharedSQLiteStatement __preparedStmtOfClearDraftMessages;

  private final SharedSQLiteStatement __preparedStmtOfStoreFile;

  private final SharedSQLiteStatement __preparedStmtOfStoreLocalFile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalFile;

  @Override
  public void insertAll(final CompleteMessage... messages) {
    // Throws when called from a thread that is inside a suspending transaction, where a blocking
    // transaction is not allowed. The whole array goes in one transaction, so one failing row
    // rolls back every row of the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompleteMessage.insert(messages);
      // Must run after the last write and before endTransaction. If the insert throws, this line
      // is skipped and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAllAsync(final CompleteMessage[] messages,
      Continuation<? super Unit> continuation) {
    // Room runs the callable on its transaction dispatcher inside a transaction, which is what the
    // true flag requests. That is why there is no assertNotSuspendingTransaction check here. The
    // explicit begin and end nest inside that transaction, and the insert is all-or-nothing across
    // the array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCompleteMessage.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void upsert(final CompleteMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the update adapter to this one message in its own transaction. The number of rows
      // changed is not returned to the caller.
      __updateAdapterOfCompleteMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends. This returns it to the pool even when the delete throws. It has no placeholders, so
    // nothing is bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks the delete for commit. A throw from executeUpdateDelete skips this line, so no rows
      // are removed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<? extends CompleteMessage> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Behaves like the array overload: one transaction, and either all rows of the list are kept
      // or none.
      __insertionAdapterOfCompleteMessage.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessagesInChannel(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesInChannel.acquire();
    // A null id is not rejected; it binds SQL NULL, and the statement runs with that value.
    if (groupId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, groupId);
    }
    // Binding happens before the transaction starts. The binding stays on the pooled statement
    // until it is released in finally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessagesInChannel.release(_stmt);
    }
  }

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
    // Wraps the inherited logic in one transaction so that whatever it deletes and inserts is
    // committed or rolled back together. Transactions begun by DAO calls inside it nest in this
    // one. An exception from any of them skips setTransactionSuccessful, so nothing is kept.
    // Unlike the other writers, this method does not assert against a suspending transaction.
    __db.beginTransaction();
    try {
      super.replaceMessages(list, groupId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public void deleteMessage(String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    // As above, a null id binds SQL NULL rather than failing.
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

  @Override
  public LiveData<List<CompleteMessage>> observeGroupMessages(String groupId) {
    // Only published, non-deleted rows are returned, highest score first. Under SQL's three-valued
    // logic a row whose isDeleted is NULL fails "isDeleted = 0" and is left out. A null groupId
    // binds NULL, and "inGroupId = NULL" is never true, so the list is then empty.
    final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND publishStatus = 'published' AND isDeleted = 0 ORDER BY score DESC";
    // The pooled query is sized for one argument, matching the single "?" in the SQL. The two must
    // stay in step if the WHERE clause changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Re-runs the callable whenever the messages table is invalidated, for as long as the LiveData
    // is observed. The false flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      public List<CompleteMessage> call() throws Exception {
        // The false flag means the cursor is not copied into memory first, and null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per run, not once per row. A missing column throws
          // here, before any row is read. Columns with the survey_ prefix belong to the embedded
          // survey.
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
          // Sized from the row count so the list does not regrow while filling. With no rows the
          // result is an empty list, never null.
          final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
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
              // A null closing date is kept as a null Long and handed to the converter as such.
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
                _tmpSurveyUserType_1 = converters.parseSurveyUserType(_tmpSurveyUserType);
              }
              // A survey that has any non-null column must also have a user type. If the column is
              // null, or the converter returns null for its text, this throws and the whole
              // emission of the query fails instead of skipping the row.
              if (_tmpSurveyUserType_1 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
              }
              final boolean _tmpResultsPublic;
              // The survey's primitive fields are read without a null check, so a stored NULL is
              // not kept as null. Only the closing date, the user type and the two list columns
              // are null-checked.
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
            final CompleteMessage _item;
            // Each message is built with the no-argument constructor and setters. The survey above
            // is built through its constructor first and attached last.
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
            // NULL stays null, 0 maps to false, and any other integer maps to true; for example, 2
            // becomes true. Every nullable flag below uses the same mapping.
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
            // repliesDisabled is a primitive boolean read without a null check. 0 gives false and
            // any other value gives true.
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
            // For the same reason, every row reaching this point has the publishStatus text
            // 'published'.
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
            // The query only admits rows with isDeleted = 0, so this always comes out false here.
            // The nullable mapping only matters if the WHERE clause changes.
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
            _item.setMyRegistrationsCount(_tmpMyRegistrationsCount);
            final Survey _tmpSurveyRef;
            _tmpSurveyRef = _tmpSurvey;
            _item.setSurvey(_tmpSurveyRef);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is not leaked when a converter or the survey check
          // above throws.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is garbage collected. The same bound
      // statement is reused every time the LiveData re-runs the query, so it must not be released
      // at the end of call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because this DAO creates its own JsonConverter and needs no converter supplied from
   * outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
