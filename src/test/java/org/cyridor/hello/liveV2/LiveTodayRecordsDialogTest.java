/*
 * Drives the room's today-records sheet through its tabs, checking what its pages list and what
 * the sheet leaves behind once closed. Each test opens a room with LiveDriver, has another account
 * watch it, clicks the room's today-online entry and waits for LiveTodayRecordsDialog. The first
 * test then reaches the tab pages by tag in the dialog's child fragment manager. StandIn is
 * started once for the class and closed after it, LiveDriver.end runs after every test, and each
 * test uses its own account numbers.
 */
package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's rankings of the room place the viewer behind one who gave more and stayed longer. */
@RunWith(RobolectricTestRunner.class)
public class LiveTodayRecordsDialogTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @After
    public void end() {
        LiveDriver.end();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void theRankingsPlaceTheViewerBehindABiggerGiverWhoStayedLonger() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006801", 0);
        // The giver's records are seeded straight into the room: 50 consumed and 1800 stayed,
        // while the watching viewer, added below, is given nothing here.
        String giver = Accounts.create("13900006802").accountID;
        live.visitors.add(giver);
        live.consume.put(giver, 50);
        live.stayed.put(giver, 1800L);
        UserLiveFragment room = LiveDriver.watch("13900006803", live);
        room.requireView().findViewById(R.id.tvTodayOnline).performClick();
        LiveTodayRecordsDialog records = LiveDriver.dialog(room.requireActivity(), LiveTodayRecordsDialog.class);
        ((TabLayout) records.requireView().findViewById(R.id.tabLayout)).getTabAt(2).select();

        // The gifts page is the tab at index 2, looked up under tag "f2" once selecting the tab
        // has added it; awaitValue polls until the lookup is not null.
        Fragment gifts = Driver.awaitValue(() -> records.getChildFragmentManager().findFragmentByTag("f2"));
        RecyclerView list = gifts.requireView().findViewById(R.id.recyclerView);
        // Two rows are expected: the giver and the watching viewer.
        Driver.await(() -> list.getAdapter().getItemCount() == 2);
        TextView myRank = gifts.requireView().findViewById(R.id.tvMyRank);
        // The viewer's own rank reads "2." because the giver's 50 puts the giver first.
        Driver.await(() -> "2.".equals(myRank.getText().toString()));

        // the online ranking counts the minutes each one stayed in the room
        ((TabLayout) records.requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        Fragment online = Driver.awaitValue(() -> records.getChildFragmentManager().findFragmentByTag("f1"));
        RecyclerView stays = online.requireView().findViewById(R.id.recyclerView);
        // getChildCount counts only rows laid out on screen, so this waits for both rows to be
        // shown and not just held by the adapter.
        Driver.await(() -> stays.getChildCount() == 2);
        // The giver's 1800 stayed, divided by 60, gives the top row's "30分钟", thirty minutes.
        assertEquals("30分钟", ((TextView) stays.getChildAt(0).findViewById(R.id.tvScore)).getText().toString());
    }

    /** The sheet opened and closed leaves none of its pages behind in the room's screen. */
    @Test
    public void theSheetLeavesNoPageBehindInTheScreenOnceClosed() {
        UserLiveFragment room = LiveDriver.watch("13900006805", LiveDriver.openRoom("13900006804", 0));
        room.requireView().findViewById(R.id.tvTodayOnline).performClick();
        LiveTodayRecordsDialog records = LiveDriver.dialog(room.requireActivity(), LiveTodayRecordsDialog.class);
        // Idling before the dismiss lets the sheet's loads land, and idling after it lets the
        // close finish before the check.
        Driver.idleNetwork();
        records.dismiss();
        Driver.idleNetwork();
        // Every fragment of the activity's manager is checked; any TodayRecordsFragment still
        // there fails the test.
        assertTrue(room.requireActivity().getSupportFragmentManager().getFragments().stream().noneMatch(TodayRecordsFragment.class::isInstance));
    }
}
