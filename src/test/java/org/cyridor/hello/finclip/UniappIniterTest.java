/*
 * Follows one mini-program through its life. After app init, sign-in, SDK init and listener
 * registration, it publishes version 3 under MEDIATION and opens it remotely at a page. It waits
 * until the mini-program is registered, then checks its page, its arguments and the stored wgt
 * version. It asks for the current user through an event, then closes the mini-program and checks
 * that it has stopped and is no longer found.
 */
package org.cyridor.hello.finclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.concurrent.atomic.AtomicReference;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.SignedIn;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.MemberRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A published mini-program is fetched, released and opened at the asked page; it asks the
 * app for the signed-in user; closing it forgets it.
 */
@RunWith(RobolectricTestRunner.class)
public class UniappIniterTest {
    /**
     * This one id is used for publishing, opening, lookup, the event and closing.
     */
    private static final String MEDIATION = "__UNI__056AFF4";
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
    public void aPublishedMiniProgramOpensAndAnswersAsTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        Accounts.Account me = SignedIn.as("13800000056");
        UniappIniter.initUniapp(app);
        // Registered before the mini-program is opened, ahead of the auth_getCurUserInfo event
        // sent further down.
        UniappIniter.eventListener();
        MemberRoutes.publishMini(MEDIATION, "调解", 3, "wgt of version 3");

        // Opening is asynchronous: the published package is fetched first, so getIUniMP stays null
        // until the await below succeeds.
        UniappIniter.openRemoteWgt(app, MEDIATION, "pages/mediate/index");
        SignedIn.await(() -> UniappIniter.getIUniMP(MEDIATION) != null);
        DCUniMPSDK.UniMP mini = (DCUniMPSDK.UniMP) UniappIniter.getIUniMP(MEDIATION);
        assertTrue(mini.isRuning());
        assertEquals("pages/mediate/index", mini.configuration.path);
        // The "ver" argument must be the string "765", which differs from the wgt version 3
        // published above.
        assertEquals("765", mini.configuration.arguments.getString("ver"));
        // After the open, the version released is stored under the key "wgt_" + id; 3 is expected,
        // and the 0 is only the default for a missing key.
        assertEquals(3, MtApplication.get("wgt_" + MEDIATION, 0));

        AtomicReference<Object> user = new AtomicReference<>();
        // The reply is handed to user::set, so it lands in the AtomicReference; it must carry the
        // accountID of the account signed in above.
        DCUniMPSDK.getInstance().receiveEvent(MEDIATION, "auth_getCurUserInfo", new JSONObject(), user::set);
        assertEquals(me.accountID, ((JSONObject) user.get()).getString("accountID"));

        // Closing must both stop the running mini-program and drop it from the lookup, so
        // getIUniMP returns null afterwards.
        UniappIniter.closeUniapp(MEDIATION);
        assertFalse(mini.isRuning());
        assertEquals(null, UniappIniter.getIUniMP(MEDIATION));
    }
}
