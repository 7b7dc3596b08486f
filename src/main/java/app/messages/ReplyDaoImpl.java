/*
 * Stores and reads Reply rows in the replies SQLite table through Room. The constructor builds
 * three entity adapters and seven shared statements, all bound to one database. The adapters write
 * all sixteen Reply fields in one fixed column order, turning Date, Company, Account and string
 * lists into column values through one shared converter, and booleans into 1 or 0. Every blocking
 * write method asserts it is not inside a suspending transaction, acquires a statement or adapter,
 * binds arguments, runs it inside a transaction, and releases the statement after the transaction
 * ends. Reads come back as two paging sources over one owner's replies, in opposite createdAt
 * order, and as a Flow of one reply by id that re-runs when the replies table changes.
 * insertSuspend is the only coroutine-based write.
 */
package app.messages;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.paging.LimitOffsetPagingSource;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import androidx.paging.PagingSource;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO implementation for the {@code replies} table.
 */
public final class ReplyDaoImpl extends ReplyDao {
  /**
   * Every adapter and shared statement below is bound to this database. The write methods open and
   * close their transactions on it, and the paging sources and the flow query it.
   */
  private final RoomDatabase database;

  /**
   * Writes whole Reply rows with INSERT OR REPLACE. insert, insertAll, insertVararg and
   * insertSuspend all use it, each inside its own transaction.
   */
  private final EntityInsertionAdapter<Reply> insertionAdapter;

  /**
   * Deletes one row matched only by id. A null id is bound as NULL, and in SQL id = NULL is never
   * true, so such a call deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<Reply> deletionAdapter;

  /**
   * Rewrites all sixteen columns of the row whose id equals the entity's id. update() uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Reply> updateAdapter;

  /**
   * Empties the whole table with no filter. clear() uses it.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Deletes by owner together with the isInternal flag. deleteRepliesOf() uses it.
   */
  private final SharedSQLiteStatement deleteInternalStatement;

  /**
   * Deletes a row only when both the owner and the id match. deleteReplyChild() uses it.
   */
  private final SharedSQLiteStatement deleteByOwnerAndIdStatement;

  /**
   * Lowers replyCount by one for one id. markReplyRead() uses it.
   */
  private final SharedSQLiteStatement decrementReplyCountStatement;

  /**
   * Raises replyCount by one for one id. markReplySent() uses it.
   */
  private final SharedSQLiteStatement incrementReplyCountStatement;

  /**
   * Adds one to interestCount and sets isInterested to 1 for one id. markReplyDeleted() uses it.
   */
  private final SharedSQLiteStatement addInterestStatement;

  /**
   * Subtracts one from interestCount and sets isInterested to 0 for one id. markReplyEdited() uses
   * it.
   */
  private final SharedSQLiteStatement removeInterestStatement;

