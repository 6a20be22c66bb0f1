/*
 * Maps MessageEntity objects to rows of the SQLite `message` table and back through Room. Writes
 * bind the twenty fields by fixed position, and loads read them by column name. Writes use three
 * entity adapters or five shared prepared statements, all built once in the constructor against
 * one RoomDatabase. Each write opens a transaction, marks it successful only after its statement
 * runs, and ends it in finally, so a throw rolls the work back. Reads take a pooled query, bind
 * arguments, copy each cursor row into a new entity, and close the cursor and release the query in
 * finally.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.imchat.database.entity.MessageEntity;

/**
 * Concrete MessageDao that keeps its adapters and statements in fields, so their compiled SQL is
 * reused across calls rather than rebuilt each time.
 */
public final class MessageDao_Impl implements MessageDao {
  /**
   * Database that owns every adapter and statement below; it also supplies the transactions and
   * query execution that each method uses.
   */
  private final RoomDatabase __db;

  /**
   * Writes all twenty columns. Because the SQL is INSERT OR REPLACE, a row that collides on a
   * unique or primary-key constraint is deleted and replaced instead of causing a failure. If
   * m_mid carries such a constraint, re-inserting the same mid overwrites the earlier row.
   */
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  /**
   * Deletes by m_mid alone; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;

  /**
   * Rewrites every column of the row whose m_mid equals the entity's mid, with OR REPLACE conflict
   * handling.
   */
  private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

