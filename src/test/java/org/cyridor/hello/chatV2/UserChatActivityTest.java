package org.cyridor.hello.chatV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/** J15: the voice channel screen joins a channel and sends what the user says into it. */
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
        try (Driver.Other other = new Driver.Other("13900000502", ChannelRoutes.LOBBY_ID)) {
            UserChatActivity chat = Driver.open(UserChatActivity.class, null);
            await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));

            Driver.shown(chat.findViewById(R.id.flSpeaker)).performClick();
            Driver.microphone();
            chat.findViewById(R.id.flSpeaker).performClick();

            JsonObject voice = other.next("groupVoice");
            assertEquals(me.accountID, voice.get("fromUser").getAsString());
            assertEquals(ChannelRoutes.LOBBY_ID, voice.get("groupID").getAsString());
            JsonObject body = voice.getAsJsonObject("msgObj");
            String url = body.getAsJsonArray("vu").get(0).getAsJsonObject().get("url").getAsString();
            assertEquals("aac", body.get("vt").getAsString());
            assertFalse(VoiceManager.getInstance().isRecording());
            assertTrue(url, FoundationRoutes.objects.keySet().stream().anyMatch(url::endsWith));

            // closing the screen leaves the channel first
            Driver.shown(chat.findViewById(R.id.ivClose)).performClick();
            await(() -> chat.isFinishing() && ChannelManager.getInstance().getCurrGt() == null);
            Driver.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
