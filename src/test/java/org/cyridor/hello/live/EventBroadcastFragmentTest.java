package org.cyridor.hello.live;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.fleet.FleetCallActivity;
import org.cyridor.hello.liveV2.LiveUtil;
import org.cyridor.hello.postmessage.ChooseMapActivity;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The anchor reports a road event, finds it in the list, opens and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class EventBroadcastFragmentTest {
    /**
     * Shared by every test in the class; start() creates it before the first test and stop()
     * closes it after the last.
     */
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @Before
    public void noEvents() {
        // Starts each test with no events on the server; published adds rows only after this has
        // run.
        LiveRoutes.roadEvents.clear();
    }

    @After
    public void signOut() {
        // Lets requests still in flight reach the server before the list is cleared and the
        // account signs out, so a late answer cannot land in the next test's data.
        Driver.idleNetwork();
        LiveRoutes.roadEvents.clear();
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    /**
     * An approved anchor signs in, the home screen's settings are fetched, and the live starts as
     * LiveUtil.startLive opens the anchor's screen; returns that screen.
     */
    public static LiveAnchorHomeActivity anchorHome(String mobile) {
        Accounts.Account me = Driver.signIn(mobile);
        LiveRoutes.anchorStatus.put(me.accountID, 1);
        // Stores the global settings in the profile before any screen opens, so screens that read
        // them find them filled.
        PersistenceProfile.getInstance().setGlobalSettingResp(NetWrapper.getGlobalSettingNew());
        Activity from = Driver.open(FleetCallActivity.class, null);
        // startLive launches the anchor's screen rather than returning it, so the next step polls
        // the started-activity queue for the intent it produced.
        LiveUtil.startLive(from, new AtomicBoolean(true), "路况直播", "", "", "", "", 0, 50, "", null, "", 0);
        // getNextStartedActivity removes each intent it returns, so intents for other activities
        // that were started first are dropped while polling goes on until one for
        // LiveAnchorHomeActivity appears.
        Intent home = Driver.awaitValue(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LiveAnchorHomeActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        return Driver.open(LiveAnchorHomeActivity.class, home);
    }

    /** Clicks the cell of the anchor's "more" sheet that carries the tag. */
    public static void more(LiveAnchorHomeActivity home, String tag) {
        // The sheet's cells are found by view tag in the newest dialog's decor view, so the tag
        // must equal a cell's tag string; for example, "10" opens the sheet that is shown as
        // "event_broadcast".
        home.findViewById(R.id.rl_more).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag).performClick();
        // Runs the work the click posted, such as the fragment transaction, before the caller
        // looks for what it opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's last toast (ToastUtils shows its own view). */
    public static String toast() {
        // The app's toast uses its own layout, so the text is read from jm_noticeText and not from
        // the toast's own text; if no toast has been shown, getLatestToast gives null and the test
        // fails here.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.jm_noticeText)).getText().toString();
    }

    /**
     * Polls the manager until a fragment with that tag exists and has created its view, because
     * callers call requireView right away. The unchecked cast means that a wrong T only shows up
     * as a failure at the caller.
     */
    static <T extends Fragment> T shown(FragmentManager fm, String tag) {
        @SuppressWarnings("unchecked")
        T f = Driver.awaitValue(() -> {
            Fragment found = fm.findFragmentByTag(tag);
            return found != null && found.getView() != null ? (T) found : null;
        });
        return f;
    }

    /** Opens the picker of the form's group and picks its row. */
    private static void pick(DialogFragment form, int group, int row) {
        // The click opens a selector as a child of the form under the tag "event_selector"; its
        // dialog can still be null at first, so the next line waits for it as well.
        form.requireView().findViewById(group).performClick();
        DialogFragment picker = Driver.awaitValue(() -> (DialogFragment) form.getChildFragmentManager().findFragmentByTag("event_selector"));
        RecyclerView rows = Driver.awaitValue(() -> picker.getDialog() == null ? null : picker.getDialog().findViewById(R.id.rv_event_select));
        // The rows are laid out later, so this waits until at least row + 1 children exist.
        // getChildAt indexes on-screen children, which match adapter positions only while the list
        // is scrolled to the top.
        await(() -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView events(Fragment list) {
        return list.requireView().findViewById(R.id.rv_events);
    }

    @Test
    public void reportsFindsAndDeletesAnEvent() {
        LiveAnchorHomeActivity home = anchorHome("13900004401");
        // Tag "10" opens the road-event sheet; its "tv_add" button opens the report form as a
        // child fragment tagged "new_event_broadcast".
        more(home, "10");
        EventBroadcastFragment list = shown(home.getSupportFragmentManager(), "event_broadcast");
        list.requireView().findViewById(R.id.tv_add).performClick();
        DialogFragment form = shown(list.getChildFragmentManager(), "new_event_broadcast");
        ((EditText) form.requireView().findViewById(R.id.event_name_input)).setText("京港澳高速追尾");
        ((EditText) form.requireView().findViewById(R.id.event_detail_input)).setText("两车追尾，占用一车道");
        // The rows picked here are traced by the checks below: colour row 0 shows 红色 and is sent
        // as "red", type row 1 is sent as "accident", and time row 1 is sent as a holdTime of
        // 3600, which is the one hour the detail shows later as reported + 3,600,000 ms.
        pick(form, R.id.event_color_group, 0);
        pick(form, R.id.event_type_group, 1);
        pick(form, R.id.event_time_group, 1);
        assertEquals("红色", ((TextView) form.requireView().findViewById(R.id.event_color_desc)).getText().toString());
        form.requireView().findViewById(R.id.event_loc_group).performClick();
        // The location group starts ChooseMapActivity for a result; the test answers it directly
        // with the location, lat and lon extras instead of running the map screen.
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseMapActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(home).receiveResult(map, Activity.RESULT_OK, new Intent()
                .putExtra(ChooseMapActivity.OutputKey.location.name(), "河北省保定市京港澳高速")
                .putExtra(ChooseMapActivity.OutputKey.lat.name(), 38.87)
                .putExtra(ChooseMapActivity.OutputKey.lon.name(), 115.46));
        // Taken just before confirm, so the server's creation time can only be equal or later;
        // this is why shows also accepts the following minute.
        long reported = System.currentTimeMillis();
        form.requireView().findViewById(R.id.confirm).performClick();
        // The form closes itself only after a successful report, so waiting for its dialog to be
        // gone or hidden marks the end of the submit.
        await(() -> form.getDialog() == null || !form.getDialog().isShowing());
        assertEquals("上报成功", toast());
        Map<String, Object> sent = LiveRoutes.roadEvents.get(0);
        assertEquals("red", sent.get("colorCode"));
        assertEquals("accident", sent.get("typeCode"));
        assertEquals(3600.0, sent.get("holdTime"));
        assertEquals(38.87, sent.get("lat"));

        // Lets the list refresh that follows the report finish before the search replaces it.
        Driver.idleNetwork();
        ((EditText) list.requireView().findViewById(R.id.ed_search)).setText("追尾");
        list.requireView().findViewById(R.id.tv_search).performClick();
        // The keyword 追尾 matches only the title that was just reported, so exactly one row is
        // expected.
        assertEquals(1, rows(list));
        // reported now, in force for an hour
        assertTrue(shows(events(list).getChildAt(0).findViewById(R.id.time), reported));
        // Tapping the row opens the detail as a child tagged "event_detail"; its content is
        // fetched, so the network is idled before the title is read.
        events(list).getChildAt(0).performClick();
        EventBroadcastDetailFragment detail = shown(list.getChildFragmentManager(), "event_detail");
        Driver.idleNetwork();
        assertEquals("京港澳高速追尾", ((TextView) detail.requireView().findViewById(R.id.event_title)).getText().toString());
        // The end time is the report time plus one hour in milliseconds (3,600,000), matching the
        // holdTime of 3600 sent above.
        assertTrue(shows(detail.requireView().findViewById(R.id.event_end_time_desc), reported + 3_600_000));
        assertEquals("事故", ((TextView) detail.requireView().findViewById(R.id.event_type_desc)).getText().toString());
        View delete = detail.requireView().findViewById(R.id.delete);
        // The delete button shows here because the signed-in account reported the event; the
        // second test checks that it is hidden for another account's event.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Waits for the server to drop the event, then idles so the success toast and the closing
        // of the detail happen before they are checked.
        await(LiveRoutes.roadEvents::isEmpty);
        Driver.idleNetwork();
        assertEquals("删除成功", toast());
        assertTrue(detail.getDialog() == null || !detail.getDialog().isShowing());
    }

    /** Whether the view shows the date and minute (MM-dd HH:mm) of that moment or of the next minute. */
    private static boolean shows(TextView view, long millis) {
        // Accepting millis + 60,000 as well covers a server stamp that falls just past a minute
        // boundary; for example, a report at 10:15:59.9 that is saved at 10:16:00.1 shows as 10:16
        // rather than 10:15.
        String text = view.getText().toString();
        return text.equals(StringUtils.stampToDateNoYear(millis)) || text.equals(StringUtils.stampToDateNoYear(millis + 60_000));
    }

    /** An event of another account, in force for an hour. */
    private static void published(int i, String colour, String type) {
        // Ids start at 90,000 + i so that each call makes a distinct event, and accountID
        // "another" means the signed-in anchor never owns these events. Titles 事件0 to 事件11 are
        // what the search test matches against.
        Map<String, Object> e = new HashMap<>();
        e.put("id", 90_000 + i);
        e.put("accountID", "another");
        e.put("title", "事件" + i);
        e.put("content", "详情" + i);
        e.put("colorCode", colour);
        e.put("typeCode", type);
        e.put("lat", 30.5);
        e.put("lng", 114.3);
        e.put("createTime", System.currentTimeMillis());
        e.put("endTime", System.currentTimeMillis() + 3_600_000);
        LiveRoutes.roadEvents.add(e);
    }

    private static int rows(Fragment list) {
        // Lets any pending list request land before the adapter is counted, so the count reflects
        // the server's answer.
        Driver.idleNetwork();
        return events(list).getAdapter().getItemCount();
    }

    private static void chip(Fragment list, int rv, int i) {
        // Waits for the chip row to be laid out before clicking; clicking the same chip again
        // clears its filter, as the counts in the paging test show.
        RecyclerView chips = list.requireView().findViewById(rv);
        await(() -> chips.getChildCount() > i);
        chips.getChildAt(i).performClick();
    }

    @Test
    public void pagesFiltersByColourAndTypeAndLetsOnlyTheOwnerDelete() {
        // This makes 12 events: the even i are red (6 events), and i divisible by 3 are jam (0, 3,
        // 6 and 9), while the rest are accidents.
        for (int i = 0; i < 12; i++) {
            published(i, i % 2 == 0 ? "red" : "green", i % 3 == 0 ? "jam" : "accident");
        }
        LiveAnchorHomeActivity home = anchorHome("13900004402");
        more(home, "10");
        EventBroadcastFragment list = shown(home.getSupportFragmentManager(), "event_broadcast");
        // The first load brings 10 of the 12 events, and loading more adds the remaining 2.
        assertEquals(10, rows(list));
        SmartRefreshLayout refresh = list.requireView().findViewById(R.id.refresh);
        assertTrue(refresh.autoLoadMore());
        assertEquals(12, rows(list));

        // Tracing the seeded data: colour chip 0 leaves the 6 red events; type chip 0 then leaves
        // red and jam, which is i = 0 and 6, so 2 rows; clicking colour chip 0 again drops the
        // colour filter and leaves all jam events, i = 0, 3, 6 and 9, so 4 rows.
        chip(list, R.id.rv_color, 0);
        assertEquals(6, rows(list));
        chip(list, R.id.rv_type, 0);
        assertEquals(2, rows(list));
        chip(list, R.id.rv_color, 0);
        assertEquals(4, rows(list));

        // With only jam events listed, the first row is 事件0; since it belongs to "another", the
        // delete button must be GONE.
        events(list).getChildAt(0).performClick();
        EventBroadcastDetailFragment detail = shown(list.getChildFragmentManager(), "event_detail");
        Driver.idleNetwork();
        assertEquals("事件0", ((TextView) detail.requireView().findViewById(R.id.event_title)).getText().toString());
        assertEquals(View.GONE, detail.requireView().findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void aSearchPagesWithItsKeywordAndOneThatFindsNothingEmptiesTheList() {
        for (int i = 0; i < 12; i++) {
            // All 12 events are red jams, so only the keyword decides which rows are shown.
            published(i, "red", "jam");
        }
        LiveAnchorHomeActivity home = anchorHome("13900004404");
        more(home, "10");
        EventBroadcastFragment list = shown(home.getSupportFragmentManager(), "event_broadcast");
        assertEquals(10, rows(list));
        EditText search = list.requireView().findViewById(R.id.ed_search);
        // "事件1" matches 事件1, 事件10 and 事件11, so 3 rows are expected. Loading more must keep the
        // count at 3, which shows that the next page is asked for with the same keyword and not
        // unfiltered.
        search.setText("事件1");
        list.requireView().findViewById(R.id.tv_search).performClick();
        assertEquals(3, rows(list));
        assertTrue(((SmartRefreshLayout) list.requireView().findViewById(R.id.refresh)).autoLoadMore());
        assertEquals(3, rows(list));
        // A keyword that matches nothing must empty the list rather than leave the previous 3 rows
        // on screen.
        search.setText("塌方");
        list.requireView().findViewById(R.id.tv_search).performClick();
        assertEquals(0, rows(list));
    }

    @Test
    public void keepsTheFormOpenUntilItIsComplete() {
        LiveAnchorHomeActivity home = anchorHome("13900004403");
        more(home, "10");
        EventBroadcastFragment list = shown(home.getSupportFragmentManager(), "event_broadcast");
        list.requireView().findViewById(R.id.tv_add).performClick();
        DialogFragment form = shown(list.getChildFragmentManager(), "new_event_broadcast");
        ((EditText) form.requireView().findViewById(R.id.event_name_input)).setText("团雾");
        ((EditText) form.requireView().findViewById(R.id.event_detail_input)).setText("能见度不足五十米");
        // Everything is filled in except the location, so confirm must stop with the map hint,
        // keep the form open, show no loading dialog and send nothing.
        pick(form, R.id.event_color_group, 1);
        pick(form, R.id.event_type_group, 0);
        form.requireView().findViewById(R.id.confirm).performClick();
        assertEquals("请使用地图定位", toast());
        Driver.idleNetwork();
        assertTrue(form.requireDialog().isShowing());
        // A showing dialog that holds a loading_text view would mean a submit had begun; none may
        // be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.loading_text) != null));
        assertTrue(LiveRoutes.roadEvents.isEmpty());
    }

    /** The anchor's sheets open while the screen is re-created close, as the live or event they showed is gone, and the app goes on. */
    @Test
    public void theAnchorsSheetsCloseWhenTheScreenIsRecreated() {
        // Each sheet is built with null for the live or event it would show.
        Driver.recreateClosesAll(List.of(
                new ForbiddenListFragment(ForbiddenListFragment.FORBIDDEN_USERS, null),
                new EventBroadcastDetailFragment(null, null),
                new UserForbiddenFragment(UserForbiddenFragment.FORBIDDEN, null, null, null)));
    }
}
