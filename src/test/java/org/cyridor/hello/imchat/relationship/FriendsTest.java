/*
 * Drives the contact screens end to end under Robolectric, with a StandIn started once per class
 * and ImSession left after every test. The first test plays both sides: a Peer sends requests to
 * the signed-in account, and its received lines are polled for what the app sends back.
 * SignedIn.await waits for database rows or list rows to appear. The second test checks that the
 * contacts list fills when its network answer arrives while the screen is paused.
 */
package org.cyridor.hello.imchat.relationship;

import static org.cyridor.hello.imchat.ImSession.row;
import static org.cyridor.hello.imchat.ImSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CountDownLatch;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.imchat.ContactActivity;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.ImSession;
import org.cyridor.host.Accounts;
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

/** A friend request agreed under "new friends"; the friend found by phone, deleted and asked again. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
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

    @Test
    public void agreeFindDeleteAndAskAgain() throws Exception {
        try (ImSession.Peer li = new ImSession.Peer("13700000382", "Li")) {
            Accounts.Account me = Accounts.create("13700000381");
            ImSession.start(me);
            // The request carries mid r1, the receiver's account id, the note hi and a=apply, the
            // same action the app itself sends in the last step.
            li.send("/add?mid=r1&uid=" + me.accountID + "&t=hi&a=apply");
            // the request has arrived with who sent it (the request list shows only known senders)
            SignedIn.await(() -> ImSession.query(db -> db.contactDao().loadByKey(li.account.accountID)) != null);

            ImMainActivity main = ImSession.openIm();
            // The messages page's right-hand menu opens a popup, and its contact entry starts
            // ContactActivity.
            main.findViewById(R.id.activity_im_main_f_msg_right_layout).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.im_pop_layout_contact).performClick();
            ContactActivity contacts = ImSession.started(ContactActivity.class);
            RecyclerView entries = contacts.findViewById(R.id.activity_contact_list);
            SignedIn.await(() -> row(entries, 0) != null);
            // Row 0 of the contact list is the new-friends entry, which opens the requests screen.
            row(entries, 0).performClick();
            VerifyMsgActivity verify = ImSession.started(VerifyMsgActivity.class);
            RecyclerView requests = verify.findViewById(R.id.activity_verify_msg_recycle_view);
            // Waits until the first request row has both its agree button and the nickname Li.
            SignedIn.await(() -> row(requests, 0) != null && row(requests, 0).findViewById(R.id.verify_msg_item_agree) != null
                    && "Li".equals(text(row(requests, 0), R.id.verify_msg_item_nickname)));
            assertEquals("hi", text(row(requests, 0), R.id.verify_msg_item_content));
            Thread.sleep(600);
            View agree = row(requests, 0).findViewById(R.id.verify_msg_item_agree);
            // The agree button must have a non-zero size before it is tapped.
            assertTrue(agree.getWidth() > 0 && agree.getHeight() > 0);
            agree.performClick();
            // Agreeing sends Li a private line that starts with MSG:P:F: and holds a=agree.
            SignedIn.await(() -> li.received.stream().anyMatch(l -> l.startsWith("MSG:P:F:") && l.contains("a=agree")));

            // found by phone number: a friend, so the menu offers to delete
            main.findViewById(R.id.activity_im_main_f_msg_right_layout).performClick();
            // This time the popup's new-user entry opens the phone search.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.im_pop_layout_new_user).performClick();
            AddFriendActivity add = ImSession.started(AddFriendActivity.class);
            ((EditText) add.findViewById(R.id.et_search)).setText("13700000382");
            add.findViewById(R.id.search_action).performClick();
            FriendDetailActivity detail = ImSession.started(FriendDetailActivity.class);
            RecyclerView card = detail.findViewById(R.id.activity_friend_detail_recycler);
            // Row 1 of the detail card holds the action, which reads 发消息 while the two are
            // friends.
            SignedIn.await(() -> row(card, 1) != null && "发消息".equals(text(row(card, 1), R.id.activity_friend_detail_action_tv)));
            Thread.sleep(300); // the card also shows the server's fresh answer (USER) before the user goes on
            shadowOf(Looper.getMainLooper()).idle();
            detail.findViewById(R.id.activity_friend_detail_right).performClick();
            RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.activity_friend_detail_pop_rv);
            // The menu's last item is tapped, and the action label turning to 添加好友 shows the
            // friendship is gone.
            row(menu, menu.getAdapter().getItemCount() - 1).performClick();
            SignedIn.await(() -> "添加好友".equals(text(row(card, 1), R.id.activity_friend_detail_action_tv)));

            // not friends any more: asked again with a note
            row(card, 1).performClick();
            // Tapping the action now opens AddDetailActivity to take the note.
            AddDetailActivity ask = ImSession.started(AddDetailActivity.class);
            ((EditText) ask.findViewById(R.id.activity_add_detail_edit)).setText("again");
            ask.findViewById(R.id.activity_add_detail_right).performClick();
            // The screen finishes once the request is sent, after which Li must hold an apply line
            // carrying t=again.
            SignedIn.await(ask::isFinishing);
            assertTrue(li.received.stream().anyMatch(l -> l.startsWith("MSG:P:F:") && l.contains("a=apply&t=again")));
        }
    }

    /** Friends read while the contacts screen is in the background show when it comes back. */
    @Test
    public void friendsReadInTheBackgroundShowOnReturn() throws Exception {
        Accounts.Account me = Accounts.create("13700000383");
        Accounts.Account zhao = Accounts.create("13700000384");
        zhao.nickName = "Zhao";
        // The friendship is made on the server side only, and the app learns of it after
        // ImSession.start, so the wait polls the local contact name.
        ImRoutes.befriend(me.accountID, zhao.accountID);
        ImSession.start(me);
        SignedIn.await(() -> ImSession.query(db -> db.contactDao().getUserName(zhao.accountID)) != null);

        // the screen's first page is read only after the user has left the screen
        CountDownLatch left = Driver.slowNetwork();
        // setup runs the screen through to resume, and pause then leaves it in the background
        // while the latch from slowNetwork still holds the network.
        ActivityController<ContactActivity> screen = Robolectric.buildActivity(ContactActivity.class).setup().pause();
        // The latch is released only after pause, so the first page's answer arrives while the
        // screen is in the background.
        left.countDown();
        Driver.idleNetwork();
        // The resume and the second idle let whatever the screen kept from the background reach
        // the adapter.
        screen.resume();
        Driver.idleNetwork();
        RecyclerView entries = screen.get().findViewById(R.id.activity_contact_list);
        assertEquals(4, entries.getAdapter().getItemCount()); // new friends, groups, the friend, the footer
        // Row 2 follows the new-friends and groups entries.
        assertEquals("Zhao", text(row(entries, 2), R.id.activity_contacts_item_nickname));
        // The screen was built directly rather than through ImSession, so it is torn down here.
        screen.stop().destroy();
    }
}
