/*
 * Stores and looks up a nullable integer nextKey for each listType string in a remote_keys table.
 * Inserts replace a conflicting row, and deletes remove the rows for one listType. Both run as
 * suspending calls inside a transaction. getRemoteKey returns the first row for a listType, or
 * null when none exists, and its query can be cancelled with the calling coroutine.
 */
package app.messages;

import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RemoteKeyDaoImpl implements RemoteKeysDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteKeys> __insertionAdapterOfRemoteKeys;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteKeys;

  public RemoteKeyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // When a new row conflicts with a stored one, the stored row is removed and this one is
    // written, so the later nextKey wins.
    this.__insertionAdapterOfRemoteKeys = new EntityInsertionAdapter<RemoteKeys>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `remote_keys` (`listType`,`nextKey`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RemoteKeys value) {
        if (value.getListType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getListType());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(2);
        } else {
          // A null nextKey is stored as SQL NULL rather than 0, and getRemoteKey reads it back as
          // null.
          stmt.bindLong(2, value.getNextKey());
        }
      }
    };
    this.__preparedStmtOfDeleteRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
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
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteKeys.insert(remoteKeys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRemoteKeys(final String listType, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteKeys.acquire();
        // listType is bound before the transaction starts. The statement goes to release() in the
        // finally block, after endTransaction, whether or not the delete succeeds.
        int _argIndex = 1;
        // A null listType binds NULL, and listType = NULL matches no row, so the delete removes
        // nothing.
        if (listType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, listType);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRemoteKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRemoteKey(final String listType, Continuation<? super RemoteKeys> $completion) {
    final String _sql = "SELECT * FROM remote_keys WHERE listType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listType);
    }
    // The signal lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteKeys>() {
      @Override
      public RemoteKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
          final RemoteKeys _result;
          // Only the first matching row is read. No row for the listType gives null.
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
          // This is a one-shot query, so its statement is released after its single run. The
          // observing quicklists queries keep theirs for reruns.
          _statement.release();
        }
      }
    }, $completion);
  }
}
