package app.messages;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Survey;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.api.model.SurveyUserType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

/**
 * Reads the messages of one channel and keeps the result current as the messages table changes.
 */
public final class MessageDao extends CompleteMessageDao {
    /**
     * This single Converters instance is shared by every run of call() for the life of the DAO.
     */
    private final Converters __converters = new Converters();
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<CompleteMessage> __primaryMessageAdapter;
    private final EntityDeletionOrUpdateAdapter<CompleteMessage> __secondaryMessageAdapter;
    private final SharedSQLiteStatement __messageStatement;

    @Override
    public LiveData<List<CompleteMessage>> observeChannelMessages(String inGroupId, String channelId) {
        // Only rows that are published and whose isDeleted is exactly 0 come back. A row with a
        // NULL isDeleted fails the "= 0" test and is left out as well. SQLite sorts NULL below
        // every value, so with DESC the rows with no score come last. For example, scores 7, NULL
        // and 3 return as 7, 3, NULL.
        final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND channelId = ? AND publishStatus = 'published' AND isDeleted = 0 ORDER BY score DESC";
        // The 2 equals the number of ? placeholders in _sql. Keep the two in step if a filter is
        // added to or removed from the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Positions start at 1 and follow the order of the placeholders in _sql: 1 is inGroupId
        // and 2 is channelId. Swapping the two indexes would swap the two filters without any
        // error.
        int _argIndex = 1;
        // In SQL a comparison with NULL is never true. So if a null inGroupId is bound as NULL,
        // the list is empty rather than covering every group. The same holds for channelId below.
        if (inGroupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, inGroupId);
        }
        _argIndex = 2;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // Writes to the messages table re-run call() and publish a fresh list. A table the query
        // reads but which is missing from this array would not trigger a refresh. The false flag
        // runs each query outside a transaction. The SELECT does not run inside this method; it
        // runs when the returned LiveData evaluates call().
        return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<CompleteMessage>>() {
            @Override
            public List<CompleteMessage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column position is taken once per run, before the row loop, and is
                    // reused for every row.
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
                    // survey_closeDate is a separate column from the message-level closeDate read
                    // further down. This one is read as a long and turned into a Date by
                    // longToDate. closeDate is read as text and parsed by parseOffsetDateTime. The
                    // _1 suffix is all that keeps the two positions apart.
                    final int _cursorIndexOfCloseDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
                    final int _cursorIndexOfResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
                    final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
                    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
                    final int _cursorIndexOfHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
                    final int _cursorIndexOfSubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
                    final int _cursorIndexOfLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
                    // The list is sized to the row count before any row is read.
                    final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The embedded survey is only left null when all of its columns are null
                        final Survey _tmpSurvey;
                        // A row with any single survey column set, for example only
                        // survey_questionCount = 4, takes this branch. It then needs a readable
                        // survey_userType, or the check below throws.
                        if (!(_cursor.isNull(_cursorIndexOfCloseDate_1) && _cursor.isNull(_cursorIndexOfUserType) && _cursor.isNull(_cursorIndexOfResultsPublic) && _cursor.isNull(_cursorIndexOfQuestionCount) && _cursor.isNull(_cursorIndexOfQuestions) && _cursor.isNull(_cursorIndexOfHasCompleted) && _cursor.isNull(_cursorIndexOfSubmissionCount) && _cursor.isNull(_cursorIndexOfLatestSubmissions))) {
                            final Date _tmpCloseDate;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfCloseDate_1)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfCloseDate_1);
                            }
                            // longToDate receives null when survey_closeDate is null.
                            _tmpCloseDate = __converters.longToDate(_tmp);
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
                                _tmp_2 = __converters.parseSurveyUserType(_tmp_1);
                            }
                            // Only the user type is required inside a survey. A survey row whose
                            // survey_userType is null, or whose text parseSurveyUserType turns
                            // into null, throws here. That ends this run of call() without a
                            // result, so one bad row loses the whole list, not just itself.
                            if (_tmp_2 == null) {
                                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
                            } else {
                                _tmpUserType = _tmp_2;
                            }
                            final boolean _tmpResultsPublic;
                            final int _tmp_3;
                            // resultsPublic, questionCount, hasCompleted and submissionCount are
                            // read with no null check, unlike the nullable message columns. The
                            // survey always gets plain values for them. Any non-zero int, for
                            // example 2, counts as true.
                            _tmp_3 = _cursor.getInt(_cursorIndexOfResultsPublic);
                            // Any non-zero stored value, for example 3, makes resultsPublic true.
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
                            // parseSurveyQuestionList is called even when the column is null,
                            // unlike parseSurveyUserType above, which is guarded. It therefore
                            // receives null for a survey with no stored questions.
                            // parseSurveySubmissionList is called the same way below.
                            _tmpQuestions = __converters.parseSurveyQuestionList(_tmp_4);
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
                            _tmpLatestSubmissions = __converters.parseSurveySubmissionList(_tmp_6);
                            // Survey takes its values by position. questionCount and
                            // submissionCount are both ints, and resultsPublic and hasCompleted
                            // are both booleans, so a swapped pair would still compile and
                            // silently mix the values.
                            _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
                        } else {
                            _tmpSurvey = null;
                        }
                        final CompleteMessage _item;
                        _item = new CompleteMessage();
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        // This converter, like every parse converter for the message fields below,
                        // has no null guard in front of it. Each one receives null whenever its
                        // column is null.
                        _item.setMsgType(__converters.parseMsgTypeEnum(_tmp_7));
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
                        _item.setChannel(__converters.parseChannel(_tmp_8));
                        final Boolean _tmpInMyTimeline;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        // Nullable flags keep three states. Null stays null, 0 becomes false, and
                        // any other int, for example 2 or -1, becomes true. The same pattern
                        // repeats for each Boolean column below.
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
                        // createdAt and lastEdit are stored as numbers and go through longToDate.
                        // issueTime, scheduledAt, startDateTime, endDateTime and closeDate are
                        // stored as text and go through parseOffsetDateTime.
                        _tmpCreatedAt = __converters.longToDate(_tmp_10);
                        _item.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = __converters.longToDate(_tmp_11);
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
                        _item.setCompany(__converters.parseCompany(_tmp_12));
                        final String _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item.setAccount(__converters.parseAccount(_tmp_13));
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
                        _item.setAttachments(__converters.parseFileList(_tmp_18));
                        final String _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _item.setEmbeds(__converters.parseEmbedItemList(_tmp_19));
                        final String _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _item.setTargets(__converters.parseQuickList(_tmp_20));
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
                        // date, startDate, endDate, startTime and endTime stay as raw strings with
                        // no parsing, unlike startDateTime and endDateTime further down.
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
                        _tmpTags = __converters.parseStringList(_tmp_24);
                        _item.setTags(_tmpTags);
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _item.setPoll(__converters.parsePoll(_tmp_25));
                        final String _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(__converters.parseIssueType(_tmp_26));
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
                        _item.setLocation(__converters.parsePoint(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfIssueTime);
                        }
                        _item.setIssueTime(__converters.parseOffsetDateTime(_tmp_28));
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(__converters.parseStatusEnum(_tmp_29));
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _item.setLatestReplies(__converters.parseReplyList(_tmp_30));
                        final String _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _item.setLatestInterested(__converters.parseInterestList(_tmp_31));
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _item.setLatestRegistered(__converters.parsePresenceList(_tmp_32));
                        final String _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getString(_cursorIndexOfMyRegistration);
                        }
                        _item.setMyRegistration(__converters.parseEventRegistration(_tmp_33));
                        final boolean _tmpRepliesDisabled;
                        final int _tmp_34;
                        // repliesDisabled is a primitive boolean read with no null check, unlike
                        // the other flags. Any non-zero value, for example 1, gives true.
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
                        // The WHERE clause admits only 'published', so every row passes that same
                        // string to parsePublishStatus.
                        _item.setPublishStatus(__converters.parsePublishStatus(_tmp_35));
                        final String _tmp_36;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor.getString(_cursorIndexOfScheduledAt);
                        }
                        _item.setScheduledAt(__converters.parseOffsetDateTime(_tmp_36));
                        final List<String> _tmpPermissions;
                        final String _tmp_37;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_37 = null;
                        } else {
                            _tmp_37 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _tmpPermissions = __converters.parseStringList(_tmp_37);
                        _item.setPermissions(_tmpPermissions);
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_38;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_38 = null;
                        } else {
                            _tmp_38 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        // The WHERE clause keeps only rows with isDeleted = 0, so every row
                        // reaching this point sets isDeleted to false.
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
                        _item.setStartDateTime(__converters.parseOffsetDateTime(_tmp_39));
                        final String _tmp_40;
                        if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
                            _tmp_40 = null;
                        } else {
                            _tmp_40 = _cursor.getString(_cursorIndexOfEndDateTime);
                        }
                        _item.setEndDateTime(__converters.parseOffsetDateTime(_tmp_40));
                        final String _tmp_41;
                        if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                            _tmp_41 = null;
                        } else {
                            _tmp_41 = _cursor.getString(_cursorIndexOfCloseDate);
                        }
                        _item.setCloseDate(__converters.parseOffsetDateTime(_tmp_41));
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
                        _item.setPricing(__converters.parsePricing(_tmp_43));
                        final Integer _tmpMyRegistrationsCount;
                        if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
                            _tmpMyRegistrationsCount = null;
                        } else {
                            _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
                        }
                        _item.setMyRegistrationsCount(_tmpMyRegistrationsCount);
                        // The survey was built before the message object existed, so a survey
                        // failure stops the row before any setter runs. It is attached last, after
                        // every other field.
                        _item.setSurvey(_tmpSurvey);
                        _result.add(_item);
                    }
                    // The result is never null. A channel with no matching rows gives an empty
                    // list.
                    return _result;
                } finally {
                    // Closing in finally releases the cursor on every exit from the loop. That
                    // includes the IllegalStateException thrown for a survey without a user type.
                    _cursor.close();
                }
            }

            // Hands the query back once the observer is collected
            @Override
            protected void finalize() {
                // finalize has no set time: it runs only if and when the collector reclaims this
                // Callable. Until then, every run of call() uses the same _statement.
                _statement.release();
            }
        });
    }
}
