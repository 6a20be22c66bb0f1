package org.cyridor.hello.imchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.cyridor.library.yun.web.MtCommunityWebMessage;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The drawer's wallet: the community page opened for the session, then its wallet page, and its recharge. */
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
    public void theWalletOpensInTheCommunityPageAndRecharges() {
        Accounts.Account account = CommunitySession.signIn("13900000801");
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivityWeb.start(drawer, "/myWallet");
        // MainActivityWeb.start only records an intent on the drawer's shadow; building the
        // activity from that intent is what creates the screen, with whatever start put in it.
        MainActivityWeb wallet = Robolectric.buildActivity(MainActivityWeb.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
        // Runs the work the screen posted to the main thread, so the first load has happened
        // before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The library web view wraps a platform one; the shadow, and so the recorded loads and
        // headers, belong to the inner view returned by getView.
        android.webkit.WebView view = (android.webkit.WebView) ((WebView) wallet.findViewById(R.id.web_view)).getView();
        ShadowWebView page = shadowOf(view);
        assertEquals("https://community.example", page.getLastLoadedUrl());
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        assertEquals(account.accountID, headers.get("accountID"));
        assertEquals(account.tokenCode, headers.get("tokenCode"));
        assertEquals("YOUR_APP_KEY", headers.get("appKey"));

        // Full progress stands in for the page finishing; only then does the screen hand the path
        // to the page script, so the last load becomes the redirect call.
        page.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals("javascript:web_redirectToUrl('/myWallet')", page.getLastLoadedUrl());

        ((MtCommunityWebMessage) page.getJavascriptInterface("android")).recharge();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge instanceof BottomSheetDialog);
        assertTrue(recharge.isShowing());
    }
}
