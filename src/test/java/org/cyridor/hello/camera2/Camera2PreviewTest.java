/*
 * Runs Camera2Preview against Robolectric's camera shadows. One back-facing camera is registered
 * and camera permission granted, then the preview is started and given a surface, after which it
 * reports that the camera opened. Listener callbacks are collected in a blocking queue that is
 * polled with 5 s limits. Two captureVideo calls each yield a clip path. Both paths must lie under
 * the app's external main/svd folder and differ from each other; the first must also end in .mp4
 * and exist as a file.
 */
package org.cyridor.hello.camera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cyridor.hello.MtApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSystemClock;

/** The dashcam's preview films in clips; each captureVideo hands over the clip and films the next. */
@RunWith(RobolectricTestRunner.class)
public class Camera2PreviewTest {

    @Test
    public void filmsClipAfterClipIntoTheKeptVideosFolder() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        // LENS_FACING_BACK makes this the back-facing camera in the shadow's characteristics.
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // ID "0" is the only camera the manager lists.
        shadowOf(cameras).addCamera("0", back);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Camera2Preview preview = new Camera2Preview(activity);
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        preview.setListener(new Camera2Preview.CameraResultListener() {
            @Override
            public void cameraOpened() {
                events.add("opened");
            }

            @Override
            public void cameraErr(String errMsg) {
                events.add("err " + errMsg);
            }

            @Override
            public void videoCaptured(String path, long startTime, long duration) {
                events.add(path);
            }
        });
        preview.start(false);
        // A 1280x720 surface is supplied by hand because nothing lays out a view here; the
        // "opened" event is expected only after this.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        assertEquals("opened", events.poll(5, TimeUnit.SECONDS));

        // clips are named by the millisecond they start (a real clip lasts minutes); Robolectric's clock stands still
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        preview.captureVideo();
        String first = events.poll(5, TimeUnit.SECONDS);
        // No clock advance separates this call from the previous one, yet the test expects a
        // second, different path.
        preview.captureVideo();
        String second = events.poll(5, TimeUnit.SECONDS);
        // Filming is stopped before the file checks; both paths have already been received.
        preview.stopAll();

        // The expected folder is built from getExternalFilesDir, so the check does not depend on
        // how the preview builds its own paths.
        File svd = new File(org.cyridor.hello.MtApplication.getInstance().getExternalFilesDir(null), "main/svd");
        assertTrue(first, first.startsWith(svd.getAbsolutePath()) && first.endsWith(".mp4"));
        assertTrue(new File(first).isFile());
        assertTrue(second, second.startsWith(svd.getAbsolutePath()));
        assertNotEquals(first, second);
    }
}
