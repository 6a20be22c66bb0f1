package org.cyridor.hello.imchat.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.cyridor.hello.imchat.database.entity.VerifyFriendEntity;

@Dao
public interface VerifyFriendDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(VerifyFriendEntity... entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<VerifyFriendEntity> entities);

    @Query("UPDATE verify SET v_is_read = 1 WHERE v_is_read = 0")
    void updateReadStatus();

    @Query("SELECT * FROM verify WHERE v_msg_id = :msgId LIMIT 1")
    VerifyFriendEntity loadVerifyByMid(String msgId);

    @Query("SELECT v_uid FROM verify WHERE v_msg_id = :msgId LIMIT 1")
    String getUidByMsgId(String msgId);

    @Query("SELECT * FROM verify GROUP BY v_uid HAVING max(v_last_time) ORDER BY v_last_time DESC LIMIT :limit OFFSET :offset")
    List<VerifyFriendEntity> loadVerify(int limit, long offset);

    @Query("SELECT count(1) FROM verify WHERE v_is_read = :type")
    int readOrUnread(int type);
}
