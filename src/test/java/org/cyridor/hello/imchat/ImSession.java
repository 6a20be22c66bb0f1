package org.cyridor.hello.imchat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.PersistenceProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.SplashActivity;
import org.cyridor.hello.imchat.database.database.ImDatabase;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.host.Accounts;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app signed in with a kept session (its chat socket online), and another user of the IM server. */
public final class ImSession {
    private ImSession() {
    }

    /** Starts the app from its launcher with the account's kept session; returns once its chat socket is online. */
    public static void start(Accounts.Account a) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        MtDeviceInfoUtil.getInstance().init(app);
        // as in a fresh process: nothing of an earlier test's account
        AppProfile.getInstance().stopAlive();
        ImManager.getInstance().clear();
        PersistenceProfile.getInstance().clear(app);
        PersistenceProfile.getInstance().setPolicy(app, "true");
        a.authInfo();
        PersistenceProfile.getInstance().setAccountID(app, a.accountID);
        PersistenceProfile.getInstance().setAccessToken(app, a.accessToken);
        MtNetUtil.getInstance().setAccountID(a.accountID);
        MtNetUtil.getInstance().setAccessToken(a.accessToken);
        Robolectric.buildActivity(SplashActivity.class).setup();
        SignedIn.await(() -> LineServer.chat.online(a.accountID) != null);
    }

    /** What the IM database answers, asked off the main thread as the app does. */
    public static <T> T query(Function<ImDatabase, T> question) {
        List<T> answer = new CopyOnWriteArrayList<>();
        Thread t = new Thread(() -> answer.add(question.apply(ImManager.getInstance().getDb())));
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return answer.get(0);
    }

    /** The user opens the IM tab of the main screen. */
    public static ImMainActivity openIm() throws InterruptedException {
        ImMainActivity.startToIm(Robolectric.buildActivity(Activity.class).setup().get());
        return started(ImMainActivity.class);
    }

    private static final List<ActivityController<?>> SCREENS = new CopyOnWriteArrayList<>();

    /** The user leaves: the screens the test opened close, the chat socket closes. */
    public static void leave() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            SCREENS.get(i).pause().stop().destroy();
        }
        SCREENS.clear();
        AppProfile.getInstance().stopAlive();
    }

    /** The screen of this type that the app started last, created (earlier starts of other screens are passed over). */
    public static <T extends Activity> T started(Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        SignedIn.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        });
        ActivityController<T> screen = Robolectric.buildActivity(type, next[0]).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    /** The list laid out on a phone screen; the row at the adapter position, or null. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Another user, online on the chat server through a socket of its own. */
    public static final class Peer implements AutoCloseable {
        public final Accounts.Account account;
        public final List<String> received = new CopyOnWriteArrayList<>();
        private final Socket socket;

        public Peer(String phone, String nickName) throws Exception {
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

        public void send(String line) throws Exception {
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
