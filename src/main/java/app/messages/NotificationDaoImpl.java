/*
 * Stores and reads Notification rows in the notifications table of a RoomDatabase, binding each
 * object to eight columns and turning each cursor row back into an object. The constructor builds
 * an insert, a delete and an update adapter plus two fixed statements, and the DAO methods reuse
 * them. Each write begins a transaction, runs, marks it successful and ends it in finally, so an
 * exception part way through rolls the write back. The two observe methods return LiveData that
 * reruns its query whenever the notifications table changes. Dates, the company and the community
 * go through the one __JsonConverter in both directions.
 */
package app.messages;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.ixretec.ixretec.api.model.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationDaoImpl extends NotificationDao {
  /**
   * Every transaction and pooled statement below is opened, run and closed on this database.
   */
  private final RoomDatabase database;

  /**
   * Writes with INSERT OR REPLACE, so a row whose id already exists is replaced instead of being
   * rejected.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * Deletes by id alone; a Notification with a null id binds NULL, and since id = NULL is never
   * true in SQL, nothing is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  /**
   * Rewrites all eight columns of the row whose id matches, binding the id twice: once as the new
   * value and once in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  /**
   * One instance serves both the binds and the cursor reads, so a value written with dateToLong,
   * companyToJson or communityEntityToJson is read back with longToDate, parseCompany or
   * parseCommunityEntity.
   */
  private final JsonConverter __JsonConverter = new JsonConverter();

  /**
   * Compiled once and reused by clear(); each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reused by markAllNotificationsRead; same acquire and release pairing as the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      protected String createQuery() {
        // The eight placeholders map to bind indexes 1 to 8 in this column order; adding a column
        // means changing this list, the bind order below and the update statement together.
        return "INSERT OR REPLACE INTO `notifications` (`id`,`createdAt`,`content`,`contentKey`,`isRead`,`company`,`community`,`messageId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Notification value) {
        // Nullable fields are bound as NULL explicitly because Android's bindString throws on a
        // null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // createdAt is stored as the Long that __JsonConverter returns, or NULL when it returns
        // null.
        final Long _tmp = __JsonConverter.dateToLong(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getContentKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentKey());
        }
        // isRead is a nullable Boolean stored as 1, 0 or NULL, so all three states survive the
        // round trip: true gives 1, false gives 0, and null stays NULL.
        final Integer _tmp_1;
        if (value.getIsRead() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsRead() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // company and community are stored as the strings __JsonConverter produces; a null result
        // is bound as NULL.
        final String _tmp_2 = __JsonConverter.companyToJson(value.getCompany());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __JsonConverter.communityEntityToJson(value.getCommunity());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageId());
        }
      }
    };
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw, and because the surrounding transaction is
        // never marked successful, the update is rolled back.
        return "UPDATE OR ABORT `notifications` SET `id` = ?,`createdAt` = ?,`content` = ?,`contentKey` = ?,`isRead` = ?,`company` = ?,`community` = ?,`messageId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Long _tmp = __JsonConverter.dateToLong(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getContentKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentKey());
        }
        final Integer _tmp_1;
        if (value.getIsRead() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsRead() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final String _tmp_2 = __JsonConverter.companyToJson(value.getCompany());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __JsonConverter.communityEntityToJson(value.getCommunity());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageId());
        }
        // Index 9 is the WHERE id; with a null id no row matches, so the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Sets isRead to 1 on every row, including rows whose isRead was NULL.
        final String _query = "UPDATE notifications SET isRead = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertVararg(final Notification... notification) {
    // Room throws here if the call comes from inside a suspending coroutine transaction, where
    // this blocking method must not be used.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole array goes in one transaction: if one row fails, endTransaction runs without
      // setTransactionSuccessful and the rows already written roll back.
      __insertionAdapterOfNotification.insert(notification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<? extends Notification> notifications) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same all-or-nothing rule as insertVararg; an empty list writes nothing and commits an
      // empty transaction.
      __insertionAdapterOfNotification.insert(notifications);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<? extends Notification> notifications) {
    // Wraps the inherited replaceAll in a single transaction, so its writes on this database
    // commit together or all roll back if it throws.
    database.beginTransaction();
    try {
      super.replaceAll(notifications);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Notification>> observeNotifications() {
    final String _sql = "SELECT * FROM notifications";
    // Acquired once and held for the lifetime of the LiveData, because call() reruns it after
    // every change; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the notifications table, with false meaning the query is not wrapped in a
    // transaction; each change to the table reruns call() and posts a fresh list.
    return database.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name on each run, so their order in the query does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfContentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "contentKey");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            _item = new Notification();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(__JsonConverter.longToDate(_tmpCreatedAt));
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpContentKey;
            if (_cursor.isNull(_cursorIndexOfContentKey)) {
              _tmpContentKey = null;
            } else {
              _tmpContentKey = _cursor.getString(_cursorIndexOfContentKey);
            }
            _item.setContentKey(_tmpContentKey);
            final Integer _tmpIsRead;
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmpIsRead = null;
            } else {
              _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            }
            final Boolean _tmp_1;
            if (_tmpIsRead == null) {
              _tmp_1 = null;
            } else {
              // Any nonzero value reads as true and NULL reads as null; for example 1 gives true
              // and 0 gives false.
              _tmp_1 = _tmpIsRead != 0;
            }
            _item.setIsRead(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCompany);
            }
            _item.setCompany(__JsonConverter.parseCompany(_tmp_2));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommunity)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommunity);
            }
            _item.setCommunity(__JsonConverter.parseCommunityEntity(_tmp_4));
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            _item.setMessageId(_tmpMessageId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so each rerun frees its cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only once the callable is garbage-collected, because every
        // rerun needs it until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> observeUnreadCount() {
    // Counts distinct ids among rows with isRead = 0; rows with isRead NULL or a NULL id are left
    // out, so three rows with isRead 0, 1 and NULL give 1.
    final String _sql = "SELECT COUNT(DISTINCT id) FROM notifications WHERE isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT yields one row; the 0 fallback covers a cursor that has no rows.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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
  public Object markAllNotificationsRead(final Continuation<? super Unit> continuation) {
    // Runs through CoroutinesRoom as a transaction, so the caller suspends instead of blocking;
    // the Object return carries either Unit or the suspension.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfMarkAllRead.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Reports no converters to be supplied from outside, since __JsonConverter is created in this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Notification obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final Notification obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Applies the update statement to this one object; an id that matches no row changes nothing
      // and raises no error.
      __updateAdapterOfNotification.handle(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object insertSuspend(final Notification[] obj, final Continuation<? super Unit> $completion) {
    // Gives the same all-or-nothing insert of the array as insertVararg, but through
    // CoroutinesRoom, so the caller suspends instead of blocking.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfNotification.insert(obj);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
