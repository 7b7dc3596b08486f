package app.messages;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Survey;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.api.model.SurveyUserType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads rows of the messages table into CompleteMessage objects. Each field is converted column by
 * column. Plain text and numbers are copied. Nullable integers become Boolean or Integer. Columns
 * holding structured values go through the converter in __tc.
 */
public final class MessageDao extends CompleteMessageDao {

    private final RoomDatabase __db;
    /**
     * One converter instance serves every query and every row of this DAO, so its parse methods
     * are called again and again from the callable below. Whatever they return for null input
     * decides how those fields look when the column is NULL.
     */
    private final TypeConvertersForAI __tc = new TypeConvertersForAI();
    private final EntityInsertionAdapter<CompleteMessage> __insertionAdapterOfCompleteMessage;
    private final EntityInsertionAdapter<CompleteMessage> __updateAdapterOfCompleteMessage;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByMsgType;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByGroup;


    @Override
    public LiveData<List<CompleteMessage>> observePinnedMessages(String inGroupId) {
        // Only rows of one group are returned, and only those whose publishStatus is exactly the
        // text 'draft' and whose isDeleted equals 0. A row whose isDeleted is NULL is left out,
        // since NULL = 0 is not true in SQL. With ORDER BY score DESC, SQLite places rows whose
        // score is NULL after all rows that have a score. SELECT * ties the result to the table's
        // current columns, and every name looked up further down must exist there.
        final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND publishStatus = 'draft' AND isDeleted = 0 ORDER BY score DESC";
        // One argument slot, matching the single ? in the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null group id is bound as SQL NULL. Since inGroupId = NULL never holds, the list is
        // then always empty rather than holding rows without a group.
        if (inGroupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, inGroupId);
        }
        // The callable builds a fresh list from the same bound statement each time it is called,
        // and the returned LiveData carries those lists. The table array lists only messages, the
        // one table this query reads.
        return __db.getInvalidationTracker().e(new String[] { "messages" }, false, new Callable<List<CompleteMessage>>() {
            @Override
            public List<CompleteMessage> call() throws Exception {
                // The cursor is opened anew on every call. It is closed in the finally block
                // below, so it is closed even when a column lookup or the survey check throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per call, before the loop, and
                    // reused for every row. Each lookup throws if the column is absent. A renamed
                    // or dropped column therefore fails the whole call instead of yielding empty
                    // fields.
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
                    // The survey_ prefixed columns hold the flattened fields of one optional
                    // Survey per message.
                    final int _cursorIndexOfSurveyCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeDate");
                    final int _cursorIndexOfSurveyUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_userType");
                    final int _cursorIndexOfSurveyResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_resultsPublic");
                    final int _cursorIndexOfSurveyQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questionCount");
                    final int _cursorIndexOfSurveyQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
                    final int _cursorIndexOfSurveyHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_hasCompleted");
                    final int _cursorIndexOfSurveySubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_submissionCount");
                    final int _cursorIndexOfSurveyLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_latestSubmissions");
                    // getCount sizes the list up front. For a query with no matching rows, an
                    // empty list is returned, never null.
                    final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Survey _tmpSurvey;
                        final boolean _tmpNull_survey;
                        // Each of the eight survey columns is tested for NULL on its own before
                        // any of them is read.
                        final boolean _cursorIsNull_surveyCloseDate = _cursor.isNull(_cursorIndexOfSurveyCloseDate);
                        final boolean _cursorIsNull_surveyUserType = _cursor.isNull(_cursorIndexOfSurveyUserType);
                        final boolean _cursorIsNull_surveyResultsPublic = _cursor.isNull(_cursorIndexOfSurveyResultsPublic);
                        final boolean _cursorIsNull_surveyQuestionCount = _cursor.isNull(_cursorIndexOfSurveyQuestionCount);
                        final boolean _cursorIsNull_surveyQuestions = _cursor.isNull(_cursorIndexOfSurveyQuestions);
                        final boolean _cursorIsNull_surveyHasCompleted = _cursor.isNull(_cursorIndexOfSurveyHasCompleted);
                        final boolean _cursorIsNull_surveySubmissionCount = _cursor.isNull(_cursorIndexOfSurveySubmissionCount);
                        final boolean _cursorIsNull_surveyLatestSubmissions = _cursor.isNull(_cursorIndexOfSurveyLatestSubmissions);
                        // The survey is absent only when all eight columns are NULL. One non-null
                        // column is enough to build a Survey, for example a submission count of 0
                        // with everything else NULL. In that case the user type below must be
                        // present.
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
                            // closeDate is stored as a long and turned into a Date by the
                            // converter. The check above decides whether the converter receives
                            // null or a number.
                            _tmpCloseDate = __tc.longToDate(_tmp_surveyCloseDate);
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
                                _tmpUserType = __tc.parseSurveyUserType(_tmp_surveyUserType);
                            }
                            // A survey whose user type is missing stops the whole query with
                            // IllegalStateException, and no list is produced for that call. This
                            // also happens when the type text is present but the converter returns
                            // null for it.
                            if (_tmpUserType == null) {
                                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SurveyUserType, but it was null.");
                            }
                            final boolean _tmpResultsPublic;
                            final int _tmp_1;
                            // resultsPublic, questionCount, hasCompleted and submissionCount are
                            // read with getInt and no NULL check. A NULL in one of them is not
                            // kept as null; it is replaced by whatever getInt returns for a NULL
                            // column.
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSurveyResultsPublic);
                            // Any non-zero value counts as true: 1 or 2 gives true, 0 gives false.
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
                            // Questions and latest submissions reach the converter even when the
                            // column is NULL. What the Survey holds for missing lists is therefore
                            // up to parseSurveyQuestionList and parseSurveySubmissionList.
                            _tmpQuestions = __tc.parseSurveyQuestionList(_tmp_surveyQuestions);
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
                            _tmpLatestSubmissions = __tc.parseSurveySubmissionList(_tmp_surveyLatestSubmissions);
                            _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
                        }
                        // A new entity is made for every row and filled through setters in column
                        // order. The survey built above is attached last.
                        final CompleteMessage _item = new CompleteMessage();
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        // The msgType text goes to the converter without a further check, null
                        // included.
                        _item.setMsgType(__tc.parseMsgTypeEnum(_tmp));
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
                        _item.setChannel(__tc.parseChannel(_tmp_3));
                        // Nullable flag columns keep three states. NULL gives null, 0 gives false,
                        // and any other number gives true, for example 5 gives true. isPrivate,
                        // isInterested, isFollowing, hasReplied, isPresent, calendarOnly,
                        // canRegister, isDeleted and isFullDayEvent follow the same rule.
                        final Boolean _tmpInMyTimeline;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        _tmpInMyTimeline = _tmp_4 == null ? null : _tmp_4 != 0;
                        _item.setInMyTimeline(_tmpInMyTimeline);
                        // Nullable counts stay null when the column is NULL instead of becoming 0.
                        // This applies to score, replyCount, interestCount, presentCount,
                        // maxAttendees and myRegistrationsCount.
                        final Integer _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        _item.setScore(_tmpScore);
                        // createdAt and lastEdit are stored as longs and converted to Date, like
                        // the survey close date. issueTime, scheduledAt, startDateTime,
                        // endDateTime and closeDate are stored as text instead and parsed with
                        // parseOffsetDateTime. Changing one column's storage type means changing
                        // the matching converter call here.
                        final Date _tmpCreatedAt;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = __tc.longToDate(_tmp_5);
                        _item.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = __tc.longToDate(_tmp_6);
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
                        _item.setCompany(__tc.parseCompany(_tmp_7));
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item.setAccount(__tc.parseAccount(_tmp_8));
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
                        _item.setAttachments(__tc.parseFileList(_tmp_13));
                        final String _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _item.setEmbeds(__tc.parseEmbedItemList(_tmp_14));
                        final String _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _item.setTargets(__tc.parseQuickList(_tmp_15));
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
                        // date, startDate, endDate, startTime and endTime are copied as raw
                        // strings with no parsing. Their format is whatever was written to the
                        // table.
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
                        _item.setTags(__tc.parseStringList(_tmp_19));
                        final String _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _item.setPoll(__tc.parsePoll(_tmp_20));
                        final String _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(__tc.parseIssueType(_tmp_21));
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
                        _item.setLocation(__tc.parsePoint(_tmp_22));
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfIssueTime);
                        }
                        _item.setIssueTime(__tc.parseOffsetDateTime(_tmp_23));
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(__tc.parseStatusEnum(_tmp_24));
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _item.setLatestReplies(__tc.parseReplyList(_tmp_25));
                        final String _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _item.setLatestInterested(__tc.parseInterestList(_tmp_26));
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _item.setLatestRegistered(__tc.parsePresenceList(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfMyRegistration)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfMyRegistration);
                        }
                        _item.setMyRegistration(__tc.parseEventRegistration(_tmp_28));
                        // repliesDisabled is the only top-level column read without a NULL check.
                        // Unlike the nullable flags, it always yields true or false and never
                        // null.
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
                        // The query keeps only rows whose publishStatus is 'draft', so every row
                        // here passes that same text to the converter.
                        _item.setPublishStatus(__tc.parsePublishStatus(_tmp_30));
                        final String _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getString(_cursorIndexOfScheduledAt);
                        }
                        _item.setScheduledAt(__tc.parseOffsetDateTime(_tmp_31));
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _item.setPermissions(__tc.parseStringList(_tmp_32));
                        // The query already drops rows whose isDeleted is non-zero or NULL. This
                        // field is therefore false for every entity this method returns.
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
                        _item.setStartDateTime(__tc.parseOffsetDateTime(_tmp_34));
                        final String _tmp_35;
                        if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
                            _tmp_35 = null;
                        } else {
                            _tmp_35 = _cursor.getString(_cursorIndexOfEndDateTime);
                        }
                        _item.setEndDateTime(__tc.parseOffsetDateTime(_tmp_35));
                        final String _tmp_36;
                        if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor.getString(_cursorIndexOfCloseDate);
                        }
                        _item.setCloseDate(__tc.parseOffsetDateTime(_tmp_36));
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
                        _item.setPricing(__tc.parsePricing(_tmp_38));
                        final Integer _tmpMyRegistrationsCount;
                        if (_cursor.isNull(_cursorIndexOfMyRegistrationsCount)) {
                            _tmpMyRegistrationsCount = null;
                        } else {
                            _tmpMyRegistrationsCount = _cursor.getInt(_cursorIndexOfMyRegistrationsCount);
                        }
                        _item.setMyRegistrationsCount(_tmpMyRegistrationsCount);
                        // This is null only when every survey column was NULL, as decided before
                        // the entity was made.
                        _item.setSurvey(_tmpSurvey);
                        _result.add(_item);
                    }
                    // Rows keep the order the query returned them in; the loop neither sorts nor
                    // filters.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound statement is released when this callable is finalized, not at the end of
            // call. That way every call reuses the same statement and its bound group id.
            // Finalization happens only after the callable becomes unreachable and the garbage
            // collector processes it, so the statement can stay held long after the last call.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
