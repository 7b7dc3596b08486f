/*
 * Persists EventRegistration objects in the event_registrations SQLite table through Room and
 * reads them back. Writes go through an INSERT OR REPLACE adapter, an UPDATE adapter keyed by id,
 * and five shared single-purpose statements. Each write runs inside a transaction that commits
 * only if the statement finishes without throwing. Nested objects and lists are turned into text
 * columns by a JsonConverter on the way in and parsed back on the way out, while the two status
 * enums are mapped to and from fixed strings by private switch helpers used in both directions.
 * Suspending variants hand their work to CoroutinesRoom, and observeRegistrations returns a Flow
 * that re-queries whenever the table changes.
 */
package app.messages;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.EventRegistration;
import com.ixretec.ixretec.api.model.EventRegistrationAttendee;
import com.ixretec.ixretec.api.model.EventRegistrationStatus;
import com.ixretec.ixretec.api.model.PaymentStatus;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

/**
 * Concrete data access object: the constructor builds every adapter and shared statement once, and
 * all later calls reuse them against the same database.
 */
public final class EventRegistrationDaoImpl extends EventRegistrationDao {
  /**
   * Database that every statement is compiled against and every transaction is opened on; all
   * methods share it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 14 columns of an EventRegistration for the INSERT OR REPLACE statement; the single,
   * array, vararg and list insert methods all write through it.
   */
  private final EntityInsertionAdapter<EventRegistration> __insertionAdapterOfEventRegistration;

  /**
   * One converter instance shared by the bind code and the row readers, so text written by one of
   * its to-JSON methods is read back by the matching parse method.
   */
  private final JsonConverter __converters = new JsonConverter();

  /**
   * Binds only the id, for a DELETE that matches rows by id and ignores every other field of the
   * entity.
   */
  private final EntityDeletionOrUpdateAdapter<EventRegistration> __deletionAdapterOfEventRegistration;

  /**
   * Rewrites every column of the row whose id equals the entity's id; the update method runs it.
   */
  private final EntityDeletionOrUpdateAdapter<EventRegistration> __updateAdapterOfEventRegistration;

