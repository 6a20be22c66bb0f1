/*
 * Films a road-condition clip from the chat camera and checks that it is uploaded as a report. A
 * driver is signed in and granted camera and location permissions, and one back-facing camera is
 * registered with the shadow CameraManager. The chat screen opens and the test waits for the lobby
 * channel. A first camera tap, a hand-fed preview surface and a wait on the preview's private
 * opened flag bring the camera up. A second tap brings up the "more" dialog; once its six entries
 * are laid out, the first is tapped. The clock is then advanced 9 s, and the test waits for an mp4
 * report with pt 11.
 */
package org.cyridor.hello.chatV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.cyridor.library.yun.channel.ChannelManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.cyridor.host.routes.FoundationRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The chat camera films the road; a road-condition capture uploads the clip as that report. */
@RunWith(RobolectricTestRunner.class)
public class ChatCameraTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @After
    public void signOut() {
        // Signs out after each test so the next one starts signed out.
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void aRoadConditionCaptureUploadsTheClip() throws Exception {
        Driver.signIn("13900001401");
        // Camera and both location permissions are granted up front, so the chat screen is not
        // stopped by permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // A back-facing lens registered under camera id 0 gives the preview a camera to open.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", back);

        UserChatActivity chat = Driver.open(UserChatActivity.class, null);
        // Waits until the channel manager's current group is the lobby before the camera is used.
        await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));
        chat.findViewById(R.id.ivCamera).performClick();
        Camera2Preview preview = chat.findViewById(R.id.camera_textureview);
        // The test calls the surface listener itself with a 1280×720 texture, as a real view would
        // on becoming available.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        // the camera opens on its own thread, and the screen films clips once it has (cameraOpened):
        // the capture's 8 s pass at once on Robolectric's clock, so the test waits for that opening
        Field opened = Camera2Preview.class.getDeclaredField("opened");
        opened.setAccessible(true);
        await(() -> {
            try {
                return opened.getBoolean(preview);
            } catch (IllegalAccessException e) {
                // Reflection failures become assertion errors, since the await condition cannot
                // throw checked exceptions.
                throw new AssertionError(e);
            }
        });

        chat.findViewById(R.id.ivCamera).performClick();
        // The second tap opens the dialog that UserChatSearchDialogTest.dialog finds by the name
        // "more".
        DialogFragment menu = UserChatSearchDialogTest.dialog(chat, "more");
        for (int id : new int[] {R.id.ivMore1, R.id.ivMore2, R.id.ivMore3, R.id.ivMore4, R.id.ivMore5, R.id.ivMore6}) {
            View entry = menu.requireView().findViewById(id);
            // Each of the six entries must have a non-zero size before the first one is tapped.
            await(() -> entry.getWidth() > 0 && entry.getHeight() > 0);
        }
        menu.requireView().findViewById(R.id.ivMore1).performClick();
        // Advancing the main looper by 9 s covers the 8 s capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // Passes once a reported clip with pt 11 and file type mp4 appears.
        await(() -> FoundationRoutes.reports.stream().anyMatch(r -> r.contains("\"pt\":11") && r.contains("\"ft\":\"mp4\"")));
    }
}
