/*
 * Covers the sign-in paths against the StandIn server: phone with SMS code, registration plus
 * password reset, WeChat authorisation with phone binding, and a later start with a kept session.
 * SignIn.reset runs before each test and SignIn.end after it, so every test starts signed out. The
 * tests drive the login screens by clicking views and typing. They take each SMS code from
 * Accounts.lastCode once the server has issued it. Most paths end with SignIn.signedIn for the
 * phone used, which returns that account.
 */
package org.cyridor.hello;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cyridor.cargo.wxapi.WXEntryActivity;
import org.cyridor.hello.home.HomeActivity;
import org.cyridor.hello.home.HomeFragment;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.SessionRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signing in from the launcher to the home screen with the session open. */
@RunWith(RobolectricTestRunner.class)
public class JMLoginTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Before
    public void freshStart() {
        SignIn.reset();
    }

    @After
    public void endSession() {
        SignIn.end();
    }

    /** Signing in from the launcher: phone and SMS code; the car-server login keeps the session, opens both sockets and the home screen shows the user. */
    @Test
    public void phoneAndCodeSignIn() {
        Accounts.Account a = SignIn.withCode("13700000001");
        // The client's token code and access token must equal those the server issued to the
        // account.
        assertEquals(a.tokenCode, MtNetUtil.getInstance().getTokenCode());
        assertEquals(a.accessToken, MtNetUtil.getInstance().getAccessToken());
        assertEquals(true, AppProfile.getInstance().isAlive());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout0);
        // The nickname is filled in asynchronously, so the check waits for the home fragment's
        // text rather than reading it once.
        SignIn.await(() -> a.nickName.equals(fragment.binding.tvNickname.getText().toString()));
    }

    /** Register with a password, reset it, sign in with the new one. */
    @Test
    public void registerResetAndPasswordSignIn() {
        SignIn.launch();
        Activity login = SignIn.started("org.cyridor.oauth.ui.JMLoginActivity");
        // The first round registers: switch_state is clicked before the phone, code and first
        // password are entered.
        login.findViewById(R.id.switch_state).performClick();
        SignIn.type(login, R.id.input_phone, "13700000002");
        login.findViewById(R.id.code_text).performClick();
        // Clicking code_text makes the server issue an SMS code. The test waits until Accounts
        // records it, then types it in.
        SignIn.await(() -> Accounts.lastCode("13700000002") != null);
        SignIn.type(login, R.id.input_code, Accounts.lastCode("13700000002"));
        SignIn.type(login, R.id.imput_password, "first-pw");
        login.findViewById(R.id.login_text).performClick();
        SignIn.signedIn("13700000002");

        // Resetting signs the client out, so the second launch shows the login screen again for
        // the password reset.
        SignIn.reset();
        SignIn.launch();
        Activity again = SignIn.started("org.cyridor.oauth.ui.JMLoginActivity");
        again.findViewById(R.id.code_login).performClick();
        again.findViewById(R.id.forget_password).performClick();
        SignIn.type(again, R.id.input_phone, "13700000002");
        again.findViewById(R.id.code_text).performClick();
        SignIn.await(() -> Accounts.lastCode("13700000002") != null);
        SignIn.type(again, R.id.input_code, Accounts.lastCode("13700000002"));
        SignIn.type(again, R.id.imput_password, "second-pw");
        again.findViewById(R.id.login_text).performClick();
        // The reset counts as done once forget_layout is shown. The new password is then typed
        // again and login clicked, to sign in with it.
        SignIn.await(() -> again.findViewById(R.id.forget_layout).isShown());

        SignIn.type(again, R.id.imput_password, "second-pw");
        again.findViewById(R.id.login_text).performClick();
        SignIn.signedIn("13700000002");
    }

    /** WeChat approves; an unknown WeChat user binds a phone and is signed in. */
    @Test
    public void wechatSignInBindsAPhone() {
        SignIn.launch();
        Activity login = SignIn.started("org.cyridor.oauth.ui.JMLoginActivity");
        login.findViewById(R.id.weixin_lin).performClick();
        // The WeChat response is built by hand: errCode 0, transaction login, and a code from
        // SessionRoutes.wechatAuthorize for a WeChat user that has no account yet.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.transaction = "login";
        resp.code = SessionRoutes.wechatAuthorize("o-driver-4", "老王");
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);

        // An unknown WeChat user is sent to UserInfoThirdActivity, with the WeChat nickname
        // carried as the nickname extra.
        Intent bind = SignIn.awaitStarted("org.cyridor.oauth.ui.UserInfoThirdActivity");
        assertEquals("老王", bind.getStringExtra("nickname"));
        Activity third = Robolectric.buildActivity(org.cyridor.oauth.ui.UserInfoThirdActivity.class, bind).setup().get();
        SignIn.type(third, R.id.input_phone, "13700000004");
        third.findViewById(R.id.code_text).performClick();
        SignIn.await(() -> Accounts.lastCode("13700000004") != null);
        SignIn.type(third, R.id.input_code, Accounts.lastCode("13700000004"));
        third.findViewById(R.id.enter_text).performClick();
        Accounts.Account a = SignIn.signedIn("13700000004");
        // The bound account carries the WeChat open id that was given to wechatAuthorize.
        assertEquals("o-driver-4", a.wxOpenId);
    }

    /** A later start with the kept session goes straight to the home screen, with new session tokens. */
    @Test
    public void aKeptSessionSignsInWithoutTheLoginScreen() {
        Accounts.Account a = SignIn.withCode("13700000005");
        // stopAlive ends the live session without signing out, so the next launch can use the kept
        // session.
        AppProfile.getInstance().stopAlive();
        String tokenBefore = a.tokenCode;

        SignIn.launch();
        SignIn.signedIn("13700000005");
        assertEquals(a.tokenCode, MtNetUtil.getInstance().getTokenCode());
        // The kept session is renewed on launch: the account's token code changes and matches the
        // client's new one.
        assertEquals(false, tokenBefore.equals(a.tokenCode));
    }
}