  /**
   * Each shared statement holds one compiled UPDATE or DELETE. acquire hands it out and release
   * must return it. If a second caller acquires while it is out, that caller gets a separately
   * compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusAndTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateThumb;

  /**
   * Group and user deletes are separate statements because they filter on different receiver-type
   * literals and different argument counts.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMsg;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserMsg;

  /**
   * Builds every adapter and statement up front. Only the SQL text is defined here; compilation
   * happens on first use through the given database.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: m_mid is 1, m_time is 15, m_status
        // is 20. Adding or reordering a column means changing this list and every bind index
        // together.
        return "INSERT OR REPLACE INTO `message` (`m_mid`,`m_sender`,`m_r_type`,`m_receiver`,`m_m_type`,`m_content`,`m_url`,`m_l_thumb`,`m_l_path`,`m_duration`,`m_size`,`m_height`,`m_width`,`m_preview`,`m_time`,`m_poi_name`,`m_address`,`m_lon`,`m_lat`,`m_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.mid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mid);
        }
        if (value.sender == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sender);
        }
        // receiverType and msgType are primitives, so they need no null branch and bind as
        // integers at positions 3 and 5.
        stmt.bindLong(3, value.receiverType);
        if (value.receiver == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.receiver);
        }
        stmt.bindLong(5, value.msgType);
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        if (value.url == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.url);
        }
        if (value.thumbPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumbPath);
        }
        if (value.path == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.path);
        }
        // Positions 10 to 14 hold numeric media fields. On read, duration and size come back with
        // getLong, while height, width and preview come back with getInt.
        stmt.bindLong(10, value.duration);
        stmt.bindLong(11, value.size);
        stmt.bindLong(12, value.height);
        stmt.bindLong(13, value.width);
        stmt.bindLong(14, value.preview);
        // mTime is bound as a double. The time-window loads bind their bounds as doubles as well,
        // so their comparisons against m_time are numeric.
        stmt.bindDouble(15, value.mTime);
        if (value.poiName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.poiName);
        }
        if (value.address == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.address);
        }
        // Coordinates bind as doubles at 18 and 19, then status last at 20, matching the tail of
        // the column list.
        stmt.bindDouble(18, value.lon);
        stmt.bindDouble(19, value.lat);
        stmt.bindLong(20, value.status);
      }
    };
    this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // A null mid binds NULL, and `m_mid = NULL` is never true in SQL, so such an entity
        // deletes nothing rather than raising an error.
        return "DELETE FROM `message` WHERE `m_mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.mid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mid);
        }
      }
    };
    this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The 21st placeholder, in WHERE, finds the row by mid, and SET writes mid back, so the
        // same value is bound twice. Under OR REPLACE, if the new values clash with another row's
        // unique constraint, that other row is removed.
        return "UPDATE OR REPLACE `message` SET `m_mid` = ?,`m_sender` = ?,`m_r_type` = ?,`m_receiver` = ?,`m_m_type` = ?,`m_content` = ?,`m_url` = ?,`m_l_thumb` = ?,`m_l_path` = ?,`m_duration` = ?,`m_size` = ?,`m_height` = ?,`m_width` = ?,`m_preview` = ?,`m_time` = ?,`m_poi_name` = ?,`m_address` = ?,`m_lon` = ?,`m_lat` = ?,`m_status` = ? WHERE `m_mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Positions 1 to 20 mirror the insertion binding exactly; only the trailing WHERE argument
        // differs.
        if (value.mid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mid);
        }
        if (value.sender == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sender);
        }
        stmt.bindLong(3, value.receiverType);
        if (value.receiver == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.receiver);
        }
        stmt.bindLong(5, value.msgType);
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        if (value.url == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.url);
        }
        if (value.thumbPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumbPath);
        }
        if (value.path == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.path);
        }
        stmt.bindLong(10, value.duration);
        stmt.bindLong(11, value.size);
        stmt.bindLong(12, value.height);
        stmt.bindLong(13, value.width);
        stmt.bindLong(14, value.preview);
        stmt.bindDouble(15, value.mTime);
        if (value.poiName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.poiName);
        }
        if (value.address == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.address);
        }
        stmt.bindDouble(18, value.lon);
        stmt.bindDouble(19, value.lat);
        stmt.bindLong(20, value.status);
        // Binds the current mid again for the WHERE clause. An entity whose mid is not in the
        // table matches no row and updates nothing.
        if (value.mid == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.mid);
        }
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only m_status for one mid; status binds at 1 and mid at 2, following the order
        // of SET before WHERE.
        final String _query = "UPDATE message SET m_status = ? WHERE m_mid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusAndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets status and m_time in one statement, so the row's place in the time-ordered loads
        // moves at the same moment as its status.
        final String _query = "UPDATE message SET m_status = ?, m_time = ? WHERE m_mid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateThumb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces only the m_l_thumb column; every other field of the row is left as stored.
        final String _query = "UPDATE message SET m_l_thumb = ? WHERE m_mid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // m_r_type is a literal 2, so only rows with that receiver type and the given receiver are
        // removed. Rows of other types with the same receiver id stay.
        final String _query = "DELETE FROM message WHERE m_receiver = ? AND m_r_type = 2";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders: receiver, sender, receiver. Example with you='a', me='b': type-1
        // rows whose receiver is 'a' match whatever their sender, and type-1 rows sent by 'a' to
        // 'b' match too. So both directions of the a–b exchange go, along with type-1 rows sent to
        // 'a' by anyone else.
        final String _query = "DELETE FROM message WHERE m_r_type = 1 AND (m_receiver = ? OR (m_sender=? AND m_receiver = ?))";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final MessageEntity... entities) {
    // Fails fast when called from within a suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(entities);
      // Reached only if every insert completed; without this call, endTransaction rolls the
      // inserts back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so this method never leaves the transaction open on the
      // calling thread.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<MessageEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MessageEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(final String mid, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // A null mid binds NULL, which matches no row; the call completes and changes nothing.
    if (mid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows changed; that number is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void updateStatusAndTime(final String mid, final int status, final double time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusAndTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, time);
    _argIndex = 3;
    if (mid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusAndTime.release(_stmt);
    }
  }

  @Override
  public void updateThumb(final String mid, final String thumb) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateThumb.acquire();
    int _argIndex = 1;
    if (thumb == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thumb);
    }
    _argIndex = 2;
    if (mid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed to another caller while
      // its write is still inside this transaction.
      __preparedStmtOfUpdateThumb.release(_stmt);
    }
  }

  @Override
  public void deleteGroupMsg(final String gid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMsg.acquire();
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
      __preparedStmtOfDeleteGroupMsg.release(_stmt);
    }
  }

  @Override
  public void deleteUserMsg(final String you, final String me) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserMsg.acquire();
    int _argIndex = 1;
    if (you == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, you);
    }
    _argIndex = 2;
    if (you == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, you);
    }
    _argIndex = 3;
    if (me == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, me);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserMsg.release(_stmt);
    }
  }

  @Override
  public MessageEntity loadMessage(final String msgId) {
    final String _sql = "SELECT * FROM message WHERE m_mid = ? LIMIT 1";
    // Takes a pooled query object sized for one argument. It must be released once the cursor is
    // done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    // Checked after binding but before the database is touched.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; false asks for the cursor as is, without copying
    // it first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because the query uses SELECT *, so their order in the table
      // does not matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "m_mid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "m_sender");
      final int _cursorIndexOfReceiverType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_r_type");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "m_receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_m_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "m_content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m_url");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_thumb");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_path");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "m_duration");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "m_size");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "m_height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "m_width");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "m_preview");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "m_poi_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "m_address");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lat");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "m_status");
      final MessageEntity _result;
      // Only the first row is read. An empty cursor yields null, not an entity with default
      // fields.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        _result.mid = _cursor.getString(_cursorIndexOfMid);
        _result.sender = _cursor.getString(_cursorIndexOfSender);
        _result.receiverType = _cursor.getInt(_cursorIndexOfReceiverType);
        _result.receiver = _cursor.getString(_cursorIndexOfReceiver);
        _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.url = _cursor.getString(_cursorIndexOfUrl);
        _result.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        _result.size = _cursor.getLong(_cursorIndexOfSize);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.preview = _cursor.getInt(_cursorIndexOfPreview);
        _result.mTime = _cursor.getDouble(_cursorIndexOfMTime);
        _result.poiName = _cursor.getString(_cursorIndexOfPoiName);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.lon = _cursor.getDouble(_cursorIndexOfLon);
        _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageEntity> loadMessage(final String id, final int limit, final long offset) {
    final String _sql = "SELECT * FROM message WHERE m_receiver = ? ORDER BY m_time DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    // offset binds as a long at position 3, after the receiver and the limit, matching the
    // placeholder order in the SQL.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "m_mid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "m_sender");
      final int _cursorIndexOfReceiverType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_r_type");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "m_receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_m_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "m_content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m_url");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_thumb");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_path");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "m_duration");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "m_size");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "m_height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "m_width");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "m_preview");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "m_poi_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "m_address");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lat");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "m_status");
      // Presized to the cursor's row count, which is at most limit.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once. An empty result
      // returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        _item.mid = _cursor.getString(_cursorIndexOfMid);
        _item.sender = _cursor.getString(_cursorIndexOfSender);
        _item.receiverType = _cursor.getInt(_cursorIndexOfReceiverType);
        _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.preview = _cursor.getInt(_cursorIndexOfPreview);
        _item.mTime = _cursor.getDouble(_cursorIndexOfMTime);
        _item.poiName = _cursor.getString(_cursorIndexOfPoiName);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.lon = _cursor.getDouble(_cursorIndexOfLon);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageEntity> loadSingleMessage(final String you, final String me, final double time,
      final int limit) {
    // Uses the same receiver/sender/receiver pattern as deleteUserMsg, plus a strict time bound
    // and a status exclusion. The placeholders are you, you, me, time, limit.
    final String _sql = "SELECT * FROM message WHERE (m_receiver = ? OR (m_sender=? AND m_receiver = ?)) AND m_time < ? AND (m_status != 2 AND m_status != 3) ORDER BY m_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (you == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, you);
    }
    _argIndex = 2;
    if (you == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, you);
    }
    _argIndex = 3;
    if (me == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, me);
    }
    _argIndex = 4;
    // time binds as a double, the same way m_time is written; limit binds as a long at position 5.
    _statement.bindDouble(_argIndex, time);
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "m_mid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "m_sender");
      final int _cursorIndexOfReceiverType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_r_type");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "m_receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_m_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "m_content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m_url");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_thumb");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_path");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "m_duration");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "m_size");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "m_height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "m_width");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "m_preview");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "m_poi_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "m_address");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lat");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "m_status");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        _item.mid = _cursor.getString(_cursorIndexOfMid);
        _item.sender = _cursor.getString(_cursorIndexOfSender);
        _item.receiverType = _cursor.getInt(_cursorIndexOfReceiverType);
        _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.preview = _cursor.getInt(_cursorIndexOfPreview);
        _item.mTime = _cursor.getDouble(_cursorIndexOfMTime);
        _item.poiName = _cursor.getString(_cursorIndexOfPoiName);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.lon = _cursor.getDouble(_cursorIndexOfLon);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageEntity> loadGroupMessage(final String id, final double time,
      final int limit) {
    // Because the bound is strict, a row whose m_time equals time is not returned.
    final String _sql = "SELECT * FROM message WHERE m_receiver = ? AND m_time < ? AND (m_status != 2 AND m_status != 3) ORDER BY m_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindDouble(_argIndex, time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "m_mid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "m_sender");
      final int _cursorIndexOfReceiverType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_r_type");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "m_receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_m_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "m_content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m_url");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_thumb");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_path");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "m_duration");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "m_size");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "m_height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "m_width");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "m_preview");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "m_poi_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "m_address");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lat");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "m_status");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        _item.mid = _cursor.getString(_cursorIndexOfMid);
        _item.sender = _cursor.getString(_cursorIndexOfSender);
        _item.receiverType = _cursor.getInt(_cursorIndexOfReceiverType);
        _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.preview = _cursor.getInt(_cursorIndexOfPreview);
        _item.mTime = _cursor.getDouble(_cursorIndexOfMTime);
        _item.poiName = _cursor.getString(_cursorIndexOfPoiName);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.lon = _cursor.getDouble(_cursorIndexOfLon);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageEntity> loadSingleLeastMessage(final String you, final String me,
      final double time) {
    final String _sql = "SELECT * FROM message WHERE (m_receiver = ? OR (m_sender=? AND m_receiver = ?)) AND m_time > ? AND (m_status != 2 AND m_status != 3) ORDER BY m_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (you == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, you);
    }
    _argIndex = 2;
    if (you == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, you);
    }
    _argIndex = 3;
    if (me == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, me);
    }
    _argIndex = 4;
    _statement.bindDouble(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "m_mid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "m_sender");
      final int _cursorIndexOfReceiverType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_r_type");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "m_receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_m_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "m_content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m_url");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_thumb");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_path");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "m_duration");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "m_size");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "m_height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "m_width");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "m_preview");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "m_poi_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "m_address");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lat");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "m_status");
      // No LIMIT applies, so this list can hold every newer row in the conversation; its size
      // grows as time moves further back.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        _item.mid = _cursor.getString(_cursorIndexOfMid);
        _item.sender = _cursor.getString(_cursorIndexOfSender);
        _item.receiverType = _cursor.getInt(_cursorIndexOfReceiverType);
        _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.preview = _cursor.getInt(_cursorIndexOfPreview);
        _item.mTime = _cursor.getDouble(_cursorIndexOfMTime);
        _item.poiName = _cursor.getString(_cursorIndexOfPoiName);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.lon = _cursor.getDouble(_cursorIndexOfLon);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageEntity> loadGroupLeastMessage(final String id, final double time) {
    final String _sql = "SELECT * FROM message WHERE m_receiver = ? AND m_time > ? AND (m_status != 2 AND m_status != 3) ORDER BY m_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindDouble(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "m_mid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "m_sender");
      final int _cursorIndexOfReceiverType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_r_type");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "m_receiver");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_m_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "m_content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m_url");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_thumb");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "m_l_path");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "m_duration");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "m_size");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "m_height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "m_width");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "m_preview");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "m_poi_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "m_address");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lat");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "m_status");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        _item.mid = _cursor.getString(_cursorIndexOfMid);
        _item.sender = _cursor.getString(_cursorIndexOfSender);
        _item.receiverType = _cursor.getInt(_cursorIndexOfReceiverType);
        _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.preview = _cursor.getInt(_cursorIndexOfPreview);
        _item.mTime = _cursor.getDouble(_cursorIndexOfMTime);
        _item.poiName = _cursor.getString(_cursorIndexOfPoiName);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.lon = _cursor.getDouble(_cursorIndexOfLon);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long count(final String receiver) {
    final String _sql = "SELECT count(1) FROM message WHERE m_receiver = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (receiver == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiver);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in the result: the count.
        _result = _cursor.getLong(0);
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
  public int hasItem(final String mid) {
    final String _sql = "SELECT count(1) FROM message WHERE m_mid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mid);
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
      // Same cleanup order as the other loads: the cursor is closed, then the pooled query is
      // released, whether or not reading threw.
      _cursor.close();
      _statement.release();
    }
  }
}
