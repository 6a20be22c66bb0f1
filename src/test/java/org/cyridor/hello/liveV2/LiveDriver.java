package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.host.Accounts;
import org.cyridor.host.LineServer;
import org.cyridor.host.routes.LiveRoutes;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The live tests' hands: an anchor's open room on the stand-in, a viewer watching it. */
public final class LiveDriver {
    private static final List<LiveRoutes.Live> rooms = new ArrayList<>();

    private LiveDriver() {
    }

    /**
     * An approved anchor opens a room through the app's own start request; fee 0 is a free room.
     * Its title ends in the anchor's last four digits.
     */
    public static LiveRoutes.Live openRoom(String anchorMobile, int fee) {
        Accounts.Account anchor = SignedIn.as(anchorMobile);
        LiveRoutes.anchorStatus.put(anchor.accountID, 1);
        JsonUtils.Result r = NetWrapper.getLiveStream("一路同行" + anchorMobile.substring(7), 1, "", "", "闲聊", false, "", 1, 0, "",
                fee > 0 ? new LiveListModel.ServiceFee(fee) : null, "", 0);
        assertEquals(r.msg, "0", r.code);
        LiveRoutes.Live live = LiveRoutes.lives.get(JsonParser.parseString(r.msg).getAsJsonObject().get("liveID").getAsString());
        rooms.add(live);
        return live;
    }

    /** A viewer signs in (Driver.signIn) without giving the microphone to the live screens. */
    public static Accounts.Account signIn(String viewerMobile) {
        Accounts.Account viewer = Driver.signIn(viewerMobile);
        // Robolectric's Visualizer has no capture sizes for the stream's sound wave
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        return viewer;
    }

    /** The viewer signs in and opens the companion screen as the home screen does; waits until it is in the room. */
    public static UserLiveFragment watch(String viewerMobile, LiveRoutes.Live live) {
        Accounts.Account viewer = signIn(viewerMobile);
        UserLivesActivity screen = Driver.open(UserLivesActivity.class, null);
        Driver.await(() -> live.viewers.contains(viewer.accountID) && live.liveChannel.equals(ChannelManager.getInstance().getCurrGid()));
        return (UserLiveFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserLiveFragment).findFirst().orElseThrow();
    }

    /**
     * The room's anchor acts through the app's own request (its credentials for the one call, made
     * once the viewer's own requests have landed); the viewer's session then goes on. What the
     * call pushes to the viewer arrives after it, once the app is the viewer's again (the app
     * drops most pushes that name its own account as sender).
     */
    public static <T> T asAnchor(LiveRoutes.Live live, Supplier<T> request) {
        Driver.idleNetwork();
        MtNetUtil net = MtNetUtil.getInstance();
        String[] viewer = {net.getAccountID(), net.getTokenCode(), net.getAccessToken()};
        LineServer.Connection line = LineServer.chat.online(viewer[0]);
        if (line != null) {
            line.hold();
        }
        Accounts.Account anchor = Accounts.byId(live.accountID);
        net.setAccountID(anchor.accountID);
        net.setTokenCode(anchor.tokenCode);
        net.setAccessToken(anchor.accessToken);
        try {
            return request.get();
        } finally {
            net.setAccountID(viewer[0]);
            net.setTokenCode(viewer[1]);
            net.setAccessToken(viewer[2]);
            if (line != null) {
                line.release();
            }
        }
    }

    /** The dialog fragment of the type that the screen (or one of its fragments) shows now. */
    public static <T extends DialogFragment> T dialog(FragmentActivity screen, Class<T> type) {
        return Driver.awaitValue(() -> shown(screen, type));
    }

    /** The dialog fragment of the type that the screen shows now, or null. */
    public static <T extends DialogFragment> T shown(FragmentActivity screen, Class<T> type) {
        return type.cast(find(screen.getSupportFragmentManager(), type));
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The text of the latest toast: the app's own (ToastUtils) or a plain one. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null || toast.getView().findViewById(R.id.jm_noticeText) == null
                ? String.valueOf(ShadowToast.getTextOfLatestToast()) : SignedIn.lastToast();
    }

    /** Closes the test's screens, signs out and ends the test's rooms. */
    public static void end() {
        // the screens' own requests land first, while the stand-in still answers them
        Driver.idleNetwork();
        Driver.signOut();
        rooms.forEach(live -> live.living = false);
        rooms.clear();
    }
}
