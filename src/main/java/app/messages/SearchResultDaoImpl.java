/*
 * Stores company and account search results in two local tables, search_companies and
 * search_accounts, and serves them back as pages. The two insertion adapters flatten each result,
 * with its nested company or account and their sub-objects, into one row of 22 or 31 bound
 * parameters. Enums, lists and objects become text and nullable booleans become integers, all
 * through the shared converters field. The three paging sources undo that mapping one cursor row
 * at a time. All four writes run in a transaction on the calling thread, and each rejects a call
 * made from inside a suspending transaction; the two deletes reuse shared statements that are
 * acquired, bound, executed and released in that order.
 */
package app.messages;

import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.AccountSearchResult;
import com.ixretec.ixretec.api.model.CommunityEntity;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.CompanyFunction;
import com.ixretec.ixretec.api.model.CompanyRoles;
import com.ixretec.ixretec.api.model.CompanySearchResult;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.EntityType;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Industry;
import com.ixretec.ixretec.api.model.PrivacySetting;
import com.ixretec.ixretec.api.model.RetailType;
import com.ixretec.ixretec.api.model.SignupRequest;
import com.ixretec.ixretec.api.model.SubIndustry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements SearchResultsDao on one RoomDatabase. Every adapter, shared statement and paging
 * source built here is tied to the database passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchResultDaoImpl implements SearchResultsDao {
  // The database used by every transaction, statement and paging query of this instance. It is
  // also handed to each adapter and shared statement, so their SQL runs against the same database.
  private final RoomDatabase __db;

  // Writes CompanySearchResult rows into search_companies. The column list in its query and the
  // bind positions in its bind method must stay in the same order, positions 1 to 22.
  private final EntityInsertionAdapter<CompanySearchResult> __insertionAdapterOfCompanySearchResult;

  // Writes AccountSearchResult rows into search_accounts. The column list and the bind positions
  // must stay aligned, positions 1 to 31.
  private final EntityInsertionAdapter<AccountSearchResult> __insertionAdapterOfAccountSearchResult;

  // Reusable delete for search_companies, filtered by the entityType text in its single parameter.
  // Only deleteSearchResultsByType uses it.
  private final SharedSQLiteStatement __deletionAdapterOfSearchResultsByType;

  // Reusable statement with no parameters that empties search_accounts. Only clearSearchResults
  // uses it.
  private final SharedSQLiteStatement __deletionAdapterOfSearchResultAccounts;

  // One converter instance shared by both insertion adapters, deleteSearchResultsByType,
  // observeCompanySearchByType and every convertRows. The anonymous classes reach it through
  // SearchResultDaoImpl.this. Writes and reads must use matching pairs, such as fileToJson with
  // parseFile, or stored text will not read back into the same object.
  private final JsonConverter converters = new JsonConverter();

  // Only stores the database and creates the adapter and statement objects. Their SQL text is
  // supplied later through createQuery when they are used.
  public SearchResultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL, and bind fills one row per CompanySearchResult. insert(list)
    // repeats bind and execute for each element of the list.
    this.__insertionAdapterOfCompanySearchResult = new EntityInsertionAdapter<CompanySearchResult>(__db) {
      @Override
      protected String createQuery() {
        // With INSERT OR REPLACE, a row that collides with a stored row on a primary or unique key
        // replaces that row instead of aborting, so inserting the same result again overwrites it.
        // Positions 1-3 hold the result's own fields, 4-15 the company, 16-18 its sector, 19-20
        // its Branche and 21-22 its retail type.
        return "INSERT OR REPLACE INTO `search_companies` (`score`,`indexInResponse`,`communityId`,`id`,`name`,`companyType`,`entityType`,`isGroup`,`isDwelling`,`logoResource`,`logoResourceSquare`,`appUsers`,`covers`,`addressLine`,`customFields`,`indKey`,`indName`,`subindustries`,`subIndKey`,`subIndName`,`retailKey`,`retailName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CompanySearchResult value) {
        // Score is bound with bindDouble; convertRows reads it back with getFloat for the float
        // argument of the CompanySearchResult constructor. indexInResponse is bound as a long and
        // read back as an int.
        stmt.bindDouble(1, value.getScore());
        stmt.bindLong(2, value.getIndexInResponse());
        // Every nullable String follows this pattern: bindNull for null, bindString otherwise,
        // because bindString rejects a null value.
        if (value.getCommunityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCommunityId());
        }
        // The nested company is read once. When it is present, its fields fill parameters 4-22,
        // and each of them may be NULL on its own.
        final Company _company = value.getCompany();
        if (_company != null) {
          if (_company.getId() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _company.getId());
          }
          if (_company.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _company.getName());
          }
          // Enums are stored as the text the converter returns for them. A null result from the
          // converter is bound as NULL, and on read the parse method gets that null back.
          final String _tmp = SearchResultDaoImpl.this.converters.companyTypeName(_company.getCompanyType());
          if (_tmp == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp);
          }
          // entityType is stored as the text from entityTypeValue. deleteSearchResultsByType and
          // observeCompanySearchByType filter with the same method, so their WHERE text compares
          // equal to what was stored here.
          final String _tmp_1 = SearchResultDaoImpl.this.converters.entityTypeValue(_company.getEntityType());
          if (_tmp_1 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_1);
          }
          // A nullable Boolean becomes 1, 0 or NULL. For example, true binds 1, false binds 0 and
          // null binds NULL; convertRows maps any non-zero integer back to true.
          final Integer _tmp_2;
          if (_company.getGroup() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _company.getGroup() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_2);
          }
          final Integer _tmp_3;
          if (_company.getDwelling() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _company.getDwelling() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_3);
          }
          // Objects and lists are turned into text by the converter, and each is stored in one
          // text column. The matching parse method rebuilds them in convertRows.
          final String _tmp_4 = SearchResultDaoImpl.this.converters.fileToJson(_company.getLogoResource());
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_4);
          }
          final String _tmp_5 = SearchResultDaoImpl.this.converters.fileToJson(_company.getLogoResourceSquare());
          if (_tmp_5 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_5);
          }
          final String _tmp_6 = SearchResultDaoImpl.this.converters.appUsersToJson(_company.getAppUsers());
          if (_tmp_6 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_6);
          }
          final String _tmp_7 = SearchResultDaoImpl.this.converters.fileListToJson(_company.getCovers());
          if (_tmp_7 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_7);
          }
          if (_company.getAddressLine() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _company.getAddressLine());
          }
          // Custom fields go through customFieldEntryListToJson, and parseCustomFieldEntryList is
          // the read-side partner in both company convertRows methods.
          final String _tmp_8 = SearchResultDaoImpl.this.converters.customFieldEntryListToJson(_company.getCustomFields());
          if (_tmp_8 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_8);
          }
          // The sector is flattened into indKey, indName and subindustries. With no sector, all
          // three are NULL, and convertRows reads that back as a null sector.
          final Industry _sector = _company.getSector();
          if (_sector != null) {
            if (_sector.getKey() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _sector.getKey());
            }
            if (_sector.getName() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _sector.getName());
            }
            final String _tmp_9 = SearchResultDaoImpl.this.converters.subIndustryListToJson(_sector.getSubindustries());
            if (_tmp_9 == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmp_9);
            }
          } else {
            // No sector: all three sector columns are NULL. A sector whose own fields are all null
            // is stored the same way, so it also reads back as null.
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
          }
          // The Branche takes two columns, key then name. It follows the same null rule as the
          // sector.
          final SubIndustry _branche = _company.getBranche();
          if (_branche != null) {
            if (_branche.getKey() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _branche.getKey());
            }
            if (_branche.getName() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _branche.getName());
            }
          } else {
            stmt.bindNull(19);
            stmt.bindNull(20);
          }
          // The retail type also takes two columns, key then name. When it is null, both columns
          // are NULL.
          final RetailType _retail = _company.getRetail();
          if (_retail != null) {
            if (_retail.getKey() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _retail.getKey());
            }
            if (_retail.getName() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _retail.getName());
            }
          } else {
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
        } else {
          // With no company, every one of parameters 4-22 is NULL. That all-NULL state is exactly
          // what convertRows tests for when it returns a null company.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Same scheme for AccountSearchResult. Parameters 1-3 hold the result, 4-25 the account, and
    // 26-31 its contact, which is stored in the c_-prefixed columns.
    this.__insertionAdapterOfAccountSearchResult = new EntityInsertionAdapter<AccountSearchResult>(__db) {
      @Override
      protected String createQuery() {
        // There are 31 columns and 31 placeholders. A column added to the list needs a matching
        // placeholder and bind position, otherwise SQLite rejects the statement because the counts
        // differ.
        return "INSERT OR REPLACE INTO `search_accounts` (`score`,`indexInResponse`,`communityId`,`id`,`name`,`firstName`,`lastName`,`email`,`locale`,`rights`,`visibility`,`timeZone`,`activeCompany`,`communities`,`companies`,`image`,`function`,`functions`,`signupRequest`,`privacy`,`permissions`,`roles`,`hasMFAEnabled`,`hasChatEnabled`,`activeGroup`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AccountSearchResult value) {
        // These are the same three leading parameters as in the company adapter: score, position
        // in the response and community id.
        stmt.bindDouble(1, value.getScore());
        stmt.bindLong(2, value.getIndexInResponse());
        if (value.getCommunityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCommunityId());
        }
        // When the nested account is present, parameters 4-25 hold its fields. Its rights and
        // visibility enums are converted to text, and convertRows later requires both to parse
        // back to non-null values.
        final Account _account = value.getAccount();
        if (_account != null) {
          if (_account.getId() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _account.getId());
          }
          if (_account.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _account.getName());
          }
          if (_account.getFirstName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _account.getFirstName());
          }
          if (_account.getLastName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _account.getLastName());
          }
          if (_account.getEmail() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _account.getEmail());
          }
          if (_account.getLocale() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _account.getLocale());
          }
          // Rights is stored as converter text. convertRows throws IllegalStateException if this
          // column's text parses to null, so an account stored that way cannot be read back.
          final String _tmp = SearchResultDaoImpl.this.converters.accountRightsName(_account.getRights());
          if (_tmp == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp);
          }
          // Visibility follows the same rule as rights: it is written as text here, and
          // convertRows throws if that text parses to null.
          final String _tmp_1 = SearchResultDaoImpl.this.converters.accountVisibilityName(_account.getVisibility());
          if (_tmp_1 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_1);
          }
          if (_account.getTimeZone() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _account.getTimeZone());
          }
          if (_account.getActiveCompany() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _account.getActiveCompany());
          }
          // Communities and companies are each stored as one text column produced by the
          // converter. They are parsed back with parseCommunityEntityList and parseCompanyList.
          final String _tmp_2 = SearchResultDaoImpl.this.converters.communityEntityListToJson(_account.getCommunities());
          if (_tmp_2 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_2);
          }
          final String _tmp_3 = SearchResultDaoImpl.this.converters.companyListToJson(_account.getCompanies());
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_3);
          }
          // The account image uses the same fileToJson conversion as the company logos, and
          // convertRows reads it with parseFile.
          final String _tmp_4 = SearchResultDaoImpl.this.converters.fileToJson(_account.getImage());
          if (_tmp_4 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_4);
          }
          if (_account.getFunction() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _account.getFunction());
          }
          final String _tmp_5 = SearchResultDaoImpl.this.converters.companyFunctionListToJson(_account.getFunctions());
          if (_tmp_5 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_5);
          }
          // The signup request, privacy settings, permissions and roles each become one
          // converter-produced text column. convertRows parses each of them back with its matching
          // parse method.
          final String _tmp_6 = SearchResultDaoImpl.this.converters.signupRequestToJson(_account.getSignupRequest());
          if (_tmp_6 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_6);
          }
          final String _tmp_7 = SearchResultDaoImpl.this.converters.privacySettingListToJson(_account.getPrivacy());
          if (_tmp_7 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_7);
          }
          final String _tmp_8 = SearchResultDaoImpl.this.converters.stringListToJson(_account.getPermissions());
          if (_tmp_8 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_8);
          }
          final String _tmp_9 = SearchResultDaoImpl.this.converters.companyRolesListToJson(_account.getRoles());
          if (_tmp_9 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_9);
          }
          // hasMFAEnabled and hasChatEnabled are bound without a null check, so when an account is
          // present they are always 1 or 0. convertRows reads them with getInt and treats any
          // non-zero value as true.
          final int _tmp_10 = _account.getHasMFAEnabled() ? 1 : 0;
          stmt.bindLong(23, _tmp_10);
          final int _tmp_11 = _account.getHasChatEnabled() ? 1 : 0;
          stmt.bindLong(24, _tmp_11);
          // activeGroup is written like any other nullable String. On read it is applied through a
          // setter after the Account constructor has run.
          if (_account.getActiveGroup() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _account.getActiveGroup());
          }
          // The contact flattens into the six c_ columns. A null contact sets all six to NULL, and
          // convertRows reads that back as a null contact.
          final Contact _contact = _account.getContact();
          if (_contact != null) {
            if (_contact.getPhone() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _contact.getPhone());
            }
            if (_contact.getWebsite() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _contact.getWebsite());
            }
            // c_isWebshop keeps three states: 1, 0 or NULL. On read, NULL restores a null Boolean
            // rather than false.
            final Integer _tmp_12;
            if (_contact.getIsWebshop() == null) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _contact.getIsWebshop() ? 1 : 0;
            }
            if (_tmp_12 == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmp_12);
            }
            if (_contact.getEmail() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _contact.getEmail());
            }
            if (_contact.getRemark() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _contact.getRemark());
            }
            // Social media profiles are stored as one converter-produced text column, and
            // parseSocialMediaProfiles reads them back.
            final String _tmp_13 = SearchResultDaoImpl.this.converters.socialMediaProfilesToJson(_contact.getSocialMedia());
            if (_tmp_13 == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmp_13);
            }
          } else {
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
          }
        } else {
          // With no account, parameters 4-31 are all NULL, including 23 and 24. This makes
          // convertRows' all-NULL test over the 28 account columns succeed, so a null account
          // reads back as null.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
      }
    };
    // Parameter 1 receives the entity type as text from entityTypeValue, the same conversion bind
    // uses, so the comparison matches stored values.
    this.__deletionAdapterOfSearchResultsByType = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM search_companies WHERE entityType = ?";
      }
    };
    // The query has no WHERE clause, so every account search result for every community is
    // removed.
    this.__deletionAdapterOfSearchResultAccounts = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM search_accounts";
      }
    };
  }

  // Reports that no type converter classes need to be supplied from outside. All conversions here
  // use the converters field created in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Inserts the whole list in one transaction. If the third of five results fails, endTransaction
  // runs without the success mark, and the first two inserts are rolled back as well. An empty
  // list inserts nothing and commits an empty transaction.
  @Override
  public void insertCompanySearchResults(final List<CompanySearchResult> results) {
    // Room's guard that throws when this blocking write is called while a suspending transaction
    // is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The try/finally makes endTransaction() run whether or not insert(results) throws. setTransactionSuccessful() is reached only when
    // insert(results) returns normally.
    try {
      // The adapter binds and executes each element in turn, all inside the transaction opened
      // above. A colliding key replaces the stored row because of INSERT OR REPLACE.
      __insertionAdapterOfCompanySearchResult.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Account counterpart of insertCompanySearchResults. It uses one transaction for the whole list,
  // and a row that collides on a key replaces the stored one.
  @Override
  public void insertAccountSearchResults(final List<AccountSearchResult> results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // Same ordering as the company insert: setTransactionSuccessful() only after insert(results) returns, and endTransaction() on every
    // path.
    try {
      __insertionAdapterOfAccountSearchResult.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes company search results whose entityType column equals the converted value. No
  // communityId filter is applied, so matching rows are removed from every community.
  @Override
  public void deleteSearchResultsByType(final EntityType entityType) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the reusable statement. Binding runs no SQL, so only executeUpdateDelete
    // runs inside the transaction that starts below.
    final SupportSQLiteStatement _stmt = __deletionAdapterOfSearchResultsByType.acquire();
    // A null entityType, or a null converter result, binds NULL. Since entityType = NULL is never
    // true in SQL, nothing is deleted in that case.
    String _tmp = converters.entityTypeValue(entityType);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement obtained from acquire() is passed to release() on every path, after endTransaction(), including when
      // executeUpdateDelete() throws.
      __deletionAdapterOfSearchResultsByType.release(_stmt);
    }
  }

  // Empties search_accounts only. Rows in search_companies stay, and deleteSearchResultsByType
  // removes those per entity type.
  @Override
  public void clearSearchResults() {
    __db.assertNotSuspendingTransaction();
    // This statement has no parameters, so it goes straight from acquire to execution inside the
    // transaction.
    final SupportSQLiteStatement _stmt = __deletionAdapterOfSearchResultAccounts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement from acquire() is passed back through release() after endTransaction(), even when executeUpdateDelete() throws.
      __deletionAdapterOfSearchResultAccounts.release(_stmt);
    }
  }

  // Pages one community's company results sorted by name, leaving out any result whose id appears
  // in alarm_recipients. A null communityId binds NULL, and communityId = NULL matches no row, so
  // the source then yields no items.
  @Override
  public PagingSource<Integer, CompanySearchResult> observeCompanySearchResults(
      final String communityId) {
    // The second argument, 1, is the number of ? placeholders in the SQL. It must change whenever
    // a placeholder is added or removed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_companies  WHERE communityId = ? AND id NOT IN (SELECT id FROM alarm_recipients) ORDER BY name ASC", 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // The paging source receives the bound query, the database and both tables the query reads.
    // Its overridden convertRows turns each cursor it gets into CompanySearchResult objects.
    return new WatchedLimitOffsetPagingSource<CompanySearchResult>(_statement, __db, "search_companies", "alarm_recipients") {
      @Override
      @SuppressWarnings("unchecked")
      protected List<CompanySearchResult> convertRows(Cursor cursor) {
        // Column positions are looked up by name once per cursor, not once per row.
        // getColumnIndexOrThrow throws if the SELECT * result lacks any of the named columns.
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(cursor, "companyType");
        final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "entityType");
        final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(cursor, "isGroup");
        final int _cursorIndexOfIsDwelling = CursorUtil.getColumnIndexOrThrow(cursor, "isDwelling");
        final int _cursorIndexOfLogoResource = CursorUtil.getColumnIndexOrThrow(cursor, "logoResource");
        final int _cursorIndexOfLogoResourceSquare = CursorUtil.getColumnIndexOrThrow(cursor, "logoResourceSquare");
        final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(cursor, "appUsers");
        final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(cursor, "covers");
        final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine");
        final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(cursor, "customFields");
        final int _cursorIndexOfIndKey = CursorUtil.getColumnIndexOrThrow(cursor, "indKey");
        final int _cursorIndexOfIndName = CursorUtil.getColumnIndexOrThrow(cursor, "indName");
        final int _cursorIndexOfSubindustries = CursorUtil.getColumnIndexOrThrow(cursor, "subindustries");
        final int _cursorIndexOfSubIndKey = CursorUtil.getColumnIndexOrThrow(cursor, "subIndKey");
        final int _cursorIndexOfSubIndName = CursorUtil.getColumnIndexOrThrow(cursor, "subIndName");
        final int _cursorIndexOfRetailKey = CursorUtil.getColumnIndexOrThrow(cursor, "retailKey");
        final int _cursorIndexOfRetailName = CursorUtil.getColumnIndexOrThrow(cursor, "retailName");
        // getCount sets the initial capacity of the list. Each loop pass moves the cursor one row
        // forward and builds one result.
        final List<CompanySearchResult> _result = new ArrayList<CompanySearchResult>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CompanySearchResult _item;
          final float _tmpScore;
          // score and indexInResponse are read without null checks, because bind always writes
          // both as numbers.
          _tmpScore = cursor.getFloat(_cursorIndexOfScore);
          final int _tmpIndexInResponse;
          _tmpIndexInResponse = cursor.getInt(_cursorIndexOfIndexInResponse);
          final String _tmpCommunityId;
          // communityId keeps NULL as null. In practice a row returned by this query has a
          // matching, non-null communityId.
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final Company _tmpCompany;
          // The company is null only when all 19 company columns are NULL. A single non-null
          // column, for example just a name, produces a Company whose other fields are null.
          if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfCompanyType) && cursor.isNull(_cursorIndexOfEntityType) && cursor.isNull(_cursorIndexOfIsGroup) && cursor.isNull(_cursorIndexOfIsDwelling) && cursor.isNull(_cursorIndexOfLogoResource) && cursor.isNull(_cursorIndexOfLogoResourceSquare) && cursor.isNull(_cursorIndexOfAppUsers) && cursor.isNull(_cursorIndexOfCovers) && cursor.isNull(_cursorIndexOfAddressLine) && cursor.isNull(_cursorIndexOfCustomFields) && cursor.isNull(_cursorIndexOfIndKey) && cursor.isNull(_cursorIndexOfIndName) && cursor.isNull(_cursorIndexOfSubindustries) && cursor.isNull(_cursorIndexOfSubIndKey) && cursor.isNull(_cursorIndexOfSubIndName) && cursor.isNull(_cursorIndexOfRetailKey) && cursor.isNull(_cursorIndexOfRetailName)) {
            _tmpCompany = null;
          } else {
            final Industry _tmpSector;
            // A sector is built when any of indKey, indName or subindustries is non-null. A row
            // with only indName set gives an Industry with a null key.
            if (cursor.isNull(_cursorIndexOfIndKey) && cursor.isNull(_cursorIndexOfIndName) && cursor.isNull(_cursorIndexOfSubindustries)) {
              _tmpSector = null;
            } else {
              _tmpSector = new Industry();
              final String _tmpKey;
              if (cursor.isNull(_cursorIndexOfIndKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = cursor.getString(_cursorIndexOfIndKey);
              }
              _tmpSector.setKey(_tmpKey);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfIndName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfIndName);
              }
              _tmpSector.setName(_tmpName);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfSubindustries)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfSubindustries);
              }
              // The text is passed to the converter even when the column is NULL, so
              // parseSubIndustryList decides what a missing list becomes.
              _tmpSector.setSubindustries(SearchResultDaoImpl.this.converters.parseSubIndustryList(_tmp));
            }
            final SubIndustry _tmpBranche;
            // The Branche is rebuilt when either its key or its name column is non-null. Each
            // missing half stays null.
            if (cursor.isNull(_cursorIndexOfSubIndKey) && cursor.isNull(_cursorIndexOfSubIndName)) {
              _tmpBranche = null;
            } else {
              _tmpBranche = new SubIndustry();
              final String _tmpKey_1;
              if (cursor.isNull(_cursorIndexOfSubIndKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = cursor.getString(_cursorIndexOfSubIndKey);
              }
              _tmpBranche.setKey(_tmpKey_1);
              final String _tmpName_1;
              if (cursor.isNull(_cursorIndexOfSubIndName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = cursor.getString(_cursorIndexOfSubIndName);
              }
              _tmpBranche.setName(_tmpName_1);
            }
            final RetailType _tmpRetail;
            // The retail type uses the same either-column rule, built from retailKey and
            // retailName.
            if (cursor.isNull(_cursorIndexOfRetailKey) && cursor.isNull(_cursorIndexOfRetailName)) {
              _tmpRetail = null;
            } else {
              _tmpRetail = new RetailType();
              final String _tmpKey_2;
              if (cursor.isNull(_cursorIndexOfRetailKey)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = cursor.getString(_cursorIndexOfRetailKey);
              }
              _tmpRetail.setKey(_tmpKey_2);
              final String _tmpName_2;
              if (cursor.isNull(_cursorIndexOfRetailName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = cursor.getString(_cursorIndexOfRetailName);
              }
              _tmpRetail.setName(_tmpName_2);
            }
            // The Company is filled through setters. The sector, Branche and retail objects built
            // above are attached at the end.
            final Company _companyResult = new Company();
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            _companyResult.setId(_tmpId);
            final String _tmpName_3;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName_3 = null;
            } else {
              _tmpName_3 = cursor.getString(_cursorIndexOfName);
            }
            _companyResult.setName(_tmpName_3);
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfCompanyType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getString(_cursorIndexOfCompanyType);
            }
            // parseCompanyTypeEnum and parseEntityType reverse the companyTypeName and
            // entityTypeValue conversions used in bind. A NULL column reaches the parser as null
            // text.
            _companyResult.setCompanyType(SearchResultDaoImpl.this.converters.parseCompanyTypeEnum(_tmp_1));
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(_cursorIndexOfEntityType);
            }
            _companyResult.setEntityType(SearchResultDaoImpl.this.converters.parseEntityType(_tmp_2));
            final Boolean _tmpGroup;
            final Integer _tmp_3;
            if (cursor.isNull(_cursorIndexOfIsGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = cursor.getInt(_cursorIndexOfIsGroup);
            }
            // NULL stays null, any non-zero integer such as 1 or 2 becomes true, and 0 becomes
            // false.
            _tmpGroup = _tmp_3 == null ? null : _tmp_3 != 0;
            _companyResult.setGroup(_tmpGroup);
            final Boolean _tmpDwelling;
            final Integer _tmp_4;
            if (cursor.isNull(_cursorIndexOfIsDwelling)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = cursor.getInt(_cursorIndexOfIsDwelling);
            }
            _tmpDwelling = _tmp_4 == null ? null : _tmp_4 != 0;
            _companyResult.setDwelling(_tmpDwelling);
            final String _tmp_5;
            if (cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = cursor.getString(_cursorIndexOfLogoResource);
            }
            // The logo, cover, app-user and custom-field columns hold converter text, which is
            // parsed back into objects here.
            _companyResult.setLogoResource(SearchResultDaoImpl.this.converters.parseFile(_tmp_5));
            final String _tmp_6;
            if (cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            _companyResult.setLogoResourceSquare(SearchResultDaoImpl.this.converters.parseFile(_tmp_6));
            final String _tmp_7;
            if (cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = cursor.getString(_cursorIndexOfAppUsers);
            }
            _companyResult.setAppUsers(SearchResultDaoImpl.this.converters.parseAppUsers(_tmp_7));
            final String _tmp_8;
            if (cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = cursor.getString(_cursorIndexOfCovers);
            }
            _companyResult.setCovers(SearchResultDaoImpl.this.converters.parseFileList(_tmp_8));
            final String _tmpAddressLine;
            if (cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = cursor.getString(_cursorIndexOfAddressLine);
            }
            _companyResult.setAddressLine(_tmpAddressLine);
            final String _tmp_9;
            if (cursor.isNull(_cursorIndexOfCustomFields)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = cursor.getString(_cursorIndexOfCustomFields);
            }
            _companyResult.setCustomFields(SearchResultDaoImpl.this.converters.parseCustomFieldEntryList(_tmp_9));
            // The sub-objects are attached here, and each may be null under the rules above.
            _companyResult.setSector(_tmpSector);
            _companyResult.setBranche(_tmpBranche);
            _companyResult.setRetail(_tmpRetail);
            _tmpCompany = _companyResult;
          }
          // Combines the result's own score, position and community with the rebuilt company,
          // which may be null.
          _item = new CompanySearchResult(_tmpScore,_tmpIndexInResponse,_tmpCommunityId,_tmpCompany);
          _result.add(_item);
        }
        // Returns one item per cursor row, in cursor order.
        return _result;
      }
    };
  }

  // Pages one community's company results of a single entity type, sorted by name. Unlike
  // observeCompanySearchResults, it does not leave out ids found in alarm_recipients, and only
  // search_companies is passed to the paging source.
  @Override
  public PagingSource<Integer, CompanySearchResult> observeCompanySearchByType(
      final String communityId, final EntityType entityType) {
    // There are two placeholders, bound in order: communityId first, then entityType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_companies  WHERE communityId = ? AND entityType = ? ORDER BY name ASC", 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // The entity type goes to index 2 and is converted with entityTypeValue, the same conversion
    // bind uses, so the text compares equal to stored values.
    _argIndex = 2;
    // A null converter result binds NULL, which matches no row, so the page comes back empty.
    String _tmp = converters.entityTypeValue(entityType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return new WatchedLimitOffsetPagingSource<CompanySearchResult>(_statement, __db, "search_companies") {
      @Override
      @SuppressWarnings("unchecked")
      protected List<CompanySearchResult> convertRows(Cursor cursor) {
        // This mapping is the same as in observeCompanySearchResults. A change to the company
        // columns must be made in both convertRows methods and in the company insertion adapter.
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(cursor, "companyType");
        final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "entityType");
        final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(cursor, "isGroup");
        final int _cursorIndexOfIsDwelling = CursorUtil.getColumnIndexOrThrow(cursor, "isDwelling");
        final int _cursorIndexOfLogoResource = CursorUtil.getColumnIndexOrThrow(cursor, "logoResource");
        final int _cursorIndexOfLogoResourceSquare = CursorUtil.getColumnIndexOrThrow(cursor, "logoResourceSquare");
        final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(cursor, "appUsers");
        final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(cursor, "covers");
        final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine");
        final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(cursor, "customFields");
        final int _cursorIndexOfIndKey = CursorUtil.getColumnIndexOrThrow(cursor, "indKey");
        final int _cursorIndexOfIndName = CursorUtil.getColumnIndexOrThrow(cursor, "indName");
        final int _cursorIndexOfSubindustries = CursorUtil.getColumnIndexOrThrow(cursor, "subindustries");
        final int _cursorIndexOfSubIndKey = CursorUtil.getColumnIndexOrThrow(cursor, "subIndKey");
        final int _cursorIndexOfSubIndName = CursorUtil.getColumnIndexOrThrow(cursor, "subIndName");
        final int _cursorIndexOfRetailKey = CursorUtil.getColumnIndexOrThrow(cursor, "retailKey");
        final int _cursorIndexOfRetailName = CursorUtil.getColumnIndexOrThrow(cursor, "retailName");
        final List<CompanySearchResult> _result = new ArrayList<CompanySearchResult>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CompanySearchResult _item;
          final float _tmpScore;
          _tmpScore = cursor.getFloat(_cursorIndexOfScore);
          final int _tmpIndexInResponse;
          _tmpIndexInResponse = cursor.getInt(_cursorIndexOfIndexInResponse);
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final Company _tmpCompany;
          // Same all-19-columns rule as the other company source: only a row with every company
          // column NULL gives a null company.
          if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfCompanyType) && cursor.isNull(_cursorIndexOfEntityType) && cursor.isNull(_cursorIndexOfIsGroup) && cursor.isNull(_cursorIndexOfIsDwelling) && cursor.isNull(_cursorIndexOfLogoResource) && cursor.isNull(_cursorIndexOfLogoResourceSquare) && cursor.isNull(_cursorIndexOfAppUsers) && cursor.isNull(_cursorIndexOfCovers) && cursor.isNull(_cursorIndexOfAddressLine) && cursor.isNull(_cursorIndexOfCustomFields) && cursor.isNull(_cursorIndexOfIndKey) && cursor.isNull(_cursorIndexOfIndName) && cursor.isNull(_cursorIndexOfSubindustries) && cursor.isNull(_cursorIndexOfSubIndKey) && cursor.isNull(_cursorIndexOfSubIndName) && cursor.isNull(_cursorIndexOfRetailKey) && cursor.isNull(_cursorIndexOfRetailName)) {
            _tmpCompany = null;
          } else {
            final Industry _tmpSector;
            // Same sector rule: it is built when any of its three columns is non-null.
            if (cursor.isNull(_cursorIndexOfIndKey) && cursor.isNull(_cursorIndexOfIndName) && cursor.isNull(_cursorIndexOfSubindustries)) {
              _tmpSector = null;
            } else {
              _tmpSector = new Industry();
              final String _tmpKey;
              if (cursor.isNull(_cursorIndexOfIndKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = cursor.getString(_cursorIndexOfIndKey);
              }
              _tmpSector.setKey(_tmpKey);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfIndName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfIndName);
              }
              _tmpSector.setName(_tmpName);
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfSubindustries)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfSubindustries);
              }
              _tmpSector.setSubindustries(SearchResultDaoImpl.this.converters.parseSubIndustryList(_tmp_1));
            }
            final SubIndustry _tmpBranche;
            if (cursor.isNull(_cursorIndexOfSubIndKey) && cursor.isNull(_cursorIndexOfSubIndName)) {
              _tmpBranche = null;
            } else {
              _tmpBranche = new SubIndustry();
              final String _tmpKey_1;
              if (cursor.isNull(_cursorIndexOfSubIndKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = cursor.getString(_cursorIndexOfSubIndKey);
              }
              _tmpBranche.setKey(_tmpKey_1);
              final String _tmpName_1;
              if (cursor.isNull(_cursorIndexOfSubIndName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = cursor.getString(_cursorIndexOfSubIndName);
              }
              _tmpBranche.setName(_tmpName_1);
            }
            final RetailType _tmpRetail;
            if (cursor.isNull(_cursorIndexOfRetailKey) && cursor.isNull(_cursorIndexOfRetailName)) {
              _tmpRetail = null;
            } else {
              _tmpRetail = new RetailType();
              final String _tmpKey_2;
              if (cursor.isNull(_cursorIndexOfRetailKey)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = cursor.getString(_cursorIndexOfRetailKey);
              }
              _tmpRetail.setKey(_tmpKey_2);
              final String _tmpName_2;
              if (cursor.isNull(_cursorIndexOfRetailName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = cursor.getString(_cursorIndexOfRetailName);
              }
              _tmpRetail.setName(_tmpName_2);
            }
            // The Company is assembled through setters, exactly as in observeCompanySearchResults.
            final Company _companyResult = new Company();
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            _companyResult.setId(_tmpId);
            final String _tmpName_3;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName_3 = null;
            } else {
              _tmpName_3 = cursor.getString(_cursorIndexOfName);
            }
            _companyResult.setName(_tmpName_3);
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfCompanyType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(_cursorIndexOfCompanyType);
            }
            _companyResult.setCompanyType(SearchResultDaoImpl.this.converters.parseCompanyTypeEnum(_tmp_2));
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = cursor.getString(_cursorIndexOfEntityType);
            }
            _companyResult.setEntityType(SearchResultDaoImpl.this.converters.parseEntityType(_tmp_3));
            final Boolean _tmpGroup;
            final Integer _tmp_4;
            if (cursor.isNull(_cursorIndexOfIsGroup)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = cursor.getInt(_cursorIndexOfIsGroup);
            }
            _tmpGroup = _tmp_4 == null ? null : _tmp_4 != 0;
            _companyResult.setGroup(_tmpGroup);
            final Boolean _tmpDwelling;
            final Integer _tmp_5;
            if (cursor.isNull(_cursorIndexOfIsDwelling)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = cursor.getInt(_cursorIndexOfIsDwelling);
            }
            _tmpDwelling = _tmp_5 == null ? null : _tmp_5 != 0;
            _companyResult.setDwelling(_tmpDwelling);
            final String _tmp_6;
            if (cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = cursor.getString(_cursorIndexOfLogoResource);
            }
            _companyResult.setLogoResource(SearchResultDaoImpl.this.converters.parseFile(_tmp_6));
            final String _tmp_7;
            if (cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            _companyResult.setLogoResourceSquare(SearchResultDaoImpl.this.converters.parseFile(_tmp_7));
            final String _tmp_8;
            if (cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = cursor.getString(_cursorIndexOfAppUsers);
            }
            _companyResult.setAppUsers(SearchResultDaoImpl.this.converters.parseAppUsers(_tmp_8));
            final String _tmp_9;
            if (cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = cursor.getString(_cursorIndexOfCovers);
            }
            _companyResult.setCovers(SearchResultDaoImpl.this.converters.parseFileList(_tmp_9));
            final String _tmpAddressLine;
            if (cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = cursor.getString(_cursorIndexOfAddressLine);
            }
            _companyResult.setAddressLine(_tmpAddressLine);
            final String _tmp_10;
            if (cursor.isNull(_cursorIndexOfCustomFields)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = cursor.getString(_cursorIndexOfCustomFields);
            }
            _companyResult.setCustomFields(SearchResultDaoImpl.this.converters.parseCustomFieldEntryList(_tmp_10));
            _companyResult.setSector(_tmpSector);
            _companyResult.setBranche(_tmpBranche);
            _companyResult.setRetail(_tmpRetail);
            _tmpCompany = _companyResult;
          }
          // Each item pairs the stored score, index and community id with the rebuilt company.
          _item = new CompanySearchResult(_tmpScore,_tmpIndexInResponse,_tmpCommunityId,_tmpCompany);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Pages one community's account search results sorted by name. Only search_accounts is passed to
  // this source.
  @Override
  public PagingSource<Integer, AccountSearchResult> observeAccountSearchResults(
      final String communityId) {
    // A null communityId binds NULL, and communityId = NULL matches no row, so the source then
    // yields no items.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_accounts WHERE communityId = ? ORDER BY name ASC", 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    return new WatchedLimitOffsetPagingSource<AccountSearchResult>(_statement, __db, "search_accounts") {
      @Override
      @SuppressWarnings("unchecked")
      protected List<AccountSearchResult> convertRows(Cursor cursor) {
        // Looks up the three result columns plus 28 account columns; the c_ prefix marks the
        // contact's fields.
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
        final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(cursor, "rights");
        final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
        final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
        final int _cursorIndexOfActiveCompany = CursorUtil.getColumnIndexOrThrow(cursor, "activeCompany");
        final int _cursorIndexOfCommunities = CursorUtil.getColumnIndexOrThrow(cursor, "communities");
        final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(cursor, "companies");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(cursor, "function");
        final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(cursor, "functions");
        final int _cursorIndexOfSignupRequest = CursorUtil.getColumnIndexOrThrow(cursor, "signupRequest");
        final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(cursor, "privacy");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
        // The two flag columns are looked up like the others but are later read with getInt and no
        // isNull check.
        final int _cursorIndexOfHasMFAEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "hasMFAEnabled");
        final int _cursorIndexOfHasChatEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "hasChatEnabled");
        final int _cursorIndexOfActiveGroup = CursorUtil.getColumnIndexOrThrow(cursor, "activeGroup");
        final int _cursorIndexOfCPhone = CursorUtil.getColumnIndexOrThrow(cursor, "c_phone");
        final int _cursorIndexOfCWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "c_website");
        final int _cursorIndexOfCIsWebshop = CursorUtil.getColumnIndexOrThrow(cursor, "c_isWebshop");
        final int _cursorIndexOfCEmail = CursorUtil.getColumnIndexOrThrow(cursor, "c_email");
        final int _cursorIndexOfCRemark = CursorUtil.getColumnIndexOrThrow(cursor, "c_remark");
        final int _cursorIndexOfCSocialMedia = CursorUtil.getColumnIndexOrThrow(cursor, "c_socialMedia");
        final List<AccountSearchResult> _result = new ArrayList<AccountSearchResult>(cursor.getCount());
        while(cursor.moveToNext()) {
          final AccountSearchResult _item;
          final float _tmpScore;
          _tmpScore = cursor.getFloat(_cursorIndexOfScore);
          final int _tmpIndexInResponse;
          _tmpIndexInResponse = cursor.getInt(_cursorIndexOfIndexInResponse);
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final Account _tmpAccount;
          // The account is null only when all 28 of its columns are NULL. bind writes
          // hasMFAEnabled and hasChatEnabled as 1 or 0 whenever an account exists, so a stored
          // account never takes this branch.
          if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfLocale) && cursor.isNull(_cursorIndexOfRights) && cursor.isNull(_cursorIndexOfVisibility) && cursor.isNull(_cursorIndexOfTimeZone) && cursor.isNull(_cursorIndexOfActiveCompany) && cursor.isNull(_cursorIndexOfCommunities) && cursor.isNull(_cursorIndexOfCompanies) && cursor.isNull(_cursorIndexOfImage) && cursor.isNull(_cursorIndexOfFunction) && cursor.isNull(_cursorIndexOfFunctions) && cursor.isNull(_cursorIndexOfSignupRequest) && cursor.isNull(_cursorIndexOfPrivacy) && cursor.isNull(_cursorIndexOfPermissions) && cursor.isNull(_cursorIndexOfRoles) && cursor.isNull(_cursorIndexOfHasMFAEnabled) && cursor.isNull(_cursorIndexOfHasChatEnabled) && cursor.isNull(_cursorIndexOfActiveGroup) && cursor.isNull(_cursorIndexOfCPhone) && cursor.isNull(_cursorIndexOfCWebsite) && cursor.isNull(_cursorIndexOfCIsWebshop) && cursor.isNull(_cursorIndexOfCEmail) && cursor.isNull(_cursorIndexOfCRemark) && cursor.isNull(_cursorIndexOfCSocialMedia)) {
            _tmpAccount = null;
          } else {
            // Account receives its values through the constructor, so each field is first read
            // into a local.
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFirstName;
            if (cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpLocale;
            if (cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = cursor.getString(_cursorIndexOfLocale);
            }
            final Account.RightsEnum _tmpRights;
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfRights)) {
              _tmp = null;
            } else {
              _tmp = cursor.getString(_cursorIndexOfRights);
            }
            // If parseAccountRightsEnum returns null for this column's text, the
            // IllegalStateException below leaves convertRows, and no item of the page is returned.
            _tmpRights = SearchResultDaoImpl.this.converters.parseAccountRightsEnum(_tmp);
            if (_tmpRights == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.RightsEnum, but it was null.");
            }
            final Account.Visibility _tmpVisibility;
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfVisibility)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getString(_cursorIndexOfVisibility);
            }
            // Visibility has the same rule as rights: a null parse result throws
            // IllegalStateException out of convertRows.
            _tmpVisibility = SearchResultDaoImpl.this.converters.parseAccountVisibility(_tmp_1);
            if (_tmpVisibility == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.Visibility, but it was null.");
            }
            final String _tmpTimeZone;
            if (cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpActiveCompany;
            if (cursor.isNull(_cursorIndexOfActiveCompany)) {
              _tmpActiveCompany = null;
            } else {
              _tmpActiveCompany = cursor.getString(_cursorIndexOfActiveCompany);
            }
            final List<CommunityEntity> _tmpCommunities;
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfCommunities)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(_cursorIndexOfCommunities);
            }
            // List columns are parsed by the converter, and a NULL column is passed through as
            // null text.
            _tmpCommunities = SearchResultDaoImpl.this.converters.parseCommunityEntityList(_tmp_2);
            final List<Company> _tmpCompanies;
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfCompanies)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = cursor.getString(_cursorIndexOfCompanies);
            }
            _tmpCompanies = SearchResultDaoImpl.this.converters.parseCompanyList(_tmp_3);
            final File _tmpImage;
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfImage)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = cursor.getString(_cursorIndexOfImage);
            }
            // The image text is parsed with parseFile, the read-side partner of fileToJson used in
            // bind.
            _tmpImage = SearchResultDaoImpl.this.converters.parseFile(_tmp_4);
            final String _tmpFunction;
            if (cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = cursor.getString(_cursorIndexOfFunction);
            }
            final List<CompanyFunction> _tmpFunctions;
            final String _tmp_5;
            if (cursor.isNull(_cursorIndexOfFunctions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = cursor.getString(_cursorIndexOfFunctions);
            }
            _tmpFunctions = SearchResultDaoImpl.this.converters.parseCompanyFunctionList(_tmp_5);
            final SignupRequest _tmpSignupRequest;
            final String _tmp_6;
            if (cursor.isNull(_cursorIndexOfSignupRequest)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = cursor.getString(_cursorIndexOfSignupRequest);
            }
            _tmpSignupRequest = SearchResultDaoImpl.this.converters.parseSignupRequest(_tmp_6);
            final List<PrivacySetting> _tmpPrivacy;
            final String _tmp_7;
            if (cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = cursor.getString(_cursorIndexOfPrivacy);
            }
            _tmpPrivacy = SearchResultDaoImpl.this.converters.parsePrivacySettingList(_tmp_7);
            final List<String> _tmpPermissions;
            final String _tmp_8;
            if (cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = SearchResultDaoImpl.this.converters.parseStringList(_tmp_8);
            final List<CompanyRoles> _tmpRoles;
            final String _tmp_9;
            if (cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = SearchResultDaoImpl.this.converters.parseCompanyRolesList(_tmp_9);
            final boolean _tmpHasMFAEnabled;
            final int _tmp_10;
            // Read without an isNull check, because bind always writes 1 or 0 here when an account
            // exists. Any non-zero value means true.
            _tmp_10 = cursor.getInt(_cursorIndexOfHasMFAEnabled);
            _tmpHasMFAEnabled = _tmp_10 != 0;
            final boolean _tmpHasChatEnabled;
            final int _tmp_11;
            _tmp_11 = cursor.getInt(_cursorIndexOfHasChatEnabled);
            _tmpHasChatEnabled = _tmp_11 != 0;
            final Contact _tmpContact;
            // The contact is null only when all six c_ columns are NULL, which is the state bind
            // writes for a null contact.
            if (cursor.isNull(_cursorIndexOfCPhone) && cursor.isNull(_cursorIndexOfCWebsite) && cursor.isNull(_cursorIndexOfCIsWebshop) && cursor.isNull(_cursorIndexOfCEmail) && cursor.isNull(_cursorIndexOfCRemark) && cursor.isNull(_cursorIndexOfCSocialMedia)) {
              _tmpContact = null;
            } else {
              // A Contact is built when any one of the six columns is non-null, and each of its
              // setters receives null for a missing column.
              _tmpContact = new Contact();
              final String _tmpPhone;
              if (cursor.isNull(_cursorIndexOfCPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = cursor.getString(_cursorIndexOfCPhone);
              }
              _tmpContact.setPhone(_tmpPhone);
              final String _tmpWebsite;
              if (cursor.isNull(_cursorIndexOfCWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = cursor.getString(_cursorIndexOfCWebsite);
              }
              _tmpContact.setWebsite(_tmpWebsite);
              final Boolean _tmpIsWebshop;
              final Integer _tmp_12;
              if (cursor.isNull(_cursorIndexOfCIsWebshop)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = cursor.getInt(_cursorIndexOfCIsWebshop);
              }
              // NULL keeps isWebshop null, and any non-zero value becomes true.
              _tmpIsWebshop = _tmp_12 == null ? null : _tmp_12 != 0;
              _tmpContact.setIsWebshop(_tmpIsWebshop);
              final String _tmpEmail_1;
              if (cursor.isNull(_cursorIndexOfCEmail)) {
                _tmpEmail_1 = null;
              } else {
                _tmpEmail_1 = cursor.getString(_cursorIndexOfCEmail);
              }
              _tmpContact.setEmail(_tmpEmail_1);
              final String _tmpRemark;
              if (cursor.isNull(_cursorIndexOfCRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = cursor.getString(_cursorIndexOfCRemark);
              }
              _tmpContact.setRemark(_tmpRemark);
              final String _tmp_13;
              if (cursor.isNull(_cursorIndexOfCSocialMedia)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getString(_cursorIndexOfCSocialMedia);
              }
              // Social media text goes through parseSocialMediaProfiles, which is also called when
              // the column is NULL.
              _tmpContact.setSocialMedia(SearchResultDaoImpl.this.converters.parseSocialMediaProfiles(_tmp_13));
            }
            // This is a positional constructor call, so the argument order must follow Account's
            // constructor; for example, the contact comes after the image and before function.
            final Account _accountResult = new Account(_tmpId,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLocale,_tmpRights,_tmpVisibility,_tmpTimeZone,_tmpActiveCompany,_tmpCommunities,_tmpCompanies,_tmpImage,_tmpContact,_tmpFunction,_tmpFunctions,_tmpSignupRequest,_tmpPrivacy,_tmpPermissions,_tmpRoles,_tmpHasMFAEnabled,_tmpHasChatEnabled);
            // activeGroup is not a constructor argument, so it is set afterwards; a NULL column
            // sets it to null.
            if (cursor.isNull(_cursorIndexOfActiveGroup)) {
              _accountResult.setActiveGroup(null);
            } else {
              _accountResult.setActiveGroup(cursor.getString(_cursorIndexOfActiveGroup));
            }
            _tmpAccount = _accountResult;
          }
          // Wraps the account, or null, together with the result's score, index and community id.
          _item = new AccountSearchResult(_tmpScore,_tmpIndexInResponse,_tmpCommunityId,_tmpAccount);
          _result.add(_item);
        }
        // Returns the accounts in cursor order, one item per row.
        return _result;
      }
    };
  }
}
