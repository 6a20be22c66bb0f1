/*
 * Feeds one groupVoice message into the chat LineServer for channel 66001 and checks that
 * HistoryActivity lists it under the speaker's nickname. The test signs in, makes 66001 the live
 * channel, and waits until it is the current group before sending the message. Afterwards it
 * removes the live channel so that no current channel is left behind.
 */
package org.cyridor.hello.chat.history;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.ChannelManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old voice-message history lists the voices said in the current channel. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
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
    public void listsTheVoicesSaidInTheChannel() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        SignedIn.as("13900000661");
        // Only the channel ID is given; every other argument is empty or null.
        ChannelManager.getInstance().refreshChannel("66001", "", null, null, null, null, null, null);
        ChannelManager.getInstance().switchChannel(ChannelManager.LIVE_CHANNEL);
        // The wait has to finish before the message goes in, so that it arrives for the current
        // channel.
        SignedIn.await(() -> "66001".equals(ChannelManager.getInstance().getCurrGid()));
        // a driver's voice message, as the chat line server receives it
        LineServer.GROUP_MSGS.get("groupVoice").accept(LineServer.chat, voice("66001", "老李"));

        try {
            HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
            RecyclerView list = history.findViewById(R.id.activity_history_recycle);
            // The adapter may fill after setup() returns, so the item count is polled until it
            // reaches exactly one.
            SignedIn.await(() -> list.getAdapter().getItemCount() == 1);
            // Measured and laid out by hand at 1080×1920, so the RecyclerView creates the view for
            // its first item.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            TextView nick = list.getChildAt(0).findViewById(R.id.history_item_other_tv_nick);
            // Uses startsWith because the nickname view may hold more text after the name.
            assertTrue(nick.getText().toString().startsWith("老李"));
        } finally {
            // leaves no current channel behind for the next tests
            ChannelManager.getInstance().removeByGt(ChannelManager.LIVE_CHANNEL);
        }
    }

    /**
     * Builds the message in the server's shape: msgObj carries the speaker's name as sn and a vu
     * array with one voice URL at index 0.
     */
    private static JsonObject voice(String channel, String speaker) {
        JsonObject url = new JsonObject();
        url.addProperty("idx", 0);
        url.addProperty("url", "https://media.vendor.example/voice/1.aac");
        JsonArray urls = new JsonArray();
        urls.add(url);
        JsonObject body = new JsonObject();
        body.addProperty("sn", speaker);
        body.add("vu", urls);
        JsonObject line = new JsonObject();
        line.addProperty("fromUser", "10000099");
        line.addProperty("groupID", channel);
        // msgTime is in seconds: currentTimeMillis divided by 1000.
        line.addProperty("msgTime", System.currentTimeMillis() / 1000);
        line.addProperty("msgID", "v1");
        line.addProperty("msgType", "groupVoice");
        line.add("msgObj", body);
        return line;
    }
}
