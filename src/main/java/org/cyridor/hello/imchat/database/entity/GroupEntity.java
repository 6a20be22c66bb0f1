package org.cyridor.hello.imchat.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One member of one group. The join time keeps the members in the order they were listed.
 */
@Entity(tableName = "group", primaryKeys = {"g_gid", "g_uid"})
public class GroupEntity {
    @NonNull
    @ColumnInfo(name = "g_uid")
    public String uid;
    @NonNull
    @ColumnInfo(name = "g_gid")
    public String gid;
    /** The member's nickname in this group. */
    @ColumnInfo(name = "g_g_alias")
    public String groupNick;
    @ColumnInfo(name = "g_join_type")
    public int joinType;
    @ColumnInfo(name = "g_join_time")
    public double joinTime;
}
