/*
 * Covers four ways a session changes: the drawer's logout, account deletion through a typed
 * confirmation, binding a WeChat user, and a breakoff sent on the chat socket. Each test signs in
 * through SignIn.withCode with its own phone number, so accounts do not clash within the one
 * StandIn the class shares. SignIn.reset runs before each test: it clears kept profile data,
 * stores consent and drains queued activity starts. SignIn.end runs after each test and closes the
 * sockets. Because of this, awaitStarted in a test only sees starts made by that test.
 */
package org.cyridor.hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.PersistenceProfile;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cyridor.cargo.wxapi.WXEntryActivity;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.home.HomeActivity;
import org.cyridor.hello.home.HomeFragment;
import org.cyridor.host.Accounts;
import org.cyridor.host.LineServer;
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
import org.robolectric.shadows.ShadowToast;

/** What a signed-in user does with the session: log out, delete the account, bind WeChat, and being logged in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Kept as a string because awaitStarted compares it with the started intent's component class
     * name.
     */
    private static final String LOGIN = "org.cyridor.oauth.ui.JMLoginActivity";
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

    /** The home screen that sign-in opened, its loads landed, with the drawer opened from the header. */
    private static HomeActivity drawer() {
        // Driver.idleNetwork runs before the header click, and the click opens the drawer whose
        // items the tests press.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Driver.idleNetwork();
        ((HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout0)).binding.clUserInfo.performClick();
        return home;
    }

    /** The drawer's logout ends the session and shows the login screen. */
    @Test
    public void logOut() {
        Accounts.Account a = SignIn.withCode("13500000001");
        drawer().findViewById(R.id.tv_logout).performClick();
        SignIn.awaitStarted(LOGIN);
        // Logout must clear both the kept-alive flag and the stored account ID; an empty account
        // ID is the cleared state expected here.
        assertFalse(AppProfile.getInstance().isAlive());
        assertEquals("", PersistenceProfile.getInstance().getAccountID(MtApplication.getInstance()));
        // The server notices the disconnect on its own threads, so both channels are polled until
        // neither lists the account.
        SignIn.await(() -> LineServer.chat.online(a.accountID) == null && LineServer.command.online(a.accountID) == null);
    }

    /** Only the exact confirmation deletes the account; then the login screen shows. */
    @Test
    public void deleteTheAccount() {
        Accounts.Account a = SignIn.withCode("13500000002");
        drawer().findViewById(R.id.tv_close_account).performClick();
        // The intent the drawer started is handed to the builder so the activity gets its extras.
        Activity close = Robolectric.buildActivity(CloseAccountActivity.class, SignIn.awaitStarted(CloseAccountActivity.class.getName())).setup().get();
        // A partial phrase must be refused with a toast and must leave the account in place.
        SignIn.type(close, R.id.de_a_confirm_data, "确认");
        close.findViewById(R.id.de_a_confirm).performClick();
        assertEquals("请检查文本框内输入内容是否一致", ShadowToast.getTextOfLatestToast());
        assertNotNull(Accounts.byId(a.accountID));

        // The full phrase with spaces around it is accepted, so surrounding spaces do not block
        // deletion.
        SignIn.type(close, R.id.de_a_confirm_data, " 确认注销 ");
        close.findViewById(R.id.de_a_confirm).performClick();
        SignIn.await(() -> Accounts.byId(a.accountID) == null);
        SignIn.awaitStarted(LOGIN);
    }

    /** WeChat approves and its user is bound to the account. */
    @Test
    public void bindWechat() {
        Accounts.Account a = SignIn.withCode("13500000003");
        Activity bind = Robolectric.buildActivity(BindWechatActivity.class).setup().get();
        bind.findViewById(R.id.btnBind).performClick();
        // The response is built by hand with success code 0, a "login" transaction, and an auth
        // code that SessionRoutes registers for the given open ID and nickname.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.transaction = "login";
        resp.code = SessionRoutes.wechatAuthorize("o-bind-3", "小李");
        // Only create is run on WXEntryActivity, because onResp is called directly with the built
        // response.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        SignIn.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("o-bind-3", a.wxOpenId);
    }

    /** A sign-in of the same account elsewhere (breakoff type 1) logs this one out. */
    @Test
    public void aSignInElsewhereLogsOut() {
        Accounts.Account a = SignIn.withCode("13500000004");
        // A screen is built and resumed before the breakoff is sent.
        Robolectric.buildActivity(BindWechatActivity.class).setup();
        // The breakoff carries type 1 and a message; the app is expected to clear the stored
        // account and open login.
        LineServer.chat.breakoff(a.accountID, 1, "您的账号在另一个设备登录");
        SignIn.awaitStarted(LOGIN);
        assertEquals("", PersistenceProfile.getInstance().getAccountID(MtApplication.getInstance()));
    }
}
