/*
 * Stores and reads environment rows in Room's `environments` table and exposes them as coroutine
 * Flows and suspend calls. Writes go through one insertion adapter that turns each Environment
 * into a row, storing community and company as converted text and isActive as 0 or 1. The observe
 * methods turn rows back into Environment or CommunityEntity objects. Each Flow re-runs its query
 * when a table it names changes. `updateEnvironment` and `replaceEnvironments` run the base
 * class's logic inside one Room transaction, so their steps commit or roll back together.
 */
package app.messages;

import androidx.room.RoomDatabaseKt;
import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.CommunityEntity;
import com.ixretec.ixretec.api.model.Environment;
import com.ixretec.ixretec.api.model.FullCompany;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of EnvironmentEventDao. environments keeps communityId in community_id and isActive in
 * selected; community_table keeps a community under its id (kizasId).
 */
public final class EnvironmentEventDaoImpl extends EnvironmentEventDao {
  /**
   * Database that owns every query, statement and transaction in this DAO; the adapters built in
   * the constructor are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Converter shared by the insert binding and every row read, so the text written to the
   * community and company columns is read back by the matching parse call.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * Reusable insert for Environment rows, created once in the constructor and shared by both
   * insert methods.
   */
  private final EntityInsertionAdapter<Environment> __insertionAdapterOfEnvironment;

