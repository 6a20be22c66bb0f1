package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;

import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;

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

/** J25: a viewer opens the companion screen and watches the newest open room. */
@RunWith(RobolectricTestRunner.class)
public class UserLivesActivityTest {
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
    public void theViewerEntersTheOpenRoomAndItsStreamPlays() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006001", 0);
        LiveDriver.watch("13900006002", live);
        Driver.await(() -> StreamerWrapper.getInstance().getStreamer().isPlaying());
        assertEquals(1, live.viewers.size());
    }

    @Test
    public void whenTheAnchorEndsTheLiveTheViewerMovesToAnotherRoom() {
        LiveRoutes.Live other = LiveDriver.openRoom("13900006003", 0);
        LiveRoutes.Live live = LiveDriver.openRoom("13900006004", 0);
        UserLiveFragment room = LiveDriver.watch("13900006005", live);
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.closeLive(live.liveID)).code);

        AnchorExitDialog ended = LiveDriver.dialog(room.requireActivity(), AnchorExitDialog.class);
        ended.requireView().findViewById(R.id.btnGo).performClick();
        String viewer = Accounts.byMobile("13900006005").accountID;
        Driver.await(() -> other.viewers.contains(viewer) && other.liveChannel.equals(ChannelManager.getInstance().getCurrGid()));
    }
}
