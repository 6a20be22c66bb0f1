package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

/** A viewer follows the anchor, then joins the anchor's fan group for its fee. */
@RunWith(RobolectricTestRunner.class)
public class JoinFansDialogTest {
    private static StandIn standIn;
    /**
     * Set by followAndOpenFans and read afterwards by the case, so the helper must run before the
     * case touches it.
     */
    private UserLiveFragment room;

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

    /** In the room, the viewer taps follow, and then the same button (now the fan group's). */
    private JoinFansDialog followAndOpenFans(LiveRoutes.Live live, String viewerMobile, int coins) {
        room = LiveDriver.watch(viewerMobile, live);
        String viewer = Accounts.byMobile(viewerMobile).accountID;
        LiveRoutes.coins.put(viewer, coins);
        View follow = room.requireView().findViewById(R.id.ivFollow);
        // The follow button's tag carries its state: 0 before following, 1 after. Waiting for 0
        // makes sure the follow state has loaded before the tap.
        Driver.await(() -> Integer.valueOf(0).equals(follow.getTag()));
        follow.performClick();
        Driver.await(() -> Integer.valueOf(1).equals(follow.getTag()));
        assertTrue(LiveRoutes.follows.get(live.accountID).contains(viewer));
        // A second tap on the now-followed button opens the fan-group dialog instead of following
        // again.
        follow.performClick();
        return LiveDriver.dialog(room.requireActivity(), JoinFansDialog.class);
    }

    @Test
    public void aFollowerJoinsTheFanGroupForItsFeeAndMayLeaveIt() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006301", 0);
        JoinFansDialog fans = followAndOpenFans(live, "13900006302", 100);
        fans.requireView().findViewById(R.id.btnJoin).performClick();

        Driver.await(() -> "加入成功".equals(LiveDriver.toast()));
        String viewer = Accounts.byMobile("13900006302").accountID;
        assertTrue(LiveRoutes.fans.get(live.accountID).contains(viewer));
        // 100 coins in and 70 left, so the join cost 30.
        assertEquals(70, (int) LiveRoutes.coins.get(viewer));
        View follow = room.requireActivity().findViewById(R.id.ivFollow);
        // Once the viewer is a fan, the follow button is hidden as INVISIBLE, which keeps its
        // layout space.
        Driver.await(() -> follow.getVisibility() == View.INVISIBLE);

        // a fan leaves the group from the anchor's card
        room.requireActivity().findViewById(R.id.anchorAvatar).performClick();
        LiveUserInfoDialog card = LiveDriver.dialog(room.requireActivity(), LiveUserInfoDialog.class);
        card.requireView().findViewById(R.id.tvFollow).performClick();
        LiveDriver.dialog(room.requireActivity(), LiveUnfansDialog.class).requireView().findViewById(R.id.btnConfirm).performClick();
        Driver.await(() -> !LiveRoutes.fans.get(live.accountID).contains(viewer));
    }

    @Test
    public void aShortBalanceOffersARechargeAndTheFollowerMayUnfollow() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006303", 0);
        // 10 coins is below the 30 that the join cost in the first case, so the join is refused.
        JoinFansDialog fans = followAndOpenFans(live, "13900006304", 10);
        fans.requireView().findViewById(R.id.btnJoin).performClick();
        Driver.await(() -> "余额不足".equals(LiveDriver.toast()));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        String viewer = Accounts.byMobile("13900006304").accountID;
        // getOrDefault with an empty set covers an anchor that has no fans entry at all.
        assertFalse(LiveRoutes.fans.getOrDefault(live.accountID, java.util.Set.of()).contains(viewer));
        ShadowDialog.getLatestDialog().dismiss();

        View follow = room.requireActivity().findViewById(R.id.ivFollow);
        follow.performClick();
        JoinFansDialog again = LiveDriver.dialog(room.requireActivity(), JoinFansDialog.class);
        again.requireView().findViewById(R.id.tvUnfollow).performClick();
        Driver.await(() -> "取消关注成功".equals(LiveDriver.toast()));
        assertFalse(LiveRoutes.follows.get(live.accountID).contains(viewer));
        // The tag back at 0 shows the button has returned to its unfollowed state.
        Driver.await(() -> Integer.valueOf(0).equals(follow.getTag()));
    }
}
