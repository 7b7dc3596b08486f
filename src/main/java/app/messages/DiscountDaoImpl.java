/*
 * Stores, updates, deletes and reads discount rows in the Room table discount_table. On the way
 * in, each Discount becomes eleven bound SQL parameters; on the way out, it is rebuilt from ten
 * cursor columns. Every write runs through CoroutinesRoom.execute inside its own beginTransaction,
 * setTransactionSuccessful and endTransaction block, so a thrown error leaves the table as it was.
 * Reads come back either as paging sources filtered by service id or as a Flow for one id. One
 * JsonConverter turns dates into strings and the author Company into JSON for every writer and
 * reader.
 */
package app.messages;

import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.Discount;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of DiscountDao. discount_table keeps serviceId in service_id, the expiration date in
 * due_timestamp and, next to the author company, its id in author_id.
 */
public final class DiscountDaoImpl implements DiscountDao {
  /**
   * Database that owns every statement, transaction and cursor used below.
   */
  private final RoomDatabase __db;

  /**
   * One instance serves the binders and the row readers, so a date or company is always read back
   * with the same converter that wrote it.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * Built once in the constructor; insert(List) binds and runs its statement once per element.
   */
  private final EntityInsertionAdapter<Discount> __insertionAdapterOfDiscount;

  /**
   * Built once; handle binds all twelve parameters from one Discount and runs the UPDATE.
   */
  private final EntityDeletionOrUpdateAdapter<Discount> __updateAdapterOfDiscount;

