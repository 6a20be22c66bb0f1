package org.cyridor.oauth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.hello.chat.utils.EncryptionUtils;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.oauth.JMConfiguration;
import org.cyridor.oauth.R;
import org.cyridor.oauth.bean.JMAuthInfo;
import org.cyridor.oauth.net.NetWrapper;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the sign-in screen rests on, against the OAuth stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JMLoginActivityTest {
    private static StandIn standIn;
    /**
     * Set only by the auth callback; JUnit makes a new instance for each test method, so every
     * test starts with it null.
     */
    private JMAuthInfo signedIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Before
    public void configure() {
        // Runs before each test because aRequestSignedWithAnotherSecretIsRefused changes the
        // secret on the shared instance, and this puts the expected secret back.
        JMConfiguration.getInstance().jmAppKey("YOUR_APP_KEY").jmSecret("YOUR_APP_SECRET")
                .authCallback((activity, info) -> signedIn = info);
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        JMLoginActivity login = open();
        type(login, R.id.input_phone, "13900000001");
        login.findViewById(R.id.code_text).performClick();
        await(() -> Accounts.lastCode("13900000001") != null);
        // The wrong code is picked to differ from the real one: "111111" if the sent code happens
        // to be "000000", otherwise "000000".
        String wrong = Accounts.lastCode("13900000001").equals("000000") ? "111111" : "000000";
        type(login, R.id.input_code, wrong);
        login.findViewById(R.id.login_text).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(signedIn);
        // A refused code must neither sign in nor create an account for the number.
        assertNull(Accounts.byMobile("13900000001"));
    }

    @Test
    public void aPhoneNumberOutOfRuleSendsNothing() {
        JMLoginActivity login = open();
        // Seven digits break the phone rule, so the screen refuses at once with a toast, no wait
        // is needed, and no code exists for the number.
        type(login, R.id.input_phone, "1390000");
        login.findViewById(R.id.code_text).performClick();
        assertEquals("手机号不符合规则，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertNull(Accounts.lastCode("1390000"));
    }

    /** Registering and signing in send MD5(SHA1(pw) + CRC32(pw)), the app's password hash. */
    @Test
    public void thePasswordTravelsHashed() {
        JMLoginActivity login = open();
        login.findViewById(R.id.switch_state).performClick();
        type(login, R.id.input_phone, "13900000002");
        login.findViewById(R.id.code_text).performClick();
        await(() -> Accounts.lastCode("13900000002") != null);
        type(login, R.id.input_code, Accounts.lastCode("13900000002"));
        type(login, R.id.imput_password, "road-2024");
        login.findViewById(R.id.login_text).performClick();
        await(() -> signedIn != null);
        // The stored password equals EncryptionUtils.password of the plain text and differs from
        // the plain text, so the account holds the hash.
        String stored = Accounts.byMobile("13900000002").password;
        assertEquals(EncryptionUtils.password("road-2024"), stored);
        assertNotEquals("road-2024", stored);

        // checkLogin is given the plain password: the right one gives code 0, and a one-character
        // change gives JM10004.
        assertEquals("0", NetWrapper.checkLogin("13900000002", "road-2024").code);
        assertEquals("JM10004", NetWrapper.checkLogin("13900000002", "road-2025").code);
    }

    /** The OAuth server refuses a request signed with another secret. */
    @Test
    public void aRequestSignedWithAnotherSecretIsRefused() {
        // Only the secret changes and the app key stays; the server answers ME01002 and keeps no
        // code for the number.
        JMConfiguration.getInstance().jmSecret("another-secret");
        JsonUtils.Result result = NetWrapper.getDynamicPwd("13900000003");
        assertEquals("ME01002", result.code);
        assertNull(Accounts.lastCode("13900000003"));
    }

    /** The consent dialog shown while the screen is re-created comes back once and still answers. */
    @Test
    public void theConsentDialogOutlivesARecreatedScreen() {
        ActivityController<JMLoginActivity> screen = Robolectric.buildActivity(JMLoginActivity.class).setup();
        // recreate() destroys and rebuilds the activity; idling the looper lets the restored
        // fragment show its dialog before it is looked up by its "policy" tag.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PolicyDialogFragment policy = (PolicyDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("policy");
        policy.getDialog().findViewById(R.id.login_policy_confirm).performClick();
        // After one confirm no shown dialog is still up, which would fail if both the old and the
        // restored dialog were showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Confirming stores true under policy in the jm_auth preferences.
        assertTrue(screen.get().getSharedPreferences("jm_auth", 0).getBoolean("policy", false));
    }

    private static JMLoginActivity open() {
        JMLoginActivity login = Robolectric.buildActivity(JMLoginActivity.class).setup().get();
        // Idling lets the consent dialog appear; it is confirmed only if it is showing, so open
        // works whether or not the policy was already accepted.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing()) {
            policy.findViewById(R.id.login_policy_confirm).performClick();
        }
        return login;
    }

    private static void type(JMLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    static void await(BooleanSupplier condition) {
        // Waits 20 s at most, checked on each pass; between checks the main looper is idled so
        // posted replies run, then the thread sleeps 20 ms to let the network threads progress.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
