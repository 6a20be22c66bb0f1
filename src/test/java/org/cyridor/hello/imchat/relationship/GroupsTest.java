/*
 * Drives group chat flows end to end under Robolectric, with a StandIn started once per class and
 * ImSession left after every test. Peers act as the other members: the app's outgoing lines are
 * found in each Peer's received list by prefix (MSG:G:N:, MSG:G:T:, MSG:G:Q: and CMD:NEW:), and
 * Peers send commands such as /modify, /new and /quit back. One test swaps the /new handler in the
 * shared LineServer.COMMANDS map and then restores it. Two tests build screens directly so their
 * loads can be held by Driver.slowNetwork while the screens are paused. The local database is read
 * through ImSession.query to wait for friend, group and member counts.
 */
package org.cyridor.hello.imchat.relationship;

import static org.cyridor.hello.imchat.ImSession.row;
import static org.cyridor.hello.imchat.ImSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BiFunction;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.imchat.ContactActivity;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.ImSession;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity;
import org.cyridor.hello.imchat.chatdetail.activity.ImGroupUserListActivity;
import org.cyridor.hello.imchat.chatdetail.activity.ImReportActivity;
import org.cyridor.hello.imchat.chatdetail.activity.ImSettingActivity;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.host.Accounts;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ImRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A group made of two friends, its chat, a rename by a member, members, a report, saved to contacts, then left. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @After
    public void leave() {
        ImSession.leave();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    /** The new-group screen, as the messages page's menu opens it, with the first two friends ticked. */
    private static AddGroupActivity newGroupOfTwo(ImMainActivity main) throws Exception {
        main.findViewById(R.id.activity_im_main_f_msg_right_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.im_pop_layout_new_group).performClick();
        AddGroupActivity add = ImSession.started(AddGroupActivity.class);
        RecyclerView friends = add.findViewById(R.id.activity_add_group_recycle_view);
        // Waits for two rows that have checkboxes, so the caller needs at least two friends
        // loaded; rows 0 and 1 are then ticked.
        SignedIn.await(() -> row(friends, 1) != null && row(friends, 1).findViewById(R.id.add_group_item_checkbox) != null);
        ((CompoundButton) row(friends, 0).findViewById(R.id.add_group_item_checkbox)).setChecked(true);
        ((CompoundButton) row(friends, 1).findViewById(R.id.add_group_item_checkbox)).setChecked(true);
        return add;
    }

    @Test
    public void createTalkRenameSaveAndLeave() throws Exception {
        try (ImSession.Peer li = new ImSession.Peer("13700000392", "Li");
             ImSession.Peer wang = new ImSession.Peer("13700000393", "Wang")) {
            Accounts.Account me = Accounts.create("13700000391");
            ImRoutes.befriend(me.accountID, li.account.accountID);
            ImRoutes.befriend(me.accountID, wang.account.accountID);
            ImSession.start(me);
            // Both friendships must reach the local database before the new-group list can offer
            // two friends.
            SignedIn.await(() -> ImSession.query(db -> db.contactDao().myFriendCount()) == 2);

            ImMainActivity main = ImSession.openIm();
            AddGroupActivity add = newGroupOfTwo(main);
            View create = add.findViewById(R.id.activity_add_group_right);
            // The create button must be laid out with a size before it is tapped.
            assertTrue(create.getWidth() > 0 && create.getHeight() > 0);
            create.performClick();

            ImChatActivity chat = ImSession.started(ImChatActivity.class);
            // The new group's id comes from the chat's launch intent, under the name of the
            // user_or_group_id key.
            String gid = chat.getIntent().getStringExtra(ImChatActivity.InputKey.user_or_group_id.name());
            // Li receiving a MSG:G:N: line shows the group was announced to its members.
            SignedIn.await(() -> li.received.stream().anyMatch(l -> l.startsWith("MSG:G:N:")));
            ((EditText) chat.findViewById(R.id.text_msg_input)).setText("hi all");
            chat.findViewById(R.id.send_btn).performClick();
            // The space in "hi all" arrives form-encoded as +, so the check matches |t=hi+all at
            // the end of the line.
            SignedIn.await(() -> wang.received.stream().anyMatch(l -> l.startsWith("MSG:G:T:") && l.endsWith("|t=hi+all")));

            // Li renames the group to Road, and the chat title must follow.
            li.send("/modify?mid=r2&gid=" + gid + "&gName=Road");
            TextView title = chat.findViewById(R.id.activity_im_chat_center);
            SignedIn.await(() -> "Road".equals(title.getText().toString()));

            chat.findViewById(R.id.activity_im_chat_right).performClick();
            ImSettingActivity settings = ImSession.started(ImSettingActivity.class);
            RecyclerView options = settings.findViewById(R.id.activity_im_setting_rv);
            // Row 7 of the settings list is the toggle titled 保存到通讯录. Switching it on stores the
            // group as a contact, seen as myGroupCount reaching 1.
            SignedIn.await(() -> row(options, 7) != null && "保存到通讯录".equals(text(row(options, 7), R.id.activity_im_setting_item_toggle_title)));
            ((CompoundButton) row(options, 7).findViewById(R.id.activity_im_setting_item_toggle_toggle)).setChecked(true);
            SignedIn.await(() -> ImSession.query(db -> db.contactDao().myGroupCount()) == 1);

            main.findViewById(R.id.activity_im_main_f_msg_right_layout).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.im_pop_layout_contact).performClick();
            ContactActivity contacts = ImSession.started(ContactActivity.class);
            RecyclerView entries = contacts.findViewById(R.id.activity_contact_list);
            SignedIn.await(() -> row(entries, 1) != null);
            // Row 1 of the contact list opens the saved groups, where the renamed group must show
            // as Road.
            row(entries, 1).performClick();
            MyGroupActivity groups = ImSession.started(MyGroupActivity.class);
            RecyclerView saved = groups.findViewById(R.id.activity_my_group_recycler_view);
            SignedIn.await(() -> row(saved, 0) != null && row(saved, 0).findViewById(R.id.my_group_item_nickname) != null);
            assertEquals("Road", text(row(saved, 0), R.id.my_group_item_nickname));

            // Back on the settings list, the header row's more link opens the member list.
            row(options, 0).findViewById(R.id.activity_im_setting_item_header_tv_more).performClick();
            ImGroupUserListActivity members = ImSession.started(ImGroupUserListActivity.class);
            RecyclerView memberList = members.findViewById(R.id.activity_im_group_user_list_recycle_view);
            // At least three member rows are awaited: the signed-in user, Li and Wang.
            SignedIn.await(() -> memberList.getAdapter().getItemCount() >= 3 && row(memberList, 2) != null);
            assertEquals("Road", ((TextView) members.findViewById(R.id.activity_im_group_user_list_center)).getText().toString());

            // Row 10 opens ImReportActivity, where one reason is chosen and submitted, and the
            // screen then finishes.
            row(options, 10).performClick(); // 投诉
            ImReportActivity report = ImSession.started(ImReportActivity.class);
            report.findViewById(R.id.report_user_2).performClick();
            report.findViewById(R.id.report_user_submit).performClick();
            SignedIn.await(report::isFinishing);

            // The last settings row leaves the group, and its confirm dialog must be answered.
            row(options, options.getAdapter().getItemCount() - 1).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.im_setting_dia_confirm).performClick();
            // Leaving sends MSG:G:Q: to both members and removes the group from the local
            // contacts, so hasItem(gid) drops to 0.
            SignedIn.await(() -> li.received.stream().anyMatch(l -> l.startsWith("MSG:G:Q:")));
            SignedIn.await(() -> ImSession.query(db -> db.contactDao().hasItem(gid)) == 0);
            assertTrue(wang.received.stream().anyMatch(l -> l.startsWith("MSG:G:Q:")));
        }
    }

    /** Friends ticked for a new group stay ticked after the list is scrolled to its end and back. */
    @Test
    public void tickedFriendsStayTickedWhenTheListScrolls() throws Exception {
        Accounts.Account me = Accounts.create("13700000397");
        // 10 + i keeps the suffix at two digits for i from 0 to 44, so the 45 friend numbers are
        // distinct and the same length.
        for (int i = 0; i < 45; i++) {
            ImRoutes.befriend(me.accountID, Accounts.create("137000004" + (10 + i)).accountID);
        }
        ImSession.start(me);
        // All 45 friends must be local before the list is opened, so that row 44 can be waited
        // for.
        SignedIn.await(() -> ImSession.query(db -> db.contactDao().myFriendCount()) == 45);
        ImMainActivity main = ImSession.openIm();
        main.findViewById(R.id.activity_im_main_f_msg_right_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.im_pop_layout_new_group).performClick();
        RecyclerView friends = ImSession.started(AddGroupActivity.class).findViewById(R.id.activity_add_group_recycle_view);
        SignedIn.await(() -> row(friends, 44) != null && row(friends, 44).findViewById(R.id.add_group_item_checkbox) != null);
        for (int i = 0; i < 3; i++) {
            ((CompoundButton) row(friends, i).findViewById(R.id.add_group_item_checkbox)).setChecked(true);
        }
        // Asking for each row in turn walks the list to its last row, so the first rows' views can
        // be reused before those rows are asked for again.
        for (int i = 0; i < 45; i++) {
            row(friends, i);
        }
        for (int i = 0; i < 3; i++) {
            // The row index goes into the message so that a failure names the row that lost its
            // tick.
            assertTrue("row " + i, ((CompoundButton) row(friends, i).findViewById(R.id.add_group_item_checkbox)).isChecked());
        }
    }

    /** A new group that the server refuses is told, and the waiting cover leaves the friends' list. */
    @Test
    public void aRefusedGroupIsToldAndUncoversTheList() throws Exception {
        Accounts.Account me = Accounts.create("13700000387");
        ImRoutes.befriend(me.accountID, Accounts.create("13700000388").accountID);
        ImRoutes.befriend(me.accountID, Accounts.create("13700000389").accountID);
        ImSession.start(me);
        SignedIn.await(() -> ImSession.query(db -> db.contactDao().myFriendCount()) == 2);
        AddGroupActivity add = newGroupOfTwo(ImSession.openIm());
        // Keeps the shared /new handler so the finally block can put it back. COMMANDS is static,
        // so a handler left in place would refuse groups in later tests.
        BiFunction<LineServer.Connection, String, List<String>> made = LineServer.COMMANDS.get("/new");
        // The reply copies the request's mid, so "mid=n7&uid=..." gives n7, and it adds the time
        // in seconds with a fraction. It carries JM900001 in the field that holds 0 in the
        // successful reply the last test reads.
        LineServer.COMMANDS.put("/new", (c, line) -> List.of("CMD:NEW:JM900001:" + line.replaceAll(".*mid=([^&]*).*", "$1")
                + ":" + System.currentTimeMillis() / 1000.0 + ":uid=" + c.accountID()));
        try {
            add.findViewById(R.id.activity_add_group_right).performClick();
            SignedIn.await(() -> "创建群聊失败".equals(ShadowToast.getTextOfLatestToast()));
            // The loading cover must be GONE after the failure so the friends' list can be used
            // again.
            assertEquals(View.GONE, add.findViewById(R.id.activity_add_group_load).getVisibility());
        } finally {
            LineServer.COMMANDS.put("/new", made);
        }
    }

    /** The friends to pick and the saved groups still fill their lists when the screen is left while they load. */
    @Test
    public void listsLeftWhileLoadingFillOnReturn() throws Exception {
        Accounts.Account me = Accounts.create("13700000398");
        ImRoutes.befriend(me.accountID, Accounts.create("13700000399").accountID);
        ImSession.start(me);
        SignedIn.await(() -> ImSession.query(db -> db.contactDao().myFriendCount()) == 1);
        // The group contact is written straight into the local database, so the saved-groups
        // screen has a row to show.
        ContactEntity saved = new ContactEntity();
        saved.contactID = "59000001";
        saved.utype = 21;
        saved.status = 1;
        saved.uname = "Road";
        ImSession.query(db -> {
            db.contactDao().insertGroup(saved);
            return saved;
        });

        CountDownLatch busy = Driver.slowNetwork();
        // setup and then pause leave the screen in the background while slowNetwork holds its
        // load.
        ActivityController<MyGroupActivity> groups = Robolectric.buildActivity(MyGroupActivity.class).setup().pause();
        // The latch is released only once the screen is paused, so its data lands while it is not
        // resumed.
        busy.countDown();
        Driver.idleNetwork();
        groups.resume();
        RecyclerView groupList = groups.get().findViewById(R.id.activity_my_group_recycler_view);
        // No network idle follows the resume, so the row must come from what arrived while the
        // screen was paused.
        assertTrue(row(groupList, 0) != null && row(groupList, 0).findViewById(R.id.my_group_item_nickname) != null);
        assertEquals("Road", text(row(groupList, 0), R.id.my_group_item_nickname));
        groups.pause().stop().destroy();

        // A fresh latch holds the network for the second screen.
        busy = Driver.slowNetwork();
        ActivityController<AddGroupActivity> add = Robolectric.buildActivity(AddGroupActivity.class).setup().pause();
        busy.countDown();
        Driver.idleNetwork();
        add.resume();
        RecyclerView friends = add.get().findViewById(R.id.activity_add_group_recycle_view);
        assertTrue(row(friends, 0) != null && row(friends, 0).findViewById(R.id.add_group_item_checkbox) != null);
        add.pause().stop().destroy();
    }

    /** A group that a friend made is learnt from the server (info, members, users); who leaves is told in its chat. */
    @Test
    public void aGroupMadeByAFriendIsLearntAndTellsWhoLeft() throws Exception {
        try (ImSession.Peer li = new ImSession.Peer("13700000395", "Li");
             ImSession.Peer wang = new ImSession.Peer("13700000396", "Wang")) {
            Accounts.Account me = Accounts.create("13700000394");
            ImSession.start(me);
            ImMainActivity main = ImSession.openIm();
            // Li creates a group with the signed-in user and Wang, their uids joined by |.
            li.send("/new?mid=n1&uid=" + me.accountID + "|" + wang.account.accountID);
            SignedIn.await(() -> li.received.stream().anyMatch(l -> l.startsWith("CMD:NEW:0:n1:")));
            // The group id is taken from Li's own success reply, so a line holding gid=123 gives
            // 123.
            String gid = li.received.stream().filter(l -> l.startsWith("CMD:NEW:0:n1:")).findFirst().get().replaceAll(".*gid=(\\d+).*", "$1");
            // Waits for three stored members and for Wang's name in contacts before Wang quits.
            SignedIn.await(() -> ImSession.query(db -> db.groupDao().countGroupUser(gid)) == 3
                    && ImSession.query(db -> db.contactDao().getUserName(wang.account.accountID)) != null);

            wang.send("/quit?mid=q1&gid=" + gid);
            RecyclerView conversations = main.findViewById(R.id.recycle_msg_list);
            // Row 1 of the conversation list must show Wang's quit notice as its content.
            SignedIn.await(() -> row(conversations, 1) != null && "Wang 退出了群聊".equals(text(row(conversations, 1), R.id.im_msg_fragment_item_content)));
            // Wang's quit leaves two stored members.
            assertEquals(2, (int) ImSession.query(db -> db.groupDao().countGroupUser(gid)));
        }
    }
}
