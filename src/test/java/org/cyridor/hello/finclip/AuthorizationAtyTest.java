/*
 * Tests the authorization sheet that a mini-program opens through MiniModule.toAuth. The open
 * helpers make that call from a bare host activity, read the intent it started and build the sheet
 * from it. The first test registers an app under a key and opens a real mini-program so its events
 * can be read; it confirms, then checks the scope in the authSuccess event and the grant stored
 * under account and key. It then confirms for an unregistered key and expects authFail. The second
 * test checks which categories are listed for a scope string holding an unknown and an empty
 * entry.
 */
package org.cyridor.hello.finclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.util.Map;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.MemberRoutes;
import org.cyridor.minimodule.MiniModule;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The user grants a mini-program's app the scopes it asks for; the mini-program is told. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationAtyTest {
    /**
     * Used both as the key in UniappIniter.unimpMap and as the "appID" option passed to toAuth, so
     * the sheet's answer can be matched to the mini-program opened in the first test.
     */
    private static final String APP_ID = "__UNI__196E0D0";
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        // Started once for the class and closed in stop(), so every test here shares it.
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void theGrantedScopesReachTheMiniProgram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        Accounts.Account me = SignedIn.as("13800000057");
        MemberRoutes.thirdApps.put("merchant-key", Map.of("appName", "商家", "appLogo", ""));
        // The SDK has to be initialized before openUniMP below is called on its instance.
        UniappIniter.initUniapp(app);
        DCUniMPSDK.UniMP mini = (DCUniMPSDK.UniMP) DCUniMPSDK.getInstance().openUniMP(app, APP_ID, new UniMPOpenConfiguration());
        // Registering the opened mini-program under APP_ID is what the assertions on mini.events
        // depend on, since the sheet is given only that id.
        UniappIniter.unimpMap.put(APP_ID, mini);

        AuthorizationAty sheet = open("merchant-key");
        TextView name = sheet.findViewById(R.id.authorization_name);
        // The app's name is filled in asynchronously, so the test polls until it shows before
        // reading the request text.
        SignedIn.await(() -> name.getText().toString().contains("商家"));
        // The requested "userInfo,loc" is listed as its two category labels joined by the Chinese
        // enumeration comma.
        assertTrue(((TextView) sheet.findViewById(R.id.authorization_request_content)).getText().toString().contains("个人资料、位置"));
        sheet.findViewById(R.id.authorization_confirm).performClick();
        SignedIn.await(sheet::isFinishing);
        // The scope comes back unchanged, both in the event the mini-program receives and in the
        // grant kept under "<accountID>:merchant-key".
        assertEquals("userInfo,loc", ((JSONObject) mini.events.get("authSuccess")).getString("scope"));
        assertEquals("userInfo,loc", MemberRoutes.grants.get(me.accountID + ":merchant-key"));

        // This key has no entry in thirdApps. Confirming still finishes the sheet, but the
        // mini-program is sent authFail instead.
        AuthorizationAty unknown = open("no-such-app");
        unknown.findViewById(R.id.authorization_confirm).performClick();
        SignedIn.await(unknown::isFinishing);
        assertTrue(mini.events.containsKey("authFail"));
    }

    /** A scope the sheet does not know, and an empty entry, are left out of the categories shown. */
    @Test
    public void anUnknownScopeLeavesTheKnownCategories() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        SignedIn.as("13800000059");
        MemberRoutes.thirdApps.put("fleet-key", Map.of("appName", "车队", "appLogo", ""));
        // The scope holds an empty entry (between the two commas) and an unknown "camera" beside
        // the two known entries, yet the listed text must still read as the two known categories.
        AuthorizationAty sheet = open("fleet-key", "userInfo,,camera,loc");
        SignedIn.await(() -> ((TextView) sheet.findViewById(R.id.authorization_name)).getText().toString().contains("车队"));
        assertTrue(((TextView) sheet.findViewById(R.id.authorization_request_content)).getText().toString().contains("个人资料、位置"));
    }

    /** The sheet as a mini-program asks for it through the app's module (MiniModule.toAuth). */
    private static AuthorizationAty open(String appKey) {
        return open(appKey, "userInfo,loc");
    }

    /**
     * Gives toAuth a UniSDKInstance built on a freshly set-up plain Activity, so whatever toAuth
     * starts is recorded on that activity's shadow. The instance initializer of the anonymous
     * MiniModule sets the field before toAuth runs.
     */
    private static AuthorizationAty open(String appKey, String scope) {
        Activity miniProgram = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject options = new JSONObject();
        options.put("appID", APP_ID);
        options.put("toAppKey", appKey);
        options.put("scope", scope);
        new MiniModule() {
            {
                mUniSDKInstance = new UniSDKInstance(miniProgram);
            }
        }.toAuth(options, null);
        // getNextStartedActivity also removes the intent from the shadow's queue, so each call of
        // open reads only its own request.
        Intent intent = Shadows.shadowOf(miniProgram).getNextStartedActivity();
        return Robolectric.buildActivity(AuthorizationAty.class, intent).setup().get();
    }
}
