package org.cyridor.hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.PersistenceProfile;

import java.util.function.BooleanSupplier;

import org.cyridor.host.Accounts;
import org.cyridor.host.LineServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test steps of the sign-in that several tests take: the user's side of JMLogin.auth(). */
final class SignIn {
    static final String HOME = "org.cyridor.hello.home.HomeActivity";

    private SignIn() {
    }

    /** A fresh start of the app: no kept session, consent given, nothing started yet. */
    static void reset() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        // Starter.start does this on a background thread; the sign-in needs the IMEI at once
        MtDeviceInfoUtil.getInstance().init(RuntimeEnvironment.getApplication());
        PersistenceProfile.getInstance().clear(MtApplication.getInstance());
        PersistenceProfile.getInstance().setPolicy(MtApplication.getInstance(), "true");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
    }

    /** Ends the session while the stand-in still runs, as logging out does: both sockets close. */
    static void end() {
        AppProfile.getInstance().stopAlive();
        MtApplication.getInstance().sendBroadcast(new Intent("android.intent.action.ACTION_MT_CLOSE_CONNECT"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user starts the app from its launcher, which signs in (JMLogin.auth). */
    static void launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** Signing in as the user does it: the launcher, the phone, the SMS code; returns the account. */
    static Accounts.Account withCode(String phone) {
        launch();
        Activity login = started("org.cyridor.oauth.ui.JMLoginActivity");
        type(login, R.id.input_phone, phone);
        login.findViewById(R.id.code_text).performClick();
        await(() -> Accounts.lastCode(phone) != null);
        type(login, R.id.input_code, Accounts.lastCode(phone));
        login.findViewById(R.id.login_text).performClick();
        return signedIn(phone);
    }

    /** The home screen is started and both sockets of the phone's account are signed in. */
    static Accounts.Account signedIn(String phone) {
        awaitStarted(HOME);
        Accounts.Account a = Accounts.byMobile(phone);
        assertNotNull(a);
        await(() -> LineServer.chat.online(a.accountID) != null && LineServer.command.online(a.accountID) != null);
        assertEquals(a.accountID, PersistenceProfile.getInstance().getAccountID(MtApplication.getInstance()));
        return a;
    }

    /** Creates the activity that the app started last (it must be the named one), past its consent dialog. */
    static Activity started(String className) {
        Intent intent = awaitStarted(className);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing() && policy.findViewById(R.id.login_policy_confirm) != null) {
            policy.findViewById(R.id.login_policy_confirm).performClick();
        }
        return activity;
    }

    /** The next activity the app starts, which must be the named one. */
    static Intent awaitStarted(String className) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(className, next[0].getComponent().getClassName());
        return next[0];
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (network and sockets answer on other threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
