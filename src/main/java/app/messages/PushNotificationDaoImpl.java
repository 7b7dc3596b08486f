/*
 * Stores push notifications in the p_notifications table and splits them by an isAlarm flag that
 * every delete and query below filters on. The constructor prepares one insert adapter and four
 * reusable delete statements. Each write runs in its own transaction on the RoomDatabase, and each
 * read runs one query and maps its rows into new PushNotification objects. Both reads return rows
 * newest first by createdAt, and createdAt goes through __JsonConverter on the way in and on the
 * way out.
 */
package app.messages;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.PushNotification;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PushNotificationDaoImpl implements PushNotificationDao {
  /**
   * Owns the transactions and pooled statements that every method uses.
   */
  private final RoomDatabase database;

  /**
   * Writes with INSERT OR ABORT, so a row that breaks a constraint makes insert throw and its
   * transaction roll back.
   */
  private final EntityInsertionAdapter<PushNotification> __insertionAdapterOfPushNotification;

  // Not used by any method of the interface.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNonAlarms;

  /**
   * Removes rows with isAlarm = 1; together with __preparedStmtOfDeleteNonAlarms it covers both
   * flag values.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlarms;

  /**
   * Has one placeholder for the chat id and matches alarm rows only.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChatId;

  private final JsonConverter __JsonConverter = new JsonConverter();

  public PushNotificationDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfPushNotification = new EntityInsertionAdapter<PushNotification>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an object whose id is still 0 is written with
        // a NULL id rather than 0; any other id is written as given.
        return "INSERT OR ABORT INTO `p_notifications` (`id`,`createdAt`,`title`,`message`,`chatId`,`isAlarm`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PushNotification value) {
        // id is a primitive, so it is always bound, and 0 is the value nullif replaces.
        stmt.bindLong(1, value.id);
        final Long _tmp = __JsonConverter.dateToLong(value.createdAt);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.message == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.message);
        }
        if (value.chatId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.chatId);
        }
        // isAlarm is a primitive boolean and never NULL: true is stored as 1 and false as 0, which
        // the isAlarm = 1 and isAlarm = 0 filters rely on.
        final int _tmp_1 = value.isAlarm ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM p_notifications";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNonAlarms = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM p_notifications WHERE isAlarm = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlarms = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM p_notifications WHERE isAlarm = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChatId = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Only alarm rows of the chat are removed; a non-alarm row with the same chatId stays.
        final String _query = "DELETE FROM p_notifications WHERE isAlarm = 1 AND chatId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PushNotification pushNotification) {
    // Room throws here if the call comes from inside a suspending coroutine transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfPushNotification.insert(pushNotification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteNonAlarms() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement goes back
    // to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonAlarms.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteNonAlarms.release(_stmt);
    }
  }

  @Override
  public void deleteAlarms() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarms.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAlarms.release(_stmt);
    }
  }

  @Override
  public void deleteByChatId(final String chatId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatId.acquire();
    int _argIndex = 1;
    // A null chatId binds NULL, and since chatId = NULL is never true in SQL, nothing is deleted.
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteByChatId.release(_stmt);
    }
  }

  @Override
  public List<PushNotification> getAlarms() {
    // Newest first; rows with a NULL createdAt come last because SQLite sorts NULL below every
    // value.
    final String _sql = "SELECT * FROM p_notifications WHERE isAlarm = 1 ORDER BY createdAt DESC";
    // Unlike the LiveData queries, this one runs once per call, so it is released in finally
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
      final List<PushNotification> _result = new ArrayList<PushNotification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PushNotification _item;
        _item = new PushNotification();
        // Read with getInt, so the id is held as an int in the object.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.createdAt = __JsonConverter.longToDate(_tmpCreatedAt);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _item.chatId = null;
        } else {
          _item.chatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final int _tmp_1;
        // Any nonzero stored value reads as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarm);
        _item.isAlarm = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushNotification> getNonAlarms() {
    // Rows written by insert hold only 0 or 1 in isAlarm, so between them this and getAlarms list
    // each such row exactly once.
    final String _sql = "SELECT * FROM p_notifications WHERE isAlarm = 0 ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
      final List<PushNotification> _result = new ArrayList<PushNotification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PushNotification _item;
        _item = new PushNotification();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.createdAt = __JsonConverter.longToDate(_tmpCreatedAt);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _item.chatId = null;
        } else {
          _item.chatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlarm);
        _item.isAlarm = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters to be supplied from outside, since __JsonConverter is created in this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
