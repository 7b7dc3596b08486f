/*
 * Stores member company records in a Room-managed SQLite database and reads them back. Insert and
 * update flatten a MemberCompanyEntity into the 43 columns of the memberCompanies table. Scalar
 * fields are bound directly. List, enum and file values pass through one shared JsonConverter into
 * strings. The nested About, Contact, Address, Industry, SubIndustry and RetailType objects are
 * spread over column groups of their own. observeById reverses this mapping into a LiveData that
 * queries again whenever memberCompanies changes, and getNameById reads a single column for one
 * id. The constructor builds every adapter and shared statement once, on the database it receives,
 * and insert and update each wrap their write in a transaction on that database.
 */
package app.messages;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import com.ixretec.ixretec.api.model.About;
import com.ixretec.ixretec.api.model.Address;
import com.ixretec.ixretec.api.model.ChainMeta;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.Industry;
import com.ixretec.ixretec.api.model.MemberCompanyEntity;
import com.ixretec.ixretec.api.model.RetailType;
import com.ixretec.ixretec.api.model.SubIndustry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements MemberCompanyDao against the RoomDatabase passed in. All of its adapters share that
 * database and one JsonConverter, so the insert, update and read paths encode every column the
 * same way. The column layout is fixed in three places: the insert SQL, the update SQL and the
 * name lookups in observeById. A change to one of them has to be made in all three.
 */
public final class MemberCompanyDaoImpl implements MemberCompanyDao {
    /**
     * Every adapter, shared statement and query in this class runs against this database, and the
     * transactions in insert and update are opened and closed on it.
     */
    private final androidx.room.RoomDatabase __db;

    /**
     * Writes ChainMeta rows into the members table, which is separate from memberCompanies. Only
     * two columns are bound: id and chainType.
     */
    private final EntityInsertionAdapter<ChainMeta> __insertionAdapterOfChainMeta;

    /**
     * Writes a whole MemberCompanyEntity as one memberCompanies row. Because the SQL uses INSERT
     * OR REPLACE, a row that conflicts on a key is replaced instead of causing an error.
     */
    private final EntityInsertionAdapter<MemberCompanyEntity> __insertionAdapterOfMemberCompanyEntity;

    /**
     * This single converter serves every encode and decode here. Each column that the
     * memberCompanies adapters write through a converter method is decoded in observeById by a
     * matching parse method, such as stringListToJson with parseStringList or companyTypeName with
     * parseCompanyTypeEnum. A change to the text format on one side therefore needs the same
     * change on the other side, or rows already stored will no longer parse.
     */
    private final JsonConverter __converters = new JsonConverter();

    /**
     * Runs the UPDATE for a single entity, finding the row by its id. Room passes the entity to
     * bind for each call of handle.
     */
    private final EntityDeletionOrUpdateAdapter<MemberCompanyEntity> __updateAdapterOfMemberCompanyEntity;

