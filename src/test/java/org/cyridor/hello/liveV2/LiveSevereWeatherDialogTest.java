package org.cyridor.hello.liveV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.Map;
import java.util.Objects;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.live.EventBroadcastFragmentTest;
import org.cyridor.hello.live.LiveAnchorHomeActivity;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The anchor reads the severe-weather warnings in force, by level and by place. */
@RunWith(RobolectricTestRunner.class)
public class LiveSevereWeatherDialogTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @Before
    public void noWarnings() {
        LiveRoutes.warnings.clear();
    }

    @After
    public void signOut() {
        Driver.idleNetwork();
        LiveRoutes.warnings.clear();
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    private static void warn(String title, String level) {
        // Every warning sits at the same coordinates; only title and level differ, and alarmID
        // reuses the title.
        LiveRoutes.warnings.add(Map.of("title", title, "latitude", 30.0, "longitude", 114.0, "description", title + "，注意防范",
                "alarmType", "rain", "alarmID", title, "level", level, "createdTime", 1765700000));
    }

    /** The rows of the page of the level (null: all levels) and keyword that the open tab shows. */
    private static RecyclerView page(LiveAnchorHomeActivity home, String level, String keyword) {
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("live-weather");
        // The page must have a view and be resumed, since other pages may be present but not
        // shown. Level and keyword are compared with Objects.equals, so null matches all levels or
        // no keyword.
        Fragment page = Driver.awaitValue(() -> dialog.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeatherFragment && f.getView() != null && f.isResumed()
                        && Objects.equals(level, f.requireArguments().getString("level"))
                        && Objects.equals(keyword, f.requireArguments().getString("keyword")))
                .findFirst().orElse(null));
        // Lets the page's request finish before its rows are read.
        Driver.idleNetwork();
        return page.requireView().findViewById(R.id.rv);
    }

    private static String title(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listsTheWarningsByLevelAndPlace() {
        warn("武汉市气象台发布暴雨红色预警", "RED");
        warn("孝感市气象台发布大风蓝色预警", "BLUE");
        warn("武汉市气象台发布雷电黄色预警", "YELLOW");
        LiveAnchorHomeActivity home = EventBroadcastFragmentTest.anchorHome("13900004701");
        EventBroadcastFragmentTest.more(home, "17");
        LiveSevereWeatherDialog dialog = Driver.awaitValue(() -> (LiveSevereWeatherDialog) home.getSupportFragmentManager().findFragmentByTag("live-weather"));
        RecyclerView all = page(home, null, null);
        await(() -> all.getChildCount() == 3);

        TabLayout tabs = dialog.requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // Idling the main looper lets the tab switch create and resume the RED page.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView red = page(home, "RED", null);
        await(() -> red.getChildCount() == 1);
        assertEquals("武汉市气象台发布暴雨红色预警", title(red, 0));

        tabs.getTabAt(0).select();
        ((EditText) dialog.requireView().findViewById(R.id.etSearch)).setText("武汉");
        dialog.requireView().findViewById(R.id.tvSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView wuhan = page(home, null, "武汉");
        await(() -> wuhan.getChildCount() == 2);
        // Two of the three warnings mention the keyword, and the yellow one is expected in the
        // second row.
        assertEquals("武汉市气象台发布雷电黄色预警", title(wuhan, 1));

        ((EditText) dialog.requireView().findViewById(R.id.etSearch)).setText("上海");
        dialog.requireView().findViewById(R.id.tvSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going up twice from the list reaches the page root, which holds both the empty view and
        // the refresh layout.
        View none = (View) page(home, null, "上海").getParent().getParent();
        assertEquals(View.VISIBLE, none.findViewById(R.id.noData).getVisibility());
        // With no match, the empty view shows and the list's refresh layout is hidden.
        assertEquals(View.GONE, none.findViewById(R.id.refreshLayout).getVisibility());
    }
}