  /**
   * Used by both delete methods; each acquire must be matched by a release so the compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDiscountsByService;

  public DiscountDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscount = new EntityInsertionAdapter<Discount>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that conflicts on a primary or unique key is deleted and the new
        // row is inserted, so re-inserting an existing id overwrites it instead of failing. The
        // eleven placeholders are filled by index 1 to 11 in bind below, so both column orders
        // must change together.
        return "INSERT OR REPLACE INTO `discount_table` (`id`,`createdAt`,`due_timestamp`,`title`,`description`,`terms`,`isFavorite`,`favoriteCount`,`fromMember`,`service_id`,`author_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Discount entity) {
        // Each nullable string uses this pattern: bindNull when the value is absent, bindString
        // otherwise, because the statement has no single call for a nullable string.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // Dates are stored as the converter's string form; a null string from the converter is
        // stored as SQL NULL.
        final String _tmp = converters.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converters.offsetDateTimeToString(entity.getExpirationDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTerms());
        }
        // The boolean is stored as 1 or 0, and readers treat any non-zero value as true.
        final int _tmp_2 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        // favoriteCount is a primitive, so it is bound as a long and has no null case.
        statement.bindLong(8, entity.getFavoriteCount());
        // The whole author Company is stored as JSON in fromMember, and that JSON is the only
        // source readers use to rebuild the author.
        final String _tmp_3 = converters.companyToJson(entity.getFromMember());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getServiceId());
        }
        // author_id copies the author's id into its own column so queries can filter on it.
        // getFromMember() is dereferenced directly, so a Discount with a null author throws
        // NullPointerException before the row is written.
        if (entity.getFromMember().getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFromMember().getId());
        }
      }
    };
    this.__updateAdapterOfDiscount = new EntityDeletionOrUpdateAdapter<Discount>(__db) {
      @Override
      protected String createQuery() {
        // Positions 1 to 11 overwrite every column, including id, and position 12 picks the row.
        // OR ABORT means a constraint violation aborts this statement and throws, which unwinds
        // the caller's transaction.
        return "UPDATE OR ABORT `discount_table` SET `id` = ?,`createdAt` = ?,`due_timestamp` = ?,`title` = ?,`description` = ?,`terms` = ?,`isFavorite` = ?,`favoriteCount` = ?,`fromMember` = ?,`service_id` = ?,`author_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Discount entity) {
        // Positions 1 to 11 are bound exactly as in the insert adapter, so keep the two in step
        // when a column changes.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp = converters.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converters.offsetDateTimeToString(entity.getExpirationDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTerms());
        }
        final int _tmp_2 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindLong(8, entity.getFavoriteCount());
        final String _tmp_3 = converters.companyToJson(entity.getFromMember());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getServiceId());
        }
        if (entity.getFromMember().getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFromMember().getId());
        }
        // Position 12 repeats the id for the WHERE clause. Because "id = NULL" is never true in
        // SQL, a Discount with a null id updates no row. An id that matches no row also changes
        // nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteDiscountsByService = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // serviceId is bound at index 1 each time the statement is used. A null serviceId makes
        // "service_id = NULL", which matches no row, so nothing is deleted.
        final String _query = "DELETE FROM discount_table WHERE service_id = ?";
        return _query;
      }
    };
  }

  /**
   * Suspends through CoroutinesRoom.execute with the transaction flag set, and completes with Unit
   * once the whole list is written.
   */
  @Override
  public Object insertDiscounts(final List<Discount> discounts, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the list all-or-nothing. If any element throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows this call
        // already inserted. For example, with three discounts where the third has a null author,
        // none of the three remain.
        __db.beginTransaction();
        try {
          // An empty list runs no statement, and the transaction commits with no change.
          __insertionAdapterOfDiscount.insert(discounts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every row whose service_id equals serviceId, using the shared delete statement.
   */
  @Override
  public Object deleteDiscountsByService(final String serviceId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. It is released in the
        // finally block after endTransaction, so it goes back to the shared slot even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiscountsByService.acquire();
        int _argIndex;
        _argIndex = 1;
        if (serviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serviceId);
        }
        __db.beginTransaction();
        try {
          // The deleted-row count returned here is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDiscountsByService.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Returns a paging source over the rows of one service, latest due_timestamp first. The SQL and
   * its single argument are bound here once, then handed to the source together with the database
   * and the table name.
   */
  @Override
  public PagingSource<Integer, Discount> getPagedDiscounts(final String serviceId, final String orderBy) {
    final String _sql = "SELECT * FROM discount_table WHERE service_id = ? ORDER BY due_timestamp DESC";
    // The second argument is the number of bind arguments and must equal the count of placeholders
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The anonymous subclass supplies only the conversion from cursor rows to Discount objects.
    return new WatchedLimitOffsetPagingSource<Discount>(_statement, __db, "discount_table") {
      @Override
      protected List<Discount> convertRows(final Cursor cursor) {
        // Column indices are looked up by name once per cursor rather than once per row.
        // getColumnIndexOrThrow throws if the table lacks a column. author_id is never looked up
        // because the Discount constructor has no slot for it.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfDue_timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "due_timestamp");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
        final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteCount");
        final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(cursor, "fromMember");
        final int _cursorIndexOfService_id = CursorUtil.getColumnIndexOrThrow(cursor, "service_id");
        // getCount presizes the list to the number of rows in this cursor.
        final List<Discount> _result = new ArrayList<Discount>(cursor.getCount());
        // The loop starts before the first row, so an empty cursor gives an empty list.
        while (cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final OffsetDateTime _tmpCreatedAt;
          final String _tmpCreatedAt_json;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt_json = null;
          } else {
            _tmpCreatedAt_json = cursor.getString(_cursorIndexOfCreatedAt);
          }
          // The converter is called even when the column is NULL, receiving null; what it returns
          // in that case is decided by JsonConverter.
          _tmpCreatedAt = converters.parseOffsetDateTime(_tmpCreatedAt_json);
          final OffsetDateTime _tmpExpirationDate;
          final String _tmpExpirationDate_json;
          if (cursor.isNull(_cursorIndexOfDue_timestamp)) {
            _tmpExpirationDate_json = null;
          } else {
            _tmpExpirationDate_json = cursor.getString(_cursorIndexOfDue_timestamp);
          }
          _tmpExpirationDate = converters.parseOffsetDateTime(_tmpExpirationDate_json);
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpTerms;
          if (cursor.isNull(_cursorIndexOfTerms)) {
            _tmpTerms = null;
          } else {
            _tmpTerms = cursor.getString(_cursorIndexOfTerms);
          }
          final boolean _tmpIsFavorite;
          // 0 reads as false and any other stored integer reads as true.
          _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          final int _tmpFavoriteCount;
          _tmpFavoriteCount = cursor.getInt(_cursorIndexOfFavoriteCount);
          final Company _tmpFromMember;
          final String _tmpFromMember_json;
          if (cursor.isNull(_cursorIndexOfFromMember)) {
            _tmpFromMember_json = null;
          } else {
            _tmpFromMember_json = cursor.getString(_cursorIndexOfFromMember);
          }
          // The author is rebuilt only from the fromMember JSON, never from author_id.
          _tmpFromMember = converters.parseCompany(_tmpFromMember_json);
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfService_id)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfService_id);
          }
          // The argument order follows the column list without author_id, ten values in all.
          final Discount _item = new Discount(_tmpId, _tmpCreatedAt, _tmpExpirationDate, _tmpTitle, _tmpDescription, _tmpTerms, _tmpIsFavorite, _tmpFavoriteCount, _tmpFromMember, _tmpServiceId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Emits the discount with the given id and re-queries whenever Room reports a change to
   * discount_table. It emits null when no row matches.
   */
  @Override
  public Flow<Discount> observeDiscount(final String id) {
    final String _sql = "SELECT * FROM discount_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag runs the read outside a transaction. The table array names what Room watches
    // to trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"discount_table"}, new Callable<Discount>() {
      @Override
      public Discount call() throws Exception {
        // The same bound _statement runs on every emission, so it cannot be released after a
        // single call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDue_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "due_timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteCount");
          final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMember");
          final int _cursorIndexOfService_id = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          final Discount _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmpCreatedAt_json;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_json = null;
            } else {
              _tmpCreatedAt_json = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.parseOffsetDateTime(_tmpCreatedAt_json);
            final OffsetDateTime _tmpExpirationDate;
            final String _tmpExpirationDate_json;
            if (_cursor.isNull(_cursorIndexOfDue_timestamp)) {
              _tmpExpirationDate_json = null;
            } else {
              _tmpExpirationDate_json = _cursor.getString(_cursorIndexOfDue_timestamp);
            }
            _tmpExpirationDate = converters.parseOffsetDateTime(_tmpExpirationDate_json);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTerms;
            if (_cursor.isNull(_cursorIndexOfTerms)) {
              _tmpTerms = null;
            } else {
              _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
            }
            final boolean _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpFavoriteCount;
            _tmpFavoriteCount = _cursor.getInt(_cursorIndexOfFavoriteCount);
            final Company _tmpFromMember;
            final String _tmpFromMember_json;
            if (_cursor.isNull(_cursorIndexOfFromMember)) {
              _tmpFromMember_json = null;
            } else {
              _tmpFromMember_json = _cursor.getString(_cursorIndexOfFromMember);
            }
            _tmpFromMember = converters.parseCompany(_tmpFromMember_json);
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfService_id)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfService_id);
            }
            final Discount _item = new Discount(_tmpId, _tmpCreatedAt, _tmpExpirationDate, _tmpTitle, _tmpDescription, _tmpTerms, _tmpIsFavorite, _tmpFavoriteCount, _tmpFromMember, _tmpServiceId);
            _result = _item;
          } else {
            // No match yields null rather than an exception. A null id always lands here, because
            // "id = NULL" matches nothing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a converter throws.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this Callable is finalized, since the flow may re-run
      // it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like getPagedDiscounts with one extra filter: the orderBy argument is compared against
   * author_id and plays no part in the ORDER BY.
   */
  @Override
  public PagingSource<Integer, Discount> getPagedDiscountsOrdered(final String serviceId, final String orderBy) {
    // IS NOT treats NULL as a comparable value. With orderBy "c1", rows whose author_id is "c1"
    // are dropped and rows with a NULL author_id are kept. With orderBy null, the condition
    // becomes "author_id IS NOT NULL", so only rows with an author id remain.
    final String _sql = "SELECT * FROM discount_table WHERE service_id = ? AND author_id IS NOT ? ORDER BY due_timestamp DESC";
    // Two bind arguments, filled at indices 1 and 2 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    if (orderBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderBy);
    }
    return new WatchedLimitOffsetPagingSource<Discount>(_statement, __db, "discount_table") {
      @Override
      protected List<Discount> convertRows(final Cursor cursor) {
        // Row reading here matches getPagedDiscounts field for field, so a schema change must be
        // applied to both.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfDue_timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "due_timestamp");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
        final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteCount");
        final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(cursor, "fromMember");
        final int _cursorIndexOfService_id = CursorUtil.getColumnIndexOrThrow(cursor, "service_id");
        final List<Discount> _result = new ArrayList<Discount>(cursor.getCount());
        while (cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final OffsetDateTime _tmpCreatedAt;
          final String _tmpCreatedAt_json;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt_json = null;
          } else {
            _tmpCreatedAt_json = cursor.getString(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = converters.parseOffsetDateTime(_tmpCreatedAt_json);
          final OffsetDateTime _tmpExpirationDate;
          final String _tmpExpirationDate_json;
          if (cursor.isNull(_cursorIndexOfDue_timestamp)) {
            _tmpExpirationDate_json = null;
          } else {
            _tmpExpirationDate_json = cursor.getString(_cursorIndexOfDue_timestamp);
          }
          _tmpExpirationDate = converters.parseOffsetDateTime(_tmpExpirationDate_json);
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpTerms;
          if (cursor.isNull(_cursorIndexOfTerms)) {
            _tmpTerms = null;
          } else {
            _tmpTerms = cursor.getString(_cursorIndexOfTerms);
          }
          final boolean _tmpIsFavorite;
          _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          final int _tmpFavoriteCount;
          _tmpFavoriteCount = cursor.getInt(_cursorIndexOfFavoriteCount);
          final Company _tmpFromMember;
          final String _tmpFromMember_json;
          if (cursor.isNull(_cursorIndexOfFromMember)) {
            _tmpFromMember_json = null;
          } else {
            _tmpFromMember_json = cursor.getString(_cursorIndexOfFromMember);
          }
          _tmpFromMember = converters.parseCompany(_tmpFromMember_json);
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfService_id)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfService_id);
          }
          final Discount _item = new Discount(_tmpId, _tmpCreatedAt, _tmpExpirationDate, _tmpTitle, _tmpDescription, _tmpTerms, _tmpIsFavorite, _tmpFavoriteCount, _tmpFromMember, _tmpServiceId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Rewrites every column of the row whose id equals the discount's id. handle binds and runs the
   * update adapter's statement once.
   */
  @Override
  public Object updateDiscount(final Discount discount, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction rolls back an OR ABORT failure or a thrown bind. The count from handle
        // is ignored, so an update that matched no row still completes normally.
        __db.beginTransaction();
        try {
          __updateAdapterOfDiscount.handle(discount);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the same shared DELETE with the same binding as deleteDiscountsByService, so both remove
   * all rows for serviceId.
   */
  @Override
  public Object deleteDiscountsOfService(final String serviceId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts and released in the
        // finally block, so the shared slot is freed even on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiscountsByService.acquire();
        int _argIndex;
        _argIndex = 1;
        if (serviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serviceId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDiscountsByService.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Reports that no converters need to be supplied from outside, because the JsonConverter field
   * is built here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