  /**
   * One converter instance serves every bind() and every read path in this class. It turns Date
   * into Long, and Company, Account and string lists into strings, and back again.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * Builds every adapter and statement up front against the given database. No SQL runs here,
   * because a shared statement compiles its query only when it is first acquired.
   */
  public ReplyDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Reply>(__db) {
      @Override
      protected String createQuery() {
        // On a unique-constraint conflict, SQLite's OR REPLACE deletes the old row and inserts
        // this one. The conflict does not raise an error. The column list fixes the placeholder
        // positions 1 to 16 used in bind().
        return "INSERT OR REPLACE INTO `replies` (`id`,`createdAt`,`content`,`company`,`account`,`ownerId`,`icon`,`event`,`hasReplied`,`replyCount`,`interestCount`,`isInterested`,`isInternal`,`replyType`,`permissions`,`labels`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable field is checked before binding because the bind methods take non-null
      // values, so a null field becomes SQL NULL. Example: a Reply with content null and
      // replyCount 5 binds NULL at position 3 and 5 at position 10.
      @Override
      protected void bind(SupportSQLiteStatement statement, Reply entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The converter decides how a Date becomes a number. A null result, from a null date or
        // from the converter itself, is stored as NULL.
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        // Company is stored as a string built by the converter. The read paths below throw for a
        // row whose company converts back to null.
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
        if (entity.getOwnerId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOwnerId());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIcon());
        }
        if (entity.getEvent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEvent());
        }
        // SQLite has no boolean type, so a nullable Boolean is folded to 1, 0 or null. Example:
        // hasReplied = false binds 0 at position 9, and hasReplied = null binds NULL.
        final Integer _tmp_3;
        if (entity.getHasReplied() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getHasReplied() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        // Counts are Integer values, widened to long by bindLong. A null count stays NULL, and the
        // relative updates below leave a NULL count as NULL.
        if (entity.getReplyCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getReplyCount());
        }
        if (entity.getInterestCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getInterestCount());
        }
        final Integer _tmp_4;
        if (entity.isInterested() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isInterested() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.isInternal() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isInternal() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        if (entity.getReplyType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getReplyType());
        }
        // Permissions and labels go through the same list converter, at positions 15 and 16.
        final String _tmp_6 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        final String _tmp_7 = converters.stringListToJson(entity.getLabels());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
      }
    };
    // Only the id is bound, so every other field of the entity plays no part in which row is
    // deleted.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Reply>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `replies` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Reply entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // With UPDATE OR ABORT, a constraint conflict aborts this statement and throws. The insert
    // adapter replaces the conflicting row instead.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Reply>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `replies` SET `id` = ?,`createdAt` = ?,`content` = ?,`company` = ?,`account` = ?,`ownerId` = ?,`icon` = ?,`event` = ?,`hasReplied` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isInternal` = ?,`replyType` = ?,`permissions` = ?,`labels` = ? WHERE `id` = ?";
      }

      // Positions 1 to 16 follow the same order and null handling as the insert binding. Position
      // 17 is the WHERE id.
      @Override
      protected void bind(SupportSQLiteStatement statement, Reply entity) {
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
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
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
        if (entity.getOwnerId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOwnerId());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIcon());
        }
        if (entity.getEvent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEvent());
        }
        final Integer _tmp_3;
        if (entity.getHasReplied() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getHasReplied() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        if (entity.getReplyCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getReplyCount());
        }
        if (entity.getInterestCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getInterestCount());
        }
        final Integer _tmp_4;
        if (entity.isInterested() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isInterested() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.isInternal() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isInternal() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        if (entity.getReplyType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getReplyType());
        }
        final String _tmp_6 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        final String _tmp_7 = converters.stringListToJson(entity.getLabels());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
        // The WHERE id is the entity's own id, so the row is found by the id it already has, and
        // SET id writes the same value back. A Reply whose id is not in the table changes no row
        // and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM replies";
      }
    };
    this.deleteInternalStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // deleteRepliesOf() binds the isInternal argument as 1 or 0. A row whose isInternal is
        // NULL matches neither value, so this statement never removes it.
        return "DELETE FROM replies WHERE ownerId = ? AND isInternal = ?";
      }
    };
    this.deleteByOwnerAndIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM replies WHERE ownerId = ? AND id = ?";
      }
    };
    this.decrementReplyCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // The subtraction runs in SQL on the stored value. NULL - 1 stays NULL, and no lower bound
        // is applied, so a count of 0 becomes -1.
        return "UPDATE replies SET replyCount = replyCount - 1 WHERE id = ?";
      }
    };
    this.incrementReplyCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE replies SET replyCount = replyCount + 1 WHERE id = ?";
      }
    };
    this.addInterestStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The two literals join into one query with a single id placeholder. The update is
        // relative, so running it twice for one id adds 2 to interestCount.
        _stringBuilder.append("UPDATE replies SET interestCount = interestCount + 1, isInterested" + " = 1 WHERE id =?");
        return _stringBuilder.toString();
      }
    };
    this.removeInterestStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Each call subtracts one, and isInterested is set to 0 whatever it held. Example:
        // interestCount 4 with isInterested 1 becomes 3 with isInterested 0.
        _stringBuilder.append("UPDATE replies SET interestCount = interestCount - 1, isInterested" + " = 0 WHERE id =?");
        return _stringBuilder.toString();
      }
    };
  }

  /**
   * The list is empty, so no type converter has to be supplied from outside for this DAO. The
   * converter it uses is created in its own field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * This removes every row, for all owners and both values of isInternal. setTransactionSuccessful() sits after executeUpdateDelete()
   * inside try, so it is skipped if executeUpdateDelete() throws. endTransaction() and release(_stmt) are in finally and run on every
   * path.
   */
  @Override
  public void clear() {
    // Room's guard: this blocking method must not run inside a suspending transaction. Every
    // blocking write below starts with the same check.
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins, so the finally block always has a
    // statement to release.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<? extends Reply> r) {
    // The whole list is written in one transaction. If any element fails to bind or insert,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written
    // from this list. An empty list commits without writing.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Each element is bound by the insert adapter. If two elements clash on a unique column, the
      // later one survives. Example: A(id x, content "a") then B(id x, content "b") leaves one row
      // with content "b".
      insertionAdapter.insert(r);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteRepliesOf(final String ownerId, final boolean internal) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteInternalStatement.acquire();
    // The positions follow the two placeholders in order: owner first, then the flag.
    int _argIndex = 1;
    // A null owner binds NULL, and ownerId = NULL is never true in SQL, so the call deletes
    // nothing.
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    // true binds 1 and false binds 0, the same values bind() stores for isInternal. Example:
    // ("o1", true) removes o1's rows with isInternal 1 and keeps o1's rows with 0.
    _stmt.bindLong(_argIndex, internal ? 1 : 0);
    // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls back. The
    // statement is released only after the transaction has ended.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteInternalStatement.release(_stmt);
    }
  }

  @Override
  public void deleteReplyChild(final String ownerId, final String id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByOwnerAndIdStatement.acquire();
    int _argIndex = 1;
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    // Both conditions must hold, so an id that belongs to a different owner deletes nothing. A
    // null id or a null owner likewise matches no row.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteByOwnerAndIdStatement.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, Reply> pagedReplies(final String ownerId, final boolean internal) {
    // Rows come oldest first by createdAt. Rows with equal createdAt have no defined order between
    // them.
    final String _sql = "SELECT * FROM replies WHERE ownerId = ? AND isInternal = ? ORDER BY createdAt ASC";
    // The 2 is the number of arguments and must equal the count of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, internal ? 1 : 0);
    // The paging source gets the bound query, the database and the table name replies. Each cursor
    // it reads is turned into Reply objects by convertRows below.
    return new WatchedLimitOffsetPagingSource<Reply>(_statement, database, "replies") {
      @Override
      protected List<Reply> convertRows(final Cursor _cursor) {
        // Column indexes are looked up once per cursor, not once per row. getColumnIndexOrThrow
        // throws if a named column is missing from the result.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
        final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
        final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
        final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
        final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
        final int _cursorIndexOfIsInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternal");
        final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "replyType");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
        // The list is sized to this cursor's row count, so it does not grow while it fills.
        final List<Reply> _result = new ArrayList<Reply>(_cursor.getCount());
        // Reads rows until moveToNext returns false. An empty cursor gives an empty list.
        while (_cursor.moveToNext()) {
          final Reply _item;
          final String _tmpId;
          // Each nullable column is tested with isNull first. getInt and getLong return
          // primitives, so without this check a NULL could not come back as null.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // createdAt, company, account, permissions and labels are required when reading. A null
          // from the converter throws IllegalStateException, so convertRows() returns no list for this page.
          // The adapters above accept and store null for these columns, so such a row can be
          // written but not read back here.
          final Date _tmpCreatedAt = converters.longToDate(_tmp);
          if (_tmpCreatedAt == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
          }
          final Company _tmpCompany = converters.parseCompany(_tmp_1);
          if (_tmpCompany == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          }
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAccount);
          }
          final Account _tmpAccount = converters.parseAccount(_tmp_2);
          if (_tmpAccount == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          }
          final String _tmpOwnerId;
          if (_cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          final String _tmpEvent;
          if (_cursor.isNull(_cursorIndexOfEvent)) {
            _tmpEvent = null;
          } else {
            _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
          }
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfHasReplied)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasReplied);
          }
          final Boolean _tmpHasReplied;
          if (_tmp_3 == null) {
            _tmpHasReplied = null;
          } else {
            // Any non-zero stored value reads as true. Example: 2 gives true, 0 gives false and
            // NULL gives null. The adapters above write only 1, 0 or NULL.
            _tmpHasReplied = _tmp_3 != 0;
          }
          final Integer _tmpReplyCount;
          if (_cursor.isNull(_cursorIndexOfReplyCount)) {
            _tmpReplyCount = null;
          } else {
            _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
          }
          final Integer _tmpInterestCount;
          if (_cursor.isNull(_cursorIndexOfInterestCount)) {
            _tmpInterestCount = null;
          } else {
            _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
          }
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsInterested)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInterested);
          }
          final Boolean _tmpIsInterested;
          if (_tmp_4 == null) {
            _tmpIsInterested = null;
          } else {
            _tmpIsInterested = _tmp_4 != 0;
          }
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsInternal)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsInternal);
          }
          final Boolean _tmpIsInternal;
          if (_tmp_5 == null) {
            _tmpIsInternal = null;
          } else {
            _tmpIsInternal = _tmp_5 != 0;
          }
          final String _tmpReplyType;
          if (_cursor.isNull(_cursorIndexOfReplyType)) {
            _tmpReplyType = null;
          } else {
            _tmpReplyType = _cursor.getString(_cursorIndexOfReplyType);
          }
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
          }
          final List<String> _tmpPermissions = converters.parseStringList(_tmp_6);
          if (_tmpPermissions == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          }
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfLabels)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfLabels);
          }
          final List<String> _tmpLabels = converters.parseStringList(_tmp_7);
          if (_tmpLabels == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          }
          // The arguments are positional and follow the insert's column order. Swapping two
          // same-typed values, such as content and icon, would still compile but store them under
          // the wrong fields.
          _item = new Reply(_tmpId,_tmpCreatedAt,_tmpContent,_tmpCompany,_tmpAccount,_tmpOwnerId,_tmpIcon,_tmpEvent,_tmpHasReplied,_tmpReplyCount,_tmpInterestCount,_tmpIsInterested,_tmpIsInternal,_tmpReplyType,_tmpPermissions,_tmpLabels);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Reply> pagedRepliesAll(final String ownerId,
      final boolean internal) {
    // Same filter and row mapping as pagedReplies, but newest first, so the two sources list one
    // owner's replies in opposite orders.
    final String _sql = "SELECT * FROM replies WHERE ownerId = ? AND isInternal = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, internal ? 1 : 0);
    return new WatchedLimitOffsetPagingSource<Reply>(_statement, database, "replies") {
      @Override
      protected List<Reply> convertRows(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
        final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
        final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
        final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
        final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
        final int _cursorIndexOfIsInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternal");
        final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "replyType");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
        final List<Reply> _result = new ArrayList<Reply>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Reply _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // A row with a NULL createdAt throws here, so the whole page fails to load, not just
          // that row.
          final Date _tmpCreatedAt = converters.longToDate(_tmp);
          if (_tmpCreatedAt == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
          }
          final Company _tmpCompany = converters.parseCompany(_tmp_1);
          if (_tmpCompany == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          }
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAccount);
          }
          final Account _tmpAccount = converters.parseAccount(_tmp_2);
          if (_tmpAccount == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          }
          final String _tmpOwnerId;
          if (_cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          final String _tmpEvent;
          if (_cursor.isNull(_cursorIndexOfEvent)) {
            _tmpEvent = null;
          } else {
            _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
          }
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfHasReplied)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasReplied);
          }
          final Boolean _tmpHasReplied;
          if (_tmp_3 == null) {
            _tmpHasReplied = null;
          } else {
            _tmpHasReplied = _tmp_3 != 0;
          }
          final Integer _tmpReplyCount;
          if (_cursor.isNull(_cursorIndexOfReplyCount)) {
            _tmpReplyCount = null;
          } else {
            _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
          }
          final Integer _tmpInterestCount;
          if (_cursor.isNull(_cursorIndexOfInterestCount)) {
            _tmpInterestCount = null;
          } else {
            _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
          }
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsInterested)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInterested);
          }
          final Boolean _tmpIsInterested;
          if (_tmp_4 == null) {
            _tmpIsInterested = null;
          } else {
            _tmpIsInterested = _tmp_4 != 0;
          }
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsInternal)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsInternal);
          }
          final Boolean _tmpIsInternal;
          if (_tmp_5 == null) {
            _tmpIsInternal = null;
          } else {
            _tmpIsInternal = _tmp_5 != 0;
          }
          final String _tmpReplyType;
          if (_cursor.isNull(_cursorIndexOfReplyType)) {
            _tmpReplyType = null;
          } else {
            _tmpReplyType = _cursor.getString(_cursorIndexOfReplyType);
          }
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
          }
          final List<String> _tmpPermissions = converters.parseStringList(_tmp_6);
          if (_tmpPermissions == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          }
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfLabels)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfLabels);
          }
          final List<String> _tmpLabels = converters.parseStringList(_tmp_7);
          if (_tmpLabels == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          }
          _item = new Reply(_tmpId,_tmpCreatedAt,_tmpContent,_tmpCompany,_tmpAccount,_tmpOwnerId,_tmpIcon,_tmpEvent,_tmpHasReplied,_tmpReplyCount,_tmpInterestCount,_tmpIsInterested,_tmpIsInternal,_tmpReplyType,_tmpPermissions,_tmpLabels);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Flow<Reply> observeReply(final String id) {
    // The query and its id binding are made once and then reused on every re-run of the flow.
    final String _sql = "SELECT * FROM replies WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means each run is not wrapped in a transaction. The flow re-runs the callable whenever
    // Room reports a change to the replies table, even a change to rows with other ids.
    return CoroutinesRoom.createFlow(database, false, new String[]{"replies"}, new Callable<Reply>() {
      @Override
      public Reply call() throws Exception {
        // false means the cursor is read directly and not copied into memory, and null means no
        // cancellation signal. The finally block below closes the cursor on every path.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
          final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
          final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
          final int _cursorIndexOfIsInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternal");
          final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "replyType");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final Reply _result;
          // Only the first matching row is read. If no row matches, the callable returns null and
          // the flow emits that null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt = converters.longToDate(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmpCompany = converters.parseCompany(_tmp_1);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmpAccount = converters.parseAccount(_tmp_2);
            if (_tmpAccount == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            }
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpEvent;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmpEvent = null;
            } else {
              _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            final Boolean _tmpHasReplied;
            if (_tmp_3 == null) {
              _tmpHasReplied = null;
            } else {
              _tmpHasReplied = _tmp_3 != 0;
            }
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            final Integer _tmpInterestCount;
            if (_cursor.isNull(_cursorIndexOfInterestCount)) {
              _tmpInterestCount = null;
            } else {
              _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
            }
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            final Boolean _tmpIsInterested;
            if (_tmp_4 == null) {
              _tmpIsInterested = null;
            } else {
              _tmpIsInterested = _tmp_4 != 0;
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsInternal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsInternal);
            }
            final Boolean _tmpIsInternal;
            if (_tmp_5 == null) {
              _tmpIsInternal = null;
            } else {
              _tmpIsInternal = _tmp_5 != 0;
            }
            final String _tmpReplyType;
            if (_cursor.isNull(_cursorIndexOfReplyType)) {
              _tmpReplyType = null;
            } else {
              _tmpReplyType = _cursor.getString(_cursorIndexOfReplyType);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions = converters.parseStringList(_tmp_6);
            if (_tmpPermissions == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLabels);
            }
            final List<String> _tmpLabels = converters.parseStringList(_tmp_7);
            if (_tmpLabels == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            _result = new Reply(_tmpId,_tmpCreatedAt,_tmpContent,_tmpCompany,_tmpAccount,_tmpOwnerId,_tmpIcon,_tmpEvent,_tmpHasReplied,_tmpReplyCount,_tmpInterestCount,_tmpIsInterested,_tmpIsInternal,_tmpReplyType,_tmpPermissions,_tmpLabels);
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
        // Hand the pooled query back once the flow's callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public void markReplyRead(final String id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = decrementReplyCountStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Only a row with this id is changed. An unknown or null id updates nothing and raises no
    // error. Example: replyCount 3 becomes 2.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      decrementReplyCountStatement.release(_stmt);
    }
  }

  @Override
  public void markReplySent(final String id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = incrementReplyCountStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Example: replyCount 2 becomes 3, while a NULL replyCount stays NULL.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      incrementReplyCountStatement.release(_stmt);
    }
  }

  @Override
  public void markReplyDeleted(final String id) {
    this.database.assertNotSuspendingTransaction();
    // Runs the add-interest update: for this id, interestCount rises by one and isInterested is
    // set to 1. replyCount and content are not touched.
    final SupportSQLiteStatement _stmt = addInterestStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      addInterestStatement.release(_stmt);
    }
  }

  @Override
  public void markReplyEdited(final String id) {
    this.database.assertNotSuspendingTransaction();
    // Runs the remove-interest update: for this id, interestCount drops by one and isInterested is
    // set to 0. No other column changes.
    final SupportSQLiteStatement _stmt = removeInterestStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      removeInterestStatement.release(_stmt);
    }
  }

  @Override
  public void insert(final Reply r) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A row that clashes on a unique column is replaced whole. Any field the new Reply leaves
      // null is stored as NULL, not kept from the old row.
      insertionAdapter.insert(r);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertVararg(final Reply... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All array elements are written in one transaction, so one failure undoes the rest. Calling
      // with no arguments passes an empty array and writes nothing.
      insertionAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final Reply obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Binds all seventeen placeholders from obj and runs the update once. The count of changed
      // rows that handle() returns is not passed on by this void method.
      updateAdapter.handle(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object insertSuspend(final Reply[] obj, final Continuation<? super Unit> $completion) {
    // true runs the callable through Room's transaction handling for suspending calls, not on the
    // caller's thread, so this method has no blocking-thread check. The Object result follows
    // Kotlin's suspend convention: either the result or the suspension marker.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The begin, setTransactionSuccessful and end steps still frame the insert, so a failure
        // on any array element rolls back the whole array.
        database.beginTransaction();
        try {
          insertionAdapter.insert(obj);
          database.setTransactionSuccessful();
          // Unit is Kotlin's no-value result, which the suspend call completes with once the
          // commit succeeds.
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
