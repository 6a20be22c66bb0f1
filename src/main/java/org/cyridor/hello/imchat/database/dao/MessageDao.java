package org.cyridor.hello.imchat.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.cyridor.hello.imchat.database.entity.MessageEntity;

@Dao
public interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(MessageEntity... entities);

    @Delete
    void delete(MessageEntity... entities);

    @Delete
    void delete(List<MessageEntity> entities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(MessageEntity... entities);

    @Query("UPDATE message SET m_status = :status WHERE m_mid = :mid")
    void updateStatus(String mid, int status);

    @Query("UPDATE message SET m_status = :status, m_time = :time WHERE m_mid = :mid")
    void updateStatusAndTime(String mid, int status, double time);

    @Query("UPDATE message SET m_l_thumb = :thumb WHERE m_mid = :mid")
    void updateThumb(String mid, String thumb);

    @Query("DELETE FROM message WHERE m_receiver = :gid AND m_r_type = 2")
    void deleteGroupMsg(String gid);

    @Query("DELETE FROM message WHERE m_r_type = 1 AND (m_receiver = :you OR (m_sender=:you AND m_receiver = :me))")
    void deleteUserMsg(String you, String me);

    @Query("SELECT * FROM message WHERE m_mid = :msgId LIMIT 1")
    MessageEntity loadMessage(String msgId);

    @Query("SELECT * FROM message WHERE m_receiver = :id ORDER BY m_time DESC LIMIT :limit OFFSET :offset")
    List<MessageEntity> loadMessage(String id, int limit, long offset);

    @Query("SELECT * FROM message WHERE (m_receiver = :you OR (m_sender=:you AND m_receiver = :me)) AND m_time < :time AND (m_status != 2 AND m_status != 3) ORDER BY m_time DESC LIMIT :limit")
    List<MessageEntity> loadSingleMessage(String you, String me, double time, int limit);

    @Query("SELECT * FROM message WHERE m_receiver = :id AND m_time < :time AND (m_status != 2 AND m_status != 3) ORDER BY m_time DESC LIMIT :limit")
    List<MessageEntity> loadGroupMessage(String id, double time, int limit);

    @Query("SELECT * FROM message WHERE (m_receiver = :you OR (m_sender=:you AND m_receiver = :me)) AND m_time > :time AND (m_status != 2 AND m_status != 3) ORDER BY m_time DESC")
    List<MessageEntity> loadSingleLeastMessage(String you, String me, double time);

    @Query("SELECT * FROM message WHERE m_receiver = :id AND m_time > :time AND (m_status != 2 AND m_status != 3) ORDER BY m_time DESC")
    List<MessageEntity> loadGroupLeastMessage(String id, double time);

    @Query("SELECT count(1) FROM message WHERE m_receiver = :receiver")
    long count(String receiver);

    @Query("SELECT count(1) FROM message WHERE m_mid = :mid LIMIT 1")
    int hasItem(String mid);
}
