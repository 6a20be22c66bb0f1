package org.cyridor.hello.imchat.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * A user (c_type 11) or a group (c_type 21) known to this account. Two rows are equal when they
 * have the same id.
 */
@Entity(tableName = "contact")
public class ContactEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "c_c_id")
    public String contactID;
    @ColumnInfo(name = "c_type")
    public int utype;
    @ColumnInfo(name = "c_name")
    public String uname;
    @ColumnInfo(name = "c_manager")
    public String groupManager;
    @ColumnInfo(name = "c_ren")
    public String remarkName;
    @ColumnInfo(name = "c_url")
    public String headIcon;
    @ColumnInfo(name = "c_thumb")
    public String thumbnail;
    @ColumnInfo(name = "c_city_code")
    public String cityCode;
    @ColumnInfo(name = "c_city_name")
    public String cityName;
    @ColumnInfo(name = "c_jid")
    public String JID;
    @ColumnInfo(name = "c_py_cap")
    public String pyInitial;
    @ColumnInfo(name = "c_py")
    public String quanPin;
    @ColumnInfo(name = "c_tag")
    public String tag;
    @ColumnInfo(name = "c_status")
    public int status;
    @ColumnInfo(name = "c_gender")
    public int gender;
    @ColumnInfo(name = "c_desc")
    public String description;
    @ColumnInfo(name = "c_league")
    public String leagueID;
    @ColumnInfo(name = "c_notice")
    public String notice;
    @ColumnInfo(name = "c_full_g_info")
    public boolean isFullGroupInfo;
    @ColumnInfo(name = "c_ignore")
    public boolean ignore;
    @ColumnInfo(name = "c_is_top")
    public boolean isTop;
    @ColumnInfo(name = "c_join_type")
    public int joinType;
    @ColumnInfo(name = "c_join_time")
    public double joinTime;
    @ColumnInfo(name = "c_is_show_name")
    public boolean isShowName;
    @ColumnInfo(name = "c_is_black")
    public boolean isBlack;
    @ColumnInfo(name = "c_remark")
    public String remark;
    @ColumnInfo(name = "c_ver")
    public long ver;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactEntity)) return false;
        return Objects.equals(contactID, ((ContactEntity) o).contactID);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(contactID);
    }
}
