/*
 * Drives the dashcam screen under Robolectric against a local StandIn backend and checks that
 * road-condition reports reach FoundationRoutes.reports. openDashcam registers one back-facing
 * camera and grants the permissions. It then builds the activity, fires the preview-surface
 * callback, and waits through filmed for the new recording file under the svd directory, writing
 * bytes into it. waitFor polls a condition while pumping the main looper so posted callbacks get
 * to run. The second test sends the screen to the background and back while a report is pending,
 * then requires a later report to still go out.
 */
package org.cyridor.hello.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.cyridor.library.file.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.FoundationRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

/** The dashcam films; a report button ends the clip 8 s later and sends it as a 15-s report video. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * Started before the first test and closed after the last, so both tests talk to the same
     * backend instance.
     */
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void roadReportSendsTheClipAsA15SecondVideo() throws Exception {
        PreviewActivity dashcam = openDashcam().get();

        dashcam.findViewById(R.id.road_condition_report).performClick();
        // Moves the main looper's clock on by 8 s, so work posted with that delay runs now instead
        // of after a real wait.
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        // Matches on the raw report text, and both fragments must appear in the same report.
        waitFor(() -> FoundationRoutes.reports.stream().anyMatch(r -> r.contains("\"pt\":11") && r.contains("\"vl\":15")));
    }

    @Test
    public void aReportCutShortByTheBackgroundLeavesTheNextOneFree() throws Exception {
        ActivityController<PreviewActivity> screen = openDashcam();
        PreviewActivity dashcam = screen.get();
        dashcam.findViewById(R.id.road_condition_report).performClick();
        // Records the clip files present before backgrounding, so filmed can pick out the file
        // recorded after the screen returns.
        String[] known = clips().list();
        // A full pause, stop, restart and resume cycle while the first report is still pending.
        screen.pause().stop().restart().resume();
        Camera2Preview preview = dashcam.findViewById(R.id.preview_with_perm);
        // The restored screen gets a fresh surface callback, since Robolectric creates no real
        // surface, before it films again.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        filmed(known);
        // Counts the matching reports already received, so the check below passes only on a new
        // one, whether or not the interrupted report was sent.
        long before = FoundationRoutes.reports.stream().filter(r -> r.contains("\"pt\":11")).count();

        dashcam.findViewById(R.id.road_condition_report).performClick();
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        waitFor(() -> FoundationRoutes.reports.stream().filter(r -> r.contains("\"pt\":11")).count() > before);
    }

    /** The dashcam screen, filming with the back camera (camera and storage allowed). */
    private static ActivityController<PreviewActivity> openDashcam() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The application is set up before the activity is built in setup() below.
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        // Granted on the shadow application, so the activity's permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The only camera this test registers, with id "0", is marked as back-facing.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);

        // setup() takes the activity through create, start, resume and becoming visible.
        ActivityController<PreviewActivity> screen = Robolectric.buildActivity(PreviewActivity.class).setup();
        Camera2Preview preview = screen.get().findViewById(R.id.preview_with_perm);
        // A fake 1280×720 texture marks the preview surface as ready, and the recording file is
        // only waited for after this call.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        // With no known clips, the first file in the clip directory counts as the new recording.
        filmed();
        return screen;
    }

    /** What the camera filmed, in the clip it records: the one not among the known clips. */
    private static void filmed(String... known) throws Exception {
        // Gives null while the directory is missing (list() returns null) or holds only known
        // files; otherwise it gives the first unknown file in listing order.
        Supplier<File> clip = () -> clips().list() == null ? null : Arrays.stream(clips().listFiles())
                .filter(f -> !Arrays.asList(known).contains(f.getName())).findFirst().orElse(null);
        waitFor(() -> clip.get() != null);
        // Writes 2048 bytes into the clip so that it is not empty when it is read later.
        Files.write(clip.get().toPath(), new byte[2048]);
    }

    private static File clips() {
        // Clips live in the svd folder of the app's main directory.
        return new File(FileUtils.getMainDirectory(RuntimeEnvironment.getApplication()), "svd");
    }

    /**
     * Polls every 20 ms for up to 10 s and idles the main looper between checks, so posted work
     * can make the condition true.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The deadline is only checked while the condition is still false, so a condition met
            // at the last moment passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
