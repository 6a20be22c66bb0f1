/*
 * Room DAO over the chats table, whose rows are found by im_talk. Writes either replace whole rows
 * or change one conversation's unread count, last message, time, name, thumbnail or flags; reads
 * page through rows by im_last_time in both directions.
 */
package org.cyridor.hello.imchat.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.cyridor.hello.imchat.database.entity.ChatsEntity;

@Dao
public interface ChatsDao {
    /**
     * REPLACE removes a row whose key collides and inserts the new one, so every column comes from
     * the given entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChats(ChatsEntity... replies);

    /**
     * Marks a conversation read: the unread count goes back to 0 and the access time is stored.
     */
    @Query("UPDATE chats SET im_unread_count = 0, im_last_access = :lastAccess WHERE im_talk = :gOruId")
    void updateLastAccess(String gOruId, double lastAccess);

    /**
     * Adds one to the unread count on each call; updateMsgTime sets the same two fields without
     * counting.
     */
    @Query("UPDATE chats SET im_unread_count = im_unread_count + 1, im_last_time = :lastTime, im_last_msg = :lastMsg WHERE im_talk = :gOruId")
    void updateMsgTimeCount(String gOruId, double lastTime, String lastMsg);

    @Query("UPDATE chats SET im_last_time = :lastTime, im_last_msg = :lastMsg WHERE im_talk = :gOruId")
    void updateMsgTime(String gOruId, double lastTime, String lastMsg);

    /**
     * Renaming also sets im_last_time, which moves the row within the time-ordered lists below.
     */
    @Query("UPDATE chats SET im_talk_name = :newName, im_last_time = :lastTime WHERE im_talk = :gOruId")
    void updateName(String gOruId, String newName, double lastTime);

    @Query("UPDATE chats SET im_talk_thumb = :thumbPath, im_last_time = :lastTime WHERE im_talk = :gOruId")
    void updateThumbPath(String gOruId, String thumbPath, double lastTime);

    @Query("UPDATE chats SET im_is_show_name = :showName WHERE im_talk = :gId")
    void showName(String gId, boolean showName);

    @Query("UPDATE chats SET im_is_top = :isTop WHERE im_talk = :gOrUid")
    void isTop(String gOrUid, boolean isTop);

    @Query("UPDATE chats SET im_ignore = :ignore WHERE im_talk = :gOrUid")
    void ignore(String gOrUid, boolean ignore);

    @Query("DELETE FROM chats WHERE im_talk = :gOruId")
    void delete(String gOruId);

    /**
     * Rows newer than time, newest first, at most count; loadOldChats takes rows strictly older,
     * so a row whose time equals the bound is in neither list.
     */
    @Query("SELECT * FROM chats WHERE im_last_time > :time ORDER BY im_last_time DESC LIMIT :count")
    List<ChatsEntity> loadLeastChats(double time, int count);

    @Query("SELECT * FROM chats WHERE im_last_time < :time ORDER BY im_last_time DESC LIMIT :count")
    List<ChatsEntity> loadOldChats(double time, int count);

    @Query("SELECT * FROM chats WHERE im_talk = :gOruId LIMIT 1")
    ChatsEntity loadChats(String gOruId);

    /**
     * LIMIT 1 applies to the single count row, not to the rows counted; the result is 0 when the
     * id is absent.
     */
    @Query("SELECT count(1) FROM chats WHERE im_talk = :gOrUid LIMIT 1")
    int hasItem(String gOrUid);
}
