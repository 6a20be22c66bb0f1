/*
 * Checks that a text pushed by the anchor pops up in the viewer's room and closes by itself, and
 * that the anchor's text and vote sheets close when the screen is re-created. The push goes
 * through NetWrapper.sendImage run as the anchor. The viewer's side is read back through
 * LiveDriver.dialog and LiveDriver.shown.
 */
package org.cyridor.hello.liveV2.image_text;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.liveV2.LiveDriver;
import org.cyridor.hello.liveV2.UserLiveFragment;
import org.cyridor.hello.liveV2.vote.LiveVotePreviewDialog;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A text the anchor pushes shows in the viewer's room until its hold time ends. */
@RunWith(RobolectricTestRunner.class)
public class LiveReceiveImageDialogTest {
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
    public void thePushedTextShowsForItsHoldTime() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900007001", 0);
        UserLiveFragment room = LiveDriver.watch("13900007002", live);
        // An empty image, the text, and 5 as the hold time; an ERRORCODE of "0" means the push was
        // accepted.
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.sendImage(live.liveID, "", "前方五百米施工", 5)).ERRORCODE);

        // The dialog comes up from the push alone, with no click in the room.
        LiveReceiveImageDialog shown = LiveDriver.dialog(room.requireActivity(), LiveReceiveImageDialog.class);
        assertEquals("前方五百米施工", ((TextView) shown.requireView().findViewById(R.id.tvText)).getText().toString());
        // Passes once the dialog is no longer shown, after its hold time has run out.
        Driver.await(() -> LiveDriver.shown(room.requireActivity(), LiveReceiveImageDialog.class) == null);
    }

    /** The anchor's text and vote sheets open while the screen is re-created close, as their room is gone, and the app goes on. */
    @Test
    public void theAnchorsSheetsCloseWhenTheScreenIsRecreated() {
        // The dialogs are built with the id "1" and null for their second argument, and none is
        // first opened from a room.
        Driver.recreateClosesAll(List.of(
                new LiveVotePreviewDialog("1", null),
                new LiveSendImageDialog("1"),
                new LiveSendImagePreviewDialog("1")));
    }
}
