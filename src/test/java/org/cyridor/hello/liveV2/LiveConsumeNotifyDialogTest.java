package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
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

/** A paid room is confirmed before entering and its service fee is paid on leaving. */
@RunWith(RobolectricTestRunner.class)
public class LiveConsumeNotifyDialogTest {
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

    /** The viewer confirms the fee, watches, leaves and pays the bill of the time spent. */
    private static LiveConsumeNotifyDialog watchAndLeave(String viewerMobile, LiveRoutes.Live live, int coins) {
        Accounts.Account viewer = LiveDriver.signIn(viewerMobile);
        LiveRoutes.coins.put(viewer.accountID, coins);
        UserLivesActivity screen = Driver.open(UserLivesActivity.class, null);
        // Entering needs the fee confirmed first; the wait below proves the viewer has actually
        // joined.
        LiveDriver.dialog(screen, PreLivesDialog.class).requireView().findViewById(R.id.btnConfirm).performClick();
        Driver.await(() -> live.viewers.contains(viewer.accountID));
        // The back press opens the leave confirmation rather than closing the screen directly.
        screen.onBackPressed();
        LiveDriver.dialog(screen, LiveLeaveRoomDialog.class).requireView().findViewById(R.id.btnConfirm).performClick();
        LiveConsumeNotifyDialog bill = LiveDriver.dialog(screen, LiveConsumeNotifyDialog.class);
        // The bill arrives after leaving, so callers always get a dialog whose bill is already
        // set.
        Driver.await(() -> bill.getLiveBill() != null);
        return bill;
    }

    @Test
    public void leavingAPaidRoomPaysItsBillAndKeepsTheAutoDeductionChoice() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006101", 2);
        LiveConsumeNotifyDialog bill = watchAndLeave("13900006102", live, 100);
        String viewer = Accounts.byMobile("13900006102").accountID;
        assertTrue(live.viewers.isEmpty());
        bill.requireView().findViewById(R.id.tvAutoDeduction).performClick();
        bill.requireView().findViewById(R.id.btnConfirm).performClick();

        assertEquals("支付成功", SignedIn.lastToast());
        // A fee of 2 taken from 100 coins leaves 98; payStatus 1 marks the bill as paid.
        assertEquals(98, (int) LiveRoutes.coins.get(viewer));
        assertEquals(1, LiveRoutes.bills.stream().filter(b -> b.accountID.equals(viewer)).findFirst().orElseThrow().payStatus);
        assertTrue(LiveRoutes.autoPay.get(viewer));
        // After paying, the dialog's activity is finishing, so the viewer leaves the room screen.
        assertTrue(bill.requireActivity().isFinishing());
    }

    @Test
    public void autoDeductionTurnedOffAndOnAgainIsKeptOn() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006105", 2);
        LiveConsumeNotifyDialog bill = watchAndLeave("13900006106", live, 100);
        // Three taps end in the same state as one tap, so auto-pay must again be stored as on.
        for (int i = 0; i < 3; i++) {
            bill.requireView().findViewById(R.id.tvAutoDeduction).performClick();
        }
        bill.requireView().findViewById(R.id.btnConfirm).performClick();

        assertTrue(LiveRoutes.autoPay.get(Accounts.byMobile("13900006106").accountID));
    }

    @Test
    public void aShortBalanceLeavesTheBillUnpaidAndOffersARecharge() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006103", 5);
        LiveConsumeNotifyDialog bill = watchAndLeave("13900006104", live, 1);
        bill.requireView().findViewById(R.id.btnConfirm).performClick();

        assertEquals("余额不足", SignedIn.lastToast());
        String viewer = Accounts.byMobile("13900006104").accountID;
        // 1 coin is short of the fee of 5. The balance stays 1, payStatus stays 0 (unpaid), and
        // the bill dialog stays added.
        assertEquals(1, (int) LiveRoutes.coins.get(viewer));
        assertEquals(0, LiveRoutes.bills.stream().filter(b -> b.accountID.equals(viewer)).findFirst().orElseThrow().payStatus);
        assertTrue(bill.isAdded());
    }

    /** The leave sheet shown while its screen is re-created closes, as its callback is gone, and the app goes on. */
    @Test
    public void theLeaveSheetClosesWhenTheScreenIsRecreated() {
        Driver.recreateClosesAll(List.of(new LiveLeaveRoomDialog(leave -> { })));
    }
}
