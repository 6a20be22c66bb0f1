/*
 * Checks the fleet-call overlay. Each test signs a driver in, registers a channel, opens the chat
 * screen and places a call through ChannelRoutes.fleetCall. The overlay is found as the
 * application-panel window that Robolectric's window manager holds for that screen. One test
 * declines a call and sees nothing join, then lets a second call count down until it joins the
 * conversation; the other sends the app to the background mid-countdown and still sees the call
 * join. Time moves only as the main looper is idled, and startedConversation drains started
 * intents to find the conversation screen.
 */
package org.cyridor.hello.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.ConversationAty;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The backend calls the driver into a fleet; the overlay over the current screen answers it. */
@RunWith(RobolectricTestRunner.class)
public class FleetCallTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    /**
     * Signing out after each test leaves the next test free to sign in its own number.
     */
    @After
    public void signOut() {
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void aDeclinedCallStaysAndAnUnansweredOneJoinsAfterFiveSeconds() {
        String me = Driver.signIn("13900000701").accountID;
        ChannelRoutes.Channel fleet = new ChannelRoutes.Channel();
        fleet.channelID = "20701";
        fleet.channelName = "西北车队";
        ChannelRoutes.channels.put(fleet.channelID, fleet);
        UserChatActivity chat = Driver.open(UserChatActivity.class, null);

        // fleetCall returns true when a call is placed; both tests require it.
        assertTrue(ChannelRoutes.fleetCall(me, fleet.channelID));
        // The overlay shows asynchronously, so awaitValue polls the helper until it stops
        // returning null.
        View overlay = Driver.awaitValue(() -> overlay(chat));
        assertEquals("西北车队", ((TextView) overlay.findViewById(R.id.tvNickname)).getText().toString());
        overlay.findViewById(R.id.tvReject).performClick();
        // Declining takes the overlay away at once, with no idling needed.
        assertNull(overlay(chat));
        // Six seconds covers the whole countdown, so a declined call that still joined once its
        // timer ran out would be caught here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(startedConversation());

        assertTrue(ChannelRoutes.fleetCall(me, fleet.channelID));
        View again = Driver.awaitValue(() -> overlay(chat));
        TextView remain = again.findViewById(R.id.tvRemain);
        List<String> shown = new ArrayList<>();
        // Steps at most seven seconds and stops once the overlay is gone. Each distinct
        // remaining-time text is recorded only while the overlay is up, so a second that shows on
        // several frames is counted once.
        for (int second = 0; second < 7 && overlay(chat) != null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (overlay(chat) != null && !shown.contains(remain.getText().toString())) {
                shown.add(remain.getText().toString());
            }
        }
        // Only the last five entries are compared, so any text seen before "5秒后自动进入" does not
        // affect the check; the countdown must end on 5, 4, 3, 2, 1 in that order.
        assertEquals(List.of("5秒后自动进入", "4秒后自动进入", "3秒后自动进入", "2秒后自动进入", "1秒后自动进入"), shown.subList(shown.size() - 5, shown.size()));
        Intent started = startedConversation();
        assertEquals(fleet.channelID, started.getStringExtra("channelId"));
        // The default of true means a missing startCamera extra fails this check; the call must
        // join with the camera off.
        assertFalse(started.getBooleanExtra("startCamera", true));
        assertNull(overlay(chat));
        // Joining also removes the overlay and finishes the chat screen it was shown over.
        assertTrue(chat.isFinishing());
    }

    /** The driver switches to another app during the countdown: the call is still joined when it ends. */
    @Test
    public void aCallUnansweredInTheBackgroundJoinsToo() {
        String me = Driver.signIn("13900000702").accountID;
        ChannelRoutes.Channel fleet = new ChannelRoutes.Channel();
        fleet.channelID = "20702";
        fleet.channelName = "东南车队";
        ChannelRoutes.channels.put(fleet.channelID, fleet);
        UserChatActivity chat = Driver.open(UserChatActivity.class, null);

        assertTrue(ChannelRoutes.fleetCall(me, fleet.channelID));
        Driver.awaitValue(() -> overlay(chat));
        Driver.background();
        // The overlay joins at its sixth tick; each redraw moves Robolectric's clock on by a frame
        // (15 ms), so the last tick can fall just after 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(fleet.channelID, startedConversation().getStringExtra("channelId"));
    }

    /**
     * Returns the first window view whose layout params have type TYPE_APPLICATION_PANEL, or null
     * when there is none. Views whose params are not WindowManager.LayoutParams are skipped, so
     * other windows the screen adds do not match.
     */
    private static View overlay(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        return views.stream().filter(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
                .findFirst().orElse(null);
    }

    /**
     * Drains the application's queue of started activities until a ConversationAty intent turns
     * up, and returns null once the queue is empty. Intents taken before the match are discarded,
     * so a later call sees only activities started after this one.
     */
    private static Intent startedConversation() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (ConversationAty.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
