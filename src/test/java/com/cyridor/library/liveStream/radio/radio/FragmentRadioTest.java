package com.cyridor.library.liveStream.radio.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.liveStream.radio.AdapterRadioChat;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.channel.RadioManager;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.http.response.RadioList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.DeviceRoutes;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Opening the radio joins the road station's channel, lists the station's road reports and
 * shows the figures; leaving it goes back to the channel before.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentRadioTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    /** A voice that an earlier test left in the station's queue plays as a clip of 1 s. */
    @Before
    public void anyVoicePlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void joinsTheStationAndLeavesItOnBack() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        String me = signIn();
        Accounts.joinGroup(me, "lobby");
        // the chat socket loads the stations when it connects
        RadioManager.getInstance().init(List.of(new Gson().fromJson(new Gson().toJson(DeviceRoutes.RADIOS.get(0)), RadioList.class)));

        // a driver's report said in the station before
        JsonObject report = new JsonObject();
        report.addProperty("riid", "r1");
        report.addProperty("roadVoice", "https://media.vendor.example/voice/r1.aac");
        report.addProperty("sn", "Driver");
        report.addProperty("time", System.currentTimeMillis() / 1000);
        report.addProperty("invalidTime", System.currentTimeMillis() / 1000 + 3600);
        JsonObject line = new JsonObject();
        line.addProperty("opt", "group_msg");
        line.addProperty("fromUser", "driver");
        line.addProperty("groupID", "RI_ROAD");
        line.addProperty("msgTime", System.currentTimeMillis() / 1000);
        line.addProperty("msgID", "m1");
        line.addProperty("msgType", "roadInfo");
        line.add("msgObj", report);
        DeviceRoutes.REPORTS.computeIfAbsent("RI_ROAD", g -> new CopyOnWriteArrayList<>()).add(line);

        ActivityController<FragmentRadio> radio = Robolectric.buildActivity(FragmentRadio.class).setup();
        waitFor(() -> "RI_ROAD".equals(Accounts.groupOf(me)));
        RecyclerView reports = radio.get().findViewById(R.id.chat_list);
        waitFor(() -> reports.getAdapter().getItemCount() == 1);
        waitFor(() -> ((TextView) radio.get().findViewById(R.id.new_road_info)).getText().toString().contains("  1\n"));

        radio.get().onBackPressed();
        waitFor(() -> "lobby".equals(Accounts.groupOf(me)));
        assertEquals("lobby", Accounts.groupOf(me));
    }

    /** The presenter shows the record view again while it is shown: the countdown still ticks once a second. */
    @Test
    public void theRecordViewShownAgainCountsDownOnce() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        signIn();
        RadioManager.getInstance().init(List.of(new Gson().fromJson(new Gson().toJson(DeviceRoutes.RADIOS.get(0)), RadioList.class)));
        FragmentRadio radio = Robolectric.buildActivity(FragmentRadio.class).setup().get();
        radio.showRecordView(7000);
        radio.showRecordView(7000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("6s", ((TextView) radio.findViewById(R.id.tv_record_view_time)).getText().toString());
    }

    /** A report that the presenter hands over on its own thread changes the list only on the main thread. */
    @Test
    public void aReportFromThePresentersThreadWaitsForTheMainThread() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        signIn();
        RadioManager.getInstance().init(List.of(new Gson().fromJson(new Gson().toJson(DeviceRoutes.RADIOS.get(0)), RadioList.class)));
        FragmentRadio radio = Robolectric.buildActivity(FragmentRadio.class).setup().get();
        RecyclerView reports = radio.findViewById(R.id.chat_list);
        int shown = reports.getAdapter().getItemCount();
        Thread presenter = new Thread(() -> radio.add(new VoiceInfo()));
        presenter.start();
        presenter.join();
        // the main thread has not run yet: the list that the adapter reads is still the one shown
        assertEquals(shown, reports.getAdapter().getItemCount());
    }

    /** A report's bubble tapped again (a second apart) stops its clip, and a third tap plays it again. */
    @Test
    public void aReportTappedAgainStopsAndThenReplays() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        VoiceInfo report = new VoiceInfo();
        report.ID = "r1";
        report.voice = "https://media.vendor.example/voice/r1.aac";
        List<String> played = new ArrayList<>();
        AdapterRadioChat adapter = new AdapterRadioChat(new ArrayList<>(List.of(report)), RuntimeEnvironment.getApplication());
        adapter.setOnClickListener(new AdapterRadioChat.OnItemClickListener() {
            public void onPlay(String url) { played.add(url); }
            public void onLoad(String url) { }
            public void onLike(String ID, String msgId) { }
            public void onShare() { }
        });
        ImageView bubble = new ImageView(RuntimeEnvironment.getApplication());
        bubble.setId(R.id.radio_item_voice_content_iv);
        bubble.setTag(0);
        adapter.onClick(bubble);
        Thread.sleep(1100);
        adapter.onClick(bubble);
        assertEquals(1, played.size());
        Thread.sleep(1100);
        adapter.onClick(bubble);
        assertEquals(2, played.size());
    }

    /** An account with a car-server session, as the sign-in leaves it; its id. */
    private static String signIn() {
        Accounts.Account me = Accounts.create("13900000110");
        me.tokenCode = Accounts.token();
        MtNetUtil.getInstance().setAccountID(me.accountID);
        MtNetUtil.getInstance().setTokenCode(me.tokenCode);
        return me.accountID;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
