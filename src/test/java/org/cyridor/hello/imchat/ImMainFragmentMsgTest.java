/*
 * Checks the IM conversation list and contacts. A Peer sends one message before the user's session
 * starts and another while it runs. Row 1 of the list must show the peer's name and latest text,
 * with an unread count going from 1 to 2. The right-hand entry then opens a pop-up whose contact
 * item starts ContactActivity, and row 2 there must be the friend. ImSession.leave runs after each
 * test.
 */
package org.cyridor.hello.imchat;

import static org.cyridor.hello.imchat.ImSession.row;
import static org.cyridor.hello.imchat.ImSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ImRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The IM tab lists the conversations kept in Room with their unread counts, and the contacts. */
@RunWith(RobolectricTestRunner.class)
public class ImMainFragmentMsgTest {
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
    public void messagesWhileOfflineAndLiveShowInTheConversationList() throws Exception {
        // try-with-resources closes the peer when the test ends, even if an assertion fails.
        try (ImSession.Peer li = new ImSession.Peer("13700000362", "Li")) {
            Accounts.Account me = Accounts.create("13700000361");
            // The two accounts are made friends so the peer shows up in the contact list at the
            // end.
            ImRoutes.befriend(me.accountID, li.account.accountID);
            // Sent before ImSession.start, so the list must pick up a message that arrived while
            // the user was offline; the distinct ids m1 and m2 make the two messages count
            // separately.
            li.send("/send/P/T?" + me.accountID + ":m1|t=hello");
            ImSession.start(me);

            ImMainActivity main = ImSession.openIm();
            RecyclerView list = main.findViewById(R.id.recycle_msg_list);
            // Rows are bound asynchronously, so the test waits until row 1 exists and its dot
            // reads "1".
            SignedIn.await(() -> row(list, 1) != null && "1".equals(text(row(list, 1), R.id.im_msg_fragment_item_dot)));
            assertEquals("Li", text(row(list, 1), R.id.im_msg_fragment_item_nickname));
            assertEquals("hello", text(row(list, 1), R.id.im_msg_fragment_item_content));

            li.send("/send/P/T?" + me.accountID + ":m2|t=again");
            // A second live message must raise the unread count to 2 and replace the row's content
            // with the newest text.
            SignedIn.await(() -> "2".equals(text(row(list, 1), R.id.im_msg_fragment_item_dot)));
            assertEquals("again", text(row(list, 1), R.id.im_msg_fragment_item_content));

            View entry = main.findViewById(R.id.activity_im_main_f_msg_right_layout);
            // The entry must have been laid out with a non-zero size before it is clicked.
            assertTrue(entry.getWidth() > 0 && entry.getHeight() > 0);
            entry.performClick();
            // The entry opens a pop-up window, and its contact item starts the contacts screen.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.im_pop_layout_contact).performClick();
            ContactActivity contacts = ImSession.started(ContactActivity.class);
            RecyclerView friends = contacts.findViewById(R.id.activity_contact_list);
            // Waits until row 2 exists and has its nickname view.
            SignedIn.await(() -> row(friends, 2) != null && row(friends, 2).findViewById(R.id.activity_contacts_item_nickname) != null);
            assertEquals("Li", text(row(friends, 2), R.id.activity_contacts_item_nickname));
        }
    }
}
