/*
 * Implements SignupRequestDao over the signuprequest table. The constructor prepares three
 * reusable statements: an INSERT OR REPLACE adapter, an UPDATE keyed by id, and a delete of every
 * row. The blocking write methods wrap these statements in a transaction. The suspending insert
 * runs through CoroutinesRoom. Dates, statuses, companies and accounts are turned into column
 * values by one JsonConverter on write and parsed back by the same converter on read.
 * observeSignupRequests gives a LiveData that reruns its query whenever the table changes, while
 * getSignupRequest loads a single row once.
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

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.SignupRequest;
import com.ixretec.ixretec.api.model.SignupRequestStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of SignupRequestDao. The signuprequest table keeps createdAt in its "created" column.
 */
public final class SignupRequestDaoImpl extends SignupRequestDao {
  /**
   * Every statement runs against this database, and every transaction is begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * The bind code and the row-reading code share this one converter, so a value written by it is
   * later parsed back by its counterpart method.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * With INSERT OR REPLACE, a row that conflicts with an existing one replaces it instead of
   * making the insert fail.
   */
  private final EntityInsertionAdapter<SignupRequest> __insertionAdapterOfSignupRequest;

  private final EntityDeletionOrUpdateAdapter<SignupRequest> __updateAdapterOfSignupRequest;

