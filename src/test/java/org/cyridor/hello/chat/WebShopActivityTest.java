/*
 * Opens the web shop screen for a freshly signed-in account and checks which store URL the SDK
 * WebView loads, with a StandIn backend running for the whole class. The first test takes the
 * token from the loaded URL and looks it up in OldRoutes.shopTokens to tie it to the account. The
 * second holds the network back with a latch and leaves the screen before the token arrives. It
 * then releases the response and brings the screen back, requiring the store page to load anyway.
 */
package org.cyridor.hello.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.CountDownLatch;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.OldRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The old web shop opens the store signed in with a token the backend gave the account. */
@RunWith(RobolectricTestRunner.class)
public class WebShopActivityTest {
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
    public void opensTheStoreWithTheAccountsToken() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        // Each test signs in its own number, so the two accounts stay apart on the shared backend.
        Accounts.Account me = SignedIn.as("13900000672");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebShopActivity.class)
                .putExtra(WebShopActivity.KEY_SHOP_PHONENUMBER, me.mobile);
        WebShopActivity shop = Robolectric.buildActivity(WebShopActivity.class, intent).setup().get();
        // The SDK's WebView wraps a platform WebView, and getView() exposes it so ShadowWebView
        // can report the last loaded URL.
        ShadowWebView page = shadowOf((android.webkit.WebView) ((WebView) shop.findViewById(R.id.x5Webview)).getView());
        SignedIn.await(() -> page.getLastLoadedUrl() != null);
        // Strips the store prefix and leaves only the token query value, e.g. the prefix followed
        // by "abc" gives "abc".
        String token = page.getLastLoadedUrl().replaceFirst("https://store.example/index\\?token=", "");
        // The backend records which account each token was issued for, so a match proves the URL
        // carries this account's token.
        assertEquals(me.accountID, OldRoutes.shopTokens.get(token));
    }

    @Test
    public void opensTheStoreWhenLeftBeforeTheTokenCame() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        Accounts.Account me = SignedIn.as("13900000673");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebShopActivity.class)
                .putExtra(WebShopActivity.KEY_SHOP_PHONENUMBER, me.mobile);
        // a slow network: the token comes after the driver has left the screen
        CountDownLatch slow = Driver.slowNetwork();
        // Built while requests are held, so the token request is still outstanding when the screen
        // stops.
        ActivityController<WebShopActivity> screen = Robolectric.buildActivity(WebShopActivity.class, intent).setup();
        screen.pause().stop();
        // Releasing the latch lets the held response through, and idleNetwork lets it finish while
        // the screen is stopped.
        slow.countDown();
        Driver.idleNetwork();

        // On returning, the screen must load the store even though the token arrived while it was
        // away.
        screen.restart().resume();
        ShadowWebView page = shadowOf((android.webkit.WebView) ((WebView) screen.get().findViewById(R.id.x5Webview)).getView());
        SignedIn.await(() -> page.getLastLoadedUrl() != null && page.getLastLoadedUrl().startsWith("https://store.example/"));
        // Destroys the activity so it does not outlive the test.
        screen.pause().stop().destroy();
    }
}
