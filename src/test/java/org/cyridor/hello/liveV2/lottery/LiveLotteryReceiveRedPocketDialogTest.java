/*
 * Checks that an anchor's red packet reaches the watching viewer and pays out, and that a packet
 * for fans is refused to a viewer who does not follow. redPacket builds the request both tests
 * post through NetWrapper.addBonus, and the vote test in this package calls it too. Coin balances
 * are seeded and read through LiveRoutes.coins.
 */
package org.cyridor.hello.liveV2.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.liveV2.LiveDriver;
import org.cyridor.hello.liveV2.UserLiveFragment;
import org.cyridor.hello.liveV2.model.LotteryDetail;
import org.cyridor.hello.liveV2.model.LotteryReq;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The anchor's red packet arrives over the chat line and the viewer's dialog grabs it. */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryReceiveRedPocketDialogTest {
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

    /** A red packet of the anchor's coins, in the given number of packets, for everyone. */
    static LotteryReq redPacket(LiveRoutes.Live live, int coins, int packets) {
        // Passes "all" as the participant, so anyone in the room may grab.
        return redPacket(live, coins, packets, "all");
    }

    /**
     * Builds a "redPocket" bonus with one "ledian" item whose amount is the total coins and whose
     * num is the number of packets, so (20, 1) is a single packet of 20.
     */
    static LotteryReq redPacket(LiveRoutes.Live live, int coins, int packets, String participant) {
        LotteryDetail item = new LotteryDetail();
        item.setBonusItemType("ledian");
        item.setAmount(coins);
        item.setNum(packets);
        LotteryReq req = new LotteryReq();
        req.setLiveID(live.liveID);
        req.setBonusType("redPocket");
        req.setTitle("一路平安");
        // participant sets who may grab, "all" or "fans" in these tests.
        req.setParticipant(participant);
        req.setList(List.of(item));
        return req;
    }

    @Test
    public void theViewerGrabsTheAnchorsRedPacketWhenItsCountdownEnds() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006401", 0);
        // The anchor is given 100 coins to fund the packet before posting it.
        LiveRoutes.coins.put(live.accountID, 100);
        UserLiveFragment room = LiveDriver.watch("13900006402", live);
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.addBonus(redPacket(live, 20, 1), live.liveChannel, true)).ERRORCODE);

        // The dialog opens from the push, and the grab happens with no click.
        LiveLotteryReceiveRedPocketDialog packet = LiveDriver.dialog(room.requireActivity(), LiveLotteryReceiveRedPocketDialog.class);
        View won = packet.requireView().findViewById(R.id.flRpSuccess);
        Driver.await(() -> won.getVisibility() == View.VISIBLE);
        // With one packet of 20, the viewer gets 20 and the anchor keeps 100 − 20 = 80.
        assertEquals(20, (int) LiveRoutes.coins.get(Accounts.byMobile("13900006402").accountID));
        assertEquals(80, (int) LiveRoutes.coins.get(live.accountID));
    }

    @Test
    public void aRedPacketOfTheFansIsRefusedToAViewerWhoDoesNotFollow() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006403", 0);
        LiveRoutes.coins.put(live.accountID, 100);
        UserLiveFragment room = LiveDriver.watch("13900006404", live);
        // The same 20-coin packet, but for "fans", and the viewer has not followed the anchor.
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.addBonus(redPacket(live, 20, 1, "fans"), live.liveChannel, true)).ERRORCODE);

        LiveDriver.dialog(room.requireActivity(), LiveLotteryReceiveRedPocketDialog.class);
        // The refusal is shown as a toast.
        Driver.await(() -> "未达成参与条件".equals(LiveDriver.toast()));
        // A refused viewer has no coin entry at all, not even 0.
        assertNull(LiveRoutes.coins.get(Accounts.byMobile("13900006404").accountID));
    }
}
