/*
 * Implements GroupDao on a RoomDatabase. Writes use an EntityInsertionAdapter or
 * SharedSQLiteStatements built once in the constructor, acquired and released around each call and
 * run inside a transaction that is marked successful only after the statement returns. Reads
 * acquire a RoomSQLiteQuery, bind arguments from index 1 in SQL order, run it through DBUtil.query
 * and map each cursor row by hand; the cursor is closed and the query released in finally even
 * when mapping throws. Every method first calls assertNotSuspendingTransaction, and a null string
 * argument binds SQL NULL, which matches no row under `=`.
 */
package org.cyridor.hello.imchat.database.dao;

import android.database.Cursor;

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

import org.cyridor.hello.imchat.database.entity.GroupEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;

/**
 * Data access for the `group` table, written in the form Room generates for the other DAOs.
 */
public final class GroupDao_Impl implements GroupDao {
  /**
   * Database every statement and query of this DAO runs against, and whose transactions wrap the
   * writes.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds one GroupEntity per execution.
   */
  private final EntityInsertionAdapter<GroupEntity> __insertionAdapterOfGroupEntity;

  /**
   * SharedSQLiteStatement compiles its SQL once; each method acquires it, binds, executes and
   * releases it in finally so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAlias;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Statement of the two-argument delete; the _1 suffix keeps it apart from the one-argument
   * delete above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupEntity = new EntityInsertionAdapter<GroupEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE matches OnConflictStrategy.REPLACE on the interface: a row with the same key
        // is removed before the new one goes in.
        return "INSERT OR REPLACE INTO `group` (`g_uid`,`g_gid`,`g_g_alias`,`g_join_type`,`g_join_time`) VALUES (?,?,?,?,?)";
      }

      // Indexes 1 to 5 follow the INSERT column list: uid, gid, alias, join type, join time.
      @Override
      public void bind(SupportSQLiteStatement stmt, GroupEntity value) {
        // String fields bind NULL when null; the two numeric fields below are primitives and
        // always bind a value.
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uid);
        }
        if (value.gid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.gid);
        }
        if (value.groupNick == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupNick);
        }
        stmt.bindLong(4, value.joinType);
        // Join time is bound as a double, the type the ordered queries sort by.
        stmt.bindDouble(5, value.joinTime);
      }
    };
    this.__preparedStmtOfUpdateAlias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `group` SET g_g_alias = ? WHERE g_uid = ? AND g_gid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `group` WHERE g_gid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `group` WHERE g_gid = ? AND g_uid = ?";
        return _query;
      }
    };
  }

  /**
   * One transaction covers the whole list: if any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls every row back.
   */
  @Override
  public void insertGroup(final List<GroupEntity> members) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the compiled INSERT once per element, in list order.
      __insertionAdapterOfGroupEntity.insert(members);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAlias(final String uid, final String gid, final String alias) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlias.acquire();
    // Binding follows the placeholders in the SQL: alias at 1, uid at 2, gid at 3, not the
    // parameter order of the method.
    int _argIndex = 1;
    if (alias == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alias);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (gid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gid);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is discarded; an unknown (uid, gid) pair changes nothing and raises
      // no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlias.release(_stmt);
    }
  }

  @Override
  public List<PartialField.Alias> loadPartialGroupNick(final String gid, final Set<String> uids) {
    // The IN list depends on the number of uids, so the SQL is built per call with one ? per
    // element.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT g_uid, g_g_alias FROM `group` WHERE g_gid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND g_uid IN (");
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // gid takes index 1 and the uids take 2 to size + 1; with 3 uids the SQL ends IN (?,?,?) and
    // argCount is 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    // Iteration order of the set decides which uid takes which index; the matched rows do not
    // depend on it.
    for (String _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is not copied and no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query and throw if a column is missing from
      // the result.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "g_uid");
      final int _cursorIndexOfGroupNick = CursorUtil.getColumnIndexOrThrow(_cursor, "g_g_alias");
      // The list is sized to the cursor's row count, so it grows no further while rows are added.
      final List<PartialField.Alias> _result = new ArrayList<PartialField.Alias>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartialField.Alias _item_1;
        _item_1 = new PartialField.Alias();
        _item_1.uid = _cursor.getString(_cursorIndexOfUid);
        _item_1.groupNick = _cursor.getString(_cursorIndexOfGroupNick);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PartialField.Alias> loadPartialGroupNick(final String gid, final List<String> uids) {
    // Same query and binding as the Set form; only the collection type of uids differs.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT g_uid, g_g_alias FROM `group` WHERE g_gid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND g_uid IN (");
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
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
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "g_uid");
      final int _cursorIndexOfGroupNick = CursorUtil.getColumnIndexOrThrow(_cursor, "g_g_alias");
      final List<PartialField.Alias> _result = new ArrayList<PartialField.Alias>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartialField.Alias _item_1;
        _item_1 = new PartialField.Alias();
        _item_1.uid = _cursor.getString(_cursorIndexOfUid);
        _item_1.groupNick = _cursor.getString(_cursorIndexOfGroupNick);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PartialField.Alias loadPartialGroupNick(final String gid, final String uid) {
    // With LIMIT 1 and moveToFirst, the result is null when no member row matches.
    final String _sql = "SELECT g_uid, g_g_alias FROM `group` WHERE g_gid = ? AND g_uid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "g_uid");
      final int _cursorIndexOfGroupNick = CursorUtil.getColumnIndexOrThrow(_cursor, "g_g_alias");
      final PartialField.Alias _result;
      if(_cursor.moveToFirst()) {
        _result = new PartialField.Alias();
        _result.uid = _cursor.getString(_cursorIndexOfUid);
        _result.groupNick = _cursor.getString(_cursorIndexOfGroupNick);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String loadGroupNick(final String gid, final String uid) {
    final String _sql = "SELECT g_g_alias FROM `group` WHERE g_gid = ? AND g_uid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Both an absent row and a stored NULL alias give null, so a caller cannot tell them apart
        // from this result.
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

  @Override
  public int countGroupUser(final String gid) {
    final String _sql = "SELECT count(1) FROM `group` WHERE g_gid = ?";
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
      final int _result;
      // count(1) always yields one row, so the 0 in the else branch is only a fallback.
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

  @Override
  public List<String> loadOrderedUsers(final String gid, final int limit) {
    // limit binds as a long at index 2; in SQLite a negative limit removes the bound.
    final String _sql = "SELECT g_uid FROM `group` WHERE g_gid = ? ORDER BY g_join_time ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> loadOrderedUsers(final String gid, final int limit, final int offset) {
    // Example: limit 20 and offset 40 return the 41st to 60th oldest members of the group.
    final String _sql = "SELECT g_uid FROM `group` WHERE g_gid = ? ORDER BY g_join_time ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> loadAllUserIds(final String gid) {
    // No ORDER BY, so ids come back in whatever order SQLite reads them.
    final String _sql = "SELECT g_uid FROM `group` WHERE g_gid = ?";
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same per-call SQL building as loadPartialGroupNick: gid at index 1, uids from index 2.
   */
  @Override
  public List<String> loadGroup(final String gid, final List<String> uids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT g_uid FROM `group` WHERE g_gid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND g_uid IN (");
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 because _item is already the loop variable of the binding loop above.
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int hasItem(final String gid, final String uid) {
    // LIMIT 1 caps the single result row, not the rows counted.
    final String _sql = "SELECT count(1) FROM `group` WHERE g_gid = ? AND g_uid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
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

  @Override
  public void delete(final String gid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (gid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gid);
    }
    // The delete runs in its own transaction, so all rows of the group go at once or none do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(final String gid, final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    // gid binds at index 1 and uid at 2, following the SQL's WHERE order.
    int _argIndex = 1;
    if (gid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }
}
