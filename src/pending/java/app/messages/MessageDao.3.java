package app.messages;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Survey;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.api.model.SurveyUserType;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Maps rows of the messages table to CompleteMessage, turning stored strings and integers back
 * into typed values through NotificationConverters.
 */
public final class MessageDao extends BaseMessageDao {
    /**
     * A single converter instance serves every column conversion in this DAO, including the survey
     * fields and the nested lists.
     */
    private final NotificationConverters converters = new NotificationConverters();
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<CompleteMessage> messageAdapter;
    private final EntityDeletionOrUpdateAdapter<CompleteMessage> otherMessageAdapter;
    private final SharedSQLiteStatement sharedStatement;

    // Observes one message row by id and maps its columns, including the survey fields, to a CompleteMessage.
    @Override
    public LiveData<CompleteMessage> observeMessage(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id = ?", 1);
        // The query has a single ? placeholder, bound here at index 1.
        int _argIndex = 1;
        // A null id goes through its own call instead of l0, so l0 only ever receives a non-null
        // string.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // _statement is bound once, before the callable exists, and every call() reads through
        // that same bound statement.
        return this.database.getInvalidationTracker().e(new String[] {"messages"}, false, new Callable<CompleteMessage>() {
            @Override
            public CompleteMessage call() throws Exception {
                final Cursor _cursor = DBUtil.query(MessageDao.getDatabase(MessageDao.this), _statement, false, null);
                // The cursor is closed in finally, so it is released even when a converter throws
                // or the required survey user type check below fails.
                try {
                    // Columns are found by name, so the mapping holds whatever order SELECT *
                    // returns them in. Renaming a column in the table means renaming the string
                    // here as well.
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
                    // The survey_ columns hold the fields of the Survey stored inside the message
                    // row; they are read together and turned into one Survey object.
                    final int _cursorIndexOfSurveyCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
                    final int _cursorIndexOfSurveyUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
                    final int _cursorIndexOfSurveyResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
                    final int _cursorIndexOfSurveyQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
                    final int _cursorIndexOfSurveyQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
                    final int _cursorIndexOfSurveyHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
                    final int _cursorIndexOfSurveySubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
                    final int _cursorIndexOfSurveyLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
                    final CompleteMessage _result;
                    // Only the first matching row is read. With no match, the result is null, not
                    // an empty CompleteMessage.
                    if (_cursor.moveToFirst()) {
                        final Survey _tmpSurvey;
                        // The message has no survey only when all eight survey columns are null. A
                        // single non-null survey column is enough to build a Survey, and the
                        // checks below then apply.
                        if (_cursor.isNull(_cursorIndexOfSurveyCloseDate) && _cursor.isNull(_cursorIndexOfSurveyUserType) && _cursor.isNull(_cursorIndexOfSurveyResultsPublic) && _cursor.isNull(_cursorIndexOfSurveyQuestionCount) && _cursor.isNull(_cursorIndexOfSurveyQuestions) && _cursor.isNull(_cursorIndexOfSurveyHasCompleted) && _cursor.isNull(_cursorIndexOfSurveySubmissionCount) && _cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
                            _tmpSurvey = null;
                        } else {
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfSurveyCloseDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfSurveyCloseDate);
                            }
                            // A null close date is passed to longToDate unchanged. A survey can
                            // still be built when this column alone is null.
                            final Date _tmpSurveyCloseDate = MessageDao.getConverters(MessageDao.this).longToDate(_tmp);
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfSurveyUserType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfSurveyUserType);
                            }
                            final SurveyUserType _tmpSurveyUserType;
                            // parseSurveyUserType is only reached with a non-null string.
                            if (_tmp_1 == null) {
                                _tmpSurveyUserType = null;
                            } else {
                                _tmpSurveyUserType = MessageDao.getConverters(MessageDao.this).parseSurveyUserType(_tmp_1);
                            }
                            // Survey needs a user type. A row that has any survey column set, but
                            // whose survey_userType is null or parses to null, fails here. The
                            // exception leaves call() after the cursor is closed.
                            if (_tmpSurveyUserType == null) {
                                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
                            }
                            // resultsPublic, questionCount, hasCompleted and submissionCount are
                            // read without a null check, unlike the other survey columns. They are
                            // taken as primitives even when the rest of the survey is partly
                            // empty. For the two flags, any nonzero integer counts as true, so 2
                            // reads as true.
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
                            // A null question string goes to the parser as null, and
                            // parseSurveyQuestionList decides what list that becomes. The same
                            // holds for latestSubmissions below.
                            final List<SurveyQuestion> _tmpSurveyQuestions = MessageDao.getConverters(MessageDao.this).parseSurveyQuestionList(_tmp_2);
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
                            final List<SurveySubmission> _tmpSurveyLatestSubmissions = MessageDao.getConverters(MessageDao.this).parseSurveySubmissionList(_tmp_3);
                            // The arguments follow the Survey constructor's parameter order.
                            // Swapping the two ints or the two booleans would still compile but
                            // would put the values in the wrong fields.
                            _tmpSurvey = new Survey(_tmpSurveyCloseDate,_tmpSurveyUserType,_tmpSurveyResultsPublic,_tmpSurveyQuestionCount,_tmpSurveyQuestions,_tmpSurveyHasCompleted,_tmpSurveySubmissionCount,_tmpSurveyLatestSubmissions);
                        }
                        // The survey is assembled before the message, so a failed user type check
                        // aborts before any message field is set.
                        _result = new CompleteMessage();
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        // Unlike survey_userType, a null msgType string is passed to the parser.
                        // Its result is stored without a non-null check.
                        _result.setMsgType(MessageDao.getConverters(MessageDao.this).parseMsgTypeEnum(_tmp_4));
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
                        _result.setChannel(MessageDao.getConverters(MessageDao.this).parseChannel(_tmp_5));
                        final Boolean _tmpInMyTimeline;
                        // Nullable flags keep three states: a null column stays null, 0 becomes
                        // false, and any other integer becomes true. isPrivate, isInterested,
                        // isFollowing, hasReplied, isPresent, calendarOnly, canRegister, isDeleted
                        // and isFullDayEvent follow the same pattern.
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        if (_tmp_6 == null) {
                            _tmpInMyTimeline = null;
                        } else {
                            _tmpInMyTimeline = _tmp_6 != 0;
                        }
                        _result.setInMyTimeline(_tmpInMyTimeline);
                        final Integer _tmpScore;
                        // Nullable counts keep null apart from 0. A missing score stays null
                        // rather than reading as zero, and replyCount, interestCount,
                        // presentCount, maxAttendees and myRegistrationsCount follow the same
                        // rule.
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        _result.setScore(_tmpScore);
                        final Date _tmpCreatedAt;
                        // createdAt and lastEdit are stored as integers and become Date through
                        // longToDate. A null column is passed on as null.
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = MessageDao.getConverters(MessageDao.this).longToDate(_tmp_7);
                        _result.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = MessageDao.getConverters(MessageDao.this).longToDate(_tmp_8);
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
                        // company and account are stored as text and rebuilt into objects by their
                        // own parsers. The same holds for attachments, embeds, targets, poll,
                        // location and the latest lists further down.
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        _result.setCompany(MessageDao.getConverters(MessageDao.this).parseCompany(_tmp_9));
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _result.setAccount(MessageDao.getConverters(MessageDao.this).parseAccount(_tmp_10));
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
                        _result.setAttachments(MessageDao.getConverters(MessageDao.this).parseFileList(_tmp_15));
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _result.setEmbeds(MessageDao.getConverters(MessageDao.this).parseEmbedItemList(_tmp_16));
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _result.setTargets(MessageDao.getConverters(MessageDao.this).parseQuickList(_tmp_17));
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
                        // date, endDate, startDate, endTime and startTime are kept as the raw
                        // strings from the row with no conversion. startDateTime, endDateTime and
                        // closeDate, in contrast, go through parseOffsetDateTime.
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
                        // tags and permissions share parseStringList, so both columns must hold
                        // text in the same list format.
                        _result.setTags(MessageDao.getConverters(MessageDao.this).parseStringList(_tmp_21));
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _result.setPoll(MessageDao.getConverters(MessageDao.this).parsePoll(_tmp_22));
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfType);
                        }
                        // The type column holds the issue type and is separate from msgType, which
                        // was read first through a different parser.
                        _result.setType(MessageDao.getConverters(MessageDao.this).parseIssueType(_tmp_23));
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
                        _result.setLocation(MessageDao.getConverters(MessageDao.this).parsePoint(_tmp_24));
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfIssueTime);
                        }
                        // issueTime, scheduledAt, startDateTime, endDateTime and closeDate are
                        // stored as text and parsed with the same parseOffsetDateTime. All five
                        // must therefore share one string format.
                        _result.setIssueTime(MessageDao.getConverters(MessageDao.this).parseOffsetDateTime(_tmp_25));
                        final String _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result.setStatus(MessageDao.getConverters(MessageDao.this).parseStatusEnum(_tmp_26));
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _result.setLatestReplies(MessageDao.getConverters(MessageDao.this).parseReplyList(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _result.setLatestInterested(MessageDao.getConverters(MessageDao.this).parseInterestList(_tmp_28));
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _result.setLatestRegistered(MessageDao.getConverters(MessageDao.this).parsePresenceList(_tmp_29));
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfMyRegistration);
                        }
                        _result.setMyRegistration(MessageDao.getConverters(MessageDao.this).parseEventRegistration(_tmp_30));
                        // repliesDisabled is a plain boolean read without a null check, so the
                        // message always gets true or false here, never null.
                        final boolean _tmpRepliesDisabled;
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
                        _result.setPublishStatus(MessageDao.getConverters(MessageDao.this).parsePublishStatus(_tmp_31));
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfScheduledAt);
                        }
                        _result.setScheduledAt(MessageDao.getConverters(MessageDao.this).parseOffsetDateTime(_tmp_32));
                        final String _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _result.setPermissions(MessageDao.getConverters(MessageDao.this).parseStringList(_tmp_33));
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
                        _result.setStartDateTime(MessageDao.getConverters(MessageDao.this).parseOffsetDateTime(_tmp_35));
                        final String _tmp_36;
                        if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor.getString(_cursorIndexOfEndDateTime);
                        }
                        _result.setEndDateTime(MessageDao.getConverters(MessageDao.this).parseOffsetDateTime(_tmp_36));
                        final String _tmp_37;
                        if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                            _tmp_37 = null;
                        } else {
                            _tmp_37 = _cursor.getString(_cursorIndexOfCloseDate);
                        }
                        _result.setCloseDate(MessageDao.getConverters(MessageDao.this).parseOffsetDateTime(_tmp_37));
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
                        _result.setPricing(MessageDao.getConverters(MessageDao.this).parsePricing(_tmp_39));
                        final Integer _tmpMyRegistrationsCount;
                        if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
                            _tmpMyRegistrationsCount = null;
                        } else {
                            _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
                        }
                        _result.setMyRegistrationsCount(_tmpMyRegistrationsCount);
                        // The survey is set last. It is null when every survey column in the row
                        // is null.
                        _result.setSurvey(_tmpSurvey);
                    } else {
                        _result = null;
                    }
                    // Either the mapped first row or null when the query matched nothing.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // This runs only when the callable itself is collected, not after each call().
                // _statement therefore stays in use for as long as the callable is reachable.
                _statement.release();
            }
        });
    }

}
