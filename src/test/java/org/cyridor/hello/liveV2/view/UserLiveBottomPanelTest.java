/*
 * Tests the bottom panel of a live room as seen by a viewer, in Robolectric against a StandIn
 * server that is started once for the class and closed after all tests. Each test opens a room for
 * one account and has a second account watch it. It then waits until the shared streamer reports
 * playing and drives the panel's views. LiveDriver.end runs after every test, so the next test
 * opens its own room. Each test uses its own pair of account numbers, so records left on the
 * server by one test cannot satisfy another.
 */
package org.cyridor.hello.liveV2.view;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cyridor.library.liveStream.StreamerWrapper;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.liveV2.LiveBottomMoreDialog2;
import org.cyridor.hello.liveV2.LiveDriver;
import org.cyridor.hello.liveV2.UserLiveFragment;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The viewer likes the anchor (quick taps as one praise) and reports the anchor. */
@RunWith(RobolectricTestRunner.class)
public class UserLiveBottomPanelTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        // One StandIn serves every test in the class; it is closed only in stop.
        standIn = StandIn.start();
    }

    @After
    public void end() {
        // Ends the room after each test so the next one starts without a room left open.
        LiveDriver.end();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void threeQuickLikesArePraisedTogether() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900007301", 0);
        UserLiveFragment room = LiveDriver.watch("13900007302", live);
        // The panel is driven only once the viewer's stream plays, so the clicks land in a joined
        // room.
        Driver.await(() -> StreamerWrapper.getInstance().getStreamer().isPlaying());
        View like = room.requireView().findViewById(R.id.flFavorite);
        like.performClick();
        like.performClick();
        like.performClick();

        // The three taps must add up to exactly 3 on the room's server-side counter. The await
        // keeps polling until the count arrives.
        Driver.await(() -> live.zan.get() == 3);
        TextView likes = room.requireView().findViewById(R.id.tvFollow);
        // The label is the count followed directly by its fixed suffix, with no separator, so
        // three taps read as 3 plus the suffix.
        Driver.await(() -> "3本场点赞数".equals(likes.getText().toString()));
    }

    @Test
    public void theViewerReportsTheAnchorFromTheMoreMenu() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900007303", 0);
        UserLiveFragment room = LiveDriver.watch("13900007304", live);
        Driver.await(() -> StreamerWrapper.getInstance().getStreamer().isPlaying());
        room.requireView().findViewById(R.id.flMore).performClick();
        LiveDriver.dialog(room.requireActivity(), LiveBottomMoreDialog2.class).requireView().findViewById(R.id.ivMore25).performClick();
        // The report sheet is a PopupWindow, not a fragment, so it is taken as the latest popup
        // recorded by the application's Robolectric shadow.
        View report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        report.findViewById(R.id.report_fraudulent).performClick();
        report.findViewById(R.id.confirm_report).performClick();

        String viewer = Accounts.byMobile("13900007304").accountID;
        // A report matches only when both the reporter's account and the anchor's account agree,
        // so reports stored by other tests do not count.
        Driver.await(() -> ChannelRoutes.reports.stream().anyMatch(r -> viewer.equals(r.get("accountID")) && live.accountID.equals(r.get("targetID"))));
    }
}
