/*
 * Checks the lobby intercom both ways: listening while another account talks, then talking through
 * a remote key. A consumer registered before each test and removed after appends every reported
 * intercom state to states, so the test waits for waitingPlaying, playing and unlocked in turn.
 * The other account sends the listening half as group messages and observes the talking half
 * through next.
 */
package org.cyridor.hello.chatV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattCallback;

import com.cyridor.library.yun.channel.Channel;
import com.cyridor.library.yun.channel.ChannelManager;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live intercom in a channel, one speaker at a time through the chat line server's lock. */
@RunWith(RobolectricTestRunner.class)
public class IntercomTest {
    private static StandIn standIn;
    /**
     * A new list per test instance, so states from another test never appear here.
     */
    private final List<Channel.IntercomState> states = new CopyOnWriteArrayList<>();
    /**
     * One consumer object is kept so unlisten removes the same instance listen added.
     */
    private final Consumer<Channel.IntercomState> recorder = states::add;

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

    @Before
    public void listen() {
        Channel.addIntercomStateConsumer(recorder);
    }

    @After
    public void unlisten() {
        Channel.removeIntercomStateConsumer(recorder);
    }

    @Test
    public void talksAndListensOneSpeakerAtATime() throws Exception {
        Driver.signIn("13900000601");
        try (Driver.Other other = new Driver.Other("13900000602", ChannelRoutes.LOBBY_ID)) {
            Driver.open(UserChatActivity.class, null);
            await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));

            // the other driver takes the lock and talks: this phone waits, then plays
            other.send(groupMsg("intercomLock", "{\"id\":\"talk-1\"}"));
            await(() -> states.contains(Channel.IntercomState.waitingPlaying));
            // Three data frames under the same id talk-1 follow the lock, each with status 4 and
            // four bytes of pcm.
            for (int i = 0; i < 3; i++) {
                other.send(groupMsg("intercomData", "{\"id\":\"talk-1\",\"status\":4,\"codec\":\"pcm\",\"datas\":[1,2,3,4]}"));
            }
            await(() -> states.contains(Channel.IntercomState.playing));
            // A status -1 frame with no data ends the talk; the app must report unlocked and then
            // stop the intercom.
            other.send(groupMsg("intercomData", "{\"id\":\"talk-1\",\"status\":-1,\"codec\":\"pcm\",\"datas\":[]}"));
            await(() -> states.contains(Channel.IntercomState.unlocked));
            await(() -> !ChannelManager.getInstance().intercomWorking());

            // then this driver holds the remote's talk key: its voice streams until OVER
            other.next("intercomUnlocked");
            other.received.clear();
            key((byte) 0x00);
            // Pressing the talk key must lock the intercom, then stream pcm data under the lock's
            // id.
            String id = other.next("intercomLocked").getAsJsonObject("msgObj").get("id").getAsString();
            JsonObject data = other.next("intercomData").getAsJsonObject("msgObj");
            assertEquals(id, data.get("id").getAsString());
            assertEquals("pcm", data.get("codec").getAsString());
            assertTrue(data.getAsJsonArray("datas").size() > 0);
            key((byte) 0xFF);
            // The release key must unlock under the same id.
            assertEquals(id, other.next("intercomUnlocked").getAsJsonObject("msgObj").get("id").getAsString());
        }
    }

    /**
     * obj is inserted as raw JSON text, so it must itself be a JSON object.
     */
    private static String groupMsg(String type, String obj) {
        return "{\"opt\":\"group_msg\",\"toGroup\":\"" + ChannelRoutes.LOBBY_ID + "\",\"holdTime\":0,\"msgType\":\""
                + type + "\",\"msgObj\":" + obj + "}";
    }

    /** A key of the steering-wheel remote, as its BLE characteristic reports it. */
    static void key(byte code) throws Exception {
        // The singleton's callback is read by reflection and fed only a one-byte value, with null
        // gatt and characteristic.
        Field f = BlueToothControl.class.getDeclaredField("gattCallback");
        f.setAccessible(true);
        ((BluetoothGattCallback) f.get(BlueToothControl.getInstance())).onCharacteristicChanged(null, null, new byte[] {code});
    }
}
