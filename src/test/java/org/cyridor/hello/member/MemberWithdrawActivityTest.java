/*
 * Tests commission withdrawal against StandIn. A code owned by the signed-in member holds a 1500
 * balance. The screen shows three tiers and 15.0 available. A tier larger than the balance is
 * refused, and with no WeChat openId the bind-WeChat screen is opened. With an openId set, the
 * withdrawal succeeds and leaves 500, below the minimum tier. The history screen then totals 10.0
 * for the current year, and a second test checks that its year sheet is not restored after
 * recreation.
 */
package org.cyridor.hello.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.Calendar;

import org.cyridor.hello.BindWechatActivity;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Commission is withdrawn in a tier no larger than the balance, to a bound WeChat account;
 * below the smallest tier nothing can be withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberWithdrawActivityTest {
    /**
     * The toast shown when the chosen tier exceeds the available balance.
     */
    private static final String PICK = "请选一个提现金额，如果您的可提现金额小于最低档，将无法提现";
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
    public void commissionIsWithdrawnInTiersToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        Accounts.Account me = SignedIn.as("13800000054");
        MemberRoutes.Coupon code = new MemberRoutes.Coupon("TIER54", me.accountID);
        // A balance of 1500 at one hundred per unit shows as 15.0. Withdrawing the first tier
        // leaves 500, that is 5.0, so the tier is 1000.
        code.commissionBalance = 1500;
        code.commissionTotalBalance = 1500;
        MemberRoutes.coupons.put(code.code, code);

        MemberWithdrawActivity screen = Robolectric.buildActivity(MemberWithdrawActivity.class).setup().get();
        GridView tiers = screen.findViewById(R.id.gridView);
        TextView available = screen.findViewById(R.id.tvAvailable);
        SignedIn.await(() -> tiers.getAdapter().getCount() == 3);
        assertEquals("可提现金额: 15.0元", available.getText().toString());

        // Picks the tier at position 1 without a view. It is refused with PICK, so it exceeds the
        // 1500 balance.
        tiers.performItemClick(null, 1, 0);
        screen.findViewById(R.id.btnWithdraw).performClick();
        assertEquals(PICK, SignedIn.lastToast());

        tiers.performItemClick(null, 0, 0);
        screen.findViewById(R.id.btnWithdraw).performClick();
        // With no WeChat openId on the account, the screen toasts and starts BindWechatActivity.
        SignedIn.await(() -> "请先绑定微信".equals(SignedIn.lastToast()));
        assertEquals(BindWechatActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The openId is set directly on the account, and the same tier tapped again succeeds.
        me.wxOpenId = "wx-open-54";
        screen.findViewById(R.id.btnWithdraw).performClick();
        SignedIn.await(() -> "可提现金额: 5.0元".equals(available.getText().toString()));
        // 1500 − 1000 = 500 is left.
        assertEquals(500, code.commissionBalance);

        // Withdrawing the remaining 500 directly is refused as below the minimum.
        assertEquals("低于最低提现金额", NetWrapper.withdraw(500).MESSAGE);

        MemberWithdrawHistoryActivity history = Robolectric.buildActivity(MemberWithdrawHistoryActivity.class).setup().get();
        // the screen's own total, found before the list's rows that hold views of the same id
        TextView year = history.findViewById(R.id.tvTotal);
        // The year's total, 10.0, is the 1000 withdrawn.
        SignedIn.await(() -> "共计:10.0".equals(year.getText().toString()));
        // The year label defaults to the current calendar year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                ((TextView) history.findViewById(R.id.tvYear)).getText().toString());
    }

    /** The year sheet shown while the history screen is re-created closes instead of crashing it. */
    @Test
    public void theYearSheetClosesWhenTheScreenIsRecreated() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        SignedIn.as("13800001054");
        ActivityController<MemberWithdrawHistoryActivity> history = Robolectric.buildActivity(MemberWithdrawHistoryActivity.class).setup();
        // Tapping the year row shows the sheet under the tag year.
        history.get().findViewById(R.id.llYear).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        history.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // After recreation the year sheet must not have been restored.
        assertNull(history.get().getSupportFragmentManager().findFragmentByTag("year"));
    }
}
