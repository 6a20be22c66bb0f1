/*
 * Room DAO over the contact table, where rows are found by c_c_id. Listing and counting queries
 * filter on pairs of c_status and c_type values, and each count query uses the same filter as the
 * list it sizes, so a page count can be derived from it. Partial selects fill PartialField types
 * with a few columns, while the ContactEntity queries load whole rows. Several overloads differ
 * only in taking a Set or a List, which Room expands to the same IN list.
 */
package org.cyridor.hello.imchat.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;
import java.util.Set;

import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;

@Dao
public interface ContactDao {
    /**
     * Both insert methods do the same REPLACE insert; an existing row with the same key is
     * replaced whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(ContactEntity... users);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroup(ContactEntity... groups);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ContactEntity... contacts);

    @Query("UPDATE contact SET c_thumb = :newThumbPath WHERE c_c_id = :gid")
    void updateThumbPath(String gid, String newThumbPath);

    @Query("UPDATE contact SET c_full_g_info = :isFullGroupInfo WHERE c_c_id = :gid")
    void updateFullGroupInfo(String gid, boolean isFullGroupInfo);

    /**
     * Returns the number of rows changed, 0 when the uid is not stored.
     */
    @Query("UPDATE contact SET c_status = :status WHERE c_c_id = :uid")
    int updateStatus(String uid, int status);

    @Query("UPDATE contact SET c_is_show_name = :isShow WHERE c_c_id = :gid")
    void showName(String gid, boolean isShow);

    @Query("UPDATE contact SET c_is_top = :isTop WHERE c_c_id = :gOrUid")
    void isTop(String gOrUid, boolean isTop);

    @Query("UPDATE contact SET c_ignore = :ignore WHERE c_c_id = :gOrUid")
    void ignore(String gOrUid, boolean ignore);

    /**
     * Removes only a row whose c_type is 21; a row with this id and another type stays.
     */
    @Query("DELETE FROM contact WHERE c_c_id = :gid AND c_type = 21")
    void deleteGroup(String gid);

    @Query("UPDATE contact SET c_name = :name WHERE c_c_id = :gOrUid")
    void updateName(String gOrUid, String name);

    @Query("UPDATE contact SET c_manager = :gm WHERE c_c_id = :gOrUid")
    void updateGm(String gOrUid, String gm);

    @Query("SELECT * FROM contact WHERE c_c_id = :uid LIMIT 1")
    ContactEntity loadContact(String uid);

    /**
     * Fills PartialField.User from four columns only; its other fields keep their defaults.
     */
    @Query("SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_c_id = :uid LIMIT 1")
    PartialField.User loadFieldUser(String uid);

    @Query("SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_c_id IN (:uids)")
    List<PartialField.User> loadFieldUsers(Set<String> uids);

    /**
     * Sorted by c_py_cap descending and paged by count and offset; a page past the end comes back
     * empty.
     */
    @Query("SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_status = 1 AND c_type = 11 ORDER BY c_py_cap DESC LIMIT :count OFFSET :offset")
    List<PartialField.User> loadMyFriendFields(int count, long offset);

    @Query("SELECT c_c_id, c_name, c_url, c_thumb, c_is_show_name FROM contact WHERE c_status = 1 AND c_type = 21 ORDER BY c_py_cap DESC LIMIT :limit OFFSET :offset")
    List<PartialField.Groups> loadMyGroupFields(int limit, long offset);

    /**
     * List form of the Set query above; Room binds one placeholder per element.
     */
    @Query("SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_c_id IN (:uids)")
    List<PartialField.User> loadFieldUsers(List<String> uids);

    @Query("SELECT * FROM contact WHERE c_c_id IN (:uid)")
    List<ContactEntity> loadContacts(Set<String> uid);

    /**
     * Returns those of the given ids that are stored, in no guaranteed order.
     */
    @Query("SELECT c_c_id FROM contact WHERE c_c_id IN (:uid)")
    List<String> loadContacts(List<String> uid);

    /**
     * Names come back unordered and only for stored ids, so they can't be matched to the uids by
     * position.
     */
    @Query("SELECT c_name FROM contact WHERE c_c_id IN (:uid)")
    List<String> loadUserNames(List<String> uid);

    @Query("SELECT * FROM contact WHERE c_status = 1 AND c_type = 11 ORDER BY c_join_time DESC LIMIT :count OFFSET :offset")
    List<ContactEntity> loadMyFriends(int count, long offset);

    /**
     * Same filter and order as loadMyFriends, skipping the given ids; offset counts rows after the
     * exclusion.
     */
    @Query("SELECT * FROM contact WHERE c_status = 1 AND c_type = 11 AND c_c_id NOT IN (:exceptUids) ORDER BY c_join_time DESC LIMIT :count OFFSET :offset")
    List<ContactEntity> loadMyFriendsExcept(List<String> exceptUids, int count, long offset);

    @Query("SELECT c_c_id FROM contact WHERE c_status = 1 AND c_type = 11")
    List<String> loadFriends();

    @Query("SELECT c_thumb FROM contact WHERE c_c_id = :gid")
    String getGroupThumbPath(String gid);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT c_name FROM contact WHERE c_c_id = :uids")
    String getUserName(String uids);

    @Query("SELECT count(1) FROM contact WHERE c_c_id = :gOrUid LIMIT 1")
    int hasItem(String gOrUid);

    /**
     * Same filter as loadMyFriends and loadFriends, so it equals the number of rows those can
     * return.
     */
    @Query("SELECT count(1) FROM contact WHERE c_status = 1 AND c_type = 11")
    int myFriendCount();

    @Query("SELECT count(1) FROM contact WHERE c_status = 1 AND c_type = 21")
    int myGroupCount();

    @Query("SELECT * FROM contact WHERE c_c_id = :key LIMIT 1")
    ContactEntity loadByKey(String key);

    @Query("SELECT c_c_id, c_name, c_url, c_thumb FROM contact WHERE c_c_id = :gOrUid LIMIT 1")
    PartialField.User loadPartialByKey(String gOrUid);

    /**
     * Room returns 0 for a primitive int when no row matches, so an absent contact reads as status
     * 0.
     */
    @Query("SELECT c_status FROM contact WHERE c_c_id = :gOrUid")
    int getStatus(String gOrUid);

    @Query("SELECT c_manager FROM contact WHERE c_c_id = :gOrUid LIMIT 1")
    String getGm(String gOrUid);

    /**
     * Sets one status on many ids in a single statement; unlike the single-id form it returns no
     * count.
     */
    @Query("UPDATE contact SET c_status = :status WHERE c_c_id in (:uids)")
    void updateStatus(List<String> uids, int status);
}
