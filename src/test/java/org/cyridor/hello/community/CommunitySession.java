package org.cyridor.hello.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyridor.library.profile.MtNetUtil;

import java.util.function.BooleanSupplier;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.home.HomeActivity;
import org.cyridor.hello.home.HomeFragment;
import org.cyridor.host.Accounts;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** For the community tests: a car-server session as a login leaves it, and waiting on the network. */
public final class CommunitySession {

    private CommunitySession() {
    }

    /** The account of mobile with a fresh car-server token, which the app then signs its calls with. */
    public static Accounts.Account signIn(String mobile) {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        Accounts.Account account = Accounts.byMobile(mobile) != null ? Accounts.byMobile(mobile) : Accounts.create(mobile);
        account.nickName = "司机" + mobile.substring(mobile.length() - 4);
        account.tokenCode = Accounts.token();
        MtNetUtil.getInstance().setAccountID(account.accountID);
        MtNetUtil.getInstance().setTokenCode(account.tokenCode);
        return account;
    }

    /** The home screen as the app lands on it, its own loads landed (stop it with pause().stop().destroy()). */
    public static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Driver.idleNetwork();
        return home;
    }

    /** The home screen's own fragment. */
    public static HomeFragment homeFragment(ActivityController<HomeActivity> home) {
        return (HomeFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout0);
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void await(BooleanSupplier condition) {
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
