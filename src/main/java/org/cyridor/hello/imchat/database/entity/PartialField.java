package org.cyridor.hello.imchat.database.entity;

import androidx.room.ColumnInfo;

import java.util.Objects;

/**
 * Column subsets that the DAOs read instead of whole rows.
 */
public class PartialField {

    /** Id, name and pictures of a contact. Equal when the ids are equal. */
    public static class User {
        @ColumnInfo(name = "c_c_id")
        public String contactID;
        @ColumnInfo(name = "c_name")
        public String uname;
        @ColumnInfo(name = "c_url")
        public String headIcon;
        @ColumnInfo(name = "c_thumb")
        public String thumbnail;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof User)) return false;
            return Objects.equals(contactID, ((User) o).contactID);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(contactID);
        }
    }

    /** A group row of the contact table with its show-nicknames flag. */
    public static class Groups {
        @ColumnInfo(name = "c_c_id")
        public String contactID;
        @ColumnInfo(name = "c_name")
        public String uname;
        @ColumnInfo(name = "c_url")
        public String headIcon;
        @ColumnInfo(name = "c_thumb")
        public String thumbnail;
        @ColumnInfo(name = "c_is_show_name")
        public boolean isShowName;
    }

    /** A member's nickname in a group. Equal when the member ids are equal. */
    public static class Alias {
        @ColumnInfo(name = "g_uid")
        public String uid;
        @ColumnInfo(name = "g_g_alias")
        public String groupNick;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Alias)) return false;
            return Objects.equals(uid, ((Alias) o).uid);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(uid);
        }
    }
}
