/*
 * Stores Service objects in the `services` table and reads them back, one row per Service across
 * 19 columns. The nested ServiceCategory is flattened into five cat-prefixed columns, and cover,
 * content, config and permissions are kept as JSON text through a single JsonConverter. Writes go
 * through two entity adapters and two shared DELETE statements built in the constructor, and each
 * write runs between beginTransaction and endTransaction on the RoomDatabase. Each read returns
 * LiveData whose query is bound once, when the observe method is called. Room's invalidation
 * tracker re-runs that query whenever the services table changes while it is observed, and every
 * run decodes each row column by column back into a Service. The column order in the INSERT and
 * UPDATE and the column names the readers look up must stay in agreement, or values round-trip
 * into the wrong fields.
 */
package app.messages;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.ixretec.ixretec.api.model.ContentBlock;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Service;
import com.ixretec.ixretec.api.model.ServiceCategory;
import com.ixretec.ixretec.api.model.ServiceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract ServiceDao over one RoomDatabase. All of its fields are final and are
 * assigned before any method can run, and the class keeps no other state between calls.
 */
public final class ServiceDaoImpl extends ServiceDao {
  /**
   * The database that every adapter, shared statement and LiveData query here is bound to. Its
   * beginTransaction, setTransactionSuccessful and endTransaction calls frame each write.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE, compiled once and reused by both insertService and
   * insertServices. It binds one Service per execution.
   */
  private final EntityInsertionAdapter<Service> __insertionAdapterOfService;

  /**
   * Holds the UPDATE keyed by id. Its handle() binds one Service, executes the statement and
   * returns how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<Service> __updateAdapterOfService;

  /**
   * A DELETE with no parameters that empties the whole services table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * A DELETE limited to one communityId, bound at position 1 by deleteServicesForCommunity before
   * each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCommunity;

  /**
   * One instance serves both directions. The xxxToJson calls in the adapters and the parseXxx
   * calls in the readers must understand the same text, or a stored row reads back different from
   * what was written.
   */
  private final JsonConverter __converters = new JsonConverter();

