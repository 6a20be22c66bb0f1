/*
 * Follows a viewer into an open room and out of one that has ended. The first test waits for the
 * stream to play, sends a welcome as the anchor through LiveDriver.asAnchor and reads the room's
 * chat until the line shows; says lays the chat out by hand so its rows exist to be read. The
 * second test ends the room as the anchor and follows the end dialog's button to the other open
 * room.
 */
package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;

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

/** A viewer opens the companion screen and watches the newest open room. */
@RunWith(RobolectricTestRunner.class)
public class UserLivesActivityTest {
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
    public void theViewerEntersTheOpenRoomAndItsStreamPlays() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006001", 0);
        UserLiveFragment room = LiveDriver.watch("13900006002", live);
        Driver.await(() -> StreamerWrapper.getInstance().getStreamer().isPlaying());
        // The watcher is the only viewer, so the room's list holds one.
        assertEquals(1, live.viewers.size());

        // the anchor greets the viewer, who sees it in the room's chat; a viewer greets too (the remote's key)
        String viewer = Accounts.byMobile("13900006002").accountID;
        // asAnchor runs the call as the room's anchor, and "0" is the success code.
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.sendWelcome(live.liveID, viewer)).code);
        RecyclerView chat = room.requireView().findViewById(R.id.chatRV);
        // Anchor 6001 welcomes viewer 6002, so the chat line should end with both display names.
        Driver.await(() -> says(chat, "用户6001 欢迎 用户6002 上线了"));
        assertEquals("0", NetWrapper.sendWelcome(live.liveID, live.accountID).code);
    }

    /** Whether a line of the chat, laid out, ends with the text. */
    private static boolean says(RecyclerView chat, String text) {
        // Measuring at exactly 1080 wide and at most 1920 high, then laying out, makes the
        // RecyclerView attach its rows; without it getChildCount stays 0 and no line could be
        // found.
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        chat.layout(0, 0, 1080, 1920);
        // Only attached rows are checked, so a line pushed below the 1920 height is not seen.
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView line = chat.getChildAt(i).findViewById(R.id.recycle_content);
            // Rows without a recycle_content view are skipped by the null check.
            if (line != null && line.getText().toString().endsWith(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void whenTheAnchorEndsTheLiveTheViewerMovesToAnotherRoom() {
        // "other" is opened first and "live" second; once live ends, other is the only room still
        // open for the viewer to move to.
        LiveRoutes.Live other = LiveDriver.openRoom("13900006003", 0);
        LiveRoutes.Live live = LiveDriver.openRoom("13900006004", 0);
        UserLiveFragment room = LiveDriver.watch("13900006005", live);
        // Closing as the anchor reaches the watching viewer, whose screen then shows
        // AnchorExitDialog.
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.closeLive(live.liveID)).code);

        AnchorExitDialog ended = LiveDriver.dialog(room.requireActivity(), AnchorExitDialog.class);
        ended.requireView().findViewById(R.id.btnGo).performClick();
        String viewer = Accounts.byMobile("13900006005").accountID;
        // The same two-sided check as in the search test: the other room's viewer list and the
        // app's current channel.
        Driver.await(() -> other.viewers.contains(viewer) && other.liveChannel.equals(ChannelManager.getInstance().getCurrGid()));
    }
}
