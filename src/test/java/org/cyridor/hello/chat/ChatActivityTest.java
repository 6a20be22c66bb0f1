/*
 * Exercises ChatActivity against a StandIn shared by the class; each test signs in through Driver
 * and opens the screen. Other drivers' lives are opened through NetWrapper.getLiveStream after
 * SignedIn.as switches the network session to them. That is why entersTheLiveOnTheList opens the
 * live before signing in its own account. Before each test, state left by earlier tests is reset:
 * the living flags in LiveRoutes and the streamer's status listener. After each test, its network
 * work is drained before signing out. Tests wait with Driver.await on channel, toast and view
 * state because answers arrive on other threads.
 */
package org.cyridor.hello.chat;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.google.gson.JsonParser;


import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The old main screen, its live list, its voice channel and the calls for help on its map. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    /**
     * As in a new process of the app: no anchor of an earlier test is live, and the player tells
     * no closed screen of earlier tests about its stream.
     */
    @Before
    public void freshStart() {
        // Lives stay in LiveRoutes across tests; marking them not living keeps an earlier test's
        // live out of this test's list.
        LiveRoutes.lives.values().forEach(l -> l.living = false);
        // Clearing the listener keeps screens closed in earlier tests from being told about the
        // stream.
        StreamerWrapper.getInstance().setOnStatusListener(null);
    }

    @After
    public void signOut() {
        // the screen's own loads (anchor, viewers, gifts) land before the session ends
        try {
            Driver.idleNetwork();
        } finally {
            // Signing out sits in finally, so a failing drain still ends the session before the
            // next test.
            Driver.signOut();
        }
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void entersTheLiveOnTheList() {
        String live = openLive("13900000642", "高速路况");
        try {
            Accounts.Account me = Driver.signIn("13900000641");
            ChatActivity chat = Driver.open(ChatActivity.class, null);

            // The checks below run once the channel manager's current type reads "rt", the state
            // this test waits for after opening the screen.
            await(() -> "rt".equals(ChannelManager.getInstance().getCurrGt()));
            // The expected title carries the last four digits of the anchor's phone, 13900000642.
            assertEquals("用户0642", text(chat, R.id.chat_live_title_iv).toString());
            assertEquals(LiveRoutes.lives.get(live).liveChannel, ChannelManager.getInstance().getCurrGid());
            assertTrue(LiveRoutes.lives.get(live).viewers.contains(me.accountID));
            assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_live_area_view).getVisibility());
        } finally {
            // Cleared in finally so the live does not reach later tests, even when an assertion
            // fails.
            LiveRoutes.lives.get(live).living = false;
        }
    }

    @Test
    public void withNoLiveButItsOwnItTalksInItsChannel() {
        Accounts.Account me = Driver.signIn("13900000643");
        // The driver becomes an anchor and opens its own live, so the list holds a live, but only
        // its own.
        LiveRoutes.reviewAnchor(me.accountID, true);
        String mine = liveID(NetWrapper.getLiveStream("我的陪伴", 1, "", "", "路况", false, "", 0, 0, "", null, "", 0).msg);
        try {
            joinLobby();
            ChatActivity chat = Driver.open(ChatActivity.class, null);

            // the header may show the lobby (joined before) before the live list has answered
            await(() -> toasted("当前没有在线的主播，已为您切换至语音群聊!"));
            await(() -> "卡友大厅".contentEquals(text(chat, R.id.tv_main_selected_channel)));
            // The count comes from the server's member list for the lobby, so it follows however
            // many accounts are in it.
            assertEquals(Accounts.membersOf(ChannelRoutes.LOBBY_ID).size() + "人在线",
                    text(chat, R.id.tv_main_selected_channel_online_count).toString());
            assertEquals(ChannelRoutes.LOBBY_ID, ChannelManager.getInstance().getCurrGid());
            // The driver's own live is not entered as a viewer.
            assertFalse(LiveRoutes.lives.get(mine).viewers.contains(me.accountID));
            assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_chat_area_view).getVisibility());
            assertEquals(View.GONE, chat.findViewById(R.id.ll_live_area_view).getVisibility());
        } finally {
            LiveRoutes.lives.get(mine).living = false;
        }
    }

    @Test
    public void anSosOnTheMapOpensTheCallForHelp() throws Exception {
        Driver.signIn("13900000644");
        joinLobby();
        // try-with-resources closes the other driver's connection when the test ends.
        try (Driver.Other other = new Driver.Other("13900000645", ChannelRoutes.LOBBY_ID)) {
            ChatActivity chat = Driver.open(ChatActivity.class, null);
            await(() -> "卡友大厅".contentEquals(text(chat, R.id.tv_main_selected_channel)));
            ViewGroup panel = chat.findViewById(R.id.map_chat);
            BaiduMap map = ((MapView) panel.getChildAt(0)).getMap();

            // The sos group message is built by hand for the lobby; its nickname, content and
            // phone are the values checked in the popup.
            other.send("{\"opt\":\"group_msg\",\"toGroup\":\"" + ChannelRoutes.LOBBY_ID + "\",\"msgType\":\"sos\",\"msgObj\":{\"accountID\":\""
                    + other.account.accountID + "\",\"nickName\":\"老王\",\"content\":\"车坏了\",\"phone\":\"13900000645\","
                    + "\"lat\":30.05,\"lng\":120.05,\"holdTime\":-1}}");
            // The marker appears only after the message is handled, and it is picked out by the
            // "SOS" key of its extra info.
            Marker sos = Driver.awaitValue(() -> MapProbe.markers(map).stream().filter(m -> m.getExtraInfo() != null
                    && "SOS".equals(m.getExtraInfo().getString("SOS"))).findFirst().orElse(null));
            // MapProbe.tap taps that marker, which opens the popup window read below.
            MapProbe.tap(map, sos);

            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("老王", ((TextView) pop.findViewById(R.id.popup_sos_nickname)).getText().toString());
            assertEquals("车坏了", ((TextView) pop.findViewById(R.id.popup_sos_desc)).getText().toString());
            assertEquals("联系电话:  13900000645", ((TextView) pop.findViewById(R.id.popup_sos_phone)).getText().toString());
            View help = pop.findViewById(R.id.popup_sos_goto_web);
            // Waits until the help button has been laid out with a size.
            await(() -> help.getWidth() > 0 && help.getHeight() > 0);
        }
    }

    @Test
    public void theChatTabLeavesTheLiveForTheVoiceChannel() {
        String live = openLive("13900000646", "国道路况");
        Accounts.Account me = Driver.signIn("13900000647");
        joinLobby();
        ChatActivity chat = Driver.open(ChatActivity.class, null);
        await(() -> "rt".equals(ChannelManager.getInstance().getCurrGt()));
        assertTrue(LiveRoutes.lives.get(live).viewers.contains(me.accountID));

        ((ViewGroup) chat.findViewById(R.id.tl_menu)).getChildAt(1).performClick();

        // The channel switch and the server dropping the viewer happen apart from each other, so
        // each is awaited.
        await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));
        await(() -> !LiveRoutes.lives.get(live).viewers.contains(me.accountID));
        assertEquals("卡友大厅", text(chat, R.id.tv_main_selected_channel).toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_chat_area_view).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.ll_live_area_view).getVisibility());
    }

    @Test
    public void turnsToLandscapeBeforeAnyChatMessage() {
        Driver.signIn("13900000648");
        // The screen is built directly with Robolectric, so no chat message has arrived before the
        // rotation.
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class).setup();
        try {
            RuntimeEnvironment.setQualifiers("+land");
            // setQualifiers only changes the qualifiers; configurationChange applies them to the
            // running activity.
            screen.configurationChange();
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.tv_bluetooth_status).getVisibility());
        } finally {
            // Portrait is restored and the screen destroyed in finally, so later tests start in
            // portrait without this screen.
            RuntimeEnvironment.setQualifiers("+port");
            screen.pause().stop().destroy();
        }
    }

    /** The driver is in the lobby, as the current channel screen leaves it (UserChatFragment.initChannel). */
    private static void joinLobby() {
        // Each poll switches to chat again until the current group is the lobby, because
        // initChannel answers asynchronously.
        NetWrapper.initChannel();
        await(() -> {
            ChannelManager.getInstance().switchChannelToChat();
            return ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid());
        });
    }

    /** Another driver, a certified anchor, opens a live (as its phone's app does); its liveID. */
    private static String openLive(String mobile, String title) {
        // The application is set up before SignedIn.as stores the anchor's session in MtNetUtil.
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        Accounts.Account anchor = SignedIn.as(mobile);
        // The anchor review is approved before the live request is sent.
        LiveRoutes.reviewAnchor(anchor.accountID, true);
        return liveID(NetWrapper.getLiveStream(title, 1, "", "", "路况", false, "", 0, 0, "", null, "", 0).msg);
    }

    private static String liveID(String startLiveAnswer) {
        // The msg of the live answer is a JSON string whose "liveID" field names the live in
        // LiveRoutes.
        return JsonParser.parseString(startLiveAnswer).getAsJsonObject().get("liveID").getAsString();
    }

    /** Whether the app showed the text in its own toast (among the toasts shown since the test began). */
    private static boolean toasted(String text) {
        // Toasts without a view map to null, which fails the TextView check, so only toasts whose
        // view has the jm_noticeText TextView count.
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().map(Toast::getView)
                .map(v -> v == null ? null : v.findViewById(R.id.jm_noticeText))
                .anyMatch(t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
    }

    private static CharSequence text(ChatActivity chat, int id) {
        return ((TextView) chat.findViewById(id)).getText();
    }
}
