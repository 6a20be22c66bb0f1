package org.cyridor.hello.imchat.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * One stored chat message. Two messages are equal when they have the same mid.
 */
@Entity(tableName = "message")
public class MessageEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "m_mid")
    public String mid;
    @ColumnInfo(name = "m_sender")
    public String sender;
    @ColumnInfo(name = "m_r_type")
    public int receiverType;
    @ColumnInfo(name = "m_receiver")
    public String receiver;
    @ColumnInfo(name = "m_m_type")
    public int msgType;
    @ColumnInfo(name = "m_content")
    public String content;
    @ColumnInfo(name = "m_url")
    public String url;
    @ColumnInfo(name = "m_l_thumb")
    public String thumbPath;
    @ColumnInfo(name = "m_l_path")
    public String path;
    @ColumnInfo(name = "m_duration")
    public long duration;
    @ColumnInfo(name = "m_size")
    public long size;
    @ColumnInfo(name = "m_height")
    public int height;
    @ColumnInfo(name = "m_width")
    public int width;
    @ColumnInfo(name = "m_preview")
    public int preview;
    @ColumnInfo(name = "m_time")
    public double mTime;
    @ColumnInfo(name = "m_poi_name")
    public String poiName;
    @ColumnInfo(name = "m_address")
    public String address;
    @ColumnInfo(name = "m_lon")
    public double lon;
    @ColumnInfo(name = "m_lat")
    public double lat;
    @ColumnInfo(name = "m_status")
    public int status;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageEntity)) return false;
        return Objects.equals(mid, ((MessageEntity) o).mid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mid);
    }
}