  /**
   * Only builds the four statement holders; no SQL runs here. Each createQuery() is compiled the
   * first time its adapter or statement is acquired, so a typo in a query string surfaces on first
   * use, not at construction.
   */
  public ServiceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter reads __converters from the enclosing instance. Field initializers run
    // before this constructor body, so the field is already set whenever bind() runs.
    this.__insertionAdapterOfService = new EntityInsertionAdapter<Service>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE: a row that clashes on any uniqueness constraint is deleted and this
        // one written in its place, so inserting a service again replaces it instead of failing.
        // The 19 slots are filled by position in bind() below. Adding or reordering a column means
        // changing this list, every index in bind(), the UPDATE below and the column names the
        // readers look up.
        return "INSERT OR REPLACE INTO `services` (`id`,`name`,`cover`,`icon`,`serviceType`,`communityId`,`order`,`pinned`,`webUrl`,`content`,`config`,`isAdmin`,`isEditor`,`permissions`,`catid`,`catname`,`catorder`,`catcommunityId`,`catisOther`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 19 positions in the column order of createQuery(). Nullable text becomes NULL,
      // the nested objects pass through __converters as JSON text, and booleans become 1 or 0.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Service entity) {
        // Every reference-typed field gets this null check, so a null value is written as SQL NULL
        // instead of making bindString fail in this method.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // The cover is turned into text by fileToJson and stored as returned. If the converter
        // returns null, the column gets NULL, and the readers later pass that null straight to
        // parseFile.
        final String _tmp = __converters.fileToJson(entity.getCover());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServiceType());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCommunityId());
        }
        // order is a primitive int, so there is no null branch and the column always receives a
        // number. The readers rely on this when they read it with getInt and no null check.
        statement.bindLong(7, entity.getOrder());
        // true is stored as 1 and false as 0. The readers turn any nonzero value back into true,
        // and observeServicesByCommunity filters on pinned = 1.
        final int _tmp_1 = entity.getPinned() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getWebUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWebUrl());
        }
        final String _tmp_2 = __converters.contentBlockListToJson(entity.getContent());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __converters.serviceConfigToJson(entity.getConfig());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // isAdmin is a nullable Boolean, so three states are kept: null binds NULL, true binds 1
        // and false binds 0. Collapsing null to 0 here would make the readers return false where
        // no value was set.
        final Integer _tmp_4;
        if (entity.isAdmin() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isAdmin() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        // Uses the same three-state mapping as isAdmin, for isEditor at position 13.
        final Integer _tmp_5;
        if (entity.isEditor() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isEditor() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        // The whole permissions list goes into one JSON text value. SQL cannot filter on single
        // entries, and the readers rebuild the list with parseStringList.
        final String _tmp_6 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        // Flattens the nested category into positions 15 to 19. When it is present, each of its
        // five fields is written; when it is null, all five are NULL. That all-NULL pattern is
        // exactly what the readers test to decide the category is absent.
        final ServiceCategory _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpCategory.getId());
          }
          if (_tmpCategory.getName() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpCategory.getName());
          }
          // catorder here and catisOther below are primitives, so a non-null category always
          // writes numbers at 17 and 19. The readers therefore rebuild the category even when its
          // id, name and communityId are all null.
          statement.bindLong(17, _tmpCategory.getOrder());
          if (_tmpCategory.getCommunityId() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpCategory.getCommunityId());
          }
          // isOther true is stored as 1 and false as 0, and the readers restore it as != 0.
          final int _tmp_7 = _tmpCategory.isOther() ? 1 : 0;
          statement.bindLong(19, _tmp_7);
        } else {
          // The compiled statement is reused across executions and keeps its earlier bindings.
          // Binding NULL explicitly here stops the previous Service's category values from being
          // written again for a Service that has none.
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
      }
    };
    // UPDATE OR ABORT: if the new values break a constraint, SQLite backs out this statement's
    // change and reports the error. The caller then gets an exception rather than having rows
    // replaced or silently skipped.
    this.__updateAdapterOfService = new EntityDeletionOrUpdateAdapter<Service>(__db) {
      @Override
      protected String createQuery() {
        // There are twenty placeholders: the 19 SET values in the same order as the INSERT, then
        // the id for the WHERE clause. Positions 1 and 20 receive the same id, so SET `id` = ?
        // writes the id back unchanged.
        return "UPDATE OR ABORT `services` SET `id` = ?,`name` = ?,`cover` = ?,`icon` = ?,`serviceType` = ?,`communityId` = ?,`order` = ?,`pinned` = ?,`webUrl` = ?,`content` = ?,`config` = ?,`isAdmin` = ?,`isEditor` = ?,`permissions` = ?,`catid` = ?,`catname` = ?,`catorder` = ?,`catcommunityId` = ?,`catisOther` = ? WHERE `id` = ?";
      }

      // Positions 1 to 19 are bound exactly as in the insertion adapter, including the NULLs for a
      // missing category. This method and that one must change together whenever a column is added
      // or moved.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Service entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final String _tmp = __converters.fileToJson(entity.getCover());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServiceType());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCommunityId());
        }
        statement.bindLong(7, entity.getOrder());
        final int _tmp_1 = entity.getPinned() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getWebUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWebUrl());
        }
        final String _tmp_2 = __converters.contentBlockListToJson(entity.getContent());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __converters.serviceConfigToJson(entity.getConfig());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.isAdmin() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isAdmin() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.isEditor() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isEditor() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        final String _tmp_6 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        final ServiceCategory _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpCategory.getId());
          }
          if (_tmpCategory.getName() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpCategory.getName());
          }
          statement.bindLong(17, _tmpCategory.getOrder());
          if (_tmpCategory.getCommunityId() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpCategory.getCommunityId());
          }
          final int _tmp_7 = _tmpCategory.isOther() ? 1 : 0;
          statement.bindLong(19, _tmp_7);
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
        // Position 20 picks the row to update. A Service whose id matches no row changes nothing.
        // A null id binds NULL, which `id = NULL` never matches, so that update also changes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getId());
        }
      }
    };
    // Takes no arguments, so nothing is bound between acquire and execute when this statement
    // runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM services";
        return _query;
      }
    };
    // One placeholder, compared with `=`; a NULL bound there matches no row.
    this.__preparedStmtOfDeleteByCommunity = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM services WHERE communityId = ?";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes for Room to supply. The JSON conversions here go through the
   * __converters field, which this class creates itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Removes every service row of one community. The argument is bound before the try. The
   * statement obtained from acquire() is passed back to release() in finally on every path, including when executeUpdateDelete()
   * throws, and endTransaction() runs just before that.
   */
  @Override
  public void deleteServicesForCommunity(final String communityId) {
    // Room's guard that fails at once when this blocking call is made inside a suspending
    // transaction, before any statement is acquired.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCommunity.acquire();
    int _argIndex = 1;
    // A null communityId is bound as NULL. `communityId = NULL` is never true in SQL, so the
    // delete removes nothing and still commits.
    if (communityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, communityId);
    }
    // The transaction opens only after binding, so binding happens outside it, and a failure there
    // means no transaction was opened.
    this.__db.beginTransaction();
    try {
      // The row count that executeUpdateDelete returns is discarded, so callers cannot tell
      // whether any row matched.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByCommunity.release(_stmt);
    }
  }

  /**
   * Wraps super.replaceServices in the same beginTransaction()/setTransactionSuccessful()/endTransaction() sequence as the writes below. setTransactionSuccessful() is
   * reached only when the base call returns without throwing, while endTransaction() runs on every path.
   */
  @Override
  public void replaceServices(final String communityId,
      final List<Service> services) {
    this.__db.beginTransaction();
    try {
      // Writes made by the base method through this DAO join this one transaction. They either all
      // commit or are all rolled back if the base call throws part-way.
      super.replaceServices(communityId, services);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Emits every service of one community, sorted by `order` ascending. Rows with equal order come
   * back in an order this query does not fix.
   */
  @Override
  public LiveData<List<Service>> observeServices(final String communityId) {
    final String _sql = "SELECT * FROM services WHERE communityId = ? ORDER BY `order` ASC";
    // Takes a pooled query with room for one argument. The binding below happens once, here, and
    // every later re-run of the Callable reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null communityId is bound as NULL, which matches no row, so the LiveData then emits an
    // empty list rather than failing.
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // The table array names what the invalidation tracker watches: any write to services while the
    // LiveData is observed re-runs call(). The false argument runs each query without wrapping it
    // in a transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"services"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        // Each run opens a fresh cursor on the shared bound statement. The finally block closes it
        // even when decoding a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, not once per row. A renamed or
          // missing column makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCategoryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCategoryCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCategoryIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          // Sized from the row count so the list does not have to grow. A community with no
          // services yields an empty list, never null.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Service _item;
            final String _tmpId;
            // Each nullable text column is checked with isNull, so SQL NULL reaches the Service
            // constructor as Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            // The cover text, null or not, goes to parseFile. What comes back, including for null,
            // is decided by the converter.
            final File _tmpCover = __converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            // Read with getInt and no null check, which matches the writers always binding a
            // number here.
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            // Any nonzero value counts as true, so the 1 written for true reads back as true and 0
            // as false.
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent = __converters.parseContentBlockList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig = __converters.parseServiceConfig(_tmp_3);
            // isAdmin is restored in two steps, which keeps the three states. NULL gives a null
            // Integer and then a null Boolean; otherwise 0 gives false and any other value true.
            // For example, a stored 1 gives Boolean.TRUE and a stored NULL gives null.
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // The permissions JSON is rebuilt into a list here. A NULL column reaches
            // parseStringList as null, and the converter decides the result.
            final List<String> _tmpPermissions = __converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            // A category is built unless all five cat columns are NULL. Example: catid NULL,
            // catname NULL, catorder 3, catcommunityId NULL, catisOther 0 is not all NULL, so a
            // category with null id and name, order 3 and isOther false is returned.
            if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryOrder) && _cursor.isNull(_cursorIndexOfCategoryCommunityId) && _cursor.isNull(_cursorIndexOfCategoryIsOther))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCategoryName);
              }
              final int _tmpOrder_1;
              // This branch is reached only when at least one cat column holds a value. For rows
              // from the writers above, catorder is always one of them.
              _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCategoryOrder);
              final String _tmpCommunityId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryCommunityId)) {
                _tmpCommunityId_1 = null;
              } else {
                _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCategoryCommunityId);
              }
              final boolean _tmpIsOther;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfCategoryIsOther);
              _tmpIsOther = _tmp_7 != 0;
              _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            } else {
              _tmpCategory = null;
            }
            // The constructor takes the category third, ahead of cover, which differs from the
            // column order. Arguments are matched by position, so any change to the Service
            // constructor means changing every such call in this class.
            _item = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs _statement.release() only when this Callable is garbage-collected, not after each
      // call(), because call() reuses the same bound statement every time it runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits one service of the community whose serviceType is either of the two literal types. LIMIT
   * 1 without ORDER BY leaves it to SQLite which row comes back when several match.
   */
  @Override
  public LiveData<Service> observeService(final String communityId) {
    final String _sql = "SELECT * FROM services WHERE communityId = ? AND serviceType IN ('storeban', 'horeca_ban') LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // Re-runs on any change to services, so the emitted value can switch from null to a service
    // and back as rows are written or deleted.
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"services"}, false, new Callable<Service>() {
      @Override
      public Service call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCategoryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCategoryCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCategoryIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          final Service _result;
          // On an empty result moveToFirst is false, and the LiveData then emits null instead of a
          // Service.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            final File _tmpCover = __converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent = __converters.parseContentBlockList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig = __converters.parseServiceConfig(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions = __converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            // The same all-NULL test as in the list readers decides between a rebuilt category and
            // null.
            if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryOrder) && _cursor.isNull(_cursorIndexOfCategoryCommunityId) && _cursor.isNull(_cursorIndexOfCategoryIsOther))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCategoryName);
              }
              final int _tmpOrder_1;
              _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCategoryOrder);
              final String _tmpCommunityId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryCommunityId)) {
                _tmpCommunityId_1 = null;
              } else {
                _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCategoryCommunityId);
              }
              final boolean _tmpIsOther;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfCategoryIsOther);
              _tmpIsOther = _tmp_7 != 0;
              _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            } else {
              _tmpCategory = null;
            }
            // Only this single row is decoded, and the finally block closes the cursor straight
            // after.
            _result = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the other observers, the bound statement outlives each run and goes back to the pool
      // only when this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the first service of the community with exactly the given serviceType, or null when none
   * has it.
   */
  @Override
  public LiveData<Service> observeServiceByType(final String communityId,
      final String serviceType) {
    final String _sql = "SELECT * FROM services WHERE communityId = ? AND serviceType = ?";
    // A pooled query with two argument slots: communityId at 1 and serviceType at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // The index is set explicitly to 2, so serviceType fills the second placeholder, after
    // communityId. A null serviceType binds NULL, matches no row, and null is emitted.
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"services"}, false, new Callable<Service>() {
      @Override
      public Service call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCategoryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCategoryCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCategoryIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          final Service _result;
          // The SQL has no LIMIT, so every matching row is fetched, but only the first is decoded.
          // With several matches, the SQL does not fix which one comes first.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            final File _tmpCover = __converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent = __converters.parseContentBlockList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig = __converters.parseServiceConfig(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions = __converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryOrder) && _cursor.isNull(_cursorIndexOfCategoryCommunityId) && _cursor.isNull(_cursorIndexOfCategoryIsOther))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCategoryName);
              }
              final int _tmpOrder_1;
              _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCategoryOrder);
              final String _tmpCommunityId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryCommunityId)) {
                _tmpCommunityId_1 = null;
              } else {
                _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCategoryCommunityId);
              }
              final boolean _tmpIsOther;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfCategoryIsOther);
              _tmpIsOther = _tmp_7 != 0;
              _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            } else {
              _tmpCategory = null;
            }
            // The row read here carries the requested serviceType, since the WHERE clause only
            // lets equal values through.
            _result = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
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
        _statement.release();
      }
    });
  }

  /**
   * Emits only the pinned services of one community, sorted by order ascending. Unpinned rows of
   * that community never appear in this list.
   */
  @Override
  public LiveData<List<Service>> observeServicesByCommunity(
      final String communityId) {
    // pinned = 1 matches the 1 the writers store for true, so rows stored with 0 are left out.
    final String _sql = "SELECT * FROM services WHERE communityId = ? AND pinned = 1 ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"services"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCategoryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCategoryCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCategoryIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          // Every row reaching this loop has pinned 1, so each item's pinned reads back as true.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Service _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            final File _tmpCover = __converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent = __converters.parseContentBlockList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig = __converters.parseServiceConfig(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions = __converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            // Same category rule as the other readers: all five cat columns NULL gives a null
            // category, and anything else gives a rebuilt one.
            if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryOrder) && _cursor.isNull(_cursorIndexOfCategoryCommunityId) && _cursor.isNull(_cursorIndexOfCategoryIsOther))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCategoryName);
              }
              final int _tmpOrder_1;
              _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCategoryOrder);
              final String _tmpCommunityId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryCommunityId)) {
                _tmpCommunityId_1 = null;
              } else {
                _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCategoryCommunityId);
              }
              final boolean _tmpIsOther;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfCategoryIsOther);
              _tmpIsOther = _tmp_7 != 0;
              _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            } else {
              _tmpCategory = null;
            }
            _item = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
            _result.add(_item);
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

  /**
   * Emits the service with the given id, or null when no row has it. A null id binds NULL and
   * always yields null.
   */
  @Override
  public LiveData<Service> observeServiceById(final String serviceId) {
    final String _sql = "SELECT * FROM services WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Watches the whole services table, so writes to other services also re-run this query even
    // when the row for this id is unchanged.
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"services"}, false, new Callable<Service>() {
      @Override
      public Service call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCategoryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCategoryCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCategoryIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          final Service _result;
          // Only the first matching row is decoded, and any further rows in the cursor are
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            final File _tmpCover = __converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent = __converters.parseContentBlockList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig = __converters.parseServiceConfig(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions = __converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryOrder) && _cursor.isNull(_cursorIndexOfCategoryCommunityId) && _cursor.isNull(_cursorIndexOfCategoryIsOther))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCategoryName);
              }
              final int _tmpOrder_1;
              _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCategoryOrder);
              final String _tmpCommunityId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryCommunityId)) {
                _tmpCommunityId_1 = null;
              } else {
                _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCategoryCommunityId);
              }
              final boolean _tmpIsOther;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfCategoryIsOther);
              _tmpIsOther = _tmp_7 != 0;
              _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            } else {
              _tmpCategory = null;
            }
            _result = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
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
        _statement.release();
      }
    });
  }

  /**
   * The order is createQuery(), then beginTransaction(), the write, setTransactionSuccessful() on success and endTransaction() in finally. An exception from
   * the adapter skips setTransactionSuccessful() but not endTransaction().
   */
  @Override
  public void insertService(final Service service) {
    // Runs before beginTransaction, so a blocking call made in the wrong context fails before any
    // transaction is opened.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Executes the INSERT OR REPLACE for one Service. A row that clashes with it is removed and
      // replaced, so calling this again for the same service updates it.
      __insertionAdapterOfService.insert(service);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * All elements are written inside one transaction. If binding or inserting any element throws,
   * setTransactionSuccessful is skipped and the elements already inserted in this call are rolled
   * back. An empty list writes nothing and still commits.
   */
  @Override
  public void insertServices(final List<Service> services) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // One compiled statement is rebound and executed per element, in list order. A later element
      // that clashes with an earlier one replaces it.
      __insertionAdapterOfService.insert(services);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteService(final Service service) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __updateAdapterOfService.handle(service);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
