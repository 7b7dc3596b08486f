/*
 * Stores request forms and request submissions in two SQLite tables through Room, turning nested
 * model objects and lists into JSON text with one shared JsonConverter and storing workflow status
 * as its enum name. Writes reuse insert, update and delete statements built once in the
 * constructor, and each write runs in its own transaction. Reads map cursor rows back into
 * RequestForm or RequestSubmission objects: once for suspending lookups, again on every table
 * change for Flow and LiveData, or page by page for the paging sources. Writes bind columns by
 * position and reads find them by name, so SQL text, bind indexes and constructor argument order
 * must change together.
 */
package app.messages;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.RequestForm;
import com.ixretec.ixretec.api.model.RequestSubmission;
import com.ixretec.ixretec.api.model.SurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.WorkflowStatus;
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep;
import com.ixretec.ixretec.api.model.WorkflowTransition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements RequestFormsDao over a single RoomDatabase. All state sits in final fields assigned
 * once in the constructor, and every method reads only those fields, so one instance can serve
 * many callers. Blocking methods and suspend methods follow different threading rules, described
 * at each method, and the blocking writers refuse to run inside a suspending transaction.
 */
public final class RequestDaoImpl implements RequestFormsDao {
  /**
   * The database every statement, transaction and query here runs against; it also supplies the
   * invalidation tracker behind observeForms.
   */
  private final RoomDatabase __db;

  /**
   * Writes forms with INSERT OR REPLACE: a form whose key already exists replaces the stored row
   * as a whole instead of failing. Only insertForms uses it.
   */
  private final EntityInsertionAdapter<RequestForm> __insertionAdapterOfRequestForm;

  /**
   * REPLACE variant for submissions, used by insertSubmissions, so a submission already in the
   * table is overwritten by the incoming one.
   */
  private final EntityInsertionAdapter<RequestSubmission> __insertionAdapterOfRequestSubmission;

  /**
   * One converter instance shared by every adapter and every reader in this class. Its to-JSON
   * methods may return null, and every bind step turns a null result into SQL NULL rather than
   * binding an empty string. It is a field initializer, so it is ready before the constructor body
   * builds the adapters that capture it.
   */
  private final JsonConverter __converters = new JsonConverter();

  /**
   * Second submission insert adapter, using INSERT OR IGNORE: when a conflicting row already
   * exists, the new row is dropped and the stored one is kept untouched. insertSubmission uses
   * this one, so that method never overwrites an existing submission.
   */
  private final EntityInsertionAdapter<RequestSubmission> __insertionAdapterOfRequestSubmission_1;

  /**
   * Update adapter for forms that matches rows on id alone. Its UPDATE OR ABORT clause makes a
   * constraint violation throw instead of being skipped.
   */
  private final EntityDeletionOrUpdateAdapter<RequestForm> __updateAdapterOfRequestForm;

  /**
   * Update adapter for submissions that matches rows on id and isMySubmission together.
   * updateSubmission runs it.
   */
  private final EntityDeletionOrUpdateAdapter<RequestSubmission> __updateAdapterOfRequestSubmission;