  /**
   * Shared statement for clear; it is acquired before each use and released after it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SignupRequestDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The bind indices 1 to 6 follow the column order written in createQuery, so a column added
    // there needs a bind at the matching position.
    this.__insertionAdapterOfSignupRequest = new EntityInsertionAdapter<SignupRequest>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `signuprequest` (`id`,`created`,`status`,`toCompany`,`toCommunity`,`account`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SignupRequest entity) {
        // A null id binds SQL NULL rather than throwing; each later column follows the same null
        // rule.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // createdAt is stored as a number in the created column. When the converter gives null,
        // the column is left NULL.
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final String _tmp_1 = converters.signupRequestStatusString(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // toCompany and toCommunity both pass through companyToJson, so both columns hold the same
        // format and both are read back with parseCompany.
        final String _tmp_2 = converters.companyToJson(entity.getToCompany());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = converters.companyToJson(entity.getToCommunity());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4 = converters.accountToJson(entity.getAccount());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
      }
    };
    // OR ABORT makes a constraint violation abort this one statement. The WHERE clause picks the
    // row by id.
    this.__updateAdapterOfSignupRequest = new EntityDeletionOrUpdateAdapter<SignupRequest>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `signuprequest` SET `id` = ?,`created` = ?,`status` = ?,`toCompany` = ?,`toCommunity` = ?,`account` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SignupRequest entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final String _tmp_1 = converters.signupRequestStatusString(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = converters.companyToJson(entity.getToCompany());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = converters.companyToJson(entity.getToCommunity());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4 = converters.accountToJson(entity.getAccount());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        // The seventh placeholder fills WHERE id. Because SET id receives the same value, an
        // update never changes a row's key. With a null id, WHERE id = NULL is never true in SQL,
        // so no row is updated.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    };
    // The DELETE has no WHERE clause, so it removes every signup request.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM signuprequest";
        return _query;
      }
    };
  }

  /**
   * If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
   * the write back.
   */
  @Override
  public void insert(final SignupRequest obj) {
    // Checks that this blocking call is not made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignupRequest.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All the given objects are written in one transaction, so either every row is stored or none
   * is.
   */
  @Override
  public void insertVararg(final SignupRequest... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignupRequest.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle updates only rows whose id already exists. An object with no matching row changes
   * nothing and is not inserted.
   */
  @Override
  public void update(final SignupRequest obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSignupRequest.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes into one transaction, which gives the same all-or-nothing result as
   * insertVararg.
   */
  @Override
  public void insertAll(final List<? extends SignupRequest> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignupRequest.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited replaceAll inside one transaction, so everything it writes commits together
   * or is rolled back if it throws.
   */
  @Override
  public void replaceAll(final List<? extends SignupRequest> obj) {
    __db.beginTransaction();
    try {
      super.replaceAll(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * CoroutinesRoom.execute suspends the caller and runs the callable off the caller's thread. The
   * true flag asks for a transaction context, and $completion resumes the caller with Unit.
   */
  @Override
  public Object insertSuspend(final SignupRequest[] obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The callable still opens its own transaction, so the whole array is stored atomically.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSignupRequest.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The statement is acquired before the transaction and released in finally after endTransaction,
   * so it goes back to the shared statement even when the delete fails.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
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
   * Newest requests come first by the created column. The LiveData reruns the callable each time
   * Room marks signuprequest as changed while it is observed.
   */
  @Override
  public LiveData<List<SignupRequest>> observeSignupRequests() {
    final String _sql = "SELECT * FROM signuprequest ORDER BY created DESC";
    // This query object is reused on every rerun, so it is released only in finalize and not after
    // each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return __db.getInvalidationTracker().createLiveData(new String[] {"signuprequest"}, false, new Callable<List<SignupRequest>>() {
      @Override
      public List<SignupRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are found by name and throw if a name is missing, so SELECT * must keep
          // returning these six columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfToCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "toCompany");
          final int _cursorIndexOfToCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "toCommunity");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          // The list is presized to the cursor's row count; an empty table gives an empty list,
          // not null.
          final List<SignupRequest> _result = new ArrayList<SignupRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            // A NULL column becomes a null field. For the converted columns the converter itself
            // receives the null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_long;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreatedAt_long = null;
            } else {
              _tmpCreatedAt_long = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreatedAt = converters.longToDate(_tmpCreatedAt_long);
            final SignupRequestStatus _tmpStatus;
            final String _tmpStatus_json;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus_json = null;
            } else {
              _tmpStatus_json = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = converters.parseSignupRequestStatus(_tmpStatus_json);
            final Company _tmpToCompany;
            final String _tmpToCompany_json;
            if (_cursor.isNull(_cursorIndexOfToCompany)) {
              _tmpToCompany_json = null;
            } else {
              _tmpToCompany_json = _cursor.getString(_cursorIndexOfToCompany);
            }
            _tmpToCompany = converters.parseCompany(_tmpToCompany_json);
            final Company _tmpToCommunity;
            final String _tmpToCommunity_json;
            if (_cursor.isNull(_cursorIndexOfToCommunity)) {
              _tmpToCommunity_json = null;
            } else {
              _tmpToCommunity_json = _cursor.getString(_cursorIndexOfToCommunity);
            }
            _tmpToCommunity = converters.parseCompany(_tmpToCommunity_json);
            final Account _tmpAccount;
            final String _tmpAccount_json;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount_json = null;
            } else {
              _tmpAccount_json = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = converters.parseAccount(_tmpAccount_json);
            // The constructor arguments follow SignupRequest's parameter order: id, createdAt,
            // status, toCompany, toCommunity, account.
            final SignupRequest _item = new SignupRequest(_tmpId, _tmpCreatedAt, _tmpStatus, _tmpToCompany, _tmpToCommunity, _tmpAccount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // When the LiveData's callable is garbage collected, finalize hands the reusable query back
      // to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A null id binds NULL, and id = NULL matches no row, so the call completes with null.
   */
  @Override
  public Object getSignupRequest(final String id, final Continuation<? super SignupRequest> $completion) {
    final String _sql = "SELECT * FROM signuprequest WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This signal lets a cancelled coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SignupRequest>() {
      @Override
      public SignupRequest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfToCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "toCompany");
          final int _cursorIndexOfToCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "toCommunity");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final SignupRequest _result;
          // Only the first matching row is read. With no match, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_long;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreatedAt_long = null;
            } else {
              _tmpCreatedAt_long = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreatedAt = converters.longToDate(_tmpCreatedAt_long);
            final SignupRequestStatus _tmpStatus;
            final String _tmpStatus_json;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus_json = null;
            } else {
              _tmpStatus_json = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = converters.parseSignupRequestStatus(_tmpStatus_json);
            final Company _tmpToCompany;
            final String _tmpToCompany_json;
            if (_cursor.isNull(_cursorIndexOfToCompany)) {
              _tmpToCompany_json = null;
            } else {
              _tmpToCompany_json = _cursor.getString(_cursorIndexOfToCompany);
            }
            _tmpToCompany = converters.parseCompany(_tmpToCompany_json);
            final Company _tmpToCommunity;
            final String _tmpToCommunity_json;
            if (_cursor.isNull(_cursorIndexOfToCommunity)) {
              _tmpToCommunity_json = null;
            } else {
              _tmpToCommunity_json = _cursor.getString(_cursorIndexOfToCommunity);
            }
            _tmpToCommunity = converters.parseCompany(_tmpToCommunity_json);
            final Account _tmpAccount;
            final String _tmpAccount_json;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount_json = null;
            } else {
              _tmpAccount_json = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = converters.parseAccount(_tmpAccount_json);
            final SignupRequest _item = new SignupRequest(_tmpId, _tmpCreatedAt, _tmpStatus, _tmpToCompany, _tmpToCommunity, _tmpAccount);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot query, so it is released right after the read, unlike the LiveData
          // query.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Room supplies no type converters to this DAO; all conversions go through the converters field
   * created in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