    /**
     * Holds a reusable statement that deletes every row of members. SharedSQLiteStatement compiles
     * the SQL when the statement is first acquired and then hands the same compiled statement to
     * later callers.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMembers;

    /**
     * Holds a reusable statement that deletes every row of memberCompanies. Like the members
     * statement, it is compiled once and shared between callers.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMemberCompanies;

    /**
     * The constructor only creates adapter objects that hold SQL text. Nothing is compiled or run
     * against the database until an adapter or statement is first used.
     */
    public MemberCompanyDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChainMeta = new EntityInsertionAdapter<ChainMeta>(__db) {
            @Override
            public String createQuery() {
                // Under SQLite's REPLACE conflict rule, a row whose key already exists is deleted
                // and the new row is inserted, so a second write of the same id overwrites the
                // first instead of failing.
                return "INSERT OR REPLACE INTO `members` (`id`,`chainType`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChainMeta entity) {
                // Placeholders are numbered from 1 in the order of the column list in createQuery,
                // so 1 is id and 2 is chainType. A null getter result is bound as SQL NULL,
                // because bindString must not be called with null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // chainType is stored as the string that chainTypeName returns. When that result
                // is null, the column is left NULL.
                String _tmp = __converters.chainTypeName(entity.getChainType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
            }
        };
        this.__insertionAdapterOfMemberCompanyEntity = new EntityInsertionAdapter<MemberCompanyEntity>(__db) {
            @Override
            public String createQuery() {
                // The 43 columns are, in order: the 14 fields of the entity itself (chainId to
                // customFields), then the flattened About (aboutText to hoursComment, 15 to 20),
                // Contact (phone to socialMedia, 21 to 26), Address (street to geohash, 27 to 36),
                // Industry (indKey, indName, subindustries, 37 to 39), SubIndustry (subIndKey,
                // subIndName, 40 to 41) and RetailType (retailKey, retailName, 42 to 43). Every
                // index used in bind counts into this list. Inserting a column anywhere shifts all
                // later indices, and the shift must be mirrored in the update SQL and its bind.
                return "INSERT OR REPLACE INTO `memberCompanies` (`chainId`,`permissions`,`id`,`name`,`companyType`,`entityType`,`isGroup`,`isDwelling`,`logoResource`,`logoResourceSquare`,`appUsers`,`covers`,`addressLine`,`customFields`,`aboutText`,`mission`,`founded`,`hours`,`specialHours`,`hoursComment`,`phone`,`website`,`isWebshop`,`email`,`remark`,`socialMedia`,`street`,`number`,`unit`,`zipcode`,`city`,`state`,`countryCode`,`latitude`,`longitude`,`geohash`,`indKey`,`indName`,`subindustries`,`subIndKey`,`subIndName`,`retailKey`,`retailName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MemberCompanyEntity entity) {
                // Every value below follows the same pattern: a null Java value is bound as SQL
                // NULL, anything else with the typed bind call. chainId goes to placeholder 1.
                if (entity.getChainId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getChainId());
                }
                // permissions is a list stored as one JSON text value at placeholder 2. When a row
                // is read back, observeById rebuilds it with parseStringList.
                String _tmp = __converters.stringListToJson(entity.getPermissions());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // Here id takes placeholder 3. The update statement binds it again at 44 for its
                // WHERE clause, so both statements depend on this position.
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getId());
                }
                // name is plain text at placeholder 4 and needs no conversion.
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                // companyType and entityType are stored as the strings their converter methods
                // return, at placeholders 5 and 6. On read, parseCompanyTypeEnum and
                // parseEntityType turn those strings back into values.
                String _tmp_1 = __converters.companyTypeName(entity.getCompanyType());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                String _tmp_2 = __converters.entityTypeValue(entity.getEntityType());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_2);
                }
                // A Boolean flag is written as 1 or 0, and a null Boolean as NULL, so all three
                // states survive the round trip. For example, getGroup() returning true binds 1 at
                // placeholder 7, false binds 0, and null binds NULL.
                final Integer _tmp_3 = entity.getGroup() == null ? null : (entity.getGroup() ? 1 : 0);
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_3);
                }
                // isDwelling uses the same three-state 1/0/NULL encoding, at placeholder 8.
                final Integer _tmp_4 = entity.getDwelling() == null ? null : (entity.getDwelling() ? 1 : 0);
                if (_tmp_4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_4);
                }
                // Both logo fields go through fileToJson, at placeholders 9 and 10, and
                // observeById decodes each of them with parseFile.
                String _tmp_5 = __converters.fileToJson(entity.getLogoResource());
                if (_tmp_5 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_5);
                }
                String _tmp_6 = __converters.fileToJson(entity.getLogoResourceSquare());
                if (_tmp_6 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_6);
                }
                // appUsers is turned into a single JSON text column at placeholder 11 and is read
                // back with parseAppUsers.
                String _tmp_7 = __converters.appUsersToJson(entity.getAppUsers());
                if (_tmp_7 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_7);
                }
                // covers is a list of files stored as one JSON text value at placeholder 12, and
                // parseFileList reverses it.
                String _tmp_8 = __converters.fileListToJson(entity.getCovers());
                if (_tmp_8 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_8);
                }
                // addressLine is a plain text column at 13. It sits outside the embedded Address
                // group, so it is written and read separately from street, city and the other
                // Address columns.
                if (entity.getAddressLine() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getAddressLine());
                }
                // customFields becomes JSON text at placeholder 14. This is the last column that
                // belongs to the entity itself.
                String _tmp_9 = __converters.customFieldEntryListToJson(entity.getCustomFields());
                if (_tmp_9 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_9);
                }
                // The About object is embedded, so its six fields fill placeholders 15 to 20. If
                // getAbout() is null, the else branch binds NULL to all six, and the row ends up
                // with NULL for the whole group. observeById treats six NULLs as having no About
                // at all.
                final About _tmpAbout = entity.getAbout();
                if (_tmpAbout != null) {
                    if (_tmpAbout.getAboutText() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpAbout.getAboutText());
                    }
                    if (_tmpAbout.getMission() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpAbout.getMission());
                    }
                    if (_tmpAbout.getFounded() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, _tmpAbout.getFounded());
                    }
                    // hours is a map and specialHours a list. Each is turned into JSON text, at
                    // placeholders 18 and 19.
                    String _tmp_10 = __converters.aboutHoursMapToJson(_tmpAbout.getHours());
                    if (_tmp_10 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmp_10);
                    }
                    String _tmp_11 = __converters.aboutHoursListToJson(_tmpAbout.getSpecialHours());
                    if (_tmp_11 == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmp_11);
                    }
                    // hoursComment at placeholder 20 is the last column of the About group.
                    if (_tmpAbout.getHoursComment() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpAbout.getHoursComment());
                    }
                } else {
                    // These six NULLs match, one for one, the six placeholders bound in the
                    // non-null branch above, so a row written with no About looks the same as a
                    // row whose About columns were all empty.
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                }
                // Contact fills placeholders 21 to 26, using the same all-or-nothing NULL handling
                // as About.
                final Contact _tmpContact = entity.getContact();
                if (_tmpContact != null) {
                    if (_tmpContact.getPhone() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpContact.getPhone());
                    }
                    if (_tmpContact.getWebsite() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmpContact.getWebsite());
                    }
                    // isWebshop uses the same 1/0/NULL encoding as the other flags, at placeholder
                    // 23.
                    final Integer _tmp_14 = _tmpContact.getIsWebshop() == null ? null : (_tmpContact.getIsWebshop() ? 1 : 0);
                    if (_tmp_14 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, _tmp_14);
                    }
                    if (_tmpContact.getEmail() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmpContact.getEmail());
                    }
                    if (_tmpContact.getRemark() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpContact.getRemark());
                    }
                    // socialMedia is turned into JSON text at placeholder 26 and is read back with
                    // parseSocialMediaProfiles.
                    String _tmp_15 = __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
                    if (_tmp_15 == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmp_15);
                    }
                } else {
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
                // Address fills placeholders 27 to 36. When the Address is null, all ten are left
                // NULL.
                final Address _tmpAddress = entity.getAddress();
                if (_tmpAddress != null) {
                    if (_tmpAddress.getStreet() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpAddress.getStreet());
                    }
                    if (_tmpAddress.getNumber() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpAddress.getNumber());
                    }
                    if (_tmpAddress.getUnit() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmpAddress.getUnit());
                    }
                    if (_tmpAddress.getZipcode() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmpAddress.getZipcode());
                    }
                    if (_tmpAddress.getCity() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmpAddress.getCity());
                    }
                    if (_tmpAddress.getState() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindString(32, _tmpAddress.getState());
                    }
                    if (_tmpAddress.getCountryCode() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, _tmpAddress.getCountryCode());
                    }
                    // latitude and longitude are bound as doubles (REAL), while the other Address
                    // fields are bound as text. A null Double becomes NULL, not 0.0.
                    if (_tmpAddress.getLatitude() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindDouble(34, _tmpAddress.getLatitude());
                    }
                    if (_tmpAddress.getLongitude() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindDouble(35, _tmpAddress.getLongitude());
                    }
                    // geohash at 36 is stored as text, exactly as given. Nothing here derives it
                    // from latitude and longitude.
                    if (_tmpAddress.getGeohash() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindString(36, _tmpAddress.getGeohash());
                    }
                } else {
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
                // The sector is an Industry stored at placeholders 37 to 39, including its
                // subindustries list as JSON text.
                final Industry _tmpSector = entity.getSector();
                if (_tmpSector != null) {
                    if (_tmpSector.getKey() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, _tmpSector.getKey());
                    }
                    if (_tmpSector.getName() == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindString(38, _tmpSector.getName());
                    }
                    String _tmp_16 = __converters.subIndustryListToJson(_tmpSector.getSubindustries());
                    if (_tmp_16 == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindString(39, _tmp_16);
                    }
                } else {
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                }
                // The branche is a SubIndustry stored at placeholders 40 and 41. Unlike Industry,
                // it has no column for sub-industries.
                final SubIndustry _tmpBranche = entity.getBranche();
                if (_tmpBranche != null) {
                    if (_tmpBranche.getKey() == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindString(40, _tmpBranche.getKey());
                    }
                    if (_tmpBranche.getName() == null) {
                        statement.bindNull(41);
                    } else {
                        statement.bindString(41, _tmpBranche.getName());
                    }
                } else {
                    statement.bindNull(40);
                    statement.bindNull(41);
                }
                // The retail type fills the last two placeholders, 42 and 43. With them in place,
                // every placeholder of the 43-column insert is bound on each path through this
                // method.
                final RetailType _tmpRetail = entity.getRetail();
                if (_tmpRetail != null) {
                    if (_tmpRetail.getKey() == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindString(42, _tmpRetail.getKey());
                    }
                    if (_tmpRetail.getName() == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmpRetail.getName());
                    }
                } else {
                    statement.bindNull(42);
                    statement.bindNull(43);
                }
            }
        };
        // The update adapter rewrites every column of the row whose id matches the entity's id,
        // including columns whose new value is NULL.
        this.__updateAdapterOfMemberCompanyEntity = new EntityDeletionOrUpdateAdapter<MemberCompanyEntity>(__db) {
            @Override
            public String createQuery() {
                // With UPDATE OR ABORT, a constraint violation stops the statement and throws. The
                // exception leaves update() before setTransactionSuccessful is called, so the
                // transaction rolls back. Placeholders 1 to 43 are the SET values, in the same
                // order as the insert; placeholder 44 is the WHERE id. If no row has that id,
                // nothing changes and no error is raised, whereas insert would add the row.
                return "UPDATE OR ABORT `memberCompanies` SET `chainId` = ?,`permissions` = ?,`id` = ?,`name` = ?,`companyType` = ?,`entityType` = ?,`isGroup` = ?,`isDwelling` = ?,`logoResource` = ?,`logoResourceSquare` = ?,`appUsers` = ?,`covers` = ?,`addressLine` = ?,`customFields` = ?,`aboutText` = ?,`mission` = ?,`founded` = ?,`hours` = ?,`specialHours` = ?,`hoursComment` = ?,`phone` = ?,`website` = ?,`isWebshop` = ?,`email` = ?,`remark` = ?,`socialMedia` = ?,`street` = ?,`number` = ?,`unit` = ?,`zipcode` = ?,`city` = ?,`state` = ?,`countryCode` = ?,`latitude` = ?,`longitude` = ?,`geohash` = ?,`indKey` = ?,`indName` = ?,`subindustries` = ?,`subIndKey` = ?,`subIndName` = ?,`retailKey` = ?,`retailName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MemberCompanyEntity entity) {
                // Placeholders 1 to 43 repeat the insert adapter's mapping exactly. Any change
                // there must be copied here with the same indices.
                if (entity.getChainId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getChainId());
                }
                String _tmp = __converters.stringListToJson(entity.getPermissions());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // id is written into its own SET slot at 3 and again at 44 for the WHERE clause.
                // Both values come from getId() on the same entity, so the key written equals the
                // key matched, and an update never moves a row to a different id.
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                // The same converter methods as in the insert adapter are used, so an updated row
                // decodes in observeById exactly as an inserted one would.
                String _tmp_1 = __converters.companyTypeName(entity.getCompanyType());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                String _tmp_2 = __converters.entityTypeValue(entity.getEntityType());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_2);
                }
                // Flags again map true to 1, false to 0 and null to NULL at placeholders 7 and 8.
                // Because every column is overwritten, a null flag on the entity clears the stored
                // value.
                final Integer _tmp_3 = entity.getGroup() == null ? null : (entity.getGroup() ? 1 : 0);
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_3);
                }
                final Integer _tmp_4 = entity.getDwelling() == null ? null : (entity.getDwelling() ? 1 : 0);
                if (_tmp_4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_4);
                }
                String _tmp_5 = __converters.fileToJson(entity.getLogoResource());
                if (_tmp_5 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_5);
                }
                String _tmp_6 = __converters.fileToJson(entity.getLogoResourceSquare());
                if (_tmp_6 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_6);
                }
                String _tmp_7 = __converters.appUsersToJson(entity.getAppUsers());
                if (_tmp_7 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_7);
                }
                String _tmp_8 = __converters.fileListToJson(entity.getCovers());
                if (_tmp_8 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_8);
                }
                if (entity.getAddressLine() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getAddressLine());
                }
                String _tmp_9 = __converters.customFieldEntryListToJson(entity.getCustomFields());
                if (_tmp_9 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_9);
                }
                // The About, Contact, Address, Industry, SubIndustry and RetailType groups follow
                // the insert layout. A null object clears its whole column group to NULL in the
                // existing row.
                final About _tmpAbout = entity.getAbout();
                if (_tmpAbout != null) {
                    if (_tmpAbout.getAboutText() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpAbout.getAboutText());
                    }
                    if (_tmpAbout.getMission() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpAbout.getMission());
                    }
                    if (_tmpAbout.getFounded() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, _tmpAbout.getFounded());
                    }
                    String _tmp_10 = __converters.aboutHoursMapToJson(_tmpAbout.getHours());
                    if (_tmp_10 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmp_10);
                    }
                    String _tmp_11 = __converters.aboutHoursListToJson(_tmpAbout.getSpecialHours());
                    if (_tmp_11 == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmp_11);
                    }
                    if (_tmpAbout.getHoursComment() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpAbout.getHoursComment());
                    }
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                }
                final Contact _tmpContact = entity.getContact();
                if (_tmpContact != null) {
                    if (_tmpContact.getPhone() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpContact.getPhone());
                    }
                    if (_tmpContact.getWebsite() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmpContact.getWebsite());
                    }
                    final Integer _tmp_14 = _tmpContact.getIsWebshop() == null ? null : (_tmpContact.getIsWebshop() ? 1 : 0);
                    if (_tmp_14 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, _tmp_14);
                    }
                    if (_tmpContact.getEmail() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmpContact.getEmail());
                    }
                    if (_tmpContact.getRemark() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpContact.getRemark());
                    }
                    String _tmp_15 = __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
                    if (_tmp_15 == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmp_15);
                    }
                } else {
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
                // As in the insert, Address takes placeholders 27 to 36, with latitude and
                // longitude bound as doubles.
                final Address _tmpAddress = entity.getAddress();
                if (_tmpAddress != null) {
                    if (_tmpAddress.getStreet() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpAddress.getStreet());
                    }
                    if (_tmpAddress.getNumber() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpAddress.getNumber());
                    }
                    if (_tmpAddress.getUnit() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmpAddress.getUnit());
                    }
                    if (_tmpAddress.getZipcode() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmpAddress.getZipcode());
                    }
                    if (_tmpAddress.getCity() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmpAddress.getCity());
                    }
                    if (_tmpAddress.getState() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindString(32, _tmpAddress.getState());
                    }
                    if (_tmpAddress.getCountryCode() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, _tmpAddress.getCountryCode());
                    }
                    if (_tmpAddress.getLatitude() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindDouble(34, _tmpAddress.getLatitude());
                    }
                    if (_tmpAddress.getLongitude() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindDouble(35, _tmpAddress.getLongitude());
                    }
                    if (_tmpAddress.getGeohash() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindString(36, _tmpAddress.getGeohash());
                    }
                } else {
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
                // The sector, branche and retail groups take 37 to 43, the same positions as in
                // the insert. The extra placeholder 44 comes only after them.
                final Industry _tmpSector = entity.getSector();
                if (_tmpSector != null) {
                    if (_tmpSector.getKey() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, _tmpSector.getKey());
                    }
                    if (_tmpSector.getName() == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindString(38, _tmpSector.getName());
                    }
                    String _tmp_16 = __converters.subIndustryListToJson(_tmpSector.getSubindustries());
                    if (_tmp_16 == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindString(39, _tmp_16);
                    }
                } else {
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                }
                final SubIndustry _tmpBranche = entity.getBranche();
                if (_tmpBranche != null) {
                    if (_tmpBranche.getKey() == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindString(40, _tmpBranche.getKey());
                    }
                    if (_tmpBranche.getName() == null) {
                        statement.bindNull(41);
                    } else {
                        statement.bindString(41, _tmpBranche.getName());
                    }
                } else {
                    statement.bindNull(40);
                    statement.bindNull(41);
                }
                final RetailType _tmpRetail = entity.getRetail();
                if (_tmpRetail != null) {
                    if (_tmpRetail.getKey() == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindString(42, _tmpRetail.getKey());
                    }
                    if (_tmpRetail.getName() == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmpRetail.getName());
                    }
                } else {
                    statement.bindNull(42);
                    statement.bindNull(43);
                }
                // Placeholder 44 is the value for WHERE `id` = ?. A null id binds NULL, and since
                // `id` = NULL is never true in SQL, an entity with no id updates nothing.
                if (entity.getId() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, entity.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteMembers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so each execution empties the members table.
                final String _query = "DELETE FROM members";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMemberCompanies = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so each execution removes every member company row.
                final String _query = "DELETE FROM memberCompanies";
                return _query;
            }
        };
    }

    /**
     * Room calls this to find out which type converters must be supplied to the database from
     * outside. The list is empty because JsonConverter is created directly in this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one entity through the insert adapter, so an existing row with a conflicting key is
     * replaced. assertNotSuspendingTransaction rejects the call when it is made inside a
     * suspending transaction.
     */
    @Override
    public void insert(MemberCompanyEntity entity) {
        // The insert sits in a try/finally block. setTransactionSuccessful() runs only when insert() returns normally,
        // while endTransaction() runs on every path, including when the insert throws.
        __db.assertNotSuspendingTransaction();
        // Because the single insert is wrapped in a transaction, the row is committed only when
        // endTransaction runs after setTransactionSuccessful. If the insert throws, the table is
        // left as it was.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMemberCompanyEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The query selects the chainId column, so the string returned is the matching row's chainId.
     * The result is null both when no row matches and when the matching row's chainId is NULL, and
     * the caller cannot tell these two cases apart.
     */
    @Override
    public String getNameById(String id) {
        final String _sql = "SELECT chainId FROM memberCompanies WHERE id = ?";
        // acquire takes a RoomSQLiteQuery from Room's pool, sized for one argument. It must be
        // released afterwards, which the finally block does once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and `id = ?` with NULL matches no row, so the method then returns
        // null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Unlike insert and update, this read runs without an explicit transaction. Passing false
        // to DBUtil.query means the cursor is not copied into memory first, and null means no
        // cancellation signal is used.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first row is read. The SELECT lists a single column, so index 0 is chainId.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes the entity's fields over the row that has the same id. The number of affected rows
     * returned by handle is discarded, so a missing row leaves the table unchanged and raises
     * nothing here.
     */
    @Override
    public void update(MemberCompanyEntity entity) {
        // Same structure as insert: setTransactionSuccessful() only after handle() returns normally, and endTransaction() always.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity to the compiled UPDATE and runs it once, inside the
            // transaction opened just above.
            __updateAdapterOfMemberCompanyEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a LiveData that Room's invalidation tracker keeps current. While the LiveData is
     * observed, each write to memberCompanies runs the Callable again, which emits a freshly built
     * entity, or null when no row has the id. The query is bound once, here, and every run of the
     * callable shares it.
     */
    @Override
    public androidx.lifecycle.LiveData<MemberCompanyEntity> observeById(String id) {
        final String _sql = "SELECT * FROM memberCompanies WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The table array names the tables to watch, so a write to any other table, members
        // included, does not cause the query to run again. The false argument means the callable
        // is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"memberCompanies"}, false, new Callable<MemberCompanyEntity>() {
            @Override
            public MemberCompanyEntity call() throws Exception {
                // Each run opens a new cursor over the same bound statement and closes it in the
                // finally block below. Two runs never share a cursor.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name because SELECT * does not fix their
                    // order in this code. getColumnIndexOrThrow throws if a column is missing, so
                    // a table lacking any of these 43 columns fails at this point instead of
                    // reading wrong data.
                    final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
                    final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
                    final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
                    final int _cursorIndexOfDwelling = CursorUtil.getColumnIndexOrThrow(_cursor, "isDwelling");
                    final int _cursorIndexOfLogoResource = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResource");
                    final int _cursorIndexOfLogoResourceSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResourceSquare");
                    final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
                    final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
                    final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
                    final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
                    final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
                    final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
                    final int _cursorIndexOfFounded = CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
                    final int _cursorIndexOfSpecialHours = CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
                    final int _cursorIndexOfHoursComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
                    final int _cursorIndexOfIndKey = CursorUtil.getColumnIndexOrThrow(_cursor, "indKey");
                    final int _cursorIndexOfIndName = CursorUtil.getColumnIndexOrThrow(_cursor, "indName");
                    final int _cursorIndexOfSubindustries = CursorUtil.getColumnIndexOrThrow(_cursor, "subindustries");
                    final int _cursorIndexOfSubIndKey = CursorUtil.getColumnIndexOrThrow(_cursor, "subIndKey");
                    final int _cursorIndexOfSubIndName = CursorUtil.getColumnIndexOrThrow(_cursor, "subIndName");
                    final int _cursorIndexOfRetailKey = CursorUtil.getColumnIndexOrThrow(_cursor, "retailKey");
                    final int _cursorIndexOfRetailName = CursorUtil.getColumnIndexOrThrow(_cursor, "retailName");
                    final MemberCompanyEntity _result;
                    // At most the first row is used. With no match, the callable returns null and
                    // the LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        final About _tmpAbout;
                        // An embedded object is rebuilt only when at least one of its columns is
                        // not NULL. For example, a row with a non-NULL aboutText and the other
                        // five About columns NULL gives an About whose other fields are null. A
                        // row with all six NULL gives a null About, even if the saved object
                        // existed but stored only NULLs.
                        if (_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment)) {
                            _tmpAbout = null;
                        } else {
                            // A new About is filled field by field through its setters, with each
                            // NULL column becoming a null field.
                            _tmpAbout = new About();
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAboutText)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAboutText);
                            }
                            _tmpAbout.setAboutText(_tmp);
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfMission)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfMission);
                            }
                            _tmpAbout.setMission(_tmp_1);
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfFounded)) {
                                _tmp_2 = null;
                            } else {
                                // founded is written from a Long with bindLong and read back with
                                // getLong into a Long, so NULL stays null.
                                _tmp_2 = _cursor.getLong(_cursorIndexOfFounded);
                            }
                            _tmpAbout.setFounded(_tmp_2);
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfHours)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfHours);
                            }
                            // hours and specialHours are parsed from JSON text by the methods that
                            // match aboutHoursMapToJson and aboutHoursListToJson. A NULL column
                            // passes null to the parser.
                            _tmpAbout.setHours(__converters.parseAboutHoursMap(_tmp_3));
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfSpecialHours);
                            }
                            _tmpAbout.setSpecialHours(__converters.parseAboutHoursList(_tmp_4));
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfHoursComment);
                            }
                            _tmpAbout.setHoursComment(_tmp_5);
                        }
                        final Contact _tmpContact;
                        // Contact is rebuilt the same way from the phone through socialMedia
                        // columns, and it is null only when all six are NULL.
                        if (_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia)) {
                            _tmpContact = null;
                        } else {
                            _tmpContact = new Contact();
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfPhone);
                            }
                            _tmpContact.setPhone(_tmp_6);
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfWebsite)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfWebsite);
                            }
                            _tmpContact.setWebsite(_tmp_7);
                            // isWebshop is read into an Integer first so that NULL stays null,
                            // since getInt would turn NULL into 0. Any non-zero value then becomes
                            // true: 1 gives true, 0 gives false, and a stored 2 would also give
                            // true.
                            final Integer _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getInt(_cursorIndexOfIsWebshop);
                            }
                            final Boolean _tmp_9;
                            if (_tmp_8 == null) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _tmp_8 != 0;
                            }
                            _tmpContact.setIsWebshop(_tmp_9);
                            final String _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getString(_cursorIndexOfEmail);
                            }
                            _tmpContact.setEmail(_tmp_10);
                            final String _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfRemark)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getString(_cursorIndexOfRemark);
                            }
                            _tmpContact.setRemark(_tmp_11);
                            final String _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getString(_cursorIndexOfSocialMedia);
                            }
                            // socialMedia holds JSON text, which parseSocialMediaProfiles decodes.
                            _tmpContact.setSocialMedia(__converters.parseSocialMediaProfiles(_tmp_12));
                        }
                        final Address _tmpAddress;
                        // Address comes back as null only if all ten of its columns are NULL. A
                        // row with only latitude set still yields an Address object whose other
                        // nine fields are null.
                        if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = new Address();
                            final String _tmp_13;
                            if (_cursor.isNull(_cursorIndexOfStreet)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _cursor.getString(_cursorIndexOfStreet);
                            }
                            _tmpAddress.setStreet(_tmp_13);
                            final String _tmp_14;
                            if (_cursor.isNull(_cursorIndexOfNumber)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = _cursor.getString(_cursorIndexOfNumber);
                            }
                            _tmpAddress.setNumber(_tmp_14);
                            final String _tmp_15;
                            if (_cursor.isNull(_cursorIndexOfUnit)) {
                                _tmp_15 = null;
                            } else {
                                _tmp_15 = _cursor.getString(_cursorIndexOfUnit);
                            }
                            _tmpAddress.setUnit(_tmp_15);
                            final String _tmp_16;
                            if (_cursor.isNull(_cursorIndexOfZipcode)) {
                                _tmp_16 = null;
                            } else {
                                _tmp_16 = _cursor.getString(_cursorIndexOfZipcode);
                            }
                            _tmpAddress.setZipcode(_tmp_16);
                            final String _tmp_17;
                            if (_cursor.isNull(_cursorIndexOfCity)) {
                                _tmp_17 = null;
                            } else {
                                _tmp_17 = _cursor.getString(_cursorIndexOfCity);
                            }
                            _tmpAddress.setCity(_tmp_17);
                            final String _tmp_18;
                            if (_cursor.isNull(_cursorIndexOfState)) {
                                _tmp_18 = null;
                            } else {
                                _tmp_18 = _cursor.getString(_cursorIndexOfState);
                            }
                            _tmpAddress.setState(_tmp_18);
                            final String _tmp_19;
                            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                                _tmp_19 = null;
                            } else {
                                _tmp_19 = _cursor.getString(_cursorIndexOfCountryCode);
                            }
                            _tmpAddress.setCountryCode(_tmp_19);
                            // latitude and longitude are read into Double so that a NULL column
                            // stays null, since getDouble on its own would return 0.0.
                            final Double _tmp_20;
                            if (_cursor.isNull(_cursorIndexOfLatitude)) {
                                _tmp_20 = null;
                            } else {
                                _tmp_20 = _cursor.getDouble(_cursorIndexOfLatitude);
                            }
                            _tmpAddress.setLatitude(_tmp_20);
                            final Double _tmp_21;
                            if (_cursor.isNull(_cursorIndexOfLongitude)) {
                                _tmp_21 = null;
                            } else {
                                _tmp_21 = _cursor.getDouble(_cursorIndexOfLongitude);
                            }
                            _tmpAddress.setLongitude(_tmp_21);
                            final String _tmp_22;
                            if (_cursor.isNull(_cursorIndexOfGeohash)) {
                                _tmp_22 = null;
                            } else {
                                _tmp_22 = _cursor.getString(_cursorIndexOfGeohash);
                            }
                            _tmpAddress.setGeohash(_tmp_22);
                        }
                        final Industry _tmpSector;
                        // Industry is null only if indKey, indName and subindustries are all NULL.
                        // Its subindustries list is rebuilt with parseSubIndustryList.
                        if (_cursor.isNull(_cursorIndexOfIndKey) && _cursor.isNull(_cursorIndexOfIndName) && _cursor.isNull(_cursorIndexOfSubindustries)) {
                            _tmpSector = null;
                        } else {
                            _tmpSector = new Industry();
                            final String _tmp_23;
                            if (_cursor.isNull(_cursorIndexOfIndKey)) {
                                _tmp_23 = null;
                            } else {
                                _tmp_23 = _cursor.getString(_cursorIndexOfIndKey);
                            }
                            _tmpSector.setKey(_tmp_23);
                            final String _tmp_24;
                            if (_cursor.isNull(_cursorIndexOfIndName)) {
                                _tmp_24 = null;
                            } else {
                                _tmp_24 = _cursor.getString(_cursorIndexOfIndName);
                            }
                            _tmpSector.setName(_tmp_24);
                            final String _tmp_25;
                            if (_cursor.isNull(_cursorIndexOfSubindustries)) {
                                _tmp_25 = null;
                            } else {
                                _tmp_25 = _cursor.getString(_cursorIndexOfSubindustries);
                            }
                            _tmpSector.setSubindustries(__converters.parseSubIndustryList(_tmp_25));
                        }
                        final SubIndustry _tmpBranche;
                        // SubIndustry needs just two columns, subIndKey and subIndName, and is
                        // null only when both are NULL.
                        if (_cursor.isNull(_cursorIndexOfSubIndKey) && _cursor.isNull(_cursorIndexOfSubIndName)) {
                            _tmpBranche = null;
                        } else {
                            _tmpBranche = new SubIndustry();
                            final String _tmp_26;
                            if (_cursor.isNull(_cursorIndexOfSubIndKey)) {
                                _tmp_26 = null;
                            } else {
                                _tmp_26 = _cursor.getString(_cursorIndexOfSubIndKey);
                            }
                            _tmpBranche.setKey(_tmp_26);
                            final String _tmp_27;
                            if (_cursor.isNull(_cursorIndexOfSubIndName)) {
                                _tmp_27 = null;
                            } else {
                                _tmp_27 = _cursor.getString(_cursorIndexOfSubIndName);
                            }
                            _tmpBranche.setName(_tmp_27);
                        }
                        final RetailType _tmpRetail;
                        // RetailType follows the same two-column rule, using retailKey and
                        // retailName.
                        if (_cursor.isNull(_cursorIndexOfRetailKey) && _cursor.isNull(_cursorIndexOfRetailName)) {
                            _tmpRetail = null;
                        } else {
                            _tmpRetail = new RetailType();
                            final String _tmp_28;
                            if (_cursor.isNull(_cursorIndexOfRetailKey)) {
                                _tmp_28 = null;
                            } else {
                                _tmp_28 = _cursor.getString(_cursorIndexOfRetailKey);
                            }
                            _tmpRetail.setKey(_tmp_28);
                            final String _tmp_29;
                            if (_cursor.isNull(_cursorIndexOfRetailName)) {
                                _tmp_29 = null;
                            } else {
                                _tmp_29 = _cursor.getString(_cursorIndexOfRetailName);
                            }
                            _tmpRetail.setName(_tmp_29);
                        }
                        // The entity is created after the embedded objects have been built. Its
                        // own scalar and JSON columns are set first, and the embedded objects are
                        // attached at the end.
                        _result = new MemberCompanyEntity();
                        final String _tmpChainId;
                        if (_cursor.isNull(_cursorIndexOfChainId)) {
                            _tmpChainId = null;
                        } else {
                            _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
                        }
                        _result.setChainId(_tmpChainId);
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        // permissions, companyType, entityType, the two logos, appUsers, covers
                        // and customFields are decoded with the converter methods that match those
                        // used when binding.
                        _result.setPermissions(__converters.parseStringList(_tmp_30));
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getString(_cursorIndexOfCompanyType);
                        }
                        _result.setCompanyType(__converters.parseCompanyTypeEnum(_tmp_31));
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfEntityType)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfEntityType);
                        }
                        _result.setEntityType(__converters.parseEntityType(_tmp_32));
                        // isGroup and isDwelling go through the same Integer-then-Boolean steps as
                        // isWebshop: NULL becomes null, 0 becomes false, and anything else becomes
                        // true.
                        final Integer _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfGroup)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getInt(_cursorIndexOfGroup);
                        }
                        final Boolean _tmpGroup;
                        if (_tmp_33 == null) {
                            _tmpGroup = null;
                        } else {
                            _tmpGroup = _tmp_33 != 0;
                        }
                        _result.setGroup(_tmpGroup);
                        final Integer _tmp_34;
                        if (_cursor.isNull(_cursorIndexOfDwelling)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor.getInt(_cursorIndexOfDwelling);
                        }
                        final Boolean _tmpDwelling;
                        if (_tmp_34 == null) {
                            _tmpDwelling = null;
                        } else {
                            _tmpDwelling = _tmp_34 != 0;
                        }
                        _result.setDwelling(_tmpDwelling);
                        final String _tmp_35;
                        if (_cursor.isNull(_cursorIndexOfLogoResource)) {
                            _tmp_35 = null;
                        } else {
                            _tmp_35 = _cursor.getString(_cursorIndexOfLogoResource);
                        }
                        _result.setLogoResource(__converters.parseFile(_tmp_35));
                        final String _tmp_36;
                        if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
                        }
                        _result.setLogoResourceSquare(__converters.parseFile(_tmp_36));
                        final String _tmp_37;
                        if (_cursor.isNull(_cursorIndexOfAppUsers)) {
                            _tmp_37 = null;
                        } else {
                            _tmp_37 = _cursor.getString(_cursorIndexOfAppUsers);
                        }
                        _result.setAppUsers(__converters.parseAppUsers(_tmp_37));
                        final String _tmp_38;
                        if (_cursor.isNull(_cursorIndexOfCovers)) {
                            _tmp_38 = null;
                        } else {
                            _tmp_38 = _cursor.getString(_cursorIndexOfCovers);
                        }
                        _result.setCovers(__converters.parseFileList(_tmp_38));
                        final String _tmpAddressLine;
                        if (_cursor.isNull(_cursorIndexOfAddressLine)) {
                            _tmpAddressLine = null;
                        } else {
                            _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
                        }
                        // addressLine is copied as text. It is independent of the Address object,
                        // which can be null while addressLine holds a value.
                        _result.setAddressLine(_tmpAddressLine);
                        final String _tmp_39;
                        if (_cursor.isNull(_cursorIndexOfCustomFields)) {
                            _tmp_39 = null;
                        } else {
                            _tmp_39 = _cursor.getString(_cursorIndexOfCustomFields);
                        }
                        _result.setCustomFields(__converters.parseCustomFieldEntryList(_tmp_39));
                        // The six embedded objects, any of which may be null, are attached last.
                        _result.setAbout(_tmpAbout);
                        _result.setContact(_tmpContact);
                        _result.setAddress(_tmpAddress);
                        _result.setSector(_tmpSector);
                        _result.setBranche(_tmpBranche);
                        _result.setRetail(_tmpRetail);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement has to stay alive for later
                    // runs of the callable.
                    _cursor.close();
                }
            }

            // The statement is released when the callable is finalized by the garbage collector,
            // not after each call, because the same bound query runs again on every invalidation.
            // Releasing it any earlier would return it to the pool while this LiveData still needs
            // it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
