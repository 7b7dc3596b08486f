package app.messages;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import o2.h_2;
import o2.m_2;

import r2.b_2;

import t2.k_2;

/**
 * Keeps one paging key per list type in remote_keys. nextKey may be null, and it is read back as a
 * null Integer.
 */
public final class RemoteKeyDaoImpl implements RemoteKeysDao {
  private final RoomDatabase __db;

  private final h_2<RemoteKeys> __insertionAdapterOfRemoteKeys;

  private final o2.n_2 __preparedStmtOfDeleteRemoteKeys;

  public RemoteKeyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteKeys = new h_2<RemoteKeys>(__db) {
      @Override
      public String d() {
        // OR REPLACE: a row that conflicts with a stored one replaces it, so storing a list type
        // again overwrites its old nextKey.
        return "INSERT OR REPLACE INTO `remote_keys` (`listType`,`nextKey`) VALUES (?,?)";
      }

      @Override
      public void g(k_2 stmt, RemoteKeys value) {
        if (value.getListType() == null) {
          stmt.I0(1);
        } else {
          stmt.l0(1, value.getListType());
        }
        if (value.getNextKey() == null) {
          stmt.I0(2);
        } else {
          stmt.t0(2, value.getNextKey());
        }
      }
    };
    this.__preparedStmtOfDeleteRemoteKeys = new o2.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM remote_keys WHERE listType = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertRemoteKey(final RemoteKeys remoteKeys,
      Uf.d_2<? super Pf.F_2> $completion) {
    return o2.f_2.c(__db, true, new Callable<Pf.F_2>() {
      @Override
      public Pf.F_2 call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteKeys.i(remoteKeys);
          __db.setTransactionSuccessful();
          return Pf.F_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRemoteKeys(final String listType, Uf.d_2<? super Pf.F_2> $completion) {
    return o2.f_2.c(__db, true, new Callable<Pf.F_2>() {
      @Override
      public Pf.F_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfDeleteRemoteKeys.a();
        // listType is bound before the transaction starts. The statement goes to f() in the
        // finally block, after endTransaction, whether or not the delete succeeds.
        int _argIndex = 1;
        if (listType == null) {
          _stmt.I0(_argIndex);
        } else {
          _stmt.l0(_argIndex, listType);
        }
        __db.beginTransaction();
        try {
          _stmt.r();
          __db.setTransactionSuccessful();
          return Pf.F_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRemoteKeys.f(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRemoteKey(final String listType, Uf.d_2<? super RemoteKeys> $completion) {
    final String _sql = "SELECT * FROM remote_keys WHERE listType = ?";
    final m_2 _statement = m_2.d(_sql, 1);
    int _argIndex = 1;
    if (listType == null) {
      _statement.I0(_argIndex);
    } else {
      _statement.l0(_argIndex, listType);
    }
    final CancellationSignal _cancellationSignal = r2.c_2.a();
    return o2.f_2.b(__db, false, _cancellationSignal, new Callable<RemoteKeys>() {
      @Override
      public RemoteKeys call() throws Exception {
        final Cursor _cursor = r2.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListType = b_2.d(_cursor, "listType");
          final int _cursorIndexOfNextKey = b_2.d(_cursor, "nextKey");
          final RemoteKeys _result;
          // Only the first row is read. When no row has this listType, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpListType;
            if (_cursor.isNull(_cursorIndexOfListType)) {
              _tmpListType = null;
            } else {
              _tmpListType = _cursor.getString(_cursorIndexOfListType);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            _result = new RemoteKeys(_tmpListType,_tmpNextKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so the statement goes to s() right after that run. The
          // observed queries, by contrast, keep their statement for repeated runs.
          _statement.s();
        }
      }
    }, $completion);
  }
}
