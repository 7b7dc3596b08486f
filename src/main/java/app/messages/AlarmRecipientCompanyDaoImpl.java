/*
 * Keeps alarm recipient companies in the alarm_recipient_companies table and serves them back as
 * LiveData lists or as a Flow of the row count. Every insert goes through one INSERT OR REPLACE
 * adapter, which writes app users as JSON text through JsonConverter and the two flags as 0 or 1.
 * The reads undo that mapping row by row. Deletes reuse shared prepared statements that are
 * acquired per call and released afterward. Each write runs in its own transaction, and the
 * replace methods wrap the base class's body in a single transaction so that body commits or rolls
 * back as a whole.
 */
package app.messages;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.AlarmRecipientCompany;
import com.ixretec.ixretec.api.model.AppUsers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of AlarmRecipientCompanyDao.
 */
public final class AlarmRecipientCompanyDaoImpl extends AlarmRecipientCompanyDao {
  private final RoomDatabase __db;

  /**
   * This converter turns the appUsers column to JSON and back, both on insert and on every read.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * This adapter is shared by insertCompany and insertCompanies, which bind each entity through
   * the same six-column statement.
   */
  private final EntityInsertionAdapter<AlarmRecipientCompany> __insertionAdapterOfAlarmRecipientCompany;

  /**
   * clearCompanies and clearCompanyList both use this statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCompanies;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCompany;

  public AlarmRecipientCompanyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmRecipientCompany = new EntityInsertionAdapter<AlarmRecipientCompany>(__db) {
      @Override
      protected String createQuery() {
        // If a row clashes with an existing key, it replaces that row instead of failing, so
        // inserting the same company twice leaves the second copy. The six placeholders are filled
        // in this column order by bind below.
        return "INSERT OR REPLACE INTO `alarm_recipient_companies` (`companyId`,`name`,`appUsers`,`default`,`personal`,`createdOn`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final AlarmRecipientCompany entity) {
        if (entity.getCompanyId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCompanyId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // If the converter gives null, the column stores NULL, and the read passes that null
        // straight back to parseAppUsers.
        final String _tmp = converters.appUsersToJson(entity.getAppUsers());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The flags are stored as 1 or 0, and on read any nonzero value counts as true.
        final int _tmp_1 = entity.getDefault() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.getPersonal() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        statement.bindLong(6, entity.getCreatedOn());
      }
    };
    this.__preparedStmtOfClearCompanies = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM alarm_recipient_companies";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCompany = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM alarm_recipient_companies WHERE companyId = ?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<AlarmRecipientCompany>> observeCompanies() {
    // Rows come oldest first by createdOn.
    final String _sql = "SELECT * FROM alarm_recipient_companies ORDER BY createdOn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The invalidation tracker re-runs call after each write to alarm_recipient_companies, and the
    // LiveData then delivers the new list. The false argument means the query is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_recipient_companies"}, false, new Callable<List<AlarmRecipientCompany>>() {
      @Override
      public List<AlarmRecipientCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
          final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
          final int _cursorIndexOfPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "personal");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          // An empty table gives an empty list, not null.
          final List<AlarmRecipientCompany> _result = new ArrayList<AlarmRecipientCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final AppUsers _tmpAppUsers;
            final String _tmpAppUsers_json;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmpAppUsers_json = null;
            } else {
              _tmpAppUsers_json = _cursor.getString(_cursorIndexOfAppUsers);
            }
            // A NULL column reaches parseAppUsers as null, and the converter decides what that
            // becomes.
            _tmpAppUsers = converters.parseAppUsers(_tmpAppUsers_json);
            final boolean _tmpDefault;
            _tmpDefault = _cursor.getInt(_cursorIndexOfDefault) != 0;
            final boolean _tmpPersonal;
            _tmpPersonal = _cursor.getInt(_cursorIndexOfPersonal) != 0;
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final AlarmRecipientCompany _item = new AlarmRecipientCompany(_tmpCompanyId, _tmpName, _tmpAppUsers, _tmpDefault, _tmpPersonal, _tmpCreatedOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same pooled query is bound once and re-run on every invalidation, so it goes back to
        // Room's pool only when this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<AlarmRecipientCompany>> observeCompanyList() {
    // Maps rows just like observeCompanies but has no ORDER BY, so SQLite returns them in no
    // guaranteed order.
    final String _sql = "SELECT * FROM alarm_recipient_companies";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_recipient_companies"}, false, new Callable<List<AlarmRecipientCompany>>() {
      @Override
      public List<AlarmRecipientCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
          final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
          final int _cursorIndexOfPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "personal");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final List<AlarmRecipientCompany> _result = new ArrayList<AlarmRecipientCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final AppUsers _tmpAppUsers;
            final String _tmpAppUsers_json;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmpAppUsers_json = null;
            } else {
              _tmpAppUsers_json = _cursor.getString(_cursorIndexOfAppUsers);
            }
            _tmpAppUsers = converters.parseAppUsers(_tmpAppUsers_json);
            final boolean _tmpDefault;
            _tmpDefault = _cursor.getInt(_cursorIndexOfDefault) != 0;
            final boolean _tmpPersonal;
            _tmpPersonal = _cursor.getInt(_cursorIndexOfPersonal) != 0;
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final AlarmRecipientCompany _item = new AlarmRecipientCompany(_tmpCompanyId, _tmpName, _tmpAppUsers, _tmpDefault, _tmpPersonal, _tmpCreatedOn);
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

  @Override
  public void insertCompanies(final List<AlarmRecipientCompany> companies) {
    // Room checks that this blocking call is not made from inside a suspending transaction. The
    // whole list is then inserted in one transaction, so a failure partway through rolls back
    // every row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmRecipientCompany.insert(companies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCompany(final AlarmRecipientCompany company) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmRecipientCompany.insert(company);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceCompanies(final List<AlarmRecipientCompany> companies) {
    // The base class's body runs inside this transaction. If it throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back everything that body wrote.
    __db.beginTransaction();
    try {
      super.replaceCompanies(companies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceCompaniesKeepingOrder(final List<AlarmRecipientCompany> list) {
    // This works the same as replaceCompanies: the base body is atomic under one transaction.
    __db.beginTransaction();
    try {
      super.replaceCompaniesKeepingOrder(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCompanies() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCompanies.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCompanies.release(_stmt);
    }
  }

  @Override
  public void clearCompanyList() {
    __db.assertNotSuspendingTransaction();
    // This runs exactly the same DELETE of every row as clearCompanies.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCompanies.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCompanies.release(_stmt);
    }
  }

  @Override
  public void deleteCompany(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompany.acquire();
    int _argIndex;
    _argIndex = 1;
    // A null id binds NULL, and `companyId = NULL` is never true in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCompany.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AlarmRecipientCompany>> observeCompanyIds() {
    // Only the companyId column is selected.
    final String _sql = "SELECT companyId FROM alarm_recipient_companies";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_recipient_companies"}, false, new Callable<List<AlarmRecipientCompany>>() {
      @Override
      public List<AlarmRecipientCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final List<AlarmRecipientCompany> _result = new ArrayList<AlarmRecipientCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            // Each item carries just the id, with a null name, AppUsers(0), both flags false and
            // createdOn 0, so callers can rely only on companyId.
            final AlarmRecipientCompany _item = new AlarmRecipientCompany(_tmpCompanyId, null, new AppUsers(0), false, false, 0L);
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

  @Override
  public Flow<Integer> countCompanies() {
    final String _sql = "SELECT COUNT(*) FROM alarm_recipient_companies";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The Flow queries again and emits the new count after each change to the table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"alarm_recipient_companies"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {

          final Integer _result;
          // COUNT(*) gives one row even for an empty table, with value 0, so null comes back only
          // if the cursor has no row at all.
          if (_cursor.moveToFirst()) {
            final Integer _item = _cursor.getInt(0);
            _result = _item;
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
   * JsonConverter is created directly in this class, so no converter classes are listed for the
   * database to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
