/*
 * Tests the member purchase screens against StandIn, with FakeWeChat installed where payment is
 * involved. The pay request the app hands to WeChat is captured as a Bundle, read back into a
 * PayReq, and matched to the server order whose orderId appears in prepayId. The first test covers
 * the coin deduction, the agreement gate, the request signature, a return without paying, and then
 * a server-side payment that grants vip and cannot be repeated. Other tests cover the insurance
 * scope, sheets shown while the screen is re-created, and the welfare list's title and level
 * arrays. The helpers look up child dialogs of the member-types fragment by class, and recompute
 * the WeChat Pay sign.
 */
package org.cyridor.hello.member;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.cargo.FakeWeChat;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.member.model.WechatInfoResp;
import org.cyridor.hello.view.BottomSelectDialog;
import org.cyridor.hello.view.dialog.CommonImageDialog;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.cyridor.host.routes.MemberRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A member type is ordered, paid with WeChat and polled; an order left unpaid stays unpaid,
 * and the membership comes only once WeChat Pay has been paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberHomeActivityTest {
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
    public void aMemberTypeBoughtWithWeChatCountsOncePaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test initialises the application itself before installing fakes or signing in.
        MtApplication.initApp(app);
        FakeWeChat.install(app);
        Accounts.Account me = SignedIn.as("13800000052");
        // 300 coins are put on the account so the pay sheet has a coin balance to offer.
        LiveRoutes.coins.put(me.accountID, 300);

        ActivityController<MemberHomeActivity> controller = Robolectric.buildActivity(MemberHomeActivity.class).setup();
        MemberHomeActivity home = controller.get();
        // The types fragment and its list adapter appear asynchronously, so each is awaited before
        // use.
        SignedIn.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.frameLayout0) != null);
        Fragment types = home.getSupportFragmentManager().findFragmentById(R.id.frameLayout0);
        SignedIn.await(() -> ((RecyclerView) types.getView().findViewById(R.id.rvMember)).getAdapter() != null);
        assertEquals("会员", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());

        types.getView().findViewById(R.id.btnPay).performClick();
        SignedIn.await(() -> payDialog(types) != null && payDialog(types).getView() != null);
        View pay = payDialog(types).getView();
        // Waits until the shown coin balance ends with 300, meaning the balance has loaded, before
        // the deduction box is ticked.
        SignedIn.await(() -> ((TextView) pay.findViewById(R.id.tvLedianRemain)).getText().toString().endsWith("300"));
        pay.findViewById(R.id.cbLedian).performClick();
        // This view holds the amount up to its point, 15., matching the order's payable 1500
        // asserted below at one hundred per unit.
        assertEquals("15.", ((TextView) pay.findViewById(R.id.tvAmount1)).getText().toString());
        // The first pay tap comes before the agreement is ticked and must be refused with the
        // agreement toast.
        pay.findViewById(R.id.rtvPay).performClick();
        assertEquals("请先勾选底部协议", SignedIn.lastToast());
        pay.findViewById(R.id.tvAgreement).performClick();
        pay.findViewById(R.id.rtvPay).performClick();

        Bundle sent = FakeWeChat.nextRequest(app);
        PayReq req = new PayReq();
        req.fromBundle(sent);
        // The order is found by its id appearing inside prepayId. get() throws when no order
        // matches, which fails the test.
        MemberRoutes.Order order = MemberRoutes.orders.values().stream()
                .filter(o -> req.prepayId.contains(o.orderId)).findFirst().get();
        assertEquals(1500, order.payable);
        assertEquals(MemberRoutes.MCH_ID, req.partnerId);
        // The sign recomputed here with the partner key must equal the one the app sent.
        assertEquals(sign(req, MemberRoutes.PARTNER_KEY), req.sign);

        // back from WeChat without paying: the order is still unpaid
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        SignedIn.await(() -> "支付状态错误".equals(SignedIn.lastToast()));
        // Unpaid, the account keeps level none and the order stays unpaid.
        assertEquals("none", me.memberLv);
        assertFalse(order.paid);

        // MemberRoutes.pay returns true on the first payment of an order. Repeating it below
        // returns false.
        assertTrue(MemberRoutes.pay(order.orderId));
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        SignedIn.await(() -> "开通会员成功".equals(SignedIn.lastToast()));
        assertEquals("vip", me.memberLv);
        // vipEndDate is in seconds and must lie beyond now plus 30 days, that is 2,592,000 s.
        assertTrue(me.vipEndDate > System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
        // The 300 coins are spent once the order is paid.
        assertEquals(0, (int) LiveRoutes.coins.get(me.accountID));
        assertFalse(MemberRoutes.pay(order.orderId));
    }

    @Test
    public void anInsuranceTypeIsChosenFromItsCategoryListAndOrdered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        FakeWeChat.install(app);
        Accounts.Account me = SignedIn.as("13800001052");
        // The insurance scope makes the screen show its category list.
        Intent intent = new Intent(app, MemberHomeActivity.class).putExtra("scope", "insurance");
        MemberHomeActivity home = Robolectric.buildActivity(MemberHomeActivity.class, intent).setup().get();
        // Waits until the category list exists and has rows.
        SignedIn.await(() -> home.findViewById(R.id.rv) != null && ((RecyclerView) home.findViewById(R.id.rv)).getChildCount() > 0);
        RecyclerView basic = home.findViewById(R.id.rv);
        // A height above zero shows the list was laid out visibly.
        assertTrue(basic.getHeight() > 0);
        Fragment types = home.getSupportFragmentManager().findFragmentById(R.id.frameLayout0);

        // Tapping the first category opens the benefits dialog as a child of the types fragment.
        basic.getChildAt(0).performClick();
        SignedIn.await(() -> benefits(types) != null && benefits(types).getView() != null);
        benefits(types).getView().findViewById(R.id.btnPay).performClick();
        SignedIn.await(() -> payDialog(types) != null && payDialog(types).getView() != null);
        View pay = payDialog(types).getView();
        pay.findViewById(R.id.tvAgreement).performClick();
        pay.findViewById(R.id.rtvPay).performClick();
        PayReq req = new PayReq();
        req.fromBundle(FakeWeChat.nextRequest(app));
        MemberRoutes.Order order = MemberRoutes.orders.values().stream()
                .filter(o -> req.prepayId.contains(o.orderId)).findFirst().get();
        // The insurance order is payable 3000. It is never paid here, so the order stays unpaid
        // and the level stays none.
        assertEquals(3000, order.payable);
        assertFalse(order.paid);
        assertEquals("none", me.memberLv);
    }

    /** The pay, coupon and level sheets, the members-only notice, the customer service, the paid order's result and a level's picture shown while the screen is re-created close instead of crashing it. */
    @Test
    public void sheetsShownWhileTheScreenIsRecreatedClose() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        SignedIn.as("13800002052");
        ActivityController<MemberHomeActivity> controller = Robolectric.buildActivity(MemberHomeActivity.class).setup();
        MemberHomeActivity home = controller.get();
        SignedIn.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.frameLayout0) != null);
        Fragment types = home.getSupportFragmentManager().findFragmentById(R.id.frameLayout0);
        SignedIn.await(() -> ((RecyclerView) types.getView().findViewById(R.id.rvMember)).getAdapter() != null);
        types.getView().findViewById(R.id.btnPay).performClick();
        SignedIn.await(() -> payDialog(types) != null && payDialog(types).getView() != null);
        // Opens the coupon sheet from the pay dialog. Five more sheets are then shown on the
        // activity, each under its own tag so it can be looked up after recreation.
        payDialog(types).getView().findViewById(R.id.tvInputCoupon).performClick();
        new BottomSelectDialog(List.of()).show(home.getSupportFragmentManager(), "levels");
        new MemberDialog(MemberDialog.TYPE_VOICE).show(home.getSupportFragmentManager(), "member-adv");
        // A WechatInfoResp with an empty RESULT gives the two dialogs a non-null result object.
        WechatInfoResp service = new WechatInfoResp();
        service.RESULT = new WechatInfoResp.RESULT();
        new MemberWechatInfoDialog(service).show(home.getSupportFragmentManager(), "wechat");
        new MemberResultDialog(service).show(home.getSupportFragmentManager(), "paid");
        new CommonImageDialog(R.drawable.level_j_info).show(home.getSupportFragmentManager(), "level");
        // Commits the pending fragment transactions so every sheet is showing before the screen is
        // re-created.
        shadowOf(getMainLooper()).idle();

        controller.recreate();
        shadowOf(getMainLooper()).idle();
        // The re-created screen's types fragment must hold no pay dialog, and none of the tagged
        // sheets may have been restored.
        assertNull(payDialog(controller.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout0)));
        for (String tag : new String[] {"levels", "member-adv", "wechat", "paid", "level"}) {
            // The tag is the assertion message, naming which sheet survived.
            assertNull(tag, controller.get().getSupportFragmentManager().findFragmentByTag(tag));
        }
    }

    /** A welfare list started with fewer titles than levels closes instead of crashing. */
    @Test
    public void aWelfareListWithFewerTitlesThanLevelsCloses() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        Intent intent = welfare(List.of("会员"), List.of("vip", "insurance"));
        // One title against two levels: the screen must already be finishing right after setup.
        assertTrue(Robolectric.buildActivity(MemberWelfareListActivity.class, intent).setup().get().isFinishing());
    }

    /** The welfare list re-created (a turn of the phone) shows its level's items again. */
    @Test
    public void aWelfareListRecreatedShowsItsLevelAgain() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        SignedIn.as("13800003052");
        ActivityController<MemberWelfareListActivity> controller =
                Robolectric.buildActivity(MemberWelfareListActivity.class, welfare(List.of("会员"), List.of("vip"))).setup();
        controller.recreate();
        // After recreation, the single vip level must show exactly one item again.
        SignedIn.await(() -> welfareItems(controller.get()) == 1);
    }

    private static Intent welfare(List<String> titles, List<String> levels) {
        // Builds the welfare list's intent from copies of the two lists, since the string-array
        // extras take ArrayLists.
        return new Intent(RuntimeEnvironment.getApplication(), MemberWelfareListActivity.class)
                .putStringArrayListExtra("titles", new ArrayList<>(titles))
                .putStringArrayListExtra("levels", new ArrayList<>(levels));
    }

    /**
     * Returns the item count of the first welfare fragment that has an adapter. It returns -1
     * while none has one, so the await keeps polling.
     */
    private static int welfareItems(MemberWelfareListActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberWelfareListActivity.MemberWelfareFrag && ((MemberWelfareListActivity.MemberWelfareFrag) f).mAdapter != null) {
                return ((MemberWelfareListActivity.MemberWelfareFrag) f).mAdapter.getCount();
            }
        }
        return -1;
    }

    /**
     * Searches the host's child fragments. It returns null while the benefits dialog is not shown.
     */
    private static MemberBenefitsDialog benefits(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof MemberBenefitsDialog) {
                return (MemberBenefitsDialog) f;
            }
        }
        return null;
    }

    /**
     * Searches the host's child fragments. A null result both keeps the awaits polling and
     * satisfies the assertNull after recreation.
     */
    private static MemberPayDialog payDialog(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof MemberPayDialog) {
                return (MemberPayDialog) f;
            }
        }
        return null;
    }

    /** WeChat Pay's app-payment sign: MD5 of the fields in name order and the key, upper-case hex. */
    private static String sign(PayReq r, String key) throws Exception {
        // The fields are joined as key=value pairs in ascending name order, and the partner key is
        // appended last.
        String text = "appid=" + r.appId + "&noncestr=" + r.nonceStr + "&package=" + r.packageValue
                + "&partnerid=" + r.partnerId + "&prepayid=" + r.prepayId + "&timestamp=" + r.timeStamp + "&key=" + key;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as positive. %032X pads to 32 upper-case hex digits,
        // so leading zeros are kept.
        return String.format("%032X", new BigInteger(1, md5));
    }
}
