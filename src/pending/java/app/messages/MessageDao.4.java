package app.messages;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Survey;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.api.model.SurveyUserType;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

/**
 * Maps rows of the messages table to CompleteMessage objects. Flat columns become scalar fields,
 * text columns go through the JSON converter, and the survey_-prefixed columns are folded into one
 * nested Survey.
 */
public final class MessageDao extends CompleteMessageDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CompleteMessage> __insertionAdapterOfCompleteMessage;
    /**
     * One converter instance serves every column this DAO decodes. Each decode step below reaches
     * it through accessJsonConverter instead of using the field directly.
     */
    private final JsonConverter __jsonConverter = new JsonConverter();
    private final EntityDeletionOrUpdateAdapter<CompleteMessage> __upsertionAdapterOfCompleteMessage;

    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    /**
     * Looks up a single message by id and yields it through $completion. If no row matches, the
     * result is null rather than an error.
     */
    @Override
    public Object getMessage(final String id, Continuation<? super CompleteMessage> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id = ?", 1);
        // Placeholder positions count from 1, and this query has exactly one placeholder.
        int _argIndex = 1;
        // A null id is bound through a different call from a non-null id, so callers may pass null
        // without a separate check.
        if (id == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, id);
        }
        // The same signal goes to the query runner together with the Callable, so one signal
        // governs the whole lookup.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CompleteMessage>() {
            @Override
            public CompleteMessage call() throws Exception {

                // The query runs inside call(), not when getMessage is invoked, so every row read
                // happens on whatever thread the runner chooses.
                final Cursor _cursor = DBUtil.query(MessageDao.accessDb(MessageDao.this), statement, false, null);
                try {
                    // Every column position is resolved by name once, before the row is read. That
                    // keeps SELECT * working if columns are reordered, but each name here must
                    // still exist in the table.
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
                    // The survey_ prefix separates the nested survey's columns from the message's
                    // own columns. survey_closeDate and closeDate are distinct columns with
                    // different encodings.
                    final int _cursorIndexOfSurveyCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
                    final int _cursorIndexOfSurveyUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
                    final int _cursorIndexOfSurveyResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
                    final int _cursorIndexOfSurveyQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
                    final int _cursorIndexOfSurveyQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
                    final int _cursorIndexOfSurveyHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
                    final int _cursorIndexOfSurveySubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
                    final int _cursorIndexOfSurveyLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
                    final CompleteMessage _result;
                    // Only the first row is read. Any further rows with the same id are ignored,
                    // and an empty result leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final Survey _tmpSurvey;
                        // Survey is null only when all eight survey columns are NULL. If even one
                        // is set, for example only survey_questionCount, a full Survey is built
                        // and the checks below apply.
                        if (_cursor.isNull(_cursorIndexOfSurveyCloseDate) && _cursor.isNull(_cursorIndexOfSurveyUserType) && _cursor.isNull(_cursorIndexOfSurveyResultsPublic) && _cursor.isNull(_cursorIndexOfSurveyQuestionCount) && _cursor.isNull(_cursorIndexOfSurveyQuestions) && _cursor.isNull(_cursorIndexOfSurveyHasCompleted) && _cursor.isNull(_cursorIndexOfSurveySubmissionCount) && _cursor.isNull(_cursorIndexOfSurveyLatestSubmissions)) {
                            _tmpSurvey = null;
                        } else {
                            final Long _tmp;
                            // survey_closeDate is stored as a number and decoded by fromTimestamp.
                            // The message-level closeDate is stored as text and goes through
                            // toDate.
                            if (_cursor.isNull(_cursorIndexOfSurveyCloseDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfSurveyCloseDate);
                            }
                            final Date _tmpCloseDate = MessageDao.accessJsonConverter(MessageDao.this).fromTimestamp(_tmp);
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
                                _tmpUserType = MessageDao.accessJsonConverter(MessageDao.this).toSurveyUserType(_tmp_1);
                            }
                            // Once any survey column is present, the user type must decode to a
                            // value. A row with survey data but no usable survey_userType aborts
                            // the whole read with this exception instead of returning a partial
                            // message.
                            if (_tmpUserType == null) {
                                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
                            }
                            // resultsPublic, questionCount, hasCompleted and submissionCount are
                            // read with no null check. They are treated as always set whenever the
                            // survey exists.
                            final boolean _tmpResultsPublic;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfSurveyResultsPublic);
                            // Booleans are stored as integers, and any non-zero value counts as
                            // true. For example, 0 gives false, while both 1 and 2 give true.
                            _tmpResultsPublic = _tmp_2 != 0;
                            final int _tmpQuestionCount;
                            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfSurveyQuestionCount);
                            final List<SurveyQuestion> _tmpQuestions;
                            final String _tmp_3;
                            // A NULL questions column is still handed to the converter as null
                            // instead of being skipped. The same applies to latest submissions
                            // below.
                            if (_cursor.isNull(_cursorIndexOfSurveyQuestions)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfSurveyQuestions);
                            }
                            _tmpQuestions = MessageDao.accessJsonConverter(MessageDao.this).toSurveyQuestionList(_tmp_3);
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
                            _tmpLatestSubmissions = MessageDao.accessJsonConverter(MessageDao.this).toSurveySubmissionList(_tmp_5);
                            // The survey is assembled before the message object exists. It is
                            // attached only at the very end, through setSurvey.
                            _tmpSurvey = new Survey(_tmpCloseDate, _tmpUserType, _tmpResultsPublic, _tmpQuestionCount, _tmpQuestions, _tmpHasCompleted, _tmpSubmissionCount, _tmpLatestSubmissions);
                        }
                        // The message is filled through setters, one column at a time. Adding a
                        // column means adding both its index lookup above and a matching block
                        // here.
                        _result = new CompleteMessage();
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        // msgType is passed to its converter even when the column is NULL.
                        _result.setMsgType(MessageDao.accessJsonConverter(MessageDao.this).toMsgType(_tmp_6));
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
                        _result.setChannel(MessageDao.accessJsonConverter(MessageDao.this).toChannel(_tmp_7));
                        // Nullable Boolean fields keep three states. NULL stays null, 0 becomes
                        // false and any other integer becomes true, so "unknown" stays distinct
                        // from "no".
                        final Boolean _tmpInMyTimeline;
                        final Integer _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        // This is the same tri-state rule used for isPrivate, isInterested,
                        // isFollowing, hasReplied, isPresent, calendarOnly, canRegister, isDeleted
                        // and isFullDayEvent.
                        _tmpInMyTimeline = _tmp_8 == null ? null : _tmp_8 != 0;
                        _result.setInMyTimeline(_tmpInMyTimeline);
                        // Integer counts such as score, replyCount, interestCount, presentCount,
                        // maxAttendees and myRegistrationsCount keep NULL as null rather than 0.
                        final Integer _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        _result.setScore(_tmpScore);
                        // createdAt and lastEdit are stored as numbers and decoded by
                        // fromTimestamp. A change to their storage type must be matched here.
                        final Date _tmpCreatedAt;
                        final Long _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = MessageDao.accessJsonConverter(MessageDao.this).fromTimestamp(_tmp_9);
                        _result.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = MessageDao.accessJsonConverter(MessageDao.this).fromTimestamp(_tmp_10);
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
                        _result.setCompany(MessageDao.accessJsonConverter(MessageDao.this).toCompany(_tmp_11));
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _result.setAccount(MessageDao.accessJsonConverter(MessageDao.this).toAccount(_tmp_12));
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
                        // Attachments, embeds and targets each hold serialized text for a list,
                        // and each has its own converter.
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _result.setAttachments(MessageDao.accessJsonConverter(MessageDao.this).toAttachmentList(_tmp_17));
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _result.setEmbeds(MessageDao.accessJsonConverter(MessageDao.this).toEmbedList(_tmp_18));
                        final String _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _result.setTargets(MessageDao.accessJsonConverter(MessageDao.this).toTargetList(_tmp_19));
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
                        // stored text with no conversion. Any parsing is left to whoever reads the
                        // message.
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
                        // tags and permissions share the same list converter. Both columns must
                        // therefore use the same text encoding.
                        _result.setTags(MessageDao.accessJsonConverter(MessageDao.this).toStringList(_tmp_23));
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _result.setPoll(MessageDao.accessJsonConverter(MessageDao.this).toPoll(_tmp_24));
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(MessageDao.accessJsonConverter(MessageDao.this).toType(_tmp_25));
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
                        _result.setLocation(MessageDao.accessJsonConverter(MessageDao.this).toLocation(_tmp_26));
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfIssueTime);
                        }
                        // issueTime is stored as text and decoded by toDate, unlike createdAt and
                        // lastEdit. The same text-to-date path is used for scheduledAt,
                        // startDateTime, endDateTime and the message-level closeDate.
                        _result.setIssueTime(MessageDao.accessJsonConverter(MessageDao.this).toDate(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result.setStatus(MessageDao.accessJsonConverter(MessageDao.this).toStatus(_tmp_28));
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _result.setLatestReplies(MessageDao.accessJsonConverter(MessageDao.this).toLatestReplies(_tmp_29));
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _result.setLatestInterested(MessageDao.accessJsonConverter(MessageDao.this).toLatestInterested(_tmp_30));
                        final String _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _result.setLatestRegistered(MessageDao.accessJsonConverter(MessageDao.this).toLatestRegistered(_tmp_31));
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfMyRegistration);
                        }
                        _result.setMyRegistration(MessageDao.accessJsonConverter(MessageDao.this).toMyRegistration(_tmp_32));
                        // repliesDisabled is the only top-level flag read as a plain boolean with
                        // no null check. A message row is expected to always carry it.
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
                        _result.setPublishStatus(MessageDao.accessJsonConverter(MessageDao.this).toPublishStatus(_tmp_34));
                        final String _tmp_35;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_35 = null;
                        } else {
                            _tmp_35 = _cursor.getString(_cursorIndexOfScheduledAt);
                        }
                        _result.setScheduledAt(MessageDao.accessJsonConverter(MessageDao.this).toDate(_tmp_35));
                        final String _tmp_36;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _result.setPermissions(MessageDao.accessJsonConverter(MessageDao.this).toStringList(_tmp_36));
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
                        _result.setStartDateTime(MessageDao.accessJsonConverter(MessageDao.this).toDate(_tmp_38));
                        final String _tmp_39;
                        if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
                            _tmp_39 = null;
                        } else {
                            _tmp_39 = _cursor.getString(_cursorIndexOfEndDateTime);
                        }
                        _result.setEndDateTime(MessageDao.accessJsonConverter(MessageDao.this).toDate(_tmp_39));
                        final String _tmp_40;
                        if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                            _tmp_40 = null;
                        } else {
                            _tmp_40 = _cursor.getString(_cursorIndexOfCloseDate);
                        }
                        _result.setCloseDate(MessageDao.accessJsonConverter(MessageDao.this).toDate(_tmp_40));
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
                        _result.setPricing(MessageDao.accessJsonConverter(MessageDao.this).toPricing(_tmp_42));
                        final Integer _tmpMyRegistrationsCount;
                        if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
                            _tmpMyRegistrationsCount = null;
                        } else {
                            _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
                        }
                        _result.setMyRegistrationsCount(_tmpMyRegistrationsCount);
                        // The survey is attached last. It may be null here when all survey columns
                        // were NULL.
                        _result.setSurvey(_tmpSurvey);
                    } else {
                        // No matching row is reported as null, not as an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This runs after the cursor is closed, on every path out of call().
                    statement.release();
                }
            }
        }, $completion);
    }

}
