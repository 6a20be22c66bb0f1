/*
 * Tests invite codes against StandIn. In the first test the owner, made vip for one hour, types a
 * code into the coupon list's header and saves it, and the server records the owner. A friend then
 * binds the code twice through MemberInputCouponDialog on a bare activity: the first bind succeeds
 * and the second is refused. Paying the friend's vip order then credits the code with one
 * commission and records the friend as its first use. The second test destroys the screen before
 * the bind answers and checks the server still records the referrer.
 */
package org.cyridor.hello.member;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.concurrent.CountDownLatch;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.MemberRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A member makes an invite code; a friend binds it once as referrer, and the code earns. */
@RunWith(RobolectricTestRunner.class)
public class MemberMyCouponActivityTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void anInviteCodeIsMadeBoundOnceAndEarns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        Accounts.Account owner = SignedIn.as("13800000053");
        // The vip level and an end one hour ahead (in seconds) are set directly on the server's
        // account.
        owner.memberLv = "vip";
        owner.vipEndDate = System.currentTimeMillis() / 1000 + 3600;
        // the home screen has loaded the client settings (their coupon texts) before this screen opens
        PersistenceProfile.getInstance().setGlobalSettingResp(NetWrapper.getGlobalSettingNew());

        Intent mine = new Intent(app, MemberMyCouponActivity.class).putExtra("isVip", true);
        MemberMyCouponActivity coupons = Robolectric.buildActivity(MemberMyCouponActivity.class, mine).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.rv);
        SignedIn.await(() -> header(rv) != null);
        ((EditText) header(rv).findViewById(R.id.etCoupon)).setText("KAYOU53");
        header(rv).findViewById(R.id.button).performClick();
        SignedIn.await(() -> "KAYOU53".equals(((TextView) header(rv).findViewById(R.id.tvCouponContent)).getText().toString()));
        // The server's coupon map now gives the code to the owner.
        assertEquals(owner.accountID, MemberRoutes.coupons.get("KAYOU53").owner);

        Accounts.Account friend = SignedIn.as("13900000053");
        // A bare AppCompatActivity is enough to host the dialog through its fragment manager.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        bind(screen, "KAYOU53");
        SignedIn.await(() -> "绑定成功".equals(SignedIn.lastToast()));
        // A second bind with the same code is refused with the already-bound toast.
        bind(screen, "KAYOU53");
        SignedIn.await(() -> "您已绑定过推荐人".equals(SignedIn.lastToast()));

        // The friend's recharge is requested directly. Its msg is JSON that carries the orderId.
        String orderId = com.alibaba.fastjson.JSONObject.parseObject(
                NetWrapper.vipRecharge(1, null, "wx", 0).msg).getString("orderId");
        MemberRoutes.pay(orderId);
        MemberRoutes.Coupon code = MemberRoutes.coupons.get("KAYOU53");
        // One paid order credits exactly one couponCommission.
        assertEquals(MemberRoutes.couponCommission, code.commissionBalance);
        assertEquals(friend.accountID, code.uses.get(0).get("accountID"));
    }

    /** The friend leaves the screen before the bind answers: the code is bound and the app goes on. */
    @Test
    public void theScreenLeftBeforeTheBindAnswers() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        Accounts.Account owner = SignedIn.as("13800000054");
        // The code is put straight into the server's map, skipping its creation screen.
        MemberRoutes.coupons.put("KAYOU54", new MemberRoutes.Coupon("KAYOU54", owner.accountID));
        Accounts.Account friend = SignedIn.as("13900000054");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The latch from Driver.slowNetwork is counted down only after the screen is destroyed, so
        // the bind's answer arrives with no screen left. idleNetwork then lets the outstanding
        // work finish before the server state is checked.
        CountDownLatch slow = Driver.slowNetwork();
        bind(screen.get(), "KAYOU54");
        screen.pause().stop().destroy();
        slow.countDown();
        Driver.idleNetwork();
        // The server must map the friend's account to the code.
        assertEquals("KAYOU54", MemberRoutes.referrers.get(friend.accountID));
    }

    /**
     * Returns the header view, or null until row 0 is bound, which the await relies on.
     */
    private static View header(RecyclerView rv) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Shows the dialog under the tag coupon, waits for its view, types the code and taps bind. It
     * does not wait for the answer; callers await the toast.
     */
    private static void bind(AppCompatActivity screen, String code) throws InterruptedException {
        MemberInputCouponDialog dialog = new MemberInputCouponDialog();
        dialog.show(screen.getSupportFragmentManager(), "coupon");
        SignedIn.await(() -> dialog.getView() != null);
        ((EditText) dialog.getView().findViewById(R.id.etCoupon)).setText(code);
        dialog.getView().findViewById(R.id.btnBind).performClick();
    }
}
