package org.cyridor.hello.imchat.chatdetail.redpacket;

import static org.cyridor.hello.imchat.ImSession.row;
import static org.cyridor.hello.imchat.ImSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.ImSession;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A red packet in a private chat is opened once, then shows its details and who grabbed it. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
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
    public void aRedPacketIsGrabbedOnceThenShowsItsDetails() throws Exception {
        try (ImSession.Peer li = new ImSession.Peer("13700000402", "Li")) {
            Accounts.Account me = Accounts.create("13700000401");
            ImRoutes.befriend(me.accountID, li.account.accountID);
            ImSession.start(me);
            ImMainActivity main = ImSession.openIm();
            // The packet is sent after the IM tab is open, so it reaches the app through the live
            // session; the conversation summary then shows the packet label, not its title.
            ImRoutes.sendRedPacket(li.account.accountID, me.accountID, false, "Happy road", 100, 2);
            RecyclerView conversations = main.findViewById(R.id.recycle_msg_list);
            SignedIn.await(() -> row(conversations, 1) != null);
            assertEquals("[红包]", text(row(conversations, 1), R.id.im_msg_fragment_item_content));
            row(conversations, 1).performClick();
            ImChatActivity chat = ImSession.started(ImChatActivity.class);
            RecyclerView messages = chat.findViewById(R.id.im_chat_recyclerview);
            // Row 1 must carry the packet layout, found by its content view, before its title is
            // read.
            SignedIn.await(() -> row(messages, 1) != null && row(messages, 1).findViewById(R.id.activity_im_chat_item_red_packet_content) != null);
            assertEquals("Happy road", text(row(messages, 1), R.id.activity_im_chat_item_red_packet_content_title));

            View packetMessage = row(messages, 1).findViewById(R.id.activity_im_chat_item_red_packet_content);
            assertTrue(packetMessage.getWidth() > 0 && packetMessage.getHeight() > 0);
            packetMessage.performClick();
            // Tapping the packet shows a dialog with the sender's name and an open button; the
            // test waits until that button is there.
            SignedIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_open) != null);
            Dialog packet = ShadowDialog.getLatestDialog();
            assertEquals("Li", text(packet.getWindow().getDecorView(), R.id.tv_name));
            packet.findViewById(R.id.iv_open).performClick();
            // the app shows the result a second after the answer
            SignedIn.await(() -> {
                // Each poll advances the main looper by 200 ms, so the one-second delay passes
                // within a few polls without waiting in real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                // The details hold a list of grabs; exactly one item means this account's grab is
                // the only one.
                return chat.findViewById(R.id.bonus_list) != null && ((RecyclerView) chat.findViewById(R.id.bonus_list)).getAdapter().getItemCount() == 1;
            });
            assertEquals("50乐点", text(chat.getWindow().getDecorView(), R.id.amount));
            assertEquals("Happy road", text(chat.getWindow().getDecorView(), R.id.title));
            // The overlay on the row marks the packet as opened.
            SignedIn.await(() -> row(messages, 1).findViewById(R.id.overlay_view).getVisibility() == View.VISIBLE);

            // opened: a second tap shows the details again without another grab
            chat.onBackPressed();
            // The second tap goes straight to the details, with no dialog to open first.
            row(messages, 1).findViewById(R.id.activity_im_chat_item_red_packet_content).performClick();
            SignedIn.await(() -> chat.findViewById(R.id.bonus_list) != null);
            assertNotNull(chat.findViewById(R.id.amount));
        }
    }

    /** A red packet's details open while the chat is re-created close, as the message they showed is gone, and the app goes on. */
    @Test
    public void theDetailsCloseWhenTheScreenIsRecreated() throws Exception {
        // A signed-in session is needed even though no chat screen is shown; the message carries
        // only a sender.
        ImSession.start(Accounts.create("13700000403"));
        MessageEntity message = new MessageEntity();
        message.sender = "10000001";
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new RedPacketFragment(message), "packet").addToBackStack("packet").commit();
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After re-creation the fragment tagged packet must be gone rather than restored.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("packet"));
        // This screen was not opened through ImSession.started, so leave does not close it and the
        // test does so itself.
        screen.pause().stop().destroy();
    }
}
