/*
 * Stores and reads per-conversation summary rows in the SQLite table chats through Room, each row
 * found by its im_talk value and holding a type, three display flags, name, thumbnail, icon, an
 * unread counter, the last message text and two double timestamps. The constructor builds one
 * insert adapter and nine reusable UPDATE or DELETE statements on the shared RoomDatabase. Every
 * write method acquires its statement, binds arguments in placeholder order, runs it inside a
 * transaction and releases it afterwards. The read methods instead take a pooled RoomSQLiteQuery
 * per call, map cursor columns by name onto ChatsEntity fields, and close the cursor and release
 * the query in finally. Booleans travel as 1 or 0 integers in both directions.
 */
package org.cyridor.hello.imchat.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.imchat.database.entity.ChatsEntity;

public final class ChatsDao_Impl implements ChatsDao {
  /**
   * Database shared by every statement and query below; no method hands work to another thread, so
   * each call blocks its caller until SQLite finishes.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole ChatsEntity rows with INSERT OR REPLACE: a row that clashes on a unique key is
   * removed and the new one inserted, so every field of the entity overwrites the stored value,
   * e.g. an entity carrying unreadCount 0 resets a stored counter of 5.
   */
  private final EntityInsertionAdapter<ChatsEntity> __insertionAdapterOfChatsEntity;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands the same statement out again after
   * release; a second acquire while one is still held gets a fresh statement instead, so
   * overlapping calls do not share bindings.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastAccess;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgTimeCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateThumbPath;

  private final SharedSQLiteStatement __preparedStmtOfShowName;

  private final SharedSQLiteStatement __preparedStmtOfIsTop;

