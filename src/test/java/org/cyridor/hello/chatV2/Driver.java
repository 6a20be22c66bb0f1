package org.cyridor.hello.chatV2;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cyridor.library.yun.Initer;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.Observable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.JMLogin;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.Starter;
import org.cyridor.hello.fleet.FleetCallActivity;
import org.cyridor.host.Accounts;
import org.cyridor.host.LineServer;
import org.cyridor.oauth.ui.JMLoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The test's hands: a signed-in app, its media service, and a second driver on the chat line. */
public final class Driver {
    private Driver() {
    }

    /**
     * Signs the app in as a user does (JMLogin.auth, the phone, the SMS code) and waits for
     * its chat socket.
     */
    public static Accounts.Account signIn(String mobile) {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersistenceProfile.getInstance().clear(app);
        // sign-in starts from a screen of the app, as from the launcher
        open(FleetCallActivity.class, null);
        JMLogin.auth();
        Intent next = awaitValue(() -> shadowOf(app).getNextStartedActivity());
        Activity login = open(JMLoginActivity.class, next);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing() && policy.findViewById(org.cyridor.oauth.R.id.login_policy_confirm) != null) {
            policy.findViewById(org.cyridor.oauth.R.id.login_policy_confirm).performClick();
        }
        ((EditText) login.findViewById(org.cyridor.oauth.R.id.input_phone)).setText(mobile);
        login.findViewById(org.cyridor.oauth.R.id.code_text).performClick();
        await(() -> Accounts.lastCode(mobile) != null);
        ((EditText) login.findViewById(org.cyridor.oauth.R.id.input_code)).setText(Accounts.lastCode(mobile));
        login.findViewById(org.cyridor.oauth.R.id.login_text).performClick();
        await(() -> Accounts.byMobile(mobile) != null && LineServer.chat.online(Accounts.byMobile(mobile).accountID) != null);
        return Accounts.byMobile(mobile);
    }

    /**
     * Starts as a new process of the app would: the event bus keeps no observers of earlier
     * tests' screens (they would take the pushes meant for this test's), and Starter registers its
     * own again at the next resume.
     */
    private static void freshProcess() {
        Observable.getInstance().clear();
        try {
            Field starterEvent = Starter.class.getDeclaredField("eventStateless");
            starterEvent.setAccessible(true);
            starterEvent.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen of the app (resumed), to be closed again by signOut. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        opened.add(screen);
        return screen.setup().get();
    }

    /** Sends the last opened screen to the background (the driver switches to another app). */
    public static void background() {
        opened.get(opened.size() - 1).pause().stop();
    }

    /** Brings the last opened screen back from the background. */
    public static void foreground() {
        opened.get(opened.size() - 1).restart().resume();
    }

    /** Closes the test's screens, then signs the app out as the drawer's exit does (the command socket closes, Initer.exit). */
    public static void signOut() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = opened.get(i);
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.ACTION_MT_CLOSE_CONNECT"));
        shadowOf(Looper.getMainLooper()).idle();
        Initer.exit(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /**
     * Lets every task handed to the app's network pool so far finish, and what they post to the
     * main thread run. All the pool's threads meet in tasks queued behind them, so none is still
     * busy (a pool's active count misses a task its thread has taken but not yet begun).
     */
    public static void idleNetwork() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppExecutors.getInstance().networkIO();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean settled;
        do {
            int threads = pool.getMaximumPoolSize();
            CyclicBarrier together = new CyclicBarrier(threads);
            CountDownLatch met = new CountDownLatch(threads);
            for (int i = 0; i < threads; i++) {
                pool.execute(() -> {
                    try {
                        together.await(20, TimeUnit.SECONDS);
                        met.countDown();
                    } catch (Exception e) {
                        // the wait below times out
                    }
                });
            }
            long end = System.currentTimeMillis() + 20_000;
            while (met.getCount() > 0) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                main.idle();
                sleep(10);
            }
            settled = main.isIdle();
            main.idle();
        } while (!settled);
    }

    /** Shows the sheets on a plain screen, re-creates it once, and checks that each sheet has closed. */
    public static void recreateClosesAll(List<DialogFragment> sheets) {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        sheets.forEach(sheet -> sheet.show(screen.get().getSupportFragmentManager(), sheet.getClass().getName()));
        idleNetwork();
        screen.recreate();
        idleNetwork();
        sheets.forEach(sheet -> assertNull(sheet.getClass().getName(), screen.get().getSupportFragmentManager().findFragmentByTag(sheet.getClass().getName())));
        screen.pause().stop().destroy();
    }

    /** A slow network: the app's network threads stay busy until the returned latch opens. */
    public static CountDownLatch slowNetwork() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppExecutors.getInstance().networkIO();
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < pool.getMaximumPoolSize(); i++) {
            pool.execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        return busy;
    }

    /** The microphone: writes a few bytes into the file the recorder records to, once it records. */
    public static void microphone() throws Exception {
        java.lang.reflect.Field path = com.cyridor.library.voice.Recorder.class.getDeclaredField("currRecordingPath");
        path.setAccessible(true);
        String file = awaitValue(() -> {
            try {
                String p = (String) path.get(com.cyridor.library.voice.Recorder.getInstance());
                return p == null || p.isEmpty() || new java.io.File(p).exists() ? null : p;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        java.nio.file.Files.write(new java.io.File(file).toPath(), new byte[] {1, 2, 3, 4});
    }

    /** The control as the driver sees it on the laid-out screen: shown, and with a size to tap. */
    public static android.view.View shown(android.view.View control) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(control + " is not shown with a size", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        return control;
    }

    /** Runs the main looper until the supplier gives a value. */
    public static <T> T awaitValue(java.util.function.Supplier<T> value) {
        Object[] got = new Object[1];
        await(() -> (got[0] = value.get()) != null);
        @SuppressWarnings("unchecked")
        T t = (T) got[0];
        return t;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Another driver's phone on the chat line: a raw socket that signs in and reads its lines. */
    public static final class Other implements AutoCloseable {
        public final Accounts.Account account;
        private final Socket socket;
        final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();

        public Other(String mobile, String channelID) throws IOException {
            account = Accounts.create(mobile);
            account.chatToken = Accounts.token();
            socket = new Socket(InetAddress.getLoopbackAddress(), LineServer.chat.port());
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        if (line.startsWith("{")) {
                            received.add(JsonParser.parseString(line).getAsJsonObject());
                        }
                    }
                } catch (IOException closed) {
                    // the test ended
                }
            });
            reader.setDaemon(true);
            reader.start();
            send("{\"opt\":\"connect\",\"accountID\":\"" + account.accountID + "\",\"msgToken\":\"" + account.chatToken
                    + "\",\"gID\":\"" + channelID + "\"}");
            await(() -> LineServer.chat.online(account.accountID) != null);
        }

        public void send(String line) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(UTF_8));
            out.flush();
        }

        /** The next received message of the type, skipping others. */
        public JsonObject next(String msgType) throws InterruptedException {
            long end = System.currentTimeMillis() + 20_000;
            while (System.currentTimeMillis() < end) {
                JsonObject m = received.poll(100, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (m != null && m.has("msgType") && msgType.equals(m.get("msgType").getAsString())) {
                    return m;
                }
            }
            throw new AssertionError("no " + msgType);
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
