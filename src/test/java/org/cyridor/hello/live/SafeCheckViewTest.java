/*
 * A Robolectric test of the safety check-in: an anchor screen on a room from leftOpen, plus a
 * second client joined to that room's channel as a viewer. The anchor sends a check-in, and the
 * viewer receives it as a checkSign message. A repeat send is refused with only one check stored.
 * The viewer's answer is then sent under its own session, and the anchor's history tab shows one
 * check with one named answer. close() idles the network, destroys the anchor screen and closes
 * the room, using the screen and open fields the test assigns.
 */
package org.cyridor.hello.live;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.google.gson.JsonObject;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.live.model.StartLiveModel;
import org.cyridor.hello.view.taglayout.TagFlowLayout;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The anchor calls a safety check-in; the viewers get it on the chat line, answer, and the anchor sees who did. */
@RunWith(RobolectricTestRunner.class)
public class SafeCheckViewTest {
    private static StandIn standIn;
    /**
     * Assigned by the test so that close() can destroy it.
     */
    private ActivityController<LiveAnchorHomeActivity> screen;
    /**
     * The room the test opens; close() closes it by its liveID after each test.
     */
    private StartLiveModel open;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @After
    public void close() throws Exception {
        Driver.idleNetwork();
        screen.pause().stop().destroy();
        NetWrapper.closeLive(open.getLiveID());
    }

    /** The viewer's app reports the check-in (LiveSafeDialog's request) under the viewer's own session. */
    private static void answer(Accounts.Account viewer, String liveID, String checkID) {
        MtNetUtil net = MtNetUtil.getInstance();
        // Keeps the anchor's account id, token code and access token so that the finally block can
        // restore them after the viewer's request.
        String[] anchor = {net.getAccountID(), net.getTokenCode(), net.getAccessToken()};
        // A fresh token is stored on the viewer's account before it is installed as the current
        // session.
        viewer.tokenCode = Accounts.token();
        net.setAccountID(viewer.accountID);
        net.setTokenCode(viewer.tokenCode);
        try {
            // A reply code of "0" is what the test expects for an accepted answer.
            assertEquals("0", NetWrapper.reportLiveSafeCheck(liveID, checkID, 1, 30.5, 114.3, 60, 90, 20, "京港澳高速").code);
        } finally {
            net.setAccountID(anchor[0]);
            net.setTokenCode(anchor[1]);
            net.setAccessToken(anchor[2]);
        }
    }

    @Test
    public void theAnchorCallsACheckInOnceAMinuteAndSeesWhoAnswered() throws Exception {
        AnchorAuthActivityTest.anchor(1);
        LiveOpenReadyActivityTest.grant();
        open = LiveOpenReadyActivityTest.leftOpen();
        screen = LiveAnchorHomeActivityTest.anchorScreen(open);
        LiveAnchorHomeActivity anchor = screen.get();
        // The viewer's phone number ends in four random digits from 1000 to 8999; for example, 0.5
        // gives 1000 + 4000 = 5000 and the number 13900005000. Try-with-resources closes the
        // viewer when the test ends.
        try (Driver.Other viewer = new Driver.Other("1390000" + (1000 + (int) (Math.random() * 8000)), open.getLiveChannel())) {
            LiveAnchorHomeActivityTest.tool(anchor, "1");
            LiveSafeCheckItemOneFragment call = LiveAnchorHomeActivityTest.shown(anchor, LiveSafeCheckItemOneFragment.class);
            call.getView().findViewById(R.id.btn_submit).performClick();
            SignedIn.await(() -> "发送成功".equals(SignedIn.lastToast()));
            // msgObj holds the check-in fields, and its checkSignID is what the viewer's answer
            // must refer to.
            JsonObject sign = viewer.next("checkSign").getAsJsonObject("msgObj");
            assertEquals(30, sign.get("holdTime").getAsInt());
            // what the viewer's LiveSafeDialog shows as it comes
            assertEquals("请在30秒内点到", sign.get("checkTip").getAsString());
            // A click right after the first one must be refused, and the route must still hold a
            // single check.
            call.getView().findViewById(R.id.btn_submit).performClick();
            assertEquals("60秒内不能重复发起点到", SignedIn.lastToast());
            assertEquals(1, LiveRoutes.lives.get(open.getLiveID()).checks.size());

            answer(viewer.account, open.getLiveID(), sign.get("checkSignID").getAsString());
            LiveSafeCheckItemTwoFragment history = LiveAnchorHomeActivityTest.shown(anchor, LiveSafeCheckItemTwoFragment.class);
            // Refreshing by hand reloads the history, which now includes the viewer's answer.
            history.onRefresh();
            TagFlowLayout checks = history.getView().findViewById(R.id.tag_flow);
            SignedIn.await(() -> checks.getChildCount() == 1);
            // The first tag shows an answer count of one.
            assertEquals("1", ((TextView) checks.getChildAt(0).findViewById(R.id.tv_safety_count)).getText().toString());
            // Opening the check fills the list below with one row per answer, showing its status
            // and the viewer's nickname.
            checks.getChildAt(0).performClick();
            RecyclerView who = history.getView().findViewById(R.id.recyclerview);
            SignedIn.await(() -> who.getAdapter().getItemCount() == 1);
            TextView status = LiveAnchorHomeActivityTest.row(who, 0).findViewById(R.id.tv_status);
            assertEquals("安全点到", status.getText().toString());
            assertEquals(viewer.account.nickName, ((TextView) LiveAnchorHomeActivityTest.row(who, 0).findViewById(R.id.tv_name)).getText().toString());
        }
    }
}
