package org.cyridor.hello.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyridor.library.profile.MtNetUtil;

import java.util.function.BooleanSupplier;

import org.cyridor.hello.MtApplication;
import org.cyridor.host.Accounts;
import org.robolectric.RuntimeEnvironment;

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
