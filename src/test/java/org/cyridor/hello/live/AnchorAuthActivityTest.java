/*
 * Drives the anchor certification flow from the home screen's drawer under Robolectric, with a
 * StandIn started once per class. anchor signs in a new user and sets the certification state that
 * the LiveRoutes map holds for them. tapAnchorEntry opens the home screen and taps the drawer's
 * anchor entry, and each test then reads which screen started or which toast showed. Photos go
 * through pick, which answers the gallery request with a small JPEG and lets its upload finish,
 * and the outcome is checked in the LiveRoutes and FoundationRoutes maps.
 */
package org.cyridor.hello.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chat.utils.RepeatUtils;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.home.HomeActivity;
import org.cyridor.hello.home.HomeFragment;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.FoundationRoutes;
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

/** A driver asks to become an anchor from the drawer, sends the ID card and waits for review. */
@RunWith(RobolectricTestRunner.class)
public class AnchorAuthActivityTest {
    /**
     * The ID number the screen's check accepts; the other number in the second test is refused.
     */
    private static final String CARD = "11010519491231002X";
    private static StandIn standIn;
    /**
     * Set by the tests and left null by a test that never assigns it; close skips null
     * controllers.
     */
    private ActivityController<HomeActivity> home;
    private ActivityController<AnchorAuthActivity> auth;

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
        // Lets pending network calls finish before the screens are destroyed.
        Driver.idleNetwork();
        // auth is torn down before home, and screens that are already destroyed are skipped.
        for (ActivityController<?> screen : new ActivityController<?>[] {auth, home}) {
            if (screen != null && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    private HomeActivity tapAnchor(int isAnchor) throws Exception {
        anchor(isAnchor);
        home = tapAnchorEntry();
        return home.get();
    }

    /** A new signed-in user of that certification state. */
    static Accounts.Account anchor(int isAnchor) {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        RepeatUtils.clear();
        // (int) (Math.random() * 8000) gives 0 to 7999, so the suffix runs from 1000 to 8999 and
        // the number always has 11 digits.
        Accounts.Account me = SignedIn.as("1380000" + (1000 + (int) (Math.random() * 8000)));
        // Sets the certification state kept for this new account id.
        LiveRoutes.anchorStatus.put(me.accountID, isAnchor);
        return me;
    }

    /** The drawer's anchor entry of the home screen, as the signed-in user taps it. */
    static ActivityController<HomeActivity> tapAnchorEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Driver.idleNetwork();
        HomeFragment fragment = (HomeFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout0);
        // The tap on the fragment's user-info view and the looper idle that follows complete
        // before the anchor entry is used.
        fragment.binding.clUserInfo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the queue of started activities so that what the tests read next comes from the
        // anchor tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the home screen's own starts
        }
        home.get().findViewById(R.id.item_anchor).performClick();
        return home;
    }

    @Test
    public void aRejectedDriverSendsBothSidesOfTheCardForReview() throws Exception {
        // State 3 leads to the certification screen being started.
        HomeActivity activity = tapAnchor(3);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polls for.
        SignedIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(AnchorAuthActivity.class.getName(), next[0].getComponent().getClassName());
        // The screen is built from the started intent, so it gets whatever extras the home screen
        // passed.
        auth = Robolectric.buildActivity(AnchorAuthActivity.class, next[0]).setup();
        AnchorAuthActivity screen = auth.get();
        pick(screen, R.id.rl_card_front, "front.jpg");
        pick(screen, R.id.rl_card_back, "back.jpg");
        ((EditText) screen.findViewById(R.id.ed_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.ed_id_code)).setText(CARD);
        screen.findViewById(R.id.btn_submit).performClick();
        SignedIn.await(screen::isFinishing);
        assertEquals("认证成功", SignedIn.lastToast());
        String id = com.cyridor.library.profile.MtNetUtil.getInstance().getAccountID();
        // Submitting moves the state from 3 to 2, the state the second test starts from, where the
        // entry only shows a toast.
        assertEquals(2, (int) LiveRoutes.anchorStatus.get(id));
        // Each photo is stored under a key built from the account id twice, with front and back
        // kept apart.
        assertTrue(FoundationRoutes.objects.containsKey("userAuthenticationPic/" + id + "/live/" + id + "_idcard_front.jpg"));
        assertTrue(FoundationRoutes.objects.containsKey("userAuthenticationPic/" + id + "/live/" + id + "_idcard_back.jpg"));
    }

    @Test
    public void aPendingRequestIsOnlyToldAndAnIncompleteOneIsRefused() throws Exception {
        // State 2 shows only a toast and starts nothing.
        HomeActivity activity = tapAnchor(2);
        SignedIn.await(() -> "认证审核中!".equals(SignedIn.lastToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This screen is built without an intent, unlike the one in the first test.
        auth = Robolectric.buildActivity(AnchorAuthActivity.class).setup();
        AnchorAuthActivity screen = auth.get();
        ((EditText) screen.findViewById(R.id.ed_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.ed_id_code)).setText("110105194912310021");
        screen.findViewById(R.id.btn_submit).performClick();
        // This number fails the screen's own check at once, so the toast is read without waiting.
        assertEquals("身份证号不合法", SignedIn.lastToast());
        // a valid number without the card's photos: the backend refuses it and the screen stays
        RepeatUtils.clear();
        ((EditText) screen.findViewById(R.id.ed_id_code)).setText(CARD);
        // CARD passes the check, but no photos were picked, so the refusal comes back from the
        // network and the screen stays open.
        screen.findViewById(R.id.btn_submit).performClick();
        SignedIn.await(() -> "认证失败,请检查身份证照片".equals(SignedIn.lastToast()));
        assertFalse(screen.isFinishing());
    }

    /** The gallery answers the screen's pick with a photo; its upload must land before the next step. */
    private static void pick(Activity screen, int view, String name) throws Exception {
        // The view must be laid out before it is tapped.
        assertTrue(screen.findViewById(view).getHeight() > 0);
        screen.findViewById(view).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(screen.getCacheDir(), name);
        // An 8 by 5 RGB image written as JPEG into the cache directory serves as the photo.
        ImageIO.write(new BufferedImage(8, 5, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result is matched to the pick intent and carries the file's URI as its data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Lets the upload land before the next pick or the submit.
        Driver.idleNetwork();
    }
}
