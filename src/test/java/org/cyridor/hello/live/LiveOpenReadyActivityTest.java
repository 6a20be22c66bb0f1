/*
 * Robolectric tests that walk an approved anchor through opening a live room against a StandIn
 * server shared by the whole class, checking what the server's LiveRoutes recorded after each
 * step. Each test signs in an anchor and opens screens either directly or from the home drawer. It
 * follows the intents those screens start and asserts on the room stored under the intent's
 * liveID. Every controller a test creates goes into screens, and close() tears them down newest
 * first between two network idles. The static helpers grant, next, streaming and leftOpen are
 * package-private so that SafeCheckViewTest reuses them.
 */
package org.cyridor.hello.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.cropper.cutter.CutterEditActivity;
import org.cyridor.hello.home.HomeActivity;
import org.cyridor.hello.live.model.StartLiveModel;
import org.cyridor.hello.liveV2.LiveCreateRoomDialog;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** An approved anchor opens a room from the drawer, pushes the stream and ends the live. */
@RunWith(RobolectricTestRunner.class)
public class LiveOpenReadyActivityTest {
    /**
     * Started once before the first test and closed after the last, so rooms kept in the static
     * LiveRoutes maps outlive a single test unless a test closes them itself.
     */
    private static StandIn standIn;
    /**
     * Controllers in the order a test created them, including ones built elsewhere such as the
     * home screen from tapAnchorEntry, kept so that close() can tear them down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @After
    public void close() throws Exception {
        Driver.idleNetwork();
        // Walks backwards so a screen is destroyed before the screen that started it, and only
        // drives controllers whose activity is not destroyed yet.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        Driver.idleNetwork();
    }

    static void grant() {
        // Granting these on the shadow application lets the screens' permission checks pass
        // without any prompt being answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The next start of that screen, past the pickers started before it. */
    static Intent next(Activity from, Class<?> type) throws Exception {
        // A one-element array lets the lambda store the intent it last pulled, because a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call consumes one started intent, so intents with no
        // component or another class are dropped until one for the wanted class appears.
        SignedIn.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** The push stand-in starts streaming a second after READY, on the push thread. */
    static void streaming(LiveAnchorHomeActivity anchor) throws Exception {
        SignedIn.await(() -> {
            // Every check moves the main looper's clock forward 200 ms, so delayed posts on the
            // main thread can run while the flag is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return anchor.isStreaming();
        });
    }

    /** The anchor picks a cover (gallery, then the cropper), the first topic and a title. */
    private static void fill(LiveOpenReadyActivity ready) throws Exception {
        ready.findViewById(R.id.rl_select_cover).performClick();
        // Idling runs the work posted by the click before the gallery request is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(ready).getNextStartedActivityForResult().intent;
        File photo = new File(ready.getCacheDir(), "cover.jpg");
        // A real 10×10 JPEG is written to the cache directory, so the gallery result points at a
        // file that exists.
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Answering the gallery request is what starts the cropper request read on the next line.
        shadowOf(ready).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(ready).getNextStartedActivityForResult().intent;
        assertEquals(CutterEditActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(ready).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));

        ((org.cyridor.hello.view.taglayout.TagFlowLayout) ready.findViewById(R.id.tag_flow)).getChildAt(0).performClick();
        ((EditText) ready.findViewById(R.id.ed_live_title)).setText("夜路陪伴");
    }

    /** A room left open by an earlier session of the anchor, as LiveUtil.startLive opens it. */
    static StartLiveModel leftOpen() {
        // Opens the room through the network wrapper under the anchor's current session and parses
        // the reply's msg into the model that the tests compare intents against.
        return GsonUtils.gsonToBean(NetWrapper.getLiveStream("昨夜陪伴", 1, "cover", null, "路况", true, "0,0", 0, 0, "", null, null, 0).msg,
                StartLiveModel.class);
    }

    @Test
    public void anUnfinishedLiveIsReconnectedOrClosedForANewOne() throws Exception {
        // A reconnect must carry the old room's liveID and channelID and leave it living, while a
        // decline must close it and open the preparation screen.
        AnchorAuthActivityTest.anchor(1);
        grant();
        StartLiveModel open = leftOpen();
        ActivityController<HomeActivity> home = AnchorAuthActivityTest.tapAnchorEntry();
        // Registered so close() tears the home screen down as well.
        screens.add(home);
        unfinishedLiveDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent live = next(home.get(), LiveAnchorHomeActivity.class);
        assertEquals(open.getLiveID(), live.getStringExtra("liveID"));
        assertEquals(open.getLiveChannel(), live.getStringExtra("channelID"));
        assertTrue(home.get().isFinishing());
        assertTrue(LiveRoutes.lives.get(open.getLiveID()).living);

        // the next time the anchor declines: the live is closed and a new one is prepared
        ActivityController<HomeActivity> again = AnchorAuthActivityTest.tapAnchorEntry();
        screens.add(again);
        unfinishedLiveDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(again.get(), LiveOpenReadyActivity.class);
        assertFalse(LiveRoutes.lives.get(open.getLiveID()).living);
    }

