package org.cyridor.hello.util.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.cyridor.library.yun.Initer;
import com.cyridor.library.yun.PersistenceProfile;
import com.tencent.smtt.sdk.WebView;



import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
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
 * Asking for a reward video reports the click and plays the ad; a feed shows an ad. (The
 * reward record that follows turns the SDK's Bundle into JSON with Gson's reflection, which the
 * JVM's module access refuses under Robolectric, so it is not followed here.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdvUtilTest {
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
    public void aRewardVideoIsReportedAndFeedsShowAds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        Accounts.Account me = SignedIn.as("13800000060");
        AdvUtil.initTT(app);
        AdvUtil.start();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        new AdvUtil().watchRewardVideo(page, me.accountID, "task", "{\"task\":7}", null);
        SignedIn.await(() -> MemberRoutes.adClicks.values().stream()
                .anyMatch(c -> me.accountID.equals(c.get("accountID")) && "{\"task\":7}".equals(c.get("businessParams"))));

        FrameLayout feed = new FrameLayout(page);
        new AdvUtil().addAdvToFrameLayout(page, feed);
        assertEquals(1, feed.getChildCount());
    }

    /** The community page of the web tab asks for a reward video: the click is reported, the ad plays, no reward is paid. */
    @Test
    public void aRewardVideoThePageAsksForIsReportedAndPaysNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        Accounts.Account me = SignedIn.as("13800000061");
        PersistenceProfile.getInstance().setAccountID(app, me.accountID);
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        ImMainActivity.startToWeb(drawer, "/socIndex");
        ActivityController<ImMainActivity> main = Robolectric.buildActivity(ImMainActivity.class, shadowOf(drawer).getNextStartedActivity()).setup();
        try {
            android.webkit.WebView view = (android.webkit.WebView) ((WebView) main.get().findViewById(R.id.web_view)).getView();
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "cyridor://app/watchRewardVideo/task/{\"task\":7}"));
            SignedIn.await(() -> MemberRoutes.adClicks.values().stream()
                    .anyMatch(c -> me.accountID.equals(c.get("accountID")) && "task".equals(c.get("style"))
                            && "{\"task\":7}".equals(c.get("businessParams"))));
            Driver.idleNetwork();
            assertTrue(MemberRoutes.adClicks.values().stream()
                    .filter(c -> me.accountID.equals(c.get("accountID"))).noneMatch(c -> c.containsKey("videoEvent")));
            assertFalse(String.valueOf(shadowOf(view).getLastLoadedUrl()).contains("web_onWatchRewardVideoResult"));
        } finally {
            main.pause().stop().destroy();
            // the drawer's exit: what the main screen started (speech, GPS, sockets) ends
            Initer.exit(app);
        }
    }
}
