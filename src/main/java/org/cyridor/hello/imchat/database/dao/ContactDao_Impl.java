/*
 * Stores contacts in the SQLite table contact and reads them back, converting between table rows
 * and ContactEntity objects through Room's support API. Writes take one of three paths: a
 * whole-entity INSERT OR REPLACE or UPDATE OR REPLACE adapter, a cached single-column statement
 * held in a SharedSQLiteStatement field, or a statement built at call time for a list of ids. Each
 * write runs in its own transaction, which commits only if execution returns without throwing.
 * Reads fill a pooled RoomSQLiteQuery with arguments in placeholder order, walk the cursor into
 * entities, PartialField projections, strings or counts, and close the cursor and release the
 * query in a finally block. The database handle and the adapters and statements built once in the
 * constructor are the only state shared between calls.
 */
package org.cyridor.hello.imchat.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;

public final class ContactDao_Impl implements ContactDao {
  /**
   * The database that every adapter and statement here is bound to. It opens, commits and rolls
   * back the transactions, compiles statements and runs queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes every column of a ContactEntity with INSERT OR REPLACE. Both insertUser and insertGroup
   * call this one adapter.
   */
  private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

  /**
   * Rewrites every column of an existing row with UPDATE OR REPLACE, matching on c_c_id. Only
   * update calls it.
   */
  private final EntityDeletionOrUpdateAdapter<ContactEntity> __updateAdapterOfContactEntity;

