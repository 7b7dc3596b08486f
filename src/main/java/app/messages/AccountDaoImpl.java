/*
 * Stores one account record in the SQLite table account through Room and reads it back, flattening
 * an Account into 28 columns: strings directly, rights and visibility as names, booleans as 0 or
 * 1, lists and nested objects as strings from one shared JsonConverter, and the embedded Contact
 * as six c_ columns. updateAccount writes through an INSERT OR REPLACE adapter, clearAccount
 * deletes every row, and insertAccount runs the interface's default saveMyAccount in a
 * transaction. Three readers apply one row mapping to SELECT * ... LIMIT 1: a Flow and a LiveData
 * that re-run when the table is invalidated, and a one-shot suspend read. Each returns null on an
 * empty table.
 */
package app.messages;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.CommunityEntity;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.CompanyFunction;
import com.ixretec.ixretec.api.model.CompanyRoles;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.PrivacySetting;
import com.ixretec.ixretec.api.model.SignupRequest;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All state lives in five final fields set once in the constructor: the database, the converter
 * instance and three statement holders. The readers build their RoomSQLiteQuery per call instead
 * of storing it, because each reader acquires and releases its own query object on its own
 * schedule.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
  // Every statement, transaction and observer below is tied to this database. CoroutinesRoom uses
  // it to run work off the caller's thread, and its invalidation tracker tells the Flow and
  // LiveData readers when the account table has changed.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE statement and reuses it for each insert. Because of OR REPLACE,
  // writing an Account that collides with an existing row on a unique key such as the primary key
  // deletes the old row and inserts the new one rather than failing. That is why updateAccount
  // works whether or not a row already exists.
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // Holds the UPDATE OR ABORT statement keyed on id. Unlike the insert adapter it only changes a
  // row whose id already matches. OR ABORT makes a constraint violation cancel the statement and
  // raise an error instead of replacing anything.
  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  // One converter instance shared by both bind() methods and all three readers. The two directions
  // must stay in step: a string written by accountRightsName or accountVisibilityName has to come
  // back non-null from parseAccountRightsEnum or parseAccountVisibility, or every later read of
  // the row throws IllegalStateException.
  private final JsonConverter __converters;

  // Reusable DELETE statement. clearAccount acquires it, executes it and must release it so the
  // next call can reuse the compiled form instead of holding it.
  private final SharedSQLiteStatement __preparedStmtOfClearAccount;

  // All adapters are built once here and reuse __db and __converters. Each adapter's SQL in createQuery()
  // must stay in the same column order as the indices its bind() binds.
  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Constructed here, so this DAO needs no converter instance from whoever creates it.
    this.__converters = new JsonConverter();
    // Room calls createQuery() when it compiles the statement and bind() once per entity before
    // executing it. bind() therefore has to fill every one of the 28 placeholders on each call,
    // which is why every nullable value has its own explicit bindNull branch.
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account> (__db) {
      @Override
      protected String createQuery() {
        // There are 28 columns and 28 placeholders. Adding a column means adding a placeholder
        // here and a binding in bind() at the matching position.
        return "INSERT OR REPLACE INTO `account` (`id`,`name`,`firstName`,`lastName`,`email`,`locale`,`rights`,`visibility`,`timeZone`,`activeCompany`,`communities`,`companies`,`image`,`function`,`functions`,`signupRequest`,`privacy`,`permissions`,`roles`,`hasMFAEnabled`,`hasChatEnabled`,`activeGroup`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indices are 1-based and follow the column list in createQuery() exactly. Index n is the
      // n-th column, for example 20 is hasMFAEnabled and 28 is c_socialMedia. Reordering either
      // side without the other writes values into the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Account entity) {
        // bindString is only given non-null values; a null getter result is written as SQL NULL
        // instead. The same null check repeats for every plain string column that follows.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getEmail());
        }
        if (entity.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getLocale());
        }
        // Rights are stored as the converter's string form. If the converter returns null the
        // column becomes NULL, and every reader then throws because it requires a non-null
        // RightsEnum. A row written that way cannot be read back.
        final String _tmp = __converters.accountRightsName(entity.getRights());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Visibility follows the same rule as rights. It is stored as a string and must parse back
        // to a non-null Account.Visibility on read.
        final String _tmp_1 = __converters.accountVisibilityName(entity.getVisibility());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (entity.getTimeZone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getTimeZone());
        }
        if (entity.getActiveCompany() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getActiveCompany());
        }
        // Lists and nested objects are flattened by the converter into one string column each, and
        // a null result from the converter is stored as NULL. The readers reverse each of these
        // with the matching parse method on the same converter.
        final String _tmp_2 = __converters.communityEntityListToJson(entity.getCommunities());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = __converters.companyListToJson(entity.getCompanies());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __converters.fileToJson(entity.getImage());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        // function is a plain string column. It is separate from the converted functions list that
        // is bound next at index 15.
        if (entity.getFunction() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getFunction());
        }
        final String _tmp_5 = __converters.companyFunctionListToJson(entity.getFunctions());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        final String _tmp_6 = __converters.signupRequestToJson(entity.getSignupRequest());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        final String _tmp_7 = __converters.privacySettingListToJson(entity.getPrivacy());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        final String _tmp_8 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_8);
        }
        final String _tmp_9 = __converters.companyRolesListToJson(entity.getRoles());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        // Both flags are non-nullable booleans stored as integers: true binds 1 and false binds 0.
        // The readers treat any nonzero value as true, so a stored 2 would also read back as true.
        final int _tmp_10 = entity.getHasMFAEnabled() ? 1 : 0;
        stmt.bindLong(20, _tmp_10);
        final int _tmp_11 = entity.getHasChatEnabled() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        if (entity.getActiveGroup() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getActiveGroup());
        }
        // The embedded Contact occupies indices 23 to 28. Its fields are bound one by one only
        // when a Contact object exists; otherwise the else branch writes NULL into all six.
        final Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpContact.getWebsite());
          }
          // isWebshop is a nullable Boolean kept in three states: null binds NULL, true binds 1
          // and false binds 0. Checking for null first keeps the null from being unboxed by the
          // conditional, which would throw NullPointerException.
          final Integer _tmp_12;
          if (_tmpContact.getIsWebshop() == null) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _tmpContact.getIsWebshop() ? 1 : 0;
          }
          if (_tmp_12 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_12);
          }
          if (_tmpContact.getEmail() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpContact.getRemark());
          }
          // The social-media profiles are converted to one string like the other nested values. It
          // is the only converter call inside the embedded Contact.
          final String _tmp_13 = __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
          if (_tmp_13 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_13);
          }
        } else {
          // A missing Contact is stored as six NULLs. Because the readers turn an all-NULL group
          // back into a null Contact, a present Contact whose six fields are all null also reads
          // back as null rather than as an empty Contact.
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // Builds the UPDATE adapter over the same database. Its query and bindings cover the same 28
    // columns as the insert adapter, plus the id filter.
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      protected String createQuery() {
        // 28 SET placeholders plus the WHERE `id` placeholder gives 29 in total, and bind() binds all
        // 29.
        return "UPDATE OR ABORT `account` SET `id` = ?,`name` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`locale` = ?,`rights` = ?,`visibility` = ?,`timeZone` = ?,`activeCompany` = ?,`communities` = ?,`companies` = ?,`image` = ?,`function` = ?,`functions` = ?,`signupRequest` = ?,`privacy` = ?,`permissions` = ?,`roles` = ?,`hasMFAEnabled` = ?,`hasChatEnabled` = ?,`activeGroup` = ?,`c_phone` = ?,`c_website` = ?,`c_isWebshop` = ?,`c_email` = ?,`c_remark` = ?,`c_socialMedia` = ? WHERE `id` = ?";
      }

      // Binds the same 28 values in the same order as the insert adapter's bind(), so a column
      // change has to be made in both. It then adds the WHERE value at index 29.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Account entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getEmail());
        }
        if (entity.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getLocale());
        }
        // Rights and visibility use the same converter calls as the insert side, so the rule that
        // they must parse back to non-null values on read applies here too.
        final String _tmp = __converters.accountRightsName(entity.getRights());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __converters.accountVisibilityName(entity.getVisibility());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (entity.getTimeZone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getTimeZone());
        }
        if (entity.getActiveCompany() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getActiveCompany());
        }
        final String _tmp_2 = __converters.communityEntityListToJson(entity.getCommunities());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = __converters.companyListToJson(entity.getCompanies());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __converters.fileToJson(entity.getImage());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (entity.getFunction() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getFunction());
        }
        final String _tmp_5 = __converters.companyFunctionListToJson(entity.getFunctions());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        final String _tmp_6 = __converters.signupRequestToJson(entity.getSignupRequest());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        final String _tmp_7 = __converters.privacySettingListToJson(entity.getPrivacy());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        final String _tmp_8 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_8);
        }
        final String _tmp_9 = __converters.companyRolesListToJson(entity.getRoles());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        final int _tmp_10 = entity.getHasMFAEnabled() ? 1 : 0;
        stmt.bindLong(20, _tmp_10);
        final int _tmp_11 = entity.getHasChatEnabled() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        if (entity.getActiveGroup() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getActiveGroup());
        }
        final Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpContact.getWebsite());
          }
          final Integer _tmp_12;
          if (_tmpContact.getIsWebshop() == null) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _tmpContact.getIsWebshop() ? 1 : 0;
          }
          if (_tmp_12 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_12);
          }
          if (_tmpContact.getEmail() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpContact.getRemark());
          }
          final String _tmp_13 = __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
          if (_tmp_13 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_13);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Index 29 rebinds the entity's id for the WHERE clause, so the update targets the row
        // whose id equals the one written into index 1. When id is null the comparison with NULL
        // is never true in SQL, so no row is updated.
        if (entity.getId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getId());
        }
      }
    };
    // A DELETE without a WHERE clause removes every row in account. After a successful clear, the
    // observing readers re-run and see an empty table, which they report as null.
    this.__preparedStmtOfClearAccount = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM account";
        return _query;
      }
    };
  }

  // Returns an empty list because the converter this DAO uses is constructed inside the class
  // rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object clearAccount(final Continuation<? super Unit> $completion) {
    // The true argument runs the callable as a transaction on a background executor. The call
    // suspends until the delete commits or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement taken here is handed back through release(_stmt) in the finally. endTransaction() also runs
        // there, even when executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAccount.acquire();
        __db.beginTransaction();
        try {
          // Deletes every row. The returned row count is ignored, so clearing an already empty
          // table completes without error.
          _stmt.executeUpdateDelete();
          // Marking success before endTransaction() is what commits the delete. If
          // executeUpdateDelete() throws, this line is skipped and endTransaction() rolls the
          // delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction() and the statement release run on every exit path, whether the delete succeeds or
          // throws.
          __db.endTransaction();
          __preparedStmtOfClearAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the first account row, or null, and emits again each time a write through this database
  // invalidates the account table.
  @Override
  public Flow<Account> observeAccountValue() {
    // LIMIT 1 has no ORDER BY. If the table ever held several rows, the readers return only one of
    // them, and which one is not fixed.
    final String _sql = "SELECT * FROM account LIMIT 1";
    // The query takes zero bind arguments. The same query object is reused on every re-run of the
    // callable and is released only from finalize() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction is false, so each re-query is a plain read. The table-name array tells Room
    // which invalidations trigger another call().
    return CoroutinesRoom.createFlow(__db, false, new String[] {"account"}, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        // The null last argument means no cancellation signal is attached to this query, unlike
        // getMyAccount.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the order in which SELECT * returns them does not
          // matter. Each name must exist, or the lookup throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfActiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCompany");
          final int _cursorIndexOfCommunities = CursorUtil.getColumnIndexOrThrow(_cursor, "communities");
          final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
          final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
          final int _cursorIndexOfSignupRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "signupRequest");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfHasMFAEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMFAEnabled");
          final int _cursorIndexOfHasChatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChatEnabled");
          final int _cursorIndexOfActiveGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "activeGroup");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "c_phone");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "c_website");
          final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_email");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
          final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "c_socialMedia");
          final Account _result;
          // moveToFirst() is false on an empty table. That yields a null Account rather than an
          // exception.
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
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Account.RightsEnum _tmpRights;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRights)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRights);
            }
            // A NULL rights column reaches the converter as null. A null result from
            // parseAccountRightsEnum aborts the whole read with IllegalStateException; visibility
            // below is handled the same way.
            final Account.RightsEnum _tmp_1 = __converters.parseAccountRightsEnum(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.RightsEnum, but it was null.");
            } else {
              _tmpRights = _tmp_1;
            }
            final Account.Visibility _tmpVisibility;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfVisibility);
            }
            final Account.Visibility _tmp_3 = __converters.parseAccountVisibility(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.Visibility, but it was null.");
            } else {
              _tmpVisibility = _tmp_3;
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpActiveCompany;
            if (_cursor.isNull(_cursorIndexOfActiveCompany)) {
              _tmpActiveCompany = null;
            } else {
              _tmpActiveCompany = _cursor.getString(_cursorIndexOfActiveCompany);
            }
            final List<CommunityEntity> _tmpCommunities;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommunities)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommunities);
            }
            // Unlike rights and visibility, converted lists and objects are accepted exactly as
            // the converter returns them, null included, with no check here.
            _tmpCommunities = __converters.parseCommunityEntityList(_tmp_4);
            final List<Company> _tmpCompanies;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCompanies);
            }
            _tmpCompanies = __converters.parseCompanyList(_tmp_5);
            final File _tmpImage;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImage);
            }
            _tmpImage = __converters.parseFile(_tmp_6);
            final String _tmpFunction;
            if (_cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
            }
            final List<CompanyFunction> _tmpFunctions;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFunctions)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfFunctions);
            }
            _tmpFunctions = __converters.parseCompanyFunctionList(_tmp_7);
            final SignupRequest _tmpSignupRequest;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSignupRequest)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSignupRequest);
            }
            _tmpSignupRequest = __converters.parseSignupRequest(_tmp_8);
            final List<PrivacySetting> _tmpPrivacy;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPrivacy);
            }
            _tmpPrivacy = __converters.parsePrivacySettingList(_tmp_9);
            final List<String> _tmpPermissions;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __converters.parseStringList(_tmp_10);
            final List<CompanyRoles> _tmpRoles;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.parseCompanyRolesList(_tmp_11);
            final boolean _tmpHasMFAEnabled;
            final int _tmp_12;
            // getInt reads the stored integer and the comparison with zero turns it back into a
            // boolean. For example, 1 gives true and 0 gives false.
            _tmp_12 = _cursor.getInt(_cursorIndexOfHasMFAEnabled);
            _tmpHasMFAEnabled = _tmp_12 != 0;
            final boolean _tmpHasChatEnabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfHasChatEnabled);
            _tmpHasChatEnabled = _tmp_13 != 0;
            // The embedded contact is absent when all of its c_ columns are null.
            final Contact _tmpContact;
            if (_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia)) {
              _tmpContact = null;
            } else {
              // If at least one c_ column has a value, a fresh Contact is filled through setters,
              // and the fields whose columns are NULL stay null. For example, a row with only
              // c_phone set yields a Contact with a phone and five null fields.
              _tmpContact = new Contact();
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpContact.setPhone(_tmpPhone);
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
              }
              _tmpContact.setWebsite(_tmpWebsite);
              final Boolean _tmpIsWebshop;
              final Integer _tmp_14;
              // c_isWebshop is read as a nullable Integer first so that a NULL column stays null
              // instead of becoming false. A nonzero value becomes true.
              if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsWebshop);
              }
              if (_tmp_14 == null) {
                _tmpIsWebshop = null;
              } else {
                _tmpIsWebshop = _tmp_14 != 0;
              }
              _tmpContact.setIsWebshop(_tmpIsWebshop);
              final String _tmpEmail_1;
              if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                _tmpEmail_1 = null;
              } else {
                _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
              }
              _tmpContact.setEmail(_tmpEmail_1);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _tmpContact.setRemark(_tmpRemark);
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfSocialMedia);
              }
              _tmpContact.setSocialMedia(__converters.parseSocialMediaProfiles(_tmp_15));
            }
            // The constructor takes values in its own order, which differs from the column order.
            // The contact comes right after image, and activeGroup is not a constructor argument
            // at all.
            _result = new Account(_tmpId,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLocale,_tmpRights,_tmpVisibility,_tmpTimeZone,_tmpActiveCompany,_tmpCommunities,_tmpCompanies,_tmpImage,_tmpContact,_tmpFunction,_tmpFunctions,_tmpSignupRequest,_tmpPrivacy,_tmpPermissions,_tmpRoles,_tmpHasMFAEnabled,_tmpHasChatEnabled);
            final String _tmpActiveGroup;
            if (_cursor.isNull(_cursorIndexOfActiveGroup)) {
              _tmpActiveGroup = null;
            } else {
              _tmpActiveGroup = _cursor.getString(_cursorIndexOfActiveGroup);
            }
            // activeGroup is assigned through its setter after construction. Without this step the
            // stored value would not reach the returned Account.
            _result.setActiveGroup(_tmpActiveGroup);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a converter or one of the non-null
          // checks throws.
          _cursor.close();
        }
      }

      // The query object is released only when this callable is finalized, because the flow may
      // call call() again after every invalidation and needs the same statement each time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertAccount(final Account account,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default saveMyAccount, with this DAO as its receiver, inside
    // withTransaction. Whatever DAO calls it makes therefore commit together, or roll back
    // together if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AccountDao.DefaultImpls.saveMyAccount(AccountDaoImpl.this, account, __cont), $completion);
  }

  // Writes through the INSERT OR REPLACE adapter.
  @Override
  public Object updateAccount(final Account account,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction wraps the single insert. If insert() throws,
        // setTransactionSuccessful() is skipped and the finally's endTransaction() rolls the write
        // back.
        __db.beginTransaction();
        try {
          // insert() takes the adapter's shared statement, calls bind() with this account and
          // executes it. With OR REPLACE, an existing row that has the same key is replaced
          // instead of causing an error.
          __insertionAdapterOfAccount.insert(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Account> observeAccount() {
    // Same single-row query as observeAccountValue. The LiveData reader maps the row exactly as
    // the flow reader does.
    final String _sql = "SELECT * FROM account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room recomputes this LiveData in the background when the account table is invalidated while
    // the LiveData has active observers. false means the computation is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"account"}, false, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfActiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCompany");
          final int _cursorIndexOfCommunities = CursorUtil.getColumnIndexOrThrow(_cursor, "communities");
          final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
          final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
          final int _cursorIndexOfSignupRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "signupRequest");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfHasMFAEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMFAEnabled");
          final int _cursorIndexOfHasChatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChatEnabled");
          final int _cursorIndexOfActiveGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "activeGroup");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "c_phone");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "c_website");
          final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_email");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
          final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "c_socialMedia");
          final Account _result;
          // As in the flow reader, an empty table produces null, which the LiveData publishes as
          // its value.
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
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Account.RightsEnum _tmpRights;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRights)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRights);
            }
            // The non-null rule for rights and visibility holds here too: a null parse result
            // throws IllegalStateException during the background computation.
            final Account.RightsEnum _tmp_1 = __converters.parseAccountRightsEnum(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.RightsEnum, but it was null.");
            } else {
              _tmpRights = _tmp_1;
            }
            final Account.Visibility _tmpVisibility;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfVisibility);
            }
            final Account.Visibility _tmp_3 = __converters.parseAccountVisibility(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.Visibility, but it was null.");
            } else {
              _tmpVisibility = _tmp_3;
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpActiveCompany;
            if (_cursor.isNull(_cursorIndexOfActiveCompany)) {
              _tmpActiveCompany = null;
            } else {
              _tmpActiveCompany = _cursor.getString(_cursorIndexOfActiveCompany);
            }
            final List<CommunityEntity> _tmpCommunities;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommunities)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommunities);
            }
            _tmpCommunities = __converters.parseCommunityEntityList(_tmp_4);
            final List<Company> _tmpCompanies;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCompanies);
            }
            _tmpCompanies = __converters.parseCompanyList(_tmp_5);
            final File _tmpImage;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImage);
            }
            _tmpImage = __converters.parseFile(_tmp_6);
            final String _tmpFunction;
            if (_cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
            }
            final List<CompanyFunction> _tmpFunctions;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFunctions)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfFunctions);
            }
            _tmpFunctions = __converters.parseCompanyFunctionList(_tmp_7);
            final SignupRequest _tmpSignupRequest;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSignupRequest)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSignupRequest);
            }
            _tmpSignupRequest = __converters.parseSignupRequest(_tmp_8);
            final List<PrivacySetting> _tmpPrivacy;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPrivacy);
            }
            _tmpPrivacy = __converters.parsePrivacySettingList(_tmp_9);
            final List<String> _tmpPermissions;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __converters.parseStringList(_tmp_10);
            final List<CompanyRoles> _tmpRoles;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.parseCompanyRolesList(_tmp_11);
            final boolean _tmpHasMFAEnabled;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfHasMFAEnabled);
            _tmpHasMFAEnabled = _tmp_12 != 0;
            final boolean _tmpHasChatEnabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfHasChatEnabled);
            _tmpHasChatEnabled = _tmp_13 != 0;
            // The embedded contact is absent when all of its c_ columns are null.
            final Contact _tmpContact;
            if (_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia)) {
              _tmpContact = null;
            } else {
              _tmpContact = new Contact();
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpContact.setPhone(_tmpPhone);
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
              }
              _tmpContact.setWebsite(_tmpWebsite);
              final Boolean _tmpIsWebshop;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                _tmp_14 = null;
              } else {
                // A NULL c_isWebshop stays a null Integer and becomes a null Boolean. Any stored
                // nonzero value becomes true.
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsWebshop);
              }
              if (_tmp_14 == null) {
                _tmpIsWebshop = null;
              } else {
                _tmpIsWebshop = _tmp_14 != 0;
              }
              _tmpContact.setIsWebshop(_tmpIsWebshop);
              final String _tmpEmail_1;
              if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                _tmpEmail_1 = null;
              } else {
                _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
              }
              _tmpContact.setEmail(_tmpEmail_1);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _tmpContact.setRemark(_tmpRemark);
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfSocialMedia);
              }
              _tmpContact.setSocialMedia(__converters.parseSocialMediaProfiles(_tmp_15));
            }
            // Builds the Account with the same argument order as the flow reader: contact after
            // image, and activeGroup left to the setter below.
            _result = new Account(_tmpId,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLocale,_tmpRights,_tmpVisibility,_tmpTimeZone,_tmpActiveCompany,_tmpCommunities,_tmpCompanies,_tmpImage,_tmpContact,_tmpFunction,_tmpFunctions,_tmpSignupRequest,_tmpPrivacy,_tmpPermissions,_tmpRoles,_tmpHasMFAEnabled,_tmpHasChatEnabled);
            final String _tmpActiveGroup;
            if (_cursor.isNull(_cursorIndexOfActiveGroup)) {
              _tmpActiveGroup = null;
            } else {
              _tmpActiveGroup = _cursor.getString(_cursorIndexOfActiveGroup);
            }
            _result.setActiveGroup(_tmpActiveGroup);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when this callable is finalized, since the LiveData reuses the statement on every
      // recomputation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getMyAccount(final Continuation<? super Account> $completion) {
    // One-shot suspend read. It runs the query once on a background executor and resumes the
    // caller with the Account, or with null when the table is empty.
    final String _sql = "SELECT * FROM account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room abort the running query when the calling coroutine is cancelled. It is
    // passed both to execute() and to DBUtil.query().
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        // Unlike the two observing readers, this query carries the cancellation signal, so a
        // cancelled caller can stop it while it runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfActiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCompany");
          final int _cursorIndexOfCommunities = CursorUtil.getColumnIndexOrThrow(_cursor, "communities");
          final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
          final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
          final int _cursorIndexOfSignupRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "signupRequest");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfHasMFAEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMFAEnabled");
          final int _cursorIndexOfHasChatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChatEnabled");
          final int _cursorIndexOfActiveGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "activeGroup");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "c_phone");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "c_website");
          final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_email");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
          final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "c_socialMedia");
          final Account _result;
          // A single moveToFirst() decides between building the Account and returning null. Any
          // further rows are never examined.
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
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Account.RightsEnum _tmpRights;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRights)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRights);
            }
            final Account.RightsEnum _tmp_1 = __converters.parseAccountRightsEnum(_tmp);
            if (_tmp_1 == null) {
              // Same strict check as the other readers: a rights or visibility value that parses
              // to null ends the read with IllegalStateException. The finally block still closes
              // the cursor and releases the query.
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.RightsEnum, but it was null.");
            } else {
              _tmpRights = _tmp_1;
            }
            final Account.Visibility _tmpVisibility;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfVisibility);
            }
            final Account.Visibility _tmp_3 = __converters.parseAccountVisibility(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.Visibility, but it was null.");
            } else {
              _tmpVisibility = _tmp_3;
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpActiveCompany;
            if (_cursor.isNull(_cursorIndexOfActiveCompany)) {
              _tmpActiveCompany = null;
            } else {
              _tmpActiveCompany = _cursor.getString(_cursorIndexOfActiveCompany);
            }
            final List<CommunityEntity> _tmpCommunities;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommunities)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommunities);
            }
            _tmpCommunities = __converters.parseCommunityEntityList(_tmp_4);
            final List<Company> _tmpCompanies;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCompanies);
            }
            _tmpCompanies = __converters.parseCompanyList(_tmp_5);
            final File _tmpImage;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImage);
            }
            _tmpImage = __converters.parseFile(_tmp_6);
            final String _tmpFunction;
            if (_cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
            }
            final List<CompanyFunction> _tmpFunctions;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFunctions)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfFunctions);
            }
            _tmpFunctions = __converters.parseCompanyFunctionList(_tmp_7);
            final SignupRequest _tmpSignupRequest;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSignupRequest)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSignupRequest);
            }
            _tmpSignupRequest = __converters.parseSignupRequest(_tmp_8);
            final List<PrivacySetting> _tmpPrivacy;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPrivacy);
            }
            _tmpPrivacy = __converters.parsePrivacySettingList(_tmp_9);
            final List<String> _tmpPermissions;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __converters.parseStringList(_tmp_10);
            final List<CompanyRoles> _tmpRoles;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.parseCompanyRolesList(_tmp_11);
            final boolean _tmpHasMFAEnabled;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfHasMFAEnabled);
            _tmpHasMFAEnabled = _tmp_12 != 0;
            final boolean _tmpHasChatEnabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfHasChatEnabled);
            _tmpHasChatEnabled = _tmp_13 != 0;
            // The embedded contact is absent when all of its c_ columns are null.
            final Contact _tmpContact;
            if (_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia)) {
              _tmpContact = null;
            } else {
              _tmpContact = new Contact();
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpContact.setPhone(_tmpPhone);
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
              }
              _tmpContact.setWebsite(_tmpWebsite);
              final Boolean _tmpIsWebshop;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsWebshop);
              }
              if (_tmp_14 == null) {
                _tmpIsWebshop = null;
              } else {
                _tmpIsWebshop = _tmp_14 != 0;
              }
              _tmpContact.setIsWebshop(_tmpIsWebshop);
              final String _tmpEmail_1;
              if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                _tmpEmail_1 = null;
              } else {
                _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
              }
              _tmpContact.setEmail(_tmpEmail_1);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _tmpContact.setRemark(_tmpRemark);
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfSocialMedia);
              }
              _tmpContact.setSocialMedia(__converters.parseSocialMediaProfiles(_tmp_15));
            }
            // The constructor order puts the contact after image and leaves activeGroup out,
            // matching the two observing readers.
            _result = new Account(_tmpId,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLocale,_tmpRights,_tmpVisibility,_tmpTimeZone,_tmpActiveCompany,_tmpCommunities,_tmpCompanies,_tmpImage,_tmpContact,_tmpFunction,_tmpFunctions,_tmpSignupRequest,_tmpPrivacy,_tmpPermissions,_tmpRoles,_tmpHasMFAEnabled,_tmpHasChatEnabled);
            final String _tmpActiveGroup;
            if (_cursor.isNull(_cursorIndexOfActiveGroup)) {
              _tmpActiveGroup = null;
            } else {
              _tmpActiveGroup = _cursor.getString(_cursorIndexOfActiveGroup);
            }
            _result.setActiveGroup(_tmpActiveGroup);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Because this query runs only once, the query object is released right here in finally
          // rather than in finalize(). This happens on success and on every exception path.
          _statement.release();
        }
      }
    }, $completion);
  }
}
