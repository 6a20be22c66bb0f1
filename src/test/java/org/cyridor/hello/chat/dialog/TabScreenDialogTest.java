/*
 * Pushes tableScreen messages through the chat LineServer to a signed-in driver on the user chat
 * screen and checks the TabScreenDialog they raise. Driver signs in, opens the screen and polls
 * for the dialog; each test uses its own number and is signed out afterwards. The tests cover the
 * close countdown driven by holdTime and a transparent background when no colour is sent. They
 * also cover a tap on the image that must put IMEI and IMSI into the page URL, which is read back
 * from QNManager.
 */
package org.cyridor.hello.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.yun.channel.QNManager;

import java.time.Duration;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A table-screen push shows over the current screen, counts down, then may be closed. */
@RunWith(RobolectricTestRunner.class)
public class TabScreenDialogTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    /**
     * Signs out after every test, so each sign-in starts without a previous session.
     */
    @After
    public void signOut() {
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void aPushedTableScreenCountsDownAndCloses() {
        String me = Driver.signIn("13900000801").accountID;
        Driver.open(UserChatActivity.class, null);

        // holdTime 3 sets the countdown and allowClose true lets the dialog be closed once it
        // ends; width and height are given here but left out in the second test.
        LineServer.chat.push(me, "{\"opt\":\"group_msg\",\"fromUser\":\"system\",\"toUser\":\"" + me + "\",\"msgType\":\"tableScreen\","
                + "\"msgObj\":{\"imgURL\":\"https://img.vendor.example/ad/1.jpg\",\"width\":300,\"height\":400,"
                + "\"allowClose\":true,\"holdTime\":3,\"msgText\":\"前方施工，请减速慢行\"}}");
        // Polls until the newest dialog is a TabScreenDialog, returning null meanwhile.
        Dialog dialog = Driver.awaitValue(() -> ShadowDialog.getLatestDialog() instanceof TabScreenDialog ? ShadowDialog.getLatestDialog() : null);
        TextView count = dialog.findViewById(R.id.ad_close_tv);
        View close = dialog.findViewById(R.id.ad_close_civ);
        // Before any tick, the label shows holdTime as "3 s".
        assertEquals("3 s", count.getText().toString());
        close.performClick();
        // While the countdown runs, a click on the close control must not dismiss the dialog.
        assertEquals(true, dialog.isShowing());

        // each redraw moves the test clock on by a frame, so the last tick may come a little after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Once the countdown is over, the close control is visible and the next click dismisses
        // the dialog.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFullScreenPushWithoutAColourShowsOnAClearBackground() {
        String me = Driver.signIn("13900000802").accountID;
        Driver.open(UserChatActivity.class, null);

        LineServer.chat.push(me, "{\"opt\":\"group_msg\",\"fromUser\":\"system\",\"toUser\":\"" + me + "\",\"msgType\":\"tableScreen\","
                + "\"msgObj\":{\"imgURL\":\"https://img.vendor.example/ad/1.jpg\",\"allowClose\":true,\"holdTime\":3,\"msgText\":\"前方施工，请减速慢行\"}}");
        Dialog dialog = Driver.awaitValue(() -> ShadowDialog.getLatestDialog() instanceof TabScreenDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(dialog.isShowing());
        // The cast requires the background to be a ColorDrawable; TRANSPARENT means no colour is
        // painted behind the image.
        ColorDrawable background = (ColorDrawable) dialog.findViewById(R.id.table_screen_layout_main).getBackground();
        assertEquals(Color.TRANSPARENT, background.getColor());
    }

    /** A push whose page asks for the device's identifiers opens it with the IMEI and the IMSI each in its place. */
    @Test
    public void aDevicePushOpensItsPageWithTheImsi() {
        String me = Driver.signIn("13900000803").accountID;
        Driver.open(UserChatActivity.class, null);
        MtDeviceInfoUtil device = MtDeviceInfoUtil.getInstance();
        String imei = device.getImei();
        String imsi = device.getImsi();
        device.initDevice("860000000000001", "460001234567890");
        try {
            LineServer.chat.push(me, "{\"opt\":\"group_msg\",\"fromUser\":\"system\",\"toUser\":\"" + me + "\",\"msgType\":\"tableScreen\","
                    + "\"msgObj\":{\"imgURL\":\"https://img.vendor.example/ad/1.jpg\",\"allowClose\":true,\"holdTime\":3,"
                    + "\"dn\":\"https://web.example/survey\",\"op\":\"device\"}}");
            Dialog dialog = Driver.awaitValue(() -> ShadowDialog.getLatestDialog() instanceof TabScreenDialog ? ShadowDialog.getLatestDialog() : null);
            // Tapping the image opens the page named by dn, with the fields that op asks for.
            dialog.findViewById(R.id.ad_main_iv).performClick();
            // After the tap, the page URL is read from QNManager's base URL.
            String url = QNManager.getInstance().getBaseUrl();
            assertTrue(url, url.contains("&imei=860000000000001&imsi=460001234567890&"));
        } finally {
            // Restored in finally, so later tests see the device's earlier identifiers even if the
            // assertion fails.
            device.initDevice(imei, imsi);
        }
    }
}
