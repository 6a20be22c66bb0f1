/*
 * Checks that a vote the anchor starts reaches the viewer, that the viewer's answer is recorded,
 * and that a red packet is held back until the vote is done. The anchor adds a one-question vote
 * with NetWrapper.addVote and starts its option. A red packet from redPacket in the red packet
 * test is then posted while the vote dialog is open. LiveRoutes.votes supplies the option's id and
 * the recorded answer.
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
import org.cyridor.hello.liveV2.model.Option;
import org.cyridor.hello.liveV2.model.Question;
import org.cyridor.hello.liveV2.model.VoteAddReq;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The anchor's vote reaches the viewer, who agrees; the room's next popup waits for it. */
@RunWith(RobolectricTestRunner.class)
public class LiveVoteReceiveDialogTest {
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
    public void theViewerAgreesAndARedPacketWaitsUntilTheVoteCloses() throws InterruptedException {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006501", 0);
        // Coins for the red packet the anchor posts later in the test.
        LiveRoutes.coins.put(live.accountID, 100);
        UserLiveFragment room = LiveDriver.watch("13900006502", live);
        Option option = new Option();
        option.setContent("前方有积水");
        Question question = new Question();
        question.setContent("路况属实吗");
        question.setDisplayTime(15);
        question.setOptions(List.of(option));
        VoteAddReq req = new VoteAddReq();
        req.setLiveID(live.liveID);
        req.setQuestionList(List.of(question));
        // addVote returns the new vote's id, and its first option's id is read back from the
        // server's record.
        int voteID = LiveDriver.asAnchor(live, () -> NetWrapper.addVote(req)).getRESULT().getId();
        int optionID = (Integer) LiveRoutes.votes.get(voteID).options.get(0).get("id");
        // Starting the option pushes the vote to the viewer.
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.startVoteOption(optionID)).ERRORCODE);

        LiveVoteReceiveDialog vote = LiveDriver.dialog(room.requireActivity(), LiveVoteReceiveDialog.class);
        // A single packet of 10 is posted while the vote dialog is still open.
        LiveDriver.asAnchor(live, () -> NetWrapper.addBonus(LiveLotteryReceiveRedPocketDialogTest.redPacket(live, 10, 1), live.liveChannel, true));
        Thread.sleep(500); // the packet's push comes over the chat line meanwhile
        // Runs what the push queued on the main thread, so a packet dialog would be up by now if
        // it were not held back.
        ShadowLooper.idleMainLooper();
        assertNull(LiveDriver.shown(room.requireActivity(), LiveLotteryReceiveRedPocketDialog.class));

        vote.requireView().findViewById(R.id.btnAgree).performClick();
        Driver.await(() -> vote.requireView().findViewById(R.id.llSuccess).getVisibility() == View.VISIBLE);
        // The answer is stored per option and per viewer, here as "agree".
        assertEquals("agree", LiveRoutes.votes.get(voteID).answers.get(optionID).get(Accounts.byMobile("13900006502").accountID));
        // Once the vote is answered, the held packet's dialog opens and the packet is grabbed.
        LiveLotteryReceiveRedPocketDialog packet = LiveDriver.dialog(room.requireActivity(), LiveLotteryReceiveRedPocketDialog.class);
        View won = packet.requireView().findViewById(R.id.flRpSuccess);
        Driver.await(() -> won.getVisibility() == View.VISIBLE);
    }
}
