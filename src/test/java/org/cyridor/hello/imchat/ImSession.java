package org.cyridor.hello.imchat;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Application;

import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.yun.PersistenceProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.SplashActivity;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.host.Accounts;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app signed in with a kept session (its chat socket online), and another user of the IM server. */
final class ImSession {
    private ImSession() {
    }

    /** Starts the app from its launcher with the account's kept session; returns once its chat socket is online. */
    static void start(Accounts.Account a) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        MtDeviceInfoUtil.getInstance().init(app);
        ImManager.getInstance().clear();
        PersistenceProfile.getInstance().clear(app);
        PersistenceProfile.getInstance().setPolicy(app, "true");
        a.authInfo();
        PersistenceProfile.getInstance().setAccountID(app, a.accountID);
        PersistenceProfile.getInstance().setAccessToken(app, a.accessToken);
        Robolectric.buildActivity(SplashActivity.class).setup();
        SignedIn.await(() -> LineServer.chat.online(a.accountID) != null);
    }

    /** Another user, online on the chat server through a socket of its own. */
    static final class Peer implements AutoCloseable {
        final Accounts.Account account;
        final List<String> received = new CopyOnWriteArrayList<>();
        private final Socket socket;

        Peer(String phone, String nickName) throws Exception {
            account = Accounts.create(phone);
            account.nickName = nickName;
            account.chatToken = Accounts.token();
            socket = new Socket(InetAddress.getLoopbackAddress(), LineServer.chat.port());
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        received.add(line);
                    }
                } catch (Exception closed) {
                    // the test ended
                }
            });
            reader.setDaemon(true);
            reader.start();
            send(StandIn.json("opt", "connect", "accountID", account.accountID, "msgToken", account.chatToken));
            SignedIn.await(() -> LineServer.chat.online(account.accountID) != null);
        }

        void send(String line) throws Exception {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(UTF_8));
            out.flush();
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }
}