  /**
   * Compiled once and handed out by acquire; each caller releases it in a finally block so the
   * next caller can reuse the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRegistration;

  /**
   * Shared by deleteForEvent and deleteRegistrationsForEvent, which both bind the event id to its
   * single placeholder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForEvent;

  /**
   * Placeholder 1 is the new status text and placeholder 2 the row id, in that order; the payment
   * statement below uses the same layout.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRegistrationStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentStatus;

  /**
   * Only defines the SQL and the bind logic; Room compiles each statement when an adapter or
   * shared statement is first acquired.
   */
  public EventRegistrationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventRegistration = new EntityInsertionAdapter<EventRegistration>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind: 1 is id, 11
        // registrationNumber, 14 permissions. A row that collides on a unique or primary key is
        // replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `event_registrations` (`id`,`createdAt`,`eventId`,`fromAccount`,`fromEntity`,`attendees`,`comment`,`paymentStatus`,`status`,`checkoutUrl`,`registrationNumber`,`registrationPrefix`,`registrationPrefixNumber`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final EventRegistration entity) {
        // Every nullable text value follows the same pattern: a null value is bound as SQL NULL,
        // anything else as text.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // createdAt is stored as the text the converter produces; if the converter yields null the
        // column receives NULL, and both readers later reject that row with IllegalStateException.
        final String _tmp = __converters.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEventId());
        }
        // Account, Company, the attendee list and the permission list are each stored as one JSON
        // text column, so the queries in this class match only on plain columns such as id,
        // eventId and status.
        final String _fromAccountJson = __converters.accountToJson(entity.getFromAccount());
        if (_fromAccountJson == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _fromAccountJson);
        }
        final String _fromEntityJson = __converters.companyToJson(entity.getFromEntity());
        if (_fromEntityJson == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _fromEntityJson);
        }
        final String _attendeesJson = __converters.eventRegistrationAttendeeListToJson(entity.getAttendees());
        if (_attendeesJson == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _attendeesJson);
        }
        if (entity.getComment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getComment());
        }
        // Enums are written through the switch helpers below, so PaymentStatus.PAID is stored as
        // the text PAID.
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, __PaymentStatus_toDbString(entity.getPaymentStatus()));
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __EventRegistrationStatus_toDbString(entity.getStatus()));
        }
        if (entity.getCheckoutUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCheckoutUrl());
        }
        // registrationNumber has no null branch and is always bound as an integer; the readers
        // take it back with getInt.
        statement.bindLong(11, entity.getRegistrationNumber());
        if (entity.getRegistrationPrefix() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRegistrationPrefix());
        }
        if (entity.getRegistrationPrefixNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRegistrationPrefixNumber());
        }
        // Permissions are required on read: if this column ends up NULL, both readers throw for
        // that row.
        final String _permissionsJson = __converters.stringListToJson(entity.getPermissions());
        if (_permissionsJson == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _permissionsJson);
        }
      }
    };
    this.__deletionAdapterOfEventRegistration = new EntityDeletionOrUpdateAdapter<EventRegistration>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `event_registrations` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final EventRegistration entity) {
        // Only the id takes part in the delete, so an entity with stale other fields still removes
        // its row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfEventRegistration = new EntityDeletionOrUpdateAdapter<EventRegistration>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort the statement. The surrounding
        // transaction then rolls back because setTransactionSuccessful is never reached.
        return "UPDATE OR ABORT `event_registrations` SET `id` = ?,`createdAt` = ?,`eventId` = ?,`fromAccount` = ?,`fromEntity` = ?,`attendees` = ?,`comment` = ?,`paymentStatus` = ?,`status` = ?,`checkoutUrl` = ?,`registrationNumber` = ?,`registrationPrefix` = ?,`registrationPrefixNumber` = ?,`permissions` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final EventRegistration entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp = __converters.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEventId());
        }
        final String _fromAccountJson = __converters.accountToJson(entity.getFromAccount());
        if (_fromAccountJson == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _fromAccountJson);
        }
        final String _fromEntityJson = __converters.companyToJson(entity.getFromEntity());
        if (_fromEntityJson == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _fromEntityJson);
        }
        final String _attendeesJson = __converters.eventRegistrationAttendeeListToJson(entity.getAttendees());
        if (_attendeesJson == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _attendeesJson);
        }
        if (entity.getComment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getComment());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, __PaymentStatus_toDbString(entity.getPaymentStatus()));
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __EventRegistrationStatus_toDbString(entity.getStatus()));
        }
        if (entity.getCheckoutUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCheckoutUrl());
        }
        statement.bindLong(11, entity.getRegistrationNumber());
        if (entity.getRegistrationPrefix() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRegistrationPrefix());
        }
        if (entity.getRegistrationPrefixNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRegistrationPrefixNumber());
        }
        final String _permissionsJson = __converters.stringListToJson(entity.getPermissions());
        if (_permissionsJson == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _permissionsJson);
        }
        // Placeholder 15 is the WHERE id, bound from the same getter as placeholder 1. The SET of
        // id therefore writes back the value already matched, and an update never moves a row to
        // another id. An entity whose id matches no row changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getId());
        }
      }
    };
    // Empties the whole table; there is no WHERE clause.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_registrations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRegistration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_registrations WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_registrations WHERE eventId = ?";
        return _query;
      }
    };
    // Writes status only, leaving paymentStatus and every other column as they are.
    this.__preparedStmtOfUpdateRegistrationStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE event_registrations SET status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaymentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE event_registrations SET paymentStatus = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because the converter is created directly in a field of this class instead of being
   * supplied to Room from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspending bulk insert: the caller suspends while Room runs the callable, and the whole array
   * is written in one transaction, so a failure on any row leaves none of the array stored.
   */
  @Override
  public Object insertSuspend(final EventRegistration[] registrations,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end is the commit rule used throughout: an exception before
        // setTransactionSuccessful makes endTransaction roll back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventRegistration.insert(registrations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking; it must run off the main thread, which assertNotMainThread checks before any work.
   */
  @Override
  public void clear() {
    __db.assertNotMainThread();
    // Acquired before the transaction so that the finally block can release it whether the delete
    // succeeds or throws. endTransaction runs first, so the statement is returned only after the
    // transaction has closed.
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
   * Blocking list insert through the INSERT OR REPLACE adapter: two elements colliding on a unique
   * key leave only the later one. An empty list opens and commits a transaction that changes
   * nothing.
   */
  @Override
  public void insertAll(final List<? extends EventRegistration> registrations) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventRegistration.insert(registrations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes at most the rows whose id equals the argument; an unknown id deletes nothing and does
   * not throw.
   */
  @Override
  public void deleteRegistration(final String id) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRegistration.acquire();
    // A NULL never equals anything in SQL, so a null id is bound without error but deletes no row.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRegistration.release(_stmt);
    }
  }

  /**
   * Removes every registration carrying the given eventId in one statement; an eventId with no
   * rows, or null, deletes nothing.
   */
  @Override
  public void deleteForEvent(final String eventId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForEvent.acquire();
    if (eventId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, eventId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForEvent.release(_stmt);
    }
  }

  /**
   * Wraps the inherited implementation in one transaction, so all the statements it issues commit
   * together, or, if any of them throws, roll back together and leave the table as it was before
   * the call.
   */
  @Override
  public void replaceForEvent(final String eventId,
      final List<EventRegistration> registrations) {
    __db.beginTransaction();
    try {
      super.replaceForEvent(eventId, registrations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending counterpart of deleteForEvent using the same shared statement; acquire, bind and
   * release all happen inside the callable, on the thread that runs the delete.
   */
  @Override
  public Object deleteRegistrationsForEvent(final String eventId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired inside the callable rather than before execute, so the statement is never held
        // while the coroutine waits for a thread.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForEvent.acquire();
        if (eventId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, eventId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteForEvent.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that runs the query when collected and again whenever Room reports a change to
   * event_registrations, emitting a fresh full list each time, and an empty list when no row
   * matches.
   */
  @Override
  public Flow<List<EventRegistration>> observeRegistrations(final String eventId) {
    final String _sql = "SELECT * FROM event_registrations WHERE eventId = ?";
    // Bound once here, outside the callable, because the same query object is re-run on every
    // emission; a null eventId matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // The false flag keeps each re-query out of a transaction; the table array names what Room
    // watches for invalidation.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"event_registrations"}, new Callable<List<EventRegistration>>() {
      @Override
      public List<EventRegistration> call() throws Exception {
        // No cancellation signal is passed, so a run that has started finishes even if the
        // collector stops.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so reading does not depend on SELECT
          // * returning columns in insert order; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfFromAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAccount");
          final int _cursorIndexOfFromEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEntity");
          final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCheckoutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutUrl");
          final int _cursorIndexOfRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNumber");
          final int _cursorIndexOfRegistrationPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPrefix");
          final int _cursorIndexOfRegistrationPrefixNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPrefixNumber");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          // Sized from the row count; an empty cursor yields an empty list, never null.
          final List<EventRegistration> _result = new ArrayList<EventRegistration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EventRegistration _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // createdAt, fromAccount, fromEntity and permissions are required. If the stored text
            // is NULL, or the converter returns null for it, the whole emission fails with
            // IllegalStateException instead of skipping that row.
            final OffsetDateTime _parsedCreatedAt = __converters.parseOffsetDateTime(_tmp);
            if (_parsedCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
            } else {
              _tmpCreatedAt = _parsedCreatedAt;
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final Account _tmpFromAccount;
            final String _fromAccountJson;
            if (_cursor.isNull(_cursorIndexOfFromAccount)) {
              _fromAccountJson = null;
            } else {
              _fromAccountJson = _cursor.getString(_cursorIndexOfFromAccount);
            }
            final Account _parsedFromAccount = __converters.parseAccount(_fromAccountJson);
            if (_parsedFromAccount == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpFromAccount = _parsedFromAccount;
            }
            final Company _tmpFromEntity;
            final String _fromEntityJson;
            if (_cursor.isNull(_cursorIndexOfFromEntity)) {
              _fromEntityJson = null;
            } else {
              _fromEntityJson = _cursor.getString(_cursorIndexOfFromEntity);
            }
            final Company _parsedFromEntity = __converters.parseCompany(_fromEntityJson);
            if (_parsedFromEntity == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpFromEntity = _parsedFromEntity;
            }
            final List<EventRegistrationAttendee> _tmpAttendees;
            final String _attendeesJson;
            if (_cursor.isNull(_cursorIndexOfAttendees)) {
              _attendeesJson = null;
            } else {
              _attendeesJson = _cursor.getString(_cursorIndexOfAttendees);
            }
            // attendees, unlike the other JSON columns, has no null check: whatever the converter
            // returns for the stored text goes straight to the constructor.
            _tmpAttendees = __converters.parseEventRegistrationAttendeeList(_attendeesJson);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final PaymentStatus _tmpPaymentStatus;
            final String _paymentStatusValue;
            // No isNull check here: the text is handed to the switch helper, which maps null to
            // null and throws IllegalArgumentException for any text other than the four known
            // names, for example paid in lower case.
            _paymentStatusValue = _cursor.getString(_cursorIndexOfPaymentStatus);
            _tmpPaymentStatus = __PaymentStatus_fromDbString(_paymentStatusValue);
            final EventRegistrationStatus _tmpStatus;
            final String _statusValue;
            _statusValue = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __EventRegistrationStatus_fromDbString(_statusValue);
            final String _tmpCheckoutUrl;
            if (_cursor.isNull(_cursorIndexOfCheckoutUrl)) {
              _tmpCheckoutUrl = null;
            } else {
              _tmpCheckoutUrl = _cursor.getString(_cursorIndexOfCheckoutUrl);
            }
            final int _tmpRegistrationNumber;
            // Read as an int, from the same column the insert fills with bindLong.
            _tmpRegistrationNumber = _cursor.getInt(_cursorIndexOfRegistrationNumber);
            final String _tmpRegistrationPrefix;
            if (_cursor.isNull(_cursorIndexOfRegistrationPrefix)) {
              _tmpRegistrationPrefix = null;
            } else {
              _tmpRegistrationPrefix = _cursor.getString(_cursorIndexOfRegistrationPrefix);
            }
            final String _tmpRegistrationPrefixNumber;
            if (_cursor.isNull(_cursorIndexOfRegistrationPrefixNumber)) {
              _tmpRegistrationPrefixNumber = null;
            } else {
              _tmpRegistrationPrefixNumber = _cursor.getString(_cursorIndexOfRegistrationPrefixNumber);
            }
            final List<String> _tmpPermissions;
            final String _permissionsJson;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _permissionsJson = null;
            } else {
              _permissionsJson = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _parsedPermissions = __converters.parseStringList(_permissionsJson);
            if (_parsedPermissions == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPermissions = _parsedPermissions;
            }
            // Constructor arguments follow the column order of the insert statement, id first and
            // permissions last.
            _item = new EventRegistration(_tmpId,_tmpCreatedAt,_tmpEventId,_tmpFromAccount,_tmpFromEntity,_tmpAttendees,_tmpComment,_tmpPaymentStatus,_tmpStatus,_tmpCheckoutUrl,_tmpRegistrationNumber,_tmpRegistrationPrefix,_tmpRegistrationPrefixNumber,_tmpPermissions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending lookup of one PENDING registration for the event; it resolves to null when none
   * exists.
   */
  @Override
  public Object getRegistration(final String eventId,
      final Continuation<? super EventRegistration> $completion) {
    // The literal must match the text __EventRegistrationStatus_toDbString writes for PENDING.
    // With no ORDER BY, when several pending rows share the eventId, SQLite may return any one of
    // them.
    final String _sql = "SELECT * FROM event_registrations WHERE eventId = ? AND status = 'PENDING' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // Lets cancellation of the calling coroutine cancel the running query, through the same signal
    // passed to DBUtil.query below.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EventRegistration>() {
      @Override
      public EventRegistration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfFromAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAccount");
          final int _cursorIndexOfFromEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEntity");
          final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCheckoutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutUrl");
          final int _cursorIndexOfRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNumber");
          final int _cursorIndexOfRegistrationPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPrefix");
          final int _cursorIndexOfRegistrationPrefixNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPrefixNumber");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final EventRegistration _result;
          // Only the first row is read; moveToFirst returns false on an empty result.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final OffsetDateTime _parsedCreatedAt = __converters.parseOffsetDateTime(_tmp);
            // Same required-field rule as the Flow reader: a pending row with a NULL or unparsable
            // createdAt makes the whole call throw rather than return null.
            if (_parsedCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
            } else {
              _tmpCreatedAt = _parsedCreatedAt;
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final Account _tmpFromAccount;
            final String _fromAccountJson;
            if (_cursor.isNull(_cursorIndexOfFromAccount)) {
              _fromAccountJson = null;
            } else {
              _fromAccountJson = _cursor.getString(_cursorIndexOfFromAccount);
            }
            final Account _parsedFromAccount = __converters.parseAccount(_fromAccountJson);
            if (_parsedFromAccount == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpFromAccount = _parsedFromAccount;
            }
            final Company _tmpFromEntity;
            final String _fromEntityJson;
            if (_cursor.isNull(_cursorIndexOfFromEntity)) {
              _fromEntityJson = null;
            } else {
              _fromEntityJson = _cursor.getString(_cursorIndexOfFromEntity);
            }
            final Company _parsedFromEntity = __converters.parseCompany(_fromEntityJson);
            if (_parsedFromEntity == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpFromEntity = _parsedFromEntity;
            }
            final List<EventRegistrationAttendee> _tmpAttendees;
            final String _attendeesJson;
            if (_cursor.isNull(_cursorIndexOfAttendees)) {
              _attendeesJson = null;
            } else {
              _attendeesJson = _cursor.getString(_cursorIndexOfAttendees);
            }
            _tmpAttendees = __converters.parseEventRegistrationAttendeeList(_attendeesJson);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final PaymentStatus _tmpPaymentStatus;
            final String _paymentStatusValue;
            _paymentStatusValue = _cursor.getString(_cursorIndexOfPaymentStatus);
            _tmpPaymentStatus = __PaymentStatus_fromDbString(_paymentStatusValue);
            final EventRegistrationStatus _tmpStatus;
            final String _statusValue;
            _statusValue = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __EventRegistrationStatus_fromDbString(_statusValue);
            final String _tmpCheckoutUrl;
            if (_cursor.isNull(_cursorIndexOfCheckoutUrl)) {
              _tmpCheckoutUrl = null;
            } else {
              _tmpCheckoutUrl = _cursor.getString(_cursorIndexOfCheckoutUrl);
            }
            final int _tmpRegistrationNumber;
            _tmpRegistrationNumber = _cursor.getInt(_cursorIndexOfRegistrationNumber);
            final String _tmpRegistrationPrefix;
            if (_cursor.isNull(_cursorIndexOfRegistrationPrefix)) {
              _tmpRegistrationPrefix = null;
            } else {
              _tmpRegistrationPrefix = _cursor.getString(_cursorIndexOfRegistrationPrefix);
            }
            final String _tmpRegistrationPrefixNumber;
            if (_cursor.isNull(_cursorIndexOfRegistrationPrefixNumber)) {
              _tmpRegistrationPrefixNumber = null;
            } else {
              _tmpRegistrationPrefixNumber = _cursor.getString(_cursorIndexOfRegistrationPrefixNumber);
            }
            final List<String> _tmpPermissions;
            final String _permissionsJson;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _permissionsJson = null;
            } else {
              _permissionsJson = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _parsedPermissions = __converters.parseStringList(_permissionsJson);
            if (_parsedPermissions == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPermissions = _parsedPermissions;
            }
            _result = new EventRegistration(_tmpId,_tmpCreatedAt,_tmpEventId,_tmpFromAccount,_tmpFromEntity,_tmpAttendees,_tmpComment,_tmpPaymentStatus,_tmpStatus,_tmpCheckoutUrl,_tmpRegistrationNumber,_tmpRegistrationPrefix,_tmpRegistrationPrefixNumber,_tmpPermissions);
          } else {
            // No matching pending row yields null instead of an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after this single use; this query object is not reused across calls.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same write path as insertSuspend, but for a List; all rows commit in one transaction or none
   * do.
   */
  @Override
  public Object insertRegistrations(final List<EventRegistration> registrations,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventRegistration.insert(registrations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending single-column update. An id that matches no row leaves the table unchanged without
   * an error. Example: id r1 with CANCELLED binds the text CANCELLED to placeholder 1 and r1 to
   * placeholder 2.
   */
  @Override
  public Object updateRegistrationStatus(final String id, final EventRegistrationStatus status,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRegistrationStatus.acquire();
        // A null status is bound as NULL, which a later read maps back to a null status rather
        // than throwing.
        if (status == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, __EventRegistrationStatus_toDbString(status));
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRegistrationStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Mirrors updateRegistrationStatus for the paymentStatus column, so PaymentStatus.REFUNDED is
   * stored as the text REFUNDED and read back as the same constant.
   */
  @Override
  public Object updatePaymentStatus(final String id, final PaymentStatus paymentStatus,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentStatus.acquire();
        if (paymentStatus == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, __PaymentStatus_toDbString(paymentStatus));
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePaymentStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Maps each status constant to the exact text stored in the status column. The reader below
   * accepts exactly these three strings, so a new constant needs a case in both methods, or
   * writing it throws IllegalArgumentException.
   */
  private String __EventRegistrationStatus_toDbString(
      final EventRegistrationStatus _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case REGISTERED: {
          return "REGISTERED";
        }
        case CANCELLED: {
          return "CANCELLED";
        }
        case PENDING: {
          return "PENDING";
        }
        // Reached only by a constant with no case above.
        default: {
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
      }
    }
  }

  /**
   * Inverse of the method above. Matching is exact and case-sensitive, so CANCELLED maps to
   * EventRegistrationStatus.CANCELLED while Cancelled throws.
   */
  private EventRegistrationStatus __EventRegistrationStatus_fromDbString(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "REGISTERED": {
          return EventRegistrationStatus.REGISTERED;
        }
        case "CANCELLED": {
          return EventRegistrationStatus.CANCELLED;
        }
        case "PENDING": {
          return EventRegistrationStatus.PENDING;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  /**
   * Each of the four payment constants is stored under its own name. The text PENDING also appears
   * for registration status, but the two are kept in different columns and parsed by different
   * helpers.
   */
  private String __PaymentStatus_toDbString(final PaymentStatus _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case PENDING: {
          return "PENDING";
        }
        case PAID: {
          return "PAID";
        }
        case REFUNDED: {
          return "REFUNDED";
        }
        case PARTIALLY: {
          return "PARTIALLY";
        }
        default: {
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
      }
    }
  }

  /**
   * Inverse mapping used when reading paymentStatus; unknown text such as PART throws
   * IllegalArgumentException and aborts the read that hit it.
   */
  private PaymentStatus __PaymentStatus_fromDbString(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "PENDING": {
          return PaymentStatus.PENDING;
        }
        case "PAID": {
          return PaymentStatus.PAID;
        }
        case "REFUNDED": {
          return PaymentStatus.REFUNDED;
        }
        case "PARTIALLY": {
          return PaymentStatus.PARTIALLY;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  /**
   * Blocking single insert in its own transaction, through the same INSERT OR REPLACE adapter as
   * the bulk methods.
   */
  @Override
  public void insert(final EventRegistration obj) {
    // Throws if a suspending Room transaction is active, keeping this blocking call out of
    // coroutine transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventRegistration.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all given entities in one transaction; with no arguments it commits a transaction that
   * changes nothing.
   */
  @Override
  public void insertVararg(final EventRegistration... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventRegistration.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking full-row update keyed by the entity's id; the update adapter binds that id twice,
   * once in SET and once in WHERE.
   */
  @Override
  public void update(final EventRegistration obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity through the update adapter and runs the UPDATE inside the
      // transaction opened above.
      __updateAdapterOfEventRegistration.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
