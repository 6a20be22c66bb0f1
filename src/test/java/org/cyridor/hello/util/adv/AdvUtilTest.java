package org.cyridor.hello.util.adv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.SignedIn;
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

/**
 * J60: asking for a reward video reports the click and plays the ad; a feed shows an ad. (The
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
}
