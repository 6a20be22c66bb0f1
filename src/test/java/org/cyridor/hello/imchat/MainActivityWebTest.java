package org.cyridor.hello.imchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

import org.cyridor.hello.R;
import org.cyridor.hello.community.CommunitySession;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The community web pages: the page opened with the session's signed headers, then the path asked for. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityWebTest {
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
    public void theWalletOpensInTheCommunityPage() {
        Accounts.Account account = CommunitySession.signIn("13900000801");
        Application app = RuntimeEnvironment.getApplication();
        android.app.Activity drawer = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MainActivityWeb.start(drawer, "/myWallet");
        Intent started = shadowOf(app).getNextStartedActivity();
        MainActivityWeb activity = Robolectric.buildActivity(MainActivityWeb.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = activity.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf((android.webkit.WebView) web.getView());
        System.out.println("last " + page.getLastLoadedUrl() + " headers " + page.getLastAdditionalHttpHeaders());
        page.getWebChromeClient().onProgressChanged((android.webkit.WebView) web.getView(), 100);
        System.out.println("last " + page.getLastLoadedUrl());
    }
}
