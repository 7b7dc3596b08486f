/*
 * Stores footfall reports in Room's `footfall_report` table, where a report's serviceId lives in
 * `groupId` and its createdAt date is stored as a long in `timestamp`. Reports are written in bulk
 * by an insert-or-replace adapter and removed per groupId with a shared DELETE statement. They are
 * read back either as pages ordered newest timestamp first, through a paging source, or one at a
 * time by id through a cancellable suspend query. Every read path maps rows the same way,
 * converting the stored long back to a Date.
 */
package app.messages;

import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.FootfallReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FootfallReportDao. footfall_report keeps serviceId in groupId and createdAt in
 * timestamp.
 */
public final class FootfallReportDaoImpl implements FootfallReportDao {
  /**
   * Database used for every statement, query and transaction here, and passed to the paging source
   * so it can run its page queries.
   */
  private final RoomDatabase __db;

  /**
   * Converter between Date and the long stored in `timestamp`; writes use dateToLong and reads use
   * longToDate.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * Built once in the constructor and reused for each bulk insert.
   */
  private final EntityInsertionAdapter<FootfallReport> __insertionAdapterOfFootfallReport;

  /**
   * Reusable DELETE bound to one groupId per call; it must be acquired before use and released
   * after.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFootfallReports;

  public FootfallReportDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFootfallReport = new EntityInsertionAdapter<FootfallReport>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE overwrites any row whose key clashes with an incoming report instead
        // of failing the batch.
        return "INSERT OR REPLACE INTO `footfall_report` (`id`,`title`,`description`,`timestamp`,`communityId`,`groupId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FootfallReport entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // A null converted date is stored as NULL. Such rows sort after every dated row in the
        // DESC paging order, because SQLite ranks NULL below any number.
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCommunityId());
        }
        // serviceId goes into the `groupId` column, which the delete and paging queries filter on.
        if (entity.getServiceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServiceId());
        }
      }
    };
    this.__preparedStmtOfDeleteFootfallReports = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM footfall_report WHERE groupId=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertFootfallReports(final List<FootfallReport> reports, final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction executor inside an explicit transaction, so the whole batch
    // commits or none of it does.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFootfallReport.insert(reports);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFootfallReports(final String serviceId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired first and then bound. The finally block releases it after
        // ending the transaction, so it returns to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFootfallReports.acquire();
        int _argIndex;
        _argIndex = 1;
        // `groupId=?` with a bound NULL is never true in SQL, so a null serviceId deletes no rows.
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
          __preparedStmtOfDeleteFootfallReports.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, FootfallReport> pagedFootfallReports(final String serviceId) {
    // Rows with larger timestamp values come first; for example, 200 is listed before 100. A null
    // serviceId matches nothing, because `=` never equals NULL, so the pages are empty.
    final String _sql = "SELECT * FROM footfall_report WHERE groupId=? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The paging source runs this query one page at a time and calls convertRows on each page's
    // cursor. It is given the table name `footfall_report`.
    return new WatchedLimitOffsetPagingSource<FootfallReport>(_statement, __db, "footfall_report") {
      @Override
      protected List<FootfallReport> convertRows(final Cursor cursor) {
        // Column positions are resolved by name for each page cursor, because `SELECT *` does not
        // fix their order.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
        // Presized to the rows in this page only; the loop maps every row the cursor holds, from
        // its current position.
        final List<FootfallReport> _result = new ArrayList<FootfallReport>(cursor.getCount());
        while (cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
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
          final Date _tmpCreatedAt;
          final Long _tmpCreatedAt_long;
          if (cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpCreatedAt_long = null;
          } else {
            _tmpCreatedAt_long = cursor.getLong(_cursorIndexOfTimestamp);
          }
          // A NULL timestamp is passed to the converter as a null Long rather than 0.
          _tmpCreatedAt = converters.longToDate(_tmpCreatedAt_long);
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfGroupId);
          }
          // `groupId` is read back into the serviceId constructor argument, mirroring how the
          // insert stores it.
          final FootfallReport _item = new FootfallReport(_tmpId, _tmpTitle, _tmpDescription, _tmpCreatedAt, _tmpCommunityId, _tmpServiceId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object getFootfallReport(final String id, final Continuation<? super FootfallReport> $completion) {
    final String _sql = "SELECT * FROM footfall_report WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal is passed to both execute and query, so cancelling the calling
    // coroutine can abort a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The `false` argument means this single read does not run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FootfallReport>() {
      @Override
      public FootfallReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final FootfallReport _result;
          // Only the first matching row is mapped; a missing id, or a null id (which `=` never
          // matches), returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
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
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_long;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpCreatedAt_long = null;
            } else {
              _tmpCreatedAt_long = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpCreatedAt = converters.longToDate(_tmpCreatedAt_long);
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final FootfallReport _item = new FootfallReport(_tmpId, _tmpTitle, _tmpDescription, _tmpCreatedAt, _tmpCommunityId, _tmpServiceId);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so the pooled statement is released right after its cursor
          // closes, unlike the Flow queries, which keep theirs until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list, so no converter classes are declared as required for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
