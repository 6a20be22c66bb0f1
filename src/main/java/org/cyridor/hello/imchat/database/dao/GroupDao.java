/*
 * Room DAO over the `group` table, where a member row is found by the pair g_gid and g_uid and
 * carries the member's alias, join type and join time. Writes insert member lists, change one
 * alias or delete one member or a whole group; reads return member ids, aliases and counts for a
 * group. GroupDao_Impl implements these queries.
 */
package org.cyridor.hello.imchat.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;
import java.util.Set;

import org.cyridor.hello.imchat.database.entity.GroupEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;

/**
 * Members of groups, one row per (group, member). Members are listed in join-time order.
 */
@Dao
public interface GroupDao {
    /**
     * Re-inserting a member with the same key overwrites its alias, join type and join time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroup(List<GroupEntity> members);

    /**
     * Parameters bind by name, so their order uid, gid, alias need not match the SQL.
     */
    @Query("UPDATE `group` SET g_g_alias = :alias WHERE g_uid = :uid AND g_gid = :gid")
    void updateAlias(String uid, String gid, String alias);

    /**
     * The Set and List forms run the same query; only members stored under gid come back, in no
     * set order.
     */
    @Query("SELECT g_uid, g_g_alias FROM `group` WHERE g_gid = :gid AND g_uid IN (:uids)")
    List<PartialField.Alias> loadPartialGroupNick(String gid, Set<String> uids);

    @Query("SELECT g_uid, g_g_alias FROM `group` WHERE g_gid = :gid AND g_uid IN (:uids)")
    List<PartialField.Alias> loadPartialGroupNick(String gid, List<String> uids);

    /**
     * Returns null when the member is not in the group; loadGroupNick returns just the alias, null
     * also when the alias itself is null.
     */
    @Query("SELECT g_uid, g_g_alias FROM `group` WHERE g_gid = :gid AND g_uid = :uid LIMIT 1")
    PartialField.Alias loadPartialGroupNick(String gid, String uid);

    @Query("SELECT g_g_alias FROM `group` WHERE g_gid = :gid AND g_uid = :uid LIMIT 1")
    String loadGroupNick(String gid, String uid);

    @Query("SELECT count(1) FROM `group` WHERE g_gid = :gid")
    int countGroupUser(String gid);

    /**
     * Oldest members first; this form is the three-argument one with offset 0.
     */
    @Query("SELECT g_uid FROM `group` WHERE g_gid = :gid ORDER BY g_join_time ASC LIMIT :limit")
    List<String> loadOrderedUsers(String gid, int limit);

    @Query("SELECT g_uid FROM `group` WHERE g_gid = :gid ORDER BY g_join_time ASC LIMIT :limit OFFSET :offset")
    List<String> loadOrderedUsers(String gid, int limit, int offset);

    @Query("SELECT g_uid FROM `group` WHERE g_gid = :gid")
    List<String> loadAllUserIds(String gid);

    /**
     * Keeps only those uids that are members of gid.
     */
    @Query("SELECT g_uid FROM `group` WHERE g_gid = :gid AND g_uid IN (:uids)")
    List<String> loadGroup(String gid, List<String> uids);

    @Query("SELECT count(1) FROM `group` WHERE g_gid = :gid AND g_uid = :uid LIMIT 1")
    int hasItem(String gid, String uid);

    /**
     * Removes every member row of the group; the two-argument form removes one member.
     */
    @Query("DELETE FROM `group` WHERE g_gid = :gid")
    void delete(String gid);

    @Query("DELETE FROM `group` WHERE g_gid = :gid AND g_uid = :uid")
    void delete(String gid, String uid);
}
