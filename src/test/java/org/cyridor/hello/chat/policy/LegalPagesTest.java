/*
 * Checks that the legal pages show values held in StartRoutes.PARAMETERS, which StandIn serves.
 * WebActivity, given a parameter key as its tag, loads the URL stored under that key. The login
 * screen's consent dialog link starts the oauth WebActivity with the agreement URL in its tag.
 * AgreementActivity, given a key, shows the title extra and loads the stored content as data.
 * Screens.settle lets the pages finish fetching before their views are read.
 */
package org.cyridor.hello.chat.policy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import org.cyridor.hello.R;
import org.cyridor.host.Screens;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.StartRoutes;
import org.cyridor.oauth.ui.JMLoginActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The consent screen's links and the rule pages show what the car server's parameters hold. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
    /**
     * Started once before the class's tests and closed after them.
     */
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
    public void privacyLinkOpensThePolicyPage() {
        // The tag is a parameter key; the page looks up its URL from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("tag", "SYS_PRIVACY_POLICY_URL");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Gives the page time to fetch the parameter and apply it before the title and WebView are
        // checked.
        Screens.settle(300, 10_000);

        assertEquals("隐私条款", ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_info);
        // The Tencent WebView wraps an android WebView, and that view's shadow records the last
        // URL loaded.
        assertEquals(StartRoutes.PARAMETERS.get("SYS_PRIVACY_POLICY_URL"), shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }

    /** The sign-in screen's consent dialog: a tap on 《用户协议》 opens the agreement page. */
    @Test
    public void consentDialogLinkOpensTheAgreementPage() {
        JMLoginActivity login = Robolectric.buildActivity(JMLoginActivity.class).setup().get();
        // Idling runs the start-up work that shows the consent dialog, which is then taken as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        TextView desc = policy.findViewById(R.id.login_policy_desc);
        // A tap on the link: LinkMovementMethod fires the first ClickableSpan at the tapped offset
        // (the layout's offsets are not those of a real screen here).
        int link = desc.getText().toString().indexOf("《用户协议》") + 1;
        ((Spanned) desc.getText()).getSpans(link, link, ClickableSpan.class)[0].onClick(desc);

        // The link starts the oauth module's WebActivity, not the one in this package.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(org.cyridor.oauth.ui.WebActivity.class.getName(), opened.getComponent().getClassName());
        // Here the tag carries the full agreement URL rather than a parameter key.
        assertEquals("https://policy.example/p/sys/userAgreement/APP", opened.getStringExtra("tag"));
    }

    @Test
    public void rulePageShowsTheRulesOfItsKey() {
        // The key selects the rules; the title extra is shown as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("key", "AGREEMENT_SEND_IMAGE").putExtra("title", "Picture rules");
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        Screens.settle(300, 10_000);

        assertEquals("Picture rules", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        // The rules arrive through loadDataWithBaseURL rather than as a URL, so the loaded data is
        // compared with the parameter's value.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL();
        assertEquals(StartRoutes.PARAMETERS.get("AGREEMENT_SEND_IMAGE"), loaded.data);
    }
}
