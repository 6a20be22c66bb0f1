/*
 * Runs an anchor's draw from start to finish, then walks the winner's way to the prize's shop
 * page. The anchor posts a one-prize draw with NetWrapper.addBonus, and the viewer's
 * LiveLotteryDrawDialog shows the winner, which LiveRoutes.bonuses confirms on the server side.
 * The viewer then opens the more sheet, the lottery history, the prize's details and the shop
 * page, each reached from the one before. The second test hands freshly built lottery dialogs to
 * Driver.recreateClosesAll.
 */
package org.cyridor.hello.liveV2.lottery;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.liveV2.LiveBottomMoreDialog2;
import org.cyridor.hello.liveV2.LiveDriver;
import org.cyridor.hello.liveV2.UserLiveFragment;
import org.cyridor.hello.liveV2.model.LotteryDetail;
import org.cyridor.hello.liveV2.model.LotteryGrabResp;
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

/** The anchor's draw is decided by the server, its winner revealed, and the prize kept in the winner's history. */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryDrawDialogTest {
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
    public void theOnlyViewerWinsTheDrawAndFindsThePrizeInTheHistory() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006901", 0);
        // The watcher is the only viewer, so a draw open to "all" can only go to them.
        UserLiveFragment room = LiveDriver.watch("13900006902", live);
        LotteryDetail prize = new LotteryDetail();
        prize.setBonusItemType("present");
        prize.setPrizeName("保温杯");
        prize.setPrizeType("inKind");
        // The presentInfoID 6901 comes back as the id in the shop page's path at the end of the
        // test.
        prize.setPresentInfoID(6901);
        prize.setNum(1);
        LotteryReq req = new LotteryReq();
        req.setLiveID(live.liveID);
        req.setBonusType("draw");
        req.setTitle("保温杯");
        req.setParticipant("all");
        req.setList(List.of(prize));
        // The draw is posted as the anchor on the room's channel; "0" means it was accepted, and
        // it then reaches the viewer with no click.
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.addBonus(req, live.liveChannel, true)).ERRORCODE);

        LiveLotteryDrawDialog draw = LiveDriver.dialog(room.requireActivity(), LiveLotteryDrawDialog.class);
        TextView result = draw.requireView().findViewById(R.id.below_des);
        // The result line names viewer 6902 and the prize.
        Driver.await(() -> "恭喜 用户6902 抽中 保温杯".equals(result.getText().toString()));
        String viewer = Accounts.byMobile("13900006902").accountID;
        // This room's bonus is found by identity (b.live == live) and the server's record for the
        // viewer is read under "name"; orElseThrow fails the test if the room has no bonus.
        assertEquals("保温杯", LiveRoutes.bonuses.values().stream().filter(b -> b.live == live).findFirst().orElseThrow().grabs.get(viewer).get("name"));

        // the viewer's lottery history shows the prize, whose details lead to its product in the shop
        room.requireView().findViewById(R.id.flMore).performClick();
        // The draw history sits behind ivMoreDraw in the more sheet.
        LiveDriver.dialog(room.requireActivity(), LiveBottomMoreDialog2.class).requireView().findViewById(R.id.ivMoreDraw).performClick();
        LiveLotteryUserHistoryDialog history = LiveDriver.dialog(room.requireActivity(), LiveLotteryUserHistoryDialog.class);
        RecyclerView rows = history.requireView().findViewById(R.id.rv);
        // One row is expected, the prize just won.
        Driver.await(() -> rows.getChildCount() == 1);
        assertEquals("保温杯", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // button0 on the row opens the prize's details.
        rows.getChildAt(0).findViewById(R.id.button0).performClick();
        LiveLotteryProductDetailDialog detail = LiveDriver.dialog(room.requireActivity(), LiveLotteryProductDetailDialog.class);
        assertEquals("保温杯", ((TextView) detail.requireView().findViewById(R.id.tvName)).getText().toString());
        detail.requireView().findViewById(R.id.btnView).performClick();
        // The wait passes once the mini-program is open with a path carrying the prize's id 6901
        // and spreadAccountId=null.
        Driver.await(() -> UniappIniter.getIUniMP("__UNI__6EABED7") != null
                && ("pages/goods_details/index?id=6901&spreadAccountId=null").equals(((DCUniMPSDK.UniMP) UniappIniter.getIUniMP("__UNI__6EABED7")).configuration.path));
    }

    /** The lottery sheets open while the screen is re-created close, as what they showed is gone, and the app goes on. */
    @Test
    public void theLotterySheetsCloseWhenTheScreenIsRecreated() {
        LotteryV2 lottery = new LotteryV2();
        // userList is set to an empty list before the draw dialog is built from it.
        lottery.userList = List.of();
        // Each dialog gets minimal arguments (the id "1", empty models or null), and none is first
        // opened from a room.
        Driver.recreateClosesAll(List.of(
                new LiveLotteryDrawDialog(lottery),
                new LiveLotteryReceiveBagDialog(1),
                new LiveLotteryAnchorHistoryDialog("draw"),
                new LiveLotteryTurnplateDialog("1"),
                new LiveLotteryReceiveRedPocketDialog(new RedPocketBagInfo()),
                new LiveLotteryBagInfoDialog("1", new RedPocketBagInfo(), 0, null),
                new LiveLotteryBagSelectProductDialog("bag", null, null),
                new LiveLotteryFansRedPocketDialog("1", null, true),
                new LiveLotteryGrabDialog(null, "保温杯", "1"),
                new LiveLotteryGuideDialog("1", null, true, "draw"),
                new LiveLotteryPreviewDialog("1", null, true, "draw"),
                new LiveLotteryProductDetailDialog(null),
                new LiveLotterySelectProductDialog("inKind", "draw", null, null),
                new LiveLotteryUserHistoryDialog("抽奖记录", "draw"),
                new LiveLotteryWinBagDialog(new LotteryGrabResp.Result()),
                new LiveLotteryWinRedPacketDialog(1)));
    }
}
