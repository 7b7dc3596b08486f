/*
 * Implements SurveySubmissionDao over the survey_submission and survey_answers tables and reads
 * answers through survey_question. The constructor prepares two INSERT OR REPLACE adapters and two
 * statements that each empty one table. The blocking inserts each run in a transaction.
 * saveSubmissions and clearSurveyData run the inherited logic in one transaction, with the
 * protected clear methods as steps it can call. The two LiveData queries are the submissions of
 * one message, oldest first, and the answers for a set of question ids joined with their
 * submissions. Both rerun when Room marks their tables changed, and JsonConverter turns dates,
 * companies, accounts and lists into column values and back.
 */
package app.messages;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;
import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.RowAnswer;
import com.ixretec.ixretec.api.model.SurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyQuestionType;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.db.CompleteSurveyAnswer;
import com.ixretec.ixretec.db.QuestionSubmissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SurveySubmissionDao. survey_submission keeps createdAt in timestamp and the
 * message id in parent_id; the answers of each submission are kept in survey_answers, and the
 * survey_question view gives each answer under its question with its submission.
 */
public final class SurveySubmissionDaoImpl extends SurveySubmissionDao {
  private final RoomDatabase __db;

  /**
   * One converter serves both writing and reading, so each list or object column is parsed by the
   * counterpart of the method that wrote it.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * This adapter writes a submission as one survey_submission row. A row that conflicts with an
   * existing one replaces it.
   */
  private final EntityInsertionAdapter<SurveySubmission> __insertionAdapterOfSurveySubmission;

  /**
   * This adapter writes one row per answer into survey_answers. Every answer kind has its own
   * column, and the columns an answer does not use are bound NULL.
   */
  private final EntityInsertionAdapter<CompleteSurveyAnswer> __insertionAdapterOfCompleteSurveyAnswer;

