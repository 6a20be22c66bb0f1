package org.cyridor.hello.liveV2.lottery;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.liveV2.LiveDriver;
import org.cyridor.hello.liveV2.UserLiveFragment;
import org.cyridor.hello.liveV2.model.LotteryDetail;
import org.cyridor.hello.liveV2.model.LotteryReq;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The anchor's lucky bag counts down in the room, then the viewer's dialog grabs a prize. */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryReceiveBagDialogTest {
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
    public void theBagOpensAfterItsDelayAndTheViewerWinsAPrize() throws InterruptedException {
        LiveRoutes.Live live = LiveDriver.openRoom("13900007101", 0);
        UserLiveFragment room = LiveDriver.watch("13900007102", live);
        LotteryDetail prize = new LotteryDetail();
        prize.setBonusItemType("present");
        prize.setPrizeName("车载香薰");
        prize.setNum(2);
        LotteryReq req = new LotteryReq();
        req.setLiveID(live.liveID);
        req.setBonusType("bag");
        req.setTitle("福袋");
        req.setParticipant("all");
        // whole seconds on both clocks: with a one-second delay, the second can turn before the
        // room counts down, which then shows the bag as open at once, with no dialog of its own
        req.setDelayTime(3);
        req.setDisplayTime(60);
        req.setList(List.of(prize));
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.addBonus(req, live.liveChannel, true)).ERRORCODE);
        View entry = room.requireView().findViewById(R.id.llBag);
        Driver.await(() -> entry.getVisibility() == View.VISIBLE);
        Thread.sleep(3100); // the server opens the bag after its delay, on its own clock

        LiveLotteryReceiveBagDialog bag = LiveDriver.dialog(room.requireActivity(), LiveLotteryReceiveBagDialog.class);
        View won = bag.requireView().findViewById(R.id.clSuccess);
        Driver.await(() -> won.getVisibility() == View.VISIBLE);
        assertEquals("车载香薰", ((TextView) bag.requireView().findViewById(R.id.tvName)).getText().toString());
    }
}
