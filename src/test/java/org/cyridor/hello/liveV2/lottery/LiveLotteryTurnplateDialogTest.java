/*
 * Checks that the room's turntable entry does nothing until its cycle has run, and that it then
 * draws a prize set by the server. Time is moved on through Robolectric's main looper rather than
 * waited out. The result is read from the toast and from LiveRoutes.coins.
 */
package org.cyridor.hello.liveV2.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.liveV2.LiveDriver;
import org.cyridor.hello.liveV2.UserLiveFragment;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After ten minutes in the room the turntable turns to the prize the server gave. */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryTurnplateDialogTest {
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
    public void theTurntableOpensOnlyAfterItsCycleAndShowsTheServersPrize() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900007201", 0);
        UserLiveFragment room = LiveDriver.watch("13900007202", live);
        View turntable = room.requireView().findViewById(R.id.cpTurnplate);
        turntable.performClick();
        // A click before the cycle has run opens no dialog.
        assertNull(LiveDriver.shown(room.requireActivity(), LiveLotteryTurnplateDialog.class));

        TextView countdown = room.requireView().findViewById(R.id.tvTurnplate);
        Driver.await(() -> {
            // Each poll moves the main looper's clock on by 30 seconds, so the countdown reaches
            // "点击抽奖" without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            return "点击抽奖".equals(countdown.getText().toString());
        });
        // Clicking once the countdown has ended opens the turntable dialog.
        turntable.performClick();
        LiveDriver.dialog(room.requireActivity(), LiveLotteryTurnplateDialog.class);
        Driver.await(() -> LiveDriver.toast().startsWith("恭喜") || LiveDriver.toast().startsWith("很遗憾"));
        // The coins the server gave the viewer, or 0 when nothing was won; 5 would expect "恭喜您赢得了
        // 5乐点", while 0 expects the "很遗憾" message.
        int won = LiveRoutes.coins.getOrDefault(Accounts.byMobile("13900007202").accountID, 0);
        assertEquals(won > 0 ? "恭喜您赢得了 " + won + "乐点" : "很遗憾，您未能中奖", LiveDriver.toast());
    }
}