  /**
   * Cached statement that sets c_thumb for one id. Like each statement field below, it is acquired
   * before binding and released after the transaction ends, so later calls can reuse the compiled
   * SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateThumbPath;

  /**
   * Cached statement that stores the full-group-info flag as 1 or 0 for one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFullGroupInfo;

  /**
   * Cached statement that sets c_status for one id. Only the single-id updateStatus uses it; the
   * list overload compiles its own SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Cached statement that stores the c_is_show_name flag for one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfShowName;

  /**
   * Cached statement that stores the c_is_top flag for one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfIsTop;

  /**
   * Cached statement that stores the c_ignore flag for one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfIgnore;

  /**
   * Cached delete that requires both the id and a c_type of 21 to match.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  /**
   * Cached statement that sets c_name for one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  /**
   * Cached statement that sets c_manager for one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGm;

  /**
   * Builds the two entity adapters and nine single-column statements against the same database.
   * The constructor executes no SQL; each statement runs only when one of the methods below calls
   * it.
   */
  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: 1 is c_c_id and 27 is
        // c_ver. A new column must take the same position in both places. Under OR REPLACE, a row
        // that clashes on a unique key is deleted and the new row is inserted, so every column is
        // overwritten, including any field the caller left at its default.
        return "INSERT OR REPLACE INTO `contact` (`c_c_id`,`c_type`,`c_name`,`c_manager`,`c_ren`,`c_url`,`c_thumb`,`c_city_code`,`c_city_name`,`c_jid`,`c_py_cap`,`c_py`,`c_tag`,`c_status`,`c_gender`,`c_desc`,`c_league`,`c_notice`,`c_full_g_info`,`c_ignore`,`c_is_top`,`c_join_type`,`c_join_time`,`c_is_show_name`,`c_is_black`,`c_remark`,`c_ver`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies each entity field into its numbered placeholder. String fields that are null are
      // bound with bindNull, because bindString rejects null. Primitive int, long, double and
      // boolean fields always have a value and are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        if (value.contactID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.contactID);
        }
        // utype is a primitive and is stored as is. Its value decides which later filters on
        // c_type 11 or 21 the row matches.
        stmt.bindLong(2, value.utype);
        if (value.uname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uname);
        }
        if (value.groupManager == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupManager);
        }
        if (value.remarkName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.remarkName);
        }
        if (value.headIcon == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.headIcon);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnail);
        }
        if (value.cityCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.cityCode);
        }
        if (value.cityName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cityName);
        }
        if (value.JID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.JID);
        }
        if (value.pyInitial == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pyInitial);
        }
        if (value.quanPin == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.quanPin);
        }
        if (value.tag == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tag);
        }
        // status and gender are stored as integers. The friend and group listings select only rows
        // whose c_status is 1.
        stmt.bindLong(14, value.status);
        stmt.bindLong(15, value.gender);
        if (value.description == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.description);
        }
        if (value.leagueID == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.leagueID);
        }
        if (value.notice == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.notice);
        }
        // Booleans are stored as 1 or 0. The readers below map any non-zero value back to true.
        final int _tmp;
        _tmp = value.isFullGroupInfo ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = value.ignore ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        stmt.bindLong(22, value.joinType);
        // joinTime is stored as a floating-point value. loadMyFriends and loadMyFriendsExcept sort
        // on this column, largest first.
        stmt.bindDouble(23, value.joinTime);
        final int _tmp_3;
        _tmp_3 = value.isShowName ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isBlack ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        if (value.remark == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.remark);
        }
        // ver goes into the last placeholder, matching c_ver as the final column of the INSERT.
        stmt.bindLong(27, value.ver);
      }
    };
    this.__updateAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 27 set every column, and placeholder 28 in the WHERE clause holds the
        // entity's own contactID. An entity whose id has no row therefore changes nothing and
        // raises no error.
        return "UPDATE OR REPLACE `contact` SET `c_c_id` = ?,`c_type` = ?,`c_name` = ?,`c_manager` = ?,`c_ren` = ?,`c_url` = ?,`c_thumb` = ?,`c_city_code` = ?,`c_city_name` = ?,`c_jid` = ?,`c_py_cap` = ?,`c_py` = ?,`c_tag` = ?,`c_status` = ?,`c_gender` = ?,`c_desc` = ?,`c_league` = ?,`c_notice` = ?,`c_full_g_info` = ?,`c_ignore` = ?,`c_is_top` = ?,`c_join_type` = ?,`c_join_time` = ?,`c_is_show_name` = ?,`c_is_black` = ?,`c_remark` = ?,`c_ver` = ? WHERE `c_c_id` = ?";
      }

      // Binds the same 27 values as the insert adapter in the same order, then repeats the id for
      // the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        if (value.contactID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.contactID);
        }
        stmt.bindLong(2, value.utype);
        if (value.uname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uname);
        }
        if (value.groupManager == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupManager);
        }
        if (value.remarkName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.remarkName);
        }
        if (value.headIcon == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.headIcon);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnail);
        }
        if (value.cityCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.cityCode);
        }
        if (value.cityName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cityName);
        }
        if (value.JID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.JID);
        }
        if (value.pyInitial == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pyInitial);
        }
        if (value.quanPin == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.quanPin);
        }
        if (value.tag == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tag);
        }
        stmt.bindLong(14, value.status);
        stmt.bindLong(15, value.gender);
        if (value.description == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.description);
        }
        if (value.leagueID == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.leagueID);
        }
        if (value.notice == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.notice);
        }
        final int _tmp;
        _tmp = value.isFullGroupInfo ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = value.ignore ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTop ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        stmt.bindLong(22, value.joinType);
        stmt.bindDouble(23, value.joinTime);
        final int _tmp_3;
        _tmp_3 = value.isShowName ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isBlack ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        if (value.remark == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.remark);
        }
        stmt.bindLong(27, value.ver);
        // Placeholder 28 repeats contactID for the WHERE clause. A null id binds NULL, and since
        // NULL equals nothing in SQL, no row is updated.
        if (value.contactID == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.contactID);
        }
      }
    };
    // The statement objects below only hold their SQL text. Each calling method binds the
    // arguments in the order the placeholders appear.
    this.__preparedStmtOfUpdateThumbPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new thumbnail path and 2 is the id. updateThumbPath binds in that
        // order even though its parameters are declared the other way round.
        final String _query = "UPDATE contact SET c_thumb = ? WHERE c_c_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFullGroupInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag is bound as 1 or 0 before the id.
        final String _query = "UPDATE contact SET c_full_g_info = ? WHERE c_c_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status integer is bound first and the id second.
        final String _query = "UPDATE contact SET c_status = ? WHERE c_c_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfShowName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes 1 or 0 for the show-name flag, then the id.
        final String _query = "UPDATE contact SET c_is_show_name = ? WHERE c_c_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIsTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes 1 or 0 for the top flag, then the id.
        final String _query = "UPDATE contact SET c_is_top = ? WHERE c_c_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIgnore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes 1 or 0 for the ignore flag, then the id.
        final String _query = "UPDATE contact SET c_ignore = ? WHERE c_c_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because of the extra c_type = 21 condition, a row with the given id but any other type
        // is left in place.
        final String _query = "DELETE FROM contact WHERE c_c_id = ? AND c_type = 21";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new name is bound first and the id second. A null name stores SQL NULL.
        final String _query = "UPDATE contact SET c_name = ? WHERE c_c_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new c_manager value is bound first and the id second.
        final String _query = "UPDATE contact SET c_manager = ? WHERE c_c_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces every given entity inside one transaction. Either all rows are written,
   * or, if any insert throws, the transaction rolls back and none are.
   */
  @Override
  public void insertUser(final ContactEntity... users) {
    // Fails fast if the call comes from inside a suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(users);
      // This line is reached only if the insert returned normally. The endTransaction in finally
      // then commits; if this line was skipped, endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same adapter and transaction as insertUser. Nothing here sets or checks utype, so the
   * type stored is whatever the entity already holds.
   */
  @Override
  public void insertGroup(final ContactEntity... groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity by its contactID in one transaction. handleMultiple returns how many rows
   * changed, but that count is not passed back, so the caller cannot tell whether any row matched.
   */
  @Override
  public void update(final ContactEntity... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContactEntity.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets c_thumb for one id. Binding happens before beginTransaction. The finally block ends the
   * transaction and releases the shared statement whether execution succeeds or throws.
   */
  @Override
  public void updateThumbPath(final String gid, final String newThumbPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateThumbPath.acquire();
    int _argIndex = 1;
    // A null path is stored as SQL NULL, which clears the column.
    if (newThumbPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newThumbPath);
    }
    _argIndex = 2;
    // A null gid binds NULL, so the WHERE test matches no row and the update does nothing.
    if (gid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateThumbPath.release(_stmt);
    }
  }

  /**
   * Stores isFullGroupInfo as 1 or 0 in c_full_g_info for one id, following the same bind,
   * transaction and release order as updateThumbPath.
   */
  @Override
  public void updateFullGroupInfo(final String gid, final boolean isFullGroupInfo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFullGroupInfo.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isFullGroupInfo ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (gid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFullGroupInfo.release(_stmt);
    }
  }

  /**
   * Unlike the other single-row updates, this one returns the count from executeUpdateDelete. The
   * count is 0 when no row has the id, including when uid is null.
   */
  @Override
  public int updateStatus(final String uid, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The return sits inside try, so the finally block still ends the transaction and releases
      // the statement before the caller gets the value. The transaction commits because
      // setTransactionSuccessful ran on the line before.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Writes isShow as 1 or 0 into c_is_show_name. loadMyGroupFields and the full readers turn that
   * value back into a boolean.
   */
  @Override
  public void showName(final String gid, final boolean isShow) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfShowName.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isShow ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (gid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfShowName.release(_stmt);
    }
  }

  /**
   * Writes isTop as 1 or 0 into c_is_top for any id, whatever its c_type.
   */
  @Override
  public void isTop(final String gOrUid, final boolean isTop) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIsTop.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isTop ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (gOrUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOrUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIsTop.release(_stmt);
    }
  }

  /**
   * Writes ignore as 1 or 0 into c_ignore for one id. Readers map any non-zero value back to true.
   */
  @Override
  public void ignore(final String gOrUid, final boolean ignore) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIgnore.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = ignore ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (gOrUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOrUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIgnore.release(_stmt);
    }
  }

  /**
   * Deletes the row only when the id matches and c_type is 21. A null gid deletes nothing. The
   * number of deleted rows is not returned.
   */
  @Override
  public void deleteGroup(final String gid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
    int _argIndex = 1;
    if (gid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroup.release(_stmt);
    }
  }

  /**
   * Replaces c_name for one id. The name is bound at 1 and the id at 2, the reverse of the
   * parameter order.
   */
  @Override
  public void updateName(final String gOrUid, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (gOrUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOrUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  /**
   * Replaces c_manager for one id. getGm reads this column back.
   */
  @Override
  public void updateGm(final String gOrUid, final String gm) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGm.acquire();
    int _argIndex = 1;
    if (gm == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gm);
    }
    _argIndex = 2;
    if (gOrUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOrUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGm.release(_stmt);
    }
  }

  /**
   * Reads one full row by id. LIMIT 1 together with moveToFirst yields at most one entity, and
   * null is returned when no row matches or uid is null.
   */
  @Override
  public ContactEntity loadContact(final String uid) {
    final String _sql = "SELECT * FROM contact WHERE c_c_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the bound query. The finally block below closes the cursor and returns the query object
    // to Room's pool on every path, including exceptions.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, not once per row. getColumnIndexOrThrow
      // throws if the result lacks the named column, so a renamed column fails here rather than
      // reading the wrong data.
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUtype = CursorUtil.getColumnIndexOrThrow(_cursor, "c_type");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfGroupManager = CursorUtil.getColumnIndexOrThrow(_cursor, "c_manager");
      final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ren");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_name");
      final int _cursorIndexOfJID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_jid");
      final int _cursorIndexOfPyInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py_cap");
      final int _cursorIndexOfQuanPin = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "c_tag");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "c_status");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "c_gender");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "c_desc");
      final int _cursorIndexOfLeagueID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_league");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "c_notice");
      final int _cursorIndexOfIsFullGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "c_full_g_info");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ignore");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_top");
      final int _cursorIndexOfJoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_type");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_time");
      final int _cursorIndexOfIsShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_show_name");
      final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_black");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ver");
      final ContactEntity _result;
      // moveToFirst returns false for an empty result, which is how the not-found case ends in
      // null.
      if(_cursor.moveToFirst()) {
        _result = new ContactEntity();
        _result.contactID = _cursor.getString(_cursorIndexOfContactID);
        _result.utype = _cursor.getInt(_cursorIndexOfUtype);
        _result.uname = _cursor.getString(_cursorIndexOfUname);
        _result.groupManager = _cursor.getString(_cursorIndexOfGroupManager);
        _result.remarkName = _cursor.getString(_cursorIndexOfRemarkName);
        _result.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.cityCode = _cursor.getString(_cursorIndexOfCityCode);
        _result.cityName = _cursor.getString(_cursorIndexOfCityName);
        _result.JID = _cursor.getString(_cursorIndexOfJID);
        _result.pyInitial = _cursor.getString(_cursorIndexOfPyInitial);
        _result.quanPin = _cursor.getString(_cursorIndexOfQuanPin);
        _result.tag = _cursor.getString(_cursorIndexOfTag);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.leagueID = _cursor.getString(_cursorIndexOfLeagueID);
        _result.notice = _cursor.getString(_cursorIndexOfNotice);
        // The five flags are read as integers: 0 becomes false and any other value becomes true,
        // the inverse of the 1 or 0 written by the adapters.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullGroupInfo);
        _result.isFullGroupInfo = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnore);
        _result.ignore = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _result.isTop = _tmp_2 != 0;
        _result.joinType = _cursor.getInt(_cursorIndexOfJoinType);
        // joinTime is read back as a double, matching the bindDouble used on write.
        _result.joinTime = _cursor.getDouble(_cursorIndexOfJoinTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowName);
        _result.isShowName = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlack);
        _result.isBlack = _tmp_4 != 0;
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.ver = _cursor.getLong(_cursorIndexOfVer);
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
   * Returns only c_c_id, c_name, c_url and c_thumb as a PartialField.User. It follows the same
   * one-row, null-when-absent rule as loadContact.
   */
  @Override
  public PartialField.User loadFieldUser(final String uid) {
    final String _sql = "SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_c_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final PartialField.User _result;
      if(_cursor.moveToFirst()) {
        _result = new PartialField.User();
        _result.contactID = _cursor.getString(_cursorIndexOfContactID);
        _result.uname = _cursor.getString(_cursorIndexOfUname);
        _result.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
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
   * Builds an IN list with one placeholder per id, so the SQL text varies with the set size. For a
   * set of 3 ids the query ends "IN (?,?,?)", with ids bound at 1, 2 and 3 in the set's iteration
   * order.
   */
  @Override
  public List<PartialField.User> loadFieldUsers(final Set<String> uids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_c_id IN (");
    // A null set throws NullPointerException here, before any query object is taken from the pool.
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, so the argument count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // _argIndex advances once per element, so each id lands in its own placeholder. A null element
    // binds NULL and matches no row.
    for (String _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      // The list is presized to the cursor's row count. Rows come back in SQLite's order, not the
      // set's order, and ids with no row are simply missing.
      final List<PartialField.User> _result = new ArrayList<PartialField.User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartialField.User _item_1;
        _item_1 = new PartialField.User();
        _item_1.contactID = _cursor.getString(_cursorIndexOfContactID);
        _item_1.uname = _cursor.getString(_cursorIndexOfUname);
        _item_1.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through rows with c_status 1 and c_type 11, ordered by c_py_cap descending. count is the
   * LIMIT and offset the OFFSET, so count 20 with offset 40 returns rows 41 to 60 of that order.
   * In SQLite a negative LIMIT means no limit.
   */
  @Override
  public List<PartialField.User> loadMyFriendFields(final int count, final long offset) {
    // This query sorts by c_py_cap, while loadMyFriends sorts the same filtered rows by
    // c_join_time. Pages from the two methods therefore do not line up.
    final String _sql = "SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_status = 1 AND c_type = 11 ORDER BY c_py_cap DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final List<PartialField.User> _result = new ArrayList<PartialField.User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartialField.User _item;
        _item = new PartialField.User();
        _item.contactID = _cursor.getString(_cursorIndexOfContactID);
        _item.uname = _cursor.getString(_cursorIndexOfUname);
        _item.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through rows with c_status 1 and c_type 21, ordered by c_py_cap descending, with limit
   * as LIMIT and offset as OFFSET. It also reads c_is_show_name into a boolean.
   */
  @Override
  public List<PartialField.Groups> loadMyGroupFields(final int limit, final long offset) {
    final String _sql = "SELECT c_c_id, c_name, c_url, c_thumb, c_is_show_name FROM contact WHERE c_status = 1 AND c_type = 21 ORDER BY c_py_cap DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final int _cursorIndexOfIsShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_show_name");
      final List<PartialField.Groups> _result = new ArrayList<PartialField.Groups>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartialField.Groups _item;
        _item = new PartialField.Groups();
        _item.contactID = _cursor.getString(_cursorIndexOfContactID);
        _item.uname = _cursor.getString(_cursorIndexOfUname);
        _item.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowName);
        // Any non-zero stored value means the name is shown.
        _item.isShowName = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like the Set overload, but a list can repeat an id. A repeated id only adds another
   * placeholder, and an IN test matches each row once, so the result holds no duplicate rows.
   */
  @Override
  public List<PartialField.User> loadFieldUsers(final List<String> uids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_c_id IN (");
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final List<PartialField.User> _result = new ArrayList<PartialField.User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartialField.User _item_1;
        _item_1 = new PartialField.User();
        _item_1.contactID = _cursor.getString(_cursorIndexOfContactID);
        _item_1.uname = _cursor.getString(_cursorIndexOfUname);
        _item_1.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns full entities for the ids in the set that have a row. A set of 3 ids with only 2
   * present gives a list of 2.
   */
  @Override
  public List<ContactEntity> loadContacts(final Set<String> uid) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // These pieces join into "SELECT * FROM contact WHERE c_c_id IN (", and the placeholders and
    // closing bracket follow.
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM contact WHERE c_c_id IN (");
    final int _inputSize = uid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uid) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUtype = CursorUtil.getColumnIndexOrThrow(_cursor, "c_type");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfGroupManager = CursorUtil.getColumnIndexOrThrow(_cursor, "c_manager");
      final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ren");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_name");
      final int _cursorIndexOfJID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_jid");
      final int _cursorIndexOfPyInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py_cap");
      final int _cursorIndexOfQuanPin = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "c_tag");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "c_status");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "c_gender");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "c_desc");
      final int _cursorIndexOfLeagueID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_league");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "c_notice");
      final int _cursorIndexOfIsFullGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "c_full_g_info");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ignore");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_top");
      final int _cursorIndexOfJoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_type");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_time");
      final int _cursorIndexOfIsShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_show_name");
      final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_black");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ver");
      // One entity is built per matching row, in cursor order. The list can be shorter than the
      // input but never longer.
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item_1;
        _item_1 = new ContactEntity();
        _item_1.contactID = _cursor.getString(_cursorIndexOfContactID);
        _item_1.utype = _cursor.getInt(_cursorIndexOfUtype);
        _item_1.uname = _cursor.getString(_cursorIndexOfUname);
        _item_1.groupManager = _cursor.getString(_cursorIndexOfGroupManager);
        _item_1.remarkName = _cursor.getString(_cursorIndexOfRemarkName);
        _item_1.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item_1.cityCode = _cursor.getString(_cursorIndexOfCityCode);
        _item_1.cityName = _cursor.getString(_cursorIndexOfCityName);
        _item_1.JID = _cursor.getString(_cursorIndexOfJID);
        _item_1.pyInitial = _cursor.getString(_cursorIndexOfPyInitial);
        _item_1.quanPin = _cursor.getString(_cursorIndexOfQuanPin);
        _item_1.tag = _cursor.getString(_cursorIndexOfTag);
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.gender = _cursor.getInt(_cursorIndexOfGender);
        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        _item_1.leagueID = _cursor.getString(_cursorIndexOfLeagueID);
        _item_1.notice = _cursor.getString(_cursorIndexOfNotice);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullGroupInfo);
        _item_1.isFullGroupInfo = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnore);
        _item_1.ignore = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _item_1.isTop = _tmp_2 != 0;
        _item_1.joinType = _cursor.getInt(_cursorIndexOfJoinType);
        _item_1.joinTime = _cursor.getDouble(_cursorIndexOfJoinTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowName);
        _item_1.isShowName = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlack);
        _item_1.isBlack = _tmp_4 != 0;
        _item_1.remark = _cursor.getString(_cursorIndexOfRemark);
        _item_1.ver = _cursor.getLong(_cursorIndexOfVer);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the ids from the input list that have a row, so it works as a bulk existence check.
   * Ids with no row are left out, and a repeated input id comes back at most once.
   */
  @Override
  public List<String> loadContacts(final List<String> uid) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT c_c_id FROM contact WHERE c_c_id IN (");
    final int _inputSize = uid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uid) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // c_c_id is the only selected column, so it is read from index 0 without a name lookup.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the c_name values of the matching rows. Because ids are not returned and the
   * order is SQLite's, the caller cannot pair a name with the input id it came from.
   */
  @Override
  public List<String> loadUserNames(final List<String> uid) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT c_name FROM contact WHERE c_c_id IN (");
    final int _inputSize = uid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uid) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns full rows with c_status 1 and c_type 11, paged by count and offset and ordered by
   * c_join_time descending, so the largest join time comes first.
   */
  @Override
  public List<ContactEntity> loadMyFriends(final int count, final long offset) {
    final String _sql = "SELECT * FROM contact WHERE c_status = 1 AND c_type = 11 ORDER BY c_join_time DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUtype = CursorUtil.getColumnIndexOrThrow(_cursor, "c_type");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfGroupManager = CursorUtil.getColumnIndexOrThrow(_cursor, "c_manager");
      final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ren");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_name");
      final int _cursorIndexOfJID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_jid");
      final int _cursorIndexOfPyInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py_cap");
      final int _cursorIndexOfQuanPin = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "c_tag");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "c_status");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "c_gender");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "c_desc");
      final int _cursorIndexOfLeagueID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_league");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "c_notice");
      final int _cursorIndexOfIsFullGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "c_full_g_info");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ignore");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_top");
      final int _cursorIndexOfJoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_type");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_time");
      final int _cursorIndexOfIsShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_show_name");
      final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_black");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ver");
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item;
        _item = new ContactEntity();
        _item.contactID = _cursor.getString(_cursorIndexOfContactID);
        _item.utype = _cursor.getInt(_cursorIndexOfUtype);
        _item.uname = _cursor.getString(_cursorIndexOfUname);
        _item.groupManager = _cursor.getString(_cursorIndexOfGroupManager);
        _item.remarkName = _cursor.getString(_cursorIndexOfRemarkName);
        _item.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.cityCode = _cursor.getString(_cursorIndexOfCityCode);
        _item.cityName = _cursor.getString(_cursorIndexOfCityName);
        _item.JID = _cursor.getString(_cursorIndexOfJID);
        _item.pyInitial = _cursor.getString(_cursorIndexOfPyInitial);
        _item.quanPin = _cursor.getString(_cursorIndexOfQuanPin);
        _item.tag = _cursor.getString(_cursorIndexOfTag);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.gender = _cursor.getInt(_cursorIndexOfGender);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.leagueID = _cursor.getString(_cursorIndexOfLeagueID);
        _item.notice = _cursor.getString(_cursorIndexOfNotice);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullGroupInfo);
        _item.isFullGroupInfo = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnore);
        _item.ignore = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _item.isTop = _tmp_2 != 0;
        _item.joinType = _cursor.getInt(_cursorIndexOfJoinType);
        _item.joinTime = _cursor.getDouble(_cursorIndexOfJoinTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowName);
        _item.isShowName = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlack);
        _item.isBlack = _tmp_4 != 0;
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.ver = _cursor.getLong(_cursorIndexOfVer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the same rows as loadMyFriends, minus any id in exceptUids, with the same order and
   * paging. If exceptUids contains null, NOT IN yields NULL for every row and the query returns
   * nothing.
   */
  @Override
  public List<ContactEntity> loadMyFriendsExcept(final List<String> exceptUids, final int count,
      final long offset) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM contact WHERE c_status = 1 AND c_type = 11 AND c_c_id NOT IN (");
    final int _inputSize = exceptUids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The LIMIT and OFFSET placeholders come after the id list, so their positions shift with the
    // list size.
    _stringBuilder.append(") ORDER BY c_join_time DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The total number of arguments is the list size plus 2. With 3 excluded ids that is 5.
    final int _argCount = 0 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : exceptUids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // With 3 excluded ids, count binds at 4 and offset at 5. Fixed positions 1 and 2 would
    // overwrite the first two ids.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, count);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUtype = CursorUtil.getColumnIndexOrThrow(_cursor, "c_type");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfGroupManager = CursorUtil.getColumnIndexOrThrow(_cursor, "c_manager");
      final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ren");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_name");
      final int _cursorIndexOfJID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_jid");
      final int _cursorIndexOfPyInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py_cap");
      final int _cursorIndexOfQuanPin = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "c_tag");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "c_status");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "c_gender");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "c_desc");
      final int _cursorIndexOfLeagueID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_league");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "c_notice");
      final int _cursorIndexOfIsFullGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "c_full_g_info");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ignore");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_top");
      final int _cursorIndexOfJoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_type");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_time");
      final int _cursorIndexOfIsShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_show_name");
      final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_black");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ver");
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item_1;
        _item_1 = new ContactEntity();
        _item_1.contactID = _cursor.getString(_cursorIndexOfContactID);
        _item_1.utype = _cursor.getInt(_cursorIndexOfUtype);
        _item_1.uname = _cursor.getString(_cursorIndexOfUname);
        _item_1.groupManager = _cursor.getString(_cursorIndexOfGroupManager);
        _item_1.remarkName = _cursor.getString(_cursorIndexOfRemarkName);
        _item_1.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item_1.cityCode = _cursor.getString(_cursorIndexOfCityCode);
        _item_1.cityName = _cursor.getString(_cursorIndexOfCityName);
        _item_1.JID = _cursor.getString(_cursorIndexOfJID);
        _item_1.pyInitial = _cursor.getString(_cursorIndexOfPyInitial);
        _item_1.quanPin = _cursor.getString(_cursorIndexOfQuanPin);
        _item_1.tag = _cursor.getString(_cursorIndexOfTag);
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.gender = _cursor.getInt(_cursorIndexOfGender);
        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        _item_1.leagueID = _cursor.getString(_cursorIndexOfLeagueID);
        _item_1.notice = _cursor.getString(_cursorIndexOfNotice);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullGroupInfo);
        _item_1.isFullGroupInfo = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnore);
        _item_1.ignore = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _item_1.isTop = _tmp_2 != 0;
        _item_1.joinType = _cursor.getInt(_cursorIndexOfJoinType);
        _item_1.joinTime = _cursor.getDouble(_cursorIndexOfJoinTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowName);
        _item_1.isShowName = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlack);
        _item_1.isBlack = _tmp_4 != 0;
        _item_1.remark = _cursor.getString(_cursorIndexOfRemark);
        _item_1.ver = _cursor.getLong(_cursorIndexOfVer);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id of every row with c_status 1 and c_type 11, with no paging and no ORDER BY.
   */
  @Override
  public List<String> loadFriends() {
    final String _sql = "SELECT c_c_id FROM contact WHERE c_status = 1 AND c_type = 11";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The SQL has no LIMIT, but only the first row is read. When no row matches, the result is null.
   */
  @Override
  public String getGroupThumbPath(final String gid) {
    final String _sql = "SELECT c_thumb FROM contact WHERE c_c_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Despite the plural name, uids is a single id. The method returns the first matching c_name, or
   * null when none matches.
   */
  @Override
  public String getUserName(final String uids) {
    final String _sql = "SELECT c_name FROM contact WHERE c_c_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uids == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uids);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * count(1) always yields exactly one row, so the 0 branch only covers an empty cursor. LIMIT 1
   * caps the result rows, not the count, so the value is the number of rows with that id.
   */
  @Override
  public int hasItem(final String gOrUid) {
    final String _sql = "SELECT count(1) FROM contact WHERE c_c_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gOrUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gOrUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same filter as loadFriends and loadMyFriends, so it gives the total those pages are
   * drawn from. For example, a count of 45 with pages of 20 means three pages.
   */
  @Override
  public int myFriendCount() {
    final String _sql = "SELECT count(1) FROM contact WHERE c_status = 1 AND c_type = 11";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with c_status 1 and c_type 21, the same filter loadMyGroupFields pages over.
   */
  @Override
  public int myGroupCount() {
    final String _sql = "SELECT count(1) FROM contact WHERE c_status = 1 AND c_type = 21";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same query, mapping and null-when-absent rule as loadContact, under a different
   * method name.
   */
  @Override
  public ContactEntity loadByKey(final String key) {
    final String _sql = "SELECT * FROM contact WHERE c_c_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUtype = CursorUtil.getColumnIndexOrThrow(_cursor, "c_type");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfGroupManager = CursorUtil.getColumnIndexOrThrow(_cursor, "c_manager");
      final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ren");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_city_name");
      final int _cursorIndexOfJID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_jid");
      final int _cursorIndexOfPyInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py_cap");
      final int _cursorIndexOfQuanPin = CursorUtil.getColumnIndexOrThrow(_cursor, "c_py");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "c_tag");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "c_status");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "c_gender");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "c_desc");
      final int _cursorIndexOfLeagueID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_league");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "c_notice");
      final int _cursorIndexOfIsFullGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "c_full_g_info");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ignore");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_top");
      final int _cursorIndexOfJoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_type");
      final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_join_time");
      final int _cursorIndexOfIsShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_show_name");
      final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "c_is_black");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ver");
      final ContactEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactEntity();
        _result.contactID = _cursor.getString(_cursorIndexOfContactID);
        _result.utype = _cursor.getInt(_cursorIndexOfUtype);
        _result.uname = _cursor.getString(_cursorIndexOfUname);
        _result.groupManager = _cursor.getString(_cursorIndexOfGroupManager);
        _result.remarkName = _cursor.getString(_cursorIndexOfRemarkName);
        _result.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.cityCode = _cursor.getString(_cursorIndexOfCityCode);
        _result.cityName = _cursor.getString(_cursorIndexOfCityName);
        _result.JID = _cursor.getString(_cursorIndexOfJID);
        _result.pyInitial = _cursor.getString(_cursorIndexOfPyInitial);
        _result.quanPin = _cursor.getString(_cursorIndexOfQuanPin);
        _result.tag = _cursor.getString(_cursorIndexOfTag);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.leagueID = _cursor.getString(_cursorIndexOfLeagueID);
        _result.notice = _cursor.getString(_cursorIndexOfNotice);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullGroupInfo);
        _result.isFullGroupInfo = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIgnore);
        _result.ignore = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTop);
        _result.isTop = _tmp_2 != 0;
        _result.joinType = _cursor.getInt(_cursorIndexOfJoinType);
        _result.joinTime = _cursor.getDouble(_cursorIndexOfJoinTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowName);
        _result.isShowName = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlack);
        _result.isBlack = _tmp_4 != 0;
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.ver = _cursor.getLong(_cursorIndexOfVer);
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
   * Uses the same projection and single-row lookup as loadFieldUser.
   */
  @Override
  public PartialField.User loadPartialByKey(final String gOrUid) {
    final String _sql = "SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_c_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gOrUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gOrUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "c_c_id");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
      final int _cursorIndexOfHeadIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "c_url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_thumb");
      final PartialField.User _result;
      if(_cursor.moveToFirst()) {
        _result = new PartialField.User();
        _result.contactID = _cursor.getString(_cursorIndexOfContactID);
        _result.uname = _cursor.getString(_cursorIndexOfUname);
        _result.headIcon = _cursor.getString(_cursorIndexOfHeadIcon);
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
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
   * Returns 0 both when no row has the id and when the stored status is 0. hasItem can tell those
   * two cases apart.
   */
  @Override
  public int getStatus(final String gOrUid) {
    final String _sql = "SELECT c_status FROM contact WHERE c_c_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gOrUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gOrUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns c_manager for the id, or null when no row matches.
   */
  @Override
  public String getGm(final String gOrUid) {
    final String _sql = "SELECT c_manager FROM contact WHERE c_c_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gOrUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gOrUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Sets one status on every listed id in a single UPDATE inside a transaction. For 2 ids the SQL
   * is "UPDATE contact SET c_status = ? WHERE c_c_id in (?,?)", with status at 1 and the ids at 2
   * and 3.
   */
  @Override
  public void updateStatus(final List<String> uids, final int status) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE contact SET c_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE c_c_id in (");
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text changes with the list size, so it cannot sit in a cached SharedSQLiteStatement
    // and is compiled on each call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    // Ids start at index 2 because the status placeholder comes first in the SQL.
    _argIndex = 2;
    for (String _item : uids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