  private final SharedSQLiteStatement __preparedStmtOfIgnore;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ChatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatsEntity = new EntityInsertionAdapter<ChatsEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions bind uses: 1 is im_talk, 9 is
        // im_unread_count, 11 and 12 are the two timestamps, so reordering columns means
        // renumbering every bind call below.
        return "INSERT OR REPLACE INTO `chats` (`im_talk`,`im_type`,`im_is_show_name`,`im_is_top`,`im_ignore`,`im_talk_name`,`im_talk_thumb`,`im_talk_icon`,`im_unread_count`,`im_last_msg`,`im_last_access`,`im_last_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatsEntity value) {
        // Null strings must go through bindNull, because Android's bindString rejects null; the
        // same test repeats for each nullable text column.
        if (value.talkID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.talkID);
        }
        stmt.bindLong(2, value.chatType);
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers turn any nonzero value back into true.
        _tmp = value.isShowName ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTop ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.ignore ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.talkName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.talkName);
        }
        if (value.talkThumb == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.talkThumb);
        }
        if (value.talkIcon == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.talkIcon);
        }
        stmt.bindLong(9, value.unreadCount);
        if (value.lastMsg == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.lastMsg);
        }
        // Both timestamps are bound as doubles, so fractional values survive and the range queries
        // compare them numerically.
        stmt.bindDouble(11, value.lastAccess);
        stmt.bindDouble(12, value.lastTime);
      }
    };
    this.__preparedStmtOfUpdateLastAccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Opening a chat clears its unread counter and stamps the access time in a single
        // statement.
        final String _query = "UPDATE chats SET im_unread_count = 0, im_last_access = ? WHERE im_talk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgTimeCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The counter is incremented inside SQL rather than from a value read earlier, so repeated
        // calls add up: a stored 3 becomes 4 after one call and 5 after the next.
        final String _query = "UPDATE chats SET im_unread_count = im_unread_count + 1, im_last_time = ?, im_last_msg = ? WHERE im_talk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the counting update but leaves im_unread_count unchanged.
        final String _query = "UPDATE chats SET im_last_time = ?, im_last_msg = ? WHERE im_talk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renaming also moves im_last_time, which shifts the chat's place in the time-ordered
        // queries.
        final String _query = "UPDATE chats SET im_talk_name = ?, im_last_time = ? WHERE im_talk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateThumbPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the rename, a new thumbnail also moves im_last_time and so the chat's position in
        // loadLeastChats and loadOldChats.
        final String _query = "UPDATE chats SET im_talk_thumb = ?, im_last_time = ? WHERE im_talk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfShowName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flag updates touch only their own column; timestamps and counter stay as they are.
        final String _query = "UPDATE chats SET im_is_show_name = ? WHERE im_talk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIsTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chats SET im_is_top = ? WHERE im_talk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIgnore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chats SET im_ignore = ? WHERE im_talk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose im_talk equals the bound id.
        final String _query = "DELETE FROM chats WHERE im_talk = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertChats(final ChatsEntity... replies) {
    // Room's check throws if this thread is inside a suspending (coroutine) transaction, where a
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    // All entities passed go in one transaction, so if one insert throws none are kept; an empty
    // argument inserts nothing and commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatsEntity.insert(replies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLastAccess(final String gOruId, final double lastAccess) {
    __db.assertNotSuspendingTransaction();
    // Bind positions follow the order of the question marks in the SQL: access time first, id
    // second.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastAccess.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, lastAccess);
    _argIndex = 2;
    // A null id binds SQL NULL, and im_talk = NULL is never true, so no row changes.
    if (gOruId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOruId);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the change back; the statement is released only after the transaction ends, on success or
    // failure, so it returns to the shared slot.
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so updating an id with no row completes without any
      // signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastAccess.release(_stmt);
    }
  }

  @Override
  public void updateMsgTimeCount(final String gOruId, final double lastTime,
      final String lastMsg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgTimeCount.acquire();
    int _argIndex = 1;
    // Positions are time 1, message 2, id 3, matching the SET order followed by the WHERE clause.
    _stmt.bindDouble(_argIndex, lastTime);
    _argIndex = 2;
    if (lastMsg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMsg);
    }
    _argIndex = 3;
    if (gOruId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOruId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgTimeCount.release(_stmt);
    }
  }

  @Override
  public void updateMsgTime(final String gOruId, final double lastTime, final String lastMsg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgTime.acquire();
    int _argIndex = 1;
    // Binding layout is identical to updateMsgTimeCount; only the SQL behind the statement
    // differs.
    _stmt.bindDouble(_argIndex, lastTime);
    _argIndex = 2;
    if (lastMsg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMsg);
    }
    _argIndex = 3;
    if (gOruId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOruId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgTime.release(_stmt);
    }
  }

  @Override
  public void updateName(final String gOruId, final String newName, final double lastTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    // Here the new name takes position 1 and the time position 2, the reverse of the message
    // updates, because the SET clause lists im_talk_name first.
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, lastTime);
    _argIndex = 3;
    if (gOruId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOruId);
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

  @Override
  public void updateThumbPath(final String gOruId, final String thumbPath, final double lastTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateThumbPath.acquire();
    int _argIndex = 1;
    // Same layout as updateName: thumbnail path 1, time 2, id 3.
    if (thumbPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thumbPath);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, lastTime);
    _argIndex = 3;
    if (gOruId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOruId);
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

  @Override
  public void showName(final String gId, final boolean showName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfShowName.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Converted to 1 or 0 exactly as the insert adapter does, so readers see it as a boolean
    // again.
    _tmp = showName ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (gId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gId);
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

  @Override
  public void isTop(final String gOrUid, final boolean isTop) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIsTop.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Same 1 or 0 encoding for the pin flag.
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

  @Override
  public void ignore(final String gOrUid, final boolean ignore) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIgnore.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Same 1 or 0 encoding for the ignore flag.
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

  @Override
  public void delete(final String gOruId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Deleting a missing id, or null, removes nothing and raises no error.
    if (gOruId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gOruId);
    }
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
  public List<ChatsEntity> loadLeastChats(final double time, final int count) {
    // Returns up to count chats newer than time, newest first. Example: rows at 10, 20 and 30 with
    // time 15 and count 1 yield only the row at 30; a row at exactly 15 is excluded because the
    // comparison is strict.
    final String _sql = "SELECT * FROM chats WHERE im_last_time > ? ORDER BY im_last_time DESC LIMIT ?";
    // acquire takes a query object from Room's shared pool sized for two arguments; the finally
    // block gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, time);
    _argIndex = 2;
    // count is bound as a long; in SQLite a negative LIMIT means no limit, and 0 yields an empty
    // list.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // Reads through the database's cursor directly, without copying it and with no cancellation
    // signal, so the cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the table's physical column order does not matter, but a
      // missing column throws before any row is read.
      final int _cursorIndexOfTalkID = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "im_type");
      final int _cursorIndexOfIsShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "im_is_show_name");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "im_is_top");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "im_ignore");
      final int _cursorIndexOfTalkName = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk_name");
      final int _cursorIndexOfTalkThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk_thumb");
      final int _cursorIndexOfTalkIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk_icon");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "im_unread_count");
      final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "im_last_msg");
      final int _cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "im_last_access");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "im_last_time");
      // Pre-sized to the row count so the list never grows while filling.
      final List<ChatsEntity> _result = new ArrayList<ChatsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatsEntity _item;
        _item = new ChatsEntity();
        _item.talkID = _cursor.getString(_cursorIndexOfTalkID);
        _item.chatType = _cursor.getInt(_cursorIndexOfChatType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowName);
        _item.isShowName = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTop);
        _item.isTop = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIgnore);
        _item.ignore = _tmp_2 != 0;
        _item.talkName = _cursor.getString(_cursorIndexOfTalkName);
        _item.talkThumb = _cursor.getString(_cursorIndexOfTalkThumb);
        _item.talkIcon = _cursor.getString(_cursorIndexOfTalkIcon);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item.lastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.lastAccess = _cursor.getDouble(_cursorIndexOfLastAccess);
        _item.lastTime = _cursor.getDouble(_cursorIndexOfLastTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatsEntity> loadOldChats(final double time, final int count) {
    // Pages backward: rows strictly older than time, still newest first, so passing the lastTime
    // of a page's last item yields the next older page. Example: rows at 10, 20 and 30 with time
    // 30 and count 2 return 20 then 10. Rows sharing the boundary time are left out here and in
    // loadLeastChats alike.
    final String _sql = "SELECT * FROM chats WHERE im_last_time < ? ORDER BY im_last_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTalkID = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "im_type");
      final int _cursorIndexOfIsShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "im_is_show_name");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "im_is_top");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "im_ignore");
      final int _cursorIndexOfTalkName = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk_name");
      final int _cursorIndexOfTalkThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk_thumb");
      final int _cursorIndexOfTalkIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk_icon");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "im_unread_count");
      final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "im_last_msg");
      final int _cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "im_last_access");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "im_last_time");
      // Same mapping as loadLeastChats; any change to ChatsEntity columns must be made in all
      // three readers and the insert adapter.
      final List<ChatsEntity> _result = new ArrayList<ChatsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatsEntity _item;
        _item = new ChatsEntity();
        _item.talkID = _cursor.getString(_cursorIndexOfTalkID);
        _item.chatType = _cursor.getInt(_cursorIndexOfChatType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowName);
        _item.isShowName = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTop);
        _item.isTop = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIgnore);
        _item.ignore = _tmp_2 != 0;
        _item.talkName = _cursor.getString(_cursorIndexOfTalkName);
        _item.talkThumb = _cursor.getString(_cursorIndexOfTalkThumb);
        _item.talkIcon = _cursor.getString(_cursorIndexOfTalkIcon);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item.lastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.lastAccess = _cursor.getDouble(_cursorIndexOfLastAccess);
        _item.lastTime = _cursor.getDouble(_cursorIndexOfLastTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatsEntity loadChats(final String gOruId) {
    // At most one row is mapped; with no ORDER BY, which row comes back is not fixed if several
    // share the id.
    final String _sql = "SELECT * FROM chats WHERE im_talk = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gOruId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gOruId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTalkID = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "im_type");
      final int _cursorIndexOfIsShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "im_is_show_name");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "im_is_top");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "im_ignore");
      final int _cursorIndexOfTalkName = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk_name");
      final int _cursorIndexOfTalkThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk_thumb");
      final int _cursorIndexOfTalkIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "im_talk_icon");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "im_unread_count");
      final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "im_last_msg");
      final int _cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "im_last_access");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "im_last_time");
      final ChatsEntity _result;
      // No match returns null rather than an empty entity, so callers must test the result.
      if (_cursor.moveToFirst()) {
        _result = new ChatsEntity();
        _result.talkID = _cursor.getString(_cursorIndexOfTalkID);
        _result.chatType = _cursor.getInt(_cursorIndexOfChatType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowName);
        _result.isShowName = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTop);
        _result.isTop = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIgnore);
        _result.ignore = _tmp_2 != 0;
        _result.talkName = _cursor.getString(_cursorIndexOfTalkName);
        _result.talkThumb = _cursor.getString(_cursorIndexOfTalkThumb);
        _result.talkIcon = _cursor.getString(_cursorIndexOfTalkIcon);
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.lastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _result.lastAccess = _cursor.getDouble(_cursorIndexOfLastAccess);
        _result.lastTime = _cursor.getDouble(_cursorIndexOfLastTime);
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
  public int hasItem(final String gOrUid) {
    // count(1) always produces exactly one row, so LIMIT 1 caps nothing and the result is the
    // number of rows with that id, 0 when there are none; a null id also counts 0.
    final String _sql = "SELECT count(1) FROM chats WHERE im_talk = ? LIMIT 1";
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
      // The aggregate row normally supplies the value; the else branch returns 0 only if the
      // cursor is empty.
      if (_cursor.moveToFirst()) {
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
}
