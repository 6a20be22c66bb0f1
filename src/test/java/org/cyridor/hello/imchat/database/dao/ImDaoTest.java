/*
 * Runs the chat, message and group DAOs against a fresh in-memory Room database that is built
 * before each test and closed after it, so no rows carry over between tests. Each test inserts
 * rows through the small chat and msg builders, then drives the DAO's update and delete calls. It
 * checks what the load and count queries return at their time boundaries, in their paging order
 * and with their filters.
 */
package org.cyridor.hello.imchat.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cyridor.hello.imchat.database.database.ImDatabase;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.database.entity.GroupEntity;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAOs through the generated _Impl code on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class ImDaoTest {
    private ImDatabase db;

    @Before
    public void open() {
        // allowMainThreadQueries lets every DAO call run straight on the test thread, since Room
        // otherwise rejects queries on the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ImDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static ChatsEntity chat(String id, double time) {
        ChatsEntity c = new ChatsEntity();
        c.talkID = id;
        c.lastTime = time;
        return c;
    }

    /**
     * Every message built here has receiverType 1, and a test changes status on the result where
     * it needs to.
     */
    private static MessageEntity msg(String mid, String sender, String receiver, double time) {
        MessageEntity m = new MessageEntity();
        m.mid = mid;
        m.sender = sender;
        m.receiver = receiver;
        m.receiverType = 1;
        m.mTime = time;
        return m;
    }

    @Test
    public void unreadCountsAndLatestChats() {
        ChatsDao chats = db.chatsDao();
        chats.insertChats(chat("a", 90), chat("b", 100), chat("c", 110));
        // Two updates on the same chat leave an unread count of 2 and the later text as lastMsg,
        // so each call adds one unread.
        chats.updateMsgTimeCount("a", 120, "hi");
        chats.updateMsgTimeCount("a", 130, "again");
        assertEquals(2, chats.loadChats("a").unreadCount);
        assertEquals("again", chats.loadChats("a").lastMsg);

        // strictly newer than the boundary, newest first
        List<ChatsEntity> least = chats.loadLeastChats(100, 10);
        // Chat a now has time 130 after the updates and c has 110, so the order is a then c; b, at
        // exactly 100, is left out.
        assertEquals(Arrays.asList(chat("a", 0), chat("c", 0)), least);
        // Strictly older than 110 with a limit of 1: a (130) and c (110) fail, leaving b (100).
        assertEquals(Arrays.asList(chat("b", 0)), chats.loadOldChats(110, 1));

        // Marking the chat read at 140 brings its unread count back to 0.
        chats.updateLastAccess("a", 140);
        assertEquals(0, chats.loadChats("a").unreadCount);
        chats.delete("a");
        assertNull(chats.loadChats("a"));
        // hasItem returns a count, which is 0 once the row is deleted.
        assertEquals(0, chats.hasItem("a"));
    }

    @Test
    public void privateHistoryPagesBothDirections() {
        MessageDao messages = db.messageDao();
        messages.insertAll(msg("1", "me", "you", 10), msg("2", "you", "me", 20),
                msg("3", "me", "you", 30), msg("4", "other", "me", 25), msg("5", "me", "you", 40));
        // older than 40, two at a time, newest first; the other user's message stays out
        List<MessageEntity> page = messages.loadSingleMessage("you", "me", 40, 2);
        // Below time 40 the pair has messages 3 (30), 2 (20) and 1 (10), and the limit of 2 keeps
        // 3 then 2. Message 4 is left out because its sender is other.
        assertEquals(Arrays.asList(msg("3", null, null, 0), msg("2", null, null, 0)), page);
        // Below 20 only message 1 (10) is left, so a page of 2 comes back with one row.
        assertEquals(1, messages.loadSingleMessage("you", "me", 20, 2).size());
        // The newer-than query at 30 finds only message 5 (40).
        assertEquals(1, messages.loadSingleLeastMessage("you", "me", 30).size());

        messages.updateStatusAndTime("1", 1, 50);
        assertEquals(50, messages.loadMessage("1").mTime, 0);
        // deleteUserMsg removes the pair's messages in both directions: message 2, from you to me,
        // is gone, while message 4, from other to me, stays.
        messages.deleteUserMsg("you", "me");
        assertEquals(0, messages.hasItem("2"));
        assertEquals(1, messages.hasItem("4"));
    }

    @Test
    public void chatPagesLeaveOutStatusTwoAndThree() {
        MessageDao messages = db.messageDao();
        MessageEntity two = msg("2", "you", "me", 20), three = msg("3", "you", "g", 30);
        two.status = 2;
        three.status = 3;
        messages.insertAll(msg("1", "you", "me", 10), two, three);
        // Of the pair's messages only 1 comes back from either query; message 2 matches the pair
        // and the time window but has status 2.
        assertEquals(Arrays.asList(msg("1", null, null, 0)), messages.loadSingleMessage("you", "me", 40, 10));
        assertEquals(Arrays.asList(msg("1", null, null, 0)), messages.loadSingleLeastMessage("you", "me", 0));
        // Message 3, addressed to g with status 3, is returned by neither group query.
        assertTrue(messages.loadGroupMessage("g", 40, 10).isEmpty());
        assertTrue(messages.loadGroupLeastMessage("g", 0).isEmpty());
    }

    @Test
    public void groupMembersKeepJoinOrder() {
        GroupDao groups = db.groupDao();
        List<GroupEntity> members = new ArrayList<>();
        double time = 100;
        for (String uid : new String[]{"gm", "u2", "u1"}) {
            GroupEntity e = new GroupEntity();
            e.gid = "g";
            e.uid = uid;
            e.joinTime = time;
            // Each join time is 0.000001 after the previous one, giving gm, u2 and u1 distinct
            // rising times that fix the order the ordered loads return.
            time += 0.000001;
            members.add(e);
        }
        groups.insertGroup(members);
        // Inserting the same three members again leaves the count at 3, so a repeated gid and uid
        // pair adds no rows.
        groups.insertGroup(members);
        assertEquals(3, groups.countGroupUser("g"));
        // The first two members by join time are gm and u2.
        assertEquals(Arrays.asList("gm", "u2"), groups.loadOrderedUsers("g", 2));
        // The three-argument call returns only u1, the member after the first two.
        assertEquals(Arrays.asList("u1"), groups.loadOrderedUsers("g", 2, 2));

        groups.updateAlias("u2", "g", "Nick");
        assertEquals("Nick", groups.loadGroupNick("g", "u2"));
        PartialField.Alias probe = new PartialField.Alias();
        probe.uid = "u2";
        // x is not a member, so only u2 comes back. The probe carries just the uid, and the nick
        // is checked on its own below.
        List<PartialField.Alias> aliases = groups.loadPartialGroupNick("g", Arrays.asList("u2", "x"));
        assertEquals(Arrays.asList(probe), aliases);
        assertEquals("Nick", aliases.get(0).groupNick);
        // loadGroup returns only those ids in the list that are members of g.
        assertEquals(Arrays.asList("u1"), groups.loadGroup("g", Arrays.asList("u1", "nobody")));

        groups.delete("g", "u2");
        assertEquals(0, groups.hasItem("g", "u2"));
        assertTrue(groups.hasItem("g", "u1") > 0);
        // Without a uid, delete removes every member of the group.
        groups.delete("g");
        assertEquals(0, groups.countGroupUser("g"));
    }
}
