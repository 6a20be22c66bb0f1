package org.cyridor.hello.chatV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.cyridor.library.yun.channel.ChannelManager;
import com.google.gson.JsonObject;


import org.cyridor.hello.R;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.cyridor.host.routes.FoundationRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The voice channel screen joins a channel and sends what the user says into it. */
@RunWith(RobolectricTestRunner.class)
public class UserChatActivityTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @After
    public void signOut() {
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void joinsTheLobbyAndSpeaksIntoIt() throws Exception {
        Accounts.Account me = Driver.signIn("13900000501");
        // The other member sits in the lobby before the screen opens, so it receives what is said
        // there.
        try (Driver.Other other = new Driver.Other("13900000502", ChannelRoutes.LOBBY_ID)) {
            UserChatActivity chat = Driver.open(UserChatActivity.class, null);
            await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));

            Driver.shown(chat.findViewById(R.id.flSpeaker)).performClick();
            Driver.microphone();
            // while it records, the recording panel covers the screen: its bar sends
            View send = Driver.awaitValue(() -> chat.findViewById(R.id.btn_speak));
            // The bar is clicked only once it is laid out with a nonzero height, so the click
            // lands on the shown panel.
            await(() -> send.getHeight() > 0);
            send.performClick();

            // The next groupVoice the other member got must come from this account, into the
            // lobby, as aac, and name an uploaded file.
            JsonObject voice = other.next("groupVoice");
            assertEquals(me.accountID, voice.get("fromUser").getAsString());
            assertEquals(ChannelRoutes.LOBBY_ID, voice.get("groupID").getAsString());
            JsonObject body = voice.getAsJsonObject("msgObj");
            String url = body.getAsJsonArray("vu").get(0).getAsJsonObject().get("url").getAsString();
            assertEquals("aac", body.get("vt").getAsString());
            assertFalse(VoiceManager.getInstance().isRecording());
            // Matched by suffix, since the url carries more than the stored object key; the url is
            // the failure message.
            assertTrue(url, FoundationRoutes.objects.keySet().stream().anyMatch(url::endsWith));

            // held past the 15 s limit the voice goes by itself; lifting the finger then records nothing
            View speaker = chat.findViewById(R.id.flSpeaker);
            Driver.sleep(1000); // a voice file is named by its second
            speaker.performLongClick();
            Driver.microphone();
            // The finger is never lifted here, so it is the limit that ends the recording and
            // sends the voice.
            await(() -> !VoiceManager.getInstance().isRecording());
            assertEquals(me.accountID, other.next("groupVoice").get("fromUser").getAsString());
            // This late ACTION_UP must neither send again nor leave a recording running.
            speaker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            // Recorder work runs on the thread named MediaHandler; idling its looper runs whatever
            // the ACTION_UP queued before isRecording is read. get() fails if no such thread
            // exists.
            shadowOf(((HandlerThread) Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> "MediaHandler".equals(t.getName())).findFirst().get()).getLooper()).idle(); // the recorder's thread
            assertFalse(VoiceManager.getInstance().isRecording());

            // closing the screen leaves the channel first
            Driver.shown(chat.findViewById(R.id.ivClose)).performClick();
            // getCurrGt turning null is what shows the channel was left.
            await(() -> chat.isFinishing() && ChannelManager.getInstance().getCurrGt() == null);
            Driver.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
