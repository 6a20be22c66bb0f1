package org.cyridor.hello;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.cyridor.library.profile.MtNetUtil;

import java.util.function.BooleanSupplier;

import org.cyridor.host.Accounts;
import org.robolectric.shadows.ShadowToast;

/** A signed-in account of the backend stand-in as the app's session holds it, and waiting on it. */
public final class SignedIn {
    private SignedIn() {
    }

    public static Accounts.Account as(String mobile) {
        Accounts.Account a = Accounts.create(mobile);
        a.tokenCode = Accounts.token();
        a.accessToken = Accounts.token();
        MtNetUtil.getInstance().setAccountID(a.accountID);
        MtNetUtil.getInstance().setTokenCode(a.tokenCode);
        MtNetUtil.getInstance().setAccessToken(a.accessToken);
        return a;
    }

    /** Runs the main looper until the condition holds (20 s at most, as the other tests' awaits). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** The text of the app's last toast (its own layout), or "". */
    public static String lastToast() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.jm_noticeText)).getText().toString();
    }
}
