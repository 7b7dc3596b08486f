package app.messages;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.Set;

import kotlin.Unit;

/**
 * Room's LimitOffsetPagingSource (2.8) starts watching its tables asynchronously and ignores changes
 * until its first load has returned, so a write landing just after the first read (a fetch storing
 * the replies, the recipients, the members) was lost and the list kept a stale page; this source
 * watches its tables from the moment it is made and drops its observer once invalidated.
 */
abstract class WatchedLimitOffsetPagingSource<T> extends LimitOffsetPagingSource<T> {
  WatchedLimitOffsetPagingSource(RoomSQLiteQuery query, RoomDatabase db, String... tables) {
    super(query, db, tables);
    final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
      @Override
      public void onInvalidated(Set<String> changed) {
        invalidate();
      }
    };
    db.getInvalidationTracker().addObserver(observer);
    registerInvalidatedCallback(() -> {
      db.getInvalidationTracker().removeObserver(observer);
      return Unit.INSTANCE;
    });
  }
}
