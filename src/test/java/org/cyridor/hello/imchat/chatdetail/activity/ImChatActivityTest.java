package org.cyridor.hello.imchat.chatdetail.activity;

import static org.cyridor.hello.imchat.ImSession.row;
import static org.cyridor.hello.imchat.ImSession.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.ImSession;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ImRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37: a private chat opened from the conversation list shows its history, sends and receives. */
@RunWith(RobolectricTestRunner.class)
public class ImChatActivityTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void aPrivateChatKeepsItsHistoryAndTalksBothWays() throws Exception {
        try (ImSession.Peer li = new ImSession.Peer("13700000372", "Li")) {
            Accounts.Account me = Accounts.create("13700000371");
            ImRoutes.befriend(me.accountID, li.account.accountID);
            li.send("/send/P/T?" + me.accountID + ":m1|t=hello");
            ImSession.start(me);
            ImMainActivity main = ImSession.openIm();
            RecyclerView conversations = main.findViewById(R.id.recycle_msg_list);
            SignedIn.await(() -> row(conversations, 1) != null);
            row(conversations, 1).performClick();
            ImChatActivity chat = ImSession.started(ImChatActivity.class);
            RecyclerView messages = chat.findViewById(R.id.im_chat_recyclerview);
            SignedIn.await(() -> row(messages, 1) != null);
            assertEquals("hello", text(row(messages, 1), R.id.activity_im_chat_item_text_receive_content));

            ((EditText) chat.findViewById(R.id.text_msg_input)).setText("hi back");
            chat.findViewById(R.id.send_btn).performClick();
            SignedIn.await(() -> li.received.stream().anyMatch(l -> l.startsWith("MSG:P:T:") && l.endsWith("|t=hi+back")));
            SignedIn.await(() -> sent(me, li, "hi back") == 5);
            assertEquals("hi back", text(row(messages, 2), R.id.activity_im_chat_item_text_send_content));

            li.send("/send/P/T?" + me.accountID + ":m2|t=ok");
            SignedIn.await(() -> row(messages, 3) != null);
            assertEquals("ok", text(row(messages, 3), R.id.activity_im_chat_item_text_receive_content));
        }
    }

    /** Sending to someone who has deleted this account fails, and the chat says why. */
    @Test
    public void aMessageToSomeoneWhoDeletedYouFailsWithANotice() throws Exception {
        try (ImSession.Peer li = new ImSession.Peer("13700000374", "Li")) {
            Accounts.Account me = Accounts.create("13700000373");
            ImRoutes.befriend(me.accountID, li.account.accountID);
            li.send("/send/P/T?" + me.accountID + ":m3|t=bye");
            ImSession.start(me);
            ImMainActivity main = ImSession.openIm();
            RecyclerView conversations = main.findViewById(R.id.recycle_msg_list);
            SignedIn.await(() -> row(conversations, 1) != null);
            row(conversations, 1).performClick();
            ImChatActivity chat = ImSession.started(ImChatActivity.class);
            RecyclerView messages = chat.findViewById(R.id.im_chat_recyclerview);
            li.send("/del?mid=d1&uid=" + me.accountID);
            SignedIn.await(() -> li.received.stream().anyMatch(l -> l.startsWith("CMD:DEL:0:d1:")));

            ((EditText) chat.findViewById(R.id.text_msg_input)).setText("still there?");
            chat.findViewById(R.id.send_btn).performClick();
            SignedIn.await(() -> row(messages, 3) != null && row(messages, 3).findViewById(R.id.im_chat_activity_item_system_tip) != null);
            assertEquals("你还不是对方的好友", text(row(messages, 3), R.id.im_chat_activity_item_system_tip));
            assertEquals(6, sent(me, li, "still there?"));
        }
    }

    /** The status of the message with this text that the app keeps for the chat. */
    static int sent(Accounts.Account me, ImSession.Peer to, String text) {
        return ImSession.query(db -> db.messageDao().loadSingleLeastMessage(to.account.accountID, me.accountID, 0)
                .stream().filter(m -> text.equals(m.content)).findFirst().map(m -> m.status).orElse(-1));
    }
}