  /**
   * Shared, reusable DELETE statement behind deleteFormsByService. Every acquire must be paired
   * with a release so the statement can be handed out again on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFormsByService;

  /**
   * Shared DELETE statement behind clearSubmissions, filtering by service id and by the
   * isMySubmission flag. It follows the same acquire and release pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubmissionsByService;

  /**
   * Builds every adapter and shared statement once, so later calls reuse them instead of
   * recreating SQL. The anonymous classes capture __db and __converters and call the private
   * encodeStatus through RequestDaoImpl.this.
   */
  public RequestDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestForm = new EntityInsertionAdapter<RequestForm>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the parameter numbers that bind uses: id is 1, coverImage is 8 and
        // permissions is 12. Adding, removing or reordering a column means editing this string and
        // every bind index below in step, and the same list in the form update adapter.
        return "INSERT OR REPLACE INTO `request_forms` (`id`,`serviceId`,`communityId`,`name`,`summary`,`description`,`icon`,`coverImage`,`questions`,`policies`,`isApprovalRequired`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RequestForm entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getServiceId());
        }
        if (entity.getCommunityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getCommunityId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getName());
        }
        if (entity.getSummary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getSummary());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getDescription());
        }
        if (entity.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getIcon());
        }
        // The cover image becomes JSON text, and a null from the converter becomes SQL NULL.
        // Readers such as observeForm throw IllegalStateException when this column parses back to
        // null, so a readable form needs a value here.
        final String _tmp = __converters.fileToJson(entity.getCoverImage());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // Questions are stored as one JSON array in a single column. Readers accept a null parse
        // result for this field and pass it on unchanged.
        final String _tmp_1 = __converters.surveyQuestionListToJson(entity.getQuestions());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // Policies use the same string-list converter as permissions. Readers require this list to
        // parse to a non-null value.
        final String _tmp_2 = __converters.stringListToJson(entity.getPolicies());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Readers test the
        // stored number against zero, so any non-zero value reads back as true.
        final int _tmp_3 = entity.isApprovalRequired() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // Permissions are a string list stored as JSON, just like policies, and readers likewise
        // require them to be non-null.
        final String _tmp_4 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
      }
    };
    this.__insertionAdapterOfRequestSubmission = new EntityInsertionAdapter<RequestSubmission>(__db) {
      @Override
      protected String createQuery() {
        // Nineteen columns in a fixed order that bind mirrors: id is 1, status is 9, createdAt is
        // 10 and isMySubmission is 19. The IGNORE adapter and the update adapter repeat this exact
        // list, so a schema change must be made in all three places.
        return "INSERT OR REPLACE INTO `request_submissions` (`id`,`communityId`,`serviceId`,`requestForm`,`submissionNumber`,`submissionPrefix`,`submissionPrefixNumber`,`submissionAnswers`,`status`,`createdAt`,`account`,`company`,`filledInByAccount`,`filledInByCompany`,`permissions`,`transitions`,`isAssigned`,`approvalFlow`,`isMySubmission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final RequestSubmission entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getCommunityId());
        }
        if (entity.getServiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getServiceId());
        }
        // The whole RequestForm is embedded as JSON inside the submission row, and submission
        // reads parse it back from this column instead of joining request_forms. A submission
        // therefore keeps its own copy, and later edits to the stored form do not reach it.
        final String _tmp = __converters.requestFormToJson(entity.getRequestForm());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // submissionNumber is a primitive int and is always bound as a number. Readers accordingly
        // fetch it with getInt and no null check.
        stmt.bindLong(5, entity.getSubmissionNumber());
        if (entity.getSubmissionPrefix() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getSubmissionPrefix());
        }
        if (entity.getSubmissionPrefixNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getSubmissionPrefixNumber());
        }
        final String _tmp_1 = __converters.surveyAnswerListToJson(entity.getSubmissionAnswers());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          // encodeStatus writes the enum's exact name, so PENDING is stored as "PENDING". That
          // literal is what pagingSubmissionsForService compares against, and "USER_INPUT" is what
          // pagingAllSubmissions compares against.
          stmt.bindString(9, RequestDaoImpl.this.encodeStatus(entity.getStatus()));
        }
        // The date is stored as a number through dateToLong, so ORDER BY createdAt sorts
        // chronologically. A null result is stored as NULL, but every submission reader throws
        // IllegalStateException when the column converts back to a null Date.
        final Long _tmp_2 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        // The account and company pair and the filled-in-by pair use the same converters. Readers
        // treat them differently: account and company must parse to non-null values, while the
        // filled-in-by pair may be null.
        final String _tmp_3 = __converters.accountToJson(entity.getAccount());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = __converters.companyToJson(entity.getCompany());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        final String _tmp_8 = __converters.workflowTransitionListToJson(entity.getTransitions());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        // isAssigned is stored as 0 or 1. pagingSubmissionsForService selects only rows where it
        // equals 1.
        final int _tmp_9 = entity.isAssigned() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final String _tmp_10 = __converters.approvalStepListToJson(entity.getApprovalFlow());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        // isMySubmission splits one table into two sets. Paging reads, clearSubmissions and the
        // update adapter's WHERE clause all filter on it, so its 0/1 encoding must stay the same
        // everywhere.
        final int _tmp_11 = entity.isMySubmission() ? 1 : 0;
        stmt.bindLong(19, _tmp_11);
      }
    };
    // Identical to the REPLACE submission adapter except for the conflict clause, so both bind
    // methods must stay in step with each other.
    this.__insertionAdapterOfRequestSubmission_1 = new EntityInsertionAdapter<RequestSubmission>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE a conflicting row is skipped silently: no exception is raised and the
        // stored submission stays as it was.
        return "INSERT OR IGNORE INTO `request_submissions` (`id`,`communityId`,`serviceId`,`requestForm`,`submissionNumber`,`submissionPrefix`,`submissionPrefixNumber`,`submissionAnswers`,`status`,`createdAt`,`account`,`company`,`filledInByAccount`,`filledInByCompany`,`permissions`,`transitions`,`isAssigned`,`approvalFlow`,`isMySubmission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final RequestSubmission entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getCommunityId());
        }
        if (entity.getServiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getServiceId());
        }
        final String _tmp = __converters.requestFormToJson(entity.getRequestForm());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, entity.getSubmissionNumber());
        if (entity.getSubmissionPrefix() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getSubmissionPrefix());
        }
        if (entity.getSubmissionPrefixNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getSubmissionPrefixNumber());
        }
        final String _tmp_1 = __converters.surveyAnswerListToJson(entity.getSubmissionAnswers());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, RequestDaoImpl.this.encodeStatus(entity.getStatus()));
        }
        final Long _tmp_2 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final String _tmp_3 = __converters.accountToJson(entity.getAccount());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = __converters.companyToJson(entity.getCompany());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        final String _tmp_8 = __converters.workflowTransitionListToJson(entity.getTransitions());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final int _tmp_9 = entity.isAssigned() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final String _tmp_10 = __converters.approvalStepListToJson(entity.getApprovalFlow());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        final int _tmp_11 = entity.isMySubmission() ? 1 : 0;
        stmt.bindLong(19, _tmp_11);
      }
    };
    // Update adapter for forms. No method in this class calls it directly.
    this.__updateAdapterOfRequestForm = new EntityDeletionOrUpdateAdapter<RequestForm>(__db) {
      @Override
      protected String createQuery() {
        // Parameters 1 to 12 fill SET and parameter 13 is the id in WHERE. If no row has that id,
        // nothing changes and no error is raised. UPDATE OR ABORT makes a constraint violation
        // throw, which leaves any surrounding transaction unmarked as successful, so it is rolled
        // back.
        return "UPDATE OR ABORT `request_forms` SET `id` = ?,`serviceId` = ?,`communityId` = ?,`name` = ?,`summary` = ?,`description` = ?,`icon` = ?,`coverImage` = ?,`questions` = ?,`policies` = ?,`isApprovalRequired` = ?,`permissions` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final RequestForm entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getServiceId());
        }
        if (entity.getCommunityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getCommunityId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getName());
        }
        if (entity.getSummary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getSummary());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getDescription());
        }
        if (entity.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getIcon());
        }
        final String _tmp = __converters.fileToJson(entity.getCoverImage());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = __converters.surveyQuestionListToJson(entity.getQuestions());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = __converters.stringListToJson(entity.getPolicies());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final int _tmp_3 = entity.isApprovalRequired() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final String _tmp_4 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // Binding NULL for the WHERE id matches no row, because id = NULL is never true in SQL.
        if (entity.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getId());
        }
      }
    };
    this.__updateAdapterOfRequestSubmission = new EntityDeletionOrUpdateAdapter<RequestSubmission>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE clause matches id and isMySubmission together, and both values come from the
        // entity itself. For example, an entity with id "a" and isMySubmission true updates only a
        // row holding id "a" and flag 1; a row with id "a" and flag 0 is left as it was.
        return "UPDATE OR ABORT `request_submissions` SET `id` = ?,`communityId` = ?,`serviceId` = ?,`requestForm` = ?,`submissionNumber` = ?,`submissionPrefix` = ?,`submissionPrefixNumber` = ?,`submissionAnswers` = ?,`status` = ?,`createdAt` = ?,`account` = ?,`company` = ?,`filledInByAccount` = ?,`filledInByCompany` = ?,`permissions` = ?,`transitions` = ?,`isAssigned` = ?,`approvalFlow` = ?,`isMySubmission` = ? WHERE `id` = ? AND `isMySubmission` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final RequestSubmission entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getCommunityId());
        }
        if (entity.getServiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getServiceId());
        }
        final String _tmp = __converters.requestFormToJson(entity.getRequestForm());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, entity.getSubmissionNumber());
        if (entity.getSubmissionPrefix() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getSubmissionPrefix());
        }
        if (entity.getSubmissionPrefixNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getSubmissionPrefixNumber());
        }
        final String _tmp_1 = __converters.surveyAnswerListToJson(entity.getSubmissionAnswers());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, RequestDaoImpl.this.encodeStatus(entity.getStatus()));
        }
        final Long _tmp_2 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final String _tmp_3 = __converters.accountToJson(entity.getAccount());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = __converters.companyToJson(entity.getCompany());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        final String _tmp_8 = __converters.workflowTransitionListToJson(entity.getTransitions());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final int _tmp_9 = entity.isAssigned() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final String _tmp_10 = __converters.approvalStepListToJson(entity.getApprovalFlow());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        final int _tmp_11 = entity.isMySubmission() ? 1 : 0;
        stmt.bindLong(19, _tmp_11);
        // Parameter 20 is the id in WHERE. A null id binds NULL and therefore updates nothing.
        if (entity.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getId());
        }
        // The flag is bound a second time, for WHERE. SET writes that same flag back, so an update
        // can never move a row from one isMySubmission set to the other.
        final int _tmp_12 = entity.isMySubmission() ? 1 : 0;
        stmt.bindLong(21, _tmp_12);
      }
    };
    this.__preparedStmtOfDeleteFormsByService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every form stored for the service. A null serviceId binds NULL, and serviceId =
        // NULL is never true, so nothing is deleted in that case.
        final String _query = "DELETE FROM request_forms WHERE serviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubmissionsByService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the service's submissions whose flag matches. For example, ("s1", false)
        // deletes rows for s1 with isMySubmission = 0 and keeps rows for s1 with isMySubmission =
        // 1.
        final String _query = "DELETE FROM request_submissions WHERE serviceId = ? AND isMySubmission = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: callers need not register any converter for this DAO, because the
   * JsonConverter it uses is created directly in a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the interface's default implementation; deleteSubmission calls it inside a transaction.
  private Object saveSubmissionDefault(final RequestSubmission submission,
      final Continuation $completion) {
    // Only upsertSubmission calls this, from inside the withTransaction lambda. The interface's
    // default body therefore runs inside that suspending transaction, using the continuation the
    // transaction hands in.
    return DefaultImpls.upsertSubmission(RequestDaoImpl.this, submission, $completion);
  }

  /**
   * Blocking bulk insert of forms through the REPLACE adapter.
   */
  @Override
  public void insertForms(final List<RequestForm> forms) {
    // Room check that throws if this blocking call is made from inside a suspending transaction,
    // such as the one upsertSubmission opens. Such callers have to use the suspend methods
    // instead.
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole list in one transaction makes it all or nothing. If the third of five
    // forms fails, endTransaction runs without setTransactionSuccessful and the first two inserts
    // are rolled back as well.
    __db.beginTransaction();
    try {
      // Each form runs through the same prepared REPLACE statement. An empty list inserts nothing
      // and commits an empty transaction.
      __insertionAdapterOfRequestForm.insert(forms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default replaceForms body inside one blocking transaction, so everything
   * that body writes commits or rolls back together. Unlike insertForms, it makes no
   * suspending-transaction check before beginning.
   */
  @Override
  public void replaceForms(final List<RequestForm> forms, final String serviceId) {
    __db.beginTransaction();
    try {
      // Passes this DAO as the receiver, so the default body works against this instance's
      // database and adapters.
      DefaultImpls.replaceForms(RequestDaoImpl.this, forms, serviceId);
      // Reached only if the default body returned normally. An exception skips this line, and
      // endTransaction in finally then rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking bulk insert of submissions with REPLACE semantics: each incoming row overwrites any
   * stored submission it conflicts with, including its isMySubmission flag.
   */
  @Override
  public void insertSubmissions(final List<RequestSubmission> submissions) {
    // Throws when called from inside a suspending transaction, as insertForms does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any submission discards every row
      // already inserted by this call.
      __insertionAdapterOfRequestSubmission.insert(submissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend insert that hands back the new row id through $completion. CoroutinesRoom.execute runs
   * the callable off the calling thread, and its inTransaction flag is true because the callable
   * opens a write transaction of its own.
   */
  @Override
  public Object insertSubmission(final RequestSubmission submission,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the rowid of the inserted row. Under OR IGNORE, a row that
          // already exists yields -1 instead of an exception, so a caller can tell inserted from
          // already present by the sign of the result.
          final Long _result = __insertionAdapterOfRequestSubmission_1.insertAndReturnId(submission);
          __db.setTransactionSuccessful();
          // The id is returned from inside try, and the finally block still ends the transaction
          // after setTransactionSuccessful has marked it to commit.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspend update of one submission, run off the calling thread with the same transaction pattern
   * as insertSubmission.
   */
  @Override
  public Object updateSubmission(final RequestSubmission submission,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and the count is discarded here. An entity
          // whose id and isMySubmission pair is not in the table changes nothing and reports no
          // error.
          __updateAdapterOfRequestSubmission.handle(submission);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin "no value" result delivered to the suspended caller.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspend upsert whose logic lives in the interface's default body; this method only supplies
   * the transaction around it.
   */
  @Override
  public Object upsertSubmission(final RequestSubmission submission,
      final Continuation<? super Unit> $completion) {
    // withTransaction opens a suspending transaction and runs saveSubmissionDefault with the
    // transaction's continuation. If the lambda throws, the transaction rolls back. The blocking
    // writers here, which assert they are outside such a transaction, cannot be used from within
    // it.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RequestDaoImpl.this.saveSubmissionDefault(submission, __cont), $completion);
  }

  /**
   * Blocking delete of all forms for one service, using the shared prepared statement.
   */
  @Override
  public void deleteFormsByService(final String serviceId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is bound before the transaction starts
    // and released in finally, so a failing delete still returns it for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFormsByService.acquire();
    int _argIndex = 1;
    // A null serviceId is bound as SQL NULL, which matches no row, so the call then deletes
    // nothing.
    if (serviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, and the count is ignored. Zero
      // matches is therefore not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally block, so the statement goes back even
      // when the delete throws.
      __preparedStmtOfDeleteFormsByService.release(_stmt);
    }
  }

  /**
   * Blocking delete of one service's submissions, limited to one value of the isMySubmission flag.
   */
  @Override
  public void clearSubmissions(final String serviceId, final boolean isMySubmission) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubmissionsByService.acquire();
    int _argIndex = 1;
    if (serviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    // The flag is bound as 0 or 1 to match how both insert adapters stored it. Binding a boolean
    // any other way would match no rows.
    final int _tmp = isMySubmission ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, as in deleteFormsByService.
      __preparedStmtOfDeleteSubmissionsByService.release(_stmt);
    }
  }

  /**
   * Pages every submission of one service with the given flag. The SQL has no ORDER BY, so rows
   * come back in whatever order SQLite scans them, not by createdAt.
   */
  @Override
  public PagingSource<Integer, RequestSubmission> pagingSubmissions(final String serviceId,
      final boolean isMySubmission) {
    final String _sql = "SELECT * FROM request_submissions WHERE serviceId = ? AND isMySubmission = ?";
    final int _argCount = 2;
    // Takes a pooled query object sized for two arguments. It is not released here; it is handed
    // to the paging source below, which runs it for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    final int _tmp = isMySubmission ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The paging source receives the bound query, the database and the table name. convertRows is
    // the only part defined here, and it turns the cursor for one page into submission objects.
    return new WatchedLimitOffsetPagingSource<RequestSubmission>(_statement, __db, "request_submissions") {
      @Override
      protected List<RequestSubmission> convertRows(final Cursor cursor) {
        // Column positions are found by name on every page. getColumnIndexOrThrow throws if a
        // column is absent from the SELECT * result, so a table lacking any of these nineteen
        // columns fails at this step.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(cursor, "requestForm");
        final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionNumber");
        final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefix");
        final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefixNumber");
        final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "submissionAnswers");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
        final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
        final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
        final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(cursor, "approvalFlow");
        final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(cursor, "isMySubmission");
        // The list is sized to the page's row count, and an empty page yields an empty list rather
        // than null.
        final List<RequestSubmission> _result = new ArrayList<RequestSubmission>(cursor.getCount());
        while (cursor.moveToNext()) {
          final RequestSubmission _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          final RequestForm _tmpRequestForm;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfRequestForm)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfRequestForm);
          }
          // A NULL column passes null to the parser. If the parser returns null,
          // IllegalStateException is thrown and the whole page fails, not just this row.
          final RequestForm _tmp_2 = __converters.parseRequestForm(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
          } else {
            _tmpRequestForm = _tmp_2;
          }
          final int _tmpSubmissionNumber;
          // No null check is made because the insert adapters always bind submissionNumber as a
          // number.
          _tmpSubmissionNumber = cursor.getInt(_cursorIndexOfSubmissionNumber);
          final String _tmpSubmissionPrefix;
          if (cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
            _tmpSubmissionPrefix = null;
          } else {
            _tmpSubmissionPrefix = cursor.getString(_cursorIndexOfSubmissionPrefix);
          }
          final String _tmpSubmissionPrefixNumber;
          if (cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
            _tmpSubmissionPrefixNumber = null;
          } else {
            _tmpSubmissionPrefixNumber = cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
          }
          final List<SurveyAnswer> _tmpSubmissionAnswers;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfSubmissionAnswers);
          }
          // The answers list goes into the object unchanged, even when it is null. Unlike the
          // request form, this field has no non-null requirement.
          _tmpSubmissionAnswers = __converters.parseSurveyAnswerList(_tmp_3);
          final WorkflowStatus _tmpStatus;
          final String _tmp_4;
          // Read without an isNull check. decodeStatus returns null for a null string and throws
          // IllegalArgumentException for any text it does not list, for example "pending" in lower
          // case.
          _tmp_4 = cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = RequestDaoImpl.this.decodeStatus(_tmp_4);
          final Date _tmpCreatedAt;
          final Long _tmp_5;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // createdAt must convert to a Date. A NULL or unconvertible value aborts the page with
          // IllegalStateException.
          final Date _tmp_6 = __converters.longToDate(_tmp_5);
          if (_tmp_6 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpCreatedAt = _tmp_6;
          }
          final Account _tmpAccount;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfAccount);
          }
          // The owning account is required: a null parse result throws, just as it does for the
          // company below.
          final Account _tmp_8 = __converters.parseAccount(_tmp_7);
          if (_tmp_8 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          } else {
            _tmpAccount = _tmp_8;
          }
          final Company _tmpCompany;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfCompany);
          }
          final Company _tmp_10 = __converters.parseCompany(_tmp_9);
          if (_tmp_10 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpCompany = _tmp_10;
          }
          final Account _tmpFilledInByAccount;
          final String _tmp_11;
          if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getString(_cursorIndexOfFilledInByAccount);
          }
          // The filled-in-by account and company may be null and are passed through without any
          // check.
          _tmpFilledInByAccount = __converters.parseAccount(_tmp_11);
          final Company _tmpFilledInByCompany;
          final String _tmp_12;
          if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = cursor.getString(_cursorIndexOfFilledInByCompany);
          }
          _tmpFilledInByCompany = __converters.parseCompany(_tmp_12);
          final List<String> _tmpPermissions;
          final String _tmp_13;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = cursor.getString(_cursorIndexOfPermissions);
          }
          // Permissions must parse to a non-null list; transitions below follow the same rule.
          final List<String> _tmp_14 = __converters.parseStringList(_tmp_13);
          if (_tmp_14 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          } else {
            _tmpPermissions = _tmp_14;
          }
          final List<WorkflowTransition> _tmpTransitions;
          final String _tmp_15;
          if (cursor.isNull(_cursorIndexOfTransitions)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = cursor.getString(_cursorIndexOfTransitions);
          }
          final List<WorkflowTransition> _tmp_16 = __converters.parseWorkflowTransitionList(_tmp_15);
          if (_tmp_16 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
          } else {
            _tmpTransitions = _tmp_16;
          }
          final boolean _tmpIsAssigned;
          final int _tmp_17;
          _tmp_17 = cursor.getInt(_cursorIndexOfIsAssigned);
          // Any non-zero stored value reads back as true, so 2 becomes true and only 0 becomes
          // false.
          _tmpIsAssigned = _tmp_17 != 0;
          final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
          final String _tmp_18;
          if (cursor.isNull(_cursorIndexOfApprovalFlow)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = cursor.getString(_cursorIndexOfApprovalFlow);
          }
          // The approval flow may be null and is not checked.
          _tmpApprovalFlow = __converters.parseWorkflowSubjectApprovalStepList(_tmp_18);
          final boolean _tmpIsMySubmission;
          final int _tmp_19;
          _tmp_19 = cursor.getInt(_cursorIndexOfIsMySubmission);
          _tmpIsMySubmission = _tmp_19 != 0;
          // The nineteen arguments follow the table's column order, and that order must match
          // RequestSubmission's constructor parameter by parameter.
          _item = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Pages a service's submissions that are PENDING, have isAssigned = 1 and have isMySubmission =
   * 0, oldest first. createdAt is stored as a number, so ascending order puts the earliest date
   * first.
   */
  @Override
  public PagingSource<Integer, RequestSubmission> pagingSubmissionsForService(
      final String serviceId) {
    // The 'PENDING' literal must equal encodeStatus(WorkflowStatus.PENDING). If the stored
    // spelling ever changed, this query would silently match nothing.
    final String _sql = "SELECT * FROM request_submissions WHERE serviceId = ? AND status = 'PENDING' AND isAssigned = 1 AND isMySubmission = 0 ORDER BY createdAt ASC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Row mapping is the same as in pagingSubmissions, including IllegalStateException when a
    // required field (form, date, account, company, permissions, transitions) parses to null.
    return new WatchedLimitOffsetPagingSource<RequestSubmission>(_statement, __db, "request_submissions") {
      @Override
      protected List<RequestSubmission> convertRows(final Cursor cursor) {
        // Column indexes are resolved once per page, then reused for every row in the loop.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(cursor, "requestForm");
        final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionNumber");
        final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefix");
        final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefixNumber");
        final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "submissionAnswers");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
        final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
        final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
        final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(cursor, "approvalFlow");
        final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(cursor, "isMySubmission");
        final List<RequestSubmission> _result = new ArrayList<RequestSubmission>(cursor.getCount());
        while (cursor.moveToNext()) {
          final RequestSubmission _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          final RequestForm _tmpRequestForm;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfRequestForm)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfRequestForm);
          }
          // A required embedded form; one unparseable row makes the whole page fail.
          final RequestForm _tmp_1 = __converters.parseRequestForm(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
          } else {
            _tmpRequestForm = _tmp_1;
          }
          final int _tmpSubmissionNumber;
          _tmpSubmissionNumber = cursor.getInt(_cursorIndexOfSubmissionNumber);
          final String _tmpSubmissionPrefix;
          if (cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
            _tmpSubmissionPrefix = null;
          } else {
            _tmpSubmissionPrefix = cursor.getString(_cursorIndexOfSubmissionPrefix);
          }
          final String _tmpSubmissionPrefixNumber;
          if (cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
            _tmpSubmissionPrefixNumber = null;
          } else {
            _tmpSubmissionPrefixNumber = cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
          }
          final List<SurveyAnswer> _tmpSubmissionAnswers;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfSubmissionAnswers);
          }
          _tmpSubmissionAnswers = __converters.parseSurveyAnswerList(_tmp_2);
          final WorkflowStatus _tmpStatus;
          final String _tmp_3;
          _tmp_3 = cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = RequestDaoImpl.this.decodeStatus(_tmp_3);
          final Date _tmpCreatedAt;
          final Long _tmp_4;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmp_5 = __converters.longToDate(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpCreatedAt = _tmp_5;
          }
          final Account _tmpAccount;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfAccount);
          }
          final Account _tmp_7 = __converters.parseAccount(_tmp_6);
          if (_tmp_7 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          } else {
            _tmpAccount = _tmp_7;
          }
          final Company _tmpCompany;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfCompany);
          }
          final Company _tmp_9 = __converters.parseCompany(_tmp_8);
          if (_tmp_9 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpCompany = _tmp_9;
          }
          final Account _tmpFilledInByAccount;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfFilledInByAccount);
          }
          _tmpFilledInByAccount = __converters.parseAccount(_tmp_10);
          final Company _tmpFilledInByCompany;
          final String _tmp_11;
          if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getString(_cursorIndexOfFilledInByCompany);
          }
          _tmpFilledInByCompany = __converters.parseCompany(_tmp_11);
          final List<String> _tmpPermissions;
          final String _tmp_12;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = cursor.getString(_cursorIndexOfPermissions);
          }
          final List<String> _tmp_13 = __converters.parseStringList(_tmp_12);
          if (_tmp_13 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          } else {
            _tmpPermissions = _tmp_13;
          }
          final List<WorkflowTransition> _tmpTransitions;
          final String _tmp_14;
          if (cursor.isNull(_cursorIndexOfTransitions)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = cursor.getString(_cursorIndexOfTransitions);
          }
          final List<WorkflowTransition> _tmp_15 = __converters.parseWorkflowTransitionList(_tmp_14);
          if (_tmp_15 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
          } else {
            _tmpTransitions = _tmp_15;
          }
          final boolean _tmpIsAssigned;
          final int _tmp_16;
          _tmp_16 = cursor.getInt(_cursorIndexOfIsAssigned);
          _tmpIsAssigned = _tmp_16 != 0;
          final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
          final String _tmp_17;
          if (cursor.isNull(_cursorIndexOfApprovalFlow)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = cursor.getString(_cursorIndexOfApprovalFlow);
          }
          _tmpApprovalFlow = __converters.parseWorkflowSubjectApprovalStepList(_tmp_17);
          final boolean _tmpIsMySubmission;
          final int _tmp_18;
          _tmp_18 = cursor.getInt(_cursorIndexOfIsMySubmission);
          _tmpIsMySubmission = _tmp_18 != 0;
          // Same constructor order as the other readers: nineteen values in column order.
          _item = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Despite the method's name, it returns only rows with status 'USER_INPUT' and isMySubmission =
   * 1 for the service, oldest first, not every submission.
   */
  @Override
  public PagingSource<Integer, RequestSubmission> pagingAllSubmissions(final String serviceId) {
    // 'USER_INPUT' must match encodeStatus(WorkflowStatus.USER_INPUT) exactly, because the
    // comparison is on the stored text.
    final String _sql = "SELECT * FROM request_submissions WHERE serviceId = ? AND status = 'USER_INPUT' AND isMySubmission = 1 ORDER BY createdAt ASC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Same paging source setup and row mapping as the two paging methods above.
    return new WatchedLimitOffsetPagingSource<RequestSubmission>(_statement, __db, "request_submissions") {
      @Override
      protected List<RequestSubmission> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(cursor, "requestForm");
        final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionNumber");
        final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefix");
        final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefixNumber");
        final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "submissionAnswers");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
        final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
        final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
        final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(cursor, "approvalFlow");
        final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(cursor, "isMySubmission");
        final List<RequestSubmission> _result = new ArrayList<RequestSubmission>(cursor.getCount());
        while (cursor.moveToNext()) {
          final RequestSubmission _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          final RequestForm _tmpRequestForm;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfRequestForm)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfRequestForm);
          }
          // A null parsed form throws IllegalStateException and fails the page.
          final RequestForm _tmp_1 = __converters.parseRequestForm(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
          } else {
            _tmpRequestForm = _tmp_1;
          }
          final int _tmpSubmissionNumber;
          _tmpSubmissionNumber = cursor.getInt(_cursorIndexOfSubmissionNumber);
          final String _tmpSubmissionPrefix;
          if (cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
            _tmpSubmissionPrefix = null;
          } else {
            _tmpSubmissionPrefix = cursor.getString(_cursorIndexOfSubmissionPrefix);
          }
          final String _tmpSubmissionPrefixNumber;
          if (cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
            _tmpSubmissionPrefixNumber = null;
          } else {
            _tmpSubmissionPrefixNumber = cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
          }
          final List<SurveyAnswer> _tmpSubmissionAnswers;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfSubmissionAnswers);
          }
          _tmpSubmissionAnswers = __converters.parseSurveyAnswerList(_tmp_2);
          final WorkflowStatus _tmpStatus;
          final String _tmp_3;
          _tmp_3 = cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = RequestDaoImpl.this.decodeStatus(_tmp_3);
          final Date _tmpCreatedAt;
          final Long _tmp_4;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmp_5 = __converters.longToDate(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpCreatedAt = _tmp_5;
          }
          final Account _tmpAccount;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfAccount);
          }
          final Account _tmp_7 = __converters.parseAccount(_tmp_6);
          if (_tmp_7 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          } else {
            _tmpAccount = _tmp_7;
          }
          final Company _tmpCompany;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfCompany);
          }
          final Company _tmp_9 = __converters.parseCompany(_tmp_8);
          if (_tmp_9 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpCompany = _tmp_9;
          }
          final Account _tmpFilledInByAccount;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfFilledInByAccount);
          }
          _tmpFilledInByAccount = __converters.parseAccount(_tmp_10);
          final Company _tmpFilledInByCompany;
          final String _tmp_11;
          if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getString(_cursorIndexOfFilledInByCompany);
          }
          _tmpFilledInByCompany = __converters.parseCompany(_tmp_11);
          final List<String> _tmpPermissions;
          final String _tmp_12;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = cursor.getString(_cursorIndexOfPermissions);
          }
          final List<String> _tmp_13 = __converters.parseStringList(_tmp_12);
          if (_tmp_13 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          } else {
            _tmpPermissions = _tmp_13;
          }
          final List<WorkflowTransition> _tmpTransitions;
          final String _tmp_14;
          if (cursor.isNull(_cursorIndexOfTransitions)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = cursor.getString(_cursorIndexOfTransitions);
          }
          final List<WorkflowTransition> _tmp_15 = __converters.parseWorkflowTransitionList(_tmp_14);
          if (_tmp_15 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
          } else {
            _tmpTransitions = _tmp_15;
          }
          final boolean _tmpIsAssigned;
          final int _tmp_16;
          _tmp_16 = cursor.getInt(_cursorIndexOfIsAssigned);
          _tmpIsAssigned = _tmp_16 != 0;
          final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
          final String _tmp_17;
          if (cursor.isNull(_cursorIndexOfApprovalFlow)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = cursor.getString(_cursorIndexOfApprovalFlow);
          }
          _tmpApprovalFlow = __converters.parseWorkflowSubjectApprovalStepList(_tmp_17);
          final boolean _tmpIsMySubmission;
          final int _tmp_18;
          _tmp_18 = cursor.getInt(_cursorIndexOfIsMySubmission);
          _tmpIsMySubmission = _tmp_18 != 0;
          // Same nineteen-value constructor call in column order.
          _item = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * One-shot suspend lookup of a submission by id. It returns null when no row matches and throws
   * when the row's required fields cannot be parsed.
   */
  @Override
  public Object getSubmission(final String submissionId,
      final Continuation<? super RequestSubmission> $completion) {
    // LIMIT 1 stops the query after the first match; the cursor is read only once, through
    // moveToFirst.
    final String _sql = "SELECT * FROM request_submissions WHERE id = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (submissionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, submissionId);
    }
    // The cancellation signal is passed to the query, so cancelling the calling coroutine can stop
    // a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so this read does not open a transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RequestSubmission>() {
      @Override
      public RequestSubmission call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(_cursor, "requestForm");
          final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionNumber");
          final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionPrefix");
          final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionPrefixNumber");
          final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionAnswers");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
          final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(_cursor, "transitions");
          final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
          final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalFlow");
          final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "isMySubmission");
          final RequestSubmission _result;
          // moveToFirst returns false when no row matches, and the result is then null, so callers
          // must handle a missing submission.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final RequestForm _tmpRequestForm;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRequestForm)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRequestForm);
            }
            final RequestForm _tmp_1 = __converters.parseRequestForm(_tmp);
            if (_tmp_1 == null) {
              // Same required-field rule as the paging readers: a null parsed form throws instead
              // of returning a partial object.
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
            } else {
              _tmpRequestForm = _tmp_1;
            }
            final int _tmpSubmissionNumber;
            _tmpSubmissionNumber = _cursor.getInt(_cursorIndexOfSubmissionNumber);
            final String _tmpSubmissionPrefix;
            if (_cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
              _tmpSubmissionPrefix = null;
            } else {
              _tmpSubmissionPrefix = _cursor.getString(_cursorIndexOfSubmissionPrefix);
            }
            final String _tmpSubmissionPrefixNumber;
            if (_cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
              _tmpSubmissionPrefixNumber = null;
            } else {
              _tmpSubmissionPrefixNumber = _cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
            }
            final List<SurveyAnswer> _tmpSubmissionAnswers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSubmissionAnswers);
            }
            _tmpSubmissionAnswers = __converters.parseSurveyAnswerList(_tmp_2);
            final WorkflowStatus _tmpStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = RequestDaoImpl.this.decodeStatus(_tmp_3);
            final Date _tmpCreatedAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmp_5 = __converters.longToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_5;
            }
            final Account _tmpAccount;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmp_7 = __converters.parseAccount(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpAccount = _tmp_7;
            }
            final Company _tmpCompany;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmp_9 = __converters.parseCompany(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpCompany = _tmp_9;
            }
            final Account _tmpFilledInByAccount;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfFilledInByAccount);
            }
            _tmpFilledInByAccount = __converters.parseAccount(_tmp_10);
            final Company _tmpFilledInByCompany;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFilledInByCompany);
            }
            _tmpFilledInByCompany = __converters.parseCompany(_tmp_11);
            final List<String> _tmpPermissions;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmp_13 = __converters.parseStringList(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPermissions = _tmp_13;
            }
            final List<WorkflowTransition> _tmpTransitions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfTransitions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfTransitions);
            }
            final List<WorkflowTransition> _tmp_15 = __converters.parseWorkflowTransitionList(_tmp_14);
            if (_tmp_15 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
            } else {
              _tmpTransitions = _tmp_15;
            }
            final boolean _tmpIsAssigned;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsAssigned);
            _tmpIsAssigned = _tmp_16 != 0;
            final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfApprovalFlow)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfApprovalFlow);
            }
            _tmpApprovalFlow = __converters.parseWorkflowSubjectApprovalStepList(_tmp_17);
            final boolean _tmpIsMySubmission;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfIsMySubmission);
            _tmpIsMySubmission = _tmp_18 != 0;
            // Builds the single result with the same nineteen-argument order the paging readers
            // use.
            _result = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, because this query runs
          // exactly once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads just the serviceId column of one submission. It returns null both when the id is absent
   * and when the stored serviceId is NULL, and callers cannot tell those two cases apart.
   */
  @Override
  public Object findServiceIdForSubmission(final String submissionId,
      final Continuation<? super String> $completion) {
    // Selecting one column avoids parsing the JSON columns that a full row would need.
    final String _sql = "SELECT serviceId FROM request_submissions WHERE id = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (submissionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, submissionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            // Index 0 is used directly because the SELECT lists a single column.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Flow of one submission that queries again whenever request_submissions changes, emitting null
   * while no row has the id.
   */
  @Override
  public Flow<RequestSubmission> observeSubmission(final String id) {
    final String _sql = "SELECT * FROM request_submissions WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table array tells Room which table's changes re-run the callable. A write to any row of
    // request_submissions, even a different submission, triggers a new query and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"request_submissions"}, new Callable<RequestSubmission>() {
      @Override
      public RequestSubmission call() throws Exception {
        // Runs with no cancellation signal. The same bound query is reused on every re-run, so it
        // must not be released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(_cursor, "requestForm");
          final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionNumber");
          final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionPrefix");
          final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionPrefixNumber");
          final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionAnswers");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
          final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(_cursor, "transitions");
          final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
          final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalFlow");
          final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "isMySubmission");
          final RequestSubmission _result;
          // The SQL has no LIMIT, but moveToFirst reads only the first matching row.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final RequestForm _tmpRequestForm;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRequestForm)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRequestForm);
            }
            final RequestForm _tmp_1 = __converters.parseRequestForm(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
            } else {
              _tmpRequestForm = _tmp_1;
            }
            final int _tmpSubmissionNumber;
            _tmpSubmissionNumber = _cursor.getInt(_cursorIndexOfSubmissionNumber);
            final String _tmpSubmissionPrefix;
            if (_cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
              _tmpSubmissionPrefix = null;
            } else {
              _tmpSubmissionPrefix = _cursor.getString(_cursorIndexOfSubmissionPrefix);
            }
            final String _tmpSubmissionPrefixNumber;
            if (_cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
              _tmpSubmissionPrefixNumber = null;
            } else {
              _tmpSubmissionPrefixNumber = _cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
            }
            final List<SurveyAnswer> _tmpSubmissionAnswers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSubmissionAnswers);
            }
            _tmpSubmissionAnswers = __converters.parseSurveyAnswerList(_tmp_2);
            final WorkflowStatus _tmpStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = RequestDaoImpl.this.decodeStatus(_tmp_3);
            final Date _tmpCreatedAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmp_5 = __converters.longToDate(_tmp_4);
            // createdAt is required here as well: a null Date throws inside the flow's query.
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_5;
            }
            final Account _tmpAccount;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmp_7 = __converters.parseAccount(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpAccount = _tmp_7;
            }
            final Company _tmpCompany;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmp_9 = __converters.parseCompany(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpCompany = _tmp_9;
            }
            final Account _tmpFilledInByAccount;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfFilledInByAccount);
            }
            _tmpFilledInByAccount = __converters.parseAccount(_tmp_10);
            final Company _tmpFilledInByCompany;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFilledInByCompany);
            }
            _tmpFilledInByCompany = __converters.parseCompany(_tmp_11);
            final List<String> _tmpPermissions;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmp_13 = __converters.parseStringList(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPermissions = _tmp_13;
            }
            final List<WorkflowTransition> _tmpTransitions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfTransitions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfTransitions);
            }
            final List<WorkflowTransition> _tmp_15 = __converters.parseWorkflowTransitionList(_tmp_14);
            if (_tmp_15 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
            } else {
              _tmpTransitions = _tmp_15;
            }
            final boolean _tmpIsAssigned;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsAssigned);
            _tmpIsAssigned = _tmp_16 != 0;
            final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfApprovalFlow)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfApprovalFlow);
            }
            _tmpApprovalFlow = __converters.parseWorkflowSubjectApprovalStepList(_tmp_17);
            final boolean _tmpIsMySubmission;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfIsMySubmission);
            _tmpIsMySubmission = _tmp_18 != 0;
            // Same nineteen-argument constructor call as the one-shot lookup.
            _result = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays bound for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage collected, since every
        // re-run of call uses the same bound statement.
        _statement.release();
      }
    });
  }

  /**
   * Flow of one form by id, re-run on every change to request_forms and emitting null while the id
   * is absent.
   */
  @Override
  public Flow<RequestForm> observeForm(final String id) {
    final String _sql = "SELECT * FROM request_forms WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Only request_forms is observed, so changes to submissions do not re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"request_forms"}, new Callable<RequestForm>() {
      @Override
      public RequestForm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfPolicies = CursorUtil.getColumnIndexOrThrow(_cursor, "policies");
          final int _cursorIndexOfIsApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalRequired");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final RequestForm _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final File _tmpCoverImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            // The cover image is required: a null parse result throws IllegalStateException inside
            // the flow.
            final File _tmp_1 = __converters.parseFile(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.File, but it was null.");
            } else {
              _tmpCoverImage = _tmp_1;
            }
            final List<SurveyQuestion> _tmpQuestions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuestions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuestions);
            }
            // Questions may be null and pass through unchecked, while policies and permissions
            // below must parse to non-null lists.
            _tmpQuestions = __converters.parseSurveyQuestionList(_tmp_2);
            final List<String> _tmpPolicies;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPolicies)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPolicies);
            }
            final List<String> _tmp_4 = __converters.parseStringList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPolicies = _tmp_4;
            }
            final boolean _tmpIsApprovalRequired;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsApprovalRequired);
            _tmpIsApprovalRequired = _tmp_5 != 0;
            final List<String> _tmpPermissions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmp_7 = __converters.parseStringList(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPermissions = _tmp_7;
            }
            // The twelve arguments follow the request_forms column order, which must match
            // RequestForm's constructor.
            _result = new RequestForm(_tmpId,_tmpServiceId,_tmpCommunityId,_tmpName,_tmpSummary,_tmpDescription,_tmpIcon,_tmpCoverImage,_tmpQuestions,_tmpPolicies,_tmpIsApprovalRequired,_tmpPermissions);
          } else {
            _result = null;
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
   * LiveData list of a service's forms, recomputed when request_forms changes.
   */
  @Override
  public LiveData<List<RequestForm>> observeForms(final String serviceId) {
    final String _sql = "SELECT * FROM request_forms WHERE serviceId = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // createLiveData registers for request_forms invalidations, and inTransaction is false, so
    // each recomputation reads without opening a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"request_forms"}, false, new Callable<List<RequestForm>>() {
      @Override
      public List<RequestForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfPolicies = CursorUtil.getColumnIndexOrThrow(_cursor, "policies");
          final int _cursorIndexOfIsApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalRequired");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          // When no forms match, the result is an empty list rather than null.
          final List<RequestForm> _result = new ArrayList<RequestForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RequestForm _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final File _tmpCoverImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            // One form with an unparseable or NULL cover image makes the whole list computation
            // throw, not just skip that form.
            final File _tmp_1 = __converters.parseFile(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.File, but it was null.");
            } else {
              _tmpCoverImage = _tmp_1;
            }
            final List<SurveyQuestion> _tmpQuestions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuestions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuestions);
            }
            _tmpQuestions = __converters.parseSurveyQuestionList(_tmp_2);
            final List<String> _tmpPolicies;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPolicies)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPolicies);
            }
            final List<String> _tmp_4 = __converters.parseStringList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPolicies = _tmp_4;
            }
            final boolean _tmpIsApprovalRequired;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsApprovalRequired);
            _tmpIsApprovalRequired = _tmp_5 != 0;
            final List<String> _tmpPermissions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmp_7 = __converters.parseStringList(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPermissions = _tmp_7;
            }
            // Built with the same twelve-argument order as observeForm.
            _item = new RequestForm(_tmpId,_tmpServiceId,_tmpCommunityId,_tmpName,_tmpSummary,_tmpDescription,_tmpIcon,_tmpCoverImage,_tmpQuestions,_tmpPolicies,_tmpIsApprovalRequired,_tmpPermissions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only on garbage collection, because the LiveData re-runs the same
        // bound statement for each change.
        _statement.release();
      }
    });
  }

  /**
   * Pages a service's submissions with the given flag, newest first, capped at limit rows. For
   * example, with 8 matching rows and limit 5, only the 5 most recent are ever available to page
   * through.
   */
  @Override
  public PagingSource<Integer, RequestSubmission> pagingSubmissionsWithLimit(final String serviceId,
      final boolean isMySubmission, final int limit) {
    // DESC on the numeric createdAt puts the newest first, the reverse of the other two ordered
    // paging queries.
    final String _sql = "SELECT * FROM request_submissions WHERE serviceId = ? AND isMySubmission = ? ORDER BY createdAt DESC LIMIT ?";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    final int _tmp = isMySubmission ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // The limit is bound as a number. A limit of 0 matches no rows, and SQLite treats a negative
    // LIMIT as no upper bound.
    _statement.bindLong(_argIndex, limit);
    // Same paging source and row mapping as the other paging methods.
    return new WatchedLimitOffsetPagingSource<RequestSubmission>(_statement, __db, "request_submissions") {
      @Override
      protected List<RequestSubmission> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(cursor, "requestForm");
        final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionNumber");
        final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefix");
        final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefixNumber");
        final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "submissionAnswers");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
        final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
        final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
        final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(cursor, "approvalFlow");
        final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(cursor, "isMySubmission");
        final List<RequestSubmission> _result = new ArrayList<RequestSubmission>(cursor.getCount());
        while (cursor.moveToNext()) {
          final RequestSubmission _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          final RequestForm _tmpRequestForm;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfRequestForm)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfRequestForm);
          }
          // A null parsed form fails the page with IllegalStateException.
          final RequestForm _tmp_2 = __converters.parseRequestForm(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
          } else {
            _tmpRequestForm = _tmp_2;
          }
          final int _tmpSubmissionNumber;
          _tmpSubmissionNumber = cursor.getInt(_cursorIndexOfSubmissionNumber);
          final String _tmpSubmissionPrefix;
          if (cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
            _tmpSubmissionPrefix = null;
          } else {
            _tmpSubmissionPrefix = cursor.getString(_cursorIndexOfSubmissionPrefix);
          }
          final String _tmpSubmissionPrefixNumber;
          if (cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
            _tmpSubmissionPrefixNumber = null;
          } else {
            _tmpSubmissionPrefixNumber = cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
          }
          final List<SurveyAnswer> _tmpSubmissionAnswers;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfSubmissionAnswers);
          }
          _tmpSubmissionAnswers = __converters.parseSurveyAnswerList(_tmp_3);
          final WorkflowStatus _tmpStatus;
          final String _tmp_4;
          _tmp_4 = cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = RequestDaoImpl.this.decodeStatus(_tmp_4);
          final Date _tmpCreatedAt;
          final Long _tmp_5;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmp_6 = __converters.longToDate(_tmp_5);
          if (_tmp_6 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpCreatedAt = _tmp_6;
          }
          final Account _tmpAccount;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfAccount);
          }
          final Account _tmp_8 = __converters.parseAccount(_tmp_7);
          if (_tmp_8 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          } else {
            _tmpAccount = _tmp_8;
          }
          final Company _tmpCompany;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfCompany);
          }
          final Company _tmp_10 = __converters.parseCompany(_tmp_9);
          if (_tmp_10 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpCompany = _tmp_10;
          }
          final Account _tmpFilledInByAccount;
          final String _tmp_11;
          if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getString(_cursorIndexOfFilledInByAccount);
          }
          _tmpFilledInByAccount = __converters.parseAccount(_tmp_11);
          final Company _tmpFilledInByCompany;
          final String _tmp_12;
          if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = cursor.getString(_cursorIndexOfFilledInByCompany);
          }
          _tmpFilledInByCompany = __converters.parseCompany(_tmp_12);
          final List<String> _tmpPermissions;
          final String _tmp_13;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = cursor.getString(_cursorIndexOfPermissions);
          }
          final List<String> _tmp_14 = __converters.parseStringList(_tmp_13);
          if (_tmp_14 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          } else {
            _tmpPermissions = _tmp_14;
          }
          final List<WorkflowTransition> _tmpTransitions;
          final String _tmp_15;
          if (cursor.isNull(_cursorIndexOfTransitions)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = cursor.getString(_cursorIndexOfTransitions);
          }
          final List<WorkflowTransition> _tmp_16 = __converters.parseWorkflowTransitionList(_tmp_15);
          if (_tmp_16 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
          } else {
            _tmpTransitions = _tmp_16;
          }
          final boolean _tmpIsAssigned;
          final int _tmp_17;
          _tmp_17 = cursor.getInt(_cursorIndexOfIsAssigned);
          _tmpIsAssigned = _tmp_17 != 0;
          final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
          final String _tmp_18;
          if (cursor.isNull(_cursorIndexOfApprovalFlow)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = cursor.getString(_cursorIndexOfApprovalFlow);
          }
          _tmpApprovalFlow = __converters.parseWorkflowSubjectApprovalStepList(_tmp_18);
          final boolean _tmpIsMySubmission;
          final int _tmp_19;
          _tmp_19 = cursor.getInt(_cursorIndexOfIsMySubmission);
          _tmpIsMySubmission = _tmp_19 != 0;
          // Same nineteen-argument constructor call in column order.
          _item = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Maps each WorkflowStatus to its exact constant name, for example IN_PROGRESS to "IN_PROGRESS".
   * A null status returns null, though every caller here already binds NULL before reaching this
   * method.
   */
  private String encodeStatus(final WorkflowStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case APPROVED: return "APPROVED";
      case DECLINED: return "DECLINED";
      case PENDING: return "PENDING";
      case CANCELLED: return "CANCELLED";
      case USER_INPUT: return "USER_INPUT";
      case OPEN: return "OPEN";
      case IN_PROGRESS: return "IN_PROGRESS";
      case RESOLVED: return "RESOLVED";
      case NONE: return "NONE";
      case CLOSED: return "CLOSED";
      // Reached only by a WorkflowStatus constant absent from this list. Because it throws, a new
      // status can be stored only after it is added here and to decodeStatus.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of encodeStatus, matching text exactly and case-sensitively. "PENDING" gives
   * WorkflowStatus.PENDING, and null gives null.
   */
  private WorkflowStatus decodeStatus(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "APPROVED": return WorkflowStatus.APPROVED;
      case "DECLINED": return WorkflowStatus.DECLINED;
      case "PENDING": return WorkflowStatus.PENDING;
      case "CANCELLED": return WorkflowStatus.CANCELLED;
      case "USER_INPUT": return WorkflowStatus.USER_INPUT;
      case "OPEN": return WorkflowStatus.OPEN;
      case "IN_PROGRESS": return WorkflowStatus.IN_PROGRESS;
      case "RESOLVED": return WorkflowStatus.RESOLVED;
      case "NONE": return WorkflowStatus.NONE;
      case "CLOSED": return WorkflowStatus.CLOSED;
      // Any other stored text, including a different letter case or surrounding spaces, throws
      // IllegalArgumentException and fails the read that hit the row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