  /**
   * This statement removes every row of survey_submission and nothing from survey_answers. It is
   * used only by clearSurveySubmissions.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSurveyData;

  /**
   * This statement removes every row of survey_answers and is used only by clearSurveyAnswers.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSurveyAnswers;

  public SurveySubmissionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveySubmission = new EntityInsertionAdapter<SurveySubmission>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `survey_submission` (`id`,`timestamp`,`parent_id`,`company`,`account`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SurveySubmission entity) {
        // The bind indices 1 to 5 follow the column list id, timestamp, parent_id, company,
        // account in createQuery.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // createdAt is stored as a number in the timestamp column, which both queries below sort
        // on.
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        // The message id is stored in parent_id. getSubmissionsForMessage filters on that column.
        if (entity.getMessageId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessageId());
        }
        final String _tmp_1 = converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = converters.accountToJson(entity.getAccount());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfCompleteSurveyAnswer = new EntityInsertionAdapter<CompleteSurveyAnswer>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `survey_answers` (`id`,`questionType`,`answerType`,`questionId`,`submissionId`,`open_answer`,`multi_answer`,`rating_answer`,`single_answer`,`upload_answer`,`other_answer`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CompleteSurveyAnswer entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The question and answer types are stored as the enum constant's name() text, so the
        // stored value depends on each constant's name.
        if (entity.getQuestionType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuestionType().name());
        }
        if (entity.getAnswerType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAnswerType().name());
        }
        if (entity.getQuestionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getQuestionId());
        }
        if (entity.getSubmissionId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSubmissionId());
        }
        if (entity.getOpen_answer() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOpen_answer());
        }
        // The multi-choice list is stored as a string. getQuestionSubmissions parses it back with
        // parseIntegerList.
        final String _tmp = converters.integerListToJson(entity.getMulti_answer());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // The rating rows are stored as a single string and are read back with parseRowAnswerList.
        final String _tmp_1 = converters.rowAnswerListToJson(entity.getRating_answer());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        // The Integer is widened to a long for binding, and getQuestionSubmissions reads it back
        // with getInt.
        if (entity.getSingle_answer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSingle_answer());
        }
        // The uploaded files are stored as one string and are parsed back with parseFileList.
        final String _tmp_2 = converters.fileListToJson(entity.getUpload_answer());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        if (entity.getOther_answer() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOther_answer());
        }
      }
    };
    this.__preparedStmtOfClearSurveyData = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM survey_submission";
        return _query;
      }
    };
    this.__preparedStmtOfClearSurveyAnswers = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM survey_answers";
        return _query;
      }
    };
  }

  /**
   * Every submission in the list is written in one transaction, so a failure part-way keeps none
   * of them.
   */
  @Override
  public void insertSurveySubmissions(final List<SurveySubmission> submissions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveySubmission.insert(submissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All answers are written in one transaction, with the same all-or-nothing result as
   * insertSurveySubmissions.
   */
  @Override
  public void insertCompleteAnswers(final List<CompleteSurveyAnswer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompleteSurveyAnswer.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited saveSubmissions inside one transaction, so everything it writes commits
   * together or is rolled back if it throws.
   */
  @Override
  public void saveSubmissions(final List<SurveySubmission> submissions) {
    __db.beginTransaction();
    try {
      super.saveSubmissions(submissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited clearSurveyData inside one transaction, so the tables it empties are
   * cleared together or not at all.
   */
  @Override
  public void clearSurveyData() {
    __db.beginTransaction();
    try {
      super.clearSurveyData();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties survey_submission only. The statement is released in finally, so it goes back to the
   * shared statement even when the delete fails.
   */
  @Override
  protected void clearSurveySubmissions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSurveyData.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSurveyData.release(_stmt);
    }
  }

  /**
   * Empties survey_answers only, with the same acquire-and-release order as
   * clearSurveySubmissions.
   */
  @Override
  protected void clearSurveyAnswers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSurveyAnswers.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSurveyAnswers.release(_stmt);
    }
  }

  /**
   * Submissions come oldest first by timestamp. A null messageId binds NULL, and parent_id = NULL
   * is never true, so the list is empty.
   */
  @Override
  public LiveData<List<SurveySubmission>> getSubmissionsForMessage(final String messageId) {
    final String _sql = "SELECT * FROM survey_submission WHERE parent_id = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // Only survey_submission is watched, so the LiveData reruns when that table changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"survey_submission"}, false, new Callable<List<SurveySubmission>>() {
      @Override
      public List<SurveySubmission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are found by the survey_submission column names, so the timestamp and
          // parent_id columns are read into createdAt and messageId.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfParent_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final List<SurveySubmission> _result = new ArrayList<SurveySubmission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_long;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpCreatedAt_long = null;
            } else {
              _tmpCreatedAt_long = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpCreatedAt = converters.longToDate(_tmpCreatedAt_long);
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfParent_id)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfParent_id);
            }
            final Company _tmpCompany;
            final String _tmpCompany_json;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany_json = null;
            } else {
              _tmpCompany_json = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = converters.parseCompany(_tmpCompany_json);
            final Account _tmpAccount;
            final String _tmpAccount_json;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount_json = null;
            } else {
              _tmpAccount_json = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = converters.parseAccount(_tmpAccount_json);
            // The constructor arguments follow SurveySubmission's parameter order: id, createdAt,
            // messageId, company, account.
            final SurveySubmission _item = new SurveySubmission(_tmpId, _tmpCreatedAt, _tmpMessageId, _tmpCompany, _tmpAccount);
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
   * The SQL is built on every call with one placeholder per question id; for example, three ids
   * give IN (?,?,?) and three bound arguments. A null list throws at size(). An empty list binds
   * no arguments.
   */
  @Override
  public LiveData<List<QuestionSubmissions>> getQuestionSubmissions(final List<String> questionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The LEFT JOIN keeps answers that have no matching submission; their survey_submission
    // columns are NULL, and SQLite sorts those NULL timestamps first in ascending order. IS treats
    // two NULLs as equal, unlike =.
    _stringBuilder.append("SELECT * FROM survey_question LEFT JOIN survey_submission ON survey_question.submissionId IS survey_submission.id WHERE survey_question.id IN (");
    final int _inputSize = questionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY survey_submission.timestamp ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Arguments are bound in list order, starting at index 1, and a null id binds NULL.
    for (String _item : questionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The LiveData reruns when Room marks survey_question or survey_submission as changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"survey_question", "survey_submission"}, false, new Callable<List<QuestionSubmissions>>() {
      @Override
      public List<QuestionSubmissions> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The submission fields are read from the survey_question columns submissionId,
          // submittedAt, submissionCompany and submissionAccount. The joined survey_submission
          // columns use the names id, timestamp, company and account instead.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "open_answer");
          final int _cursorIndexOfMultiAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_answer");
          final int _cursorIndexOfRatingAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_answer");
          final int _cursorIndexOfSingleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "single_answer");
          final int _cursorIndexOfUploadAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_answer");
          final int _cursorIndexOfOtherAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "other_answer");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionCompany");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionAccount");
          final List<QuestionSubmissions> _result = new ArrayList<QuestionSubmissions>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final Date _tmpCreatedAt = converters.longToDate(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp));
            final String _tmpQuestionId = _cursor.isNull(_cursorIndexOfQuestionId) ? null : _cursor.getString(_cursorIndexOfQuestionId);
            final String _tmpOpen = _cursor.isNull(_cursorIndexOfOpenAnswer) ? null : _cursor.getString(_cursorIndexOfOpenAnswer);
            // Each list column is parsed only when it is non-NULL, so its converter never receives
            // null. The company and account converters, by contrast, are passed null directly.
            final List<Integer> _tmpMulti = _cursor.isNull(_cursorIndexOfMultiAnswer) ? null : converters.parseIntegerList(_cursor.getString(_cursorIndexOfMultiAnswer));
            final List<RowAnswer> _tmpRating = _cursor.isNull(_cursorIndexOfRatingAnswer) ? null : converters.parseRowAnswerList(_cursor.getString(_cursorIndexOfRatingAnswer));
            final Integer _tmpSingle = _cursor.isNull(_cursorIndexOfSingleAnswer) ? null : _cursor.getInt(_cursorIndexOfSingleAnswer);
            final List<File> _tmpUpload = _cursor.isNull(_cursorIndexOfUploadAnswer) ? null : converters.parseFileList(_cursor.getString(_cursorIndexOfUploadAnswer));
            final String _tmpOther = _cursor.isNull(_cursorIndexOfOtherAnswer) ? null : _cursor.getString(_cursorIndexOfOtherAnswer);
            final Company _tmpCompany = converters.parseCompany(_cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany));
            final Account _tmpAccount = converters.parseAccount(_cursor.isNull(_cursorIndexOfAccount) ? null : _cursor.getString(_cursorIndexOfAccount));
            // The constructor arguments follow QuestionSubmissions' order: submission id, date,
            // question id, the six answer values, company, account.
            final QuestionSubmissions _item = new QuestionSubmissions(_tmpId, _tmpCreatedAt, _tmpQuestionId, _tmpOpen, _tmpMulti, _tmpRating, _tmpSingle, _tmpUpload, _tmpOther, _tmpCompany, _tmpAccount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // When the callable is garbage collected, finalize hands the reusable query back to Room's
      // pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Room supplies no type converters to this DAO; all conversions go through the converters field
   * created in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
