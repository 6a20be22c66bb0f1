/*
 * Tests MediaService, which plays channel voice while the chat screen is in the background. The
 * first test signs in, registers a fake media length for the voice URL, puts a second driver in
 * the lobby and waits for the channel join. It then sends the app to the background and checks two
 * things: the service is started with isForeground true, and an overlay window is laid out. The
 * other driver then sends a group voice message, and the test follows the service's currVoiceInfo
 * from status 1 to status 2. Coming back to the foreground must restart the service with
 * isForeground false and remove the overlay. The second test re-creates the screen and checks that
 * no overlay is left. Driver.signOut runs after every test.
 */
package org.cyridor.hello.media;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.cyridor.library.yun.channel.ChannelManager;

import java.time.Duration;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** With the channel screen in the background, the media service plays what others say, with its notification and floating window. */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {
    /**
     * The same URL is registered with ShadowMediaPlayer and sent in the message, so the player
     * finds media info for exactly this source.
     */
    private static final String URL = "https://app-update.oss-cn-hangzhou.aliyuncs.com/voice/other.aac";
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @After
    public void signOut() {
        // Signs out after each test so the next signIn starts from a signed-out app.
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    /** The app's overlay window (the floating window), if one is shown. */
    private static View floatingWindow() {
        // Scans every root view known to WindowManagerGlobal and keeps the first whose layout type
        // is an application overlay. It returns null when there is none, which the assertNull
        // checks rely on.
        return WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                .findFirst().orElse(null);
    }

    @Test
    public void playsAVoiceMessageOfAnotherDriverInTheBackground() throws Exception {
        Driver.signIn("13900001301");
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay. Playback therefore
        // ends 3 s into looper time, which is why the looper is later advanced by 4 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Try-with-resources closes the other driver even when an assertion fails inside.
        try (Driver.Other other = new Driver.Other("13900001302", ChannelRoutes.LOBBY_ID)) {
            Driver.open(UserChatActivity.class, null);
            await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));
            // Clears the services started while the screen opened, so the next
            // getNextStartedService returns the one started by leaving the screen.
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            Driver.background();
            // leaving the screen with the channel joined: the playback notification and the floating window
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getBooleanExtra(MediaService.Input.isForeground.name(), false));
            // Runs the posted work on the main looper so the overlay window is added before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            // A height above zero shows that the overlay's close button was laid out, not only
            // added.
            assertTrue(floatingWindow().findViewById(R.id.close).getHeight() > 0);

            // A group_msg to the lobby of type groupVoice, with a single voice segment whose url
            // is URL.
            other.send("{\"opt\":\"group_msg\",\"toGroup\":\"" + ChannelRoutes.LOBBY_ID + "\",\"holdTime\":0,\"msgType\":\"groupVoice\","
                    + "\"msgObj\":{\"id\":\"0\",\"vt\":\"aac\",\"vu\":[{\"idx\":1,\"url\":\"" + URL + "\",\"vl\":3}],\"sn\":\"老王\",\"st\":0}}");
            MediaService service = MediaServiceManager.getInstance().getService();
            // The service must take the message as its current voice and reach status 1. Status 2
            // follows once the looper has run past the 3000 ms duration.
            await(() -> service.currVoiceInfo != null && URL.equals(service.currVoiceInfo.voice) && service.currVoiceInfo.playStatus == 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            await(() -> service.currVoiceInfo.playStatus == 2);
            // The sender name may carry a " : " separator, which is stripped before comparing.
            assertEquals("老王", service.currVoiceInfo.sn.replace(" : ", ""));

            // back on the screen, both go
            Driver.foreground();
            // The default here is true, so a missing extra fails the assertion. This is the mirror
            // of the default false used when the app went to the background.
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getBooleanExtra(MediaService.Input.isForeground.name(), true));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(floatingWindow());
        }
    }

    /** Turning the screen with a channel joined leaves no floating window behind. */
    @Test
    public void turningTheScreenLeavesNoFloatingWindow() throws Exception {
        Driver.signIn("13900001303");
        // setup() drives the activity through create, start and resume.
        ActivityController<UserChatActivity> chat = Robolectric.buildActivity(UserChatActivity.class).setup();
        await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));
        // recreate mimics a configuration change, such as turning the phone, with the channel
        // still joined.
        chat.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(floatingWindow());
        // Drives the activity to destroyed so it does not outlive the test.
        chat.pause().stop().destroy();
    }
}
