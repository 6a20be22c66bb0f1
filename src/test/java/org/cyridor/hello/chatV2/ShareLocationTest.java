package org.cyridor.hello.chatV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.cyridor.library.yun.channel.ChannelManager;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.cyridor.host.routes.SessionRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** While the driver shares the position, the heartbeat names the channel; turning it off stops that. */
@RunWith(RobolectricTestRunner.class)
public class ShareLocationTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
        // This is static state shared with every class that runs later in the same process, which
        // is why stop restores it.
        SessionRoutes.heart = 1;
    }

    @After
    public void signOut() {
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        SessionRoutes.heart = 30;
        standIn.close();
    }

    @Test
    public void theMoreSheetTurnsSharingOff() {
        String me = Driver.signIn("13900001201").accountID;
        UserChatActivity chat = Driver.open(UserChatActivity.class, null);
        await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));
        // The waits below read this list as the line server adds beats for this account.
        List<String> beats = LineServer.chat.online(me).heartbeats;
        // Seeing the lobby's gID first proves sharing was on, so the final check cannot pass just
        // because it never was.
        await(() -> beats.stream().anyMatch(b -> b.contains("\"gID\":\"" + ChannelRoutes.LOBBY_ID + "\"")));

        chat.findViewById(R.id.ivMore).performClick();
        DialogFragment more = UserChatSearchDialogTest.dialog(chat, "chat-more");
        more.requireView().findViewById(R.id.ivMoreShareLocation).performClick();
        // The confirmation is a plain Dialog, not a fragment, so it is found through Robolectric's
        // latest-dialog shadow and accepted only once it is showing and has the confirm button.
        Dialog ask = Driver.awaitValue(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.noti_confirm) != null ? d : null;
        });
        ask.findViewById(R.id.noti_confirm).performClick();
        // The host keeps the share flag per account and channel under "account/channel"; FALSE
        // there means the switch-off request has landed.
        await(() -> Boolean.FALSE.equals(ChannelRoutes.shareGps.get(me + "/" + ChannelRoutes.LOBBY_ID)));

        // Beats already in flight may still name the channel, so the test waits for at least two
        // newer ones (with before at 3, until the size reaches 5) and checks only the newest.
        int before = beats.size();
        await(() -> beats.size() > before + 1);
        assertEquals(false, beats.get(beats.size() - 1).contains("gID"));
    }
}