  /**
   * Shared, reusable DELETE statement; each use must acquire it and then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearEnvironments;

  public EnvironmentEventDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing key is deleted and replaced
    // rather than failing. Re-inserting an environment with the same id overwrites its columns.
    this.__insertionAdapterOfEnvironment = new EntityInsertionAdapter<Environment>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `environments` (`id`,`community_id`,`companyId`,`community`,`company`,`selected`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Environment entity) {
        // The six placeholders are bound in the order of the column list above; a null String
        // field is stored as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCommunityId());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCompanyId());
        }
        // Community and company objects are stored as converted text. If the converter yields
        // null, the column is stored as NULL.
        final String _tmp = converters.communityEntityToJson(entity.getCommunity());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // The boolean is stored as 1 or 0 in `selected`, which the queries below test with
        // `selected IS 1`.
        final int _tmp_2 = entity.isActive() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
      }
    };
    // Clears the whole environments table; it has no placeholders, so nothing is bound before it
    // runs.
    this.__preparedStmtOfClearEnvironments = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM environments";
        return _query;
      }
    };
  }

  @Override
  public Flow<CommunityEntity> observeCurrentCommunity() {
    // `IS` is SQLite's null-aware equality, so an environment whose community_id is NULL would
    // also join a community row whose kizasId is NULL. LIMIT 1 keeps one row even if several
    // environments are selected.
    final String _sql = "SELECT community_table.* FROM community_table INNER JOIN environments ON community_table.kizasId IS environments.community_id WHERE environments.selected IS 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The Flow re-runs the callable whenever `community_table` or `environments` is invalidated,
    // for example after an insert or a clear. The `false` argument means the read does not run
    // inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"community_table", "environments"}, new Callable<CommunityEntity>() {
      @Override
      public CommunityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the `community` column of the joined row is read; the lookup throws if the result
          // has no such column.
          final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
          final CommunityEntity _result;
          // With no matching row, the Flow emits null instead of throwing.
          if (_cursor.moveToFirst()) {
            final CommunityEntity _item;
            final String _tmpCommunity_json;
            if (_cursor.isNull(_cursorIndexOfCommunity)) {
              _tmpCommunity_json = null;
            } else {
              _tmpCommunity_json = _cursor.getString(_cursorIndexOfCommunity);
            }
            _item = converters.parseCommunityEntity(_tmpCommunity_json);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is released only when this callable is garbage collected, because
      // the Flow may re-run the query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<CommunityEntity> observeCommunityById(final String communityId) {
    // The join means a community is found only if some environment refers to it. Because the match
    // uses `IS ?`, a null communityId matches community rows whose kizasId is NULL, rather than
    // matching nothing.
    final String _sql = "SELECT community_table.* FROM community_table INNER JOIN environments ON community_table.kizasId IS environments.community_id WHERE community_table.kizasId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    // The argument is bound once, when the Flow is created, and that value is reused for every
    // re-run.
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // This Flow watches both joined tables, so selecting or removing an environment also
    // re-queries it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"community_table", "environments"}, new Callable<CommunityEntity>() {
      @Override
      public CommunityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
          final CommunityEntity _result;
          if (_cursor.moveToFirst()) {
            final CommunityEntity _item;
            final String _tmpCommunity_json;
            if (_cursor.isNull(_cursorIndexOfCommunity)) {
              _tmpCommunity_json = null;
            } else {
              _tmpCommunity_json = _cursor.getString(_cursorIndexOfCommunity);
            }
            _item = converters.parseCommunityEntity(_tmpCommunity_json);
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

  @Override
  public Flow<Environment> observeCurrentEnvironment() {
    // There is no LIMIT here; if several rows have selected = 1, only the first row the cursor
    // returns is emitted, and none emits null.
    final String _sql = "SELECT environments.* FROM environments WHERE selected IS 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"environments"}, new Callable<Environment>() {
      @Override
      public Environment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the row is read, because
          // `environments.*` does not fix their order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunity_id = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final Environment _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunity_id)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunity_id);
            }
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final CommunityEntity _tmpCommunity;
            final String _tmpCommunity_json;
            if (_cursor.isNull(_cursorIndexOfCommunity)) {
              _tmpCommunity_json = null;
            } else {
              _tmpCommunity_json = _cursor.getString(_cursorIndexOfCommunity);
            }
            _tmpCommunity = converters.parseCommunityEntity(_tmpCommunity_json);
            final FullCompany _tmpCompany;
            final String _tmpCompany_json;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany_json = null;
            } else {
              _tmpCompany_json = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = converters.parseFullCompany(_tmpCompany_json);
            final boolean _tmpIsActive;
            // Any non-zero value in `selected` reads as active, matching the 1/0 written by the
            // insertion adapter.
            _tmpIsActive = _cursor.getInt(_cursorIndexOfSelected) != 0;
            // Arguments follow the constructor order id, communityId, companyId, community,
            // company, isActive.
            final Environment _item = new Environment(_tmpId, _tmpCommunityId, _tmpCompanyId, _tmpCommunity, _tmpCompany, _tmpIsActive);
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

  @Override
  public Flow<List<Environment>> observeEnvironmentList() {
    // Every environment is returned, unfiltered and with no ORDER BY, so the list order is
    // whatever SQLite returns.
    final String _sql = "SELECT environments.* FROM environments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"environments"}, new Callable<List<Environment>>() {
      @Override
      public List<Environment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunity_id = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<Environment> _result = new ArrayList<Environment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunity_id)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunity_id);
            }
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final CommunityEntity _tmpCommunity;
            final String _tmpCommunity_json;
            if (_cursor.isNull(_cursorIndexOfCommunity)) {
              _tmpCommunity_json = null;
            } else {
              _tmpCommunity_json = _cursor.getString(_cursorIndexOfCommunity);
            }
            _tmpCommunity = converters.parseCommunityEntity(_tmpCommunity_json);
            final FullCompany _tmpCompany;
            final String _tmpCompany_json;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany_json = null;
            } else {
              _tmpCompany_json = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = converters.parseFullCompany(_tmpCompany_json);
            final boolean _tmpIsActive;
            _tmpIsActive = _cursor.getInt(_cursorIndexOfSelected) != 0;
            final Environment _item = new Environment(_tmpId, _tmpCommunityId, _tmpCompanyId, _tmpCommunity, _tmpCompany, _tmpIsActive);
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
  public Object insertEnvironments(final List<Environment> environments, final Continuation<? super Unit> $completion) {
    // The `true` argument runs the work on Room's transaction executor, and the explicit
    // transaction makes the whole list insert atomic: if one row fails, none are kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEnvironment.insert(environments);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertEnvironment(final Environment environment, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the same INSERT OR REPLACE adapter as the list version, so an existing id is
          // overwritten.
          __insertionAdapterOfEnvironment.insert(environment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateEnvironment(final Environment oldEnvironment, final Environment newEnvironment, final Continuation<? super Unit> $completion) {
    // Runs the base class's updateEnvironment inside a suspending Room transaction, so every
    // database call it makes commits together or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EnvironmentEventDaoImpl.super.updateEnvironment(oldEnvironment, newEnvironment, __cont), $completion);
  }

  @Override
  public Object clearEnvironments(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken from its pool before the transaction starts and, through
        // the finally block, is always handed back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEnvironments.acquire();

        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEnvironments.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object replaceEnvironments(final List<Environment> environments, final Continuation<? super Unit> $completion) {
    // Wraps the base class's replaceEnvironments in one transaction, so observers of
    // `environments` see the table before or after the replace, never a half-done state.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EnvironmentEventDaoImpl.super.replaceEnvironments(environments, __cont), $completion);
  }

  /**
   * Returns an empty list, so no converter classes are declared as required for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
