/*
 * Each test signs a new random account in at the OAuth server and the car server. It then opens an
 * AliveSocket against LineServer's chat side and checks both the lines the server received and
 * what the SocketCallback reported. Recorder counts connects and keeps error strings, and await
 * runs the main looper until a condition holds or 20 s pass. The heartbeat interval is set to 1 s
 * in signIn and put back to 30 in close. connect() relies on the account and socket set in signIn,
 * and a test may close the socket and replace it.
 */
package com.cyridor.library.yun.net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.net.data.login.MtLoginInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.hello.JMLogin;
import org.cyridor.hello.MtApplication;
import org.cyridor.host.Accounts;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.SessionRoutes;
import org.cyridor.oauth.JMConfiguration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat socket's protocol against the line server stand-in: handshake, heartbeat, token refresh, breakoff. */
@RunWith(RobolectricTestRunner.class)
public class AliveSocketTest {
    private static StandIn standIn;
    /**
     * One Recorder per test instance, so counts keep growing across reconnects within a test.
     */
    private final Recorder recorder = new Recorder();
    private AliveSocket socket;
    private Accounts.Account account;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    /** An account signed in at the OAuth server and the car server, as JMLogin does it. */
    @Before
    public void signIn() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        MtDeviceInfoUtil.getInstance().init(RuntimeEnvironment.getApplication());
        // A heartbeat every second lets the heartbeat timing test finish within seconds.
        SessionRoutes.heart = 1;
        // (int) (Math.random() * 8999) lies in 0..8998, so the suffix runs 1000..9998 and each
        // test gets what is most likely a new account.
        String phone = "1360000" + (1000 + (int) (Math.random() * 8999));
        JMConfiguration.getInstance().jmAppKey(JMLogin.getInstance().getAppkey()).jmSecret(JMLogin.getInstance().getSecret());
        // Asks for a code, then logs in with the code Accounts recorded for that phone.
        org.cyridor.oauth.net.NetWrapper.getDynamicPwd(phone);
        JsonUtils.Result auth = org.cyridor.oauth.net.NetWrapper.checkVerifyCodeLogin(phone, Accounts.lastCode(phone));
        JsonObject info = JsonParser.parseString(auth.msg).getAsJsonObject();
        MtNetUtil.getInstance().setAccountID(info.get("accountID").getAsString());
        MtNetUtil.getInstance().setAccessToken(info.get("accessToken").getAsString());
        // Request 305's answer is parsed as MtLoginInfo and must be accepted by alreadyLogin
        // before the socket is used.
        JsonUtils.Result login = NetWrapper.syncRequest(305);
        assertTrue(MtUserInfo.getInstance().alreadyLogin(MtApplication.getInstance(), GsonUtils.gsonToBean(login.msg, MtLoginInfo.class)));
        account = Accounts.byMobile(phone);
        socket = new AliveSocket();
    }

    @After
    public void close() {
        socket.close();
        SessionRoutes.heart = 30;
    }

    private void connect() {
        // The last argument is how the socket refreshes its token: request 301, run synchronously.
        socket.startConnect(account.accountID, recorder, MtNetUtil.getInstance().getSocket(16), () -> NetWrapper.syncRequest(301));
    }

    @Test
    public void theConnectIsAnsweredThenHeartbeatsFollowEveryHeartSeconds() {
        connect();
        await(() -> recorder.connected == 1);
        // The last connect line belongs to this socket.
        List<String> connects = LineServer.chat.connects;
        JsonObject connectLine = JsonParser.parseString(connects.get(connects.size() - 1)).getAsJsonObject();
        assertEquals("connect", connectLine.get("opt").getAsString());
        assertEquals(account.accountID, connectLine.get("accountID").getAsString());
        // The connect must carry the account's id and its current chat token as msgToken.
        assertEquals(account.chatToken, connectLine.get("msgToken").getAsString());

        LineServer.Connection c = LineServer.chat.online(account.accountID);
        await(() -> !c.heartbeats.isEmpty());
        // Timing starts at the first heartbeat; three heartbeats span two intervals, about 2000 ms
        // at heart=1, accepted between 1500 and 3500 ms.
        long first = System.currentTimeMillis();
        await(() -> c.heartbeats.size() >= 3);
        long elapsed = System.currentTimeMillis() - first;
        assertTrue("two heartbeats took " + elapsed + " ms", elapsed > 1500 && elapsed < 3500);
        assertEquals("heart", JsonParser.parseString(c.heartbeats.get(0)).getAsJsonObject().get("opt").getAsString());
    }

    /** ME01040 (an older msgToken): the socket refreshes its token (301) and connects again. */
    @Test
    public void anExpiredTokenIsRefreshedAndTheSocketReconnects() {
        // The server now holds a new token, so the one the socket holds is older.
        account.chatToken = Accounts.token();
        connect();
        await(() -> recorder.connected == 1);
        // After the 301 refresh, the socket settings hold the server's new token.
        assertEquals(account.chatToken, MtNetUtil.getInstance().getSocket(16).getMsgToken());
        assertEquals(account.accountID, LineServer.chat.online(account.accountID).accountID());
    }

    /** A socket closed and started again still refreshes an expired token and connects. */
    @Test
    public void aSocketStartedAgainAfterCloseStillRefreshesAnExpiredToken() {
        connect();
        await(() -> recorder.connected == 1);
        socket.close();
        account.chatToken = Accounts.token();
        connect();
        // connected reaches 2 because the same Recorder saw the first connect.
        await(() -> recorder.connected == 2);
        assertEquals(account.chatToken, MtNetUtil.getInstance().getSocket(16).getMsgToken());
    }

    /** Types 1, 2, 3 are reported to the callback; any other type makes the socket sign in again. */
    @Test
    public void theBreakoffTypes() {
        // Each type gets a fresh AliveSocket after the previous one is closed.
        for (int type = 1; type <= 3; type++) {
            int connectedBefore = recorder.connected;
            connect();
            await(() -> recorder.connected == connectedBefore + 1);
            LineServer.chat.breakoff(account.accountID, type, "hint " + type);
            int expected = type;
            // onErr records the breakoff as "type:hint", for example "2:hint 2".
            await(() -> recorder.errors.contains(expected + ":hint " + expected));
            socket.close();
            socket = new AliveSocket();
        }
        connect();
        // Three connects came before this one, so the fourth marks this socket as connected.
        await(() -> recorder.connected == 4);
        LineServer.chat.breakoff(account.accountID, 9, "again");
        // Type 9 shows up as a fifth connect after signing in again, and no error is added: errors
        // stay at 3.
        await(() -> recorder.connected == 5);
        assertEquals(3, recorder.errors.size());
    }

    private static final class Recorder implements SocketCallback {
        volatile int connected;
        final List<String> errors = new CopyOnWriteArrayList<>();

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            // Read from the test thread inside await, so the field is volatile.
            connected++;
        }

        @Override
        public void onReconnecting() {
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onErr(int errCode, String msg) {
            // Stored as "code:message" so tests can match both parts in one string.
            errors.add(errCode + ":" + msg);
        }

        @Override
        public void onCmd(String cmd, boolean isCmd) {
        }

        @Override
        public void onMsg(String msgType, String fromUser, String msg) {
        }
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs work posted to the main looper so callbacks delivered there can happen.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
