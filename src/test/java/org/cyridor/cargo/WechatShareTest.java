/*
 * Drives the community web page's JavaScript bridge and checks what a fake WeChat package
 * receives. One StandIn server is started for the class and shared by its test. Before each test
 * the application is initialised and FakeWeChat installs the package that the SDK will accept, so
 * every share request shows up as a started activity. The test opens MainActivityWeb, finds the
 * interface registered as "android" on its web view and calls the share methods directly. It then
 * rebuilds each request from the intent extras with the SDK's own fromBundle and checks its
 * fields.
 */
package org.cyridor.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.cyridor.library.yun.web.MtCommunityWebMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.smtt.sdk.WebView;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.WechatBridge;
import org.cyridor.hello.community.CommunitySession;
import org.cyridor.hello.imchat.MainActivityWeb;
import org.cyridor.host.StandIn;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the community page asks WeChat to share reaches WeChat as the request the SDK builds. */
@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {
    private static StandIn standIn;
    private Application app;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        // The package is installed before every test because Robolectric gives each test a fresh
        // application and package manager.
        FakeWeChat.install(app);
    }

    @Test
    public void sharesTextToTheChosenSceneAndCardsAsMiniPrograms() throws Exception {
        CommunitySession.signIn("13900000861");
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivityWeb.start(drawer, "/socIndex");
        // MainActivityWeb.start only records a started intent on the plain activity. The
        // controller is built from that same intent, so the screen receives the /socIndex extras.
        ActivityController<MainActivityWeb> web = Robolectric.buildActivity(MainActivityWeb.class, shadowOf(drawer).getNextStartedActivity()).setup();
        // This runs the main-thread work that setup queued, before the web view is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // The layout holds a wrapper view; getView returns the platform web view, which is where
        // Robolectric records JavaScript interfaces.
        android.webkit.WebView view = (android.webkit.WebView) ((WebView) web.get().findViewById(R.id.web_view)).getView();
        MtCommunityWebMessage page = (MtCommunityWebMessage) shadowOf(view).getJavascriptInterface("android");
        try {
            assertTrue(WechatBridge.isWXAppInstalled(app));
            // The first argument is expected back as the transaction and the scene argument 1 as
            // WXSceneTimeline.
            page.wechat_share_text("invite-1", 1, "口令 ABC");
            SendMessageToWX.Req text = new SendMessageToWX.Req();
            text.fromBundle(FakeWeChat.nextRequest(app));
            assertEquals("invite-1", text.transaction);
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, text.scene);
            assertEquals("口令 ABC", ((WXTextObject) text.message.mediaObject).text);

            // Even with a null third argument, the card carries thumbnail data. It goes to
            // WXSceneSession, and the URL travels inside the mini-program path as a redirectUrl
            // query followed by tag=1.
            page.cyridor_mini_share("路况", "https://community.example/post/7", null);
            Bundle sent = FakeWeChat.nextRequest(app);
            assertNotNull(sent);
            SendMessageToWX.Req card = new SendMessageToWX.Req();
            card.fromBundle(sent);
            assertEquals(SendMessageToWX.Req.WXSceneSession, card.scene);
            assertEquals("路况", card.message.title);
            WXMiniProgramObject mini = (WXMiniProgramObject) card.message.mediaObject;
            // The path is also passed as the failure message, so a mismatch prints the whole path.
            assertTrue(mini.path, mini.path.endsWith("?redirectUrl=https://community.example/post/7&tag=1"));
            assertEquals(WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE, mini.miniprogramType);
            assertTrue(card.message.thumbData.length > 0);
        } finally {
            // Tearing the activity down in finally releases the web view even when an assertion
            // fails.
            web.pause().stop().destroy();
        }
    }
}
