package org.cyridor.hello.imchat.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * One row of the conversation list: a private chat (keyed by the other user's id) or a group chat
 * (keyed by the group id). Two rows are equal when they name the same conversation.
 */
@Entity(tableName = "chats")
public class ChatsEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "im_talk")
    public String talkID;
    @ColumnInfo(name = "im_type")
    public int chatType;
    @ColumnInfo(name = "im_is_show_name")
    public boolean isShowName;
    @ColumnInfo(name = "im_is_top")
    public boolean isTop;
    @ColumnInfo(name = "im_ignore")
    public boolean ignore;
    @ColumnInfo(name = "im_talk_name")
    public String talkName;
    @ColumnInfo(name = "im_talk_thumb")
    public String talkThumb;
    @ColumnInfo(name = "im_talk_icon")
    public String talkIcon;
    @ColumnInfo(name = "im_unread_count")
    public int unreadCount;
    @ColumnInfo(name = "im_last_msg")
    public String lastMsg;
    @ColumnInfo(name = "im_last_access")
    public double lastAccess;
    @ColumnInfo(name = "im_last_time")
    public double lastTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatsEntity)) return false;
        return Objects.equals(talkID, ((ChatsEntity) o).talkID);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(talkID);
    }
}
