package org.cyridor.hello.imchat.chatdetail.activity;

import static org.cyridor.hello.imchat.ImSession.row;
import static org.cyridor.hello.imchat.ImSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cyridor.library.oss.OssSaver;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.ImSession;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.FoundationRoutes;
import org.cyridor.host.routes.ImRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A private chat opened from the conversation list shows its history, sends and receives. */
@RunWith(RobolectricTestRunner.class)
public class ImChatActivityTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    /**
     * Closes the screens opened through ImSession and the app's chat socket, so the next test
     * starts without this one's session.
     */
    @After
    public void leave() {
        ImSession.leave();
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
            // Sent before the app starts, so this message is already in the history the chat
            // shows; it is read back at position 1.
            li.send("/send/P/T?" + me.accountID + ":m1|t=hello");
            ImChatActivity chat = openChat(me);
            RecyclerView messages = chat.findViewById(R.id.im_chat_recyclerview);
            // The row exists only once the list has loaded, so the test polls through row, which
            // lays the list out again on each try.
            SignedIn.await(() -> row(messages, 1) != null);
            assertEquals("hello", text(row(messages, 1), R.id.activity_im_chat_item_text_receive_content));

            ((EditText) chat.findViewById(R.id.text_msg_input)).setText("hi back");
            // The send button must be shown with a size after the text change has been handled on
            // the main thread, so the click is one a user could make.
            shadowOf(Looper.getMainLooper()).idle();
            View send = chat.findViewById(R.id.send_btn);
            assertTrue(send.isShown() && send.getWidth() > 0 && send.getHeight() > 0);
            send.performClick();
            // The peer sees the text form-encoded, the space turned into a plus: hi back arrives
            // as t=hi+back.
            SignedIn.await(() -> li.received.stream().anyMatch(l -> l.startsWith("MSG:P:T:") && l.endsWith("|t=hi+back")));
            // sent gives -1 until the message is stored; here the stored status must go on to
            // reach 5.
            SignedIn.await(() -> sent(me, li, "hi back") == 5);
            // The account's own message takes the send layout, at position 2 right after the
            // received one.
            assertEquals("hi back", text(row(messages, 2), R.id.activity_im_chat_item_text_send_content));

            // A second incoming message, sent while the chat is open, lands at position 3.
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
            ImChatActivity chat = openChat(me);
            RecyclerView messages = chat.findViewById(R.id.im_chat_recyclerview);
            // The peer deletes this account; the line beginning CMD:DEL:0:d1: that reaches the
            // peer is taken as the sign that the delete went through before the app sends.
            li.send("/del?mid=d1&uid=" + me.accountID);
            SignedIn.await(() -> li.received.stream().anyMatch(l -> l.startsWith("CMD:DEL:0:d1:")));

            ((EditText) chat.findViewById(R.id.text_msg_input)).setText("still there?");
            chat.findViewById(R.id.send_btn).performClick();
            // The failure shows as a system tip row at position 3, after the received message and
            // the one just sent; the row must exist and hold the tip view before its text is read.
            SignedIn.await(() -> row(messages, 3) != null && row(messages, 3).findViewById(R.id.im_chat_activity_item_system_tip) != null);
            assertEquals("你还不是对方的好友", text(row(messages, 3), R.id.im_chat_activity_item_system_tip));
            // The stored message ends with status 6, where the delivered one in the first test
            // reached 5.
            assertEquals(6, sent(me, li, "still there?"));
        }
    }

    /** A photo picked in the chat is uploaded, then sent as its address. */
    @Test
    public void aPhotoIsUploadedThenSent() throws Exception {
        try (ImSession.Peer li = new ImSession.Peer("13700000376", "Li")) {
            Accounts.Account me = Accounts.create("13700000375");
            ImRoutes.befriend(me.accountID, li.account.accountID);
            li.send("/send/P/T?" + me.accountID + ":m4|t=photo?");
            ImChatActivity chat = openChat(me);
            // The attachment panel must open and be laid out with a size before its photo entry is
            // clicked.
            chat.findViewById(R.id.attachment_trigger).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View photoEntry = chat.findViewById(R.id.rlPhoto);
            assertTrue(photoEntry.isShown() && photoEntry.getWidth() > 0 && photoEntry.getHeight() > 0);
            photoEntry.performClick();
            // A real small JPEG in the cache dir gives the upload a file to read.
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "road.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia picked = LocalMedia.create();
            picked.setPath(photo.getPath());
            picked.setRealPath(photo.getPath());
            picked.setMimeType("image/jpeg");
            // The photo entry started the gallery for a result; answering that intent with the
            // picked media is what hands the photo to the chat.
            ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
            shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));

            SignedIn.await(() -> li.received.stream().anyMatch(l -> l.startsWith("MSG:P:I:")));
            String line = li.received.stream().filter(l -> l.startsWith("MSG:P:I:")).findFirst().get();
            // The pattern keeps what follows |fu= up to the next &, and decoding undoes its
            // percent escapes, giving the address the app sent.
            String url = URLDecoder.decode(line.replaceAll(".*\\|fu=([^&]*)&.*", "$1"), StandardCharsets.UTF_8);
            assertTrue(url, url.startsWith(OssSaver.BUCKET_URL + "/"));
            assertTrue(url, FoundationRoutes.objects.containsKey(url.substring(OssSaver.BUCKET_URL.length() + 1)));
        }
    }

    /** A message that comes while the chat is in the background shows when the user is back. */
    @Test
    public void aMessageThatCameWhileAwayShowsOnReturn() throws Exception {
        try (ImSession.Peer li = new ImSession.Peer("13700000378", "Li")) {
            Accounts.Account me = Accounts.create("13700000377");
            ImRoutes.befriend(me.accountID, li.account.accountID);
            li.send("/send/P/T?" + me.accountID + ":m5|t=hello");
            ImChatActivity chat = openChat(me);
            RecyclerView messages = chat.findViewById(R.id.im_chat_recyclerview);
            SignedIn.await(() -> row(messages, 1) != null);
            Instrumentation screen = InstrumentationRegistry.getInstrumentation();
            // Pausing through the instrumentation puts the chat in the background without
            // destroying it.
            screen.callActivityOnPause(chat);
            li.send("/send/P/T?" + me.accountID + ":m6|t=again");
            // Waiting until the message is in the database shows it arrived while paused, so the
            // row at position 2 can only appear through what the chat does on resume.
            SignedIn.await(() -> sent(me, li, "again") != -1);
            screen.callActivityOnResume(chat);
            SignedIn.await(() -> row(messages, 2) != null);
            assertEquals("again", text(row(messages, 2), R.id.activity_im_chat_item_text_receive_content));
        }
    }

    /** The app started with the account, its IM tab, the first conversation opened. */
    private static ImChatActivity openChat(Accounts.Account me) throws InterruptedException {
        // Signs in with a kept session and opens the IM tab; the conversation row at position 1 is
        // the one clicked, and it must exist first.
        ImSession.start(me);
        ImMainActivity main = ImSession.openIm();
        RecyclerView conversations = main.findViewById(R.id.recycle_msg_list);
        SignedIn.await(() -> row(conversations, 1) != null);
        row(conversations, 1).performClick();
        // started picks the chat screen out of everything the app started, builds it from that
        // intent and registers it for leave.
        return ImSession.started(ImChatActivity.class);
    }

    /** The status of the message with this text that the app keeps for the chat. */
    static int sent(Accounts.Account me, ImSession.Peer to, String text) {
        // Reads the chat's stored messages off the main thread, keeps the first whose content
        // equals the text and answers its status, or -1 if there is none.
        return ImSession.query(db -> db.messageDao().loadSingleLeastMessage(to.account.accountID, me.accountID, 0)
                .stream().filter(m -> text.equals(m.content)).findFirst().map(m -> m.status).orElse(-1));
    }
}
