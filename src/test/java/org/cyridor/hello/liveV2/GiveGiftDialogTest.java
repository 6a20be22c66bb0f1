package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.live.dialog.ShowGifDialog;
import org.cyridor.hello.live.model.AwardGiftModel;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A viewer gives the anchor a gift from the coins; without coins the recharge opens. */
@RunWith(RobolectricTestRunner.class)
public class GiveGiftDialogTest {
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

    /** The viewer in the room opens the gift panel and gives the second gift (a coffee, 10 coins). */
    private static GiveGiftDialog give(LiveRoutes.Live live, String viewerMobile, int coins) {
        UserLiveFragment room = LiveDriver.watch(viewerMobile, live);
        // Coins are seeded only after watch returns, keyed by the viewer's account id, so this is
        // the balance the gift panel later reads.
        LiveRoutes.coins.put(Accounts.byMobile(viewerMobile).accountID, coins);
        // the room has cached the gift animations (the stand-in's are no real GIFs) before one is given
        Driver.idleNetwork();
        // the gift button shows whole on the laid-out room screen, with its picture, and answers
        // once the room's gift list has come
        ImageView button = (ImageView) Driver.shown(room.requireView().findViewById(R.id.ivGift));
        Rect seen = new Rect();
        // The visible rect matching the full height means the button is not clipped by the layout;
        // a null drawable would mean its picture never loaded.
        assertTrue(button.getDrawable() != null && button.getGlobalVisibleRect(seen) && seen.height() == button.getHeight());
        // The click is retried inside awaitValue until the dialog shows, since a tap before the
        // gift list has arrived opens nothing.
        GiveGiftDialog gifts = Driver.awaitValue(() -> {
            button.performClick();
            return LiveDriver.shown(room.requireActivity(), GiveGiftDialog.class);
        });
        RecyclerView rv = gifts.requireView().findViewById(R.id.rv);
        // At least two rows must exist, because the row at index 1 is tapped next.
        Driver.await(() -> rv.getChildCount() > 1);
        rv.getChildAt(1).performClick();
        gifts.requireView().findViewById(R.id.tvGive).performClick();
        return gifts;
    }

    @Test
    public void aGiftCostsItsCoinsAndGoesToTheAnchor() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006201", 0);
        GiveGiftDialog gifts = give(live, "13900006202", 100);

        TextView coins = gifts.requireView().findViewById(R.id.tvCoin);
        // 100 coins minus the 10-coin gift: the panel's balance text must come to 90.
        Driver.await(() -> coins.getText().toString().contains("90"));
        // The anchor's stored balance must equal the gift's 10 coins.
        assertEquals(10, (int) LiveRoutes.coins.get(live.accountID));
        Driver.await(() -> live.givers.size() == 1);
    }

    /** The stand-in's gift animations are no real GIFs: the gift's full-screen dialog closes again. */
    @Test
    public void aGiftWhoseAnimationCannotBeReadClosesItsDialog() {
        give(LiveDriver.openRoom("13900006205", 0), "13900006206", 100);
        // Polls until the newest dialog is the full-screen gift animation, then keeps that
        // instance to watch it close.
        Dialog gif = Driver.awaitValue(() -> ShadowDialog.getLatestDialog() instanceof ShowGifDialog ? ShadowDialog.getLatestDialog() : null);
        Driver.await(() -> !gif.isShowing());
    }

    @Test
    public void withoutCoinsTheGiftIsRefusedAndARechargeCreditsThePaidPackage() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006203", 0);
        give(live, "13900006204", 0);
        Driver.await(() -> "余额不足".equals(LiveDriver.toast()));
        // The recharge dialog is recognised only by having a btn_submit view.
        Dialog recharge = Driver.awaitValue(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null ? ShadowDialog.getLatestDialog() : null);
        String viewer = Accounts.byMobile("13900006204").accountID;
        assertEquals(0, (int) LiveRoutes.coins.getOrDefault(viewer, 0));
        RecyclerView packages = recharge.findViewById(R.id.recyclerview);
        Driver.await(() -> packages.getChildCount() == 3);
        RadioButton wx = recharge.findViewById(R.id.btn_wx);
        RadioButton zfb = recharge.findViewById(R.id.btn_zfb);
        assertTrue(packages.getHeight() > 0 && wx.getHeight() > 0 && zfb.getWidth() > 0 && zfb.getHeight() > 0 && wx.isChecked());
        // Tapping the second payment method only shows a not-available toast; the first method
        // stays checked.
        zfb.performClick();
        assertEquals("暂未开通", LiveDriver.toast());
        assertTrue(wx.isChecked());

        packages.getChildAt(1).performClick();
        recharge.findViewById(R.id.btn_submit).performClick();
        String order = Driver.awaitValue(() -> LiveRoutes.orders.entrySet().stream()
                .filter(e -> viewer.equals(e.getValue().get("accountID"))).map(e -> e.getKey()).findFirst().orElse(null));
        assertTrue(LiveRoutes.payOrder(order));
        recharge.findViewById(R.id.ll_refresh_balance).performClick();
        TextView balance = recharge.findViewById(R.id.tv_balance);
        // From a balance of 0, paying the second package must leave the balance reading 300.
        Driver.await(() -> balance.getText().toString().equals("余额：300"));
    }

    /** The third tab (会员) shows the member gifts (type 4), not the fans club's (type 3) again. */
    @Test
    public void theMemberTabShowsTheMemberGifts() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The second argument is the gift type: 3 for the fans club and 4 for members, as the
        // case's comment names them.
        AwardGiftModel fans = new AwardGiftModel(2, 3, "灯牌", "", "", null, 10, 0, 0);
        AwardGiftModel member = new AwardGiftModel(3, 4, "会员卡", "", "", null, 10, 0, 0);
        GiveGiftDialog gifts = new GiveGiftDialog(List.of(fans, member), "1");
        gifts.show(screen.getSupportFragmentManager(), "gift");
        Driver.idleNetwork();
        gifts.requireView().findViewById(R.id.tvMember).performClick();
        RecyclerView rv = gifts.requireView().findViewById(R.id.rv);
        // After the member tab is tapped, the adapter may hold only the type-4 gift.
        assertEquals(List.of(member), ((BaseRecyclerAdapter<?>) rv.getAdapter()).getAll());
    }
}
