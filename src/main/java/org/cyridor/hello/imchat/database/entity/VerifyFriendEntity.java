package org.cyridor.hello.imchat.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One friend request, sent or received, and its answer.
 */
@Entity(tableName = "verify")
public class VerifyFriendEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "v_msg_id")
    public String msgId;
    @ColumnInfo(name = "v_uid")
    public String uid;
    @ColumnInfo(name = "v_join_type")
    public int joinType;
    @ColumnInfo(name = "v_add_type")
    public int addType;
    @ColumnInfo(name = "v_msg")
    public String verifyMsg;
    @ColumnInfo(name = "v_last_time")
    public double lastTime;
    @ColumnInfo(name = "v_result")
    public int isAgree;
    @ColumnInfo(name = "v_is_read")
    public int isRead;
    @ColumnInfo(name = "v_result_time")
    public double agreeTime;
}
