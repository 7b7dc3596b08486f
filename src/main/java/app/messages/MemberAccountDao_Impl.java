/*
 * Stores MemberAccount objects in the member_accounts SQLite table through Room and reads them
 * back as observable LiveData. A write spreads each account over 17 columns. Plain fields go in as
 * they are, list and file fields become JSON text through a JsonConverter, and the embedded
 * Contact fills six c_-prefixed columns. A read reverses the same mapping and rebuilds the Contact
 * only when at least one of its columns holds a value. The blocking writes each wrap their work in
 * a transaction on the caller's thread, while updateMember runs as a suspending call through
 * CoroutinesRoom.
 */
package app.messages;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.ixretec.ixretec.api.model.CommunityEntity;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.CompanyFunction;
import com.ixretec.ixretec.api.model.CompanyRoles;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.MemberAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MemberAccountDao_Impl extends MemberAccountDao {
  // Database that every statement and query runs against. It also supplies the transaction calls
  // and the invalidation tracker that drives both LiveData results.
  private final RoomDatabase __db;

  // Writes whole accounts with INSERT OR REPLACE. An account that conflicts with a stored row on a
  // primary or unique key overwrites that row instead of failing.
  private final EntityInsertionAdapter<MemberAccount> __insertionAdapterOfMemberAccount;

  // One converter instance serves the insert, update and read paths. A value written by one of its
  // ...ToJson methods is read back by the matching parse method, so the two sides must keep the
  // same format or stored rows stop round-tripping.
  private final JsonConverter __converters = new JsonConverter();

  // Updates an existing row found by the account's id and companyId; it never inserts a row that
  // is not there.
  private final EntityDeletionOrUpdateAdapter<MemberAccount> __updateAdapterOfMemberAccount;

  // Reused statement behind deleteMembersOf. It is acquired, bound, executed and then released, so
  // the next caller can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCompanyId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the statement holders; no SQL runs here, and the holders are reused for as long as
  // this object lives.
  public MemberAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberAccount = new EntityInsertionAdapter<MemberAccount>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes below: 1 to 5 are the plain fields, 6 to 11
        // the JSON columns and 12 to 17 the contact columns. Adding or moving a column means
        // shifting every index in bind, and in the update adapter as well.
        return "INSERT OR REPLACE INTO `member_accounts` (`id`,`companyId`,`name`,`email`,`function`,`functions`,`image`,`companies`,`communities`,`roles`,`permissions`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MemberAccount entity) {
        // Each nullable String is bound either as SQL NULL or as TEXT through an explicit branch,
        // because Android's bindString rejects a null argument.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCompanyId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getFunction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFunction());
        }
        // List and file fields are stored as JSON text. Whatever the converter returns is what
        // lands in the column, and a null return becomes SQL NULL.
        final String _tmp = MemberAccountDao_Impl.this.__converters.companyFunctionListToJson(entity.getFunctions());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = MemberAccountDao_Impl.this.__converters.fileToJson(entity.getImage());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = MemberAccountDao_Impl.this.__converters.companyListToJson(entity.getCompanies());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = MemberAccountDao_Impl.this.__converters.communityEntityListToJson(entity.getCommunities());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        final String _tmp_4 = MemberAccountDao_Impl.this.__converters.companyRolesListToJson(entity.getRoles());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        final String _tmp_5 = MemberAccountDao_Impl.this.__converters.stringListToJson(entity.getPermissions());
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_5);
        }
        // The Contact has no table of its own: its six fields live in this same row under the c_
        // prefix, at bind indexes 12 to 17.
        final Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpContact.getWebsite());
          }
          // The nullable Boolean becomes a three-state column: true is stored as 1, false as 0,
          // and null stays NULL rather than turning into 0.
          final Integer _tmp_6;
          if (_tmpContact.getIsWebshop() == null) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _tmpContact.getIsWebshop() ? 1 : 0;
          }
          if (_tmp_6 == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmp_6);
          }
          if (_tmpContact.getEmail() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpContact.getRemark());
          }
          // Social media profiles are the only contact field that needs JSON conversion.
          final String _tmp_7 = MemberAccountDao_Impl.this.__converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
          if (_tmp_7 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_7);
          }
        } else {
          // With no contact, all six contact columns are set to NULL. The read side turns six
          // NULLs back into a null contact.
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    this.__updateAdapterOfMemberAccount = new EntityDeletionOrUpdateAdapter<MemberAccount>(__db) {
      @Override
      protected String createQuery() {
        // Nineteen parameters: 1 to 17 carry the new values in the same order as the insert, and
        // 18 and 19 select the row. OR ABORT makes a constraint violation fail this statement and
        // undo its changes.
        return "UPDATE OR ABORT `member_accounts` SET `id` = ?,`companyId` = ?,`name` = ?,`email` = ?,`function` = ?,`functions` = ?,`image` = ?,`companies` = ?,`communities` = ?,`roles` = ?,`permissions` = ?,`c_phone` = ?,`c_website` = ?,`c_isWebshop` = ?,`c_email` = ?,`c_remark` = ?,`c_socialMedia` = ? WHERE `id` = ? AND `companyId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MemberAccount entity) {
        // These are the same 17 bindings as in the insert adapter; keep the two in step whenever
        // the column list changes.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCompanyId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getFunction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFunction());
        }
        final String _tmp = MemberAccountDao_Impl.this.__converters.companyFunctionListToJson(entity.getFunctions());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = MemberAccountDao_Impl.this.__converters.fileToJson(entity.getImage());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = MemberAccountDao_Impl.this.__converters.companyListToJson(entity.getCompanies());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = MemberAccountDao_Impl.this.__converters.communityEntityListToJson(entity.getCommunities());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        final String _tmp_4 = MemberAccountDao_Impl.this.__converters.companyRolesListToJson(entity.getRoles());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        final String _tmp_5 = MemberAccountDao_Impl.this.__converters.stringListToJson(entity.getPermissions());
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_5);
        }
        final Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpContact.getWebsite());
          }
          final Integer _tmp_6;
          if (_tmpContact.getIsWebshop() == null) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _tmpContact.getIsWebshop() ? 1 : 0;
          }
          if (_tmp_6 == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmp_6);
          }
          if (_tmpContact.getEmail() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpContact.getRemark());
          }
          final String _tmp_7 = MemberAccountDao_Impl.this.__converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
          if (_tmp_7 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_7);
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
        // The WHERE values come from the same entity as the SET values. The matched row is
        // therefore the one already holding this id and companyId, and those two columns are
        // written back unchanged. A null id or companyId binds NULL, and NULL = NULL is never true
        // in SQL, so such an account updates nothing.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getId());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCompanyId());
        }
      }
    };
    // Removes every account row whose companyId equals the bound value.
    this.__preparedStmtOfDeleteByCompanyId = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM member_accounts WHERE companyId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM member_accounts";
      }
    };
  }

  // The list is empty because no type converter has to be supplied to the database from outside;
  // this class creates its JsonConverter itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteMembersOf(final String companyId) {
    // Room guard that stops this blocking call from running inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Acquire hands out the shared compiled statement, or a fresh one if it is already in use.
    // Every acquire must be paired with the release in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCompanyId.acquire();
    // A null companyId binds NULL. Because companyId = NULL never matches, that call deletes no
    // rows.
    if (companyId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, companyId);
    }
    // The delete is committed only if setTransactionSuccessful is reached. If executeUpdateDelete
    // throws, endTransaction closes the transaction without that flag and the delete is rolled
    // back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement goes back on both
      // success and failure.
      __preparedStmtOfDeleteByCompanyId.release(_stmt);
    }
  }

  @Override
  public void replaceMemberAccounts(final String companyId, final List<MemberAccount> accounts) {
    __db.beginTransaction();
    try {
      super.replaceMemberAccounts(companyId, accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<MemberAccount> observeMember(final String id) {
    // The id is bound once, here. Every later re-run of the LiveData reuses that same binding, so
    // a different id needs a new observeMember call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member_accounts WHERE id = ? LIMIT 1", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // The LiveData re-runs the callable whenever the tracker reports a change to member_accounts
    // while the LiveData has active observers. The false argument means each run is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"member_accounts"}, false, new Callable<MemberAccount>() {
      @Override
      public MemberAccount call() throws Exception {
        // Each run opens a fresh cursor over the shared query and closes it in the finally block,
        // so a failure while mapping the row does not leak the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than by position, so a table missing any of these 17
          // columns makes the lookup throw instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
          final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfCommunities = CursorUtil.getColumnIndexOrThrow(_cursor, "communities");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "c_phone");
          final int _cursorIndexOfCWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "c_website");
          final int _cursorIndexOfCIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
          final int _cursorIndexOfCEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_email");
          final int _cursorIndexOfCRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
          final int _cursorIndexOfCSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "c_socialMedia");
          final MemberAccount _result;
          // LIMIT 1 returns at most one row. With none, for an unknown id or a null id, the
          // LiveData emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFunction;
            if (_cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
            }
            final List<CompanyFunction> _tmpFunctions;
            // The raw text is read first and only then handed to the converter, so a NULL column
            // reaches it as null rather than as a string.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFunctions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFunctions);
            }
            // Parsing is the inverse of the JSON written on insert, and the converter's result is
            // used as it is, including null.
            _tmpFunctions = __converters.parseCompanyFunctionList(_tmp);
            final File _tmpImage;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfImage);
            }
            _tmpImage = __converters.parseFile(_tmp_1);
            final List<Company> _tmpCompanies;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCompanies);
            }
            _tmpCompanies = __converters.parseCompanyList(_tmp_2);
            final List<CommunityEntity> _tmpCommunities;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCommunities)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCommunities);
            }
            _tmpCommunities = __converters.parseCommunityEntityList(_tmp_3);
            final List<CompanyRoles> _tmpRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.parseCompanyRolesList(_tmp_4);
            final List<String> _tmpPermissions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __converters.parseStringList(_tmp_5);
            final Contact _tmpContact;
            // The contact is rebuilt only if at least one of its six columns is non-NULL. For
            // example, an account saved with a Contact whose fields are all null is stored as six
            // NULLs and comes back with a null contact, not an empty one.
            if (_cursor.isNull(_cursorIndexOfCPhone) && _cursor.isNull(_cursorIndexOfCWebsite) && _cursor.isNull(_cursorIndexOfCIsWebshop) && _cursor.isNull(_cursorIndexOfCEmail) && _cursor.isNull(_cursorIndexOfCRemark) && _cursor.isNull(_cursorIndexOfCSocialMedia)) {
              _tmpContact = null;
            } else {
              _tmpContact = new Contact();
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfCPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfCPhone);
              }
              _tmpContact.setPhone(_tmpPhone);
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfCWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfCWebsite);
              }
              _tmpContact.setWebsite(_tmpWebsite);
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCIsWebshop)) {
                _tmp_6 = null;
              } else {
                // Any non-zero integer reads as true: a stored 1 gives true, 0 gives false, and a
                // NULL column gives null.
                _tmp_6 = _cursor.getInt(_cursorIndexOfCIsWebshop);
              }
              final Boolean _tmpIsWebshop;
              if (_tmp_6 == null) {
                _tmpIsWebshop = null;
              } else {
                _tmpIsWebshop = _tmp_6 != 0;
              }
              _tmpContact.setIsWebshop(_tmpIsWebshop);
              final String _tmpEmail_1;
              if (_cursor.isNull(_cursorIndexOfCEmail)) {
                _tmpEmail_1 = null;
              } else {
                _tmpEmail_1 = _cursor.getString(_cursorIndexOfCEmail);
              }
              _tmpContact.setEmail(_tmpEmail_1);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfCRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfCRemark);
              }
              _tmpContact.setRemark(_tmpRemark);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfCSocialMedia)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfCSocialMedia);
              }
              _tmpContact.setSocialMedia(__converters.parseSocialMediaProfiles(_tmp_7));
            }
            // The constructor's argument order differs from the column order: the contact comes
            // fifth, between email and function.
            _result = new MemberAccount(_tmpId,_tmpCompanyId,_tmpName,_tmpEmail,_tmpContact,_tmpFunction,_tmpFunctions,_tmpImage,_tmpCompanies,_tmpCommunities,_tmpRoles,_tmpPermissions);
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
        // The query object lives as long as the callable that holds it. It is handed back to
        // Room's pool only when that callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MemberAccount>> observeMembers(final String companyId) {
    // Rows of one company, sorted by id. A null companyId matches nothing, so the LiveData then
    // emits an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member_accounts WHERE companyId = ? ORDER BY id", 1);
    if (companyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, companyId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"member_accounts"}, false, new Callable<List<MemberAccount>>() {
      @Override
      public List<MemberAccount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
          final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfCommunities = CursorUtil.getColumnIndexOrThrow(_cursor, "communities");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "c_phone");
          final int _cursorIndexOfCWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "c_website");
          final int _cursorIndexOfCIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
          final int _cursorIndexOfCEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_email");
          final int _cursorIndexOfCRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
          final int _cursorIndexOfCSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "c_socialMedia");
          // The list is presized to the cursor's row count. With no matching rows the result is an
          // empty list, never null.
          final List<MemberAccount> _result = new ArrayList<MemberAccount>(_cursor.getCount());
          // Each row is mapped exactly as in observeMember, including the rule that six NULL
          // contact columns give a null contact.
          while (_cursor.moveToNext()) {
            final MemberAccount _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFunction;
            if (_cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
            }
            final List<CompanyFunction> _tmpFunctions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFunctions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFunctions);
            }
            _tmpFunctions = __converters.parseCompanyFunctionList(_tmp);
            final File _tmpImage;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfImage);
            }
            _tmpImage = __converters.parseFile(_tmp_1);
            final List<Company> _tmpCompanies;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCompanies);
            }
            _tmpCompanies = __converters.parseCompanyList(_tmp_2);
            final List<CommunityEntity> _tmpCommunities;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCommunities)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCommunities);
            }
            _tmpCommunities = __converters.parseCommunityEntityList(_tmp_3);
            final List<CompanyRoles> _tmpRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __converters.parseCompanyRolesList(_tmp_4);
            final List<String> _tmpPermissions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __converters.parseStringList(_tmp_5);
            final Contact _tmpContact;
            if (_cursor.isNull(_cursorIndexOfCPhone) && _cursor.isNull(_cursorIndexOfCWebsite) && _cursor.isNull(_cursorIndexOfCIsWebshop) && _cursor.isNull(_cursorIndexOfCEmail) && _cursor.isNull(_cursorIndexOfCRemark) && _cursor.isNull(_cursorIndexOfCSocialMedia)) {
              _tmpContact = null;
            } else {
              _tmpContact = new Contact();
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfCPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfCPhone);
              }
              _tmpContact.setPhone(_tmpPhone);
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfCWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfCWebsite);
              }
              _tmpContact.setWebsite(_tmpWebsite);
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCIsWebshop)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfCIsWebshop);
              }
              final Boolean _tmpIsWebshop;
              if (_tmp_6 == null) {
                _tmpIsWebshop = null;
              } else {
                _tmpIsWebshop = _tmp_6 != 0;
              }
              _tmpContact.setIsWebshop(_tmpIsWebshop);
              final String _tmpEmail_1;
              if (_cursor.isNull(_cursorIndexOfCEmail)) {
                _tmpEmail_1 = null;
              } else {
                _tmpEmail_1 = _cursor.getString(_cursorIndexOfCEmail);
              }
              _tmpContact.setEmail(_tmpEmail_1);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfCRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfCRemark);
              }
              _tmpContact.setRemark(_tmpRemark);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfCSocialMedia)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfCSocialMedia);
              }
              _tmpContact.setSocialMedia(__converters.parseSocialMediaProfiles(_tmp_7));
            }
            _item = new MemberAccount(_tmpId,_tmpCompanyId,_tmpName,_tmpEmail,_tmpContact,_tmpFunction,_tmpFunctions,_tmpImage,_tmpCompanies,_tmpCommunities,_tmpRoles,_tmpPermissions);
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

  @Override
  public void insertMember(final MemberAccount account) {
    // Same guard as in deleteMembersOf, applied to this blocking insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row insert through the INSERT OR REPLACE adapter. A conflicting stored row is
      // replaced wholesale, JSON and contact columns included.
      __insertionAdapterOfMemberAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMembers(final List<MemberAccount> accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if one insert throws, the rows written
      // before it are rolled back as well. An empty list writes nothing and still commits.
      __insertionAdapterOfMemberAccount.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateMember(final MemberAccount account,
      final Continuation<? super Unit> continuation) {
    // The true flag marks the work as transactional. Its Unit result is delivered through the
    // continuation, so callers use this as a suspend function.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Goes through the UPDATE adapter, so a missing row is left absent rather than created.
          __updateAdapterOfMemberAccount.handle(account);
          // Reached only if handle returned. An exception from the update, such as an OR ABORT
          // constraint failure, skips this line, and endTransaction then rolls the change back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