    /**
     * Fails early if the newest showing dialog is not the unfinished-live prompt, checked by its
     * title text.
     */
    private static AlertDialog unfinishedLiveDialog() throws Exception {
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您有尚未结束的直播，是否重连？", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void aSecondRoomIsRefusedAndTheOldOneClosedSoTheRetryOpens() throws Exception {
        // With a room left open, the first submit gets an error toast and the old room is closed,
        // but the preparation screen stays. The second submit then opens a fresh room.
        AnchorAuthActivityTest.anchor(1);
        grant();
        StartLiveModel open = leftOpen();
        ActivityController<LiveOpenReadyActivity> screen = Robolectric.buildActivity(LiveOpenReadyActivity.class).setup();
        screens.add(screen);
        LiveOpenReadyActivity ready = screen.get();
        fill(ready);
        ready.findViewById(R.id.btn_submit).performClick();
        SignedIn.await(() -> "校验错误，请再试一次!".equals(SignedIn.lastToast()));
        // Both waits are needed: the toast can appear before the route has marked the old room as
        // not living.
        SignedIn.await(() -> !LiveRoutes.lives.get(open.getLiveID()).living);
        assertFalse(ready.isFinishing());
        // Clears RepeatUtils state before the second click on the same button.
        org.cyridor.hello.chat.utils.RepeatUtils.clear();
        ready.findViewById(R.id.btn_submit).performClick();
        Intent live = next(ready, LiveAnchorHomeActivity.class);
        assertTrue(LiveRoutes.lives.get(live.getStringExtra("liveID")).living);
        // Closed here because the static route state would otherwise keep this room living into
        // later tests.
        NetWrapper.closeLive(live.getStringExtra("liveID"));
    }

    /** An approved anchor taps the drawer's entry and the room kind in the sheet it opens. */
    private LiveOpenReadyActivity roomOfKind(int kind) throws Exception {
        // kind is the view id of a room type in the LiveCreateRoomDialog sheet; the returned
        // screen is built from the intent the home screen started and is registered for teardown.
        grant();
        ActivityController<HomeActivity> home = AnchorAuthActivityTest.tapAnchorEntry();
        screens.add(home);
        LiveCreateRoomDialog rooms = LiveAnchorHomeActivityTest.shown(home.get(), LiveCreateRoomDialog.class);
        rooms.getView().findViewById(kind).performClick();
        return open(LiveOpenReadyActivity.class, next(home.get(), LiveOpenReadyActivity.class));
    }

    @Test
    public void aPaidRoomCarriesTheChosenFeeAndViewerLimit() throws Exception {
        AnchorAuthActivityTest.anchor(1);
        LiveOpenReadyActivity ready = roomOfKind(R.id.llRechargeable);
        fill(ready);
        ready.findViewById(R.id.rtvCharge1).performClick();
        ready.findViewById(R.id.rtvNum2).performClick();
        ready.findViewById(R.id.btn_submit).performClick();
        String liveID = next(ready, LiveAnchorHomeActivity.class).getStringExtra("liveID");
        LiveRoutes.Live room = LiveRoutes.lives.get(liveID);
        // the second fee and the third limit that the settings offer
        String fee = ((TextView) ready.findViewById(R.id.rtvCharge1)).getText().toString();
        String limit = ((TextView) ready.findViewById(R.id.rtvNum2)).getText().toString();
        // The chosen fee button's label must equal the amount the route stored plus the per-minute
        // suffix, so the request carries the fee that was shown.
        assertEquals(fee, ((Map<?, ?>) room.info.get("serviceFee")).get("amount") + "乐点/分钟");
        // The stored limit is turned into a string so it compares with the button label as text.
        assertEquals(limit, String.valueOf(room.info.get("maxViewerLimit")));
        NetWrapper.closeLive(liveID);
    }

    @Test
    public void anApprovedAnchorOpensARoomAndPushesItsStream() throws Exception {
        Accounts.Account me = AnchorAuthActivityTest.anchor(1);
        LiveOpenReadyActivity ready = roomOfKind(R.id.flNormal);

        fill(ready);
        ready.findViewById(R.id.btn_submit).performClick();
        Intent live = next(ready, LiveAnchorHomeActivity.class);
        LiveRoutes.Live room = LiveRoutes.lives.get(live.getStringExtra("liveID"));
        assertEquals(me.accountID, room.accountID);
        assertEquals("夜路陪伴", room.info.get("title"));
        assertEquals("路况", room.info.get("topic"));
        assertEquals(room.liveChannel, live.getStringExtra("channelID"));
        // The preparation screen finishes once it hands off to the anchor screen.
        assertTrue(ready.isFinishing());

        // Opened from the same intent so the anchor screen gets the liveID and channelID the room
        // was created with.
        LiveAnchorHomeActivity anchor = open(LiveAnchorHomeActivity.class, live);
        streaming(anchor);
        // showMore(null) raises the menu whose quit entry ends the live; the test then waits until
        // the route marks the room not living.
        anchor.showMore(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.quit_live).performClick();
        SignedIn.await(() -> !room.living);
        assertTrue(anchor.isFinishing());
    }
}
