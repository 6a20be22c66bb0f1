/*
 * Runs DownloaderManager tasks against files published on the StandIn server and records the
 * listener callbacks in order. run adds one task and then polls until complete or fail arrives or
 * about five seconds pass. Each round idles the main looper, so callbacks posted to the main
 * thread are delivered. The tests check the event order, the completion and stop state, and the
 * bytes on disk. One case resumes from a .tmp part already in the cache directory.
 */
package org.cyridor.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.host.StandIn;
import org.cyridor.host.routes.HomeRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update download: whole file, resume of a part with a Range request, and a failed download. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderManagerTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    /**
     * Records each callback as a word, in arrival order; progress can appear many times.
     */
    private static final class Events implements IDownloader {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onDownloadStart(DownloaderWrapper w) {
            seen.add("start");
        }

        @Override
        public void onDownloadComplete(DownloaderWrapper w) {
            seen.add("complete");
        }

        @Override
        public void onDownloadFail(DownloaderWrapper w) {
            seen.add("fail");
        }

        @Override
        public void downloadProgressUpdate(float progress) {
            seen.add("progress");
        }

        /**
         * A task counts as ended once either final callback has been seen, and run stops polling
         * at that point.
         */
        boolean ended() {
            return seen.contains("complete") || seen.contains("fail");
        }
    }

    /**
     * The target name is the URL's last path segment, for example cargo-901.apk. That is why the
     * part file below is named cargo-901.apk.tmp.
     */
    private static Events run(Application app, String url, File dir) throws InterruptedException {
        Events events = new Events();
        DownloaderManager.getInstance().addTask(app, new DownloaderEntity.FileInfo(url, url.substring(url.lastIndexOf('/') + 1),
                dir.getPath(), "cargo-"), events, 0);
        // 500 rounds of 10 ms give about five seconds. If neither end arrives, the events are
        // returned as they stand and the assertions fail.
        for (int i = 0; i < 500 && !events.ended(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return events;
    }

    @Test
    public void downloadsWholeAndResumesAPart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getCacheDir();
        // The body is four characters repeated 5000 times, so 20,000 bytes.
        String body = "APK-".repeat(5000);
        String url = HomeRoutes.publish(900, "9.0.0", "notes", false, "cargo-900.apk", body).apkName;
        assertFalse(DownloaderManager.getInstance().isComplete(app, url));

        Events whole = run(app, url, dir);
        assertEquals("start", whole.seen.get(0));
        assertTrue(whole.seen.contains("progress"));
        assertEquals("complete", whole.seen.get(whole.seen.size() - 1));
        assertTrue(DownloaderManager.getInstance().isComplete(app, url));
        // A finished task also reports as stopped.
        assertTrue(DownloaderManager.getInstance().isStop(url));
        String path = DownloaderManager.getInstance().apkFilePath(app, url);
        assertEquals(body, new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));

        // a part left by a pause is kept: only the rest is fetched, from its offset
        String url2 = HomeRoutes.publish(901, "9.0.1", "notes", false, "cargo-901.apk", body).apkName;
        // The 7000-byte part is made of x rather than the body's text. The expected file, the part
        // followed by the body from offset 7000, therefore shows that the kept bytes were not
        // re-fetched.
        String part = "x".repeat(7000);
        Files.write(new File(dir, "cargo-901.apk.tmp").toPath(), part.getBytes(StandardCharsets.UTF_8));
        assertEquals("complete", last(run(app, url2, dir)));
        assertEquals(part + body.substring(7000), new String(Files.readAllBytes(new File(dir, "cargo-901.apk").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aMissingFileFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No file was published for this URL, so the task must end with fail and must not count as
        // complete.
        Events events = run(app, "https://download.example/none.apk", app.getCacheDir());
        assertEquals("fail", last(events));
        assertFalse(DownloaderManager.getInstance().isComplete(app, "https://download.example/none.apk"));
    }

    private static String last(Events events) {
        return events.seen.get(events.seen.size() - 1);
    }
}
