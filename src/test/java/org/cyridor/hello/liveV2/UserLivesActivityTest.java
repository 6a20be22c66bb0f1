package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyridor.library.liveStream.StreamerWrapper;

import org.cyridor.hello.chatV2.Driver;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: a viewer opens the companion screen and watches the one open room. */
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
        assertTrue(live.visitors.size() == 1);
    }
}
