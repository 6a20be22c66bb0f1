/*
 * Covers the room's search and online-viewer sheets, and their closing when the screen is
 * re-created. The search test opens two rooms, watches one, searches for the other and checks
 * through LiveRoutes and ChannelManager that the viewer left one room and joined the other. The
 * online test seeds eleven extra viewers and counts the rows a non-VIP is shown. The last two
 * tests hand freshly built dialogs to Driver.recreateClosesAll.
 */
package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The viewer searches the open rooms and moves to the one found; the online list is capped for non-VIPs. */
@RunWith(RobolectricTestRunner.class)
public class UserLiveSearchDialogTest {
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
    public void theViewerFindsARoomByItsTitleAndMovesThere() {
        // The room to be found is opened first and the watched one second, so the search has to
        // pick out a room other than the current one.
        LiveRoutes.Live found = LiveDriver.openRoom("13900006701", 0);
        LiveRoutes.Live first = LiveDriver.openRoom("13900006702", 0);
        UserLiveFragment room = LiveDriver.watch("13900006703", first);
        room.requireView().findViewById(R.id.ivSearch).performClick();
        UserLiveSearchDialog search = LiveDriver.dialog(room.requireActivity(), UserLiveSearchDialog.class);
        // the dialog's own load of the open rooms lands first (it would hide the results)
        Driver.idleNetwork();
        ((EditText) search.requireView().findViewById(R.id.etSearch)).setText("6701");
        search.requireView().findViewById(R.id.tvSearch).performClick();
        RecyclerView results = search.requireView().findViewById(R.id.rv);
        // One row is expected, the found room, and clicking it moves the viewer there.
        Driver.await(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();

        String viewer = Accounts.byMobile("13900006703").accountID;
        // Both sides must agree: the found room's viewer list on the server and the app's current
        // channel, which must equal the found room's liveChannel.
        Driver.await(() -> found.viewers.contains(viewer) && found.liveChannel.equals(ChannelManager.getInstance().getCurrGid()));
        // Moving also takes the viewer off the first room's viewer list.
        assertFalse(first.viewers.contains(viewer));
    }

    @Test
    public void theOnlineListShowsTenViewersToANonVip() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006704", 0);
        // i runs from 10 to 20, so eleven accounts, ...6710 to ...6720, are added; with the
        // watcher from the next step that makes twelve viewers.
        for (int i = 10; i < 21; i++) {
            live.viewers.add(Accounts.create("139000067" + i).accountID);
        }
        UserLiveFragment room = LiveDriver.watch("13900006705", live);
        room.requireView().findViewById(R.id.tvLiveNum).performClick();
        LiveOnlineUserDialog online = LiveDriver.dialog(room.requireActivity(), LiveOnlineUserDialog.class);
        RecyclerView users = online.requireView().findViewById(R.id.rv);
        // The list loads over the network, so the wait needs the adapter both set and filled
        // before anything is counted.
        Driver.await(() -> users.getAdapter() != null && users.getAdapter().getItemCount() > 0);
        // Twelve viewers but ten rows: this non-VIP viewer gets a capped list, and the tvNotVip
        // notice is visible.
        assertEquals(10, users.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, online.requireView().findViewById(R.id.tvNotVip).getVisibility());
    }

    /** The online list open while the screen is re-created closes, as its room is gone, and the app goes on. */
    @Test
    public void theOnlineListClosesWhenTheScreenIsRecreated() {
        // The dialog is built with an empty LiveInfo and the FANS type, and is not first opened
        // from a room.
        Driver.recreateClosesAll(List.of(new LiveOnlineUserDialog(new LiveListModel.LiveInfo(), LiveOnlineUserDialog.Type.FANS)));
    }

    /** The room's sheets open while the screen is re-created close, as what they showed is gone, and the app goes on. */
    @Test
    public void theRoomsSheetsCloseWhenTheScreenIsRecreated() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006706", 0);
        // One real room is opened so the records dialog gets a real liveID; the other sheets get
        // the id "1", empty models or null.
        Driver.recreateClosesAll(List.of(
                new LiveUserInfoDialog("1", "1"),
                new GiveGiftDialog(List.of(), "1"),
                new JoinFansDialog("1", new LiveAnchorInfoModel.AnchorInfoListModel()),
                new LiveSafeDialog("1", new LiveCheckSignModel()),
                new LiveTodayRecordsDialog(new LiveListModel.LiveInfo(live.liveID, "", "", "", "", "", "", "", null)),
                new UserLiveSearchDialog(null, new LiveListModel.LiveInfo()),
                new LiveUnfansDialog("1"),
                new AnchorExitDialog(0, null, null),
                new FleetDissolutionDialog(0, null),
                new LiveBottomMoreDialog2("1", "1", null),
                new RoadConditionListDialog("1")));
    }
}
