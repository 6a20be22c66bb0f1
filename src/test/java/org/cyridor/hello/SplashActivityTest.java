/*
 * Checks the launcher's first start and a later start. With stored profile data cleared, the
 * splash screen asks for consent by starting PolicyDiaActivity for a result. Back is ignored
 * there, while confirming finishes it with RESULT_OK and a true "result" extra and stores "true"
 * under the profile's "policy" key. Feeding that result back to the splash screen makes it start
 * the login screen and finish. When the policy is already stored, the splash screen goes straight
 * to login.
 */
package org.cyridor.hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyridor.library.yun.PersistenceProfile;

import org.cyridor.cargo.CargoApplication;
import org.cyridor.hello.chat.policy.PolicyDiaActivity;
import org.cyridor.oauth.ui.JMLoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The start: CargoApplication hands the app to MtApplication, the launcher asks consent once, then signs in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the profile before each test makes the first-run test see no earlier consent.
        PersistenceProfile.getInstance().clear(app);
    }

    @Test
    public void firstRunAsksConsentWhichBackCannotSkipThenSignsIn() throws Exception {
        assertTrue(app instanceof CargoApplication);
        assertSame(app, MtApplication.getInstance());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        IntentForResult consent = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(PolicyDiaActivity.class.getName(), consent.intent.getComponent().getClassName());

        PolicyDiaActivity policy = Robolectric.buildActivity(PolicyDiaActivity.class, consent.intent).setup().get();
        // Back must not close the consent screen, so consent cannot be skipped.
        policy.onBackPressed();
        assertFalse(policy.isFinishing());

        policy.findViewById(R.id.policy_confirm).performClick();
        assertTrue(policy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
        Intent result = shadowOf(policy).getResultIntent();
        assertTrue(result.getBooleanExtra("result", false));
        // The stored value is polled up to 100 times at 20 ms each, about 2 s, before it is
        // asserted.
        for (int i = 0; i < 100 && !"true".equals(storedPolicy()); i++) {
            Thread.sleep(20);
        }
        assertEquals("true", storedPolicy());

        // receiveResult hands the consent result to the splash screen; the main looper is then
        // idled so the screen can start login.
        shadowOf(splash).receiveResult(consent.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JMLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartSkipsConsent() {
        PersistenceProfile.getInstance().setPolicy(app, "true");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JMLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private String storedPolicy() {
        // Reads the preference file directly, so the test checks what was written rather than what
        // PersistenceProfile reports.
        return app.getSharedPreferences("JM_myself_profile", Context.MODE_PRIVATE).getString("policy", null);
    }
}
