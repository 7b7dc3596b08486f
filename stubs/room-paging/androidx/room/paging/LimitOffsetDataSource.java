// Stand-in for androidx.room.paging.LimitOffsetDataSource (room-paging before 2.6, not served
// here): a PositionalDataSource that pages a Room query with LIMIT/OFFSET and is invalidated when
// one of its tables changes. Used by the generated TurnoverReportDaoImpl.
package androidx.room.paging;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LimitOffsetDataSource<T> extends PositionalDataSource<T> {
  private final RoomSQLiteQuery sourceQuery;
  private final String countQuery;
  private final String limitOffsetQuery;
  private final RoomDatabase db;
  private final InvalidationTracker.Observer observer;
  private final boolean inTransaction;
  private final AtomicBoolean registeredObserver = new AtomicBoolean(false);

  protected LimitOffsetDataSource(@NonNull RoomDatabase db, @NonNull RoomSQLiteQuery query,
      boolean inTransaction, boolean registerObserverImmediately, @NonNull String... tables) {
    this.db = db;
    this.sourceQuery = query;
    this.inTransaction = inTransaction;
    this.countQuery = "SELECT COUNT(*) FROM ( " + sourceQuery.getSql() + " )";
    this.limitOffsetQuery = "SELECT * FROM ( " + sourceQuery.getSql() + " ) LIMIT ? OFFSET ?";
    this.observer = new InvalidationTracker.Observer(tables) {
      @Override
      public void onInvalidated(@NonNull Set<String> tables) {
        invalidate();
      }
    };
    if (registerObserverImmediately) {
      registerObserverIfNecessary();
    }
  }

  private void registerObserverIfNecessary() {
    if (registeredObserver.compareAndSet(false, true)) {
      db.getInvalidationTracker().addWeakObserver(observer);
    }
  }

  /** Number of rows the whole query gives. */
  public int countItems() {
    registerObserverIfNecessary();
    final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(countQuery, sourceQuery.getArgCount());
    sqLiteQuery.copyArgumentsFrom(sourceQuery);
    final Cursor cursor = db.query(sqLiteQuery);
    try {
      if (cursor.moveToFirst()) {
        return cursor.getInt(0);
      }
      return 0;
    } finally {
      cursor.close();
      sqLiteQuery.release();
    }
  }

  @Override
  public boolean isInvalid() {
    registerObserverIfNecessary();
    db.getInvalidationTracker().refreshVersionsSync();
    return super.isInvalid();
  }

  @NonNull
  protected abstract List<T> convertRows(@NonNull Cursor cursor);

  @Override
  public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<T> callback) {
    registerObserverIfNecessary();
    List<T> list = Collections.emptyList();
    int totalCount;
    int firstLoadPosition = 0;
    RoomSQLiteQuery sqLiteQuery = null;
    Cursor cursor = null;
    db.beginTransaction();
    try {
      totalCount = countItems();
      if (totalCount != 0) {
        firstLoadPosition = computeInitialLoadPosition(params, totalCount);
        final int firstLoadSize = computeInitialLoadSize(params, firstLoadPosition, totalCount);
        sqLiteQuery = getSQLiteQuery(firstLoadPosition, firstLoadSize);
        cursor = db.query(sqLiteQuery);
        list = convertRows(cursor);
        db.setTransactionSuccessful();
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      db.endTransaction();
      if (sqLiteQuery != null) {
        sqLiteQuery.release();
      }
    }
    callback.onResult(list, firstLoadPosition, totalCount);
  }

  @Override
  public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<T> callback) {
    callback.onResult(loadRange(params.startPosition, params.loadSize));
  }

  /** Rows from startPosition, at most loadCount of them. */
  @NonNull
  public List<T> loadRange(int startPosition, int loadCount) {
    final RoomSQLiteQuery sqLiteQuery = getSQLiteQuery(startPosition, loadCount);
    if (inTransaction) {
      db.beginTransaction();
      Cursor cursor = null;
      try {
        cursor = db.query(sqLiteQuery);
        final List<T> rows = convertRows(cursor);
        db.setTransactionSuccessful();
        return rows;
      } finally {
        if (cursor != null) {
          cursor.close();
        }
        db.endTransaction();
        sqLiteQuery.release();
      }
    } else {
      final Cursor cursor = db.query(sqLiteQuery);
      try {
        return convertRows(cursor);
      } finally {
        cursor.close();
        sqLiteQuery.release();
      }
    }
  }

  private RoomSQLiteQuery getSQLiteQuery(int startPosition, int loadCount) {
    final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(limitOffsetQuery,
        sourceQuery.getArgCount() + 2);
    sqLiteQuery.copyArgumentsFrom(sourceQuery);
    sqLiteQuery.bindLong(sqLiteQuery.getArgCount() - 1, loadCount);
    sqLiteQuery.bindLong(sqLiteQuery.getArgCount(), startPosition);
    return sqLiteQuery;
  }
}
